/*
 * Supplies TabHub's ViewPager with five fixed fragments, whose array order sets the tab indices
 * TabHub relies on. Page titles are each fragment's simple class name, which TabHub then replaces.
 */
package com.lanvivan.crm_android.Modules.TabHub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Ajustes;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Clientes;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;

public class TabHubPageAdapter extends FragmentStatePagerAdapter
{
    /**
     * Created once per adapter, so getItem returns these same instances whenever the pager asks
     * for a position.
     */
    private Fragment[] childFragments = new Fragment[]{ new Notificaciones(), new Prospectos(), new Clientes(), new Calendario(), new Ajustes()};

    public TabHubPageAdapter(@NonNull FragmentManager fm)
    {
        // With this behavior only the visible page's fragment reaches the resumed state, and the
        // others stay at most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        return childFragments[position];
    }

    @Override
    public int getCount()
    {
        return childFragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Keeps the text after the last dot, e.g.
        // "com.lanvivan.crm_android.Modules.TabHub.TabFragments.Clientes" becomes "Clientes".
        String TabLabels = getItem(position).getClass().getName();
        return TabLabels.subSequence(TabLabels.lastIndexOf(".")+1, TabLabels.length());
    }
}
