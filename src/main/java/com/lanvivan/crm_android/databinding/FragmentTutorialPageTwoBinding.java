/*
 * Keeps typed, final references to the header text view and animation view of the
 * fragment_tutorial_page_two layout. inflate builds the layout and passes its root to bind, or a
 * caller binds an existing tree directly. bind requires both children by ID and throws, naming the
 * first missing one, instead of returning a partial instance.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;

public final class FragmentTutorialPageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerpg2;

  @NonNull
  public final LottieAnimationView tutorialAnimationpg2;

  private FragmentTutorialPageTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerpg2, @NonNull LottieAnimationView tutorialAnimationpg2) {
    this.rootView = rootView;
    this.headerpg2 = headerpg2;
    this.tutorialAnimationpg2 = tutorialAnimationpg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is returned rather than the parent; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageTwoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // headerpg2 is checked first, so when both views are missing only its ID is reported.
      id = R.id.headerpg2;
      TextView headerpg2 = rootView.findViewById(id);
      if (headerpg2 == null) {
        break missingId;
      }

      id = R.id.tutorialAnimationpg2;
      LottieAnimationView tutorialAnimationpg2 = rootView.findViewById(id);
      if (tutorialAnimationpg2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, else ClassCastException is thrown.
      return new FragmentTutorialPageTwoBinding((RelativeLayout) rootView, headerpg2,
          tutorialAnimationpg2);
    }
    // The ID is turned into its package:id/entry name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
