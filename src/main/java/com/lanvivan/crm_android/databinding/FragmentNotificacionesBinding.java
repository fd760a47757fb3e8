/*
 * Binds the views of the fragment_notificaciones layout to typed, final public fields. inflate
 * inflates the layout and passes the root to bind. bind casts the root into contactListContainer
 * and then looks up nine more views by ID, throwing a NullPointerException that names the first ID
 * not found. Every public field of a returned instance is therefore non-null. getRoot and
 * contactListContainer give back the same RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentNotificacionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, as bind assigns it from the cast rather than from a lookup; it is
   * the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contactListContainer;

  @NonNull
  public final Toolbar contactListToolbar;

  @NonNull
  public final RelativeLayout contactnotFound;

  @NonNull
  public final RecyclerView contactoRecycler;

  @NonNull
  public final FloatingActionButton contactsFab;

  @NonNull
  public final SwipeRefreshLayout contactsListSwiperefresh;

  @NonNull
  public final CardView contactsearchbox;

  /**
   * A plain EditText, so the view with this ID may be any EditText subclass; a view of another
   * type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText contactsearchedit;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  private FragmentNotificacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactListContainer, @NonNull Toolbar contactListToolbar,
      @NonNull RelativeLayout contactnotFound, @NonNull RecyclerView contactoRecycler,
      @NonNull FloatingActionButton contactsFab,
      @NonNull SwipeRefreshLayout contactsListSwiperefresh, @NonNull CardView contactsearchbox,
      @NonNull EditText contactsearchedit, @NonNull LottieAnimationView notFoundImage,
      @NonNull TextView notFoundText) {
    this.rootView = rootView;
    this.contactListContainer = contactListContainer;
    this.contactListToolbar = contactListToolbar;
    this.contactnotFound = contactnotFound;
    this.contactoRecycler = contactoRecycler;
    this.contactsFab = contactsFab;
    this.contactsListSwiperefresh = contactsListSwiperefresh;
    this.contactsearchbox = contactsearchbox;
    this.contactsearchedit = contactsearchedit;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is neither given container layout
   * parameters nor attached.
   */
  @NonNull
  public static FragmentNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * root is attached before bind runs, so it stays in parent even if bind throws.
   */
  @NonNull
  public static FragmentNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notificaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast on the first line of the block runs before any
   * lookup and throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentNotificacionesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Since this field never goes through findViewById, it can never be the ID named in the
      // error.
      RelativeLayout contactListContainer = (RelativeLayout) rootView;

      id = R.id.contactListToolbar;
      Toolbar contactListToolbar = rootView.findViewById(id);
      if (contactListToolbar == null) {
        break missingId;
      }

      id = R.id.contactnotFound;
      RelativeLayout contactnotFound = rootView.findViewById(id);
      if (contactnotFound == null) {
        break missingId;
      }

      id = R.id.contactoRecycler;
      RecyclerView contactoRecycler = rootView.findViewById(id);
      if (contactoRecycler == null) {
        break missingId;
      }

      id = R.id.contactsFab;
      FloatingActionButton contactsFab = rootView.findViewById(id);
      if (contactsFab == null) {
        break missingId;
      }

      id = R.id.contactsListSwiperefresh;
      SwipeRefreshLayout contactsListSwiperefresh = rootView.findViewById(id);
      if (contactsListSwiperefresh == null) {
        break missingId;
      }

      id = R.id.contactsearchbox;
      CardView contactsearchbox = rootView.findViewById(id);
      if (contactsearchbox == null) {
        break missingId;
      }

      id = R.id.contactsearchedit;
      EditText contactsearchedit = rootView.findViewById(id);
      if (contactsearchedit == null) {
        break missingId;
      }

      // notFoundImage and notFoundText are checked last. They are reported only when all seven
      // earlier lookups have succeeded.
      id = R.id.notFoundImage;
      LottieAnimationView notFoundImage = rootView.findViewById(id);
      if (notFoundImage == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = rootView.findViewById(id);
      if (notFoundText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as contactListContainer, which keeps the two
      // fields pointing at one view.
      return new FragmentNotificacionesBinding((RelativeLayout) rootView, contactListContainer,
          contactListToolbar, contactnotFound, contactoRecycler, contactsFab,
          contactsListSwiperefresh, contactsearchbox, contactsearchedit, notFoundImage,
          notFoundText);
    }
    // For example, if contactsearchbox is absent the message ends in id/contactsearchbox, since
    // getResourceName returns the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
