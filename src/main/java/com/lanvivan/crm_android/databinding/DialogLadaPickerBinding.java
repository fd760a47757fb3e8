/*
 * Binds the dialog_lada_picker layout: head and body labels, a RecyclerView, an EditText named
 * ladaSelect and the ladaSelectButton and ladaCancelButton buttons, all under a CardView root.
 * Either inflate overload produces the root and passes it to bind, which checks six ids in a fixed
 * order and constructs the binding only when none is missing. The first missing id becomes the
 * NullPointerException message; a child of the wrong class throws ClassCastException at its cast
 * instead.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class DialogLadaPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogHead;

  @NonNull
  public final Button ladaCancelButton;

  @NonNull
  public final RecyclerView ladaRecycler;

  @NonNull
  public final EditText ladaSelect;

  @NonNull
  public final Button ladaSelectButton;

  /**
   * Private; bind is the sole caller and supplies six views it has already found.
   */
  private DialogLadaPickerBinding(@NonNull CardView rootView, @NonNull TextView dialogBody,
      @NonNull TextView dialogHead, @NonNull Button ladaCancelButton,
      @NonNull RecyclerView ladaRecycler, @NonNull EditText ladaSelect,
      @NonNull Button ladaSelectButton) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogHead = dialogHead;
    this.ladaCancelButton = ladaCancelButton;
    this.ladaRecycler = ladaRecycler;
    this.ladaSelect = ladaSelect;
    this.ladaSelectButton = ladaSelectButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLadaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLadaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only shapes layout parameters; addView below
    // does the actual attaching, before bind can fail.
    View root = inflater.inflate(R.layout.dialog_lada_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLadaPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so breaking out leaves id naming the missing view; with
    // ladaRecycler absent, the three earlier lookups succeed and the message ends in
    // id/ladaRecycler.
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

      id = R.id.ladaCancelButton;
      Button ladaCancelButton = (Button) rootView.findViewById(id);
      if (ladaCancelButton == null) {
        break missingId;
      }

      id = R.id.ladaRecycler;
      RecyclerView ladaRecycler = (RecyclerView) rootView.findViewById(id);
      if (ladaRecycler == null) {
        break missingId;
      }

      id = R.id.ladaSelect;
      // ladaSelect is looked up as a plain EditText, so a TextInputEditText in the layout also
      // satisfies this cast, being a subclass.
      EditText ladaSelect = (EditText) rootView.findViewById(id);
      if (ladaSelect == null) {
        break missingId;
      }

      id = R.id.ladaSelectButton;
      Button ladaSelectButton = (Button) rootView.findViewById(id);
      if (ladaSelectButton == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws before any binding is returned.
      return new DialogLadaPickerBinding((CardView) rootView, dialogBody, dialogHead,
          ladaCancelButton, ladaRecycler, ladaSelect, ladaSelectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
