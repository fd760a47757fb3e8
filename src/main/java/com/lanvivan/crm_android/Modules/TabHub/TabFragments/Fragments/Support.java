/*
 * Empty fragment with no layout or behaviour of its own.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import androidx.fragment.app.Fragment;

public class Support extends Fragment {

}
