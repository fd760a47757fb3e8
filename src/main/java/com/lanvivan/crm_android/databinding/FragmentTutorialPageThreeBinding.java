/*
 * Keeps typed, final references to the header text view and animation view of the
 * fragment_tutorial_page_three layout. Both inflate overloads end in bind, which can also be
 * called directly on an existing view tree. bind finds the two children by ID under the root and
 * builds the instance, or throws naming the first one not present.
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

public final class FragmentTutorialPageThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerpg3;

  @NonNull
  public final LottieAnimationView tutorialAnimationpg3;

  private FragmentTutorialPageThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerpg3, @NonNull LottieAnimationView tutorialAnimationpg3) {
    this.rootView = rootView;
    this.headerpg3 = headerpg3;
    this.tutorialAnimationpg3 = tutorialAnimationpg3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent; the parent, if any, only sets layout
    // parameters, and a requested attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageThreeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Worked case: headerpg3 found and tutorialAnimationpg3 absent means id becomes
      // R.id.tutorialAnimationpg3 and the second break leaves the block with it.
      id = R.id.headerpg3;
      TextView headerpg3 = rootView.findViewById(id);
      if (headerpg3 == null) {
        break missingId;
      }

      id = R.id.tutorialAnimationpg3;
      LottieAnimationView tutorialAnimationpg3 = rootView.findViewById(id);
      if (tutorialAnimationpg3 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout makes the cast
      // throw ClassCastException.
      return new FragmentTutorialPageThreeBinding((RelativeLayout) rootView, headerpg3,
          tutorialAnimationpg3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
