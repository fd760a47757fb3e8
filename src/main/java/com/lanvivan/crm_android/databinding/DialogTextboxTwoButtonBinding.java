/*
 * Gives typed access to the accept and cancel buttons, head and body labels and the dialogTextBox
 * input of the dialog_textbox_two_button layout under a CardView root. Instances come only from
 * bind, reached directly or through either inflate overload, and every field is checked non-null
 * before construction. Bind stops at the first missing id in the order accept, body, cancel, head,
 * text box and throws a NullPointerException carrying that id's resource name.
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

public final class DialogTextboxTwoButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button dialogAccept;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogHead;

  @NonNull
  public final TextInputEditText dialogTextBox;

  private DialogTextboxTwoButtonBinding(@NonNull CardView rootView, @NonNull Button dialogAccept,
      @NonNull TextView dialogBody, @NonNull Button dialogCancel, @NonNull TextView dialogHead,
      @NonNull TextInputEditText dialogTextBox) {
    this.rootView = rootView;
    this.dialogAccept = dialogAccept;
    this.dialogBody = dialogBody;
    this.dialogCancel = dialogCancel;
    this.dialogHead = dialogHead;
    this.dialogTextBox = dialogTextBox;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextboxTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes take effect only once it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextboxTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_textbox_two_button, parent, false);
    // When attachToParent is true the view joins parent before bind runs, and parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextboxTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set to
    // the failing view.
    missingId: {
      id = R.id.dialogAccept;
      Button dialogAccept = (Button) rootView.findViewById(id);
      if (dialogAccept == null) {
        break missingId;
      }

      id = R.id.dialogBody;
      TextView dialogBody = (TextView) rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      Button dialogCancel = (Button) rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogHead;
      TextView dialogHead = (TextView) rootView.findViewById(id);
      if (dialogHead == null) {
        break missingId;
      }

      id = R.id.dialogTextBox;
      // Expects a TextInputEditText; a plain EditText with this id makes the cast throw
      // ClassCastException rather than the missing-view error.
      TextInputEditText dialogTextBox = (TextInputEditText) rootView.findViewById(id);
      if (dialogTextBox == null) {
        break missingId;
      }

      return new DialogTextboxTwoButtonBinding((CardView) rootView, dialogAccept, dialogBody,
          dialogCancel, dialogHead, dialogTextBox);
    }
    // The message built here ends in the resource name, e.g. id/dialogHead when only that label is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
