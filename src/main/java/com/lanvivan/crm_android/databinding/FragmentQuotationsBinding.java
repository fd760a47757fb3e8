/*
 * Keeps typed, final references to the views of the fragment_quotations layout. The inflate
 * overloads build that layout and pass its root to bind. bind looks up six required children by ID
 * and builds an instance only when every one is found. A missing child makes bind throw with the
 * resource name of the first absent ID, so a renamed or removed view shows up at bind time.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;

public final class FragmentQuotationsBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; bind casts the view it is given to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final RelativeLayout quotationNoResult;

  @NonNull
  public final RecyclerView quotationRecycler;

  @NonNull
  public final SwipeRefreshLayout quotationSwiperefresh;

  @NonNull
  public final Toolbar quotationToolbar;

  private FragmentQuotationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView notFoundImage, @NonNull TextView notFoundText,
      @NonNull RelativeLayout quotationNoResult, @NonNull RecyclerView quotationRecycler,
      @NonNull SwipeRefreshLayout quotationSwiperefresh, @NonNull Toolbar quotationToolbar) {
    this.rootView = rootView;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
    this.quotationNoResult = quotationNoResult;
    this.quotationRecycler = quotationRecycler;
    this.quotationSwiperefresh = quotationSwiperefresh;
    this.quotationToolbar = quotationToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is left detached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentQuotationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the call returns the layout root itself; the parent,
    // when given, only supplies layout parameters. Adding to the parent happens below, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_quotations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Because each id is stored before its lookup, a break leaves id naming the view that was
      // not found; e.g. if quotationRecycler is absent, the three earlier lookups succeed and id
      // is R.id.quotationRecycler at the throw.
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

      id = R.id.quotationNoResult;
      RelativeLayout quotationNoResult = rootView.findViewById(id);
      if (quotationNoResult == null) {
        break missingId;
      }

      id = R.id.quotationRecycler;
      RecyclerView quotationRecycler = rootView.findViewById(id);
      if (quotationRecycler == null) {
        break missingId;
      }

      id = R.id.quotationSwiperefresh;
      SwipeRefreshLayout quotationSwiperefresh = rootView.findViewById(id);
      if (quotationSwiperefresh == null) {
        break missingId;
      }

      id = R.id.quotationToolbar;
      Toolbar quotationToolbar = rootView.findViewById(id);
      if (quotationToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the bound root is not a RelativeLayout, even
      // though all six children were found.
      return new FragmentQuotationsBinding((RelativeLayout) rootView, notFoundImage, notFoundText,
          quotationNoResult, quotationRecycler, quotationSwiperefresh, quotationToolbar);
    }
    // getResourceName gives the ID's full name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
