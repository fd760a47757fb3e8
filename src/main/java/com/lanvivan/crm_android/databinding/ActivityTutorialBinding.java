/*
 * Binds the tutorial layout: four image views and a ViewPager under a RelativeLayout root. bind
 * looks them up in field order, ball1 to ball4 then the pager, and stops at the first null, so the
 * thrown message names exactly one id even if several are missing. inflate differs from bind only
 * in first building the tree and optionally adding it to a parent.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.crm_android.R;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ball1;

  @NonNull
  public final ImageView ball2;

  @NonNull
  public final ImageView ball3;

  @NonNull
  public final ImageView ball4;

  @NonNull
  public final ViewPager tutorialPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityTutorialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ball1,
      @NonNull ImageView ball2, @NonNull ImageView ball3, @NonNull ImageView ball4,
      @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView ball1 = rootView.findViewById(R.id.ball1);
      if (ball1 == null) {
        id = R.id.ball1;
        break missingId;
      }

      ImageView ball2 = rootView.findViewById(R.id.ball2);
      if (ball2 == null) {
        id = R.id.ball2;
        break missingId;
      }

      ImageView ball3 = rootView.findViewById(R.id.ball3);
      if (ball3 == null) {
        id = R.id.ball3;
        break missingId;
      }

      ImageView ball4 = rootView.findViewById(R.id.ball4);
      if (ball4 == null) {
        id = R.id.ball4;
        break missingId;
      }

      ViewPager tutorialPager = rootView.findViewById(R.id.tutorialPager);
      if (tutorialPager == null) {
        id = R.id.tutorialPager;
        break missingId;
      }

      return new ActivityTutorialBinding((RelativeLayout) rootView, ball1, ball2, ball3, ball4,
          tutorialPager);
    }
    // id is always assigned here, because every break is preceded by an assignment and Java
    // rejects any path that would read it unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
