/*
 * Robolectric tests for the prospect detail screen and the screens it opens, run through a Device
 * that drives the app against a local CRM API server. Most tests log in, tap a prospect in the
 * TabHub list and wait for its GetProspectData reply. They then either tap the screen or change
 * the server's tables under device.api.lock() and make the screen reload. Results are checked on
 * screen, in the intents the app starts, and in the server's recorded calls and tables. device and
 * hub are shared per test: start builds the Device, openDetail sets hub, and stop closes the
 * Device.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Models.Prospects.Company;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.FileDisplayManager.FileDisplayManger;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs D1–D5: prospect detail, contact buttons, executives, products, quotations and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class ProspectDetailTest {

    /**
     * Id of the prospects row that tests open by the name "Comercializadora del Norte S.A. de
     * C.V.". Renaming this row changes the name the detail screen shows.
     */
    static final String NORTE = "6b1f2c3a-0001-4a00-9000-000000000001";
    /**
     * ProspectoID that d3 checks in prospectExecutives after opening "Lic. Laura Martínez Ruiz".
     */
    static final String LAURA = "6b1f2c3a-0005-4a00-9000-000000000005";

    /**
     * hub is kept so d1 can hand the detail screen's result back to the tab screen that opened it.
     */
    Device device;
    TabHub hub;

    /**
     * Each test builds its own Device, so each test talks to an API server started just for it.
     */
    @Before
    public void start() throws Exception {
        device = new Device();
    }

    /**
     * Runs even when the test failed, so the server is always stopped and the DatabaseManager
     * instance dropped before the next test.
     */
    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    /**
     * Resolves app string resources, so assertions compare against the same text the screens show.
     */
    String string(int id) {
        return device.app.getString(id);
    }

    /** Logs in, waits for the prospects tab to list the prospect and taps its row. */
    ProspectDetailAlter openDetail(String user, String password, String name) throws Exception {
        // login marks the tutorial as seen, so the splash goes straight to Login. follow fails
        // unless a successful login starts TabHub.
        device.login(user, password);
        hub = device.follow(TabHub.class);
        // waitRow is needed here because a RecyclerView only has views for rows near the screen.
        // It scrolls until the named prospect's row is bound.
        waitRow(hub.getWindow().getDecorView(), R.id.prospectRecycler, name).performClick();
        ProspectDetailAlter detail = device.follow(ProspectDetailAlter.class);
        // Waiting for a 200 reply, not just any call, makes sure the data actually arrived.
        // networkIdle then waits for the calls those replies start. The last waitUntil runs one
        // more 50 ms looper round, so callbacks posted by those replies are handled before the
        // test reads the screen.
        device.waitUntil(() -> device.api.calls().stream().anyMatch(c -> c.path.endsWith("GetProspectData") && c.status == 200));
        device.waitUntil(Device::networkIdle);
        device.waitUntil(() -> true);
        return detail;
    }

    /** The row of a list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        // Only looks at attached child views, so an item scrolled off screen gives null even
        // though the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Device.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns the server's own JsonObject for this id, so edits to it change what later API
     * replies return. Callers that edit it hold device.api.lock().
     */
    JsonObject store(String table, Object id) {
        return device.api.data().table(table).find(id);
    }

    @Test
    public void d1DetailShowsStoresAndBackReplacesTheRow() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        assertEquals("Comercializadora del Norte S.A. de C.V.", detail.prospectName.getText().toString());
        assertTrue(Device.shows(detail, "Monterrey, Nuevo León, México."));
        assertTrue(Device.shows(detail, "Muy interesado"));
        assertEquals("Prospecto", ((TextView) detail.findViewById(R.id.pdaProspectStatus)).getText().toString());
        assertTrue(Device.shows(detail.findViewById(R.id.pdaQuotationRecycler), "#COT-0002"));
        assertTrue(Device.shows(detail.findViewById(R.id.pdaProductsRecycler), "CRM Suite - Básica"));
        assertTrue(Device.shows(detail.findViewById(R.id.pdaExecutivesRecycler), "Carlos Ramírez Soto"));

        // All three edits happen under the lock, so a reply cannot hold only some of them. The
        // contact and the appointment only show once the screen reloads.
        synchronized (device.api.lock()) {
            store("prospects", NORTE).addProperty("RazonSocial", "Comercializadora del Norte y Sur");
            store("prospects", NORTE).addProperty("NombreCompleto", "Comercializadora del Norte y Sur");
            JsonObject contact = new JsonObject();
            contact.addProperty("ProspectoID", NORTE);
            contact.addProperty("Nombre", "Ana");
            contact.addProperty("Apellidos", "Pruebas");
            device.api.data().table("contacts", "ContactoID").insert(contact);
            JsonObject appointment = new JsonObject();
            appointment.addProperty("ProspectoID", NORTE);
            // The appointments list is expected to label a TareaID of 1 as "Llamada".
            appointment.addProperty("TareaID", 1);
            appointment.addProperty("UsuarioID", "1");
            appointment.addProperty("Fecha", "2026-05-14T10:30:00");
            device.api.data().table("activities", "CitaID").insert(appointment);
        }
        // Waiting for the new name first confirms the reload's reply has been bound before the
        // test looks for the new list rows.
        detail.getProspectAlterDataMk2();
        device.waitUntil(() -> "Comercializadora del Norte y Sur".equals(detail.prospectName.getText().toString()));
        View screen = detail.getWindow().getDecorView();
        waitRow(screen, R.id.pdaContactsRecycler, "Ana Pruebas");
        waitRow(screen, R.id.pdaAppointmentRecycler, "Llamada");

        // Back must finish with RESULT_OK and the updated ProspectModel under "prospectUpdate".
        // Robolectric does not deliver results between activities, so receiveResult hands it to
        // TabHub, whose list must then show the new name.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        shadowOf(hub).receiveResult(detail.getIntent(), Activity.RESULT_OK, result);
        assertEquals(NORTE, ((ProspectModel) result.getParcelableExtra("prospectUpdate")).getProspectoID());
        waitRow(hub.getWindow().getDecorView(), R.id.prospectRecycler, "Comercializadora del Norte y Sur");
    }

    /** The next intent the app started, with ACTION_CHOOSER unwrapped. */
    Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // intent, in start order.
        Intent next = shadowOf(device.app).getNextStartedActivity();
        assertNotNull(next);
        // Unwrapping a chooser lets a test check the target intent whether or not the app wrapped
        // it.
        return Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
    }

    /** Waits for the activity the app logs through CreateActivity with this task id and returns its body. */
    String loggedActivity(int taskId) throws Exception {
        // Searches every call recorded so far, so an earlier logged activity with the same task id
        // would also match. The trailing comma keeps a taskId of 1 from matching a body with
        // "TareaID":12,.
        String[] body = new String[1];
        device.waitUntil(() -> device.api.calls().stream().anyMatch(c -> c.path.endsWith("/Activity/V1/CreateActivity")
                && (body[0] = c.body).contains("\"TareaID\":" + taskId + ",")));
        return body[0];
    }

    @Test
    public void d2MapMailCallAndWhatsAppFireIntentsAndLogActivities() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        // Drops intents left from login and navigation, so started() returns only what the taps
        // below start.
        shadowOf(device.app).clearNextStartedActivities();

        detail.findViewById(R.id.pdaProspectAddress).performClick();
        // The address goes out as a geo: query with the address URI-encoded.
        assertEquals("geo:0,0?q=" + Uri.encode("Monterrey, Nuevo León, México."), started().getDataString());
        device.waitUntil(() -> true);
        // With Build.MANUFACTURER set to HUAWEI, the same tap must open a Google Maps web URL
        // instead of a geo: URI.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        detail.findViewById(R.id.pdaProspectAddress).performClick();
        assertTrue(started().getDataString().startsWith("https://www.google.com/maps/place/Monterrey"));

        // Each contact button is expected to log its own activity: mail with TareaID 2, phone with
        // 1, WhatsApp with 0. Each log is checked right after the tap.
        detail.findViewById(R.id.pdaEmail).performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contacto@comnorte.test", mail.getData().getQueryParameter("to"));
        assertTrue(loggedActivity(2).contains(NORTE));

        detail.findViewById(R.id.pdaTelephone).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+528181234567", dial.getDataString());
        assertTrue(loggedActivity(1).contains("\"UsuarioID\":1"));

        detail.findViewById(R.id.pdaWhatsapp).performClick();
        Intent whatsapp = started();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The jid extra is built from the prospect's WhatsApp number plus the s.whatsapp.net
        // suffix.
        assertEquals("5218119876543@s.whatsapp.net", whatsapp.getStringExtra("jid"));
        assertTrue(loggedActivity(0).contains(string(R.string.instantMessageIntent)));
    }

    @Test
    public void mailIsEnabledOnlyForAValidEmail() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        assertTrue(detail.findViewById(R.id.pdaEmail).hasOnClickListeners());
        for (String email : new String[]{"contacto@", "sin datos", " "}) {
            synchronized (device.api.lock()) {
                store("prospects", NORTE).addProperty("Email", email);
            }
            // Clearing recorded calls first makes the next wait see only this reload's request.
            device.api.clearCalls();
            detail.getProspectAlterDataMk2();
            device.waitUntil(() -> !device.api.calls().isEmpty());
            // Waiting until the model holds the new email makes sure the reply has been bound
            // before the listener is checked.
            device.waitUntil(() -> email.equals(detail.prospectModel.getEmail()));
            assertFalse(email, detail.findViewById(R.id.pdaEmail).hasOnClickListeners());
        }
    }

    @Test
    public void executivesAreShownOnlyWithP03() throws Exception {
        ProspectDetailAlter detail = openDetail("vendedor@crm.test", "Vendedor123!", "Comercializadora del Norte S.A. de C.V.");
        // The vendedor account must not see the executives container, while the admin account
        // must.
        assertEquals(View.GONE, detail.findViewById(R.id.pdaExecutivesContainer).getVisibility());
        // Clearing preferences ends the first session. The second openDetail then starts again
        // from the splash and logs in as admin.
        SharedPreferencesUtilities.getInstance().clearSharedPreferences(device.app);
        detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pdaExecutivesContainer).getVisibility());
    }

    /** The fragment's view once the fragment with this tag is on screen. */
    View fragment(ProspectDetailAlter detail, String tag) throws Exception {
        // Fragment transactions run asynchronously, so this waits until the fragment is added and
        // has created its view. Before that, findFragmentByTag or getView returns null.
        device.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null
                && detail.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return detail.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits for a row showing this text in the list, scrolling down the list, and returns it. */
    View waitRow(View screen, int list, String text) throws Exception {
        RecyclerView recycler = screen.findViewById(list);
        // next counts scroll steps across rounds. With 5 items the list scrolls to 0, 1, 2, 3, 4,
        // 0, ... until the row appears. An empty or missing adapter scrolls to 0. If the row never
        // appears, waitUntil fails after its 1000 rounds.
        int[] next = {0};
        device.waitUntil(() -> {
            if (row(recycler, text) != null) return true;
            int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            recycler.scrollToPosition(count == 0 ? 0 : next[0]++ % count);
            return false;
        });
        return row(recycler, text);
    }

    boolean linked(String table, String prospect, String field, Object value) {
        // Compares the string form of the stored field with String.valueOf(value), so the int 3
        // matches a stored 3 or "3". It reads the table under the lock because server threads use
        // the same data.
        synchronized (device.api.lock()) {
            return device.api.data().table(table).first(l -> prospect.equals(l.get("ProspectoID").getAsString())
                    && String.valueOf(value).equals(l.get(field).getAsString())) != null;
        }
    }

    boolean principal(String prospect, int userId) {
        // False when no link exists, as well as when the link's isPrincipal is false.
        synchronized (device.api.lock()) {
            JsonObject link = device.api.data().table("prospectExecutives").first(l -> prospect.equals(l.get("ProspectoID").getAsString())
                    && l.get("UsuarioID").getAsInt() == userId);
            return link != null && link.get("isPrincipal").getAsBoolean();
        }
    }

    /** Long-press, "delete" in the popup menu, then accept in the dialog. */
    void deleteByMenu(View row) {
        row.performLongClick();
        // The menu item's listener is called directly with the delete item. The latest dialog is
        // the confirmation that the delete opened.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAccept).performClick();
    }

    @Test
    public void d3AssignMakePrincipalAndRemoveExecutives() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Lic. Laura Martínez Ruiz");
        detail.findViewById(R.id.pdaExecutivesSeeMore).performClick();
        View executives = fragment(detail, "executive");
        // Waits for an executive the prospect already has before opening the assign screen.
        waitRow(executives, R.id.executiveRecycler, "María López García");

        executives.findViewById(R.id.executivesFab).performClick();
        View assign = fragment(detail, "executiveAdd");
        RecyclerView users = assign.findViewById(R.id.assignExecutiveRecycler);
        waitRow(assign, R.id.assignExecutiveRecycler, "Carlos Ramírez Soto").performClick();
        // Users already linked to the prospect must not be offered in the assign list.
        assertTrue(row(users, "Pedro Núñez Ortiz") == null && row(users, "María López García") == null);
        assign.findViewById(R.id.assignExecutivesFab).performClick();
        device.waitUntil(() -> linked("prospectExecutives", LAURA, "UsuarioID", 1));
        // A newly assigned executive is expected not to be principal.
        assertFalse(principal(LAURA, 1));
        device.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("executiveAdd") == null);

        // Making Carlos principal must clear María's flag, so only one link for the prospect is
        // principal. A Snackbar with executiveMadePricipal must then appear.
        waitRow(executives, R.id.executiveRecycler, "Carlos Ramírez Soto").findViewById(R.id.primaryExecutiveSwitch).performClick();
        device.waitUntil(() -> principal(LAURA, 1));
        assertFalse(principal(LAURA, 2));
        device.waitUntil(() -> Device.shows(detail, string(R.string.executiveMadePricipal)));

        // Removal must delete the link on the server and also drop the row from the list.
        deleteByMenu(waitRow(executives, R.id.executiveRecycler, "María López García"));
        device.waitUntil(() -> !linked("prospectExecutives", LAURA, "UsuarioID", 2));
        device.waitUntil(() -> row(executives.findViewById(R.id.executiveRecycler), "María López García") == null);
    }

    @Test
    public void d4SearchAssignSeveralAndRemoveAProduct() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        detail.findViewById(R.id.pdaProductsSeeMore).performClick();
        View products = fragment(detail, "products");
        waitRow(products, R.id.ProductsRecycler, "CRM Suite - Básica");

        products.findViewById(R.id.productsFab).performClick();
        View assign = fragment(detail, "productAdd");
        RecyclerView versions = assign.findViewById(R.id.productsAssignRecycler);
        waitRow(assign, R.id.productsAssignRecycler, "Capacitación - Presencial");
        // A version the prospect already has must not be offered again.
        assertNull(row(versions, "CRM Suite - Básica"));
        ((TextView) assign.findViewById(R.id.productsAssignSearchEdit)).setText("soporte");
        device.waitUntil(() -> row(versions, "Capacitación - Presencial") == null && row(versions, "Soporte Técnico - Anual") != null);
        row(versions, "Soporte Técnico - Anual").performClick();
        row(versions, "Soporte Técnico - Mensual").performClick();
        // Both picks go out in one assignment and are expected as ProductoHasVersionID 3 and 4.
        assign.findViewById(R.id.assignProductFab).performClick();
        device.waitUntil(() -> linked("prospectProducts", NORTE, "ProductoHasVersionID", 3) && linked("prospectProducts", NORTE, "ProductoHasVersionID", 4));
        waitRow(products, R.id.ProductsRecycler, "Soporte Técnico - Mensual");

        deleteByMenu(waitRow(products, R.id.ProductsRecycler, "CRM Suite - Básica"));
        device.waitUntil(() -> !linked("prospectProducts", NORTE, "ProductoHasVersionID", 1));
        device.waitUntil(() -> Device.shows(detail, string(R.string.productRemoved)));
        // Removing version 1 must leave the versions assigned earlier in this test in place.
        assertTrue(linked("prospectProducts", NORTE, "ProductoHasVersionID", 3));
    }

    @Test
    public void d4LeavingTheAssignScreenBeforeItsAnswerKeepsTheAssignment() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        detail.findViewById(R.id.pdaProductsSeeMore).performClick();
        fragment(detail, "products").findViewById(R.id.productsFab).performClick();
        View assign = fragment(detail, "productAdd");
        waitRow(assign, R.id.productsAssignRecycler, "Soporte Técnico - Anual").performClick();
        // The tap, the clickable check and the back press all run while the test holds the API
        // lock. This is how the test leaves the screen before the assignment's answer arrives.
        synchronized (device.api.lock()) {
            assign.findViewById(R.id.assignProductFab).performClick();
            // A second tap cannot send the same assignment again.
            assertFalse(assign.findViewById(R.id.assignProductFab).isClickable());
            detail.onBackPressed();
            // Runs the back navigation on the main looper while the lock is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        device.waitUntil(() -> linked("prospectProducts", NORTE, "ProductoHasVersionID", 4));
        // The reply, and the work it posts, must have been handled before the test checks that the
        // assign fragment is gone.
        device.waitUntil(Device::networkIdle);
        device.waitUntil(() -> true);
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("productAdd"));
    }

    @Test
    public void d2WithNoDialerACallFromAContactCardShowsNoCallDevice() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        // With activity checks on, starting an intent that no activity resolves throws. The
        // contact card's call action must catch this and show the nocalldevice toast.
        shadowOf(device.app).checkActivities(true);
        waitRow(detail.getWindow().getDecorView(), R.id.pdaContactsRecycler, "Beatriz Cantú").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dbsActions2).performClick();
        assertEquals(string(R.string.nocalldevice), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the quotations screen of the prospect and waits for the card of this number. */
    View quotations(ProspectDetailAlter detail, String number) throws Exception {
        // Granted up front so the download is not held up by a permission request.
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.pdaQuotationSeeMore).performClick();
        View quotations = fragment(detail, "quotations");
        waitRow(quotations, R.id.quotationRecycler, "#" + number);
        return quotations;
    }

    @Test
    public void d5DownloadAQuotationOpenItAndShareIt() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        View card = waitRow(quotations(detail, "COT-0002"), R.id.quotationRecycler, "#COT-0002");
        card.performClick();
        // Tapping a card expands it, which reveals the download button.
        assertEquals(View.VISIBLE, card.findViewById(R.id.quotationCardHiddenItemContainer).getVisibility());
        card.findViewById(R.id.quotationPdfDownload).performClick();

        FileDisplayManger viewer = device.follow(FileDisplayManger.class);
        assertEquals("COT-0002.pdf", viewer.getIntent().getStringExtra("uri"));
        File pdf = new File(Environment.getExternalStorageDirectory(), "lanvivan-crm/COT-0002.pdf");
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without errors and its
        // header, trailer and text operators can be compared as plain strings.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-1.4") && text.trim().endsWith("%%EOF"));
        assertTrue(text.contains("(Total: $ 19,700.00) Tj"));

        Toolbar toolbar = viewer.findViewById(R.id.fdmToolbar);
        // Toolbar actions are triggered through the menu, as a tap on the action would do.
        toolbar.getMenu().performIdentifierAction(R.id.mailAction, 0);
        Intent mail = started();
        assertEquals("contacto@comnorte.test", mail.getData().getQueryParameter("to"));
        Uri shared = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.crm.android.fileprovider/lanvivan_crm/COT-0002.pdf", shared.toString());
        // The mail app may read the attachment.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The same URI must also be in ClipData, which is where the read grant applies for
        // EXTRA_STREAM.
        assertEquals(shared, mail.getClipData().getItemAt(0).getUri());
        toolbar.getMenu().performIdentifierAction(R.id.whatsappAction, 0);
        // WhatsApp must get the same attachment URI as mail.
        Intent whatsapp = started();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(shared, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void quotationExpiryLabels() throws Exception {
        synchronized (device.api.lock()) {
            // The row with this id is the one shown as #COT-0001. It is set to expire at the end
            // of today, so its card must read quotationExpireToday.
            store("quotations", "c0a1e000-0001-4b00-8000-000000000001").addProperty("FechaExpiracion", LocalDate.now() + "T23:59:59.000");
            // deepCopy gives a separate object, so the edits below build COT-0009 without changing
            // COT-0001.
            JsonObject old = store("quotations", "c0a1e000-0001-4b00-8000-000000000001").deepCopy();
            old.addProperty("CotizacionMembresiaID", "c0a1e000-0009-4b00-8000-000000000009");
            old.addProperty("NumeroCotizacion", "COT-0009");
            old.addProperty("FechaCotizacion", "2024-03-10T10:00:00.000");
            old.addProperty("FechaExpiracion", LocalDate.now().minusDays(1) + "T23:59:59.000");
            // Inserted before the detail opens, so the first quotations fetch already includes the
            // expired COT-0009.
            device.api.data().table("quotations").insert(old);
        }
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        View quotations = quotations(detail, "COT-0002");
        // COT-0002 is expected to expire on the fixed end date. If 100 days remained, its card
        // would have to show "100 " followed by the quotationDaysLeft text.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2099, 12, 31));
        assertTrue(Device.shows(waitRow(quotations, R.id.quotationRecycler, "#COT-0002"), days + " " + string(R.string.quotationDaysLeft)));
        assertTrue(Device.shows(waitRow(quotations, R.id.quotationRecycler, "#COT-0009"), string(R.string.quotationDaysExpired)));
        assertTrue(Device.shows(waitRow(quotations, R.id.quotationRecycler, "#COT-0001"), string(R.string.quotationExpireToday)));
    }

    @Test
    public void failedDownloadShowsQuotationDownloadError() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        View card = waitRow(quotations(detail, "COT-0001"), R.id.quotationRecycler, "#COT-0001");
        synchronized (device.api.lock()) {
            // Deleting the row after its card is shown makes the download request for COT-0001
            // fail with 404.
            device.api.data().table("quotations").delete("c0a1e000-0001-4b00-8000-000000000001");
        }
        card.performClick();
        card.findViewById(R.id.quotationPdfDownload).performClick();
        device.waitUntil(() -> Device.shows(detail, string(R.string.quotationDownloadError)));
        assertTrue(device.api.calls().stream().anyMatch(c -> c.path.endsWith("DownloadMembershipQuotation") && c.status == 404));
        // A failed download must not open the PDF viewer.
        assertNull(shadowOf(device.app).getNextStartedActivity());
    }

    @Test
    public void d3AnExecutivesCompanyKeepsItsSectorThroughAParcel() {
        Company company = new Gson().fromJson("{\"CompanyID\":\"1\",\"SectorEmpresa\":{\"Nombre\":\"Educación\",\"TipoCotizacion\":\"M\",\"SectorEmpresaID\":3}}", Company.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(company, 0);
        // Reading starts where writing ended, so the position is reset to 0 first. Otherwise
        // nothing would be read back.
        parcel.setDataPosition(0);
        Company copy = parcel.readParcelable(Company.class.getClassLoader());
        assertEquals("1", copy.getCompanyID());
        assertEquals("Educación", copy.getSectorEmpresa().getNombre());
        assertEquals(3, copy.getSectorEmpresa().getSectorEmpresaID());
    }

    @Test
    public void d3d5LeavingExecutivesOrQuotationsBeforeAnEmptyPageIsQuiet() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        // The routes are installed after the detail has loaded, so only the two See more screens
        // get empty pages.
        device.api.route("GET", "/web_api/Prospect/V1/GetExecutives", true, r -> crmapi.ApiReply.ok(new JsonArray()));
        device.api.route("GET", "/web_api/Cotizacion/V1/GetMembershipQuotations", true, r -> crmapi.ApiReply.ok(new JsonArray()));
        for (int seeMore : new int[]{R.id.pdaExecutivesSeeMore, R.id.pdaQuotationSeeMore}) {
            synchronized (device.api.lock()) {
                detail.findViewById(seeMore).performClick();
                // Waits until the list request is in flight. The test holds the API lock, so the
                // screen can be left before its empty reply arrives.
                device.waitUntil(() -> !Device.networkIdle());
                detail.onBackPressed();
                // idle runs the back navigation now, while the request is still pending.
                shadowOf(Looper.getMainLooper()).idle();
            }
            device.waitUntil(Device::networkIdle);
            device.waitUntil(() -> true);
        }
        // Calls are counted over the whole run. Exactly two means one request per screen, with
        // none repeated after an empty reply reached a screen that had been left.
        assertEquals(2, device.api.calls().stream().filter(c -> c.path.endsWith("GetExecutives") || c.path.endsWith("GetMembershipQuotations")).count());
    }

    @Test
    public void d5AQuotationWithoutConceptsShowsItsCard() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        // Replies with a page holding only the COT-0001 row. Its card must still appear, with an
        // empty items container.
        device.api.route("GET", "/web_api/Cotizacion/V1/GetMembershipQuotations", true, r -> {
            JsonArray page = new JsonArray();
            page.add(store("quotations", "c0a1e000-0001-4b00-8000-000000000001"));
            return crmapi.ApiReply.ok(page);
        });
        View card = waitRow(quotations(detail, "COT-0001"), R.id.quotationRecycler, "#COT-0001");
        assertEquals(0, ((android.view.ViewGroup) card.findViewById(R.id.quotationCardItemContainer)).getChildCount());
    }

    @Test
    public void d5ADownloadWhoseTokenRenewalFailsEndsTheSpinnerAndSaysSo() throws Exception {
        ProspectDetailAlter detail = openDetail("admin@crm.test", "Admin123!", "Comercializadora del Norte S.A. de C.V.");
        View card = waitRow(quotations(detail, "COT-0002"), R.id.quotationRecycler, "#COT-0002");
        // Waits until no list page is still loading, so stopping the server below only affects the
        // download.
        device.waitUntilQuiet();
        // VALID_TILL is set two days in the past, which is 2 × 86,400,000 ms. With the server
        // stopped, the download's token renewal fails. That failure must show
        // quotationDownloadError and dismiss the progress dialog.
        SharedPreferencesUtilities.getInstance().setVALID_TILL(device.app, DataUtilities.LoginDateFormater(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)));
        device.api.stop();
        card.performClick();
        card.findViewById(R.id.quotationPdfDownload).performClick();
        device.waitUntil(() -> Device.shows(detail, string(R.string.quotationDownloadError)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
