/*
 * Robolectric tests for the appointment calendar: the Calendario tab inside TabHub and inside a
 * prospect's detail, the AppointmentAddModifier form, deleting from a card's menu, and copying
 * pending appointments into the device's CalendarContract provider. Each test seeds rows straight
 * into the API's "activities" table with appointment(), logs in and opens a screen, drives it
 * through its views, then checks the API requests logged by calls(path) and the stored rows
 * through stored(). A new Device is built before each test and closed after it, so seeded rows and
 * logged calls never carry from one test to the next. Every read or write of device.api.data()
 * here holds device.api.lock().
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.AppointmentAdapter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Services.CalendarService;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import crmapi.CrmApiStub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs C1–C6: month calendar, list by status, create, edit / done / cancel, delete, device-calendar mirror. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Prospect ids written into ProspectoID of the seeded rows; the detail-screen test checks that
     * LAURA's id is sent back as the month query's ProspectoID.
     */
    static final String NORTE = "6b1f2c3a-0001-4a00-9000-000000000001";
    static final String LAURA = "6b1f2c3a-0005-4a00-9000-000000000005";

    /**
     * Rebuilt in start() and closed in stop(), so each test begins with its own data and an empty
     * call log.
     */
    Device device;
    /**
     * Set by calendarTab() and by tests that log in themselves; the create test hands the form's
     * result to it.
     */
    TabHub hub;

    @Before
    public void start() throws Exception {
        device = new Device();
    }

    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    /**
     * Resolves through device.app, so assertions compare against the same resources the screens
     * load their texts from.
     */
    String string(int id) {
        return device.app.getString(id);
    }

    /** A day of the current month at that hour, as the service dates appointments. */
    static Date day(int dayOfMonth, int hour) {
        // Only day and hour are set on the current instant; zeroing minute, second and millisecond
        // makes two calls with the same arguments give equal Dates, which the device-calendar
        // tests compare by getTime() against an event's dtstart. Example: day(5, 9) is the 5th of
        // the current month at 09:00:00.000 in the default time zone.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** A day of this month other than today. */
    static int otherDay() {
        // Always differs from today and exists in every month: on the 20th it gives 3, on the 7th
        // it gives 25.
        return today() > 15 ? 3 : 25;
    }

    /** Stores an appointment of company 1 (task 3, "Reunión") in the stand-in; returns its CitaID. */
    String appointment(Date when, int status, String prospectoId, int usuarioId) {
        // The random UUID gives every seeded row its own CitaID, so tests can find their rows in
        // the list and in the table. Fecha is written in the default time zone with no zone
        // suffix, and Locale.ENGLISH keeps the digits ASCII.
        JsonObject row = new JsonObject();
        String id = UUID.randomUUID().toString();
        row.addProperty("CitaID", id);
        row.addProperty("CompanyID", "1");
        row.addProperty("ProspectoID", prospectoId);
        row.addProperty("UsuarioID", String.valueOf(usuarioId));
        row.addProperty("TareaID", 3);
        row.addProperty("Status", status);
        row.addProperty("Fecha", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(when));
        row.addProperty("Observaciones", "");
        synchronized (device.api.lock()) {
            device.api.data().table("activities").insert(row);
        }
        return id;
    }

    /**
     * Returns null once the row is gone, which the delete test asserts. The c4 tests edit the
     * returned object in place and expect the form to show the edit, so they rely on it being the
     * stored row itself.
     */
    JsonObject stored(String citaId) {
        synchronized (device.api.lock()) {
            return device.api.data().table("activities").find(citaId);
        }
    }

    /**
     * Keeps the log's order, so get(0) is the first matching request; each call builds a new list,
     * which lets tests take a count before acting and wait for it to grow.
     */
    List<CrmApiStub.LoggedCall> calls(String path) {
        List<CrmApiStub.LoggedCall> out = new ArrayList<>();
        for (CrmApiStub.LoggedCall c : device.api.calls()) {
            if (c.path.equalsIgnoreCase(path)) out.add(c);
        }
        return out;
    }

    /** Logs in, opens the calendar tab and waits for its first month. */
    Calendario calendarTab(String user, String password) throws Exception {
        // device.follow(TabHub.class) is called after login and returns the hub activity; index 3
        // of the tabHub TabLayout is the calendar tab.
        device.login(user, password);
        hub = device.follow(TabHub.class);
        ((TabLayout) hub.findViewById(R.id.tabHub)).getTabAt(3).select();
        // One-element array so the wait lambda can hand the found fragment out.
        Calendario[] tab = new Calendario[1];
        // Scans every fragment of the hub until a Calendario has a view and its list has left the
        // loading state, so callers start from a loaded first month.
        device.waitUntil(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof Calendario && f.getView() != null) tab[0] = (Calendario) f;
            }
            return tab[0] != null && shown(tab[0]) != null;
        });
        return tab[0];
    }

    /** The appointments the list shows, or null while it shows its loading rows. */
    static List<AppointmentModel> shown(Calendario tab) {
        // A missing adapter is treated like one still showing its loading rows, so waits on
        // shown() simply keep polling.
        AppointmentAdapter a = (AppointmentAdapter) ((RecyclerView) tab.getView().findViewById(R.id.activityRecycler)).getAdapter();
        return a == null || a.loading ? null : a.appointmentList;
    }

    /**
     * A null list gives an empty result, so waits such as ids(shown(tab)).contains(x) return false
     * while loading instead of throwing.
     */
    static List<String> ids(List<AppointmentModel> list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (AppointmentModel m : list) out.add(m.getCitaID());
        return out;
    }

    /** Draws the calendar as the screen would, then taps a day of the month it shows. */
    static void tapDay(CompactCalendarView ccv, int dayOfMonth) {
        // The view is drawn into an offscreen bitmap before getHeightPerDay() is read, so the
        // height is taken after a drawn layout.
        ccv.draw(new Canvas(Bitmap.createBitmap(ccv.getWidth(), ccv.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.setTime(ccv.getFirstDayOfCurrentMonth());
        // Cell index in a grid with Sunday in the first column: weekday of the 1st (Sunday = 1)
        // minus 1, plus dayOfMonth - 1. Example: a month starting on Wednesday (4) and day 10 give
        // 3 + 9 = 12, so column 12 % 7 = 5 and date row 12 / 7 = 1; the +1 row skips the weekday
        // header, so y = 2.5 row heights.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
        // getWidth() / 7 is integer division, so each column is a whole number of pixels; x and y
        // aim at the centre of the cell.
        float w = ccv.getWidth() / 7;
        float h = ccv.getHeightPerDay();
        float x = (offset % 7) * w + w / 2;
        float y = (1 + offset / 7) * h + h / 2;
        // Both events share one downTime and the UP comes 50 ms later at the same point, so the
        // view receives them as a single tap.
        long t = SystemClock.uptimeMillis();
        ccv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ccv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static final String ALL = "/web_api/Activity/V1/GetAllActivities";

    /** Scrolls the tab's list to a row (the footer after the last appointment) and gives it once laid out. */
    static View row(Calendario tab, int position) {
        // Holders exist only after a layout pass, so the result can be null straight after the
        // scroll; callers poll it inside device.waitUntil.
        RecyclerView list = tab.getView().findViewById(R.id.activityRecycler);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Switches the tab to its list by status through the filter menu and waits for "all". */
    void listMode(Calendario tab) throws Exception {
        // The wait expects exactly one GetAllActivities call, so listMode() works only as the
        // first switch to the list in a test.
        Toolbar bar = tab.getView().findViewById(R.id.activityToolbar);
        bar.getMenu().performIdentifierAction(R.id.filterThat, 0);
        device.waitUntil(() -> calls(ALL).size() == 1 && shown(tab) != null);
    }

    /** Checks a status radio button once the filters are enabled, and waits for its page. */
    void filter(Calendario tab, int radio) throws Exception {
        // The count is taken before the click, so the wait can tell the one new request apart. The
        // button must be enabled before the click and again afterwards, so the next filter()
        // starts from a settled page.
        int before = calls(ALL).size();
        View button = tab.getView().findViewById(radio);
        device.waitUntil(button::isEnabled);
        button.performClick();
        device.waitUntil(() -> calls(ALL).size() == before + 1 && shown(tab) != null && button.isEnabled());
    }

    @Test
    public void c1MonthShowsDotsTheDayFiltersAndScrollingReloads() throws Exception {
        // Two appointments this month on different days and one on the 1st of next month; only the
        // first two belong to the first month loaded.
        String todays = appointment(day(today(), 9), 0, NORTE, 1);
        String other = appointment(day(otherDay(), 17), 0, LAURA, 2);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        appointment(next.getTime(), 0, NORTE, 1);

        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> ids(shown(tab)).contains(todays));
        Calendar now = Calendar.getInstance();
        CrmApiStub.LoggedCall month = calls("/web_api/Activity/V1/GetActivities").get(0);
        // Calendar.MONTH counts from 0, so the query's Month is one more: for March, MONTH is 2
        // and the request carries "3".
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), month.query.get("Month"));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), month.query.get("Year"));
        // The month list holds both of this month's rows, while the list below shows only today's;
        // the dot lookup finds one event on the other day.
        assertEquals(2, tab.appointmentListMonth.size());
        assertEquals(1, tab.ccv.getEvents(day(otherDay(), 0)).size());
        assertEquals(List.of(todays), ids(shown(tab)));
        AppointmentModel card = shown(tab).get(0);
        assertEquals("Reunión", card.getTarea().getNombre());
        assertEquals("Carlos Ramírez Soto", card.getProspectoHasEjecutivo().getUsuario().getNombreCompleto());

        // Tapping another day swaps the list to that day's appointment without a new request being
        // needed by the assertion.
        tapDay(tab.ccv, otherDay());
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(other)));
        assertEquals("Laura", shown(tab).get(0).getProspecto().getNombre());

        // Scrolling right asks for the next month and replaces the month list with its single row.
        tab.ccv.scrollRight();
        device.waitUntil(() -> calls("/web_api/Activity/V1/GetActivities").size() == 2 && tab.appointmentListMonth.size() == 1);
        assertEquals(String.valueOf(next.get(Calendar.MONTH) + 1), calls("/web_api/Activity/V1/GetActivities").get(1).query.get("Month"));
    }

    @Test
    public void c1AMonthTheServerRefusesLeavesNoLoadingListAndEnablesTheFilters() throws Exception {
        // Every GET of the month path answers 500, yet calendarTab() still returns because the
        // failed load leaves an empty list, not the loading rows; item 0 of the toolbar menu must
        // also be enabled.
        device.api.route("GET", MONTH, true, r -> crmapi.ApiReply.basic(500, "Falla"));
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        assertTrue(shown(tab).isEmpty());
        assertTrue(((Toolbar) tab.getView().findViewById(R.id.activityToolbar)).getMenu().getItem(0).isEnabled());
    }

    @Test
    public void c1InsideAProspectDetailTheMonthIsThatProspects() throws Exception {
        // Both rows fall on today for different prospects, so only the prospect filter can keep
        // NORTE's row out of the detail's list.
        String lauras = appointment(day(today(), 9), 0, LAURA, 2);
        appointment(day(today(), 10), 0, NORTE, 1);
        device.login("admin@crm.test", "Admin123!");
        hub = device.follow(TabHub.class);
        // The supplier scans the hub's fragments for the Prospectos list, and the tap opens that
        // prospect's detail.
        tapProspect(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof Prospectos && f.getView() != null) return (Prospectos) f;
            }
            return null;
        }, LAURA);
        ProspectDetailAlter detail = device.follow(ProspectDetailAlter.class);
        detail.findViewById(R.id.pdaAppointmentSeeMore).performClick();
        // The detail adds its Calendario under the tag "activities" after "see more" is tapped, so
        // the lookup waits for it.
        device.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("activities") != null);
        Calendario tab = (Calendario) detail.getSupportFragmentManager().findFragmentByTag("activities");
        device.waitUntil(() -> tab.getView() != null && ids(shown(tab)).contains(lauras));
        // Takes the latest month request, which is the detail's, and checks it is limited to
        // LAURA.
        assertEquals(LAURA, calls(MONTH).get(calls(MONTH).size() - 1).query.get("ProspectoID"));
        assertEquals(List.of(lauras), ids(shown(tab)));
    }

    @Test
    public void c2FilterMenuListsAllThenEachStatus() throws Exception {
        // One pending row next month, one done and one cancelled this month, and one pending row
        // last month that counts as expired; together they cover every filter.
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        String pending = appointment(nextMonth.getTime(), 0, NORTE, 1);
        String done = appointment(day(otherDay(), 11), 1, NORTE, 1);
        String cancelled = appointment(day(otherDay(), 12), 2, LAURA, 2);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String expired = appointment(lastMonth.getTime(), 0, LAURA, 2);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");

        listMode(tab);
        CrmApiStub.LoggedCall all = calls(ALL).get(0);
        // The unfiltered first page asks for page 1 with 10 rows and no Status parameter.
        assertEquals("1", all.query.get("pageNumber"));
        assertEquals("10", all.query.get("_pageSize"));
        assertFalse(all.query.containsKey("Status"));
        assertTrue(ids(shown(tab)).containsAll(List.of(pending, done, cancelled, expired)));

        // The pending filter sends Status 0; the first two rows are the next-month row, then the
        // last-month one, so the later date comes first.
        filter(tab, R.id.aamAllPending);
        assertEquals("0", calls(ALL).get(1).query.get("Status"));
        assertEquals(List.of(pending, expired), ids(shown(tab)).subList(0, 2));
        assertTrue(shown(tab).stream().allMatch(m -> m.getStatus() == 0));
        filter(tab, R.id.aamAllDone);
        assertTrue(ids(shown(tab)).contains(done));
        assertTrue(shown(tab).stream().allMatch(m -> m.getStatus() == 1));
        // This filter sends Status "2" and must show the past pending row while leaving out both
        // the future pending row and the cancelled one.
        filter(tab, R.id.aamAllExpired);
        assertEquals("2", calls(ALL).get(3).query.get("Status"));
        assertTrue(ids(shown(tab)).contains(expired));
        assertFalse(ids(shown(tab)).contains(pending));
        assertFalse(ids(shown(tab)).contains(cancelled));
    }

    @Test
    public void c2ChangingTheFilterAfterSeeMoreStartsAgainAtPageOne() throws Exception {
        // Thirteen rows overflow one page of 10, so the list ends in a footer row at position 10
        // holding the see-more button.
        for (int i = 0; i < 12; i++) appointment(day(otherDay(), 8), 1, NORTE, 1);
        appointment(day(otherDay(), 9), 0, NORTE, 1);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        listMode(tab);
        assertEquals(10, shown(tab).size());

        device.waitUntil(() -> row(tab, 10) != null);
        // Pressing see-more must request pageNumber 2 and add rows past the first 10.
        row(tab, 10).findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> calls(ALL).size() == 2 && shown(tab).size() > 10);
        assertEquals("2", calls(ALL).get(1).query.get("pageNumber"));

        // Changing the filter after paging must start again at page 1: of the 12 done rows only 10
        // are shown.
        filter(tab, R.id.aamAllDone);
        assertEquals("1", calls(ALL).get(2).query.get("pageNumber"));
        assertEquals(10, shown(tab).size());
    }

    static final String CREATE = "/web_api/Activity/V1/CreateActivity";
    static final String MONTH = "/web_api/Activity/V1/GetActivities";

    /** Chooses a label on the wheel of the bottom sheet the form opened, and accepts it. */
    static void pick(String label) {
        // The wheel's value is the index of the label among its displayed values; the accept
        // button closes the sheet with that choice.
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker wheel = sheet.findViewById(R.id.number_picker);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        sheet.findViewById(R.id.bottonSheetAccept).performClick();
    }

    /** Empties the task catalog in Room, as on a device whose catalogs never arrived. */
    void clearTaskCatalog() throws Exception {
        // Room by default refuses database access on the main thread, so the deletions run on
        // their own thread, and the join makes them finish before the test opens the form.
        Thread t = new Thread(() -> {
            DatabaseManager db = DatabaseManager.getAppDatabase(device.app);
            for (ActivitiesResponse task : db.activitiesResponseDAO().getAllTasks()) db.activitiesResponseDAO().deleteTask(task);
        });
        t.start();
        t.join();
    }

    /** Taps a prospect's card in a Prospectos list once the list has loaded it. */
    void tapProspect(java.util.function.Supplier<Prospectos> fragment, String prospectoId) throws Exception {
        // Array holders let the wait lambda hand out the fragment and the row index.
        Prospectos[] list = new Prospectos[1];
        int[] at = {-1};
        device.waitUntil(() -> {
            list[0] = fragment.get();
            // Waits while the fragment, its adapter or its loaded data is missing; if the id
            // appears more than once, the last index wins.
            if (list[0] == null || list[0].prospectAdapter == null || list[0].prospectAdapter.loading) return false;
            for (int i = 0; i < list[0].prospectAdapter.prospectModelList.size(); i++) {
                if (prospectoId.equals(list[0].prospectAdapter.prospectModelList.get(i).getProspectoID())) at[0] = i;
            }
            return at[0] >= 0;
        });
        RecyclerView rows = list[0].getView().findViewById(R.id.prospectRecycler);
        // The RecyclerView lays out rows lazily, so after scrolling the test waits for the holder
        // before tapping it.
        rows.scrollToPosition(at[0]);
        device.waitUntil(() -> rows.findViewHolderForAdapterPosition(at[0]) != null);
        rows.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
    }

    /** Picks a prospect in the Prospectos list the form opens over itself. */
    void pickProspect(AppointmentAddModifier form, String prospectoId) throws Exception {
        // The form opens its Prospectos picker under the tag "prospectSelect"; the final wait ends
        // once picking a row has removed it.
        form.prospect.performClick();
        tapProspect(() -> (Prospectos) form.getSupportFragmentManager().findFragmentByTag("prospectSelect"), prospectoId);
        device.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("prospectSelect") == null);
    }

    /** Taps the row showing that text in the list of the picker (fragment tag) the form opened over itself. */
    void pickRow(AppointmentAddModifier form, String tag, int recycler, String text) throws Exception {
        // Only children that are attached are scanned, so the row with the text must already be
        // laid out; Device.shows decides whether a row shows the text.
        View[] row = new View[1];
        device.waitUntil(() -> {
            Fragment picker = form.getSupportFragmentManager().findFragmentByTag(tag);
            if (picker == null || picker.getView() == null) return false;
            RecyclerView list = picker.getView().findViewById(recycler);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Device.shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        device.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    @Test
    public void c3CreateFromTheFabStoresItAndTheMonthReloads() throws Exception {
        // The floating button opens a new form whose status starts at the first status label.
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        tab.getView().findViewById(R.id.calendarFab).performClick();
        AppointmentAddModifier form = device.follow(AppointmentAddModifier.class);
        assertEquals(string(R.string.appointmentStatus0), form.status.getText().toString());

        form.appointment.performClick();
        pick("Reunión");
        // Picking the prospect fills both the prospect and its default executive and shows the
        // executive field, which is then changed to another user.
        pickProspect(form, NORTE);
        assertEquals("Comercializadora del Norte S.A. de C.V.", form.prospect.getText().toString());
        assertEquals("Carlos Ramírez Soto", form.executive.getText().toString());
        assertEquals(View.VISIBLE, form.executivelay.getVisibility());
        form.executive.performClick();
        pickRow(form, "executiveSelect", R.id.executiveRecycler, "María López García");
        assertEquals("María López García", form.executive.getText().toString());
        form.product.performClick();
        pickRow(form, "productSelect", R.id.ProductsRecycler, "CRM Suite - Básica");
        assertEquals("CRM Suite - Básica", form.product.getText().toString());
        // Snapshot of the table before saving; the new row is then found as the one not in it,
        // which relies on JsonObject comparing by content.
        List<JsonObject> before;
        synchronized (device.api.lock()) {
            before = device.api.data().table("activities").all();
        }
        form.findViewById(R.id.aamSaveFab).performClick();
        device.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonObject sent = JsonParser.parseString(calls(CREATE).get(0).body).getAsJsonObject();
        // The form sends Fecha as two digits, two digits, four digits, then hours and minutes, not
        // in the stored ISO form.
        assertTrue(sent.get("Fecha").getAsString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        List<JsonObject> created;
        synchronized (device.api.lock()) {
            created = device.api.data().table("activities").where(a -> !before.contains(a));
        }
        assertEquals(1, created.size());
        assertEquals(NORTE, created.get(0).get("ProspectoID").getAsString());
        assertEquals(3, created.get(0).get("TareaID").getAsInt());
        assertEquals(0, created.get(0).get("Status").getAsInt());
        // UsuarioID 2 is the executive chosen in the picker, not the prospect's default.
        assertEquals(2, created.get(0).get("UsuarioID").getAsInt());
        assertEquals(1, created.get(0).get("ProductoHasVersionID").getAsInt());

        int months = calls(MONTH).size();
        // The form's result is handed to the hub by hand, and the tab must then ask for the month
        // again and show the new row with its chosen executive and product.
        shadowOf(hub).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        String citaId = created.get(0).get("CitaID").getAsString();
        device.waitUntil(() -> calls(MONTH).size() > months && ids(shown(tab)).contains(citaId));
        AppointmentModel card = shown(tab).get(ids(shown(tab)).indexOf(citaId));
        assertEquals("María López García", card.getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
        assertEquals("CRM Suite - Básica", card.getProductoHasVersion().getCompleteName());
    }

    @Test
    public void c3SaveRefusesEachMissingFieldAndAnEmptyCatalogAsksForTasks() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        // With the task catalog empty, the task field cannot offer a wheel until the catalog is
        // fetched again.
        clearTaskCatalog();
        AppointmentAddModifier form = (AppointmentAddModifier) device.open(new Intent(device.app, AppointmentAddModifier.class));
        // No picker empties the status; only a cleared field reaches that refusal.
        form.status.setText("");
        // One press of save must mark date, status, task and prospect as required, and send
        // nothing.
        form.findViewById(R.id.aamSaveFab).performClick();
        String required = string(R.string.textDataErrorLabel);
        assertEquals(required, String.valueOf(form.timePick.getError()));
        assertEquals(required, String.valueOf(form.status.getError()));
        assertEquals(required, String.valueOf(form.appointment.getError()));
        assertEquals(required, String.valueOf(form.prospect.getError()));
        assertTrue(calls(CREATE).isEmpty());

        // Tapping the task field with no catalog shows the noCatalog message and triggers a new
        // GetTasks request.
        int tasks = calls("/web_api/Activity/V1/GetTasks").size();
        form.appointment.performClick();
        device.waitUntil(() -> Device.shows(form, string(R.string.noCatalog)) && calls("/web_api/Activity/V1/GetTasks").size() > tasks);
        Dialog before = ShadowDialog.getLatestDialog();
        // Taps again until a new dialog replaces the last one, which happens only once the catalog
        // has arrived.
        device.waitUntil(() -> {
            form.appointment.performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        pick("Reunión");
        assertEquals("Reunión", form.appointment.getText().toString());
    }

    /**
     * Path of the request that saves edits, status changes included.
     */
    static final String UPDATE = "/web_api/Activity/V1/UpdateActivity";

    /** Opens the form of the first card the calendar tab lists, as a tap on it does. */
    AppointmentAddModifier openCard(Calendario tab) throws Exception {
        // Tapping the row itself, not its menu button, opens the form for that appointment.
        device.waitUntil(() -> row(tab, 0) != null);
        row(tab, 0).performClick();
        return device.follow(AppointmentAddModifier.class);
    }

    @Test
    public void c4TapAPendingCardMarkItDoneThenThePushOpensItReadOnly() throws Exception {
        // The row is edited in place before the tab loads, so the form's comment field must show
        // the stored Observaciones.
        String id = appointment(day(today(), 9), 0, LAURA, 1);
        synchronized (device.api.lock()) {
            stored(id).addProperty("Observaciones", "Llevar contrato");
        }
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(id)));
        AppointmentAddModifier form = openCard(tab);
        assertEquals("Reunión", form.appointment.getText().toString());
        assertEquals("Lic. Laura Martínez Ruiz", form.prospect.getText().toString());
        assertEquals("Carlos Ramírez Soto", form.executive.getText().toString());
        assertEquals("Llevar contrato", form.comment.getText().toString());

        // The main action button is pressed before the done button, which is reached through it.
        form.findViewById(R.id.aamFab).performClick();
        form.findViewById(R.id.aamDoneFab).performClick();
        device.waitUntil(form::isFinishing);
        JsonObject sent = JsonParser.parseString(calls(UPDATE).get(0).body).getAsJsonObject();
        // Marking done sends the row's CitaID; the stored row then has status 1 and a
        // FechaRealizada.
        assertEquals(id, sent.get("CitaID").getAsString());
        assertEquals(1, stored(id).get("Status").getAsInt());
        assertTrue(stored(id).has("FechaRealizada"));

        // Opening the form with the "notificationid" extra makes it load the appointment through
        // CitaDetail with that id; a done appointment opens with date and comment disabled and no
        // save button.
        AppointmentAddModifier push = (AppointmentAddModifier) device.open(
                new Intent(device.app, AppointmentAddModifier.class).putExtra("notificationid", id));
        device.waitUntil(() -> "Realizada".equals(push.status.getText().toString()));
        assertEquals(id, calls("/web_api/Activity/V1/CitaDetail").get(0).query.get("id"));
        assertFalse(push.timePick.isEnabled());
        assertFalse(push.comment.isEnabled());
        assertTrue(push.findViewById(R.id.aamSaveFab).getVisibility() != View.VISIBLE);
    }

    @Test
    public void c4AnUnchangedSaveIsRefusedAndCancelSendsStatusTwo() throws Exception {
        String id = appointment(day(today(), 9), 0, LAURA, 1);
        synchronized (device.api.lock()) {
            stored(id).addProperty("Observaciones", "Llevar contrato");
        }
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(id)));
        AppointmentAddModifier form = openCard(tab);

        form.findViewById(R.id.aamFab).performClick();
        // Saving with nothing changed shows appointmentNoChanges and sends no update.
        form.findViewById(R.id.aamSaveFab).performClick();
        device.waitUntil(() -> Device.shows(form, string(R.string.appointmentNoChanges)));
        assertTrue(calls(UPDATE).isEmpty());

        // Cancel sets status 2 and adds FechaCancelada to the stored row.
        form.findViewById(R.id.aamCancelFab).performClick();
        device.waitUntil(form::isFinishing);
        assertEquals(2, stored(id).get("Status").getAsInt());
        assertTrue(stored(id).has("FechaCancelada"));
    }

    @Test
    public void c4AnUnchangedSaveWithoutACommentIsRefusedToo() throws Exception {
        // Same refusal with the empty Observaciones every seeded row starts with.
        String id = appointment(day(today(), 9), 0, LAURA, 1);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(id)));
        AppointmentAddModifier form = openCard(tab);

        form.findViewById(R.id.aamFab).performClick();
        form.findViewById(R.id.aamSaveFab).performClick();
        device.waitUntil(() -> Device.shows(form, string(R.string.appointmentNoChanges)));
        assertTrue(calls(UPDATE).isEmpty());
    }

    @Test
    public void c4ThePickerCancelledOnceStillOpensOnTheAppointmentsDate() throws Exception {
        appointment(day(otherDay(), 9), 0, LAURA, 1);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        // Tapping the other day makes its appointment the first and only card.
        tapDay(tab.ccv, otherDay());
        device.waitUntil(() -> shown(tab).size() == 1);
        AppointmentAddModifier form = openCard(tab);

        form.timePick.performClick();
        // Cancelling the date dialog once must not move the date: the second dialog still opens on
        // the appointment's day.
        ShadowDialog.getLatestDialog().cancel();
        form.timePick.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(otherDay(), picker.getDatePicker().getDayOfMonth());
    }

    /**
     * Path of the delete request.
     */
    static final String DELETE = "/web_api/Activity/V1/Delete";

    /** Card menu → delete → accept on the confirm dialog, for the first card of the tab. */
    void deleteFirstCard(Calendario tab) throws Exception {
        device.waitUntil(() -> row(tab, 0) != null);
        // The menu's item listener is called directly through its shadow with the delete item,
        // which opens the confirm dialog checked below.
        row(tab, 0).findViewById(R.id.appointmentOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.deleteAppointmentDisclaimer), ((TextView) confirm.findViewById(R.id.dialogBody)).getText().toString());
        confirm.findViewById(R.id.dialogAccept).performClick();
    }

    @Test
    public void c5DeleteAfterConfirmReloadsTheMonthWithoutIt() throws Exception {
        String id = appointment(day(today(), 9), 0, NORTE, 1);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(id)));
        // Count taken before deleting, so the wait can see the month being reloaded after the
        // delete.
        int months = calls(MONTH).size();

        deleteFirstCard(tab);
        device.waitUntil(() -> calls(MONTH).size() > months && shown(tab) != null && shown(tab).isEmpty());
        // The delete body carries only the CitaID, and the row must be gone from the table.
        assertEquals("{\"CitaID\":\"" + id + "\"}", calls(DELETE).get(0).body);
        assertNull(stored(id));
        assertTrue(Device.shows(tab.getActivity(), string(R.string.appointmentEliminationSuccess)));
    }

    @Test
    public void c5WithoutP02TheDeleteIsRefused() throws Exception {
        synchronized (device.api.lock()) {
            // User 2's permissions become a list holding only "c01", which lacks the p02
            // permission the test name refers to; the row belongs to that user, who then logs in.
            device.api.data().table("users").find(2).add("Permisos", JsonParser.parseString("[\"c01\"]"));
        }
        String id = appointment(day(today(), 9), 0, NORTE, 2);
        Calendario tab = calendarTab("vendedor@crm.test", "Vendedor123!");
        device.waitUntil(() -> ids(shown(tab)).equals(List.of(id)));

        deleteFirstCard(tab);
        // The refusal shows noDeletePermitAppointment, sends no request and leaves the row stored.
        device.waitUntil(() -> Device.shows(tab.getActivity(), string(R.string.noDeletePermitAppointment)));
        assertTrue(calls(DELETE).isEmpty());
        assertEquals(id, stored(id).get("CitaID").getAsString());
    }

    /** The device calendar: the provider stand-in, the permit "grant" for all tasks, and the permissions held. */
    void deviceCalendar() {
        // Calendar permissions plus both "grant" preferences are set before any screen opens, so
        // the first month loaded can be copied to the device.
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(device.app, "grant");
        SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(device.app, "grant");
    }

    /** The device calendar's events, by description: {_id, title, dtstart}. */
    Map<String, String[]> deviceEvents() {
        // Keyed by description, so events sharing one description collapse to the last one read;
        // values are id, title and dtstart in that order.
        Map<String, String[]> out = new HashMap<>();
        try (Cursor c = device.app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DESCRIPTION},
                null, null, null)) {
            while (c.moveToNext()) out.put(c.getString(3), new String[]{c.getString(0), c.getString(1), c.getString(2)});
        }
        return out;
    }

    int deviceReminders() {
        // Counts reminders set to 60 minutes; the selection argument is the string "60".
        try (Cursor c = device.app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{CalendarContract.Reminders.MINUTES}, CalendarContract.Reminders.MINUTES + " = ?", new String[]{"60"}, null)) {
            return c.getCount();
        }
    }

    /**
     * Each copied event's description is this tag, a space and the CitaID, which is how tests find
     * an appointment's event.
     */
    static String tag(String citaId) {
        return DataUtilities.deviceContactTag + " " + citaId;
    }

    @Test
    public void c6PendingAppointmentsOfTheMonthGoToTheDeviceCalendar() throws Exception {
        // Two pending rows and one done row this month; only the pending ones may become events.
        deviceCalendar();
        String norte = appointment(day(today(), 9), 0, NORTE, 1);
        String laura = appointment(day(otherDay(), 17), 0, LAURA, 2);
        String done = appointment(day(otherDay(), 8), 1, LAURA, 2);
        calendarTab("admin@crm.test", "Admin123!");

        // Each pending row gets one event and one 60-minute reminder.
        device.waitUntil(() -> deviceEvents().size() == 2 && deviceReminders() == 2);
        Map<String, String[]> events = deviceEvents();
        // The title is the task, "con", the prospect, " - " and the executive; dtstart is the
        // appointment's time in epoch milliseconds.
        assertEquals("Reunión con Comercializadora del Norte S.A. de C.V. - Carlos Ramírez Soto", events.get(tag(norte))[1]);
        assertEquals("Reunión con Laura Martínez Ruiz - María López García", events.get(tag(laura))[1]);
        assertEquals(String.valueOf(day(otherDay(), 17).getTime()), events.get(tag(laura))[2]);
        assertFalse(events.containsKey(tag(done)));
    }

    @Test
    public void c6ASecondRunUpdatesMovedDeletesNoLongerPendingAndCreatesNew() throws Exception {
        deviceCalendar();
        String moved = appointment(day(today(), 9), 0, NORTE, 1);
        String finished = appointment(day(otherDay(), 17), 0, LAURA, 2);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> deviceEvents().size() == 2);
        // The event id is kept to check later that moving the appointment updates this event
        // instead of making a new one.
        String movedEvent = deviceEvents().get(tag(moved))[0];

        synchronized (device.api.lock()) {
            // Moves one row to 18:00, marks the other done, and adds a third pending row before
            // this month is loaded again.
            stored(moved).addProperty("Fecha", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(day(today(), 18)));
            stored(finished).addProperty("Status", 1);
        }
        String added = appointment(day(otherDay(), 12), 0, LAURA, 1);
        int months = calls(MONTH).size();
        // The reference lets the wait see the month list replaced, by identity, once next month's
        // answer is in.
        List<AppointmentModel> thisMonth = tab.appointmentListMonth;
        tab.ccv.scrollRight();
        // The next month's answer must arrive before scrolling back, or its mirror run works on this month.
        device.waitUntil(() -> calls(MONTH).size() == months + 1 && tab.appointmentListMonth != thisMonth);
        tab.ccv.scrollLeft();
        device.waitUntil(() -> calls(MONTH).size() == months + 2 && deviceEvents().containsKey(tag(added)));

        device.waitUntil(() -> deviceEvents().size() == 2 && !deviceEvents().containsKey(tag(finished)));
        Map<String, String[]> events = deviceEvents();
        // Same event id with the new start time, while the event of the row no longer pending is
        // removed.
        assertEquals(movedEvent, events.get(tag(moved))[0]);
        assertEquals(String.valueOf(day(today(), 18).getTime()), events.get(tag(moved))[2]);
    }

    /**
     * Counts every event with that exact description, unlike deviceEvents(), which folds
     * duplicates together.
     */
    int deviceEventCount(String description) {
        try (Cursor c = device.app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.DESCRIPTION + " = ?", new String[]{description}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void c6AMonthRunsFromItsFirstMidnightUpToTheNextSoRevisitsCopyAndDeleteNothing() throws Exception {
        deviceCalendar();
        // One row at the first midnight of this month and one at the first midnight of next month,
        // the two edges of a month's range.
        String first = appointment(day(1, 0), 0, NORTE, 1);
        Calendar next = Calendar.getInstance();
        next.setTime(day(1, 0));
        next.add(Calendar.MONTH, 1);
        String nextFirst = appointment(next.getTime(), 0, LAURA, 1);
        Calendario tab = calendarTab("admin@crm.test", "Admin123!");
        device.waitUntil(() -> deviceEvents().containsKey(tag(first)));

        int months = calls(MONTH).size();
        tab.ccv.scrollRight();
        // Going to next month copies its first-midnight row.
        device.waitUntil(() -> calls(MONTH).size() == months + 1 && deviceEvents().containsKey(tag(nextFirst)));
        // The month's last appointment is created last, so once it is there the run is over.
        String last = appointment(day(28, 23), 0, LAURA, 1);
        tab.ccv.scrollLeft();
        device.waitUntil(() -> calls(MONTH).size() == months + 2 && deviceEvents().containsKey(tag(last)));

        // Back on this month, its first row still has exactly one event, and next month's row was
        // not deleted by this month's run.
        assertEquals(1, deviceEventCount(tag(first)));
        assertTrue(deviceEvents().containsKey(tag(nextFirst)));
    }

    @Test
    public void a10CalendarServiceStartedByTabHubMirrorsTheMonth() throws Exception {
        deviceCalendar();
        String pending = appointment(day(otherDay(), 10), 0, NORTE, 1);
        appointment(day(otherDay(), 11), 2, NORTE, 1);
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        // Starting TabHub records a CalendarService start, but Robolectric does not run it, so the
        // test builds the service from that intent and calls onStartCommand itself.
        Intent started = shadowOf(device.app).getNextStartedService();
        assertEquals(CalendarService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(CalendarService.class, started).create().startCommand(0, 1);
        device.waitUntil(() -> deviceEvents().containsKey(tag(pending)));
        // Only the pending row becomes an event; the cancelled one (status 2) does not.
        assertEquals(1, deviceEvents().size());
    }

    @Test
    public void a10TheRestartBroadcastOfAClosingTabHubStartsTheService() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        // A second hub built and set up separately, so destroying it leaves the followed hub
        // running.
        ActivityController<TabHub> closing = Robolectric.buildActivity(TabHub.class).setup();
        // Drains the queue of recorded service starts, so the only start seen afterwards comes
        // from the destroy.
        while (shadowOf(device.app).getNextStartedService() != null) {
            // what the hubs started on create
        }
        closing.destroy();
        // Peeks without taking the entry, then takes it to check it is CalendarService.
        device.waitUntil(() -> shadowOf(device.app).peekNextStartedService() != null);
        assertEquals(CalendarService.class.getName(), shadowOf(device.app).getNextStartedService().getComponent().getClassName());
    }
}
