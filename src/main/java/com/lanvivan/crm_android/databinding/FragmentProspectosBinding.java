/*
 * Keeps typed, final references to the views of the fragment_prospectos layout, so a caller can
 * use them without doing its own lookups. Either inflate overload builds the layout and passes its
 * root to bind, or a caller runs bind on a view tree it already has. bind resolves every required
 * child by ID and builds the instance only when all of them are present. Otherwise it throws,
 * naming the first absent ID. The private constructor sets every field once, so an instance stays
 * tied to the single view tree it was bound from.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentProspectosBinding implements ViewBinding {
  /**
   * Layout root given to bind; getRoot returns it, and it is the same object as generalBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProspect;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it never gets a presence check.
   */
  @NonNull
  public final RelativeLayout generalBackground;

  @NonNull
  public final LottieAnimationView notFoundImage;

  @NonNull
  public final RelativeLayout notFoundProspect;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final FloatingActionButton prospectFab;

  @NonNull
  public final RecyclerView prospectRecycler;

  @NonNull
  public final Toolbar prospectToolbar;

  @NonNull
  public final CardView searchbox;

  @NonNull
  public final EditText searchedit;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentProspectosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addProspect,
      @NonNull RelativeLayout generalBackground, @NonNull LottieAnimationView notFoundImage,
      @NonNull RelativeLayout notFoundProspect, @NonNull TextView notFoundText,
      @NonNull FloatingActionButton prospectFab, @NonNull RecyclerView prospectRecycler,
      @NonNull Toolbar prospectToolbar, @NonNull CardView searchbox, @NonNull EditText searchedit,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.addProspect = addProspect;
    this.generalBackground = generalBackground;
    this.notFoundImage = notFoundImage;
    this.notFoundProspect = notFoundProspect;
    this.notFoundText = notFoundText;
    this.prospectFab = prospectFab;
    this.prospectRecycler = prospectRecycler;
    this.prospectToolbar = prospectToolbar;
    this.searchbox = searchbox;
    this.searchedit = searchedit;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentProspectosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProspectosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root; the parent is still passed so the root gets layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.fragment_prospectos, parent, false);
    // Attaching is done here by hand; asking to attach with a null parent throws
    // NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one from inflate, but the root
   * must also be a RelativeLayout or the casts throw ClassCastException once they are reached.
   */
  @NonNull
  public static FragmentProspectosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on leaving the block, it still holds the ID that
      // failed; findViewById searches the root and all its descendants.
      id = R.id.addProspect;
      ImageView addProspect = rootView.findViewById(id);
      if (addProspect == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root's own ID is never checked.
      RelativeLayout generalBackground = (RelativeLayout) rootView;

      id = R.id.notFoundImage;
      LottieAnimationView notFoundImage = rootView.findViewById(id);
      if (notFoundImage == null) {
        break missingId;
      }

      id = R.id.notFoundProspect;
      RelativeLayout notFoundProspect = rootView.findViewById(id);
      if (notFoundProspect == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = rootView.findViewById(id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.prospectFab;
      FloatingActionButton prospectFab = rootView.findViewById(id);
      if (prospectFab == null) {
        break missingId;
      }

      id = R.id.prospectRecycler;
      RecyclerView prospectRecycler = rootView.findViewById(id);
      if (prospectRecycler == null) {
        break missingId;
      }

      id = R.id.prospectToolbar;
      Toolbar prospectToolbar = rootView.findViewById(id);
      if (prospectToolbar == null) {
        break missingId;
      }

      id = R.id.searchbox;
      CardView searchbox = rootView.findViewById(id);
      if (searchbox == null) {
        break missingId;
      }

      id = R.id.searchedit;
      EditText searchedit = rootView.findViewById(id);
      if (searchedit == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Reached only once all ten lookups have succeeded.
      return new FragmentProspectosBinding((RelativeLayout) rootView, addProspect,
          generalBackground, notFoundImage, notFoundProspect, notFoundText, prospectFab,
          prospectRecycler, prospectToolbar, searchbox, searchedit, swiperefresh);
    }
    // Turns the numeric ID into its resource name; e.g. if searchbox alone is absent, id is
    // R.id.searchbox here and the name has the form package:id/searchbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
