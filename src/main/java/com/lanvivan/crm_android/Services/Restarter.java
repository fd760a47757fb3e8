package com.lanvivan.crm_android.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the "restartservice" broadcast that TabHub sends while it is destroyed, and starts
 * CalendarService again so the device calendar keeps being mirrored.
 */
public class Restarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "restartservice".equals(intent.getAction())) {
            Log.i("Broadcast Listened", "Service tried to stop");
            try {
                context.startService(new Intent(context, CalendarService.class));
            } catch (IllegalStateException e) {
                // From Android 8 a background app may not start a service; the next TabHub or a
                // "task" push starts it instead.
                e.printStackTrace();
            }
        }
    }
}
