/*
 * Lists executives in a screen fragment, either those tied to the prospect passed in the arguments
 * or, when none is given, the general listing, with paged loading, a debounced search box,
 * pull-to-refresh and removal of an executive from a prospect. Every load runs through
 * getExecutives, which cancels the previous request, refreshes the login token first when it is
 * due, and then asks for page currentPage filtered by the trimmed search text. Page 1 replaces
 * executivesList and installs a new adapter, while later pages are appended and inserted into the
 * existing adapter. Each entry point that starts a new search sets currentPage to 1 and disables
 * the swipe refresh, and the response handlers turn the swipe refresh back on. deleteExecutive
 * sends a removal request and reloads the list through the fragment tagged "executive", and
 * onDetach asks the host activity to reload its prospect data.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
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
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.AddExecutivesRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModelContainerModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.ExecutivesAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the list views and the request state, which are shared by its view listeners,
 * its network callbacks and the adapter it passes itself to.
 */
public class Executives extends Fragment {

    RecyclerView executiveRecycler;
    Toolbar executiveToolbar;
    ExecutivesAdapter executivesAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout notFound;
    FloatingActionButton fab;
    /**
     * Last list request made, kept so that the next getExecutives can cancel it before issuing a
     * new one.
     */
    private Call<List<UserRedoxModelContainerModel>> currentCall;
    CardView searchBox;
    /**
     * Public so that other code can read the current search text, which every request sends as its
     * filter.
     */
    public EditText searchEdit;

    /**
     * Handler on the main looper; the debounce Timer runs on its own thread, so all view changes
     * from it and from the network callbacks are posted here.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Stays null when no "prospect" argument arrives, which selects the general toolbar title,
     * hides the add button and sends an empty prospect ID.
     */
    private ProspectModel prospectModel;
    /**
     * Rows currently loaded; page 1 replaces it with the response body, later pages append to it,
     * and a copy is handed to AssignExecutives.
     */
    List<UserRedoxModelContainerModel> executivesList = new ArrayList<>();
    /**
     * The value "appointmentCreation" hides the add button and, together with the "c01"
     * permission, drops the prospect filter from requests.
     */
    public String origin = "";
    /**
     * Page number sent with each list request; when it is 1 the response replaces the list instead
     * of extending it, so every new search or refresh resets it first.
     */
    public int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached because the fragment manager adds the returned root to
        // the container itself.
        final View rootView = inflater.inflate(R.layout.fragment_executives, container, false);
        rootView.getBackground().setLevel(7500);
        executiveToolbar = rootView.findViewById(R.id.executiveToolbar);
        executiveRecycler = rootView.findViewById(R.id.executiveRecycler);
        swipeRefreshLayout = rootView.findViewById(R.id.executiveSwiperefresh);
        notFound = rootView.findViewById(R.id.executiveNoResult);
        fab = rootView.findViewById(R.id.executivesFab);
        executiveRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchBox = rootView.findViewById(R.id.executiveSearchBox);
        searchEdit = rootView.findViewById(R.id.executiveSearchEdit);

