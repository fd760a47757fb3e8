/*
 * Binds the activity_legal layout to three buttons, a toolbar and the root, which also serves as
 * legalDeepContainer. inflate creates the layout and hands its root to bind. bind checks four IDs
 * in order and returns a filled instance only when every one is found; otherwise it throws with
 * the missing view's resource name. The root must be a RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aboutPrivacyButton;

  @NonNull
  public final Button aboutTermsButton;

  @NonNull
  public final Button aboutThirdPartyButton;

  /**
   * bind sets this field to the root view itself, so it and getRoot are the same object.
   */
  @NonNull
  public final RelativeLayout legalDeepContainer;

  @NonNull
  public final Toolbar legalToolbar;

  private ActivityLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button aboutPrivacyButton, @NonNull Button aboutTermsButton,
      @NonNull Button aboutThirdPartyButton, @NonNull RelativeLayout legalDeepContainer,
      @NonNull Toolbar legalToolbar) {
    this.rootView = rootView;
    this.aboutPrivacyButton = aboutPrivacyButton;
    this.aboutTermsButton = aboutTermsButton;
    this.aboutThirdPartyButton = aboutThirdPartyButton;
    this.legalDeepContainer = legalDeepContainer;
    this.legalToolbar = legalToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.aboutPrivacyButton;
      Button aboutPrivacyButton = rootView.findViewById(id);
      if (aboutPrivacyButton == null) {
        break missingId;
      }

      id = R.id.aboutTermsButton;
      Button aboutTermsButton = rootView.findViewById(id);
      if (aboutTermsButton == null) {
        break missingId;
      }

      id = R.id.aboutThirdPartyButton;
      Button aboutThirdPartyButton = rootView.findViewById(id);
      if (aboutThirdPartyButton == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup or null check; a root that is not a RelativeLayout
      // throws ClassCastException here, after the three buttons were already found.
      RelativeLayout legalDeepContainer = (RelativeLayout) rootView;

      id = R.id.legalToolbar;
      Toolbar legalToolbar = rootView.findViewById(id);
      if (legalToolbar == null) {
        break missingId;
      }

      // This line is reached only when the three buttons and the toolbar were all found.
      return new ActivityLegalBinding((RelativeLayout) rootView, aboutPrivacyButton, aboutTermsButton,
          aboutThirdPartyButton, legalDeepContainer, legalToolbar);
    }
    // For example, if the three buttons resolve but legalToolbar does not, id still holds
    // R.id.legalToolbar, and the message ends with the package name followed by
    // ":id/legalToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
