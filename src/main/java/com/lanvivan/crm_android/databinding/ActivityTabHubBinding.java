/*
 * Binds the tab hub layout: a ViewPager and a TabLayout found under a RelativeLayout root. bind
 * checks the pager first and the tabs second, so if both are absent the error names only the
 * pager. No link between pager and tabs is set up here; the holder only hands out references.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.crm_android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabHubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager fragmentContainer;

  @NonNull
  public final TabLayout tabHub;

  private ActivityTabHubBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager fragmentContainer, @NonNull TabLayout tabHub) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabHub = tabHub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params; adding the view is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tab_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabHubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ViewPager fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      TabLayout tabHub = rootView.findViewById(R.id.tabHub);
      if (tabHub == null) {
        id = R.id.tabHub;
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityTabHubBinding((RelativeLayout) rootView, fragmentContainer, tabHub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
