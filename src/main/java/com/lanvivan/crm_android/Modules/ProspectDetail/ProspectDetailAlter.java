/*
 * Shows one prospect's detail screen: a header with name, status, interest level, branch and
 * address, email, dial and instant-message buttons, and lists of quotations, appointments,
 * products, contacts and executives. onCreate loads countries and branches locally, binds views
 * with loading-state adapters, takes the prospect or a notification id from the intent, paints the
 * header with prospectdetailalterdatasetter, then calls getProspectAlterDataMk2, which fetches the
 * full prospect, rebuilds each adapter and repaints the header. The edit methods change one
 * relation on the server and refetch on success. Network calls refresh the access token first when
 * DataUtilities.timeForNewToken asks for it, and prospectModel is the shared state returned to the
 * caller on back.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.AddExecutivesRequest;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterAppointment;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterContact;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterExecutive;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterProduct;
import com.lanvivan.crm_android.Models.Prospects.ProspectDetailAlterData;
import com.lanvivan.crm_android.Models.Prospects.ProspectDetailAlterResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoModificationRequest;
import com.lanvivan.crm_android.Models.Quotations.QuotationModel;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.AppointmentAlterAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.MultiAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.QuotationsAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Executives;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Products;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Quotations;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts child fragments inside the prospectDetailDeepBackground container and reacts to returning
 * screens by request code: 912 for the edit screen it starts itself, and 999, 991 and 911, which
 * no code in this class starts but onActivityResult still handles. Results go back to the caller
 * through setResult in onBackPressed.
 */
public class ProspectDetailAlter extends AppCompatActivity{
    private LinearLayout deepBg;
    /**
     * The prospect on display. It comes from the intent's prospect extra, or is rebuilt holding
     * only an id when a notification id arrives; prospectdetailalterdatasetter copies server
     * fields into it, onActivityResult replaces it after an edit, and onBackPressed returns it.
     * Its getProspectoID is the key for the detail fetch and for the product, principal and
     * contact changes, so it must be set before getProspectAlterDataMk2 runs.
     */
    public ProspectModel prospectModel;
    @BindView(R.id.pdaProspectAddress)
    TextView prospectAddress;
    /**
     * Besides showing the name, this view is passed as the anchor view to
     * ModulesHelper.automaticEnventDialer when a contact button records an automatic activity.
     */
    public TextView prospectName;
    private TextView prospectStatus;
    private TextView prospectInterest;
    private CardView prospectInterestContainer;
    private Button email;
    private Button telephone;
    private Button whatsapp;
    /**
     * Bound by ButterKnife like the address; shown with the branch name only when the prospect's
     * sucursal is non-null, hidden otherwise.
     */
    @BindView(R.id.pdaProspectBranch) TextView prospectBranch;

//buttons to open new fragments
private TextView executivesButton;
private TextView contactsButtton;
private TextView productsButton;
private TextView quotationButton;
private TextView appointmentButton;
/**
 * Handler on the main looper. Network callbacks post their view updates through it so setAdapter,
 * visibility changes and navigation run on the UI thread whatever thread delivers the callback.
 */
private Handler UiUpdater = new Handler(Looper.getMainLooper());
    private ScrollView scroll;
   private FloatingActionButton fab;
    /**
     * The latest body data from getProspectAlterData. Null until the first successful fetch;
     * prospectdetailalterdatasetter only copies from it when its prospect id equals
     * prospectModel's.
     */
    private ProspectDetailAlterData prospectDetailAlterData;

    //swipe to refresh
    private SwipeRefreshLayout swipeRefreshLayout;
    // no results layouts
    private RelativeLayout noQuotationResult;
    /**
     * Each section's empty-state view. getProspectAlterDataMk2 shows a section's view when its new
     * list is empty after any placeholder entry is added; only the appointment and executive views
     * are also set back to GONE there, and the quotation view is set to GONE at the start of every
     * fetch.
     */
    private RelativeLayout noAppointmentResult;
    private RelativeLayout noProductsResult;
    private RelativeLayout noContactsResult;
    private RelativeLayout noExecutivesResult;
    //quotation recycler
    private RecyclerView quotationRecycler;
    /**
     * Starts empty and is replaced by the server's list on each fetch. The default-constructed
     * adapter beside it is there so onCreate can read its loadingList before building the real
     * loading-state adapter.
     */
    private List<QuotationModel> quotationList = new ArrayList<>();
    private QuotationsAdapter quotationAdapter = new QuotationsAdapter();
    private int currentPage = 1;

    private Timer timer = new Timer();
    private final long DELAY = 700L;


    //appointment recycler
    private String [] interestList = {"","Muy interesado", "Interesado", "Poco interesado"};
    /**
     * Same replace-on-fetch pattern; when the server returns no appointments, one blank
     * ProspectAlterAppointment is put in so the adapter receives one item.
     */
    private List<ProspectAlterAppointment> appointmentList = new ArrayList<>();
    private AppointmentAlterAdapter appointmentAdapter = new AppointmentAlterAdapter();
    private RecyclerView appointmentRecycler;
    /**
     * Current month (1 to 12) and year, set in onCreate from the device calendar.
     */
    private int month = 0;
    private int year = 0;
    /**
     * Last automatic activity built by the email, dial or message button; each click overwrites it
     * before handing it to ModulesHelper.automaticEnventDialer.
     */
    private ActivityRequest activityToSend;
//products recycler
    private RecyclerView productsRecycler;
    /**
     * Replaced by the server's product list on each fetch, after which a blank
     * ProspectAlterProduct is always inserted at index 0, so n products from the server become n +
     * 1 items.
     */
    private List<ProspectAlterProduct> productsList = new ArrayList<>();
    private MultiAdapter multiAdapter = new MultiAdapter();
//contacts recycler
    private RecyclerView contactsRecycler;
    private List<ProspectAlterContact> contactsList = new ArrayList<>();
    /**
     * MultiAdapter serves products, contacts and executives; once data arrives each instance here
     * receives exactly one non-null list among its second, third and fourth arguments.
     */
    private MultiAdapter multiAdapterContacts = new MultiAdapter();

    //executives recycler
    private RelativeLayout executivesContainer;
    private RecyclerView executivesRecycler;
    /**
     * Also gets a blank ProspectAlterExecutive at index 0 on every fetch, like products and
     * contacts.
     */
    private List<ProspectAlterExecutive> executivesList = new ArrayList<>();
    private MultiAdapter multiAdapterExecutives = new MultiAdapter();


