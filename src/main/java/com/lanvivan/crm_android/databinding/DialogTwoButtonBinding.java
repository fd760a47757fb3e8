/*
 * Binds the dialog_two_button layout: accept and cancel buttons, head and body labels and a
 * ProgressBar, all under a CardView root. inflate produces the root, optionally attaches it to a
 * parent, and passes it to bind, which resolves five ids in order and builds the immutable binding
 * only when each is found. A missing id gives a NullPointerException with that id's name; a wrong
 * view class gives a ClassCastException.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class DialogTwoButtonBinding implements ViewBinding {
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
  public final ProgressBar dialogLoading;

  /**
   * Called only from bind with views already confirmed non-null.
   */
  private DialogTwoButtonBinding(@NonNull CardView rootView, @NonNull Button dialogAccept,
      @NonNull TextView dialogBody, @NonNull Button dialogCancel, @NonNull TextView dialogHead,
      @NonNull ProgressBar dialogLoading) {
    this.rootView = rootView;
    this.dialogAccept = dialogAccept;
    this.dialogBody = dialogBody;
    this.dialogCancel = dialogCancel;
    this.dialogHead = dialogHead;
    this.dialogLoading = dialogLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_button, parent, false);
    // Attaching is done by hand after inflating with attach false; a true flag with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go accept, body, cancel, head, loading; the first null breaks out with id still on
    // that view.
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

      id = R.id.dialogLoading;
      // dialogLoading must be a ProgressBar or a subclass of it for this cast to pass.
      ProgressBar dialogLoading = (ProgressBar) rootView.findViewById(id);
      if (dialogLoading == null) {
        break missingId;
      }

      return new DialogTwoButtonBinding((CardView) rootView, dialogAccept, dialogBody,
          dialogCancel, dialogHead, dialogLoading);
    }
    // Only a break reaches here, so id always names a view that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
