/*
 * Binds the support screen's three buttons and its background layout to the activity's fields.
 * Each button gets a listener that forwards its click to the matching handler. The one-argument
 * constructor searches the activity's decor view. unbind nulls the four fields, detaches the three
 * listeners and throws if it runs twice.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * Each of these three view fields is held so unbind can detach its listener after the activity's
   * field has been cleared.
   */
  private View view7f080099;

  private View view7f08009a;

  private View view7f080098;

  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with this description when the layout lacks the id, so a missing button is
    // found when the screen opens.
    view = Utils.findRequiredView(source, R.id.asMail, "field 'mail' and method 'onMailCLick'");
    target.mail = Utils.castView(view, R.id.asMail, "field 'mail'", Button.class);
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.asPhone, "field 'phone' and method 'onPhoneCLick'");
    target.phone = Utils.castView(view, R.id.asPhone, "field 'phone'", Button.class);
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.asHelpDesk, "field 'helpdesk' and method 'onHelpDeskCLick'");
    target.helpdesk = Utils.castView(view, R.id.asHelpDesk, "field 'helpdesk'", Button.class);
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpDeskCLick();
      }
    });
    // The background layout has no click handler, so it is only looked up and cast.
    target.deepBg = Utils.findRequiredViewAsType(source, R.id.asDeepBg, "field 'deepBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // A null target shows that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mail = null;
    target.phone = null;
    target.helpdesk = null;
    target.deepBg = null;

    // Detaching each listener drops its reference to the activity.
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
