/*
 * Wraps the card_prospect_alter_generic layout in typed, non-null view references that callers use
 * directly. Control flows from inflate into bind, which looks up seven children by id in a fixed
 * order and builds the instance only after all are present. Each lookup result is cast to the
 * declared field type, so a view of another class under one of these ids throws a
 * ClassCastException rather than the missing-view error. The root is likewise cast to
 * RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardProspectAlterGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView loadingContainer;

  @NonNull
  public final CardView prospectAlterCardContainer;

  @NonNull
  public final Button prospectAlterCardImage;

  @NonNull
  public final TextView prospectAlterCardName;

  @NonNull
  public final ImageView prospectAlterCardPlus;

  /**
   * This reference is declared only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View prospectAlterCardTopSignal;

  @NonNull
  public final Button shimmerImage;

  private CardProspectAlterGenericBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView loadingContainer, @NonNull CardView prospectAlterCardContainer,
      @NonNull Button prospectAlterCardImage, @NonNull TextView prospectAlterCardName,
      @NonNull ImageView prospectAlterCardPlus, @NonNull View prospectAlterCardTopSignal,
      @NonNull Button shimmerImage) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.prospectAlterCardContainer = prospectAlterCardContainer;
    this.prospectAlterCardImage = prospectAlterCardImage;
    this.prospectAlterCardName = prospectAlterCardName;
    this.prospectAlterCardPlus = prospectAlterCardPlus;
    this.prospectAlterCardTopSignal = prospectAlterCardTopSignal;
    this.shimmerImage = shimmerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so any layout_ attributes on the layout's root element get no container
   * to build params from.
   */
  @NonNull
  public static CardProspectAlterGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProspectAlterGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the card root, which bind needs.
    // An attached call would return parent instead. addView then attaches the root by hand when
    // requested.
    View root = inflater.inflate(R.layout.card_prospect_alter_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProspectAlterGenericBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error message.
    int id;
    // The order of these checks decides which id gets reported. For example, if both
    // loadingContainer and shimmerImage are absent, control leaves at the first check and only
    // loadingContainer is named.
    missingId: {
      id = R.id.loadingContainer;
      CardView loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.prospectAlterCardContainer;
      CardView prospectAlterCardContainer = rootView.findViewById(id);
      if (prospectAlterCardContainer == null) {
        break missingId;
      }

      id = R.id.prospectAlterCardImage;
      Button prospectAlterCardImage = rootView.findViewById(id);
      if (prospectAlterCardImage == null) {
        break missingId;
      }

      id = R.id.prospectAlterCardName;
      TextView prospectAlterCardName = rootView.findViewById(id);
      if (prospectAlterCardName == null) {
        break missingId;
      }

      id = R.id.prospectAlterCardPlus;
      ImageView prospectAlterCardPlus = rootView.findViewById(id);
      if (prospectAlterCardPlus == null) {
        break missingId;
      }

      id = R.id.prospectAlterCardTopSignal;
      View prospectAlterCardTopSignal = rootView.findViewById(id);
      if (prospectAlterCardTopSignal == null) {
        break missingId;
      }

      id = R.id.shimmerImage;
      Button shimmerImage = rootView.findViewById(id);
      if (shimmerImage == null) {
        break missingId;
      }

      // This cast runs only after all seven children were found, so a root that is not a
      // RelativeLayout still fails here with a ClassCastException.
      return new CardProspectAlterGenericBinding((RelativeLayout) rootView, loadingContainer,
          prospectAlterCardContainer, prospectAlterCardImage, prospectAlterCardName,
          prospectAlterCardPlus, prospectAlterCardTopSignal, shimmerImage);
    }
    // The id left from the failed check becomes a full resource name such as one ending in
    // id/shimmerImage, and the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
