package com.lanvivan.crm_android.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.CompanyNameModel;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Modules.FileDisplayManager.FileDisplayManger;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Static helpers shared by the screens: token timing, validation, image encoding, and the catalog
 * downloads that fill the Room tables.
 */
public class DataUtilities {

    /**
     * Marker written on everything the app mirrors to the phone: the organization name of device
     * contacts and the first word of device calendar event descriptions ("tag citaID"). It must
     * stay a single word, because the calendar code takes the second space-separated token of a
     * description as the citaID, and it must not change, or earlier mirrored items are no longer
     * recognised.
     */
    public static final String deviceContactTag = "CRM-Sync";

    // Pattern of VALID_TILL, the device time stamped at login. Seconds are kept so that the token
    // lifetime can be added to it.
    private static final String LOGIN_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    // Pattern of the ".issued" and ".expires" values of the token response, e.g.
    // "Tue, 04 Jun 2019 17:05:23 GMT".
    private static final String TOKEN_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

    // JPEG quality used by convert.
    private static final int IMAGE_QUALITY = 90;

    private DataUtilities() {}

    /**
     * Formats the login time stored in VALID_TILL. timeForNewToken reads it back with the same
     * pattern.
     */
    public static String LoginDateFormater(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter per call, because SimpleDateFormat is not thread-safe and logins are
        // stored from worker threads too.
        return new SimpleDateFormat(LOGIN_DATE_PATTERN, Locale.ENGLISH).format(date);
    }

    /**
     * True when the stored login has to be renewed before the next authenticated call. The token
     * is valid for EXPIRES_IN seconds counted from VALID_TILL, the device time of the login. When
     * EXPIRES_IN is unusable, the lifetime is taken from ISSUED and EXPIRES. A blank or missing
     * login (for instance after clearSharedPreferences) counts as due, as does a device clock that
     * is earlier than the login time. The renewal is asked for shortly before the real end, by a
     * margin of one minute or a tenth of the lifetime, whichever is shorter.
     */
    public static boolean timeForNewToken(Context context) {
        SharedPreferencesUtilities preferences = SharedPreferencesUtilities.getInstance();

        Date loginTime = parseDate(preferences.getVALID_TILL(context), LOGIN_DATE_PATTERN, Locale.ENGLISH);
        if (loginTime == null) {
            return true;
        }

        long lifetime = -1;
        String expiresIn = preferences.getEXPIRES_IN(context);
        if (expiresIn != null && !expiresIn.trim().isEmpty()) {
            try {
                // Gson may have kept a JSON number such as "86399.0" as text.
                lifetime = (long) (Double.parseDouble(expiresIn.trim()) * 1000);
            } catch (NumberFormatException e) {
                lifetime = -1;
            }
        }
        if (lifetime < 0) {
            Date issued = parseDate(preferences.getISSUED(context), TOKEN_DATE_PATTERN, Locale.US);
            Date expires = parseDate(preferences.getEXPIRES(context), TOKEN_DATE_PATTERN, Locale.US);
            if (issued != null && expires != null) {
                lifetime = expires.getTime() - issued.getTime();
            }
        }
        if (lifetime <= 0) {
            return true;
        }

        long now = System.currentTimeMillis();
        if (now < loginTime.getTime()) {
            return true;
        }
        long margin = Math.min(60 * 1000L, lifetime / 10);
        return now >= loginTime.getTime() + lifetime - margin;
    }

