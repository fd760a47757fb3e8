/*
 * Binds one autocomplete menu row, an image and a text view inside a RelativeLayout, to typed
 * references. Calling the three-argument inflate with a parent and attachToParent false yields a
 * row that carries the parent's layout params but is not yet added to it. bind throws a
 * NullPointerException naming the first missing of menuItemImage or menuItemText.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class AutocompleteMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuItemImage;

  @NonNull
  public final TextView menuItemText;

  private AutocompleteMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuItemImage, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the row itself; whatever is passed to bind must be a RelativeLayout or the final
    // cast there fails.
    return rootView;
  }

  @NonNull
  public static AutocompleteMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView menuItemImage = rootView.findViewById(R.id.menuItemImage);
      if (menuItemImage == null) {
        id = R.id.menuItemImage;
        break missingId;
      }

      // Reached only when the image exists, so a missing image is reported even if the text is
      // also missing.
      TextView menuItemText = rootView.findViewById(R.id.menuItemText);
      if (menuItemText == null) {
        id = R.id.menuItemText;
        break missingId;
      }

      return new AutocompleteMenuItemBinding((RelativeLayout) rootView, menuItemImage,
          menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
