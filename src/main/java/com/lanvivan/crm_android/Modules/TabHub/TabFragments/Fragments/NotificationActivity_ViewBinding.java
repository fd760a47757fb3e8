/*
 * Binds the notification screen's switch and settings button to the activity's fields and attaches
 * listeners that call onNotificationToggle and onsettingclick. Binding through the activity alone
 * uses its decor view as the search root. unbind nulls both fields, detaches both listeners and
 * throws if it is called a second time.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view7f080222;

  private View view7f08030f;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notificationSwitch, "field 'notificationSwitch' and method 'onNotificationToggle'");
    target.notificationSwitch = Utils.castView(view, R.id.notificationSwitch, "field 'notificationSwitch'", Switch.class);
    view7f080222 = view;
    // The switch reacts through a click listener, which runs after the switch has toggled its own
    // checked state, so the handler sees the new value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settings' and method 'onsettingclick'");
    target.settings = Utils.castView(view, R.id.settingsButton, "field 'settings'", Button.class);
    view7f08030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsettingclick();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationSwitch = null;
    target.settings = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    view7f080222.setOnClickListener(null);
    view7f080222 = null;
    view7f08030f.setOnClickListener(null);
    view7f08030f = null;
  }
}
