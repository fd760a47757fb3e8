/*
 * Holds typed, non-null references to the views of the fragment_prospect_add_modify_data layout,
 * so callers can reach each field, button and container without doing their own lookups. The
 * inflate overloads turn the layout into a view tree and pass its root to bind. bind searches that
 * tree for each required id in a fixed order. The first id that finds nothing stops the search,
 * and bind throws a NullPointerException naming that resource. Only when every lookup succeeds is
 * the private constructor called to store the references. The root must be a RelativeLayout, and
 * it is kept both as the value of getRoot and as pamdHolder.
 */
package com.lanvivan.crm_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final. A
 * binding therefore never points at a different view after it is built; a new view tree needs a
 * new binding.
 */
public final class FragmentProspectAddModifyDataBinding implements ViewBinding {
  /**
   * Top of the bound tree. The constructor receives this same object as pamdHolder, because bind
   * passes the one root, cast to RelativeLayout, in both positions.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.loading. This is bind's first lookup, so when a tree lacks several views and
   * this is one of them, the exception names this id.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Declared as Button, so the view under this id must be a Button or a subclass of it; a view of
   * any other class makes bind fail with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final Button pamdAdressInfoButton;

  @NonNull
  public final LinearLayout pamdAdressInfoContainer;

  @NonNull
  public final TextInputEditText pamdBirthday;

  @NonNull
  public final TextInputLayout pamdBirthdayLay;

  @NonNull
  public final TextInputEditText pamdBranchType;

  @NonNull
  public final TextInputEditText pamdCellPhone;

  @NonNull
  public final TextInputLayout pamdCellPhoneC;

  @NonNull
  public final TextInputEditText pamdChannel;

  @NonNull
  public final TextInputEditText pamdCity;

  @NonNull
  public final TextInputEditText pamdColony;

  @NonNull
  public final Button pamdContactInfoButton;

  @NonNull
  public final LinearLayout pamdContactInfoContainer;

  @NonNull
  public final TextInputEditText pamdCorreo;

  @NonNull
  public final TextInputEditText pamdCountry;

  @NonNull
  public final TextInputEditText pamdDepartment;

  @NonNull
  public final TextInputLayout pamdDepartmentLay;

  @NonNull
  public final TextInputEditText pamdDepartmentOther;

  @NonNull
  public final TextInputLayout pamdDepartmentOtherLay;

  @NonNull
  public final TextInputEditText pamdExtNum;

  /**
   * A FloatingActionButton from the Material components library, found by R.id.pamdFab.
   */
  @NonNull
  public final FloatingActionButton pamdFab;

  /**
   * Not looked up by id: it is the root view itself, cast in bind. It is therefore set even if no
   * view carries R.id.pamdHolder.
   */
  @NonNull
  public final RelativeLayout pamdHolder;

  @NonNull
  public final TextInputEditText pamdIntNum;

  @NonNull
  public final TextInputEditText pamdInterestLevel;

  @NonNull
  public final TextInputEditText pamdLada;

  @NonNull
  public final TextInputLayout pamdLadaC;

  @NonNull
  public final TextInputEditText pamdLastName;

  @NonNull
  public final TextInputLayout pamdLastNameLay;

  @NonNull
  public final TextInputEditText pamdNames;

  @NonNull
  public final TextInputLayout pamdNamesLay;

  @NonNull
  public final LinearLayout pamdNewTagHolder;

  @NonNull
  public final TextInputEditText pamdPersonType;

  @NonNull
  public final TextInputEditText pamdPhone;

  @NonNull
  public final TextInputEditText pamdPhoneExt;

  @NonNull
  public final TextInputLayout pamdPhoneExtLay;

  @NonNull
  public final TextInputEditText pamdPhoneLada;

  @NonNull
  public final TextInputLayout pamdPhoneLadaLay;

  @NonNull
  public final TextInputEditText pamdPhoneType;

  @NonNull
  public final TextInputEditText pamdPosition;

  @NonNull
  public final TextInputLayout pamdPositionLay;

  @NonNull
  public final TextInputEditText pamdPostalCode;

