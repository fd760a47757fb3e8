/*
 * Binds the prospect detail layout to typed view references. inflate turns the layout resource
 * into a view tree, bind walks that tree looking up each required child by id, and the private
 * constructor stores every found view in a final field. Callers reach the views through these
 * fields and hand getRoot() to whatever displays the tree. The root must be a RelativeLayout, and
 * it also serves as prospectDetailDeepBackground. Any missing child makes bind throw, so a built
 * instance never holds a null view; objects keep no other state and do nothing after construction.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Only bind can construct an instance, and each instance holds the views of one inflated tree, so
 * every inflate call yields a new, unrelated binding.
 */
public final class ActivityProspectDetailAlterBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind passes this same object as
   * prospectDetailDeepBackground, so both references point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once, and bind null-checks every looked-up view before
   * construction, so callers can use the fields without their own null checks.
   */
  @NonNull
  public final LottieAnimationView ContactsnotFoundImage;

  @NonNull
  public final LottieAnimationView ExecutivesnotFoundImage;

  @NonNull
  public final LottieAnimationView ProductsnotFoundImage;

  @NonNull
  public final LottieAnimationView appointmentnotFoundImage;

  @NonNull
  public final RelativeLayout noAppointmentResult;

  @NonNull
  public final RelativeLayout noContactsResult;

  @NonNull
  public final RelativeLayout noExecutivesResult;

  @NonNull
  public final RelativeLayout noProductsResult;

  @NonNull
  public final TextView pdaAppointmentHeader;

  @NonNull
  public final RecyclerView pdaAppointmentRecycler;

  @NonNull
  public final TextView pdaAppointmentSeeMore;

  @NonNull
  public final TextView pdaContactsHeader;

  @NonNull
  public final RecyclerView pdaContactsRecycler;

  @NonNull
  public final TextView pdaContactsSeeMore;

  @NonNull
  public final Button pdaEmail;

  @NonNull
  public final RelativeLayout pdaExecutivesContainer;

  @NonNull
  public final TextView pdaExecutivesHeader;

  @NonNull
  public final RecyclerView pdaExecutivesRecycler;

  @NonNull
  public final TextView pdaExecutivesSeeMore;

  @NonNull
  public final FloatingActionButton pdaFab;

  @NonNull
  public final LinearLayout pdaHeaders;

  @NonNull
  public final TextView pdaProductsHeader;

  @NonNull
  public final RecyclerView pdaProductsRecycler;

  @NonNull
  public final TextView pdaProductsSeeMore;

  @NonNull
  public final TextView pdaProspectAddress;

  @NonNull
  public final TextView pdaProspectBranch;

  @NonNull
  public final TextView pdaProspectInterest;

  @NonNull
  public final CardView pdaProspectInterestContainer;

  @NonNull
  public final TextView pdaProspectName;

  @NonNull
  public final TextView pdaProspectStatus;

  @NonNull
  public final TextView pdaQuotationHeader;

  @NonNull
  public final RelativeLayout pdaQuotationNoResult;

  @NonNull
  public final RecyclerView pdaQuotationRecycler;

  @NonNull
  public final TextView pdaQuotationSeeMore;

  @NonNull
  public final Button pdaTelephone;

  @NonNull
  public final Button pdaWhatsapp;

  @NonNull
  public final SwipeRefreshLayout pdaswiperefresh;

  /**
   * This field is not found by id: it is the root view itself, cast to RelativeLayout in bind.
   */
  @NonNull
  public final RelativeLayout prospectDetailDeepBackground;

  @NonNull
  public final LinearLayout prospectDetailDeepLineatBack;

  @NonNull
  public final ScrollView prospectDetailScrollBackground;

  @NonNull
  public final LottieAnimationView quotationNotFoundImage;

  /**
   * Parameter order must match the argument list at the return in bind. Many neighbouring
   * parameters share a type (TextView, RecyclerView, RelativeLayout, LottieAnimationView), so
   * swapping two of them would still compile but would bind views to the wrong fields.
   */
  private ActivityProspectDetailAlterBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ContactsnotFoundImage,
      @NonNull LottieAnimationView ExecutivesnotFoundImage,
      @NonNull LottieAnimationView ProductsnotFoundImage,
      @NonNull LottieAnimationView appointmentnotFoundImage,
      @NonNull RelativeLayout noAppointmentResult, @NonNull RelativeLayout noContactsResult,
      @NonNull RelativeLayout noExecutivesResult, @NonNull RelativeLayout noProductsResult,
      @NonNull TextView pdaAppointmentHeader, @NonNull RecyclerView pdaAppointmentRecycler,
      @NonNull TextView pdaAppointmentSeeMore, @NonNull TextView pdaContactsHeader,
      @NonNull RecyclerView pdaContactsRecycler, @NonNull TextView pdaContactsSeeMore,
      @NonNull Button pdaEmail, @NonNull RelativeLayout pdaExecutivesContainer,
      @NonNull TextView pdaExecutivesHeader, @NonNull RecyclerView pdaExecutivesRecycler,
      @NonNull TextView pdaExecutivesSeeMore, @NonNull FloatingActionButton pdaFab,
      @NonNull LinearLayout pdaHeaders, @NonNull TextView pdaProductsHeader,
      @NonNull RecyclerView pdaProductsRecycler, @NonNull TextView pdaProductsSeeMore,
      @NonNull TextView pdaProspectAddress, @NonNull TextView pdaProspectBranch,
      @NonNull TextView pdaProspectInterest,
      @NonNull CardView pdaProspectInterestContainer, @NonNull TextView pdaProspectName,
      @NonNull TextView pdaProspectStatus, @NonNull TextView pdaQuotationHeader,
      @NonNull RelativeLayout pdaQuotationNoResult, @NonNull RecyclerView pdaQuotationRecycler,
      @NonNull TextView pdaQuotationSeeMore, @NonNull Button pdaTelephone,
      @NonNull Button pdaWhatsapp, @NonNull SwipeRefreshLayout pdaswiperefresh,
      @NonNull RelativeLayout prospectDetailDeepBackground,
      @NonNull LinearLayout prospectDetailDeepLineatBack,
      @NonNull ScrollView prospectDetailScrollBackground,
      @NonNull LottieAnimationView quotationNotFoundImage) {
    // Plain assignments with no checks of their own; the null checks are done in bind, the only
    // caller.
    this.rootView = rootView;
    this.ContactsnotFoundImage = ContactsnotFoundImage;
    this.ExecutivesnotFoundImage = ExecutivesnotFoundImage;
    this.ProductsnotFoundImage = ProductsnotFoundImage;
    this.appointmentnotFoundImage = appointmentnotFoundImage;
    this.noAppointmentResult = noAppointmentResult;
    this.noContactsResult = noContactsResult;
    this.noExecutivesResult = noExecutivesResult;
    this.noProductsResult = noProductsResult;
    this.pdaAppointmentHeader = pdaAppointmentHeader;
    this.pdaAppointmentRecycler = pdaAppointmentRecycler;
    this.pdaAppointmentSeeMore = pdaAppointmentSeeMore;
    this.pdaContactsHeader = pdaContactsHeader;
    this.pdaContactsRecycler = pdaContactsRecycler;
    this.pdaContactsSeeMore = pdaContactsSeeMore;
    this.pdaEmail = pdaEmail;
    this.pdaExecutivesContainer = pdaExecutivesContainer;
    this.pdaExecutivesHeader = pdaExecutivesHeader;
    this.pdaExecutivesRecycler = pdaExecutivesRecycler;
    this.pdaExecutivesSeeMore = pdaExecutivesSeeMore;
    this.pdaFab = pdaFab;
    this.pdaHeaders = pdaHeaders;
    this.pdaProductsHeader = pdaProductsHeader;
    this.pdaProductsRecycler = pdaProductsRecycler;
    this.pdaProductsSeeMore = pdaProductsSeeMore;
    this.pdaProspectAddress = pdaProspectAddress;
    this.pdaProspectBranch = pdaProspectBranch;
    this.pdaProspectInterest = pdaProspectInterest;
    this.pdaProspectInterestContainer = pdaProspectInterestContainer;
    this.pdaProspectName = pdaProspectName;
    this.pdaProspectStatus = pdaProspectStatus;
    this.pdaQuotationHeader = pdaQuotationHeader;
    this.pdaQuotationNoResult = pdaQuotationNoResult;
    this.pdaQuotationRecycler = pdaQuotationRecycler;
    this.pdaQuotationSeeMore = pdaQuotationSeeMore;
    this.pdaTelephone = pdaTelephone;
    this.pdaWhatsapp = pdaWhatsapp;
    this.pdaswiperefresh = pdaswiperefresh;
    this.prospectDetailDeepBackground = prospectDetailDeepBackground;
    this.prospectDetailDeepLineatBack = prospectDetailDeepLineatBack;
    this.prospectDetailScrollBackground = prospectDetailScrollBackground;
    this.quotationNotFoundImage = quotationNotFoundImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout type rather than a plain View, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityProspectDetailAlterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent; this suits a caller that uses the whole tree as its own content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectDetailAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment is always false here. Attaching is done by hand below, so bind always receives
    // the inflated root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_prospect_detail_alter, parent, false);
    // With attachToParent true, the parent must not be null or addView throws a
    // NullPointerException; with false, any parent given is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProspectDetailAlterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that failed.
    missingId: {
      // findViewById searches the root and its descendants. If a view with this id exists but has
      // a different class, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      id = R.id.ContactsnotFoundImage;
      LottieAnimationView ContactsnotFoundImage = rootView.findViewById(id);
      if (ContactsnotFoundImage == null) {
        break missingId;
      }

      id = R.id.ExecutivesnotFoundImage;
      LottieAnimationView ExecutivesnotFoundImage = rootView.findViewById(id);
      if (ExecutivesnotFoundImage == null) {
        break missingId;
      }

      id = R.id.ProductsnotFoundImage;
      LottieAnimationView ProductsnotFoundImage = rootView.findViewById(id);
      if (ProductsnotFoundImage == null) {
        break missingId;
      }

      id = R.id.appointmentnotFoundImage;
      LottieAnimationView appointmentnotFoundImage = rootView.findViewById(id);
      if (appointmentnotFoundImage == null) {
        break missingId;
      }

      id = R.id.noAppointmentResult;
      RelativeLayout noAppointmentResult = rootView.findViewById(id);
      if (noAppointmentResult == null) {
        break missingId;
      }

      id = R.id.noContactsResult;
      RelativeLayout noContactsResult = rootView.findViewById(id);
      if (noContactsResult == null) {
        break missingId;
      }

      id = R.id.noExecutivesResult;
      RelativeLayout noExecutivesResult = rootView.findViewById(id);
      if (noExecutivesResult == null) {
        break missingId;
      }

      id = R.id.noProductsResult;
      RelativeLayout noProductsResult = rootView.findViewById(id);
      if (noProductsResult == null) {
        break missingId;
      }

      id = R.id.pdaAppointmentHeader;
      TextView pdaAppointmentHeader = rootView.findViewById(id);
      if (pdaAppointmentHeader == null) {
        break missingId;
      }

      id = R.id.pdaAppointmentRecycler;
      RecyclerView pdaAppointmentRecycler = rootView.findViewById(id);
      if (pdaAppointmentRecycler == null) {
        break missingId;
      }

      id = R.id.pdaAppointmentSeeMore;
      TextView pdaAppointmentSeeMore = rootView.findViewById(id);
      if (pdaAppointmentSeeMore == null) {
        break missingId;
      }

      id = R.id.pdaContactsHeader;
      TextView pdaContactsHeader = rootView.findViewById(id);
      if (pdaContactsHeader == null) {
        break missingId;
      }

      id = R.id.pdaContactsRecycler;
      RecyclerView pdaContactsRecycler = rootView.findViewById(id);
      if (pdaContactsRecycler == null) {
        break missingId;
      }

      id = R.id.pdaContactsSeeMore;
      TextView pdaContactsSeeMore = rootView.findViewById(id);
      if (pdaContactsSeeMore == null) {
        break missingId;
      }

      // Example: if only pdaEmail is absent, the fourteen lookups above succeed, id is left as
      // R.id.pdaEmail, and the exception message names that id's resource entry.
      id = R.id.pdaEmail;
      Button pdaEmail = rootView.findViewById(id);
      if (pdaEmail == null) {
        break missingId;
      }

      id = R.id.pdaExecutivesContainer;
      RelativeLayout pdaExecutivesContainer = rootView.findViewById(id);
      if (pdaExecutivesContainer == null) {
        break missingId;
      }

      id = R.id.pdaExecutivesHeader;
      TextView pdaExecutivesHeader = rootView.findViewById(id);
      if (pdaExecutivesHeader == null) {
        break missingId;
      }

      id = R.id.pdaExecutivesRecycler;
      RecyclerView pdaExecutivesRecycler = rootView.findViewById(id);
      if (pdaExecutivesRecycler == null) {
        break missingId;
      }

      id = R.id.pdaExecutivesSeeMore;
      TextView pdaExecutivesSeeMore = rootView.findViewById(id);
      if (pdaExecutivesSeeMore == null) {
        break missingId;
      }

      id = R.id.pdaFab;
      FloatingActionButton pdaFab = rootView.findViewById(id);
      if (pdaFab == null) {
        break missingId;
      }

      id = R.id.pdaHeaders;
      LinearLayout pdaHeaders = rootView.findViewById(id);
      if (pdaHeaders == null) {
        break missingId;
      }

      id = R.id.pdaProductsHeader;
      TextView pdaProductsHeader = rootView.findViewById(id);
      if (pdaProductsHeader == null) {
        break missingId;
      }

      id = R.id.pdaProductsRecycler;
      RecyclerView pdaProductsRecycler = rootView.findViewById(id);
      if (pdaProductsRecycler == null) {
        break missingId;
      }

      id = R.id.pdaProductsSeeMore;
      TextView pdaProductsSeeMore = rootView.findViewById(id);
      if (pdaProductsSeeMore == null) {
        break missingId;
      }

      id = R.id.pdaProspectAddress;
      TextView pdaProspectAddress = rootView.findViewById(id);
      if (pdaProspectAddress == null) {
        break missingId;
      }

      id = R.id.pdaProspectBranch;
      TextView pdaProspectBranch = rootView.findViewById(id);
      if (pdaProspectBranch == null) {
        break missingId;
      }

      id = R.id.pdaProspectInterest;
      TextView pdaProspectInterest = rootView.findViewById(id);
      if (pdaProspectInterest == null) {
        break missingId;
      }

      id = R.id.pdaProspectInterestContainer;
      CardView pdaProspectInterestContainer = rootView.findViewById(id);
      if (pdaProspectInterestContainer == null) {
        break missingId;
      }

      id = R.id.pdaProspectName;
      TextView pdaProspectName = rootView.findViewById(id);
      if (pdaProspectName == null) {
        break missingId;
      }

      id = R.id.pdaProspectStatus;
      TextView pdaProspectStatus = rootView.findViewById(id);
      if (pdaProspectStatus == null) {
        break missingId;
      }

      id = R.id.pdaQuotationHeader;
      TextView pdaQuotationHeader = rootView.findViewById(id);
      if (pdaQuotationHeader == null) {
        break missingId;
      }

      id = R.id.pdaQuotationNoResult;
      RelativeLayout pdaQuotationNoResult = rootView.findViewById(id);
      if (pdaQuotationNoResult == null) {
        break missingId;
      }

      id = R.id.pdaQuotationRecycler;
      RecyclerView pdaQuotationRecycler = rootView.findViewById(id);
      if (pdaQuotationRecycler == null) {
        break missingId;
      }

      id = R.id.pdaQuotationSeeMore;
      TextView pdaQuotationSeeMore = rootView.findViewById(id);
      if (pdaQuotationSeeMore == null) {
        break missingId;
      }

      id = R.id.pdaTelephone;
      Button pdaTelephone = rootView.findViewById(id);
      if (pdaTelephone == null) {
        break missingId;
      }

      id = R.id.pdaWhatsapp;
      Button pdaWhatsapp = rootView.findViewById(id);
      if (pdaWhatsapp == null) {
        break missingId;
      }

      id = R.id.pdaswiperefresh;
      SwipeRefreshLayout pdaswiperefresh = rootView.findViewById(id);
      if (pdaswiperefresh == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so this step can never take the
      // missing-id path. A root that is not a RelativeLayout throws ClassCastException at this
      // point, but only after all earlier lookups have passed.
      RelativeLayout prospectDetailDeepBackground = (RelativeLayout) rootView;

      id = R.id.prospectDetailDeepLineatBack;
      LinearLayout prospectDetailDeepLineatBack = rootView.findViewById(id);
      if (prospectDetailDeepLineatBack == null) {
        break missingId;
      }

      id = R.id.prospectDetailScrollBackground;
      ScrollView prospectDetailScrollBackground = rootView.findViewById(id);
      if (prospectDetailScrollBackground == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, control falls through to the constructor and the
      // block is never left by a break.
      id = R.id.quotationNotFoundImage;
      LottieAnimationView quotationNotFoundImage = rootView.findViewById(id);
      if (quotationNotFoundImage == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the
      // constructor's first parameter, and the argument order here must follow the constructor's
      // parameter list.
      return new ActivityProspectDetailAlterBinding((RelativeLayout) rootView,
          ContactsnotFoundImage, ExecutivesnotFoundImage, ProductsnotFoundImage,
          appointmentnotFoundImage, noAppointmentResult, noContactsResult, noExecutivesResult,
          noProductsResult, pdaAppointmentHeader, pdaAppointmentRecycler, pdaAppointmentSeeMore,
          pdaContactsHeader, pdaContactsRecycler, pdaContactsSeeMore, pdaEmail,
          pdaExecutivesContainer, pdaExecutivesHeader, pdaExecutivesRecycler, pdaExecutivesSeeMore,
          pdaFab, pdaHeaders, pdaProductsHeader, pdaProductsRecycler, pdaProductsSeeMore,
          pdaProspectAddress, pdaProspectBranch, pdaProspectInterest, pdaProspectInterestContainer,
          pdaProspectName, pdaProspectStatus, pdaQuotationHeader, pdaQuotationNoResult,
          pdaQuotationRecycler, pdaQuotationSeeMore, pdaTelephone, pdaWhatsapp, pdaswiperefresh,
          prospectDetailDeepBackground, prospectDetailDeepLineatBack, prospectDetailScrollBackground,
          quotationNotFoundImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message shows a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view fails when bind is called, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
