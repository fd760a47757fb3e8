/*
 * Binds the dialog_color_picker layout, a CardView root holding one RecyclerView. inflate and bind
 * follow the same path as the other dialog bindings, with bind checking just the one id before
 * constructing the object.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView colorPickerRecycler;

  private DialogColorPickerBinding(@NonNull CardView rootView,
      @NonNull RecyclerView colorPickerRecycler) {
    this.rootView = rootView;
    this.colorPickerRecycler = colorPickerRecycler;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    // Adding to parent happens before bind, so if the recycler is missing the exception is thrown
    // with the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any missing-view failure here reports colorPickerRecycler.
      id = R.id.colorPickerRecycler;
      RecyclerView colorPickerRecycler = (RecyclerView) rootView.findViewById(id);
      if (colorPickerRecycler == null) {
        break missingId;
      }

      // rootView must itself be a CardView; the recycler may sit at any depth under it, since
      // findViewById searches the whole subtree.
      return new DialogColorPickerBinding((CardView) rootView, colorPickerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
