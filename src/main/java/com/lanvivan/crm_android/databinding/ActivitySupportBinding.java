/*
 * Binds the support screen layout to typed references for a toolbar, three buttons and a text
 * view, plus the root itself exposed as asDeepBg. inflate feeds the inflated tree into bind, which
 * checks the required children in a fixed order. bind either builds the holder or throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout asDeepBg;

  @NonNull
  public final Button asHelpDesk;

  @NonNull
  public final Button asMail;

  @NonNull
  public final Button asPhone;

  @NonNull
  public final Toolbar asToolbar;

  @NonNull
  public final TextView textView6;

  /**
   * asDeepBg and rootView are the same object, so the root is reachable both through getRoot and
   * through this public field.
   */
  private ActivitySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout asDeepBg, @NonNull Button asHelpDesk, @NonNull Button asMail,
      @NonNull Button asPhone, @NonNull Toolbar asToolbar, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.asDeepBg = asDeepBg;
    this.asHelpDesk = asHelpDesk;
    this.asMail = asMail;
    this.asPhone = asPhone;
    this.asToolbar = asToolbar;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs before any child is checked, so a root that is
      // not a RelativeLayout fails with ClassCastException even when children are also missing.
      RelativeLayout asDeepBg = (RelativeLayout) rootView;

      // id is set before each lookup rather than on failure, so whenever the block breaks it still
      // holds the id of the view just looked up.
      id = R.id.asHelpDesk;
      Button asHelpDesk = rootView.findViewById(R.id.asHelpDesk);
      if (asHelpDesk == null) {
        break missingId;
      }

      id = R.id.asMail;
      Button asMail = rootView.findViewById(R.id.asMail);
      if (asMail == null) {
        break missingId;
      }

      id = R.id.asPhone;
      Button asPhone = rootView.findViewById(R.id.asPhone);
      if (asPhone == null) {
        break missingId;
      }

      id = R.id.asToolbar;
      Toolbar asToolbar = rootView.findViewById(R.id.asToolbar);
      if (asToolbar == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      return new ActivitySupportBinding((RelativeLayout) rootView, asDeepBg, asHelpDesk, asMail,
          asPhone, asToolbar, textView6);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