        // Hides the search card while the list is being dragged or flung and brings it back once
        // scrolling stops, also closing the keyboard when scrolling starts.
        executiveRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, a drag fades the card out over 400 ms and sets it GONE, the
                // following fling (SETTLING) finds it already gone and only closes the keyboard,
                // and IDLE fades it back in over 700 ms.
                switch(newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        UiUtilities.closeSoftInputFromFragment(getContext(),rootView);
                        // The visibility test keeps repeated state changes from restarting the
                        // same fade.
                        if(searchBox.getVisibility() == View.VISIBLE) {
                            AlphaAnimation animation = new AlphaAnimation((float) 1.0, (float) 0.0);
                            animation.setDuration(400L);
                            searchBox.setAnimation(animation);
                            searchBox.setVisibility(View.GONE);

                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(searchBox.getVisibility() == View.GONE) {
                            AlphaAnimation animation = new AlphaAnimation((float) 0.0, (float) 1.0);
                            animation.setDuration(700L);
                            searchBox.setAnimation(animation);
                            searchBox.setVisibility(View.VISIBLE);

                        }

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        UiUtilities.closeSoftInputFromFragment(getContext(),rootView);
                        if(searchBox.getVisibility() == View.VISIBLE) {
                            AlphaAnimation animation = new AlphaAnimation((float) 1.0, (float) 0.0);
                            animation.setDuration(400L);
                            searchBox.setAnimation(animation);
                            searchBox.setVisibility(View.GONE);
                        }

                        break;

                }
            }
        });

        // Debounces typing: each change with non-empty text cancels the pending task and schedules
        // a new one 200 ms later, so typing "ana" quickly schedules three tasks, cancels two, and
        // sends a single request.
        TextWatcher searchWatcher = new TextWatcher() {

            // A cancelled Timer cannot schedule further tasks, which is why a fresh Timer is
            // created after every cancel.
            private Timer timer = new Timer();
            private final long DELAY = 200; // Milliseconds

            @Override
            public void afterTextChanged(final Editable s) {
                // Text that is blank after trimming shows only the search icon and schedules no
                // request, so emptying the box from the keyboard leaves the last results in place.
                if(searchEdit.getText().toString().trim().isEmpty()){
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, 0, 0);
                } else {
                    // The clear icon goes in the right-hand slot, index 2 of getCompoundDrawables,
                    // which the touch listener checks to detect taps on it.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16, 0, R.drawable.ic_clear_edit, 0);
                    timer.cancel();
                    timer = new Timer();

                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The TimerTask runs on the Timer's background thread, so the
                                    // reload is posted to the main thread, where the views can be
                                    // changed.
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Resets to the first page so the search results
                                            // replace the list, and keeps pull-to-refresh off
                                            // until a response turns it back on.
                                            currentPage = 1;
                                            swipeRefreshLayout.setEnabled(false);
                                            getExecutives();
                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        searchEdit.addTextChangedListener(searchWatcher);
        // On finger lift, a touch that lands within the clear icon's width from the right edge
        // counts as a tap on it; with a 600 px field and a 48 px icon, any x of 552 or more clears
        // the text.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if(searchEdit.getCompoundDrawables()[2] != null) {
                        // This check only runs when the clear icon is present, which the watcher
                        // guarantees only while the text is non-blank.
                        if (motionEvent.getX() >= searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width()) {
                            // Setting empty text runs the watcher, which removes the clear icon
                            // without scheduling a request, so the reload below is the only one
                            // sent.
                            searchEdit.setText("");
                            currentPage = 1;
                            swipeRefreshLayout.setEnabled(false);
                            getExecutives();
                            // Returning true consumes the tap so the field does not also move the
                            // cursor, while any other touch returns false and keeps its default
                            // handling.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Any editor action, such as the keyboard's search key, loads page 1 immediately, without
        // waiting for the debounce, and then closes the keyboard.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                swipeRefreshLayout.setEnabled(false);
                currentPage = 1;
                getExecutives();
                UiUtilities.closeSoftInputFromFragment(getContext(),getView());
                return true;
            }
        });
        // Tapping anywhere on the search card focuses the field and asks for the soft keyboard,
        // which is skipped when the fragment has no activity.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.requestFocus();

                if(getActivity() != null){
                    InputMethodManager inputMethodManager=
                            (InputMethodManager)getActivity().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchEdit,InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Reads the optional "prospect" parcelable and "origin" string; when either is missing,
        // the field keeps its default of null or "".
        if(getArguments() != null){
            if(getArguments().getParcelable("prospect") != null){
                prospectModel = getArguments().getParcelable("prospect");
            }

            if(getArguments().getString("origin") != null){
                origin = getArguments().getString("origin");
            }
        }
        // The first adapter only supplies its loadingList; the second shows that list with the
        // true flag until the first page of results replaces it.
        executivesAdapter = new ExecutivesAdapter();
        executivesAdapter = new ExecutivesAdapter(executivesAdapter.loadingList,getContext(),true,getActivity(),this);
        executiveRecycler.setAdapter(executivesAdapter);
        // Pull-to-refresh stays off while the initial request is in flight.
        swipeRefreshLayout.setEnabled(false);
        getExecutives();

        // When a prospect is given, the screen shows its assigned executives and the button opens
        // the assignment screen; otherwise it shows the general listing with no button.
        if(prospectModel != null){
            executiveToolbar.setTitle(R.string.assignatedExecutives);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab.setClickable(false);
                    Fragment executiveAddFrag = new AssignExecutives();
                    Bundle b = new Bundle();
                    // Passes a copy of the loaded executives, so that changes made later to
                    // executivesList do not affect the bundle, along with the prospect.
                    b.putParcelableArrayList("executives",new ArrayList<>(executivesList));
                    b.putParcelable("prospect",prospectModel);
                    executiveAddFrag.setArguments(b);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The new fragment is added on top in executiveContainer rather than replacing
                    // this one, and the back stack entry lets Back return here.
                    transaction.add(R.id.executiveContainer,executiveAddFrag,"executiveAdd");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack("executiveAdd");
                    transaction.commit();
                    fab.setClickable(true);
                }
            });

            // Appointment creation uses this screen only to pick from the list, so the add button
            // is hidden even when a prospect is present.
            if(origin != null && origin.equals("appointmentCreation")) {
                fab.hide();
            }
            else{
                fab.show();
            }
        }
        else{
            executiveToolbar.setTitle(R.string.executivesLabel);
            fab.hide();
        }
        executiveToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));
        // A pull-to-refresh goes back to the loading placeholders and reloads from page 1 with the
        // current search text.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executivesAdapter = new ExecutivesAdapter();
                executivesAdapter = new ExecutivesAdapter(executivesAdapter.loadingList,getContext(),true,getActivity(),Executives.this);
                executiveRecycler.setAdapter(executivesAdapter);
                swipeRefreshLayout.setEnabled(false);
                currentPage = 1;
                getExecutives();
            }
        });
        return rootView;
    }


    /**
     * Loads page currentPage for the current prospect and search text; if the token needs
     * renewing, the refresh call finishes first and the list request is built inside its callback
     * with the new access token. Both branches handle the response the same way.
     */
    public void getExecutives(){
        notFound.setVisibility(View.GONE);

        // Cancelling an in-flight call makes Retrofit invoke its onFailure, which runs
        // restoreExecutivesList, so a superseded request cannot append its page to the new
        // results.
        if(currentCall !=null){
            currentCall.cancel();
        }
        final ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
        // A due token is refreshed with the stored user name and refresh token; the new login data
        // is saved before any list request reads the access token.
        if(DataUtilities.timeForNewToken(getContext())) {
            Call<LoginResponse> call = connectionManager.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only a 200 response continues to the list request; any other code logs the
                    // user out.
                    if(response.code() == 200){
                        LoginResponse result = response.body();
                        SharedPreferencesUtilities.setLoginData(getContext(),result);
                        ModulesHelper.updateDialogCreator(getContext());
                        // With the "c01" permission and an appointment-creation origin, the
                        // prospect ID is sent as "" so the listing is not limited to this
                        // prospect. The arguments are the authorization header, prospect ID,
                        // search text and page.
                        if(SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("c01") && origin != null && origin.equals("appointmentCreation")) {
                            if(searchEdit.getText().toString().trim().isEmpty()) {
                                currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), "", "",currentPage);
                            }
                            else{
                                currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), "", searchEdit.getText().toString().trim(),currentPage);
                            }
                        }
                        else {
                            if(searchEdit.getText().toString().trim().isEmpty()) {
                                currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), prospectModel != null ? prospectModel.getProspectoID() : "","",currentPage);
                            }
                            else{
                                currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), prospectModel != null ? prospectModel.getProspectoID() : "",searchEdit.getText().toString().trim(),currentPage);
                            }
                        }
                        currentCall.enqueue(new Callback<List<UserRedoxModelContainerModel>>() {
                            @Override
                            public void onResponse(Call<List<UserRedoxModelContainerModel>> call, final Response<List<UserRedoxModelContainerModel>> response) {
                                // A 200 response with a null body falls through to the else
                                // branch, which only turns the swipe refresh back on and leaves
                                // the list unchanged.
                                if(response.code() == 200 && response.body() != null){
                                    // The row count is read before merging and becomes the insert
                                    // position, so with 20 rows shown and 20 new ones the adapter
                                    // is told to insert 20 rows at position 20.
                                    final int lastPlace = executivesAdapter.executiveList.size();
                                    // Page 1 replaces the list with the response body; later pages
                                    // are appended to the existing list.
                                    if(currentPage == 1){
                                        executivesList.clear();
                                        executivesList = response.body();
                                    }
                                    else{
                                        executivesList.addAll(response.body());
                                    }
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A response that arrives after the fragment has left
                                            // its activity is dropped before any view is touched.
                                            if (getActivity() == null) return;
                                            if(currentPage == 1){
                                                executivesAdapter = new ExecutivesAdapter(executivesList,getContext(),false,getActivity(),Executives.this);
                                                executiveRecycler.setAdapter(executivesAdapter);
                                            }
                                            else{
                                                executivesAdapter.updateList(lastPlace,response.body().size());
                                            }
                                            swipeRefreshLayout.setEnabled(true);
                                            swipeRefreshLayout.setRefreshing(false);
                                            // The empty-state view appears only when the merged
                                            // list has no rows, so an empty later page keeps the
                                            // rows already shown.
                                            if (executivesList != null && executivesList.size() > 0) {
                                                notFound.setVisibility(View.GONE);
                                            } else {
                                                notFound.setVisibility(View.VISIBLE);
                                            }

                                            // An empty page, whether the first or a later one,
                                            // also shows a "no more results" snackbar.
                                            if(response.body().size() == 0){
                                                ModulesHelper.snacktoast(getContext(),executiveRecycler,getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);
                                            }

                                            executivesAdapter.healLastItem();
                                        }
                                    });
                                }
                                else{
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
                            public void onFailure(Call<List<UserRedoxModelContainerModel>> call, Throwable t) {
                                // A failed or cancelled list request re-shows whatever
                                // executivesList holds and stops the refresh spinner.
                                restoreExecutivesList();
                            }
                        });
                    }
                    else {
                        // A rejected refresh clears the stored preferences and, if that succeeds,
                        // shows a message, opens Login and finishes every activity in the task, so
                        // the user cannot navigate back into this screen.
                        if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser), R.color.redE);
                                    Intent loginIntent = new Intent(getActivity(), Login.class);
                                    startActivity(loginIntent);
                                    if(getActivity()!= null) {
                                        getActivity().finishAffinity();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // If the refresh call itself fails, the list request is never sent, and the
                    // screen is restored from what is already loaded.
                    restoreExecutivesList();
                }
            });
        }
        else{
            // The token is still valid, so the request is built the same way as after a refresh,
            // using the stored access token.
            if(SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("c01") && origin != null && origin.equals("appointmentCreation")) {
                if(searchEdit.getText().toString().trim().isEmpty()) {
                    currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), "", "",currentPage);
                }
                else{
                    currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), "", searchEdit.getText().toString().trim(),currentPage);
                }
            }
            else{
                if(searchEdit.getText().toString().trim().isEmpty()) {
                    currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),  prospectModel != null ? prospectModel.getProspectoID() : "","",currentPage);
                }
                else{
                    currentCall = connectionManager.getExecutivesByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), prospectModel != null ? prospectModel.getProspectoID() : "",searchEdit.getText().toString().trim(),currentPage);
                }
            }
            currentCall.enqueue(new Callback<List<UserRedoxModelContainerModel>>() {
                @Override
                public void onResponse(Call<List<UserRedoxModelContainerModel>> call, final Response<List<UserRedoxModelContainerModel>> response) {
                    if(response.code() == 200 && response.body() != null){
                        // Same merge and display steps as in the refresh branch: page 1 installs a
                        // new adapter, and later pages insert from the previous row count.
                        final int lastPlace = executivesAdapter.executiveList.size();
                        if(currentPage == 1){
                            executivesList.clear();
                            executivesList = response.body();
                        }
                        else{
                            executivesList.addAll(response.body());
                        }
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                if(currentPage == 1){
                                    executivesAdapter = new ExecutivesAdapter(executivesList,getContext(),false,getActivity(),Executives.this);
                                    executiveRecycler.setAdapter(executivesAdapter);
                                }
                                else{
                                    executivesAdapter.updateList(lastPlace,response.body().size());
                                }
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                if(executivesList != null && executivesList.size()>0) {
                                    notFound.setVisibility(View.GONE);
                                } else {
                                    notFound.setVisibility(View.VISIBLE);
                                }
                                if(response.body().size() == 0){
                                    ModulesHelper.snacktoast(getContext(),executiveRecycler,getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);
                                }
                                executivesAdapter.healLastItem();
                            }
                        });
                    }
                    else{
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
                public void onFailure(Call<List<UserRedoxModelContainerModel>> call, Throwable t) {
                    restoreExecutivesList();
                }
            });
        }
    }
    /**
     * Removes an executive from a prospect by sending a single-entry request to the addExecutive
     * endpoint with principal and update mode both false. A 200 response reloads the list, other
     * codes show the server's message, and without a network connection only a snackbar is shown.
     */
    public void deleteExecutive(int executiveID, String prospectoID) {
        if (NetworkUtilities.isInternetAvaliable(getContext())) {
            AddExecutivesRequest executivesRequestDelete = new AddExecutivesRequest();
            executivesRequestDelete.setPrincipal(false);
            executivesRequestDelete.setUpdateMode(false);
            executivesRequestDelete.setProspectoID(prospectoID);
            executivesRequestDelete.setUsuarioID(executiveID);
            // The endpoint takes a list, so the single entry is wrapped in one.
            final List<AddExecutivesRequest> executivesRequestDeleteArray = new ArrayList<>();
            executivesRequestDeleteArray.add(executivesRequestDelete);

            // As in getExecutives, a due token is refreshed first and the request is sent only
            // from inside the refresh callback.
            if (DataUtilities.timeForNewToken(getContext())) {
                ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                Call<LoginResponse> call = connectionManager.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if(response.code() == 200) {
                            LoginResponse result = response.body();
                            SharedPreferencesUtilities.setLoginData(getContext(),result);
                            ModulesHelper.updateDialogCreator(getContext());

                            // The request is built after setLoginData so that the header carries
                            // the newly stored access token.
                            ConnectionManager connectionManagerAfterRefresh = RetrofitGenerator.createService(ConnectionManager.class);
                            Call<BasicResponse> callAfterRefresh = connectionManagerAfterRefresh.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), executivesRequestDeleteArray);
                            callAfterRefresh.enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, final Response<BasicResponse> response) {
                                    if (response.code() == 200) {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The reload runs on the fragment registered under
                                                // the tag "executive" and keeps that fragment's
                                                // current page and search text.
                                                if (getFragmentManager() != null) {
                                                    ((Executives) getFragmentManager().findFragmentByTag("executive")).getExecutives();
                                                }
                                            }
                                        });
                                    } else {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The error body is parsed as JSON and its "Message"
                                                    // field is shown; any exception along the way, such
                                                    // as a missing body, non-JSON text or a missing key,
                                                    // falls back to the unreachable-server message.
                                                    JSONObject entero = new JSONObject(response.errorBody().string());
                                                    ModulesHelper.snacktoast(getContext(), executiveRecycler, entero.getString("Message"), R.color.redE);
                                                } catch (Exception e) {
                                                    ModulesHelper.snacktoast(getContext(), executiveRecycler, getResources().getString(R.string.unreacheableServer), R.color.redE);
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
                                        }
                                    });
                                }
                            });
                        }
                        else {
                            // Same logout path as in getExecutives when the refresh is rejected.
                            if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser), R.color.redE);
                                        Intent loginIntent = new Intent(getActivity(), Login.class);
                                        startActivity(loginIntent);
                                        if(getActivity()!= null) {
                                            getActivity().finishAffinity();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                    }
                });
            } else {
                // With a valid token, the removal request is sent directly and its response is
                // handled as in the refresh branch.
                ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                Call<BasicResponse> call = connectionManager.addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), executivesRequestDeleteArray);
                call.enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, final Response<BasicResponse> response) {
                        if (response.code() == 200) {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getFragmentManager() != null) {
                                        ((Executives) getFragmentManager().findFragmentByTag("executive")).getExecutives();
                                    }
                                }
                            });
                        } else {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject entero = new JSONObject(response.errorBody().string());
                                        ModulesHelper.snacktoast(getContext(),executiveRecycler,entero.getString("Message"), R.color.redE);
                                    }
                                    catch (Exception e){
                                        ModulesHelper.snacktoast(getContext(),executiveRecycler,getResources().getString(R.string.unreacheableServer), R.color.redE);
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
                            }
                        });
                    }
                });

            }
        } else {
            // Without a network connection, no request is built and the user is told a connection
            // is needed.
            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.internetNeeded), R.color.redE);
        }


    }

    /**
     * When this screen goes away, the host is asked to reload its prospect data so that it
     * reflects any changes made here; a host that is not a ProspectDetailAlter makes the cast
     * throw, and the exception is logged instead of crashing.
     */
    @Override
    public void onDetach() {
        try{
            if(getActivity() != null) {
                ((ProspectDetailAlter) getActivity()).getProspectAlterDataMk2();
            }
        }
        catch (Exception e){
            Log.e("error", e.toString());

        }
        // The superclass call comes last so that the activity is still reachable when the reload
        // is requested.
        super.onDetach();
    }

    // Replaces the placeholder adapter with one over the executives loaded so far, in
    // non-loading mode, re-enables pull-to-refresh and shows not-found when there are none.
    private void restoreExecutivesList(){
        // The adapter is rebuilt only when the current one has a non-null list; otherwise the
        // existing adapter is reattached as it is.
        if(executivesAdapter.executiveList != null) {
            executivesAdapter = new ExecutivesAdapter(executivesList, getContext(), false, getActivity(), Executives.this);
        }
        // Posted because this runs from network failure callbacks, while the swipe refresh,
        // recycler and empty-state view must be changed on the main thread.
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                executiveRecycler.setAdapter(executivesAdapter);
                if (executivesList != null && executivesList.size() > 0) {
                    notFound.setVisibility(View.GONE);
                } else {
                    notFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
