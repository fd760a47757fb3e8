/*
 * Holds typed references to the title label, comment edit box, switch and accept and cancel
 * buttons of the dialog_bottom_sheet_textbox layout, whose root is a RelativeLayout. Both inflate
 * overloads hand the inflated root to bind, which finds each view by id and only then calls the
 * private constructor, so every instance carries five non-null views. A missing view ends bind
 * with a NullPointerException naming its id, while a view of another class fails its cast with a
 * ClassCastException.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogBottomSheetTextboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCommentTitleLabel;

  @NonNull
  public final TextInputEditText commentEditBox;

  @NonNull
  public final SwitchMaterial commentWs;

  @NonNull
  public final Button textBoxBottonSheetAccept;

  @NonNull
  public final Button textBoxBottonSheetCancel;

  /**
   * Private so instances come only from bind; it stores the references without checks, relying on
   * bind to have rejected nulls.
   */
  private DialogBottomSheetTextboxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addCommentTitleLabel, @NonNull TextInputEditText commentEditBox,
      @NonNull SwitchMaterial commentWs, @NonNull Button textBoxBottonSheetAccept,
      @NonNull Button textBoxBottonSheetCancel) {
    this.rootView = rootView;
    this.addCommentTitleLabel = addCommentTitleLabel;
    this.commentEditBox = commentEditBox;
    this.commentWs = commentWs;
    this.textBoxBottonSheetAccept = textBoxBottonSheetAccept;
    this.textBoxBottonSheetCancel = textBoxBottonSheetCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetTextboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // so its layout_ attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetTextboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards; the parent still supplies
    // layout parameters, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_textbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetTextboxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found; with
    // commentEditBox absent, for example, the block stops there and the message ends in
    // id/commentEditBox.
    missingId: {
      id = R.id.addCommentTitleLabel;
      TextView addCommentTitleLabel = (TextView) rootView.findViewById(id);
      if (addCommentTitleLabel == null) {
        break missingId;
      }

      id = R.id.commentEditBox;
      TextInputEditText commentEditBox = (TextInputEditText) rootView.findViewById(id);
      if (commentEditBox == null) {
        break missingId;
      }

      id = R.id.commentWs;
      SwitchMaterial commentWs = (SwitchMaterial) rootView.findViewById(id);
      if (commentWs == null) {
        break missingId;
      }

      id = R.id.textBoxBottonSheetAccept;
      Button textBoxBottonSheetAccept = (Button) rootView.findViewById(id);
      if (textBoxBottonSheetAccept == null) {
        break missingId;
      }

      id = R.id.textBoxBottonSheetCancel;
      Button textBoxBottonSheetCancel = (Button) rootView.findViewById(id);
      if (textBoxBottonSheetCancel == null) {
        break missingId;
      }

      return new DialogBottomSheetTextboxBinding((RelativeLayout) rootView, addCommentTitleLabel,
          commentEditBox, commentWs, textBoxBottonSheetAccept, textBoxBottonSheetCancel);
    }
    // getResourceName turns the numeric id back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
