/*
 * Binds the views of the fragment_contact_add_modify layout to typed, final public fields, so
 * callers do not need their own ID lookups. Both inflate overloads inflate the layout and then
 * hand the root to bind. Callers that already hold the inflated view can call bind directly. bind
 * finds nineteen views under the root and throws as soon as one ID is absent, so a returned
 * binding never has a null field. The private constructor only stores what bind found, and getRoot
 * returns the root as a RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentContactAddModifyBinding implements ViewBinding {
  /**
   * The root passed to bind, after the cast to RelativeLayout; it is only reachable through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button camAditionalInfoButton;

  @NonNull
  public final LinearLayout camAditionalInfoContainer;

  @NonNull
  public final TextInputEditText camCelPhone;

  @NonNull
  public final TextInputEditText camCelPhoneExt;

  @NonNull
  public final TextInputEditText camComment;

  @NonNull
  public final TextInputLayout camCommentLay;

  @NonNull
  public final TextInputEditText camDepartament;

  @NonNull
  public final TextInputEditText camDepartamentOther;

  @NonNull
  public final TextInputLayout camDepartamentOtherLay;

  @NonNull
  public final TextInputEditText camEmail;

  /**
   * The only AutoCompleteTextView here, so the view with ID camEmpress must be that type or a
   * subclass. A view of another type under that ID makes the assignment from findViewById throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AutoCompleteTextView camEmpress;

  @NonNull
  public final TextInputLayout camEmpressLay;

  @NonNull
  public final FloatingActionButton camFab;

  @NonNull
  public final TextInputEditText camLastName;

  @NonNull
  public final TextInputEditText camName;

  @NonNull
  public final TextInputEditText camPhone;

  @NonNull
  public final TextInputEditText camPhoneExt;

  @NonNull
  public final TextInputEditText camPosition;

  @NonNull
  public final Toolbar camToolbar;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private FragmentContactAddModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button camAditionalInfoButton, @NonNull LinearLayout camAditionalInfoContainer,
      @NonNull TextInputEditText camCelPhone, @NonNull TextInputEditText camCelPhoneExt,
      @NonNull TextInputEditText camComment, @NonNull TextInputLayout camCommentLay,
      @NonNull TextInputEditText camDepartament, @NonNull TextInputEditText camDepartamentOther,
      @NonNull TextInputLayout camDepartamentOtherLay, @NonNull TextInputEditText camEmail,
      @NonNull AutoCompleteTextView camEmpress, @NonNull TextInputLayout camEmpressLay,
      @NonNull FloatingActionButton camFab, @NonNull TextInputEditText camLastName,
      @NonNull TextInputEditText camName, @NonNull TextInputEditText camPhone,
      @NonNull TextInputEditText camPhoneExt, @NonNull TextInputEditText camPosition,
      @NonNull Toolbar camToolbar) {
    this.rootView = rootView;
    this.camAditionalInfoButton = camAditionalInfoButton;
    this.camAditionalInfoContainer = camAditionalInfoContainer;
    this.camCelPhone = camCelPhone;
    this.camCelPhoneExt = camCelPhoneExt;
    this.camComment = camComment;
    this.camCommentLay = camCommentLay;
    this.camDepartament = camDepartament;
    this.camDepartamentOther = camDepartamentOther;
    this.camDepartamentOtherLay = camDepartamentOtherLay;
    this.camEmail = camEmail;
    this.camEmpress = camEmpress;
    this.camEmpressLay = camEmpressLay;
    this.camFab = camFab;
    this.camLastName = camLastName;
    this.camName = camName;
    this.camPhone = camPhone;
    this.camPhoneExt = camPhoneExt;
    this.camPosition = camPosition;
    this.camToolbar = camToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentContactAddModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout
   * parameters for the root. Attaching happens separately through addView, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentContactAddModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_add_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, and the binding is built only when
   * every one of the nineteen IDs resolves.
   */
  @NonNull
  public static FragmentContactAddModifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return, with id still set
    // to the ID that was not found. Leaving the block is only possible through such a break.
    missingId: {
      // For example, if this button is found but camAditionalInfoContainer is not, id holds
      // R.id.camAditionalInfoContainer at the break, and that name is the one reported.
      id = R.id.camAditionalInfoButton;
      Button camAditionalInfoButton = rootView.findViewById(id);
      if (camAditionalInfoButton == null) {
        break missingId;
      }

      id = R.id.camAditionalInfoContainer;
      LinearLayout camAditionalInfoContainer = rootView.findViewById(id);
      if (camAditionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.camCelPhone;
      TextInputEditText camCelPhone = rootView.findViewById(id);
      if (camCelPhone == null) {
        break missingId;
      }

      id = R.id.camCelPhoneExt;
      TextInputEditText camCelPhoneExt = rootView.findViewById(id);
      if (camCelPhoneExt == null) {
        break missingId;
      }

      id = R.id.camComment;
      TextInputEditText camComment = rootView.findViewById(id);
      if (camComment == null) {
        break missingId;
      }

      id = R.id.camCommentLay;
      TextInputLayout camCommentLay = rootView.findViewById(id);
      if (camCommentLay == null) {
        break missingId;
      }

      id = R.id.camDepartament;
      TextInputEditText camDepartament = rootView.findViewById(id);
      if (camDepartament == null) {
        break missingId;
      }

      id = R.id.camDepartamentOther;
      TextInputEditText camDepartamentOther = rootView.findViewById(id);
      if (camDepartamentOther == null) {
        break missingId;
      }

      id = R.id.camDepartamentOtherLay;
      TextInputLayout camDepartamentOtherLay = rootView.findViewById(id);
      if (camDepartamentOtherLay == null) {
        break missingId;
      }

      id = R.id.camEmail;
      TextInputEditText camEmail = rootView.findViewById(id);
      if (camEmail == null) {
        break missingId;
      }

      id = R.id.camEmpress;
      AutoCompleteTextView camEmpress = rootView.findViewById(id);
      if (camEmpress == null) {
        break missingId;
      }

      id = R.id.camEmpressLay;
      TextInputLayout camEmpressLay = rootView.findViewById(id);
      if (camEmpressLay == null) {
        break missingId;
      }

      id = R.id.camFab;
      FloatingActionButton camFab = rootView.findViewById(id);
      if (camFab == null) {
        break missingId;
      }

      id = R.id.camLastName;
      TextInputEditText camLastName = rootView.findViewById(id);
      if (camLastName == null) {
        break missingId;
      }

      id = R.id.camName;
      TextInputEditText camName = rootView.findViewById(id);
      if (camName == null) {
        break missingId;
      }

      id = R.id.camPhone;
      TextInputEditText camPhone = rootView.findViewById(id);
      if (camPhone == null) {
        break missingId;
      }

      id = R.id.camPhoneExt;
      TextInputEditText camPhoneExt = rootView.findViewById(id);
      if (camPhoneExt == null) {
        break missingId;
      }

      id = R.id.camPosition;
      TextInputEditText camPosition = rootView.findViewById(id);
      if (camPosition == null) {
        break missingId;
      }

      id = R.id.camToolbar;
      Toolbar camToolbar = rootView.findViewById(id);
      if (camToolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all lookups succeed. A root of another type
      // that still has every ID fails here with ClassCastException.
      return new FragmentContactAddModifyBinding((RelativeLayout) rootView, camAditionalInfoButton,
          camAditionalInfoContainer, camCelPhone, camCelPhoneExt, camComment, camCommentLay,
          camDepartament, camDepartamentOther, camDepartamentOtherLay, camEmail, camEmpress,
          camEmpressLay, camFab, camLastName, camName, camPhone, camPhoneExt, camPosition,
          camToolbar);
    }
    // getResourceName turns the integer into a full name of the form package:id/entry, so a
    // missing camFab is reported as ending in id/camFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
