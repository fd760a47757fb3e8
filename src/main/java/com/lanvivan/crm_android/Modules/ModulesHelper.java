/*
 * Static helpers shared by the app's screens: date formatting against a pattern stored in
 * preferences, permission checks, snackbar or toast messages, a background contact sync, device
 * contact and calendar cleanup, task sending with token refresh, and version-update dialogs. The
 * contact sync runs in three steps on a worker thread. It pushes pending local updates, deletes
 * and inserts to the server. It then pulls the server list and reconciles it with the local
 * database. Finally it mirrors the result into the device address book through addContactList and
 * hands letter-grouped lists to the caller. Device contact and calendar work needs both a stored
 * "grant" preference and the matching runtime permissions.
 */
package com.lanvivan.crm_android.Modules;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Contacto.CreateContactOfflineRequest;
import com.lanvivan.crm_android.Models.Contacto.ccoContact;
import com.lanvivan.crm_android.Models.Contacto.ccoProspect;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.Email;
import com.tomash.androidcontacts.contactgetter.entity.Organization;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.ContactDataFactory;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;
import com.tomash.androidcontacts.contactgetter.main.contactsSaver.ContactsSaverBuilder;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so the formats, flags and strings below are one copy shared by all
 * callers in the process.
 */
public class ModulesHelper {


    /**
     * Contacts whose contactoID equals this value are keyed by their prospectoID instead, both
     * when reconciling with the server in syncHelper and when tagging device contacts in
     * addContactList.
     */
    public static String genericContactId = "00000000-0000-0000-0000-000000000000";

    public static String firebasekey = "YOUR_FIREBASE_SERVER_KEY";

    /**
     * Groups digits in threes and always prints exactly two decimals, using US symbols so the
     * separators are comma and dot whatever the device locale: 1234.5 becomes "1,234.50". Because
     * the integer part uses '#', 0.5 prints as ".50" with no leading zero.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Numeric-only patterns use a fixed English locale so digits stay stable, while MMMyy below
     * uses the device locale, so its month abbreviation is localized.
     */
    public static SimpleDateFormat onlyMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
    public static SimpleDateFormat onlyYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static SimpleDateFormat MMMyy = new SimpleDateFormat("MMM yyyy", Locale.getDefault());

    /**
     * Also serves as the fallback pattern in both formatting overloads of dateToUserDate when the
     * stored user pattern fails or yields an empty string.
     */
    public static SimpleDateFormat ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public static SimpleDateFormat MMddyyyy = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    public static SimpleDateFormat MMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
    public static SimpleDateFormat displayDate = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * ISO-like local date and time to the minute, with a literal 'T' separator and no seconds or
     * zone.
     */
    public static SimpleDateFormat datetime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
    public static SimpleDateFormat datetimeSpecial = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
    public static SimpleDateFormat datetimeSpecialEx = new SimpleDateFormat("HH:mm dd/MM/yy", Locale.ENGLISH);
    /**
     * Day comes before month here, unlike datetimeExtendedAlterLily on the next line, which uses
     * year-month-day order; choose between them by the field order of the string being parsed.
     */
    public static SimpleDateFormat datetimeExtendedAlter = new SimpleDateFormat("yyyy-dd-MM'T'HH:mm:ss", Locale.ENGLISH);
    public static SimpleDateFormat datetimeExtendedAlterLily = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    /**
     * Same order as the previous pattern but with three-digit milliseconds, so strings without the
     * ".SSS" part fail to parse with it.
     */
    public static SimpleDateFormat datetimeExtended = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Abbreviated weekday and unpadded day in the device locale, followed by 24-hour time.
     */
    public static SimpleDateFormat displayDateCommentFooter = new SimpleDateFormat("E, d MMM yyyy HH:mm", Locale.getDefault());
    public static SimpleDateFormat displayDateHourMin = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static boolean prospectAddModifyTabHubQuickOut = false;

    public static int PERMISSIONS_CODE = 1;
    public static int PERMISSIONS_STORAGE_CODE = 4;

    /**
     * Union of the storage and contacts groups below, for asking for both in a single permission
     * request.
     */
    public static String[] PERMISSIONS_NAMES = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Checked by deviceContactPermitCheck; both read and write must be granted before any device
     * address book access.
     */
    public static String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Checked by deviceCalendarPermitCheck in the same all-or-nothing way.
     */
    public static String[] PERMISSIONS_CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    public static String companySector = "";

    public static String userTipe = "";

    public static String permits = "";

    /**
     * Formats with the pattern the user chose, read from preferences. Any exception, such as an
     * invalid or null pattern, is swallowed and leaves parsed empty, so the dd/MM/yyyy fallback is
     * used.
     */
    public static String dateToUserDate(Context context, Date date) {
        String parsed = "";
        try {
            String useDateFormat = SharedPreferencesUtilities.getInstance().getDATEFORMAT(context);
            parsed = new SimpleDateFormat(useDateFormat, Locale.ENGLISH).format(date);
        } catch (Exception e) {
        }
        // parsed starts as "" and is only replaced by a formatter result, so empty means the
        // stored pattern failed or produced nothing; an empty pattern formats to "".
        if (parsed != null && !parsed.isEmpty()) {
            return parsed;
        } else {
            return ModulesHelper.ddMMyyyy.format(date);
        }
    }

