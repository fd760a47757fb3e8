/*
 * Binds the views of the dialog_bottom_sheet_actions layout to typed, non-null fields: six action
 * buttons, a header text, a cancel button and six separator views. inflate builds the layout and
 * passes its root to bind. bind looks up all fourteen children in a fixed order and constructs the
 * binding only when every one is found. All fourteen are required, so a layout variant with fewer
 * actions or separators cannot be bound here and fails at the first missing id.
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

public final class DialogBottomSheetActionsBinding implements ViewBinding {
  /**
   * The dialog's root, returned by getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dbsActions1;

  @NonNull
  public final Button dbsActions2;

  @NonNull
  public final Button dbsActions3;

  @NonNull
  public final Button dbsActions4;

  @NonNull
  public final Button dbsActions5;

  @NonNull
  public final Button dbsActions6;

  @NonNull
  public final TextView dbsActionsHeader;

  @NonNull
  public final Button dbsCancel;

  /**
   * The separators are plain View references, so any view class under these ids is accepted by
   * bind.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  /**
   * Fourteen parameters arrive in the same order bind passes them. The six action Buttons plus
   * dbsCancel share one type, so a misordered argument would compile and bind the wrong button.
   */
  private DialogBottomSheetActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dbsActions1, @NonNull Button dbsActions2, @NonNull Button dbsActions3,
      @NonNull Button dbsActions4, @NonNull Button dbsActions5, @NonNull Button dbsActions6,
      @NonNull TextView dbsActionsHeader, @NonNull Button dbsCancel, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull View separator4,
      @NonNull View separator5, @NonNull View separator6) {
    this.rootView = rootView;
    this.dbsActions1 = dbsActions1;
    this.dbsActions2 = dbsActions2;
    this.dbsActions3 = dbsActions3;
    this.dbsActions4 = dbsActions4;
    this.dbsActions5 = dbsActions5;
    this.dbsActions6 = dbsActions6;
    this.dbsActionsHeader = dbsActionsHeader;
    this.dbsCancel = dbsCancel;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given layout params derived from a
   * container.
   */
  @NonNull
  public static DialogBottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the dialog root itself. Any attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_actions, parent, false);
    // With attachToParent true, a null parent makes addView throw. Callers must pass a real parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetActionsBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error message.
    int id;
    // When several views are missing, only the first in this order is reported. For example, if
    // dbsActions5 and separator2 are both absent, the exception names dbsActions5 and separator2
    // is never looked up.
    missingId: {
      id = R.id.dbsActions1;
      Button dbsActions1 = rootView.findViewById(id);
      if (dbsActions1 == null) {
        break missingId;
      }

      id = R.id.dbsActions2;
      Button dbsActions2 = rootView.findViewById(id);
      if (dbsActions2 == null) {
        break missingId;
      }

      id = R.id.dbsActions3;
      Button dbsActions3 = rootView.findViewById(id);
      if (dbsActions3 == null) {
        break missingId;
      }

      id = R.id.dbsActions4;
      Button dbsActions4 = rootView.findViewById(id);
      if (dbsActions4 == null) {
        break missingId;
      }

      id = R.id.dbsActions5;
      Button dbsActions5 = rootView.findViewById(id);
      if (dbsActions5 == null) {
        break missingId;
      }

      id = R.id.dbsActions6;
      Button dbsActions6 = rootView.findViewById(id);
      if (dbsActions6 == null) {
        break missingId;
      }

      id = R.id.dbsActionsHeader;
      TextView dbsActionsHeader = rootView.findViewById(id);
      if (dbsActionsHeader == null) {
        break missingId;
      }

      id = R.id.dbsCancel;
      Button dbsCancel = rootView.findViewById(id);
      if (dbsCancel == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = rootView.findViewById(id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = rootView.findViewById(id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = rootView.findViewById(id);
      if (separator6 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all fourteen lookups have
      // succeeded.
      return new DialogBottomSheetActionsBinding((RelativeLayout) rootView, dbsActions1, dbsActions2,
          dbsActions3, dbsActions4, dbsActions5, dbsActions6, dbsActionsHeader, dbsCancel,
          separator1, separator2, separator3, separator4, separator5, separator6);
    }
    // The failing int id becomes a package:type/entry name, for example one ending in
    // id/dbsActions5, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
