/*
 * Covers app start-up through Robolectric: splash routing by first-run flag and token state, the
 * tutorial pager, login validation and errors, password recovery, the free-trial web view and the
 * tab hub, plus the token-expiry check and how a login answer is stored. Each test gets a fresh
 * Device; device.launch starts the splash and device.follow waits for and returns the next
 * activity of the given class. Preferences reached through the prefs singleton are set as
 * preconditions (first-run flag, tokens, expiry) and asserted after each flow.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.SplashScreen.SplashScreen;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Modules.Tutorial.Tutorial;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs S1–S6: splash routing, tutorial, login, password recovery, free trial, tab hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Recreated before every test by start, so preferences and stub data never carry over between
     * tests.
     */
    Device device;
    SharedPreferencesUtilities prefs = SharedPreferencesUtilities.getInstance();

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

    @Test
    public void s1FirstRunGoesToTutorialFromSplash() throws Exception {
        // With no first-run flag stored, the splash opens the tutorial and marks its origin as
        // "splash".
        device.launch();
        Tutorial tutorial = device.follow(Tutorial.class);
        assertEquals("splash", tutorial.origin);
    }

    @Test
    public void s1NoTokenGoesToLogin() throws Exception {
        // With the tutorial marked seen but no access token stored, the splash sends the user to
        // login.
        prefs.setMY_FIRST_TIME(device.app, "seen");
        device.launch();
        device.follow(Login.class);
    }

    @Test
    public void s1DueTokenIsRenewedThenTabHub() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        String oldToken = prefs.getACCESS_TOKEN(device.app);
        // Setting VALID_TILL two days in the past, in the app's login date format, makes the token
        // due for renewal.
        prefs.setVALID_TILL(device.app, DataUtilities.LoginDateFormater(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)));
        assertTrue(DataUtilities.timeForNewToken(device.app));

        device.launch();
        device.follow(TabHub.class);
        // Launch must renew it: the access token changes and the new expiry is no longer due.
        assertFalse(oldToken.equals(prefs.getACCESS_TOKEN(device.app)));
        assertFalse(DataUtilities.timeForNewToken(device.app));
    }

    @Test
    public void s1RefusedRenewalGoesToLogin() throws Exception {
        prefs.setMY_FIRST_TIME(device.app, "seen");
        prefs.setACCESS_TOKEN(device.app, "stale");
        prefs.setUSER_NAME(device.app, "admin@crm.test");
        // The stub never issued this refresh token, so renewal is refused and the splash falls
        // back to login.
        prefs.setREFRESH_TOKEN(device.app, "not-issued");
        device.launch();
        device.follow(Login.class);
    }

    @Test
    public void s1FreshTokenGoesStraightToTabHub() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        device.api.clearCalls();
        device.launch();
        device.follow(TabHub.class);
        // A still-valid token lets launch reach TabHub without any call whose path ends in
        // "token".
        assertTrue(device.api.calls().stream().noneMatch(c -> c.path.endsWith("token")));
    }

    @Test
    public void s2TutorialPagesBallsAndLastPageFromSplash() throws Exception {
        device.launch();
        Tutorial tutorial = device.follow(Tutorial.class);
        ViewPager pager = tutorial.findViewById(R.id.tutorialPager);
        // Four pages; jumping straight to index 3 without animation must turn the fourth ball
        // black.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        device.waitUntil(() -> true);
        ImageView ball4 = tutorial.findViewById(R.id.ball4);
        assertEquals(R.drawable.ball_progress_black, shadowOf(ball4.getDrawable()).getCreatedFromResId());

        tutorial.findViewById(R.id.goToLogin).performClick();
        // Leaving from the splash origin stores "somethingelse" as the first-run flag and opens
        // login.
        assertEquals("somethingelse", prefs.getMY_FIRST_TIME(device.app));
        device.follow(Login.class);
    }

    @Test
    public void s2TutorialFromSettingsJustCloses() throws Exception {
        // With origin "about", the same button only finishes the tutorial and starts nothing.
        Tutorial tutorial = (Tutorial) device.open(new Intent(device.app, Tutorial.class).putExtra("origin", "about"));
        ((ViewPager) tutorial.findViewById(R.id.tutorialPager)).setCurrentItem(3, false);
        device.waitUntil(() -> true);
        tutorial.findViewById(R.id.goToLogin).performClick();
        assertTrue(tutorial.isFinishing());
        assertNull(shadowOf(device.app).getNextStartedActivity());
    }

    @Test
    public void s3LoginStoresSessionAndOpensTabHub() throws Exception {
        device.login("vendedor@crm.test", "Vendedor123!");
        device.follow(TabHub.class);
        assertFalse(prefs.getACCESS_TOKEN(device.app).isEmpty());
        assertEquals("vendedor@crm.test", prefs.getUSER_NAME(device.app));
        // The seller account's user type is stored as "4".
        assertEquals("4", prefs.getTIPO_USUARIO(device.app));
    }

    @Test
    public void s3WrongPasswordShowsServerMessage() throws Exception {
        Activity login = device.login("admin@crm.test", "wrong");
        // The server's error text is shown as sent, and no access token is stored.
        device.waitUntil(() -> Device.shows(login, "El usuario o la contraseña son incorrectos."));
        assertTrue(prefs.getACCESS_TOKEN(device.app).isEmpty());
    }

    @Test
    public void s3EmptyFieldsAreMarkedAndNothingIsSent() throws Exception {
        // With both fields empty only the username error appears; once it is filled the password
        // error appears, and no API call is made either time.
        Activity login = device.login("", "");
        assertEquals(string(R.string.nomail), String.valueOf(((EditText) login.findViewById(R.id.loginUsername)).getError()));
        Device.type(login, R.id.loginUsername, "admin@crm.test");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(string(R.string.nopassword), String.valueOf(((EditText) login.findViewById(R.id.loginPassword)).getError()));
        device.waitUntil(() -> true);
        assertTrue(device.api.calls().isEmpty());
    }

    @Test
    public void s4RecoverPassword() throws Exception {
        prefs.setMY_FIRST_TIME(device.app, "seen");
        device.launch();
        Login login = device.follow(Login.class);
        login.findViewById(R.id.passwordRecover).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mail = dialog.findViewById(R.id.recoverMail);
        mail.setText("no es correo");
        dialog.findViewById(R.id.dialogRecover).performClick();
        // An invalid address is refused locally, before any request.
        assertEquals(string(R.string.invalidEmail), String.valueOf(mail.getError()));

        mail.setText("vendedor@crm.test");
        dialog.findViewById(R.id.dialogRecover).performClick();
        // A valid address sends ChangePassword, shows mailSend and closes the dialog.
        device.waitUntil(() -> Device.shows(login, string(R.string.mailSend)));
        assertFalse(dialog.isShowing());
        assertTrue(device.api.calls().stream().anyMatch(c -> c.path.endsWith("ChangePassword") && c.status == 200));
    }

    @Test
    public void s5FreeTrialOpensWebView() throws Exception {
        prefs.setMY_FIRST_TIME(device.app, "seen");
        device.launch();
        AppCompatActivity login = device.follow(Login.class);
        login.findViewById(R.id.freeTrial).performClick();
        // The free-trial fragment is tagged "FreeTrial" and loads an https page into its web view.
        device.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FreeTrial") != null);
        WebView web = login.findViewById(R.id.freeTrialWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void s6TabHubFiveTabsOnProspectsAndExitDialog() throws Exception {
        device.login("admin@crm.test", "Admin123!");
        TabHub hub = device.follow(TabHub.class);
        TabLayout tabs = hub.findViewById(R.id.tabHub);
        assertEquals(5, tabs.getTabCount());
        // Prospects, tab 1, is selected at start; tab 2's label is not checked.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(string(R.string.tabContactLabel), tabs.getTabAt(0).getText());
        assertEquals(string(R.string.tabProspectLabel), tabs.getTabAt(1).getText());
        assertEquals(string(R.string.tabTaskLabel), tabs.getTabAt(3).getText());
        assertEquals(string(R.string.tabSettingLabel), tabs.getTabAt(4).getText());

        // Back on the hub shows an exit confirmation instead of finishing the activity.
        hub.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Device.shows(dialog.getWindow().getDecorView(), string(R.string.closeAppDisclaimerLabel)));
        assertFalse(hub.isFinishing());
    }

    @Test
    public void timeForNewTokenOnFreshExpiredAndBlankLogins() throws Exception {
        // No stored login counts as due, a fresh login is not due, and an expiry one day past is
        // due again.
        assertTrue(DataUtilities.timeForNewToken(device.app));
        device.login("admin@crm.test", "Admin123!");
        device.follow(TabHub.class);
        assertFalse(DataUtilities.timeForNewToken(device.app));
        prefs.setVALID_TILL(device.app, DataUtilities.LoginDateFormater(new java.util.Date(System.currentTimeMillis() - 86400000L)));
        assertTrue(DataUtilities.timeForNewToken(device.app));
    }

    @Test
    public void setLoginDataStoresAFullAnswer() {
        // Permisos and Updateds arrive as JSON text inside the JSON answer; setLoginData parses
        // Updateds for the two versions and stores the permissions as "[p02]" without quotes.
        LoginResponse answer = new com.google.gson.Gson().fromJson("{\"access_token\":\"a\",\"token_type\":\"bearer\",\"expires_in\":\"86399\","
                + "\"refresh_token\":\"r\",\"userName\":\"u@x.mx\",\"Nombre\":\"Ana\",\"NombreCompleto\":\"Ana Ruiz\",\"CompanyID\":\"7\","
                + "\"UsuarioID\":\"u1\",\"TipoUsuario\":\"2\",\"Permisos\":\"[\\\"p02\\\"]\",\"DateFormat\":\"dd/MM/yyyy\",\"CountryID\":\"1\","
                + "\"SectorEmpresa\":\"General\",\"ProfileImage\":\"\",\".issued\":\"Thu, 17 Dec 2026 11:00:00 GMT\",\".expires\":\"Fri, 18 Dec 2026 10:59:59 GMT\","
                + "\"Updateds\":\"{\\\"AppAndroid\\\":{\\\"MandatoryUpdate\\\":\\\"1.0.0.1\\\",\\\"LastUpdate\\\":\\\"1.0.0.2\\\"}}\"}", LoginResponse.class);
        assertTrue(SharedPreferencesUtilities.setLoginData(device.app, answer));
        assertEquals("a", prefs.getACCESS_TOKEN(device.app));
        assertEquals("r", prefs.getREFRESH_TOKEN(device.app));
        assertEquals("Ana Ruiz", prefs.getNOMBRE_COMPLETO(device.app));
        assertEquals("7", prefs.getCOMPANY_ID(device.app));
        assertEquals("[p02]", prefs.getPERMISOS(device.app));
        assertEquals("1.0.0.1", prefs.getmandatory_update(device.app));
        assertEquals("1.0.0.2", prefs.getlast_update(device.app));
        // The stored expiry lies ahead, so no renewal is due right after storing.
        assertFalse(DataUtilities.timeForNewToken(device.app));
    }

    @Test
    public void setLoginDataWithoutUpdatedsStillSetsTheSyncFlags() {
        // A minimal answer without Updateds is still accepted, and both sync flags are set to
        // "denied".
        LoginResponse answer = new com.google.gson.Gson().fromJson("{\"access_token\":\"a\",\"userName\":\"u@company.example\",\"Permisos\":\"[]\"}", LoginResponse.class);
        assertTrue(SharedPreferencesUtilities.setLoginData(device.app, answer));
        assertEquals("denied", prefs.getSYNC_ALLTASKS(device.app));
        assertEquals("denied", prefs.getSYNC_CONTACTS_DEVICE_PERMIT(device.app));
    }
}
