/*
 * Binds a second prospect detail layout, made mostly of buttons plus two text views, an image, a
 * toolbar and a header container, to typed final fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each child by id, throws on the first
 * one that is absent, and otherwise calls the private constructor. The root must be a
 * RelativeLayout and doubles as prospectDetailDeepBackground, so getRoot and that field return the
 * same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class ActivityProspectDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contacts;

  @NonNull
  public final Button ejecutiveAssign;

  @NonNull
  public final Button email;

  @NonNull
  public final Button interesedProducts;

  @NonNull
  public final RelativeLayout prospectDetailDeepBackground;

  @NonNull
  public final Button prospectDetailEdit;

  @NonNull
  public final RelativeLayout prospectDetailHeaderContainer;

  @NonNull
  public final TextView prospectDetailName;

  @NonNull
  public final TextView prospectDetailStep;

  @NonNull
  public final Toolbar prospectDetalToolbar;

  @NonNull
  public final ImageView prospectImage;

  @NonNull
  public final Button quotation;

  @NonNull
  public final Button scheduleAppointments;

  @NonNull
  public final Button telephone;

  @NonNull
  public final Button whatsapp;

  /**
   * Parameter order must match the call at the end of bind. Nine parameters are Button, so
   * swapping two of them would still compile but would bind buttons to the wrong fields.
   */
  private ActivityProspectDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button contacts, @NonNull Button ejecutiveAssign, @NonNull Button email,
      @NonNull Button interesedProducts, @NonNull RelativeLayout prospectDetailDeepBackground,
      @NonNull Button prospectDetailEdit,
      @NonNull RelativeLayout prospectDetailHeaderContainer, @NonNull TextView prospectDetailName,
      @NonNull TextView prospectDetailStep, @NonNull Toolbar prospectDetalToolbar,
      @NonNull ImageView prospectImage, @NonNull Button quotation,
      @NonNull Button scheduleAppointments, @NonNull Button telephone, @NonNull Button whatsapp) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.ejecutiveAssign = ejecutiveAssign;
    this.email = email;
    this.interesedProducts = interesedProducts;
    this.prospectDetailDeepBackground = prospectDetailDeepBackground;
    this.prospectDetailEdit = prospectDetailEdit;
    this.prospectDetailHeaderContainer = prospectDetailHeaderContainer;
    this.prospectDetailName = prospectDetailName;
    this.prospectDetailStep = prospectDetailStep;
    this.prospectDetalToolbar = prospectDetalToolbar;
    this.prospectImage = prospectImage;
    this.quotation = quotation;
    this.scheduleAppointments = scheduleAppointments;
    this.telephone = telephone;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attach is fixed to false; attaching is done
    // manually below so that bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_prospect_detail, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProspectDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // On any failed lookup, the break skips the constructor and leaves id set to the id that was
    // not found.
    missingId: {
      id = R.id.contacts;
      Button contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.ejecutiveAssign;
      Button ejecutiveAssign = rootView.findViewById(id);
      if (ejecutiveAssign == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.interesedProducts;
      Button interesedProducts = rootView.findViewById(id);
      if (interesedProducts == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot take the missing-id path; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout prospectDetailDeepBackground = (RelativeLayout) rootView;

      id = R.id.prospectDetailEdit;
      Button prospectDetailEdit = rootView.findViewById(id);
      if (prospectDetailEdit == null) {
        break missingId;
      }

      id = R.id.prospectDetailHeaderContainer;
      RelativeLayout prospectDetailHeaderContainer = rootView.findViewById(id);
      if (prospectDetailHeaderContainer == null) {
        break missingId;
      }

      id = R.id.prospectDetailName;
      TextView prospectDetailName = rootView.findViewById(id);
      if (prospectDetailName == null) {
        break missingId;
      }

      id = R.id.prospectDetailStep;
      TextView prospectDetailStep = rootView.findViewById(id);
      if (prospectDetailStep == null) {
        break missingId;
      }

      id = R.id.prospectDetalToolbar;
      Toolbar prospectDetalToolbar = rootView.findViewById(id);
      if (prospectDetalToolbar == null) {
        break missingId;
      }

      id = R.id.prospectImage;
      ImageView prospectImage = rootView.findViewById(id);
      if (prospectImage == null) {
        break missingId;
      }

      id = R.id.quotation;
      Button quotation = rootView.findViewById(id);
      if (quotation == null) {
        break missingId;
      }

      id = R.id.scheduleAppointments;
      Button scheduleAppointments = rootView.findViewById(id);
      if (scheduleAppointments == null) {
        break missingId;
      }

      id = R.id.telephone;
      Button telephone = rootView.findViewById(id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      Button whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded; the root is cast again for the
      // first constructor argument.
      return new ActivityProspectDetailBinding((RelativeLayout) rootView, contacts,
          ejecutiveAssign, email, interesedProducts, prospectDetailDeepBackground,
          prospectDetailEdit, prospectDetailHeaderContainer, prospectDetailName,
          prospectDetailStep, prospectDetalToolbar, prospectImage, quotation, scheduleAppointments,
          telephone, whatsapp);
    }
    // Example: if only whatsapp is missing, id is R.id.whatsapp, and the message ends with that
    // resource's full name in package:type/entry form, here ending in id/whatsapp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
