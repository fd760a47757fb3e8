/*
 * Binds the activity_file_display_manger layout to typed fields: a status label, a toolbar, a
 * PDFView from the pdfviewer library and a progress bar, plus the RelativeLayout root. Both
 * inflate overloads end in bind. bind returns an instance only if all four IDs resolve under the
 * root; otherwise it throws, naming the first missing ID.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityFileDisplayMangerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fdmStatusLabel;

  @NonNull
  public final Toolbar fdmToolbar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityFileDisplayMangerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fdmStatusLabel, @NonNull Toolbar fdmToolbar, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.fdmStatusLabel = fdmStatusLabel;
    this.fdmToolbar = fdmToolbar;
    this.pdfView = pdfView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDisplayMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDisplayMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root itself; the parent only provides
    // layout parameters until it is attached below.
    View root = inflater.inflate(R.layout.activity_file_display_manger, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDisplayMangerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id keeps the ID of the last attempted lookup, so a break
    // reports the first view that was not found.
    missingId: {
      id = R.id.fdmStatusLabel;
      TextView fdmStatusLabel = rootView.findViewById(id);
      if (fdmStatusLabel == null) {
        break missingId;
      }

      id = R.id.fdmToolbar;
      Toolbar fdmToolbar = rootView.findViewById(id);
      if (fdmToolbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other type fails with
      // ClassCastException even when all four views exist.
      return new ActivityFileDisplayMangerBinding((RelativeLayout) rootView, fdmStatusLabel,
          fdmToolbar, pdfView, progressbar);
    }
    // For example, if only progressbar is absent, id still holds R.id.progressbar and the message
    // ends with ":id/progressbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
