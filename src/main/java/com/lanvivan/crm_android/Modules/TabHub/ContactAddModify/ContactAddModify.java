/*
 * Implements a form that creates a new contact or edits an existing one, along with the company
 * (prospect) name the contact belongs to. onCreateView binds the views and fills them from the
 * "contact" and "prospect" arguments. A background thread loads company names, departments and
 * countries from the local database, then posts back to the main thread to set the default calling
 * codes and the department text. The save button validates the form and copies it into ccoContact
 * and ccoProspect. It then sends them in a CreateContactOfflineRequest as an update when
 * contactoModel is set, or as a creation otherwise, refreshing the token first when DataUtilities
 * asks for it. With no network, or after a failed request, offlineDataHandler writes the same data
 * to the local database. countryCode, phoneCountryCode and departmentCode are shared by the
 * pickers, the request builder and the offline writer.
 */
package com.lanvivan.crm_android.Modules.TabHub.ContactAddModify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Contacto.ContactoProspectoModel;
import com.lanvivan.crm_android.Models.Contacto.CreateContactOfflineRequest;
import com.lanvivan.crm_android.Models.Contacto.ccoContact;
import com.lanvivan.crm_android.Models.Contacto.ccoProspect;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.CompanyNameModel;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.LadaAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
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
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment whose whole behaviour is wired up in onCreateView through anonymous listeners; the
 * only other methods are the department lookup and the two offline-save helpers, which read the
 * same fields the listeners fill.
 */
public class ContactAddModify extends Fragment {

    /**
     * These are public, and the fragment passes itself to each LadaAdapter it creates.
     * cellPhoneExt and departament lose their key listener in onCreateView, so their text changes
     * only through the calling-code dialog and the department wheel, not by typing.
     */
    public TextInputEditText name, lastName, phone,
            cellPhone, email, position, departament, comment, phoneCallingCode, departmentother,
            cellPhoneExt;
    /**
     * The visibility of departmentotherlay is also the "other department" flag: validation
     * requires departmentother only while it is VISIBLE, and both the request and the offline
     * record copy InformacionAdicional only in that state.
     */
    public TextInputLayout departmentotherlay, commentlay, companyNameLay;
    Toolbar camToolbar;
    LinearLayout moreDataLayout;
    private Button moreDataButton;
    /**
     * Tracks whether moreDataLayout is expanded, so that each press of moreDataButton flips both
     * the layout and the arrow icon.
     */
    boolean isShowing = false;
    private AutoCompleteTextView companyName;
    /**
     * A non-null contactoModel means edit mode. It decides between updateContact and
     * createContacto, which success or error message is shown, whether the activity is finished,
     * and whether offlineDataHandler updates or inserts.
     */
    ContactoModel contactoModel;
    List<Country>countries;
    /**
     * Set only from the "prospect" argument. When present, its ID overrides the contact's prospect
     * ID in ccoProspect, and its names and tipoPersona go into the prospect stored offline.
     */
    ProspectModel prospectModel;
    /**
     * Replaced with a fresh Dialog each time any of the four calling-code triggers fires; the
     * cancel and accept buttons dismiss whichever instance is current.
     */
    public Dialog dialogLada;

    FloatingActionButton fab;

