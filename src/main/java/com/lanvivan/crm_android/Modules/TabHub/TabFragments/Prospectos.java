/*
 * Shows a searchable, paged list of prospects fetched from the server, lets the user create or
 * delete prospects, and asks on first use for calendar and contacts access. onCreateView binds the
 * views and wires the FAB, the search box, swipe-to-refresh and scroll listeners, then starts the
 * first load. Each reload follows the same steps: swap in a placeholder ProspectAdapter built from
 * its loadingList with the loading flag on, disable refresh, set currentPage to 1, and call
 * getProspects. getProspects cancels currentCall, sends a new request and posts the view updates
 * through UiUpdater. deleteProspect and onActivityResult act on the same adapter and list fields.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.DeleteProspectRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.ProspectAdapter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Prospectos extends Fragment {

    /**
     * Replaced on every reload: first with a placeholder adapter built with the loading flag true,
     * then with one built over the fetched list once a response arrives.
     */
    public ProspectAdapter prospectAdapter;
    /**
     * Set directly to the response body list when page 1 arrives, and extended in place for later
     * pages; the not-found panel is shown whenever it is empty after a response.
     */
    List<ProspectModel> prospectModelList = new ArrayList<>();
    RelativeLayout generalBackground;
    RecyclerView prospectosRecycler;
    /**
     * Runs posted work on the main thread, which the search Timer's background thread needs before
     * touching views; Retrofit callbacks also go through it.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Reset to 1 before every full reload; getProspects reads it to choose between replacing the
     * list and appending to it.
     */
    public int currentPage=1;
    public int cancelator = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    public EditText searchEdit;

    CardView searchBox;
    ImageView addProspect;
    RelativeLayout notFound;
    Toolbar prospectToolbar;
    private FloatingActionButton fab;
    /**
     * Stays empty unless the fragment arguments carry an "origin" string; it is passed to every
     * adapter, and "appointmentCreation" hides the FAB.
     */
    String origin ="";
    /**
     * The latest list request. It is cancelled before a new one starts, and the resulting
     * "Canceled" failure is ignored in onFailure, so a superseded search shows no message.
     */
    private Call<List<ProspectModel>> currentCall;

    //Dialogs
    public Dialog alltaskDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prospectos, container, false);
        generalBackground = view.findViewById(R.id.generalBackground);
        // Drawable levels run from 0 to 10000; what 8000 changes depends on the background
        // drawable defined by the layout.
        view.getBackground().setLevel(8000);

        prospectosRecycler = view.findViewById(R.id.prospectRecycler);
        prospectosRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        searchBox = view.findViewById(R.id.searchbox);
        searchEdit =  view.findViewById(R.id.searchedit);
        addProspect = view.findViewById(R.id.addProspect);
        prospectToolbar = view.findViewById(R.id.prospectToolbar);
        fab = view.findViewById(R.id.prospectFab);
        notFound = view.findViewById(R.id.notFoundProspect);

        /* Si se recibe información hubo una actividad externa que llamo el modulo*/
        if(getArguments()!= null && getArguments().getString("origin")!=null){origin = getArguments().getString("origin");}

        prospectToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        if(origin.equals("appointmentCreation")){fab.hide();}

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fab.setClickable(false);
                Intent newProspectnt = new Intent(getActivity(), ProspectAddModifyTabHub.class);
                newProspectnt.putExtra("action", "newProspect");
                // Request code 913 is the one onActivityResult checks, so the list is reloaded
                // from page 1 when the creation screen returns.
                startActivityForResult(newProspectnt, 913);
                // startActivityForResult returns at once, so the button is clickable again before
                // this click handler ends.
                fab.setClickable(true);

            }
        });

        prospectToolbar.setTitle(R.string.tabProspectLabel);

        /* Listener al CardView Para poder solicitar el focus al editText desde cualquier punto*/
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the card focuses the text field, and the soft keyboard is
                // then requested for it; the activity check guards against a detached fragment.
                searchEdit.requestFocus();
                if(getActivity() !=null){((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);}
            }
        });

        // Debounces typing. Empty text reloads the full list at once. Text of 3 or more trimmed
        // characters shows the placeholder and searches 700 ms after the last edit. Text of 1 or 2
        // characters only cancels any pending search. For example, typing "abcd" quickly schedules
        // a search on "abc", which "d" cancels and replaces, so one request is sent for "abcd".
        TextWatcher searchWatcher = new TextWatcher() {

            // A cancelled java.util.Timer cannot schedule new tasks, so the search branch creates
            // a fresh Timer after each cancel.
            private Timer timer=new Timer();
            private final long DELAY = 700;

            {
                // The instance initializer cancels the pending timer when the root view leaves the
                // window, so no delayed search fires after the fragment's view is gone.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        timer.cancel();
                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit drops the search that is waiting, which restarts the 700 ms
                // countdown.
                timer.cancel();

                if(searchEdit.getText().toString().trim().isEmpty()) {
                    timer.cancel();
                    if (currentCall != null) {
                        currentCall.cancel();//Cancel loads, not necessary but, for optimizations.
                    }

                    if(notFound.getVisibility()==View.VISIBLE){notFound.setVisibility(View.GONE);}
                    if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}
                    // A new placeholder is built only if the current adapter is not already
                    // loading, so repeated edits during a load do not rebuild it.
                    if (!prospectAdapter.loading) {
                        prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
                        prospectosRecycler.setAdapter(prospectAdapter);
                    }

                    // Refresh stays disabled while a load is in flight; every response and failure
                    // path in getProspects turns it back on.
                    swipeRefreshLayout.setEnabled(false);
                    // Only the left search icon is kept. Removing the end drawable also turns off
                    // the clear-tap check in the touch listener.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, 0, 0);
                    currentPage =1;
                    // No delay here, unlike the search branch: clearing the box reloads the
                    // unfiltered list immediately.
                    getProspects(currentPage, 1,searchEdit.getText().toString().trim());
                    UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                }

                // The threshold counts trimmed characters, so "ab " does not search but "abc"
                // does.
                if (searchEdit.getText().toString().trim().length() > 2 ) {
                    timer.cancel();
                    if (currentCall != null) {
                        currentCall.cancel();//Cancel loads, not necessary but, for optimizations.
                    }
                    if(notFound.getVisibility()==View.VISIBLE){notFound.setVisibility(View.GONE);}
                    if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}
                    if (!prospectAdapter.loading) {
                        prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
                        prospectosRecycler.setAdapter(prospectAdapter);
                    }
                    swipeRefreshLayout.setEnabled(false);
                    // The clear icon goes in the end slot, index 2 of getCompoundDrawables, which
                    // the touch listener tests.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, R.drawable.ic_clear_edit, 0);
                    timer=new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // This runs on the Timer thread; only the field write happens here,
                            // and the request itself is posted to the main thread because
                            // getProspects changes views.
                            currentPage =1;
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The text is read when the task fires, not when it was
                                    // scheduled, so the request uses whatever the box holds at
                                    // that moment.
                                    getProspects(currentPage, 1,searchEdit.getText().toString().trim());
                                }
                            });
                        }
                    },DELAY);
                }
            }
        };
        /* Habilitar el escucha del Editor */
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the finger-up event is checked, and only when an end drawable is present.
                if(motionEvent.getAction() == motionEvent.ACTION_UP){
                    //Check for the drawable at the end
                    if(searchEdit.getCompoundDrawables()[2] != null){
                        // A tap counts as hitting the clear icon when x lies within the icon's
                        // width of the right edge; with a 600 px field and a 48 px icon, x of 552
                        // or more qualifies.
                        if(motionEvent.getX() >= (searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width())){
                            // Clearing the text fires the watcher's empty branch, which reloads
                            // the full list; returning true consumes the touch.
                            searchEdit.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        /* Listener para el evento del Enter */
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // The Enter key reloads page 1 with the current text regardless of its length, so
                // 1 or 2 characters can be searched this way.
                if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}
                prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
                prospectosRecycler.setAdapter(prospectAdapter);
                swipeRefreshLayout.setEnabled(false);
                currentPage =1;
                getProspects(currentPage, 1,searchEdit.getText().toString().trim());
                UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                return true;
            }
        });

        // The adapter field may survive from an earlier view of this fragment instance; a default
        // one is made only so its loadingList can seed the placeholder.
        if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}

        prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
        prospectosRecycler.setAdapter(prospectAdapter);
        swipeRefreshLayout.setEnabled(false);
        currentPage =1;
        // Initial load, page 1, with whatever text the search field holds.
        getProspects(1, 1,searchEdit.getText().toString().trim());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {

                if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}

                prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
                prospectosRecycler.setAdapter(prospectAdapter);
                swipeRefreshLayout.setEnabled(false);
                // The search box is also locked during a pull-to-refresh, and each getProspects
                // outcome re-enables it.
                searchEdit.setEnabled(false);
                currentPage =1;
                getProspects(currentPage, 1,searchEdit.getText().toString().trim());

            }
        });


        // Hides the search card while the list moves and brings it back when scrolling stops,
        // closing the keyboard as the list starts to move.
        prospectosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The fade-in over 700 ms runs only when the card is hidden, so repeated
                        // idle states do not restart the animation.
                        if(searchBox.getVisibility()==View.GONE){

                            Animation searchBoxetIn = new AlphaAnimation(0.0f, 1.0f);
                            searchBoxetIn.setDuration(700);
                            searchBox.setAnimation(searchBoxetIn);
                            searchBox.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        // Dragging and settling are handled the same way: the keyboard closes and
                        // the card fades out over 400 ms if it is showing.
                        UiUtilities.closeSoftInputFromFragment(getContext(), view);
                        if(searchBox.getVisibility()==View.VISIBLE){

                            Animation fadeOut = new AlphaAnimation(1, 0);
                            fadeOut.setDuration(400);
                            searchBox.setAnimation(fadeOut);
                            searchBox.setVisibility(View.GONE);}
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        UiUtilities.closeSoftInputFromFragment(getContext(), view);
                        if(searchBox.getVisibility()==View.VISIBLE){

                            Animation fadeOut = new AlphaAnimation(1, 0);
                            fadeOut.setDuration(400);
                            searchBox.setAnimation(fadeOut);
                            searchBox.setVisibility(View.GONE);}
                        break;
                }
            }
        });

        /* Open the new prospect screen */
        addProspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addProspect.setClickable(false);
                Intent prospectModule = new Intent(getActivity(), ProspectAddModifyTabHub.class);

                prospectModule.putExtra("action", "newProspect");
                // Unlike the FAB, this uses startActivity without a request code, so returning
                // from this screen does not trigger the reload in onActivityResult.
                startActivity(prospectModule);
                addProspect.setClickable(true);
            }
        });

        /* Calendar Permit Dialog */

        if(!SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()).contains(getResources().getString(R.string.demoMail))){

            /*-------------Calendar
             * Si el usuario no ha concedido los permisos de calendario y nunca se ha preguntado, preguntar por ellos.
             * */
            if(SharedPreferencesUtilities.getInstance().getSYNC_CALENDAR_DEVICE_PERMIT(getContext()).trim().isEmpty()){

                // The permission prompts are skipped entirely when the stored user name contains
                // the demoMail string. The calendar prompt appears only while its stored flag is
                // blank, so it is asked once; the buttons later store "grant" or "denied".
                Dialog calendarPermitDialog = new Dialog(getContext());
                calendarPermitDialog.setContentView(R.layout.dialog_two_button);
                // Touching outside is disabled so the user must pick a button, and every choice
                // writes a stored value.
                calendarPermitDialog.setCanceledOnTouchOutside(false);
                Button acceptCalendarPermitDialog = calendarPermitDialog.findViewById(R.id.dialogAccept);
                Button cancelCalendarPermitDialog = calendarPermitDialog.findViewById(R.id.dialogCancel);
                TextView calendarPermitDialogHead = calendarPermitDialog.findViewById(R.id.dialogHead);
                TextView calendarPermitDialogBody = calendarPermitDialog.findViewById(R.id.dialogBody);
                acceptCalendarPermitDialog.setText(R.string.accept);
                acceptCalendarPermitDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                cancelCalendarPermitDialog.setText(R.string.cancel);
                cancelCalendarPermitDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                calendarPermitDialogHead.setText(R.string.calendarPhonePoliteAskHead);
                calendarPermitDialogBody.setText(R.string.calendarPhonePoliteAsk);
                // A transparent window background lets the dialog layout's own shape show without
                // the default frame.
                calendarPermitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                calendarPermitDialog.show();

                acceptCalendarPermitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        /* Antes de Android 7 (24) el permiso se concede directamente. */
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            // Below Android 7 the calendar flag is stored as "grant" immediately,
                            // and the all-tasks question may follow.
                            SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "grant");
                            //Para los tipos de usuario 1, 2 y 4 se pregunta si se sincronizan todas las tareas.
                            if(SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("1") || SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("2") || SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("4")){

                                // The all-tasks dialog is shown only for user types "1", "2" or
                                // "4", when the device calendar check passes and the all-tasks
                                // choice is still blank; other user types get "denied" stored for
                                // all tasks.
                                if(ModulesHelper.deviceCalendarPermitCheck(getContext())){

                                    if(SharedPreferencesUtilities.getInstance().getSYNC_ALLTASKS(getContext()).isEmpty()){

                                        // Kept in a field rather than a local so the calendar
                                        // dialog's cancel button can also dismiss it.
                                        alltaskDialog = new Dialog(getContext());
                                        alltaskDialog.setContentView(R.layout.dialog_two_button);
                                        alltaskDialog.setCanceledOnTouchOutside(false);
                                        Button acceptAlltaskDialog = alltaskDialog.findViewById(R.id.dialogAccept);
                                        Button cancelAlltaskDialog = alltaskDialog.findViewById(R.id.dialogCancel);
                                        TextView alltaskDialogHead = alltaskDialog.findViewById(R.id.dialogHead);
                                        TextView alltaskDialogBody = alltaskDialog.findViewById(R.id.dialogBody);
                                        acceptAlltaskDialog.setText(R.string.allTasksLabel);
                                        acceptAlltaskDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                                        cancelAlltaskDialog.setText(R.string.myTasksLabel);
                                        cancelAlltaskDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                        alltaskDialogHead.setText(R.string.calendarAlltaskAskHead);
                                        alltaskDialogBody.setText(R.string.calendarAlltaskAsk);
                                        alltaskDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alltaskDialog.show();

                                        acceptAlltaskDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // "grant" stores the choice to sync all tasks; the
                                                // other button stores "denied".
                                                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "grant");
                                                alltaskDialog.dismiss();

                                            }
                                        });

                                        cancelAlltaskDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                                                alltaskDialog.dismiss();

                                            }
                                        });
                                    }
                                }

                            } else{

                                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                            }
                        }

                        // The request goes through the activity with request code 3, so the result
                        // is delivered to the activity, not to this fragment. When the permissions
                        // are already held, "grant" is stored directly.
                        if (!ModulesHelper.hasPermissions(getContext(), ModulesHelper.PERMISSIONS_CALENDAR)) {ActivityCompat.requestPermissions(getActivity(), ModulesHelper.PERMISSIONS_CALENDAR, 3);
                        } else{SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "grant");}
                        calendarPermitDialog.dismiss();
                    }
                });

                cancelCalendarPermitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining the calendar prompt also declines the all-tasks sync and
                        // closes that dialog if it was created.
                        SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "denied");
                        SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                        if(alltaskDialog !=null){alltaskDialog.dismiss();}
                        calendarPermitDialog.dismiss();
                    }
                });
            }

            /*---------------Contacts
             * Si el usuario no ha concedido los permisos de contactos y nunca se ha preguntado, preguntar por ellos.
             * */
            if(SharedPreferencesUtilities.getInstance().getSYNC_CONTACTS_DEVICE_PERMIT(getContext()).trim().isEmpty()){

                // Same one-time prompt for contacts, keyed on its own stored flag. When both flags
                // are blank, both dialogs are shown, the contacts one last and so on top.
                Dialog calendarPermitDialog = new Dialog(getContext());
                calendarPermitDialog.setContentView(R.layout.dialog_two_button);
                calendarPermitDialog.setCanceledOnTouchOutside(false);
                Button acceptCalendarPermitDialog = calendarPermitDialog.findViewById(R.id.dialogAccept);
                Button cancelCalendarPermitDialog = calendarPermitDialog.findViewById(R.id.dialogCancel);
                TextView calendarPermitDialogHead = calendarPermitDialog.findViewById(R.id.dialogHead);
                TextView calendarPermitDialogBody = calendarPermitDialog.findViewById(R.id.dialogBody);
                acceptCalendarPermitDialog.setText(R.string.accept);
                acceptCalendarPermitDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                cancelCalendarPermitDialog.setText(R.string.cancel);
                cancelCalendarPermitDialog.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                calendarPermitDialogHead.setText(R.string.contactPhonePoliteAskHead);
                calendarPermitDialogBody.setText(R.string.contactPhonePoliteAsk);
                calendarPermitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                calendarPermitDialog.show();

                acceptCalendarPermitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Below Android 7 "grant" is stored; on later versions this handler writes
                        // no flag and only requests the missing permissions with code 2.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(getContext(), "grant");}
                        if (!ModulesHelper.hasPermissions(getContext(), ModulesHelper.PERMISSIONS_CONTACTS)) {ActivityCompat.requestPermissions(getActivity(), ModulesHelper.PERMISSIONS_CONTACTS, 2);}
                        calendarPermitDialog.dismiss();

                    }
                });

                cancelCalendarPermitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // "denied" stops the contacts prompt from appearing again, because the
                        // flag is no longer blank.
                        SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(getContext(), "denied");
                        calendarPermitDialog.dismiss();

                    }
                });
            }
        }


        /*
         * Verificación de las validaciones necesarias para que se pueda crear el dialog dependiendo de los permisos del usuario
         * */
        ModulesHelper.updateDialogCreator(getContext());

        // ModulesHelper.updateDialogCreator runs just before this, each time the view is created,
        // whether or not any prompt was shown.
        return view;
    }

    /**
     * Fetches one page of prospects, optionally filtered. On HTTP 200 with a body, page 1 replaces
     * the list and installs a fresh adapter, while later pages are appended and announced with
     * updateList. Any other status keeps the current adapter and shows a failure message. Failures
     * caused by cancellation are ignored, and other failures shorten the search text and show a
     * retry message. Every path re-enables the controls disabled before the call, except the
     * failure paths with no message or no throwable, which only show a snackbar.
     */
    public void getProspects(int page, int pageSize, String searchText){


        notFound.setVisibility(View.GONE);

        // Cancelling first means at most one list request is in flight; the cancelled call's
        // failure is ignored by the message check below.
        if(currentCall!=null){currentCall.cancel();}//Cancel loads, not necessary but, for optimizations.

        NetworkUtilities.getagoodtoken(getContext(), false);

        ConnectionManager userCalendarEvents = RetrofitGenerator.createService(ConnectionManager.class);

        // Blank search text is sent as null rather than an empty string, so the unfiltered list is
        // requested. Every caller in this class passes 1 as the page size.
        if(searchText.trim().isEmpty()){currentCall = userCalendarEvents.getProspects("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),page,pageSize, null, 0);}
        else{currentCall = userCalendarEvents.getProspects("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),page,pageSize, searchText, 0);}
        currentCall.enqueue(new Callback<List<ProspectModel>>() {
            @Override
            public void onResponse(Call<List<ProspectModel>> call, Response<List<ProspectModel>> response) {

                if(response.code() ==200 && response.body()!= null) {

                    // The adapter's row count is taken before the list changes, so it is the
                    // insertion start passed to updateList for appended pages.
                    int lastPlace = prospectAdapter.prospectModelList.size();

                    // This branch reads the field currentPage, while the posted runnable checks
                    // the page argument; every caller here passes equal values.
                    if(currentPage==1){

                        prospectModelList.clear();
                        prospectModelList = response.body();}
                    else{prospectModelList.addAll(response.body());}

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {

                            if (page == 1) {

                                // The new adapter is built non-loading over the fetched list,
                                // which replaces the placeholder rows.
                                prospectAdapter = new ProspectAdapter(prospectModelList, getContext(), false, Prospectos.this, origin);
                                prospectosRecycler.setAdapter(prospectAdapter);

                            } else {prospectAdapter.updateList(lastPlace, response.body().size());}

                            // The view updates run inside a try, so an exception here is printed
                            // and the rest of this block is skipped.
                            try {

                                swipeRefreshLayout.setRefreshing(false);
                                swipeRefreshLayout.setEnabled(true);
                                searchEdit.setEnabled(true);
                                if(prospectModelList!=null && prospectModelList.size()==0){ notFound.setVisibility(View.VISIBLE);}
                                else{notFound.setVisibility(View.GONE);}
                                // An empty body still counts as success: the list is cleared or
                                // left unchanged, and a "no more results" snackbar is shown.
                                if (response.body().size() == 0) {

                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler, getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);
                                }
                                prospectAdapter.healLastItem();

                            } catch (Exception e) {e.printStackTrace();}
                        }
                    });
                } else{

                    // A non-200 status or a null body lands here; the adapter is guaranteed
                    // non-null so it can be set back on the list.
                    if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted work may run after the fragment is detached; the activity
                            // check stops it from touching views or resources then.
                            if (getActivity() == null) return;

                            prospectosRecycler.setAdapter(prospectAdapter);
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(true);
                            searchEdit.setEnabled(true);
                            if(prospectModelList!=null && prospectModelList.size()==0){ notFound.setVisibility(View.VISIBLE);}
                            else{notFound.setVisibility(View.GONE);}
                            UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectRecoverFail), R.color.redE);

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<ProspectModel>> call, Throwable t) {

                if(t!=null){

                    if(t.getMessage()!=null){

                        // These exact messages come from cancelled calls or closed sockets and are
                        // dropped silently. Any other message triggers the retry path.
                        if(!t.getMessage().equals("Canceled")  && !t.getMessage().equals("Socket closed") && !t.getMessage().equals("Socked is closed")){

                            // The adapter is rebuilt over the last good list so the placeholder is
                            // replaced by the earlier rows.
                            if(prospectAdapter !=null && prospectAdapter.prospectModelList !=null){prospectAdapter = new ProspectAdapter(prospectModelList, getContext(), false, Prospectos.this, origin);}

                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;

                                    UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                                    if(!searchEdit.getText().toString().trim().isEmpty()){
                                        try{

                                            // The trimmed text loses its last character, and the
                                            // watcher reacts to that change: "abcd" becomes "abc",
                                            // which schedules a new search after 700 ms, while
                                            // "abc" becomes "ab", which searches nothing.
                                            searchEdit.setText(searchEdit.getText().toString().trim().substring(0, searchEdit.getText().toString().trim().length()-1));
                                            // The cursor goes to the end of the shortened text.
                                            searchEdit.setSelection(searchEdit.getText().length());

                                        }catch (Exception e){e.printStackTrace();}
                                    }

                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectRecoverRetry), R.color.crmBlue);
                                    prospectosRecycler.setAdapter(prospectAdapter);
                                    swipeRefreshLayout.setRefreshing(false);
                                    swipeRefreshLayout.setEnabled(true);
                                    searchEdit.setEnabled(true);
                                    if(prospectModelList!=null && prospectModelList.size()==0){ notFound.setVisibility(View.VISIBLE);}
                                    else{notFound.setVisibility(View.GONE);}

                                }
                            });
                        }
                    } else {

                        // A failure with no message, or with no throwable at all, only shows the
                        // generic failure snackbar; refresh and search are not re-enabled on these
                        // paths.
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;

                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectRecoverFail), R.color.redE);
                            }
                        });
                    }
                } else{

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;

                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectRecoverFail), R.color.redE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for confirmation and deletes one prospect on the server, then removes the row at the
     * given adapter position. Stored permissions must be non-null and contain "p04" or "p05" as a
     * substring; otherwise only a no-permission snackbar appears. The dialog text changes when the
     * prospect has one or more quotations.
     */
    public void deleteProspect(String prospectID, int quotationCount, int position){

        if(SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()) != null && (SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p04") || SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p05"))){

            Dialog deleteDialog =  new Dialog(getContext());
            deleteDialog.setContentView(R.layout.dialog_two_button);
            Button acceptButton = deleteDialog.findViewById(R.id.dialogAccept);
            Button cancelButton = deleteDialog.findViewById(R.id.dialogCancel);
            TextView tag = deleteDialog.findViewById(R.id.dialogHead);
            TextView description = deleteDialog.findViewById(R.id.dialogBody);

            acceptButton.setText(getResources().getString(R.string.deleteLabel));
            acceptButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
            cancelButton.setText(getResources().getString(R.string.cancel));
            cancelButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));

            tag.setText(getResources().getString(R.string.productNameLabel));
            // A quotationCount of 0 or less shows the plain disclaimer; 1 or more shows the text
            // that mentions quotations.
            if(quotationCount<1){ description.setText(getResources().getString(R.string.deleteProspectDisclaimerLabel));}
            else{description.setText(getResources().getString(R.string.prospectDeleteDisclaimerWithQuotation));}

            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            deleteDialog.show();
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When DataUtilities reports a new token is due, a refresh call runs first and
                    // the delete is sent from its success callback; otherwise the delete is sent
                    // at once with the stored token.
                    if(DataUtilities.timeForNewToken(getContext())){


                        ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                        // The refresh uses the stored user name and refresh token. A non-200 reply
                        // ends the flow without deleting or showing any message.
                        Call<LoginResponse> loginRequest = connectionManager.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
                        loginRequest.enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                                /* usuario Encontrado */
                                if(response.code()==200) {

                                    LoginResponse loginResponse = response.body();
                                    // The new login data is stored before the delete request reads
                                    // the access token, so the delete uses the refreshed token.
                                    SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);

                                    ModulesHelper.updateDialogCreator(getContext());
                                    DeleteProspectRequest deleteProspectRequest = new DeleteProspectRequest();
                                    deleteProspectRequest.setProspectoID(prospectID);
                                    ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                                    final Call<BasicResponse> deleteRequest = connectionManager.deleteProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),deleteProspectRequest);
                                    deleteRequest.enqueue(new Callback<BasicResponse>() {
                                        @Override
                                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                            if(response.code()==200){
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // position is the one passed when the dialog opened.
                                                        // notifyItemRangeChanged rebinds the rows after it
                                                        // so their positions update; removing row 2 of 5,
                                                        // for example, rebinds rows 2 to 4.
                                                        prospectAdapter.prospectModelList.remove(position);
                                                        prospectAdapter.notifyItemRemoved(position);
                                                        prospectAdapter.notifyItemRangeChanged(position, prospectAdapter.getItemCount());
                                                    }
                                                });
                                            }else{UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                                }
                                            });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BasicResponse> call, Throwable t) {

                                            // The recycler is checked before posting because the
                                            // snackbar is anchored to it.
                                            if(prospectosRecycler !=null){UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                                }
                                            });
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                if(prospectosRecycler !=null){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                        }
                                    });
                                }
                            }
                        });
                    }else{

                        DeleteProspectRequest deleteProspectRequest = new DeleteProspectRequest();
                        deleteProspectRequest.setProspectoID(prospectID);
                        ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                        final Call<BasicResponse> deleteRequest = connectionManager.deleteProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),deleteProspectRequest);
                        deleteRequest.enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {

                                if(response.code()==200){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Same removal as in the refresh path, for the case
                                            // where no token refresh was needed.
                                            prospectAdapter.prospectModelList.remove(position);
                                            prospectAdapter.notifyItemRemoved(position);
                                            prospectAdapter.notifyItemRangeChanged(position, prospectAdapter.getItemCount());
                                        }
                                    });
                                }else{

                                    if(prospectosRecycler !=null){
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.prospectDeleteError), R.color.redE);

                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {

                                if(prospectosRecycler !=null){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    // The dialog closes as soon as the request is enqueued; the outcome arrives
                    // later as a row removal or an error snackbar.
                    deleteDialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deleteDialog.dismiss();
                }
            });
        }else{
            // Without the delete permissions no dialog is shown, only this snackbar, and only
            // while the recycler exists.
            if(prospectosRecycler!=null){ModulesHelper.snacktoast(getContext(), prospectosRecycler,getResources().getString(R.string.noDeletePermit), R.color.redE);}
        }
    }

    /**
     * Any result for request 913, including a cancelled one, reloads page 1 with the current
     * search text; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 913){

            if (prospectAdapter == null) {prospectAdapter = new ProspectAdapter();}

            // The placeholder adapter is built here and attached after refresh is disabled,
            // following the same reload steps as the other triggers.
            prospectAdapter = new ProspectAdapter(prospectAdapter.loadingList, getContext(), true, Prospectos.this, origin);
            currentPage =1;
            swipeRefreshLayout.setEnabled(false);
            prospectosRecycler.setAdapter(prospectAdapter);
            currentPage =1;
            getProspects(1, 1,searchEdit.getText().toString().trim());
        }
    }
}
