/*
 * Creates a new appointment or edits an existing one by building an ActivityRequest from read-only
 * fields and sending it to the server. onCreate loads the task catalog from the local database and
 * reads the prospect, appointment, date and notification id from the intent extras. It wires each
 * field to a bottom-sheet wheel, a date-time dialog or a selection fragment, and the wheel and
 * dialog choices are written both to the field text and to activityToSend. Existing data, passed
 * as an extra or fetched by getAppointmentData for a notification id, is copied by setTaskData
 * into activityToSend and into a baseline, currentToSend. sendAppointment validates the fields,
 * rejects an edit whose JSON matches the baseline, refreshes the token when due, and then calls
 * the update or create endpoint before finishing with RESULT_OK.
 */
package com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterAppointment;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Executives;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Products;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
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

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields that are shared by the listeners, the network callbacks and the
 * selection fragments. The fields declared public can be set by code outside this class.
 */
public class AppointmentAddModifier extends AppCompatActivity {

    private ScrollView bg;
    private RelativeLayout deepBg;
    private Toolbar aamToolbar;
    private FloatingActionButton fab, savefab,cancelfab,donefab;
    /**
     * The fields have their key listeners removed in onCreate, so their text only changes through
     * the pickers, the fragments or setTaskData. The comment field is the exception and stays
     * typeable.
     */
    public TextInputEditText timePick,status,appointment,product,prospect,comment,executive;
    public TextInputLayout executivelay, prospectLay;
    /**
     * prospectId starts as "" and gates the product picker until a prospect extra or loaded
     * appointment sets it. originalCaller decides whether the current user is preset as executive.
     */
    public String prospectId = "",originalCaller = "";
    /**
     * Task catalog rows used to fill the appointment wheel and to map a chosen name back to its
     * TareaID. It may stay null or empty if the database read yields nothing.
     */
    private List<ActivitiesResponse> taskList;
    public int productoId;
    private LinearLayout doneLay, cancelLay, saveLay;
    /**
     * The request that is actually sent. The pickers, the FAB actions and setTaskData write into
     * it, and cleanDirtyFields replaces it with a fresh object after a successful send.
     */
    public ActivityRequest activityToSend;
    /**
     * Stays "" unless the intent carries a notification id. Any non-empty value makes onCreate
     * fetch the appointment from the server instead of reading it from the extras.
     */
    public String notificationid = "";
    /**
     * Prospect passed in the extras. It is read again for the executive fragment and, without a
     * null check, by the pdaa branch of setTaskData.
     */
    private ProspectModel prospectModel;
    @BindView(R.id.loading)
    FrameLayout loading;
    /**
     * Appointment being edited, taken from the "cita" extra or from the server response. Being
     * non-null turns on change detection and the edit wording of the messages.
     */
    private AppointmentModel currentActivity;
    /**
     * Baseline filled by setTaskData with the same loaded values as activityToSend.
     * sendAppointment compares the two as JSON to detect an unchanged edit.
     */
    private ActivityRequest currentToSend;
    /**
     * Boxed so that null can mean no executive chosen. It is set from the current user, the
     * principal executive of the prospect, or the loaded appointment.
     */
    public Integer executiveid = null;
    /**
     * Alternate source of an existing appointment from the "prospectAlterDetailAppointment" extra.
     * Its CitaID makes sendAppointment use the update endpoint.
     */
    private ProspectAlterAppointment pdaa;

