/*
 * Shows a searchable list of prospects fetched from a remote service, and lets the user delete one
 * after a confirmation dialog. onCreateView wires the search field, pull-to-refresh, scroll and
 * add listeners, and the search, refresh and initial load all end in getProspects. That method
 * cancels any earlier request, and its callbacks later swap in a ClientsAdapter built from the
 * response. State shared across the callbacks is the in-flight call in currentCall, the loaded
 * rows in prospectModelList, the current adapter and currentPage, with view updates posted to the
 * main thread through UiUpdater. deleteProspect receives a list position from its caller,
 * refreshes the token first when DataUtilities says it is due, and removes the row only after the
 * server answers 200.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.lanvivan.crm_android.Modules.TabHub.Adapters.ClientsAdapter;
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

public class Clientes extends Fragment {

    /**
     * Holds the rows last loaded. A page-1 response replaces the reference with the response body,
     * later pages append to it, and its size drives the not-found view.
     */
    List<ProspectModel> prospectModelList = new ArrayList<>();
    /**
     * Replaced rather than updated on most reloads; each replacement must also be set on
     * prospectosRecycler, or the screen keeps showing the old adapter.
     */
    ClientsAdapter prospectAdapter;

    //UI
    RecyclerView prospectosRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout generalBackground;

    CardView searchBox;
    public EditText searchEdit;
    ImageView addProspect;
    Toolbar prospectToolbar;
    private FloatingActionButton fab;
    RelativeLayout notFound;

    //Async
    private Call<List<ProspectModel>> currentCall;
    /**
     * Bound to the main looper so Timer threads and network callbacks can hand view work to the UI
     * thread; every view change after a request goes through a post on it.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Set back to 1 before every list request in this class, so the paging checks in getProspects
     * always take the page-1 replace path here.
     */
    public int currentPage = 1;
    public int cancelator = 0;

    /**
     * Stays empty unless the fragment arguments carry an "origin" string. It is passed to every
     * adapter, and the value "appointmentCreation" hides the floating button.
     */
    String origin = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prospectos, container, false);

        generalBackground = view.findViewById(R.id.generalBackground);
        view.getBackground().setLevel(8000);


        prospectosRecycler = view.findViewById(R.id.prospectRecycler);
        prospectosRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        searchBox = view.findViewById(R.id.searchbox);
        searchEdit = view.findViewById(R.id.searchedit);
        addProspect = view.findViewById(R.id.addProspect);
        prospectToolbar = view.findViewById(R.id.prospectToolbar);
        fab = view.findViewById(R.id.prospectFab);

        TextView notfoudText = view.findViewById(R.id.notFoundText);

        if (SharedPreferencesUtilities.getInstance().getSECTOR_EMPRESA(getContext()).equals(getString(R.string.General))){
            notfoudText.setText(R.string.globalNoResultLabel);
        }
        else{
            notfoudText.setText(R.string.globalNoResultLabel);
        }

        notFound = view.findViewById(R.id.notFoundProspect);


        // Assigning only when the argument is non-null keeps origin non-null, so the equals checks
        // below and the adapters never receive null.
        if (getArguments() != null && getArguments().getString("origin") != null){
            origin = getArguments().getString("origin");
        }

        prospectToolbar.setBackgroundColor(ResourcesCompat.getColor(
                getResources(), R.color.colorPrimary, null
        ));

        if (origin.equals("appointmentCreation")){
            fab.hide();
        }


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        fab.hide();


        // The toolbar title depends on whether the stored company sector equals the General string
        // resource; any other sector gets the alternate label.
        if (SharedPreferencesUtilities.getInstance().getSECTOR_EMPRESA(getContext()).equals(getString(R.string.General))){
            prospectToolbar.setTitle(R.string.tabClientsLabel);
        }
        else{
            prospectToolbar.setTitle(R.string.tabClientsLabelLily);
        }


        // Tapping anywhere on the card focuses the field and asks for the soft keyboard; the
        // activity check avoids a service lookup while the fragment is detached.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.requestFocus();

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });



        // Debounces search. Text of three or more characters triggers a request 700 ms after the
        // last edit, clearing the field reloads at once, and one or two characters only cancel
        // what was pending. For example, typing "a", "b", "c" quickly schedules one search for
        // "abc"; typing "d" within 700 ms cancels it and schedules "abcd" instead.
        TextWatcher searchWatcher = new TextWatcher() {

            private Timer timer = new Timer();
            private final long DELAY = 700; // Milliseconds

            {
                // Stops the timer when the fragment view leaves the window, so a scheduled search
                // cannot fire against views that are gone.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit cancels the pending search first, which is why text of one or two
                // characters ends with no request at all.
                timer.cancel();

                // Empty text cancels the running call, shows the loading adapter and fetches the
                // unfiltered list right away, with no delay. Because empty text can never also be
                // longer than two characters, at most one of the two branches runs per edit.
                if (searchEdit.getText().toString().trim().isEmpty()){

                    timer.cancel();

                    if (currentCall != null) {
                        currentCall.cancel();
                    }


                    if (notFound.getVisibility() == RelativeLayout.VISIBLE){
                        notFound.setVisibility(RelativeLayout.GONE);
                    }

                    if (prospectAdapter == null){
                        prospectAdapter = new ClientsAdapter();
                    }

                    // Only a non-loading adapter is replaced, so repeated edits while the
                    // placeholder is showing do not rebuild it each time.
                    if (!prospectAdapter.loading){
                        List<ProspectModel> oldList = prospectAdapter.loadingList;
                        prospectAdapter = new ClientsAdapter(oldList, getContext(), true, Clientes.this, origin);
                        prospectosRecycler.setAdapter(prospectAdapter);
                    }

                    // Pull-to-refresh stays off while the request runs; the callbacks in
                    // getProspects turn it back on.
                    swipeRefreshLayout.setEnabled(false);
                    // Removing the right drawable means the touch listener below finds no clear
                    // icon to hit on an empty field.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16,  0, 0,0);

                    currentPage = 1;


                    // Passes the trimmed, empty text, which getProspects turns into a request with
                    // no search filter.
                    getProspects(currentPage, 1, searchEdit.getText().toString().trim());

                    // Because the keyboard closes here, clearing the field with the icon also
                    // dismisses it.
                    UiUtilities.closeSoftInputFromFragment(getContext(), getView());

                }




                if (searchEdit.getText().toString().trim().length()>2){

                    timer.cancel();

                    //Anular las otras activos...
                    if (currentCall != null) {
                        // Cancelling immediately, before the delay, stops an older search from
                        // landing while the new text waits out its 700 ms.
                        currentCall.cancel();
                    }


                    if (notFound.getVisibility() == RelativeLayout.VISIBLE){
                        notFound.setVisibility(RelativeLayout.GONE);
                    }

                    if (prospectAdapter == null){
                        prospectAdapter = new ClientsAdapter();
                    }

                    // Same guard as in the empty branch: an adapter already in its loading state
                    // is kept.
                    if (!prospectAdapter.loading){
                        List<ProspectModel> oldList = prospectAdapter.loadingList;
                        prospectAdapter = new ClientsAdapter(oldList, getContext(), true, Clientes.this, origin);
                        prospectosRecycler.setAdapter(prospectAdapter);
                    }

                    swipeRefreshLayout.setEnabled(false);
                    // Adds the clear icon on the right; the touch listener measures against this
                    // drawable's width.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_16,  0, R.drawable.ic_clear_edit,0);

                    // A cancelled Timer cannot schedule again and throws IllegalStateException, so
                    // a new one is created for each debounced search.
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {


                                    // This runs on the Timer's background thread, so the request
                                    // itself is posted to the main thread through UiUpdater.
                                    currentPage = 1;

                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {


                                            // The text is read again at fire time, so the query is
                                            // whatever the field holds 700 ms after the last edit.
                                            getProspects(currentPage, 1, searchEdit.getText().toString().trim());
                                        }
                                    });

                                }
                            }, DELAY
                    );
                }


            }
        };


        searchEdit.addTextChangedListener(searchWatcher);

        // Treats a touch release inside the right-hand strip as a tap on the clear icon. Index 2
        // of getCompoundDrawables is the right drawable. With a 48-pixel icon on a 600-pixel
        // field, a release at x 552 or more clears the text, which runs the watcher's empty branch
        // and reloads the full list.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){

                    if (searchEdit.getCompoundDrawables()[2] != null) {
                        if (event.getX() >= (searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width())) {

                            searchEdit.setText("");
                            // Returning true consumes the release, so the field's default touch
                            // handling does not also run for it.
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        // The keyboard action searches at once for any text length, including the one or two
        // characters the watcher ignores, and skips the 700 ms delay.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (prospectAdapter == null){
                    prospectAdapter = new ClientsAdapter();
                }
                List<ProspectModel> oldList = prospectAdapter.loadingList;
                prospectAdapter = new ClientsAdapter(oldList, getContext(), true, Clientes.this, origin);
                prospectosRecycler.setAdapter(prospectAdapter);
                swipeRefreshLayout.setEnabled(false);


                currentPage = 1;

                getProspects(currentPage, 1, searchEdit.getText().toString().trim());

                UiUtilities.closeSoftInputFromFragment(getContext(), getView());

                return true;
            }
        });


        // A default adapter is built only to borrow its loadingList, then replaced by the loading
        // adapter that shows until the first response.
        prospectAdapter = new ClientsAdapter();
        prospectAdapter = new ClientsAdapter(prospectAdapter.loadingList, getContext(), true, Clientes.this, origin);
        prospectosRecycler.setAdapter(prospectAdapter);
        swipeRefreshLayout.setEnabled(false);


        currentPage = 1;

        // The first load uses whatever the field holds, normally nothing, so it fetches the
        // unfiltered list.
        getProspects(1, 1, searchEdit.getText().toString().trim());

        // A refresh disables both the swipe and the search field until a callback in getProspects
        // enables them again, so a refresh and a typed search are not started together.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reuses the current adapter's loadingList for the placeholder. prospectAdapter is
                // already set in onCreateView before this listener can fire.
                prospectAdapter = new ClientsAdapter(prospectAdapter.loadingList, getContext(), true, Clientes.this, origin);
                prospectosRecycler.setAdapter(prospectAdapter);
                swipeRefreshLayout.setEnabled(false);


                searchEdit.setEnabled(false);

                currentPage = 1;

                getProspects(currentPage, 1, searchEdit.getText().toString().trim());

            }
        });

        prospectosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Hides the search card while the list is dragged or settling, and fades it back
                // in once scrolling stops.
                switch(newState){


                    // The RecyclerView is not currently scrolling.
                    case 0:
                        // The visibility checks keep each fade from replaying when the same state
                        // is reported again.
                        if (searchBox.getVisibility() == CardView.GONE){
                            Animation fadeIn = new AlphaAnimation(0, 1);
                            fadeIn.setDuration(700);
                            searchBox.setAnimation(fadeIn);
                            searchBox.setVisibility(CardView.VISIBLE);
                        }
                        break;


                    // The RecyclerView is currently being dragged by outside input such as user touch input.
                    case 1:

                        // Closing the keyboard when a drag starts keeps it from covering the list
                        // while scrolling.
                        UiUtilities.closeSoftInputFromFragment(getContext(), view);

                        if (searchBox.getVisibility() == CardView.VISIBLE){
                            Animation fadeIn = new AlphaAnimation(1, 0);
                            fadeIn.setDuration(400);
                            searchBox.setAnimation(fadeIn);
                            searchBox.setVisibility(CardView.GONE);
                        }
                        break;

                    // The RecyclerView is currently animating to a final position while not under outside control.
                    case 2:


                        UiUtilities.closeSoftInputFromFragment(getContext(), view);
                        if (searchBox.getVisibility() == CardView.VISIBLE){
                            Animation fadeIn = new AlphaAnimation(1, 0);
                            fadeIn.setDuration(400);
                            searchBox.setAnimation(fadeIn);
                            searchBox.setVisibility(CardView.GONE);
                        }
                        break;

                 }
            }
        });


        addProspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is made unclickable only around the startActivity call and is enabled
                // again as soon as that call returns.
                addProspect.setClickable(false);

                Intent intent = new Intent(getActivity(), ProspectAddModifyTabHub.class);
                intent.putExtra("action", "newProspect");
                startActivity(intent);
                addProspect.setClickable(true);

            }
        });

        return view;
    }



    /**
     * Loads one page of prospects, filtered by textToSearch when it is not blank, and applies the
     * result to the list and the not-found view. Only one request stays live: the previous
     * currentCall is cancelled first, and that cancelled call's failure is filtered out below so
     * it shows no message. Every caller in this class passes page 1 and limit 1.
     */
    public void getProspects(int page, int limit, String textToSearch){
        notFound.setVisibility(RelativeLayout.GONE);

        if (currentCall != null){
            currentCall.cancel();
        }

        // Runs before the access token is read for the request header below.
        NetworkUtilities.getagoodtoken(getContext(),false);


        ConnectionManager newConnection = RetrofitGenerator.createService(ConnectionManager.class);


        // Blank text is sent as null rather than as an empty string; the last argument is 1 on
        // both paths.
        if (!textToSearch.trim().isEmpty()){
            currentCall = newConnection.getProspects("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                    page, limit, textToSearch, 1);
        }
        else{
            currentCall = newConnection.getProspects("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                    page, limit, null, 1);
        }

        currentCall.enqueue(new Callback<List<ProspectModel>>() {
            @Override
            public void onResponse(Call<List<ProspectModel>> call, Response<List<ProspectModel>> response) {

                // Only a 200 with a body counts as success; any other code, or a missing body,
                // falls to the error branch below.
                if (response.code() == 200 && response.body() != null){
                    // Captured before merging, this is the index where appended rows start. With
                    // 20 rows shown and a later page of 10, updateList receives 20 and 10.
                    int lastPlace = prospectAdapter.prospectModelList.size();

                    // The merge checks the field currentPage, while the adapter step below checks
                    // the page argument. Callers here set both to 1, so the list is replaced
                    // rather than extended.
                    if (currentPage == 1){
                        prospectModelList.clear();
                        prospectModelList = response.body();
                    }
                    else{
                        prospectModelList.addAll(response.body());
                    }

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {

                            // Page 1 gets a new non-loading adapter over the fresh list; other
                            // pages only notify the existing adapter of the appended range.
                            if (page==1){
                                prospectAdapter = new ClientsAdapter(
                                        prospectModelList, getContext(), false, Clientes.this, origin);
                                prospectosRecycler.setAdapter(prospectAdapter);
                            }
                            else{
                                prospectAdapter.updateList(lastPlace, response.body().size());
                            }

                            // getResources throws IllegalStateException once the fragment is
                            // detached before this post runs; the catch prints such errors instead
                            // of crashing.
                            try{
                                swipeRefreshLayout.setRefreshing(false);
                                swipeRefreshLayout.setEnabled(true);
                                searchEdit.setEnabled(true);


                                // The not-found view follows the whole list, while the snack below
                                // follows only this response. An empty later page therefore keeps
                                // the rows and shows the no-more-results message.
                                if (prospectModelList!= null && prospectModelList.size()==0){
                                    notFound.setVisibility(RelativeLayout.VISIBLE);
                                }
                                else{
                                    notFound.setVisibility(RelativeLayout.GONE);
                                }

                                // An empty body also shows this snack on page 1, where the
                                // not-found view is shown as well.
                                if (response.body().size() == 0){
                                    //No more results for now
                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                            getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);

                                }

                                prospectAdapter.healLastItem();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            }
                    });

                    }
                else{
                    // An adapter is created only if none exists, so setAdapter below has something
                    // to show; otherwise the current one, possibly the loading adapter, is reused
                    // as is.
                    if (prospectAdapter == null){
                        prospectAdapter = new ClientsAdapter();
                    }

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {


                            prospectosRecycler.setAdapter(prospectAdapter);
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(true);
                            searchEdit.setEnabled(true);


                            // Uses the list from the last successful load, so after an error the
                            // not-found view shows only if that list was empty.
                            if (prospectModelList!= null && prospectModelList.size()==0){
                                notFound.setVisibility(RelativeLayout.VISIBLE);
                            }
                            else{
                                notFound.setVisibility(RelativeLayout.GONE);
                            }

                            try{
                                UiUtilities.closeSoftInputFromFragment(getContext(), getView());

                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.clientsRecoverFail), R.color.redE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<List<ProspectModel>> call, Throwable t) {
               // Failures split three ways. A null throwable or a null message shows the failure
               // snack. The messages from a cancelled call or a closed socket are ignored.
               // Anything else restores the list and shows a retry snack.
               if (t != null){
                if (t.getMessage() != null){

                    // These messages arise when getProspects or the watcher cancels the previous
                    // call, which happens on every new search, so reporting them would show an
                    // error during normal typing.
                    if (t.getMessage().equals("Canceled") ||
                            t.getMessage().equals("Socket closed") ||
                            t.getMessage().equals("Socket is closed")){
                        //No mostrar mensaje; la llamada fue cancelada o se cerró el socket
                    }
                    else{
                        // The rebuild uses the fragment's own list with the non-loading flag, so
                        // the rows loaded before the failure are shown again instead of the
                        // placeholder.
                        if (prospectAdapter != null && prospectAdapter.prospectModelList != null){
                            prospectAdapter = new ClientsAdapter(
                                    prospectModelList, getContext(),
                                    false, Clientes.this, origin );
                        }

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                // Returns early if the fragment has been detached by the time the
                                // post runs, because the view and resource calls below need an
                                // attached fragment.
                                if (getActivity() == null) return;

                                UiUtilities.closeSoftInputFromFragment(getContext(), getView());

                                // Drops the last character of the trimmed search text: "abcd"
                                // becomes "abc" and the cursor moves to its end. Setting the text
                                // fires the watcher again, so a result still longer than two
                                // characters schedules a new search after 700 ms.
                                if (!searchEdit.getText().toString().trim().isEmpty()){
                                    try {
                                        searchEdit.setText(
                                                searchEdit.getText().toString().trim().
                                                        substring(0, searchEdit.getText().toString().trim().length() - 1));

                                        searchEdit.setSelection(searchEdit.getText().length());
                                    }
                                    catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }

                                ModulesHelper.snacktoast(
                                        getContext(), getView(),
                                        getResources().getString(R.string.clientsRecoverRetry),
                                        R.color.crmBlue);

                                // Setting the adapter and enabling swipe and search again undo the
                                // loading state that the caller set up.
                                prospectosRecycler.setAdapter(prospectAdapter);
                                swipeRefreshLayout.setRefreshing(false);
                                swipeRefreshLayout.setEnabled(true);
                                searchEdit.setEnabled(true);

                                if (prospectModelList!= null && prospectModelList.size()==0){
                                    notFound.setVisibility(RelativeLayout.VISIBLE);
                                }
                                else{
                                    notFound.setVisibility(RelativeLayout.GONE);
                                }
                            }
                        });
                    }
                }
                else{
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            ModulesHelper.snacktoast(getContext(), getView(),
                                    getResources().getString(R.string.clientsRecoverFail), R.color.redE);
                        }
                    });
                }
               }
               else{
                   //catch todo nullo
                   UiUpdater.post(new Runnable() {
                       @Override
                       public void run() {
                           // Same detach guard as above, since the snack needs the context, view
                           // and resources.
                           if (getActivity() == null) return;
                           ModulesHelper.snacktoast(getContext(), getView(),
                                   getResources().getString(R.string.clientsRecoverFail), R.color.redE);
                       }
                   });
               }
            }
        });
    }

    /**
     * Asks for confirmation, deletes the prospect with the given ID, then removes the row at
     * position from the shown adapter. The dialog opens only if the stored permission list
     * contains "p04" or "p05"; otherwise a snack says deleting is not allowed. cotizationsCount
     * picks the warning: below 1 uses the plain disclaimer, 1 or more the one about quotations,
     * each in a General or alternate sector version.
     */
    public void deleteProspect(final String prospectID, int cotizationsCount, final int position){
        if (SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()) != null &&
                (SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p04") ||
                        SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p05"))){

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_two_button);

        final Button dismiss = dialog.findViewById(R.id.dialogAccept);
        final Button cancel = dialog.findViewById(R.id.dialogCancel);
        final TextView head = dialog.findViewById(R.id.dialogHead);
        final TextView body = dialog.findViewById(R.id.dialogBody);

        dismiss.setText(getResources().getString(R.string.deleteLabel));
        dismiss.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
        cancel.setText(getResources().getString(R.string.cancel));
        cancel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));

        head.setText(getResources().getString(R.string.productNameLabel));

        if (cotizationsCount<1){
            if (SharedPreferencesUtilities.getInstance().getSECTOR_EMPRESA(getContext()).equals(getString(R.string.General))){
                body.setText(getResources().getString(R.string.deleteClientDisclaimerLabel));
            }
            else{
                body.setText(getResources().getString(R.string.deleteMemberDisclaimerLabel));
            }
        }
        else{
            if (SharedPreferencesUtilities.getInstance().getSECTOR_EMPRESA(getContext()).equals(getString(R.string.General))){
                body.setText(getResources().getString(R.string.deleteClientQuotationDisclaimerLabel));
            }
            else{
                body.setText(getResources().getString(R.string.deleteMemberQuotationDisclaimerLabel));
            }

        }

        // A transparent window background lets the dialog layout's own shape show instead of the
        // platform's default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When DataUtilities reports the token is due, the delete waits for a
                // refresh-token call and uses the new access token. Otherwise it is sent at once
                // with the stored token.
                if (DataUtilities.timeForNewToken(getContext())) {
                    ConnectionManager newconnection = RetrofitGenerator.createService(ConnectionManager.class);

                    newconnection.crmRefrash("refresh_token",
                            SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                            SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN( getContext())).enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // Only a 200 refresh continues to the delete; its body is stored as
                            // the new login data.
                            if (response.code() == 200){
                                LoginResponse auxLog = response.body();
                                // The login data is stored before the delete request is built,
                                // because the delete header reads the access token from shared
                                // preferences.
                                SharedPreferencesUtilities.setLoginData(getContext(), auxLog);

                                ModulesHelper.updateDialogCreator(getContext());

                                DeleteProspectRequest deleteProspectRequest = new DeleteProspectRequest();
                                deleteProspectRequest.setProspectoID(prospectID);

                                ConnectionManager newcon = RetrofitGenerator.createService(ConnectionManager.class);
                                newcon.deleteProspect(  "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                                        deleteProspectRequest).enqueue(new Callback<BasicResponse>() {
                                    @Override
                                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                        // Only a 200 counts as deleted; any other code leaves the
                                        // row in place and shows an error snack.
                                        if (response.code() == 200){
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Removes by the position captured when the dialog
                                                    // was opened. notifyItemRangeChanged from that
                                                    // position makes the rows below it rebind with their
                                                    // shifted indexes.
                                                    prospectAdapter.prospectModelList.remove(position);
                                                    prospectAdapter.notifyItemRemoved(position);
                                                    prospectAdapter.notifyItemRangeChanged(position, prospectAdapter.getItemCount());

                                                }
                                            });
                                        }
                                        else{
                                            //Algo salió mal aquí
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                                            getResources().getString(R.string.prospectDeleteError), R.color.redE);

                                                }
                                            });


                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                                        //Algo salió mal aquí
                                        if (prospectosRecycler != null){
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                                            getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                                }
                                            });

                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            if (prospectosRecycler != null){
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                                getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                    }
                                });
                            }
                        }
                    });
                }
                else{
                    //Access token AÚN vigente
                    DeleteProspectRequest deleteProspectRequest = new DeleteProspectRequest();
                    // Builds the same request as the refresh path, but with the access token
                    // already stored.
                    deleteProspectRequest.setProspectoID(prospectID);

                    ConnectionManager newcon = RetrofitGenerator.createService(ConnectionManager.class);
                    newcon.deleteProspect(  "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                            deleteProspectRequest).enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            if (response.code() == 200){
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        prospectAdapter.prospectModelList.remove(position);
                                        prospectAdapter.notifyItemRemoved(position);
                                        prospectAdapter.notifyItemRangeChanged(position, prospectAdapter.getItemCount());
                                    }
                                });
                            }
                            else{
                                if (prospectosRecycler != null){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                                    getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                            if (prospectosRecycler != null){
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                                                getResources().getString(R.string.prospectDeleteError), R.color.redE);
                                    }
                                });
                            }
                        }
                    });
                }
                // The dialog closes as soon as the request is queued; the outcome arrives later as
                // a row removal or an error snack.
                dialog.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    else{
        // The snack is anchored on the recycler, so without a created view no message is shown.
        if (prospectosRecycler != null){
            ModulesHelper.snacktoast(getContext(), prospectosRecycler,
                    getResources().getString(R.string.noDeletePermit), R.color.redE);
        }
    }
    }

    /**
     * A result with request code 913 reloads the list from page 1 with the current search text. It
     * shows the loading adapter and disables pull-to-refresh until the response arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 913){

            prospectAdapter = new ClientsAdapter();
            prospectAdapter = new ClientsAdapter(prospectAdapter.loadingList, getContext(), true, Clientes.this, origin);


            currentPage = 1;
            swipeRefreshLayout.setEnabled(false);
            prospectosRecycler.setAdapter(prospectAdapter);

            currentPage = 1;

            getProspects(1, 1, searchEdit.getText().toString().trim());
        }
    }
}
