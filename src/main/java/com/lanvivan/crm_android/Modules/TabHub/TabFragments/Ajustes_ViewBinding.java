/*
 * Binds the two annotated members of Ajustes: it finds the legal and notifications buttons by id
 * in the given root view, stores them in the target, and attaches click listeners that call
 * onlegalclick and onnotificationclick. unbind undoes this once and throws if it is called again.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class Ajustes_ViewBinding implements Unbinder {
  private Ajustes target;

  /**
   * The bound views are kept here so unbind can remove their listeners after the target has been
   * released.
   */
  private View view7f080036;

  private View view7f080226;

  public Ajustes_ViewBinding(final Ajustes target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the source view.
    view = Utils.findRequiredView(source, R.id.aboutLegalButton, "field 'legal' and method 'onlegalclick'");
    target.legal = Utils.castView(view, R.id.aboutLegalButton, "field 'legal'", Button.class);
    view7f080036 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlegalclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationsButton, "field 'notifications' and method 'onnotificationclick'");
    target.notifications = Utils.castView(view, R.id.notificationsButton, "field 'notifications'", Button.class);
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnotificationclick();
      }
    });
  }

  @Override
  public void unbind() {
    Ajustes target = this.target;
    // The target is cleared first, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legal = null;
    target.notifications = null;

    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
  }
}
