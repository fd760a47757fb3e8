/*
 * Gives typed access to the views of the fragment_ajustes layout, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind finds each required child by id in a fixed order and stops at the first one that is
 * absent. If every view is found, it hands them all to the private constructor, which stores them
 * in final fields. getRoot returns the inflated RelativeLayout, the view a fragment hands back as
 * its content.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class FragmentAjustesBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to RelativeLayout; a layout whose top-level element is
   * another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutCompanyName;

  @NonNull
  public final RelativeLayout aboutDeepContainer;

  @NonNull
  public final Button aboutLegalButton;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final TextView aboutProductName;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final Button aboutTutorialButton;

  @NonNull
  public final TextView aboutUserName;

  @NonNull
  public final TextView aboutUserRank;

  @NonNull
  public final Button contactusButton;

  @NonNull
  public final Button firebaseButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button notificationsButton;

  @NonNull
  public final Button permitsButton;

  /**
   * Typed as plain View, so only the methods common to all views, such as setVisibility, are
   * reachable without a cast.
   */
  @NonNull
  public final View permitsSeparator;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final TextView versionLabel;

  private FragmentAjustesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutCompanyName, @NonNull RelativeLayout aboutDeepContainer,
      @NonNull Button aboutLegalButton, @NonNull ImageView aboutLogo,
      @NonNull TextView aboutProductName, @NonNull Toolbar aboutToolbar,
      @NonNull Button aboutTutorialButton, @NonNull TextView aboutUserName,
      @NonNull TextView aboutUserRank, @NonNull Button contactusButton,
      @NonNull Button firebaseButton, @NonNull RelativeLayout header, @NonNull Button logoutButton,
      @NonNull Button notificationsButton, @NonNull Button permitsButton,
      @NonNull View permitsSeparator, @NonNull Button profileButton,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.aboutCompanyName = aboutCompanyName;
    this.aboutDeepContainer = aboutDeepContainer;
    this.aboutLegalButton = aboutLegalButton;
    this.aboutLogo = aboutLogo;
    this.aboutProductName = aboutProductName;
    this.aboutToolbar = aboutToolbar;
    this.aboutTutorialButton = aboutTutorialButton;
    this.aboutUserName = aboutUserName;
    this.aboutUserRank = aboutUserRank;
    this.contactusButton = contactusButton;
    this.firebaseButton = firebaseButton;
    this.header = header;
    this.logoutButton = logoutButton;
    this.notificationsButton = notificationsButton;
    this.permitsButton = permitsButton;
    this.permitsSeparator = permitsSeparator;
    this.profileButton = profileButton;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object is also stored in aboutDeepContainer, because bind assigns the root to both.
    return rootView;
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent LayoutParams, and the view is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build LayoutParams from the root's layout
    // attributes while keeping the view detached; attaching, if wanted, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_ajustes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAjustesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its view id left in id.
    int id;
    // Views are searched in field order, and only the first absent one is reported; any views
    // after it are not checked in that call.
    missingId: {
      id = R.id.aboutCompanyName;
      TextView aboutCompanyName = rootView.findViewById(id);
      if (aboutCompanyName == null) {
        break missingId;
      }

      // Not found by id: the container is the root view itself, cast to RelativeLayout. A root of
      // another type therefore throws ClassCastException here, once the aboutCompanyName lookup
      // has succeeded.
      RelativeLayout aboutDeepContainer = (RelativeLayout) rootView;

      id = R.id.aboutLegalButton;
      Button aboutLegalButton = rootView.findViewById(id);
      if (aboutLegalButton == null) {
        break missingId;
      }

      id = R.id.aboutLogo;
      ImageView aboutLogo = rootView.findViewById(id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.aboutProductName;
      TextView aboutProductName = rootView.findViewById(id);
      if (aboutProductName == null) {
        break missingId;
      }

      id = R.id.aboutToolbar;
      Toolbar aboutToolbar = rootView.findViewById(id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.aboutTutorialButton;
      Button aboutTutorialButton = rootView.findViewById(id);
      if (aboutTutorialButton == null) {
        break missingId;
      }

      id = R.id.aboutUserName;
      TextView aboutUserName = rootView.findViewById(id);
      if (aboutUserName == null) {
        break missingId;
      }

      id = R.id.aboutUserRank;
      TextView aboutUserRank = rootView.findViewById(id);
      if (aboutUserRank == null) {
        break missingId;
      }

      id = R.id.contactusButton;
      Button contactusButton = rootView.findViewById(id);
      if (contactusButton == null) {
        break missingId;
      }

      id = R.id.firebaseButton;
      Button firebaseButton = rootView.findViewById(id);
      if (firebaseButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      Button notificationsButton = rootView.findViewById(id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.permitsButton;
      Button permitsButton = rootView.findViewById(id);
      if (permitsButton == null) {
        break missingId;
      }

      id = R.id.permitsSeparator;
      View permitsSeparator = rootView.findViewById(id);
      if (permitsSeparator == null) {
        break missingId;
      }

      id = R.id.profileButton;
      Button profileButton = rootView.findViewById(id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = rootView.findViewById(id);
      if (versionLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their views; the root is cast again to serve
      // as the stored root.
      return new FragmentAjustesBinding((RelativeLayout) rootView, aboutCompanyName,
          aboutDeepContainer, aboutLegalButton, aboutLogo, aboutProductName, aboutToolbar,
          aboutTutorialButton, aboutUserName, aboutUserRank, contactusButton, firebaseButton,
          header, logoutButton, notificationsButton, permitsButton, permitsSeparator,
          profileButton, versionLabel);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created for a tree that is missing any required view; the caller gets
    // this exception at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
