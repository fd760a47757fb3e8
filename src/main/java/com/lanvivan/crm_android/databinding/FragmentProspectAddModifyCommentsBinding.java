/*
 * Holds typed references to the views of the prospect comments layout: a list with
 * pull-to-refresh, an action button and an empty-result panel. Either inflate overload inflates
 * R.layout.fragment_prospect_add_modify_comments and hands the root to bind, or callers call bind
 * on an already inflated root. bind finds six views by ID in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentProspectAddModifyCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID inside the root, so it is a separate view from rootView unless the root itself
   * carries this ID.
   */
  @NonNull
  public final RelativeLayout notFoundComments;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final FloatingActionButton prospectCommentsFab;

  @NonNull
  public final RecyclerView prospectCommentsRecycler;

  @NonNull
  public final SwipeRefreshLayout prospectCommentsSwipeRefresh;

  /**
   * Private, so instances exist only after bind has found all six views and every field is
   * non-null.
   */
  private FragmentProspectAddModifyCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notFoundComments, @NonNull LottieAnimationView notFoundImage,
      @NonNull TextView notFoundText, @NonNull FloatingActionButton prospectCommentsFab,
      @NonNull RecyclerView prospectCommentsRecycler,
      @NonNull SwipeRefreshLayout prospectCommentsSwipeRefresh) {
    this.rootView = rootView;
    this.notFoundComments = notFoundComments;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
    this.prospectCommentsFab = prospectCommentsFab;
    this.prospectCommentsRecycler = prospectCommentsRecycler;
    this.prospectCommentsSwipeRefresh = prospectCommentsSwipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProspectAddModifyCommentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProspectAddModifyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_prospect_add_modify_comments, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProspectAddModifyCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still set to the missing view's ID. For example, if
    // prospectCommentsRecycler is absent, the message names that ID.
    missingId: {
      // Order matters for reporting: only the first missing ID in this sequence appears in the
      // exception.
      id = R.id.notFoundComments;
      RelativeLayout notFoundComments = rootView.findViewById(id);
      if (notFoundComments == null) {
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

      id = R.id.prospectCommentsFab;
      FloatingActionButton prospectCommentsFab = rootView.findViewById(id);
      if (prospectCommentsFab == null) {
        break missingId;
      }

      id = R.id.prospectCommentsRecycler;
      RecyclerView prospectCommentsRecycler = rootView.findViewById(id);
      if (prospectCommentsRecycler == null) {
        break missingId;
      }

      id = R.id.prospectCommentsSwipeRefresh;
      SwipeRefreshLayout prospectCommentsSwipeRefresh = rootView.findViewById(id);
      if (prospectCommentsSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a RelativeLayout throws
      // a ClassCastException at this point.
      return new FragmentProspectAddModifyCommentsBinding((RelativeLayout) rootView,
          notFoundComments, notFoundImage, notFoundText, prospectCommentsFab,
          prospectCommentsRecycler, prospectCommentsSwipeRefresh);
    }
    // Reached only via break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
