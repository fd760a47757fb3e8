/*
 * Binds two views of ProspectDetailAlter through Butter Knife. It finds the branch and address
 * TextViews in the given root, the window's decor view by default, and stores them in the
 * activity's fields; the Utils lookups throw if a view is missing. Taps on the address call
 * onadressclic through a DebouncingOnClickListener. unbind clears the fields and removes the
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;

public class ProspectDetailAlter_ViewBinding implements Unbinder {
  private ProspectDetailAlter target;

  private View prospectAddressView;

  public ProspectDetailAlter_ViewBinding(ProspectDetailAlter target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProspectDetailAlter_ViewBinding(final ProspectDetailAlter target, View source) {
    this.target = target;

    target.prospectBranch = Utils.findRequiredViewAsType(source, R.id.pdaProspectBranch, "field 'prospectBranch'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pdaProspectAddress, "field 'prospectAddress' and method 'onadressclic'");
    target.prospectAddress = Utils.castView(view, R.id.pdaProspectAddress, "field 'prospectAddress'", TextView.class);
    // Kept separately so unbind can remove the click listener after the activity's field is
    // cleared.
    prospectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onadressclic();
      }
    });
  }

  @Override
  public void unbind() {
    ProspectDetailAlter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings as cleared, which the check above relies on.
    this.target = null;

    target.prospectBranch = null;
    target.prospectAddress = null;

    prospectAddressView.setOnClickListener(null);
    prospectAddressView = null;
  }
}
