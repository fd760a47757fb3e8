/*
 * Drives the settings tab and the screens it opens through Robolectric, checking navigation
 * intents, support and legal screens, push-token subscription, push notification routing, profile
 * photo upload, logout and the app-update dialogs. Each test gets a fresh Device from start and
 * closes it in stop, and most tests begin with settings(), which logs in, waits for a stored push
 * token and selects the fifth tab. Server effects are checked through the stub API's call log,
 * filtered by path suffix in calls(), and through its devices table. Shared preferences read
 * through the prefs singleton carry the push token, the notification opt-out flag, the access
 * token and the reminder time between app code and the asserts.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AboutDetail.PermitsFragment;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Ajustes;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.LegalActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.NotificationActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.SupportActivity;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments.UserProfile;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Modules.Tutorial.Tutorial;
import com.lanvivan.crm_android.Services.CalendarService;
import com.lanvivan.crm_android.Services.MyFirebaseMessagingService;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import crmapi.CrmApiStub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A1–A7 and A9: settings screen, support, legal texts, push, profile photo, logout, version check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Recreated before every test by start, so no stub-server or app state carries from one test
     * to the next.
     */
    Device device;
    /**
     * Singleton helper; each getter and setter takes device.app, so it always reads the
     * preferences of the current test's application.
     */
    SharedPreferencesUtilities prefs = SharedPreferencesUtilities.getInstance();

    @Before
    public void start() throws Exception {
        device = new Device();
    }

    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    /**
     * Resolves a resource string through the test application, so asserts compare against the same
     * localized text the app displays.
     */
    String string(int id) {
        return device.app.getString(id);
    }

    /** Logs in as admin, subscribed to push, and opens the Ajustes tab. */
    Ajustes settings() throws Exception {
        // The push-token wait matters because a4, the wantNotifications test and the logout tests
        // read that token and expect the stub to hold one device row for it.
        device.login("admin@crm.test", "Admin123!");
        TabHub hub = device.follow(TabHub.class);
        device.waitUntil(() -> !prefs.getnotificationtoken(device.app).isEmpty());
        ((TabLayout) hub.findViewById(R.id.tabHub)).getTabAt(4).select();
        // The always-true condition serves as a settle step, so the tab switch has attached its
        // fragment before the fragment manager is searched.
        device.waitUntil(() -> true);
        // Takes the first attached Ajustes; if none is attached the AssertionError fails the test
        // instead of returning null.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof Ajustes) {
                return (Ajustes) f;
            }
        }
        throw new AssertionError("no Ajustes");
    }

    /** Presses a settings button and opens the screen it starts. */
    <T extends Activity> T fromSettings(int button, Class<T> screen) throws Exception {
        // Each call logs in again through settings(), so it is used once per test, before any
        // other setup.
        settings().getView().findViewById(button).performClick();
        return device.follow(screen);
    }

    void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        device.waitUntil(() -> true);
    }

    List<CrmApiStub.LoggedCall> calls(String pathEnd) {
        // Matching by path suffix ignores the base URL; the list keeps the stub's log order, so
        // get(0) is the earliest matching call.
        return device.api.calls().stream().filter(c -> c.path.endsWith(pathEnd)).collect(Collectors.toList());
    }

    int devices() {
        // Number of push registrations the stub server holds; right after settings() it is 1.
        return device.api.data().table("devices").size();
    }

    @Test
    public void a1SettingsShowsUserRankVersionAndOpensEachScreen() throws Exception {
        Ajustes settings = settings();
        View view = settings.getView();
        assertEquals("Carlos Ramírez Soto", ((TextView) view.findViewById(R.id.aboutUserName)).getText().toString());
        assertEquals(string(R.string.rank1), ((TextView) view.findViewById(R.id.aboutUserRank)).getText().toString());
        assertEquals("V.1.0.8.11", ((TextView) view.findViewById(R.id.versionLabel)).getText().toString());

        // buttons and screens are parallel arrays: index i pairs a settings button with the
        // activity class its click must start.
        int[] buttons = {R.id.contactusButton, R.id.profileButton, R.id.aboutLegalButton, R.id.notificationsButton, R.id.aboutTutorialButton};
        Class<?>[] screens = {SupportActivity.class, UserProfile.class, LegalActivity.class, NotificationActivity.class, Tutorial.class};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).performClick();
            device.waitUntil(() -> true);
            // Each getNextStartedActivity call consumes one queued intent, so the loop must check
            // right after each click to pair the right intent with the right button.
            Intent next = shadowOf(device.app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The permits button shows a fragment tagged "PermitsFragment" in the hosting activity
        // instead of starting a screen, so it is checked through the fragment manager.
        view.findViewById(R.id.permitsButton).performClick();
        device.waitUntil(() -> settings.getActivity().getSupportFragmentManager().findFragmentByTag("PermitsFragment") instanceof PermitsFragment);
    }

    @Test
    public void a2SupportDialsMailsAndOpensHelpDesk() throws Exception {
        SupportActivity support = fromSettings(R.id.contactusButton, SupportActivity.class);
        click(support, R.id.asPhone);
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the support number resource as a tel: URI.
        assertEquals("tel:" + string(R.string.lanvivanPhone), dial.getDataString());

        click(support, R.id.asMail);
        // Mail goes through a chooser; the real SENDTO intent is its EXTRA_INTENT, whose mailto
        // URI puts the encoded support address in the to parameter.
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:?to=" + Uri.encode(string(R.string.lanvivanMail))));

        click(support, R.id.asHelpDesk);
        Intent web = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://"));
    }

    @Test
    public void a3LegalButtonsShowTheirTexts() throws Exception {
        LegalActivity legal = fromSettings(R.id.aboutLegalButton, LegalActivity.class);
        // Each row holds the button id, the expected toolbar title string id and the expected body
        // string id.
        int[][] cases = {
                {R.id.aboutPrivacyButton, R.string.aboutDetailPrivacyTitle, R.string.aboutDetailPrivacyText},
                {R.id.aboutTermsButton, R.string.aboutDetailTermsTitle, R.string.aboutDetailTermsText},
                {R.id.aboutThirdPartyButton, R.string.aboutDetailThirdPartyTitle, R.string.aboutDetailThirdPartyText}};
        for (int[] c : cases) {
            click(legal, c[0]);
            // The detail fragment tagged "aboutDetails" must be inflated into legalDeepContainer;
            // popping the back stack after each case removes it, so the next lookup finds the new
            // one.
            View shown = legal.getSupportFragmentManager().findFragmentByTag("aboutDetails").getView();
            assertEquals(legal.findViewById(R.id.legalDeepContainer), shown.getParent());
            assertEquals(string(c[1]), ((Toolbar) shown.findViewById(R.id.aboutDetailToolbar)).getTitle().toString());
            assertEquals(string(c[2]), ((TextView) shown.findViewById(R.id.aboutDetailContent)).getText().toString());
            legal.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void a4SwitchUnsubscribesAndSubscribesThePushToken() throws Exception {
        NotificationActivity screen = fromSettings(R.id.notificationsButton, NotificationActivity.class);
        String token = prefs.getnotificationtoken(device.app);
        // The stored token must equal the current Firebase instance token, and the stub must hold
        // exactly one device row for it.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), token);
        assertEquals(1, devices());
        Switch toggle = screen.findViewById(R.id.notificationSwitch);
        assertTrue(toggle.isChecked());

        // Switching off clears the stored token, sets wantnotifications to "1", sends the old
        // token as the DevicePushKey query parameter of the logout call and removes the device
        // row.
        click(screen, R.id.notificationSwitch);
        device.waitUntil(() -> prefs.getnotificationtoken(device.app).isEmpty());
        assertEquals("1", prefs.getwantnotifications(device.app));
        assertEquals(token, calls("Notificacion/V1/Logout").get(0).query.get("DevicePushKey"));
        assertEquals(0, devices());

        // Switching on again restores the same Firebase token, resets wantnotifications to empty
        // and registers one device row again.
        click(screen, R.id.notificationSwitch);
        device.waitUntil(() -> token.equals(prefs.getnotificationtoken(device.app)));
        assertEquals("", prefs.getwantnotifications(device.app));
        assertEquals(1, devices());
    }

    @Test
    public void wantNotificationsSendsOnlyAChangedTokenAndKeepsAnUnknownOne() throws Exception {
        TabHub hub = (TabHub) settings().getActivity();
        String token = prefs.getnotificationtoken(device.app);
        // Clearing the log first means only calls made by this test's own steps are counted.
        device.api.clearCalls();
        // When the stored token already equals the Firebase token, no UpdateDevice call is made.
        NetworkUtilities.wantNotifications(hub, true);
        device.waitUntil(() -> true);
        assertTrue(calls("UpdateDevice").isEmpty());

        // A stored token that differs from the current one makes wantNotifications send
        // UpdateDevice with both tokens in its JSON body and store the current token.
        prefs.setnotificationtoken(device.app, "stale-token");
        NetworkUtilities.wantNotifications(hub, true);
        device.waitUntil(() -> token.equals(prefs.getnotificationtoken(device.app)));
        JsonObject sent = JsonParser.parseString(calls("UpdateDevice").get(0).body).getAsJsonObject();
        assertEquals("stale-token", sent.get("OldDeviceToken").getAsString());
        assertEquals(token, sent.get("NewDeviceToken").getAsString());

        // Unregistering a token the server does not know gets 404 from the logout endpoint, and
        // the stored token is left as it was.
        prefs.setnotificationtoken(device.app, "unknown-token");
        NetworkUtilities.wantNotifications(hub, false);
        device.waitUntil(() -> !calls("Notificacion/V1/Logout").isEmpty());
        // Second settle step lets the 404 answer be handled before the preference is checked.
        device.waitUntil(() -> true);
        assertEquals(404, calls("Notificacion/V1/Logout").get(0).status);
        assertEquals("unknown-token", prefs.getnotificationtoken(device.app));
    }

    RemoteMessage push(String type) {
        // The text "Aviso <type>" is how the test later finds the notification posted for this
        // message; Ids "42" must come back as the notificationid extra.
        return new RemoteMessage.Builder("crm@fcm.googleapis.com").addData("type", type).addData("Ids", "42").addData("text", "Aviso " + type).build();
    }

    @Test
    public void a5PushOpensTheScreenOfItsTypeOnlyWhenWanted() throws Exception {
        // The service is built directly, so onMessageReceived runs synchronously in the test.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] types = {"prospect", "task", "comments", "other"};
        // Parallel to types: prospect opens ProspectDetailAlter, task AppointmentAddModifier,
        // comments ProspectAddModifyTabHub, and any other type TabHub.
        Class<?>[] screens = {ProspectDetailAlter.class, AppointmentAddModifier.class, ProspectAddModifyTabHub.class, TabHub.class};
        for (int i = 0; i < types.length; i++) {
            service.onMessageReceived(push(types[i]));
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            // Each message adds one notification, so after message i there are i + 1; later ones
            // do not replace earlier ones.
            assertEquals(i + 1, shown.size());
            String text = "Aviso " + types[i];
            Notification n = shown.stream().filter(x -> text.equals(shadowOf(x).getContentText().toString())).findFirst().get();
            // The content PendingIntent's saved intent names the target activity, e.g. for "task"
            // it must name AppointmentAddModifier.
            Intent opens = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(screens[i].getName(), opens.getComponent().getClassName());
            assertEquals("42", opens.getStringExtra("notificationid"));
        }
        // Handling the messages also started CalendarService.
        assertEquals(CalendarService.class.getName(), shadowOf(device.app).getNextStartedService().getComponent().getClassName());

        // With wantnotifications "1", the value the switch sets when turned off, a further message
        // posts nothing, so the count stays at four.
        prefs.setwantnotifications(device.app, "1");
        service.onMessageReceived(push("prospect"));
        assertEquals(types.length, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void a6ProfilePhotoIsCroppedScaledUploadedAndShown() throws Exception {
        UserProfile profile = fromSettings(R.id.profileButton, UserProfile.class);
        // The profile shows first name and last names in separate fields, plus email and the rank
        // label.
        assertEquals("Carlos", ((TextView) profile.findViewById(R.id.upName)).getText().toString());
        assertEquals("Ramírez Soto", ((TextView) profile.findViewById(R.id.upLastName)).getText().toString());
        assertEquals("admin@crm.test", ((TextView) profile.findViewById(R.id.upEmail)).getText().toString());
        assertEquals(string(R.string.rank1), ((TextView) profile.findViewById(R.id.upRole)).getText().toString());

        click(profile, R.id.upUserImg);
        // Clicking the image starts the cropper for a result; device.open builds that
        // CropImageActivity from the intent, and it in turn asks for a picker result.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = (CropImageActivity) device.open(crop);
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        // The gallery hands back a 1200x800 photo; the cropper copies it to its cache, where the device decodes it.
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/photo.jpg");
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A real 1200x800 JPEG is made with AWT ImageIO and registered with the content resolver
        // under the picked URI, so the cropper can read it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1200, 800, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(device.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo.toByteArray()));
        // Robolectric's BitmapFactory does not decode real pixels; this hint makes the cropped
        // cache file decode as 1200x800.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(new java.io.File(device.app.getCacheDir(), "cropped.jpg")), 1200, 800);
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are passed back to the profile as the answer to the
        // crop request.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // A non-empty PROFILE_IMAGE preference marks the upload as finished.
        device.waitUntil(() -> !prefs.getPROFILE_IMAGE(device.app).isEmpty());
        JsonObject sent = JsonParser.parseString(calls("UploadProfileImage").get(0).body).getAsJsonObject();
        assertEquals("image/jpg", sent.get("MimeType").getAsString());
        byte[] jpeg = Base64.getDecoder().decode(sent.get("Base64Image").getAsString());
        Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The crop is halved before upload: 1200x800 becomes 600x400, sent as base64 JPEG with
        // MimeType "image/jpg".
        assertEquals(600, uploaded.getWidth());
        assertEquals(400, uploaded.getHeight());
        assertEquals(string(R.string.updatephoto), ((TextView) profile.findViewById(R.id.upImageLabel)).getText().toString());
        // Once the follow-up ProfileImage fetch returns 200, the loading overlay must be hidden.
        device.waitUntil(() -> calls("ProfileImage").stream().anyMatch(c -> c.status == 200));
        assertEquals(View.GONE, profile.findViewById(R.id.loadingScreen).getVisibility());
    }

    /** Makes TabHub's service check see CalendarService running, so logout can stop it. */
    void calendarServiceRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new android.content.ComponentName(device.app, CalendarService.class);
        // Reports exactly one running service, CalendarService, to ActivityManager queries.
        shadowOf((ActivityManager) device.app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /** Rows of the branch table, read off the main thread as Room requires. */
    int branches() {
        // A one-element array lets the lambda hand the count back; join makes it visible to the
        // test thread, and an interrupt fails the test.
        int[] n = new int[1];
        Thread reader = new Thread(() -> n[0] = DatabaseManager.getAppDatabase(device.app).CompanyBranchModelDAO().getAllCompanyBranchModel().size());
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return n[0];
    }

    /**
     * Accepts the logout dialog after checking it shows the disclaimer text; the caller then
     * checks what logout did.
     */
    Dialog confirmLogout(Ajustes settings) {
        settings.getView().findViewById(R.id.logoutButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Device.shows(dialog.getWindow().getDecorView(), string(R.string.logoutDisclaimerLabel)));
        dialog.findViewById(R.id.dialogAccept).performClick();
        return dialog;
    }

    @Test
    public void a7LogoutAfterARenewalUnregistersThePushTokenAndClearsTheSession() throws Exception {
        Ajustes settings = settings();
        String token = prefs.getnotificationtoken(device.app);
        // A renewed login keeps the push token, so the logout still sends it.
        NetworkUtilities.getagoodtoken(device.app, true);
        assertEquals(token, prefs.getnotificationtoken(device.app));
        // The service must look running before logout so it gets stopped, and the branch wait
        // makes the later clearing observable.
        calendarServiceRuns();
        device.waitUntil(() -> branches() > 0);

        confirmLogout(settings);
        device.follow(Login.class);
        // Logout sends the kept token, the server answers 200 and the device row is removed.
        assertEquals(token, calls("Notificacion/V1/Logout").get(0).query.get("DevicePushKey"));
        assertEquals(200, calls("Notificacion/V1/Logout").get(0).status);
        assertEquals(0, devices());
        // The access token is emptied, CalendarService stopped, branches cleared, the hub finishes
        // and login opens.
        assertEquals("", prefs.getACCESS_TOKEN(device.app));
        assertEquals(CalendarService.class.getName(), shadowOf(device.app).getNextStoppedService().getComponent().getClassName());
        device.waitUntil(() -> branches() == 0);
        assertTrue(settings.getActivity().isFinishing());
    }

    @Test
    public void a7LogoutWithoutAPushTokenAlsoStopsTheServiceAndClearsTheBranches() throws Exception {
        Ajustes settings = settings();
        // With an empty token, logout makes no push unregister call yet still stops the service
        // and clears the branches.
        prefs.setnotificationtoken(device.app, "");
        calendarServiceRuns();
        device.waitUntil(() -> branches() > 0);

        confirmLogout(settings);
        device.follow(Login.class);
        assertTrue(calls("Notificacion/V1/Logout").isEmpty());
        assertEquals(CalendarService.class.getName(), shadowOf(device.app).getNextStoppedService().getComponent().getClassName());
        device.waitUntil(() -> branches() == 0);
    }

    @Test
    public void logoutOfflineKeepsTheSession() throws Exception {
        Ajustes settings = settings();
        String access = prefs.getACCESS_TOKEN(device.app);
        // With the default network inactive, logout stops at the connection check: an error is
        // shown, the access token stays, no screen starts and no logout call is sent.
        shadowOf((ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        confirmLogout(settings);
        device.waitUntil(() -> Device.shows(settings.getActivity(), string(R.string.logoutErrorNoConection)));
        assertEquals(access, prefs.getACCESS_TOKEN(device.app));
        assertNull(shadowOf(device.app).getNextStartedActivity());
        assertTrue(calls("Notificacion/V1/Logout").isEmpty());
    }

    /** Logs in as admin with these app versions in the token answer and returns the dialog shown, if any. */
    Dialog loginWithVersions(String mandatory, String last) throws Exception {
        // Attaches AppAndroid MandatoryUpdate and LastUpdate to user row 1, so the stub's token
        // answer carries them at login.
        JsonObject updates = JsonParser.parseString("{\"AppAndroid\":{\"MandatoryUpdate\":\"" + mandatory + "\",\"LastUpdate\":\"" + last + "\"}}").getAsJsonObject();
        device.api.data().table("users").find(1).add("Updateds", updates);
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the dialog only if it is showing and contains versionUpdateBody, so any other
        // dialog, or none, gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.versionUpdateBody) != null ? dialog : null;
    }

    @Test
    public void a9HigherMandatoryVersionShowsTheHardDialog() throws Exception {
        Dialog dialog = loginWithVersions("1.0.9.0", "1.0.9.0");
        assertNotNull(dialog);
        assertTrue(Device.shows(dialog.getWindow().getDecorView(), string(R.string.versionUpdateBodyHard)));
        assertEquals(View.GONE, dialog.findViewById(R.id.versionUpdateRemind).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void a9HigherLastVersionShowsTheSoftDialogUntilRemindedLater() throws Exception {
        // Mandatory equals the installed version but last is higher, so the soft dialog appears.
        Dialog dialog = loginWithVersions("1.0.8.11", "1.0.10.0");
        assertNotNull(dialog);
        assertTrue(Device.shows(dialog.getWindow().getDecorView(), string(R.string.versionUpdateBodySoft)));
        long now = System.currentTimeMillis();
        dialog.findViewById(R.id.versionUpdateRemind).performClick();
        assertFalse(dialog.isShowing());
        long remind = Long.parseLong(prefs.getremind_me(device.app));
        // Remind later stores now plus 604800000 ms, seven days, with a minute of slack for the
        // test's own run time.
        assertTrue(remind >= now + 604800000L && remind < now + 604800000L + 60000L);

        // Asking again inside the reminder window creates no new dialog, so the latest one is
        // still the dismissed one.
        ModulesHelper.updateDialogCreator(dialog.getContext());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void a9EqualVersionsShowNoDialog() throws Exception {
        assertNull(loginWithVersions("1.0.8.11", "1.0.8.11"));
        assertTrue(ModulesHelper.isGreater("1.0.10.0", "1.0.9.99"));
        assertFalse(ModulesHelper.isGreater("1.0.8.11", "1.0.8.11"));
        assertFalse(ModulesHelper.isGreater("1.0.8.10", "1.0.8.11"));
    }
}
