/*
 * Collects the header and body labels, an ImageView, the update and remind buttons and the
 * LinearLayout that contains buttons from the dialog_version_update layout, under a RelativeLayout
 * root. Either inflate overload or a direct bind call resolves the six views in the order body,
 * button, container, header, image, remind, and the binding is built only after all are present.
 * The first missing id ends bind with a NullPointerException naming it; fields are final, so the
 * references stay fixed afterwards.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView versionUpdateBody;

  @NonNull
  public final Button versionUpdateButton;

  @NonNull
  public final LinearLayout versionUpdateButtonContainer;

  @NonNull
  public final TextView versionUpdateHeader;

  @NonNull
  public final ImageView versionUpdateImg;

  @NonNull
  public final Button versionUpdateRemind;

  /**
   * Private so only bind constructs it, after all six lookups have succeeded.
   */
  private DialogVersionUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView versionUpdateBody, @NonNull Button versionUpdateButton,
      @NonNull LinearLayout versionUpdateButtonContainer, @NonNull TextView versionUpdateHeader,
      @NonNull ImageView versionUpdateImg, @NonNull Button versionUpdateRemind) {
    this.rootView = rootView;
    this.versionUpdateBody = versionUpdateBody;
    this.versionUpdateButton = versionUpdateButton;
    this.versionUpdateButtonContainer = versionUpdateButtonContainer;
    this.versionUpdateHeader = versionUpdateHeader;
    this.versionUpdateImg = versionUpdateImg;
    this.versionUpdateRemind = versionUpdateRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    // The view joins parent before bind checks its children, so a binding failure still leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup; if versionUpdateHeader is missing, body, button
    // and container are found first and the message ends in id/versionUpdateHeader.
    missingId: {
      id = R.id.versionUpdateBody;
      TextView versionUpdateBody = (TextView) rootView.findViewById(id);
      if (versionUpdateBody == null) {
        break missingId;
      }

      id = R.id.versionUpdateButton;
      Button versionUpdateButton = (Button) rootView.findViewById(id);
      if (versionUpdateButton == null) {
        break missingId;
      }

      id = R.id.versionUpdateButtonContainer;
      // The container is checked as a LinearLayout; any other layout class with this id fails the
      // cast.
      LinearLayout versionUpdateButtonContainer = (LinearLayout) rootView.findViewById(id);
      if (versionUpdateButtonContainer == null) {
        break missingId;
      }

      id = R.id.versionUpdateHeader;
      TextView versionUpdateHeader = (TextView) rootView.findViewById(id);
      if (versionUpdateHeader == null) {
        break missingId;
      }

      id = R.id.versionUpdateImg;
      ImageView versionUpdateImg = (ImageView) rootView.findViewById(id);
      if (versionUpdateImg == null) {
        break missingId;
      }

      id = R.id.versionUpdateRemind;
      Button versionUpdateRemind = (Button) rootView.findViewById(id);
      if (versionUpdateRemind == null) {
        break missingId;
      }

      // Casting the root fixes its type as RelativeLayout; a root of another class throws here
      // after all children were found.
      return new DialogVersionUpdateBinding((RelativeLayout) rootView, versionUpdateBody,
          versionUpdateButton, versionUpdateButtonContainer, versionUpdateHeader, versionUpdateImg,
          versionUpdateRemind);
    }
    // getResourceName converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