    /**
     * Loaded from the local database in onCreate before any view is set up. The dial and message
     * buttons search it by countryID to find the calling code to prepend; with an empty list
     * numbers are used without a prefix.
     */
    public List<Country> countries = new ArrayList<>();
    public List<CompanyBranchModel> branches = new ArrayList<>();
    /**
     * List position read from the intent, 0 when absent, and sent back unchanged with the prospect
     * in onBackPressed.
     */
    private int position = 0;
    /**
     * Prospect id from a notification intent; when present it replaces prospectModel with a new
     * model that holds only this id, so the header stays mostly blank until the fetch fills it.
     */
    String notificationid = "";
    /**
     * Sets up the screen in a fixed order: local lookup data, views and loading adapters, intent
     * extras, header paint, the first fetch, then click listeners and permission-based visibility.
     * The fetch must come after the extras are read because it uses prospectModel's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospect_detail_alter);
        ButterKnife.bind(this);
        // Reads countries and branches from the local database on a worker thread instead of the
        // UI thread.
        Thread countriesJob = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(ProspectDetailAlter.this);
                countries = db.countryDAO().getAllCountries();
                branches = db.CompanyBranchModelDAO().getAllCompanyBranchModel();
            }
        });
        countriesJob.start();
        // join() makes onCreate wait until the lookup finishes, so countries is filled before any
        // dial or message click can read it. If the wait is interrupted, the lists may still be
        // the empty ones created with the fields.
        try {
            countriesJob.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Window.setStatusBarColor exists only from API 21, hence the version guard;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar with that color.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.crmBlue,null));
        }
        deepBg = findViewById(R.id.prospectDetailDeepLineatBack);
        deepBg.getBackground().setLevel(1300);
        prospectName = findViewById(R.id.pdaProspectName);
        prospectStatus = findViewById(R.id.pdaProspectStatus);
        prospectInterest = findViewById(R.id.pdaProspectInterest);
        prospectInterestContainer = findViewById(R.id.pdaProspectInterestContainer);
        email = findViewById(R.id.pdaEmail);
        telephone = findViewById(R.id.pdaTelephone);
        whatsapp = findViewById(R.id.pdaWhatsapp);
        contactsButtton = findViewById(R.id.pdaContactsSeeMore);
        productsButton = findViewById(R.id.pdaProductsSeeMore);
        quotationButton = findViewById(R.id.pdaQuotationSeeMore);
        executivesButton = findViewById(R.id.pdaExecutivesSeeMore);
        appointmentButton = findViewById(R.id.pdaAppointmentSeeMore);
        scroll = findViewById(R.id.prospectDetailScrollBackground);
        fab = findViewById(R.id.pdaFab);
        swipeRefreshLayout = findViewById(R.id.pdaswiperefresh);
        //quotations
        noQuotationResult = findViewById(R.id.pdaQuotationNoResult);
        // Quotations, products, contacts and executives scroll horizontally; appointments use a
        // default vertical layout manager.
        quotationRecycler = findViewById(R.id.pdaQuotationRecycler);
        quotationRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each section first gets an adapter built from a loadingList with the flag true; it stays
        // on screen until getProspectAlterDataMk2 swaps in adapters built from server lists with
        // the flag false.
        quotationAdapter = new QuotationsAdapter(quotationAdapter.loadingList,this, true,null);
        quotationRecycler.setAdapter(quotationAdapter);
        //appointments
        noAppointmentResult = findViewById(R.id.noAppointmentResult);
        appointmentRecycler = findViewById(R.id.pdaAppointmentRecycler);
        appointmentRecycler.setLayoutManager(new LinearLayoutManager(this));
        appointmentAdapter = new AppointmentAlterAdapter(appointmentAdapter.loadingList,this,true,null);
        appointmentRecycler.setAdapter(appointmentAdapter);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example March yields 2 + 1
        // = 3.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        //products
        noProductsResult = findViewById(R.id.noProductsResult);
        productsRecycler = findViewById(R.id.pdaProductsRecycler);
        productsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // MultiAdapter's argument order is context, product list, contact list, executive list,
        // flag; the loading adapter puts the loading list in the product slot.
        multiAdapter = new MultiAdapter(this,multiAdapter.loadingList,null,null,true);
        productsRecycler.setAdapter(multiAdapter);
        //contacts
        noContactsResult = findViewById(R.id.noContactsResult);
        contactsRecycler = findViewById(R.id.pdaContactsRecycler);
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Contacts and executives build their loading state from the products adapter's
        // loadingList.
        multiAdapterContacts = new MultiAdapter(this,multiAdapter.loadingList,null,null,true);
        contactsRecycler.setAdapter(multiAdapterContacts);
        //executives
        noExecutivesResult = findViewById(R.id.noExecutivesResult);
        executivesRecycler = findViewById(R.id.pdaExecutivesRecycler);
        // Wraps the whole executives section so the permission check at the end of onCreate can
        // hide it.
        executivesContainer = findViewById(R.id.pdaExecutivesContainer);
        executivesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        multiAdapterExecutives = new MultiAdapter(this,multiAdapter.loadingList,null,null,true);
        executivesRecycler.setAdapter(multiAdapterExecutives);
        // With no extras at all, prospectModel stays null and position stays 0.
        if (getIntent().getExtras() != null)
        {
            // A prospect parcel from the calling screen is used as it is; a notification id read
            // below overrides it.
            if (getIntent().getExtras().getParcelable("prospect") != null)
            {
                prospectModel = getIntent().getExtras().getParcelable("prospect");
            }
            // Bundle.getInt returns 0 when the key is missing.
            position = getIntent().getExtras().getInt("position");
            // Notification launches carry only an id. The model is rebuilt around it, and if the
            // stored access token is blank the whole task is closed and Login is started instead.
            if (getIntent().getExtras().getString("notificationid") != null)
            {
                notificationid = getIntent().getExtras().getString("notificationid");
                prospectModel = new ProspectModel();
                prospectModel.setProspectoID(notificationid);
                if (SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).trim().isEmpty())
                {
                    Intent auxIntent = new Intent(this, Login.class);
                    // finishAffinity closes this activity and those below it in the task before
                    // Login opens.
                    finishAffinity();
                    startActivity(auxIntent);
                }
            }
        }
        // Paints the header from whatever the intent supplied before the network answers;
        // getProspectAlterDataMk2 repaints it after merging server fields.
        prospectdetailalterdatasetter();
        getProspectAlterDataMk2();
        //floating action button
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled and re-enabled around the launch within the same click handler.
                fab.setEnabled(false);
                Intent auxIntent = new Intent(ProspectDetailAlter.this, ProspectAddModifyTabHub.class);
                Bundle auxBundle = new Bundle();

                auxBundle.putParcelable("prospect", prospectModel);
                auxBundle.putString("action","editProspect");
                auxIntent.putExtras(auxBundle);
                // 912 is the request code onActivityResult checks to read the edited prospect back
                // from the prospectUpdate extra.
                startActivityForResult(auxIntent,912);

                fab.setEnabled(true);
            }
        });
        // Each "see more" button below follows one pattern: a new fragment gets prospectModel
        // under the key prospect, is added, not replaced, over prospectDetailDeepBackground with a
        // tag, and is pushed on the back stack under the same name, so Back removes it and
        // onBackPressed's fragment count includes it.
        executivesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager auxFragmentManager = getSupportFragmentManager();
                Fragment executives = new Executives();
                Bundle args = new Bundle();
                args.putParcelable("prospect",prospectModel);
                executives.setArguments(args);
                FragmentTransaction fragmentTransaction = auxFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.prospectDetailDeepBackground,executives,"executive");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("executive");
                fragmentTransaction.commit();
            }
        });
        productsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager auxFragmentManager = getSupportFragmentManager();
                Fragment products = new Products();
                Bundle args = new Bundle();
                 args.putParcelable("prospect",prospectModel);
                products.setArguments(args);
                FragmentTransaction fragmentTransaction = auxFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.prospectDetailDeepBackground,products,"products");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("products");
                fragmentTransaction.commit();
            }
        });
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager auxFragmentManager = getSupportFragmentManager();
                // The appointment section opens Calendario and, besides the prospect, passes
                // origin set to prospectdetail.
                Fragment activities = new Calendario();
                Bundle args = new Bundle();
                args.putParcelable("prospect",prospectModel);
                args.putString("origin","prospectdetail");
                activities.setArguments(args);
                FragmentTransaction fragmentTransaction = auxFragmentManager.beginTransaction();
                // onActivityResult looks this tag up to reload the calendar after request code
                // 991.
                fragmentTransaction.add(R.id.prospectDetailDeepBackground,activities,"activities");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("activities");
                fragmentTransaction.commit();
            }
        });
        quotationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager auxFragmentManager = getSupportFragmentManager();
                Fragment quotations = new Quotations();
                Bundle args = new Bundle();
                args.putParcelable("prospect",prospectModel);
                quotations.setArguments(args);
                FragmentTransaction fragmentTransaction = auxFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.prospectDetailDeepBackground,quotations,"quotations");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("quotations");
                fragmentTransaction.commit();
            }
        });
        contactsButtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager auxFragmentManager = getSupportFragmentManager();
                // The contact list is shown by a Notificaciones fragment; its tag ContactsList is
                // what onActivityResult looks up after request code 911 to call getContactsMK2.
                Fragment contacts = new Notificaciones();
                Bundle args = new Bundle();
                args.putParcelable("prospect",prospectModel);
                contacts.setArguments(args);
                FragmentTransaction fragmentTransaction = auxFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.prospectDetailDeepBackground,contacts,"ContactsList");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("ContactsList");
                fragmentTransaction.commit();
            }
        });
        //list refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh first puts every section back to a fresh loading adapter built
                // from loadingList values, so the old rows are replaced by the loading state while
                // the fetch runs.
                quotationAdapter = new QuotationsAdapter(quotationAdapter.loadingList,ProspectDetailAlter.this,true,null);
                quotationRecycler.setAdapter(quotationAdapter);
                appointmentAdapter = new AppointmentAlterAdapter(appointmentAdapter.loadingList,ProspectDetailAlter.this,true,null);
                appointmentRecycler.setAdapter(appointmentAdapter);
                multiAdapter = new MultiAdapter(ProspectDetailAlter.this,multiAdapter.loadingList,null,null,true);
                productsRecycler.setAdapter(multiAdapter);
                multiAdapterContacts = new MultiAdapter(ProspectDetailAlter.this,multiAdapter.loadingList,null,null,true);
                contactsRecycler.setAdapter(multiAdapterContacts);
                multiAdapterExecutives = new MultiAdapter(ProspectDetailAlter.this,multiAdapter.loadingList,null,null,true);
                executivesRecycler.setAdapter(multiAdapterExecutives);


                // The swipe is disabled so a second pull cannot start another fetch;
                // getProspectAlterDataMk2 re-enables it when the fetch ends with data, an error
                // reply or a network failure.
                swipeRefreshLayout.setEnabled(false);
                getProspectAlterDataMk2();
            }
        });
        // Stored permissions and user type are copied into ModulesHelper's static fields.
        ModulesHelper.permits = SharedPreferencesUtilities.getInstance().getPERMISOS(this);
        ModulesHelper.userTipe = SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(this);
        // Executives are shown when no permission list is stored at all, or when the stored list
        // contains p03; a stored list lacking p03 hides the whole section.
        if (SharedPreferencesUtilities.getInstance().getPERMISOS(this) == null ||
                (SharedPreferencesUtilities.getInstance().getPERMISOS(this) != null &&
                SharedPreferencesUtilities.getInstance().getPERMISOS(this).contains("p03")))
        {
            executivesContainer.setVisibility(View.VISIBLE);
        }else
            {
            executivesContainer.setVisibility(View.GONE);
        }






    }
    /**
     * Tapping the address rebuilds the address text from prospectModel, writes it to the view and
     * opens a map search for it. Any exception while reading fields, such as a null prospectModel,
     * is caught and keeps whatever was appended so far.
     */
    @OnClick(R.id.pdaProspectAddress)
    public void onadressclic()
    {
        StringBuilder rawAddress = null;
        try {
            rawAddress = new StringBuilder();
            // Parts are joined in the order street with exterior and interior numbers, colonia,
            // postal code, city, state, country; each non-blank part is trimmed and followed by ",
            // ", the country by ".". The numbers are only added when a street is present.
            if (prospectModel.getCalle() != null && !prospectModel.getCalle().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCalle().trim());
                if (prospectModel.getNumeroExterior() != null && !prospectModel.getNumeroExterior().trim().isEmpty())
                {
                    rawAddress.append(" #");
                    rawAddress.append(prospectModel.getNumeroExterior().trim());
                }
                if (prospectModel.getNumeroInterior() != null && !prospectModel.getNumeroInterior().trim().isEmpty())
                {
                    rawAddress.append(" int. ");
                    rawAddress.append(prospectModel.getNumeroInterior().trim());
                }
                rawAddress.append(", ");
            }
            if (prospectModel.getColonia() != null && !prospectModel.getColonia().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getColonia().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCodigoPostal() != null && !prospectModel.getCodigoPostal().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCodigoPostal().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCiudad() != null && !prospectModel.getCiudad().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCiudad().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getEstado() != null && !prospectModel.getEstado().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getEstado().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCountry() != null && prospectModel.getCountry().getCountryName() != null && !prospectModel.getCountry().getCountryName().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCountry().getCountryName().trim());
                rawAddress.append(".");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (rawAddress != null)
        {
            String formatedAddress = "";
            try {
                formatedAddress = rawAddress.toString().trim();
                // Only a trailing comma is cut. Example: street Main, number 12, colonia Centro
                // and nothing else gives "Main #12, Centro, ", trimmed to "Main #12, Centro," and
                // cut to "Main #12, Centro"; with a country the text ends in "." and is kept. An
                // empty address makes charAt(-1) throw, and the catch writes the builder's trimmed
                // text instead.
                if (formatedAddress.charAt(formatedAddress.length() - 1) != '.' && formatedAddress.charAt(formatedAddress.length() - 1) == ',')
                {
                    formatedAddress = formatedAddress.substring(0,formatedAddress.length() - 1);
                }
                prospectAddress.setText(formatedAddress);
            }catch (Exception ex)
            {
                prospectAddress.setText(rawAddress.toString().trim());
                ex.printStackTrace();
            }
            try {
                // When DataUtilities.HuaweiDetector returns false, a geo: URI with the encoded
                // address as its query goes to any map app; otherwise a maps place web address is
                // opened. Uri.encode escapes spaces, commas and "#" so the address stays one
                // parameter.
                if (!DataUtilities.HuaweiDetector())
                {
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(formatedAddress));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                }else
                {
                    Intent auxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/place/" + Uri.encode(formatedAddress)));
                    startActivity(auxIntent);
                }


            }catch (Exception e)
            {
                e.printStackTrace();
                // startActivity throws ActivityNotFoundException when nothing handles the intent;
                // the snackbar then says no app can search the address.
                ModulesHelper.snacktoast(ProspectDetailAlter.this,prospectAddress,"The device doesn't have an app that can search this address",R.color.redE);

            }

        }

    }
    /**
     * When no fragment is attached, the current prospectModel and position are returned with
     * RESULT_OK before finishing. super.onBackPressed still runs afterwards in every case; with
     * fragments present it pops the top one from the back stack.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> auxList = getSupportFragmentManager().getFragments();
        if (auxList != null && auxList.size() == 0)
        {
            Intent auxIntent = new Intent();
            auxIntent.putExtra("prospectUpdate",prospectModel);
            auxIntent.putExtra("position",position);
            setResult(RESULT_OK,auxIntent);
            finish();
        }
        super.onBackPressed();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends one ProductoModificationRequest for this product and the current prospect, with the
     * flag false, to assignProducts. No connectivity check comes first. A 200 reply with a body
     * posts a success snackbar and refetches the detail; any other reply or a call failure shows
     * productRemovedError.
     */
    public void removeProspectProduct(int ProductId)
    {
        // Token refresh pattern used across this class: crmRefrash is called with the
        // refresh_token grant, the stored user name and refresh token; on 200 the new login data
        // is saved and ModulesHelper.updateDialogCreator is called before the real request goes
        // out. The else branch sends the same request with the stored token.
        if (DataUtilities.timeForNewToken(this))
        {
            ConnectionManager updateConnection = RetrofitGenerator.createService(ConnectionManager.class);
            updateConnection.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.code() == 200)
                    {
                        LoginResponse loginResponse = response.body();
                        // Saving the login data before building the next request matters because
                        // the bearer header reads the access token from preferences at call time.
                        SharedPreferencesUtilities.setLoginData(ProspectDetailAlter.this,loginResponse);
                        ModulesHelper.updateDialogCreator(ProspectDetailAlter.this);
                        ConnectionManager unassingConnection = RetrofitGenerator.createService(ConnectionManager.class);
                        List<ProductoModificationRequest> auxList = new ArrayList<>();
                        auxList.add(new ProductoModificationRequest(ProductId,prospectModel.getProspectoID(),false));
                        unassingConnection.assignProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),auxList).enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                // Success requires both a 200 code and a non-null body.
                                if (response.code() != 200 || response.body() == null)
                                {
                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemovedError),R.color.redE);

                                }else
                                {
                                    // The success snackbar and refetch are posted to the main
                                    // thread, while the error snackbars in this callback are
                                    // called directly.
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemoved),R.color.crmSoftBlue);
                                            getProspectAlterDataMk2();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemovedError),R.color.redE);

                            }
                        });
                    }else
                    {
                        // A refresh reply other than 200 clears stored preferences; only when
                        // clearing reports success is the user sent to Login with the task
                        // finished.
                        if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectDetailAlter.this))
                        {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler, getResources().getString(R.string.unverifiedUser),R.color.redE);
                                    Intent auxIntent = new Intent(ProspectDetailAlter.this, Login.class);
                                    startActivity(auxIntent);
                                    finishAffinity();
                                }
                            });

                        }
                    }


                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network failure on the refresh reports the server as unreachable and sends
                    // no product change.
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);
                        }
                    });
                }
            });

        }else
            {
                // Same request as the refreshed path, sent with the current token when no refresh
                // is due.
                ConnectionManager unassingConnection = RetrofitGenerator.createService(ConnectionManager.class);
                List<ProductoModificationRequest> auxList = new ArrayList<>();
                auxList.add(new ProductoModificationRequest(ProductId,prospectModel.getProspectoID(),false));
                unassingConnection.assignProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),auxList).enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        if (response.code() != 200 || response.body() == null)
                        {
                            ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemovedError),R.color.redE);

                        }else
                        {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemoved),R.color.crmSoftBlue);
                                    getProspectAlterDataMk2();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        ModulesHelper.snacktoast(ProspectDetailAlter.this,productsRecycler,getResources().getString(R.string.productRemovedError),R.color.redE);

                    }
                });
            }
    }
    /**
     * Sends one AddExecutivesRequest with principal and update mode both false to the addExecutive
     * endpoint for the given user and prospect ids. Without connectivity only the internetNeeded
     * snackbar is shown. A 200 reply posts executiveUnassigned and refetches the detail.
     */
    public void deleteExecutive(int userID, String prospectID)
    {
        if (NetworkUtilities.isInternetAvaliable(this))
        {
            // The request list is built once, before the token check, and serves both the
            // refreshed and the direct branch.
            AddExecutivesRequest auxRequest = new AddExecutivesRequest();
            auxRequest.setPrincipal(false);
            auxRequest.setUpdateMode(false);
            auxRequest.setProspectoID(prospectID);
            auxRequest.setUsuarioID(userID);

            List<AddExecutivesRequest> auxList = new ArrayList<>();
            auxList.add(auxRequest);

            if (DataUtilities.timeForNewToken(this))
            {
                ConnectionManager connection = RetrofitGenerator.createService(ConnectionManager.class);
                connection.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.code() == 200)
                        {
                            LoginResponse loginResponse = response.body();
                            SharedPreferencesUtilities.setLoginData(ProspectDetailAlter.this,loginResponse);
                            ModulesHelper.updateDialogCreator(ProspectDetailAlter.this);
                            ConnectionManager deleteConnection = RetrofitGenerator.createService(ConnectionManager.class);
                            deleteConnection.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),auxList).enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    if (response.code() == 200)
                                    {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.executiveUnassigned),R.color.crmSoftBlue);
                                                getProspectAlterDataMk2();
                                            }
                                        });
                                    }else
                                    {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try
                                                {
                                                    // A non-200 reply is read as a JSON error body whose
                                                    // Message field is shown; if the body is missing,
                                                    // unreadable or lacks that field, the exception
                                                    // falls back to the unreacheableServer text.
                                                    JSONObject errorResponse = new JSONObject(response.errorBody().string());
                                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,errorResponse.getString("Message"),R.color.redE);
                                                }catch (Exception e)
                                                {
                                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);

                                                }
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);
                                        }
                                    });
                                }
                            });
                        }else
                        {
                            // Same handling of a rejected refresh as in removeProspectProduct:
                            // preferences are cleared and, on success, Login replaces the task.
                            if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectDetailAlter.this))
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler, getResources().getString(R.string.unverifiedUser),R.color.redE);
                                        Intent auxIntent = new Intent(ProspectDetailAlter.this, Login.class);
                                        startActivity(auxIntent);
                                        finishAffinity();
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);
                            }
                        });
                    }
                });

            }else
                {
                    // Direct path with the stored token, with handling identical to the refreshed
                    // path.
                    ConnectionManager deleteConnection = RetrofitGenerator.createService(ConnectionManager.class);
                    deleteConnection.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),auxList).enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            if (response.code() == 200)
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.executiveUnassigned),R.color.crmSoftBlue);
                                        getProspectAlterDataMk2();
                                    }
                                });
                            }else
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            JSONObject errorResponse = new JSONObject(response.errorBody().string());
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,errorResponse.getString("Message"),R.color.redE);
                                        }catch (Exception e)
                                        {
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);

                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);
                                }
                            });
                        }
                    });
                }
        }else
            {
                // No connection: nothing is sent and only the snackbar appears.
                ModulesHelper.snacktoast(this,executivesRecycler,getResources().getString(R.string.internetNeeded),R.color.redE);
            }
    }
    /**
     * Sends AddExecutivesRequest(userid, prospect id, true, true) to addExecutive. Only a 200
     * reply has an effect, a snackbar and a refetch; other codes, call failures, a rejected or
     * failed refresh and a missing connection all end without any message.
     */
    public void grantPrincipal(int userid)
    {
        if (NetworkUtilities.isInternetAvaliable(this))
        {
            if (DataUtilities.timeForNewToken(this))
            {
                ConnectionManager tokenRefresh = RetrofitGenerator.createService(ConnectionManager.class);
                tokenRefresh.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.code() == 200)
                        {
                            LoginResponse loginResponse = response.body();
                            SharedPreferencesUtilities.setLoginData(ProspectDetailAlter.this,loginResponse);
                            ModulesHelper.updateDialogCreator(ProspectDetailAlter.this);
                            List<AddExecutivesRequest> updatePrincipal = new ArrayList<>();
                            // The request is built inside the refresh callback, only after the new
                            // token is saved.
                            updatePrincipal.add(new AddExecutivesRequest(userid,prospectModel.getProspectoID(),true,true));
                            ConnectionManager principal = RetrofitGenerator.createService(ConnectionManager.class);
                            principal.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),updatePrincipal).enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    if (response.code() == 200)
                                    {
                                        ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.executiveMadePricipal),R.color.crmSoftBlue);
                                        getProspectAlterDataMk2();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                    }
                });

            }else
                {
                    List<AddExecutivesRequest> updatePrincipal = new ArrayList<>();
                    updatePrincipal.add(new AddExecutivesRequest(userid,prospectModel.getProspectoID(),true,true));
                    ConnectionManager principal = RetrofitGenerator.createService(ConnectionManager.class);
                    principal.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),updatePrincipal).enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            if (response.code() == 200)
                            {
                                ModulesHelper.snacktoast(ProspectDetailAlter.this,executivesRecycler,getResources().getString(R.string.executiveMadePricipal),R.color.crmSoftBlue);
                                getProspectAlterDataMk2();
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {

                        }
                    });
                }



        }
    }
    /**
     * Calls deleteContact with the contact id and the current prospect's id, then refetches the
     * detail and shows contactDeletedSuccess. Without connectivity nothing happens.
     */
    public void deleteContact(String contactID)
    {
        if (NetworkUtilities.isInternetAvaliable(this))
        {
            if (DataUtilities.timeForNewToken(this))
            {
                ConnectionManager tokenverification = RetrofitGenerator.createService(ConnectionManager.class);
                tokenverification.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.code() == 200)
                        {
                            LoginResponse loginResponse = response.body();
                            SharedPreferencesUtilities.setLoginData(ProspectDetailAlter.this,loginResponse);
                            ModulesHelper.updateDialogCreator(ProspectDetailAlter.this);
                            ConnectionManager deletion = RetrofitGenerator.createService(ConnectionManager.class);
                            deletion.deleteContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),contactID,prospectModel.getProspectoID()).enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    // In the refreshed path only a 200 reply with a body is acted
                                    // on; other replies and call failures give no message.
                                    if (response.code() == 200 && response.body() != null)
                                    {
                                        getProspectAlterDataMk2();
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler,getResources().getString(R.string.contactDeletedSuccess),R.color.crmSoftBlue);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                }
                            });
                        }else
                            {
                                // A rejected refresh clears preferences and, when that succeeds,
                                // sends the user to Login.
                                if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectDetailAlter.this))
                                {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler, getResources().getString(R.string.unverifiedUser),R.color.redE);
                                            Intent auxIntent = new Intent(ProspectDetailAlter.this, Login.class);
                                            startActivity(auxIntent);
                                            finishAffinity();
                                        }
                                    });

                                }
                            }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler,getResources().getString(R.string.unreacheableServer),R.color.redE);
                            }
                        });
                    }
                });
            }else
                {
                    // Direct path: a 200 reply with a body refetches and confirms; among other
                    // replies only 400 shows contactEliminationError, and a call failure shows the
                    // same error.
                    ConnectionManager deletion = RetrofitGenerator.createService(ConnectionManager.class);
                    deletion.deleteContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),contactID,prospectModel.getProspectoID()).enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            if (response.code() != 200 || response.body() == null)
                            {
                                if (response.code() == 400)
                                {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler,getResources().getString(R.string.contactEliminationError),R.color.redE);
                                        }
                                    });
                                }
                            }else
                            {
                                getProspectAlterDataMk2();
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler,getResources().getString(R.string.contactDeletedSuccess),R.color.crmSoftBlue);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(ProspectDetailAlter.this,contactsRecycler,getResources().getString(R.string.contactEliminationError),R.color.redE);
                                }
                            });

                        }
                    });
                }
        }
    }


    /**
     * Refreshes the screen when another screen returns, choosing the work by request code; a code
     * may also update an open child fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the edit screen (912), a returned prospectUpdate extra replaces prospectModel and
        // repaints the header at once; the fetch then runs whether or not data came back.
        if (requestCode == 912)
        {
            if (data != null)
            {
                prospectModel = data.getParcelableExtra("prospectUpdate");
                prospectdetailalterdatasetter();
            }
                getProspectAlterDataMk2();
        }
        // 999 triggers a refetch whatever the result code.
        if (requestCode == 999)
        {
            getProspectAlterDataMk2();

        }
        // 991 with RESULT_OK refetches the detail and, when the calendar fragment is open, reloads
        // its activities as well.
        if (requestCode == 991 && resultCode == RESULT_OK)
        {
            getProspectAlterDataMk2();
            Calendario auxCal = (Calendario) getSupportFragmentManager().findFragmentByTag("activities");
            if (auxCal != null)
            {
                // Errors during the calendar reload are logged and otherwise ignored.
                try {
                    // filterStatus -2 reloads by month: month and year come from formatting the
                    // first day of the calendar view's current month with ModulesHelper.onlyMonth
                    // and onlyYear. Otherwise paging restarts at page 1, with the calendar's
                    // prospect id when it has one, and filterStatus unless it is -1, in which case
                    // null is passed.
                    if (auxCal.filterStatus == -2)
                    {
                        auxCal.getActivitiesByMonth(Integer.valueOf(ModulesHelper.onlyMonth.format(auxCal.ccv.getFirstDayOfCurrentMonth())),Integer.valueOf(ModulesHelper.onlyYear.format(auxCal.ccv.getFirstDayOfCurrentMonth())));
                    }else
                    {
                        auxCal.pagenumber = 1;
                        auxCal.getAllActivities(auxCal.pagenumber, auxCal.pagesize, auxCal.prospectModel != null ? auxCal.prospectModel.getProspectoID() : null, auxCal.filterStatus != -1 ? Integer.valueOf(auxCal.filterStatus) : null);
                    }
                }catch (Exception e)
                {
                    Log.e("error"," back from activity " + e.toString());
                }
            }
        }
        // 911 with RESULT_OK refetches the detail and reloads the open contact list fragment, if
        // one is found by its tag.
        if (requestCode == 911 && resultCode == RESULT_OK)
        {
            getProspectAlterDataMk2();
            if (getSupportFragmentManager() != null)
            {
                Notificaciones auxNot = (Notificaciones) getSupportFragmentManager().findFragmentByTag("ContactsList");
                if (auxNot != null)
                {
                    auxNot.getContactsMK2();
                }
            }


        }
    }

    /**
     * Fetches the full prospect by prospectModel's id and rebuilds every section. New lists and
     * adapters are prepared in the callback, then a posted runnable attaches them, sets
     * empty-state views, stops the refresh spinner and repaints the header through
     * prospectdetailalterdatasetter. Without connectivity it only re-enables the swipe and stops
     * the spinner.
     */
    public void getProspectAlterDataMk2() {

        // Hidden up front so an earlier empty state does not linger; the success path shows it
        // again if the new quotation list is empty.
        noQuotationResult.setVisibility(View.GONE);
        ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
        if (NetworkUtilities.isInternetAvaliable(this))
        {
            if (DataUtilities.timeForNewToken(this))
            {
                // The refresh runs first when due; the connectionManager created above serves both
                // the refresh and the fetch.
                connectionManager.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.code() == 200)
                        {
                            LoginResponse loginResponse = response.body();
                            SharedPreferencesUtilities.setLoginData(ProspectDetailAlter.this,loginResponse);
                            ModulesHelper.updateDialogCreator(ProspectDetailAlter.this);
                            // Called only after the new login data is saved, so the bearer header
                            // carries the refreshed token.
                            connectionManager.getProspectAlterData("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),prospectModel.getProspectoID()).enqueue(new Callback<ProspectDetailAlterResponse>() {
                                @Override
                                public void onResponse(Call<ProspectDetailAlterResponse> call, Response<ProspectDetailAlterResponse> response) {
                                    if (response.code() == 200 && response.body() != null)
                                    {
                                        // Kept so prospectdetailalterdatasetter can merge these
                                        // fields into prospectModel when the runnable runs.
                                        prospectDetailAlterData = response.body().getData();
                                        // clear() empties the list the current adapter still
                                        // holds, so that adapter is told at once, and the field is
                                        // then pointed at the new server list. The new adapter is
                                        // attached only in the posted runnable below.
                                        quotationList.clear();
                                        quotationAdapter.notifyDataSetChanged();
                                        // Quotations reach their adapter unchanged, with no
                                        // placeholder entry.
                                        quotationList = response.body().getData().getCotizacionesMembresia();
                                        quotationAdapter = new QuotationsAdapter(quotationList,ProspectDetailAlter.this,false,null);
                                        appointmentList.clear();
                                        appointmentAdapter.notifyDataSetChanged();
                                        appointmentList = response.body().getData().getCitas();
                                        // Only an empty appointment list gets a blank entry, so
                                        // the adapter has one item to render.
                                        if (appointmentList.size() == 0)
                                        {
                                            appointmentList.add(0,new ProspectAlterAppointment());
                                        }
                                        appointmentAdapter = new AppointmentAlterAdapter(appointmentList,ProspectDetailAlter.this,false,null);

                                        productsList.clear();
                                        multiAdapter.notifyDataSetChanged();
                                        productsList = response.body().getData().getProductos();
                                        // A blank product always goes first: 3 products from the
                                        // server become 4 items with the blank at position 0.
                                        productsList.add(0,new ProspectAlterProduct());
                                        multiAdapter = new MultiAdapter(ProspectDetailAlter.this,productsList,null,null,false);

                                        contactsList.clear();
                                        multiAdapterContacts.notifyDataSetChanged();
                                        contactsList = response.body().getData().getContactos();
                                        contactsList.add(0,new ProspectAlterContact());
                                        // Contacts go in MultiAdapter's third argument and
                                        // executives in its fourth, each list with a blank entry
                                        // first.
                                        multiAdapterContacts = new MultiAdapter(ProspectDetailAlter.this,null,contactsList,null,false);


                                        executivesList.clear();
                                        multiAdapterExecutives.notifyDataSetChanged();
                                        executivesList = response.body().getData().getEjecutivos();
                                        executivesList.add(0,new ProspectAlterExecutive());
                                        multiAdapterExecutives = new MultiAdapter(ProspectDetailAlter.this,null,null,executivesList,false);





                                        // All view work happens here: each recycler gets its new
                                        // adapter, the empty-state views are set from the new
                                        // lists, the swipe is re-enabled and the header is
                                        // repainted.
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                quotationRecycler.setAdapter(quotationAdapter);
                                                if (quotationList != null && quotationList.size() == 0)
                                                {
                                                    noQuotationResult.setVisibility(View.VISIBLE);
                                                }
                                                appointmentRecycler.setAdapter(appointmentAdapter);
                                                if (appointmentList != null && appointmentList.size() == 0)
                                                {
                                                    noAppointmentResult.setVisibility(View.VISIBLE);
                                                }else
                                                    {
                                                        noAppointmentResult.setVisibility(View.GONE);
                                                    }
                                                productsRecycler.setAdapter(multiAdapter);
                                                if (productsList != null && productsList.size() == 0)
                                                {
                                                    noProductsResult.setVisibility(View.VISIBLE);
                                                }
                                                contactsRecycler.setAdapter(multiAdapterContacts);
                                                if (contactsList != null && contactsList.size() == 0)
                                                {
                                                    noContactsResult.setVisibility(View.VISIBLE);
                                                }
                                                executivesRecycler.setAdapter(multiAdapterExecutives);
                                                // The executives empty view is toggled both ways,
                                                // while this runnable only ever makes the product
                                                // and contact empty views visible.
                                                if (executivesList.size() > 0)
                                                {
                                                    noExecutivesResult.setVisibility(View.GONE);

                                                }else
                                                    {
                                                        noExecutivesResult.setVisibility(View.VISIBLE);

                                                    }
//stop the refresh spinner if it is running
                                                swipeRefreshLayout.setEnabled(true);
                                                swipeRefreshLayout.setRefreshing(false);
                                                // The repaint comes last, after
                                                // prospectDetailAlterData holds the new data, so the
                                                // header shows the server copy.
                                                prospectdetailalterdatasetter();
                                            }
                                        });

                                    }else
                                        {
                                            // A reply other than 200 or without a body leaves the
                                            // current lists and adapters in place and only ends
                                            // the refresh state.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeRefreshLayout.setEnabled(true);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            });
                                        }
                                }

                                @Override
                                public void onFailure(Call<ProspectDetailAlterResponse> call, Throwable t) {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setEnabled(true);
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    });
                                }
                            });
                        }else
                            {
                                // A rejected refresh here goes to Login without any snackbar.
                                if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectDetailAlter.this))
                                {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent auxIntent = new Intent(ProspectDetailAlter.this, Login.class);
                                            startActivity(auxIntent);
                                            finishAffinity();
                                        }
                                    });

                                }
                            }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
            }else
                {
                    // No refresh due: the same fetch with the stored token, followed by the same
                    // handling as the refreshed path.
                    connectionManager.getProspectAlterData("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetailAlter.this),prospectModel.getProspectoID()).enqueue(new Callback<ProspectDetailAlterResponse>() {
                        @Override
                        public void onResponse(Call<ProspectDetailAlterResponse> call, Response<ProspectDetailAlterResponse> response) {
                            if (response.code() == 200 && response.body() != null)
                            {

                                // Same sequence as the refreshed path: keep the data, clear and
                                // notify each old list, take the server lists with their blank
                                // entries, build the new adapters.
                                prospectDetailAlterData = response.body().getData();
                                quotationList.clear();
                                quotationAdapter.notifyDataSetChanged();
                                quotationList = response.body().getData().getCotizacionesMembresia();
                                quotationAdapter = new QuotationsAdapter(quotationList,ProspectDetailAlter.this,false,null);
                                appointmentList.clear();
                                appointmentAdapter.notifyDataSetChanged();
                                appointmentList = response.body().getData().getCitas();
                                if (appointmentList.size() == 0)
                                {
                                    appointmentList.add(0,new ProspectAlterAppointment());
                                }
                                appointmentAdapter = new AppointmentAlterAdapter(appointmentList,ProspectDetailAlter.this,false,null);

                                productsList.clear();
                                multiAdapter.notifyDataSetChanged();
                                productsList = response.body().getData().getProductos();
                                productsList.add(0,new ProspectAlterProduct());
                                multiAdapter = new MultiAdapter(ProspectDetailAlter.this,productsList,null,null,false);

                                contactsList.clear();
                                multiAdapterContacts.notifyDataSetChanged();
                                contactsList = response.body().getData().getContactos();
                                contactsList.add(0,new ProspectAlterContact());
                                multiAdapterContacts = new MultiAdapter(ProspectDetailAlter.this,null,contactsList,null,false);

                                executivesList.clear();
                                multiAdapterExecutives.notifyDataSetChanged();
                                executivesList = response.body().getData().getEjecutivos();
                                executivesList.add(0,new ProspectAlterExecutive());
                                multiAdapterExecutives = new MultiAdapter(ProspectDetailAlter.this,null,null,executivesList,false);





                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        quotationRecycler.setAdapter(quotationAdapter);
                                        if (quotationList != null && quotationList.size() == 0)
                                        {
                                            noQuotationResult.setVisibility(View.VISIBLE);
                                        }
                                        appointmentRecycler.setAdapter(appointmentAdapter);
                                        if (appointmentList != null && appointmentList.size() == 0)
                                        {
                                            noAppointmentResult.setVisibility(View.VISIBLE);
                                        }else
                                            {
                                                noAppointmentResult.setVisibility(View.GONE);
                                            }
                                        productsRecycler.setAdapter(multiAdapter);
                                        if (productsList != null && productsList.size() == 0)
                                        {
                                            noProductsResult.setVisibility(View.VISIBLE);
                                        }
                                        contactsRecycler.setAdapter(multiAdapterContacts);
                                        if (contactsList != null && contactsList.size() == 0)
                                        {
                                            noContactsResult.setVisibility(View.VISIBLE);
                                        }
                                        executivesRecycler.setAdapter(multiAdapterExecutives);
                                        if (executivesList.size() > 0)
                                        {
                                            noExecutivesResult.setVisibility(View.GONE);

                                        }else
                                            {
                                                noExecutivesResult.setVisibility(View.VISIBLE);

                                            }

//stop the refresh spinner if it is running
                                        swipeRefreshLayout.setEnabled(true);
                                        swipeRefreshLayout.setRefreshing(false);
                                        prospectdetailalterdatasetter();
                                    }
                                });

                            }else
                                {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setEnabled(true);
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    });
                                }

                        }

                        @Override
                        public void onFailure(Call<ProspectDetailAlterResponse> call, Throwable t) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setEnabled(true);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }
                    });
                }
        }else
            {
                // No connection: nothing is fetched; the swipe is re-enabled and the spinner
                // stopped so a later pull can try again.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
            }
    }
    /**
     * Merges the last server data into prospectModel when both refer to the same prospect, then
     * paints the header, the address and the enabled or greyed state of the email, dial and
     * message buttons. Does nothing while prospectModel is null. Each call sets or clears each
     * contact button's listener anew, so repeated calls leave at most one listener per button.
     */
    public void prospectdetailalterdatasetter() {
        if (prospectModel != null)
        {
            // Data is merged only when its id equals prospectModel's; otherwise the header is
            // painted from prospectModel alone.
            if (prospectDetailAlterData != null && prospectModel.getProspectoID().equals(prospectDetailAlterData.getProspectoID()))
            {
                // Branch, email, mobile and phone are overwritten only when the server sends a
                // value; each field copied after these four is set even when the server value is
                // null.
                if (prospectDetailAlterData.getSucursal() != null)
                {
                    prospectModel.setSucursal(prospectDetailAlterData.getSucursal());
                }
                if (prospectDetailAlterData.getEmail() != null)
                {
                    prospectModel.setEmail(prospectDetailAlterData.getEmail());
                }
                if (prospectDetailAlterData.getTelefonoCelular() != null)
                {
                    prospectModel.setTelefonoCelular(prospectDetailAlterData.getTelefonoCelular());
                }

                if (prospectDetailAlterData.getTelefono() != null)
                {
                    prospectModel.setTelefono(prospectDetailAlterData.getTelefono());
                }
                prospectModel.setApellidos(prospectDetailAlterData.getApellidos());
                prospectModel.setBirthday(prospectDetailAlterData.getBirthday());
                prospectModel.setCalle(prospectDetailAlterData.getCalle());
                prospectModel.setApellidosContacto(prospectDetailAlterData.getApellidosContacto());
                prospectModel.setCallingCode(prospectDetailAlterData.getCallingCode());
                prospectModel.setCanalID(prospectDetailAlterData.getCanalID());
                prospectModel.setCargo(prospectDetailAlterData.getCargo());
                prospectModel.setCatalogoSectorID(prospectDetailAlterData.getCatalogoSectorID());
                prospectModel.setCiudad(prospectDetailAlterData.getCiudad());
                prospectModel.setClasificacionProspectoID(prospectDetailAlterData.getClasificacionProspectoID());
                prospectModel.setCodigoPostal(prospectDetailAlterData.getCodigoPostal());
                prospectModel.setColonia(prospectDetailAlterData.getColonia());
                prospectModel.setCompany(prospectDetailAlterData.getCompany());
                prospectModel.setCompanyID(prospectDetailAlterData.getCompanyID());
                prospectModel.setCountry(prospectDetailAlterData.getCountry());
                prospectModel.setCountryCallingCode(prospectDetailAlterData.getCountryCallingCode());
                prospectModel.setCountryCallingCodeID(prospectDetailAlterData.getCountryCallingCodeID());
                prospectModel.setCountryID(prospectDetailAlterData.getCountryID());
                prospectModel.setDepartamento(prospectDetailAlterData.getDepartamento());
                // The server data holds DepartamentoID as a string; Integer.parseInt turns "12"
                // into 12, while null, blank or non-numeric text throws NumberFormatException and
                // keeps the previous id.
                try {
                    prospectModel.setDepartamentoID(Integer.parseInt(prospectDetailAlterData.getDepartamentoID()));
                }catch (NumberFormatException  e)
                {

                }
                prospectModel.setDireccionCompleta(prospectDetailAlterData.getDireccionCompleta());
                prospectModel.setEstado(prospectDetailAlterData.getEstado());
                prospectModel.setEstatusProceso(prospectDetailAlterData.getEstatusProceso());
                prospectModel.setEstatusProcesoID(prospectDetailAlterData.getEstatusProcesoID());
                prospectModel.setFechaCierreOferta(prospectDetailAlterData.getFechaCierreOferta());
                prospectModel.setFechaContacto(prospectDetailAlterData.getFechaContacto());
                prospectModel.setFechaFacturado(prospectDetailAlterData.getFechaFacturado());
                prospectModel.setFechaGestionOportunidad(prospectDetailAlterData.getFechaGestionOportunidad());
                prospectModel.setFechaPresentacionOferta(prospectDetailAlterData.getFechaPresentacionOferta());
                prospectModel.setFechaRegistro(prospectDetailAlterData.getFechaRegistro());
                prospectModel.setHabilitado(prospectDetailAlterData.getHabilitado());
                prospectModel.setNombre(prospectDetailAlterData.getNombre());
                prospectModel.setNombreCompleto(prospectDetailAlterData.getNombreCompleto());
                prospectModel.setNombreContacto(prospectDetailAlterData.getNombreContacto());
                prospectModel.setNumeroExterior(prospectDetailAlterData.getNumeroExterior());
                prospectModel.setNumeroInterior(prospectDetailAlterData.getNumeroInterior());
                prospectModel.setPRO_PHONE_EXTENSION(prospectDetailAlterData.getPRO_PHONE_EXTENSION());
                prospectModel.setProspectoHasProductos(prospectDetailAlterData.getProspectoHasProductos());
                prospectModel.setRazonSocial(prospectDetailAlterData.getRazonSocial());
                prospectModel.setRFC(prospectDetailAlterData.getRFC());
                prospectModel.setTipoPersona(prospectDetailAlterData.getTipoPersona());
                prospectModel.setTipoTelefono(prospectDetailAlterData.getTipoTelefono());
                prospectModel.setTratamiento(prospectDetailAlterData.getTratamiento());
                prospectModel.setTipoCelularID(prospectDetailAlterData.getTipoCelularID());
                prospectModel.setPhoneCallingCodeID(prospectDetailAlterData.getPhoneCallingCodeID());
                prospectModel.setOtroNombreDepartamento(prospectDetailAlterData.getOtroNombreDepartamento());
                prospectModel.setProspectHasTags(prospectDetailAlterData.getProspectHasTags());

            }


            // Name and status are written only when non-blank, so a blank value keeps the text the
            // view already had.
            if (prospectModel.getNombreCompleto() != null && !prospectModel.getNombreCompleto().trim().isEmpty())
            {
                prospectName.setText(prospectModel.getNombreCompleto());
            }
            if (prospectModel.getEstatusProceso() != null  && prospectModel.getEstatusProceso().getNombre() != null && !prospectModel.getEstatusProceso().getNombre().trim().isEmpty())
            {
                prospectStatus.setText(prospectModel.getEstatusProceso().getNombre());
            }
            // ClasificacionProspectoID 1, 2 or 3 picks the label from interestList at that same
            // index, plus a matching text color and background, so index 0 is never read. Any
            // other value, such as 0, sets only the noInterestClasification text and leaves color
            // and background as they were.
            switch (prospectModel.getClasificacionProspectoID())
            {
                case 1:
                    prospectInterest.setText(interestList[prospectModel.getClasificacionProspectoID()]);
                    prospectInterest.setTextColor(ResourcesCompat.getColor(getResources(),R.color.highOuterColor,null));
                    prospectInterestContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.prospect_detail_alter_highinterest, null));
                    break;
                case  2:
                    prospectInterest.setText(interestList[prospectModel.getClasificacionProspectoID()]);
                    prospectInterest.setTextColor(ResourcesCompat.getColor(getResources(),R.color.mediumOuterColor,null));
                    prospectInterestContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.prospect_detail_alter_mediuminterest, null));
                    break;
                case 3:
                    prospectInterest.setText(interestList[prospectModel.getClasificacionProspectoID()]);
                    prospectInterest.setTextColor(ResourcesCompat.getColor(getResources(),R.color.lowOuterColor,null));
                    prospectInterestContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.prospect_detail_alter_lowinterest, null));
                    break;
                default:
                    prospectInterest.setText(R.string.noInterestClasification);
                    break;
            }
            if (prospectModel.getSucursal() != null)
            {
                prospectBranch.setVisibility(View.VISIBLE);
                prospectBranch.setText(prospectModel.getSucursal().getNombre());
            }else
                {
                    prospectBranch.setVisibility(View.GONE);
                }
            // Same address assembly as onadressclic, used here to decide visibility: the view is
            // hidden when no part is present.
            StringBuilder rawAddress = new StringBuilder();
            if (prospectModel.getCalle() != null && !prospectModel.getCalle().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCalle().trim());
                if (prospectModel.getNumeroExterior() != null && !prospectModel.getNumeroExterior().trim().isEmpty())
                {
                    rawAddress.append(" #");
                    rawAddress.append(prospectModel.getNumeroExterior().trim());
                }
                if (prospectModel.getNumeroInterior() != null && !prospectModel.getNumeroInterior().trim().isEmpty())
                {
                    rawAddress.append(" int. ");
                    rawAddress.append(prospectModel.getNumeroInterior().trim());
                }
                rawAddress.append(", ");
            }
            if (prospectModel.getColonia() != null && !prospectModel.getColonia().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getColonia().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCodigoPostal() != null && !prospectModel.getCodigoPostal().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCodigoPostal().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCiudad() != null && !prospectModel.getCiudad().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCiudad().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getEstado() != null && !prospectModel.getEstado().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getEstado().trim());
                rawAddress.append(", ");
            }
            if (prospectModel.getCountry() != null && prospectModel.getCountry().getCountryName() != null && !prospectModel.getCountry().getCountryName().trim().isEmpty())
            {
                rawAddress.append(prospectModel.getCountry().getCountryName().trim());
                rawAddress.append(".");
            }
            if (!rawAddress.toString().trim().isEmpty())
            {
                prospectAddress.setVisibility(View.VISIBLE);
                try {
                    String formatedAddress = rawAddress.toString().trim();
                    // Drops only a trailing comma, so "Main #12, Centro," becomes "Main #12,
                    // Centro" while text ending in "." is kept.
                    if (formatedAddress.charAt(formatedAddress.length() - 1) != '.' && formatedAddress.charAt(formatedAddress.length() - 1) == ',')
                    {
                        formatedAddress = formatedAddress.substring(0,formatedAddress.length() - 1);
                    }
                    prospectAddress.setText(formatedAddress);
                }catch (Exception e)
                {
                    prospectAddress.setText(rawAddress.toString().trim());
                    e.printStackTrace();
                }

            }else
                {
                    prospectAddress.setVisibility(View.GONE);

                }

            // Email is usable only when non-blank, not "sin datos" in any letter case, and
            // accepted by DataUtilities.isEmailValid; otherwise the button is greyed and its
            // listener removed.
            if (prospectModel.getEmail() != null && !prospectModel.getEmail().trim().isEmpty() && !prospectModel.getEmail().trim().toLowerCase().equals("sin datos") && DataUtilities.isEmailValid(prospectModel.getEmail()))
            {

                Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_email, null);
                if (auxDrawable != null) {
                    // mutate() gives this drawable its own state, so tinting it does not change
                    // the shared icon drawn by other views.
                    auxDrawable.mutate();
                    auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                }
                email.setCompoundDrawablesRelativeWithIntrinsicBounds(null,auxDrawable,null,null);
                email.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                email.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                // The click re-applies the enabled styling, opens a chooser for a mailto: URI
                // addressed to the prospect with empty subject and body, then builds an automatic
                // activity with TareaID 2, status 1 and the current time formatted by
                // ModulesHelper.MMddyyyyHHmm, and hands it to ModulesHelper.automaticEnventDialer.
                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_email, null);
                            if (auxDrawable != null) {
                                auxDrawable.mutate();
                                auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                            }
                            email.setCompoundDrawablesRelativeWithIntrinsicBounds(null, auxDrawable, null, null);
                            email.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                            email.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
