/*
 * Runs the prospect data form from start to save. onCreateView binds the views and loads six
 * catalog lists on a worker thread that it joins. It then fills the fields from the optional
 * prospect argument and, depending on the stored permissions, either attaches the picker listeners
 * or locks the form. Each picker writes a visible label and one of the int selection fields, and
 * those ints, not the labels, decide which IDs go into the request. Saving runs from the fab
 * through wannaSave, which confirms and validates, to exitByBackKey, which refreshes the token
 * when needed, sends a create or update call, and returns the server's prospect to the calling
 * activity. Tag rows are rebuilt from scratch on each change by addTags or the two addtag
 * overloads.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.CreateProspectRequest;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectHasTags;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectUpdateRequest;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.LadaAdapter;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.SectorAdapter;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.lanvivan.crm_android.Modules.ModulesHelper.snacktoast;

// Form fields, views, lists and selection state used by the prospect add/modify screen.
/**
 * Fragment with the data form used to add or edit a prospect. It loads the
 * reference lists from the database, fills the fields with the prospect being
 * edited, wires the expand buttons and sets the editing permissions.
 * <p>
 * Form page for a prospect's general data. The catalog lists and prospectModel are set from
 * outside. The public int fields hold the wheel indexes or catalog IDs picked here, and -1 means
 * nothing has been chosen yet.
 * <p>
 * Tapping the tag field opens the tag fragment, and tapping the branch field shows a
 * picker sheet of company branches.
 * <p>
 * Fragment holding the prospect form. exitByBackKey either creates a new prospect or updates
 * prospectModel, depending on whether that model is null.
 * <p>
 * Form fragment for adding or editing a prospect. Its fields are public so that code holding the
 * fragment (found by tag in wannaSave) can read and validate them.
 * <p>
 * Prospect form page that shows tags as rows in tagHolder. Saved tags go through addTags and are
 * deleted via the host activity. Unsaved CreateTag entries go through addtag and are kept only in
 * newtaglist. The host must be a ProspectAddModifyTabHub for saved-tag deletion to work.
 */
public class ProspectAddModifyData extends Fragment {

    /**
     * Read from the "prospect" parcelable argument in onCreateView. When it is null the save path
     * builds a create request; otherwise it builds an update request carrying this prospect's ID.
     * The saved-tag delete handler also reads its ID, so it must be set before saved tags can be
     * removed.
     */
    ProspectModel prospectModel; //Modify this prospect
    View rootView;
    /**
     * Filled by ButterKnife only after the fragment binds to its root view, so these fields are
     * null before that. ButterKnife cannot bind private fields, so keep them package-private or
     * wider.
     * The loading overlay is shown before any work starts. It is hidden again by each runnable the
     * callbacks post.
     */
    @BindView(R.id.loading)
    FrameLayout loading;
    /**
     * Not bound by ButterKnife; onCreateView assigns it with findViewById. It is hidden in
     * read-only mode; otherwise clickerSetter gives it a listener that opens the save
     * confirmation.
     */
    FloatingActionButton fab;
    /**
     * Root container passed as the view whose window loses the soft keyboard in onBranchClick, and
     * used as the anchor for the empty-branch-catalog snackbar.
     */
    @BindView(R.id.pamdHolder)
    RelativeLayout holder;
    //Tags
    @BindView(R.id.pamdTag)
    EditText tag;
    /**
     * Every tag method calls removeAllViews on this layout before adding rows, so it only ever
     * shows the list drawn by the most recent call: the saved tags after addTags, or newtaglist
     * after either addtag overload.
     */
    @BindView(R.id.pamdTagHolder)
    LinearLayout tagHolder;
    /**
     * Picker-only field: its key listener is removed in onCreateView, so its text is always a
     * branch name picked in onBranchClick or loaded from the prospect. The ID behind it lives in
     * branchid.
     */
    @BindView(R.id.pamdBranchType)
    TextInputEditText branch; //Sucursal
    //Hide shows
    @BindView(R.id.pamdCellPhoneC)
    TextInputLayout cellContainer;
    /**
     * Whenever the phone type is applied, this container gets weight 0.2. The cellphone container
     * gets 0.8 for office and 0.6 for home, so the share left for the rest of the row changes with
     * the phone type.
     */
    @BindView(R.id.pamdLadaC)
    TextInputLayout ladaContainer;
    /**
     * Both tag lists start empty, not null. The catalog lists (interestLevelModels … countries) stay
     * null until they are assigned.
     * Tags in newtaglist are attached only to create requests. Update requests never carry this
     * list.
     */
    List<CreateTag> newtaglist = new ArrayList<>();
    /**
     * addTags appends each tag it draws and never clears this list, so drawing the same tags twice
     * leaves each entry here twice.
     */
    List<ProspectHasTags> taglist = new ArrayList<>();

    /**
     * Set from the "p02" permission check at the end of onCreateView, and also set for new
     * prospects.
     * Must be set before the add methods run; only then do rows get the cancel icon and a touch
     * listener.
     */
    boolean editabletags = false;
    /**
     * Starts false, matching a collapsed address section. Each tap of moreDataButton flips this
     * flag, the arrow icon and the section's visibility together, so the three must stay in step
     * or the arrow will point the wrong way.
     */
    boolean isShowingAdress = false;
    /**
     * Same toggle rule as isShowingAdress, for the contact section behind evenMoreData.
     */
    boolean isShowingContact = false;
    /**
     * Holds the sector or calling-code dialog opened last. The accept and cancel handlers of those
     * dialogs dismiss through this field rather than a local variable, so it must refer to the
     * dialog that is on screen.
     */
    public Dialog dialogLada;
    /**
     * Set to true in onCreateView when a prospect arrives. The save flow and the pickers choose
     * between create and edit by testing prospectModel, not this flag.
     */
    boolean isEdit = false; //Flag indcating that we should modify this prospect
    //Database List Holders
    List<InterestLevelModel> interestLevelModels;
    /**
     * All six catalog lists are assigned on the database worker thread in onCreateView. The join
     * there makes them readable on the main thread afterward. Each picker shows a "no catalog"
     * toast instead of a sheet when its list is null or empty.
     */
    List<ContactDepartmentModel> departamentoList;
    List<Canal> canals;
    List<CatalogoSector> catalogoSectors;
    /**
     * Position i of this list matches wheel value i in onBranchClick, so the branch ID is read by
     * the same index as its label and the list must not change order while the sheet is open.
     */
    List<CompanyBranchModel> companyBranches;
    /**
     * Shared by the country picker, both calling-code pickers and the preference-country lookup
     * that runs when the screen opens.
     */
    List<Country> countries;
    /**
     * Shown and hidden by the evenMoreData button; its state is tracked in isShowingContact.
     */
    LinearLayout evenMoreDataLayout; //More data container
    LinearLayout moreDataLayout; //Adress container

    /**
     * Anything posted here runs on the main thread, so background work can update views through
     * it. The name differs only in case from uiUpdater below.
     * All view changes of exitByBackKey go through this main-looper handler. The request work
     * starts on a background thread, and posting here keeps visibility, snackbar and activity calls
     * on the UI thread whichever thread a callback runs on.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Its end drawable switches between arrow_down and arrow_up to show whether the address
     * container is collapsed or open.
     */
    Button moreDataButton; //adress info hide/show button
    Button evenMoreData; //More data button
    //Values holder for ints
    /**
     * Each selection value starts at -1 until one is assigned.
     * All selection fields start at -1. pType and tType hold wheel indexes. iLevel, sType, cType,
     * countType and departamentCode hold catalog IDs. callingCode and phoneCallingCode each hold a
     * country ID.
     * -1 means nothing was chosen. Optional IDs are sent only when their value differs from -1.
     * Each selection index is -1 while nothing is chosen, and ClearFormData puts it back to -1.
     */
    public int pType = -1;
    /**
     * Index into the {"Casa","Oficina"} wheel. A value of 1 shows the extension field and widens
     * the cellphone container; any other value hides the extension.
     */
    public int tType = -1;
    /**
     * Holds a ClasificacionProspectoID. The catalog names both 0 and -1 as no level when
     * prefilling, so a prospect saved with 0 opens with iLevel still at -1.
     */
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;
    public int countType = -1;
    /**
     * Country ID picked in the lada picker. exitByBackKey sends it when it is above zero;
     * otherwise it sends the country ID stored in preferences, parsed as an int.
     */
    public int callingCode = -1;
    /**
     * Sent only while departmentLay is visible, so switching to the Moral person type drops it
     * from the request even after a department was picked.
     */
    public int departamentCode = -1;
    /**
     * Same fallback rule as callingCode, but set from the phoneLada picker, which belongs to the
     * landline number.
     */
    public int phoneCallingCode = -1;
    //When user wants to show more data (Textview setter)
    public TextInputLayout nameLay;
    /**
     * These layouts are shown or hidden in groups by the person-type choice. exitByBackKey reads
     * the visibility of departmentLay, extensionLay and departmentotherlay to decide whether to
     * send those values, so their visibility is part of what gets saved.
     */
    public TextInputLayout lastNameLay;
    public TextInputLayout prefixLay;
    public TextInputLayout extensionLay;
    public TextInputLayout departmentLay;
    public TextInputLayout departmentotherlay;
    public TextInputLayout positionLay;
    public TextInputLayout birthdayLay;
    public TextInputLayout razonSocialLay;
    public TextInputLayout phoneLadaLay;
    /**
     * prefix, name, lastName, rfc, email, phone, street, extension, colony, cp, noint, noext, city,
     * state, cellphone, position, razonSocial, sector, department, departmentother and birthday are
     * read directly when the form is submitted. All of them must be non-null by the time
     * exitByBackKey runs, or the text reads throw NullPointerException.
     */
    public TextInputEditText name; //First name
    public TextInputEditText lastName; //Last name
    /**
     * Its exact text, not pType, decides what wannaSave requires: "Física" or "Física con
     * actividad empresarial" need first and last name, "Moral" needs razonSocial, and an empty
     * text is itself an error.
     */
    public TextInputEditText personType; //Person type
    /**
     * Shows a label from the telTypes array; tType holds the matching index, and only tType is
     * sent.
     */
    public TextInputEditText telType; //Phone type
    public TextInputEditText prefix; //first name prefix
    /**
     * The US formatting watcher inserts separators as the user types. At save time the trimmed
     * text is passed through ModulesHelper.extractnumbers before it is set on the request.
     */
    public TextInputEditText phone; //phone
    public TextInputEditText extension; //Phone extension
    /**
     * Required for every person type and checked with ModulesHelper.isValidEmail. A tap on the
     * field clears the error icon that validation left on it.
     */
    public TextInputEditText email; //email
    /**
     * Sent only when pType is 2; for the other person types its text is ignored even if filled.
     */
    public TextInputEditText razonSocial; //Business name
    public TextInputEditText rfc; //rfc
    public TextInputEditText channel; //Channel
    public TextInputEditText interestLevel; //Interest level
    /**
     * Filled first from the preference country once the posted runnable runs, then replaced by the
     * prospect's own country when editing. Only countType is sent, never this text.
     */
    public TextInputEditText country; //Pais
    public TextInputEditText state; //state
    public TextInputEditText cp; //Postal code
    public TextInputEditText street; //street
    public TextInputEditText noint; //Internal number
    public TextInputEditText noext; //External number
    public TextInputEditText colony; //colony
    public TextInputEditText city; //City
    public TextInputEditText department; //Department
    /**
     * Shown only when the chosen department is named "Otro". While visible it must be non-empty to
     * pass validation, and only then is its text sent.
     */
    public TextInputEditText departmentother; //Other department name
    public TextInputEditText position; //Position
    /**
     * Displays the date formatted by ModulesHelper.dateToUserDate. The Date behind it is
     * birthdayUser, and that Date, not this text, is sent whenever it is set.
     */
    public TextInputEditText birthday; //Birthday
    public TextInputEditText cellphone; //cellphone
    /**
     * Calling code shown beside the cellphone. The country ID behind it is callingCode, which is
     * what gets sent.
     */
    public TextInputEditText lada; //lada
    public TextInputEditText sector; //Sector
    /**
     * Calling code shown beside the landline. The country ID behind it is phoneCallingCode, which
     * is what gets sent.
     */
    public TextInputEditText phoneLada; //lada

