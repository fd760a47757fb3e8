/*
 * Inflates fragment_catalogos without attaching it and returns it as the fragment's view; it sets
 * up no listeners, fields or state.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.R;

public class Catalogos extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_catalogos, container, false);

    }
}
