package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;

import crmapi.CrmApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs D1–D5: prospect detail, contact buttons, executives, products, quotations and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class ProspectDetailTest {

    static final String NORTE = "6b1f2c3a-0001-4a00-9000-000000000001";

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

    /** Logs in, waits for the prospects tab to list the prospect and taps its row. */
    ProspectDetailAlter openDetail(String user, String password, String name) throws Exception {
        device.login(user, password);
        hub = device.follow(TabHub.class);
        RecyclerView list = hub.findViewById(R.id.prospectRecycler);
        device.waitUntil(() -> row(list, name) != null);
        row(list, name).performClick();
        ProspectDetailAlter detail = device.follow(ProspectDetailAlter.class);
        device.waitUntil(() -> device.api.calls().stream().anyMatch(c -> c.path.endsWith("GetProspectData") && c.status == 200));
        device.waitUntil(() -> true);
        return detail;
    }

    /** The row of a list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Device.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    JsonObject store(String table, Object id) {
        return device.api.data().table(table).find(id);
    }

    @Test
    public void d1DetailShowsStoresAndBackReplacesTheRow() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        assertEquals("Comercializadora del Norte S.A. de C.V.", detail.prospectName.getText().toString());
        assertTrue(Device.shows(detail, "Monterrey, Nuevo León, México."));
        assertTrue(Device.shows(detail, "Muy interesado"));
        assertTrue(Device.shows(detail, "Prospecto"));
        assertTrue(Device.shows(detail.findViewById(R.id.pdaQuotationRecycler), "#COT-0002"));
        assertTrue(Device.shows(detail.findViewById(R.id.pdaProductsRecycler), "CRM Suite - Básica"));

        synchronized (device.api.lock()) {
            store("prospects", NORTE).addProperty("RazonSocial", "Comercializadora del Norte y Sur");
            store("prospects", NORTE).addProperty("NombreCompleto", "Comercializadora del Norte y Sur");
        }
        detail.getProspectAlterDataMk2();
        device.waitUntil(() -> "Comercializadora del Norte y Sur".equals(detail.prospectName.getText().toString()));

        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        shadowOf(hub).receiveResult(detail.getIntent(), Activity.RESULT_OK, result);
        assertEquals(NORTE, ((ProspectModel) result.getParcelableExtra("prospectUpdate")).getProspectoID());
        RecyclerView list = hub.findViewById(R.id.prospectRecycler);
        device.waitUntil(() -> row(list, "Comercializadora del Norte y Sur") != null);
    }
}
