/*
 * Binds the views of the fragment_executives layout to typed, final public fields. inflate
 * inflates the layout and passes the root to bind, which returns an instance only after finding
 * nine views by ID. The tenth field, executiveContainer, is the root itself rather than the result
 * of a lookup. The root must be a RelativeLayout, and getRoot returns that same object.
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

public final class FragmentExecutivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the root into this field instead of looking it
   * up by ID.
   */
  @NonNull
  public final RelativeLayout executiveContainer;

  @NonNull
  public final RelativeLayout executiveNoResult;

  @NonNull
  public final RecyclerView executiveRecycler;

  @NonNull
  public final CardView executiveSearchBox;

  @NonNull
  public final EditText executiveSearchEdit;

  @NonNull
  public final SwipeRefreshLayout executiveSwiperefresh;

  @NonNull
  public final Toolbar executiveToolbar;

  /**
   * The view with ID executivesFab; note the plural in the ID, unlike the executive prefix on the
   * other IDs.
   */
  @NonNull
  public final FloatingActionButton executivesFab;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  private FragmentExecutivesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout executiveContainer, @NonNull RelativeLayout executiveNoResult,
      @NonNull RecyclerView executiveRecycler, @NonNull CardView executiveSearchBox,
      @NonNull EditText executiveSearchEdit, @NonNull SwipeRefreshLayout executiveSwiperefresh,
      @NonNull Toolbar executiveToolbar, @NonNull FloatingActionButton executivesFab,
      @NonNull LottieAnimationView notFoundImage, @NonNull TextView notFoundText) {
    this.rootView = rootView;
    this.executiveContainer = executiveContainer;
    this.executiveNoResult = executiveNoResult;
    this.executiveRecycler = executiveRecycler;
    this.executiveSearchBox = executiveSearchBox;
    this.executiveSearchEdit = executiveSearchEdit;
    this.executiveSwiperefresh = executiveSwiperefresh;
    this.executiveToolbar = executiveToolbar;
    this.executivesFab = executivesFab;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout parameters and no attachment.
   */
  @NonNull
  public static FragmentExecutivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The root
   * is added before bind runs, so a missing view still leaves it attached.
   */
  @NonNull
  public static FragmentExecutivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_executives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: the cast at the top of the block runs before any lookup, so
   * another root type fails at once with ClassCastException.
   */
  @NonNull
  public static FragmentExecutivesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because the first field comes from the cast and not from findViewById, executiveContainer
    // can never be the ID reported as missing.
    missingId: {
      RelativeLayout executiveContainer = (RelativeLayout) rootView;

      // The lookups run in this order. If both executiveNoResult and notFoundText were absent,
      // only executiveNoResult would be named, because the first break ends the search.
      id = R.id.executiveNoResult;
      RelativeLayout executiveNoResult = rootView.findViewById(id);
      if (executiveNoResult == null) {
        break missingId;
      }

      id = R.id.executiveRecycler;
      RecyclerView executiveRecycler = rootView.findViewById(id);
      if (executiveRecycler == null) {
        break missingId;
      }

      id = R.id.executiveSearchBox;
      CardView executiveSearchBox = rootView.findViewById(id);
      if (executiveSearchBox == null) {
        break missingId;
      }

      id = R.id.executiveSearchEdit;
      EditText executiveSearchEdit = rootView.findViewById(id);
      if (executiveSearchEdit == null) {
        break missingId;
      }

      id = R.id.executiveSwiperefresh;
      SwipeRefreshLayout executiveSwiperefresh = rootView.findViewById(id);
      if (executiveSwiperefresh == null) {
        break missingId;
      }

      id = R.id.executiveToolbar;
      Toolbar executiveToolbar = rootView.findViewById(id);
      if (executiveToolbar == null) {
        break missingId;
      }

      id = R.id.executivesFab;
      FloatingActionButton executivesFab = rootView.findViewById(id);
      if (executivesFab == null) {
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

      // rootView fills both the root parameter and executiveContainer here, so getRoot() and
      // executiveContainer return the same view.
      return new FragmentExecutivesBinding((RelativeLayout) rootView, executiveContainer,
          executiveNoResult, executiveRecycler, executiveSearchBox, executiveSearchEdit,
          executiveSwiperefresh, executiveToolbar, executivesFab, notFoundImage, notFoundText);
    }
    // The name has the form package:id/entry, for example ending in id/notFoundImage when that
    // view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
