/*
 * Shows and edits the comments attached to one prospect, taken from the fragment's "prospect"
 * argument. getComments fetches the list over Retrofit and swaps the RecyclerView adapter between
 * a loading placeholder list, the fetched comments and, on errors, the last list that loaded; the
 * empty-state view and pull-to-refresh are toggled along with it. createComment collects text in a
 * bottom sheet and posts it from a worker thread, while updateComment and deleteComment first
 * renew the login tokens when DataUtilities.timeForNewToken says so. Each successful write ends
 * with getComments, so the shared commentModelList and the adapter are rebuilt from the server
 * after every change.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.CommentModel;
import com.lanvivan.crm_android.Models.Prospects.CommentRequest;
import com.lanvivan.crm_android.Models.Prospects.CommentUpdateModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.CommentsAdapter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.lanvivan.crm_android.databinding.DialogBottomSheetTextboxBinding;
import com.lanvivan.crm_android.databinding.DialogTwoButtonBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the prospect's comment tab. getComments and createComment read view fields and
 * prospectModel that are only set in onCreateView, so the view must exist before they run.
 */
public class ProspectAddModifyComments extends Fragment {

    RecyclerView commentRecycler;
    RelativeLayout notFoundComments;
    /**
     * Replaced rather than updated: each load state (placeholders, loaded list, fallback) gets a
     * new CommentsAdapter instance that is stored here and set on commentRecycler.
     */
    CommentsAdapter commentsAdapter;

    /**
     * Set from the "prospect" argument; getComments and createComment read its getProspectoID, so
     * it must be present before they run.
     */
    ProspectModel prospectModel;
    FloatingActionButton commentfab;
    /**
     * Last comment list returned by the server. It starts as an empty list, so a failure before
     * any successful load brings up the not-found view. It is replaced by the response body on
     * each successful fetch and reused as the fallback data when a later fetch fails.
     */
    List<CommentModel> commentModelList = new ArrayList<>();
    /**
     * Handler bound to the main looper; network callbacks and the createComment worker thread post
     * their view changes and snack messages through it so that they run on the UI thread.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Disabled while a fetch is in flight and re-enabled in every getComments callback, so a pull
     * cannot start a second overlapping load.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(
                R.layout.fragment_prospect_add_modify_comments, container, false
        );

        view.getBackground().setLevel(6000);
        commentRecycler = view.findViewById(R.id.prospectCommentsRecycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        notFoundComments = view.findViewById(R.id.notFoundComments);
        swipeRefreshLayout = view.findViewById(R.id.prospectCommentsSwipeRefresh);
        commentfab = view.findViewById(R.id.prospectCommentsFab);

        // Without a "prospect" parcelable, prospectModel stays null, and getComments below reads
        // its id right away.
        if (getArguments() != null){
            if (getArguments().getParcelable("prospect") != null){
                prospectModel = getArguments().getParcelable("prospect");
            }
        }

        // Loading placeholder rows until the comments arrive
        commentsAdapter = new CommentsAdapter();
        // The throwaway adapter above only supplies its loadingList; the adapter actually shown is
        // built on that list with the boolean set to true, and getComments later replaces it with
        // one built with false.
        commentsAdapter = new CommentsAdapter(commentsAdapter.loadingList, getContext(), true, getActivity(), this);
        commentRecycler.setAdapter(commentsAdapter);

        // Tapping the floating button only opens the bottom sheet from createComment; nothing is
        // sent until its accept button is pressed.
        commentfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createComment();
            }
        });

        // Pull-to-refresh stays off during the first load; the getComments callbacks turn it back
        // on.
        swipeRefreshLayout.setEnabled(false);
        getComments();

        // A pull repeats the start-up sequence: lock the swipe, show a fresh placeholder adapter,
        // then fetch again. The spinner started by the pull is stopped by setRefreshing(false) in
        // whichever getComments callback runs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setEnabled(false);
                commentsAdapter = new CommentsAdapter();
                commentsAdapter = new CommentsAdapter(commentsAdapter.loadingList, getContext(), true, getActivity(), ProspectAddModifyComments.this);
                commentRecycler.setAdapter(commentsAdapter);
                getComments();
            }
        });

        return view;
    }

    /**
     * Fetches the comments for prospectModel's id and decides what the list shows. A 200 with a
     * body replaces commentModelList and shows it; any other status or a transport failure keeps
     * the previous commentModelList. Each path shows the not-found view only when the list to show
     * is empty. For example, a first call that fails leaves the initial empty list, so the
     * not-found view appears; a 200 carrying three comments shows three rows and hides it.
     */
    public void getComments(){
        // Hidden up front so the empty-state view does not sit over the placeholder rows while the
        // request runs.
        notFoundComments.setVisibility(View.GONE);
        // Runs before the access token is read from SharedPreferencesUtilities below; keep this
        // order so the header is built after it.
        NetworkUtilities.getagoodtoken(
                getContext(),
                false
        );
        ConnectionManager connectionManager = RetrofitGenerator.createService(
                ConnectionManager.class
        );

        // The header is the word "bearer", a space and the stored access token; the prospect id
        // selects whose comments come back.
        Call<List<CommentModel>> commentcall = connectionManager.getCommentsByProspect(
                "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                        getContext()
                ),
                prospectModel.getProspectoID()
        );

