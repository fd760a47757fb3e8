/*
 * Binds the fragment_free_trial layout's toolbar and WebView to public fields. inflate and bind
 * build an instance only when both IDs resolve under a RelativeLayout root, and otherwise throw
 * naming the missing ID.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class FragmentFreeTrialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar freeTrialToolbar;

  /**
   * The layout's WebView; bind guarantees it is non-null but does not configure it.
   */
  @NonNull
  public final WebView freeTrialWebView;

  private FragmentFreeTrialBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar freeTrialToolbar, @NonNull WebView freeTrialWebView) {
    this.rootView = rootView;
    this.freeTrialToolbar = freeTrialToolbar;
    this.freeTrialWebView = freeTrialWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it before
   * bind checks any view.
   */
  @NonNull
  public static FragmentFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeTrialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // freeTrialToolbar is checked first, so when both views are missing the message names
    // freeTrialToolbar only.
    missingId: {
      id = R.id.freeTrialToolbar;
      Toolbar freeTrialToolbar = rootView.findViewById(id);
      if (freeTrialToolbar == null) {
        break missingId;
      }

      id = R.id.freeTrialWebView;
      WebView freeTrialWebView = rootView.findViewById(id);
      if (freeTrialWebView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after both lookups, so a root of another type fails here
      // with ClassCastException.
      return new FragmentFreeTrialBinding((RelativeLayout) rootView, freeTrialToolbar,
          freeTrialWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
