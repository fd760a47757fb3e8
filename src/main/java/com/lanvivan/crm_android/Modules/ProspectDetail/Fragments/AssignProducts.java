/*
 * Shows the products a prospect can be given, lets the user pick some and submit them to the
 * server. onCreateView reads the prospect from the fragment arguments and shows a loading adapter.
 * It then calls getProducts for page 1, which returns its results through Retrofit callbacks.
 * Typing in the search field (after an 800 ms pause), tapping its clear icon, pressing the
 * keyboard action and pulling to refresh each reset currentPage to 1 and call getProducts again
 * with the current text. The floating button sends every selected row through assignProducts. On
 * success it reloads the sibling fragment tagged "products", asks the host activity to reload and
 * leaves the screen. The listeners and callbacks all share productsAdapter, productsList and
 * currentPage, and UI changes from callbacks and timers go through the main-thread UiUpdater
 * handler.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Fragments;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterProduct;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoModificationRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoResponse;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.AssignProductsAdapter;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignProducts extends Fragment {

    /****Views*******/
    CardView searchBox;
    /**
     * Public, so other code holding this fragment can read or change the search text.
     */
    public EditText searchEdit;
    Toolbar productsToolbar;
    RecyclerView productsRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout noResult;
    FloatingActionButton fab;
    /****Views*******/

    /***Handlers*****/
    private Handler UiUpdater = new Handler(Looper.getMainLooper());
    /***Handlers*****/

    /****Misc*******/
    AssignProductsAdapter productsAdapter;
    /**
     * Filled from the "productsAlter" argument when it is present; stays null otherwise.
     */
    ArrayList<ProspectAlterProduct> alreadyHadProductsAlter;
    /**
     * Filled from the "products" argument when it is present; stays null otherwise.
     */
    ArrayList<ProductoResponse> alreadyHadProducts;
    /**
     * Taken from the "prospect" argument. Its ID is sent with every product query and every
     * assignment request, so the fetch and the button handler are set up only when it is non-null.
     */
    private ProspectModel prospectModel;
    /**
     * Rows backing the adapter: page 1 replaces this reference with the response list, and later
     * pages are appended to it; the button handler reassigns it to the adapter's own productList
     * before reading selections.
     */
    List<ProductoHasVersion>productsList = new ArrayList<>();
    /**
     * Page of the latest request. Within this class it is only ever set to 1, and getProducts
     * compares a response's page against it to drop late answers.
     */
    public int currentPage = 1;
    /**
     * Latest debounce timer, kept here so onDestroyView can cancel a pending search after the view
     * is gone.
     */
    private Timer searchTimer;
    /****Misc*******/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_assign_products, container, false);
        // Drawable levels run from 0 to 10000, so 5000 is the midpoint; what it changes depends on
        // the background drawable defined in the layout.
        v.getBackground().setLevel(5000);

        searchBox = v.findViewById(R.id.productsAssignSearchBox);
        searchEdit = v.findViewById(R.id.productsAssignSearchEdit);
        productsToolbar = v.findViewById(R.id.productsAssignToolbar);
        productsRecycler = v.findViewById(R.id.productsAssignRecycler);
        swipeRefreshLayout = v.findViewById(R.id.productsAssignSwiperefresh);
        noResult = v.findViewById(R.id.productsAssignNoResult);
        fab = v.findViewById(R.id.assignProductFab);

        // Vertical list; the adapter is swapped several times below, but this layout manager
        // stays.
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each of the three arguments is optional and is read only when present, so a missing key
        // leaves the field at its default.
        if(getArguments()!=null){
            if(getArguments().getParcelable("prospect")!=null){
                prospectModel = getArguments().getParcelable("prospect");
            }
        }
        if(getArguments()!=null){
            if(getArguments().getParcelableArrayList("products")!=null){
                alreadyHadProducts = getArguments().getParcelableArrayList("products");
            }
        }

        if(getArguments()!=null){
            if(getArguments().getParcelableArrayList("productsAlter")!=null){
                alreadyHadProductsAlter = getArguments().getParcelableArrayList("productsAlter");
            }
        }

        //loading recycler
        productsAdapter = new AssignProductsAdapter();
        // The no-argument adapter is built only to read its loadingList; the four-argument one
        // shows that placeholder list with the flag true until getProducts installs a flag-false
        // adapter over real rows.
        productsAdapter = new AssignProductsAdapter(productsAdapter.loadingList,getContext(),true,AssignProducts.this);
        productsRecycler.setAdapter(productsAdapter);

        // Without a prospect there is no first fetch, no button handler and no toolbar styling;
        // the search and refresh listeners below are still attached.
        if(prospectModel!=null){

            //get data
            swipeRefreshLayout.setEnabled(false);
            // First load: page 1 with an empty search, which getProducts sends as a null query.
            getProducts(currentPage,"");
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once to stop a second tap from sending the same assignment
                    // twice; the response handlers below turn it back on.
                    fab.setClickable(false);
                    if(productsAdapter!=null){
                        fab.setClickable(false);
                        // Reads selections from the adapter's list, because that is the list whose
                        // items the user toggled.
                        productsList = productsAdapter.productList;
                        List<ProductoModificationRequest>productsToAdd = new ArrayList<>();
                        // One request per selected row, each carrying the product-version ID, the
                        // prospect ID and true; unselected rows are skipped, so selecting 3 of 20
                        // rows sends a list of 3.
                        for(ProductoHasVersion model:productsList){
                            if(model.isSelected()){
                                ProductoModificationRequest productTemp = new ProductoModificationRequest(model.getProductoHasVersionID(),prospectModel.getProspectoID(),true);
                                productsToAdd.add(productTemp);
                            }
                        }
                        // An empty selection never reaches the network; the user gets a message
                        // and the button is enabled again.
                        if(productsToAdd.size()>0){
                            if(NetworkUtilities.isInternetAvaliable(getContext())){
                                // When the stored token is due for renewal, the refresh call runs
                                // first and the assignment is sent only from its 200 branch, so it
                                // always carries the new access token.
                                if(DataUtilities.timeForNewToken(getContext())){
                                    ConnectionManager refresher = RetrofitGenerator.createService(ConnectionManager.class);
                                    // Refresh request with grant type "refresh_token", the stored
                                    // user name and the stored refresh token.
                                    Call<LoginResponse> reffreshcall = refresher.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
                                    reffreshcall.enqueue(new Callback<LoginResponse>() {
                                        @Override
                                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                            if(response.code() == 200){
                                                LoginResponse loginResponseBody = response.body();
                                                // Saves the new tokens before the next line reads
                                                // the access token back from preferences; reversing
                                                // the order would send the old token.
                                                SharedPreferencesUtilities.setLoginData(getContext(),loginResponseBody);
                                                ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                                                // The access token is sent with a "bearer " prefix,
                                                // as in every request in this class.
                                                Call<BasicResponse> assignProductCall = connectionManager.assignProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), productsToAdd);
                                                assignProductCall.enqueue(new Callback<BasicResponse>() {
                                                    @Override
                                                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                                        // Only a 200 counts as success; any other code just
                                                        // re-enables the button and leaves the selection as
                                                        // it is.
                                                        if (response.code()==200){
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The "products" fragment is looked up on the main
                                                                    // thread and told to reload from page 1 with no
                                                                    // search, so the newly assigned items show there.
                                                                    Products products = getFragmentManager()!=null ? (Products)getFragmentManager().findFragmentByTag("products") : null;
                                                                    if(products!=null){
                                                                        products.currentPage = 1;
                                                                        products.getProspectProducts(products.currentPage,products.prospectId,"");
                                                                    }
                                                                    if(getActivity()!=null){
                                                                        // The cast requires the host to be
                                                                        // ProspectDetailAlter; a different host would throw
                                                                        // ClassCastException here. After it reloads,
                                                                        // onBackPressed leaves this screen.
                                                                        ProspectDetailAlter prospectDetailAlter = (ProspectDetailAlter)getActivity();
                                                                        prospectDetailAlter.getProspectAlterDataMk2();
                                                                        getActivity().onBackPressed();
                                                                    }
                                                                    fab.setClickable(true);
                                                                }
                                                            });
                                                        }else{
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    fab.setClickable(true);
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                                                        // Network failure of the assignment: only the button
                                                        // is restored, with no message.
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                fab.setClickable(true);
                                                            }
                                                        });
                                                    }
                                                });
                                            }else{
                                                // A rejected refresh is handled as a lost session:
                                                // if preferences were cleared, the user is told,
                                                // sent to Login, and finishAffinity closes this
                                                // activity and the ones below it in the task.
                                                if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);
                                                            Intent intent = new Intent(getActivity(), Login.class);
                                                            startActivity(intent);
                                                            if(getActivity()!=null){
                                                                getActivity().finishAffinity();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                                            // The refresh server could not be reached, so the
                                            // button comes back along with an error message.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unreacheableServer),R.color.redE);
                                                    fab.setClickable(true);
                                                }
                                            });
                                        }
                                    });
                                }else{
                                    // Token still valid: the same assignment request and the same
                                    // result handling as the refresh branch, using the stored
                                    // access token directly.
                                    ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                                    Call<BasicResponse> assignProductCall = connectionManager.assignProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), productsToAdd);
                                    assignProductCall.enqueue(new Callback<BasicResponse>() {
                                        @Override
                                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                            if (response.code()==200){
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Products products = getFragmentManager()!=null ? (Products)getFragmentManager().findFragmentByTag("products") : null;
                                                        if(products!=null){
                                                            products.currentPage = 1;
                                                            products.getProspectProducts(products.currentPage,products.prospectId,"");
                                                        }
                                                        if(getActivity()!=null){
                                                            ProspectDetailAlter prospectDetailAlter = (ProspectDetailAlter)getActivity();
                                                            prospectDetailAlter.getProspectAlterDataMk2();
                                                            getActivity().onBackPressed();
                                                        }
                                                        fab.setClickable(true);

                                                    }
                                                });
                                            }else{
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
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
                                                    fab.setClickable(true);
                                                }
                                            });
                                        }
                                    });
                                }
                            }else{
                                // No connection: nothing is sent and the button is enabled again
                                // right away.
                                ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.internetNeeded),R.color.redE);
                                fab.setClickable(true);
                            }
                        }else{
                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.noproductselected),R.color.redE);
                            fab.setClickable(true);
                        }
                    }
                    // When no adapter exists, none of the code above ran, so the button is
                    // restored here.
                    if(productsAdapter==null){
                        fab.setClickable(true);
                    }

                }
            });

            //prepare toolbar
            productsToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));
            productsToolbar.setTitle(R.string.assignProductLabel);
        }
        //scroll listener
        productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both moving states repeat the same steps: close the keyboard, then fade the
                // search box from opaque to transparent over 400 ms and mark it GONE.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //hide the keyboard
                        UiUtilities.closeSoftInputFromFragment(getContext(), v);
                        //hide the search box
                        if (searchBox.getVisibility() == View.VISIBLE) {
                            Animation a = new AlphaAnimation(1.00f, 0.00f);
                            a.setDuration(400);
                            searchBox.setAnimation(a);
                            searchBox.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //hide the keyboard
                        UiUtilities.closeSoftInputFromFragment(getContext(), v);
                        //hide the search box
                        if (searchBox.getVisibility() == View.VISIBLE) {
                            Animation a = new AlphaAnimation(1.00f, 0.00f);
                            a.setDuration(400);
                            searchBox.setAnimation(a);
                            searchBox.setVisibility(View.GONE);
                        }
                        break;
                }
                // A new state of 0 equals SCROLL_STATE_IDLE. If the box is hidden, it fades back
                // in over 700 ms, slower than the 400 ms fade-out.
                if (searchBox.getVisibility() == View.GONE) {
                    if (newState == 0) {
                        Animation a = new AlphaAnimation(0.00f, 1.00f);
                        a.setDuration(700);
                        searchBox.setAnimation(a);
                        searchBox.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        // Debounced search: each non-empty edit cancels the pending timer and schedules a new one,
        // so only the last edit in an 800 ms quiet spell runs a query. For example, typing "ab" at
        // 0 ms and 300 ms cancels the first task and loads "ab" at 1100 ms.
        searchEdit.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 800;
            // The initial timer is also stored in searchTimer so onDestroyView can reach it before
            // any text is typed.
            private Timer timer = searchTimer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Blank text only removes the clear icon and schedules nothing. A task already
                // pending is not cancelled and will query with whatever the field holds when it
                // fires.
                if(searchEdit.getText().toString().trim().isEmpty()){
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_search_16, 0, 0, 0);
                }else{
                    // The clear icon sits in the right-hand (index 2) drawable slot, where the
                    // touch listener below looks for it.
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_search_16, 0, R.drawable.ic_clear_edit, 0);
                    //get the elements after a short pause in typing
                    timer.cancel();
                    // A cancelled java.util.Timer can no longer schedule tasks, so a new one is
                    // created each time and published to searchTimer.
                    timer = new Timer();
                    searchTimer = timer;
                    timer.schedule(new TimerTask() {@Override
                    public void run() {

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may be destroyed between scheduling and running, so the
                                // reload is skipped when it is gone.
                                if(getView() == null){
                                    return;
                                }
                                //clean the adapter and change the recycler adapter
                                productsAdapter = new AssignProductsAdapter();
                                productsAdapter = new AssignProductsAdapter(productsAdapter.loadingList,getContext(),true,AssignProducts.this);
                                currentPage = 1;
                                swipeRefreshLayout.setEnabled(false);
                                productsRecycler.setAdapter(productsAdapter);
                                // The text is read when the task fires, not when it was scheduled,
                                // so it always uses the latest input.
                                getProducts(currentPage,searchEdit.getText().toString().trim());
                            }
                        });
                    }}, DELAY);
                }
            }
        });
        // Detects a tap on the clear icon: on ACTION_UP, any x at or beyond the width minus the
        // icon width counts. With a 300 px field and a 48 px icon, x of 252 or more clears.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The drawable exists only while text is present, so taps on an empty field
                    // fall through to the normal handling.
                    if (searchEdit.getCompoundDrawables()[2] != null){
                        if (event.getX() >= (searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width())) {
                            // Clearing fires afterTextChanged with blank text, which removes the
                            // icon but does not query; the reload below does that.
                            searchEdit.setText("");
                            //clean the adapter and recycler
                            productsAdapter = new AssignProductsAdapter();
                            productsAdapter = new AssignProductsAdapter(productsAdapter.loadingList,getContext(),true,AssignProducts.this);
                            currentPage = 1;
                            swipeRefreshLayout.setEnabled(false);
                            productsRecycler.setAdapter(productsAdapter);
                            //clean and make request
                            getProducts(currentPage,searchEdit.getText().toString().trim());
                            // Returning true consumes the tap so it does not also move the cursor;
                            // other touches return false and keep their default handling.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Any editor action, whatever its actionId, runs the search at once from page 1 and closes
        // the keyboard.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //clean the adapter and change the recycler adapter
                productsAdapter = new AssignProductsAdapter();
                productsAdapter = new AssignProductsAdapter(productsAdapter.loadingList,getContext(),true,AssignProducts.this);
                productsRecycler.setAdapter(productsAdapter);
                swipeRefreshLayout.setEnabled(false);
                currentPage = 1;
                getProducts(currentPage,searchEdit.getText().toString().trim());
                UiUtilities.closeSoftInputFromFragment(getContext(),getView());
                return true;
            }
        });
        //search box click
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.requestFocus();
                if(getActivity()!=null){
                    // Only with an attached activity, since getSystemService is called on the
                    // activity.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Pull-to-refresh reloads the current search from page 1. The existing adapter supplies
        // the placeholder list, so no extra throwaway adapter is needed here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //replace the recycler adapter with a loading one and reload from the first page
                productsAdapter = new AssignProductsAdapter(productsAdapter.loadingList,getContext(),true,AssignProducts.this);
                productsRecycler.setAdapter(productsAdapter);
                // Disabled until getProducts answers, so a second pull cannot start an overlapping
                // load.
                swipeRefreshLayout.setEnabled(false);
                currentPage = 1;
                getProducts(currentPage,searchEdit.getText().toString().trim());
            }
        });
        return v;
    }

    // Replaces the placeholder adapter with one over the loaded rows, or shows the empty view,
    // and re-enables the toolbar and pull-to-refresh.
    private void restoreProductsList(){
        // The new adapter is built on the calling thread, but it is attached only in the posted
        // runnable below.
        if(productsAdapter.productList!=null){
            productsAdapter = new AssignProductsAdapter(productsList,getContext(),false,AssignProducts.this);
        }
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                productsToolbar.setEnabled(true);
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                productsRecycler.setAdapter(productsAdapter);
                // The empty view shows only when a non-null list has zero rows; otherwise it stays
                // as getProducts left it (hidden).
                if(productsList!=null && productsList.size()==0){
                    noResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending debounced search from firing after the view is torn down.
        if(searchTimer!=null){
            searchTimer.cancel();
        }
    }
    /**
     * Loads one page of products for the prospect, filtered by params when it is not blank. When
     * the token is due, it refreshes the token first and then sends the query. The page argument
     * shadows the field; responses whose page no longer matches the field are dropped, page 1
     * replaces the adapter, and later pages are appended through updateList.
     */
    public void getProducts(final int currentPage,final String params) {
        // The empty view is hidden at the start of every load and shown again only if the result
        // is empty.
        noResult.setVisibility(View.GONE);
        if(DataUtilities.timeForNewToken(getContext())){
            ConnectionManager connectionManger = RetrofitGenerator.createService(ConnectionManager.class);
            Call<LoginResponse> refreshcall = connectionManger.crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
            refreshcall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only a 200 refresh saves the new tokens and goes on to the query; any other
                    // code is handled as a lost session further down.
                    if(response.code()==200){
                        LoginResponse responseBody = response.body();
                        SharedPreferencesUtilities.setLoginData(getContext(),responseBody);
                        ModulesHelper.updateDialogCreator(getContext());
                        ConnectionManager connectionManager =  RetrofitGenerator.createService(ConnectionManager.class);
                        Call<List<ProductoHasVersion>> prospectListDetailCall;
                        // A blank or whitespace-only search sends null instead of text; otherwise
                        // the raw params string is sent, even though only the check was trimmed.
                        if(params.trim().isEmpty()){
                            prospectListDetailCall = connectionManager.getAllProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()),prospectModel.getProspectoID(), currentPage,null);
                        }else {
                            prospectListDetailCall = connectionManager.getAllProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()),prospectModel.getProspectoID(),currentPage, params);
                        }
                        prospectListDetailCall.enqueue(new Callback<List<ProductoHasVersion>>() {
                            @Override
                            public void onResponse(Call<List<ProductoHasVersion>> call, final Response<List<ProductoHasVersion>> response) {
                                if(response.code()==200){
                                    if(response.body()!=null)
                                    {
                                        // Drops a late answer. For example, if page 3 is in flight
                                        // when a search resets the field to 1, its response is
                                        // ignored. Two requests for the same page number both pass
                                        // this check.
                                        if(currentPage != AssignProducts.this.currentPage){
                                            return;
                                        }
                                        // Row count before appending, used as the insert position.
                                        // With 20 rows and a page of 10, updateList gets 20 and
                                        // 10.
                                        int lastPlace = productsAdapter.productList.size();
                                        // Page 1 swaps in the response list, and any other page is
                                        // appended to the current one.
                                        if(AssignProducts.this.currentPage ==1){
                                            productsList.clear();
                                            productsList = response.body();

                                        }else {
                                            productsList.addAll(response.body());
                                        }
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Page 1 gets a fresh flag-false adapter over
                                                // productsList; later pages only notify the existing
                                                // adapter of the appended range.
                                                if (currentPage ==1)
                                                {
                                                    //create the adapter
                                                    productsAdapter = new AssignProductsAdapter(productsList,getContext(),false,AssignProducts.this);
                                                    productsRecycler .setAdapter(productsAdapter);
                                                }else{
                                                    productsAdapter.updateList(lastPlace,response.body().size());
                                                }
                                                swipeRefreshLayout.setEnabled(true);
                                                swipeRefreshLayout.setRefreshing(false);
                                                productsToolbar.setEnabled(true);
                                                // The empty view reflects the whole list, while the
                                                // "no more results" message refers only to this page
                                                // coming back empty.
                                                if(productsList!=null && productsList.size()==0){
                                                    noResult.setVisibility(View.VISIBLE);
                                                }
                                                if(response.body().size()==0){
                                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.nomoreresultsfornow),R.color.crmSoftBlue);
                                                }

                                            }
                                        });
                                    }else{
                                        // A 200 with no body changes no data; it only restores the
                                        // controls and shows the empty view if the list is already
                                        // empty.
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipeRefreshLayout.setEnabled(true);
                                                swipeRefreshLayout.setRefreshing(false);
                                                productsToolbar.setEnabled(true);
                                                if(productsList!=null && productsList.size()==0){
                                                    noResult.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });

                                    }
                                }else{
                                    // A non-200 answer leaves the rows as they were and only
                                    // restores refresh, the toolbar and, if needed, the empty
                                    // view.
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setEnabled(true);
                                            swipeRefreshLayout.setRefreshing(false);
                                            productsToolbar.setEnabled(true);
                                            if(productsList!=null && productsList.size()==0){
                                                noResult.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onFailure(Call<List<ProductoHasVersion>> call, Throwable t) {
                                // A network failure of the query restores the controls and
                                // attaches an adapter over whatever rows productsList holds.
                                restoreProductsList();
                            }
                        });
                    }else{
                        // The refresh was rejected, so the session is dropped the same way as in
                        // the button handler: clear preferences, show a message, go to Login and
                        // finish the task's activities.
                        if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);
                                    Intent intent = new Intent(getActivity(), Login.class);
                                    startActivity(intent);
                                    if(getActivity()!=null){
                                        getActivity().finishAffinity();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // The refresh server was unreachable: an error message is shown and the list
                    // is restored from the rows already held.
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unreacheableServer),R.color.redE);
                        }
                    });
                    restoreProductsList();
                }
            });
        }else{
            //make the request
            ConnectionManager connectionManager =  RetrofitGenerator.createService(ConnectionManager.class);
            Call<List<ProductoHasVersion>> prospectListDetailCall;
            if(params.trim().isEmpty()){
                prospectListDetailCall = connectionManager.getAllProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()),prospectModel.getProspectoID(), currentPage,null);
            }else {
                prospectListDetailCall = connectionManager.getAllProducts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),SharedPreferencesUtilities.getInstance().getCOMPANY_ID(getContext()),prospectModel.getProspectoID(),currentPage, params);
            }
            prospectListDetailCall.enqueue(new Callback<List<ProductoHasVersion>>() {
                @Override
                public void onResponse(Call<List<ProductoHasVersion>> call, final Response<List<ProductoHasVersion>> response) {
                    if(response.code()==200){
                        if(response.body()!=null)
                        {
                            // Same check against late answers as in the refresh branch: a response
                            // for a page other than the current one is ignored.
                            if(currentPage != AssignProducts.this.currentPage){
                                return;
                            }
                            int lastPlace = productsAdapter.productList.size();
                            if(AssignProducts.this.currentPage ==1){
                                productsList.clear();
                                productsList = response.body();

                            }else {
                                productsList.addAll(response.body());
                            }
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentPage ==1)
                                    {
                                        //create the adapter
                                        productsAdapter = new AssignProductsAdapter(productsList,getContext(),false,AssignProducts.this);
                                        productsRecycler .setAdapter(productsAdapter);
                                    }else{
                                        // Later pages tell the adapter how many rows were added at
                                        // the old end, instead of rebuilding it.
                                        productsAdapter.updateList(lastPlace,response.body().size());
                                    }
                                    swipeRefreshLayout.setEnabled(true);
                                    swipeRefreshLayout.setRefreshing(false);
                                    productsToolbar.setEnabled(true);
                                    if(productsList!=null && productsList.size()==0){
                                        noResult.setVisibility(View.VISIBLE);
                                    }
                                    if(response.body().size()==0){
                                        ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.nomoreresultsfornow),R.color.crmSoftBlue);
                                    }
                                }
                            });
                        }else{
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setEnabled(true);
                                    swipeRefreshLayout.setRefreshing(false);
                                    productsToolbar.setEnabled(true);
                                    if(productsList!=null && productsList.size()==0){
                                        noResult.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }
                    }else{
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                productsToolbar.setEnabled(true);
                                if(productsList!=null && productsList.size()==0){
                                    noResult.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
                @Override
                public void onFailure(Call<List<ProductoHasVersion>> call, Throwable t) {
                    // A failed query falls back to restoreProductsList, which puts the last loaded
                    // rows back and re-enables the controls.
                    restoreProductsList();
                }
            });

        }
    }


}
