/*
 * Shows the quotations of one prospect in a paged, pull-to-refresh list inside a fragment.
 * onCreateView reads the prospect from the arguments, attaches a loading-mode adapter and asks for
 * page 1. getQuotations first renews the login token when DataUtilities says it is due, then
 * fetches a page and merges it into quotationList according to currentPage. Outcomes of the
 * quotation request are posted to the main thread, where the adapter is replaced or extended and
 * the toolbar and swipe control are enabled again. A rejected token renewal clears the stored
 * preferences and sends the user to Login.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Quotations.QuotationModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.QuotationsAdapter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a "prospect" parcelable in its arguments, because every quotation request reads the
 * prospect ID from prospectModel.
 */
public class Quotations extends Fragment {

    Toolbar quotationToolbar;
    RecyclerView quotationRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout noResult;
    QuotationsAdapter quotationsAdapter;
    ProgressDialog progressDialog;


    /**
     * Quotations held across pages. A page-1 response replaces this field with the response list,
     * and later pages are appended to it. The empty checks read it to decide whether noResult is
     * shown.
     */
    List<QuotationModel> quotationList = new ArrayList<>();

    /**
     * Handler on the main looper; callback results reach the views only through runnables posted
     * here.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());

    public ProspectModel prospectModel;

    /**
     * Decides how a response is merged: 1 replaces quotationList and any other value appends. It
     * is public and is only reset to 1 within this class.
     */
    public int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quotations,container,false);
        // Sets the background drawable's level, which is on the 0 to 10000 scale and only changes
        // level-aware drawables.
        v.getBackground().setLevel(6000);

        quotationToolbar = v.findViewById(R.id.quotationToolbar);
        quotationRecycler = v.findViewById(R.id.quotationRecycler);
        swipeRefreshLayout = v.findViewById(R.id.quotationSwiperefresh);
        noResult = v.findViewById(R.id.quotationNoResult);

        quotationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both checks keep prospectModel unchanged when there are no arguments or no "prospect"
        // entry.
        if (getArguments() != null && getArguments().getParcelable("prospect")!= null){
            prospectModel = getArguments().getParcelable("prospect");
        }
        // A throwaway no-argument adapter is built only to read its loadingList, so the recycler
        // shows loading-mode rows until page 1 arrives.
        quotationsAdapter = new QuotationsAdapter(new QuotationsAdapter().loadingList,getContext(),true, this);
        quotationRecycler.setAdapter(quotationsAdapter);

        quotationToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));
        quotationToolbar.setTitle(getResources().getString(R.string.quotationheader));

        // Starts the first request; currentPage is still 1 here, so the response replaces
        // quotationList.
        getQuotations(currentPage);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // A new loading-mode adapter is built over the current adapter's loadingList, and
                // swiping is disabled until a callback re-enables it, so a second pull cannot
                // start an overlapping request.
                List prevList = quotationsAdapter.loadingList;
                quotationsAdapter = new QuotationsAdapter(prevList,getContext(),true, Quotations.this);
                quotationRecycler.setAdapter(quotationsAdapter);
                swipeRefreshLayout.setEnabled(false);
                // Resetting to 1 before the request makes the response replace the list instead of
                // appending to it.
                currentPage = 1;
                getQuotations(currentPage);
            }
        });

        // When storage permission is missing, the request is made through the host activity, so
        // its result goes to the activity's permission callback, not to this fragment.
        if (!ModulesHelper.hasPermissions(getContext(),ModulesHelper.PERMISSIONS_STORAGE)){
            ActivityCompat.requestPermissions(getActivity(), ModulesHelper.PERMISSIONS_STORAGE,ModulesHelper.PERMISSIONS_STORAGE_CODE);
        }

        return v;
    }

    /**
     * Loads one page of quotations for prospectModel. The page argument picks the adapter update,
     * while currentPage picks the list merge. Callbacks restore the toolbar and swipe control,
     * except after a refused token renewal where preferences cannot be cleared.
     */
    public void getQuotations(int page){
        // Hidden at the start so it reappears only if this request leaves quotationList empty.
        noResult.setVisibility(View.GONE);
        // When a new token is due, the quotation request is nested inside the renewal callback so
        // it only runs with the renewed access token.
        if (DataUtilities.timeForNewToken(getContext())){
            RetrofitGenerator.createService(ConnectionManager.class)
                    .crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()))
                    .enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // Any status other than 200 is treated as an unverified user instead
                            // of a temporary error.
                            if (response.code() == 200){
                                //set loginResponse data
                                LoginResponse loginResponse = response.body();
                                // The renewed login data is stored before the quotation request
                                // below, which reads the access token back from preferences.
                                SharedPreferencesUtilities.setLoginData(getContext(),loginResponse);
                                ModulesHelper.updateDialogCreator(getContext());
                                RetrofitGenerator.createService(ConnectionManager.class).getQuotationsByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),prospectModel.getProspectoID(),page).enqueue(new Callback<List<QuotationModel>>() {
                                    @Override
                                    public void onResponse(Call<List<QuotationModel>> call, Response<List<QuotationModel>> response) {
                                        if (response.code() == 200 && response.body() != null){
                                            // Merging follows currentPage. With currentPage 3 and
                                            // an empty body, the counter goes back to 2 and
                                            // quotationList is unchanged; with 5 items, they are
                                            // appended.
                                            if (currentPage == 1){
                                                quotationList.clear();
                                                quotationList = response.body();
                                            }else{
                                                if (response.body().size() == 0){
                                                    currentPage = currentPage - 1;
                                                }else{
                                                    quotationList.addAll(response.body());
                                                }
                                            }

                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Skipped once the fragment is detached, since
                                                    // getContext and getResources would otherwise run
                                                    // without a host.
                                                    if (getActivity() == null) return;
                                                    // Page 1 gets a fresh non-loading adapter over
                                                    // quotationList; a later page only tells the
                                                    // existing adapter how many items were added.
                                                    if (page == 1){
                                                        quotationsAdapter = new QuotationsAdapter(quotationList,getContext(),false, Quotations.this);
                                                        quotationRecycler.setAdapter(quotationsAdapter);
                                                    }else{
                                                        quotationsAdapter.updateList(response.body().size());
                                                    }
                                                    swipeRefreshLayout.setEnabled(true);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    quotationToolbar.setEnabled(true);
                                                    // noResult is only ever shown here, never hidden,
                                                    // which relies on the hide at the start of
                                                    // getQuotations.
                                                    if (quotationList != null){
                                                        if (quotationList.size() == 0){
                                                            noResult.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                    // An empty page on any page number ends paging for
                                                    // now: the adapter's last item is reset and a notice
                                                    // is shown.
                                                    if (response.body().size() == 0){
                                                        quotationsAdapter.healLastItem();
                                                        ModulesHelper.snacktoast(getContext(),quotationRecycler,getResources().getString(R.string.nomoreresultsfornow),R.color.crmSoftBlue);
                                                    }
                                                }
                                            });
                                        }else{
                                            // A non-200 status or a null body leaves the list and
                                            // adapter as they are and only re-enables the
                                            // controls.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeRefreshLayout.setEnabled(true);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    quotationToolbar.setEnabled(true);
                                                    if (quotationList != null){
                                                        if (quotationList.size() == 0){
                                                            noResult.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<QuotationModel>> call, Throwable t) {
                                        // A network failure falls back to the quotations already
                                        // held instead of keeping the loading rows.
                                        restoreQuotationsList();
                                    }
                                });
                            }else{
                                // The user is sent to Login only when clearing preferences reports
                                // success; finishAffinity then closes the other activities in the
                                // task so Back cannot return to them.
                                if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);
                                            Intent intent = new Intent(getActivity(), Login.class);
                                            startActivity(intent);
                                            if (getActivity() != null){
                                                getActivity().finishAffinity();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // A failed token refresh makes no quotation request; the controls and
                        // the quotations already held are restored.
                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            restoreQuotationsList();
                        }
                    });

        }else{
            // The token is still valid, so the same quotation request and response handling as the
            // renewal branch run directly.
            RetrofitGenerator.createService(ConnectionManager.class).getQuotationsByProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),prospectModel.getProspectoID(),page).enqueue(new Callback<List<QuotationModel>>() {
                @Override
                public void onResponse(Call<List<QuotationModel>> call, Response<List<QuotationModel>> response) {
                    if (response.code() == 200 && response.body() != null){
                        if (currentPage == 1){
                            quotationList.clear();
                            quotationList = response.body();
                        }else{
                            if (response.body().size() == 0){
                                // Stepping back keeps currentPage on the last page that returned
                                // items.
                                currentPage = currentPage - 1;
                            }else{
                                quotationList.addAll(response.body());
                            }
                        }

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same detachment guard as in the renewal branch.
                                if (getActivity() == null) return;
                                if (page == 1){
                                    quotationsAdapter = new QuotationsAdapter(quotationList,getContext(),false, Quotations.this);
                                    quotationRecycler.setAdapter(quotationsAdapter);
                                }else{
                                    quotationsAdapter.updateList(response.body().size());
                                }
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                quotationToolbar.setEnabled(true);
                                if (quotationList != null){
                                    if (quotationList.size() == 0){
                                        noResult.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (response.body().size() == 0){
                                    quotationsAdapter.healLastItem();
                                    // Unlike the renewal branch, this notice is anchored on the
                                    // fragment's root view instead of the recycler.
                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.nomoreresultsfornow),R.color.crmSoftBlue);
                                }
                            }
                        });
                    }else{
                        // A failed status keeps whatever adapter is attached, including loading
                        // rows if this was the first request.
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                quotationToolbar.setEnabled(true);
                                if (quotationList != null){
                                    if (quotationList.size() == 0){
                                        noResult.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<List<QuotationModel>> call, Throwable t) {
                    // Transport failure restores the held quotations and re-enables the controls.
                    restoreQuotationsList();
                }
            });
        }
    }

    /**
     * Shows or hides a single non-cancelable spinner dialog. Repeated calls with true keep the
     * first dialog, and false dismisses it and clears the field so the next true creates a new
     * one.
     */
    public void hitTheLights(boolean isOn){
        if (isOn){
            // The null check ensures at most one dialog is shown at a time.
            if (progressDialog == null){
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(getResources().getString(R.string.downloading));
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }
        }else{
            if (progressDialog != null){
                progressDialog.dismiss();
                // Clearing the reference lets a later call with false do nothing instead of
                // dismissing again.
                progressDialog = null;
            }
        }
    }

    // Replaces the placeholder adapter with one over the quotations held, in non-loading mode,
    // and re-enables the toolbar and pull-to-refresh.
    private void restoreQuotationsList(){
        // When the adapter's own list is null, no adapter is built, and the one already attached
        // is set again below.
        if (quotationsAdapter.quotationList != null){
            quotationsAdapter = new QuotationsAdapter(quotationList,getContext(),false, Quotations.this);
        }
        // Runs on the main thread because it can be reached from network callbacks, and it
        // re-attaches whichever adapter quotationsAdapter now points to.
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                quotationToolbar.setEnabled(true);
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                quotationRecycler.setAdapter(quotationsAdapter);
                if (quotationList != null){
                    if (quotationList.size() == 0){
                        noResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