//using email
                            Uri uri = Uri.parse("mailto:").buildUpon()
                                    .appendQueryParameter("to",prospectModel.getEmail())
                                    .appendQueryParameter("subject","")
                                    .appendQueryParameter("body","").build();
                            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that
                            // handle mailto.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,uri);
                            startActivity(Intent.createChooser(emailIntent,getResources().getString(R.string.mailappselect)));
                            //automatic activity
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(prospectModel.getProspectoID());
                            activityToSend.setTareaID(2);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones(getResources().getString(R.string.mailIntent) + " " + getResources().getString(R.string.prospectLabel) + ": " + prospectModel.getNombreCompleto());
                            ModulesHelper.automaticEnventDialer(ProspectDetailAlter.this,prospectName,activityToSend);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }else
                {
                    // Clearing the listener matters because the button may still hold one from an
                    // earlier call made while the email was usable.
                    email.setOnClickListener(null);
                    email.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));

                    Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_email, null);
                    if (auxDrawable != null) {
                        auxDrawable.mutate();
                        auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
                    }
                    email.setCompoundDrawablesRelativeWithIntrinsicBounds(null, auxDrawable, null, null);
                    email.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                }
            // Landline dialing needs a non-blank number that is not "sin datos" and a
            // PhoneCallingCodeID above 0.
            if (prospectModel.getTelefono() != null && !prospectModel.getTelefono().trim().toLowerCase().equals("sin datos") && ! prospectModel.getTelefono().trim().toLowerCase().isEmpty()  && prospectModel.getPhoneCallingCodeID() > 0) {
                Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_phone_call, null);
                if (auxDrawable != null) {
                    auxDrawable.mutate();
                    auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                }
                telephone.setCompoundDrawablesRelativeWithIntrinsicBounds(null,auxDrawable,null,null);
                telephone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                telephone.setTextColor(ResourcesCompat.getColor(getResources(),R.color.black,null));
                telephone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_phone_call, null);
                        if (auxDrawable != null) {
                            auxDrawable.mutate();
                            auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                        }
                        telephone.setCompoundDrawablesRelativeWithIntrinsicBounds(null,auxDrawable,null,null);
                        telephone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                        telephone.setTextColor(ResourcesCompat.getColor(getResources(),R.color.black,null));
                        // Clicks are blocked while the intent is built and restored afterwards,
                        // even when dialing fails.
                        telephone.setClickable(false);
                        StringBuilder phoneCall = new StringBuilder();
                        String callingCode = "";
                        // The calling code comes from the first country whose countryID equals
                        // PhoneCallingCodeID. Example: code "+52" and number "5512345678" give
                        // tel:+525512345678; with no match the number is dialed without a prefix.
                        if (countries != null && countries.size() > 0)
                        {
                            for (Country det: countries) {
                                if (det.getCountryID() == prospectModel.getPhoneCallingCodeID())
                                {
                                    callingCode = det.getCallingCodes();
                                    phoneCall.append(callingCode);
                                    break;
                                }
                            }
                        }
                        phoneCall.append(prospectModel.getTelefono());


                        try {
                            // ACTION_DIAL opens the dialer with the number filled in; if that
                            // throws, the nocalldevice toast appears and no activity is built. The
                            // activity recorded after a successful dial uses TareaID 1.
                            Intent auxIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneCall));
                            startActivity(auxIntent);
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(prospectModel.getProspectoID());
                            activityToSend.setTareaID(1);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));

                            activityToSend.setObservaciones(getResources().getString(R.string.callIntent) + " "  + getResources().getString(R.string.prospectLabel) + ": " + prospectModel.getNombreCompleto());
                            ModulesHelper.automaticEnventDialer(ProspectDetailAlter.this,prospectName,activityToSend);
                        }catch (Exception e)
                        {
                            Toast.makeText(ProspectDetailAlter.this, getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        telephone.setClickable(true);

                    }
                });
            }else
                {
                    telephone.setOnClickListener(null);
                    telephone.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));

                    Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_phone_call, null);
                    if (auxDrawable != null) {
                        auxDrawable.mutate();
                        auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
                    }
                    telephone.setCompoundDrawablesRelativeWithIntrinsicBounds(null, auxDrawable, null, null);
                    telephone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                }

            // Messaging needs a non-blank mobile number that is not "sin datos" and a non-null
            // CountryCallingCodeID above 0.
            if (prospectModel.getTelefonoCelular() != null && !prospectModel.getTelefonoCelular().trim().toLowerCase().equals("sin datos")  && !prospectModel.getTelefonoCelular().trim().toLowerCase().isEmpty() && prospectModel.getCountryCallingCodeID() != null && prospectModel.getCountryCallingCodeID() > 0) {
                Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_instant_message, null);
                if (auxDrawable != null) {
                    auxDrawable.mutate();
                    auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                }
                whatsapp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,auxDrawable,null,null);
                whatsapp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                whatsapp.setTextColor(ResourcesCompat.getColor(getResources(),R.color.black,null));
                whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try
                        {


                            Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_instant_message, null);
                            if (auxDrawable != null) {
                                auxDrawable.mutate();
                                auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                            }
                            whatsapp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,auxDrawable,null,null);
                            whatsapp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                            whatsapp.setTextColor(ResourcesCompat.getColor(getResources(),R.color.black,null));

                            // The calling code is looked up by CountryCallingCodeID, compared as
                            // an int against each countryID.
                            String whatsappNumber = "";
                            StringBuilder numberforWhatsApp = new StringBuilder();
                            if (countries != null && countries.size() > 0)
                            {
                                for (Country det: countries) {
                                    if (det.getCountryID() == prospectModel.getCountryCallingCodeID().intValue())
                                    {
                                        whatsappNumber = det.getCallingCodes();
                                        numberforWhatsApp.append(whatsappNumber);
                                        break;
                                    }
                                }
                            }
                            // A literal 1 is placed between the calling code and the mobile
                            // number. Example: "+52" and "55 1234 5678" build "+52155 1234 5678",
                            // which the digit filter below turns into 5215512345678.
                            numberforWhatsApp.append(1);
                            numberforWhatsApp.append(prospectModel.getTelefonoCelular());
                            // keep only the digits of the number
                            whatsappNumber = numberforWhatsApp.toString().replaceAll("[^\\d]", "").replace("+","").replace(" ","");

                            // The number goes to ModulesHelper.whatsapp, then an automatic
                            // activity with TareaID 0 is built and sent to automaticEnventDialer;
                            // an exception anywhere in the click shows the noWhatsApp toast.
                            ModulesHelper.whatsapp(ProspectDetailAlter.this,whatsappNumber);
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(prospectModel.getProspectoID());
                            activityToSend.setTareaID(0);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones(getResources().getString(R.string.instantMessageIntent) + " " + getResources().getString(R.string.prospectLabel) + ": " + prospectModel.getNombreCompleto());
                            ModulesHelper.automaticEnventDialer(ProspectDetailAlter.this,prospectName,activityToSend);
                        }catch (Exception e)
                        {
                            Toast.makeText(ProspectDetailAlter.this, getResources().getString(R.string.noWhatsApp), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }


                    }
                });
            }else
                {
                    // No usable mobile number: the listener is removed and the button is greyed
                    // like the other disabled contact buttons.
                    whatsapp.setOnClickListener(null);
                    whatsapp.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));

                    Drawable auxDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_instant_message, null);
                    if (auxDrawable != null) {
                        auxDrawable.mutate();
                        auxDrawable.setTint(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
                    }
                    whatsapp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, auxDrawable, null, null);
                    whatsapp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_drawable, null));
                }

        }
    }

    /**
     * Handles a new intent delivered to this existing activity. With a stored access token, a
     * notificationid extra replaces prospectModel with an id-only model and refetches; intents
     * without it change nothing. With no token, notifications are switched off through
     * NetworkUtilities.wantNotifications and the task is replaced by Login.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        // Unlike onCreate, the token is tested here without trim, so a token of only spaces counts
        // as present.
        if (!SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).isEmpty())
        {
            if (intent.getExtras() != null)
            {
                if (intent.getExtras().getString("notificationid") != null)
                {
                    notificationid = intent.getExtras().getString("notificationid");
                    // The header is not repainted here; it updates when the fetch's runnable calls
                    // prospectdetailalterdatasetter and the returned id matches.
                    prospectModel = new ProspectModel();
                    prospectModel.setProspectoID(notificationid);
                    getProspectAlterDataMk2();
                }

            }
        }else
            {
                Intent auxIntent = new Intent(this, Login.class);
                NetworkUtilities.wantNotifications(this,false);
                finishAffinity();
                startActivity(auxIntent);
            }
        // super.onNewIntent runs last; getIntent() keeps returning the launch intent because
        // setIntent is not called.
        super.onNewIntent(intent);
    }
}
