/*
 * Drives the prospect screens under Robolectric against a stub API, checking both what the UI
 * shows and what the stub's tables hold or its call log records. Each test gets a fresh Device
 * from start() and closes it in stop(). prospects() logs in and returns the loaded tab.
 * newProspect() and edit() open the form, pick() and save() fill and submit it, tagScreen(),
 * loaded() and tagSaved() drive the tag screen, and comments() and commentMenu() drive the
 * comments list. Waits go through device.waitUntil, and seed data is changed only inside
 * synchronized(device.api.lock()). The hub and detail fields are set by the helpers so later
 * receiveResult calls can reach those activities.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyData;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.TagAddFragment;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;

import crmapi.CrmApiStub;
import crmapi.Json;
import crmapi.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs P1–P6: prospects list, delete, create, edit, tags and comments. */
@RunWith(RobolectricTestRunner.class)
public class ProspectsTest {

    /**
     * Prospect ids used as keys into the stub's prospects table, and as the notificationid extra
     * that opens a prospect's comments.
     */
    static final String COMERCIALIZADORA = "6b1f2c3a-0001-4a00-9000-000000000001";
    static final String GRUPO = "6b1f2c3a-0002-4a00-9000-000000000002";

    /**
     * Recreated in start() before every test, so no stub data, call log or activity carries over
     * between tests.
     */
    Device device;
    /**
     * Set by prospects() or directly by a test; receiveResult hands editor results back to it.
     */
    TabHub hub;
    /**
     * Set only by edit(); p4 delivers the editor's result to it and reads its header.
     */
    ProspectDetailAlter detail;

    @Before
    public void start() throws Exception {
        device = new Device();
    }

    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    String string(int id) {
        return device.app.getString(id);
    }

    /**
     * Gives direct access to the stub's rows. Tests mutate them only while holding
     * device.api.lock().
     */
    Table table(String name) {
        return device.api.data().table(name);
    }

