/*
 * Checks for Wi-Fi or cellular connectivity, refreshes the stored login tokens through a Retrofit
 * ConnectionManager call, and registers or unregisters the device's Firebase push token with the
 * server. Token state lives in SharedPreferencesUtilities: refreshToken and getagoodtoken both
 * read the user name and refresh token from it, and write new login data back only on HTTP 200.
 * getagoodtoken runs its synchronous call on a separate thread and joins it, so its caller still
 * waits for the result. wantNotifications calls getagoodtoken before each subscribe or logout
 * request, so the bearer header reads a token that was refreshed if it was due.
 */
package com.lanvivan.crm_android.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationSubscribeResponse;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationsSubscribeRequest;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.User.BasicResponseEx;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkUtilities {
    /**
     * Returns true only when the active network is connected over Wi-Fi or cellular; any other
     * transport counts as offline.
     */
    public static boolean isInternetAvaliable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23, so older devices use the NetworkInfo type check
            // instead.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null) {
                    return (ni.isConnected() && (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE));
                }
            } else {
                final Network n = connectivityManager.getActiveNetwork();
                if (n != null) {
                    final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
                    //It will check for both wifi and cellular network
                    return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                }
            }
        }
        // Reached when there is no ConnectivityManager, no active network, or no NetworkInfo on
        // older devices.
        return false;
    }

    /**
     * Returns the server's HTTP status when a request is made, or a local code: 601 offline, 602
     * token not yet due, 603 IOException, 604 null response. For example, an offline device
     * returns 601 without any network call.
     */
    public static int refreshToken(Context context) {
        int returnvalue;

        if (NetworkUtilities.isInternetAvaliable(context)) {
            if (DataUtilities.timeForNewToken(context)) {
                ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);

                // execute() is synchronous, so this method must run off the main thread, where
                // Android rejects network calls.
                Call<LoginResponse> call = connectionManager.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(context), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(context));

                try {
                    Response<LoginResponse> response = call.execute();
                    if (response != null) {
                        returnvalue = response.code();
                        if (response.code() == 200) {
                            // Only a 200 replaces the stored login data; any other status is
                            // returned and the old tokens stay.
                            SharedPreferencesUtilities.setLoginData(context, response.body());
                        }
                    } else {
                        returnvalue = 604;
                    }
                } catch (IOException e) {
                    returnvalue = 603;
                    e.printStackTrace();
                }
            } else {
                returnvalue = 602;
            }
        } else {
            returnvalue = 601;
        }
        return returnvalue;
    }

    /**
     * Returns the stored access token when offline, or when no refresh is due and isforcing is
     * false. It returns the new token after a 200 refresh, "noresponse" for a non-200 or null
     * response, and "error" on IOException.
     */
    public static String getagoodtoken(Context context, boolean isforcing){
        // A one-element array lets the anonymous Runnable write a result that the enclosing method
        // can read after the join.
        String[] returnvalue = {""};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String accestoken = SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context);

                if (!NetworkUtilities.isInternetAvaliable(context)){
                    returnvalue[0] =accestoken;
                }else {
                    if (DataUtilities.timeForNewToken(context) || isforcing){
                        ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);

                        Call<LoginResponse> call = connectionManager.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(context), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(context));

                        try {
                            Response<LoginResponse> response = call.execute();
                            if (response != null) {
                                if (response.code() == 200) {
                                    // The push token is read before the clear and written back
                                    // after it, so it survives while the rest of the stored login
                                    // state is replaced by response.body().
                                    String pushToken = SharedPreferencesUtilities.getInstance().getnotificationtoken(context);
                                    SharedPreferencesUtilities.getInstance().clearSharedPreferences(context);
                                    SharedPreferencesUtilities.getInstance().setnotificationtoken(context, pushToken);
                                    SharedPreferencesUtilities.setLoginData(context, response.body());
                                    returnvalue[0]= SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context);
                                }else {
                                    returnvalue[0] ="noresponse";
                                }
                            } else {
                                returnvalue[0] ="noresponse";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            returnvalue[0] ="error";
                        }
                    }else {
                        returnvalue[0] =accestoken;
                    }
                }
            }
        });

        thread.start();

        try {
            // join blocks the caller until the refresh finishes and makes the thread's write to
            // returnvalue visible here.
            thread.join();
        } catch (InterruptedException e) {
            // If interrupted, the method returns whatever the array holds, which may still be "".
            e.printStackTrace();
        }

        return returnvalue[0];
    }


    /**
     * With want true, it fetches the Firebase instance ID token and subscribes it if it differs
     * from the stored one. With want false, it unsubscribes the stored token if it is not blank,
     * and clears it on success.
     */
    public static void wantNotifications(final Context context, boolean want) {

        if (want) {
            try {
                // The cast requires an Activity context; a ClassCastException from any other
                // context is caught below and no subscription happens.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener((Activity) context, new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                final String newToken = instanceIdResult.getToken();
                                if (newToken != null) {
                                    // An unchanged token sends nothing, so repeated calls with the
                                    // same token make no request.
                                    if (!newToken.equals(SharedPreferencesUtilities.getInstance().getnotificationtoken(context))) {
                                        // A new thread is used because getagoodtoken blocks on
                                        // join and the success listener runs on the Activity's
                                        // main thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getagoodtoken(context, false);
                                                ConnectionManager connectionManager = RetrofitGenerator
                                                        .createService(ConnectionManager.class);
                                                NotificationsSubscribeRequest nsr = new NotificationsSubscribeRequest();
                                                try {
                                                    // The OS version sent is the SDK level as text, e.g.
                                                    // "29".
                                                    String version = String.valueOf(android.os.Build.VERSION.SDK_INT);
                                                    context.getPackageManager().
                                                            getPackageInfo(context.getPackageName(), 0);

                                                    if (version != null){
                                                        nsr.setVersionOS(version);
                                                    }else{
                                                        nsr.setVersionOS("1");
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                    nsr.setVersionOS("1");
                                                }

                                                nsr.setNewDeviceToken(newToken);
                                                nsr.setPlataforma("Android");
                                                // The old token is the one still stored, since the
                                                // stored value is replaced only after a 200
                                                // response.
                                                nsr.setOldDeviceToken(SharedPreferencesUtilities.getInstance().getnotificationtoken(context));
                                                Call<NotificationSubscribeResponse> call = connectionManager
                                                        .subscribeToNotifications("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), nsr);

                                                // enqueue sends the request asynchronously and
                                                // returns at once, ending this worker thread.
                                                call.enqueue(new Callback<NotificationSubscribeResponse>() {
                                                    @Override
                                                    public void onResponse(Call<NotificationSubscribeResponse> call, Response<NotificationSubscribeResponse> response) {
                                                        // The stored token changes only on 200, so after a
                                                        // failure the next call still sees a different token
                                                        // and sends the request again.
                                                        if (response.code() == 200) {
                                                            SharedPreferencesUtilities.getInstance().
                                                                    setnotificationtoken(context, newToken);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<NotificationSubscribeResponse> call, Throwable t) {
                                                        String error = t.toString();
                                                    }
                                                });
                                            }
                                        }).start();

                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A blank stored token means no subscription is recorded, so no logout request is
            // sent.
            if (!SharedPreferencesUtilities.getInstance().
                    getnotificationtoken(context).trim().isEmpty()) {
                ConnectionManager connectionManager = RetrofitGenerator
                        .createService(ConnectionManager.class);

                // Unlike the subscribe path, this runs on the calling thread and blocks it until
                // the refresh thread finishes.
                getagoodtoken(context, false);
                Call<BasicResponseEx> call = connectionManager.
                        notificationLogout("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context),
                                SharedPreferencesUtilities.getInstance().getnotificationtoken(context));
                call.enqueue(new Callback<BasicResponseEx>() {
                    @Override
                    public void onResponse(Call<BasicResponseEx> call,
                                           Response<BasicResponseEx> response) {
                        // Clearing the token on 200 makes later calls with want false skip the
                        // request; on failure the token is kept, so a later call can try again.
                        if (response.code() == 200) {
                            SharedPreferencesUtilities.getInstance().
                                    setnotificationtoken(context, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponseEx> call, Throwable t) {

                    }
                });
            }
        }
    }

}