    /**
     * A null value gives false.
     */
    public static boolean isEmailValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Compresses the bitmap as JPEG and returns the bytes as Base64 text without line breaks. A
     * null bitmap gives "".
     */
    public static String convert(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shrinks the bitmap so that its longest side is at most maxSide, keeping the aspect ratio.
     * A bitmap that already fits is returned unchanged; it is never enlarged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null || maxSide <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSide && height <= maxSide) {
            return bitmap;
        }
        float ratio = (float) maxSide / Math.max(width, height);
        int newWidth = Math.max(1, Math.min(maxSide, Math.round(width * ratio)));
        int newHeight = Math.max(1, Math.min(maxSide, Math.round(height * ratio)));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Opens FileDisplayManger on a file saved in the app's download folder. Only the file name is
     * passed, as the "uri" extra; the prospect, when given, goes as the "prospect" extra.
     */
    public static void fileDisplayManager(String fileName, Context context, ProspectModel prospect) {
        Intent intent = new Intent(context, FileDisplayManger.class);
        intent.putExtra("uri", fileName);
        if (prospect != null) {
            intent.putExtra("prospect", prospect);
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True on Huawei devices, which get a different maps intent.
     */
    public static boolean HuaweiDetector() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.trim().equalsIgnoreCase("huawei");
    }

    /**
     * Downloads every catalog and replaces its Room table: countries, sectors, interest levels,
     * channels, branches, departments, tag colors, tasks and company names. It runs on its own
     * thread and shows nothing. A due token is renewed first; when that renewal fails nothing is
     * downloaded. A catalog whose request fails keeps its previous rows.
     */
    public static void getCatalogs(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!renewTokenIfDue(appContext)) {
                    return;
                }
                final DatabaseManager db = DatabaseManager.getAppDatabase(appContext);
                final ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                final String authorization = "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(appContext);
                final String companyId = SharedPreferencesUtilities.getInstance().getCOMPANY_ID(appContext);

                final List<Country> countries = fetch(connectionManager.getCountries(authorization));
                if (countries != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.countryDAO().deleteAllCountry();
                            db.countryDAO().insertAllCountries(countries);
                        }
                    });
                }

                final List<CatalogoSector> sectors = fetch(connectionManager.getSectorCatalog(authorization));
                if (sectors != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.catalogoSectorDAO().deleteAllCatalogoSector();
                            db.catalogoSectorDAO().insertAllCatalogoSector(sectors);
                        }
                    });
                }

                final List<InterestLevelModel> interestLevels = fetch(connectionManager.getInterestLeveles(authorization));
                if (interestLevels != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.interestLevelModelDAO().deleteAllInterestLevelModel();
                            db.interestLevelModelDAO().insertAllInterestLevelModel(interestLevels);
                        }
                    });
                }

                final List<Canal> channels = fetch(connectionManager.getChannels(authorization, companyId));
                if (channels != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.canalDAO().deleteAllCanal();
                            db.canalDAO().insertAllCanals(channels);
                        }
                    });
                }

                final List<CompanyBranchModel> branches = fetch(connectionManager.getBranches(authorization, companyId));
                if (branches != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.CompanyBranchModelDAO().deleteAllCompanyBranchModel();
                            db.CompanyBranchModelDAO().insertAllCompanyBranchModel(branches);
                        }
                    });
                }

                final List<ContactDepartmentModel> departments = fetch(connectionManager.getDepartments(authorization));
                if (departments != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.contactDepartmentModelDAO().deleteAllContactDepartament();
                            db.contactDepartmentModelDAO().insertAllContactDepartament(departments);
                        }
                    });
                }

                final List<TagColor> tagColors = fetch(connectionManager.getTagColors(authorization));
                if (tagColors != null) {
                    replaceTable(db, new Runnable() {
                        @Override
                        public void run() {
                            db.TagColorDAO().deleteAllTagColors();
                            db.TagColorDAO().insertAllTagColor(tagColors);
                        }
                    });
                }

                replaceTasks(appContext);
                replaceCompanies(appContext);
            }
        }).start();
    }

    /**
     * Downloads the company names (moral persons only) into the CompanyNameModel table, on its own
     * thread. A due token is renewed first.
     */
    public static void getCompanies(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!renewTokenIfDue(appContext)) {
                    return;
                }
                replaceCompanies(appContext);
            }
        }).start();
    }

    /**
     * Downloads the task catalog of the company into the ActivitiesResponse table, on its own
     * thread. A due token is renewed first.
     */
    public static void getTaskNames(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!renewTokenIfDue(appContext)) {
                    return;
                }
                replaceTasks(appContext);
            }
        }).start();
    }

    // ------------------------------------------------------------------------------------------- //

    // Renews the login when it is due, through NetworkUtilities.refreshToken. Returns false when a
    // due renewal did not succeed (or the device is offline). Must run off the main thread.
    public static boolean renewTokenIfDue(Context context) {
        int code = NetworkUtilities.refreshToken(context);
        return code == 200 || code == 602;
    }

    // Runs the call on the current thread. Returns the body of a 200 response, or null for any
    // other status, a missing body or a failure.
    private static <T> T fetch(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.code() == 200) {
                return response.body();
            }
            Log.e("DataUtilities", "catalog " + call.request().url() + " answered " + response.code());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void replaceTasks(Context context) {
        final List<ActivitiesResponse> tasks = fetch(RetrofitGenerator.createService(ConnectionManager.class).getTasks(
                "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context),
                SharedPreferencesUtilities.getInstance().getCOMPANY_ID(context)));
        if (tasks != null) {
            final DatabaseManager db = DatabaseManager.getAppDatabase(context);
            replaceTable(db, new Runnable() {
                @Override
                public void run() {
                    db.activitiesResponseDAO().deleteAllTasks();
                    db.activitiesResponseDAO().insertAllTasks(tasks);
                }
            });
        }
    }

    private static void replaceCompanies(Context context) {
        final List<CompanyNameModel> companies = fetch(RetrofitGenerator.createService(ConnectionManager.class).getCompanyNames(
                "bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context), true));
        if (companies != null) {
            final DatabaseManager db = DatabaseManager.getAppDatabase(context);
            replaceTable(db, new Runnable() {
                @Override
                public void run() {
                    db.companyNameModelDAO().deleteAllCompanyNameModel();
                    db.companyNameModelDAO().insertAllCompanyNameModel(companies);
                }
            });
        }
    }

    // Runs the delete and the insert of one table in a single transaction. If either throws (for
    // instance insertAllTasks aborting on a repeated id), the table keeps its old rows and the
    // other catalogs still load.
    private static void replaceTable(DatabaseManager db, Runnable swap) {
        try {
            db.runInTransaction(swap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Date parseDate(String value, String pattern, Locale locale) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, locale).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
