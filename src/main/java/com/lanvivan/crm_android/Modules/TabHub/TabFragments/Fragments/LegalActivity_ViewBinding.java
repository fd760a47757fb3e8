/*
 * Connects the legal screen's views to the activity's fields and click methods, and later
 * disconnects them. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each button, casts it into the activity field, keeps its own
 * reference to it and attaches a listener that calls the matching click method. unbind nulls the
 * activity fields and detaches the listeners, and it can run only once: a second call finds target
 * null and throws.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's own field has been
   * nulled.
   */
  private View view7f080038;

  private View view7f08003a;

  private View view7f08003b;

  public LegalActivity_ViewBinding(LegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // layout, so a renamed id shows up at bind time and not on the first click.
    view = Utils.findRequiredView(source, R.id.aboutPrivacyButton, "field 'privacy' and method 'onprivacyclick'");
    target.privacy = Utils.castView(view, R.id.aboutPrivacyButton, "field 'privacy'", Button.class);
    view7f080038 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onprivacyclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTermsButton, "field 'terms' and method 'ontermsclick'");
    target.terms = Utils.castView(view, R.id.aboutTermsButton, "field 'terms'", Button.class);
    view7f08003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontermsclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutThirdPartyButton, "field 'third' and method 'onthirdclick'");
    target.third = Utils.castView(view, R.id.aboutThirdPartyButton, "field 'third'", Button.class);
    view7f08003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onthirdclick();
      }
    });
    // The toolbar and container take no clicks, so each is found and cast in a single call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.legalToolbar, "field 'toolbar'", Toolbar.class);
    target.deepContainer = Utils.findRequiredViewAsType(source, R.id.legalDeepContainer, "field 'deepContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LegalActivity target = this.target;
    // A cleared target marks bindings already released, so a double unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy = null;
    target.terms = null;
    target.third = null;
    target.toolbar = null;
    target.deepContainer = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity alive.
    view7f080038.setOnClickListener(null);
    view7f080038 = null;
    view7f08003a.setOnClickListener(null);
    view7f08003a = null;
    view7f08003b.setOnClickListener(null);
    view7f08003b = null;
  }
}
