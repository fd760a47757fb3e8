package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import crmapi.CrmApiStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user would under Robolectric: the CRM API stand-in on a free port, the
 * manifest's launcher activity, and each activity the app starts, followed in order.
 */
public class Device implements AutoCloseable {

    public final CrmApiStub api;
    public final Application app;

    public Device() throws Exception {
        api = CrmApiStub.start(0);
        System.setProperty("crm.api.url", api.baseUrl());
        app = RuntimeEnvironment.getApplication();
        host.AppStart.registerProviders(app);
    }

    /** Starts the activity the launcher starts (SplashScreen). */
    public Activity launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next activity the app starts, checks its class and opens it. */
    public <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return expected.cast(open(next[0]));
    }

    /** Runs the main looper, letting the network and worker threads go on, until the condition holds. */
    public void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** True when the app's HTTP client has no call running or queued. */
    public static boolean networkIdle() {
        try {
            java.lang.reflect.Field client = com.lanvivan.crm_android.Manangers.RetrofitGenerator.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0
                    && ((okhttp3.OkHttpClient) client.get(null)).dispatcher().queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until no call runs and nothing is due on the main looper for 20 rounds in a row: a
     * reply's handler, or the list rows it binds, may start the next call (a tab's next page) a
     * moment after the last one ended.
     */
    public void waitUntilQuiet() throws InterruptedException {
        int[] rounds = {0};
        waitUntil(() -> (rounds[0] = networkIdle() && shadowOf(Looper.getMainLooper()).isIdle() ? rounds[0] + 1 : 0) >= 20);
    }

    /** SplashScreen after the tutorial was seen, then Login with these credentials. */
    public Activity login(String user, String password) throws Exception {
        SharedPreferencesUtilities.getInstance().setMY_FIRST_TIME(app, "seen");
        launch();
        Activity login = follow(com.lanvivan.crm_android.Modules.Login.Login.class);
        type(login, R.id.loginUsername, user);
        type(login, R.id.loginPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        ((EditText) view).setText(text);
    }

    /** True when a TextView with this text is on the activity's window (a Snackbar, an error...). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the test's worker threads, network callbacks and messages (Snackbars) finish, so none reaches the next test. */
    @Override
    public void close() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        api.stop();
        DatabaseManager.destroyInstance();
    }
}