    /**
     * Handler bound to the main looper, so the Retrofit callbacks post their view changes to the
     * UI thread.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_add_modifier);
        // Binds the loading overlay declared with @BindView. It must run before getAppointmentData
        // or sendAppointment touch loading.
        ButterKnife.bind(this);
        bg = findViewById(R.id.aamBackGround);
        deepBg = findViewById(R.id.aamDeepBackground);
        timePick = findViewById(R.id.aamDateTime);
        status = findViewById(R.id.aamStatus);
        appointment = findViewById(R.id.aamAppointment);
        product = findViewById(R.id.aamProduct);
        prospect = findViewById(R.id.aamProspect);
        comment = findViewById(R.id.aamComments);
        aamToolbar = findViewById(R.id.appointmentAddModifyToolbar);
        fab = findViewById(R.id.aamFab);
        savefab = findViewById(R.id.aamSaveFab);
        cancelfab = findViewById(R.id.aamCancelFab);
        donefab = findViewById(R.id.aamDoneFab);
        executive = findViewById(R.id.aamExecutive);
        executivelay = findViewById(R.id.aamExecutiveLay);
        prospectLay = findViewById(R.id.aamProspectLay);
        doneLay = findViewById(R.id.aamDoneContainer);
        cancelLay = findViewById(R.id.aamCancelContainer);
        saveLay = findViewById(R.id.aamSaveContainer);
        deepBg.getBackground().setLevel(4800);

        fab.setSupportImageTintList(ResourcesCompat.getColorStateList(getResources(), R.color.black, null));
        cancelfab.setSupportImageTintList(ResourcesCompat.getColorStateList(getResources(), R.color.redE, null));
        // All secondary FABs and their label containers start hidden. showFabMenu or setTaskData
        // reveal them.
        cancelfab.hide();
        savefab.hide();
        donefab.hide();
        cancelLay.setVisibility(View.GONE);
        saveLay.setVisibility(View.GONE);
        doneLay.setVisibility(View.GONE);

        // Load the task catalog from the local database and wait for it
        Thread getTaskList = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager generalexec = DatabaseManager.getAppDatabase(AppointmentAddModifier.this);
                taskList = generalexec.activitiesResponseDAO().getAllTasks();
            }
        });
        getTaskList.start();

        try{
            // join makes onCreate wait for the worker thread, so taskList is set before any
            // listener reads it. If the join is interrupted, the failure is only logged and
            // taskList may stay null; the appointment listeners read the database again in that
            // case.
            getTaskList.join();
        }catch( Exception ie){
            Log.e("addModify", "error join db thread; " + ie.toString());
        }

        // Both requests start empty. currentToSend only receives values when setTaskData finds an
        // existing appointment.
        activityToSend = new ActivityRequest();
        currentToSend = new ActivityRequest();

        // The executive field is shown only when the stored permission list contains the code
        // "c01".
        if(!SharedPreferencesUtilities.getInstance().getPERMISOS(this).contains("c01")){
            executivelay.setVisibility(View.GONE);
        }else{
            executivelay.setVisibility(View.VISIBLE);
        }

        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            // originalCaller keeps its "" default when the extra is missing. An empty value does
            // not contain "TabHub", so it passes the check below.
            if(bundle.getString("originalCaller") != null){
                originalCaller =  bundle.getString("originalCaller");
            }
            // Presets the logged-in user as executive when the caller is not the TabHub screen and
            // the permissions lack "p03". A prospect extra further down can overwrite this with
            // that prospect's principal executive.
            if(originalCaller != null && !originalCaller.contains("TabHub") && !SharedPreferencesUtilities.getInstance().getPERMISOS(this).contains("p03")){
                executive.setText(SharedPreferencesUtilities.getInstance().getNOMBRE_COMPLETO(this));
                executiveid = Integer.valueOf(SharedPreferencesUtilities.getInstance().getUSER_ID(this));
                activityToSend.setUsuarioID(executiveid);
            }

            // Only stored here. setTaskData copies it into the form once onCreate reaches the
            // final branch.
            if(bundle.getParcelable("cita") != null){
                currentActivity = bundle.getParcelable("cita");
            }

            // The selected day is shown as given and parsed into the shared date calendar. If
            // parsing throws or returns null, the request keeps no date, and validation later
            // flags the time field.
            if(bundle.getString("selectedDay") != null){
                timePick.setText(bundle.getString("selectedDay"));
                try {
                    Date dateSelected = ModulesHelper.dateToUserDate(this, bundle.getString("selectedDay"), true);
                    if(dateSelected != null) {
                        // date is declared further down, but as an instance field it is
                        // initialized before onCreate runs, so it is never null here.
                        date.setTime(dateSelected);
                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A passed prospect fixes the prospect for this appointment. The field is disabled and
            // greyed, and its layout is hidden.
            if(bundle.getParcelable("prospect") != null){
                prospectModel = bundle.getParcelable("prospect");
                if(prospectModel != null) {
                    prospectId = prospectModel.getProspectoID();
                    prospect.setText(prospectModel.getNombreCompleto());
                    activityToSend.setProspectoID(prospectId);

                    prospect.setClickable(false);
                    prospect.setEnabled(false);
                    prospect.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray, null));
                    prospectLay.setVisibility(View.GONE);

                    // Scans every linked executive, and each one flagged principal overwrites the
                    // previous one, so the last principal in the list wins. getUsuario() is
                    // dereferenced without a null check.
                    if(prospectModel.getProspectoHasEjecutivos() != null && prospectModel.getProspectoHasEjecutivos().size() > 0){
                        for(ProspectoHasEjecutivos phe: prospectModel.getProspectoHasEjecutivos()){
                            if(phe.isPrincipal()){
                                executive.setText(phe.getUsuario().getNombreCompleto());
                                executiveid = phe.getUsuarioID();
                                activityToSend.setUsuarioID(executiveid);
                            }
                        }
                    }
                }
            }

            // Stored for setTaskData, which reads it after currentActivity.
            if(bundle.getParcelable("prospectAlterDetailAppointment") != null) {
                pdaa = bundle.getParcelable("prospectAlterDetailAppointment");
            }

            // Only a non-null extra replaces the "" default. That keeps notificationid non-null
            // for the check at the end of onCreate.
            if(bundle.getString("notificationid") != null)
                notificationid = bundle.getString("notificationid");
        }

        // Removing the key listener stops typing while keeping the fields focusable and clickable,
        // so taps still open their pickers.
        timePick.setKeyListener(null);
        status.setKeyListener(null);

        appointment.setKeyListener(null);
        product.setKeyListener(null);
        prospect.setKeyListener(null);
        executive.setKeyListener(null);
        // New forms default to status 0, the first entry of the status wheel. setTaskData
        // overrides this for existing appointments.
        status.setText(R.string.appointmentStatus0);
        activityToSend.setStatus(0);

        // The main FAB only toggles the menu of save, done and cancel actions.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFabMenu();
            }
        });

        savefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAppointment();
            }
        });
        // Done and cancel set the status code before sending. On an edit this counts as a change
        // against the baseline, so it passes the no-changes check. For example, a pending
        // appointment (0) sent with done becomes 1 and differs from currentToSend.
        donefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityToSend.setStatus(1);
                sendAppointment();
            }
        });
        // Status 2 matches "Cancelada" at index 2 of the status wheel.
        cancelfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityToSend.setStatus(2);
                sendAppointment();
            }
        });

        aamToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.trasnparentBG, null));
        aamToolbar.setTitle(R.string.aamLabel);
        aamToolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        // A first tap on an unfocused field only gives it focus and fires no click, so the picker
        // is opened from both the focus listener and the click listener. The same pair is used for
        // every picker field below.
        timePick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                    timePick.setError(null);
                    showDateTimePicker(AppointmentAddModifier.this);
                }
            }
        });
        timePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                timePick.setError(null);
                showDateTimePicker(AppointmentAddModifier.this);
            }
        });

        // Builds a fresh bottom sheet with a wheel on every tap. Cancel just dismisses it, so the
        // status is left unchanged.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                status.setError(null);

                final BottomSheetDialog dialog = new BottomSheetDialog(AppointmentAddModifier.this);
                View sheetView = AppointmentAddModifier.this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                final NumberPicker picker = sheetView.findViewById(R.id.number_picker);
                TextView body = sheetView.findViewById(R.id.bottomSheetBody);
                Button accept = sheetView.findViewById(R.id.bottonSheetAccept);
                Button cancel = sheetView.findViewById(R.id.bottonSheetCancel);

                body.setText(getResources().getString(R.string.taskStateModalHeader));

                // The wheel index doubles as the status code: 0 Pendiente, 1 Realizada, 2
                // Cancelada.
                final String[] tipes = new String[3];

                tipes[0] = "Pendiente";
                tipes[1] = "Realizada";
                tipes[2] = "Cancelada";

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking index 1 writes "Realizada" to the field and 1 to the request.
                        status.setText(tipes[picker.getValue()]);
                        activityToSend.setStatus(picker.getValue());
                        dialog.dismiss();
                    }
                });

                // The range 0..2 must match the three displayed values, because NumberPicker
                // requires the displayed array to cover the whole range.
                picker.setMinValue(0);
                picker.setMaxValue(2);
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);

                dialog.setContentView(sheetView);
                dialog.show();
            }
        });

        // Same sheet as the click listener, opened when the field gains focus.
        status.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                    status.setError(null);

                    final BottomSheetDialog dialog = new BottomSheetDialog(AppointmentAddModifier.this);
                    View sheetView = AppointmentAddModifier.this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    final NumberPicker picker = sheetView.findViewById(R.id.number_picker);
                    TextView body = sheetView.findViewById(R.id.bottomSheetBody);
                    Button accept = sheetView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = sheetView.findViewById(R.id.bottonSheetCancel);

                    body.setText(getResources().getString(R.string.taskStateModalHeader));

                    final String[] tipes = new String[3];

                    tipes[0] = "Pendiente";
                    tipes[1] = "Realizada";
                    tipes[2] = "Cancelada";

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            status.setText(tipes[picker.getValue()]);
                            activityToSend.setStatus(picker.getValue());
                            dialog.dismiss();
                        }
                    });

                    picker.setMinValue(0);
                    picker.setMaxValue(2);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);

                    dialog.setContentView(sheetView);
                    dialog.show();
                }
            }
        });

        // Reads the catalog again when it is missing or empty, using the same blocking
        // thread-and-join as onCreate, before deciding whether a wheel can be shown.
        appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                if(taskList == null || taskList.size() == 0){
                    Thread getTaskList = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseManager generalexec = DatabaseManager.getAppDatabase(AppointmentAddModifier.this);
                            taskList = generalexec.activitiesResponseDAO().getAllTasks();
                        }
                    });
                    getTaskList.start();

                    try{
                        getTaskList.join();
                    }catch( Exception ie){
                        Log.e("addModify", "error join db thread; " + ie.toString());
                    }
                }

                if(taskList != null && taskList.size() > 0){
                    appointment.setError(null);

                    final BottomSheetDialog dialog = new BottomSheetDialog(AppointmentAddModifier.this);
                    View sheetView = AppointmentAddModifier.this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    final NumberPicker picker = sheetView.findViewById(R.id.number_picker);
                    TextView body = sheetView.findViewById(R.id.bottomSheetBody);
                    Button accept = sheetView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = sheetView.findViewById(R.id.bottonSheetCancel);

                    body.setText(getResources().getString(R.string.taskModalHeader));

                    // The wheel shows task names in catalog order, so index i of tipes matches
                    // taskList.get(i).
                    final String[] tipes = new String[taskList.size()];

                    for(int i = 0; i< taskList.size() ; i++){
                        tipes[i] = taskList.get(i).getNombre();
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
                            // The TareaID is found again by comparing names rather than by index.
                            // If two tasks share a name, the last match in the list sets the id.
                            appointment.setText(tipes[picker.getValue()]);
                            for(ActivitiesResponse ar : taskList){
                                if(ar.getNombre().equals(tipes[picker.getValue()])){
                                    activityToSend.setTareaID(ar.getTareaID());
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    picker.setMinValue(0);
                    // Safe only because this branch requires a non-empty list. With one task, the
                    // range is 0..0.
                    picker.setMaxValue(tipes.length-1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);

                    dialog.setContentView(sheetView);
                    dialog.show();
                }else{
                    // With no catalog, the user gets a message and DataUtilities.getTaskNames is
                    // called. A later tap reads the database again, since taskList is still empty.
                    ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.noCatalog), R.color.crmSoftBlue);

                    DataUtilities.getTaskNames(AppointmentAddModifier.this);
                }
            }
        });

        // Focus counterpart of the click listener. Its only difference is that the empty-catalog
        // message appears as a Toast instead of a snack.
        appointment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);

                    if(taskList == null || taskList.size() == 0){
                        Thread getTaskList = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DatabaseManager generalexec = DatabaseManager.getAppDatabase(AppointmentAddModifier.this);
                                taskList = generalexec.activitiesResponseDAO().getAllTasks();
                            }
                        });
                        getTaskList.start();

                        try{
                            getTaskList.join();
                        }catch( Exception ie){
                            Log.e("addModify", "error join db thread; " + ie.toString());
                        }
                }

                    if(taskList != null && taskList.size() > 0){
                        appointment.setError(null);

                        final BottomSheetDialog dialog = new BottomSheetDialog(AppointmentAddModifier.this);
                        View sheetView = AppointmentAddModifier.this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        final NumberPicker picker = sheetView.findViewById(R.id.number_picker);
                        TextView body = sheetView.findViewById(R.id.bottomSheetBody);
                        Button accept = sheetView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = sheetView.findViewById(R.id.bottonSheetCancel);

                        body.setText(getResources().getString(R.string.taskModalHeader));

                        final String[] tipes = new String[taskList.size()];

                        for(int i = 0; i< taskList.size() ; i++){
                            tipes[i] = taskList.get(i).getNombre();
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
                                appointment.setText(tipes[picker.getValue()]);
                                for(ActivitiesResponse ar : taskList){
                                    if(ar.getNombre().equals(tipes[picker.getValue()])){
                                        activityToSend.setTareaID(ar.getTareaID());
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length-1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);

                        dialog.setContentView(sheetView);
                        dialog.show();
                    }else{
                        Toast.makeText(AppointmentAddModifier.this,getResources().getString(R.string.noCatalog),Toast.LENGTH_LONG).show();
                        DataUtilities.getTaskNames(AppointmentAddModifier.this);
                    }
                }
            }
        });

        // Opens the Prospectos list with origin "appointmentCreation" on top of this screen.
        prospect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                    prospect.setError(null);
                    Fragment prospectos = new Prospectos();
                    Bundle bundle = new Bundle();
                    bundle.putString("origin","appointmentCreation");
                    prospectos.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The fragment is added over the deep background rather than replacing it, and
                    // it goes on the back stack, so Back removes only the fragment and the form
                    // keeps its state.
                    transaction.add(R.id.aamDeepBackground, prospectos, "prospectSelect");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack("prospectSelect");
                    transaction.commit();
                }
            }
        });

        prospect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                prospect.setError(null);
                Fragment prospectos = new Prospectos();
                Bundle bundle = new Bundle();
                bundle.putString("origin","appointmentCreation");
                prospectos.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.aamDeepBackground, prospectos, "prospectSelect");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("prospectSelect");
                transaction.commit();
            }
        });

        // Opens the Executives list with the prospect attached. prospectModel is null when no
        // prospect extra was given.
        executive.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                    executive.setError(null);
                    Fragment executives = new Executives();
                    Bundle bundle = new Bundle();
                    bundle.putString("origin","appointmentCreation");
                    bundle.putParcelable("prospect", prospectModel);
                    executives.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.aamDeepBackground, executives, "executiveSelect");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack("executiveSelect");
                    transaction.commit();
                }
            }
        });

        executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);
                executive.setError(null);
                Fragment executives = new Executives();
                Bundle bundle = new Bundle();
                bundle.putString("origin","appointmentCreation");
                bundle.putParcelable("prospect", prospectModel);
                executives.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.aamDeepBackground, executives, "executiveSelect");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("executiveSelect");
                transaction.commit();
            }
        });

        // The product list depends on a prospect. It opens only after prospectId is non-blank;
        // otherwise a red message asks to choose a prospect first.
        product.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);

                    if(!prospectId.trim().isEmpty()) {
                        Fragment products = new Products();
                        Bundle bundle = new Bundle();
                        bundle.putString("origin", "appointmentCreation");
                        // Only the prospect id is passed, not the model.
                        bundle.putString("prospectId", prospectId);
                        products.setArguments(bundle);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.aamDeepBackground, products, "productSelect");
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack("productSelect");
                        transaction.commit();
                    }else{
                        ModulesHelper.snacktoast(AppointmentAddModifier.this,deepBg,getResources().getString(R.string.appointmentFirstSelectProspect), R.color.redE);
                    }
                }
            }
        });

        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(AppointmentAddModifier.this, v);

                if(!prospectId.trim().isEmpty()) {
                    Fragment products = new Products();
                    Bundle bundle = new Bundle();
                    bundle.putString("origin", "appointmentCreation");
                    bundle.putString("prospectId", prospectId);
                    products.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.aamDeepBackground, products, "productSelect");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack("productSelect");
                    transaction.commit();
                }else{
                    ModulesHelper.snacktoast(AppointmentAddModifier.this,deepBg,getResources().getString(R.string.appointmentFirstSelectProspect), R.color.redE);
                }
            }
        });

        // With no notification id the form is filled from the extras. With an id and a stored
        // access token the appointment is fetched from the server. With an id and no token the app
        // goes to Login.
        if(notificationid != null && notificationid.trim().isEmpty()){
            setTaskData();
        }else if(!SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).trim().isEmpty()){
            getAppointmentData(notificationid);
        }else{
            // finishAffinity closes this task's activities before Login starts.
            Intent startNewActivity = new Intent(this, Login.class);
            finishAffinity();
            startActivity(startNewActivity);
        }


    }

    /**
     * Copies an existing appointment, from currentActivity and then from pdaa, into the fields,
     * activityToSend and the baseline currentToSend. It then sets the FAB and editable state. With
     * neither source present it only shows the save button for a new appointment.
     */
    public void setTaskData(){

        if(currentActivity != null){
            Date dateToUSe = null;
            try {
                // If parsing fails, the date field is cleared to "" and both requests keep no
                // date.
                dateToUSe = ModulesHelper.datetime.parse(currentActivity.getFecha());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String datatime = "";
            if(dateToUSe != null) {
                // The parsed date also becomes the start point of the date-time dialog through the
                // shared calendar.
                datatime = ModulesHelper.dateToUserDate(this, dateToUSe, true);
                date.setTime(dateToUSe);
                activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
                currentToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
            }
            timePick.setText(datatime);

            final String[] tipes = new String[3];

            tipes[0] = "Pendiente";
            tipes[1] = "Realizada";
            tipes[2] = "Cancelada";
            // Only codes 0 to 2 have a label. Any other code leaves the default label set in
            // onCreate, while the raw code is still copied to both requests.
            if(currentActivity.getStatus() < 3)
                status.setText(tipes[currentActivity.getStatus()]);
            activityToSend.setStatus(currentActivity.getStatus());
            currentToSend.setStatus(currentActivity.getStatus());

            // A non-pending appointment gets a plain save button instead of the action menu. The
            // read-only block at the end may hide it again.
            if(currentActivity.getStatus() != 0){
                savefab.show();
                saveLay.setVisibility(View.VISIBLE);
                fab.hide();
            }

            // getTarea() is dereferenced without a null check, so a loaded appointment is expected
            // to carry its task.
            appointment.setText(currentActivity.getTarea().getNombre());
            activityToSend.setTareaID(currentActivity.getTarea().getTareaID());
            currentToSend.setTareaID(currentActivity.getTarea().getTareaID());

            // Joins treatment, name and surnames, skipping blank parts. With treatment "T", name
            // "N" and surnames "A" the result is "T N A". Without a name it is "T A", and with
            // only surnames it is " A", because surnames always get a leading space.
            if(currentActivity.getProspecto() != null){
                String nametoset = "";
                if(currentActivity.getProspecto().getTratamiento() != null && !currentActivity.getProspecto().getTratamiento().trim().isEmpty()){
                    nametoset += currentActivity.getProspecto().getTratamiento();
                }
                if(currentActivity.getProspecto().getNombre() != null && !currentActivity.getProspecto().getNombre().trim().isEmpty()){
                    if(!nametoset.trim().isEmpty()){
                        nametoset += " ";
                    }
                    nametoset += currentActivity.getProspecto().getNombre();
                }
                if(currentActivity.getProspecto().getApellidos() != null && !currentActivity.getProspecto().getApellidos().trim().isEmpty()){
                    nametoset += " ";
                    nametoset += currentActivity.getProspecto().getApellidos();
                }


                prospect.setText(nametoset);
            }
            // Prospect id and executive both come from the prospect-executive link. Without that
            // link, prospectId stays "" and the product picker stays blocked.
            if(currentActivity.getProspectoHasEjecutivo() != null) {
                activityToSend.setProspectoID(currentActivity.getProspectoHasEjecutivo().getProspectoID());
                currentToSend.setProspectoID(currentActivity.getProspectoHasEjecutivo().getProspectoID());
                prospectId = currentActivity.getProspectoHasEjecutivo().getProspectoID();
            }

            // The product id is taken from the appointment itself, while the label comes from the
            // nested product version.
            if(currentActivity.getProductoHasVersion() != null){
                product.setText(currentActivity.getProductoHasVersion().getCompleteName());
                activityToSend.setProductoHasVersionID(currentActivity.getProductoHasVersionID());
                currentToSend.setProductoHasVersionID(currentActivity.getProductoHasVersionID());
            }

            if(currentActivity.getComentarioProspecto() != null) {
                comment.setText(currentActivity.getComentarioProspecto().getDescripcion());
                activityToSend.setObservaciones(currentActivity.getComentarioProspecto().getDescripcion());
                currentToSend.setObservaciones(currentActivity.getComentarioProspecto().getDescripcion());
            } else {
                // No comment leaves the box empty, and sendAppointment sends it as "".
                currentToSend.setObservaciones("");
            }

            // The executive comes from the same link checked above, and getUsuario() is
            // dereferenced without a null check.
            if(currentActivity.getProspectoHasEjecutivo() != null){
                executive.setText(currentActivity.getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
                executiveid = currentActivity.getProspectoHasEjecutivo().getUsuarioID();
                activityToSend.setUsuarioID(currentActivity.getProspectoHasEjecutivo().getUsuarioID());
                currentToSend.setUsuarioID(currentActivity.getProspectoHasEjecutivo().getUsuarioID());
            }
        }
        // Runs after the currentActivity block, so when both sources exist, pdaa's values
        // overwrite the earlier ones.
        if(pdaa != null){
            Date dateToUSe = null;
            try {
                dateToUSe = ModulesHelper.datetime.parse(pdaa.getFechaCita());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String datatime = "";
            if(dateToUSe != null) {
                datatime = ModulesHelper.dateToUserDate(this, dateToUSe, true);
                date.setTime(dateToUSe);
                activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
                currentToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
            }
            timePick.setText(datatime);

            final String[] tipes = new String[3];

            tipes[0] = "Pendiente";
            tipes[1] = "Realizada";
            tipes[2] = "Cancelada";
            if(pdaa.getEstatus() < 3)
                status.setText(tipes[pdaa.getEstatus()]);
            activityToSend.setStatus(pdaa.getEstatus());
            currentToSend.setStatus(pdaa.getEstatus());

            if(pdaa.getEstatus() != 0){
                savefab.show();
                saveLay.setVisibility(View.VISIBLE);
                fab.hide();
            }

            appointment.setText(pdaa.getTarea());
            activityToSend.setTareaID(pdaa.getTareaID());
            currentToSend.setTareaID(pdaa.getTareaID());

            prospect.setText(pdaa.getProspecto());
            // The prospect id comes from prospectModel, not from pdaa, so this branch needs the
            // "prospect" extra as well.
            activityToSend.setProspectoID(prospectModel.getProspectoID());
            currentToSend.setProspectoID(prospectModel.getProspectoID());
            prospectId = prospectModel.getProspectoID();

            product.setText(pdaa.getNombreProducto());
            activityToSend.setProductoHasVersionID(pdaa.getProductoHasVersionID());
            currentToSend.setProductoHasVersionID(pdaa.getProductoHasVersionID());

            comment.setText(pdaa.getComentario());
            activityToSend.setObservaciones(pdaa.getComentario());
            currentToSend.setObservaciones(pdaa.getComentario());

            // A blank executive name leaves the field's text as set earlier in onCreate.
            if(pdaa.getEjecutivo() != null && !pdaa.getEjecutivo().trim().isEmpty()) {
                executive.setText(pdaa.getEjecutivo());
            }

            // A user id of 0 is treated as no executive, and executiveid keeps its earlier value.
            if(pdaa.getUsuarioID() != 0) {
                executiveid = pdaa.getUsuarioID();
                activityToSend.setUsuarioID(pdaa.getUsuarioID());
            }

        }
        // A brand-new appointment skips the menu and shows only save. Done and cancel are offered
        // only for existing ones.
        if(pdaa == null && currentActivity == null){
            savefab.show();
            saveLay.setVisibility(View.VISIBLE);
            fab.hide();
        }

        // A loaded appointment that is no longer pending becomes read-only. Every action button
        // and container is hidden and every field is disabled and greyed, so nothing can be sent.
        // This applies only to currentActivity, not to pdaa.
        if(currentActivity != null && currentActivity.getStatus() != 0){
            fab.hide();
            savefab.hide();
            cancelfab.hide();
            donefab.hide();
            saveLay.setVisibility(View.GONE);
            cancelLay.setVisibility(View.GONE);
            doneLay.setVisibility(View.GONE);

            // The comment field is the only one that was still typeable, so its key listener is
            // removed here too.
            comment.setKeyListener(null);
            comment.setClickable(false);
            comment.setEnabled(false);

            timePick.setEnabled(false);
            status.setEnabled(false);
            appointment.setEnabled(false);
            product.setEnabled(false);
            prospect.setEnabled(false);
            executive.setEnabled(false);

            timePick.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            status.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            appointment.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            product.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            prospect.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            comment.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));
            executive.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmMediumGray,null));

            // Lets the disabled comment wrap over two lines instead of one, so a longer note is
            // still visible.
            comment.setMinLines(2);
            comment.setMaxLines(5);
            comment.setSingleLine(false);
            comment.setLines(2);
        }
    }

    /**
     * Opens a date dialog and then a time dialog. Both start from the last chosen date, or from
     * now if there is none. currentDate takes the previous selection, and date is replaced only
     * once a time is chosen.
     */
    public void showDateTimePicker(final Context context) {
        // Starts from now and is replaced by the current selection when date is set.
        Date dateSelectedBeforeTemp = new Date(System.currentTimeMillis());
        if(date != null) {
            dateSelectedBeforeTemp = date.getTime();
        }
        Calendar currentDate = Calendar.getInstance();
        if(dateSelectedBeforeTemp != null) {
            currentDate.setTime(dateSelectedBeforeTemp);
        }
        // chosen is a new calendar, so the shared date only changes when the time dialog confirms.
        // Cancelling either dialog leaves date and the request as they were.
        final Calendar chosen = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it can be passed straight in.
                // The hour and minute are overwritten by the time dialog.
                chosen.set(year, monthOfYear, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The false argument below opens the time dialog in 12-hour mode, but the
                        // value stored is HOUR_OF_DAY on the 0..23 scale.
                        chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        chosen.set(Calendar.MINUTE, minute);
                        // From here on, date is the shared selection, and the next dialog opens at
                        // this moment.
                        date = chosen;
                        String month = "";
                        String day = "";
                        String hour = "";
                        String minutesS = "";
                        String year = "";
                        // Pads to two digits. March has index 2, becomes 3 and is written "03".
                        // The same applies to day, hour and minute below.
                        if(date.get(Calendar.MONTH) + 1 <= 9)
                            month = "0" + (date.get(Calendar.MONTH) + 1);
                        else
                            month = "" + (date.get(Calendar.MONTH) + 1);
                        if(date.get(Calendar.DAY_OF_MONTH) < 10)
                            day = "0" + (date.get(Calendar.DAY_OF_MONTH));
                        else
                            day = "" + (date.get(Calendar.DAY_OF_MONTH));
                        if(date.get(Calendar.HOUR_OF_DAY) < 10)
                            hour = "0" + (date.get(Calendar.HOUR_OF_DAY));
                        else
                            hour = "" + (date.get(Calendar.HOUR_OF_DAY));
                        if(date.get(Calendar.MINUTE) < 10)
                            minutesS = "0" + (date.get(Calendar.MINUTE));
                        else
                            minutesS = "" + (date.get(Calendar.MINUTE));
                        if(year.length() > 2)
                            year = (date.get(Calendar.YEAR))+"";
                        else
                            year = (date.get(Calendar.YEAR))+"";
                        // The request gets the MMddyyyyHHmm form, while the field shows the
                        // user-facing form from dateToUserDate.
                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(date.getTime()));
                        timePick.setText(ModulesHelper.dateToUserDate(AppointmentAddModifier.this, date.getTime(), true));
                    }
                }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false).show();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE)).show();
    }

    /**
     * Shared selection calendar written by the extras, setTaskData and the time dialog, and read
     * as the start point of the next dialog.
     */
    private Calendar date = Calendar.getInstance();

    /**
     * Clears the visible fields and replaces activityToSend. It is called only after a successful
     * send, just before finish.
     */
    private void cleanDirtyFields(){
        timePick.setText("");
        status.setText("");
        appointment.setText("");
        prospect.setText("");
        product.setText("");
        comment.setText("");
        activityToSend = new ActivityRequest();
    }

    /**
     * Tracks whether the action menu is expanded, so each FAB tap flips between the two branches.
     */
    private boolean isFabOpen = false;
    /**
     * When opening, it shows the three buttons and slides their containers up by the s1, s2 and s3
     * dimensions. When closing, it slides them back to 0 and hides each one only in the animation
     * end action, so the buttons stay visible while they move.
     */
    private void showFabMenu() {
        if(isFabOpen){
            isFabOpen=false;
            saveLay.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    savefab.hide();
                    saveLay.setVisibility(View.GONE);
                }
            });
            cancelLay.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    cancelfab.hide();
                    cancelLay.setVisibility(View.GONE);
                }
            });
            doneLay.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    donefab.hide();
                    doneLay.setVisibility(View.GONE);
                }
            });
        }else {
            isFabOpen = true;
            savefab.show();
            cancelfab.show();
            donefab.show();

            saveLay.setVisibility(View.VISIBLE);
            doneLay.setVisibility(View.VISIBLE);
            cancelLay.setVisibility(View.VISIBLE);
            saveLay.animate().translationY(-getResources().getDimension(R.dimen.s1));
            cancelLay.animate().translationY(-getResources().getDimension(R.dimen.s2));
            doneLay.animate().translationY(-getResources().getDimension(R.dimen.s3));
        }
    }

    /**
     * Checks every required field before returning a verdict, so all missing fields are marked at
     * once. It then sends either directly or after a token refresh, choosing the update or create
     * endpoint.
     */
    private void sendAppointment(){
        boolean readyToSend = true;

        // The date is checked on the request rather than on the field text. A date typed into the
        // field without going through the dialog, the extras or setTaskData would not count.
        if(activityToSend.getFecha() == null || activityToSend.getFecha().trim().isEmpty()) {
            readyToSend = false;
            timePick.setError(getResources().getString(R.string.textDataErrorLabel));
        }
        // Status and task are checked by their visible text, while the prospect is checked by the
        // id stored in the request.
        if(status.getText() == null || status.getText().toString().trim().isEmpty()) {
            readyToSend = false;
            status.setError(getResources().getString(R.string.textDataErrorLabel));
        }
        if(appointment.getText() == null || appointment.getText().toString().trim().isEmpty()) {
            readyToSend = false;
            appointment.setError(getResources().getString(R.string.textDataErrorLabel));
        }
        if(activityToSend.getProspectoID() == null || activityToSend.getProspectoID().trim().isEmpty()) {
            readyToSend = false;
            prospect.setError(getResources().getString(R.string.textDataErrorLabel));
        }

        // The comment is copied from the box at send time, not through a listener, so it must be
        // set before the JSON comparison to count as a change.
        activityToSend.setObservaciones(comment.getText().toString());

        // Applies only when editing currentActivity. For example, changing only the comment from
        // "" to "x" makes the JSON differ and the send proceeds, while resending unchanged data
        // shows the no-changes message and stops.
        if(currentActivity != null && new Gson().toJson(currentToSend).equals(new Gson().toJson(activityToSend))) {
            readyToSend = false;
            ModulesHelper.snacktoast(this, deepBg, getResources().getString(R.string.appointmentNoChanges), R.color.redE);
        }

        // A product id of 0 is turned into null only after the comparison, so that value never
        // affects change detection.
        if(activityToSend.getProductoHasVersionID() != null){
            if (activityToSend.getProductoHasVersionID() == 0)
                activityToSend.setProductoHasVersionID(null);
        }

        // fab is made unclickable while the send is prepared.
        if(readyToSend){
            UiUtilities.closeSoftInputFromFragment(this, getCurrentFocus());
            fab.setClickable(false);
            // Without a connection nothing is queued. The user is told and fab is clickable again.
            if(NetworkUtilities.isInternetAvaliable(this)){
                loading.setVisibility(View.VISIBLE);
                // When the stored token is due for renewal, the refresh call runs first and the
                // appointment request is built inside its success callback, so it carries the new
                // access token.
                if(DataUtilities.timeForNewToken(this)){
                    ConnectionManager conexion = RetrofitGenerator.createService(ConnectionManager.class);
                    Call<LoginResponse> additional = conexion.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(this),
                            SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this));
                    additional.enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // Only a 200 refresh response saves the new login data. Any other code
                            // clears the stored preferences and, if that succeeds, sends the user
                            // to Login.
                            if(response.code() == 200){
                                LoginResponse respuesta = response.body();
                                SharedPreferencesUtilities.setLoginData(AppointmentAddModifier.this, respuesta);

                                ConnectionManager conexion = RetrofitGenerator.createService(ConnectionManager.class);
                                Call<BasicResponse> additional;
                                // An existing CitaID, first from currentActivity and then from
                                // pdaa, is copied into the request and the update endpoint is
                                // called. With neither, sendTask creates a new appointment.
                                if(currentActivity != null && currentActivity.getCitaID() != null) {
                                    activityToSend.setCitaID(currentActivity.getCitaID());
                                    additional = conexion.updateAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(AppointmentAddModifier.this),activityToSend);
                                }else{
                                    if(pdaa != null && pdaa.getCitaID() != null) {
                                        activityToSend.setCitaID(pdaa.getCitaID());
                                        additional = conexion.updateAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(AppointmentAddModifier.this),activityToSend);
                                    }else{
                                        additional = conexion.sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(AppointmentAddModifier.this),activityToSend);
                                    }
                                }
                                additional.enqueue(new Callback<BasicResponse>() {
                                    @Override
                                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                        // Only HTTP 200 counts as success. The success and error
                                        // wording depend only on currentActivity, so an update
                                        // made through pdaa gets the creation wording.
                                        if(response.code() == 200){
                                            // On success the form is cleared, RESULT_OK is set and
                                            // the activity finishes.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loading.setVisibility(View.GONE);
                                                    if(currentActivity != null) {
                                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditSuccess), R.color.crmSoftBlue);
                                                    }else{
                                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationSuccess), R.color.crmSoftBlue);
                                                    }
                                                    cleanDirtyFields();
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });
                                        }else{
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loading.setVisibility(View.GONE);
                                                    if(currentActivity != null) {
                                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditError), R.color.redE);
                                                    }else{
                                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationError), R.color.redE);
                                                    }
                                                    fab.setClickable(true);
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                loading.setVisibility(View.GONE);
                                                if (currentActivity != null) {
                                                    ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditError), R.color.redE);
                                                } else {
                                                    ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationError), R.color.redE);
                                                }
                                                fab.setClickable(true);
                                            }
                                        });
                                    }
                                });
                            }else{
                                // Login is opened only if clearing the preferences reports
                                // success. Otherwise the loading overlay stays visible.
                                if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(AppointmentAddModifier.this)){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // RESULT_CANCELED is set before finishAffinity closes
                                            // the task.
                                            setResult(RESULT_CANCELED);
                                            ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.unverifiedUser), R.color.redE);
                                            Intent loginActivity = new Intent(AppointmentAddModifier.this, Login.class);
                                            startActivity(loginActivity);
                                            finishAffinity();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            // A failed refresh only hides the loading overlay and shows an
                            // unreachable-server message. Nothing is sent.
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(AppointmentAddModifier.this,deepBg,getResources().getString(R.string.unreacheableServer), R.color.redE);
                                    loading.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                }else{
                    // The stored token is still valid, so the same update-or-create choice is made
                    // directly with it.
                    ConnectionManager conexion = RetrofitGenerator.createService(ConnectionManager.class);
                    Call<BasicResponse> additional;
                    if(currentActivity != null && currentActivity.getCitaID() != null) {
                        activityToSend.setCitaID(currentActivity.getCitaID());
                        additional = conexion.updateAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),activityToSend);
                    }else{
                        if(pdaa != null && pdaa.getCitaID() != null) {
                            activityToSend.setCitaID(pdaa.getCitaID());
                            additional = conexion.updateAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),activityToSend);
                        }else{
                            additional = conexion.sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),activityToSend);
                        }
                    }
                    new Gson().toJson(activityToSend);
                    additional.enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            if(response.code() == 200){
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.setVisibility(View.GONE);
                                        if(currentActivity != null) {
                                            ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditSuccess), R.color.crmSoftBlue);
                                        }else{
                                            ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationSuccess), R.color.crmSoftBlue);
                                        }
                                        cleanDirtyFields();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                            }else{
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.setVisibility(View.GONE);
                                        if(currentActivity != null) {
                                            ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditError), R.color.redE);
                                        }else{
                                            ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationError), R.color.redE);
                                        }
                                        fab.setClickable(true);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    loading.setVisibility(View.GONE);
                                    if (currentActivity != null) {
                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentEditError), R.color.redE);
                                    } else {
                                        ModulesHelper.snacktoast(AppointmentAddModifier.this, deepBg, getResources().getString(R.string.appointmentCreationError), R.color.redE);
                                    }
                                    fab.setClickable(true);
                                }
                            });
                        }
                    });
                }
            }else{
                ModulesHelper.snacktoast(this, deepBg, getResources().getString(R.string.internetNeeded), R.color.redE);
                fab.setClickable(true);
            }
            // Runs right after the calls are queued and before any callback, so fab is clickable
            // again while the loading overlay is shown.
            fab.setClickable(true);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches one appointment by the notification id and, on a 200 response with a body, stores it
     * as currentActivity and fills the form through setTaskData. Any other outcome shows a
     * not-found message anchored to the date field.
     */
    public void getAppointmentData(String notificationid){
        loading.setVisibility(View.VISIBLE);
        // getagoodtoken is called before the access token is read for the request below.
        NetworkUtilities.getagoodtoken(this,false);
        ConnectionManager conexion = RetrofitGenerator.createService(ConnectionManager.class);
        final Call<AppointmentModel> additional = conexion.getTaskData("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this), notificationid);
        additional.enqueue(new Callback<AppointmentModel>() {
            @Override
            public void onResponse(Call<AppointmentModel> call, Response<AppointmentModel> response) {
                loading.setVisibility(View.GONE);
                if(response.code() == 200){
                    if(response.body() != null) {
                        currentActivity = response.body();
                        setTaskData();
                    }else{
                        ModulesHelper.snacktoast(AppointmentAddModifier.this, timePick, getResources().getString(R.string.taskdatanotfound), R.color.redE);
                    }
                }else{
                    ModulesHelper.snacktoast(AppointmentAddModifier.this, timePick, getResources().getString(R.string.taskdatanotfound), R.color.redE);
                }
            }

            @Override
            public void onFailure(Call<AppointmentModel> call, Throwable t) {
                loading.setVisibility(View.GONE);
                ModulesHelper.snacktoast(AppointmentAddModifier.this, timePick, getResources().getString(R.string.taskdatanotfound), R.color.redE);
            }
        });
    }

    /**
     * Handles a new notification intent delivered to this existing activity instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // With a stored token and a notification id, the id is kept and the appointment is fetched
        // again. With a token but no id, nothing is reloaded.
        if(!SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).isEmpty()) {
            if (intent.getExtras() != null && intent.getExtras().getString("notificationid") != null) {
                String notificationidload = intent.getExtras().getString("notificationid");
                notificationid = notificationidload;
                getAppointmentData(notificationidload);
            }
        }else{
            // Without a token, notifications are turned off through NetworkUtilities and the app
            // returns to Login.
            Intent startNewActivity = new Intent(this, Login.class);
            NetworkUtilities.wantNotifications(this,false);
            finishAffinity();
            startActivity(startNewActivity);
        }
        // The superclass call comes last, after any reload or redirect has been started.
        super.onNewIntent(intent);
    }
}
