package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyData;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs P1–P6: prospects list, delete, create, edit, tags and comments. */
@RunWith(RobolectricTestRunner.class)
public class ProspectsTest {

    static final String COMERCIALIZADORA = "6b1f2c3a-0001-4a00-9000-000000000001";
    static final String GRUPO = "6b1f2c3a-0002-4a00-9000-000000000002";
    static final String LAURA = "6b1f2c3a-0005-4a00-9000-000000000005";

    Device device;
    TabHub hub;
    ProspectDetailAlter detail;

    @Before
    public void start() throws Exception {
        device = new Device();
    }

    @After
    public void stop() {
        device.close();
    }

    String string(int id) {
        return device.app.getString(id);
    }

    Table table(String name) {
        return device.api.data().table(name);
    }

    /** Logs in and waits for the prospects tab's first page. */
    Prospectos prospects(String user, String password) throws Exception {
        device.login(user, password);
        hub = device.follow(TabHub.class);
        Prospectos tab = (Prospectos) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Prospectos).findFirst().get();
        device.waitUntil(() -> !tab.prospectAdapter.loading);
        return tab;
    }

    /** The list's rows, laid out so each one has its view. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(list.getLayoutManager().findViewByPosition(i));
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        return rows(list).stream().map(v -> v.findViewById(id)).filter(v -> v != null)
                .map(v -> String.valueOf(((TextView) v).getText())).collect(Collectors.toList());
    }

    static List<String> names(Prospectos tab) {
        return texts(tab.getView().findViewById(R.id.prospectRecycler), R.id.prospectName);
    }

    /** Runs a Room query off the main thread, as the app does. */
    <T> T db(Function<DatabaseManager, T> query) throws Exception {
        return CompletableFuture.supplyAsync(() -> query.apply(DatabaseManager.getAppDatabase(device.app))).get();
    }

    /** Waits until the catalogs the login downloads are in Room (company names come last). */
    void catalogs() throws Exception {
        device.waitUntil(() -> {
            try {
                return db(d -> d.companyNameModelDAO().getAllCompanyName().size()) > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The prospects tab's fab: the form for a new prospect. */
    ProspectAddModifyData newProspect(Prospectos tab) throws Exception {
        catalogs();
        tab.getView().findViewById(R.id.prospectFab).performClick();
        ProspectAddModifyTabHub editor = device.follow(ProspectAddModifyTabHub.class);
        return (ProspectAddModifyData) editor.getSupportFragmentManager().findFragmentByTag("add");
    }

    /** Opens a card's detail and, from its fab, the editor. */
    ProspectAddModifyData edit(Prospectos tab, int row) throws Exception {
        catalogs();
        rows(tab.getView().findViewById(R.id.prospectRecycler)).get(row).performClick();
        detail = device.follow(ProspectDetailAlter.class);
        detail.findViewById(R.id.pdaFab).performClick();
        ProspectAddModifyTabHub editor = device.follow(ProspectAddModifyTabHub.class);
        return (ProspectAddModifyData) editor.getSupportFragmentManager().findFragmentByTag("addmodify");
    }

    /** Picks a value in the wheel sheet a form field opens. */
    static void pick(View field, String value) {
        field.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker picker = sheet.findViewById(R.id.number_picker);
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        sheet.findViewById(R.id.bottonSheetAccept).performClick();
    }

    /** The form's fab, then Save in its confirmation. */
    static void save(ProspectAddModifyData form) {
        form.getView().findViewById(R.id.pamdFab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
    }

    static String error(EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    List<CrmApiStub.LoggedCall> calls(String pathEnd) {
        return device.api.calls().stream().filter(c -> c.path.endsWith(pathEnd)).collect(Collectors.toList());
    }

    @Test
    public void p1ListPagesSearchAndRefresh() throws Exception {
        device.api.data().settings().addProperty("prospectPageSize", 2);
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        RecyclerView list = tab.getView().findViewById(R.id.prospectRecycler);
        assertEquals(List.of("Lic. Laura Martínez Ruiz", "Grupo Industrial Pacífico S.A. de C.V."), names(tab));
        CrmApiStub.LoggedCall first = calls("GetProspects").stream().filter(c -> "0".equals(c.query.get("IsClient"))).findFirst().get();
        assertEquals("1", first.query.get("pagenumber"));

        rows(list).get(2).findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> names(tab).size() == 3);
        View card = rows(list).get(2);
        assertEquals("Comercializadora del Norte S.A. de C.V.", ((TextView) card.findViewById(R.id.prospectName)).getText().toString());
        assertEquals("#Cuenta clave", ((TextView) card.findViewById(R.id.prospectTag)).getText().toString().trim());
        assertEquals("Carlos Ramírez Soto", ((TextView) card.findViewById(R.id.prospectEjecutive)).getText().toString());

        rows(list).get(3).findViewById(R.id.seeMore).performClick();
        device.waitUntil(() -> Device.shows(hub, string(R.string.nomoreresultsfornow)));
        assertEquals(3, names(tab).size());

        tab.searchEdit.setText("laura");
        device.waitUntil(() -> names(tab).equals(List.of("Lic. Laura Martínez Ruiz")));
        tab.searchEdit.setText("gr");
        tab.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.waitUntil(() -> names(tab).equals(List.of("Grupo Industrial Pacífico S.A. de C.V.")));
        assertEquals("gr", calls("GetProspects").get(calls("GetProspects").size() - 1).query.get("SearchParameter"));

        synchronized (device.api.lock()) {
            table("prospects").find(GRUPO).addProperty("RazonSocial", "Grupo Pacífico Renovado");
        }
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swiperefresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        device.waitUntil(() -> names(tab).equals(List.of("Grupo Pacífico Renovado")));
    }

    @Test
    public void p2DeleteAfterConfirm() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        RecyclerView list = tab.getView().findViewById(R.id.prospectRecycler);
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
        Dialog before = ShadowDialog.getLatestDialog();
        rows(tab.getView().findViewById(R.id.prospectRecycler)).get(1).performLongClick();
        device.waitUntil(() -> Device.shows(hub, string(R.string.noDeletePermit)));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(calls("DeleteProspect").isEmpty());
        assertNotNull(table("prospects").find(GRUPO));
    }

    @Test
    public void p3CreateFromFabReloadsTheList() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        pick(form.department, "Ventas");
        pick(form.telType, "Oficina");
        form.extension.setText("55");
        pick(form.telType, "Casa");
        pick(form.personType, "Moral");
        form.razonSocial.setText("Ferretería Rosa S.A.");
        form.email.setText("compras@ferrerosa.test");
        save(form);
        Activity editor = form.getActivity();
        device.waitUntil(editor::isFinishing);

        JsonObject stored = table("prospects").first(p -> "compras@ferrerosa.test".equals(Json.str(p, "Email")));
        assertEquals("Ferretería Rosa S.A.", Json.str(stored, "RazonSocial"));
        assertEquals("1", Json.str(stored, "CompanyID"));
        // The department and extension were picked, then hidden: they are not sent.
        assertFalse(calls("CreateProspect").get(0).body.contains("DepartamentoID"));
        assertFalse(calls("CreateProspect").get(0).body.contains("PRO_PHONE_EXTENSION"));

        shadowOf(hub).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        device.waitUntil(() -> names(tab).size() == 4);
        assertEquals("Ferretería Rosa S.A.", names(tab).get(0));
    }

    @Test
    public void p3WannaSaveRefusesEachBadField() throws Exception {
        Prospectos tab = prospects("admin@crm.test", "Admin123!");
        ProspectAddModifyData form = newProspect(tab);
        String required = string(R.string.textDataErrorLabel);
        form.personType.setText("");
        save(form);
        assertEquals(required, error(form.personType));
        assertEquals(string(R.string.nomail), error(form.email));

        pick(form.personType, "Física");
        form.email.setText("no es correo");
        save(form);
        assertEquals(required, error(form.name));
        assertEquals(required, error(form.lastName));
        assertEquals(string(R.string.invalidEmail), error(form.email));

        pick(form.personType, "Moral");
        save(form);
        assertEquals(required, error(form.razonSocial));

        pick(form.personType, "Física");
        pick(form.department, "Otro");
        save(form);
        assertEquals(string(R.string.invalidOtherDepartament), error(form.departmentother));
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
        device.waitUntil(() -> Device.shows(form.getActivity(), "Ya existe un prospecto con el correo laura.martinez@correo.test."));
        assertFalse(form.getActivity().isFinishing());
        assertEquals(8, table("prospects").size());
    }

    @Test
    public void p4EditFromDetailShowsTheChange() throws Exception {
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
        assertEquals("Salud", form.sector.getText().toString());
        form.razonSocial.setText("Comercializadora del Norte Global");
        save(form);
        Activity editor = form.getActivity();
        device.waitUntil(editor::isFinishing);
        shadowOf(detail).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Comercializadora del Norte Global", ((TextView) detail.findViewById(R.id.pdaProspectName)).getText().toString());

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
            table("users").find(2).add("Permisos", new com.google.gson.JsonArray());
        }
        Prospectos tab = prospects("vendedor@crm.test", "Vendedor123!");
        ProspectAddModifyData form = edit(tab, 0);
        assertFalse(form.name.isEnabled());
        assertFalse(form.email.isEnabled());
        assertTrue(((FloatingActionButton) form.getView().findViewById(R.id.pamdFab)).isOrWillBeHidden());
    }
}
