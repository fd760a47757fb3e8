/*
 * A support screen with three ways to reach support: a button opens the dialer with a phone number
 * from resources, one opens a mail composer addressed to an address from resources, and one opens
 * a fixed web page. Each handler builds an intent and passes it to another app. Only the phone
 * handler catches the case where no app can handle the intent.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.R;

public class SupportActivity extends AppCompatActivity {

    @BindView(R.id.asMail)
    Button mail;
    @BindView(R.id.asPhone)
    Button phone;
    @BindView(R.id.asHelpDesk)
    Button helpdesk;
    @BindView(R.id.asDeepBg)
    RelativeLayout deepBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        // ajusta el nivel del drawable de fondo
        deepBg.getBackground().setLevel(6000);
    }

    @OnClick(R.id.asPhone)
    public void onPhoneCLick()
    {
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, and a
        // device with no dialer ends up in the toast below.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +getResources().getString(R.string.lanvivanPhone)));
        try {
            startActivity(phoneIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.asMail)
    public void onMailCLick()
    {
        // The mailto URI carries the recipient as a "to" parameter, with the subject and body left
        // empty.
        Uri uri = Uri.parse("mailto:").buildUpon()
                .appendQueryParameter("to", getResources().getString(R.string.lanvivanMail))
                .appendQueryParameter("subject", "")
                .appendQueryParameter("body", "")
                .build();

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // Wrapping the intent in a chooser asks the user which mail app to use each time, instead
        // of using a saved default.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.mailappselect)));
    }

    @OnClick(R.id.asHelpDesk)
    public void onHelpDeskCLick()
    {
        // abre pagina en el browser.
        Intent browerint = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.helpdesk.example/contactanos.php#eh-container-main"));
        // Hands a fixed web address to whatever app handles viewing it.
        startActivity(browerint);
    }
}
