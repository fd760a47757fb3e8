/*
 * Lets the user pick executives to attach to a prospect, loading the candidates page by page from
 * the server and posting the chosen ones back. onCreateView reads the prospect and any
 * already-assigned executives from the fragment arguments, shows a loading adapter, and calls
 * getExecutives. getExecutives refreshes the access token first when DataUtilities says one is
 * due, fetches a page, drops candidates whose full name already appears among the assigned
 * executives, and swaps the adapter on the main thread. The floating button turns the selected
 * rows into AddExecutivesRequest objects and sends them, with the same token refresh step first.
 * On success it reloads the fragment tagged "executive" and the host activity's data, then goes
 * back; a rejected refresh clears stored preferences and restarts at Login.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.AddExecutivesRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterExecutive;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModel;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModelContainerModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Adapters.AssignExecutivesAdapter;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that shows the candidate executives for one prospect and saves the ones the user
 * selects. Its fields are shared by onCreateView, getExecutives and restoreExecutivesList, and
 * network callbacks update them before posting UI work through UiUpdater.
 */
public class AssignExecutives extends Fragment {

    /**
     * List of candidate executives. The adapter attached to it is replaced several times: once
     * with a loading placeholder, then with real data.
     */
    RecyclerView executiveRecycler;
    Toolbar executiveToolbar;
    /**
     * The adapter currently attached to executiveRecycler. Its executiveList is read both for the
     * selected rows when saving and for its size before a page is appended.
     */
    AssignExecutivesAdapter executivesAdapter;
    /**
     * Disabled while a load is running and re-enabled in the load callbacks, so a pull cannot
     * start a second concurrent load.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    FloatingActionButton fab;
    /**
     * Working list of candidates built from the server pages and filtered against the assigned
     * executives. It is reassigned rather than mutated in several places, so it does not always
     * refer to the same list object.
     */
    List<UserRedoxModel> executivesList = new ArrayList<>();
    /**
     * Executives already on the prospect, from the "executives" argument. Candidates whose full
     * name matches one of these are removed from the list.
     */
    ArrayList<UserRedoxModelContainerModel> executiveArrayList;
    /**
     * Executives from the "executivesAlter" argument. They are used for filtering only when
     * executiveArrayList is null.
     */
    ArrayList<ProspectAlterExecutive> executivesAlter;
    /**
     * Handler on the main looper; every view change made from a Retrofit callback is posted
     * through it.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper()); //para actualizar componentes
    /**
     * Page requested from the server, starting at 1. In this class it is only ever set back to 1,
     * on refresh; getExecutives reads this field for the request rather than its page parameter.
     */
    public int pagenumber=1;
    /**
     * Prospect taken from the "prospect" argument. Both the save request and the executive query
     * read its ID, so the argument has to be supplied for either to work.
     */
    private ProspectModel prospectModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assign_executives,container,false);
        // Sets the background drawable's level. Drawable levels run from 0 to 10000.
        view.getBackground().setLevel(6000);
        executiveRecycler = view.findViewById(R.id.assignExecutiveRecycler);
        executiveToolbar = view.findViewById(R.id.assignExecutiveToolbar);
        executiveRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = view.findViewById(R.id.assignExecutiveSwiperefresh);
        fab = view.findViewById(R.id.assignExecutivesFab);
        //en caso de venir con datos
        if(getArguments() != null && getArguments().getParcelableArrayList("executives")!= null){
            executiveArrayList = getArguments().getParcelableArrayList("executives");
        }
        if(getArguments() != null && getArguments().getParcelableArrayList("executivesAlter")!= null){
            executivesAlter = getArguments().getParcelableArrayList("executivesAlter");
        }
        if(getArguments() != null && getArguments().getParcelable("prospect") != null){
            prospectModel = getArguments().getParcelable("prospect");
        }
        // The no-argument adapter is built only to obtain its loadingList. A second adapter is
        // then built over that list with the flag set to true and attached as the placeholder
        // shown while the first page loads.
        executivesAdapter =  new AssignExecutivesAdapter();
        executivesAdapter = new  AssignExecutivesAdapter(executivesAdapter.loadingList,getContext(),true,getActivity(),AssignExecutives.this);
        executiveRecycler.setAdapter(executivesAdapter);


        //guarda la información y regresa
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(executivesAdapter != null){
                    // The button stays unclickable while a request is in flight, which stops a
                    // second tap from sending the same assignments twice. The failure and success
                    // branches below make it clickable again.
                    fab.setClickable(false);
                    // Reads the selection from the adapter's own list, because the adapter holds
                    // the rows whose selected state the user toggled.
                    executivesList = executivesAdapter.executiveList;

                    List<AddExecutivesRequest> addExecutives = new ArrayList<>();
                    // One request per selected row, pairing that user's ID with this prospect's
                    // ID. For example, if two of five rows are selected, addExecutives has two
                    // entries.
                    for(UserRedoxModel model: executivesList){
                        if(model.isSelected()){
                            addExecutives.add(new AddExecutivesRequest(model.getUsuarioID(),prospectModel.getProspectoID(),false,true));
                        }
                    }

                    // An empty selection never reaches the network; it only shows the "no
                    // executive selected" message.
                    if(addExecutives.size()>0){
                        if(NetworkUtilities.isInternetAvaliable(getContext())){
                            // When a new token is due, the refresh call runs first and the add
                            // call is sent only from its success callback. That way the add call
                            // uses the freshly stored access token.
                            if(DataUtilities.timeForNewToken(getContext())){
                                // Refresh request carrying the "refresh_token" grant type, the
                                // stored user name and the stored refresh token.
                                Call<LoginResponse> call = RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
                                call.enqueue(new Callback<LoginResponse>() {
                                    @Override
                                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> loginResponse) {
                                        if(loginResponse.code() == 200){
                                            LoginResponse loginData = loginResponse.body();
                                            // The new login data is stored before getACCESS_TOKEN
                                            // is read on the next line, so the add call sends the
                                            // new token in its bearer header.
                                            SharedPreferencesUtilities.setLoginData(getContext(),loginData);

                                            Call<BasicResponse> addExecutivesProspect = RetrofitGenerator.createService(ConnectionManager.class).addExecutive("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),addExecutives);
                                            addExecutivesProspect.enqueue(new Callback<BasicResponse>() {
                                                @Override
                                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> basicResponse) {
                                                    // Only HTTP 200 counts as saved. Any other code just
                                                    // re-enables the button, with no message shown.
                                                    if(basicResponse.code() == 200){
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The fragment tagged "executive" is looked up
                                                                // through the fragment manager and told to reload,
                                                                // so the newly assigned executives appear there
                                                                // after going back.
                                                                Executives executivesFragment = getFragmentManager() != null ? (Executives)getFragmentManager().findFragmentByTag("executive") : null;
                                                                if(executivesFragment != null){
                                                                    executivesFragment.getExecutives();
                                                                }
                                                                // The host activity is cast to ProspectDetailAlter
                                                                // so its prospect data can be reloaded. It is then
                                                                // popped with onBackPressed, which returns the user
                                                                // from this screen.
                                                                if (getActivity() != null){
                                                                    ((ProspectDetailAlter)getActivity()).getProspectAlterDataMk2();
                                                                   getActivity().onBackPressed();
                                                                }
                                                                fab.setClickable(true);
                                                            }
                                                        });
                                                    }else{
                                                        //no se guardó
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
                                                    //no se guardó
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            fab.setClickable(true);
                                                        }
                                                    });
                                                }
                                            });
                                        }else{
                                            //no hay tokens
                                            boolean clean = SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext());
                                            if(clean){
                                                //mandar al login

                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Shows the "unverified user" message, starts Login
                                                        // and calls finishAffinity, which closes this
                                                        // activity and the ones below it in the task, so
                                                        // Back cannot return to them.
                                                        ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);
                                                        Intent intent = new Intent(getActivity(), Login.class);
                                                        startActivity(intent);
                                                        if(getActivity() != null ){
                                                            getActivity().finishAffinity();
                                                        }
                                                    }
                                                });

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                                        //no se guardó
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                fab.setClickable(true);
                                            }
                                        });

                                    }
                                });
                            }else{
                                //token Valid
                                Call<BasicResponse> addExecutivesProspect = RetrofitGenerator.createService(ConnectionManager.class).addExecutive("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),addExecutives);
                                addExecutivesProspect.enqueue(new Callback<BasicResponse>() {
                                    @Override
                                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                        if(response.code() == 200){
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Executives executivesFragment = getFragmentManager() != null ? (Executives)getFragmentManager().findFragmentByTag("executive") : null;
                                                    if(executivesFragment != null){
                                                        executivesFragment.getExecutives();
                                                    }
                                                    if (getActivity() != null){
                                                        ((ProspectDetailAlter)getActivity()).getProspectAlterDataMk2();
                                                        getActivity().onBackPressed();
                                                    }
                                                    fab.setClickable(true);
                                                }
                                            });
                                        }else {
                                            //no se guardó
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
                                        //no se guardó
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
                            //no hay internet
                            ModulesHelper.snacktoast(getContext(), getView(),getResources().getString(R.string.internetNeeded),R.color.redE);
                            fab.setClickable(true);
                        }

                    }else{
                        //ningún ejecutivo seleccionado
                        ModulesHelper.snacktoast(getContext(), getView(),getResources().getString(R.string.noexecutiveselected),R.color.redE);
                        fab.setClickable(true);
                    }

                }
            }
        });

        // Toolbar colour and title are set in code rather than taken from the layout.
        executiveToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary,null));
        executiveToolbar.setTitle(R.string.assignExecutivesLabel);
        // The first page is requested only when a connection is available. Pull-to-refresh is
        // disabled until a load callback turns it back on; offline, it stays enabled so the user
        // can retry by pulling.
        if(NetworkUtilities.isInternetAvaliable(getContext())){
            swipeRefreshLayout.setEnabled(false);
            getExecutives(pagenumber);
        }else{
            ModulesHelper.snacktoast(getContext(), getView(),getResources().getString(R.string.internetNeeded),R.color.redE);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Refresh puts the loading placeholder back, the same way onCreateView does, and
            // restarts from page 1, so the next successful page-1 response replaces the whole
            // list.
            @Override
            public void onRefresh() {
                executivesAdapter = new AssignExecutivesAdapter();
                executivesAdapter = new  AssignExecutivesAdapter(executivesAdapter.loadingList,getContext(),true,getActivity(),AssignExecutives.this);
                executiveRecycler.setAdapter(executivesAdapter);
                swipeRefreshLayout.setEnabled(false);
                pagenumber = 1;
                getExecutives(pagenumber);
            }
        });

        return view;
    }

    /**
     * Loads one page of candidate executives for the prospect, filters out those already assigned
     * and updates the adapter. The request itself uses the pagenumber field; the page argument
     * only decides, in the UI step, whether the adapter is replaced (page 1) or extended. When a
     * token is due, the page request is chained inside the refresh callback. A failed call at
     * either step falls back to restoreExecutivesList.
     */
    public void getExecutives(final int page){
        if(DataUtilities.timeForNewToken(getContext())){
            //token expirado
            Call<LoginResponse> call = RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext()));
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> loginResponse) {
                    // The page request is built only after the new login data is stored, so its
                    // bearer header carries the refreshed token.
                    if(loginResponse.code() == 200){
                        LoginResponse loginData = loginResponse.body();
                        SharedPreferencesUtilities.setLoginData(getContext(),loginData);

                        // Query arguments are the constant 1, the current pagenumber and the
                        // prospect ID, in that order.
                        Call<List<UserRedoxModel>> getExecutivesCall = RetrofitGenerator.createService(ConnectionManager.class).getAllExecutives("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),1,pagenumber,prospectModel.getProspectoID());
                        getExecutivesCall.enqueue(new Callback<List<UserRedoxModel>>() {
                            @Override
                            public void onResponse(Call<List<UserRedoxModel>> call, Response<List<UserRedoxModel>> response) {
                                if(response.code() == 200 && response.body() != null){
                                    // Size of the adapter's list before this page is merged. For a
                                    // later page it marks where the new rows begin: with 20 rows
                                    // shown and 10 received, updateList gets 20 and 10.
                                    final int lastPlace= executivesAdapter.executiveList.size();
                                    // Page 1 replaces the working list with the response body.
                                    // Later pages append to it.
                                    if(pagenumber == 1){
                                        executivesList.clear();
                                        executivesList=response.body();
                                    }else{
                                        executivesList.addAll(response.body());
                                    }
                                    //revisa cuales de los que estan se deben quitar al estar ya seleccionados
                                    if(executiveArrayList != null ){
                                        // A leading entry whose user ID is 0 is removed before
                                        // matching. The check runs on each call but removes at
                                        // most the first element each time.
                                        if(executiveArrayList.size()>0 && executiveArrayList.get(0).getUsuarioID() == 0){
                                            executiveArrayList.remove(0);
                                        }
                                        // Removals go into a copy because removing from
                                        // executivesList while the for-each loop walks it would
                                        // throw ConcurrentModificationException.
                                        List<UserRedoxModel> userRedoxModelCop = new ArrayList<>(executivesList);
                                        for(UserRedoxModel model : executivesList){
                                            for(UserRedoxModelContainerModel userRedoxModelContainerModel:executiveArrayList){
                                                // Candidates are matched by full-name string
                                                // equality, not by user ID. Two different users with
                                                // identical full names would both be dropped, and a
                                                // candidate with a null name would throw here.
                                                if(model.getNombreCompleto().equals(userRedoxModelContainerModel.getUsuario().getNombreCompleto())){
                                                    userRedoxModelCop.remove(model);
                                                }
                                            }
                                        }
                                        // The filtered copy becomes the working list, so the
                                        // adapter built below never sees the removed names.
                                        executivesList = userRedoxModelCop;
                                    }else if(executivesAlter != null){
                                        //quita seleccionados en caso de que venga de modificar
                                        if(executivesAlter.size()>0 && executivesAlter.get(0).getUsuarioID() == 0){
                                            executivesAlter.remove(0);
                                        }
                                        List<UserRedoxModel> userRedoxModelCop = new ArrayList<>(executivesList);
                                        for(UserRedoxModel model : executivesList){
                                            for(ProspectAlterExecutive executive : executivesAlter){
                                                // The comparison string is built from the non-blank
                                                // name parts, each with a space in front. For
                                                // example, Nombre "Ana" and Apellidos "Ruiz" give "
                                                // Ana Ruiz", which is then compared with
                                                // getNombreCompleto using equals.
                                                String f = "";
                                                if(executive.getNombre() != null && !executive.getNombre().trim().isEmpty()){
                                                    f += " "+executive.getNombre();
                                                }
                                                if(executive.getApellidos() != null && !executive.getApellidos().trim().isEmpty()){
                                                    f += " "+executive.getApellidos();
                                                }
                                                if(model.getNombreCompleto().equals(f)){
                                                    userRedoxModelCop.remove(model);
                                                }
                                            }
                                        }
                                        executivesList = userRedoxModelCop;
                                    }

                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                            swipeRefreshLayout.setEnabled(true);
                                            //eliminar elemento en caso de estar cargando
                                            swipeRefreshLayout.setRefreshing(false);
                                            // Page 1 gets a fresh adapter over the filtered list
                                            // with the loading flag false, replacing the
                                            // placeholder. Later pages tell the existing adapter
                                            // how many rows arrived after lastPlace instead.
                                            if(page == 1){
                                                executivesAdapter = new AssignExecutivesAdapter(executivesList,getContext(),false,getActivity(),AssignExecutives.this);
                                                executiveRecycler.setAdapter(executivesAdapter);
                                            }else {
                                                executivesAdapter.updateList(lastPlace,response.body().size());
                                                // An empty later page calls healLastChildren on the
                                                // adapter.
                                                if(response.body().size() == 0){
                                                    executivesAdapter.healLastChildren();
                                                }
                                            }

                                        }
                                    });
                                }else{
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
                            public void onFailure(Call<List<UserRedoxModel>> call, Throwable t) {
                                // A transport failure on the page request falls back to whatever
                                // executives are already loaded.
                                restoreExecutivesList();
                            }
                        });
                    }else{
                        // As in the save flow, a rejected refresh clears stored preferences and,
                        // if that succeeds, sends the user to Login.
                        boolean clean = SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext());
                        if(clean){
                            //mandar al login
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.unverifiedUser),R.color.redE);
                                    Intent intent = new Intent(getActivity(), Login.class);
                                    startActivity(intent);
                                    if(getActivity() != null ){
                                        getActivity().finishAffinity();
                                    }
                                }
                            });

                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A transport failure on the refresh call also falls back to the already
                    // loaded executives, so the page is left neither loading nor blank.
                    restoreExecutivesList();

                }
            });
        }else{
            //token valido
            Call<List<UserRedoxModel>> getExecutivesCall = RetrofitGenerator.createService(ConnectionManager.class).getAllExecutives("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()),1,pagenumber,prospectModel.getProspectoID());
            getExecutivesCall.enqueue(new Callback<List<UserRedoxModel>>() {
                @Override
                public void onResponse(Call<List<UserRedoxModel>> call, Response<List<UserRedoxModel>> response) {
                    if(response.code() == 200 && response.body() != null){
                        // Captured before executivesList changes, for the same append offset as in
                        // the refreshed branch.
                        final int lastPlace= executivesAdapter.executiveList.size();
                        if(pagenumber == 1){
                            executivesList.clear();
                            executivesList=response.body();
                        }else{
                            executivesList.addAll(response.body());
                        }
                        //revisa cuales de los que estan se deben quitar al estar ya seleccionados
                        if(executiveArrayList != null ){
                            if(executiveArrayList.size()>0 && executiveArrayList.get(0).getUsuarioID() == 0){
                                executiveArrayList.remove(0);
                            }

                            List<UserRedoxModel> userRedoxModelCop = new ArrayList<>(executivesList);
                            for(UserRedoxModel model : executivesList){
                                for(UserRedoxModelContainerModel userRedoxModelContainerModel:executiveArrayList){
                                    if(model.getNombreCompleto().equals(userRedoxModelContainerModel.getUsuario().getNombreCompleto())){
                                        userRedoxModelCop.remove(model);
                                    }
                                }
                            }
                            executivesList = userRedoxModelCop;
                        }

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                                //eliminar elemento en caso de estar cargando

                                swipeRefreshLayout.setRefreshing(false);
                                    if(page == 1){
                                        executivesAdapter = new AssignExecutivesAdapter(executivesList,getContext(),false,getActivity(),AssignExecutives.this);
                                        executiveRecycler.setAdapter(executivesAdapter);
                                    }else {
                                        executivesAdapter.updateList(lastPlace,response.body().size());
                                        if(response.body().size() == 0){
                                            executivesAdapter.healLastChildren();
                                        }
                                    }

                                }
                            });
                    }else{
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                                //eliminar elemento en caso de estar cargando

                                swipeRefreshLayout.setRefreshing(false);
                                executivesAdapter = new AssignExecutivesAdapter(executivesList,getContext(),false,getActivity(),AssignExecutives.this);
                                executiveRecycler.setAdapter(executivesAdapter);
                            }
                        });
                    }

                }

                @Override
                public void onFailure(Call<List<UserRedoxModel>> call, Throwable t) {
                    restoreExecutivesList();
                }
            });
        }
    }

    // Replaces the placeholder adapter with one over the executives loaded so far, in
    // non-loading mode, and re-enables pull-to-refresh.
    private void restoreExecutivesList(){
        // If the current adapter has no list, it is kept as is and only reattached below.
        // Otherwise a non-loading adapter over executivesList replaces it.
        if (executivesAdapter.executiveList != null){
            executivesAdapter = new AssignExecutivesAdapter(executivesList,getContext(),false,getActivity(),AssignExecutives.this);
        }
        // Reattaching happens on the main thread, together with re-enabling the swipe gesture and
        // stopping its indicator.
        UiUpdater.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                executiveRecycler.setAdapter(executivesAdapter);
            }
        });
    }
}
