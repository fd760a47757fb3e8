/*
 * Holds direct references to the views of the activity_main login layout, so callers can reach
 * them without repeated lookups. Callers either use an inflate overload, which builds the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up each
 * required child by ID in a fixed order. It throws a NullPointerException naming the first ID it
 * cannot find; otherwise it passes every view to the private constructor, and the resulting final
 * fields never change.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and also stored as loginDeepBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView freeTrial;

  @NonNull
  public final Button loginButton;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout loginDeepBackground;

  @NonNull
  public final RelativeLayout loginGeneralContainer;

  @NonNull
  public final TextView loginHeader;

  @NonNull
  public final RelativeLayout loginHeaderContainer;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final TextInputEditText loginUsername;

  @NonNull
  public final TextView passwordRecover;

  @NonNull
  public final ProgressBar progressCircle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull RelativeLayout buttonContainer, @NonNull CardView cardContainer,
      @NonNull View divider, @NonNull TextView freeTrial, @NonNull Button loginButton,
      @NonNull RelativeLayout loginDeepBackground, @NonNull RelativeLayout loginGeneralContainer,
      @NonNull TextView loginHeader, @NonNull RelativeLayout loginHeaderContainer,
      @NonNull TextInputEditText loginPassword, @NonNull TextInputLayout loginPasswordLayout,
      @NonNull TextInputEditText loginUsername, @NonNull TextView passwordRecover,
      @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.buttonContainer = buttonContainer;
    this.cardContainer = cardContainer;
    this.divider = divider;
    this.freeTrial = freeTrial;
    this.loginButton = loginButton;
    this.loginDeepBackground = loginDeepBackground;
    this.loginGeneralContainer = loginGeneralContainer;
    this.loginHeader = loginHeader;
    this.loginHeaderContainer = loginHeaderContainer;
    this.loginPassword = loginPassword;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginUsername = loginUsername;
    this.passwordRecover = passwordRecover;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the layout_*
    // attributes on the root element of activity_main are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done here instead, so a null parent with attachToParent true fails on addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after a break, id still identifies the
    // view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error;
    // the checks run top to bottom, so only the first missing view is reported.
    missingId: {
      id = R.id.backgroundImage;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the hierarchy.
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeTrial;
      TextView freeTrial = rootView.findViewById(id);
      if (freeTrial == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so no missing-ID check applies; the cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout loginDeepBackground = (RelativeLayout) rootView;

      id = R.id.loginGeneralContainer;
      RelativeLayout loginGeneralContainer = rootView.findViewById(id);
      if (loginGeneralContainer == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      TextView loginHeader = rootView.findViewById(id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.loginHeaderContainer;
      RelativeLayout loginHeaderContainer = rootView.findViewById(id);
      if (loginHeaderContainer == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      TextInputEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginPasswordLayout;
      TextInputLayout loginPasswordLayout = rootView.findViewById(id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.loginUsername;
      TextInputEditText loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.passwordRecover;
      TextView passwordRecover = rootView.findViewById(id);
      if (passwordRecover == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ProgressBar progressCircle = rootView.findViewById(id);
      if (progressCircle == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, backgroundImage, buttonContainer,
          cardContainer, divider, freeTrial, loginButton, loginDeepBackground, loginGeneralContainer,
          loginHeader, loginHeaderContainer, loginPassword, loginPasswordLayout, loginUsername,
          passwordRecover, progressCircle);
    }
    // For example, if loginHeader is absent, id is R.id.loginHeader here, and getResourceName
    // returns its full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