    //Birthday setter
    Date birthdayUser;
    /**
     * Recreated on every showDatePicker call; once the user picks a valid date it becomes
     * currentDate, so the next opening starts there.
     */
    Calendar bday;
    /**
     * Initial date of the birthday dialog. It is set to today in onCreateView and moves to the
     * last accepted birthday after each valid pick.
     */
    private Calendar currentDate;
    /**
     * Starts empty rather than null, so string methods can be called on it without a null check.
     * An empty string means no branch is selected.
     * Holds getSucursalID of the branch last accepted in the sheet. It starts empty and is used to
     * preselect that branch when the sheet reopens.
     * An empty, blank or null branch ID leaves the branch off the request.
     */
    public String branchid = "";
    //database stuff
    Handler uiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Runs in a fixed order: bind views, read the prospect argument, load the catalogs and wait
     * for them, fill the edit fields, set the toolbar title, make picker fields non-typeable, wire
     * the two expanders, then choose editable or read-only mode. The fill code reads the catalog
     * lists directly, so the join must stay before it. The host activity must be a
     * ProspectAddModifyTabHub, because the toolbar title is set through a cast to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prospect_add_modify_data,container,false);
        // Binds the @BindView fields and routes the @OnClick/@OnFocusChange annotations to
        // onTagClick and onBranchClick. Every later use of loading, holder, tag, tagHolder,
        // branch, cellContainer or ladaContainer depends on this call coming first.
        ButterKnife.bind(this,view);

        view.getBackground().setLevel(6000);

        //Views
        moreDataButton = view.findViewById(R.id.pamdAdressInfoButton);
        moreDataLayout = view.findViewById(R.id.pamdAdressInfoContainer);
        evenMoreData = view.findViewById(R.id.pamdContactInfoButton);
        evenMoreDataLayout = view.findViewById(R.id.pamdContactInfoContainer);
        nameLay = view.findViewById(R.id.pamdNamesLay);
        lastNameLay = view.findViewById(R.id.pamdLastNameLay);
        razonSocialLay = view.findViewById(R.id.pamdRazonSocialLay);
        prefixLay = view.findViewById(R.id.pamdPrefixLay);
        extensionLay = view.findViewById(R.id.pamdPhoneExtLay);
        departmentLay = view.findViewById(R.id.pamdDepartmentLay);
        birthdayLay = view.findViewById(R.id.pamdBirthdayLay);
        positionLay = view.findViewById(R.id.pamdPositionLay);

        personType = view.findViewById(R.id.pamdPersonType);
        prefix = view.findViewById(R.id.pamdPrefix);
        telType = view.findViewById(R.id.pamdPhoneType);
        interestLevel = view.findViewById(R.id.pamdInterestLevel);
        sector = view.findViewById(R.id.pamdSector);
        channel = view.findViewById(R.id.pamdChannel);
        country = view.findViewById(R.id.pamdCountry);

        razonSocial = view.findViewById(R.id.pamdRazonSocial);
        name = view.findViewById(R.id.pamdNames);
        lastName = view.findViewById(R.id.pamdLastName);
        email = view.findViewById(R.id.pamdCorreo);
        phone = view.findViewById(R.id.pamdPhone);
        rfc = view.findViewById(R.id.pamdRfc);

        street = view.findViewById(R.id.pamdStreet);
        colony = view.findViewById(R.id.pamdColony);
        cp = view.findViewById(R.id.pamdPostalCode);
        noint = view.findViewById(R.id.pamdIntNum);
        noext = view.findViewById(R.id.pamdExtNum);
        city = view.findViewById(R.id.pamdCity);
        state = view.findViewById(R.id.pamdState);

        lada = view.findViewById(R.id.pamdLada);
        cellphone = view.findViewById(R.id.pamdCellPhone);

        birthday = view.findViewById(R.id.pamdBirthday);
        extension = view.findViewById(R.id.pamdPhoneExt);
        position = view.findViewById(R.id.pamdPosition);
        department = view.findViewById(R.id.pamdDepartment);
        fab = view.findViewById(R.id.pamdFab);

        departmentother = view.findViewById(R.id.pamdDepartmentOther);
        departmentotherlay = view.findViewById(R.id.pamdDepartmentOtherLay);

        phoneLada = view.findViewById(R.id.pamdPhoneLada);
        phoneLadaLay = view.findViewById(R.id.pamdPhoneLadaLay);

        // Removes typing from the tag field, so a tap only gives focus, which onTagClick turns
        // into opening the tag fragment.
        tag.setKeyListener(null);

        //Getting prospect if any has been provided
        if(getArguments()!=null && getArguments().getParcelable("prospect")!=null){
            prospectModel = getArguments().getParcelable("prospect");
        }

        //Phone formatters (US style)
        this.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));
        this.cellphone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));

        //Date
        currentDate = Calendar.getInstance();

        //Loads the reference lists from the database
        Thread databaseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //Getting list from database
                DatabaseManager appDatabase = DatabaseManager.getAppDatabase(getContext());

                // Each assignment replaces the whole list field. The main thread reads these lists
                // only after the join below, which makes the assignments visible to it.
                interestLevelModels = appDatabase.interestLevelModelDAO().getAllInterestLevelModel();
                catalogoSectors = appDatabase.catalogoSectorDAO().getAllCatalogoSector();
                canals = appDatabase.canalDAO().getAllCanal();
                departamentoList = appDatabase.contactDepartmentModelDAO().getAllContactDepartament();
                countries = appDatabase.countryDAO().getAllCountries();
                companyBranches = appDatabase.CompanyBranchModelDAO().getAllCompanyBranchModel();

                //Updating UI
                uiUpdater.post(new Runnable() {
                    @Override
                    public void run() {

                        //Getting country from preferences, if any
                        Integer c = Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext()));
                        if(c != null){
                            for(Country co: countries){
                                if(co.getCountryID()==c){
                                    countType = c;
                                    phoneCallingCode = countType;
                                    callingCode = countType;
                                    country.setText(co.getCountryName());
                                    phoneLada.setText(co.getCallingCodes());
                                    lada.setText(co.getCallingCodes());
                                    break; //exit
                                }
                            }
                        }

                        // When editing, the prospect's own branch, country and calling codes then
                        // override those defaults, each only when its ID is present and found in
                        // countries.
                        if(prospectModel!=null){
                            //Showing branch values
                            if(prospectModel.getSucursal()!=null){
                                //May be null
                                branch.setText(prospectModel.getSucursal().getNombre());
                                // Keeping the saved ID lets onBranchClick preselect this branch
                                // and lets exitByBackKey send it again, even if the user never
                                // opens the branch picker.
                                branchid = prospectModel.getSucursal().getSucursalID();
                            }

                            if(countries!=null){
                                //Localizing the country;
                                if(prospectModel.getCountryID() > 0){
                                    // This loop has no break, so if two catalog entries share an
                                    // ID the later one wins; the phone calling-code loop below
                                    // stops at the first match instead.
                                    for(Country co: countries){
                                        if(co.getCountryID()==prospectModel.getCountryID()){
                                            country.setText(co.getCountryName());
                                            countType = prospectModel.getCountryID();
                                        }
                                    }
                                }

                                //Localizing phone calling code id.
                                if(prospectModel.getPhoneCallingCodeID() > 0){
                                    for(Country co: countries){
                                        if(co.getCountryID()==prospectModel.getPhoneCallingCodeID()){
                                            phoneCallingCode = prospectModel.getPhoneCallingCodeID();
                                            phoneLada.setText(co.getCallingCodes());
                                            break;
                                        }
                                    }
                                }

                                //Holder phone
                                if(prospectModel.getTelefono()!=null && !prospectModel.getTelefono().trim().isEmpty()
                                        && !prospectModel.getTelefono().trim().equals("Sin datos")){
                                    // Blank values and the literal "Sin datos" count as no phone,
                                    // so the field stays empty rather than showing that text and
                                    // later sending it back.
                                    phone.setText(prospectModel.getTelefono());
                                }

                                //Country lada
                                if(prospectModel.getCountryCallingCodeID()!=null && prospectModel.getCountryCallingCodeID() > 0){
                                    for(Country co: countries){
                                        if(co.getCountryID()==prospectModel.getCountryCallingCodeID().intValue()){
                                            lada.setText(co.getCallingCodes());
                                            callingCode = co.getCountryID();
                                        }
                                    }
                                }

                                //Cellphone
                                if(prospectModel.getTelefonoCelular()!=null && !prospectModel.getTelefonoCelular().trim().isEmpty()
                                        && !prospectModel.getTelefonoCelular().trim().equals("Sin datos")){
                                    // Same blank and "Sin datos" filter as the landline above,
                                    // applied to the cellphone.
                                    cellphone.setText(prospectModel.getTelefonoCelular());
                                }
                            }
                        }
                    }
                });
            }
        });
        databaseThread.start();

        //waiting to complete
        try {
            // Blocks until the catalog queries finish, which ensures the list fields are set
            // before the edit fill below reads them. An interruption is only logged; the lists may
            // then still be null, which the null checks in the fill and the pickers tolerate.
            databaseThread.join();
        }catch (Exception e){
            Log.e("addModify","error join db thread; "+e.toString());
        }

        //Prefixes are items = Srita. Sr. Dra, etc
        String tipoPersona[] = { "Física", "Física con actividad empresarial", "Moral"};
        String prefixes[] = { "", "Sr.", "Sra.", "Srita.", "Ing.", "Lic.", "Dr.", "Arq.", "Capitán", "Coronel"};
        String telTypes[] = { "Casa","Oficina"};

        //Default person type
        personType.setText(tipoPersona[0]);
        pType = 0;

        //Flag controllers
        if(prospectModel!=null){
            //This means we are editing a prospect
            isEdit = true;

            //Phone extension
            if(prospectModel.getPRO_PHONE_EXTENSION()!=null && !prospectModel.getPRO_PHONE_EXTENSION().trim().isEmpty()){
                this.extension.setText(prospectModel.getPRO_PHONE_EXTENSION());
            }

            //Cargo
            if(prospectModel.getCargo()!=null && !prospectModel.getCargo().trim().isEmpty()){
                this.position.setText(prospectModel.getCargo());
            }

            //Contact type label
            personType.setText(tipoPersona[prospectModel.getTipoPersona()]);

            // getTipoPersona must be 0, 1 or 2, because it also indexes tipoPersona just above; a
            // value such as 3 or -1 would throw ArrayIndexOutOfBoundsException there.
            pType = prospectModel.getTipoPersona(); //0 fisica, 1 fisica con actividad empresarial, 2 moral
            // Moral shows only the business-name field and hides every personal field; the other
            // two types do the reverse. departmentotherlay is hidden in both branches here and
            // shown again below only when the saved department is named "otro".
            if (pType == 2){
                //Changing visibility for moral
                razonSocialLay.setVisibility(View.VISIBLE);
                prefixLay.setVisibility(View.GONE);
                nameLay.setVisibility(View.GONE);
                lastNameLay.setVisibility(View.GONE);
                birthdayLay.setVisibility(View.GONE);
                departmentLay.setVisibility(View.GONE);
                positionLay.setVisibility(View.GONE);
                departmentotherlay.setVisibility(View.GONE);
            }else{
                //Changing visibility for fisica
                razonSocialLay.setVisibility(View.GONE);
                prefixLay.setVisibility(View.VISIBLE);
                nameLay.setVisibility(View.VISIBLE);
                lastNameLay.setVisibility(View.VISIBLE);
                birthdayLay.setVisibility(View.VISIBLE);
                positionLay.setVisibility(View.VISIBLE);
                departmentLay.setVisibility(View.VISIBLE);
                departmentotherlay.setVisibility(View.GONE);
            }

            //Getting the department
            if(prospectModel.getDepartamentoID()!=null){
                //Only if this value existes
                if(departamentoList!=null && departamentoList.size() > 0){
                    // Matched by int value of the saved department ID. The name test is trimmed
                    // and case-insensitive, so " OTRO " also shows the other-name field, while the
                    // department picker below needs the exact text "Otro".
                    for(ContactDepartmentModel contactDepartmentModel : departamentoList){
                        if(contactDepartmentModel.getDepartamentoID()==prospectModel.getDepartamentoID().intValue()){
                            department.setText(contactDepartmentModel.getNombre());
                            departamentCode = contactDepartmentModel.getDepartamentoID();

                            //Checking for this options because depending of it;
                            if(contactDepartmentModel.getNombre().trim().toLowerCase().equals("otro")){
                                departmentotherlay.setVisibility(View.VISIBLE);
                                //Setting value
                                if(prospectModel.getOtroNombreDepartamento()!=null){
                                    departmentother.setText(prospectModel.getOtroNombreDepartamento());
                                }
                            }
                        }
                    }
                }
            }

            // The saved tratamiento is shown as it is, even when it is not one of the wheel
            // labels; the prefix sheet then opens on its default index 1.
            prefix.setText(prospectModel.getTratamiento());
            // getTipoTelefono must be 0 or 1 to index telTypes; any other value throws
            // ArrayIndexOutOfBoundsException.
            telType.setText(telTypes[prospectModel.getTipoTelefono()]);

            tType = prospectModel.getTipoTelefono(); //0 casa, 1 oficina
            // Office (1) shows the extension and gives the cellphone container weight 0.8; home
            // (0) hides it and gives 0.6. The lada container keeps 0.2 in both cases, the same
            // split the phone-type sheet applies later.
            if (tType == 1){
                extensionLay.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParamsYes = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f);
                cellContainer.setLayoutParams(layoutParamsYes);
                layoutParamsYes = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
                ladaContainer.setLayoutParams(layoutParamsYes);
            }else{
                extensionLay.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParamsYes = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
                cellContainer.setLayoutParams(layoutParamsYes);
                layoutParamsYes = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
                ladaContainer.setLayoutParams(layoutParamsYes);
            }

            //Setting interest level text
            if(prospectModel.getClasificacionProspectoID() != -1 && prospectModel.getClasificacionProspectoID() != 0){
                if(interestLevelModels!=null){
                    //Only if this value exists
                    for(InterestLevelModel interestLevelModel : interestLevelModels){
                        // No break, so if two catalog entries share the ID the later name is
                        // shown; iLevel gets the same ID either way.
                        if(interestLevelModel.getClasificacionProspectoID() == prospectModel.getClasificacionProspectoID()){
                            interestLevel.setText(interestLevelModel.getNombre());
                            iLevel = interestLevelModel.getClasificacionProspectoID(); //Saving the level
                        }
                    }
                }
            }

            //Sector?
            if(catalogoSectors !=null){
                //Only if this value existes
                if(prospectModel.getCatalogoSectorID()!=0){
                    // getCatalogoSectorID on the catalog entry is compared with equals, so a boxed
                    // ID matches the prospect's ID by value. A prospect sector ID of 0 means no
                    // sector and skips the lookup.
                    for(CatalogoSector catalogoSector : catalogoSectors){
                        if(catalogoSector.getCatalogoSectorID().equals(prospectModel.getCatalogoSectorID())){
                            sector.setText(catalogoSector.getNombre());
                            sType = prospectModel.getCatalogoSectorID();
                        }
                    }
                }
            }

            //Channel
            if(prospectModel.getCanalID()!=0){
                //Only if this value existes
                if(canals!=null){
                    // A channel ID of 0 on the prospect means none; otherwise the matching
                    // channel's name is shown and cType keeps the ID, so an unchanged channel is
                    // sent back on update.
                    for (Canal canal : canals){
                        if(canal.getCanalID()==prospectModel.getCanalID()){
                            channel.setText(canal.getNombreCanal());
                            cType = prospectModel.getCanalID();
                        }
                    }
                }
            }

            //Texts
            name.setText(prospectModel.getNombre());
            lastName.setText(prospectModel.getApellidos());
            razonSocial.setText(prospectModel.getRazonSocial());
            // Email gets the same blank and "Sin datos" filter as the phones, so that text is
            // never sent back as an address.
            if(prospectModel.getEmail()!=null &&!prospectModel.getEmail().trim().isEmpty() && !prospectModel.getEmail().trim().equals("Sin datos")) {
                email.setText(prospectModel.getEmail());
            }
            rfc.setText(prospectModel.getRFC());

            street.setText(prospectModel.getCalle());
            colony.setText(prospectModel.getColonia());
            cp.setText(prospectModel.getCodigoPostal());
            noint.setText(prospectModel.getNumeroInterior());
            noext.setText(prospectModel.getNumeroExterior());
            city.setText(prospectModel.getCiudad());
            state.setText(prospectModel.getEstado());

            if(prospectModel.getBirthday() !=null && !prospectModel.getBirthday().trim().isEmpty()){
                try{
                    // The saved birthday is expected in the ModulesHelper.MMddyyyy pattern. When
                    // it parses, birthdayUser keeps the Date and saving formats it with the same
                    // pattern. When it fails, the raw text is shown and birthdayUser stays null,
                    // so saving sends that raw text back unchanged.
                    birthdayUser = ModulesHelper.MMddyyyy.parse(prospectModel.getBirthday());
                    String userDate = ModulesHelper.dateToUserDate(getContext(),birthdayUser);
                    birthday.setText(userDate);
                }catch (Exception e){
                    birthday.setText(prospectModel.getBirthday());
                }
            }
        }

        //CHanging title and settign the headers
        if(this.prospectModel!=null){
            ((ProspectAddModifyTabHub) getActivity()).pamToolbar.setTitle(getResources().getString(R.string.editProspectLabel));
        }else{
            ((ProspectAddModifyTabHub) getActivity()).pamToolbar.setTitle(getResources().getString(R.string.createProspectLabel));
        }

        // Picker fields stay focusable but cannot be typed into. A tap gives focus or a click,
        // which the listeners added in clickerSetter turn into a picker sheet.
        personType.setKeyListener(null);
        prefix.setKeyListener(null);
        telType.setKeyListener(null);
        interestLevel.setKeyListener(null);
        sector.setKeyListener(null);
        channel.setKeyListener(null);
        country.setKeyListener(null);
        birthday.setKeyListener(null); //Birthday
        lada.setKeyListener(null);
        department.setKeyListener(null);
        phoneLada.setKeyListener(null);
        branch.setKeyListener(null);

        // Toggles the address container; the arrow icon is swapped before the visibility changes
        // so both always show the same state.
        moreDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowingAdress){
                    moreDataButton.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_down, 0);
                    moreDataLayout.setVisibility(View.GONE);
                    isShowingAdress = false;
                }else{
                    moreDataButton.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_up, 0);
                    moreDataLayout.setVisibility(View.VISIBLE);
                    isShowingAdress = true;
                }
            }
        });

        // Same toggle as the address button, for the contact container.
        evenMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowingContact){
                    evenMoreData.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_down, 0);
                    evenMoreDataLayout.setVisibility(View.GONE);
                    isShowingContact = false;
                }else{
                    evenMoreData.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_up, 0);
                    evenMoreDataLayout.setVisibility(View.VISIBLE);
                    isShowingContact = true;
                }
            }
        });

        //Determinig editable mode
        if(SharedPreferencesUtilities.getInstance().getPERMISOS(getContext())!=null &&
                SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p02")){
            // The picker listeners are attached only when the stored permission list contains
            // "p02". editabletags is set before onViewCreated draws the saved tags, so their rows
            // get the cancel icon and touch handling.
            editabletags = true;
            clickerSetter();
        }else{
            editabletags = false;

            // Without the permission an existing prospect becomes view-only: the save button is
            // hidden, every field is disabled and grayed, and clickerSetter is never called, so no
            // picker can open.
            if(prospectModel!=null){
                //No podemos editar nada, solo ver
                fab.hide();

                personType.setEnabled(false);
                prefix.setEnabled(false);
                telType.setEnabled(false);
                interestLevel.setEnabled(false);
                sector.setEnabled(false);
                channel.setEnabled(false);
                country.setEnabled(false);

                razonSocial.setEnabled(false);
                name.setEnabled(false);
                lastName.setEnabled(false);
                email.setEnabled(false);
                phone.setEnabled(false);
                rfc.setEnabled(false);

                street.setEnabled(false);
                colony.setEnabled(false);
                cp.setEnabled(false);
                noint.setEnabled(false);
                noext.setEnabled(false);
                city.setEnabled(false);
                state.setEnabled(false);

                lada.setEnabled(false);
                cellphone.setEnabled(false);

                birthday.setEnabled(false); //Birthday

                extension.setEnabled(false);
                position.setEnabled(false);
                department.setEnabled(false);
                departmentother.setEnabled(false);

                branch.setEnabled(false);
                branch.setClickable(false);

                phoneLada.setEnabled(false);
                phoneLada.setClickable(false);

                tag.setEnabled(false);
                tag.setClickable(false);

                if(getContext().getResources()!=null) {
                    personType.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    prefix.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    telType.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    interestLevel.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    sector.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    channel.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    country.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));

                    razonSocial.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    name.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    lastName.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    email.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    phone.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    rfc.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));

                    street.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    colony.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    cp.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    noint.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    noext.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    city.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    state.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));

                    lada.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    cellphone.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    birthday.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null)); //Birthday
                    extension.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    position.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    department.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    departmentother.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    branch.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    phoneLada.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                    tag.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.crmMediumGray, null));
                }
            }else{
                // A user without the permission can still fill in a new prospect; only an existing
                // one is locked.
                editabletags = true;
                clickerSetter();
            }
        }
        return view;
    }

    /**
     * Draws the saved tags after onCreateView has set editabletags, so the cancel icon and touch
     * handling match the permission. A prospect with a null or empty tag list leaves tagHolder as
     * inflated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (prospectModel != null && prospectModel.getProspectHasTags() != null && prospectModel.getProspectHasTags().size() > 0) {
            addTags(prospectModel.getProspectHasTags());
        }
    }

    /**
     * Attaches a focus listener and a click listener to each picker field. A field that is
     * focusable in touch mode takes focus on the first tap without firing onClick, so the focus
     * listener covers the first tap and the click listener covers later taps on the already
     * focused field. Each pair opens the same sheet and writes the same state.
     */
    private void clickerSetter() {
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Closes the keyboard before the date dialog appears, so it does not cover the
                    // dialog.
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    showDatePicker(getContext());
                }
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                showDatePicker(getContext());
            }
        });
        personType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // A new BottomSheetDialog and a freshly inflated wheel layout are built on
                    // every opening, so nothing carries over between openings except the fields
                    // the accept handler writes.
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personTypeSelect));
                    String[] tipes = {"Física", "Física con actividad empresarial", "Moral"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The wheel value is both the label index and the new pType. The
                            // visibility switch mirrors the one in onCreateView, except that here
                            // departmentotherlay reappears when the department text already reads
                            // "otro".
                            personType.setText(tipes[picker.getValue()]);
                            if (picker.getValue() == 2) {
                                razonSocialLay.setVisibility(View.VISIBLE);
                                prefixLay.setVisibility(View.GONE);
                                nameLay.setVisibility(View.GONE);
                                lastNameLay.setVisibility(View.GONE);
                                birthdayLay.setVisibility(View.GONE);
                                positionLay.setVisibility(View.GONE);
                                departmentLay.setVisibility(View.GONE);
                                departmentotherlay.setVisibility(View.GONE);
                            } else {
                                razonSocialLay.setVisibility(View.GONE);
                                prefixLay.setVisibility(View.VISIBLE);
                                nameLay.setVisibility(View.VISIBLE);
                                lastNameLay.setVisibility(View.VISIBLE);
                                birthdayLay.setVisibility(View.VISIBLE);
                                positionLay.setVisibility(View.VISIBLE);
                                departmentLay.setVisibility(View.VISIBLE);
                                if (department.getText().toString().trim().toLowerCase().equals("otro")) {
                                    departmentotherlay.setVisibility(View.VISIBLE);
                                } else {
                                    departmentotherlay.setVisibility(View.GONE);
                                }
                            }
                            pType = picker.getValue();
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(2);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    // When editing, the wheel starts on the saved person type, not on a choice
                    // accepted earlier in this session. For a new prospect it starts at the
                    // picker's minimum, 0.
                    if (prospectModel != null) {
                        picker.setValue(prospectModel.getTipoPersona());
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Same sheet as the focus listener above, for taps on the field while it already has
        // focus.
        personType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.personTypeSelect));
                String[] tipes = {"Física", "Física con actividad empresarial", "Moral"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personType.setText(tipes[picker.getValue()]);
                        if (picker.getValue() == 2) {
                            razonSocialLay.setVisibility(View.VISIBLE);
                            prefixLay.setVisibility(View.GONE);
                            nameLay.setVisibility(View.GONE);
                            lastNameLay.setVisibility(View.GONE);
                            birthdayLay.setVisibility(View.GONE);
                            positionLay.setVisibility(View.GONE);
                            departmentLay.setVisibility(View.GONE);
                            departmentotherlay.setVisibility(View.GONE);
                        } else {
                            razonSocialLay.setVisibility(View.GONE);
                            prefixLay.setVisibility(View.VISIBLE);
                            nameLay.setVisibility(View.VISIBLE);
                            lastNameLay.setVisibility(View.VISIBLE);
                            birthdayLay.setVisibility(View.VISIBLE);
                            positionLay.setVisibility(View.VISIBLE);
                            departmentLay.setVisibility(View.VISIBLE);
                            if (department.getText().toString().trim().toLowerCase().equals("otro")) {
                                departmentotherlay.setVisibility(View.VISIBLE);
                            } else {
                                departmentotherlay.setVisibility(View.GONE);
                            }
                        }
                        pType = picker.getValue();
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(2);
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    picker.setValue(prospectModel.getTipoPersona());
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        prefix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personTreatmentSelect));
                    // Index 0 is the empty string, so accepting the first entry clears the prefix.
                    String[] tipes = {"", "Sr.", "Sra.", "Srita.", "Ing.", "Lic.", "Dr.", "Arq.", "Capitán", "Coronel"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prefix.setText(tipes[picker.getValue()]);
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(9);
                    picker.setDisplayedValues(tipes);
                    // Default selection is index 1. When editing, a label equal to the saved
                    // tratamiento overrides it; with no match the default stays.
                    picker.setValue(1);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        for (int i = 0; i < 10; i++) {
                            if (tipes[i].equals(prospectModel.getTratamiento())) {
                                picker.setValue(i);
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Same prefix sheet as the focus listener above, for taps while the field already has
        // focus.
        prefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.personTreatmentSelect));
                String[] tipes = {"", "Sr.", "Sra.", "Srita.", "Ing.", "Lic.", "Dr.", "Arq.", "Capitán", "Coronel"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefix.setText(tipes[picker.getValue()]);
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(9);
                picker.setDisplayedValues(tipes);
                picker.setValue(1);
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    for (int i = 0; i < 10; i++) {
                        if (tipes[i].equals(prospectModel.getTratamiento())) {
                            picker.setValue(i);
                        }
                    }
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        telType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.phoneTypeSelect));
                    String[] tipes = {"Casa", "Oficina"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telType.setText(tipes[picker.getValue()]);
                            // tType is set before the layout switch that reads it: 1 (Oficina)
                            // shows the extension and gives the cellphone container 0.8, any other
                            // value hides it and gives 0.6, and the lada container keeps 0.2.
                            tType = picker.getValue();
                            if (tType == 1) {
                                extensionLay.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.8);
                                cellContainer.setLayoutParams(params);
                                params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                                ladaContainer.setLayoutParams(params);
                            } else {
                                extensionLay.setVisibility(View.GONE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.6);
                                cellContainer.setLayoutParams(params);
                                params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                                ladaContainer.setLayoutParams(params);
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        // Starts the wheel on the saved phone type when editing, not on a choice
                        // accepted earlier in this session.
                        picker.setValue(prospectModel.getTipoTelefono());
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Same phone-type sheet as the focus listener above, for taps while the field already has
        // focus.
        telType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.phoneTypeSelect));
                String[] tipes = {"Casa", "Oficina"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telType.setText(tipes[picker.getValue()]);
                        tType = picker.getValue();
                        if (tType == 1) {
                            extensionLay.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.8);
                            cellContainer.setLayoutParams(params);
                            params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                            ladaContainer.setLayoutParams(params);
                        } else {
                            extensionLay.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.6);
                            cellContainer.setLayoutParams(params);
                            params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                            ladaContainer.setLayoutParams(params);
                        }
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(1);
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    picker.setValue(prospectModel.getTipoTelefono());
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        interestLevel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // Labels are built from the catalog in list order. The accepted label is
                    // mapped back to an ID by name, so if two entries share a name the later
                    // entry's ID is kept.
                    if (interestLevelModels != null && interestLevelModels.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personInterestSelect));
                        String[] tipes = new String[interestLevelModels.size()];
                        for (int i = 0; i < interestLevelModels.size(); i++) {
                            tipes[i] = interestLevelModels.get(i).getNombre();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                interestLevel.setText(tipes[picker.getValue()]);
                                for (InterestLevelModel interestLevelModel :
                                        interestLevelModels) {
                                    if (interestLevelModel.getNombre().equals(tipes[picker.getValue()])) {
                                        iLevel = interestLevelModel.getClasificacionProspectoID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // Preselects the prospect's saved level rather than iLevel, so a level
                        // accepted earlier in this session is not shown when the sheet reopens.
                        if (prospectModel != null) {
                            for (int i = 0; i < interestLevelModels.size(); i++) {
                                if (interestLevelModels.get(i).getClasificacionProspectoID() == prospectModel.getClasificacionProspectoID()) {
                                    picker.setValue(i);
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same interest-level sheet as the focus listener above, for taps while the field already
        // has focus.
        interestLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (interestLevelModels != null && interestLevelModels.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personInterestSelect));
                    String[] tipes = new String[interestLevelModels.size()];
                    for (int i = 0; i < interestLevelModels.size(); i++) {
                        tipes[i] = interestLevelModels.get(i).getNombre();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestLevel.setText(tipes[picker.getValue()]);
                            for (InterestLevelModel interestLevelModel :
                                    interestLevelModels) {
                                if (interestLevelModel.getNombre().equals(tipes[picker.getValue()])) {
                                    iLevel = interestLevelModel.getClasificacionProspectoID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        for (int i = 0; i < interestLevelModels.size(); i++) {
                            if (interestLevelModels.get(i).getClasificacionProspectoID() == prospectModel.getClasificacionProspectoID()) {
                                picker.setValue(i);
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        sector.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (catalogoSectors != null && catalogoSectors.size() > 0) {
                        // Uses the shared dialogLada field and the search-and-list layout.
                        // SectorAdapter gets this fragment and the full catalog, and the search
                        // box filters it as the user types.
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personSectorSelect));
                        body.setText(getResources().getString(R.string.personSectorSelectBody));
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        SectorAdapter sectorAdapter = new SectorAdapter(catalogoSectors, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(sectorAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the selected flag the adapter keeps on each
                                // CatalogoSector. When several are flagged the last one wins; when
                                // none is, sector and sType stay as they were.
                                for (CatalogoSector catalogoSector :
                                        sectorAdapter.catalogoSectors) {
                                    if (catalogoSector.isSelected()) {
                                        sector.setText(catalogoSector.getNombre());
                                        sType = catalogoSector.getCatalogoSectorID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Only afterTextChanged is used; each edit re-filters the adapter
                                // with the whole current text.
                                sectorAdapter.filter(editText.getText().toString());
                            }
                        };
                        editText.setHint(getResources().getString(R.string.sectorModalLabel));
                        editText.addTextChangedListener(textWatcher);
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same sector dialog as the focus listener above, for taps while the field already has
        // focus.
        sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (catalogoSectors != null && catalogoSectors.size() > 0) {
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personSectorSelect));
                    body.setText(getResources().getString(R.string.personSectorSelectBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    SectorAdapter sectorAdapter = new SectorAdapter(catalogoSectors, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(sectorAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (CatalogoSector catalogoSector :
                                    sectorAdapter.catalogoSectors) {
                                if (catalogoSector.isSelected()) {
                                    sector.setText(catalogoSector.getNombre());
                                    sType = catalogoSector.getCatalogoSectorID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            sectorAdapter.filter(editText.getText().toString());
                        }
                    };
                    editText.setHint(getResources().getString(R.string.sectorModalLabel));
                    editText.addTextChangedListener(textWatcher);
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // Labels come from the channel catalog in list order; the accepted label is
                    // mapped back to a channel ID by name.
                    if (canals != null && canals.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personChannelSelect));
                        String[] tipes = new String[canals.size()];
                        for (int i = 0; i < canals.size(); i++) {
                            tipes[i] = canals.get(i).getNombreCanal();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                channel.setText(tipes[picker.getValue()]);
                                for (Canal canal :
                                        canals) {
                                    if (canal.getNombreCanal().equals(tipes[picker.getValue()])) {
                                        cType = canal.getCanalID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // On reopening, preselects the label of the channel whose ID equals cType.
                        // Both 0 and -1 mean no choice, so the wheel stays at index 0.
                        if (cType != -1 && cType != 0) {
                            for (Canal canal :
                                    canals) {
                                if (canal.getCanalID() == cType) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (canal.getNombreCanal().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same channel sheet as the focus listener above, for taps while the field already has
        // focus.
        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (canals != null && canals.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personChannelSelect));
                    String[] tipes = new String[canals.size()];
                    for (int i = 0; i < canals.size(); i++) {
                        tipes[i] = canals.get(i).getNombreCanal();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            channel.setText(tipes[picker.getValue()]);
                            for (Canal canal :
                                    canals) {
                                if (canal.getNombreCanal().equals(tipes[picker.getValue()])) {
                                    cType = canal.getCanalID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (cType != -1 && cType != 0) {
                        for (Canal canal :
                                canals) {
                            if (canal.getCanalID() == cType) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (canal.getNombreCanal().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        country.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (countries != null && countries.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personCountrySelect));
                        String[] tipes = new String[countries.size()];
                        for (int i = 0; i < countries.size(); i++) {
                            tipes[i] = countries.get(i).getCountryName();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                country.setText(tipes[picker.getValue()]);
                                // Maps the accepted country name back to its ID. Without a break,
                                // the last country with that name decides countType.
                                for (Country countr :
                                        countries) {
                                    if (countr.getCountryName().equals(tipes[picker.getValue()])) {
                                        countType = countr.getCountryID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // With more than 141 countries the wheel starts at index 141; a chosen
                        // countType that is found in the list then overrides that start position.
                        if (tipes.length > 141) {
                            picker.setValue(141);
                        }
                        if (countType != -1 && countType != 0) {
                            for (Country countr :
                                    countries) {
                                if (countr.getCountryID() == countType) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (countr.getCountryName().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same country sheet as the focus listener above, for taps while the field already has
        // focus.
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (countries != null && countries.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personCountrySelect));
                    String[] tipes = new String[countries.size()];
                    for (int i = 0; i < countries.size(); i++) {
                        tipes[i] = countries.get(i).getCountryName();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            country.setText(tipes[picker.getValue()]);
                            for (Country countr :
                                    countries) {
                                if (countr.getCountryName().equals(tipes[picker.getValue()])) {
                                    countType = countr.getCountryID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (tipes.length > 141) {
                        picker.setValue(141);
                    }
                    if (countType != -1 && countType != 0) {
                        for (Country countr :
                                countries) {
                            if (countr.getCountryID() == countType) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (countr.getCountryName().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        lada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (countries != null && countries.size() > 0) {
                    // LadaAdapter lists the same countries with a search box. Accepting copies the
                    // flagged country's calling-code text to lada and its ID to callingCode; the
                    // last flagged entry wins, and with none flagged both stay unchanged.
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personLadaSelect));
                    body.setText(getResources().getString(R.string.personLadaSelectBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(ladaAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Country countr :
                                    ladaAdapter.countryList) {
                                if (countr.isSelected()) {
                                    lada.setText(countr.getCallingCodes());
                                    callingCode = countr.getCountryID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ladaAdapter.filter(editText.getText().toString());
                        }
                    });
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same lada dialog as the click listener above; this one opens on the first tap, which
        // only gives the field focus.
        lada.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (countries != null && countries.size() > 0) {
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personLadaSelect));
                        body.setText(getResources().getString(R.string.personLadaSelectBody));
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(ladaAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (Country countr :
                                        ladaAdapter.countryList) {
                                    if (countr.isSelected()) {
                                        lada.setText(countr.getCallingCodes());
                                        callingCode = countr.getCountryID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                ladaAdapter.filter(editText.getText().toString());
                            }
                        });
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        phoneLada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                // Same dialog as the cellphone lada, but the result goes to phoneLada and
                // phoneCallingCode, which belong to the landline.
                if (countries != null && countries.size() > 0) {
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personLadaSelect));
                    body.setText(getResources().getString(R.string.personLadaSelectBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(ladaAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Country countr :
                                    ladaAdapter.countryList) {
                                if (countr.isSelected()) {
                                    phoneLada.setText(countr.getCallingCodes());
                                    phoneCallingCode = countr.getCountryID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ladaAdapter.filter(editText.getText().toString());
                        }
                    });
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same landline lada dialog as the click listener above, opened by the first tap that
        // gives the field focus.
        phoneLada.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (countries != null && countries.size() > 0) {
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personLadaSelect));
                        body.setText(getResources().getString(R.string.personLadaSelectBody));
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(ladaAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (Country countr :
                                        ladaAdapter.countryList) {
                                    if (countr.isSelected()) {
                                        phoneLada.setText(countr.getCallingCodes());
                                        phoneCallingCode = countr.getCountryID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                ladaAdapter.filter(editText.getText().toString());
                            }
                        });
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                // Labels come from the department catalog. Accepting exactly "Otro" shows the
                // other-name field and any other label hides it; the ID is then found by name, the
                // last match winning.
                if (departamentoList != null && departamentoList.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personDepartmentSelect));
                    String[] tipes = new String[departamentoList.size()];
                    for (int i = 0; i < departamentoList.size(); i++) {
                        tipes[i] = departamentoList.get(i).getNombre();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            department.setText(tipes[picker.getValue()]);
                            if (tipes[picker.getValue()].equals("Otro")) {
                                departmentotherlay.setVisibility(View.VISIBLE);
                            } else {
                                departmentotherlay.setVisibility(View.GONE);
                            }
                            for (ContactDepartmentModel departmentModel :
                                    departamentoList) {
                                if (departmentModel.getNombre().equals(tipes[picker.getValue()])) {
                                    departamentCode = departmentModel.getDepartamentoID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    // On reopening, preselects the department whose ID equals departamentCode; 0
                    // and -1 both mean none, leaving the wheel at index 0.
                    if (departamentCode != -1 && departamentCode != 0) {
                        for (ContactDepartmentModel depart :
                                departamentoList) {
                            if (depart.getDepartamentoID() == departamentCode) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (depart.getNombre().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same department sheet as the click listener above, opened by the first tap that gives
        // the field focus.
        department.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (departamentoList != null && departamentoList.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personDepartmentSelect));
                        String[] tipes = new String[departamentoList.size()];
                        for (int i = 0; i < departamentoList.size(); i++) {
                            tipes[i] = departamentoList.get(i).getNombre();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                department.setText(tipes[picker.getValue()]);
                                if (tipes[picker.getValue()].equals("Otro")) {
                                    departmentotherlay.setVisibility(View.VISIBLE);
                                } else {
                                    departmentotherlay.setVisibility(View.GONE);
                                }
                                for (ContactDepartmentModel departmentModel :
                                        departamentoList) {
                                    if (departmentModel.getNombre().equals(tipes[picker.getValue()])) {
                                        departamentCode = departmentModel.getDepartamentoID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        if (departamentCode != -1 && departamentCode != 0) {
                            for (ContactDepartmentModel depart :
                                    departamentoList) {
                                if (depart.getDepartamentoID() == departamentCode) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (depart.getNombre().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Clears the error that wannaSave set, once the user taps back into the field.
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email.setError(null);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The action string only picks the confirmation text in wannaSave; whether a
                    // create or update request is sent is decided later from prospectModel. Any
                    // exception while building the dialog is printed and otherwise ignored.
                    wannaSave(prospectModel != null ? "modify" : "create");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both the click and the focus change arrive here, and isFocused screens out focus loss. The
     * "tag" lookup keeps a second TagAddFragment from stacking up. The fragment is added over
     * R.id.pamDeepBg with a back-stack entry, so Back removes it.
     */
    @OnClick(R.id.pamdTag)
    @OnFocusChange(R.id.pamdTag)
    public void onTagClick(){
        if(tag.isFocused()){
            if(getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null){
                Fragment tagFragment = new TagAddFragment();
                // When editing, the prospect goes to the tag fragment under "prospect"; for a new
                // prospect no arguments are set.
                if(prospectModel!=null){
                    Bundle args = new Bundle();
                    args.putParcelable("prospect", prospectModel);
                    tagFragment.setArguments(args);
                }

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.pamDeepBg, tagFragment, "tag");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("tag");
                transaction.commit();
            }
        }


    }

    /**
     * Like onTagClick, runs on both click and focus and acts only while the branch field has
     * focus. An empty or null branch catalog shows a red snackbar instead of the sheet.
     */
    @OnClick(R.id.pamdBranchType)
    @OnFocusChange(R.id.pamdBranchType)
    public void onBranchClick(){
        if(branch.isFocused()){
            if(companyBranches!=null && companyBranches.size() > 0){
                UiUtilities.closeSoftInputFromFragment(getContext(), holder);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View sheetView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                final NumberPicker picker = sheetView.findViewById(R.id.number_picker);
                TextView sheetText = sheetView.findViewById(R.id.bottomSheetBody);
                Button accept = sheetView.findViewById(R.id.bottonSheetAccept);
                Button cancel = sheetView.findViewById(R.id.bottonSheetCancel);

                sheetText.setText(getResources().getString(R.string.selectbranch));

                // Null entries and null names show as "-" so the displayed-value array has no null
                // slot. The size check above keeps size at 1 or more, which setMaxValue(size-1)
                // relies on.
                int size=companyBranches.size();
                String[] tipes = new String[size];
                for(int index=0;index<companyBranches.size();index++){
                    if(companyBranches.get(index)!=null){
                        if(companyBranches.get(index).getNombre()!= null)
                            tipes[index]=companyBranches.get(index).getNombre();
                        else
                            tipes[index]="-";
                    }else{
                        tipes[index]="-";
                    }
                }

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wheel value indexes both tipes and companyBranches, so the name and
                        // ID come from the same entry. Any exception here, such as a null entry,
                        // is printed and the sheet still closes.
                        try {
                            branch.setText(tipes[picker.getValue()]);
                            branchid = companyBranches.get(picker.getValue()).getSucursalID();
                        } catch (Exception ex){ex.printStackTrace();}
                        dialog.dismiss();
                    }
                });
                //Set the values from 0 to Last position in the array
                picker.setMinValue(0);
                picker.setMaxValue(size-1);
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);

                // Preselects the entry whose ID equals branchid, so reopening shows the last
                // accepted branch or the prospect's saved one; with no match the wheel stays at
                // index 0.
                if(branchid != null && !branchid.trim().isEmpty()){
                    for(int index=0; index<companyBranches.size(); index++){
                        if(branchid.equals(companyBranches.get(index).getSucursalID())){
                            try {
                                picker.setValue(index);
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    }
                }

                dialog.setContentView(sheetView);
                dialog.show();
            }else{
                ModulesHelper.snacktoast(getContext(), holder, getResources().getString(R.string.noBranchesCatalog), R.color.redE);
            }
        }
    }

    /**
     * Builds and sends the save request on a new thread. When DataUtilities.timeForNewToken says
     * so, crmRefrash is called first with the stored user name and refresh token, and the request
     * follows only after a 200. Otherwise, if clearing the preferences succeeds, the user is sent
     * to Login. With a current token the request is built at once. Either way, a null
     * prospectModel gives a create request and any other value an update, and the view changes are
     * posted through UiUpdater.
     */
    public void exitByBackKey() {
        // Shown on the calling thread before any network work starts; the response and failure
        // paths below hide it again through UiUpdater.
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                if (DataUtilities.timeForNewToken(getContext())) {
                    RetrofitGenerator.
                            createService(ConnectionManager.class).
                            crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).
                            enqueue(
                                    new Callback<LoginResponse>() {
                                        @Override
                                        public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                                            // Only a 200 counts as a refresh. Its body is stored
                                            // with setLoginData before the request reads the
                                            // access token, so the request carries the new token.
                                            if (response.code() == 200) {
                                                LoginResponse loginResponse = response.body();
                                                SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                                                //Create new Prospect if prospectModel is null.
                                                //Update Prospect if not
                                                if (prospectModel == null) {
                                                    CreateProspectRequest createProspect = new CreateProspectRequest();
                                                    if(branchid != null && !branchid.trim().isEmpty())
                                                        createProspect.setSucursal(branchid);
                                                    createProspect.setTratamiento(prefix.getText().toString().trim());
                                                    createProspect.setNombre(name.getText().toString().trim());
                                                    createProspect.setApellidos(lastName.getText().toString().trim());
                                                    createProspect.setEmail(email.getText().toString().trim());
                                                    // The phone texts, formatted by the US watcher, are
                                                    // trimmed and passed through
                                                    // ModulesHelper.extractnumbers before being set on
                                                    // the request.
                                                    createProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                                                    createProspect.setRFC(rfc.getText().toString().trim());
                                                    // The sector label is set here first; when sType is
                                                    // not -1 the later setCatalogoSectorID call replaces
                                                    // it with the ID.
                                                    createProspect.setCatalogoSectorID(sector.getText().toString().trim());
                                                    createProspect.setCalle(street.getText().toString().trim());
                                                    createProspect.setColonia(colony.getText().toString().trim());
                                                    createProspect.setCodigoPostal(cp.getText().toString().trim());
                                                    createProspect.setNumeroInterior(noint.getText().toString().trim());
                                                    createProspect.setNumeroExterior(noext.getText().toString().trim());
                                                    createProspect.setCiudad(city.getText().toString().trim());
                                                    createProspect.setEstado(state.getText().toString().trim());
                                                    createProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                                                    createProspect.setCargo(position.getText().toString().trim());
                                                    // Example: with callingCode at -1 and a stored
                                                    // country ID of "5", the request gets 5; with
                                                    // callingCode 12 it gets 12. A non-numeric stored ID
                                                    // makes parseInt throw on this thread.
                                                    createProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    createProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    createProspect.setTags(newtaglist);
                                                    // Department ID goes out only when its row is
                                                    // visible and a department was picked; a Moral
                                                    // prospect hides the row, so the ID is left out even
                                                    // if departamentCode is set.
                                                    if(departmentLay.getVisibility() == View.VISIBLE && departamentCode != -1)
                                                        createProspect.setDepartamentoID(departamentCode);
                                                    // The extension is sent untrimmed, but only while
                                                    // the office phone type shows its row and it holds
                                                    // more than spaces.
                                                    if(extensionLay.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                                                        createProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                                                    // A non-empty birthday field sends birthdayUser
                                                    // formatted with MMddyyyy when a date was picked or
                                                    // parsed, or else the field's raw text; an empty
                                                    // field sends no birthday at all.
                                                    if(!birthday.getText().toString().trim().isEmpty()) {
                                                        if(birthdayUser != null)
                                                            createProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                                                        else
                                                            createProspect.setBirthday(birthday.getText().toString().trim());
                                                    }
                                                    // Person type is always sent as the index string,
                                                    // for example "2" for Moral, and only that value
                                                    // also sends the business name.
                                                    createProspect.setTipoPersona(String.valueOf(pType));
                                                    if(pType == 2)
                                                        createProspect.setRazonSocial(razonSocial.getText().toString());
                                                    // Example: a channel picked with cType 4 and no
                                                    // interest level (iLevel -1) sends CanalID "4" and
                                                    // leaves ClasificacionProspectoID unset.
                                                    if(tType != -1)
                                                        createProspect.setTipoTelefono(String.valueOf(tType));
                                                    if(iLevel != -1)
                                                        createProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                                                    if(cType != -1)
                                                        createProspect.setCanalID(String.valueOf(cType));
                                                    if(countType != -1)
                                                        createProspect.setCountryID(String.valueOf(countType));
                                                    if(sType != -1)
                                                        createProspect.setCatalogoSectorID(String.valueOf(sType));
                                                    if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                                                        createProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                                                    // The access token is read only here, after any
                                                    // refresh above, and sent with the "bearer " prefix;
                                                    // enqueue runs the call asynchronously.
                                                    RetrofitGenerator.
                                                            createService(ConnectionManager.class).
                                                            createProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), createProspect).
                                                            enqueue(
                                                                    new Callback<BasicResponse>() {
                                                                        @Override
                                                                        public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                                            // The overlay is hidden first for every response,
                                                                            // success or not; each outcome then posts its own
                                                                            // runnable.
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                }
                                                                            });
                                                                            // Creation counts as successful only with a 200, a
                                                                            // non-null body and this exact server message; any
                                                                            // other message, even with a 200, goes to the error
                                                                            // branch.
                                                                            if (response.code() == 200 && response.body() != null && response.body().getMessage().equals("Se creó el prospecto de manera satisfactoria.")) {
                                                                                UiUpdater.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        // Returns early when the fragment has lost its
                                                                                        // activity in the meantime, because the calls below
                                                                                        // go through getActivity.
                                                                                        if (getActivity() == null) return;
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectCreateSuccess), R.color.crmSoftBlue);
                                                                                        // The form is emptied just before the activity
                                                                                        // finishes. The server's returned prospect goes back
                                                                                        // under "prospectUpdate" with RESULT_OK for the
                                                                                        // calling screen to use.
                                                                                        ClearFormData();
                                                                                        Intent intent = new  Intent();
                                                                                        if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                                            response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                                        intent.putExtra("prospectUpdate",response.body().getData());
                                                                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                                                                        getActivity().finish();
                                                                                    }
                                                                                });
                                                                            }else{
                                                                                UiUpdater.post(new Runnable() {
                                                                                    public void run() {
                                                                                        if (getActivity() == null) return;
                                                                                        try {
                                                                                            // Expects a JSON error body with a "Message" key. A
                                                                                            // missing body, invalid JSON or a missing key falls
                                                                                            // through to the generic unreachable-server text.
                                                                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                        } catch (Exception e1) {
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                                            // Transport failure: hides the overlay and shows a
                                                                            // red message, falling back to the generic
                                                                            // unreachable-server text when no JSON "Message" can
                                                                            // be read.
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    if (getActivity() == null) return;
                                                                                    loading.setVisibility(View.GONE);
                                                                                    try {
                                                                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                    } catch (Exception e1) {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                            );
                                                } else {
                                                    // Carries the prospect's ID so the server knows
                                                    // which record to change. It is built from the same
                                                    // fields as the create request, except that no tags
                                                    // and no sector label are set; only sType sets the
                                                    // sector.
                                                    ProspectUpdateRequest updateProspect = new ProspectUpdateRequest();
                                                    if(branchid != null && !branchid.trim().isEmpty())
                                                        updateProspect.setSucursal(branchid);
                                                    updateProspect.setProspectoID(prospectModel.getProspectoID());
                                                    updateProspect.setTratamiento(prefix.getText().toString().trim());
                                                    updateProspect.setNombre(name.getText().toString().trim());
                                                    updateProspect.setApellidos(lastName.getText().toString().trim());
                                                    updateProspect.setEmail(email.getText().toString().trim());
                                                    updateProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                                                    updateProspect.setRFC(rfc.getText().toString().trim());
                                                    updateProspect.setCalle(street.getText().toString().trim());
                                                    updateProspect.setColonia(colony.getText().toString().trim());
                                                    updateProspect.setCodigoPostal(cp.getText().toString().trim());
                                                    updateProspect.setNumeroInterior(noint.getText().toString().trim());
                                                    updateProspect.setNumeroExterior(noext.getText().toString().trim());
                                                    updateProspect.setCiudad(city.getText().toString().trim());
                                                    updateProspect.setEstado(state.getText().toString().trim());
                                                    updateProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                                                    updateProspect.setCargo(position.getText().toString().trim());
                                                    updateProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    updateProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    if(departmentLay.getVisibility() == View.VISIBLE && departamentCode != -1)
                                                        updateProspect.setDepartamentoID(departamentCode);
                                                    if(extensionLay.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                                                        updateProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                                                    if(!birthday.getText().toString().trim().isEmpty()) {
                                                        if(birthdayUser != null)
                                                            updateProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                                                        else
                                                            updateProspect.setBirthday(birthday.getText().toString().trim());
                                                    }
                                                    updateProspect.setTipoPersona(String.valueOf(pType));
                                                    if(pType == 2)
                                                        updateProspect.setRazonSocial(razonSocial.getText().toString());
                                                    if(tType != -1)
                                                        updateProspect.setTipoTelefono(String.valueOf(tType));
                                                    if(iLevel != -1)
                                                        updateProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                                                    if(cType != -1)
                                                        updateProspect.setCanalID(String.valueOf(cType));
                                                    if(countType != -1)
                                                        updateProspect.setCountryID(String.valueOf(countType));
                                                    if(sType != -1)
                                                        updateProspect.setCatalogoSectorID(String.valueOf(sType));
                                                    if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                                                        updateProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                                                    new Gson().toJson(updateProspect);
                                                    RetrofitGenerator.
                                                            createService(ConnectionManager.class).
                                                            updateProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), updateProspect).
                                                            enqueue(
                                                                    new Callback<BasicResponse>() {
                                                                        @Override
                                                                        public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                }
                                                                            });
                                                                            // Any 200 counts as a successful update, without
                                                                            // checking the message. The returned prospect goes
                                                                            // back to the caller under "prospectUpdate".
                                                                            if (response.code() == 200) {
                                                                                UiUpdater.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        if (getActivity() == null) return;
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditSuccess), R.color.crmSoftBlue);
                                                                                        Intent intent = new  Intent();
                                                                                        // Copies the executives list of the edited prospect
                                                                                        // onto the returned one before it goes into the
                                                                                        // intent.
                                                                                        if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                                            response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                                        intent.putExtra("prospectUpdate",response.body().getData());
                                                                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                                                                        getActivity().finish();
                                                                                    }
                                                                                });
                                                                            }else{
                                                                                UiUpdater.post(new Runnable() {
                                                                                    public void run() {
                                                                                        if (getActivity() == null) return;
                                                                                        try {
                                                                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                        } catch (Exception e1) {
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    if (getActivity() == null) return;
                                                                                    loading.setVisibility(View.GONE);
                                                                                    try {
                                                                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                    } catch (Exception e1) {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                            );
                                                }
                                            } else if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {
                                                // Runs when the refresh answered with anything but
                                                // 200 and the preferences were cleared: the user is
                                                // told, Login starts, and finishAffinity closes this
                                                // task's activities.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                                        Intent login = new Intent(getActivity(), Login.class);
                                                        startActivity(login);
                                                        if(getActivity() != null)
                                                            getActivity().finishAffinity();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                                            // A failed refresh call hides the overlay and shows
                                            // the unreachable-server text; no request is sent.
                                            UiUpdater.post(new Runnable() {
                                                public void run() {
                                                    if (getActivity() == null) return;
                                                    loading.setVisibility(View.GONE);
                                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                }
                                            });
                                        }
                                    }
                            );
                } else {
                    //Create new Prospect if prospectModel is null.
                    //Update Prospect if not
                    if (prospectModel == null) {
                        // Same create request as in the refresh path, but with the current token
                        // and without the sector-label step, so only sType sets CatalogoSectorID.
                        CreateProspectRequest createProspect = new CreateProspectRequest();
                        if(branchid != null && !branchid.trim().isEmpty())
                            createProspect.setSucursal(branchid);
                        createProspect.setTratamiento(prefix.getText().toString().trim());
                        createProspect.setNombre(name.getText().toString().trim());
                        createProspect.setApellidos(lastName.getText().toString().trim());
                        createProspect.setEmail(email.getText().toString().trim());
                        createProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                        createProspect.setRFC(rfc.getText().toString().trim());
                        createProspect.setCalle(street.getText().toString().trim());
                        createProspect.setColonia(colony.getText().toString().trim());
                        createProspect.setCodigoPostal(cp.getText().toString().trim());
                        createProspect.setNumeroInterior(noint.getText().toString().trim());
                        createProspect.setNumeroExterior(noext.getText().toString().trim());
                        createProspect.setCiudad(city.getText().toString().trim());
                        createProspect.setEstado(state.getText().toString().trim());
                        createProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                        createProspect.setCargo(position.getText().toString().trim());
                        createProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        createProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        createProspect.setTags(newtaglist);
                        if(departmentLay.getVisibility() == View.VISIBLE && departamentCode != -1)
                            createProspect.setDepartamentoID(departamentCode);
                        if(extensionLay.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                            createProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                        if(!birthday.getText().toString().trim().isEmpty()) {
                            if(birthdayUser != null)
                                createProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                            else
                                createProspect.setBirthday(birthday.getText().toString().trim());
                        }
                        createProspect.setTipoPersona(String.valueOf(pType));
                        if(pType == 2)
                            createProspect.setRazonSocial(razonSocial.getText().toString());
                        if(tType != -1)
                            createProspect.setTipoTelefono(String.valueOf(tType));
                        if(iLevel != -1)
                            createProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                        if(cType != -1)
                            createProspect.setCanalID(String.valueOf(cType));
                        if(countType != -1)
                            createProspect.setCountryID(String.valueOf(countType));
                        if(sType != -1)
                            createProspect.setCatalogoSectorID(String.valueOf(sType));
                        if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                            createProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                        new Gson().toJson(createProspect);
                        RetrofitGenerator.
                                createService(ConnectionManager.class).
                                createProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), createProspect).
                                enqueue(
                                        new Callback<BasicResponse>() {
                                            @Override
                                            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });
                                                // Same success rule as the refresh path: a 200, a
                                                // body and the exact creation message are all
                                                // needed.
                                                if (response.code() == 200 && response.body() != null && response.body().getMessage().equals("Se creó el prospecto de manera satisfactoria.")) {
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (getActivity() == null) return;
                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectCreateSuccess), R.color.crmSoftBlue);
                                                            ClearFormData();
                                                            Intent intent = new  Intent();
                                                            if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                            intent.putExtra("prospectUpdate",response.body().getData());
                                                            getActivity().setResult(Activity.RESULT_OK, intent);
                                                            getActivity().finish();
                                                        }
                                                    });
                                                }else{
                                                    UiUpdater.post(new Runnable() {
                                                        public void run() {
                                                            if (getActivity() == null) return;
                                                            try {
                                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                            } catch (Exception e1) {
                                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                // Here a transport failure always shows the generic
                                                // unreachable-server text.
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        if (getActivity() == null) return;
                                                        loading.setVisibility(View.GONE);
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                    }
                                                });
                                            }
                                        }
                                );
                    } else {
                        // Same update request as in the refresh path, built with the current
                        // token.
                        ProspectUpdateRequest updateProspect = new ProspectUpdateRequest();
                        if(branchid != null && !branchid.trim().isEmpty())
                            updateProspect.setSucursal(branchid);
                        updateProspect.setProspectoID(prospectModel.getProspectoID());
                        updateProspect.setTratamiento(prefix.getText().toString().trim());
                        updateProspect.setNombre(name.getText().toString().trim());
                        updateProspect.setApellidos(lastName.getText().toString().trim());
                        updateProspect.setEmail(email.getText().toString().trim());
                        updateProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                        updateProspect.setRFC(rfc.getText().toString().trim());
                        updateProspect.setCalle(street.getText().toString().trim());
                        updateProspect.setColonia(colony.getText().toString().trim());
                        updateProspect.setCodigoPostal(cp.getText().toString().trim());
                        updateProspect.setNumeroInterior(noint.getText().toString().trim());
                        updateProspect.setNumeroExterior(noext.getText().toString().trim());
                        updateProspect.setCiudad(city.getText().toString().trim());
                        updateProspect.setEstado(state.getText().toString().trim());
                        updateProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                        updateProspect.setCargo(position.getText().toString().trim());
                        updateProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        updateProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        if(departmentLay.getVisibility() == View.VISIBLE && departamentCode != -1)
                            updateProspect.setDepartamentoID(departamentCode);
                        if(extensionLay.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                            updateProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                        if(!birthday.getText().toString().trim().isEmpty()) {
                            if(birthdayUser != null)
                                updateProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                            else
                                updateProspect.setBirthday(birthday.getText().toString().trim());
                        }
                        updateProspect.setTipoPersona(String.valueOf(pType));
                        if(pType == 2)
                            updateProspect.setRazonSocial(razonSocial.getText().toString());
                        if(tType != -1)
                            updateProspect.setTipoTelefono(String.valueOf(tType));
                        if(iLevel != -1)
                            updateProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                        if(cType != -1)
                            updateProspect.setCanalID(String.valueOf(cType));
                        if(countType != -1)
                            updateProspect.setCountryID(String.valueOf(countType));
                        if(sType != -1)
                            updateProspect.setCatalogoSectorID(String.valueOf(sType));
                        if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                            updateProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                        new Gson().toJson(updateProspect);
                        RetrofitGenerator.
                                createService(ConnectionManager.class).
                                updateProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), updateProspect).
                                enqueue(
                                        new Callback<BasicResponse>() {
                                            @Override
                                            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });
                                                // As in the refresh path, any 200 is taken as a
                                                // successful update.
                                                if (response.code() == 200) {
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (getActivity() == null) return;
                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditSuccess), R.color.crmSoftBlue);
                                                            Intent intent = new  Intent();
                                                            if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                            intent.putExtra("prospectUpdate",response.body().getData());
                                                            getActivity().setResult(Activity.RESULT_OK, intent);
                                                            getActivity().finish();
                                                        }
                                                    });
                                                }else{
                                                    UiUpdater.post(new Runnable() {
                                                        public void run() {
                                                            if (getActivity() == null) return;
                                                            try {
                                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                            } catch (Exception e1) {
                                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        if (getActivity() == null) return;
                                                        loading.setVisibility(View.GONE);
                                                        // A failed update call shows the edit-specific error
                                                        // text rather than the generic one.
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditError), R.color.redE);
                                                    }
                                                });
                                            }
                                        }
                                );
                    }
                }
            }
        }).start();
    }

    /**
     * Empties the visible fields and sets countType, cType, sType, tType, pType, iLevel and
     * phoneCallingCode back to -1. It runs only after a successful create, just before the
     * activity finishes.
     */
    private void ClearFormData(){
        personType.setText("");
        prefix.setText("");
        telType.setText("");
        interestLevel.setText("");
        sector.setText("");
        channel.setText("");
        country.setText("");
        razonSocial.setText("");
        name.setText("");
        lastName.setText("");
        email.setText("");
        phone.setText("");
        rfc.setText("");
        street.setText("");
        colony.setText("");
        cp.setText("");
        noint.setText("");
        noext.setText("");
        city.setText("");
        state.setText("");
        country.setText("");
        cellphone.setText("");
        birthday.setText("");
        phoneLada.setText("");
        countType = -1;
        cType = -1;
        sType = -1;
        tType = -1;
        pType = -1;
        iLevel = -1;
        phoneCallingCode = -1;
    }

    /**
     * cali is now minus fifteen years; it is both the dialog's max date and the bound a chosen
     * date must lie strictly before. Example: if today is day D of year Y, day D minus one of year
     * Y−15 is accepted, while day D of year Y−15 itself is refused with the toast.
     */
    public void showDatePicker(Context context) {
        bday = Calendar.getInstance();
        final Calendar cali = Calendar.getInstance();
        cali.add(Calendar.YEAR, -15);
        DatePickerDialog myDateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // chosenDate keeps the current time of day, which is later than cali's, so picking
                // the bound day itself is not before cali and is rejected.
                Calendar chosenDate = Calendar.getInstance();
                chosenDate.set(Calendar.YEAR, year);
                chosenDate.set(Calendar.MONTH, monthOfYear);
                chosenDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if(chosenDate.before(cali)) {
                    bday.set(year, monthOfYear, dayOfMonth);
                    String m, d;
                    if(bday.get(Calendar.MONTH)+1 <= 9 )
                        m = "0" + String.valueOf(bday.get(Calendar.MONTH)+1);
                    else
                        m = String.valueOf(bday.get(Calendar.MONTH)+1);
                    if(bday.get(Calendar.DATE) < 10)
                        d = "0" + String.valueOf(bday.get(Calendar.DATE));
                    else
                        d = String.valueOf(bday.get(Calendar.DATE));
                    // birthdayUser is the value exitByBackKey sends; the field text is only for
                    // display.
                    birthdayUser = bday.getTime();
                    birthday.setText(ModulesHelper.dateToUserDate(getContext(),birthdayUser));
                    // The next opening of the dialog starts on this date.
                    currentDate = bday;
                }else{
                    Toast.makeText(context,  "Debe ser mayor a 15 años para ser agregado como prospecto", Toast.LENGTH_SHORT).show();
                }
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        // Blocks later dates in the dialog itself; onDateSet above still rejects the bound day.
        myDateDialog.getDatePicker().setMaxDate(cali.getTimeInMillis());
        myDateDialog.show();
    }

    /**
     * Shows a confirmation dialog whose body text depends on the action. Save checks internet,
     * then finds the form fragment tagged "add" or "addmodify", validates its fields, and either
     * shows all errors in one snackbar or calls its exitByBackKey. The "add" fragment wins when
     * both are present; with neither found, only the dialog closes.
     */
    private void wannaSave(final String action) {
        Dialog exit = new Dialog(getContext());
        exit.setContentView(R.layout.dialog_two_button);
        final Button continueButton = exit.findViewById(R.id.dialogAccept);
        Button cancelButton = exit.findViewById(R.id.dialogCancel);
        TextView dialogHeadTV = exit.findViewById(R.id.dialogHead);
        TextView dialogBodyTV = exit.findViewById(R.id.dialogBody);

        exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHeadTV.setText(getResources().getString(R.string.app_name));
        if(action.equals("modify"))
            dialogBodyTV.setText(getResources().getString(R.string.prospectEditConfirm));
        else
            dialogBodyTV.setText(getResources().getString(R.string.prospectCreateConfirm));

        continueButton.setText(getResources().getString(R.string.saveLabel));
        cancelButton.setText(getResources().getString(R.string.cancel));

        continueButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
        cancelButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without internet nothing is validated or sent; a red snackbar asks for a
                // connection.
                if (NetworkUtilities.isInternetAvaliable(getContext())) {
                FragmentManager fm = getFragmentManager();
                // Both lookups are cast to this class, so the fragments under those tags must be
                // ProspectAddModifyData instances; validation reads that instance's fields, which
                // may be this fragment's own.
                ProspectAddModifyData addProspectData = (ProspectAddModifyData) fm.findFragmentByTag("add");
                ProspectAddModifyData modifyProspectData = (ProspectAddModifyData) fm.findFragmentByTag("addmodify");

                boolean error = false;

                List<String> errors = new ArrayList<>();


                if (addProspectData != null) {
                    // Checks run in order and every failure is collected, not only the first:
                    // person type present, names or business name depending on its exact text,
                    // email present and valid, and the other-department name while its row is
                    // visible.
                    if (addProspectData.personType.getText().toString().trim().isEmpty()) {
                        addProspectData.personType.setError(getResources().getString(R.string.textDataErrorLabel));
                        errors.add(getResources().getString(R.string.personTypeErrorLabel));
                        error = true;
                    } else if (addProspectData.personType.getText().toString().equals("Física") || addProspectData.personType.getText().toString().equals("Física con actividad empresarial")) {
                        if (addProspectData.name.getText().toString().trim().isEmpty()) {
                            addProspectData.name.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personNameErrorLabel));
                            error = true;
                        }
                        if (addProspectData.lastName.getText().toString().trim().isEmpty()) {
                            addProspectData.lastName.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personLastNameErrorLabel));
                            error = true;
                        }
                    } else if (addProspectData.personType.getText().toString().equals("Moral")) {
                        if (addProspectData.razonSocial.getText().toString().trim().isEmpty()) {
                            addProspectData.razonSocial.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personRazonSocialErrorLabel));
                            error = true;
                        }
                    }
                    // An empty email and an invalid one add different messages; only one of the
                    // two can apply.
                    if (addProspectData.email.getText().toString().trim().isEmpty()) {
                        addProspectData.email.setError(getResources().getString(R.string.nomail));
                        errors.add(getResources().getString(R.string.emailLabel));
                        error = true;
                    } else if (!ModulesHelper.isValidEmail(addProspectData.email.getText().toString())) {
                        addProspectData.email.setError(getResources().getString(R.string.invalidEmail));
                        errors.add(getResources().getString(R.string.personEmailErrorLabel));
                        error = true;
                    }


                    if(addProspectData.departmentotherlay.getVisibility() == View.VISIBLE && addProspectData.departmentother.getText().toString().trim().isEmpty() ) {
                        addProspectData.departmentother.setError(getResources().getString(R.string.invalidOtherDepartament));
                        errors.add(getResources().getString(R.string.invalidOtherDepartament));
                        error = true;
                    }

                    // The errors follow the personErrorLabel heading, one per line. Example: a
                    // missing name and a bad email give the heading followed by two lines.
                    if (error) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(getResources().getString(R.string.personErrorLabel));
                        for(String err : errors){
                            errorMessage.append(err); errorMessage.append("\n");
                        }
                        ModulesHelper.snacktoast(getContext(),getView(),errorMessage.toString(),R.color.redE);
                        exit.dismiss();
                    } else {
                        // A clean form sends the request; the dismiss below closes the dialog
                        // either way.
                        addProspectData.exitByBackKey();
                    }
                } else if (modifyProspectData != null) {
                    // Same checks as the "add" branch, applied to the fragment tagged "addmodify".
                    if (modifyProspectData.personType.getText().toString().trim().isEmpty()) {
                        modifyProspectData.personType.setError(getResources().getString(R.string.textDataErrorLabel));
                        errors.add(getResources().getString(R.string.personTypeErrorLabel));
                        error = true;
                    } else if (modifyProspectData.personType.getText().toString().equals("Física") || modifyProspectData.personType.getText().toString().equals("Física con actividad empresarial")) {
                        if (modifyProspectData.name.getText().toString().trim().isEmpty()) {
                            modifyProspectData.name.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personNameErrorLabel));
                            error = true;
                        }
                        if (modifyProspectData.lastName.getText().toString().trim().isEmpty()) {
                            modifyProspectData.lastName.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personLastNameErrorLabel));
                            error = true;
                        }
                    } else if (modifyProspectData.personType.getText().toString().equals("Moral")) {
                        if (modifyProspectData.razonSocial.getText().toString().trim().isEmpty()) {
                            modifyProspectData.razonSocial.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personRazonSocialErrorLabel));
                            error = true;
                        }
                    }
                    if (modifyProspectData.email.getText().toString().trim().isEmpty()) {
                        modifyProspectData.email.setError(getResources().getString(R.string.nomail));
                        errors.add(getResources().getString(R.string.emailLabel));
                        error = true;
                    } else if (!ModulesHelper.isValidEmail(modifyProspectData.email.getText().toString())) {
                        modifyProspectData.email.setError(getResources().getString(R.string.invalidEmail));
                        errors.add(getResources().getString(R.string.personEmailErrorLabel));
                        error = true;
                    }

                    if(modifyProspectData.departmentotherlay.getVisibility() == View.VISIBLE && modifyProspectData.departmentother.getText().toString().trim().isEmpty() ) {
                            modifyProspectData.departmentother.setError(getResources().getString(R.string.invalidOtherDepartament));
                            errors.add(getResources().getString(R.string.invalidOtherDepartament));
                            error = true;
                    }

                    if (error) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(getResources().getString(R.string.personErrorLabel));
                        for(String err : errors){
                            errorMessage.append(err); errorMessage.append("\n");
                        }
                        ModulesHelper.snacktoast(getContext(),getView(),errorMessage.toString(),R.color.redE);
                        exit.dismiss();
                    } else {
                        modifyProspectData.exitByBackKey();
                    }
                }
            } else {
                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.internetNeeded),R.color.redE);
                }
                // Runs for every outcome, so the dialog never stays open after Save.
                exit.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit.dismiss();
            }
        });
        exit.show();
    }

    /**
     * Clears tagHolder and draws one row per ProspectHasTags: a thin gray line, a colored card,
     * and the name prefixed with "#". When editabletags is true the name gets a cancel icon at its
     * end; a tap on that icon asks to delete through the host activity, and a tap elsewhere opens
     * TagAddFragment for that tag.
     */
    public void addTags(List<ProspectHasTags> iTag) {
        tagHolder.removeAllViews();

        for (ProspectHasTags temp : iTag) {
            RelativeLayout tagbg = new RelativeLayout(getContext());
            // Generated IDs let the RelativeLayout BELOW rules point at siblings; each view gets
            // its ID before those rules are added.
            tagbg.setId(View.generateViewId());

            taglist.add(temp);
            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            // Margins, line height and card size below are raw pixel values, so the rows look
            // smaller on denser screens.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagbg.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, and a
            // null tag or tag color throws NullPointerException, so every ProspectHasTags drawn
            // here needs a valid color.
            cardView.setCardBackgroundColor(Color.parseColor(temp.getTag().getTagColor().getTCL_COLOR()));
            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 10, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);

            // A non-blank PHT_VALUE is shown; otherwise the tag's own TAG_NAME is shown.
            if(temp.getPHT_VALUE()!= null&& !temp.getPHT_VALUE().trim().isEmpty()) {
                tagName.setText("#"+temp.getPHT_VALUE());
            }
            else{
                tagName.setText("#"+temp.getTag().getTAG_NAME());
            }

            if (editabletags) {
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_black_18dp, null), null);
            }
            tagbg.addView(horizontalLine);
            tagbg.addView(cardView);
            tagbg.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Index 2 of getCompoundDrawables is the right-hand drawable; in a
                        // left-to-right layout that is the cancel icon set above.
                        final int Drawright = 2;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Hit test on the icon at the right edge. Example: with a 300 px wide
                            // label and a 48 px icon, a release at x 252 or more is a delete tap,
                            // and anything to its left opens the tag editor.
                            if (event.getX() >= (tagName.getWidth() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                final Dialog dialog = new Dialog(getContext());
                                dialog.setContentView(R.layout.dialog_two_button);
                                Button positive = dialog.findViewById(R.id.dialogAccept);
                                Button negative = dialog.findViewById(R.id.dialogCancel);
                                TextView head = dialog.findViewById(R.id.dialogHead);
                                TextView body = dialog.findViewById(R.id.dialogBody);

                                positive.setText(R.string.accept);
                                positive.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                                negative.setText(R.string.cancel);
                                negative.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                                head.setText(R.string.labelDeleteHead);
                                body.setText(R.string.labelDeleteBody);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                // Confirming asks the host activity to delete by the tag's
                                // PHT_TAG_ID and the prospect ID, so prospectModel must be
                                // non-null. The row stays in tagHolder until the tags are drawn
                                // again.
                                positive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ProspectAddModifyTabHub) getActivity()).deleteTag(temp.getPHT_TAG_ID(), prospectModel.getProspectoID());
                                        snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                        dialog.dismiss();
                                    }
                                });
                                negative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            }

                            // Opens the editor with the tag under "tag" and the prospect under
                            // "prospect", unless a "tag" fragment is already showing.
                            if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                Fragment tagFragment = new TagAddFragment();
                                Bundle args = new Bundle();
                                args.putParcelable("tag", temp);
                                args.putParcelable("prospect", prospectModel);
                                tagFragment.setArguments(args);
                                FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                fTransaction.addToBackStack("tag");
                                fTransaction.commit();
                            }
                            return true;
                        }
                        // Every touch is consumed, so only ACTION_UP does anything and other
                        // gestures on the label are swallowed.
                        return true;
                    }
                });
            }
            tagHolder.addView(tagbg);

        }
    }

    /**
     * Adds an unsaved tag and redraws from newtaglist only, so rows that addTags drew for saved
     * tags are removed from tagHolder. Deleting asks for confirmation, then removes the entry and
     * its row locally with no server call; a tap elsewhere reopens TagAddFragment with the entry
     * under "newtag".
     */
    public void addtag(CreateTag iTag) {
        tagHolder.removeAllViews();

        newtaglist.add(iTag);

        // temp is final so each row's listeners act on their own entry.
        for (final CreateTag temp : newtaglist) {
            final RelativeLayout tagHolder2 = new RelativeLayout(getContext());
            tagHolder2.setId(View.generateViewId());

            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagHolder2.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            // The color string comes from getColorValue and goes through Color.parseColor, which
            // throws on a string it cannot read.
            cardView.setCardBackgroundColor(Color.parseColor(temp.getColorValue()));

            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 5, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);
            if(temp.getTagValue() != null  && !temp.getTagValue().trim().isEmpty()){
                tagName.setText("#"+temp.getTagValue());
            }
            else{
                tagName.setText("#"+temp.getTagName());
            }
            if (editabletags) {
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_black_18dp, null), null);
            }
            tagHolder2.addView(horizontalLine);
            tagHolder2.addView(cardView);
            tagHolder2.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int Drawright = 2;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() >= (tagName.getWidth() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                final Dialog dialog = new Dialog(getContext());
                                dialog.setContentView(R.layout.dialog_two_button);
                                Button positive = dialog.findViewById(R.id.dialogAccept);
                                Button negative = dialog.findViewById(R.id.dialogCancel);
                                TextView head = dialog.findViewById(R.id.dialogHead);
                                TextView body = dialog.findViewById(R.id.dialogBody);

                                positive.setText(R.string.accept);
                                positive.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                                negative.setText(R.string.cancel);
                                negative.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                                head.setText(R.string.labelDeleteHead);
                                body.setText(R.string.labelDeleteBody);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                positive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // remove uses equals on the list and removeView drops only
                                        // this row; a later create request no longer carries the
                                        // tag.
                                        newtaglist.remove(temp);
                                        tagHolder.removeView(tagHolder2);
                                        snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                        dialog.dismiss();
                                    }
                                });
                                negative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            } else {
                                if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                    Fragment tagFragment = new TagAddFragment();
                                    Bundle args = new Bundle();
                                    // The editor gets the unsaved entry under "newtag" and no
                                    // prospect, unlike the saved-tag editor in addTags.
                                    args.putParcelable("newtag", temp);
                                    tagFragment.setArguments(args);
                                    FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                    fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    fTransaction.addToBackStack("tag");
                                    fTransaction.commit();
                                }
                                return true;
                            }
                        }
                        return true;
                    }
                });
            }
            tagHolder.addView(tagHolder2);
        }
    }

    //updatetag
    public void addtag(CreateTag iTag, CreateTag oTag) {
        // Replaces oTag by iTag and redraws. Because it removes and then appends, the edited tag
        // moves to the end: with [A, B, C] and B edited to B2 the list becomes [A, C, B2]. If oTag
        // is not in the list, iTag is simply appended.
        tagHolder.removeAllViews();
        newtaglist.remove(oTag);
        newtaglist.add(iTag);
        for (final CreateTag temp : newtaglist) {
            final RelativeLayout tagHolder2 = new RelativeLayout(getContext());
            tagHolder2.setId(View.generateViewId());


            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagHolder2.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            cardView.setCardBackgroundColor(Color.parseColor(temp.getColorValue()));
            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 10, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);
            if(temp.getTagValue() != null  && !temp.getTagValue().trim().isEmpty()){
                tagName.setText("#"+temp.getTagValue());
            }
            else{
                tagName.setText("#"+temp.getTagName());
            }
            if (editabletags) {
                // This overload uses the ic_cancel_24 icon; the hit test below measures whichever
                // icon is attached.
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_24, null), null);
            }
            tagHolder2.addView(horizontalLine);
            tagHolder2.addView(cardView);
            tagHolder2.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int Drawright = 2;
                        // ACTION_DOWN returns true so the label keeps receiving the gesture.
                        // ACTION_UP on the icon deletes at once, without the confirmation dialog
                        // of the other overload, and a tap elsewhere opens the editor. Any other
                        // action returns false.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                return true;
                            case MotionEvent.ACTION_UP:
                                if (event.getX() >= (tagName.getWidth() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                    newtaglist.remove(temp);
                                    tagHolder.removeView(tagHolder2);
                                    snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                    return true;
                                } else {
                                    if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                        Fragment tagFragment = new TagAddFragment();
                                        Bundle args = new Bundle();
                                        args.putParcelable("newtag", temp);
                                        tagFragment.setArguments(args);
                                        FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                        fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                        fTransaction.addToBackStack("tag");
                                        fTransaction.commit();
                                    }
                                }
                                // After the editor branch, breaking out of the switch reaches the
                                // final return true, so the release is consumed.
                                break;
                            default:
                                return false;
                        }
                        return true;
                    }
                });
            }
            tagHolder.addView(tagHolder2);
        }
    }
}
