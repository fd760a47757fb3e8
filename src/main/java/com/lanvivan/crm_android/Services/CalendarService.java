package com.lanvivan.crm_android.Services;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Mirrors the user's pending appointments of the current month into the device calendar, the same
 * way the Calendario tab does: device events carry the description deviceContactTag, a space and
 * the citaID; stale ones are deleted, matching ones updated and missing ones created. It works only
 * while calendar sync is granted (stored permit "grant" plus the runtime permissions), takes all
 * tasks or only the user's as SYNC_ALLTASKS says, and stops itself when the pass is over.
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
            // Refresh-token grant when the login is due. A 200 stores the new login data before
            // the month request reads ACCESS_TOKEN; anything else ends the pass.
            if (DataUtilities.timeForNewToken(this)) {
                Response<LoginResponse> refresh = connectionManager.crmRefrash("refresh_token",
                        SharedPreferencesUtilities.getInstance().getUSER_NAME(this),
                        SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this)).execute();
                if (refresh.code() == 200 && refresh.body() != null) {
                    SharedPreferencesUtilities.setLoginData(this, refresh.body());
                } else {
                    return;
                }
            }

            Calendar today = Calendar.getInstance();
            Response<List<AppointmentModel>> response = connectionManager.getActivitiesByMonth(
                    "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this),
                    today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.YEAR)).execute();

            if (response.code() == 200 && response.body() != null) {
                List<AppointmentModel> monthlyList = response.body();
                if (ModulesHelper.deviceCalendarAllTasks(this)) {
                    getAllEventsInTheMonth(monthlyList, today);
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
                    getAllEventsInTheMonth(mine, today);
                }
            } else {
                Log.e(TAG, "GetActivities answered " + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------------------------- //
    // Same reconciliation as Calendario.getAllEventsInTheMonth, for the month of monthDay.
    private void getAllEventsInTheMonth(List<AppointmentModel> monthlyList, Calendar monthDay) {
        if (!ModulesHelper.deviceCalendarPermitCheck(this)) {
            return;
        }
        String[] eventProjection = { CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND };

        // From the first of the month at 00:00 (inclusive) to the first of the next month at 00:00
        // (exclusive), local time.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(monthDay.get(Calendar.YEAR), monthDay.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.MONTH, 1);

        String selection = "(" +
                "( " + CalendarContract.Events.DTSTART + " >= " + first.getTimeInMillis() + " )" +
                " AND " +
                "( " + CalendarContract.Events.DTSTART + " < " + next.getTimeInMillis() + ")" +
                ")" +
                " AND " +
                CalendarContract.Events.DESCRIPTION + " LIKE ? ";

        Cursor cursor = getContentResolver().query(CalendarContract.Events.CONTENT_URI, eventProjection, selection, new String[]{DataUtilities.deviceContactTag + "%"}, null);
        List<AppointmentModel> taskThatExistsHere = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Scratch model: the device event id goes in fecha and the citaID is the
                        // second word of the description.
                        AppointmentModel dev = new AppointmentModel();
                        dev.setFecha(cursor.getString(0));
                        String description = cursor.getString(2);
                        if (description != null) {
                            String[] words = description.split(" ");
                            if (words.length > 1) {
                                dev.setCitaID(words[1]);
                            }
                        }
                        taskThatExistsHere.add(dev);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        // Starts as every device event found; each matched one is removed and the rest deleted.
        List<AppointmentModel> taskThatExistsInMyDevice = new ArrayList<>(taskThatExistsHere);
        List<List<AppointmentModel>> spellUpdated = new ArrayList<>();
        List<AppointmentModel> spellInserted = new ArrayList<>();

        for (AppointmentModel check : monthlyList) {
            // Only pending appointments are kept on the device.
            if (check != null && check.getStatus() == 0 && check.getCitaID() != null) {
                boolean existsAlready = false;
                for (AppointmentModel exists : taskThatExistsHere) {
                    if (check.getCitaID().equals(exists.getCitaID())) {
                        existsAlready = true;
                        taskThatExistsInMyDevice.remove(exists);
                        // Index 0 is the device event (id in fecha), index 1 the server data.
                        List<AppointmentModel> merge = new ArrayList<>();
                        merge.add(exists);
                        merge.add(check);
                        spellUpdated.add(merge);
                    }
                }
                if (!existsAlready) {
                    spellInserted.add(check);
                }
            }
        }

        deleteEvents(taskThatExistsInMyDevice);
        updateEvents(spellUpdated);
        createEvents(spellInserted);
    }

    // ------------------------------------------------------------------------------------------- //
    // Removes device events by the id kept in fecha.
    private int deleteEvents(List<AppointmentModel> deleteThoseTasks) {
        int returner = 0;
        ContentResolver cr = getContentResolver();
        for (AppointmentModel deleteThis : deleteThoseTasks) {
            try {
                Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(deleteThis.getFecha()));
                ContentValues cv = new ContentValues();
                cv.put(CalendarContract.Events.DELETED, 1);
                cr.update(eventUri, cv, null, null);
                cr.delete(eventUri, null, null);
                returner++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    // Inserts one event per appointment in the primary calendar, each with an alert 60 minutes
    // before the start.
    private int createEvents(List<AppointmentModel> createThoseTasks) {
        int returner = 0;
        ContentResolver cr = getContentResolver();
        for (AppointmentModel createThis : createThoseTasks) {
            try {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, getPrimaryCalendarOrBust());
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                values.put(CalendarContract.Events.TITLE, eventTitle(createThis));
                values.put(CalendarContract.Events.DESCRIPTION, DataUtilities.deviceContactTag + " " + createThis.getCitaID());
                values.put(CalendarContract.Events.DTSTART, getMilisfromDate(createThis.getFecha(), 0));
                values.put(CalendarContract.Events.DTEND, getMilisfromDate(createThis.getFecha(), 1));
                Uri returned = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                if (returned != null && returned.getLastPathSegment() != null) {
                    long id = Long.parseLong(returned.getLastPathSegment());
                    ContentValues rcv = new ContentValues();
                    rcv.put(CalendarContract.Reminders.EVENT_ID, Long.valueOf(id));
                    rcv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    rcv.put(CalendarContract.Reminders.MINUTES, 60);
                    cr.insert(CalendarContract.Reminders.CONTENT_URI, rcv);
                }
                returner++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    // Rewrites title, description and times of each device event (index 0) from the server
    // appointment (index 1), in the format createEvents uses.
    private int updateEvents(List<List<AppointmentModel>> updateTheseTasks) {
        int returner = 0;
        ContentResolver cr = getContentResolver();
        for (List<AppointmentModel> spells : updateTheseTasks) {
            try {
                Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(spells.get(0).getFecha()));
                ContentValues cv = new ContentValues();
                cv.put(CalendarContract.Events.TITLE, eventTitle(spells.get(1)));
                cv.put(CalendarContract.Events.DESCRIPTION, DataUtilities.deviceContactTag + " " + spells.get(1).getCitaID());
                cv.put(CalendarContract.Events.DTSTART, getMilisfromDate(spells.get(1).getFecha(), 0));
                cv.put(CalendarContract.Events.DTEND, getMilisfromDate(spells.get(1).getFecha(), 1));
                cr.update(eventUri, cv, null, null);
                returner++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    // "<task> con <razon social> - <executive>" for tipoPersona 2, otherwise the prospect's first
    // and last names take the place of the razon social.
    private String eventTitle(AppointmentModel model) {
        String prospect;
        if (model.getProspecto().getTipoPersona() == 2) {
            prospect = model.getProspecto().getRazonSocial();
        } else {
            prospect = model.getProspecto().getNombre() + " " + model.getProspecto().getApellidos();
        }
        return model.getTarea().getNombre() + " con " + prospect + " - " + model.getProspectoHasEjecutivo().getUsuario().getNombreCompleto();
    }

    // ------------------------------------------------------------------------------------------- //
    // Epoch milliseconds of date plus somemoreMils as text, or "" when the date does not parse.
    private String getMilisfromDate(String date, long somemoreMils) {
        Date d = null;
        try {
            // A copy of the shared format, since this runs off the main thread.
            SimpleDateFormat format = (SimpleDateFormat) ModulesHelper.datetimeExtendedAlterLily.clone();
            d = format.parse(date);
        } catch (ParseException | NullPointerException e) {
            d = null;
            e.printStackTrace();
        }
        return (d != null) ? String.valueOf(d.getTime() + somemoreMils) : "";
    }

    // ------------------------------------------------------------------------------------------- //
    // The _ID of the first calendar marked IS_PRIMARY = 1, or 1 when there is none.
    private int getPrimaryCalendarOrBust() {
        Integer id = null;
        String[] calendarProjection = {
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.IS_PRIMARY
        };
        Cursor c = null;
        try {
            c = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, calendarProjection,
                    CalendarContract.Calendars.IS_PRIMARY + " = ? ", new String[]{"1"}, null);
            if (c != null && c.moveToFirst()) {
                id = Integer.valueOf(c.getString(c.getColumnIndex(calendarProjection[0])));
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return (id != null) ? id : 1;
    }
}
