/*
 * Supplies the third tutorial page by inflating fragment_tutorial_page_three without attaching it,
 * leaving the pager to add the view; it holds no state or input handling.
 */
package com.lanvivan.crm_android.Modules.Tutorial.TutorialPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.R;

public class TutorialPageThree extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page_three, container, false);
    }
}
