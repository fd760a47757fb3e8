/*
 * Binds the card_comment layout to typed fields: inflate builds the view tree from the layout
 * resource and passes its root to bind, which fetches ten child views by id in a fixed order and
 * only builds an instance when every one is found. The fields are final, so an instance reflects
 * one inflated tree and never switches to another; the root is kept private and exposed through
 * getRoot.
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

public final class CardCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final CardView commentCardContainer;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentNameLoading;

  @NonNull
  public final TextView commentSource;

  @NonNull
  public final CardView loadingContainer;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout topContainerLoding;

  private CardCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull TextView commentBody,
      @NonNull CardView commentCardContainer, @NonNull TextView commentDate,
      @NonNull TextView commentName, @NonNull TextView commentNameLoading,
      @NonNull TextView commentSource, @NonNull CardView loadingContainer,
      @NonNull RelativeLayout topContainer, @NonNull RelativeLayout topContainerLoding) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.commentBody = commentBody;
    this.commentCardContainer = commentCardContainer;
    this.commentDate = commentDate;
    this.commentName = commentName;
    this.commentNameLoading = commentNameLoading;
    this.commentSource = commentSource;
    this.loadingContainer = loadingContainer;
    this.topContainer = topContainer;
    this.topContainerLoding = topContainerLoding;
  }

  /**
   * Returns the same RelativeLayout passed to bind, typed narrower than View so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; callers place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout params but
    // returns the root rather than the parent, which bind needs; attaching is then done separately
    // by addView.
    View root = inflater.inflate(R.layout.card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each id may sit at any depth;
      // lookups stop at the first null, so if several views are missing only the first in this
      // order, starting with bottomContainer, is reported.
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.commentBody;
      TextView commentBody = rootView.findViewById(id);
      if (commentBody == null) {
        break missingId;
      }

      id = R.id.commentCardContainer;
      CardView commentCardContainer = rootView.findViewById(id);
      if (commentCardContainer == null) {
        break missingId;
      }

      id = R.id.commentDate;
      TextView commentDate = rootView.findViewById(id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentName;
      TextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.commentNameLoading;
      TextView commentNameLoading = rootView.findViewById(id);
      if (commentNameLoading == null) {
        break missingId;
      }

      id = R.id.commentSource;
      TextView commentSource = rootView.findViewById(id);
      if (commentSource == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      CardView loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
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

      // The cast assumes the layout's root element is a RelativeLayout; any other root fails here
      // with ClassCastException after all ten lookups succeed.
      return new CardCommentBinding((RelativeLayout) rootView, bottomContainer, commentBody,
          commentCardContainer, commentDate, commentName, commentNameLoading, commentSource,
          loadingContainer, topContainer, topContainerLoding);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/commentDate when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
