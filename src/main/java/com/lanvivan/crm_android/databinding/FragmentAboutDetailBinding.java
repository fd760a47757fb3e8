/*
 * Binds the fragment_about_detail layout, giving typed access to its content label and toolbar
 * under a RelativeLayout root. inflate and bind work as in the dialog bindings: bind checks both
 * ids and constructs the binding only when both views exist, throwing a NullPointerException that
 * names the first missing id.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class FragmentAboutDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutDetailContent;

  @NonNull
  public final Toolbar aboutDetailToolbar;

  /**
   * Only bind calls this, after confirming both views are non-null.
   */
  private FragmentAboutDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutDetailContent, @NonNull Toolbar aboutDetailToolbar) {
    this.rootView = rootView;
    this.aboutDetailContent = aboutDetailContent;
    this.aboutDetailToolbar = aboutDetailToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the fragment's container must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_detail, parent, false);
    // addView runs before bind, so a missing child still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aboutDetailContent;
      TextView aboutDetailContent = (TextView) rootView.findViewById(id);
      if (aboutDetailContent == null) {
        break missingId;
      }

      id = R.id.aboutDetailToolbar;
      // The cast targets the androidx.appcompat Toolbar imported above, not the platform
      // android.widget.Toolbar; a platform toolbar with this id throws ClassCastException.
      Toolbar aboutDetailToolbar = (Toolbar) rootView.findViewById(id);
      if (aboutDetailToolbar == null) {
        break missingId;
      }

      return new FragmentAboutDetailBinding((RelativeLayout) rootView, aboutDetailContent,
          aboutDetailToolbar);
    }
    // Reached when either lookup fails; the message ends in id/aboutDetailContent or
    // id/aboutDetailToolbar, whichever was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
