/*
 * Gives typed access to the four required views of the fragment_assign_executives layout: a
 * RecyclerView, its SwipeRefreshLayout, a toolbar and a floating action button. inflate builds the
 * tree from that layout and passes the root to bind. bind looks up each id in turn and either
 * builds the binding or throws on the first missing view. The root must be a RelativeLayout,
 * because bind casts it to that type when it creates the binding.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAssignExecutivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView assignExecutiveRecycler;

  @NonNull
  public final SwipeRefreshLayout assignExecutiveSwiperefresh;

  @NonNull
  public final Toolbar assignExecutiveToolbar;

  @NonNull
  public final FloatingActionButton assignExecutivesFab;

  private FragmentAssignExecutivesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView assignExecutiveRecycler,
      @NonNull SwipeRefreshLayout assignExecutiveSwiperefresh,
      @NonNull Toolbar assignExecutiveToolbar, @NonNull FloatingActionButton assignExecutivesFab) {
    this.rootView = rootView;
    this.assignExecutiveRecycler = assignExecutiveRecycler;
    this.assignExecutiveSwiperefresh = assignExecutiveSwiperefresh;
    this.assignExecutiveToolbar = assignExecutiveToolbar;
    this.assignExecutivesFab = assignExecutivesFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignExecutivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignExecutivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false derives LayoutParams from the parent but leaves
    // adding the view to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_assign_executives, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignExecutivesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its view id left in id.
    int id;
    // The lookups run in the order recycler, swipe refresh, toolbar, button, and the first one not
    // found decides which id is reported.
    missingId: {
      id = R.id.assignExecutiveRecycler;
      RecyclerView assignExecutiveRecycler = rootView.findViewById(id);
      if (assignExecutiveRecycler == null) {
        break missingId;
      }

      id = R.id.assignExecutiveSwiperefresh;
      SwipeRefreshLayout assignExecutiveSwiperefresh = rootView.findViewById(id);
      if (assignExecutiveSwiperefresh == null) {
        break missingId;
      }

      id = R.id.assignExecutiveToolbar;
      Toolbar assignExecutiveToolbar = rootView.findViewById(id);
      if (assignExecutiveToolbar == null) {
        break missingId;
      }

      id = R.id.assignExecutivesFab;
      FloatingActionButton assignExecutivesFab = rootView.findViewById(id);
      if (assignExecutivesFab == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout but has every id fails here with ClassCastException.
      return new FragmentAssignExecutivesBinding((RelativeLayout) rootView,
          assignExecutiveRecycler, assignExecutiveSwiperefresh, assignExecutiveToolbar,
          assignExecutivesFab);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
