/*
 * Shows the contacts list, with contacts grouped by first letter and optionally limited to the
 * prospect passed in the arguments. onCreateView wires the views, sets an adapter in its loading
 * state and calls getContactsMK2. That method refreshes the access token when it is due and then
 * hands off to ModulesHelper.syncHelper, and sycnUiUpdater puts the resulting groups into a new
 * adapter on the main thread. Search text, after an 800 ms pause or on the keyboard action, goes
 * to dbContactsFilter, which groups local database rows by initial letter off the main thread.
 * deleteContact calls the server, then removes the device contact and edits the adapter's groups
 * by index, using UiUpdater to get back onto the main thread.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.ContactosAdapter;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances are passed to ModulesHelper.syncHelper and to every ContactosAdapter built here as the
 * object they work against.
 */
public class Notificaciones extends Fragment {

    Toolbar contactListToobar;
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView contactosRecycler;
    /**
     * Replaced on every load, search, refresh and sync; deleteContact and updateStateContact edit
     * its contactoModelList by group index, so a position is only meaningful for the adapter set
     * when it was taken.
     */
    ContactosAdapter contactosAdapter;
    CardView searchBox;
    public EditText searchEdit;

    RelativeLayout notFound;
    private FloatingActionButton fab;
    RelativeLayout fragmentscontainer;

    List<ContactoModel> contactoModelList;
    /**
     * Bound to the main looper, so Timer tasks, worker threads and network callbacks can post view
     * and adapter changes here.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Stays null unless the arguments carry a "prospect"; when set, sycnUiUpdater shows only that
     * prospect's contacts and the FAB forwards it to ContactAddModify.
     */
    ProspectModel prospectModel;
    /**
     * Filled in onCreateView from stored preferences and passed to every DAO query here, so local
     * lookups only see rows of this company.
     */
    private String executiveCompany = "";

