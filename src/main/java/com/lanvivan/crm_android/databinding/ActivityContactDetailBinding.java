/*
 * Binds the activity_contact_detail layout to typed fields: header and subheader text views, four
 * input fields each with its surrounding input layout, a floating button, a toolbar and the root.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds each required
 * view by ID and builds the object only when all are present; otherwise it throws. The root
 * doubles as contactDetailDeepBackground, so it must be a RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * getRoot returns this root, which is the same object as contactDetailDeepBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText contactDetailCelphone;

  @NonNull
  public final TextInputLayout contactDetailCelphoneLay;

  /**
   * bind fills this field by casting the root, not by an ID lookup, so it cannot be missing, only
   * of the wrong type.
   */
  @NonNull
  public final RelativeLayout contactDetailDeepBackground;

  @NonNull
  public final FloatingActionButton contactDetailFab;

  @NonNull
  public final TextView contactDetailHeader;

  @NonNull
  public final TextInputEditText contactDetailMail;

  @NonNull
  public final TextInputLayout contactDetailMailLay;

  @NonNull
  public final TextInputEditText contactDetailPhone;

  @NonNull
  public final TextInputLayout contactDetailPhoneLay;

  @NonNull
  public final TextView contactDetailSubheader;

  @NonNull
  public final Toolbar contactDetailToolbar;

  @NonNull
  public final TextInputEditText contactDetailWhatsApp;

  @NonNull
  public final TextInputLayout contactDetailWhatsAppLay;

  /**
   * The constructor is private; bind is the only caller, and it passes only views it has already
   * checked.
   */
  private ActivityContactDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText contactDetailCelphone,
      @NonNull TextInputLayout contactDetailCelphoneLay,
      @NonNull RelativeLayout contactDetailDeepBackground,
      @NonNull FloatingActionButton contactDetailFab, @NonNull TextView contactDetailHeader,
      @NonNull TextInputEditText contactDetailMail, @NonNull TextInputLayout contactDetailMailLay,
      @NonNull TextInputEditText contactDetailPhone,
      @NonNull TextInputLayout contactDetailPhoneLay, @NonNull TextView contactDetailSubheader,
      @NonNull Toolbar contactDetailToolbar, @NonNull TextInputEditText contactDetailWhatsApp,
      @NonNull TextInputLayout contactDetailWhatsAppLay) {
    this.rootView = rootView;
    this.contactDetailCelphone = contactDetailCelphone;
    this.contactDetailCelphoneLay = contactDetailCelphoneLay;
    this.contactDetailDeepBackground = contactDetailDeepBackground;
    this.contactDetailFab = contactDetailFab;
    this.contactDetailHeader = contactDetailHeader;
    this.contactDetailMail = contactDetailMail;
    this.contactDetailMailLay = contactDetailMailLay;
    this.contactDetailPhone = contactDetailPhone;
    this.contactDetailPhoneLay = contactDetailPhoneLay;
    this.contactDetailSubheader = contactDetailSubheader;
    this.contactDetailToolbar = contactDetailToolbar;
    this.contactDetailWhatsApp = contactDetailWhatsApp;
    this.contactDetailWhatsAppLay = contactDetailWhatsAppLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root and not the parent; attaching, if
    // asked for, is done on the next line.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any root holding these IDs among itself and its descendants; a root that is not a
   * RelativeLayout fails at the casts below.
   */
  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out of this block leaves the first missing view's
    // ID in id for the message below.
    missingId: {
      id = R.id.contactDetailCelphone;
      TextInputEditText contactDetailCelphone = rootView.findViewById(id);
      if (contactDetailCelphone == null) {
        break missingId;
      }

      id = R.id.contactDetailCelphoneLay;
      TextInputLayout contactDetailCelphoneLay = rootView.findViewById(id);
      if (contactDetailCelphoneLay == null) {
        break missingId;
      }

      RelativeLayout contactDetailDeepBackground = (RelativeLayout) rootView;

      id = R.id.contactDetailFab;
      FloatingActionButton contactDetailFab = rootView.findViewById(id);
      if (contactDetailFab == null) {
        break missingId;
      }

      id = R.id.contactDetailHeader;
      TextView contactDetailHeader = rootView.findViewById(id);
      if (contactDetailHeader == null) {
        break missingId;
      }

      id = R.id.contactDetailMail;
      TextInputEditText contactDetailMail = rootView.findViewById(id);
      if (contactDetailMail == null) {
        break missingId;
      }

      id = R.id.contactDetailMailLay;
      TextInputLayout contactDetailMailLay = rootView.findViewById(id);
      if (contactDetailMailLay == null) {
        break missingId;
      }

      id = R.id.contactDetailPhone;
      TextInputEditText contactDetailPhone = rootView.findViewById(id);
      if (contactDetailPhone == null) {
        break missingId;
      }

      id = R.id.contactDetailPhoneLay;
      TextInputLayout contactDetailPhoneLay = rootView.findViewById(id);
      if (contactDetailPhoneLay == null) {
        break missingId;
      }

      id = R.id.contactDetailSubheader;
      TextView contactDetailSubheader = rootView.findViewById(id);
      if (contactDetailSubheader == null) {
        break missingId;
      }

      id = R.id.contactDetailToolbar;
      Toolbar contactDetailToolbar = rootView.findViewById(id);
      if (contactDetailToolbar == null) {
        break missingId;
      }

      id = R.id.contactDetailWhatsApp;
      TextInputEditText contactDetailWhatsApp = rootView.findViewById(id);
      if (contactDetailWhatsApp == null) {
        break missingId;
      }

      id = R.id.contactDetailWhatsAppLay;
      TextInputLayout contactDetailWhatsAppLay = rootView.findViewById(id);
      if (contactDetailWhatsAppLay == null) {
        break missingId;
      }

      // This line is reached only after all twelve ID lookups succeed.
      return new ActivityContactDetailBinding((RelativeLayout) rootView, contactDetailCelphone,
          contactDetailCelphoneLay, contactDetailDeepBackground, contactDetailFab,
          contactDetailHeader, contactDetailMail, contactDetailMailLay, contactDetailPhone,
          contactDetailPhoneLay, contactDetailSubheader, contactDetailToolbar, contactDetailWhatsApp,
          contactDetailWhatsAppLay);
    }
    // For example, if contactDetailCelphone is found but contactDetailCelphoneLay is not, id still
    // holds R.id.contactDetailCelphoneLay, and the message ends with the package name followed by
    // ":id/contactDetailCelphoneLay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
