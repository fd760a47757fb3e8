/*
 * Gives typed, non-null references to the views of the card_product layout, so callers can read
 * and change them without doing their own id lookups. Both inflate overloads build the layout and
 * hand its root to bind. bind finds each required child by id in a fixed order and only then calls
 * the private constructor, so an instance exists only when every child was found. A missing child
 * stops bind with an exception naming that id, and the root must be a RelativeLayout for the final
 * cast to succeed.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardProductBinding implements ViewBinding {
  /**
   * The same root object that was passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ProductCardDescription;

  @NonNull
  public final TextView ProductCardName;

  @NonNull
  public final CardView loadingProductContainer;

  @NonNull
  public final TextView loadingProductName;

  @NonNull
  public final CardView productCardContainer;

  @NonNull
  public final ImageView productCardImage;

  @NonNull
  public final TextView productCardPrice;

  @NonNull
  public final ImageView productSelected;

  private CardProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ProductCardDescription, @NonNull TextView ProductCardName,
      @NonNull CardView loadingProductContainer, @NonNull TextView loadingProductName,
      @NonNull CardView productCardContainer, @NonNull ImageView productCardImage,
      @NonNull TextView productCardPrice, @NonNull ImageView productSelected) {
    this.rootView = rootView;
    this.ProductCardDescription = ProductCardDescription;
    this.ProductCardName = ProductCardName;
    this.loadingProductContainer = loadingProductContainer;
    this.loadingProductName = loadingProductName;
    this.productCardContainer = productCardContainer;
    this.productCardImage = productCardImage;
    this.productCardPrice = productCardPrice;
    this.productSelected = productSelected;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static CardProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than parent. Attaching happens through addView below instead. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.card_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProductBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error message.
    int id;
    // Each findViewById searches rootView and its descendants, and when two views share an id the
    // first one met is bound. On the first null result, id still holds that view's id. For
    // example, if ProductCardDescription is found but ProductCardName is not, control leaves at
    // the second check with id set to R.id.ProductCardName.
    missingId: {
      id = R.id.ProductCardDescription;
      TextView ProductCardDescription = rootView.findViewById(id);
      if (ProductCardDescription == null) {
        break missingId;
      }

      id = R.id.ProductCardName;
      TextView ProductCardName = rootView.findViewById(id);
      if (ProductCardName == null) {
        break missingId;
      }

      id = R.id.loadingProductContainer;
      CardView loadingProductContainer = rootView.findViewById(id);
      if (loadingProductContainer == null) {
        break missingId;
      }

      id = R.id.loadingProductName;
      TextView loadingProductName = rootView.findViewById(id);
      if (loadingProductName == null) {
        break missingId;
      }

      id = R.id.productCardContainer;
      CardView productCardContainer = rootView.findViewById(id);
      if (productCardContainer == null) {
        break missingId;
      }

      id = R.id.productCardImage;
      ImageView productCardImage = rootView.findViewById(id);
      if (productCardImage == null) {
        break missingId;
      }

      id = R.id.productCardPrice;
      TextView productCardPrice = rootView.findViewById(id);
      if (productCardPrice == null) {
        break missingId;
      }

      id = R.id.productSelected;
      ImageView productSelected = rootView.findViewById(id);
      if (productSelected == null) {
        break missingId;
      }

      return new CardProductBinding((RelativeLayout) rootView, ProductCardDescription,
          ProductCardName, loadingProductContainer, loadingProductName, productCardContainer,
          productCardImage, productCardPrice, productSelected);
    }
    // getResourceName expands the int id into its package:type/entry name, which ends in
    // id/ProductCardName in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
