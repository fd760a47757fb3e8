/*
 * Exposes the head and body labels, the dialogRecover button and the recoverMail input of the
 * dialog_floating_two_button_textbox layout under a CardView root. bind requires four child views,
 * one Button among them, and builds the instance only after all four are found. The fields are
 * final, so the references stay fixed for the life of the binding.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogFloatingTwoButtonTextboxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogHead;

  @NonNull
  public final Button dialogRecover;

  @NonNull
  public final TextInputEditText recoverMail;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private DialogFloatingTwoButtonTextboxBinding(@NonNull CardView rootView,
      @NonNull TextView dialogBody, @NonNull TextView dialogHead, @NonNull Button dialogRecover,
      @NonNull TextInputEditText recoverMail) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogHead = dialogHead;
    this.dialogRecover = dialogRecover;
    this.recoverMail = recoverMail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatingTwoButtonTextboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters; the caller attaches
    // it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatingTwoButtonTextboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_floating_two_button_textbox, parent, false);
    // Attaching is done here rather than by the inflater, and requires a non-null parent when
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingTwoButtonTextboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go dialogBody, dialogHead, dialogRecover, recoverMail; if two are missing, only the
    // earlier one, dialogBody before dialogHead, is reported.
    missingId: {
      id = R.id.dialogBody;
      TextView dialogBody = (TextView) rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialogHead;
      TextView dialogHead = (TextView) rootView.findViewById(id);
      if (dialogHead == null) {
        break missingId;
      }

      id = R.id.dialogRecover;
      Button dialogRecover = (Button) rootView.findViewById(id);
      if (dialogRecover == null) {
        break missingId;
      }

      id = R.id.recoverMail;
      // recoverMail must be a TextInputEditText in the layout, not a plain EditText, or this cast
      // throws ClassCastException.
      TextInputEditText recoverMail = (TextInputEditText) rootView.findViewById(id);
      if (recoverMail == null) {
        break missingId;
      }

      return new DialogFloatingTwoButtonTextboxBinding((CardView) rootView, dialogBody, dialogHead,
          dialogRecover, recoverMail);
    }
    // Reached only by a break, when id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
