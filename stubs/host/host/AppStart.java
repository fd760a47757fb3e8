package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.squareup.picasso.PicassoProvider;

import crmapi.CrmApiStub;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android device: starts the CRM API stand-in, launches the manifest's launcher
 * activity under Robolectric and follows each screen the app opens, printing its name. It stops
 * when no new screen opens for a few seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * The content providers a device has and Robolectric lacks: the phone's address book and
     * calendar (stand-ins), and Picasso's provider, which a device takes from the library's manifest.
     */
    public static void registerProviders(Context app) {
        Robolectric.buildContentProvider(ContactsProviderStub.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(CalendarProviderStub.class).create(CalendarContract.AUTHORITY);
        Robolectric.buildContentProvider(PicassoProvider.class).create(app.getPackageName() + ".com.squareup.picasso");
    }

    @Test
    public void run() throws Exception {
        CrmApiStub api = CrmApiStub.start(0);
        System.setProperty("crm.api.url", api.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        registerProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StringBuilder path = new StringBuilder();
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            path.append(path.length() == 0 ? "" : " → ").append(screen.getSimpleName());
            System.out.println("Screen: " + screen.getSimpleName());
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println(path);
        api.stop();
    }
}
