/*
 * Binds the card_lada_picker layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which takes the root itself as deepladabg and then looks up four children by id,
 * throwing for the first that is absent. Because deepladabg is the root, that field and getRoot
 * return the same object.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardLadaPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set from the root in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout deepladabg;

  @NonNull
  public final CardView ladaCardContainer;

  @NonNull
  public final TextView ladaCode;

  @NonNull
  public final TextView ladaCountry;

  @NonNull
  public final RelativeLayout ladaDeepContainer;

  @NonNull
  public final RelativeLayout ladaTopContainer;

  private CardLadaPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deepladabg, @NonNull CardView ladaCardContainer,
      @NonNull TextView ladaCode, @NonNull TextView ladaCountry,
      @NonNull RelativeLayout ladaDeepContainer, @NonNull RelativeLayout ladaTopContainer) {
    this.rootView = rootView;
    this.deepladabg = deepladabg;
    this.ladaCardContainer = ladaCardContainer;
    this.ladaCode = ladaCode;
    this.ladaCountry = ladaCountry;
    this.ladaDeepContainer = ladaDeepContainer;
    this.ladaTopContainer = ladaTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLadaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLadaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout params and
    // returns the root, which bind must receive; addView attaches it afterwards only on request.
    View root = inflater.inflate(R.layout.card_lada_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLadaPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is checked; no id is assigned here because no
      // lookup can fail.
      RelativeLayout deepladabg = (RelativeLayout) rootView;

      id = R.id.ladaCardContainer;
      CardView ladaCardContainer = rootView.findViewById(id);
      if (ladaCardContainer == null) {
        break missingId;
      }

      id = R.id.ladaCode;
      TextView ladaCode = rootView.findViewById(id);
      if (ladaCode == null) {
        break missingId;
      }

      id = R.id.ladaCountry;
      TextView ladaCountry = rootView.findViewById(id);
      if (ladaCountry == null) {
        break missingId;
      }

      id = R.id.ladaDeepContainer;
      RelativeLayout ladaDeepContainer = rootView.findViewById(id);
      if (ladaDeepContainer == null) {
        break missingId;
      }

      id = R.id.ladaTopContainer;
      RelativeLayout ladaTopContainer = rootView.findViewById(id);
      if (ladaTopContainer == null) {
        break missingId;
      }

      return new CardLadaPickerBinding((RelativeLayout) rootView, deepladabg, ladaCardContainer,
          ladaCode, ladaCountry, ladaDeepContainer, ladaTopContainer);
    }
    // id still holds the last id tried, so the message names the first missing child, e.g.
    // ladaCountry when ladaCardContainer and ladaCode were found but ladaCountry was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
