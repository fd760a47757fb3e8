/*
 * Keeps typed, final references to the views of the fragment_tutorial_page_four layout: a button,
 * two text views, an animation view and an inner container. inflate builds the layout and passes
 * its root to bind, which finds five required children by ID and only then builds the instance. If
 * one is absent, bind throws with the resource name of the first one not found.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;

public final class FragmentTutorialPageFourBinding implements ViewBinding {
  /**
   * The root as given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button goToLogin;

  @NonNull
  public final TextView headerpg4;

  @NonNull
  public final TextView subheaderpg4;

  @NonNull
  public final LottieAnimationView tutorialAnimationpg4;

  @NonNull
  public final RelativeLayout tutorialpg4Container;

  private FragmentTutorialPageFourBinding(@NonNull RelativeLayout rootView,
      @NonNull Button goToLogin, @NonNull TextView headerpg4, @NonNull TextView subheaderpg4,
      @NonNull LottieAnimationView tutorialAnimationpg4,
      @NonNull RelativeLayout tutorialpg4Container) {
    this.rootView = rootView;
    this.goToLogin = goToLogin;
    this.headerpg4 = headerpg4;
    this.subheaderpg4 = subheaderpg4;
    this.tutorialAnimationpg4 = tutorialAnimationpg4;
    this.tutorialpg4Container = tutorialpg4Container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is returned; attaching is done
    // by addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_tutorial_page_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageFourBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id changes before every lookup, so after a break it names the missing view; with goToLogin
      // present and headerpg4 absent, the throw reports R.id.headerpg4.
      id = R.id.goToLogin;
      Button goToLogin = rootView.findViewById(id);
      if (goToLogin == null) {
        break missingId;
      }

      id = R.id.headerpg4;
      TextView headerpg4 = rootView.findViewById(id);
      if (headerpg4 == null) {
        break missingId;
      }

      id = R.id.subheaderpg4;
      TextView subheaderpg4 = rootView.findViewById(id);
      if (subheaderpg4 == null) {
        break missingId;
      }

      id = R.id.tutorialAnimationpg4;
      LottieAnimationView tutorialAnimationpg4 = rootView.findViewById(id);
      if (tutorialAnimationpg4 == null) {
        break missingId;
      }

      id = R.id.tutorialpg4Container;
      RelativeLayout tutorialpg4Container = rootView.findViewById(id);
      if (tutorialpg4Container == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the cast fails with ClassCastException when
      // the root is not a RelativeLayout.
      return new FragmentTutorialPageFourBinding((RelativeLayout) rootView, goToLogin, headerpg4,
          subheaderpg4, tutorialAnimationpg4, tutorialpg4Container);
    }
    // Converts the numeric ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