  @NonNull
  public final TextInputEditText pamdPrefix;

  @NonNull
  public final TextInputLayout pamdPrefixLay;

  @NonNull
  public final TextInputEditText pamdRazonSocial;

  @NonNull
  public final TextInputLayout pamdRazonSocialLay;

  @NonNull
  public final TextInputEditText pamdRfc;

  @NonNull
  public final TextInputEditText pamdSector;

  @NonNull
  public final TextInputEditText pamdState;

  @NonNull
  public final TextInputEditText pamdStreet;

  /**
   * A plain EditText, the one text field here not typed as TextInputEditText. Any EditText
   * subclass under R.id.pamdTag passes bind.
   */
  @NonNull
  public final EditText pamdTag;

  @NonNull
  public final LinearLayout pamdTagHolder;

  /**
   * The last view bind looks for, found by R.id.progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private FragmentProspectAddModifyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loading, @NonNull Button pamdAdressInfoButton,
      @NonNull LinearLayout pamdAdressInfoContainer, @NonNull TextInputEditText pamdBirthday,
      @NonNull TextInputLayout pamdBirthdayLay, @NonNull TextInputEditText pamdBranchType,
      @NonNull TextInputEditText pamdCellPhone, @NonNull TextInputLayout pamdCellPhoneC,
      @NonNull TextInputEditText pamdChannel, @NonNull TextInputEditText pamdCity,
      @NonNull TextInputEditText pamdColony, @NonNull Button pamdContactInfoButton,
      @NonNull LinearLayout pamdContactInfoContainer, @NonNull TextInputEditText pamdCorreo,
      @NonNull TextInputEditText pamdCountry, @NonNull TextInputEditText pamdDepartment,
      @NonNull TextInputLayout pamdDepartmentLay,
      @NonNull TextInputEditText pamdDepartmentOther,
      @NonNull TextInputLayout pamdDepartmentOtherLay, @NonNull TextInputEditText pamdExtNum,
      @NonNull FloatingActionButton pamdFab, @NonNull RelativeLayout pamdHolder,
      @NonNull TextInputEditText pamdIntNum, @NonNull TextInputEditText pamdInterestLevel,
      @NonNull TextInputEditText pamdLada, @NonNull TextInputLayout pamdLadaC,
      @NonNull TextInputEditText pamdLastName, @NonNull TextInputLayout pamdLastNameLay,
      @NonNull TextInputEditText pamdNames, @NonNull TextInputLayout pamdNamesLay,
      @NonNull LinearLayout pamdNewTagHolder, @NonNull TextInputEditText pamdPersonType,
      @NonNull TextInputEditText pamdPhone, @NonNull TextInputEditText pamdPhoneExt,
      @NonNull TextInputLayout pamdPhoneExtLay, @NonNull TextInputEditText pamdPhoneLada,
      @NonNull TextInputLayout pamdPhoneLadaLay, @NonNull TextInputEditText pamdPhoneType,
      @NonNull TextInputEditText pamdPosition, @NonNull TextInputLayout pamdPositionLay,
      @NonNull TextInputEditText pamdPostalCode, @NonNull TextInputEditText pamdPrefix,
      @NonNull TextInputLayout pamdPrefixLay, @NonNull TextInputEditText pamdRazonSocial,
      @NonNull TextInputLayout pamdRazonSocialLay, @NonNull TextInputEditText pamdRfc,
      @NonNull TextInputEditText pamdSector, @NonNull TextInputEditText pamdState,
      @NonNull TextInputEditText pamdStreet, @NonNull EditText pamdTag,
      @NonNull LinearLayout pamdTagHolder, @NonNull ProgressBar progressBar) {
    // Plain reference stores with no checks and no copies; the views stay owned by the inflated
    // tree.
    this.rootView = rootView;
    this.loading = loading;
    this.pamdAdressInfoButton = pamdAdressInfoButton;
    this.pamdAdressInfoContainer = pamdAdressInfoContainer;
    this.pamdBirthday = pamdBirthday;
    this.pamdBirthdayLay = pamdBirthdayLay;
    this.pamdBranchType = pamdBranchType;
    this.pamdCellPhone = pamdCellPhone;
    this.pamdCellPhoneC = pamdCellPhoneC;
    this.pamdChannel = pamdChannel;
    this.pamdCity = pamdCity;
    this.pamdColony = pamdColony;
    this.pamdContactInfoButton = pamdContactInfoButton;
    this.pamdContactInfoContainer = pamdContactInfoContainer;
    this.pamdCorreo = pamdCorreo;
    this.pamdCountry = pamdCountry;
    this.pamdDepartment = pamdDepartment;
    this.pamdDepartmentLay = pamdDepartmentLay;
    this.pamdDepartmentOther = pamdDepartmentOther;
    this.pamdDepartmentOtherLay = pamdDepartmentOtherLay;
    this.pamdExtNum = pamdExtNum;
    this.pamdFab = pamdFab;
    this.pamdHolder = pamdHolder;
    this.pamdIntNum = pamdIntNum;
    this.pamdInterestLevel = pamdInterestLevel;
    this.pamdLada = pamdLada;
    this.pamdLadaC = pamdLadaC;
    this.pamdLastName = pamdLastName;
    this.pamdLastNameLay = pamdLastNameLay;
    this.pamdNames = pamdNames;
    this.pamdNamesLay = pamdNamesLay;
    this.pamdNewTagHolder = pamdNewTagHolder;
    this.pamdPersonType = pamdPersonType;
    this.pamdPhone = pamdPhone;
    this.pamdPhoneExt = pamdPhoneExt;
    this.pamdPhoneExtLay = pamdPhoneExtLay;
    this.pamdPhoneLada = pamdPhoneLada;
    this.pamdPhoneLadaLay = pamdPhoneLadaLay;
    this.pamdPhoneType = pamdPhoneType;
    this.pamdPosition = pamdPosition;
    this.pamdPositionLay = pamdPositionLay;
    this.pamdPostalCode = pamdPostalCode;
    this.pamdPrefix = pamdPrefix;
    this.pamdPrefixLay = pamdPrefixLay;
    this.pamdRazonSocial = pamdRazonSocial;
    this.pamdRazonSocialLay = pamdRazonSocialLay;
    this.pamdRfc = pamdRfc;
    this.pamdSector = pamdSector;
    this.pamdState = pamdState;
    this.pamdStreet = pamdStreet;
    this.pamdTag = pamdTag;
    this.pamdTagHolder = pamdTagHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as pamdHolder. This satisfies ViewBinding, whose getRoot gives the
    // top view of the bound tree.
    return rootView;
  }

  @NonNull
  public static FragmentProspectAddModifyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams. A caller that adds the view to a container later gets that container's default
    // params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProspectAddModifyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent is used only so the root's
    // layout_ attributes become LayoutParams that suit that parent type. Attaching, when asked, is
    // done by addView below. That way the value returned here is always the layout's own root
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_prospect_add_modify_data, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so any id or type mismatch between the layout
    // resource and this class surfaces here as an exception.
    return bind(root);
  }

  @NonNull
  public static FragmentProspectAddModifyDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A labelled block takes the place of nested ifs. Every failed lookup does break missingId,
    // which jumps past the return to the code that builds the message, so the constructor is
    // reached only when all lookups succeed. Example: if the tree lacks pamdCity, id holds
    // R.id.pamdCity at the break. The lookups after it, from pamdColony on, never run, and the
    // exception names pamdCity even if later views are also missing.
    missingId: {
      id = R.id.loading;
      // findViewById searches rootView and its descendants and returns the first match, so with
      // duplicate ids the first one found is bound. The generic result is cast to the declared
      // variable type, so a view of another class under this id throws ClassCastException here
      // instead of being reported as missing.
      FrameLayout loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      // Every view below follows the same pattern: set id, look up, break on null. Adding a view
      // means adding a block here, a field, a constructor parameter and an argument at the return,
      // all in matching positions.
      id = R.id.pamdAdressInfoButton;
      Button pamdAdressInfoButton = rootView.findViewById(R.id.pamdAdressInfoButton);
      if (pamdAdressInfoButton == null) {
        break missingId;
      }

      id = R.id.pamdAdressInfoContainer;
      LinearLayout pamdAdressInfoContainer = rootView.findViewById(R.id.pamdAdressInfoContainer);
      if (pamdAdressInfoContainer == null) {
        break missingId;
      }

      id = R.id.pamdBirthday;
      TextInputEditText pamdBirthday = rootView.findViewById(R.id.pamdBirthday);
      if (pamdBirthday == null) {
        break missingId;
      }

      // Each TextInputLayout is a separate lookup from the TextInputEditText next to it. bind does
      // not check that one sits inside the other, only that both ids exist.
      id = R.id.pamdBirthdayLay;
      TextInputLayout pamdBirthdayLay = rootView.findViewById(R.id.pamdBirthdayLay);
      if (pamdBirthdayLay == null) {
        break missingId;
      }

      id = R.id.pamdBranchType;
      TextInputEditText pamdBranchType = rootView.findViewById(R.id.pamdBranchType);
      if (pamdBranchType == null) {
        break missingId;
      }

      id = R.id.pamdCellPhone;
      TextInputEditText pamdCellPhone = rootView.findViewById(R.id.pamdCellPhone);
      if (pamdCellPhone == null) {
        break missingId;
      }

      id = R.id.pamdCellPhoneC;
      TextInputLayout pamdCellPhoneC = rootView.findViewById(R.id.pamdCellPhoneC);
      if (pamdCellPhoneC == null) {
        break missingId;
      }

      id = R.id.pamdChannel;
      TextInputEditText pamdChannel = rootView.findViewById(R.id.pamdChannel);
      if (pamdChannel == null) {
        break missingId;
      }

      id = R.id.pamdCity;
      TextInputEditText pamdCity = rootView.findViewById(R.id.pamdCity);
      if (pamdCity == null) {
        break missingId;
      }

      id = R.id.pamdColony;
      TextInputEditText pamdColony = rootView.findViewById(R.id.pamdColony);
      if (pamdColony == null) {
        break missingId;
      }

      id = R.id.pamdContactInfoButton;
      Button pamdContactInfoButton = rootView.findViewById(R.id.pamdContactInfoButton);
      if (pamdContactInfoButton == null) {
        break missingId;
      }

      id = R.id.pamdContactInfoContainer;
      LinearLayout pamdContactInfoContainer = rootView.findViewById(R.id.pamdContactInfoContainer);
      if (pamdContactInfoContainer == null) {
        break missingId;
      }

      id = R.id.pamdCorreo;
      TextInputEditText pamdCorreo = rootView.findViewById(R.id.pamdCorreo);
      if (pamdCorreo == null) {
        break missingId;
      }

      id = R.id.pamdCountry;
      TextInputEditText pamdCountry = rootView.findViewById(R.id.pamdCountry);
      if (pamdCountry == null) {
        break missingId;
      }

      id = R.id.pamdDepartment;
      TextInputEditText pamdDepartment = rootView.findViewById(R.id.pamdDepartment);
      if (pamdDepartment == null) {
        break missingId;
      }

      id = R.id.pamdDepartmentLay;
      TextInputLayout pamdDepartmentLay = rootView.findViewById(R.id.pamdDepartmentLay);
      if (pamdDepartmentLay == null) {
        break missingId;
      }

      id = R.id.pamdDepartmentOther;
      TextInputEditText pamdDepartmentOther = rootView.findViewById(R.id.pamdDepartmentOther);
      if (pamdDepartmentOther == null) {
        break missingId;
      }

      id = R.id.pamdDepartmentOtherLay;
      TextInputLayout pamdDepartmentOtherLay = rootView.findViewById(R.id.pamdDepartmentOtherLay);
      if (pamdDepartmentOtherLay == null) {
        break missingId;
      }

      id = R.id.pamdExtNum;
      TextInputEditText pamdExtNum = rootView.findViewById(R.id.pamdExtNum);
      if (pamdExtNum == null) {
        break missingId;
      }

      id = R.id.pamdFab;
      FloatingActionButton pamdFab = rootView.findViewById(R.id.pamdFab);
      if (pamdFab == null) {
        break missingId;
      }

      // No lookup and no change to id here, since this step cannot produce null. The cast throws
      // ClassCastException when the layout's root is not a RelativeLayout, a precondition the
      // return statement also relies on.
      RelativeLayout pamdHolder = (RelativeLayout) rootView;

      id = R.id.pamdIntNum;
      TextInputEditText pamdIntNum = rootView.findViewById(R.id.pamdIntNum);
      if (pamdIntNum == null) {
        break missingId;
      }

      id = R.id.pamdInterestLevel;
      TextInputEditText pamdInterestLevel = rootView.findViewById(R.id.pamdInterestLevel);
      if (pamdInterestLevel == null) {
        break missingId;
      }

      id = R.id.pamdLada;
      TextInputEditText pamdLada = rootView.findViewById(R.id.pamdLada);
      if (pamdLada == null) {
        break missingId;
      }

      id = R.id.pamdLadaC;
      TextInputLayout pamdLadaC = rootView.findViewById(R.id.pamdLadaC);
      if (pamdLadaC == null) {
        break missingId;
      }

      id = R.id.pamdLastName;
      TextInputEditText pamdLastName = rootView.findViewById(R.id.pamdLastName);
      if (pamdLastName == null) {
        break missingId;
      }

      id = R.id.pamdLastNameLay;
      TextInputLayout pamdLastNameLay = rootView.findViewById(R.id.pamdLastNameLay);
      if (pamdLastNameLay == null) {
        break missingId;
      }

      id = R.id.pamdNames;
      TextInputEditText pamdNames = rootView.findViewById(R.id.pamdNames);
      if (pamdNames == null) {
        break missingId;
      }

      id = R.id.pamdNamesLay;
      TextInputLayout pamdNamesLay = rootView.findViewById(R.id.pamdNamesLay);
      if (pamdNamesLay == null) {
        break missingId;
      }

      // Like the other LinearLayout views, this is checked only for presence; bind neither
      // inspects nor requires any children inside it.
      id = R.id.pamdNewTagHolder;
      LinearLayout pamdNewTagHolder = rootView.findViewById(R.id.pamdNewTagHolder);
      if (pamdNewTagHolder == null) {
        break missingId;
      }

      id = R.id.pamdPersonType;
      TextInputEditText pamdPersonType = rootView.findViewById(R.id.pamdPersonType);
      if (pamdPersonType == null) {
        break missingId;
      }

      id = R.id.pamdPhone;
      TextInputEditText pamdPhone = rootView.findViewById(R.id.pamdPhone);
      if (pamdPhone == null) {
        break missingId;
      }

      id = R.id.pamdPhoneExt;
      TextInputEditText pamdPhoneExt = rootView.findViewById(R.id.pamdPhoneExt);
      if (pamdPhoneExt == null) {
        break missingId;
      }

      id = R.id.pamdPhoneExtLay;
      TextInputLayout pamdPhoneExtLay = rootView.findViewById(R.id.pamdPhoneExtLay);
      if (pamdPhoneExtLay == null) {
        break missingId;
      }

      id = R.id.pamdPhoneLada;
      TextInputEditText pamdPhoneLada = rootView.findViewById(R.id.pamdPhoneLada);
      if (pamdPhoneLada == null) {
        break missingId;
      }

      id = R.id.pamdPhoneLadaLay;
      TextInputLayout pamdPhoneLadaLay = rootView.findViewById(R.id.pamdPhoneLadaLay);
      if (pamdPhoneLadaLay == null) {
        break missingId;
      }

      id = R.id.pamdPhoneType;
      TextInputEditText pamdPhoneType = rootView.findViewById(R.id.pamdPhoneType);
      if (pamdPhoneType == null) {
        break missingId;
      }

      id = R.id.pamdPosition;
      TextInputEditText pamdPosition = rootView.findViewById(R.id.pamdPosition);
      if (pamdPosition == null) {
        break missingId;
      }

      id = R.id.pamdPositionLay;
      TextInputLayout pamdPositionLay = rootView.findViewById(R.id.pamdPositionLay);
      if (pamdPositionLay == null) {
        break missingId;
      }

      id = R.id.pamdPostalCode;
      TextInputEditText pamdPostalCode = rootView.findViewById(R.id.pamdPostalCode);
      if (pamdPostalCode == null) {
        break missingId;
      }

      id = R.id.pamdPrefix;
      TextInputEditText pamdPrefix = rootView.findViewById(R.id.pamdPrefix);
      if (pamdPrefix == null) {
        break missingId;
      }

      id = R.id.pamdPrefixLay;
      TextInputLayout pamdPrefixLay = rootView.findViewById(R.id.pamdPrefixLay);
      if (pamdPrefixLay == null) {
        break missingId;
      }

      id = R.id.pamdRazonSocial;
      TextInputEditText pamdRazonSocial = rootView.findViewById(R.id.pamdRazonSocial);
      if (pamdRazonSocial == null) {
        break missingId;
      }

      id = R.id.pamdRazonSocialLay;
      TextInputLayout pamdRazonSocialLay = rootView.findViewById(R.id.pamdRazonSocialLay);
      if (pamdRazonSocialLay == null) {
        break missingId;
      }

      id = R.id.pamdRfc;
      TextInputEditText pamdRfc = rootView.findViewById(R.id.pamdRfc);
      if (pamdRfc == null) {
        break missingId;
      }

      id = R.id.pamdSector;
      TextInputEditText pamdSector = rootView.findViewById(R.id.pamdSector);
      if (pamdSector == null) {
        break missingId;
      }

      id = R.id.pamdState;
      TextInputEditText pamdState = rootView.findViewById(R.id.pamdState);
      if (pamdState == null) {
        break missingId;
      }

      id = R.id.pamdStreet;
      TextInputEditText pamdStreet = rootView.findViewById(R.id.pamdStreet);
      if (pamdStreet == null) {
        break missingId;
      }

      // The EditText type accepts any EditText subclass, including TextInputEditText.
      id = R.id.pamdTag;
      EditText pamdTag = rootView.findViewById(R.id.pamdTag);
      if (pamdTag == null) {
        break missingId;
      }

      id = R.id.pamdTagHolder;
      LinearLayout pamdTagHolder = rootView.findViewById(R.id.pamdTagHolder);
      if (pamdTagHolder == null) {
        break missingId;
      }

      // The final lookup. Passing it means every required view was found, and the return below
      // runs.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root is cast again
      // here, to the same RelativeLayout already held in pamdHolder.
      return new FragmentProspectAddModifyDataBinding((RelativeLayout) rootView, loading,
          pamdAdressInfoButton, pamdAdressInfoContainer, pamdBirthday, pamdBirthdayLay,
          pamdBranchType, pamdCellPhone, pamdCellPhoneC, pamdChannel, pamdCity, pamdColony,
          pamdContactInfoButton, pamdContactInfoContainer, pamdCorreo, pamdCountry, pamdDepartment,
          pamdDepartmentLay, pamdDepartmentOther, pamdDepartmentOtherLay, pamdExtNum, pamdFab,
          pamdHolder, pamdIntNum, pamdInterestLevel, pamdLada, pamdLadaC, pamdLastName,
          pamdLastNameLay, pamdNames, pamdNamesLay, pamdNewTagHolder, pamdPersonType, pamdPhone,
          pamdPhoneExt, pamdPhoneExtLay, pamdPhoneLada, pamdPhoneLadaLay, pamdPhoneType, pamdPosition,
          pamdPositionLay, pamdPostalCode, pamdPrefix, pamdPrefixLay, pamdRazonSocial,
          pamdRazonSocialLay, pamdRfc, pamdSector, pamdState, pamdStreet, pamdTag, pamdTagHolder,
          progressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form; for example, a missing pamdCity gives a name ending in id/pamdCity.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to handle a
    // missing view must catch that type. The message is the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
