/*
 * Binds the activity card layout: a content set (container card, day, hour, name, prospect, status
 * and extra-info texts, image card, options and signal images, a plain view) and a parallel
 * loading set (container, button, name, top container, view), all under one RelativeLayout root.
 * inflate builds the tree and bind resolves seventeen required children in declaration order,
 * throwing a NullPointerException that names the first one absent. Both sets are bound at once and
 * no visibility is changed here, so switching between them is up to code using the public fields.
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

public final class CardActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both activityCardContainer and loadingActivityContainer are CardViews and both are required,
   * so the layout must contain the two.
   */
  @NonNull
  public final CardView activityCardContainer;

  @NonNull
  public final TextView activityDay;

  @NonNull
  public final TextView activityExtraInfo;

  @NonNull
  public final TextView activityHour;

  /**
   * activityImage is a CardView, not an ImageView, so image-view calls cannot be made on it
   * directly.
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
   * loadingActivityImage is a Button while activityImage is a CardView, so the two are not
   * interchangeable in code.
   */
  @NonNull
  public final Button loadingActivityImage;

  @NonNull
  public final TextView loadingActivityName;

  @NonNull
  public final RelativeLayout loadingActivityTopContainer;

  /**
   * view and viewLoading are held as plain View, so only View methods such as visibility and
   * background apply without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLoading;

  /**
   * Eighteen parameters in field order; swapping arguments of the same type, such as the many
   * TextViews, would still compile yet bind views to the wrong fields.
   */
  private CardActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView activityCardContainer, @NonNull TextView activityDay,
      @NonNull TextView activityExtraInfo, @NonNull TextView activityHour,
      @NonNull CardView activityImage, @NonNull TextView activityName,
      @NonNull TextView activityProspect, @NonNull TextView activityStatus,
      @NonNull RelativeLayout activityTopContainer, @NonNull ImageView appointmentOptions,
      @NonNull ImageView appointmentSignalBall, @NonNull CardView loadingActivityContainer,
      @NonNull Button loadingActivityImage, @NonNull TextView loadingActivityName,
      @NonNull RelativeLayout loadingActivityTopContainer, @NonNull View view,
      @NonNull View viewLoading) {
    this.rootView = rootView;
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
    this.view = view;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached whenever attachToParent is false, even with a parent given; a
    // caller that adds it itself must not also pass true, or the view would be given a second
    // parent and addView would throw.
    View root = inflater.inflate(R.layout.card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom in field order; a layout missing, say, activityHour and view
      // reports only activityHour, and fixing one miss may reveal the next.
      CardView activityCardContainer = rootView.findViewById(R.id.activityCardContainer);
      if (activityCardContainer == null) {
        id = R.id.activityCardContainer;
        break missingId;
      }

      TextView activityDay = rootView.findViewById(R.id.activityDay);
      if (activityDay == null) {
        id = R.id.activityDay;
        break missingId;
      }

      TextView activityExtraInfo = rootView.findViewById(R.id.activityExtraInfo);
      if (activityExtraInfo == null) {
        id = R.id.activityExtraInfo;
        break missingId;
      }

      TextView activityHour = rootView.findViewById(R.id.activityHour);
      if (activityHour == null) {
        id = R.id.activityHour;
        break missingId;
      }

      CardView activityImage = rootView.findViewById(R.id.activityImage);
      if (activityImage == null) {
        id = R.id.activityImage;
        break missingId;
      }

      TextView activityName = rootView.findViewById(R.id.activityName);
      if (activityName == null) {
        id = R.id.activityName;
        break missingId;
      }

      TextView activityProspect = rootView.findViewById(R.id.activityProspect);
      if (activityProspect == null) {
        id = R.id.activityProspect;
        break missingId;
      }

      TextView activityStatus = rootView.findViewById(R.id.activityStatus);
      if (activityStatus == null) {
        id = R.id.activityStatus;
        break missingId;
      }

      RelativeLayout activityTopContainer = rootView.findViewById(R.id.activityTopContainer);
      if (activityTopContainer == null) {
        id = R.id.activityTopContainer;
        break missingId;
      }

      ImageView appointmentOptions = rootView.findViewById(R.id.appointmentOptions);
      if (appointmentOptions == null) {
        id = R.id.appointmentOptions;
        break missingId;
      }

      ImageView appointmentSignalBall = rootView.findViewById(R.id.appointmentSignalBall);
      if (appointmentSignalBall == null) {
        id = R.id.appointmentSignalBall;
        break missingId;
      }

      // The loading set is checked only after all content views exist, so its absence is reported
      // only once the content set is complete.
      CardView loadingActivityContainer = rootView.findViewById(R.id.loadingActivityContainer);
      if (loadingActivityContainer == null) {
        id = R.id.loadingActivityContainer;
        break missingId;
      }

      Button loadingActivityImage = rootView.findViewById(R.id.loadingActivityImage);
      if (loadingActivityImage == null) {
        id = R.id.loadingActivityImage;
        break missingId;
      }

      TextView loadingActivityName = rootView.findViewById(R.id.loadingActivityName);
      if (loadingActivityName == null) {
        id = R.id.loadingActivityName;
        break missingId;
      }

      RelativeLayout loadingActivityTopContainer = rootView.findViewById(R.id.loadingActivityTopContainer);
      if (loadingActivityTopContainer == null) {
        id = R.id.loadingActivityTopContainer;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      View viewLoading = rootView.findViewById(R.id.viewLoading);
      if (viewLoading == null) {
        id = R.id.viewLoading;
        break missingId;
      }

      // The root cast runs only after all seventeen lookups pass; a root that is not a
      // RelativeLayout throws ClassCastException here, after the child checks.
      return new CardActivityBinding((RelativeLayout) rootView, activityCardContainer, activityDay,
          activityExtraInfo, activityHour, activityImage, activityName, activityProspect,
          activityStatus, activityTopContainer, appointmentOptions, appointmentSignalBall,
          loadingActivityContainer, loadingActivityImage, loadingActivityName,
          loadingActivityTopContainer, view, viewLoading);
    }
    // Reached only by break; id holds the last assigned value, which is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