    /** Logs in and waits for the prospects tab's first page. */
    Prospectos prospects(String user, String password) throws Exception {
        // The login ends on TabHub, and follow() returns that activity so its fragment manager can
        // be searched.
        device.login(user, password);
        hub = device.follow(TabHub.class);
        // get() throws NoSuchElementException if the hub has no Prospectos fragment, which fails
        // the test at once.
        Prospectos tab = (Prospectos) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Prospectos).findFirst().get();
        // Returning before the adapter's loading flag clears would let callers read blank cards
        // instead of names.
        device.waitUntil(() -> !tab.prospectAdapter.loading);
        return tab;
    }

    /** The list's rows, laid out so each one has its view. */
    static List<View> rows(RecyclerView list) {
        // Measuring at exactly 1080 x 20000 px and laying out gives every item a bound view.
        // findViewByPosition returns null for any position not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // The adapter can hold a trailing footer row as well as cards. With a page size of 2,
        // positions 0 and 1 are cards and position 2 holds the seeMore control.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(list.getLayoutManager().findViewByPosition(i));
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        // Rows without this id, such as the footer, yield null and are dropped, so the list holds
        // only card texts in row order.
        return rows(list).stream().map(v -> v.findViewById(id)).filter(v -> v != null)
                .map(v -> String.valueOf(((TextView) v).getText())).collect(Collectors.toList());
    }

    static List<String> names(Prospectos tab) {
        return texts(tab.getView().findViewById(R.id.prospectRecycler), R.id.prospectName);
    }

    /** Runs a Room query off the main thread, as the app does. */
    <T> T db(Function<DatabaseManager, T> query) throws Exception {
        // Room rejects queries on the main thread unless that is allowed, so the query runs on the
        // common pool. get() blocks until it finishes and rethrows any failure wrapped in
        // ExecutionException.
        return CompletableFuture.supplyAsync(() -> query.apply(DatabaseManager.getAppDatabase(device.app))).get();
    }

    /** Waits until the catalogs the login downloads are in Room (company names come last). */
    void catalogs() throws Exception {
        // Both the company-name and department catalogs must be non-empty. The form's pickers read
        // them from Room.
        device.waitUntil(() -> {
            try {
                return db(d -> d.companyNameModelDAO().getAllCompanyName().size()) > 0
                        && db(d -> d.contactDepartmentModelDAO().getAllContactDepartament().size()) > 0;
            } catch (Exception e) {
                // A failed query counts as not ready yet, so the wait keeps polling instead of
                // aborting.
                return false;
            }
        });
    }

    /** The prospects tab's fab: the form for a new prospect. */
    ProspectAddModifyData newProspect(Prospectos tab) throws Exception {
        // Opening the form before the catalogs land could leave its pickers empty.
        catalogs();
        tab.getView().findViewById(R.id.prospectFab).performClick();
        ProspectAddModifyTabHub editor = device.follow(ProspectAddModifyTabHub.class);
        // A new prospect's form sits under the "add" tag. edit() looks for "addmodify" instead.
        return (ProspectAddModifyData) editor.getSupportFragmentManager().findFragmentByTag("add");
    }

    /** Opens a card's detail and, from its fab, the editor. */
    ProspectAddModifyData edit(Prospectos tab, int row) throws Exception {
        catalogs();
        // A click on a card opens its detail. Rows are laid out first so the card has a view to
        // click.
        rows(tab.getView().findViewById(R.id.prospectRecycler)).get(row).performClick();
        detail = device.follow(ProspectDetailAlter.class);
        detail.findViewById(R.id.pdaFab).performClick();
        ProspectAddModifyTabHub editor = device.follow(ProspectAddModifyTabHub.class);
        return (ProspectAddModifyData) editor.getSupportFragmentManager().findFragmentByTag("addmodify");
    }

    /** Picks a value in the wheel sheet a form field opens. */
    static void pick(View field, String value) {
        // The click opens a bottom sheet, which becomes Robolectric's latest dialog.
        field.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker picker = sheet.findViewById(R.id.number_picker);
        // Assumes the picker's minimum is 0, so a displayed value's index is its value. A value
        // not in the list gives indexOf -1.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        sheet.findViewById(R.id.bottonSheetAccept).performClick();
    }

    /** The form's fab, then Save in its confirmation. */
    static void save(ProspectAddModifyData form) {
        form.getView().findViewById(R.id.pamdFab).performClick();
        // Save runs only after the confirmation's accept button. The form's fab alone just opens
        // that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
    }

    static String error(EditText field) {
        // getError() is a CharSequence, and null means the field has no error, so the result
        // compares directly with string resources.
        return field.getError() == null ? null : field.getError().toString();
    }

    /** The TextView showing this text under the view, or null. */
    static TextView find(View view, String text) {
        // Depth-first and pre-order, so the first matching TextView in child order wins. The text
        // must match exactly, so "#Oro" does not match "#Oro " or "Oro".
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return (TextView) view;
        // The loop condition is false for a leaf, so leaves end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Focuses the form's tag field, which opens the tag screen, and waits for its autocomplete. */
    TagAddFragment tagScreen(ProspectAddModifyData form) throws Exception {
        View field = form.getView().findViewById(R.id.pamdTag);
        // Clearing focus first makes requestFocus a real focus gain even when the field already
        // had focus. The tag screen opens on that gain.
        field.clearFocus();
        field.requestFocus();
        return loaded(form);
    }

    /** The open tag screen once its autocomplete is loaded. */
    TagAddFragment loaded(ProspectAddModifyData form) throws Exception {
        // A one-element array lets the lambda store the fragment it found, because it cannot
        // assign a local variable.
        TagAddFragment[] screen = new TagAddFragment[1];
        // The checks short-circuit in order: fragment present, then its view, then the
        // autocomplete's adapter. A null at any step just means keep waiting.
        device.waitUntil(() -> (screen[0] = (TagAddFragment) form.getParentFragmentManager().findFragmentByTag("tag")) != null
                && screen[0].getView() != null && ((AutoCompleteTextView) screen[0].getView().findViewById(R.id.tagAddName)).getAdapter() != null);
        return screen[0];
    }

    /** Lifts a finger at x on a tag row's caption (its right end is the delete icon). */
    static void touch(TextView caption, float x) {
        // obtain(downTime, eventTime, action, x, y, metaState): a down and an up at the same x, 5
        // px from the top, which the caption's touch handling reads as a tap at x.
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Waits for the server call and the reload after it, which redraws the tags and closes the tag screen. */
    void tagSaved(ProspectAddModifyData form, String path) throws Exception {
        // Three things must hold: the tag call was logged, a GetProspectData reload was logged,
        // and the "tag" fragment is gone.
        device.waitUntil(() -> !calls(path).isEmpty() && !calls("GetProspectData").isEmpty()
                && form.getParentFragmentManager().findFragmentByTag("tag") == null);
        // Clearing the log lets the next tagSaved or calls() check see only calls made after this
        // point.
        device.api.clearCalls();
    }

    /** Opens the comments of a prospect as a push's notification does. */
    RecyclerView comments(String prospectId) throws Exception {
        // device.open starts the activity as a push would, with only the prospect id in
        // "notificationid".
        Activity screen = device.open(new Intent(device.app, ProspectAddModifyTabHub.class).putExtra("notificationid", prospectId));
        RecyclerView list = screen.findViewById(R.id.prospectCommentsRecycler);
        // An empty commentName means a row is not filled in yet, so the wait lasts until every row
        // shows an author.
        device.waitUntil(() -> !calls("GetCommentsByProspect").isEmpty() && !texts(list, R.id.commentName).contains(""));
        return list;
    }

    /** Long-presses a comment and picks an item of its menu. */
    static void commentMenu(RecyclerView list, int row, int item) {
        rows(list).get(row).performLongClick();
        // The long press shows a PopupMenu. Its shadow exposes the click listener, which is called
        // directly with the item found by id.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Matches on the path's end only, so "GetProspects" also matches its paged and search
     * requests. The list keeps the log's order.
     */
    List<CrmApiStub.LoggedCall> calls(String pathEnd) {
        return device.api.calls().stream().filter(c -> c.path.endsWith(pathEnd)).collect(Collectors.toList());
    }

    @Test
    public void p1ListPagesSearchAndRefresh() throws Exception {
        // A page size of 2 splits the three prospects the list shows into two pages plus one empty
        // one.
        device.api.data().settings().addProperty("prospectPageSize", 2);
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        RecyclerView list = tab.getView().findViewById(R.id.prospectRecycler);
        assertEquals(List.of("Lic. Laura Martínez Ruiz", "Grupo Industrial Pacífico S.A. de C.V."), names(tab));
        // The tab requests prospects with IsClient "0". The first such request must ask for page
        // "1".
        CrmApiStub.LoggedCall first = calls("GetProspects").stream().filter(c -> "0".equals(c.query.get("IsClient"))).findFirst().get();
        assertEquals("1", first.query.get("pagenumber"));

        // Row 2 is the footer after two cards. Its seeMore loads page 2, which adds a third card
        // and moves the footer to row 3.
        rows(list).get(2).findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> names(tab).size() == 3);
        View card = rows(list).get(2);
        assertEquals("Comercializadora del Norte S.A. de C.V.", ((TextView) card.findViewById(R.id.prospectName)).getText().toString());
        assertEquals("#Cuenta clave", ((TextView) card.findViewById(R.id.prospectTag)).getText().toString().trim());
        assertEquals("Carlos Ramírez Soto", ((TextView) card.findViewById(R.id.prospectEjecutive)).getText().toString());

        // Page 3 has no rows, so the tab shows nomoreresultsfornow and keeps its three cards.
        rows(list).get(3).findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> Device.shows(hub, string(R.string.nomoreresultsfornow)));
        assertEquals(3, names(tab).size());

        // Typing alone narrows the list. The IME search action below also sends the text to the
        // server as SearchParameter.
        tab.searchEdit.setText("laura");
        device.waitUntil(() -> names(tab).equals(List.of("Lic. Laura Martínez Ruiz")));
        tab.searchEdit.setText("gr");
        tab.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.waitUntil(() -> names(tab).equals(List.of("Grupo Industrial Pacífico S.A. de C.V.")));
        assertEquals("gr", calls("GetProspects").get(calls("GetProspects").size() - 1).query.get("SearchParameter"));

        // Renames the row in the stub so a refresh must fetch again to show the new name.
        synchronized (device.api.lock()) {
            table("prospects").find(GRUPO).addProperty("RazonSocial", "Grupo Pacífico Renovado");
        }
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swiperefresh);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener. Calling
        // onRefresh on it runs the tab's refresh without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        device.waitUntil(() -> names(tab).equals(List.of("Grupo Pacífico Renovado")));
    }

    @Test
    public void p2DeleteAfterConfirm() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        RecyclerView list = tab.getView().findViewById(R.id.prospectRecycler);
        // A long press on a card asks for confirmation before any delete. Row 1 is the second card
        // in the list.
        rows(list).get(1).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Device.shows(confirm.getWindow().getDecorView(), string(R.string.deleteProspectDisclaimerLabel)));
        confirm.findViewById(R.id.dialogAccept).performClick();
        device.waitUntil(() -> names(tab).size() == 2);
        assertFalse(names(tab).contains("Grupo Industrial Pacífico S.A. de C.V."));
        assertNull(table("prospects").find(GRUPO));
    }

    @Test
    public void p2DeleteNeedsP04OrP05() throws Exception {
        Prospectos tab = prospects("vendedor@crm.test", "Vendedor123!");
        // Stored to prove that the long press below opens no dialog: the latest dialog must stay
        // the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        rows(tab.getView().findViewById(R.id.prospectRecycler)).get(1).performLongClick();
        device.waitUntil(() -> Device.shows(hub, string(R.string.noDeletePermit)));
        // The seller is refused before any confirmation, and no DeleteProspect request is sent.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(calls("DeleteProspect").isEmpty());
        assertNotNull(table("prospects").find(GRUPO));
    }

    @Test
    public void p3CreateFromFabReloadsTheList() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        // The department and extension are set first. Then a home phone and a moral person type
        // hide their layouts, so save must leave them out.
        pick(form.department, "Ventas");
        pick(form.telType, "Oficina");
        form.extension.setText("55");
        pick(form.telType, "Casa");
        pick(form.personType, "Moral");
        form.razonSocial.setText("Ferretería Rosa S.A.");
        form.email.setText("compras@ferrerosa.test");
        save(form);
        Activity editor = form.getActivity();
        // The editor finishes itself once the server accepts.
        device.waitUntil(editor::isFinishing);

        JsonObject stored = table("prospects").first(p -> "compras@ferrerosa.test".equals(Json.str(p, "Email")));
        assertEquals("Ferretería Rosa S.A.", Json.str(stored, "RazonSocial"));
        assertEquals("1", Json.str(stored, "CompanyID"));
        // The department and extension were picked, then hidden: they are not sent.
        assertFalse(calls("CreateProspect").get(0).body.contains("DepartamentoID"));
        assertFalse(calls("CreateProspect").get(0).body.contains("PRO_PHONE_EXTENSION"));

        // Robolectric does not route results back by itself, so the editor's result intent goes to
        // the hub by hand to trigger the list reload.
        shadowOf(hub).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The reload first shows blank loading cards, then the list with the new prospect on top.
        device.waitUntil(() -> names(tab).size() == 4 && !names(tab).get(0).isEmpty());
        assertEquals("Ferretería Rosa S.A.", names(tab).get(0));
    }

    @Test
    public void p3TheCallingCodePickerKeepsOneChoiceAcrossASearch() throws Exception {
        ProspectAddModifyData form = newProspect(prospects("admin@crm.test", "Admin123!"));
        // The calling-code field opens a dialog holding a searchable country list.
        form.lada.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.ladaRecycler);
        EditText search = picker.findViewById(R.id.ladaSelect);
        // Picks one country, then filters and picks another. Clearing the filter brings the first
        // row back, and the field must show only the second pick's code.
        rows(list).stream().filter(r -> find(r, "Argentina") != null).findFirst().get().performClick();
        search.setText("col");
        rows(list).stream().filter(r -> find(r, "Colombia") != null).findFirst().get().performClick();
        search.setText("");
        picker.findViewById(R.id.ladaSelectButton).performClick();
        assertEquals("+57", form.lada.getText().toString());
    }

    @Test
    public void p3WannaSaveRefusesEachBadField() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        String required = string(R.string.textDataErrorLabel);
        // An empty person type fails, and so does the empty email, in the same pass.
        form.personType.setText("");
        save(form);
        assertEquals(required, error(form.personType));
        assertEquals(string(R.string.nomail), error(form.email));

        // With person type Física, name and last name become required, and a malformed email gets
        // its own message.
        pick(form.personType, "Física");
        form.email.setText("no es correo");
        save(form);
        assertEquals(required, error(form.name));
        assertEquals(required, error(form.lastName));
        assertEquals(string(R.string.invalidEmail), error(form.email));

        // With person type Moral, razonSocial is required instead.
        pick(form.personType, "Moral");
        save(form);
        assertEquals(required, error(form.razonSocial));

        // Choosing Otro as the department requires the departmentother text.
        pick(form.personType, "Física");
        pick(form.department, "Otro");
        save(form);
        assertEquals(string(R.string.invalidOtherDepartament), error(form.departmentother));
        // A condition that already holds still runs one pass of waitUntil, so any request the
        // saves had queued would be logged before the check below.
        device.waitUntil(() -> true);
        assertTrue(calls("CreateProspect").isEmpty());
    }

    @Test
    public void p3RefusedCreateShowsTheServerMessage() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        form.name.setText("Laura");
        form.lastName.setText("Martínez");
        form.email.setText("laura.martinez@correo.test");
        save(form);
        // The stub refuses a duplicate email, and its message text is shown in the editor.
        device.waitUntil(() -> Device.shows(form.getActivity(), "Ya existe un prospecto con el correo laura.martinez@correo.test."));
        assertFalse(form.getActivity().isFinishing());
        // The prospects table still holds 8 rows, so the refused create stored nothing.
        assertEquals(8, table("prospects").size());
    }

    @Test
    public void p4EditFromDetailShowsTheChange() throws Exception {
        // Gives the row a sector, department, extension and phone type, so the edit form has
        // stored values to show and send back.
        synchronized (device.api.lock()) {
            JsonObject row = table("prospects").find(COMERCIALIZADORA);
            row.addProperty("CatalogoSectorID", 6);
            row.addProperty("DepartamentoID", 2);
            row.addProperty("PRO_PHONE_EXTENSION", "12");
            row.addProperty("TipoTelefono", 0);
        }
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = edit(tab, 2);
        assertEquals("Comercializadora del Norte S.A. de C.V.", form.razonSocial.getText().toString());
        // The form shows the catalog name for the stored sector id rather than the id.
        assertEquals("Salud", form.sector.getText().toString());
        form.razonSocial.setText("Comercializadora del Norte Global");
        save(form);
        Activity editor = form.getActivity();
        device.waitUntil(editor::isFinishing);
        // Delivers the editor's result to the detail screen, which then reloads and shows the new
        // name in its header.
        shadowOf(detail).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TextView header = detail.findViewById(R.id.pdaProspectName);
        device.waitUntil(() -> header.getText().toString().equals("Comercializadora del Norte Global"));

        JsonObject stored = table("prospects").find(COMERCIALIZADORA);
        assertEquals("Comercializadora del Norte Global", Json.str(stored, "RazonSocial"));
        assertEquals("6", Json.str(stored, "CatalogoSectorID"));
        // Department and extension sit in hidden layouts for a moral prospect on a home phone.
        assertNull(Json.str(stored, "DepartamentoID"));
        assertNull(Json.str(stored, "PRO_PHONE_EXTENSION"));
    }

    @Test
    public void p4ReadOnlyWithoutP02() throws Exception {
        synchronized (device.api.lock()) {
            // Replacing Permisos with an empty array strips user 2 of every permission before
            // login.
            table("users").find(2).add("Permisos", new JsonArray());
        }
        Prospectos tab = prospects("vendedor@crm.test", "Vendedor123!");
        ProspectAddModifyData form = edit(tab, 0);
        assertFalse(form.name.isEnabled());
        assertFalse(form.email.isEnabled());
        // isOrWillBeHidden also covers a fab that is mid-hide, so the check does not depend on
        // animation timing.
        assertTrue(((FloatingActionButton) form.getView().findViewById(R.id.pamdFab)).isOrWillBeHidden());
    }

    @Test
    public void p5NewProspectCarriesItsTags() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        TagAddFragment screen = tagScreen(form);
        // The tag catalog in Room has 3 entries before the new tags are made.
        assertEquals(3, (int) db(d -> d.CreateTagDAO().getAllCreateTag().size()));
        ((TextView) screen.getView().findViewById(R.id.tagAddName)).setText("VIP");
        ((TextView) screen.getView().findViewById(R.id.tagAddValue)).setText("Oro");
        screen.getView().findViewById(R.id.tagAddSend).performClick();
        // The caption is the value with a leading "#". Here "#Oro" appears once the tag is added
        // to the unsaved form.
        device.waitUntil(() -> find(form.getView(), "#Oro") != null);

        screen = tagScreen(form);
        // The colour dialog opens asynchronously, so the wait lasts until the fragment's
        // colorDialog field is set.
        screen.getView().findViewById(R.id.tagColorPicker).performClick();
        TagAddFragment colours = screen;
        device.waitUntil(() -> colours.colorDialog != null);
        // The grid lays out 8 colour cells.
        List<View> grid = rows(colours.colorDialog.findViewById(R.id.colorPickerRecycler));
        assertEquals(8, grid.size());
        // Picking cell 3 stores colour id "4" on the new tag, as the last assert checks.
        grid.get(3).performClick();
        ((TextView) screen.getView().findViewById(R.id.tagAddName)).setText("Mayorista");
        screen.getView().findViewById(R.id.tagAddSend).performClick();
        device.waitUntil(() -> find(form.getView(), "#Mayorista") != null);
        // The prospect does not exist yet, so no AddToProspect call is made. The tags go to the
        // server with the create.
        assertTrue(calls("AddToProspect").isEmpty());

        form.name.setText("Rosa");
        form.lastName.setText("Díaz");
        form.email.setText("rosa.diaz@correo.test");
        save(form);
        device.waitUntil(form.getActivity()::isFinishing);
        String id = Json.str(table("prospects").first(p -> "Rosa".equals(Json.str(p, "Nombre"))), "ProspectoID");
        List<JsonObject> links = table("prospectTags").where(l -> id.equals(Json.str(l, "PHT_PROSPECT_ID")));
        // The links are tag ids "1" and "5" in that order. The first carries the value "Oro", and
        // "5" is the tag created with a colour.
        assertEquals(List.of("1", "5"), links.stream().map(l -> Json.str(l, "PHT_TAG_ID")).collect(Collectors.toList()));
        assertEquals("Oro", Json.str(links.get(0), "PHT_VALUE"));
        assertEquals("4", Json.str(table("tags").find("5"), "TAG_COLOR_ID"));
    }

    @Test
    public void p5SavedProspectTagsGoToTheServer() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = edit(tab, 2);
        // Drops the calls made by login and edit, so tagSaved waits only on the calls that follow.
        device.api.clearCalls();
        TagAddFragment screen = tagScreen(form);
        ((TextView) screen.getView().findViewById(R.id.tagAddName)).setText("Referido");
        ((TextView) screen.getView().findViewById(R.id.tagAddValue)).setText("Juan");
        screen.getView().findViewById(R.id.tagAddSend).performClick();
        tagSaved(form, "AddToProspect");
        assertNotNull(find(form.getView(), "#Juan"));
        assertNotNull(table("prospectTags").first(l -> COMERCIALIZADORA.equals(Json.str(l, "PHT_PROSPECT_ID"))
                && "3".equals(Json.str(l, "PHT_TAG_ID")) && "Juan".equals(Json.str(l, "PHT_VALUE"))));

        // x = 1 touches the caption's left end, which opens the tag screen for editing rather than
        // deleting.
        touch(find(form.getView(), "#Cuenta clave"), 1);
        screen = loaded(form);
        ((TextView) screen.getView().findViewById(R.id.tagAddValue)).setText("Cuenta estratégica");
        screen.getView().findViewById(R.id.tagAddSend).performClick();
        tagSaved(form, "UpdateProspectTag");
        assertEquals("Cuenta estratégica", Json.str(table("prospectTags").find("1"), "PHT_VALUE"));
        assertNull(find(form.getView(), "#Cuenta clave"));

        TextView caption = find(form.getView(), "#Cuenta estratégica");
        // A touch at the caption's right end hits the delete icon, which asks for confirmation.
        touch(caption, caption.getRight());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
        device.waitUntil(() -> !calls("GetProspectData").isEmpty() && find(form.getView(), "#Cuenta estratégica") == null);
        // The delete request names the link by its id in TagID, here "1", the link edited above.
        assertEquals("1", calls("DeleteFromProspect").get(0).query.get("TagID"));
        assertNull(table("prospectTags").find("1"));
    }

    @Test
    public void p6CommentsFromAPushAndANewOneByWhatsApp() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        hub = device.follow(TabHub.class);
        RecyclerView list = comments(COMERCIALIZADORA);
        // The prospect has 4 comments in the stub.
        assertEquals(4, rows(list).size());
        ProspectAddModifyTabHub screen = (ProspectAddModifyTabHub) list.getContext();
        // The subtitle is set once the prospect's data arrives, so it can be null at first.
        device.waitUntil(() -> screen.pamToolbar.getSubtitle() != null);
        assertEquals("Comercializadora del Norte S.A. de C.V.", screen.pamToolbar.getSubtitle().toString());
        assertEquals(string(R.string.commentLabel), screen.pamToolbar.getTitle().toString());

        list.getRootView().findViewById(R.id.prospectCommentsFab).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.commentEditBox)).setText("Se envió la propuesta.");
        ((CompoundButton) sheet.findViewById(R.id.commentWs)).setChecked(true);
        // With commentWs checked, the stored comment's CreadoPorApp is "WHAPPS_CRM" and its
        // UsuarioID is "1", the admin's.
        sheet.findViewById(R.id.textBoxBottonSheetAccept).performClick();
        device.waitUntil(() -> texts(list, R.id.commentBody).contains("Se envió la propuesta."));
        JsonObject stored = table("comments").first(c -> "Se envió la propuesta.".equals(Json.str(c, "Descripcion")));
        assertEquals("WHAPPS_CRM", Json.str(stored, "CreadoPorApp"));
        assertEquals("1", Json.str(stored, "UsuarioID"));
    }

    @Test
    public void p6OnlyTheAuthorEditsAndWhatsAppCommentsAreLocked() throws Exception {
        device.login("vendedor@crm.test", "Vendedor123!");
        hub = device.follow(TabHub.class);
        RecyclerView list = comments(COMERCIALIZADORA);
        Activity screen = (Activity) list.getContext();
        // Authors in row order. Only row 2 belongs to someone other than the seller.
        assertEquals(List.of("María López García", "María López García", "Carlos Ramírez Soto", "María López García"), texts(list, R.id.commentName));

        // A long press on another author's comment shows commentNoPermisson3 instead of a menu.
        rows(list).get(2).performLongClick();
        device.waitUntil(() -> Device.shows(screen, string(R.string.commentNoPermisson3)));

        // Row 1 is the seller's own comment, but its edit opens a dialog with the wsNoEdit message
        // instead of an editor.
        commentMenu(list, 1, R.id.edit);
        assertTrue(Device.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.wsNoEdit)));

        // Row 3 can be edited. Its text is stored on comment "1", and comment "2" keeps its text.
        commentMenu(list, 3, R.id.edit);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.dialogTextBox)).setText("Llamar el martes.");
        editor.findViewById(R.id.dialogAccept).performClick();
        device.waitUntil(() -> texts(list, R.id.commentBody).contains("Llamar el martes."));
        assertEquals("Llamar el martes.", Json.str(table("comments").find("1"), "Descripcion"));
        assertEquals("Enviar el catálogo actualizado.", Json.str(table("comments").find("2"), "Descripcion"));
    }

    @Test
    public void p6Co01DeletesOthersComments() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        hub = device.follow(TabHub.class);
        RecyclerView list = comments(COMERCIALIZADORA);
        // The admin may delete row 3 even though the seller wrote it. After the confirmation the
        // list drops to 3 rows.
        commentMenu(list, 3, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
        device.waitUntil(() -> rows(list).size() == 3);
        assertNull(table("comments").find("1"));
    }

    @Test
    public void p1LeavingTheTabBeforeARefusedLoadAnswersIsQuiet() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        device.waitUntil(Device::networkIdle);
        // Every later GetProspects request is answered with status 500.
        device.api.route("GET", "/web_api/Prospect/V1/GetProspects", true, r -> crmapi.ApiReply.basic(500, "Falla"));
        // The search fires and the pager jumps away while the stub's lock is held. The test then
        // waits for the logged 500, so the refusal reaches a fragment whose activity is already
        // gone.
        synchronized (device.api.lock()) {
            tab.searchEdit.setText("gr");
            tab.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Without drawing, only a jump ends the pager's move to another tab.
            hub.tabContainer.setCurrentItem(3, false);
            device.waitUntil(() -> tab.getActivity() == null);
        }
        // The test passes if the refusal and the settling passes after it raise nothing.
        device.waitUntil(() -> calls("GetProspects").stream().anyMatch(c -> c.status == 500));
        device.waitUntil(Device::networkIdle);
        device.waitUntil(() -> true);
    }

    @Test
    public void p6LeavingTheCommentsBeforeANewOneAnswersKeepsIt() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        hub = device.follow(TabHub.class);
        // Built with a controller rather than device.open, so the test can pause, stop and destroy
        // the activity itself.
        ActivityController<ProspectAddModifyTabHub> screen = Robolectric.buildActivity(ProspectAddModifyTabHub.class,
                new Intent(device.app, ProspectAddModifyTabHub.class).putExtra("notificationid", COMERCIALIZADORA)).setup();
        RecyclerView list = screen.get().findViewById(R.id.prospectCommentsRecycler);
        device.waitUntil(() -> !calls("GetCommentsByProspect").isEmpty() && !texts(list, R.id.commentName).contains(""));
        device.waitUntil(Device::networkIdle);
        screen.get().findViewById(R.id.prospectCommentsFab).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.commentEditBox)).setText("Se envió la propuesta.");
        // Holding the lock, the test sends the comment, waits until a request is in flight, then
        // finishes and destroys the screen before the reply.
        synchronized (device.api.lock()) {
            sheet.findViewById(R.id.textBoxBottonSheetAccept).performClick();
            device.waitUntil(() -> !Device.networkIdle());
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        // The create still succeeds with status 200, and the stub keeps the comment although its
        // screen is gone.
        device.waitUntil(() -> calls("CreateComment").stream().anyMatch(c -> c.status == 200));
        device.waitUntil(Device::networkIdle);
        device.waitUntil(() -> true);
        assertNotNull(table("comments").first(c -> "Se envió la propuesta.".equals(Json.str(c, "Descripcion"))));
    }
}