    /**
     * Same as the overload above, but appends " HH:mm" to the user pattern when fetchHours is
     * true. For example, "MM/dd/yyyy" becomes "MM/dd/yyyy HH:mm". The fallback stays date-only
     * even when hours were requested.
     */
    public static String dateToUserDate(Context context, Date date, boolean fetchHours) {
        String parsed = "";
        try {
            String useDateFormat = SharedPreferencesUtilities.getInstance().getDATEFORMAT(context);
            SimpleDateFormat converter = new SimpleDateFormat(useDateFormat + (fetchHours ? " HH:mm" : ""), Locale.ENGLISH);
            parsed = converter.format(date);
        } catch (Exception e) {
        }
        if (parsed != null && !parsed.isEmpty()) {
            return parsed;
        } else {
            return ModulesHelper.ddMMyyyy.format(date);
        }
    }

    /**
     * Parses with the user pattern, plus " HH:mm" when fetchHours is set. Any failure returns new
     * Date(), the current moment, so a caller cannot tell a bad string from a parse that yielded
     * now. For example, with pattern dd/MM/yyyy and fetchHours true, an input lacking the time
     * part throws ParseException and yields now.
     */
    public static Date dateToUserDate(Context context, String date, boolean fetchHours) {

        Date listedDate = null;
        try {
            String useDateFormat = SharedPreferencesUtilities.getInstance().getDATEFORMAT(context);
            SimpleDateFormat converter = new SimpleDateFormat(useDateFormat + (fetchHours ? " HH:mm" : ""), Locale.ENGLISH);
            listedDate = converter.parse(date);
        } catch (Exception e) {
        }

        return listedDate != null ? listedDate : new Date();
    }

    /**
     * Picks one of the four fixed strings with equal chance, using a fresh Random on each call.
     */
    public static String randomMessage() {
        List<String> data = new ArrayList<>();
        data.add("Ko-konno stando powah..");
        data.add("STICKY FINGERS!!");
        data.add("It's not Golden Experience, it´s Golden Experience Requiem.");
        data.add("I'm going to become a Gang-star");

        return data.get(new Random().nextInt(data.size()));
    }

