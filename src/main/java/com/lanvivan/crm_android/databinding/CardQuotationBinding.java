/*
 * Exposes the views of the card_quotation layout as typed, non-null fields so callers can fill and
 * toggle them directly. The inflate overloads produce the root, and bind then checks seventeen
 * child ids one by one. bind returns a binding only when all of them resolve, and otherwise throws
 * naming the first id that did not. The root view is the one shared object: getRoot returns it,
 * and every field points to a view inside it.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardQuotationBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout masterContainer;

  @NonNull
  public final TextView quotationAuthor;

  @NonNull
  public final CardView quotationCardContainer;

  /**
   * A second LinearLayout of items besides quotationCardItemContainer. Both are required, so the
   * layout must always contain both even when one stays empty.
   */
  @NonNull
  public final LinearLayout quotationCardHiddenItemContainer;

  @NonNull
  public final LinearLayout quotationCardItemContainer;

  @NonNull
  public final TextView quotationDate;

  @NonNull
  public final TextView quotationExpiration;

  @NonNull
  public final Button quotationIcon;

  @NonNull
  public final CardView quotationLoadingContainer;

  @NonNull
  public final TextView quotationName;

  @NonNull
  public final Button quotationPdfDownload;

  @NonNull
  public final TextView quotationSeeDetail;

  @NonNull
  public final RelativeLayout quotationTopContainer;

  @NonNull
  public final TextView quotationTotal;

  @NonNull
  public final TextView quotationVersion;

  /**
   * Typed as plain View, so any view class under R.id.view is accepted. That id is app-wide and
   * can appear in other layouts too, so only the search within rootView ties it to this card.
   */
  @NonNull
  public final View view;

  /**
   * The argument order in bind must match this list. Many neighbouring parameters share a type,
   * such as the TextViews, so a swapped pair would still compile.
   */
  private CardQuotationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout masterContainer, @NonNull TextView quotationAuthor,
      @NonNull CardView quotationCardContainer,
      @NonNull LinearLayout quotationCardHiddenItemContainer,
      @NonNull LinearLayout quotationCardItemContainer, @NonNull TextView quotationDate,
      @NonNull TextView quotationExpiration, @NonNull Button quotationIcon,
      @NonNull CardView quotationLoadingContainer, @NonNull TextView quotationName,
      @NonNull Button quotationPdfDownload, @NonNull TextView quotationSeeDetail,
      @NonNull RelativeLayout quotationTopContainer, @NonNull TextView quotationTotal,
      @NonNull TextView quotationVersion, @NonNull View view) {
    this.rootView = rootView;
    this.masterContainer = masterContainer;
    this.quotationAuthor = quotationAuthor;
    this.quotationCardContainer = quotationCardContainer;
    this.quotationCardHiddenItemContainer = quotationCardHiddenItemContainer;
    this.quotationCardItemContainer = quotationCardItemContainer;
    this.quotationDate = quotationDate;
    this.quotationExpiration = quotationExpiration;
    this.quotationIcon = quotationIcon;
    this.quotationLoadingContainer = quotationLoadingContainer;
    this.quotationName = quotationName;
    this.quotationPdfDownload = quotationPdfDownload;
    this.quotationSeeDetail = quotationSeeDetail;
    this.quotationTopContainer = quotationTopContainer;
    this.quotationTotal = quotationTotal;
    this.quotationVersion = quotationVersion;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, leaving the root detached and without container-built layout params.
   */
  @NonNull
  public static CardQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns this card's root, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.card_quotation, parent, false);
    // Attaching is done here by hand. A true flag with a null parent throws at addView, since
    // nothing guards against it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardQuotationBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error message.
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set. For
    // example, if quotationDate is present but quotationExpiration is missing, id ends as
    // R.id.quotationExpiration. Later ids such as quotationTotal are never checked.
    missingId: {
      id = R.id.masterContainer;
      RelativeLayout masterContainer = rootView.findViewById(id);
      if (masterContainer == null) {
        break missingId;
      }

      id = R.id.quotationAuthor;
      TextView quotationAuthor = rootView.findViewById(id);
      if (quotationAuthor == null) {
        break missingId;
      }

      id = R.id.quotationCardContainer;
      CardView quotationCardContainer = rootView.findViewById(id);
      if (quotationCardContainer == null) {
        break missingId;
      }

      id = R.id.quotationCardHiddenItemContainer;
      LinearLayout quotationCardHiddenItemContainer = rootView.findViewById(id);
      if (quotationCardHiddenItemContainer == null) {
        break missingId;
      }

      id = R.id.quotationCardItemContainer;
      LinearLayout quotationCardItemContainer = rootView.findViewById(id);
      if (quotationCardItemContainer == null) {
        break missingId;
      }

      id = R.id.quotationDate;
      TextView quotationDate = rootView.findViewById(id);
      if (quotationDate == null) {
        break missingId;
      }

      id = R.id.quotationExpiration;
      TextView quotationExpiration = rootView.findViewById(id);
      if (quotationExpiration == null) {
        break missingId;
      }

      id = R.id.quotationIcon;
      Button quotationIcon = rootView.findViewById(id);
      if (quotationIcon == null) {
        break missingId;
      }

      id = R.id.quotationLoadingContainer;
      CardView quotationLoadingContainer = rootView.findViewById(id);
      if (quotationLoadingContainer == null) {
        break missingId;
      }

      id = R.id.quotationName;
      TextView quotationName = rootView.findViewById(id);
      if (quotationName == null) {
        break missingId;
      }

      id = R.id.quotationPdfDownload;
      Button quotationPdfDownload = rootView.findViewById(id);
      if (quotationPdfDownload == null) {
        break missingId;
      }

      id = R.id.quotationSeeDetail;
      TextView quotationSeeDetail = rootView.findViewById(id);
      if (quotationSeeDetail == null) {
        break missingId;
      }

      id = R.id.quotationTopContainer;
      RelativeLayout quotationTopContainer = rootView.findViewById(id);
      if (quotationTopContainer == null) {
        break missingId;
      }

      id = R.id.quotationTotal;
      TextView quotationTotal = rootView.findViewById(id);
      if (quotationTotal == null) {
        break missingId;
      }

      id = R.id.quotationVersion;
      TextView quotationVersion = rootView.findViewById(id);
      if (quotationVersion == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is not a RelativeLayout, even though every
      // child was found.
      return new CardQuotationBinding((RelativeLayout) rootView, masterContainer, quotationAuthor,
          quotationCardContainer, quotationCardHiddenItemContainer, quotationCardItemContainer,
          quotationDate, quotationExpiration, quotationIcon, quotationLoadingContainer,
          quotationName, quotationPdfDownload, quotationSeeDetail, quotationTopContainer,
          quotationTotal, quotationVersion, view);
    }
    // The failing id is turned into its full resource name. For the example above, that is a
    // package:type/entry string ending in id/quotationExpiration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
