/*
 * Shows the products linked to one prospect, loaded from the server page by page, with a delayed
 * search box, pull-to-refresh and removal of single products. onCreateView reads the fragment
 * arguments, wires the listeners and, in two of its modes, starts the first load. Every load goes
 * through getProspectProducts, which renews the access token first when DataUtilities says it is
 * due and then requests the products. Results collect in productsList and are shown through
 * ProductsAdapter, which is swapped for a loading placeholder while a request runs and rebuilt by
 * restoreProductsList when a request fails. Each fresh load sets the shared currentPage to 1
 * before calling.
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
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoModificationRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoResponse;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.ProductsAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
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

/**
 * onDetach casts the host activity to ProspectDetailAlter and asks it to reload its data. With any
 * other host the cast fails, and the error is only logged.
 */
public class Products extends Fragment
{
    Toolbar productsToolbar;
    RecyclerView productsRecycler;
    CardView searchBox;
    public EditText searchEdit;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout noResult;
    FloatingActionButton fab;

    /**
     * Replaced rather than updated for first pages, placeholders and restores; only later pages
     * are appended in place, through updateList and healLastChildren.
     */
    ProductsAdapter productsAdapter;
    /**
     * Products loaded so far for the current query. A first page points this field at the response
     * body's own list, and later pages add to it. A copy is handed to AssignProducts when the fab
     * is tapped.
     */
    List<ProductoResponse> productsList = new ArrayList<>();
    /**
     * Handler on the main looper. The debounce timer and every network callback route their view
     * changes through it.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Page to request, read by getProspectProducts to choose between showing a new list and
     * appending. It is public, and every call in this file sets it to 1 before loading.
     */
    public int currentPage = 1;
    /**
     * Stays empty unless the arguments carry origin. The value appointmentCreation keeps the fab
     * hidden at the end of each load and is passed to every ProductsAdapter built here.
     */
    String origin = "";
    /**
     * Prospect id sent with every product request. It is set from the prospect parcel first, and
     * then replaced by the prospectId argument when that is present.
     */
    public String prospectId = "";
    /**
     * Set only from the prospect argument. Its presence selects the mode with the add button, and
     * removeProspectProduct reads its id, so removal needs it to be non-null.
     */
    private ProspectModel prospectModel;

