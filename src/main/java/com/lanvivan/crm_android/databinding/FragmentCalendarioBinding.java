/*
 * Gives typed access to the views of the fragment_calendario layout: a CompactCalendarView
 * calendar widget, four radio buttons with a radio group and a filter button, a RecyclerView with
 * a not-found container, animation and text, a ScrollView, a toolbar and a floating action button.
 * inflate builds the tree from that layout and passes it to bind. bind resolves fourteen ids in
 * order and throws on the first one that is absent. One field, activityDeepBackground, is not
 * looked up at all: it is the root itself, so it and getRoot hold the same object.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCalendarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each radio button gets its own field in addition to the group, so callers can check or read a
   * single option directly.
   */
  @NonNull
  public final RadioButton aamAllAppointments;

  @NonNull
  public final RadioButton aamAllDone;

  @NonNull
  public final RadioButton aamAllExpired;

  @NonNull
  public final RadioButton aamAllPending;

  @NonNull
  public final Button aamFilterButton;

  @NonNull
  public final RadioGroup aamFilterGroup;

  /**
   * Typed as the calendar library's view, so its calendar-specific methods can be called without a
   * cast.
   */
  @NonNull
  public final CompactCalendarView activityCalendarView;

  /**
   * Holds the same object as rootView; bind assigns the cast root here instead of searching for an
   * id.
   */
  @NonNull
  public final RelativeLayout activityDeepBackground;

  @NonNull
  public final RelativeLayout activityNotFound;

  @NonNull
  public final RecyclerView activityRecycler;

  @NonNull
  public final ScrollView activityScrollBackground;

  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final FloatingActionButton calendarFab;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final TextView notFoundText;

  private FragmentCalendarioBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton aamAllAppointments, @NonNull RadioButton aamAllDone,
      @NonNull RadioButton aamAllExpired, @NonNull RadioButton aamAllPending,
      @NonNull Button aamFilterButton, @NonNull RadioGroup aamFilterGroup,
      @NonNull CompactCalendarView activityCalendarView,
      @NonNull RelativeLayout activityDeepBackground, @NonNull RelativeLayout activityNotFound,
      @NonNull RecyclerView activityRecycler, @NonNull ScrollView activityScrollBackground,
      @NonNull Toolbar activityToolbar, @NonNull FloatingActionButton calendarFab,
      @NonNull LottieAnimationView notFoundImage, @NonNull TextView notFoundText) {
    this.rootView = rootView;
    this.aamAllAppointments = aamAllAppointments;
    this.aamAllDone = aamAllDone;
    this.aamAllExpired = aamAllExpired;
    this.aamAllPending = aamAllPending;
    this.aamFilterButton = aamFilterButton;
    this.aamFilterGroup = aamFilterGroup;
    this.activityCalendarView = activityCalendarView;
    this.activityDeepBackground = activityDeepBackground;
    this.activityNotFound = activityNotFound;
    this.activityRecycler = activityRecycler;
    this.activityScrollBackground = activityScrollBackground;
    this.activityToolbar = activityToolbar;
    this.calendarFab = calendarFab;
    this.notFoundImage = notFoundImage;
    this.notFoundText = notFoundText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-derived LayoutParams while
    // keeping it detached until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_calendario, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarioBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its view id left in id.
    int id;
    // Lookups follow field order, and findViewById also matches the root itself, so an id placed
    // on the root satisfies its check.
    missingId: {
      id = R.id.aamAllAppointments;
      RadioButton aamAllAppointments = rootView.findViewById(id);
      if (aamAllAppointments == null) {
        break missingId;
      }

      id = R.id.aamAllDone;
      RadioButton aamAllDone = rootView.findViewById(id);
      if (aamAllDone == null) {
        break missingId;
      }

      id = R.id.aamAllExpired;
      RadioButton aamAllExpired = rootView.findViewById(id);
      if (aamAllExpired == null) {
        break missingId;
      }

      id = R.id.aamAllPending;
      RadioButton aamAllPending = rootView.findViewById(id);
      if (aamAllPending == null) {
        break missingId;
      }

      id = R.id.aamFilterButton;
      Button aamFilterButton = rootView.findViewById(id);
      if (aamFilterButton == null) {
        break missingId;
      }

      id = R.id.aamFilterGroup;
      RadioGroup aamFilterGroup = rootView.findViewById(id);
      if (aamFilterGroup == null) {
        break missingId;
      }

      id = R.id.activityCalendarView;
      CompactCalendarView activityCalendarView = rootView.findViewById(id);
      if (activityCalendarView == null) {
        break missingId;
      }

      // The root is assigned here rather than found by id. The cast runs after the first seven
      // lookups, so a root of another type throws ClassCastException here only if those seven
      // views all exist.
      RelativeLayout activityDeepBackground = (RelativeLayout) rootView;

      id = R.id.activityNotFound;
      RelativeLayout activityNotFound = rootView.findViewById(id);
      if (activityNotFound == null) {
        break missingId;
      }

      id = R.id.activityRecycler;
      RecyclerView activityRecycler = rootView.findViewById(id);
      if (activityRecycler == null) {
        break missingId;
      }

      id = R.id.activityScrollBackground;
      ScrollView activityScrollBackground = rootView.findViewById(id);
      if (activityScrollBackground == null) {
        break missingId;
      }

      id = R.id.activityToolbar;
      Toolbar activityToolbar = rootView.findViewById(id);
      if (activityToolbar == null) {
        break missingId;
      }

      id = R.id.calendarFab;
      FloatingActionButton calendarFab = rootView.findViewById(id);
      if (calendarFab == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups found their views; the root is cast once more as
      // the stored root.
      return new FragmentCalendarioBinding((RelativeLayout) rootView, aamAllAppointments,
          aamAllDone, aamAllExpired, aamAllPending, aamFilterButton, aamFilterGroup,
          activityCalendarView, activityDeepBackground, activityNotFound, activityRecycler,
          activityScrollBackground, activityToolbar, calendarFab, notFoundImage, notFoundText);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned for a tree that is missing any required view; the error surfaces at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
