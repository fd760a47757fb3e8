/*
 * Gives typed access to the nine required views of the fragment_assign_products layout: a product
 * RecyclerView inside a SwipeRefreshLayout, a search field in a CardView, a no-result container, a
 * Lottie animation view with a text label, a toolbar and a floating action button. inflate builds
 * the view tree from that layout, and bind resolves the nine child ids against it. If any id is
 * absent, no binding is created and a NullPointerException names that id. The private constructor
 * sets every field once, so a binding always refers to the tree it was bound to.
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

public final class FragmentAssignProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton assignProductFab;

  /**
   * Typed as the Lottie library's animation view, so callers can start, stop or change its
   * animation without a cast.
   */
  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final RelativeLayout productsAssignNoResult;

  @NonNull
  public final RecyclerView productsAssignRecycler;

  /**
   * Typed as CardView, so card-specific properties such as elevation or corner radius can be set
   * directly.
   */
  @NonNull
  public final CardView productsAssignSearchBox;

  @NonNull
  public final EditText productsAssignSearchEdit;

  @NonNull
  public final SwipeRefreshLayout productsAssignSwiperefresh;

  @NonNull
  public final Toolbar productsAssignToolbar;

  private FragmentAssignProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton assignProductFab, @NonNull LottieAnimationView notFoundImage,
      @NonNull TextView notFoundText, @NonNull RelativeLayout productsAssignNoResult,
      @NonNull RecyclerView productsAssignRecycler, @NonNull CardView productsAssignSearchBox,
      @NonNull EditText productsAssignSearchEdit,
      @NonNull SwipeRefreshLayout productsAssignSwiperefresh,
      @NonNull Toolbar productsAssignToolbar) {
    this.rootView = rootView;
    this.assignProductFab = assignProductFab;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
    this.productsAssignNoResult = productsAssignNoResult;
    this.productsAssignRecycler = productsAssignRecycler;
    this.productsAssignSearchBox = productsAssignSearchBox;
    this.productsAssignSearchEdit = productsAssignSearchEdit;
    this.productsAssignSwiperefresh = productsAssignSwiperefresh;
    this.productsAssignToolbar = productsAssignToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root receive LayoutParams from the parent while
    // staying detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_assign_products, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as that tree contains all nine ids and has a
   * RelativeLayout root.
   */
  @NonNull
  public static FragmentAssignProductsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its view id left in id.
    int id;
    // findViewById searches rootView and all its descendants, so a matching id at any depth
    // satisfies each check; the search starts with assignProductFab and follows field order.
    missingId: {
      id = R.id.assignProductFab;
      FloatingActionButton assignProductFab = rootView.findViewById(id);
      if (assignProductFab == null) {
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

      id = R.id.productsAssignNoResult;
      RelativeLayout productsAssignNoResult = rootView.findViewById(id);
      if (productsAssignNoResult == null) {
        break missingId;
      }

      id = R.id.productsAssignRecycler;
      RecyclerView productsAssignRecycler = rootView.findViewById(id);
      if (productsAssignRecycler == null) {
        break missingId;
      }

      id = R.id.productsAssignSearchBox;
      CardView productsAssignSearchBox = rootView.findViewById(id);
      if (productsAssignSearchBox == null) {
        break missingId;
      }

      id = R.id.productsAssignSearchEdit;
      EditText productsAssignSearchEdit = rootView.findViewById(id);
      if (productsAssignSearchEdit == null) {
        break missingId;
      }

      id = R.id.productsAssignSwiperefresh;
      SwipeRefreshLayout productsAssignSwiperefresh = rootView.findViewById(id);
      if (productsAssignSwiperefresh == null) {
        break missingId;
      }

      id = R.id.productsAssignToolbar;
      Toolbar productsAssignToolbar = rootView.findViewById(id);
      if (productsAssignToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the RelativeLayout cast here throws
      // ClassCastException if the layout's top-level element has another type.
      return new FragmentAssignProductsBinding((RelativeLayout) rootView, assignProductFab,
          notFoundImage, notFoundText, productsAssignNoResult, productsAssignRecycler,
          productsAssignSearchBox, productsAssignSearchEdit, productsAssignSwiperefresh,
          productsAssignToolbar);
    }
    // Resolves the id of the lookup that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view stops binding here, so callers never get a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
