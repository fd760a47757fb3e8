/*
 * Holds typed references to the views of the products screen layout, so callers reach them without
 * repeated lookups. Callers get an instance from either inflate overload, which inflates
 * R.layout.fragment_products and passes the root to bind. They can also call bind directly on a
 * root that is already inflated. bind looks up each required view by ID and throws a
 * NullPointerException naming the first ID it cannot find. Once built, the object's fields never
 * change.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout ProductsContainer;

  @NonNull
  public final RecyclerView ProductsRecycler;

  @NonNull
  public final SwipeRefreshLayout ProductsSwiperefresh;

  @NonNull
  public final Toolbar ProductsToolbar;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final RelativeLayout productNoResult;

  @NonNull
  public final CardView productSearchBox;

  @NonNull
  public final EditText productSearchEdit;

  @NonNull
  public final FloatingActionButton productsFab;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded; every
   * field is therefore non-null.
   */
  private FragmentProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ProductsContainer, @NonNull RecyclerView ProductsRecycler,
      @NonNull SwipeRefreshLayout ProductsSwiperefresh, @NonNull Toolbar ProductsToolbar,
      @NonNull LottieAnimationView notFoundImage, @NonNull TextView notFoundText,
      @NonNull RelativeLayout productNoResult, @NonNull CardView productSearchBox,
      @NonNull EditText productSearchEdit, @NonNull FloatingActionButton productsFab) {
    this.rootView = rootView;
    this.ProductsContainer = ProductsContainer;
    this.ProductsRecycler = ProductsRecycler;
    this.ProductsSwiperefresh = ProductsSwiperefresh;
    this.ProductsToolbar = ProductsToolbar;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
    this.productNoResult = productNoResult;
    this.productSearchBox = productSearchBox;
    this.productSearchEdit = productSearchEdit;
    this.productsFab = productsFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same RelativeLayout that ProductsContainer refers to.
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, so
    // bind always receives the view it expects; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. id still holds the ID that failed: if productSearchBox is missing, id equals
    // R.id.productSearchBox and the message names it.
    missingId: {
      // The root is itself the container; the cast throws a ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout ProductsContainer = (RelativeLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.ProductsRecycler;
      RecyclerView ProductsRecycler = rootView.findViewById(id);
      if (ProductsRecycler == null) {
        break missingId;
      }

      id = R.id.ProductsSwiperefresh;
      SwipeRefreshLayout ProductsSwiperefresh = rootView.findViewById(id);
      if (ProductsSwiperefresh == null) {
        break missingId;
      }

      id = R.id.ProductsToolbar;
      Toolbar ProductsToolbar = rootView.findViewById(id);
      if (ProductsToolbar == null) {
        break missingId;
      }

      id = R.id.notFoundImage;
      LottieAnimationView notFoundImage = rootView.findViewById(id);
      if (notFoundImage == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = rootView.findViewById(id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.productNoResult;
      RelativeLayout productNoResult = rootView.findViewById(id);
      if (productNoResult == null) {
        break missingId;
      }

      id = R.id.productSearchBox;
      CardView productSearchBox = rootView.findViewById(id);
      if (productSearchBox == null) {
        break missingId;
      }

      id = R.id.productSearchEdit;
      EditText productSearchEdit = rootView.findViewById(id);
      if (productSearchEdit == null) {
        break missingId;
      }

      id = R.id.productsFab;
      FloatingActionButton productsFab = rootView.findViewById(id);
      if (productsFab == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new FragmentProductsBinding((RelativeLayout) rootView, ProductsContainer,
          ProductsRecycler, ProductsSwiperefresh, ProductsToolbar, notFoundImage, notFoundText,
          productNoResult, productSearchBox, productSearchEdit, productsFab);
    }
    // Reached only through a break; turns the numeric ID into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
