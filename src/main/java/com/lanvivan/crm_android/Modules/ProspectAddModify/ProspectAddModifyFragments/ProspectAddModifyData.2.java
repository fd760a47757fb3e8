package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment with the data form used to add or edit a prospect. It loads the
 * reference lists from the database, fills the fields with the prospect being
 * edited, wires the expand buttons and sets the editing permissions.
 */
public class ProspectAddModifyData extends Fragment {

    /**
     * Set from the "p02" permission check at the end of onCreateView, and also set for new
     * prospects.
     */
    boolean editabletags = false;

    //Layout controllers
    Button moreDataButton; //adress info hide/show button
    LinearLayout moreDataLayout; //Adress container
    Button evenMoreData; //More data button
    LinearLayout evenMoreDataLayout; //More data container
    boolean isShowingAdress = false;
    boolean isShowingContact = false;
    FloatingActionButton fab;

    //Spinner text setter
    public TextInputEditText personType; //Person type
    public TextInputEditText prefix; //first name prefix
    public TextInputEditText telType; //Phone type
    public TextInputEditText interestLevel; //Interest level
    public TextInputEditText sector; //Sector
    public TextInputEditText channel; //Channel
    @BindView(R.id.pamdBranchType)
    TextInputEditText branch; //Sucursal
    public TextInputEditText country; //Pais

    //Text vlaues
    public TextInputEditText name; //First name
    public TextInputEditText lastName; //Last name
    public TextInputEditText razonSocial; //Business name
    public TextInputEditText email; //email
    public TextInputEditText phone; //phone
    public TextInputEditText cellphone; //cellphone
    public TextInputEditText extension; //Phone extension
    public TextInputEditText position; //Position

    public TextInputLayout departmentotherlay;
    public TextInputEditText departmentother; //Other department name
    public TextInputEditText department; //Department

    public TextInputEditText cp; //Postal code
    public TextInputEditText noint; //Internal number
    public TextInputEditText noext; //External number
    public TextInputEditText city; //City
    public TextInputEditText state; //state
    public TextInputEditText lada; //lada
    public TextInputEditText phoneLada; //lada
    public TextInputEditText birthday; //Birthday
    public TextInputEditText rfc; //rfc

    public TextInputEditText colony; //colony
    public TextInputEditText street; //street

    //When user wants to show more data (Textview setter)
    public TextInputLayout nameLay;
    public TextInputLayout lastNameLay;
    public TextInputLayout razonSocialLay;
    public TextInputLayout prefixLay;
    public TextInputLayout extensionLay;
    public TextInputLayout departmentLay;
    public TextInputLayout birthdayLay;
    public TextInputLayout positionLay;
    public TextInputLayout phoneLadaLay;

    //Values holder for ints
    public int pType = -1;
    public int tType = -1;
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;
    public int countType = -1;
    public int callingCode = -1;
    public int departamentCode = -1;
    public int phoneCallingCode = -1;
    /**
     * An empty string means no branch is selected.
     */
    public String branchid = "";

    //Tags
    @BindView(R.id.pamdTag)
    EditText tag;

    //Database List Holders
    List<InterestLevelModel> interestLevelModels;
    List<CatalogoSector> catalogoSectors;
    List<Canal> canals;
    List<ContactDepartmentModel> departamentoList;
    List<Country> countries;
    List<CompanyBranchModel> companyBranches;

    //Data
    ProspectModel prospectModel; //Modify this prospect
    boolean isEdit = false; //Flag indcating that we should modify this prospect

    //database stuff
    Handler uiUpdater = new Handler(Looper.getMainLooper());


    //Hide shows
    @BindView(R.id.pamdCellPhoneC)
    TextInputLayout cellContainer;
    @BindView(R.id.pamdLadaC)
    TextInputLayout ladaContainer;

    //Birthday setter
    Date birthdayUser;
    private Calendar currentDate;