    public Notificaciones() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_notificaciones, container, false);
        // The layout must give its root a background, since a null from getBackground would throw
        // on the next line; drawable levels range from 0 to 10000.
        Drawable drawable = v.getBackground();
        drawable.setLevel(7500);

        contactListToobar = v.findViewById(R.id.contactListToolbar);
        swipeRefreshLayout = v.findViewById(R.id.contactsListSwiperefresh);
        contactosRecycler = v.findViewById(R.id.contactoRecycler);
        // The layout manager is set before any adapter, which the RecyclerView needs in order to
        // lay out rows.
        contactosRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchBox = v.findViewById(R.id.contactsearchbox);
        searchEdit = v.findViewById(R.id.contactsearchedit);
        notFound = v.findViewById(R.id.contactnotFound);

        fab = v.findViewById(R.id.contactsFab);

        fragmentscontainer = v.findViewById(R.id.contactListContainer);

        // Must run before Contacts.getQuery in cherryPickContactDeviceDelete, which relies on this
        // initialization.
        Contacts.initialize(getContext());

        executiveCompany = SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext());


        // The argument is optional; without it prospectModel stays null and all contacts are
        // listed.
        if(getArguments() != null){
            if(getArguments().getParcelable("prospect") != null) {
                prospectModel = getArguments().getParcelable("prospect");
            }
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fab.setClickable(false);
                ContactAddModify fragment = new ContactAddModify();
                Bundle bundle = new Bundle();
                // prospectModel may be null here, in which case the bundle carries a null
                // "prospect".
                bundle.putParcelable("prospect" , prospectModel);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // add rather than replace keeps this list alive underneath, and the back-stack
                // entry lets Back pop ContactAddModify and reveal it again.
                fragmentTransaction.add(fragmentscontainer.getId(), fragment, "contactAddmodify");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("contactAddmodify");
                fragmentTransaction.commit();
                fab.setClickable(true);
            }
        });

        contactListToobar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        contactListToobar.setTitle(R.string.tabContactLabel);

        // Debounces typing: each non-empty edit cancels the pending task and schedules a new one
        // DELAY ms later. Typing "a", "an", "ana" with gaps under 800 ms runs a single filter, for
        // "ana", 800 ms after the last key.
        TextWatcher textWatcher = new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 800; // Milliseconds

            {
                v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // Whitespace-only text counts as empty after trim. No task is scheduled here, so
                // the list keeps its last results; a full reload comes from the clear-icon handler
                // in the touch listener.
                if(searchEdit.getText().toString().trim().isEmpty()){
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, 0, 0);
                }else{
                    // The right-hand drawable set here is what the touch listener finds at index 2
                    // of getCompoundDrawables.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, R.drawable.ic_clear_edit, 0);
                    notFound.setVisibility(View.GONE);

                    // A cancelled Timer can't schedule again, so a fresh one replaces it before
                    // each schedule.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask.run executes on the Timer's own thread, so view
                                    // and adapter changes are posted to the main thread.
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The no-arg instance only serves to reach
                                            // loadingList; the second adapter, built with the flag
                                            // true, shows that list as the loading state.
                                            contactosAdapter = new ContactosAdapter();
                                            contactosAdapter = new ContactosAdapter(contactosAdapter.loadingList, getContext(), getActivity(), true, Notificaciones.this);

                                            // Pull-to-refresh stays off while a load runs;
                                            // sycnUiUpdater turns it back on once results arrive.
                                            swipeRefreshLayout.setEnabled(false);
                                            contactosRecycler.setAdapter(contactosAdapter);

                                            // Reads the box at fire time rather than the captured
                                            // Editable, so the text filtered is the latest.
                                            dbContactsFilter(searchEdit.getText().toString());

                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                }
            }
        };

        searchEdit.addTextChangedListener(textWatcher);

        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, which is
                    // non-null only while afterTextChanged shows the clear icon.
                    if (searchEdit.getCompoundDrawables()[2] != null) {
                        // Accepts releases within the icon's width from the right edge. With
                        // a width of 1000 and a 48 px icon, an x of 952 or more clears the box.
                        if (event.getX() >= (searchEdit.getWidth() - searchEdit.getCompoundDrawables()[ 2 ].getBounds().width())) {
                            // Clearing the text fires afterTextChanged with empty text, which
                            // schedules nothing. The steps below then reload everything through
                            // getContactsMK2 instead of filtering.
                            searchEdit.setText("");
                            contactosAdapter = new ContactosAdapter();
                            contactosAdapter = new ContactosAdapter(contactosAdapter.loadingList, getContext(), getActivity(), true, Notificaciones.this);
                            swipeRefreshLayout.setEnabled(false);
                            contactosRecycler.setAdapter(contactosAdapter);
                            getContactsMK2();
                            // Consuming the release keeps the EditText from moving the cursor or
                            // opening the keyboard for the tap on the icon; any other touch
                            // returns false and is handled normally.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Filters at once on any keyboard action, without waiting for the debounce timer, and
        // returns true so the keyboard doesn't apply its default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                contactosAdapter = new ContactosAdapter();
                contactosAdapter = new ContactosAdapter(contactosAdapter.loadingList, getContext(), getActivity(), true, Notificaciones.this);
                UiUpdater.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setEnabled(false);
                        contactosRecycler.setAdapter(contactosAdapter);
                        // The filter reads the box inside the posted runnable, so text typed
                        // before it runs is included.
                        dbContactsFilter(searchEdit.getText().toString());
                    }
                });
                UiUtilities.closeSoftInputFromFragment(getContext(), getView());
                return true;
            }
        });

        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus comes first so the soft keyboard has a target when it is shown.
                searchEdit.requestFocus();
                if(getActivity() != null) {
                    InputMethodManager imManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });


        // Initial load: show the loading adapter, block pull-to-refresh until results arrive, then
        // start the sync.
        contactosAdapter = new ContactosAdapter();
        contactosAdapter = new ContactosAdapter(contactosAdapter.loadingList, getContext(), getActivity(), true, this);
        contactosRecycler.setAdapter(contactosAdapter);
        swipeRefreshLayout.setEnabled(false);
        getContactsMK2();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses loadingList from whichever adapter is current, so a refresh shows the
                // loading state before getContactsMK2 replaces the adapter.
                contactosAdapter = new ContactosAdapter(contactosAdapter.loadingList, getContext(), getActivity(), true, Notificaciones.this);
                contactosRecycler.setAdapter(contactosAdapter);
                swipeRefreshLayout.setEnabled(false);
                getContactsMK2();
            }
        });

        // Hides the search box, and closes the keyboard, while the list is dragged or settling,
        // and fades the box back in once scrolling stops.
        contactosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState){
                 case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Uses v, the fragment's root view captured from onCreateView, to find the
                    // window for closing the keyboard.
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);

                    // The visibility checks stop the fade from restarting on every state change;
                    // fading out takes 400 ms and fading back in takes 700 ms.
                    if(searchBox.getVisibility() == View.VISIBLE) {
                        Animation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(400);
                        searchBox.setAnimation(animation);
                        searchBox.setVisibility(View.GONE);
                    }
                    break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(searchBox.getVisibility() == View.GONE){
                            Animation animation = new AlphaAnimation(0.0f, 1.0f);
                            animation.setDuration(700);
                            searchBox.setAnimation(animation);
                            searchBox.setVisibility(View.VISIBLE);
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:

                        UiUtilities.closeSoftInputFromFragment(getContext(), v);

                        if(searchBox.getVisibility() == View.VISIBLE) {
                            Animation animation = new AlphaAnimation(1.0f, 0.0f);
                            animation.setDuration(400);
                            searchBox.setAnimation(animation);
                            searchBox.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        return v;
    }


    /**
     * Loads contacts through ModulesHelper.syncHelper. When DataUtilities.timeForNewToken reports
     * it is due, the access token is refreshed first. A refused refresh wipes the stored
     * preferences and sends the user back to Login. An unreachable server shows a message and
     * the stored contacts, which re-enables pull-to-refresh.
     */
    public void getContactsMK2(){
        // Each load starts with the empty-result notice hidden; sycnUiUpdater or dbContactsFilter
        // shows it again when no contacts come back.
        notFound.setVisibility(View.GONE);
        if(DataUtilities.timeForNewToken(getContext())){
            ConnectionManager connectionManager1 = RetrofitGenerator.createService(ConnectionManager.class);
            // The refresh request sends the grant type "refresh_token" with the stored user name
            // and refresh token.
            Call<LoginResponse> refrashLogin = connectionManager1.crmRefrash("refresh_token",
                    SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
            refrashLogin.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only a 200 counts as a successful refresh; the new login data is stored
                    // before syncing so later reads of the preferences get the fresh tokens.
                    if(response.code() == 200){
                        LoginResponse loginResponse = response.body();
                        SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                        ModulesHelper.updateDialogCreator(getContext());
                        ModulesHelper.syncHelper(getContext(), Notificaciones.this);
                    }else{
                        // Navigation to Login only happens when clearing the preferences reports
                        // success; finishAffinity then closes this task's activities so Back can't
                        // return to the list.
                        if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                    Intent jojo = new Intent(getActivity(), Login.class);
                                    startActivity(jojo);
                                    if(getActivity() != null) {
                                        getActivity().finishAffinity();
                                    }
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
                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                            // The offline fallback filters by the current search text, so the
                            // stored contacts shown match what the search box holds.
                            dbContactsFilter(searchEdit.getText().toString());
                        }
                    });
                }
            });
        }else{
            // The token isn't due for renewal, so the sync starts directly.
            ModulesHelper.syncHelper(getContext(), this);
        }
    }


    /**
     * Receives contacts as letter groups. With a prospect set, each group keeps only contacts
     * whose prospect id matches and whose contact id isn't ModulesHelper.genericContactId, and
     * groups left empty are dropped. With prospect p1, [[Ana(p1), Alba(p2)], [Bruno(p2)]] becomes
     * [[Ana]]. The filtering runs on the caller's thread and only the view work is posted.
     */
    public void sycnUiUpdater(final List<List<ContactoModel>> finalContactList){
        List<List<ContactoModel>> finalContacts;
        if(prospectModel != null){
            List<List<ContactoModel>> prospectGroups = new ArrayList<>();
            List<ContactoModel> contactoModels = new ArrayList<>();
            for(List<ContactoModel> contactoModelList : finalContactList){
                for(ContactoModel contacto : contactoModelList){
                    // Contacts without a prospect id are skipped before equals is called on it;
                    // those with one must also have a contact id for the check that follows.
                    if(contacto.getProspectoID() != null) {
                        if (contacto.getProspectoID().equals(prospectModel.getProspectoID())
                                && !(contacto.getContactoID().equals((ModulesHelper.genericContactId)))) {
                            contactoModels.add(contacto);
                        }
                    }
                }
                if(contactoModels.size() > 0){
                    prospectGroups.add(contactoModels);
                    // A fresh list is started only after a non-empty group is stored, so each kept
                    // group is its own list and empty ones are reused.
                    contactoModels = new ArrayList<>();
                }
            }
            finalContacts = prospectGroups;
        }else{
            finalContacts = finalContactList;
        }
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                // Results that arrive before onCreateView has set these fields are dropped.
                if(contactosAdapter == null || contactosRecycler == null || swipeRefreshLayout == null){
                    return;
                }

                // The false flag builds the adapter for loaded data rather than the loading state.
                contactosAdapter = new ContactosAdapter(finalContacts, getContext(), getActivity(), false, Notificaciones.this);
                contactosRecycler.setAdapter(contactosAdapter);
                // The notice also shows when the prospect filter removed every contact.
                if(finalContacts.size() == 0)
                    notFound.setVisibility(View.VISIBLE);
                else
                    notFound.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });
    }


    /**
     * Deletes the first device contact whose company name equals DataUtilities.deviceContactTag
     * and whose display name equals contactName. Returns -1 without contacts permission, 0 when
     * nothing matches, and otherwise the row count from ContentResolver.delete. Only the first
     * match is removed, so a duplicate name leaves the others. The query blocks, which is why
     * deleteContact runs it on new threads.
     */
    public int cherryPickContactDeviceDelete(Context context, String contactName){
        int i = -1;
        if(ModulesHelper.deviceContactPermitCheck(context)){
            Query q = Contacts.getQuery();
            q.whereEqualTo(Contact.Field.CompanyName, DataUtilities.deviceContactTag)
                    .whereEqualTo(Contact.Field.DisplayName, contactName);

            List<Contact> deviceContactList = q.find();

            if(!deviceContactList.isEmpty()){
                // The device contact is addressed by appending its id to
                // ContactsContract.Contacts.CONTENT_URI.
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(deviceContactList.get(0).getId()));
                i = context.getContentResolver().delete(uri, null, null);
            }else{
                i = 0;
            }
        }
        return i;
    }

    /**
     * Deletes a contact on the server, then from the device and from the list. position is the
     * index of the letter group holding the contact. When the server call fails or is refused, the
     * device copy is still deleted and, when it has a local row, the listed contact is passed to
     * updateStateContact, which marks it and takes it off the list.
     */
    public void deleteContact(final ContactoModel contacto, final int position){
        if(DataUtilities.timeForNewToken(getContext())){
            ConnectionManager loginService = RetrofitGenerator.createService(ConnectionManager.class);
            Call<LoginResponse> loginCall = loginService.crmRefrash("refresh_token", 
                    SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));

            loginCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The delete call reads the access token after setLoginData has stored the
                    // refreshed one.
                    if(response.code() == 200){
                        LoginResponse refreshedLoginbody = response.body();
                        
                        SharedPreferencesUtilities.setLoginData(getContext(), refreshedLoginbody);
                        
                        ModulesHelper.updateDialogCreator(getContext());
                        
                        ConnectionManager contactoService = RetrofitGenerator.createService(ConnectionManager.class);
                        Call<BasicResponse> contactoDeleteCall = contactoService.deleteContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), contacto.getContactoID(), contacto
                                .getProspectoID());

                        contactoDeleteCall.enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                // The server delete only counts as done when it returns 200 and a
                                // body.
                                if(response.code() == 200 && response.body() != null){
                                    //Borrado
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The device copy is found by "Nombre Apellidos",
                                            // which must match the display name given to the
                                            // contact on the device.
                                            cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                                        }
                                    }).start();
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //Borramos contacto
                                            contactosAdapter.contactoModelList.get(position).remove(contacto);
                                            if(contactosAdapter.contactoModelList.get(position).isEmpty()){
                                                contactosAdapter.contactoModelList.remove(contactosAdapter.contactoModelList.get(position));
                                                contactosAdapter.notifyItemRemoved(position);
                                            }else{
                                                contactosAdapter.notifyItemChanged(position);
                                            }
                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactDeletedSuccess), R.color.crmSoftBlue);
                                        }
                                    });
                                }else{
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                                            DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                                            ContactoModel contactoDeleteModel = null;
                                            // The generic contact id doesn't identify one row, so
                                            // it is looked up together with the prospect id; every
                                            // other contact is found by its own id. The list is
                                            // only changed, through updateStateContact, when a
                                            // local row exists.
                                            if(!contacto.getContactoID().equals(ModulesHelper.genericContactId)){
                                                contactoDeleteModel = database.contactoModelDAO().getContactByContactID(contacto.getContactoID(), executiveCompany);
                                            }else{
                                                contactoDeleteModel = database.contactoModelDAO().getFisicContactByContactID(ModulesHelper
                                                        .genericContactId, contacto.getProspectoID(), executiveCompany);
                                            }
                                            if(contactoDeleteModel != null){
                                                updateStateContact(3, contacto, position);
                                            }
                                        }
                                    }).start();
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactEliminationError), R.color.redE);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                                        DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                                        ContactoModel contactoDeleteModel = null;
                                        if(!contacto.getContactoID().equals(ModulesHelper.genericContactId)){
                                            contactoDeleteModel = database.contactoModelDAO().getContactByContactID(contacto.getContactoID(), executiveCompany);
                                        }else{
                                            contactoDeleteModel = database.contactoModelDAO().getFisicContactByContactID(ModulesHelper
                                                    .genericContactId, contacto.getProspectoID(), executiveCompany);
                                        }
                                        if(contactoDeleteModel != null){
                                            updateStateContact(3, contacto, position);
                                        }
                                    }
                                }).start();
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactEliminationError), R.color.redE);
                                    }
                                });
                            }
                        });
                    }else{
                        // A refused refresh logs the user out, as in getContactsMK2.
                        if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                    Intent jojo = new Intent(getActivity(), Login.class);
                                    startActivity(jojo);
                                    if(getActivity() != null) {
                                        getActivity().finishAffinity();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // With the refresh unreachable, neither the server nor the device is touched
                    // and the list stays as it was.
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                        }
                    });
                }
            });
        }else{
            // The token is still valid, so the delete goes straight to the server with the same
            // success and fallback handling as the refresh branch above.
            ConnectionManager contactoService = RetrofitGenerator.createService(ConnectionManager.class);
            Call<BasicResponse> contactoDeleteCall = contactoService.deleteContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), contacto.getContactoID(), contacto
                    .getProspectoID());

            contactoDeleteCall.enqueue(new Callback<BasicResponse>() {
                @Override
                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                    if(response.code() == 200 && response.body() != null){
                        //Borrado
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                            }
                        }).start();
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                //Borramos contacto
                        contactosAdapter.contactoModelList.get(position).remove(contacto);
                        if(contactosAdapter.contactoModelList.get(position).isEmpty()){
                            contactosAdapter.contactoModelList.remove(contactosAdapter.contactoModelList.get(position));
                            contactosAdapter.notifyItemRemoved(position);
                        }else{
                            contactosAdapter.notifyItemChanged(position);
                        }
                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactEliminationSuccess), R.color.crmSoftBlue);
                            }
                        });
                    }else{
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                                DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                                ContactoModel contactoDeleteModel = null;
                                if(!contacto.getContactoID().equals(ModulesHelper.genericContactId)){
                                    contactoDeleteModel = database.contactoModelDAO().getContactByContactID(contacto.getContactoID(), executiveCompany);
                                }else{
                                    contactoDeleteModel = database.contactoModelDAO().getFisicContactByContactID(ModulesHelper
                                            .genericContactId, contacto.getProspectoID(), executiveCompany);
                                }
                                if(contactoDeleteModel != null){
                                    updateStateContact(3, contacto, position);
                                }
                            }
                        }).start();
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactEliminationError), R.color.redE);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<BasicResponse> call, Throwable t) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            cherryPickContactDeviceDelete(getContext(), contacto.getNombre() + " " + contacto.getApellidos());
                            DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                            ContactoModel contactoDeleteModel = null;
                            if(!contacto.getContactoID().equals(ModulesHelper.genericContactId)){
                                contactoDeleteModel = database.contactoModelDAO().getContactByContactID(contacto.getContactoID(), executiveCompany);
                            }else{
                                contactoDeleteModel = database.contactoModelDAO().getFisicContactByContactID(ModulesHelper
                                        .genericContactId, contacto.getProspectoID(), executiveCompany);
                            }
                            if(contactoDeleteModel != null){
                                updateStateContact(3, contacto, position);
                            }
                        }
                    }).start();
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.contactEliminationError), R.color.redE);
                        }
                    });
                }
            });
        }
    }


    /**
     * Writes the contact to the database with sync state 3 on a new thread, and separately posts
     * its removal from the adapter group at position. The two run independently, so the list
     * changes without waiting for the database write. It may be called from worker threads, since
     * all view work is posted.
     */
    public void updateStateContact(int syncState, final ContactoModel contactoModel, final int position){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                contactoModel.setSyncState(3);
                database.contactoModelDAO().updateContact(contactoModel);
            }
        }).start();
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                // Same group edit as in deleteContact: drop the contact, then remove the group row
                // if it is empty or redraw it if not.
                contactosAdapter.contactoModelList.get(position).remove(contactoModel);
                if(contactosAdapter.contactoModelList.get(position).isEmpty()){
                    contactosAdapter.contactoModelList.remove(contactosAdapter.contactoModelList.get(position));
                    contactosAdapter.notifyItemRemoved(position);
                }else{
                    contactosAdapter.notifyItemChanged(position);
                }
                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.offlineDeleteContact), R.color.crmSoftBlue);
            }
        });
    }

    /**
     * Queries the local database on a new thread for contacts matching the trimmed text within
     * executiveCompany, so params must not be null. Results are sorted by lowercased first name
     * and cut into runs that share a first character. Ana, Bruno and alba give [[Ana, alba],
     * [Bruno]].
     */
    public void dbContactsFilter(String params){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager database = DatabaseManager.getAppDatabase(getContext());
                List<ContactoModel> contactoModelList = database.contactoModelDAO().getContactsByLikeness(params.trim(), executiveCompany);
                List<List<ContactoModel>> finalContactList = new ArrayList<>();
                if(contactoModelList != null && contactoModelList.size() > 0) {
                    Collections.sort(contactoModelList, new Comparator<ContactoModel>() {
                        @Override
                        public int compare(ContactoModel o1, ContactoModel o2) {
                            // The comparison is case-insensitive, so names differing only in case
                            // end up next to each other and in the same group.
                            return o1.getNombre().toLowerCase().compareTo(o2.getNombre().toLowerCase());
                        }
                    });
                    List<ContactoModel> contactoModels = new ArrayList<>();
                    // comparator holds the current group's first character; until the first
                    // contact sets it, that contact opens the first group.
                    String comparator = "";
                    for (ContactoModel contacto : contactoModelList) {
                        if (comparator.equals("")) {
                            // substring(0, 1) requires each name to have at least one character.
                            comparator = contacto.getNombre().toLowerCase().substring(0, 1);
                            contactoModels.add(contacto);
                        } else {
                            if (contacto.getNombre().toLowerCase().substring(0, 1).equals(comparator)) {
                                contactoModels.add(contacto);
                            } else {
                                // A new first character closes the current group and starts the
                                // next one with this contact.
                                comparator = contacto.getNombre().toLowerCase().substring(0, 1);
                                if (contactoModels.size() > 0) {
                                    finalContactList.add(contactoModels);
                                }
                                contactoModels = new ArrayList<>();
                                contactoModels.add(contacto);
                            }
                        }
                    }
                    // The last group is only stored here, after the loop ends.
                    if (contactoModels.size() > 0) {
                        finalContactList.add(contactoModels);
                    }
                    sycnUiUpdater(finalContactList);
                }else{
                    // An empty result shows the notice and still goes through sycnUiUpdater with
                    // no groups, which replaces the loading adapter and turns pull-to-refresh back
                    // on.
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            notFound.setVisibility(View.VISIBLE);
                        }
                    });
                    sycnUiUpdater(finalContactList);
                }
            }
        }).start();
    }

}
