/*
 * Shows one contact passed in the launching intent and turns each contact channel into a tappable
 * action. onCreate first loads the country list from the local database on a worker thread and
 * waits for it, because the phone, cell phone and messaging rows take calling-code prefixes from
 * that list. Tapping a channel starts an outside app, then builds an ActivityRequest and hands it
 * to ModulesHelper.automaticEnventDialer. The floating button stacks a ContactAddModify fragment
 * over the screen and passes it the same contact.
 */
package com.lanvivan.crm_android.Modules.TabHub.ContactDetail;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ContactDetail extends AppCompatActivity {

    RelativeLayout deepBackgorund;
    TextView header,subheader;
    TextInputLayout phoneLay,mailLay,cellPhoneLay,whatsappLay;
    TextInputEditText phone,mail,cellphone,whatsapp;
    Toolbar toolbar;
    ContactoModel contact;
    FloatingActionButton fab;
    Handler UiUpdater =  new Handler(Looper.getMainLooper());
    /**
     * Replaced on each channel tap, so it only ever holds the request for the most recent tap.
     */
    ActivityRequest activityToSend;
    /**
     * Starts as an empty list, so the prefix lookups below still run if the database load does not
     * replace it.
     */
    List<Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        deepBackgorund = findViewById(R.id.contactDetailDeepBackground);
        header = findViewById(R.id.contactDetailHeader);
        subheader = findViewById(R.id.contactDetailSubheader);
        phoneLay = findViewById(R.id.contactDetailPhoneLay);
        mailLay = findViewById(R.id.contactDetailMailLay);
        cellPhoneLay = findViewById(R.id.contactDetailCelphoneLay);
        phone = findViewById(R.id.contactDetailPhone);
        mail = findViewById(R.id.contactDetailMail);
        cellphone = findViewById(R.id.contactDetailCelphone);
        toolbar = findViewById(R.id.contactDetailToolbar);
        fab = findViewById(R.id.contactDetailFab);
        whatsapp = findViewById(R.id.contactDetailWhatsApp);
        whatsappLay = findViewById(R.id.contactDetailWhatsAppLay);

        // join() blocks onCreate until the worker thread finishes, so countries is filled before
        // the number rows below read it.
        Thread tc = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager localDB = DatabaseManager.getAppDatabase(ContactDetail.this);
                countries = localDB.countryDAO().getAllCountries();
            }
        });
        tc.start();
        try {
            tc.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Bundle extras = getIntent().getExtras();
        // Without extras or a "contact" entry, contact stays null and the whole block below is
        // skipped, leaving the layout's defaults in place.
        if(extras != null){
            contact = extras.getParcelable("contact");
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit only schedules the transaction, so the button becomes clickable again
                // right after this handler returns.
                fab.setClickable(false);
                Fragment contactAddModify = new ContactAddModify();
                Bundle args = new Bundle();
                args.putParcelable("contact", contact);
                contactAddModify.setArguments(args);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The fragment is added over the existing content of the background container, and
                // the back stack entry lets Back remove it and return to the details.
                ft.add(R.id.contactDetailDeepBackground,contactAddModify,"contactAddmodify");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack("contactAddmodify");
                ft.commit();
                fab.setClickable(true);
            }
        });

        toolbar.setTitle(getResources().getString(R.string.contactDetailHeader));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white,null));
        toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.trasnparentBG,null));

        // Drawable levels run from 0 to 10000, so 5000 is the midpoint; what it changes depends on
        // the drawable type set in the layout.
        deepBackgorund.getBackground().setLevel(5000);

        if(contact != null){
            // Button visibility changes only for the contact whose id equals
            // ModulesHelper.genericContactId, where it is shown only if the stored permission list
            // contains "p02"; any other contact keeps the layout's visibility.
            if(contact.getContactoID() != null && contact.getContactoID().equals(ModulesHelper.genericContactId)){
                if(SharedPreferencesUtilities.getInstance().getPERMISOS(ContactDetail.this) != null && SharedPreferencesUtilities.getInstance().getPERMISOS(ContactDetail.this).contains("p02")){
                    fab.show();
                }else{
                    fab.hide();
                }
            }
            // The header joins first name and surname with a space and skips blank parts, but a
            // lone surname keeps the space, e.g. null name and "Pérez" give " Pérez".
            String text = "";
            if(contact.getNombre() != null && !contact.getNombre().trim().isEmpty()){
                text +=contact.getNombre();
            }
            if(contact.getApellidos() != null && !contact.getApellidos().trim().isEmpty()){
                text += " ";
                text +=contact.getApellidos();
            }
            header.setText(text);
            // Without a non-blank company name the subheader keeps its layout text.
            if(contact.getProspecto() != null && contact.getProspecto().getRazonSocial() != null && !contact.getProspecto().getRazonSocial().trim().isEmpty()){
                subheader.setText(contact.getProspecto().getRazonSocial());
            }
            if(contact.getTelefono() != null && !contact.getTelefono().trim().isEmpty()){
                // Each channel row is made visible only when its value is non-blank.
                phoneLay.setVisibility(View.VISIBLE);
                final StringBuilder completePhone = new StringBuilder();
                // The prefix is the calling code of the first country whose ID equals
                // getPhoneCallingCodeID; with no match the bare number is used, e.g. code "+52"
                // and "5551234567" give "+525551234567".
                if(countries != null){
                    for(Country c: countries){
                        if(c.getCountryID() == contact.getPhoneCallingCodeID()){
                            completePhone.append(c.getCallingCodes());
                            break;
                        }
                    }
                }
                completePhone.append(contact.getTelefono());
                phone.setText(completePhone.toString());
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens a dialer with the number filled in; if no app
                        // handles it, startActivity throws before the request is built, so nothing
                        // is recorded and a warning appears on the phone field.
                        try{
                            Intent callIntent =
                                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + completePhone.toString()));
                            startActivity(callIntent);
                            //prepare activity to send;
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(contact.getProspectoID());
                            // Task ID 1 marks calls, 2 mail and 0 the messaging channel; every
                            // channel uses status 1 and the current time formatted by
                            // ModulesHelper.MMddyyyyHHmm.
                            activityToSend.setTareaID(1);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones(getResources().getString(R.string.callIntent) + " " + getResources().getString(R.string.contactLabel) + ": " + contactFullName());
                            // phoneLay is passed as the view argument for every channel, the mail
                            // and messaging ones included.
                            ModulesHelper.automaticEnventDialer(ContactDetail.this,phoneLay,activityToSend);
                        }catch (ActivityNotFoundException ex) {
                            ModulesHelper.snacktoast(ContactDetail.this, phone, getResources().getString(R.string.noPhoneWarning), R.color.redE);
                            ex.printStackTrace();
                        }
                    }
                });
            }

            if(contact.getCorreo() != null && !contact.getCorreo().trim().isEmpty()){
                mailLay.setVisibility(View.VISIBLE);
                mail.setText(contact.getCorreo());
                mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The address goes into the "to" query parameter of a mailto: URI with
                        // empty subject and body, and the chooser lets the user pick a mail app on
                        // each tap.
                        Uri.Builder builder = Uri.parse("mailto:").buildUpon()
                                .appendQueryParameter("to", contact.getCorreo())
                                .appendQueryParameter("subject", "")
                                .appendQueryParameter("body", "");
                        Uri mailto = builder.build();
                        Intent in = new Intent(Intent.ACTION_SENDTO,mailto);
                        startActivity(Intent.createChooser(in, getString(R.string.mailappselect)));
                        //prepare activity to send
                        activityToSend = new ActivityRequest();
                        activityToSend.setProspectoID(contact.getProspectoID());
                        activityToSend.setTareaID(2);
                        activityToSend.setStatus(1);
                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                        activityToSend.setObservaciones(getResources().getString(R.string.mailIntent) + " " + getResources().getString(R.string.contactLabel) + ": " + contactFullName());
                        ModulesHelper.automaticEnventDialer(ContactDetail.this,phoneLay,activityToSend);
                    }
                });
            }

            if(contact.getTelefonoCelular() != null && !contact.getTelefonoCelular().trim().isEmpty()){
                cellPhoneLay.setVisibility(View.VISIBLE);
                final StringBuilder completeCellPhone = new StringBuilder();
                // The cell number uses getCountryCallingCodeID, not the phone's code ID, so the
                // two numbers can carry different prefixes.
                if(countries != null){
                    for(Country c: countries){
                        if(c.getCountryID() == contact.getCountryCallingCodeID()){
                            completeCellPhone.append(c.getCallingCodes());
                            break;
                        }
                    }
                }
                completeCellPhone.append(contact.getTelefonoCelular());
                cellphone.setText(completeCellPhone);
                cellphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Intent callIntent =
                                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + completeCellPhone));
                            startActivity(callIntent);
                            //prepare activity to send
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(contact.getProspectoID());
                            activityToSend.setTareaID(1);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones(getResources().getString(R.string.callIntent) + " " + getResources().getString(R.string.contactLabel) + ": " + contactFullName());
                            ModulesHelper.automaticEnventDialer(ContactDetail.this,phoneLay,activityToSend);
                        }catch (ActivityNotFoundException ex) {
                            ModulesHelper.snacktoast(ContactDetail.this, cellphone, getResources().getString(R.string.noPhoneWarning), R.color.redE);
                            ex.printStackTrace();
                        }
                    }
                });
            }

            // The messaging row needs a non-blank cell number that is not "sin datos" in any
            // letter case, plus a calling code ID above zero; it does not depend on the cell row
            // above being shown.
            if( contact.getTelefonoCelular() != null && !contact.getTelefonoCelular().trim().toLowerCase().equals("sin datos")
                && !contact.getTelefonoCelular().trim().toLowerCase().isEmpty() && contact.getCountryCallingCodeID() > 0){
                final StringBuilder completeWhatsPhone = new StringBuilder();
                if(countries != null){
                    for(Country c: countries){
                        if(c.getCountryID() == contact.getCountryCallingCodeID()){
                            completeWhatsPhone.append(c.getCallingCodes());
                            // a 1 follows the calling code
                            completeWhatsPhone.append(1);
                            break;
                        }
                    }
                }
                completeWhatsPhone.append(contact.getTelefonoCelular());
                whatsappLay.setVisibility(View.VISIBLE);
                // The displayed text keeps only digits, e.g. "+52", the 1 and "55 1234 5678" show
                // as "5215512345678".
                whatsapp.setText(completeWhatsPhone.toString().replaceAll("[^\\d]", "").replaceAll("[^\\d]", ""));
                whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            final String number = completeWhatsPhone.toString().replace("+", ""); // use whatsApp format
                            Intent waI = new Intent(Intent.ACTION_MAIN);
                            // The explicit component names a conversation activity in package
                            // com.whatsapp; if it cannot be started, startActivity throws and the
                            // catch shows a toast without building the request.
                            waI.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                            waI.putExtra("jid", number + "@s.whatsapp.net");
                            startActivity(waI);
                            //prepare activity to send
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(contact.getProspectoID());
                            activityToSend.setTareaID(0);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones(getResources().getString(R.string.instantMessageIntent) + " " + getResources().getString(R.string.contactLabel) + ": " + contactFullName());
                            ModulesHelper.automaticEnventDialer(ContactDetail.this,phoneLay,activityToSend);
                        }catch (Exception ex) {
                            Toast.makeText(ContactDetail.this, getResources().getString(R.string.noWhatsApp), Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Null parts become empty strings and the space is always kept, e.g. "Ana" with a null surname
     * gives "Ana ".
     */
    private String contactFullName() {
        return (contact.getNombre() != null ? contact.getNombre() : "") + " " + (contact.getApellidos() != null ? contact.getApellidos() : "");
    }
}