    /**
     * Request payload for the contact. Only the contact and company IDs are copied in
     * onCreateView; every other field is written from the form when the save button passes
     * validation.
     */
    ccoContact ccoContact = new ccoContact(); // creation placer
    /**
     * Request payload for the company. Its prospect ID comes from the arguments, and at save time
     * it may be replaced by the ID of a local company whose razonSocial matches the typed name.
     */
    ccoProspect ccoProspect = new ccoProspect(); //prospect creation placer
    /**
     * Once loaded, index 0 holds a placeholder with ID -1 and an empty name, so a wheel position,
     * an index into tipos and an index here always refer to the same department.
     */
    List<ContactDepartmentModel> departaments;
    /**
     * companyNames feeds the autocomplete list. companies is the full model list that the save
     * handler searches to turn a typed name into a prospect ID.
     */
    private List<String> companyNames;
    private List<CompanyNameModel> companies;
    /**
     * A value of -1 means "not chosen". The save and offline paths treat any value of 0 or below
     * as unset, falling back to the preference country ID for both calling codes and to department
     * 1. cellTypeCode is 1 and nothing in this class changes it.
     */
    int countryCode = -1, phoneCountryCode = -1, departmentCode = -1, cellTypeCode = 1;
    /**
     * Handler on the main looper, used to bring the results of the database thread and the network
     * callbacks back onto the UI thread before views are touched.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Builds the form and wires every listener; returns the inflated view. The database-dependent
     * parts finish later, on the main thread, after the loader thread posts back.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_add_modify, container, false);
        view.getBackground().setLevel(6000);

        name = view.findViewById(R.id.camName);
        lastName = view.findViewById(R.id.camLastName);
        phone = view.findViewById(R.id.camPhone);
        phoneCallingCode = view.findViewById(R.id.camPhoneExt);
        cellPhone = view.findViewById(R.id.camCelPhone);
        cellPhoneExt = view.findViewById(R.id.camCelPhoneExt);
        email = view.findViewById(R.id.camEmail);
        position = view.findViewById(R.id.camPosition);
        departament = view.findViewById(R.id.camDepartament);
        comment = view.findViewById(R.id.camComment);
        moreDataButton = view.findViewById(R.id.camAditionalInfoButton);
        moreDataLayout = view.findViewById(R.id.camAditionalInfoContainer);
        camToolbar = view.findViewById(R.id.camToolbar);
        companyName = view.findViewById(R.id.camEmpress);
        fab = view.findViewById(R.id.camFab);
        departmentother = view.findViewById(R.id.camDepartamentOther);
        departmentotherlay = view.findViewById(R.id.camDepartamentOtherLay);
        commentlay = view.findViewById(R.id.camCommentLay);
        companyNameLay = view.findViewById(R.id.camEmpressLay);

        // Formats both numbers with US rules as the user types. The save paths store the result of
        // ModulesHelper.extractnumbers on that formatted text, not the text itself.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));
        cellPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));

        // The DAO queries run off the main thread. Everything that depends on their results,
        // including the adapter assignment and the argument-based department and calling-code
        // text, is posted back through UiUpdater.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(getContext());
                companyNames = db.companyNameModelDAO().getAllCompanyNameStrings();
                companies = db.companyNameModelDAO().getAllCompanyName();
                // The adapter is built here but attached to companyName only inside the posted
                // runnable, so the widget is set on the main thread.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_list_item_1, companyNames);
                departaments = db.contactDepartmentModelDAO().getAllContactDepartament();
                countries = db.countryDAO().getAllCountries();
                // A null result is replaced with an empty list, so that the placeholder insertion
                // below, and later the wheel and the lada dialog, always have a list to work with.
                if (departaments == null){
                    departaments = new ArrayList<>();
                }
                // Placeholder at position 0. Because the wheel defaults to position 1, the first
                // real department is preselected, and departmentPosition falls back to 0 (this
                // placeholder) when an ID is not found.
                departaments.add(0, new ContactDepartmentModel(-1, -1, ""));
                if (countries == null){
                    countries = new ArrayList<>();
                }
                // Placeholder country with ID -1 at the head of the list. Since the list is also
                // handed to LadaAdapter, it appears there as the first entry.
                countries.add(0, new Country(-1, -1, "", "", "", ""));
                UiUpdater.post(new Runnable() {
                    @Override
                    public void run() {
                        // The country stored in preferences becomes the default for both codes.
                        // Its ID goes into countryCode and phoneCountryCode and its calling code
                        // into both code fields; the break keeps the first matching country.
                        Integer countryID = Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext()));
                        if (countryID != null){
                            for (Country country: countries) {
                                if (country.getCountryID() == countryID) {
                                    countryCode = countryID;
                                    phoneCountryCode = countryID;
                                    phoneCallingCode.setText(country.getCallingCodes());
                                    cellPhoneExt.setText(country.getCallingCodes());
                                    break;
                                }
                            }
                        }
                        companyName.setAdapter(adapter);
                        // The arguments are read a second time here because matching the
                        // department name and the calling codes needs the lists that were only
                        // just loaded; the synchronous block further down fills the plain text
                        // fields.
                        if (getArguments() != null) {
                            if (getArguments().getParcelable("contact") != null) {
                                contactoModel = getArguments().getParcelable("contact");
                                if (contactoModel != null) {
                                    // No break, so the last department whose ID matches wins. If
                                    // none matches, departament keeps its current text and the
                                    // "other" check below sees that instead.
                                    for( ContactDepartmentModel model: departaments){
                                        if (model.getDepartamentoID() == contactoModel.getDepartamentoID()){
                                            departament.setText(model.getNombre());
                                        }
                                    }
                                    // This check lowercases and trims the text, while the wheel's
                                    // accept handlers compare exactly with "Otro". A stored name
                                    // such as "OTRO " therefore reveals the extra field here but
                                    // not after reselecting it.
                                    if (departament.getText().toString().trim().toLowerCase().equals("otro")){
                                        departmentotherlay.setVisibility(View.VISIBLE);
                                        departmentother.setText(contactoModel.getInformacionAdicional());
                                    }
                                    // The contact's ID is matched against the countries' IDs. A
                                    // zero ID leaves the calling code taken from the preferences
                                    // loop above.
                                    if (contactoModel.getCountryCallingCodeID() != 0) {
                                        for (Country country: countries) {
                                            if (country.getCountryID() == contactoModel.getCountryCallingCodeID()) {
                                                cellPhoneExt.setText(country.getCallingCodes());
                                            }
                                        }
                                    }
                                    // Overwritten even when the contact's ID is 0. Example:
                                    // contact ID 0 leaves the preference calling code on screen,
                                    // sets countryCode to 0, and the save then sends the
                                    // preference country ID because 0 is not above 0.
                                    countryCode = contactoModel.getCountryCallingCodeID();
                                    if (contactoModel.getPhoneCallingCodeID() != 0) {
                                        for (Country country: countries) {
                                            if (country.getCountryID() == contactoModel.getPhoneCallingCodeID()) {
                                                phoneCallingCode.setText(country.getCallingCodes());
                                            }
                                        }
                                    }
                                    // Same rule for the phone: a 0 ID keeps the preference code in
                                    // the field, and the fallback at save time sends the
                                    // preference country ID.
                                    phoneCountryCode = contactoModel.getPhoneCallingCodeID();
                                }
                            }
                        }
                    }
                });
            }
        }).start();


        // Without a key listener the field cannot be typed into. The cell calling code changes
        // only through the lada dialog and the department only through the wheel, both opened by
        // the click and focus listeners below.
        cellPhoneExt.setKeyListener(null);
        departament.setKeyListener(null);
        // This block runs synchronously, before the loader thread posts back, so text fields are
        // filled at once while department names and calling codes arrive a moment later.
        if (getArguments() != null) {
            if (getArguments().getParcelable("contact") != null) {
                contactoModel = getArguments().getParcelable("contact");
                if (contactoModel != null) {
                    // The server contact ID and company ID go into the request object now, because
                    // the save handler never sets them again and the update call needs them.
                    ccoContact.setContactoID(contactoModel.getContactoID());
                    ccoContact.setCompanyID(contactoModel.getCompanyID());
                    name.setText(contactoModel.getNombre());
                    lastName.setText(contactoModel.getApellidos());
                    phone.setText(contactoModel.getTelefono());
                    cellPhone.setText(contactoModel.getTelefonoCelular());
                    email.setText(contactoModel.getCorreo());
                    position.setText(contactoModel.getCargo());
                    // Starting departmentCode from the contact keeps its department on save if the
                    // user never opens the wheel. It also makes the wheel open at that department,
                    // since the wheel checks departmentCode != -1.
                    departmentCode = contactoModel.getDepartamentoID();
                    comment.setText(contactoModel.getIntereses());
                    // When the contact's prospect has a non-blank razonSocial, that name fills
                    // companyName (the save sends it back as the prospect name) and the comment
                    // layout is shown; the company input itself is hidden.
                    if (contactoModel.getProspecto() != null && contactoModel.getProspecto().getRazonSocial() != null && !contactoModel.getProspecto().getRazonSocial().trim().isEmpty()) {
                        companyName.setText(contactoModel.getProspecto().getRazonSocial());
                        companyName.setVisibility(View.GONE);
                        commentlay.setVisibility(View.VISIBLE);
                    }
                    // For any edited contact the company layout is hidden, so the company name
                    // cannot be changed in edit mode; it is only carried through from the
                    // prospect.
                    companyNameLay.setVisibility(View.GONE);
                }else{
                    companyNameLay.setVisibility(View.VISIBLE);
                }
            }
            // A "prospect" argument sets the prospect ID and, if non-blank, the company name.
            // Without it, the edited contact's own prospect ID is used; for a new contact with no
            // prospect, ccoProspect keeps its default ID.
            if (getArguments().getParcelable("prospect") != null) {
                prospectModel = getArguments().getParcelable("prospect");
                if (prospectModel != null) {
                    ccoProspect.setProspectoID(prospectModel.getProspectoID());
                    if (prospectModel.getRazonSocial() != null && !prospectModel.getRazonSocial().trim().isEmpty()) {
                        ccoProspect.setRazonSocial(prospectModel.getRazonSocial());
                        companyName.setText(prospectModel.getRazonSocial());
                        companyName.setVisibility(View.GONE);
                        commentlay.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                if (contactoModel != null){
                    ccoProspect.setProspectoID(contactoModel.getProspectoID());
                }
            }
        }

        // Save handler: validate, build the request, then take one of three paths — offline store,
        // token refresh followed by send, or direct send with the stored token.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to stop a second submit while a request is in flight. It is re-enabled
                // on the invalid-form, offline, success and error branches below.
                fab.setClickable(false);
                UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                // All checks run without stopping early, so every invalid field gets its error at
                // once. The required fields are name, phone, a well-formed email, and the
                // other-department text while that field is shown.
                boolean isClean = true;
                if (name.getText().toString().trim().isEmpty()) {
                    isClean = false;
                    name.setError(getResources().getString(R.string.textDataErrorLabel));
                }
                if (phone.getText().toString().trim().isEmpty()) {
                    isClean = false;
                    phone.setError(getResources().getString(R.string.textDataErrorLabel));
                }
                // An empty email gets the nomail message and a non-empty one that fails
                // ModulesHelper.isValidEmail gets invalidEmail; either one blocks the save.
                if (!email.getText().toString().trim().isEmpty()){
                    if (!ModulesHelper.isValidEmail(email.getText().toString().trim())){
                        isClean = false;
                        email.setError(getResources().getString(R.string.invalidEmail));
                    }
                }else{
                    isClean = false;
                    email.setError(getResources().getString(R.string.nomail));
                }
                if (departmentotherlay.getVisibility() == View.VISIBLE) {
                    if (departmentother.getText().toString().trim().isEmpty()){
                        isClean = false;
                        departmentother.setError(getResources().getString(R.string.invalidOtherDepartament));
                    }
                }
                if (isClean) {
                    CreateContactOfflineRequest request = new CreateContactOfflineRequest();
                    // contact object creation
                    ccoContact.setApellidos(lastName.getText().toString());
                    ccoContact.setNombre(name.getText().toString());
                    ccoContact.setCargo(position.getText().toString());
                    ccoContact.setCorreo(email.getText().toString());
                    // Values of 0 or below fall back to the preference country ID converted with
                    // Integer.valueOf. Example: countryCode -1 (never picked and no preference
                    // match) sends the preference ID; countryCode 52 sends 52.
                    ccoContact.setCountryCallingCodeID(countryCode > 0? countryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    ccoContact.setPhoneCallingCodeID(phoneCountryCode > 0? phoneCountryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    // Department 1 is the fallback. Example: the placeholder picked on the wheel
                    // sets departmentCode to -1, and the request then carries 1.
                    ccoContact.setDepartamentoID(departmentCode > 0? departmentCode : 1);
                    ccoContact.setIntereses(comment.getText().toString());
                    ccoContact.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString()));
                    ccoContact.setTelefonoCelular(ModulesHelper.extractnumbers(cellPhone.getText().toString()));
                    ccoContact.setTipoCelularID(cellTypeCode);
                    // CallingCode is the displayed text of the cell calling-code field, sent
                    // alongside the numeric CountryCallingCodeID.
                    ccoContact.setCallingCode(cellPhoneExt.getText().toString());
                    // InformacionAdicional is set only while the other-department field is
                    // visible; otherwise ccoContact keeps whatever value it already held.
                    if (departmentotherlay.getVisibility() == View.VISIBLE) {
                        ccoContact.setInformacionAdicional(departmentother.getText().toString());
                    }

                    request.setContacto(ccoContact);


                    // prospect creation
                    ccoProspect.setRazonSocial(companyName.getText().toString().trim());


                    // Exact, case-sensitive match against the locally stored companies. The last
                    // match with a non-null prospect ID wins; without a match, the ID from the
                    // arguments (or the default) stays in place.
                    if (companies != null) {
                        for (CompanyNameModel company : companies) {
                            if (company.getRazonSocial() != null && company.getRazonSocial().equals(ccoProspect.getRazonSocial())) {
                                if (company.getProspectoID() != null) {
                                    ccoProspect.setProspectoID(company.getProspectoID());
                                }
                            }
                        }
                    }

                    request.setProspect(ccoProspect);

                    // With no network the contact is stored locally at once. Otherwise
                    // DataUtilities.timeForNewToken decides whether a refresh_token call must come
                    // before the contact call.
                    if (NetworkUtilities.isInternetAvaliable(getContext())){
                        if (DataUtilities.timeForNewToken(getContext())){
                            // The refresh sends the stored user name and refresh token. Only a 200
                            // response continues to the contact request; any other status goes to
                            // the sign-out branch further down.
                            ConnectionManager service = RetrofitGenerator.createService(ConnectionManager.class);
                            service.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).enqueue(new Callback<LoginResponse>() {
                                @Override
                                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                    // The new tokens are saved first, so the contact call below
                                    // reads the fresh access token from preferences.
                                    if (response.code() == 200){
                                       LoginResponse loginResponse = response.body();
                                       SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                                        Gson gson = new Gson();
                                        String trans = gson.toJson(request);
                                        Call<BasicResponse> caller;
                                        // Edit mode calls updateContact and creation calls
                                        // createContacto, both with a "bearer " prefix on the
                                        // access token.
                                        if (contactoModel != null){
                                            caller = service.updateContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), request);
                                        }else {
                                            caller = service.createContacto("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), request);
                                        }

                                        caller.enqueue(new Callback<BasicResponse>() {
                                            @Override
                                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                                // Only status 200 counts as success. Any other
                                                // status, or a transport failure, shows an error and
                                                // stores the contact offline through
                                                // saveOfflineAfterError.
                                                if (response.code() == 200) {
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Edit success: reload the ContactsList fragment and
                                                            // pop back, reload the current tab of a TabHub host,
                                                            // then finish the activity with RESULT_OK.
                                                            if (contactoModel != null){
                                                                ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactEditSuccess), R.color.crmSoftBlue);
                                                                if (getFragmentManager() != null){
                                                                    Notificaciones fragment2 = (Notificaciones) getFragmentManager().findFragmentByTag("ContactsList");
                                                                    if(fragment2!=null){
                                                                        fragment2.getContactsMK2();
                                                                    }
                                                                    getFragmentManager().popBackStack();
                                                                }
                                                                try{
                                                                    // When the host activity is not a TabHub, the cast
                                                                    // throws ClassCastException, which is caught and
                                                                    // printed, and the rest of the success handling
                                                                    // still runs.
                                                                    TabHub activity = (TabHub) getActivity();
                                                                    if (activity != null){
                                                                        // Gets the fragment for the current tab from the
                                                                        // pager adapter, then clears its search box before
                                                                        // reloading contacts so the new list is not
                                                                        // filtered.
                                                                        Notificaciones homeTab = (Notificaciones) activity.tabHubPageAdapter.instantiateItem(activity.tabContainer,
                                                                                activity.tabContainer.getCurrentItem());
                                                                        if (homeTab != null){
                                                                            homeTab.searchEdit.setText("");
                                                                            homeTab.getContactsMK2();
                                                                        }
                                                                    }
                                                                }catch (Exception e){e.printStackTrace();}


                                                                if (getActivity()!=null){
                                                                    getActivity().setResult(Activity.RESULT_OK);
                                                                    getActivity().finish();
                                                                }
                                                            }else {
                                                                // Creation success: no activity finish. Reload the
                                                                // list fragments, try to reload a
                                                                // ProspectDetailAlter host, then pop back to the
                                                                // previous screen.
                                                                ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactCreationSuccess), R.color.crmSoftBlue);
                                                                if (getFragmentManager() != null) {
                                                                    Notificaciones fragment2 = (Notificaciones) getFragmentManager().findFragmentByTag("ContactsList");
                                                                    if (fragment2 != null) {
                                                                        fragment2.getContactsMK2();
                                                                    }
                                                                    try{
                                                                        TabHub activity = (TabHub) getActivity();
                                                                        if (activity != null){
                                                                            Notificaciones homeTab = (Notificaciones) activity.tabHubPageAdapter.instantiateItem(activity.tabContainer,
                                                                                    activity.tabContainer.getCurrentItem());
                                                                            if (homeTab != null){
                                                                                homeTab.searchEdit.setText("");
                                                                                homeTab.getContactsMK2();
                                                                            }
                                                                        }
                                                                    }catch (Exception e){e.printStackTrace();}

                                                                    // When the host is not a ProspectDetailAlter, the
                                                                    // cast throws ClassCastException and only a log line
                                                                    // is written.
                                                                    try {
                                                                        if (getActivity() != null) {
                                                                            ((ProspectDetailAlter) getActivity()).getProspectAlterDataMk2();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        Log.e("error", "ups, cant cast that");
                                                                    }
                                                                    getFragmentManager().popBackStack();
                                                                }

                                                            }
                                                            // Runs after either success branch, even when the
                                                            // fragment was just popped.
                                                            fab.setClickable(true);
                                                        }
                                                    });

                                            } else {
                                                saveOfflineAfterError();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                                            saveOfflineAfterError();
                                        }
                                    });

                                } else if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {

                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                                Intent login = new Intent(getActivity(), Login.class);
                                                startActivity(login);
                                                if (getActivity() != null) {
                                                    getActivity().finishAffinity();
                                                }
                                            }
                                        });
                                }


                                }

                                // A refresh that fails at the transport level shows an error and
                                // stores the contact locally.
                                @Override
                                public void onFailure(Call<LoginResponse> call, Throwable t) {
                                    // A refresh that fails at the transport level shows an error
                                    // and stores the contact locally.
                                    saveOfflineAfterError();
                                }
                            });

                        } else {
                            // The token is still current, so the contact is sent right away with
                            // the stored access token; the outcome handling mirrors the refreshed
                            // branch.
                            ConnectionManager service = RetrofitGenerator.createService(ConnectionManager.class);
                            Gson gson = new Gson();
                            String trans = gson.toJson(request);
                            Call<BasicResponse> caller;
                            if (contactoModel != null){
                                caller = service.updateContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), request);
                            }else {
                                caller = service.createContacto("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), request);
                            }

                            caller.enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    // Success handling is the same as in the refreshed branch,
                                    // except that here the edit path refreshes the current tab and
                                    // pops back only when a fragment manager is present.
                                    if (response.code() == 200) {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (contactoModel != null){
                                                    ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactEditSuccess), R.color.crmSoftBlue);
                                                    if (getFragmentManager() != null){
                                                        Notificaciones fragment2 = (Notificaciones) getFragmentManager().findFragmentByTag("ContactsList");
                                                        if(fragment2!=null){
                                                            fragment2.getContactsMK2();
                                                        }

                                                        try{
                                                            TabHub activity = (TabHub) getActivity();
                                                            if (activity != null){
                                                                Notificaciones homeTab = (Notificaciones) activity.tabHubPageAdapter.instantiateItem(activity.tabContainer,
                                                                        activity.tabContainer.getCurrentItem());
                                                                if (homeTab != null){
                                                                    homeTab.searchEdit.setText("");
                                                                    homeTab.getContactsMK2();
                                                                }
                                                            }
                                                        }catch (Exception e){e.printStackTrace();}

                                                        getFragmentManager().popBackStack();
                                                    }
                                                    if (getActivity()!=null){
                                                        getActivity().setResult(Activity.RESULT_OK);
                                                        getActivity().finish();
                                                    }
                                                }else {
                                                    ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactCreationSuccess), R.color.crmSoftBlue);
                                                    if (getFragmentManager() != null) {
                                                        Notificaciones fragment2 = (Notificaciones) getFragmentManager().findFragmentByTag("ContactsList");
                                                        if (fragment2 != null) {
                                                            fragment2.getContactsMK2();
                                                        }

                                                        try{
                                                            TabHub activity = (TabHub) getActivity();
                                                            if (activity != null){
                                                                Notificaciones homeTab = (Notificaciones) activity.tabHubPageAdapter.instantiateItem(activity.tabContainer,
                                                                        activity.tabContainer.getCurrentItem());
                                                                if (homeTab != null){
                                                                    homeTab.searchEdit.setText("");
                                                                    homeTab.getContactsMK2();
                                                                }
                                                            }
                                                        }catch (Exception e){e.printStackTrace();}
                                                        try {
                                                            if (getActivity() != null) {
                                                                ((ProspectDetailAlter) getActivity()).getProspectAlterDataMk2();
                                                            }
                                                        } catch (Exception e) {
                                                            Log.e("error", "ups, cant cast that");
                                                        }
                                                        getFragmentManager().popBackStack();
                                                    }

                                                }
                                                fab.setClickable(true);
                                            }
                                        });

                                    } else {
                                        // Non-200 answers take the same offline fallback as
                                        // failures.
                                        saveOfflineAfterError();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                    saveOfflineAfterError();
                                }
                            });
                        }
                    } else {
                        // offlineDataHandler waits for its database thread, then pops back, so the
                        // button is re-enabled only after the local write.
                        offlineDataHandler();
                        fab.setClickable(true);
                    }
                }else{
                    // The form had errors, so the button is re-enabled at once and the field
                    // errors stay visible.
                    fab.setClickable(true);
                }
            }
        });
        // The toolbar gets a transparent background, white title text and the contact-detail
        // label.
        camToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.trasnparentBG, null));
        camToolbar.setTitle(getResources().getString(R.string.contactDetailLabel));
        camToolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        // Toggles the extra-data section and swaps the arrow icon to match, using isShowing as the
        // current state.
        moreDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing) {
                    moreDataButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                    moreDataLayout.setVisibility(View.GONE);
                    isShowing = false;
                } else {
                    moreDataButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                    moreDataLayout.setVisibility(View.VISIBLE);

                    isShowing = true;
                }
            }
        });


        // Opens the country picker for the cell calling code. A fresh dialog and LadaAdapter are
        // built on each open over the shared countries list, including its placeholder.
        cellPhoneExt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtilities.closeSoftInputFromFragment(getContext(), view);
                cellPhoneExt.setError(null);
                dialogLada = new Dialog(getContext());//create a new dialog
                dialogLada.setContentView(R.layout.dialog_lada_picker);
                TextView dialogHead = dialogLada.findViewById(R.id.dialogHead);
                TextView dialogBody = dialogLada.findViewById(R.id.dialogBody);
                EditText searchBox = dialogLada.findViewById(R.id.ladaSelect);
                RecyclerView ladaRecycler = dialogLada.findViewById(R.id.ladaRecycler);
                Button ladaSelectButton = dialogLada.findViewById(R.id.ladaSelectButton);
                Button ladaCancelButton = dialogLada.findViewById(R.id.ladaCancelButton);



                dialogHead.setText(getResources().getString(R.string.ladaModalHeader));
                dialogBody.setText(getResources().getString(R.string.ladaModalBody));
                dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ladaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                // The adapter receives countries as loaded by the background thread. If the user
                // taps before loading finishes, countries may still be null.
                final LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(), null, ContactAddModify.this);
                ladaRecycler.setAdapter(ladaAdapter);

                ladaSelectButton.setText(getResources().getString(R.string.accept));
                ladaCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLada.dismiss();
                    }
                });
                ladaSelectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every selected country is visited and the last one wins. If nothing is
                        // selected, the field and countryCode keep their previous values.
                        for (Country country: ladaAdapter.countryList) {
                            if (country.isSelected()) {
                                cellPhoneExt.setText(country.getCallingCodes());
                                // countryCode is what the request and the offline record send as
                                // CountryCallingCodeID.
                                countryCode = country.getCountryID();
                            }
                        }

                        dialogLada.dismiss();
                    }
                });

                // The list is re-filtered on every edit of the search box, using the box's full
                // current text.
                searchBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        //nothing to use
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        //nothing to use
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ladaAdapter.filter(searchBox.getText().toString());
                    }
                });

                dialogLada.show();


            }
        });

        // Opens the same picker when the field gains focus, so reaching it by focus also shows the
        // dialog; losing focus does nothing.
        cellPhoneExt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), view);
                    cellPhoneExt.setError(null);
                    dialogLada = new Dialog(getContext());//create a new dialog
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView dialogHead = dialogLada.findViewById(R.id.dialogHead);
                    TextView dialogBody = dialogLada.findViewById(R.id.dialogBody);
                    EditText searchBox = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView ladaRecycler = dialogLada.findViewById(R.id.ladaRecycler);
                    Button ladaSelectButton = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button ladaCancelButton = dialogLada.findViewById(R.id.ladaCancelButton);



                    dialogHead.setText(getResources().getString(R.string.ladaModalHeader));
                    dialogBody.setText(getResources().getString(R.string.ladaModalBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    ladaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    final LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(), null, ContactAddModify.this);
                    ladaRecycler.setAdapter(ladaAdapter);
                    ladaSelectButton.setText(getResources().getString(R.string.accept));
                    ladaCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    ladaSelectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Country country: ladaAdapter.countryList) {
                                if (country.isSelected()) {
                                    cellPhoneExt.setText(country.getCallingCodes());
                                    countryCode = country.getCountryID();
                                }
                            }

                            dialogLada.dismiss();
                        }
                    });

                    searchBox.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            //nothing to use
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            //nothing to use
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ladaAdapter.filter(searchBox.getText().toString());
                        }
                    });

                    dialogLada.show();
                }
            }
        });


        // Picker for the landline calling code. Accept writes phoneCallingCode and
        // phoneCountryCode, which become PhoneCallingCodeID on save.
        phoneCallingCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtilities.closeSoftInputFromFragment(getContext(), view);
                cellPhoneExt.setError(null);
                dialogLada = new Dialog(getContext());//create a new dialog
                dialogLada.setContentView(R.layout.dialog_lada_picker);
                TextView dialogHead = dialogLada.findViewById(R.id.dialogHead);
                TextView dialogBody = dialogLada.findViewById(R.id.dialogBody);
                EditText searchBox = dialogLada.findViewById(R.id.ladaSelect);
                RecyclerView ladaRecycler = dialogLada.findViewById(R.id.ladaRecycler);
                Button ladaSelectButton = dialogLada.findViewById(R.id.ladaSelectButton);
                Button ladaCancelButton = dialogLada.findViewById(R.id.ladaCancelButton);



                dialogHead.setText(getResources().getString(R.string.ladaModalHeader));
                dialogBody.setText(getResources().getString(R.string.ladaModalBody));
                dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ladaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                final LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(), null, ContactAddModify.this);
                ladaRecycler.setAdapter(ladaAdapter);

                ladaSelectButton.setText(getResources().getString(R.string.accept));
                ladaCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLada.dismiss();
                    }
                });
                ladaSelectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Again the last selected country wins and no selection changes nothing.
                        for (Country country: ladaAdapter.countryList) {
                            if (country.isSelected()) {
                                phoneCallingCode.setText(country.getCallingCodes());
                                phoneCountryCode = country.getCountryID();
                            }
                        }

                        dialogLada.dismiss();
                    }
                });

                searchBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        //nothing to use
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        //nothing to use
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ladaAdapter.filter(searchBox.getText().toString());
                    }
                });

                dialogLada.show();


            }
        });

        // Opens the landline picker on focus gain, in the same way as the cell code focus
        // listener.
        phoneCallingCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), view);
                    cellPhoneExt.setError(null);
                    dialogLada = new Dialog(getContext());//create a new dialog
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView dialogHead = dialogLada.findViewById(R.id.dialogHead);
                    TextView dialogBody = dialogLada.findViewById(R.id.dialogBody);
                    EditText searchBox = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView ladaRecycler = dialogLada.findViewById(R.id.ladaRecycler);
                    Button ladaSelectButton = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button ladaCancelButton = dialogLada.findViewById(R.id.ladaCancelButton);



                    dialogHead.setText(getResources().getString(R.string.ladaModalHeader));
                    dialogBody.setText(getResources().getString(R.string.ladaModalBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    ladaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    final LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(), null, ContactAddModify.this);
                    ladaRecycler.setAdapter(ladaAdapter);
                    ladaSelectButton.setText(getResources().getString(R.string.accept));
                    ladaCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    ladaSelectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Country country: ladaAdapter.countryList) {
                                if (country.isSelected()) {
                                    phoneCallingCode.setText(country.getCallingCodes());
                                    phoneCountryCode = country.getCountryID();
                                }
                            }

                            dialogLada.dismiss();
                        }
                    });

                    searchBox.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            //nothing to use
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            //nothing to use
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ladaAdapter.filter(searchBox.getText().toString());
                        }
                    });

                    dialogLada.show();
                }
            }
        });


        // Opens a bottom-sheet wheel of department names and stores both the chosen name and its
        // ID.
        departament.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UiUtilities.closeSoftInputFromFragment(getContext(), view);
                departament.setError(null);


                // After loading, the list holds at least the placeholder, so the toast appears
                // only when the wheel is opened before the loader thread has finished.
                if (departaments == null || departaments.size() <= 0){
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }else{
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View view2 = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);

                    final NumberPicker nmp = view2.findViewById(R.id.number_picker);
                    TextView head = view2.findViewById(R.id.bottomSheetBody);
                    Button accept = view2.findViewById(R.id.bottonSheetAccept);
                    Button cancel = view2.findViewById(R.id.bottonSheetCancel);
                    head.setText(getResources().getString(R.string.departmentModalHeader));

                    // tipos mirrors departaments in the same order, so a wheel position is also an
                    // index into departaments. The accept handler stores the ID found at that
                    // position in departmentCode.
                    int index = departaments.size();
                    String[] tipos = new String[index];
                    for (int i = 0; i < departaments.size(); i++) {
                        tipos[i] = departaments.get(i).getNombre();
                    }


                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The exact "Otro" name shows the extra text field; any other choice,
                            // including the empty placeholder, hides it.
                            departament.setText(tipos[nmp.getValue()]);
                            if (tipos[nmp.getValue()].equals("Otro")) {
                                departmentotherlay.setVisibility(View.VISIBLE);
                            } else {
                                departmentotherlay.setVisibility(View.GONE);
                            }
                            // departmentCode receives the ID of the chosen ContactDepartmentModel.
                            departmentCode = departaments.get(nmp.getValue()).getDepartamentoID();
                            dialog.dismiss();
                        }
                    });

                    // The range covers every entry. Example: placeholder plus 3 departments gives
                    // index 4, so values run 0..3 and position 0 is the empty name.
                    nmp.setMinValue(0);
                    nmp.setMaxValue(index - 1);
                    nmp.setDisplayedValues(tipos);
                    nmp.setWrapSelectorWheel(false);
                    // Starts the wheel at the position of the contact's department, or at position 1
                    // when there is no contact or its ID is 0. Wrapping is already off, so a value outside
                    // 0..index-1 is clamped to the nearest end.
                    nmp.setValue(contactoModel != null &&contactoModel.getDepartamentoID() != 0 ? departmentPosition(contactoModel.getDepartamentoID()) : 1);
                    // Once a department has been chosen or loaded from the contact, it overrides
                    // the default above. departmentPosition returns 0, the placeholder, when the
                    // ID is not in the list.
                    if (departmentCode != -1){
                        nmp.setValue(departmentPosition(departmentCode));
                    }
                    dialog.setContentView(view2);
                    dialog.show();
                }

            }
        });

        // The focus variant of the wheel, built the same way. Its accept handler sets the layout
        // visibility before the text, which has the same result.
        departament.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {

                    UiUtilities.closeSoftInputFromFragment(getContext(), view);
                    departament.setError(null);
                    if (departaments == null || departaments.size() <= 0){
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }else{
                        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View view2 = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);

                        final NumberPicker nmp = view2.findViewById(R.id.number_picker);
                        TextView head = view2.findViewById(R.id.bottomSheetBody);
                        Button accept = view2.findViewById(R.id.bottonSheetAccept);
                        Button cancel = view2.findViewById(R.id.bottonSheetCancel);
                        head.setText(getResources().getString(R.string.departmentModalHeader));

                        int index = departaments.size();
                        String[] tipos = new String[index];
                        for (int i = 0; i < departaments.size(); i++) {
                            tipos[i] = departaments.get(i).getNombre();
                        }


                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tipos[nmp.getValue()].equals("Otro")) {
                                    departmentotherlay.setVisibility(View.VISIBLE);
                                } else {
                                    departmentotherlay.setVisibility(View.GONE);
                                }
                                departament.setText(tipos[nmp.getValue()]);
                                departmentCode = departaments.get(nmp.getValue()).getDepartamentoID();
                                dialog.dismiss();
                            }
                        });

                        nmp.setMinValue(0);
                        nmp.setMaxValue(index - 1);
                        nmp.setDisplayedValues(tipos);
                        // Here setValue runs while wrapping is still on, so an out-of-range value
                        // wraps instead of clamping. With only the placeholder loaded, max is 0
                        // and the default 1 ends at 0 either way.
                        nmp.setValue(contactoModel != null &&contactoModel.getDepartamentoID() != 0 ? departmentPosition(contactoModel.getDepartamentoID()) : 1);
                        nmp.setWrapSelectorWheel(false);
                        if (departmentCode != -1){
                            nmp.setValue(departmentPosition(departmentCode));
                        }

                        dialog.setContentView(view2);
                        dialog.show();
                    }
                }
            }
        });

        // Tapping the email field clears its validation error, which the save handler sets.
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email.setError(null);
            }
        });

        // Shows the comment layout only while the company name has non-blank text, so the comment
        // can be entered only once a company is named.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //not used for now
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //not used for now
            }

            @Override
            public void afterTextChanged(Editable s) {

                    if (companyName.getText().toString().trim().isEmpty()) {
                        commentlay.setVisibility(View.GONE);
                    } else {
                        commentlay.setVisibility(View.VISIBLE);
                    }


            }
        };
        companyName.addTextChangedListener(textWatcher);




        return view;
    }

    /**
     * Linear search for a department ID that returns its index in departaments, or 0 (the
     * placeholder) when not found. Example: [-1 placeholder, 3, 7] with ID 7 gives 2, and with ID
     * 9 gives 0.
     */
    private int departmentPosition(int departmentID) {
        for (int i = 0; i < departaments.size(); i++) {
            if (departaments.get(i).getDepartamentoID() == departmentID) {
                return i;
            }
        }
        return 0;
    }

