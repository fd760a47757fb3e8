package com.lanvivan.crm_android.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Mirrors the user's pending appointments of the current month into the device calendar through
 * Calendario.mirrorMonth, as the Calendario tab does: device events carry the description
 * deviceContactTag, a space and the citaID; stale ones are deleted, matching ones updated and
 * missing ones created. It works only while calendar sync is granted (stored permit "grant" plus
 * the runtime permissions), takes all tasks or only the user's as SYNC_ALLTASKS says, and stops
 * itself when the pass is over.
 */
public class CalendarService extends Service {

    private static final String TAG = "CalendarService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Each start runs one pass on its own thread; stopSelf(startId) leaves the service running
    // while a later start's pass is still to come.
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    syncMonth();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    // ------------------------------------------------------------------------------------------- //
    // Runs on a worker thread: renews a due token, fetches the month and mirrors it. Passes of
    // overlapping starts run one after the other, so an event is not created twice.
    private synchronized void syncMonth() {
        if (!ModulesHelper.deviceCalendarPermitCheck(this)) {
            return;
        }
        // Nobody is logged in, so there is nothing to fetch.
        String accessToken = SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this);
        if (accessToken == null || accessToken.trim().isEmpty()) {
            return;
        }

        ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
        try {
            // A due login is renewed first; a failed renewal ends the pass.
            if (!DataUtilities.renewTokenIfDue(this)) {
                return;
            }

            Calendar today = Calendar.getInstance();
            Response<List<AppointmentModel>> response = connectionManager.getActivitiesByMonth(
                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),
                    today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.YEAR)).execute();

            if (response.code() == 200 && response.body() != null) {
                List<AppointmentModel> monthlyList = response.body();
                if (ModulesHelper.deviceCalendarAllTasks(this)) {
                    Calendario.mirrorMonth(this, today.getTime(), monthlyList);
                } else {
                    // ONLY MY TASKS: the executive's user id, compared as text, must equal the
                    // stored USER_ID.
                    String userId = SharedPreferencesUtilities.getInstance().getUSER_ID(this);
                    List<AppointmentModel> mine = new ArrayList<>();
                    for (AppointmentModel m : monthlyList) {
                        if (m != null && m.getProspectoHasEjecutivo() != null && m.getProspectoHasEjecutivo().getUsuario() != null
                                && String.valueOf(m.getProspectoHasEjecutivo().getUsuario().getUsuarioID()).equals(userId)) {
                            mine.add(m);
                        }
                    }
                    Calendario.mirrorMonth(this, today.getTime(), mine);
                }
            } else {
                Log.e(TAG, "GetActivities answered " + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
