/*
 * Binds the assign-executive card layout: a content card with name, mail and a selected-state
 * image, and a loading card with its own name text, under a RelativeLayout root. inflate builds
 * the tree and defers to bind, which looks up six required children in order and returns an
 * immutable holder or throws a NullPointerException naming the first absent id. Both cards are
 * bound together, and nothing here toggles which one is visible or whether executiveSelected
 * shows.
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

public final class CardAssignExecutiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView executiveAssignCardContainer;

  @NonNull
  public final TextView executiveAssignMail;

  @NonNull
  public final TextView executiveAssignName;

  /**
   * executiveSelected is an ImageView whose state this class never reads or sets; the field only
   * gives callers direct access.
   */
  @NonNull
  public final ImageView executiveSelected;

  @NonNull
  public final CardView loadingExecutiveAssignContainer;

  @NonNull
  public final TextView loadingExecutiveName;

  /**
   * Private, so every instance comes from bind; each field is therefore non-null and, being final,
   * never reassigned.
   */
  private CardAssignExecutiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView executiveAssignCardContainer, @NonNull TextView executiveAssignMail,
      @NonNull TextView executiveAssignName, @NonNull ImageView executiveSelected,
      @NonNull CardView loadingExecutiveAssignContainer, @NonNull TextView loadingExecutiveName) {
    this.rootView = rootView;
    this.executiveAssignCardContainer = executiveAssignCardContainer;
    this.executiveAssignMail = executiveAssignMail;
    this.executiveAssignName = executiveAssignName;
    this.executiveSelected = executiveSelected;
    this.loadingExecutiveAssignContainer = loadingExecutiveAssignContainer;
    this.loadingExecutiveName = loadingExecutiveName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAssignExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout params declared on the root in XML are
    // not applied until a parent supplies new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAssignExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_assign_executive, parent, false);
    // Attaching here rather than through the inflater keeps the returned root as the inflated view
    // itself; with attach true the inflater would return the parent instead, and bind would search
    // the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAssignExecutiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView executiveAssignCardContainer = rootView.findViewById(R.id.executiveAssignCardContainer);
      if (executiveAssignCardContainer == null) {
        id = R.id.executiveAssignCardContainer;
        break missingId;
      }

      TextView executiveAssignMail = rootView.findViewById(R.id.executiveAssignMail);
      if (executiveAssignMail == null) {
        id = R.id.executiveAssignMail;
        break missingId;
      }

      TextView executiveAssignName = rootView.findViewById(R.id.executiveAssignName);
      if (executiveAssignName == null) {
        id = R.id.executiveAssignName;
        break missingId;
      }

      ImageView executiveSelected = rootView.findViewById(R.id.executiveSelected);
      if (executiveSelected == null) {
        id = R.id.executiveSelected;
        break missingId;
      }

      // Loading views are checked last, so a layout missing both executiveAssignName and
      // loadingExecutiveName reports executiveAssignName.
      CardView loadingExecutiveAssignContainer = rootView.findViewById(R.id.loadingExecutiveAssignContainer);
      if (loadingExecutiveAssignContainer == null) {
        id = R.id.loadingExecutiveAssignContainer;
        break missingId;
      }

      TextView loadingExecutiveName = rootView.findViewById(R.id.loadingExecutiveName);
      if (loadingExecutiveName == null) {
        id = R.id.loadingExecutiveName;
        break missingId;
      }

      return new CardAssignExecutiveBinding((RelativeLayout) rootView,
          executiveAssignCardContainer, executiveAssignMail, executiveAssignName, executiveSelected,
          loadingExecutiveAssignContainer, loadingExecutiveName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
