/*
 * Keeps typed, final references to the views of the fragment_tag_add layout, among them a name
 * field, a value field, two buttons and a loading frame. inflate builds the layout and hands its
 * root to bind. bind finds seven required children by ID and returns an instance only when all of
 * them exist. An absent child stops the lookups at that point, and bind throws with that child's
 * resource name.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentTagAddBinding implements ViewBinding {
  /**
   * getRoot returns this, typed as RelativeLayout because the view passed to bind is cast to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout tagAddLoading;

  @NonNull
  public final AutoCompleteTextView tagAddName;

  @NonNull
  public final Button tagAddSend;

  @NonNull
  public final Toolbar tagAddToolbar;

  @NonNull
  public final TextInputEditText tagAddValue;

  @NonNull
  public final Button tagColorPicker;

  @NonNull
  public final LinearLayout tagNameContainer;

  private FragmentTagAddBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout tagAddLoading, @NonNull AutoCompleteTextView tagAddName,
      @NonNull Button tagAddSend, @NonNull Toolbar tagAddToolbar,
      @NonNull TextInputEditText tagAddValue, @NonNull Button tagColorPicker,
      @NonNull LinearLayout tagNameContainer) {
    this.rootView = rootView;
    this.tagAddLoading = tagAddLoading;
    this.tagAddName = tagAddName;
    this.tagAddSend = tagAddSend;
    this.tagAddToolbar = tagAddToolbar;
    this.tagAddValue = tagAddValue;
    this.tagColorPicker = tagColorPicker;
    this.tagNameContainer = tagNameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static FragmentTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent; the parent
    // only shapes its layout parameters, and a null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, tagAddLoading first and tagNameContainer last, and id is
      // updated before each lookup so a break keeps the failing ID.
      id = R.id.tagAddLoading;
      FrameLayout tagAddLoading = rootView.findViewById(id);
      if (tagAddLoading == null) {
        break missingId;
      }

      id = R.id.tagAddName;
      AutoCompleteTextView tagAddName = rootView.findViewById(id);
      if (tagAddName == null) {
        break missingId;
      }

      id = R.id.tagAddSend;
      Button tagAddSend = rootView.findViewById(id);
      if (tagAddSend == null) {
        break missingId;
      }

      id = R.id.tagAddToolbar;
      Toolbar tagAddToolbar = rootView.findViewById(id);
      if (tagAddToolbar == null) {
        break missingId;
      }

      id = R.id.tagAddValue;
      TextInputEditText tagAddValue = rootView.findViewById(id);
      if (tagAddValue == null) {
        break missingId;
      }

      id = R.id.tagColorPicker;
      Button tagColorPicker = rootView.findViewById(id);
      if (tagColorPicker == null) {
        break missingId;
      }

      id = R.id.tagNameContainer;
      LinearLayout tagNameContainer = rootView.findViewById(id);
      if (tagNameContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentTagAddBinding((RelativeLayout) rootView, tagAddLoading, tagAddName,
          tagAddSend, tagAddToolbar, tagAddValue, tagColorPicker, tagNameContainer);
    }
    // E.g. if only tagColorPicker is missing, id is R.id.tagColorPicker here and the message names
    // it in the form package:id/tagColorPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