    /**
     * After a failed request: tells the user that the edit or the creation failed, stores the
     * contact locally and makes the save button usable again.
     */
    private void saveOfflineAfterError(){
        // Posted to the main looper, so the snackbar, the local save and the button re-enable run
        // on the UI thread, whichever thread reported the failure.
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                if (contactoModel != null){
                    ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactEditError), R.color.redE);
                }else {
                    ModulesHelper.snacktoast(getContext(), getView(),  getResources().getString(R.string.contactCreationError), R.color.redE);
                }
                // The error message is followed by the local save, so the contact is kept even
                // though the request did not succeed.
                offlineDataHandler();
                fab.setClickable(true);
            }
        });
    }

    /**
     * Writes the form to the local database as a ContactoModel, updating in edit mode and
     * inserting otherwise. It then refreshes the contacts list and pops back, finishing the
     * activity in edit mode. It blocks the calling thread until the write ends.
     */
    public void offlineDataHandler(){
        Thread DataPush = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(getContext());
                // contactoModel decides update versus insert, just as it decides updateContact
                // versus createContacto online.
                if (contactoModel != null){
                    // contact update
                    ContactoModel saveContact = new ContactoModel();
                    // Reusing the local row id makes updateContact overwrite the same record
                    // instead of adding a new one.
                    saveContact.setId(contactoModel.getId());
                    // A contact that already has a server ID is stored with sync state 2. One
                    // without a server ID keeps state 1, the same value given to newly created
                    // contacts.
                    if (contactoModel.getContactoID() != null){
                        saveContact.setSyncState(2);
                    }else {
                        saveContact.setSyncState(1);
                    }
                    saveContact.setApellidos(lastName.getText().toString());
                    saveContact.setNombre(name.getText().toString());
                    saveContact.setCargo(position.getText().toString());
                    saveContact.setCorreo(email.getText().toString());
                    // The same fallbacks as in the online request: the preference country ID for
                    // calling codes of 0 or below, and department 1.
                    saveContact.setCountryCallingCodeID(countryCode > 0? countryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    saveContact.setDepartamentoID(departmentCode > 0? departmentCode : 1);
                    saveContact.setIntereses(comment.getText().toString());
                    saveContact.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString()));
                    saveContact.setTelefonoCelular(ModulesHelper.extractnumbers(cellPhone.getText().toString()));
                    saveContact.setTipoCelularID(cellTypeCode);
                    saveContact.setContactoID(contactoModel.getContactoID());
                    saveContact.setCompanyID(contactoModel.getCompanyID());
                    saveContact.setProspectoID(contactoModel.getProspectoID());
                    saveContact.setPhoneCallingCodeID(phoneCountryCode > 0? phoneCountryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    if (departmentotherlay.getVisibility() == View.VISIBLE){
                        saveContact.setInformacionAdicional(departmentother.getText().toString());
                    }
                    // The embedded prospect comes from the "prospect" argument when one was
                    // passed. Otherwise it is built from ccoProspect with empty names and
                    // tipoPersona 2.
                    if (prospectModel != null){
                        saveContact.setProspecto(new ContactoProspectoModel(prospectModel.getProspectoID(),
                                prospectModel.getNombre(), prospectModel.getApellidos(),
                                prospectModel.getRazonSocial(), prospectModel.getTipoPersona()));
                    }else{
                        saveContact.setProspecto(new ContactoProspectoModel(ccoProspect.getProspectoID(),
                                "", "", ccoProspect.getRazonSocial(), 2));
                    }

                    // The executive company is copied only when the stored company ID is
                    // non-blank; otherwise the record keeps its default.
                    String execCompany = SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext());
                    if (execCompany != null && !execCompany.trim().isEmpty()){
                        saveContact.setExecutiveCompany(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()));
                    }

                    // Adds the prospect's company name to the local autocomplete table if no
                    // stored entry matches it exactly. Objects.equals lets a null name match a
                    // null entry, and a null DAO result skips the step.
                    boolean isONList = false;
                    List<CompanyNameModel> companyNameModels = db.companyNameModelDAO().getAllCompanyName();
                    if (companyNameModels != null) {
                        for (CompanyNameModel item : companyNameModels) {
                            if (Objects.equals(item.getRazonSocial(), saveContact.getProspecto().getRazonSocial())) {
                                isONList = true;
                                break;
                            }
                        }
                        if (!isONList) {
                            CompanyNameModel companyNameModel = new CompanyNameModel();
                            companyNameModel.setRazonSocial(saveContact.getProspecto().getRazonSocial());
                            db.companyNameModelDAO().insertCompanyNameModel(companyNameModel);
                        }
                    }

                    // Persists the edited record; the server IDs and the prospect ID are carried
                    // over from contactoModel.
                    db.contactoModelDAO().updateContact(saveContact);
                }else{
                    // contact creation
                    ContactoModel saveContact = new ContactoModel();
                    // A new local contact always starts at sync state 1.
                    saveContact.setSyncState(1);
                    saveContact.setApellidos(lastName.getText().toString());
                    saveContact.setNombre(name.getText().toString());
                    saveContact.setCargo(position.getText().toString());
                    saveContact.setCorreo(email.getText().toString());
                    saveContact.setCountryCallingCodeID(countryCode > 0? countryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    saveContact.setPhoneCallingCodeID(phoneCountryCode > 0? phoneCountryCode : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                    saveContact.setDepartamentoID(departmentCode > 0? departmentCode : 1);
                    saveContact.setIntereses(comment.getText().toString());
                    if (departmentotherlay.getVisibility() == View.VISIBLE){
                        saveContact.setInformacionAdicional(departmentother.getText().toString());
                    }
                    saveContact.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString()));
                    saveContact.setTelefonoCelular(ModulesHelper.extractnumbers(cellPhone.getText().toString()));
                    saveContact.setTipoCelularID(cellTypeCode);
                    // ccoContact's company ID is set only from an edited contact, so a new contact
                    // stores the default value of that field.
                    saveContact.setCompanyID(ccoContact.getCompanyID());
                    String execCompany = SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext());
                    if (execCompany != null && !execCompany.trim().isEmpty()){
                        saveContact.setExecutiveCompany(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()));
                    }
                    if (prospectModel != null){
                        saveContact.setProspecto(new ContactoProspectoModel(prospectModel.getProspectoID(),
                                prospectModel.getNombre(), prospectModel.getApellidos(),
                                prospectModel.getRazonSocial(), prospectModel.getTipoPersona()));
                    }else{
                        saveContact.setProspecto(new ContactoProspectoModel(ccoProspect.getProspectoID(),
                                "", "", ccoProspect.getRazonSocial(), 2));
                    }

                    boolean isONList = false;
                    List<CompanyNameModel> companyNameModels = db.companyNameModelDAO().getAllCompanyName();
                    if (companyNameModels != null) {
                        for (CompanyNameModel item : companyNameModels) {
                            if (Objects.equals(item.getRazonSocial(), saveContact.getProspecto().getRazonSocial())) {
                                isONList = true;
                                break;
                            }
                        }
                        if (!isONList) {
                            CompanyNameModel companyNameModel = new CompanyNameModel();
                            companyNameModel.setRazonSocial(saveContact.getProspecto().getRazonSocial());
                            db.companyNameModelDAO().insertCompanyNameModel(companyNameModel);
                        }
                    }

                    // Inserts the new record; the server assigns its contact ID later, when the
                    // record is synced.
                    db.contactoModelDAO().insertContact(saveContact);

                }
            }
        });
        // join makes the caller wait for the write, so the list refresh and back navigation below
        // see the saved row. Both callers run on the main thread.
        DataPush.start();
        try {
            DataPush.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reloads the ContactsList fragment if it exists, then pops back to the previous screen in
        // both modes.
        if (getFragmentManager() != null){
            Notificaciones fragment2 = (Notificaciones) getFragmentManager().findFragmentByTag("ContactsList");
            if(fragment2!=null){
                fragment2.getContactsMK2();
            }

            getFragmentManager().popBackStack();
        }
        // Only edit mode also ends the host activity with RESULT_OK; a created contact just
        // returns to the previous fragment.
        if(contactoModel != null && getActivity()!=null){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
