/*
 * Wraps the views of the activity_appointment_add_modifier layout in one object with typed, final
 * fields, so callers reach its text fields, floating buttons, containers, toolbar and progress
 * views without looking each one up. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind finds every required view
 * under the root and then either returns a fully filled instance or throws. A returned object
 * therefore has no null view fields. The root must be a RelativeLayout because bind casts it to
 * one and also exposes it as a field.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAppointmentAddModifierBinding implements ViewBinding {
  /**
   * getRoot returns this inflated root, and it is the very same object stored in
   * aamDeepBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText aamAppointment;

  @NonNull
  public final ScrollView aamBackGround;

  @NonNull
  public final LinearLayout aamCancelContainer;

  @NonNull
  public final FloatingActionButton aamCancelFab;

  @NonNull
  public final TextInputEditText aamComments;

  @NonNull
  public final TextInputEditText aamDateTime;

  /**
   * This view is not looked up by ID: bind stores the root view itself here, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout aamDeepBackground;

  @NonNull
  public final LinearLayout aamDoneContainer;

  @NonNull
  public final FloatingActionButton aamDoneFab;

  @NonNull
  public final TextInputEditText aamExecutive;

  @NonNull
  public final TextInputLayout aamExecutiveLay;

  @NonNull
  public final FloatingActionButton aamFab;

  @NonNull
  public final TextInputEditText aamProduct;

  @NonNull
  public final TextInputEditText aamProspect;

  @NonNull
  public final TextInputLayout aamProspectLay;

  @NonNull
  public final LinearLayout aamSaveContainer;

  @NonNull
  public final FloatingActionButton aamSaveFab;

  @NonNull
  public final TextInputEditText aamStatus;

  @NonNull
  public final Toolbar appointmentAddModifyToolbar;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so instances come only from bind, which passes in only views it
   * has already checked for null.
   */
  private ActivityAppointmentAddModifierBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText aamAppointment, @NonNull ScrollView aamBackGround,
      @NonNull LinearLayout aamCancelContainer, @NonNull FloatingActionButton aamCancelFab,
      @NonNull TextInputEditText aamComments, @NonNull TextInputEditText aamDateTime,
      @NonNull RelativeLayout aamDeepBackground, @NonNull LinearLayout aamDoneContainer,
      @NonNull FloatingActionButton aamDoneFab, @NonNull TextInputEditText aamExecutive,
      @NonNull TextInputLayout aamExecutiveLay, @NonNull FloatingActionButton aamFab,
      @NonNull TextInputEditText aamProduct, @NonNull TextInputEditText aamProspect,
      @NonNull TextInputLayout aamProspectLay, @NonNull LinearLayout aamSaveContainer,
      @NonNull FloatingActionButton aamSaveFab, @NonNull TextInputEditText aamStatus,
      @NonNull Toolbar appointmentAddModifyToolbar, @NonNull FrameLayout loading,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.aamAppointment = aamAppointment;
    this.aamBackGround = aamBackGround;
    this.aamCancelContainer = aamCancelContainer;
    this.aamCancelFab = aamCancelFab;
    this.aamComments = aamComments;
    this.aamDateTime = aamDateTime;
    this.aamDeepBackground = aamDeepBackground;
    this.aamDoneContainer = aamDoneContainer;
    this.aamDoneFab = aamDoneFab;
    this.aamExecutive = aamExecutive;
    this.aamExecutiveLay = aamExecutiveLay;
    this.aamFab = aamFab;
    this.aamProduct = aamProduct;
    this.aamProspect = aamProspect;
    this.aamProspectLay = aamProspectLay;
    this.aamSaveContainer = aamSaveContainer;
    this.aamSaveFab = aamSaveFab;
    this.aamStatus = aamStatus;
    this.appointmentAddModifyToolbar = appointmentAddModifyToolbar;
    this.loading = loading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root has no parent, so the inflater gives
   * it no layout parameters from one.
   */
  @NonNull
  public static ActivityAppointmentAddModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentAddModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so the parent only supplies layout
    // parameters and the call returns the layout root rather than the parent; attaching happens as
    // a separate step below.
    View root = inflater.inflate(R.layout.activity_appointment_add_modifier, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view whose subtree holds the IDs below, such as a root inflated elsewhere;
   * the cast of rootView to RelativeLayout throws ClassCastException if the root is some other
   * type.
   */
  @NonNull
  public static ActivityAppointmentAddModifierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a check breaks out of this block,
    // id still holds the missing view's ID; the checks run top to bottom, so only the first
    // missing ID is reported.
    missingId: {
      id = R.id.aamAppointment;
      TextInputEditText aamAppointment = rootView.findViewById(id);
      if (aamAppointment == null) {
        break missingId;
      }

      id = R.id.aamBackGround;
      ScrollView aamBackGround = rootView.findViewById(id);
      if (aamBackGround == null) {
        break missingId;
      }

      id = R.id.aamCancelContainer;
      LinearLayout aamCancelContainer = rootView.findViewById(id);
      if (aamCancelContainer == null) {
        break missingId;
      }

      id = R.id.aamCancelFab;
      FloatingActionButton aamCancelFab = rootView.findViewById(id);
      if (aamCancelFab == null) {
        break missingId;
      }

      id = R.id.aamComments;
      TextInputEditText aamComments = rootView.findViewById(id);
      if (aamComments == null) {
        break missingId;
      }

      id = R.id.aamDateTime;
      TextInputEditText aamDateTime = rootView.findViewById(id);
      if (aamDateTime == null) {
        break missingId;
      }

      // The root needs no search or null check; this cast is where a root that is not a
      // RelativeLayout fails.
      RelativeLayout aamDeepBackground = (RelativeLayout) rootView;

      id = R.id.aamDoneContainer;
      LinearLayout aamDoneContainer = rootView.findViewById(id);
      if (aamDoneContainer == null) {
        break missingId;
      }

      id = R.id.aamDoneFab;
      FloatingActionButton aamDoneFab = rootView.findViewById(id);
      if (aamDoneFab == null) {
        break missingId;
      }

      id = R.id.aamExecutive;
      TextInputEditText aamExecutive = rootView.findViewById(id);
      if (aamExecutive == null) {
        break missingId;
      }

      id = R.id.aamExecutiveLay;
      TextInputLayout aamExecutiveLay = rootView.findViewById(id);
      if (aamExecutiveLay == null) {
        break missingId;
      }

      id = R.id.aamFab;
      FloatingActionButton aamFab = rootView.findViewById(id);
      if (aamFab == null) {
        break missingId;
      }

      id = R.id.aamProduct;
      TextInputEditText aamProduct = rootView.findViewById(id);
      if (aamProduct == null) {
        break missingId;
      }

      id = R.id.aamProspect;
      TextInputEditText aamProspect = rootView.findViewById(id);
      if (aamProspect == null) {
        break missingId;
      }

      id = R.id.aamProspectLay;
      TextInputLayout aamProspectLay = rootView.findViewById(id);
      if (aamProspectLay == null) {
        break missingId;
      }

      id = R.id.aamSaveContainer;
      LinearLayout aamSaveContainer = rootView.findViewById(id);
      if (aamSaveContainer == null) {
        break missingId;
      }

      id = R.id.aamSaveFab;
      FloatingActionButton aamSaveFab = rootView.findViewById(id);
      if (aamSaveFab == null) {
        break missingId;
      }

      id = R.id.aamStatus;
      TextInputEditText aamStatus = rootView.findViewById(id);
      if (aamStatus == null) {
        break missingId;
      }

      id = R.id.appointmentAddModifyToolbar;
      Toolbar appointmentAddModifyToolbar = rootView.findViewById(id);
      if (appointmentAddModifyToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This line is reached only when all twenty ID lookups succeeded.
      return new ActivityAppointmentAddModifierBinding((RelativeLayout) rootView, aamAppointment,
          aamBackGround, aamCancelContainer, aamCancelFab, aamComments, aamDateTime,
          aamDeepBackground, aamDoneContainer, aamDoneFab, aamExecutive, aamExecutiveLay, aamFab,
          aamProduct, aamProspect, aamProspectLay, aamSaveContainer, aamSaveFab, aamStatus,
          appointmentAddModifyToolbar, loading, progressBar);
    }
    // The failing numeric ID is turned back into its full resource name. For example, if
    // aamAppointment and aamBackGround are found but aamCancelContainer is not, id still holds
    // R.id.aamCancelContainer, and the message ends with the package name followed by
    // ":id/aamCancelContainer".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time as a NullPointerException, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
