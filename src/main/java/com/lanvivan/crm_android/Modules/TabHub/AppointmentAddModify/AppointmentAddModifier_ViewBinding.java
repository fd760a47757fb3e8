/*
 * Binds the loading FrameLayout of an AppointmentAddModifier and clears it again, following the
 * Butter Knife Unbinder pattern.
 */
package com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class AppointmentAddModifier_ViewBinding implements Unbinder {
  private AppointmentAddModifier target;

  public AppointmentAddModifier_ViewBinding(AppointmentAddModifier target) {
    // The window's decor view is the search root, so the target's window must already hold its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentAddModifier_ViewBinding(AppointmentAddModifier target, View source) {
    this.target = target;

    // Butter Knife throws if R.id.loading is missing or is not a FrameLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentAddModifier target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
