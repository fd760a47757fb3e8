package com.lanvivan.crm_android.Modules.Tutorial;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvivan.crm_android.Modules.Tutorial.TutorialPages.TutorialPageFour;
import com.lanvivan.crm_android.Modules.Tutorial.TutorialPages.TutorialPageOne;
import com.lanvivan.crm_android.Modules.Tutorial.TutorialPages.TutorialPageThree;
import com.lanvivan.crm_android.Modules.Tutorial.TutorialPages.TutorialPageTwo;

/**
 * The four tutorial pages in order. The position matches the ball indicators in Tutorial, so the
 * order here must stay page one to page four.
 */
public class TutorialPageAdapter extends FragmentPagerAdapter
{
    private static final int PAGE_COUNT = 4;

    public TutorialPageAdapter(@NonNull FragmentManager fm)
    {
        // Only the visible page is resumed, while the other pages stay at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Called only when the pager has no fragment yet for that position; the pager keeps the ones
     * it already created.
     */
    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 1:
                return new TutorialPageTwo();
            case 2:
                return new TutorialPageThree();
            case 3:
                return new TutorialPageFour();
            case 0:
            default:
                return new TutorialPageOne();
        }
    }

    @Override
    public int getCount()
    {
        return PAGE_COUNT;
    }
}
