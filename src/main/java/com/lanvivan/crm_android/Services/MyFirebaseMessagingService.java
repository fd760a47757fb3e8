/*
 * Turns each incoming push message into a notification that opens an app screen when tapped.
 * onMessageReceived reads the data payload's "type" to choose a target activity, also starting
 * CalendarService for task messages, copies the "Ids" value into the intent, makes sure the
 * notification channel exists on Android O and above, and builds a notification whose text comes
 * from the "text" value. Messages without a type are dropped, and the final post depends on a
 * stored notification preference.
 */
package com.lanvivan.crm_android.Services;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Both the channel created in setupChannels and the notification builder use this ID, so they
     * must match for notifications to appear on Android O and above.
     */
    private final String ADMIN_CHANNEL_ID = "admin_channel";
    private CalendarService calendarService;
    Intent mServiceIntent;

    /**
     * Compares fully qualified class names against the system's list of running services; the
     * Integer.MAX_VALUE limit asks for the whole list rather than a capped subset.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Intent intent = null;
        //getting the name of the designated class
        if(remoteMessage != null) {
            if (remoteMessage.getData() != null) {
                if (remoteMessage.getData().get("type") != null) {
                    // Type values are matched exactly and case-sensitively; any other non-null
                    // type, such as an unrecognised string, opens TabHub.
                    switch (remoteMessage.getData().get("type")){
                        case "prospect":
                            intent = new Intent(this, ProspectDetailAlter.class);
                            break;
                        case "task":
                            intent = new Intent(this, AppointmentAddModifier.class);
                            // Task messages also start CalendarService, and the check skips a
                            // start while one is already running. A start that the system refuses
                            // in the background is only logged, and the notification still shows.
                            calendarService = new CalendarService();
                            mServiceIntent = new Intent(this, calendarService.getClass());
                            if (!isMyServiceRunning(calendarService.getClass())) {
                                try {
                                    startService(mServiceIntent);
                                } catch (IllegalStateException e) {
                                    Log.w("Service status", "Background start not allowed", e);
                                }
                            }
                            break;
                        case "comments":
                            intent = new Intent(this, ProspectAddModifyTabHub.class);
                            break;
                        default:
                            intent = new Intent(this, TabHub.class);
                            break;
                    }
                }

            }
        }

        // messages without a type have no target screen
        if (intent == null) {
            return;
        }

        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already in the stack
        // instead of stacking a copy, and NEW_TASK is set because the launch happens outside an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null && remoteMessage.getData().get("Ids") != null) {
            // The payload's Ids value is passed on to the target activity under a different key,
            // notificationid.
            intent.putExtra("notificationid", remoteMessage.getData().get("Ids"));
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //if android version is oreo or above we should create a notification channel and this will solve the "channel id" problem
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older versions the channel ID given to the
            // builder is ignored.
            setupChannels(notificationManager);
        }
        // A random value from 0 to 59999 serves both as the PendingIntent request code and as the
        // notification ID, so successive messages, for example 4217 and then 31880, get separate
        // notifications and separate pending intents instead of replacing each other.
        int notificationID = new Random().nextInt(60000);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, 0);

        List<List<String>> variables = new ArrayList<>();
        if(remoteMessage.getData() != null){
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                List<String> miniarray = new ArrayList<>();
                miniarray.add(entry.getKey());
                miniarray.add(entry.getValue());
                variables.add(miniarray);
            }
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Both the collapsed text and the expanded BigTextStyle text use the payload's text value,
        // so a long message can be read in full when expanded.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.newicontrasnparent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_newiconimage))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(remoteMessage.getData().get("text"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(remoteMessage.getData().get("text")));


        intent.setAction( Long.toString(System.currentTimeMillis()) );
        notificationBuilder.setContentIntent(pendingIntent);



        //if user has not disabled notifications show the notification
        if(SharedPreferencesUtilities.getInstance().getwantnotifications(this).equals("")){
            notificationManager.notify(notificationID, notificationBuilder.build());
        }
    }

    /**
     * These callbacks only defer to the base class; a refreshed token is not stored or sent
     * anywhere by this service.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    /**
     * Registering a channel whose ID already exists does not create a duplicate, so repeating this
     * on every message is allowed; the importance, lights and vibration set here take effect only
     * when the channel is first created.
     */
    private void setupChannels(NotificationManager notificationManager){
        CharSequence adminChannelName = "New notification";
        String adminChannelDescription = "Device to device notification";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }


    }

}
