/*
 * Holds typed references to the views of the card_color_pick layout: inflate builds the view tree
 * and hands its root to bind, which looks up the one required child and wraps both in an instance,
 * or throws when that child is absent.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardColorPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView tagColorBlock;

  private CardColorPickBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView tagColorBlock) {
    this.rootView = rootView;
    this.tagColorBlock = tagColorBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root take layout params from the
    // parent while the call still returns the root itself, not the parent; addView then attaches
    // it when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.card_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardColorPickBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tagColorBlock;
      CardView tagColorBlock = rootView.findViewById(id);
      if (tagColorBlock == null) {
        break missingId;
      }

      return new CardColorPickBinding((RelativeLayout) rootView, tagColorBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