    /**
     * This builds the form, loads the reference lists on a worker thread and fills the fields from
     * the prospect argument when one is given. It then sets the title, wires the expand buttons
     * and applies the editing permissions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prospect_add_modify_data,container,false);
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

        // The tag field cannot be typed into, so its value is set only by code.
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
                                    // Both calling-code holders store the country id whose calling
                                    // codes are shown, not the dialing digits. A country id of 52
                                    // leaves countType, phoneCallingCode and callingCode all at
                                    // 52.
                                    phoneCallingCode = countType;
                                    callingCode = countType;
                                    country.setText(co.getCountryName());
                                    phoneLada.setText(co.getCallingCodes());
                                    lada.setText(co.getCallingCodes());
                                    break; //exit
                                }
                            }
                        }

                        // This runs after the preference defaults above, so a prospect's own
                        // country and calling codes replace them. A prospect id of 0 or less keeps
                        // the default from preferences.
                        if(prospectModel!=null){
                            //Showing branch values
                            if(prospectModel.getSucursal()!=null){
                                //May be null
                                branch.setText(prospectModel.getSucursal().getNombre());
                                // branchid stays empty when the prospect has no branch.
                                branchid = prospectModel.getSucursal().getSucursalID();
                            }

                            if(countries!=null){
                                //Localizing the country;
                                if(prospectModel.getCountryID() > 0){
                                    // This loop has no break, so if two countries share an id, the
                                    // last match sets the field.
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
            // The join returns once the lists are assigned, so the edit block below can read
            // departamentoList, interestLevelModels, catalogoSectors and canals. The block posted
            // to uiUpdater runs only after onCreateView returns, because this method already holds
            // the main thread. Country, branch and phone values are therefore set after everything
            // below.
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

            pType = prospectModel.getTipoPersona(); //0 fisica, 1 fisica con actividad empresarial, 2 moral
            // Person type 2 (moral) uses the business-name field and hides the personal fields.
            // Types 0 and 1 do the reverse. The other-department field starts hidden in both
            // cases.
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

            prefix.setText(prospectModel.getTratamiento());
            // getTipoTelefono must be 0 (Casa) or 1 (Oficina) to index telTypes.
            telType.setText(telTypes[prospectModel.getTipoTelefono()]);

            tType = prospectModel.getTipoTelefono(); //0 casa, 1 oficina
            if (tType == 1){
                extensionLay.setVisibility(View.VISIBLE);
                // The width is 0 with a weight, so the row splits its width by weight: 0.8 to 0.2
                // when the extension is shown, and 0.6 to 0.2 when it is not.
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
                if(prospectModel.getCatalogoSectorID()!=0 &&
                        prospectModel.getCatalogoSectorID() < catalogoSectors.size()){
                    for(CatalogoSector catalogoSector : catalogoSectors){
                        // getCatalogoSectorID is compared with equals, so the result depends on
                        // value equality of the returned object rather than on identity.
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
            // The email field follows the same rule as the phones: null, blank or "Sin datos"
            // leaves it empty.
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
                    // The birthday is parsed with ModulesHelper.MMddyyyy and shown in the user's
                    // date format. If parsing fails, the raw stored string is shown as is, and
                    // birthdayUser keeps its previous value.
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

        // Picker fields lose their key listener, so they cannot be typed into but remain enabled
        // and clickable. Their text and ids are set only by code.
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

        // Toggles the address block and swaps the arrow icon to match. isShowingAdress records the
        // current state.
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

        // Toggles the contact block in the same way, tracked by isShowingContact.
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
            editabletags = true;
            clickerSetter();
        }else{
            editabletags = false;

            // Without the "p02" permission, an existing prospect is view only: the fab is hidden
            // and every field is disabled and greyed. A new prospect stays editable without the
            // permission.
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

                // The grey colour is applied only when resources are available. Fields stay
                // disabled either way.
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
                editabletags = true;
                clickerSetter();
            }
        }
        return view;
    }

}
