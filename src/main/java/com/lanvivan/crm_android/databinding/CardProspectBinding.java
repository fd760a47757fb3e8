/*
 * Gives typed, non-null handles to the views of the card_prospect layout. It covers a main group
 * and a parallel group whose ids end in Loading. Both inflate overloads route through bind. bind
 * resolves sixteen children by id in the order of the fields, stops at the first one missing, and
 * otherwise passes them all to the private constructor in that same order. Callers then change the
 * views through the public final fields, which point into the live inflated tree rather than
 * holding copies of its state.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardProspectBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final CardView loadingContainer;

  @NonNull
  public final TextView prospectBranch;

  @NonNull
  public final CardView prospectCardContainer;

  @NonNull
  public final TextView prospectEjecutive;

  @NonNull
  public final Button prospectImage;

  @NonNull
  public final Button prospectImageLoading;

  @NonNull
  public final TextView prospectName;

  @NonNull
  public final TextView prospectNameLoading;

  @NonNull
  public final ImageView prospectSignalBall;

  @NonNull
  public final TextView prospectTag;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * The id is spelled topContainerLoding, and bind looks it up under that exact name, so renaming
   * the id in the layout alone would make bind fail.
   */
  @NonNull
  public final RelativeLayout topContainerLoding;

  /**
   * Declared as plain View, so any view class under R.id.view passes. R.id values are app-wide, so
   * this same id may also appear in other layouts. Only the search within rootView keeps this
   * lookup scoped to this card.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLoading;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, for
   * example four TextViews and two Buttons, so a swap would compile and silently bind the wrong
   * views.
   */
  private CardProspectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonContainer, @NonNull RelativeLayout bottomContainer,
      @NonNull CardView loadingContainer, @NonNull TextView prospectBranch,
      @NonNull CardView prospectCardContainer, @NonNull TextView prospectEjecutive,
      @NonNull Button prospectImage, @NonNull Button prospectImageLoading,
      @NonNull TextView prospectName, @NonNull TextView prospectNameLoading,
      @NonNull ImageView prospectSignalBall, @NonNull TextView prospectTag,
      @NonNull RelativeLayout topContainer, @NonNull RelativeLayout topContainerLoding,
      @NonNull View view, @NonNull View viewLoading) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.bottomContainer = bottomContainer;
    this.loadingContainer = loadingContainer;
    this.prospectBranch = prospectBranch;
    this.prospectCardContainer = prospectCardContainer;
    this.prospectEjecutive = prospectEjecutive;
    this.prospectImage = prospectImage;
    this.prospectImageLoading = prospectImageLoading;
    this.prospectName = prospectName;
    this.prospectNameLoading = prospectNameLoading;
    this.prospectSignalBall = prospectSignalBall;
    this.prospectTag = prospectTag;
    this.topContainer = topContainer;
    this.topContainerLoding = topContainerLoding;
    this.view = view;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root is not attached, and layout_ attributes on the layout's
   * root element are not turned into params.
   */
  @NonNull
  public static CardProspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the card root rather than parent.
    // parent, when given, is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.card_prospect, parent, false);
    if (attachToParent) {
      // A manual attach replaces the inflater's own attach. It needs a non-null parent, because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProspectBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call while id still
    // holds the failing id. For example, if the first eleven views are found and prospectTag is
    // not, control leaves at the twelfth check with id equal to R.id.prospectTag.
    missingId: {
      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = rootView.findViewById(id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      CardView loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.prospectBranch;
      TextView prospectBranch = rootView.findViewById(id);
      if (prospectBranch == null) {
        break missingId;
      }

      id = R.id.prospectCardContainer;
      CardView prospectCardContainer = rootView.findViewById(id);
      if (prospectCardContainer == null) {
        break missingId;
      }

      id = R.id.prospectEjecutive;
      TextView prospectEjecutive = rootView.findViewById(id);
      if (prospectEjecutive == null) {
        break missingId;
      }

      id = R.id.prospectImage;
      Button prospectImage = rootView.findViewById(id);
      if (prospectImage == null) {
        break missingId;
      }

      id = R.id.prospectImageLoading;
      Button prospectImageLoading = rootView.findViewById(id);
      if (prospectImageLoading == null) {
        break missingId;
      }

      id = R.id.prospectName;
      TextView prospectName = rootView.findViewById(id);
      if (prospectName == null) {
        break missingId;
      }

      id = R.id.prospectNameLoading;
      TextView prospectNameLoading = rootView.findViewById(id);
      if (prospectNameLoading == null) {
        break missingId;
      }

      id = R.id.prospectSignalBall;
      ImageView prospectSignalBall = rootView.findViewById(id);
      if (prospectSignalBall == null) {
        break missingId;
      }

      id = R.id.prospectTag;
      TextView prospectTag = rootView.findViewById(id);
      if (prospectTag == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topContainerLoding;
      RelativeLayout topContainerLoding = rootView.findViewById(id);
      if (topContainerLoding == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. It runs only after all sixteen lookups
      // succeeded.
      return new CardProspectBinding((RelativeLayout) rootView, bottomButtonContainer,
          bottomContainer, loadingContainer, prospectBranch, prospectCardContainer,
          prospectEjecutive, prospectImage, prospectImageLoading, prospectName, prospectNameLoading,
          prospectSignalBall, prospectTag, topContainer, topContainerLoding, view, viewLoading);
    }
    // getResourceName gives a package:type/entry string, so the example above yields a message
    // ending in id/prospectTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
