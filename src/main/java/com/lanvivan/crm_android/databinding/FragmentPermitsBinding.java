/*
 * Binds the fragment_permits layout's toolbar, four Switch views and two separator views to typed,
 * final public fields. inflate inflates the layout and passes the root to bind. bind finds all
 * seven IDs under the root before building an instance, and otherwise throws naming the first ID
 * it could not find. getRoot returns the root cast to RelativeLayout.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;

public final class FragmentPermitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view type under this ID passes bind; the same holds for
   * mytaskSeparator.
   */
  @NonNull
  public final View alltaskSeparator;

  /**
   * All four switch fields are android.widget.Switch, so the views with those IDs must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch calendarAllTaskSwitch;

  @NonNull
  public final Switch calendarMyTaskSwitch;

  @NonNull
  public final Switch calendarSwitch;

  @NonNull
  public final Switch contactsSwitch;

  @NonNull
  public final View mytaskSeparator;

  @NonNull
  public final Toolbar permitsFragmentToolbar;

  private FragmentPermitsBinding(@NonNull RelativeLayout rootView,
      @NonNull View alltaskSeparator, @NonNull Switch calendarAllTaskSwitch,
      @NonNull Switch calendarMyTaskSwitch, @NonNull Switch calendarSwitch,
      @NonNull Switch contactsSwitch, @NonNull View mytaskSeparator,
      @NonNull Toolbar permitsFragmentToolbar) {
    this.rootView = rootView;
    this.alltaskSeparator = alltaskSeparator;
    this.calendarAllTaskSwitch = calendarAllTaskSwitch;
    this.calendarMyTaskSwitch = calendarMyTaskSwitch;
    this.calendarSwitch = calendarSwitch;
    this.contactsSwitch = contactsSwitch;
    this.mytaskSeparator = mytaskSeparator;
    this.permitsFragmentToolbar = permitsFragmentToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Attachment happens through addView
   * before bind, so a failing bind leaves the root attached.
   */
  @NonNull
  public static FragmentPermitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_permits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermitsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The IDs are checked in the order of the fields. For example, a layout missing both
    // separators reports alltaskSeparator, the first one checked.
    missingId: {
      id = R.id.alltaskSeparator;
      View alltaskSeparator = rootView.findViewById(id);
      if (alltaskSeparator == null) {
        break missingId;
      }

      id = R.id.calendarAllTaskSwitch;
      Switch calendarAllTaskSwitch = rootView.findViewById(id);
      if (calendarAllTaskSwitch == null) {
        break missingId;
      }

      id = R.id.calendarMyTaskSwitch;
      Switch calendarMyTaskSwitch = rootView.findViewById(id);
      if (calendarMyTaskSwitch == null) {
        break missingId;
      }

      id = R.id.calendarSwitch;
      Switch calendarSwitch = rootView.findViewById(id);
      if (calendarSwitch == null) {
        break missingId;
      }

      id = R.id.contactsSwitch;
      Switch contactsSwitch = rootView.findViewById(id);
      if (contactsSwitch == null) {
        break missingId;
      }

      id = R.id.mytaskSeparator;
      View mytaskSeparator = rootView.findViewById(id);
      if (mytaskSeparator == null) {
        break missingId;
      }

      id = R.id.permitsFragmentToolbar;
      Toolbar permitsFragmentToolbar = rootView.findViewById(id);
      if (permitsFragmentToolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new FragmentPermitsBinding((RelativeLayout) rootView, alltaskSeparator,
          calendarAllTaskSwitch, calendarMyTaskSwitch, calendarSwitch, contactsSwitch,
          mytaskSeparator, permitsFragmentToolbar);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/contactsSwitch, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
