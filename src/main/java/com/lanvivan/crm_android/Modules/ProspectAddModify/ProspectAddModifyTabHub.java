/*
 * Runs the screen for creating a prospect, editing one, or reading its comments, picking the mode
 * from the launch intent's extras and placing ProspectAddModifyData and ProspectAddModifyComments
 * fragments under fixed tags. Fragments and the tag screen call back into its public methods.
 * wannaSave checks the data form before letting it leave. The tag methods create, edit or delete
 * tags, then reload the prospect's tags through getProspectAlterDataMk2. sendComment posts a
 * comment and asks the comments fragment to reload. The tags "add", "addmodify", "comments" and
 * "tag" tie these together: callbacks look fragments up by tag, skip the fragment step when none
 * is found, and report results as snack messages.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.CommentRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectDetailAlterResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.EditTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.SuperBasicResponse;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyComments;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyData;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.TagAddFragment;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity serves all three modes; the mode lives in action and stays fixed for the instance,
 * because only onCreate assigns it.
 */
public class ProspectAddModifyTabHub extends AppCompatActivity {

    /**
     * Tab strip used only in editProspect mode, with two tabs: position 0 for the data form and
     * position 1 for comments.
     */
    TabLayout tabHub;
    /**
     * Data fragment for editProspect mode, registered under tag "addmodify"; it is assigned only
     * in that mode and stays null in the other two.
     */
    Fragment addmodify;
    /**
     * Comments fragment for editProspect mode, tag "comments"; showOtherFragment reads this field
     * directly, so that method relies on edit mode having created it.
     */
    Fragment comment;
    /**
     * Mode taken from the intent: "editProspect", "seecomments", or any other value, including
     * this default empty string, which selects the create form.
     */
    String action = "";
    /**
     * Main fragment container, also used as the anchor view for the no-internet snack in
     * wannaSave.
     */
    RelativeLayout tabContainer;
    /**
     * Prospect being edited or viewed; its id keys both tag reloading and comment posting. It
     * stays null when the intent carries neither a prospect nor a notification id.
     */
    ProspectModel prospectModel;
    /**
     * Add-comment button; onCreate hides it right away, and its click listener routes to
     * sendComment.
     */
    ImageView addComment;
    /**
     * Handler on the main looper; network callbacks post their toolbar and snack updates through
     * it so view work runs on the UI thread.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Screen toolbar; in seecomments mode getProspectAlterDataMk2(2) replaces its title and sets
     * the prospect's full name as subtitle.
     */
    public Toolbar pamToolbar;
    /**
     * Prospect id received from a notification; when present it forces seecomments mode.
     */
    String notificationid;
    FloatingActionButton fab ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prospect_add_modify);
        this.tabContainer = this.findViewById(R.id.prospectAddModifyFragmentContainer);
        this.tabHub = this.findViewById(R.id.prospectAddModifyTabHub);
        this.addComment = this.findViewById(R.id.prospectAddModifyAddButton);
        this.pamToolbar = findViewById(R.id.prospectAddModifyToolbar);
        this.pamToolbar.setTitle(R.string.prospectAddModifyLabel);
        // Extras are read in a fixed order so that a notification id, read last, overrides both
        // the action and any parcelled prospect.
        if (this.getIntent().getExtras() != null){
            if (this.getIntent().getExtras().getString("action")!=null){
                this.action = this.getIntent().getExtras().getString("action");
            }
            if (this.getIntent().getExtras().getParcelable("prospect") != null){
                this.prospectModel = this.getIntent().getExtras().getParcelable("prospect");
            }
            if (this.getIntent().getExtras().getString("notificationid") != null){
                this.notificationid = getIntent().getExtras().getString("notificationid");
                // A bare model holding only the id is enough here, because getProspectAlterDataMk2
                // and the comment request read only the prospect id.
                this.prospectModel = new ProspectModel();
                this.prospectModel.setProspectoID(this.notificationid);
                this.action = "seecomments";
                // With no stored access token the user is sent to Login and the whole task is
                // closed with finishAffinity; the trim makes a token of only spaces count as
                // missing.
                if (SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).trim().isEmpty()){
                    Intent goinLogin = new Intent(this,Login.class);
                    this.finishAffinity();
                    this.startActivity(goinLogin);
                }
            }
        }
        this.addComment.setVisibility(View.GONE);
        // Edit mode creates both fragments together and keeps both attached; tab changes only hide
        // or show the comments fragment instead of replacing fragments, so the form's fragment is
        // not recreated on a switch.
        if (this.action.equals("editProspect")){
            this.tabHub.setVisibility(View.VISIBLE);
            TabLayout.Tab tab1 = this.tabHub.newTab();
            tab1.setText(this.getString(R.string.infoLabel));
            TabLayout.Tab tab2 = this.tabHub.newTab();
            tab2.setText(this.getString(R.string.commentLabel));
            this.tabHub.addTab(tab1);
            this.tabHub.addTab(tab2);
            this.addmodify = new ProspectAddModifyData();
            this.comment = new ProspectAddModifyComments();
            // One Bundle serves both fragments, so each receives the same prospect under the key
            // "prospect".
            Bundle args = new Bundle();
            args.putParcelable("prospect",this.prospectModel);
            this.addmodify.setArguments(args);
            this.comment.setArguments(args);
            // The two replace calls target different containers, so both fragments end up
            // attached; hiding comments in the same transaction makes the data form the first
            // thing shown.
            FragmentTransaction firstTransaction = this.getSupportFragmentManager().beginTransaction();
            firstTransaction.replace(R.id.prospectAddModifyFragmentContainer, this.addmodify,"addmodify");
            firstTransaction.replace(R.id.prospectAddModifyFragmentContainer2, this.comment,"comments");
            firstTransaction.hide(this.comment);
            firstTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            firstTransaction.commit();
            this.tabHub.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The keyboard is closed before switching so it does not stay up over the
                    // other fragment.
                    UiUtilities.closeKeyboard(ProspectAddModifyTabHub.this);
                    // Position does not choose a fragment: both cases toggle. This stays in step
                    // only because there are exactly two tabs and each selection change flips the
                    // comments fragment once. Example: comments start hidden; selecting tab 1
                    // shows them, selecting tab 0 hides them. Reselecting a tab does not call
                    // onTabSelected, so it causes no flip.
                    switch (tab.getPosition()){
                        case 0:{
                            showOtherFragment();
                            break;
                        }
                        case 1:{
                            showOtherFragment();
                            break;
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else if (this.action.equals("seecomments")){
            // Comments-only mode, as reached from a notification: no tabs, and the comments
            // fragment goes into the main container under tag "comments", the tag sendComment
            // looks for.
            this.tabHub.setVisibility(View.GONE);
            // Argument 2 only fetches the prospect's name for the toolbar. The request is
            // asynchronous, so the fragment below is added before the name arrives.
            this.getProspectAlterDataMk2(2);
            // A local variable, not the comment field, so the field stays null in this mode.
            Fragment comment = new ProspectAddModifyComments();
            FragmentTransaction commentonly = this.getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putParcelable("prospect",this.prospectModel);
            comment.setArguments(args);
            commentonly.add(R.id.prospectAddModifyFragmentContainer, comment,"comments");
            commentonly.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            commentonly.commit();
        } else {
            // Create mode: a blank data fragment with no arguments goes in under tag "add", the
            // tag that wannaSave, addtagtoclean and edittagtoclean look for.
            this.tabHub.setVisibility(View.GONE);
            Fragment addModify = new ProspectAddModifyData();
            FragmentTransaction addonly = this.getSupportFragmentManager().beginTransaction();
            addonly.add(R.id.prospectAddModifyFragmentContainer, addModify,"add");
            addonly.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            addonly.commit();
        }
      // Set in every mode; sendComment returns without showing anything when no "comments"
      // fragment is attached, as in create mode.
      addComment.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          sendComment();
        }
      });
    }

    /**
     * Asks for confirmation before saving; act only changes the question ("modify" asks to update,
     * any other value asks to save). Accept checks the visible fields of whichever data fragment
     * is attached and, only when every check passes, hands off to that fragment's exitByBackKey.
     */
    public void wannaSave(String act){
        // One-shot static flag: when set, it is cleared and the activity goes back at once, with
        // no dialog and no field checks.
        if (ModulesHelper.prospectAddModifyTabHubQuickOut){
            ModulesHelper.prospectAddModifyTabHubQuickOut=false;
            super.onBackPressed();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_two_button);

            Button accept = dialog.findViewById(R.id.dialogAccept);
            Button cancel = dialog.findViewById(R.id.dialogCancel);
            TextView head = dialog.findViewById(R.id.dialogHead);
            TextView body = dialog.findViewById(R.id.dialogBody);
            // A transparent window background leaves only the dialog layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            head.setText("CRM");
            if (act.equals("modify")){
                body.setText("¿deseas actualizar tu prospecto?");
            } else {
                body.setText("¿deseas guardar tu prospecto?");
            }
            accept.setText("Guardar");
            cancel.setText("Cancelar");

            accept.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.crmHardBlue, null));
            cancel.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.crmSoftBlue, null));

            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without internet no field is checked; a snack explains why and the dialog
                    // closes.
                    if (NetworkUtilities.isInternetAvaliable(ProspectAddModifyTabHub.this)){
                        FragmentManager manager = ProspectAddModifyTabHub.this.getSupportFragmentManager();
                        // onCreate registers only one of these tags per mode: "add" in create
                        // mode, "addmodify" in edit mode. In seecomments mode both are null and
                        // accept just closes the dialog.
                        ProspectAddModifyData add = (ProspectAddModifyData)manager.findFragmentByTag("add");
                        ProspectAddModifyData modify = (ProspectAddModifyData)manager.findFragmentByTag("addmodify");
                        // Set to 1 by any failed check. Every check still runs, so all bad fields
                        // get their error marks at once. Example: person type "Moral" with an
                        // empty razón social and email "abc" marks both fields, crazyState ends at
                        // 1, and nothing is saved.
                        int crazyState = 0;
                        // Rules: person type is required. "Física" and "Física con actividad
                        // empresarial" require name and last name, and "Moral" requires razón
                        // social; any other type value skips those checks. Email is checked only
                        // when filled, and the other-department text only while its layout is
                        // visible.
                        if (add != null){
                            // SI SE DEJÓ COMO VACIO LOS CAMPOS VISIBLES MOSTRAR ERROR, VALIDAR EMAIL Y DEPARTAMENTO OTRO
                            if (add.personType.getText().toString().trim().isEmpty()){
                                add.personType.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                crazyState=1;
                            } else if (add.personType.getText().toString().equals("Física") || add.personType.getText().toString().equals("Física con actividad empresarial")){
                                if (add.name.getText().toString().trim().isEmpty()){
                                    add.name.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                    crazyState=1;
                                }
                                if (add.lastName.getText().toString().trim().isEmpty()){
                                    add.lastName.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                    crazyState=1;
                                }
                            } else if (add.personType.getText().toString().equals("Moral") && add.razonSocial.getText().toString().trim().isEmpty()) {
                                add.razonSocial.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                crazyState=1;
                            }
                            if (!add.email.getText().toString().trim().isEmpty()){
                                if (!ModulesHelper.isValidEmail(add.email.getText().toString())){
                                    add.email.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.invalidEmail));
                                    crazyState=1;
                                }
                            }
                            if (add.departmentotherlay.getVisibility() == View.VISIBLE && add.departmentother.getText().toString().trim().isEmpty()){
                                add.departmentother.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.invalidOtherDepartament));
                                crazyState=1;
                            }
                            // CON ERRORES SOLO SE QUITA EL POPUP, SIN ERRORES SE GUARDA
                            if (crazyState != 0){
                                // With errors only the dialog closes, so the user sees the marks
                                // on the still-open form.
                                dialog.dismiss();
                            } else {
                                // All checks passed; the fragment's own exit path takes over from
                                // here.
                                add.exitByBackKey();
                            }
                        } else if (modify != null){
                            // SI SE DEJÓ COMO VACIO LOS CAMPOS VISIBLES MOSTRAR ERROR, VALIDAR EMAIL Y DEPARTAMENTO OTRO
                            if (modify.personType.getText().toString().trim().isEmpty()){
                                modify.personType.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                crazyState=1;
                            } else if (modify.personType.getText().toString().equals("Física") || modify.personType.getText().toString().equals("Física con actividad empresarial")){
                                if (modify.name.getText().toString().trim().isEmpty()){
                                    modify.name.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                    crazyState=1;
                                }
                                if (modify.lastName.getText().toString().trim().isEmpty()){
                                    modify.lastName.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                    crazyState=1;
                                }
                            } else if (modify.personType.getText().toString().equals("Moral") && modify.razonSocial.getText().toString().trim().isEmpty()) {
                                modify.razonSocial.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.textDataErrorLabel));
                                crazyState=1;
                            }
                            if (!modify.email.getText().toString().trim().isEmpty()){
                                if (!ModulesHelper.isValidEmail(modify.email.getText().toString())){
                                    modify.email.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.invalidEmail));
                                    crazyState=1;
                                }
                            }

                            if (modify.departmentotherlay.getVisibility() == View.VISIBLE && modify.departmentother.getText().toString().trim().isEmpty()){
                                modify.departmentother.setError(ProspectAddModifyTabHub.this.getResources().getString(R.string.invalidOtherDepartament));
                                crazyState=1;
                            }
                            // CON ERRORES SOLO SE QUITA EL POPUP, SIN ERRORES SE GUARDA
                            if (crazyState != 0){
                                dialog.dismiss();
                            } else {
                                modify.exitByBackKey();
                            }
                        }
                    } else {
                        ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, tabContainer, ProspectAddModifyTabHub.this.getResources().getString(R.string.internetNeeded), R.color.redE);
                    }
                    // Reached on every path, so the dialog always closes after accept, whether the
                    // form saved, failed a check, or there was no network.
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Opens a bottom sheet for typing a comment on the current prospect and posts it. The access
     * token is refreshed first when DataUtilities.timeForNewToken says so. The method does
     * nothing, and shows no message, when offline or when no "comments" fragment is attached. On
     * success the comments fragment reloads its list through getComments.
     */
    public void sendComment(){
        if (NetworkUtilities.isInternetAvaliable(this)){
            FragmentManager manager = this.getSupportFragmentManager();
            ProspectAddModifyComments commentsFragment = (ProspectAddModifyComments)manager.findFragmentByTag("comments");
            // In create mode there is no "comments" fragment, so the call ends here without a
            // sheet.
            if (commentsFragment != null) {
                final BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
                // Inflated with a null parent; the sheet supplies the container when
                // setContentView is called near the end.
                View bottomSheetEditor = this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_textbox, null);
                TextInputEditText commentEditBox = bottomSheetEditor.findViewById(R.id.commentEditBox);
                Button accept = bottomSheetEditor.findViewById(R.id.textBoxBottonSheetAccept);
                Button cancell = bottomSheetEditor.findViewById(R.id.textBoxBottonSheetCancel);

                cancell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sheetDialog.dismiss();

                    }
                });

                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtilities.isInternetAvaliable(ProspectAddModifyTabHub.this)){
                            // Three guards share the same error snack: network, non-blank text,
                            // and a non-blank prospect id. Only blankness is tested and the text
                            // is sent untrimmed, so "  hola " is posted with its spaces.
                            if (!commentEditBox.getText().toString().trim().isEmpty()){
                                if (prospectModel.getProspectoID() != null && !prospectModel.getProspectoID().trim().isEmpty() ){
                                    String prospectId = ProspectAddModifyTabHub.this.prospectModel.getProspectoID();
                                    // Id and text are captured before the thread starts; the
                                    // callbacks never read the edit box, which the sheet's
                                    // dismissal below takes away.
                                    String comment = commentEditBox.getText().toString();
                                    // The thread only chooses the token path and enqueues calls.
                                    // Retrofit hands responses to the callbacks, and every view
                                    // change inside them is posted to UiUpdater.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Refresh path: the comment is sent only from inside
                                            // the refresh success callback, so it goes out after
                                            // the new login data is stored.
                                            if (DataUtilities.timeForNewToken(ProspectAddModifyTabHub.this)){
                                                ConnectionManager commentCreatorTK = RetrofitGenerator.createService(ConnectionManager.class);
                                                // The refresh request passes "refresh_token" with
                                                // the stored user name and refresh token, and
                                                // carries no bearer header.
                                                Call<LoginResponse> crmCallTK = commentCreatorTK.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(ProspectAddModifyTabHub.this), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(ProspectAddModifyTabHub.this));
                                                crmCallTK.enqueue(new Callback<LoginResponse>() {
                                                    @Override
                                                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                                        if (response.code() == 200){
                                                            LoginResponse crmSupportTK = response.body();
                                                            // New login data is saved before the comment request
                                                            // below reads the access token; swapping these steps
                                                            // would send the previous token.
                                                            SharedPreferencesUtilities.setLoginData(ProspectAddModifyTabHub.this,crmSupportTK);
                                                            ModulesHelper.updateDialogCreator(ProspectAddModifyTabHub.this);
                                                            CommentRequest reqComment = new CommentRequest(comment,prospectId);
                                                            ConnectionManager commentCreator = RetrofitGenerator.createService(ConnectionManager.class);
                                                            // Header is "bearer " plus the access token just
                                                            // stored by setLoginData.
                                                            Call<BasicResponse> crmCall = commentCreator.createComment("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectAddModifyTabHub.this), reqComment);
                                                            crmCall.enqueue(new Callback<BasicResponse>() {
                                                                @Override
                                                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                                                    // Only HTTP 200 counts as success; the response body
                                                                    // is not inspected.
                                                                    if (response.code()==200){
                                                                        UiUpdater.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreated), R.color.crmSoftBlue);
                                                                                // The reload runs on the main thread after the
                                                                                // success snack, so the list picks up the new
                                                                                // comment.
                                                                                commentsFragment.getComments();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        UiUpdater.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                                                            }
                                                                        });
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                                                    UiUpdater.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                                                        }
                                                                    });
                                                                }
                                                            });

                                                        }else {
                                                            // Refresh rejected: the stored session is cleared.
                                                            // Only if clearing reports true is the user shown an
                                                            // error and sent to Login with the whole task
                                                            // closed; otherwise nothing is shown.
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectAddModifyTabHub.this)){
                                                                        UiUpdater.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                                                                Intent startlogin = new Intent(ProspectAddModifyTabHub.this, Login.class);
                                                                                ProspectAddModifyTabHub.this.startActivity(startlogin);
                                                                                ProspectAddModifyTabHub.this.finishAffinity();
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                                                        // Network failure on refresh: only an
                                                        // unreachable-server snack appears; the session is
                                                        // kept and the comment is not sent.
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UiUpdater.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                // Token still fresh: same comment request and result
                                                // handling as the refresh path, without the refresh
                                                // step.
                                                CommentRequest reqComment = new CommentRequest(comment,prospectId);
                                                ConnectionManager commentCreator = RetrofitGenerator.createService(ConnectionManager.class);
                                                Call<BasicResponse> crmCall = commentCreator.createComment("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectAddModifyTabHub.this), reqComment);
                                                crmCall.enqueue(new Callback<BasicResponse>() {
                                                    @Override
                                                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                                        if (response.code()==200){
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreated), R.color.crmSoftBlue);
                                                                    commentsFragment.getComments();
                                                                }
                                                            });
                                                        } else {
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    }).start();
                                } else {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                        }
                                    });
                                }
                            } else {
                                // Blank comment text; the sheet is still dismissed below.
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                    }
                                });
                            }
                        } else {
                            // Offline when accept was pressed, even though the check passed when
                            // the sheet opened.
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.findViewById(R.id.prospectCommentsRecycler), ProspectAddModifyTabHub.this.getResources().getString(R.string.commentCreatedError), R.color.redE);
                                }
                            });
                        }
                        // Runs after every accept outcome: the keyboard closes and the sheet is
                        // dismissed, so typed text is not kept after a failed check.
                        UiUtilities.closeKeyboard(ProspectAddModifyTabHub.this);
                        UiUtilities.closeSoftInputFromFragment(ProspectAddModifyTabHub.this,ProspectAddModifyTabHub.this.getWindow().getDecorView().getRootView());
                        sheetDialog.dismiss();
                    }
                });

                // Also closes the keyboard when the sheet is dismissed by cancel, back, or a tap
                // outside, not only after accept.
                sheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        UiUtilities.closeSoftInputFromFragment(ProspectAddModifyTabHub.this,ProspectAddModifyTabHub.this.getWindow().getDecorView().getRootView());
                        UiUtilities.closeKeyboard(ProspectAddModifyTabHub.this);
                    }
                });

                sheetDialog.setContentView(bottomSheetEditor);
                sheetDialog.show();
            }
        }
    }

    /**
     * Flips the edit-mode comments fragment between hidden and shown, one transaction per call. It
     * reads the comment field, so it assumes edit mode, where onCreate created that fragment.
     */
    public void showOtherFragment(){
        if (this.comment.isHidden()){
            this.getSupportFragmentManager().beginTransaction().show(this.comment).commit();
        } else {
            this.getSupportFragmentManager().beginTransaction().hide(this.comment).commit();
        }
    }

    /**
     * Deletes one tag from a prospect on the server. On a confirmed success it reloads the tags
     * with getProspectAlterDataMk2(1), so the tag screen stays open with the updated list.
     */
    public void deleteTag(String idprospect,String idtag){
        // Called before the header is built; the header then uses whatever access token is stored
        // when it returns.
        NetworkUtilities.getagoodtoken(this,false);
        ConnectionManager deletetag = RetrofitGenerator.createService(ConnectionManager.class);
        Call<SuperBasicResponse> deleteTagCall = deletetag.deleteTag("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),idprospect,idtag);
        deleteTagCall.enqueue(new Callback<SuperBasicResponse>() {
            @Override
            public void onResponse(Call<SuperBasicResponse> call, Response<SuperBasicResponse> responseTagCreation) {
               // Success needs HTTP 200, a body, and the body's own success flag; any other
               // outcome takes the failure branch.
               if (responseTagCreation.code()==200 && responseTagCreation.body() != null && responseTagCreation.body().isSuccess()){
                   ProspectAddModifyTabHub.this.getProspectAlterDataMk2(1);
               } else {
                   try {
                       // Failure path: the "tag" fragment, when attached, gets
                       // flickthelights(false), then a snack is anchored to the focused view. Any
                       // exception from these UI steps is caught and printed, so the callback does
                       // not crash the activity.
                       TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                       if (tagFragment != null){
                           tagFragment.flickthelights(false);
                       }
                       ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), "Tag cannot be added", R.color.redE);
                   }catch (Exception d){
                       d.printStackTrace();
                   }
               }
            }

            @Override
            public void onFailure(Call<SuperBasicResponse> call, Throwable t) {
                // A transport failure gets the same handling as a rejected response.
                try {
                    TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), "Tag cannot be added", R.color.redE);
                }catch (Exception d){
                    d.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds a tag to the create-mode form locally, with no request. clean 0 then pops the top
     * back-stack entry; any other value keeps the tag screen and calls flickthelights(false) on
     * it. Nothing happens when the "add" fragment is absent, as in edit mode.
     */
    public void addtagtoclean(CreateTag tag, int clean){
        ProspectAddModifyData pamd = (ProspectAddModifyData)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("add");
        if (pamd != null){
            pamd.addtag(tag);
            if (clean==0){
                ProspectAddModifyTabHub.this.getSupportFragmentManager().popBackStack();
            } else {
                try {
                    TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                }catch (Exception d){
                    d.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as addtagtoclean, but both tags go to the fragment's two-argument addtag, which
     * decides how they are used.
     */
    public void edittagtoclean(CreateTag tag,CreateTag tag2, int clean){
        ProspectAddModifyData pamd = (ProspectAddModifyData)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("add");
        if (pamd != null){
            pamd.addtag(tag, tag2);
            if (clean==0){
                ProspectAddModifyTabHub.this.getSupportFragmentManager().popBackStack();
            } else {
                try {
                    TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                }catch (Exception d){
                    d.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates a tag on the server for an existing prospect; on success getProspectAlterDataMk2(0)
     * reloads the tags into the edit form and pops the top back-stack entry.
     */
    public void addtagtodata(CreateTag tag){
        NetworkUtilities.getagoodtoken(this,false);
        ConnectionManager tagCreation = RetrofitGenerator.createService(ConnectionManager.class);
        Call<SuperBasicResponse> tagCall = tagCreation.createTag("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),tag);
        tagCall.enqueue(new Callback<SuperBasicResponse>() {
            @Override
            public void onResponse(Call<SuperBasicResponse> call, Response<SuperBasicResponse> responseTagCreation) {
                // Success means HTTP 200 plus the body's success flag.
                if (responseTagCreation.code()==200 && responseTagCreation.body().isSuccess()){
                    ProspectAddModifyTabHub.this.getProspectAlterDataMk2(0);
                } else {
                    try {
                        TagAddFragment tagFragment = (TagAddFragment)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                        if (tagFragment != null){
                            tagFragment.flickthelights(false);
                        }
                    }catch (Exception d){
                        d.printStackTrace();
                    }
                    // The error snack sits outside the try, so it still shows if the fragment step
                    // above threw.
                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tagaddfail), R.color.redE);
                }
            }

            @Override
            public void onFailure(Call<SuperBasicResponse> call, Throwable t) {
                try {
                    TagAddFragment tagFragment = (TagAddFragment)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                }catch (Exception d){
                    d.printStackTrace();
                }
                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tagaddfail), R.color.redE);
            }
        });
    }

    /**
     * Server-side counterpart of edittagtoclean: sends the edited tag and, on success, reloads
     * with mode 0 as addtagtodata does; failures show the tag-edit failure message.
     */
    public void edittagtodata(EditTag tag){
        NetworkUtilities.getagoodtoken(this,false);
        ConnectionManager tagEdition = RetrofitGenerator.createService(ConnectionManager.class);
        Call<SuperBasicResponse> tagCall = tagEdition.editTag("bearer "+SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),tag);
        tagCall.enqueue(new Callback<SuperBasicResponse>() {
            @Override
            public void onResponse(Call<SuperBasicResponse> call, Response<SuperBasicResponse> responseTagEdition) {
                if (responseTagEdition.code()==200 && responseTagEdition.body().isSuccess()){
                    ProspectAddModifyTabHub.this.getProspectAlterDataMk2(0);
                } else {
                    try {
                        TagAddFragment tagFragment = (TagAddFragment)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                        if (tagFragment != null){
                            tagFragment.flickthelights(false);
                        }
                    }catch (Exception d){
                        d.printStackTrace();
                    }
                    ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tageditfail), R.color.redE);
                }
            }

            @Override
            public void onFailure(Call<SuperBasicResponse> call, Throwable t) {
                try {
                    TagAddFragment tagFragment = (TagAddFragment)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                }catch (Exception d){
                    d.printStackTrace();
                }
                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tageditfail), R.color.redE);
            }
        });
    }

    // clean: 0 updates the tags and pops the tag fragment, 1 updates the tags and keeps it open, 2 only sets the toolbar subtitle
    public void getProspectAlterDataMk2(int clean){
        // Fetches the prospect's detail by id. prospectModel must be set, as onCreate does when
        // the intent carries a prospect or a notification id.
        NetworkUtilities.getagoodtoken(this,false);
        ConnectionManager lastTagConnection = RetrofitGenerator.createService(ConnectionManager.class);
        Call<ProspectDetailAlterResponse> lastTagCall = lastTagConnection.getProspectAlterData("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this), prospectModel.getProspectoID());
        lastTagCall.enqueue(new Callback<ProspectDetailAlterResponse>() {
            @Override
            public void onResponse(Call<ProspectDetailAlterResponse> call, Response<ProspectDetailAlterResponse> response) {
                // Mode 2 ignores tags. A bad response is dropped without a message, leaving the
                // toolbar title set in onCreate.
                if (clean==2){
                    if (response.code() == 200 && response.body() != null && response.body().getData() != null){
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                // Title becomes the comments label, and the subtitle becomes the
                                // full name from the response.
                                ProspectAddModifyTabHub.this.pamToolbar.setTitle(ProspectAddModifyTabHub.this.getResources().getString(R.string.commentLabel));
                                ProspectAddModifyTabHub.this.pamToolbar.setSubtitle(response.body().getData().getNombreCompleto());
                            }
                        });
                    }
                } else {
                    // Tag modes need the tag list in the response, and they write only into the
                    // "addmodify" fragment, so in create mode a good response changes nothing.
                    if (response.code() == 200 && response.body() != null && response.body().getData() != null && response.body().getData().getProspectHasTags()!= null){
                        ProspectAddModifyData dataFragment = (ProspectAddModifyData)ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("addmodify");
                        if (dataFragment != null){
                            // The edit form receives the server's current tag list, which includes
                            // the create, edit or delete just made.
                            dataFragment.addTags(response.body().getData().getProspectHasTags());
                            if (clean==0){
                                ProspectAddModifyTabHub.this.getSupportFragmentManager().popBackStack();
                            } else {
                                try {
                                    TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                                    if (tagFragment != null){
                                        tagFragment.flickthelights(false);
                                    }
                                }catch (Exception d){
                                    d.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // A response without tags is treated as a failure in modes 0 and 1 alike:
                        // the tag screen is reset and an error snack is shown.
                        try {
                            TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                            if (tagFragment != null){
                                tagFragment.flickthelights(false);
                            }
                        }catch (Exception d){
                            d.printStackTrace();
                        }
                        ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tagrecoverfail), R.color.redE);
                    }
                }
            }

            // Transport failure is handled the same way in every mode, including 2, so a
            // notification-opened screen can show this tag error snack as well.
            @Override
            public void onFailure(Call<ProspectDetailAlterResponse> call, Throwable t) {
                try {
                    TagAddFragment tagFragment = (TagAddFragment) ProspectAddModifyTabHub.this.getSupportFragmentManager().findFragmentByTag("tag");
                    if (tagFragment != null){
                        tagFragment.flickthelights(false);
                    }
                }catch (Exception d){
                    d.printStackTrace();
                }
                ModulesHelper.snacktoast(ProspectAddModifyTabHub.this, ProspectAddModifyTabHub.this.getCurrentFocus(), ProspectAddModifyTabHub.this.getResources().getString(R.string.tagrecoverfail), R.color.redE);
            }
        });
    }

    /**
     * Handles a new intent delivered to this running activity. With a stored token it starts this
     * activity again in seecomments mode for the notification's prospect. Without one it switches
     * notifications off and goes to Login, closing the task.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (!SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).isEmpty()){
            NetworkUtilities.getagoodtoken(this, false);
            // Intents without a notification id change nothing beyond the token call above.
            if (intent.getExtras() != null && intent.getExtras().getString("notificationid") != null){
                this.notificationid = intent.getExtras().getString("notificationid");
                ProspectModel prospectModel = new ProspectModel();
                prospectModel.setProspectoID(this.notificationid);
                // The extras match what onCreate reads: the prospect under "prospect" and the
                // action "seecomments". The notification id is not forwarded on its own, only
                // through the model that carries it.
                Intent openComments = new Intent(this.getApplicationContext(), ProspectAddModifyTabHub.class);
                Bundle data = new Bundle();
                data.putParcelable("prospect",prospectModel);
                data.putString("action", "seecomments");
                openComments.putExtras(data);
                this.startActivity(openComments);
            }
        } else {
            Intent goinLogin = new Intent(this,Login.class);
            NetworkUtilities.wantNotifications(this,false);
            this.finishAffinity();
            startActivity(goinLogin);
        }
        super.onNewIntent(intent);
    }
}
