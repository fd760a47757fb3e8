/*
 * Binds the card_last_item layout, a root holding a ProgressBar and a TextView, to typed fields;
 * inflate builds the tree and bind checks both children by id before returning an instance.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardLastItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressCircleProspect;

  @NonNull
  public final TextView seeMore;

  private CardLastItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressCircleProspect, @NonNull TextView seeMore) {
    this.rootView = rootView;
    this.progressCircleProspect = progressCircleProspect;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params to the root but
    // returns the root rather than the parent, so bind gets the card itself.
    View root = inflater.inflate(R.layout.card_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLastItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progressCircleProspect;
      ProgressBar progressCircleProspect = rootView.findViewById(id);
      if (progressCircleProspect == null) {
        break missingId;
      }

      id = R.id.seeMore;
      TextView seeMore = rootView.findViewById(id);
      if (seeMore == null) {
        break missingId;
      }

      // Only reached with both children non-null; the cast requires the layout's root to be a
      // RelativeLayout.
      return new CardLastItemBinding((RelativeLayout) rootView, progressCircleProspect, seeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