    /**
     * Sends a plain-text ACTION_SEND pinned by component and package to one messaging app,
     * addressing the chat through the "jid" extra built from number plus a fixed suffix. The
     * number should therefore be digits only, for example the output of extractnumbers. Any
     * failure, including ActivityNotFoundException when that package is missing, shows the
     * noWhatsApp string as a long toast.
     */
    public static void whatsapp(Activity activity, String number) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // Replaces the MAIN action given to the constructor; the target is fixed by the
            // component and setPackage, not by the action.
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra("jid", number + "@s.whatsapp.net");
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.noWhatsApp), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns false on the first permission not granted. It returns true when every one is
     * granted, and also when context or permissions is null or the list is empty, because the loop
     * is then skipped.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes only spaces, parentheses and hyphens, so "(55) 1234-5678" becomes "5512345678" while
     * '+' or '.' stay. A null input throws inside the try, is printed, and yields "".
     */
    public static String extractnumbers(String string) {
        try {
            return string.replace(" ", "").replace("(", "").replace(")", "").replace("-", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Requires the whole string to match the platform's email pattern, not just a substring; null
     * is rejected before matching.
     */
    public static boolean isValidEmail(String target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * color is a color resource ID resolved through ResourcesCompat, not an ARGB value. If
     * building or showing the snackbar throws, for example when the view has no suitable parent,
     * the same message falls back to a long toast. Nothing is shown when context or view is null.
     */
    public static void snacktoast(Context context, View contextView, String message, int color) {
        if (context != null && contextView != null) {
            try {
                Snackbar snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ResourcesCompat.getColor(context.getResources(), color, null));
                snackbar.show();
            } catch (Exception e) {
                try {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } catch (Exception g) {
                    Log.e("snackToast", g.toString());
                }
            }
        }
    }


    /**
     * Does all work on a new thread and returns at once. caller.sycnUiUpdater therefore runs on
     * that worker thread, with letter groups of the local synced contacts. Every branch ends in
     * that callback, and each branch also starts addContactList on its own thread.
     */
    public static void syncHelper(Context context, Notificaciones caller) {
        // Outer list of letter groups passed to the caller. Inside the push block a second local
        // also named data (the insert batch) hides it, so in that block data means the batch.
        List<List<ContactoModel>> data = new ArrayList<>();
        // The database handle is taken on the calling thread and shared with the worker thread
        // below.
        DatabaseManager db = DatabaseManager.getAppDatabase(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without connectivity, nothing is pushed or pulled; the branch at the end only
                // reads local rows and rebuilds the groups.
                if (NetworkUtilities.isInternetAvaliable(context)) {

                    ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);

                    // Rows pending sync for the stored company. syncState 1 means insert, 2 update
                    // and 3 delete, per the branches below. Updates and deletes go one call each;
                    // inserts go in one batch afterwards.
                    List<ContactoModel> unsyncContacts = db.contactoModelDAO().getAllUnsycnContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                    if (unsyncContacts != null && unsyncContacts.size() > 0) {

                        for (ContactoModel c : unsyncContacts) {

                            // For an update, the local row is deleted as soon as any response body
                            // comes back, whatever its result code. A network or other exception
                            // leaves the row in state 2 for the next run.
                            if (c.getSyncState() == 2) {  //Update
                                CreateContactOfflineRequest contacto = new CreateContactOfflineRequest();
                                ccoContact ccoCont = new ccoContact();
                                ccoProspect ccoPros = new ccoProspect();

                                ccoCont.setContactoID(c.getContactoID());
                                ccoCont.setCompanyID(c.getCompanyID());
                                ccoCont.setCallingCode(c.getCallingCode());
                                ccoCont.setTipoCelularID(c.getTipoCelularID());
                                ccoCont.setTelefonoCelular(c.getTelefonoCelular());
                                ccoCont.setTelefono(c.getTelefono());
                                ccoCont.setInformacionAdicional(c.getInformacionAdicional());
                                // A calling-code ID of 0 or less counts as unset and is replaced
                                // by the stored country ID, parsed with Integer.valueOf. The same
                                // default applies to the phone calling code below.
                                ccoCont.setCountryCallingCodeID(c.getCountryCallingCodeID() > 0 ? c.getCountryCallingCodeID() : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(context)));
                                ccoCont.setApellidos(c.getApellidos());
                                ccoCont.setNombre(c.getNombre());
                                ccoCont.setCorreo(c.getCorreo());
                                ccoCont.setCargo(c.getCargo());
                                ccoCont.setIntereses(c.getIntereses());
                                // Department ID 0 or less is sent as 1.
                                ccoCont.setDepartamentoID(c.getDepartamentoID() > 0 ? c.getDepartamentoID() : 1);
                                ccoCont.setPhoneCallingCodeID(c.getPhoneCallingCodeID() > 0 ? c.getPhoneCallingCodeID() : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(context)));

                                // The update path always takes the prospect ID from the row
                                // itself, while the insert path below prefers the nested
                                // prospect's ID when one is loaded.
                                ccoPros.setProspectoID(c.getProspectoID());
                                if (c.getProspecto() != null) {
                                    ccoPros.setRazonSocial(c.getProspecto().getRazonSocial());
                                }

                                contacto.setProspect(ccoPros);
                                contacto.setContacto(ccoCont);

                                // The token goes out as "bearer " plus the stored access token;
                                // each server call in this method uses the same form.
                                Call<BasicResponse> call = connectionManager.updateContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), contacto);
                                try {
                                    // execute() blocks until the response arrives. This is allowed
                                    // only because run() is off the main thread, where the
                                    // platform rejects network calls.
                                    Response<BasicResponse> response = call.execute();
                                    BasicResponse res = response.body();
                                    if (res != null) {
                                        if (res.getResultCode().equals("200")) {
                                            db.contactoModelDAO().deleteContact(c);
                                        } else {
                                            db.contactoModelDAO().deleteContact(c);
                                        }
                                    }
                                } catch (UnknownHostException e) {

                                } catch (Exception e) {

                                }

                            } else if (c.getSyncState() == 3) { //Delete

                                // For a delete, the server code "ETL_C_000" removes the local row.
                                // Any other code, or a non-network exception, resets syncState to
                                // 0 so the row is not retried. UnknownHostException leaves it at
                                // 3, so it is retried on the next run.
                                Call<BasicResponse> call = connectionManager.deleteContact("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), c.getContactoID(), c.getProspectoID());
                                try {
                                    Response<BasicResponse> response = call.execute();
                                    BasicResponse res = response.body();
                                    if (res != null) {
                                        if (res.getResultCode().equals("ETL_C_000")) {
                                            db.contactoModelDAO().deleteContact(c);
                                        } else {
                                            c.setSyncState(0);
                                            db.contactoModelDAO().updateContact(c);
                                        }
                                    }
                                } catch (UnknownHostException e) {

                                } catch (Exception e) {
                                    c.setSyncState(0);
                                    db.contactoModelDAO().updateContact(c);
                                }
                            }
                        }

                        // Insert requests are collected here and sent in one call rather than one
                        // per row.
                        List<CreateContactOfflineRequest> data = new ArrayList<>();

                        for (ContactoModel c : unsyncContacts) { //Insert
                            CreateContactOfflineRequest contacto = new CreateContactOfflineRequest();

                            // Only state-1 rows join the batch; update and delete rows were
                            // handled in the loop above.
                            if (c.getSyncState() == 1) {
                                ccoContact ccoCont = new ccoContact();
                                ccoProspect ccoPros = new ccoProspect();

                                ccoCont.setContactoID(c.getContactoID());
                                ccoCont.setCompanyID(c.getCompanyID());
                                ccoCont.setCallingCode(c.getCallingCode());
                                ccoCont.setTipoCelularID(c.getTipoCelularID());
                                ccoCont.setTelefonoCelular(c.getTelefonoCelular());
                                ccoCont.setTelefono(c.getTelefono());
                                ccoCont.setInformacionAdicional(c.getInformacionAdicional());
                                ccoCont.setCountryCallingCodeID(c.getCountryCallingCodeID() > 0 ? c.getCountryCallingCodeID() : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(context)));
                                ccoCont.setApellidos(c.getApellidos());
                                ccoCont.setNombre(c.getNombre());
                                ccoCont.setCorreo(c.getCorreo());
                                ccoCont.setCargo(c.getCargo());
                                ccoCont.setIntereses(c.getIntereses());
                                ccoCont.setDepartamentoID(c.getDepartamentoID() > 0 ? c.getDepartamentoID() : 1);
                                ccoCont.setPhoneCallingCodeID(c.getPhoneCallingCodeID() > 0 ? c.getPhoneCallingCodeID() : Integer.valueOf(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(context)));

                                // When the nested prospect is present, both its name and its ID
                                // are sent; otherwise only the row's own prospectoID is.
                                if (c.getProspecto() != null) {
                                    ccoPros.setRazonSocial(c.getProspecto().getRazonSocial());
                                    ccoPros.setProspectoID(c.getProspecto().getProspectoID());
                                } else {
                                    ccoPros.setProspectoID(c.getProspectoID());
                                }
                                contacto.setProspect(ccoPros);
                                contacto.setContacto(ccoCont);
                                data.add(contacto);
                            }

                        }

                        // The batch call is skipped when no row is in state 1.
                        if (data.size() > 0) {
                            new Gson().toJson(data);
                            Call<BasicResponse> call = connectionManager.createOfflineContacto("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), data);
                            try {
                                Response<BasicResponse> response = call.execute();
                                BasicResponse res = response.body();
                                if (res != null) {

                                    // Only the code "ETL_C_001" clears the inserted rows, all
                                    // state-1 rows at once. Any other result or exception keeps
                                    // them pending for the next run.
                                    if (res.getResultCode().equals("ETL_C_001")) {
                                        for (ContactoModel c : unsyncContacts) {
                                            if (c.getSyncState() == 1) {
                                                db.contactoModelDAO().deleteContact(c);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    // Fetches the full server contact list for this token; the second argument is
                    // always an empty string here.
                    Call<List<ContactoModel>> call = connectionManager.getContacts("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), "");
                    try {
                        Response<List<ContactoModel>> response = call.execute();
                        List<ContactoModel> res = response.body();
                        // A null body, such as from a non-2xx response, skips reconciling and just
                        // regroups the local synced rows in the else branch.
                        if (res != null) {
                            // An empty but non-null list makes the else branch below wipe every
                            // local contact before calling back.
                            if (res.size() > 0) {
                                // Each downloaded contact is stamped with the stored company ID
                                // before any of them is written to the database.
                                String executiveID = SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context);
                                for (ContactoModel _tmp : res) {
                                    _tmp.setExecutiveCompany(executiveID);
                                }

                                // Local rows already in sync are compared against the server list
                                // to build three sets: rows to delete, to update and to add.
                                List<ContactoModel> targetContactList = db.contactoModelDAO().getAllSycedContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                                List<ContactoModel> contactsToDelete = new ArrayList<>();
                                List<ContactoModel> contactsToUpdate = new ArrayList<>();
                                List<ContactoModel> contactsToAdd = new ArrayList<>();

                                // Each local row matches a server row by contactoID, or by
                                // prospectoID when both carry genericContactId. A matched server
                                // object takes the local primary key through setId so
                                // updateAllContacts rewrites that row; unmatched local rows are
                                // deleted. For example, with local {A, B} and server {B, C}, A is
                                // deleted, B updated, and C added by the next loop.
                                for (ContactoModel con : targetContactList) {

                                    if (con.getContactoID() != null && con.getContactoID().equals(genericContactId)) {
                                        Boolean idMatch = false;
                                        for (ContactoModel net : res) {
                                            if (net.getContactoID() != null && net.getContactoID().equals(genericContactId) && con.getProspectoID().equals(net.getProspectoID())) {
                                                idMatch = true;
                                                net.setId(con.getId());
                                                contactsToUpdate.add(net);
                                                break;
                                            }
                                        }
                                        if (!idMatch) {
                                            contactsToDelete.add(con);
                                        }

                                    } else {
                                        Boolean idMatch = false;
                                        for (ContactoModel net : res) {
                                            if (con.getContactoID() != null && con.getContactoID().equals(net.getContactoID())) {
                                                idMatch = true;
                                                net.setId(con.getId());
                                                contactsToUpdate.add(net);
                                                break;
                                            }
                                        }
                                        if (!idMatch) {
                                            contactsToDelete.add(con);
                                        }
                                    }
                                }


                                // Each server row with no local counterpart, matched by the same
                                // rules as above, becomes an insert.
                                for (ContactoModel _tmp : res) {
                                    if (_tmp.getContactoID() != null && _tmp.getContactoID().equals(genericContactId)) {
                                        Boolean idMatch = false;
                                        for (ContactoModel local : targetContactList) {
                                            if (local.getContactoID() != null && local.getContactoID().equals(genericContactId) && _tmp.getProspectoID().equals(local.getProspectoID())) {
                                                idMatch = true;
                                                break;
                                            }
                                        }
                                        if (!idMatch) {
                                            contactsToAdd.add(_tmp);
                                        }
                                    } else {
                                        Boolean idMatch = false;
                                        for (ContactoModel local : targetContactList) {
                                            if (_tmp.getContactoID().equals(local.getContactoID())) {
                                                idMatch = true;
                                                break;
                                            }
                                        }
                                        if (!idMatch) {
                                            contactsToAdd.add(_tmp);
                                        }
                                    }
                                }

                                // Deletes run first, then updates, then inserts, all before the
                                // list is read back.
                                db.contactoModelDAO().deleteSelectedContacts(contactsToDelete);
                                db.contactoModelDAO().updateAllContacts(contactsToUpdate);
                                db.contactoModelDAO().insertAllContacts(contactsToAdd);

                                // The list is re-read after the writes and sorted by lower-cased
                                // nombre, so names differing only in case sort together. The same
                                // steps repeat in each fallback branch below.
                                List<ContactoModel> contactoModelList = db.contactoModelDAO().getAllSycedContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                                Collections.sort(contactoModelList, new Comparator<ContactoModel>() {
                                    @Override
                                    public int compare(ContactoModel contactoModel, ContactoModel t1) {
                                        return contactoModel.getNombre().toLowerCase().compareTo(t1.getNombre().toLowerCase());
                                    }
                                });

                                // The device address book copy runs on another thread so the UI
                                // callback is not held up by it; both read the same sorted list.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModulesHelper.addContactList(context, contactoModelList);
                                    }
                                }).start();

                                // Splits the sorted list into runs sharing the same lower-case
                                // first letter. With "Alberto", "ana" and "bruno", "a" is set and
                                // both a-names are added. "b" then pushes [Alberto, ana] and opens
                                // [bruno], which is pushed because it is last.
                                List<ContactoModel> currentIterator = new ArrayList<>();
                                String letter = "";
                                for (ContactoModel c : contactoModelList) {
                                    if (letter.equals("")) {
                                        letter = c.getNombre().toLowerCase().substring(0, 1);
                                        currentIterator.add(c);
                                        // The loop has no step after its end, so the last group is
                                        // pushed when the current element is the final one; the
                                        // indexOf check handles this in each branch.
                                        if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                            data.add(currentIterator);
                                        }
                                    } else {
                                        if (c.getNombre().toLowerCase().substring(0, 1).equals(letter)) {
                                            currentIterator.add(c);
                                            if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                                data.add(currentIterator);
                                            }
                                        } else {
                                            letter = c.getNombre().toLowerCase().substring(0, 1);
                                            if (currentIterator.size() > 0) {
                                                data.add(currentIterator);
                                            }
                                            currentIterator = new ArrayList<>();
                                            currentIterator.add(c);
                                            if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                                data.add(currentIterator);
                                            }
                                        }
                                    }
                                }
                                // After the UI callback, DataUtilities.getCompanies is called with
                                // the same context; only this branch and the empty-list branch
                                // make that call.
                                caller.sycnUiUpdater(data);
                                DataUtilities.getCompanies(context);
                            } else {
                                // An empty server list clears every local contact, then reports an
                                // empty group list. Device contacts are not touched here.
                                db.contactoModelDAO().deleteAllContacts();
                                caller.sycnUiUpdater(data);
                                DataUtilities.getCompanies(context);
                            }
                        } else {
                            // Null-body fallback: the local synced rows are shown unchanged, and
                            // no company refresh follows.
                            List<ContactoModel> contactoModelList = db.contactoModelDAO().getAllSycedContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                            Collections.sort(contactoModelList, new Comparator<ContactoModel>() {
                                @Override
                                public int compare(ContactoModel contactoModel, ContactoModel t1) {
                                    return contactoModel.getNombre().toLowerCase().compareTo(t1.getNombre().toLowerCase());
                                }
                            });

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ModulesHelper.addContactList(context, contactoModelList);
                                }
                            }).start();

                            List<ContactoModel> currentIterator = new ArrayList<>();
                            String letter = "";
                            for (ContactoModel c : contactoModelList) {
                                if (letter.equals("")) {
                                    letter = c.getNombre().toLowerCase().substring(0, 1);
                                    currentIterator.add(c);
                                    if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                        data.add(currentIterator);
                                    }
                                } else {
                                    if (c.getNombre().toLowerCase().substring(0, 1).equals(letter)) {
                                        currentIterator.add(c);
                                        if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                            data.add(currentIterator);
                                        }
                                    } else {
                                        letter = c.getNombre().toLowerCase().substring(0, 1);
                                        if (currentIterator.size() > 0) {
                                            data.add(currentIterator);
                                        }
                                        currentIterator = new ArrayList<>();
                                        currentIterator.add(c);
                                        if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                            data.add(currentIterator);
                                        }
                                    }
                                }
                            }
                            caller.sycnUiUpdater(data);

                        }

                    } catch (Exception e) {
                        // Any exception while pulling or reconciling lands here and falls back to
                        // the local synced rows, so the caller still gets a callback.
                        List<ContactoModel> contactoModelList = db.contactoModelDAO().getAllSycedContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                        Collections.sort(contactoModelList, new Comparator<ContactoModel>() {
                            @Override
                            public int compare(ContactoModel contactoModel, ContactoModel t1) {
                                return contactoModel.getNombre().toLowerCase().compareTo(t1.getNombre().toLowerCase());
                            }
                        });

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ModulesHelper.addContactList(context, contactoModelList);
                            }
                        }).start();

                        List<ContactoModel> currentIterator = new ArrayList<>();
                        String letter = "";
                        for (ContactoModel c : contactoModelList) {
                            if (letter.equals("")) {
                                letter = c.getNombre().toLowerCase().substring(0, 1);
                                currentIterator.add(c);
                                if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                    data.add(currentIterator);
                                }
                            } else {
                                if (c.getNombre().toLowerCase().substring(0, 1).equals(letter)) {
                                    currentIterator.add(c);
                                    if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                        data.add(currentIterator);
                                    }
                                } else {
                                    letter = c.getNombre().toLowerCase().substring(0, 1);
                                    if (currentIterator.size() > 0) {
                                        data.add(currentIterator);
                                    }
                                    currentIterator = new ArrayList<>();
                                    currentIterator.add(c);
                                    if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                        data.add(currentIterator);
                                    }
                                }
                            }
                        }
                        caller.sycnUiUpdater(data);
                    }
                } else {
                    // Offline path: the same sort, device mirroring and grouping, from local data
                    // only.
                    List<ContactoModel> contactoModelList = db.contactoModelDAO().getAllSycedContacts(SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context));
                    Collections.sort(contactoModelList, new Comparator<ContactoModel>() {
                        @Override
                        public int compare(ContactoModel contactoModel, ContactoModel t1) {
                            return contactoModel.getNombre().toLowerCase().compareTo(t1.getNombre().toLowerCase());
                        }
                    });

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ModulesHelper.addContactList(context, contactoModelList);
                        }
                    }).start();

                    List<ContactoModel> currentIterator = new ArrayList<>();
                    String letter = "";
                    for (ContactoModel c : contactoModelList) {
                        if (letter.equals("")) {
                            letter = c.getNombre().toLowerCase().substring(0, 1);
                            currentIterator.add(c);
                            if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                data.add(currentIterator);
                            }
                        } else {
                            if (c.getNombre().toLowerCase().substring(0, 1).equals(letter)) {
                                currentIterator.add(c);
                                if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                    data.add(currentIterator);
                                }
                            } else {
                                letter = c.getNombre().toLowerCase().substring(0, 1);
                                if (currentIterator.size() > 0) {
                                    data.add(currentIterator);
                                }
                                currentIterator = new ArrayList<>();
                                currentIterator.add(c);
                                if (contactoModelList.indexOf(c) == contactoModelList.size() - 1) {
                                    data.add(currentIterator);
                                }
                            }
                        }
                    }
                    caller.sycnUiUpdater(data);
                }
            }
        }).start();
    }


    /**
     * Returns {1} after mirroring, or {-1} when device contact access is not granted. It reads
     * every device contact, keeps those whose organization name contains the CRM tag, and finds
     * each CRM contact's match by its key appearing in the device note. Unmatched contacts are
     * saved in batches at the end. A matched contact whose first email, either phone or name
     * differs is deleted and saved again at once.
     */
    public static int[] addContactList(Context context, List<ContactoModel> contactList) {
        if (deviceContactPermitCheck(context)) {
            List<ContactData> contactGetter = new ContactsGetterBuilder(context).allFields().buildList();
            List<ContactData> filteredDeviceContactList = new ArrayList<>();
            for (ContactData _contact : contactGetter) {
                if (_contact.getOrganization().getName().contains(DataUtilities.deviceContactTag)) {
                    filteredDeviceContactList.add(_contact);
                }
            }

            List<ContactData> contactsToSave = new ArrayList<>();
            for (ContactoModel contact : contactList) {

                // Prospect ID for generic contacts, otherwise contact ID. The same key is written
                // into the note below so the next run can find this device contact again.
                String contactID = contact.getContactoID().equals(genericContactId) ? contact.getProspectoID() : contact.getContactoID();

                boolean matchFound = false;
                ContactData TargetContatc = null;
                for (ContactData _filtered : filteredDeviceContactList) {
                    // The match is a substring test on the note, and the loop does not stop early,
                    // so the last matching device contact is the one used.
                    if (_filtered.getNote().contains(contactID)) {
                        TargetContatc = _filtered;
                        matchFound = true;
                    }
                }

                // A fresh device contact is built for every CRM contact. It is used either as a
                // new insert or as the replacement of a changed match.
                ContactData newContact = ContactDataFactory.createEmpty();

                // Nombre is followed by a space even when apellidos is empty, so "Ana" alone gives
                // "Ana ". The name check below trims both sides, so this trailing space is not
                // seen as a change.
                StringBuilder compositeName = new StringBuilder();
                if (contact.getNombre() != null && !contact.getNombre().trim().isEmpty()) {
                    compositeName.append(contact.getNombre());
                    compositeName.append(" ");
                }

                if (contact.getApellidos() != null && !contact.getApellidos().trim().isEmpty()) {
                    compositeName.append(contact.getApellidos());
                }
                newContact.setCompositeName(compositeName.toString());

                // Writing the tag as the organization name is what lets the filter above and
                // deleteDeviceContactsLike find these contacts later.
                newContact.setOrganization(new Organization(DataUtilities.deviceContactTag, ""));
                newContact.setNote(contact.getContactoID().equals(genericContactId) ? contact.getProspectoID() : contact.getContactoID());

                List<PhoneNumber> numbers = new ArrayList<>();

                if (contact.getTelefono() != null && !contact.getTelefono().trim().isEmpty()) {
                    // The home number is added before the mobile one, so index 0 is the home
                    // number when both exist but the mobile when only it exists. The index-based
                    // checks below compare whatever sits at each index.
                    numbers.add(new PhoneNumber(context, contact.getTelefono(), ContactsContract.CommonDataKinds.Phone.TYPE_HOME));
                }

                if (contact.getTelefonoCelular() != null && !contact.getTelefonoCelular().trim().isEmpty()) {
                    numbers.add(new PhoneNumber(context, contact.getTelefonoCelular(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
                }


                // With no number, the phone list is left unset rather than set to an empty list.
                if (!numbers.isEmpty()) {
                    newContact.setPhoneList(numbers);
                }

                if (contact.getCorreo() != null && !contact.getCorreo().trim().isEmpty()) {
                    List<Email> emails = new ArrayList<>();
                    emails.add(new Email(context, contact.getCorreo(), ContactsContract.CommonDataKinds.Email.TYPE_HOME));
                    newContact.setEmailList(emails);
                }

                if (!matchFound) {
                    contactsToSave.add(newContact);
                } else {
                    // Found means some field differs. Each check is in its own try, so a missing
                    // list or index on either side throws and counts as unchanged rather than as a
                    // difference.
                    Boolean Found = false;
                    //checking mail data first
                    try {
                        if (!TargetContatc.getEmailList().get(0).getMainData().equals(newContact.getEmailList().get(0).getMainData())) {
                            Found = true;
                        }
                    } catch (Exception e) {
                    }
                    //checking first phone number
                    try {
                        if (!TargetContatc.getPhoneList().get(0).getMainData().equals(newContact.getPhoneList().get(0).getMainData())) {
                            Found = true;
                        }
                    } catch (Exception e) {
                    }
                    //checking second phone number
                    try {
                        if (!TargetContatc.getPhoneList().get(1).getMainData().equals(newContact.getPhoneList().get(1).getMainData())) {
                            Found = true;
                        }
                    } catch (Exception e) {
                    }

                    //checking name
                    try {
                        if (!TargetContatc.getCompositeName().trim().equals(newContact.getCompositeName().trim())) {
                            Found = true;
                        }
                    } catch (Exception e) {
                    }

                    if (Found) {
                        // A change is applied as delete then save, not an in-place edit, so the
                        // device assigns the contact a new ID.
                        cherryPickContactDeviceDelete(context, TargetContatc.getContactId());
                        new ContactsSaverBuilder(context).saveContact(newContact);
                    }
                }
            }

            // New contacts are saved in packs of at most 200 when there are more than 200. For 450
            // contacts, the pack closes at i = 199, at i = 399, and at the last index 449, giving
            // packs of 200, 200 and 50.
            if (contactsToSave.size() > 200) { //if user needs to save more than 200 contacts

                List<List<ContactData>> contactPackage = new ArrayList<>();
                List<ContactData> currentIterator = new ArrayList<>();

                for (int i = 0; i < contactsToSave.size(); i++) {
                    currentIterator.add(contactsToSave.get(i));

                    if (currentIterator.size() == 200 || i == contactsToSave.size() - 1) {
                        contactPackage.add(currentIterator);
                        currentIterator = new ArrayList<>();
                    }
                }

                for (List<ContactData> contactPack : contactPackage) {
                    new ContactsSaverBuilder(context).saveContactsList(contactPack);
                }

            } else { //if user needs to save at most 200 contacts
                // With 200 or fewer, one saver call handles them all, including an empty list.
                new ContactsSaverBuilder(context).saveContactsList(contactsToSave);
            }


            return new int[]{1};
        }
        return new int[]{-1};
    }

    /**
     * Deletes the aggregate device contact with this ID through the Contacts URI. It returns the
     * number of rows removed, or -1 when device contact access is not granted.
     */
    public static int cherryPickContactDeviceDelete(Context context, int _contactId) {
        if (deviceContactPermitCheck(context)) {
            Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(_contactId));
            return context.getContentResolver().delete(contactUri, null, null);
        }

        return -1;
    }

    /**
     * First stores "denied" as the device sync flag, so deviceContactPermitCheck fails for later
     * sync calls, then removes tagged device contacts. It returns -1 on every path, so the result
     * does not report how many were deleted. Errors are logged, not rethrown.
     */
    public static int deleteDeviceContactsLike(Context context) {

        if (deviceContactPermitCheck(context)) {

            SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(context, "denied");

            ContentResolver contentResolver = context.getContentResolver();
            try {
                // Before Android N, organization data rows whose company starts with the tag (a
                // LIKE prefix match) are queried and each owning raw contact is deleted. From N
                // on, the contacts library finds contacts whose company name contains the tag
                // anywhere.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data.RAW_CONTACT_ID}, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Organization.COMPANY + " like ?", new String[]{ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, DataUtilities.deviceContactTag + "%"}, null);
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                contentResolver.delete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, cursor.getLong(0)), null, null);
                            }
                        } finally {
                            // The cursor is closed in finally, so it is released even if a delete
                            // throws partway through.
                            cursor.close();
                        }
                    }

                } else {
                    Query q = Contacts.getQuery();
                    q.whereContains(Contact.Field.CompanyName, DataUtilities.deviceContactTag);
                    List<Contact> crmContacts = q.find();
                    if (crmContacts != null && !crmContacts.isEmpty()) {
                        for (Contact contact : crmContacts) {
                            Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contact.getId()));
                            int index = contentResolver.delete(contactUri, null, null);
                        }
                    }
                }
            } catch (Exception r) {
                r.printStackTrace();
                Log.e("ehcrmsync", r.toString());
            }
        }

        return -1;
    }

    /**
     * Treats each appointment's fecha as a numeric calendar event ID and deletes that event. A
     * non-numeric fecha throws NumberFormatException out of the method. The count goes up for each
     * attempt, whether or not a row matched. The method returns 0 when calendar access is not
     * granted.
     */
    public static int deleteAllEvents(Context context, List<AppointmentModel> events) {
        int deleted = 0;
        if (deviceCalendarPermitCheck(context)) {
            for (AppointmentModel event : events) {
                context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(event.getFecha())), null, null);
                deleted++;
            }
        }

        return deleted;
    }

    /**
     * Both must hold: the stored flag equals "grant" exactly, and both contact permissions are
     * granted at runtime.
     */
    public static boolean deviceContactPermitCheck(Context context) {
        return SharedPreferencesUtilities.getInstance().getSYNC_CONTACTS_DEVICE_PERMIT(context).equals("grant") && ModulesHelper.hasPermissions(context, ModulesHelper.PERMISSIONS_CONTACTS);
    }

    public static boolean deviceCalendarPermitCheck(Context context) {
        return SharedPreferencesUtilities.getInstance().getSYNC_CALENDAR_DEVICE_PERMIT(context).equals("grant") && ModulesHelper.hasPermissions(context, ModulesHelper.PERMISSIONS_CALENDAR);
    }

    /**
     * Checks only the stored preference; no runtime permission is tested here.
     */
    public static boolean deviceCalendarAllTasks(Context context) {
        return SharedPreferencesUtilities.getInstance().getSYNC_ALLTASKS(context).equals("grant");
    }

    /**
     * Sets the user ID from preferences, then sends the task when online. If the token is due, the
     * token is refreshed first and the task is sent from the refresh callback with the new token.
     * A refresh that returns a non-200 code clears preferences and opens Login. Send results and
     * failures are ignored. Offline, only a red snackbar is shown.
     */
    public static void automaticEnventDialer(Context context, View view, ActivityRequest activityRequest) {
        activityRequest.setUsuarioID(Integer.valueOf(SharedPreferencesUtilities.getInstance().getUSER_ID(context)));
        if (NetworkUtilities.isInternetAvaliable(context)) {

            if (DataUtilities.timeForNewToken(context)) { //need token
                RetrofitGenerator.createService(ConnectionManager.class)
                        .crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(context), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(context))
                        .enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                if (response.code() == 200) {
                                    LoginResponse loginResponse = response.body();

                                    // The new tokens must be stored before sendTask reads
                                    // ACCESS_TOKEN on the next line, or the expired token would be
                                    // sent.
                                    SharedPreferencesUtilities.setLoginData(context, loginResponse);

                                    RetrofitGenerator.createService(ConnectionManager.class).sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), activityRequest).enqueue(new Callback<BasicResponse>() {
                                        @Override
                                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                            int code = response.code();
                                            if (code == 200) {

                                            } else {

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BasicResponse> call, Throwable t) {

                                        }
                                    });

                                } else {
                                    // The app goes to Login only when clearing preferences reports
                                    // success. finishAffinity requires the context to be an
                                    // Activity; otherwise the cast throws and the error is only
                                    // printed.
                                    if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(context)) {
                                        try {
                                            Intent intent = new Intent(context, Login.class);
                                            context.startActivity(intent);
                                            ((Activity) context).finishAffinity();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {

                            }
                        });
            } else {

                RetrofitGenerator.createService(ConnectionManager.class).sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), activityRequest).enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        int code = response.code();
                        if (code == 200) {

                        } else {

                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {

                    }
                });
            }
        } else {
            // The message color is given as a resource ID, as snacktoast expects.
            ModulesHelper.snacktoast(context, view, context.getResources().getString(R.string.internetNeededForAutoDialer), R.color.redE);
        }
    }

    /**
     * Compares the installed version against two stored versions. A newer mandatory version shows
     * a dialog that cannot be dismissed. Otherwise a newer optional version shows a dialog with a
     * remind option, but only after the stored remind time has passed.
     */
    public static void updateDialogCreator(Context context) {
        String mandatory_update = SharedPreferencesUtilities.getInstance().getmandatory_update(context);
        String last_update = SharedPreferencesUtilities.getInstance().getlast_update(context);
        String installedVersion = "";
        try {
            installedVersion = context.getPackageManager() != null ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        installedVersion = installedVersion.split("\\.", 2)[1];

        if (installedVersion == null || installedVersion.length() <= 6 || mandatory_update == null || mandatory_update.length() <= 6 || last_update == null || last_update.length() <= 6) {
            return;
        }
        
        // Mandatory path: the remind button is hidden and the dialog cannot be canceled, so the
        // only action is opening the store listing.
        if (isGreater(mandatory_update, installedVersion)) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_version_update);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Button updateButton = dialog.findViewById(R.id.versionUpdateButton);
            Button remindButton = dialog.findViewById(R.id.versionUpdateRemind);
            TextView body = dialog.findViewById(R.id.versionUpdateBody);
            body.setText(context.getResources().getString(R.string.versionUpdateBodyHard));

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            remindButton.setVisibility(View.GONE);

            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = context.getPackageName();
                    try {
                        // The market: URI opens the store app. If no activity handles it,
                        // ActivityNotFoundException switches to the same listing as a web page.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

        } else {

            if (isGreater(last_update, installedVersion)) {

                // remind_me must hold a millisecond timestamp string; the soft dialog shows only
                // when the current time is past it.
                if (System.currentTimeMillis() > Long.parseLong(SharedPreferencesUtilities.getInstance().getremind_me(context))) {

                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_version_update);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    Button remindButton = dialog.findViewById(R.id.versionUpdateRemind);
                    Button updateButton = dialog.findViewById(R.id.versionUpdateButton);
                    TextView body = dialog.findViewById(R.id.versionUpdateBody);
                    body.setText(context.getResources().getString(R.string.versionUpdateBodySoft));

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    remindButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 604800000 ms equals 7 × 24 × 60 × 60 × 1000, one week, so the soft
                            // dialog is held back for seven days from now.
                            Long remindDate = System.currentTimeMillis() + 604800000L; //current time plus 1 week in milliseconds
                            SharedPreferencesUtilities.getInstance().setremind_me(context, String.valueOf(remindDate));
                            dialog.dismiss();
                        }
                    });
                    updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String appPackageName = context.getPackageName();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                }
            }
        }
    }

    public static boolean isGreater(String first, String current) { //true = first is greater
        try {
            String[] languages1 = first.split("\\.");
            String[] languages2 = current.split("\\.");
            List<Integer> integers1 = new ArrayList<>();
            for (String integer : languages1) {
                integers1.add(Integer.parseInt(integer));
            }
            List<Integer> integers2 = new ArrayList<>();
            for (String integer : languages2) {
                integers2.add(Integer.parseInt(integer));
            }

            if (integers1.size() == 4 && integers2.size() == 4) {
                // compare part by part, the first differing part decides
                for (int i = 0; i < 4; i++) {
                    if (integers1.get(i) > integers2.get(i)) {
                        return true;
                    }
                    if (integers1.get(i) < integers2.get(i)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
