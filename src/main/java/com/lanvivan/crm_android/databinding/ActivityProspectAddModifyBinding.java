/*
 * Keeps references to the views of the activity_prospect_add_modify layout: a toolbar, a
 * TabLayout, an ImageView and two RelativeLayout containers. Callers get an instance from an
 * inflate overload, which inflates the layout and calls bind, or by calling bind on an existing
 * root. bind resolves each child by ID in a fixed order and throws a NullPointerException naming
 * the first ID it cannot find. The root serves as both getRoot and pamDeepBg.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityProspectAddModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, not a child: bind assigns it from rootView without an ID lookup, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout pamDeepBg;

  @NonNull
  public final ImageView prospectAddModifyAddButton;

  @NonNull
  public final RelativeLayout prospectAddModifyFragmentContainer;

  @NonNull
  public final RelativeLayout prospectAddModifyFragmentContainer2;

  @NonNull
  public final TabLayout prospectAddModifyTabHub;

  @NonNull
  public final Toolbar prospectAddModifyToolbar;

  private ActivityProspectAddModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pamDeepBg, @NonNull ImageView prospectAddModifyAddButton,
      @NonNull RelativeLayout prospectAddModifyFragmentContainer,
      @NonNull RelativeLayout prospectAddModifyFragmentContainer2,
      @NonNull TabLayout prospectAddModifyTabHub, @NonNull Toolbar prospectAddModifyToolbar) {
    this.rootView = rootView;
    this.pamDeepBg = pamDeepBg;
    this.prospectAddModifyAddButton = prospectAddModifyAddButton;
    this.prospectAddModifyFragmentContainer = prospectAddModifyFragmentContainer;
    this.prospectAddModifyFragmentContainer2 = prospectAddModifyFragmentContainer2;
    this.prospectAddModifyTabHub = prospectAddModifyTabHub;
    this.prospectAddModifyToolbar = prospectAddModifyToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProspectAddModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to build params
    // from and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectAddModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the return value as the
    // layout root, so bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_prospect_add_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProspectAddModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-ID check.
      RelativeLayout pamDeepBg = (RelativeLayout) rootView;

      // Each id assignment comes before its lookup, so a break leaves id pointing at the missing
      // view. For example, if the TabLayout is absent, id ends as R.id.prospectAddModifyTabHub,
      // and nothing after it is checked.
      id = R.id.prospectAddModifyAddButton;
      ImageView prospectAddModifyAddButton = rootView.findViewById(id);
      if (prospectAddModifyAddButton == null) {
        break missingId;
      }

      id = R.id.prospectAddModifyFragmentContainer;
      RelativeLayout prospectAddModifyFragmentContainer = rootView.findViewById(id);
      if (prospectAddModifyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.prospectAddModifyFragmentContainer2;
      RelativeLayout prospectAddModifyFragmentContainer2 = rootView.findViewById(id);
      if (prospectAddModifyFragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.prospectAddModifyTabHub;
      TabLayout prospectAddModifyTabHub = rootView.findViewById(id);
      if (prospectAddModifyTabHub == null) {
        break missingId;
      }

      id = R.id.prospectAddModifyToolbar;
      Toolbar prospectAddModifyToolbar = rootView.findViewById(id);
      if (prospectAddModifyToolbar == null) {
        break missingId;
      }

      return new ActivityProspectAddModifyBinding((RelativeLayout) rootView, pamDeepBg,
          prospectAddModifyAddButton, prospectAddModifyFragmentContainer,
          prospectAddModifyFragmentContainer2, prospectAddModifyTabHub, prospectAddModifyToolbar);
    }
    // Turns the numeric ID into its resource name for the message; this point is reached only by a
    // break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
