/*
 * Connects a UserProfile instance to its layout: the constructor looks up each required view under
 * a root view, stores it in the target's fields, and attaches debounced click handlers so that
 * tapping either the image label or the user image calls onimagecrop. unbind reverses this by
 * nulling the target's view fields and detaching both listeners, so it must follow construction
 * and can run only once.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

public class UserProfile_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private UserProfile target;

  /**
   * Kept only so unbind can remove the click listener set on the upImageLabel view; view7f080388
   * does the same for upUserImg.
   */
  private View view7f080384;

  private View view7f080388;

  /**
   * Uses the target's window decor view as the search root, so every looked-up id must sit inside
   * that window's view hierarchy.
   */
  public UserProfile_ViewBinding(UserProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfile_ViewBinding(final UserProfile target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.upEmail, "field 'email'", TextInputEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.upName, "field 'name'", TextInputEditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.upLastName, "field 'lastname'", TextInputEditText.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.upRole, "field 'role'", TextInputEditText.class);
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // listener; the description string names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.upImageLabel, "field 'imglabel' and method 'onimagecrop'");
    target.imglabel = Utils.castView(view, R.id.upImageLabel, "field 'imglabel'", TextView.class);
    view7f080384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onimagecrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.upUserImg, "field 'imgView' and method 'onimagecrop'");
    target.imgView = Utils.castView(view, R.id.upUserImg, "field 'imgView'", ImageView.class);
    view7f080388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onimagecrop();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loadingScreen, "field 'loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UserProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.name = null;
    target.lastname = null;
    target.role = null;
    target.imglabel = null;
    target.imgView = null;
    target.loading = null;

    view7f080384.setOnClickListener(null);
    view7f080384 = null;
    view7f080388.setOnClickListener(null);
    view7f080388 = null;
  }
}
