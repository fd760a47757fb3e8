/*
 * Connects the ProspectAddModifyData fragment to its layout. The constructor looks up each view by
 * ID, stores it in the fragment's fields, and attaches click and focus listeners to the tag and
 * branch fields. unbind undoes this once by nulling those fields and detaching the listeners, and
 * a second call throws.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProspectAddModifyData_ViewBinding implements Unbinder {
  private ProspectAddModifyData target;

  /**
   * Kept here so unbind can detach the tag field's listeners after the fragment's own reference is
   * cleared.
   */
  private View view7f080260;

  private View view7f080234;

  public ProspectAddModifyData_ViewBinding(final ProspectAddModifyData target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this ID, and castView throws if the view is
    // not an EditText.
    view = Utils.findRequiredView(source, R.id.pamdTag, "field 'tag', method 'onTagClick', and method 'onTagClick'");
    target.tag = Utils.castView(view, R.id.pamdTag, "field 'tag'", EditText.class);
    view7f080260 = view;
    // Both a debounced click and every focus change call onTagClick. The focus flag is ignored, so
    // the handler runs whether focus is gained or lost.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pamdBranchType, "field 'branch', method 'onBranchClick', and method 'onBranchClick'");
    target.branch = Utils.castView(view, R.id.pamdBranchType, "field 'branch'", TextInputEditText.class);
    view7f080234 = view;
    // Same pairing for the branch field: clicks and every focus change call onBranchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBranchClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBranchClick();
      }
    });
    target.holder = Utils.findRequiredViewAsType(source, R.id.pamdHolder, "field 'holder'", RelativeLayout.class);
    target.tagHolder = Utils.findRequiredViewAsType(source, R.id.pamdTagHolder, "field 'tagHolder'", LinearLayout.class);
    target.cellContainer = Utils.findRequiredViewAsType(source, R.id.pamdCellPhoneC, "field 'cellContainer'", TextInputLayout.class);
    target.ladaContainer = Utils.findRequiredViewAsType(source, R.id.pamdLadaC, "field 'ladaContainer'", TextInputLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProspectAddModifyData target = this.target;
    // target doubles as the bound flag, so clearing it before anything else makes any later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.branch = null;
    target.holder = null;
    target.tagHolder = null;
    target.cellContainer = null;
    target.ladaContainer = null;
    target.loading = null;

    view7f080260.setOnClickListener(null);
    view7f080260.setOnFocusChangeListener(null);
    view7f080260 = null;
    view7f080234.setOnClickListener(null);
    view7f080234.setOnFocusChangeListener(null);
    view7f080234 = null;
  }
}
