/*
 * Drives the contacts tab, the contact form and detail, the copying of contacts to the phone, the
 * permits screen and the clients tab under Robolectric, against a stub API whose tables and call
 * log the tests read and change. Helpers log in, open a tab, find rows by their visible text, run
 * Room DAO calls on a separate thread, and poll until the UI, the database or the call log reaches
 * a state. Going offline means swapping the saved active network for null on the shadow
 * ConnectivityManager. Server failures come from routing an endpoint to an error, moving the
 * stub's clock or stopping the stub. Tests check the sync states 1, 2 and 3 that refused or
 * offline creates, edits and deletes leave in Room, and that the next getContactsMK2 sends them.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AboutDetail.PermitsFragment;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.ClientsAdapter;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.ContactosAdapter;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.Modules.TabHub.ContactDetail.ContactDetail;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.Organization;
import com.tomash.androidcontacts.contactgetter.main.ContactDataFactory;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;
import com.tomash.androidcontacts.contactgetter.main.contactsSaver.ContactsSaverBuilder;

import crmapi.Json;
import crmapi.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs T1–T6, L1, L2 and A8: contacts tab, contact form and detail, phone contacts, clients. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    static final String GENERIC = "00000000-0000-0000-0000-000000000000";

    /**
     * Keys of rows in the stub store. LUIS is the contact shown as Luis Treviño; JORGE_PROSPECT is
     * the prospect that t1 expects on the contact Jorge.
     */
    static final String LUIS = "c0a1b2c3-0001-4c00-8000-000000000001";
    static final String JORGE_PROSPECT = "6b1f2c3a-0006-4a00-9000-000000000006";

    Device device;
    TabHub hub;
    /**
     * Saved at start so online(true) can put back the same active network that online(false)
     * removed.
     */
    NetworkInfo network;

    @Before
    public void start() throws Exception {
        device = new Device();
        network = connectivity().getActiveNetworkInfo();
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void online(boolean on) {
        // A null active network is how the tests make the app see no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    Table store(String name) {
        return device.api.data().table(name);
    }

    boolean called(String path, int status) {
        // Matching is by path suffix, so "CreateContactWithProspect" does not match
        // "CreateContactWithProspectSync", whose path ends differently.
        return device.api.calls().stream().anyMatch(c -> c.path.endsWith(path) && c.status == status);
    }

    /** The TextView showing this text under root, or null. */
    static TextView text(View root, String text) {
        // Depth-first search that returns the first match in child order. String.valueOf turns a
        // null text into "null" instead of throwing.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a contact in the list (the view holding its click and long-press). */
    View contactRow(Notificaciones tab, String name) throws InterruptedException {
        RecyclerView list = tab.getView().findViewById(R.id.contactoRecycler);
        // Each adapter position is one letter group. Scrolling to the group that holds the name
        // makes the RecyclerView bind its row, so the text search below can find it. If several
        // groups match, the last one is scrolled to.
        for (int i = 0; i < groups(tab).size(); i++) {
            if (groups(tab).get(i).stream().anyMatch(c -> name.equals(c.getNombre() + " " + c.getApellidos()))) {
                list.scrollToPosition(i);
            }
        }
        device.waitUntil(() -> text(tab.getView(), name) != null);
        // The parent of the name's TextView is taken as the row that carries the click and
        // long-press listeners.
        return (View) text(tab.getView(), name).getParent();
    }

    /** Long-press, delete in the menu, accept in the dialog. */
    void deleteContact(Notificaciones tab, String name) throws InterruptedException {
        contactRow(tab, name).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow popup does not dispatch item clicks itself, so the listener is called
        // directly with the delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
    }

    ContactAddModify openNewContactForm(Notificaciones tab) throws InterruptedException {
        // Catalogs come first because the form reads departments and countries from Room.
        waitForCatalogs();
        tab.getView().findViewById(R.id.contactsFab).performClick();
        device.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("contactAddmodify") != null);
        ContactAddModify form = (ContactAddModify) hub.getSupportFragmentManager().findFragmentByTag("contactAddmodify");
        // A non-empty calling code shows the form has finished filling its country data.
        device.waitUntil(() -> form.phoneCallingCode.getText().length() > 0);
        return form;
    }

    /**
     * The last name is always "Prueba", and the company name goes into the camEmpress field.
     */
    void fill(ContactAddModify form, String name, String phone, String mail, String company) {
        form.name.setText(name);
        form.lastName.setText("Prueba");
        form.phone.setText(phone);
        form.email.setText(mail);
        ((EditText) form.getView().findViewById(R.id.camEmpress)).setText(company);
    }

    ContactDetail openDetail(Notificaciones tab, String name) throws Exception {
        contactRow(tab, name).performClick();
        // follow hands back the ContactDetail that the row click started.
        return device.follow(ContactDetail.class);
    }

    ContactAddModify openEditForm(ContactDetail detail) throws InterruptedException {
        waitForCatalogs();
        detail.findViewById(R.id.contactDetailFab).performClick();
        device.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("contactAddmodify") != null);
        ContactAddModify form = (ContactAddModify) detail.getSupportFragmentManager().findFragmentByTag("contactAddmodify");
        device.waitUntil(() -> form.phoneCallingCode.getText().length() > 0);
        return form;
    }

    List<ContactData> phoneContacts() {
        // Reads the shadow phone contact store with all fields, so each contact's note and
        // organization can be checked.
        return new ContactsGetterBuilder(device.app).allFields().buildList();
    }

    void allowPhoneContacts() {
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Sets both the OS permissions and the app's stored "grant" choice, the same value the
        // permits screen stores after a grant in a8.
        SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(device.app, "grant");
    }

    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    String string(int id) {
        return device.app.getString(id);
    }

    /** Logs in and opens the contacts tab; returns once the synced list is shown. */
    Notificaciones contactsTab(String user, String password) throws Exception {
        device.login(user, password);
        hub = device.follow(TabHub.class);
        // Tab 0 is the contacts tab. The adapter's getItem(0) is then cast to the contacts
        // fragment.
        hub.tabContainer.setCurrentItem(0);
        Notificaciones tab = (Notificaciones) hub.tabHubPageAdapter.getItem(0);
        waitForList(tab);
        return tab;
    }

    void waitForList(Notificaciones tab) throws InterruptedException {
        // Ready once there is at least one group and the first group has at least one contact.
        device.waitUntil(() -> !groups(tab).isEmpty() && !groups(tab).get(0).isEmpty());
    }

    static List<List<ContactoModel>> groups(Notificaciones tab) {
        RecyclerView list = tab.getView().findViewById(R.id.contactoRecycler);
        // Reads the adapter's grouped list directly: one inner list per letter.
        return ((ContactosAdapter) list.getAdapter()).contactoModelList;
    }

    static List<String> letters(Notificaciones tab) {
        List<String> out = new ArrayList<>();
        for (List<ContactoModel> g : groups(tab)) {
            // The label is the uppercased first letter of the group's first name, followed by
            // every name in the group; for Laura and Luis this gives "L Laura Luis". An empty
            // group would throw here.
            StringBuilder s = new StringBuilder(g.get(0).getNombre().substring(0, 1).toUpperCase());
            for (ContactoModel c : g) {
                s.append(' ').append(c.getNombre());
            }
            out.add(s.toString());
        }
        return out;
    }

    /** Runs a Room call off the main thread, as the app does. */
    <T> T room(Function<DatabaseManager.ContactoModelDAO, T> call) throws Exception {
        // Narrows database() to the contacts DAO, so tests can pass a lambda such as dao ->
        // dao.getAllContacts("1").
        return database(db -> call.apply(db.contactoModelDAO()));
    }

    <T> T database(Function<DatabaseManager, T> call) throws Exception {
        // Each call starts a new thread, and get blocks until the task finishes, rethrowing its
        // failure as an ExecutionException.
        FutureTask<T> task = new FutureTask<>(() -> call.apply(DatabaseManager.getAppDatabase(device.app)));
        new Thread(task).start();
        return task.get();
    }

    void waitForRoom(Function<DatabaseManager, Boolean> condition) throws InterruptedException {
        device.waitUntil(() -> {
            try {
                return database(condition);
            } catch (Exception e) {
                // A failing query becomes an AssertionError, so the test fails at once instead of
                // polling a broken condition until timeout.
                throw new AssertionError(e);
            }
        });
    }

    /** Waits for the login's catalogs (the forms read departments and countries from Room). */
    void waitForCatalogs() throws InterruptedException {
        // The counts 6 and 5 are the department and country rows that this login loads; changing
        // the stub's seed data means changing them here.
        waitForRoom(db -> db.contactDepartmentModelDAO().getAllContactDepartament().size() == 6
                && db.countryDAO().getAllCountries().size() == 5);
    }

    /** The calls the app made to one endpoint. */
    List<crmapi.CrmApiStub.LoggedCall> calls(String path) {
        // The log is copied before filtering, so removeIf changes only this list.
        List<crmapi.CrmApiStub.LoggedCall> out = new ArrayList<>(device.api.calls());
        out.removeIf(c -> !c.path.endsWith(path));
        return out;
    }

    List<ContactoModel> localRows() throws Exception {
        // The "1" argument scopes the query; genericContactLookupMatchesContactIdThenProspectId
        // shows that "2" finds nothing for the same row.
        return room(dao -> dao.getAllContacts("1"));
    }

    @Test
    public void t1ContactsTabSyncsIntoRoomAndGroupsByLetter() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // Six contacts form five letter groups, because Laura and Luis share L.
        assertEquals(List.of("B Beatriz", "J Jorge", "L Laura Luis", "R Ricardo", "S Sofía"), letters(tab));
        assertEquals(6, localRows().size());
        // Group index 1 is the J group, whose only contact is Jorge.
        ContactoModel jorge = groups(tab).get(1).get(0);
        assertEquals(GENERIC, jorge.getContactoID());
        assertEquals("6b1f2c3a-0006-4a00-9000-000000000006", jorge.getProspectoID());
        assertTrue(called("GetContacts", 200));
    }

    @Test
    public void t1MergeDeletesGoneRowsUpdatesChangedAndInsertsNew() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // Keeps Luis's local row id so the merge can be shown to update the row in place.
        int luisId = room(dao -> dao.getContactByContactID(LUIS, "1")).getId();
        // Holding the stub's lock makes the delete, the edit and the insert one change that no
        // request sees halfway.
        synchronized (device.api.lock()) {
            store("contacts").delete("c0a1b2c3-0003-4c00-8000-000000000003");
            store("contacts").find(LUIS).addProperty("Cargo", "Director general");
            // A copy of Luis under another name becomes a new server row, so the merge must insert
            // it.
            JsonObject andrea = store("contacts").find(LUIS).deepCopy();
            andrea.addProperty("Nombre", "Andrea");
            store("contacts").insertNew(andrea);
        }
        // Runs the contacts sync again against the changed server data.
        tab.getContactsMK2();
        device.waitUntil(() -> letters(tab).get(0).startsWith("A Andrea"));
        assertEquals(List.of("A Andrea", "B Beatriz", "J Jorge", "L Laura Luis", "R Ricardo"), letters(tab));
        ContactoModel luis = room(dao -> dao.getContactByContactID(LUIS, "1"));
        assertEquals("Director general", luis.getCargo());
        // The same Room id proves the changed row was updated, not deleted and inserted again.
        assertEquals(luisId, luis.getId());
        assertNull(room(dao -> dao.getContactByContactID("c0a1b2c3-0003-4c00-8000-000000000003", "1")));
        // 6 rows, minus the deleted one, plus Andrea, stays at 6.
        assertEquals(6, localRows().size());
    }

    @Test
    public void t1SearchAndOfflineUseTheLocalRows() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // Clears the call log so the final check sees only calls made after this point.
        device.api.clearCalls();
        tab.searchEdit.setText("lu");
        // The search "lu" leaves a single group holding only Luis, which the next lines check.
        tab.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.waitUntil(() -> groups(tab).size() == 1);
        assertEquals(List.of("L Luis"), letters(tab));

        tab.searchEdit.setText("");
        online(false);
        // The server name changes while the app is offline. The list that follows still shows
        // Luis, proving it came from the local rows.
        store("contacts").find(LUIS).addProperty("Nombre", "Luisa");
        tab.getContactsMK2();
        device.waitUntil(() -> groups(tab).size() == 5);
        assertEquals("L Laura Luis", letters(tab).get(2));
        // No GetContacts call since the log was cleared, so the offline refresh never reached the
        // server.
        assertTrue(calls("GetContacts").isEmpty());
    }

    @Test
    public void t2CreateContactWithNewCompany() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactAddModify form = openNewContactForm(tab);
        // The phone is typed with spaces, and the stored value has digits only: "81 1234 5678"
        // becomes "8112345678".
        fill(form, "Elena", "81 1234 5678", "elena@nueva.test", "Nueva Empresa S.A.");
        form.getView().findViewById(R.id.camFab).performClick();
        device.waitUntil(() -> letters(tab).contains("E Elena"));

        // The unknown company name made a new server prospect with TipoPersona 2, and Elena is
        // linked to it.
        JsonObject company = store("prospects").first(p -> "Nueva Empresa S.A.".equals(p.get("RazonSocial").getAsString()));
        assertEquals(2, company.get("TipoPersona").getAsInt());
        JsonObject elena = store("contacts").first(c -> "Elena".equals(c.get("Nombre").getAsString()));
        assertEquals(company.get("ProspectoID"), elena.get("ProspectoID"));
        assertEquals("8112345678", elena.get("Telefono").getAsString());
        // After a successful save the form fragment is removed from the hub.
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("contactAddmodify"));
    }

    @Test
    public void t2RefusedCreateIsKeptAsStateOneAndSentByTheNextSync() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // Every CreateContactWithProspect call now answers 500, so the save is refused by the
        // server.
        device.api.route("POST", "/web_api/Contact/V1/CreateContactWithProspect", true, r -> crmapi.ApiReply.basic(500, "Falla"));
        ContactAddModify form = openNewContactForm(tab);
        // The company typed is an existing one, so the queued contact must carry that company's
        // prospect id (asserted below).
        fill(form, "Elena", "8112345678", "elena@norte.test", "Comercializadora del Norte S.A. de C.V.");
        form.getView().findViewById(R.id.camFab).performClick();
        device.waitUntil(() -> called("CreateContactWithProspect", 500));
        device.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("contactAddmodify") == null);
        // The refused create stays in Room as an unsynced row with state 1.
        ContactoModel saved = room(dao -> dao.getAllUnsycnContacts("1")).get(0);
        assertEquals(1, saved.getSyncState());
        assertEquals("6b1f2c3a-0001-4a00-9000-000000000001", saved.getProspecto().getProspectoID());

        // The next sync sends the queued row through CreateContactWithProspectSync, and afterwards
        // no unsynced rows remain.
        tab.getContactsMK2();
        device.waitUntil(() -> called("CreateContactWithProspectSync", 200));
        device.waitUntil(() -> letters(tab).contains("E Elena"));
        assertEquals("6b1f2c3a-0001-4a00-9000-000000000001",
                store("contacts").first(c -> "Elena".equals(c.get("Nombre").getAsString())).get("ProspectoID").getAsString());
        assertTrue(room(dao -> dao.getAllUnsycnContacts("1")).isEmpty());
    }

    @Test
    public void t2FormRefusesMissingNamePhoneMailBadMailAndEmptyOtherDepartment() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactAddModify form = openNewContactForm(tab);
        // Cleared after the form opens, so any create call logged later could only come from a
        // save.
        device.api.clearCalls();
        View fab = form.getView().findViewById(R.id.camFab);
        // An empty form: the name and phone show the data error, and the mail shows the
        // missing-mail error.
        fab.performClick();
        assertEquals(string(R.string.textDataErrorLabel), String.valueOf(form.name.getError()));
        assertEquals(string(R.string.textDataErrorLabel), String.valueOf(form.phone.getError()));
        assertEquals(string(R.string.nomail), String.valueOf(form.email.getError()));

        // With a malformed mail, only the email field shows the invalid-mail error.
        fill(form, "Elena", "8112345678", "no es correo", "");
        fab.performClick();
        assertEquals(string(R.string.invalidEmail), String.valueOf(form.email.getError()));

        form.email.setText("elena@norte.test");
        form.departament.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.number_picker)).setValue(6);
        wheel.findViewById(R.id.bottonSheetAccept).performClick();
        assertEquals("Otro", form.departament.getText().toString());
        fab.performClick();
        // Choosing "Otro" with the other-department field empty blocks the save with its own
        // error.
        assertEquals(string(R.string.invalidOtherDepartament), String.valueOf(form.departmentother.getError()));
        device.waitUntil(() -> true);
        // None of the three refused saves sent a create call or queued a row in Room.
        assertTrue(calls("CreateContactWithProspect").isEmpty());
        assertTrue(room(dao -> dao.getAllUnsycnContacts("1")).isEmpty());
    }

    @Test
    public void t3EditContactFromDetail() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactDetail detail = openDetail(tab, "Luis Treviño");
        ContactAddModify form = openEditForm(detail);
        assertEquals("Luis", form.name.getText().toString());
        form.position.setText("Director general");
        form.getView().findViewById(R.id.camFab).performClick();
        // The detail activity finishes after a successful edit, and the new position is on the
        // server.
        device.waitUntil(detail::isFinishing);
        assertEquals("Director general", store("contacts").find(LUIS).get("Cargo").getAsString());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void t3EditShowsTheContactsOwnCallingCodes() throws Exception {
        synchronized (device.api.lock()) {
            // Only this calling-code id changes in the stub. The form must then show +57 for the
            // cell phone while the phone keeps +52, so each field reads its own code.
            store("contacts").find(LUIS).addProperty("CountryCallingCodeID", 47);
        }
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactAddModify form = openEditForm(openDetail(tab, "Luis Treviño"));
        assertEquals("+57", form.cellPhoneExt.getText().toString());
        assertEquals("+52", form.phoneCallingCode.getText().toString());
    }

    @Test
    public void t3OfflineEditIsStateTwoAndSentByTheNextSync() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactDetail detail = openDetail(tab, "Luis Treviño");
        ContactAddModify form = openEditForm(detail);
        // Offline is set after the form is open, so the save can only go to Room.
        online(false);
        form.position.setText("Director general");
        form.getView().findViewById(R.id.camFab).performClick();
        device.waitUntil(detail::isFinishing);
        ContactoModel saved = room(dao -> dao.getContactByContactID(LUIS, "1"));
        // An offline edit leaves the row in state 2 with the new value already stored.
        assertEquals(2, saved.getSyncState());
        assertEquals("Director general", saved.getCargo());

        online(true);
        tab.getContactsMK2();
        // Once back online, the next sync sends the edit through UpdateContact and clears the
        // unsynced queue.
        device.waitUntil(() -> called("UpdateContact", 200));
        assertEquals("Director general", store("contacts").find(LUIS).get("Cargo").getAsString());
        waitForRoom(db -> db.contactoModelDAO().getAllUnsycnContacts("1").isEmpty());
    }

    @Test
    public void t4DeleteContact() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        deleteContact(tab, "Luis Treviño");
        device.waitUntil(() -> Device.shows(tab.getActivity(), string(R.string.contactDeletedSuccess)));
        assertNull(store("contacts").find(LUIS));
        // After the delete, the L group holds only Laura.
        assertEquals("L Laura", letters(tab).get(2));
    }

    @Test
    public void t4RefusedDeleteOfGenericContactIsStateThreeAndSentByTheNextSync() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // The stub's clock moves two days ahead (2 × 86400000 ms); with it, DeleteContact answers
        // 401, as the next line waits for.
        device.api.setClock(() -> System.currentTimeMillis() + 2 * 86400000L);
        deleteContact(tab, "Jorge Hernández López");
        device.waitUntil(() -> called("DeleteContact", 401));
        device.waitUntil(() -> Device.shows(tab.getActivity(), string(R.string.offlineDeleteContact)));
        // The queued row is found by the GENERIC contact id together with Jorge's prospect id, and
        // carries state 3.
        ContactoModel queued = room(dao -> dao.getFisicContactByContactID(GENERIC, JORGE_PROSPECT, "1"));
        assertEquals(3, queued.getSyncState());

        // Restoring the real clock lets the next sync's DeleteContact succeed.
        device.api.setClock(System::currentTimeMillis);
        tab.getContactsMK2();
        device.waitUntil(() -> called("DeleteContact", 200));
        waitForRoom(db -> db.contactoModelDAO().getFisicContactByContactID(GENERIC, JORGE_PROSPECT, "1") == null);
        // After the delete, the stub flags the prospect with _SinContacto; an absent flag reads as
        // false.
        assertTrue(Json.bool(store("prospects").find(JORGE_PROSPECT), "_SinContacto", false));
    }

    @Test
    public void t4DeleteWithTheServerUnreachableTakesTheLastGroupsRowOffOnceAndQueuesIt() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // No call of the tab's start is still under way when the server goes.
        device.waitUntilQuiet();
        // With the stub stopped, the delete cannot reach the server at all.
        device.api.stop();
        deleteContact(tab, "Sofía Medina");
        device.waitUntil(() -> Device.shows(tab.getActivity(), string(R.string.offlineDeleteContact)));
        // Sofía was alone in her group, so the whole S group goes, and it goes only once.
        assertEquals(List.of("B Beatriz", "J Jorge", "L Laura Luis", "R Ricardo"), letters(tab));
        // The row stays in Room, marked with state 3 for the next sync.
        waitForRoom(db -> db.contactoModelDAO().getContactByContactID("c0a1b2c3-0003-4c00-8000-000000000003", "1").getSyncState() == 3);
    }

    @Test
    public void genericContactLookupMatchesContactIdThenProspectId() throws Exception {
        contactsTab("admin@crm.test", "Admin123!");
        // The arguments are the contact id, then the prospect id, then the scope. Swapping the ids
        // or using scope "2" finds nothing.
        ContactoModel laura = room(dao -> dao.getFisicContactByContactID(GENERIC, "6b1f2c3a-0005-4a00-9000-000000000005", "1"));
        assertEquals("Laura", laura.getNombre());
        assertNull(room(dao -> dao.getFisicContactByContactID("6b1f2c3a-0005-4a00-9000-000000000005", GENERIC, "1")));
        assertNull(room(dao -> dao.getFisicContactByContactID(GENERIC, "6b1f2c3a-0005-4a00-9000-000000000005", "2")));
    }

    @Test
    public void t5ContactDetailCallMailWhatsAppLogActivities() throws Exception {
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        ContactDetail detail = openDetail(tab, "Luis Treviño");
        assertTrue(Device.shows(detail, "Luis Treviño"));
        assertTrue(Device.shows(detail, "Comercializadora del Norte S.A. de C.V."));
        device.api.clearCalls();

        detail.findViewById(R.id.contactDetailPhone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI joins the +52 calling code and the contact's phone digits.
        assertEquals("tel:+528181234567", dial.getDataString());
        detail.findViewById(R.id.contactDetailMail).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.contactDetailWhatsApp).performClick();
        assertEquals("com.whatsapp", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        // Each of the three actions logs one CreateActivity call.
        device.waitUntil(() -> calls("/Activity/V1/CreateActivity").size() == 3);
        // Each TareaID value must appear in some call together with Luis's prospect id.
        for (String task : new String[]{"\"TareaID\":1", "\"TareaID\":2", "\"TareaID\":0"}) {
            assertTrue(calls("/Activity/V1/CreateActivity").stream().anyMatch(c -> c.body.contains(task)
                    && c.body.contains("6b1f2c3a-0001-4a00-9000-000000000001")));
        }

        online(false);
        detail.findViewById(R.id.contactDetailPhone).performClick();
        device.waitUntil(() -> Device.shows(detail, string(R.string.internetNeededForAutoDialer)));
        // Offline, dialing is refused with a message, and no fourth activity is logged.
        assertEquals(3, calls("/Activity/V1/CreateActivity").size());
    }

    @Test
    public void t6ContactsGoToThePhoneAndDeletingOneRemovesItsCopy() throws Exception {
        allowPhoneContacts();
        Notificaciones tab = contactsTab("admin@crm.test", "Admin123!");
        // One phone contact per CRM contact, so six in all.
        device.waitUntil(() -> phoneContacts().size() == 6);
        ContactData luis = phoneContacts().stream().filter(c -> c.getCompositeName().equals("Luis Treviño")).findFirst().get();
        // A copied contact carries deviceContactTag as its organization and the CRM contact id as
        // its note; a8 relies on the same marking.
        assertEquals(DataUtilities.deviceContactTag, luis.getOrganization().getName());
        assertEquals(LUIS, luis.getNote());

        deleteContact(tab, "Luis Treviño");
        // Deleting the CRM contact also removes its phone copy, leaving five.
        device.waitUntil(() -> phoneContacts().size() == 5);
        assertTrue(phoneContacts().stream().noneMatch(c -> c.getCompositeName().equals("Luis Treviño")));
    }

    @Test
    public void a8PermitsStoreChoicesAskPermissionsAndRemoveCrmContacts() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        hub = device.follow(TabHub.class);
        hub.tabContainer.setCurrentItem(4);
        device.waitUntil(() -> true);
        hub.tabHubPageAdapter.getItem(4).getView().findViewById(R.id.permitsButton).performClick();
        device.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("PermitsFragment") != null);
        PermitsFragment permits = (PermitsFragment) hub.getSupportFragmentManager().findFragmentByTag("PermitsFragment");
        SharedPreferencesUtilities prefs = SharedPreferencesUtilities.getInstance();

        permits.contacts.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
        // Accepting the dialog asks for the contact permissions with request code 2.
        assertEquals(2, shadowOf(hub).getLastRequestedPermission().requestCode);
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Robolectric does not answer permission requests, so the grant is delivered to the hub by
        // hand.
        hub.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("grant", prefs.getSYNC_CONTACTS_DEVICE_PERMIT(device.app));

        shadowOf(device.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        permits.calendar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
        // The calendar permissions are already granted, so accepting stores "grant" without a
        // request.
        assertEquals("grant", prefs.getSYNC_CALENDAR_DEVICE_PERMIT(device.app));
        assertTrue(permits.myTasks.isChecked());
        permits.allTasks.performClick();
        assertEquals("grant", prefs.getSYNC_ALLTASKS(device.app));

        ContactData crm = ContactDataFactory.createEmpty().setCompositeName("Luis Treviño").setNote(LUIS);
        crm.setOrganization(new Organization(DataUtilities.deviceContactTag, ""));
        // Saves one tagged CRM copy and one personal contact to the phone before turning contact
        // sync off.
        new ContactsSaverBuilder(device.app).saveContactsList(List.of(crm, ContactDataFactory.createEmpty().setCompositeName("Mamá")));
        permits.contacts.performClick();
        // Cancelling removes only the tagged copies, keeps "Mamá", and stores "denied".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancel).performClick();
        device.waitUntil(() -> Device.shows(hub, string(R.string.contactDeleteSucc)));
        assertEquals(List.of("Mamá"), phoneContacts().stream().map(ContactData::getCompositeName).collect(java.util.stream.Collectors.toList()));
        assertEquals("denied", prefs.getSYNC_CONTACTS_DEVICE_PERMIT(device.app));
    }

    /** Logs in and opens the clients tab; returns its list once loaded. */
    RecyclerView clientsTab(String user, String password) throws Exception {
        device.login(user, password);
        hub = device.follow(TabHub.class);
        // Tab 2 is the clients tab.
        hub.tabContainer.setCurrentItem(2);
        RecyclerView list = hub.tabHubPageAdapter.getItem(2).getView().findViewById(R.id.prospectRecycler);
        // Waits for both clients, and for the row at position 1 to be bound, before returning.
        device.waitUntil(() -> clients(list).size() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    static List<String> clients(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet, another adapter type, or a null list yields an empty result.
        if (list.getAdapter() instanceof ClientsAdapter && ((ClientsAdapter) list.getAdapter()).prospectModelList != null) {
            ((ClientsAdapter) list.getAdapter()).prospectModelList.forEach(p -> out.add(p.getNombreCompleto()));
        }
        return out;
    }

    @Test
    public void l1ClientsListSearchSeeMoreAndOpenDetail() throws Exception {
        RecyclerView list = clientsTab("admin@crm.test", "Admin123!");
        assertEquals(List.of("Jorge Hernández López", "Servicios Integrales Azteca S.C."), clients(list));
        // The clients list is loaded through GetProspects with IsClient set to 1.
        assertTrue(calls("GetProspects").stream().anyMatch(c -> "1".equals(c.query.get("IsClient"))));

        // Position 2 follows the two clients and holds the see-more control, which asks for page
        // 2.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> calls("GetProspects").stream().anyMatch(c -> "2".equals(c.query.get("pagenumber"))));

        ((EditText) hub.tabHubPageAdapter.getItem(2).getView().findViewById(R.id.searchedit)).setText("azteca");
        device.waitUntil(() -> clients(list).equals(List.of("Servicios Integrales Azteca S.C.")));
        device.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(device.app).getNextStartedActivity();
        assertEquals(ProspectDetailAlter.class.getName(), next.getComponent().getClassName());
        // The started detail receives the chosen client as the "prospect" parcel extra.
        assertNotNull(next.getExtras().getParcelable("prospect"));
    }

    @Test
    public void t1InsideProspectDetailOnlyThatProspectsContactsShow() throws Exception {
        RecyclerView list = clientsTab("admin@crm.test", "Admin123!");
        // Position 1 is the second client. Its contact list shows only Ricardo.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProspectDetailAlter detail = device.follow(ProspectDetailAlter.class);
        detail.findViewById(R.id.pdaContactsSeeMore).performClick();
        device.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ContactsList") != null);
        Notificaciones tab = (Notificaciones) detail.getSupportFragmentManager().findFragmentByTag("ContactsList");
        waitForList(tab);
        assertEquals(List.of("R Ricardo"), letters(tab));
    }

    @Test
    public void l2DeleteClientNeedsP04OrP05AndConfirmation() throws Exception {
        RecyclerView list = clientsTab("admin@crm.test", "Admin123!");
        // The admin's long-press opens a confirmation dialog; accepting it deletes the client on
        // the server.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
        device.waitUntil(() -> clients(list).size() == 1);
        assertTrue(called("DeleteProspect", 200));
        assertNull(store("prospects").find(JORGE_PROSPECT));
    }

    @Test
    public void l2WithoutDeletePermitOnlyWarns() throws Exception {
        device.login("vendedor@crm.test", "Vendedor123!");
        hub = device.follow(TabHub.class);
        hub.tabContainer.setCurrentItem(2);
        RecyclerView list = hub.tabHubPageAdapter.getItem(2).getView().findViewById(R.id.prospectRecycler);
        device.waitUntil(() -> clients(list).size() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // Keeps the last dialog, so an unchanged value after the long-press proves no confirmation
        // was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A user without the delete permit only sees a warning, and no DeleteProspect call is
        // made.
        device.waitUntil(() -> Device.shows(hub, string(R.string.noDeletePermit)));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(calls("DeleteProspect").isEmpty());
    }
}
