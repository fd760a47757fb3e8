/*
 * Binds the card_pda_appointment layout to typed fields covering two groups of views, one set
 * named for the activity or appointment and one named loading, plus two plain View fields. inflate
 * builds the tree and passes its root to bind, which resolves eighteen children by id in
 * declaration order and builds an instance only when every lookup succeeds; otherwise it throws
 * naming the first missing id. The references are final, so one instance always points at the
 * views of a single inflated tree, and callers reach the root through getRoot.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardPdaAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accAddIcon;

  @NonNull
  public final CardView activityCardContainer;

  @NonNull
  public final TextView activityDay;

  @NonNull
  public final TextView activityExtraInfo;

  @NonNull
  public final TextView activityHour;

  /**
   * activityImage is a CardView, not an ImageView, so image-specific calls are not available on
   * this field.
   */
  @NonNull
  public final CardView activityImage;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView activityProspect;

  @NonNull
  public final TextView activityStatus;

  @NonNull
  public final RelativeLayout activityTopContainer;

  @NonNull
  public final ImageView appointmentOptions;

  @NonNull
  public final ImageView appointmentSignalBall;

  @NonNull
  public final CardView loadingActivityContainer;

  /**
   * Typed as a Button, so it carries Button's click and text API rather than an image API.
   */
  @NonNull
  public final Button loadingActivityImage;

  @NonNull
  public final TextView loadingActivityName;

  @NonNull
  public final RelativeLayout loadingActivityTopContainer;

  /**
   * Typed as plain View, so only base View methods are available without a cast; the layout
   * element may be any View subclass.
   */
  @NonNull
  public final View pdaAppointmentSeparator;

  @NonNull
  public final View viewLoading;

  /**
   * The parameter order matches the order bind resolves the views in, and the call in bind passes
   * them positionally, so adding a view means changing both together.
   */
  private CardPdaAppointmentBinding(@NonNull RelativeLayout rootView, @NonNull Button accAddIcon,
      @NonNull CardView activityCardContainer, @NonNull TextView activityDay,
      @NonNull TextView activityExtraInfo, @NonNull TextView activityHour,
      @NonNull CardView activityImage, @NonNull TextView activityName,
      @NonNull TextView activityProspect, @NonNull TextView activityStatus,
      @NonNull RelativeLayout activityTopContainer, @NonNull ImageView appointmentOptions,
      @NonNull ImageView appointmentSignalBall, @NonNull CardView loadingActivityContainer,
      @NonNull Button loadingActivityImage, @NonNull TextView loadingActivityName,
      @NonNull RelativeLayout loadingActivityTopContainer,
      @NonNull View pdaAppointmentSeparator, @NonNull View viewLoading) {
    this.rootView = rootView;
    this.accAddIcon = accAddIcon;
    this.activityCardContainer = activityCardContainer;
    this.activityDay = activityDay;
    this.activityExtraInfo = activityExtraInfo;
    this.activityHour = activityHour;
    this.activityImage = activityImage;
    this.activityName = activityName;
    this.activityProspect = activityProspect;
    this.activityStatus = activityStatus;
    this.activityTopContainer = activityTopContainer;
    this.appointmentOptions = appointmentOptions;
    this.appointmentSignalBall = appointmentSignalBall;
    this.loadingActivityContainer = loadingActivityContainer;
    this.loadingActivityImage = loadingActivityImage;
    this.loadingActivityName = loadingActivityName;
    this.loadingActivityTopContainer = loadingActivityTopContainer;
    this.pdaAppointmentSeparator = pdaAppointmentSeparator;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPdaAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPdaAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout params while
    // the call returns the root itself rather than the parent, which is what bind must receive;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.card_pda_appointment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPdaAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before calling findViewById, so at the break id is exactly the
      // view that was not found; with eighteen checks, a layout missing only viewLoading passes
      // seventeen lookups and reports viewLoading.
      id = R.id.accAddIcon;
      Button accAddIcon = rootView.findViewById(id);
      if (accAddIcon == null) {
        break missingId;
      }

      id = R.id.activityCardContainer;
      CardView activityCardContainer = rootView.findViewById(id);
      if (activityCardContainer == null) {
        break missingId;
      }

      id = R.id.activityDay;
      TextView activityDay = rootView.findViewById(id);
      if (activityDay == null) {
        break missingId;
      }

      id = R.id.activityExtraInfo;
      TextView activityExtraInfo = rootView.findViewById(id);
      if (activityExtraInfo == null) {
        break missingId;
      }

      id = R.id.activityHour;
      TextView activityHour = rootView.findViewById(id);
      if (activityHour == null) {
        break missingId;
      }

      id = R.id.activityImage;
      CardView activityImage = rootView.findViewById(id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activityName;
      TextView activityName = rootView.findViewById(id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.activityProspect;
      TextView activityProspect = rootView.findViewById(id);
      if (activityProspect == null) {
        break missingId;
      }

      id = R.id.activityStatus;
      TextView activityStatus = rootView.findViewById(id);
      if (activityStatus == null) {
        break missingId;
      }

      id = R.id.activityTopContainer;
      RelativeLayout activityTopContainer = rootView.findViewById(id);
      if (activityTopContainer == null) {
        break missingId;
      }

      id = R.id.appointmentOptions;
      ImageView appointmentOptions = rootView.findViewById(id);
      if (appointmentOptions == null) {
        break missingId;
      }

      id = R.id.appointmentSignalBall;
      ImageView appointmentSignalBall = rootView.findViewById(id);
      if (appointmentSignalBall == null) {
        break missingId;
      }

      id = R.id.loadingActivityContainer;
      CardView loadingActivityContainer = rootView.findViewById(id);
      if (loadingActivityContainer == null) {
        break missingId;
      }

      id = R.id.loadingActivityImage;
      Button loadingActivityImage = rootView.findViewById(id);
      if (loadingActivityImage == null) {
        break missingId;
      }

      id = R.id.loadingActivityName;
      TextView loadingActivityName = rootView.findViewById(id);
      if (loadingActivityName == null) {
        break missingId;
      }

      id = R.id.loadingActivityTopContainer;
      RelativeLayout loadingActivityTopContainer = rootView.findViewById(id);
      if (loadingActivityTopContainer == null) {
        break missingId;
      }

      // Looked up as View, so any element type with this id satisfies the check; only absence
      // fails.
      id = R.id.pdaAppointmentSeparator;
      View pdaAppointmentSeparator = rootView.findViewById(id);
      if (pdaAppointmentSeparator == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // Both the root cast and the eighteen arguments must line up with the constructor; the root
      // must be a RelativeLayout or this line throws ClassCastException.
      return new CardPdaAppointmentBinding((RelativeLayout) rootView, accAddIcon,
          activityCardContainer, activityDay, activityExtraInfo, activityHour, activityImage,
          activityName, activityProspect, activityStatus, activityTopContainer, appointmentOptions,
          appointmentSignalBall, loadingActivityContainer, loadingActivityImage,
          loadingActivityName, loadingActivityTopContainer, pdaAppointmentSeparator, viewLoading);
    }
    // Resolves the id to its full resource name for the message; the exception type is
    // NullPointerException even though no dereference failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
