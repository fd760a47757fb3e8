/*
 * Binds the user profile layout: a loading overlay FrameLayout, four TextInputEditText fields, a
 * label and an image view, all under a RelativeLayout root. inflate creates the tree and defers to
 * bind, which checks the seven children in a fixed order. bind either returns a holder with every
 * field set or throws a NullPointerException naming the first absent id. The holder stores
 * references only; reading or writing field text and showing the overlay are done through the
 * public fields.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout loadingScreen;

  @NonNull
  public final TextInputEditText upEmail;

  @NonNull
  public final TextView upImageLabel;

  @NonNull
  public final TextInputEditText upLastName;

  @NonNull
  public final TextInputEditText upName;

  @NonNull
  public final TextInputEditText upRole;

  @NonNull
  public final ImageView upUserImg;

  /**
   * All seven children and the root arrive already checked for null; the constructor only stores
   * them.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadingScreen, @NonNull TextInputEditText upEmail,
      @NonNull TextView upImageLabel, @NonNull TextInputEditText upLastName,
      @NonNull TextInputEditText upName, @NonNull TextInputEditText upRole,
      @NonNull ImageView upUserImg) {
    this.rootView = rootView;
    this.loadingScreen = loadingScreen;
    this.upEmail = upEmail;
    this.upImageLabel = upImageLabel;
    this.upLastName = upLastName;
    this.upName = upName;
    this.upRole = upRole;
    this.upUserImg = upUserImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; if attachToParent is true with a
    // null parent, addView throws a NullPointerException before bind is reached.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id the error names: with both loadingScreen and upEmail
      // absent, the message cites loadingScreen.
      FrameLayout loadingScreen = rootView.findViewById(R.id.loadingScreen);
      if (loadingScreen == null) {
        id = R.id.loadingScreen;
        break missingId;
      }

      TextInputEditText upEmail = rootView.findViewById(R.id.upEmail);
      if (upEmail == null) {
        id = R.id.upEmail;
        break missingId;
      }

      TextView upImageLabel = rootView.findViewById(R.id.upImageLabel);
      if (upImageLabel == null) {
        id = R.id.upImageLabel;
        break missingId;
      }

      TextInputEditText upLastName = rootView.findViewById(R.id.upLastName);
      if (upLastName == null) {
        id = R.id.upLastName;
        break missingId;
      }

      TextInputEditText upName = rootView.findViewById(R.id.upName);
      if (upName == null) {
        id = R.id.upName;
        break missingId;
      }

      TextInputEditText upRole = rootView.findViewById(R.id.upRole);
      if (upRole == null) {
        id = R.id.upRole;
        break missingId;
      }

      ImageView upUserImg = rootView.findViewById(R.id.upUserImg);
      if (upUserImg == null) {
        id = R.id.upUserImg;
        break missingId;
      }

      // Types are enforced at each assignment above, since findViewById is generic; a view of the
      // wrong class throws ClassCastException there, not in this constructor call.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, loadingScreen, upEmail,
          upImageLabel, upLastName, upName, upRole, upUserImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