        // enqueue returns at once, so the placeholder adapter stays on screen until one of the two
        // callbacks below sets the final adapter.
        commentcall.enqueue(new Callback<List<CommentModel>>() {
            @Override
            public void onResponse(Call<List<CommentModel>> call, Response<List<CommentModel>> response) {

                // Only a 200 with a non-null body counts as success; any other code, such as 404
                // or 500, falls to the else branch and keeps the old data.
                if (response.code() == 200 && response.body() != null){

                    // The old list is emptied before the field is pointed at the new body.
                    commentModelList.clear();
                    commentModelList = response.body();
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enabling the swipe and stopping its spinner happen in every
                            // outcome, so another pull is possible after any response.
                            swipeRefreshLayout.setEnabled(true);
                            swipeRefreshLayout.setRefreshing(false);
                            // Built with the false flag on the fetched list, which ends the
                            // placeholder state.
                            commentsAdapter = new CommentsAdapter(commentModelList, getContext(), false, getActivity(), ProspectAddModifyComments.this);
                            commentRecycler.setAdapter(commentsAdapter);
                            // The null check guards the size test; an empty body shows the
                            // not-found view.
                            if (commentModelList != null && commentModelList.size() == 0){
                                notFoundComments.setVisibility(View.VISIBLE);
                            } else {
                                notFoundComments.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {

                    // Whether the adapter on screen is the placeholder one or an earlier loaded
                    // one, when its list is non-null it is replaced by an adapter over
                    // commentModelList, which holds the last successful body or the initial empty
                    // list.
                    if (commentsAdapter.commentList != null){
                        commentsAdapter = new CommentsAdapter(commentModelList, getContext(), false, getActivity(), ProspectAddModifyComments.this);
                    }

                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setEnabled(true);
                            swipeRefreshLayout.setRefreshing(false);
                            // Applied inside the posted runnable so the view change runs on the
                            // main thread; the adapter itself was already chosen above.
                            commentRecycler.setAdapter(commentsAdapter);
                            if (commentModelList != null && commentModelList.size() == 0){
                                notFoundComments.setVisibility(View.VISIBLE);
                            } else {
                                notFoundComments.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<CommentModel>> call, Throwable t) {
                // Same fallback as a non-200 response: show the last good list, or the empty start
                // list, which brings up the not-found view.
                if (commentsAdapter.commentList != null){
                    commentsAdapter = new CommentsAdapter(commentModelList, getContext(), false, getActivity(), ProspectAddModifyComments.this);
                }

                UiUpdater.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setRefreshing(false);
                        commentRecycler.setAdapter(commentsAdapter);
                        if (commentModelList != null && commentModelList.size() == 0){
                            notFoundComments.setVisibility(View.VISIBLE);
                        } else {
                            notFoundComments.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens a bottom sheet with a text box and the commentWs toggle, and on accept validates,
     * sends a CommentRequest and reloads the list. Checks run in order: internet available, text
     * not blank after trimming, prospect id non-null and non-blank; the first one that fails shows
     * an error snack and nothing is sent. For example, three spaces trim to empty and show
     * commentCreatedError, while " hi " passes and is sent with its spaces, since the untrimmed
     * text goes into the request.
     */
    public void createComment(){

        BottomSheetDialog dialog = new BottomSheetDialog(getContext());

        // Inflated with the fragment's layout inflater; the binding gives direct access to
        // commentEditBox, commentWs and the two buttons.
        DialogBottomSheetTextboxBinding dialogBinding = DialogBottomSheetTextboxBinding.inflate(getLayoutInflater());

        dialog.setContentView(dialogBinding.getRoot());

        // The commentWs toggle is shown for this sheet; its checked state is read after accept.
        dialogBinding.commentWs.setVisibility(View.VISIBLE);

        dialogBinding.textBoxBottonSheetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The keyboard is closed and the sheet dismissed at the end of this handler in every
        // branch, so text rejected by validation is discarded along with the sheet.
        dialogBinding.textBoxBottonSheetAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtilities.isInternetAvaliable(getContext())){
                    // Trimmed only for this test; the text sent is read again, untrimmed, below.
                    if (!dialogBinding.commentEditBox.getText().toString().trim().isEmpty()){

                        if (prospectModel.getProspectoID() != null && !prospectModel.getProspectoID().trim().isEmpty()){
                            // Copied into locals before the worker thread starts, so the thread
                            // does not read the edit box itself.
                            String proId = prospectModel.getProspectoID();
                            String commen = dialogBinding.commentEditBox.getText().toString();
                            // The worker thread runs getagoodtoken and builds the request; the
                            // Retrofit call is then enqueued, so its callbacks arrive
                            // asynchronously and post UI work through UiUpdater.
                            Thread createComments = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    NetworkUtilities.getagoodtoken(
                                            getContext(),
                                            false
                                    );
                                    // The request pairs the comment text with the prospect id
                                    // captured before the thread started.
                                    CommentRequest commentRequest = new CommentRequest(commen, proId);
                                    if (dialogBinding.commentWs.isChecked()){
                                        // The flag is set only when the toggle is checked;
                                        // otherwise the request keeps whatever default
                                        // CommentRequest has.
                                        commentRequest.setWhatsAppResponseMessage(true);
                                    }
                                    ConnectionManager connectionManager = RetrofitGenerator.createService(
                                            ConnectionManager.class
                                    );
                                    Call<BasicResponse> commentCall = connectionManager.createComment(
                                            "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                                                    getContext()
                                            ),
                                            commentRequest
                                    );
                                    commentCall.enqueue(new Callback<BasicResponse>() {
                                        @Override
                                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                            // Results for a detached fragment are dropped, since
                                            // getContext and getResources need an attached
                                            // fragment.
                                            if (getActivity() == null) return;

                                            // On 200 the server's own message is shown and the
                                            // list reloaded; the snack is wrapped in try/catch so
                                            // a null body or message does not stop getComments
                                            // from running.
                                            if (response.code() == 200){
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            ModulesHelper.snacktoast(
                                                                    getContext(),
                                                                    commentRecycler,
                                                                    response.body().getMessage(),
                                                                    R.color.crmSoftBlue
                                                            );
                                                        } catch (Exception e){
                                                            // Errors from the snack are only logged; the reload
                                                            // below still runs.
                                                            e.printStackTrace();
                                                        }
                                                        getComments();
                                                    }
                                                });
                                            } else {
                                                // Any non-200 shows the generic commentCreatedError
                                                // text and leaves the list as it is.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ModulesHelper.snacktoast(
                                                                getContext(),
                                                                commentRecycler,
                                                                getResources().getString(R.string.commentCreatedError),
                                                                R.color.redE
                                                        );
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                                            if (getActivity() == null) return;
                                            // A transport failure shows the same
                                            // commentCreatedError text as a non-200 reply.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ModulesHelper.snacktoast(
                                                            getContext(),
                                                            commentRecycler,
                                                            getResources().getString(R.string.commentCreatedError),
                                                            R.color.redE
                                                    );
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                            // start, not run, so the work happens off the UI thread and the click
                            // handler returns at once.
                            createComments.start();

                        } else {
                            // A null or blank prospect id leaves no prospect to attach the comment
                            // to, so nothing is sent.
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            commentRecycler,
                                            getResources().getString(R.string.commentCreatedError),
                                            R.color.redE
                                    );
                                }
                            });
                        }
                    } else {
                        // Text that is blank after trimming: nothing is sent.
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.snacktoast(
                                        getContext(),
                                        commentRecycler,
                                        getResources().getString(R.string.commentCreatedError),
                                        R.color.redE
                                );
                            }
                        });
                    }
                } else {
                    // No connectivity: nothing is sent and the user sees the internetNeeded
                    // message.
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(
                                    getContext(),
                                    commentRecycler,
                                    getResources().getString(R.string.internetNeeded),
                                    R.color.redE
                            );
                        }
                    });
                }

                // Runs after whichever branch above, before the sheet closes.
                UiUtilities.closeSoftInputFromFragment(
                        getContext(),
                        getView()
                );

                // Dismissing also fires the listener set below, which closes the keyboard again
                // inside a try/catch.
                dialog.dismiss();

            }
        });

        // Fires on any dismissal, including the cancel button and accept, so the keyboard is
        // closed however the sheet goes away; any exception from these calls is logged and
        // ignored.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try{
                    UiUtilities.closeSoftInputFromFragment(
                            getContext(),
                            getView()
                    );

                    UiUtilities.closeKeyboard(
                            (AppCompatActivity) getActivity()
                    );
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // All listeners are attached before show, so no tap can arrive before they exist.
        dialog.show();
    }

    /**
     * Sends a new description for one comment id and reloads on success. When
     * DataUtilities.timeForNewToken returns true, the refresh-token exchange runs first and the
     * update is sent only from its 200 branch; otherwise the update is sent at once with the
     * stored token. A refresh answered with another status clears the stored preferences and, if
     * that succeeds, returns to Login; a refresh that cannot reach the server shows
     * unreacheableServer. In neither case is the update sent.
     */
    public void updateComment(String commentId, String commentDescription){
        if (DataUtilities.timeForNewToken(
                getContext()
        )){
            ConnectionManager refreshConnection = RetrofitGenerator.createService(
                    ConnectionManager.class
            );
            // Token refresh request: grant type "refresh_token" with the stored user name and
            // refresh token.
            Call<LoginResponse> refreshResponse = refreshConnection.crmRefrash(
                    "refresh_token",
                    SharedPreferencesUtilities.getInstance().getUSER_NAME(
                            getContext()
                    ),
                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(
                            getContext()
                    )
            );
            refreshResponse.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only a 200 renews the session. The body is saved through setLoginData before
                    // the update call reads getACCESS_TOKEN, so that order must stay for the
                    // header to use the saved data.
                    if (response.code() == 200){
                        LoginResponse loginResponse = response.body();
                        SharedPreferencesUtilities.setLoginData(
                                getContext(),
                                loginResponse
                        );
                        // ModulesHelper.updateDialogCreator runs after the login data is saved and
                        // before the update request is built.
                        ModulesHelper.updateDialogCreator(
                                getContext()
                        );
                        ConnectionManager updateDiscartionManager;
                        Call<BasicResponse> updateDiscartionCall;

                        updateDiscartionManager = RetrofitGenerator.createService(
                                ConnectionManager.class
                        );
                        // The update payload pairs the new description with the comment id.
                        CommentUpdateModel updateModel = new CommentUpdateModel(
                                commentDescription, commentId
                        );
                        updateDiscartionCall = updateDiscartionManager.updateComment(
                                "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                                        getContext()
                                ),
                                updateModel
                        );
                        // Nested inside the refresh callback, so the refresh and the update never
                        // run at the same time.
                        updateDiscartionCall.enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                // If the fragment detached while the call ran, the result is
                                // dropped.
                                if (getActivity() == null) return;

                                // Success needs a 200 and a body; the confirmation uses the
                                // commentCreated text, then getComments reloads the list from the
                                // server.
                                if (response.code() == 200 && response.body() != null){

                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(
                                                    getContext(),
                                                    getView(),
                                                    getResources().getString(R.string.commentCreated),
                                                    R.color.crmSoftBlue
                                            );

                                            getComments();
                                        }
                                    });
                                } else {

                                    // This failure snack runs directly in the callback rather than
                                    // through UiUpdater.
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            getResources().getString(R.string.commentCreatedError),
                                            R.color.redE
                                    );
                                }

                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                if (getActivity() == null) return;
                                ModulesHelper.snacktoast(
                                        getContext(),
                                        getView(),
                                        getResources().getString(R.string.commentCreatedError),
                                        R.color.redE
                                );
                            }
                        });
                    } else {
                        // A non-200 refresh ends the session: when clearSharedPreferences reports
                        // success, the user sees unverifiedUser and is sent to Login; when it
                        // returns false nothing is shown and the update is not sent.
                        if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            getResources().getString(R.string.unverifiedUser),
                                            R.color.redE
                                    );
                                    // Login is started before finishAffinity closes this activity
                                    // and those below it in the task that share its affinity, so
                                    // back does not return to the closed screens.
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

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Transport failure of the refresh: nothing is sent, and unreacheableServer is
                    // shown if the fragment is still attached.
                    if (getActivity() == null) return;
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(
                                    getContext(),
                                    getView(),
                                    getResources().getString(R.string.unreacheableServer),
                                    R.color.redE
                            );
                        }
                    });
                }
            });
        } else {
            // Token still fresh: the same update request is sent directly with the stored access
            // token.
            ConnectionManager updateDiscartionManager;
            Call<BasicResponse> updateDiscartionCall;

            updateDiscartionManager = RetrofitGenerator.createService(
                    ConnectionManager.class
            );
            CommentUpdateModel updateModel = new CommentUpdateModel(
                    commentDescription, commentId
            );
            updateDiscartionCall = updateDiscartionManager.updateComment(
                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                            getContext()
                    ),
                    updateModel
            );
            updateDiscartionCall.enqueue(new Callback<BasicResponse>() {
                @Override
                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                    if (getActivity() == null) return;

                    // Same handling as the refreshed path: commentCreated snack and reload on a
                    // 200 with a body, commentCreatedError otherwise.
                    if (response.code() == 200 && response.body() != null){

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.snacktoast(
                                        getContext(),
                                        getView(),
                                        getResources().getString(R.string.commentCreated),
                                        R.color.crmSoftBlue
                                );

                                // Reloading after the snack makes the edited description on screen
                                // come from the server, not from local state.
                                getComments();
                            }
                        });
                    } else {

                        ModulesHelper.snacktoast(
                                getContext(),
                                getView(),
                                getResources().getString(R.string.commentCreatedError),
                                R.color.redE
                        );
                    }

                }

                @Override
                public void onFailure(Call<BasicResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    ModulesHelper.snacktoast(
                            getContext(),
                            getView(),
                            getResources().getString(R.string.commentCreatedError),
                            R.color.redE
                    );
                }
            });
        }
    }

    /**
     * Deletes one comment by id with the same token-refresh gate as updateComment: the delete is
     * sent from the refresh's 200 branch, or at once when DataUtilities.timeForNewToken returns
     * false. A 200 with a body always reloads the list, but the snack depends on the server's
     * message text, shown in red when it matches the one message tested below.
     */
    public void deleteComment(String commentId){
        if (DataUtilities.timeForNewToken(
                getContext()
        )){
            ConnectionManager refreshConnection = RetrofitGenerator.createService(
                    ConnectionManager.class
            );
            Call<LoginResponse> refreshResponse = refreshConnection.crmRefrash(
                    "refresh_token",
                    SharedPreferencesUtilities.getInstance().getUSER_NAME(
                            getContext()
                    ),
                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(
                            getContext()
                    )
            );
            refreshResponse.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.code() == 200){
                        LoginResponse loginResponse = response.body();
                        SharedPreferencesUtilities.setLoginData(
                                getContext(),
                                loginResponse
                        );
                        ModulesHelper.updateDialogCreator(
                                getContext()
                        );
                        ConnectionManager updateDiscartionManager;
                        Call<BasicResponse> updateDiscartionCall;

                        updateDiscartionManager = RetrofitGenerator.createService(
                                ConnectionManager.class
                        );
                        // Reuses the update model as the delete payload: an empty description and
                        // the id of the comment to remove.
                        CommentUpdateModel updateModel = new CommentUpdateModel(
                                "", commentId
                        );
                        updateDiscartionCall = updateDiscartionManager.deleteComment(
                                "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                                        getContext()
                                ),
                                updateModel
                        );
                        // Enqueued only after the new login data is saved, as in the refreshed
                        // update path.
                        updateDiscartionCall.enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                if (getActivity() == null) return;

                                if (response.code() == 200 && response.body() != null){

                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A 200 can still carry this exact server message,
                                            // compared with equals; it is shown in red as
                                            // returned, while any other message, including null,
                                            // gets the local commentEliminated text in blue.
                                            if (response.body().getMessage() != null && response.body().getMessage().equals("No se puede eliminar el comentario debido a que pertenece a una actividad.")){
                                                ModulesHelper.snacktoast(
                                                        getContext(),
                                                        getView(),
                                                        response.body().getMessage(),
                                                        R.color.redE
                                                );
                                            } else {
                                                ModulesHelper.snacktoast(
                                                        getContext(),
                                                        getView(),
                                                        getResources().getString(R.string.commentEliminated),
                                                        R.color.crmSoftBlue
                                                );
                                            }

                                            // The list is reloaded after either snack, so the
                                            // screen matches the server whether or not the comment
                                            // was removed.
                                            getComments();
                                        }
                                    });
                                } else {

                                    // In this refreshed path a failed delete shows the
                                    // commentCreatedError text.
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            getResources().getString(R.string.commentCreatedError),
                                            R.color.redE
                                    );
                                }

                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                if (getActivity() == null) return;
                                ModulesHelper.snacktoast(
                                        getContext(),
                                        getView(),
                                        getResources().getString(R.string.commentCreatedError),
                                        R.color.redE
                                );
                            }
                        });
                    } else {
                        // Same session-end handling as in updateComment: cleared preferences lead
                        // to unverifiedUser and the Login screen, and the delete is not sent.
                        if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())){
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            getResources().getString(R.string.unverifiedUser),
                                            R.color.redE
                                    );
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

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.snacktoast(
                                    getContext(),
                                    getView(),
                                    getResources().getString(R.string.unreacheableServer),
                                    R.color.redE
                            );
                        }
                    });
                }
            });
        } else {
            // Token still fresh: the delete is sent directly with the stored access token.
            ConnectionManager updateDiscartionManager;
            Call<BasicResponse> updateDiscartionCall;

            updateDiscartionManager = RetrofitGenerator.createService(
                    ConnectionManager.class
            );
            CommentUpdateModel updateModel = new CommentUpdateModel(
                    "", commentId
            );
            updateDiscartionCall = updateDiscartionManager.deleteComment(
                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(
                            getContext()
                    ),
                    updateModel
            );
            updateDiscartionCall.enqueue(new Callback<BasicResponse>() {
                @Override
                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                    if (getActivity() == null) return;

                    if (response.code() == 200 && response.body() != null){

                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same message test as the refreshed path: the matching server
                                // text in red, otherwise commentEliminated in blue, followed by a
                                // reload.
                                if (response.body().getMessage() != null && response.body().getMessage().equals("No se puede eliminar el comentario debido a que pertenece a una actividad.")){
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            response.body().getMessage(),
                                            R.color.redE
                                    );
                                } else {
                                    ModulesHelper.snacktoast(
                                            getContext(),
                                            getView(),
                                            getResources().getString(R.string.commentEliminated),
                                            R.color.crmSoftBlue
                                    );
                                }

                                getComments();
                            }
                        });
                    } else {

                        // A non-200 or a missing body in this path shows commentEliminatedError.
                        ModulesHelper.snacktoast(
                                getContext(),
                                getView(),
                                getResources().getString(R.string.commentEliminatedError),
                                R.color.redE
                        );
                    }

                }

                @Override
                public void onFailure(Call<BasicResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    ModulesHelper.snacktoast(
                            getContext(),
                            getView(),
                            getResources().getString(R.string.commentEliminatedError),
                            R.color.redE
                    );
                }
            });
        }
    }

    /**
     * Shows message in a one-button dialog headed with the app name; the cancel button is hidden,
     * so accept, which only dismisses, is the sole way out through a button. It makes no network
     * request and changes no comment data.
     */
    public void sendMessage(String message){

        Dialog dialogConfirm = new Dialog(getContext());
        DialogTwoButtonBinding dialogTwoButtonBinding = DialogTwoButtonBinding.inflate(getLayoutInflater());
        dialogConfirm.setContentView(dialogTwoButtonBinding.getRoot());
        // A transparent window background leaves the layout root's own background as the visible
        // dialog shape.
        dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogTwoButtonBinding.dialogHead.setTextColor(
                getResources().getColor(
                        R.color.crmBlue
                )
        );
        dialogTwoButtonBinding.dialogHead.setText(getResources().getString(R.string.app_name));
        dialogTwoButtonBinding.dialogBody.setText(message);
        dialogTwoButtonBinding.dialogCancel.setVisibility(View.GONE);
        dialogTwoButtonBinding.dialogAccept.setText(getResources().getString(R.string.accept));
        dialogTwoButtonBinding.dialogAccept.setTextColor(
                getResources().getColor(
                        R.color.crmBlue
                )
        );

        // Accept only dismisses; nothing is reported back, so the caller cannot tell when the
        // dialog closes.
        dialogTwoButtonBinding.dialogAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConfirm.dismiss();
            }
        });

        dialogConfirm.show();
    }

}
