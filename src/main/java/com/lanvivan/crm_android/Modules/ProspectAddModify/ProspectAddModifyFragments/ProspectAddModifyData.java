package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectHasTags;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Form fields, views, lists and selection state used by the prospect add/modify screen.
public class ProspectAddModifyData extends Fragment {

    ProspectModel prospectModel;
    View rootView;
    /**
     * Filled by ButterKnife only after the fragment binds to its root view, so these fields are
     * null before that. ButterKnife cannot bind private fields, so keep them package-private or
     * wider.
     */
    @BindView(R.id.loading)
    FrameLayout loading;
    FloatingActionButton fab;
    @BindView(R.id.pamdHolder)
    RelativeLayout holder;
    @BindView(R.id.pamdTag)
    EditText tag;
    @BindView(R.id.pamdTagHolder)
    LinearLayout tagHolder;
    @BindView(R.id.pamdBranchType)
    TextInputEditText branch;
    @BindView(R.id.pamdCellPhoneC)
    TextInputLayout cellContainer;
    @BindView(R.id.pamdLadaC)
    TextInputLayout ladaContainer;
    /**
     * Both tag lists start empty, not null. The catalog lists at 63–68 stay null until they are
     * assigned.
     */
    List<CreateTag> newtaglist = new ArrayList<>();
    List<ProspectHasTags> taglist = new ArrayList<>();

    boolean editabletags = false;
    boolean isShowingAdress = false;
    boolean isShowingContact = false;
    public Dialog dialogLada;
    boolean isEdit = false;
    List<InterestLevelModel> interestLevelModels;
    List<ContactDepartmentModel> departamentoList;
    List<Canal> canals;
    List<CatalogoSector> catalogoSectors;
    List<CompanyBranchModel> companyBranches;
    List<Country> countries;
    LinearLayout evenMoreDataLayout;
    LinearLayout moreDataLayout;

    /**
     * Anything posted here runs on the main thread, so background work can update views through
     * it. The name differs only in case from uiUpdater below.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    Button moreDataButton;
    Button evenMoreData;
    /**
     * Each selection value starts at -1 until one is assigned.
     */
    public int pType = -1;
    public int tType = -1;
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;
    public int countType = -1;
    public int callingCode = -1;
    public int departamentCode = -1;
    public int phoneCallingCode = -1;
    public TextInputLayout nameLay;
    public TextInputLayout lastNameLay;
    public TextInputLayout prefixLay;
    public TextInputLayout extensionLay;
    public TextInputLayout departmentLay;
    public TextInputLayout departmentotherlay;
    public TextInputLayout positionLay;
    public TextInputLayout birthdayLay;
    public TextInputLayout razonSocialLay;
    public TextInputLayout phoneLadaLay;
    public TextInputEditText name;
    public TextInputEditText lastName;
    public TextInputEditText personType;
    public TextInputEditText telType;
    public TextInputEditText prefix;
    public TextInputEditText phone;
    public TextInputEditText extension;
    public TextInputEditText email;
    public TextInputEditText razonSocial;
    public TextInputEditText rfc;
    public TextInputEditText channel;
    public TextInputEditText interestLevel;
    public TextInputEditText country;
    public TextInputEditText state;
    public TextInputEditText cp;
    public TextInputEditText street;
    public TextInputEditText noint;
    public TextInputEditText noext;
    public TextInputEditText colony;
    public TextInputEditText city;
    public TextInputEditText department;
    public TextInputEditText departmentother;
    public TextInputEditText position;
    public TextInputEditText birthday;
    public TextInputEditText cellphone;
    public TextInputEditText lada;
    public TextInputEditText sector;
    public TextInputEditText phoneLada;

    Date birthdayUser;
    Calendar bday;
    private Calendar currentDate;
    /**
     * Starts empty rather than null, so string methods can be called on it without a null check.
     */
    public String branchid = "";
    Handler uiUpdater = new Handler(Looper.getMainLooper());

}
