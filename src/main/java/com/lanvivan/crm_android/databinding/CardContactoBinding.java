/*
 * Binds the card_contacto layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up four children by id in order and returns an instance holding them, or
 * throws naming the first one absent. Callers reach views through the public final fields and the
 * root through getRoot.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class CardContactoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contactCardContainer;

  @NonNull
  public final TextView contactCardHeader;

  @NonNull
  public final LinearLayout contactCardItemContainer;

  @NonNull
  public final CardView contactLoadingContainer;

  private CardContactoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView contactCardContainer, @NonNull TextView contactCardHeader,
      @NonNull LinearLayout contactCardItemContainer,
      @NonNull CardView contactLoadingContainer) {
    this.rootView = rootView;
    this.contactCardContainer = contactCardContainer;
    this.contactCardHeader = contactCardHeader;
    this.contactCardItemContainer = contactCardItemContainer;
    this.contactLoadingContainer = contactLoadingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardContactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflating with attachToParent false still sizes the root by the
    // parent's layout params yet returns the root rather than the parent, which bind needs; the
    // root is then attached by addView only on request.
    View root = inflater.inflate(R.layout.card_contacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContactoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contactCardContainer;
      CardView contactCardContainer = rootView.findViewById(id);
      if (contactCardContainer == null) {
        break missingId;
      }

      id = R.id.contactCardHeader;
      TextView contactCardHeader = rootView.findViewById(id);
      if (contactCardHeader == null) {
        break missingId;
      }

      id = R.id.contactCardItemContainer;
      LinearLayout contactCardItemContainer = rootView.findViewById(id);
      if (contactCardItemContainer == null) {
        break missingId;
      }

      id = R.id.contactLoadingContainer;
      CardView contactLoadingContainer = rootView.findViewById(id);
      if (contactLoadingContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new CardContactoBinding((RelativeLayout) rootView, contactCardContainer,
          contactCardHeader, contactCardItemContainer, contactLoadingContainer);
    }
    // The resource name of the last id assigned, the one whose lookup returned null, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
