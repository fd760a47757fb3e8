/*
 * Binds a layout that needs only its root on the Java side: inflate builds the tree from the
 * layout resource, and bind wraps the root, which must be a RelativeLayout, without looking up any
 * children.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class ActivityProspectosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityProspectosBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProspectosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prospectos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProspectosBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation; a root that is not a
    // RelativeLayout instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityProspectosBinding((RelativeLayout) rootView);
  }
}
