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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;

import crmapi.CrmApiStub;
import crmapi.Table;

import java.util.ArrayList;
import java.util.List;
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
}
