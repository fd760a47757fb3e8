/*
 * Connects TagAddFragment to its layout. Each annotated view is looked up by ID, cast to its
 * field's type and assigned, and click and focus listeners are wired to the fragment's handler
 * methods. A missing view makes the lookup throw with a message that names the field, and unbind()
 * undoes the assignments and the listeners.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

public class TagAddFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a second unbind() throws.
   */
  private TagAddFragment target;

  /**
   * Views that get listeners are kept here so unbind() can remove those listeners later.
   */
  private View view7f08033a;

  private View view7f08033f;

  private View view7f08033b;

  @UiThread
  public TagAddFragment_ViewBinding(final TagAddFragment target, View source) {
    this.target = target;

    View view;
    // The name view serves as a field and gets two listeners: both a debounced click and any focus
    // change, gained or lost, call onnameclick.
    view = Utils.findRequiredView(source, R.id.tagAddName, "field 'name', method 'onnameclick', and method 'onnameclick'");
    target.name = Utils.castView(view, R.id.tagAddName, "field 'name'", AutoCompleteTextView.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnameclick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onnameclick();
      }
    });
    target.value = Utils.findRequiredViewAsType(source, R.id.tagAddValue, "field 'value'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tagColorPicker, "field 'colorpick' and method 'colorpickclick'");
    target.colorpick = Utils.castView(view, R.id.tagColorPicker, "field 'colorpick'", Button.class);
    view7f08033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorpickclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tagAddSend, "field 'send' and method 'ontagaddsendclick'");
    target.send = Utils.castView(view, R.id.tagAddSend, "field 'send'", Button.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontagaddsendclick();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.tagAddLoading, "field 'loading'", FrameLayout.class);
  }

  /**
   * Nulls the fragment's view fields and removes the listeners so the views stop calling into the
   * fragment. The target is cleared first, so a repeated call hits the exception above.
   */
  @Override
  @CallSuper
  public void unbind() {
    TagAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
    target.colorpick = null;
    target.send = null;
    target.loading = null;

    // Removes both listeners from the name view, matching the two set in the constructor.
    view7f08033a.setOnClickListener(null);
    view7f08033a.setOnFocusChangeListener(null);
    view7f08033a = null;
    view7f08033f.setOnClickListener(null);
    view7f08033f = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
  }
}
