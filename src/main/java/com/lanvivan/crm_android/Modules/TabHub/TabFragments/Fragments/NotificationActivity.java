/*
 * Lets the user turn the app's notifications on or off, keeping the switch consistent with both
 * the system-level notification setting and a stored preference, where "" means wanted and "1"
 * means not wanted. setNotificationState shows the settings button and disables the switch when
 * the system blocks notifications, and hides the button and enables the switch otherwise. It runs
 * in onCreate, after returning from system settings, and after a toggle made while notifications
 * are blocked. A toggle is saved and sent to the server only when notifications are allowed and
 * the network is available; in the other cases the switch goes back to its previous state.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.notificationSwitch)
    Switch notificationSwitch;
    @BindView(R.id.settingsButton)
    Button settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // This runs after binding, because it touches both the settings button and the switch.
        setNotificationState();
        // set switch state

        if (SharedPreferencesUtilities.getInstance().getwantnotifications(this).equals(""))
        {
            // An empty stored value shows as checked; any other value, such as the "1" written
            // when the user opts out, shows as unchecked.
            notificationSwitch.setChecked(true);
        }
        else
        {
            notificationSwitch.setChecked(false);
        }

    }

    @OnClick(R.id.notificationSwitch)
    public void onNotificationToggle()
    {
        // The switch stays unclickable while this handler runs, and every branch falls through to
        // the line that makes it clickable again.
        notificationSwitch.setClickable(false);
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (areNotificationsEnabled)
        {
            if (NetworkUtilities.isInternetAvaliable(this))
            {
                // By the time this click handler runs, the switch has already flipped, so
                // isChecked is the state the user just chose.
                if (notificationSwitch.isChecked()) // call service.
                {
                    // The preference is stored locally before the network call, using "" for
                    // wanted.
                    SharedPreferencesUtilities.getInstance().setwantnotifications(this,"");
                    NetworkUtilities.wantNotifications(this,true);
                }
                else
                {
                    SharedPreferencesUtilities.getInstance().setwantnotifications(this,"1");
                    NetworkUtilities.wantNotifications(this,false);
                }

            }
            else
            {
                // With no connection the switch goes back to the last saved choice, so the screen
                // never shows a preference that was not stored.
                if (SharedPreferencesUtilities.getInstance().getwantnotifications(this).equals(""))
                {
                    notificationSwitch.setChecked(true);
                }
                else
                {
                    notificationSwitch.setChecked(false);
                }
                ModulesHelper.snacktoast(
                        this,
                        notificationSwitch,
                        getResources().getString(R.string.internetNeeded),
                        R.color.redE
                );
            }
        }
        else
        {
            // The click already flipped the switch, so flipping it again undoes the change the
            // user tried to make while notifications are blocked.
            notificationSwitch.setChecked(!notificationSwitch.isChecked());
            setNotificationState(); // refresh settings button
        }
        notificationSwitch.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 537 is the request code used when opening settings, and the state is read again because
        // the user may have changed the permission there.
        if (requestCode == 537)
        {
            setNotificationState();
        }
    }

    @OnClick(R.id.settingsButton)
    public void onsettingclick()
    {
        //manda a abrir ajustes
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI points the settings intent at this app's own details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent,537);
    }
    // programa el comportamiento del swich dhepnediendo de si las notificaciones estan activas o no en la aplicacion.
    public void setNotificationState()
    {
        // Reads the system setting each time and does not cache it, so the result matches what the
        // user last chose in system settings.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (areNotificationsEnabled)
        {
            settings.setVisibility(View.GONE);
            notificationSwitch.setClickable(true);
            notificationSwitch.setEnabled(true);
        }
        else
        {
            settings.setVisibility(View.VISIBLE);
            notificationSwitch.setClickable(false);
            notificationSwitch.setEnabled(false);
        }
    }
}
