/*
 * Builds the settings screen. It inflates the layout and fills in the user's name, rank and app
 * version from stored preferences and the package manager. Its buttons open the support, profile,
 * tutorial, legal, notification and permissions screens. Logout goes through a confirmation
 * dialog: if a notification token is stored, a Retrofit call sends it to notificationLogout, and
 * only a 200 response leads to endSession; otherwise endSession runs directly. endSession clears
 * preferences, stops the host's service, empties the branch table on another thread and restarts
 * at Login, while the logout button stays disabled for as long as the dialog is open.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.User.BasicResponseEx;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.AboutDetail.PermitsFragment;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.LegalActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.NotificationActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.SupportActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.UserProfile;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Modules.Tutorial.Tutorial;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ajustes extends Fragment {

    /**
     * The views below that have no annotation are looked up by id in onCreateView; legal and
     * notifications are filled by ButterKnife.bind through Ajustes_ViewBinding.
     */
    Button support;
    TextView vname;
    Button logout;
    TextView userLabel;
    TextView rank;
    /**
     * Counts taps on the user name label; the listener near the end of onCreateView raises it and
     * resets it.
     */
    int userNameTaps=0;
    Button tutorial;
    Button permits;
    Button profile;
    Button firebase;
    View permitsSeparator;
    @BindView(R.id.aboutLegalButton)
    Button legal;
    Toolbar toolbar;
    @BindView(R.id.notificationsButton)
    Button notifications;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false so the fragment manager attaches it; final because the
        // logout callbacks and endSession use it to anchor snackbars.
        final View view = inflater.inflate(R.layout.fragment_ajustes, container, false);
        // Assigns legal and notifications and attaches their click handlers, so onlegalclick and
        // onnotificationclick work without listeners set here.
        ButterKnife.bind(this,view);
        support = view.findViewById(R.id.contactusButton);
        vname = view.findViewById(R.id.versionLabel);
        logout = view.findViewById(R.id.logoutButton);
        userLabel = view.findViewById(R.id.aboutUserName);
        rank = view.findViewById(R.id.aboutUserRank);
        tutorial = view.findViewById(R.id.aboutTutorialButton);
        permits = view.findViewById(R.id.permitsButton);
        toolbar = view.findViewById(R.id.aboutToolbar);
        profile = view.findViewById(R.id.profileButton);
        firebase = view.findViewById(R.id.firebaseButton);
        permitsSeparator = view.findViewById(R.id.permitsSeparator);

        toolbar.setTitle(R.string.tabSettingLabel);

        // The name is set only when one is stored; otherwise the label keeps the text from the
        // layout.
        if (SharedPreferencesUtilities.getInstance().getNOMBRE_COMPLETO(getContext()) != null) {
            userLabel.setText(SharedPreferencesUtilities.getInstance().getNOMBRE_COMPLETO(getContext()));
        }

        String usertype = SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext());

        // Maps the stored user type "1" to "4" to the rank strings; any other value, for example
        // "5", shows the literal text "Unranked".
        switch (usertype) {
            case "1":
                rank.setText(R.string.rank1);
                break;
            case "2":
                rank.setText(R.string.rank2);
                break;
            case "3":
                rank.setText(R.string.rank3);
                break;
            case "4":
                rank.setText(R.string.rank4);
                break;
                default:
                    rank.setText("Unranked");
        }



        // The version label is filled only when a context and package manager exist; a
        // NameNotFoundException is printed and the label keeps its inflated text.
        try {
            if (getContext() != null && getContext().getPackageManager() != null) {
                PackageInfo pinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                String versionName = pinfo.versionName;
                vname.setText(versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(),SupportActivity.class);
                getActivity().startActivity(intent);



            }
        });

        // The permissions entry and its separator are hidden together when the stored user name
        // contains the demoMail string, and shown otherwise.
        if (!SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()).contains(getResources().getString(R.string.demoMail))) {

            permits.setVisibility(View.VISIBLE);
            permitsSeparator.setVisibility(View.VISIBLE);

        } else {

            permits.setVisibility(View.GONE);
            permitsSeparator.setVisibility(View.GONE);

        }

        // Replaces the content of aboutDeepContainer with a new PermitsFragment and pushes the
        // change on the back stack under the same tag, so Back restores the previous content.
        permits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermitsFragment permitsFragment = new PermitsFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.aboutDeepContainer, permitsFragment, "PermitsFragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("PermitsFragment");
                transaction.commit();

            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),UserProfile.class);
                // Started through the activity, so the result for request code 1122 goes to the
                // host activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent,1122);

            }
        });


        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent(getContext(), Tutorial.class);
                // Tutorial receives the extra origin "about"; as with the profile, request code
                // 1111 is delivered to the host activity.
                intent.putExtra("origin","about");
                getActivity().startActivityForResult(intent,1111);

            }
        });


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a quick second tap cannot open a second dialog; the dismiss
                // listener below enables it again.
                logout.setClickable(false);

                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.dialog_two_button);

                Button acceptButton = dialog.findViewById(R.id.dialogAccept);
                Button cancelButton = dialog.findViewById(R.id.dialogCancel);
                TextView head = dialog.findViewById(R.id.dialogHead);
                TextView body = dialog.findViewById(R.id.dialogBody);


                acceptButton.setText(R.string.logoutLabel);
                acceptButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE,null));
                cancelButton.setText(R.string.cancel);
                cancelButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue,null));
                head.setText(R.string.productNameLabel);
                body.setText(R.string.logoutDisclaimerLabel);


                // Gives the dialog window a transparent background so nothing is drawn behind the
                // layout's own content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.show();

                // Registered after show(), but dismissal only happens later, so every way of
                // closing (cancel, accept or back) makes logout clickable again.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        logout.setClickable(true);

                    }
                });

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When offline, only the logoutErrorNoConection snackbar is shown and the
                        // session is left as it is.
                        if (NetworkUtilities.isInternetAvaliable(getContext())) {

                            // A stored token is sent to the server through notificationLogout
                            // before anything is cleared; an empty or all-blank token goes
                            // straight to endSession.
                            if (!SharedPreferencesUtilities.getInstance().getnotificationtoken(getContext()).trim().isEmpty()) {

                                ConnectionManager connectionManager =
                                        RetrofitGenerator.createService(ConnectionManager.class);

                                // Called before the access token is read from preferences for the
                                // Authorization header.
                                NetworkUtilities.getagoodtoken(getContext(),false);

                                Call<BasicResponseEx> call = connectionManager.notificationLogout("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext())
                                        ,SharedPreferencesUtilities.getInstance().getnotificationtoken(getContext()));

                                // Asynchronous: dialog.dismiss() below runs before any response
                                // arrives, so logout can be tapped again while the request is
                                // pending.
                                call.enqueue(new Callback<BasicResponseEx>() {
                                    @Override
                                    public void onResponse(Call<BasicResponseEx> call, Response<BasicResponseEx> response) {

                                        // Only HTTP 200 ends the session; any other code, for
                                        // example 401, leaves the user logged in and shows
                                        // logoutErrorNoConection.
                                        if (response.code() == 200) {

                                            endSession(view);

                                        }else {

                                            ModulesHelper.snacktoast(
                                                    view.getContext(),
                                                    view,
                                                    view.getResources().getString(R.string.logoutErrorNoConection),
                                                    R.color.redE
                                            );

                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<BasicResponseEx> call, Throwable t) {

                                        ModulesHelper.snacktoast(
                                                view.getContext(),
                                                view,
                                                view.getResources().getString(R.string.logoutErrorNoConection),
                                                R.color.redE
                                        );

                                    }
                                });



                            }else {

                                // Same local sequence as the token path.
                                endSession(view);

                            }


                        } else {
                            if (view != null) {
                                ModulesHelper.snacktoast(
                                        getContext(),
                                        view,
                                        getContext().getResources().getString(R.string.logoutErrorNoConection),
                                        R.color.redE
                                );
                            }
                        }
                        // Runs on every accept path, whether online or offline, and whether the
                        // token was present or not.
                        dialog.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only dismisses; the dismiss listener re-enables logout.
                        dialog.dismiss();
                    }
                });
            }
        });

        // Tapping the user name repeatedly shows a hidden message.
        userLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ++userNameTaps;

                // Starting from 0, the 34th tap shows a random message; finally resets the count
                // to 1, so each later message needs 33 more taps.
                if (userNameTaps >= 34) {

                    try {
                        // A Resources.NotFoundException from the message lookup is printed, and
                        // the counter is still reset.
                        ModulesHelper.snacktoast(getContext(), getView(), ModulesHelper.randomMessage(),R.color.crmSoftBlue);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }finally {
                        userNameTaps = 1;
                    }
                }

            }
        });

        // The firebase button is hidden every time the view is created, and no click listener is
        // set on it.
        firebase.setVisibility(View.GONE);


        return view;

    }

    /**
     * Ends the session on this device: clears the stored preferences, stops CalendarService,
     * deletes the branch cache and opens Login. If clearing fails, the user stays logged in
     * and sees logoutError.
     */
    private void endSession(final View view) {
        // The rest of the logout depends on this call returning true; false leads to the
        // logoutError branch, and the user stays logged in.
        if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {

            // The host is cast to TabHub; any exception, including a failed cast, is printed and
            // logout carries on.
            try {
                ((TabHub) getActivity()).stopTheService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The database delete runs on its own thread, which is never joined, so Login may open
            // before the branch rows are gone.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                (DatabaseManager.getAppDatabase(getContext())).CompanyBranchModelDAO().deleteAllCompanyBranchModel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();

            Intent intent = new Intent(getActivity(), Login.class);
            // Login is started before finishAffinity closes this activity and the ones below it
            // with the same affinity, so Login is what remains.
            startActivity(intent);
            if (view != null) {
                ModulesHelper.snacktoast(
                        getContext(),
                        view,
                        getResources().getString(R.string.goodbye),
                        R.color.crmSoftBlue
                );
            }
            if (getActivity() != null) {
                getActivity().finishAffinity();
            }

            // Enabled again here as well as by the dialog's dismiss listener, since the server
            // path reaches this point after the dialog has closed.
            logout.setClickable(true);

        } else {
            if (view != null) {
                ModulesHelper.snacktoast(
                        getContext(),
                        view,
                        getContext().getResources().getString(R.string.logoutError),
                        R.color.redE
                );
            }
            logout.setClickable(true);
        }
    }

    /**
     * Called through the debouncing click listener that Ajustes_ViewBinding attaches to
     * aboutLegalButton.
     */
    @OnClick(R.id.aboutLegalButton)
    public void onlegalclick() {

        startActivity(new Intent(getContext(),LegalActivity.class));

    }

    /**
     * Called through the debouncing click listener that Ajustes_ViewBinding attaches to
     * notificationsButton.
     */
    @OnClick(R.id.notificationsButton)
    public void onnotificationclick() {

        startActivity(new Intent(getContext(), NotificationActivity.class));

    }

    private final String FCM_API = "https://fcm.googleapis.com/fcm/send";
    private final String serverKey = "key=" + "YOUR_FCM_SERVER_KEY";
    private final String contentType = "application/json";
    final String TAG = "NOTIFICATION TAG";

    String NOTIFICATION_TITLE;
    String NOTIFICATION_MESSAGE;
    String TOPIC;

    Handler UiUpdater;

    {

        // The instance initializer runs at each construction and binds the Handler to the main
        // looper, so anything posted to it runs on the UI thread.
        UiUpdater = new Handler(Looper.getMainLooper());

    }
}
