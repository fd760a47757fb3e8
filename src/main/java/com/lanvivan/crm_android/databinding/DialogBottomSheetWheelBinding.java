/*
 * Wraps the dialog_bottom_sheet_wheel layout, exposing its body text, accept and cancel buttons
 * and NumberPicker as final fields beside the RelativeLayout root. Callers get an instance through
 * either inflate overload or by passing an already inflated root straight to bind. Lookups run
 * body, accept, cancel, picker, and the first that comes back null decides which id the thrown
 * message names.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class DialogBottomSheetWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomSheetBody;

  @NonNull
  public final Button bottonSheetAccept;

  @NonNull
  public final Button bottonSheetCancel;

  @NonNull
  public final NumberPicker numberPicker;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private DialogBottomSheetWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomSheetBody, @NonNull Button bottonSheetAccept,
      @NonNull Button bottonSheetCancel, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.bottomSheetBody = bottomSheetBody;
    this.bottonSheetAccept = bottonSheetAccept;
    this.bottonSheetCancel = bottonSheetCancel;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_wheel, parent, false);
    // The view is added to parent before bind runs, so if bind then throws, the half-bound view
    // stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetBody;
      TextView bottomSheetBody = (TextView) rootView.findViewById(id);
      if (bottomSheetBody == null) {
        break missingId;
      }

      id = R.id.bottonSheetAccept;
      Button bottonSheetAccept = (Button) rootView.findViewById(id);
      if (bottonSheetAccept == null) {
        break missingId;
      }

      id = R.id.bottonSheetCancel;
      Button bottonSheetCancel = (Button) rootView.findViewById(id);
      if (bottonSheetCancel == null) {
        break missingId;
      }

      // The lookup uses the number_picker id while the field is numberPicker, so a failure message
      // shows the id form.
      id = R.id.number_picker;
      NumberPicker numberPicker = (NumberPicker) rootView.findViewById(id);
      if (numberPicker == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException even when every child was found.
      return new DialogBottomSheetWheelBinding((RelativeLayout) rootView, bottomSheetBody,
          bottonSheetAccept, bottonSheetCancel, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
