/*
 * Binds the fragment_catalogos layout, which exposes no child views: the binding holds only its
 * FrameLayout root. inflate builds the tree and passes it to bind, which wraps the root after a
 * null check.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class FragmentCatalogosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCatalogosBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catalogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogosBinding bind(@NonNull View rootView) {
    // With no id lookups to fail first, this explicit check is what rejects a null view; the
    // exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top-level element must be a FrameLayout; any other type throws
    // ClassCastException here.
    return new FragmentCatalogosBinding((FrameLayout) rootView);
  }
}