    /**
     * No-argument constructor that the fragment framework uses when it re-creates the fragment;
     * all input comes through setArguments.
     */
    public Products()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_products,container,false);
        // setLevel has a visible effect only on drawables that react to level, such as clip or
        // level-list drawables, so the result depends on the layout's background.
        view.getBackground().setLevel(6000);

        searchBox = view.findViewById(R.id.productSearchBox);
        searchEdit = view.findViewById(R.id.productSearchEdit);
        productsToolbar = view.findViewById(R.id.ProductsToolbar);
        productsRecycler = view.findViewById(R.id.ProductsRecycler);
        swipeRefreshLayout = view.findViewById(R.id.ProductsSwiperefresh);
        noResult = view.findViewById(R.id.productNoResult);
        fab = view.findViewById(R.id.productsFab);
        // A vertical list. getProspectProducts or removeProspectProduct installs an adapter later,
        // starting with a loading placeholder.
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The order of reads matters: prospect first, then origin, then prospectId, so a separate
        // prospectId argument overrides the id taken from the parcel.
        if(getArguments() != null)
        {
            //get arguments sended from root fragment
            if(getArguments().getParcelable("prospect") != null)
            {
                prospectModel = getArguments().getParcelable("prospect"); //get Prospect data here (when not is product assignation)
                prospectId = prospectModel.getProspectoID();
            }
            if (getArguments().getString("origin") != null)
                origin = getArguments().getString("origin");
            if (getArguments().getString("prospectId") != null)
                prospectId = getArguments().getString("prospectId"); //get Prospect Id here (when is product assignation)
        }

        // Prospect mode. The first page loads with no search text, and refresh stays off until
        // that load ends. The fab is hidden now and is shown again at the end of the load unless
        // origin is appointmentCreation.
        if (prospectModel != null)
        {
            fab.hide();
            swipeRefreshLayout.setEnabled(false);
            getProspectProducts(currentPage,prospectId,"");
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is made unclickable while the transaction is built and clickable
                    // again after commit, which only schedules the transaction.
                    fab.setClickable(false);
                    Fragment myFragment = new AssignProducts();
                    Bundle bundle = new Bundle();
                    // A copy of the current list goes to AssignProducts together with the
                    // prospect. Later changes to productsList do not reach that copy.
                    bundle.putParcelableArrayList("products",new ArrayList<>(productsList));
                    bundle.putParcelable("prospect",prospectModel);
                    myFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                    // add rather than replace, so this fragment stays in the container underneath.
                    // The back-stack entry lets Back remove AssignProducts and return to this
                    // list.
                    fragmentTransaction.add(R.id.ProductsContainer, myFragment, "productAdd");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("productAdd");
                    fragmentTransaction.commit();
                    fab.setClickable(true);
                }
            });

            productsToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));
            productsToolbar.setTitle(R.string.productsOfInterestLabel);
        }
        else if (origin.equals("appointmentCreation"))
        {
            // Appointment-creation mode without a prospect parcel loads by prospectId alone, and
            // every load end skips fab.show for this origin. If neither branch applies, nothing
            // loads at start, and the list stays empty until a search, a clear tap or a refresh.
            swipeRefreshLayout.setEnabled(false);
            getProspectProducts(currentPage,prospectId,"");
            productsToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));
            productsToolbar.setTitle(R.string.productsOfInterestLabel);
        }

        // Fades the search box out while the list moves and back in when it stops, closing the
        // keyboard whenever scrolling starts. onScrolled only calls super.
        productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This method is called when the RecyclerView's scroll state changes
                switch (newState) {
                    // The box fades in over 700 ms only if it is hidden, so repeated idle events
                    // do not replay the animation.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (searchBox.getVisibility() == View.GONE) {
                            Animation fadeIn = new AlphaAnimation(0, 1);
                            fadeIn.setDuration(700);
                            searchBox.setAnimation(fadeIn);
                            searchBox.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Dragging and settling are handled the same way: close the keyboard, then
                    // fade the box out over 400 ms, but only while it is still visible.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        UiUtilities.closeSoftInputFromFragment(getContext(),view);
                        if (searchBox.getVisibility() == View.VISIBLE) {
                            Animation fadeOut = new AlphaAnimation(1, 0);
                            fadeOut.setDuration(400);
                            searchBox.setAnimation(fadeOut);
                            searchBox.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        UiUtilities.closeSoftInputFromFragment(getContext(),view);
                        if (searchBox.getVisibility() == View.VISIBLE) {
                            Animation fadeOut = new AlphaAnimation(1, 0);
                            fadeOut.setDuration(400);
                            searchBox.setAnimation(fadeOut);
                            searchBox.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        // Delays searches while typing. Each non-empty change cancels the pending Timer and
        // schedules a new one DELAY ms ahead, so only the last change in that window searches.
        // Example: typing a at 0 ms and b at 100 ms cancels the first task, and one search for ab
        // runs near 300 ms.
        TextWatcher searchWatcher = new TextWatcher() {
            // Timer of the most recently scheduled search; it is replaced on each non-empty
            // change.
            private Timer timer = new Timer();
            private final long DELAY = 200;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Blank text only resets the icon. This branch neither searches nor cancels a
                // pending timer, so a search that is still waiting runs with whatever text the box
                // holds when it fires.
                if (searchEdit.getText().toString().trim().isEmpty())
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_search_16,0,0,0);
                else
                {
                    // The right-hand clear icon set here is what the touch listener looks for when
                    // it detects a clear tap.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_search_16,
                            0,
                            R.drawable.ic_clear_edit,
                            0);

                    // A cancelled java.util.Timer rejects new tasks, so a fresh Timer replaces the
                    // old one. scheduledTimer holds this instance so the task cancels its own
                    // Timer and not a later one.
                    timer.cancel();
                    timer = new Timer();
                    final Timer scheduledTimer = timer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // This runs on the Timer's background thread, not the UI
                                    // thread. Only the release of this Timer happens here; the
                                    // page reset, the view and the network work are posted to the
                                    // main-looper handler, which skips them once the view is gone.
                                    scheduledTimer.cancel();
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getView() == null)
                                                return;
                                            // Each delayed search is a fresh load from page 1,
                                            // with refresh disabled until the load ends.
                                            currentPage = 1;
                                            swipeRefreshLayout.setEnabled(false);
                                            getProspectProducts(currentPage,prospectId,searchEdit.getText().toString().trim());
                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                }
            }
        };

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, which afterTextChanged
                // sets only while the box holds non-blank text.
                if (event.getAction() == MotionEvent.ACTION_UP && searchEdit.getCompoundDrawables()[2] != null) {
                    // A tap counts as a clear when its X within the box falls within the clear
                    // icon's width from the box's right edge. Returning true consumes the touch so
                    // it does not also move the cursor.
                    if (event.getX() >= (searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width())) {
                        // clear button tapped: reset the search
                        searchEdit.setText("");
                        // setText("") has already run afterTextChanged with empty text, which
                        // removed the clear icon without searching. The unfiltered page-1 load is
                        // therefore started here directly.
                        currentPage = 1;
                        swipeRefreshLayout.setEnabled(false);
                        getProspectProducts(currentPage,prospectId,searchEdit.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Listener for keyboard's action.
                //this start the search if keyboard's lupe is pressed
                swipeRefreshLayout.setEnabled(false);
                // Any editor action starts a page-1 load, not only the search key. Returning true
                // marks the action as handled.
                currentPage = 1;
                getProspectProducts(currentPage,prospectId,searchEdit.getText().toString().trim());
                UiUtilities.closeSoftInputFromFragment(getContext(),getView());
                return true;
            }
        });

        // A tap anywhere on the card focuses the field and asks for the keyboard. The keyboard
        // request is skipped if the fragment is no longer attached to an activity.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                searchEdit.requestFocus();
                if(getActivity() != null)
                {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh turns itself off until the load ends, keeps the current search text and
                // restarts at page 1. The spinner is stopped by the load's UI callbacks or by
                // restoreProductsList.
                swipeRefreshLayout.setEnabled(false);
                currentPage = 1;
                getProspectProducts(currentPage,prospectId,searchEdit.getText().toString().trim());
            }
        });
        return view;
    }

    /**
     * Loads one page of products for prospectId, filtered by params when it is not blank. When
     * DataUtilities says a new token is due, it runs two chained calls: refresh and store the
     * login data, then request the products. Otherwise it requests at once with the stored access
     * token. Whether the list is replaced or appended is decided by currentPage before the request
     * and by page afterwards; the two agree for every call in this file.
     */
    public void getProspectProducts(final int page, final String prospectId, final String params)
    {
        fab.hide();
        // For a first page a loading placeholder goes up at once. The no-argument ProductsAdapter
        // is built only to read its loadingList, which then feeds the adapter created with the
        // loading flag true.
        if(currentPage == 1)
        {
            productsAdapter = new ProductsAdapter();
            productsAdapter = new ProductsAdapter(productsAdapter.loadingList,getContext(),true,this,origin);
            productsRecycler.setAdapter(productsAdapter);
        }
        noResult.setVisibility(View.GONE);
        if (DataUtilities.timeForNewToken(getContext())) //if date to change token
        {
            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
            // Token refresh request carrying the grant type refresh_token plus the user name and
            // refresh token stored in preferences.
            Call<LoginResponse> call = manager.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));

            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only 200 counts as a successful refresh. Any other code ends the session in
                    // the default branch.
                    switch (response.code())
                    {
                        case 200:
                            //ok, new token get, updating shared
                            LoginResponse data = response.body();
                            // The new tokens are stored before the products call is built, because
                            // that call reads the access token back from preferences.
                            SharedPreferencesUtilities.setLoginData(getContext(),data);

                            ModulesHelper.updateDialogCreator(getContext());

                            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
                            Call<List<ProductoResponse>> productsCall;
                            // Blank search text sends null as the filter argument; otherwise
                            // params is sent as given.
                            if (params.trim().isEmpty())
                            {
                                productsCall = manager.getProductsByProspect(
                                        "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                                        prospectId,
                                        page,
                                        null);
                            }
                            else
                            {
                                //search mode
                                productsCall = manager.getProductsByProspect(
                                        "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                                        prospectId,
                                        page,
                                        params);
                            }

                            productsCall.enqueue(new Callback<List<ProductoResponse>>() {
                                @Override
                                public void onResponse(final Call<List<ProductoResponse>> call, final Response<List<ProductoResponse>> response) {
                                    switch (response.code())
                                    {
                                        case 200:
                                            if (response.body() != null)
                                            {
                                                // lastPlace is the adapter's size before the new
                                                // page is merged, which is where the appended rows
                                                // begin. Example: with 20 rows shown and a page of
                                                // 15, the UI callback calls updateList(20, 15).
                                                final int lastPlace = productsAdapter.productList.size();
                                                // On a first page the old list is cleared and the
                                                // field then points at the response body itself;
                                                // later pages are added to the existing list.
                                                if(currentPage == 1)
                                                {
                                                    productsList.clear();
                                                    productsList = response.body();
                                                }
                                                else
                                                {
                                                    productsList.addAll(response.body());
                                                }
                                                // The view work runs on the main handler. Page 1
                                                // installs a new non-loading adapter over
                                                // productsList, and later pages tell the existing
                                                // adapter about the appended range.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run()
                                                    {
                                                        swipeRefreshLayout.setEnabled(true);
                                                        swipeRefreshLayout.setRefreshing(false);
                                                        productsToolbar.setEnabled(true);

                                                        if(page == 1)
                                                        {
                                                            productsAdapter = new ProductsAdapter(productsList,getContext(),false,Products.this,origin);
                                                            productsRecycler.setAdapter(productsAdapter);
                                                        }
                                                        else
                                                        {
                                                            productsAdapter.updateList(lastPlace,response.body().size());
                                                            productsAdapter.healLastChildren();
                                                        }
                                                        // The empty view appears only when productsList
                                                        // holds nothing. Any empty body also shows the
                                                        // no-more-results snack, so an empty first page
                                                        // shows both.
                                                        if(productsList != null && productsList.size() == 0)
                                                            noResult.setVisibility(View.VISIBLE);
                                                        if(response.body().size() == 0)
                                                        {
                                                            ModulesHelper.snacktoast(
                                                                    getContext(),
                                                                    getView(),
                                                                    getResources().getString(R.string.nomoreresultsfornow),
                                                                    R.color.crmSoftBlue);
                                                        }
                                                        // The fab returns after every handled response,
                                                        // except in appointmentCreation mode.
                                                        if (!origin.equals("appointmentCreation"))
                                                            fab.show();
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                // A 200 without a body leaves productsList and the
                                                // adapter as they are; a placeholder set for page 1
                                                // stays in the recycler.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run()
                                                    {
                                                        swipeRefreshLayout.setEnabled(true);
                                                        swipeRefreshLayout.setRefreshing(false);

                                                        if(productsList != null && productsList.size() == 0)
                                                            noResult.setVisibility(View.VISIBLE);
                                                        if (!origin.equals("appointmentCreation"))
                                                            fab.show();
                                                    }
                                                });
                                            }
                                            break;
                                        default:
                                            // Any other status code ends the loading state the
                                            // same way, without changing the data or the adapter.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run()
                                                {
                                                    swipeRefreshLayout.setEnabled(true);
                                                    swipeRefreshLayout.setRefreshing(false);

                                                    if(productsList != null && productsList.size() == 0)
                                                        noResult.setVisibility(View.VISIBLE);
                                                    if (!origin.equals("appointmentCreation"))
                                                        fab.show();
                                                }
                                            });
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<ProductoResponse>> call, Throwable t) {
                                    // A transport failure, such as a lost connection, rebuilds the
                                    // adapter over the last loaded list through
                                    // restoreProductsList.
                                    restoreProductsList();
                                }
                            });
                            break;
                        // Any answer other than 200 to the refresh ends the session. Preferences
                        // are cleared, and only if that succeeds does the user see unverifiedUser.
                        // Login then starts, and finishAffinity closes this activity and the ones
                        // below it with the same affinity.
                        default:
                            //temporary token its not valid/expire
                            if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext()))
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(), getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);

                                        Intent intent = new Intent(getActivity(), Login.class);
                                        startActivity(intent);

                                        if (getActivity() != null)
                                            getActivity().finishAffinity();
                                    }
                                });
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A failed refresh call only restores the list; logging out happens only when
                    // the server answers the refresh with a code other than 200.
                    restoreProductsList();
                }
            });
        }
        else
        {
            //valid token
            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
            // The token is still valid, so the same request and response handling runs with the
            // stored access token and no refresh first.
            Call<List<ProductoResponse>> call;
            if (params.trim().isEmpty())
            {
                call = manager.getProductsByProspect(
                        "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                        prospectId,
                        page,
                        null);
            }
            else
            {
                //search mode
                call = manager.getProductsByProspect(
                        "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                        prospectId,
                        page,
                        params);
            }
            call.enqueue(new Callback<List<ProductoResponse>>() {
                @Override
                public void onResponse(final Call<List<ProductoResponse>> call, final Response<List<ProductoResponse>> response) {
                    switch (response.code())
                    {
                        case 200:
                            if (response.body() != null)
                            {
                                final int lastPlace = productsAdapter.productList.size();
                                if(currentPage == 1)
                                {
                                    productsList.clear();
                                    productsList = response.body();
                                }
                                else
                                {
                                    productsList.addAll(response.body());
                                }
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        // Unlike the refresh path, this branch leaves the enabled
                                        // state of productsToolbar untouched.
                                        swipeRefreshLayout.setEnabled(true);
                                        swipeRefreshLayout.setRefreshing(false);

                                        if(page == 1)
                                        {
                                            productsAdapter = new ProductsAdapter(productsList,getContext(),false,Products.this,origin);
                                            productsRecycler.setAdapter(productsAdapter);
                                        }
                                        else
                                        {
                                            productsAdapter.updateList(lastPlace,response.body().size());
                                            productsAdapter.healLastChildren();
                                        }
                                        if(productsList != null && productsList.size() == 0)
                                            noResult.setVisibility(View.VISIBLE);
                                        if(response.body().size() == 0)
                                        {
                                            ModulesHelper.snacktoast(
                                                    getContext(),
                                                    getView(),
                                                    getResources().getString(R.string.nomoreresultsfornow),
                                                    R.color.crmSoftBlue);
                                        }
                                        if (!origin.equals("appointmentCreation"))
                                            fab.show();
                                    }
                                });
                            }
                            else
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        swipeRefreshLayout.setEnabled(true);
                                        swipeRefreshLayout.setRefreshing(false);

                                        if(productsList != null && productsList.size() == 0)
                                            noResult.setVisibility(View.VISIBLE);
                                        if (!origin.equals("appointmentCreation"))
                                            fab.show();
                                    }
                                });
                            }
                            break;
                        default:
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run()
                                {
                                    swipeRefreshLayout.setEnabled(true);
                                    swipeRefreshLayout.setRefreshing(false);

                                    if(productsList != null && productsList.size() == 0)
                                        noResult.setVisibility(View.VISIBLE);
                                    if (!origin.equals("appointmentCreation"))
                                        fab.show();
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onFailure(Call<List<ProductoResponse>> call, Throwable t) {
                    restoreProductsList();
                }
            });
        }
    }

    /**
     * Unlinks one product from the prospect by sending a single ProductoModificationRequest, with
     * false as its third argument, to the assignProducts endpoint. A loading placeholder shows
     * while the call runs. On success, page 1 reloads with the current search text; on any
     * failure, productRemovedError is shown and the previous list is restored. It reads
     * prospectModel's id, so it needs the fragment to have been opened with a prospect argument.
     */
    public void removeProspectProduct(final int productId)
    {
        // The placeholder is built from the current adapter's loadingList. The loaded products
        // stay in productsList for restoreProductsList to show again.
        productsAdapter = new ProductsAdapter(productsAdapter.loadingList,getContext(),true,this,origin);
        productsRecycler.setAdapter(productsAdapter);
        swipeRefreshLayout.setEnabled(false);

        if (DataUtilities.timeForNewToken(getContext())) //if date to change token
        {
            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
            Call<LoginResponse> call = manager.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));

            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    switch (response.code())
                    {
                        case 200:
                            //ok, new token get, updating shared
                            LoginResponse data = response.body();
                            SharedPreferencesUtilities.setLoginData(getContext(),data);

                            ModulesHelper.updateDialogCreator(getContext());

                            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
                            List<ProductoModificationRequest> requests = new ArrayList<>();
                            // The request uses prospectModel's id, not the prospectId field, which
                            // a separate prospectId argument may have replaced.
                            requests.add(new ProductoModificationRequest(productId,prospectModel.getProspectoID(),false));
                            Call<BasicResponse> assignCall = manager.assignProducts(
                                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                                    requests);

                            assignCall.enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    switch (response.code()){
                                        case 200:
                                            if (response.body() != null)
                                            {
                                                // On success the reload starts from the main handler
                                                // at page 1. The search text is passed untrimmed
                                                // here, while the search and refresh listeners trim
                                                // it.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemoved),R.color.crmSoftBlue);
                                                        currentPage = 1;
                                                        getProspectProducts(currentPage,prospectId,searchEdit.getText().toString());
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                // A 200 without a body counts as a failed removal.
                                                // The snack is shown straight from the callback, not
                                                // through UiUpdater.
                                                ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                                                restoreProductsList();
                                            }
                                            break;
                                        default:
                                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                                            restoreProductsList();
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                                    restoreProductsList();
                                }
                            });
                            break;
                        // A refresh answer other than 200 ends the session exactly as in
                        // getProspectProducts.
                        default:
                            //temporary token its not valid/expire
                            if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext()))
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(), getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);

                                        Intent intent = new Intent(getActivity(), Login.class);
                                        startActivity(intent);

                                        if (getActivity() != null)
                                            getActivity().finishAffinity();
                                    }
                                });
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A failed token refresh is reported to the user as a removal error.
                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                    restoreProductsList();
                }
            });
        }
        else
        {
            // The token is still valid, so the same single-item request goes out with the stored
            // access token.
            ConnectionManager manager = RetrofitGenerator.createService(ConnectionManager.class);
            List<ProductoModificationRequest> requests = new ArrayList<>();
            requests.add(new ProductoModificationRequest(productId,prospectModel.getProspectoID(),false));
            Call<BasicResponse> call = manager.assignProducts(
                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),
                    requests);

            call.enqueue(new Callback<BasicResponse>() {
                @Override
                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                    switch (response.code()){
                        case 200:
                            if (response.body() != null)
                            {
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemoved),R.color.crmSoftBlue);
                                        currentPage = 1;
                                        getProspectProducts(currentPage,prospectId,searchEdit.getText().toString());
                                    }
                                });
                            }
                            else
                            {
                                ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                                restoreProductsList();
                            }
                            break;
                        default:
                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                            restoreProductsList();
                            break;
                    }
                }

                @Override
                public void onFailure(Call<BasicResponse> call, Throwable t) {
                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.productRemovedError),R.color.redE);
                    restoreProductsList();
                }
            });
        }
    }

    // Replaces the placeholder adapter with one over the loaded products and re-enables the controls.
    private void restoreProductsList()
    {
        // A new non-loading adapter over productsList is built only when the current adapter's
        // productList is non-null. Otherwise the current adapter, which may be the placeholder, is
        // set again.
        if(productsAdapter.productList != null)
        {
            productsAdapter = new ProductsAdapter(productsList,getContext(),false,Products.this,origin);
        }
        UiUpdater.post(new Runnable() {
            @Override
            public void run()
            {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                productsRecycler.setAdapter(productsAdapter);

                // Ends the loading state the same way the load callbacks do: refresh back on,
                // spinner stopped, empty view if nothing is loaded, and the fab shown unless
                // origin is appointmentCreation.
                if(productsList != null && productsList.size() == 0)
                    noResult.setVisibility(View.VISIBLE);
                if (!origin.equals("appointmentCreation"))
                    fab.show();
            }
        });
    }

    @Override
    public void onDetach()
    {
        // Asks the host activity to reload its prospect data as this fragment goes away. Any
        // exception from the cast or from the reload is logged, and super.onDetach still runs.
        try
        {
            if(getActivity() != null)
                ((ProspectDetailAlter)getActivity()).getProspectAlterDataMk2();
        }
        catch (Exception e)
        {
            Log.e("error",e.toString());
        }
        super.onDetach();
    }
}
