/*
 * Binds the card_executives layout to typed fields, including a Switch and an ImageView alongside
 * text and card views. inflate builds the view tree and passes its root to bind, which resolves
 * seven children by id, stopping at the first that is missing, and builds an instance only when
 * all are present. The instance keeps the references for the life of that tree; the root itself is
 * reachable only through getRoot.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardExecutivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView executiveCardContainer;

  @NonNull
  public final TextView executiveMail;

  @NonNull
  public final TextView executiveName;

  @NonNull
  public final CardView loadingExecutiveContainer;

  @NonNull
  public final TextView loadingExecutiveName;

  @NonNull
  public final Switch primaryExecutiveSwitch;

  @NonNull
  public final ImageView principalFlag;

  private CardExecutivesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView executiveCardContainer, @NonNull TextView executiveMail,
      @NonNull TextView executiveName, @NonNull CardView loadingExecutiveContainer,
      @NonNull TextView loadingExecutiveName, @NonNull Switch primaryExecutiveSwitch,
      @NonNull ImageView principalFlag) {
    this.rootView = rootView;
    this.executiveCardContainer = executiveCardContainer;
    this.executiveMail = executiveMail;
    this.executiveName = executiveName;
    this.loadingExecutiveContainer = loadingExecutiveContainer;
    this.loadingExecutiveName = loadingExecutiveName;
    this.primaryExecutiveSwitch = primaryExecutiveSwitch;
    this.principalFlag = principalFlag;
  }

  /**
   * Returns the root cast in bind, never null, typed as RelativeLayout to spare callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExecutivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExecutivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout params to the
    // root while returning the root itself, so bind receives the card rather than the container.
    View root = inflater.inflate(R.layout.card_executives, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExecutivesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order; with both executiveMail and principalFlag missing, the
      // checks break at executiveMail and that is the id reported.
      id = R.id.executiveCardContainer;
      CardView executiveCardContainer = rootView.findViewById(id);
      if (executiveCardContainer == null) {
        break missingId;
      }

      id = R.id.executiveMail;
      TextView executiveMail = rootView.findViewById(id);
      if (executiveMail == null) {
        break missingId;
      }

      id = R.id.executiveName;
      TextView executiveName = rootView.findViewById(id);
      if (executiveName == null) {
        break missingId;
      }

      id = R.id.loadingExecutiveContainer;
      CardView loadingExecutiveContainer = rootView.findViewById(id);
      if (loadingExecutiveContainer == null) {
        break missingId;
      }

      id = R.id.loadingExecutiveName;
      TextView loadingExecutiveName = rootView.findViewById(id);
      if (loadingExecutiveName == null) {
        break missingId;
      }

      id = R.id.primaryExecutiveSwitch;
      Switch primaryExecutiveSwitch = rootView.findViewById(id);
      if (primaryExecutiveSwitch == null) {
        break missingId;
      }

      id = R.id.principalFlag;
      ImageView principalFlag = rootView.findViewById(id);
      if (principalFlag == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, matching the @NonNull fields; only the
      // RelativeLayout cast of the root can still fail.
      return new CardExecutivesBinding((RelativeLayout) rootView, executiveCardContainer,
          executiveMail, executiveName, loadingExecutiveContainer, loadingExecutiveName,
          primaryExecutiveSwitch, principalFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
