/*
 * Shows one prospect passed in as the "prospect" parcelable extra: it fills in the name and
 * process status and wires three contact buttons (email, phone dial, WhatsApp) that open an
 * outside app. The email button, the dial dialog and the WhatsApp button then report an automatic
 * activity for the prospect through automaticEnventDialer. The other buttons open the edit screen
 * or stack a fragment (executives, products, calendar, quotations, notifications) over the deep
 * background container, each handed the same prospect in a bundle. A contact button whose data is
 * missing is greyed out with a tinted icon and gets no click listener. automaticEnventDialer posts
 * the activity with Retrofit, refreshing the access token first when it is due; a refused refresh
 * clears stored preferences and sends the user back to Login.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Executives;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Products;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Quotations;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProspectDetail extends AppCompatActivity {

    /**
     * View references are looked up once in onCreate and then used by the click listeners
     * registered there.
     */
    RelativeLayout headerBackground,deepBackground;
    Button whatsapp,phonecall,email,editProspect,ejecutiveAssign,productAssign,activityAssign,quotations,contacts;
    TextView prospectName,prospectStatus;
    /**
     * Stays null when the intent carries no "prospect" extra; every listener except the toolbar
     * menu is registered only when it is non-null.
     */
    ProspectModel prospect;
    Toolbar toolbar;
    /**
     * Shared by all contact listeners: each tap builds a new request into this field and passes it
     * straight to automaticEnventDialer, so a later tap replaces the earlier one.
     */
    ActivityRequest activityToSend;
    /**
     * Bound to the main looper, so runnables posted from the network callbacks run on the UI
     * thread, where starting the Login activity must happen.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Binds the views, sets up the toolbar menu, reads the prospect and permissions, then enables
     * or greys out each action depending on which prospect data is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_prospect_detail);
        headerBackground        = findViewById(R.id.prospectDetailHeaderContainer);
        deepBackground          = findViewById(R.id.prospectDetailDeepBackground);

        whatsapp                = findViewById(R.id.whatsapp);
        phonecall               = findViewById(R.id.telephone);
        email                   = findViewById(R.id.email);
        editProspect            = findViewById(R.id.prospectDetailEdit);
        prospectName            = findViewById(R.id.prospectDetailName);
        prospectStatus          = findViewById(R.id.prospectDetailStep);
        toolbar                 = findViewById(R.id.prospectDetalToolbar);
        ejecutiveAssign         = findViewById(R.id.ejecutiveAssign);
        productAssign           = findViewById(R.id.interesedProducts);
        activityAssign          = findViewById(R.id.scheduleAppointments);
        quotations              = findViewById(R.id.quotation);
        contacts                = findViewById(R.id.contacts);

        //Initialization of toolbar
        toolbar.inflateMenu(R.menu.menu_edit_prospect);
        toolbar.setTitle("");
        // The toolbar gets a transparent background so the header container behind it stays
        // visible.
        toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.trasnparentBG,null));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the same edit screen as the editProspect button. If no prospect extra
                // arrived, the bundle carries a null prospect, because this listener is registered
                // before the null check.
                if(item.getItemId() == R.id.editAction)
                {
                    Intent editProspect = new Intent(ProspectDetail.this,ProspectAddModifyTabHub.class);
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);
                    prospectBundle.putString("action","editProspect");
                    editProspect.putExtras(prospectBundle);
                    startActivity(editProspect);
                }
                // Returning false reports the click as not consumed, even after the edit screen
                // has been started.
                return false;
            }
        });

        // Both checks are needed: getExtras can be null when the activity was started without
        // extras, and an extras bundle may still lack the "prospect" key.
        if(getIntent().getExtras() != null && getIntent().getExtras().getParcelable("prospect") != null)
        {
            prospect = getIntent().getExtras().getParcelable("prospect");
        }

        //Modificar la visibilidad del boton que asigna o reasigna un vendedor.


        String permisos = SharedPreferencesUtilities.getInstance().getPERMISOS(ProspectDetail.this);
        // The test is a plain substring match over the whole stored permission string. Without a
        // match the button keeps the visibility set in the layout.
        if(permisos != null && permisos.contains("p03"))
        {
            ejecutiveAssign.setVisibility(View.VISIBLE);
        }

        // Without a prospect, none of the listeners below are set and the text views keep their
        // layout text, but the background level at the end is still applied.
        if(prospect != null)
        {
            //Content for prospect interactions / relationships
            if(prospect.getNombreCompleto() != null && !prospect.getNombreCompleto().trim().isEmpty())
            {
                // Only reached when the name is non-blank after trimming, so a blank name leaves
                // the layout placeholder in place.
                prospectName.setText(prospect.getNombreCompleto());
            }
            // Checks each step of the chain, so a missing process status or a missing or blank
            // status name leaves the status text untouched.
            if(prospect.getEstatusProceso() != null && prospect.getEstatusProceso().getNombre() != null && !prospect.getEstatusProceso().getNombre().trim().isEmpty())
            {
                prospectStatus.setText(prospect.getEstatusProceso().getNombre());
            }

            // The email button is enabled only for a non-null address that
            // DataUtilities.isEmailValid accepts. Any other value takes the grey branch below.
            if(prospect.getEmail() != null && DataUtilities.isEmailValid(prospect.getEmail()))
            {
                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try
                        {
                            String uriText = "mailto:";

                            Uri uri = Uri.parse(uriText);
                            // The address goes in as a "to" query parameter on the mailto URI
                            // rather than in the path. appendQueryParameter percent-encodes each
                            // key and value.
                            uri = uri.buildUpon().
                                    appendQueryParameter("to", prospect.getEmail()).
                                    appendQueryParameter("subject","").
                                    appendQueryParameter("body","").
                                    build();


                            // ACTION_SENDTO with a mailto URI offers only apps that handle that
                            // scheme, and the chooser lets the user pick one each time.
                            Intent sendMail = new Intent(Intent.ACTION_SENDTO,uri);
                            ProspectDetail.this.startActivity(Intent.createChooser(sendMail,"Seleccióna tu app:"));

                            //Automatic activity creation
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(prospect.getProspectoID());
                            // Task id 2 marks the email contact attempt; the call and WhatsApp
                            // paths below use other ids.
                            activityToSend.setTareaID(2);
                            activityToSend.setStatus(1);
                            // The date is the current device time formatted with the shared
                            // ModulesHelper.MMddyyyyHHmm formatter.
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones("Se realizo un intento de contacto con el cliente via correo electrónico");
                            automaticEnventDialer(activityToSend);

                        }
                        catch (Exception err)
                        {
                            // Any exception is printed and swallowed, so a failed attempt leaves
                            // the button active and posts no activity.
                            err.printStackTrace();
                        }
                    }
                });
            }
            else
            {
                // Grey state: both the label colour and the top icon are tinted crmSoftGray, and
                // no listener is attached.
                email.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                Drawable coloredEmail = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_email,null);
                coloredEmail = DrawableCompat.wrap(coloredEmail);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same icon resource.
                coloredEmail.mutate();
                DrawableCompat.setTint(coloredEmail,ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                // Only the top drawable is set; passing null for start, end and bottom clears any
                // drawables in those positions.
                email.setCompoundDrawablesRelativeWithIntrinsicBounds(null,coloredEmail,null,null);
            }

            ////WHEN PHONE NUMBER AND CELL PHONE ARE NOT NULL NOR "SIN DATOS", THE USER WILL BE ASKED TO CHOOSE ONE OF THE TWO NUMBERS
            if(prospect.getTelefono() != null && !prospect.getTelefono().trim().toLowerCase().equals("sin datos") || prospect.getTelefonoCelular() != null && !prospect.getTelefonoCelular().trim().toLowerCase().equals("sin datos"))
            {
                phonecall.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // Clicks are blocked while the tap is handled; every branch below sets the
                        // button clickable again.
                        phonecall.setClickable(false);

                        // Only when both numbers are usable does the user pick one in a dialog.
                        // The landline label goes on the accept button and the cell label on the
                        // cancel button.
                        if(prospect.getTelefono() != null && !prospect.getTelefono().trim().toLowerCase().equals("sin datos") && prospect.getTelefonoCelular() != null && !prospect.getTelefonoCelular().trim().toLowerCase().equals("sin datos"))
                        {

                            //ConfigureOneLabelAlert
                            Dialog dialog = new Dialog(ProspectDetail.this);
                            dialog.setContentView(R.layout.dialog_two_button);

                            Button positiveBtn      = dialog.findViewById(R.id.dialogAccept);
                            Button negativeBtn      = dialog.findViewById(R.id.dialogCancel);
                            TextView dialogHead     = dialog.findViewById(R.id.dialogHead);
                            TextView dialogBody     = dialog.findViewById(R.id.dialogBody);

                            // A transparent window background lets the dialog layout's own shape
                            // and corners show instead of the default frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            dialogHead.setText(R.string.speedDialLabel);
                            dialogBody.setText(R.string.speedDialLabelBody);

                            positiveBtn.setText(prospect.getTelefono());
                            positiveBtn.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue,null));

                            negativeBtn.setText(prospect.getTelefonoCelular());
                            negativeBtn.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue,null));

                            positiveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try
                                    {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in and does not place the call. The raw stored number is
                                        // appended after "tel:" unchanged.
                                        Intent intentcall = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + prospect.getTelefono()));
                                        ProspectDetail.this.startActivity(intentcall);


                                        activityToSend = new ActivityRequest();
                                        activityToSend.setProspectoID(prospect.getProspectoID());
                                        // Picking the landline logs task id 1; picking the cell
                                        // number logs 35. The two requests differ only in this id.
                                        activityToSend.setTareaID(1);
                                        activityToSend.setStatus(1);
                                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                        activityToSend.setObservaciones("Se realizo un intento de contacto con el cliente por medio de una llamada");
                                        automaticEnventDialer(activityToSend);
                                    }
                                    catch (Exception err)
                                    {
                                        err.printStackTrace();
                                    }
                                    // Dismiss sits outside the try, so the dialog closes even when
                                    // dialing or logging throws.
                                    dialog.dismiss();
                                }
                            });

                            negativeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try
                                    {
                                        Intent intentcall = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + prospect.getTelefonoCelular()));
                                        ProspectDetail.this.startActivity(intentcall);


                                        activityToSend = new ActivityRequest();
                                        activityToSend.setProspectoID(prospect.getProspectoID());
                                        activityToSend.setTareaID(35);
                                        activityToSend.setStatus(1);
                                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                        activityToSend.setObservaciones("Se realizo un intento de contacto con el cliente por medio de una llamada");
                                        automaticEnventDialer(activityToSend);
                                    }
                                    catch (Exception err)
                                    {
                                        err.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });


                            dialog.show();
                            // The button is re-enabled as soon as the dialog is shown, not after
                            // the user chooses a number.
                            phonecall.setClickable(true);
                        } //If Both (Phonenumber - Cellphone) Logic
                        else if(prospect.getTelefono() != null && !prospect.getTelefono().trim().toLowerCase().equals("sin datos"))
                        {
                            Intent intentcall = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + prospect.getTelefono()));
                            // With a single usable number the dialer opens directly, and no
                            // activity is logged on this path.
                            ProspectDetail.this.startActivity(intentcall);
                            phonecall.setClickable(true);
                        }
                        else
                        {
                            // Reached only when the landline is unusable, and the outer guard then
                            // guarantees the cell number is usable. This path does not log an
                            // activity either.
                            Intent intentcall = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + prospect.getTelefonoCelular()));
                            ProspectDetail.this.startActivity(intentcall);
                            phonecall.setClickable(true);
                        }
                    }
                });
            }
            else
            {
                //Inactive Phone call button
                phonecall.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                Drawable coloredCall = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_phone_call,null);
                coloredCall = DrawableCompat.wrap(coloredCall);
                coloredCall.mutate();
                DrawableCompat.setTint(coloredCall,ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                phonecall.setCompoundDrawablesRelativeWithIntrinsicBounds(null,coloredCall,null,null);
            }

            /*
              Whatsapp implementation
              The data will need to mix the calling code with the cellphone
             */

            //PROCESO PARA IR A WHATSAPP
            if(prospect.getTelefonoCelular() != null && !prospect.getTelefonoCelular().trim().toLowerCase().equals("sin datos") && prospect.getCountry() != null && prospect.getCountry().getCallingCodes() != null && !prospect.getCountry().getCallingCodes().trim().isEmpty())
            {
                //Apertura del chat de la conversación con el prospecto
                whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try
                        {
                            String data = prospect.getCountry().getCallingCodes().replaceAll("[^\\d]","");
                            data += "1";
                            data += prospect.getTelefonoCelular().replaceAll("[^\\d]","");
                            data = data.replace("+","");
                            data += "@s.whatsapp.net";
                            Intent whatsappUserChatIntent = new Intent(Intent.ACTION_MAIN);
                            // The explicit component targets the WhatsApp Conversation activity
                            // and passes the chat id as the "jid" extra. If that app is not
                            // installed, startActivity throws, the catch below swallows it, and no
                            // activity is logged.
                            whatsappUserChatIntent.setComponent(new ComponentName("com.whatsapp","com.whatsapp.Conversation"));
                            whatsappUserChatIntent.putExtra("jid",data);
                            ProspectDetail.this.startActivity(whatsappUserChatIntent);


                            //Automatic activity creation
                            activityToSend = new ActivityRequest();
                            activityToSend.setProspectoID(prospect.getProspectoID());
                            // Task id 36 marks the WhatsApp contact attempt.
                            activityToSend.setTareaID(36);
                            activityToSend.setStatus(1);
                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                            activityToSend.setObservaciones("Se realizo un intento de contacto con el cliente por medio de whatsapp");
                            automaticEnventDialer(activityToSend);
                        }
                        catch (Exception err)
                        {
                            err.printStackTrace();
                        }
                    }
                });
            }
            else
            {
                //Inactive whatsapp button
                whatsapp.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                // The WhatsApp button is greyed when the cell number is null or "sin datos", or
                // when the country or its calling codes are missing or blank.
                Drawable coloredWhatsapp = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_instant_message,null);
                coloredWhatsapp = DrawableCompat.wrap(coloredWhatsapp);
                coloredWhatsapp.mutate();
                DrawableCompat.setTint(coloredWhatsapp,ResourcesCompat.getColor(getResources(),R.color.crmSoftGray,null));
                whatsapp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,coloredWhatsapp,null,null);
            }

            /*
                Edit prospect button that leads to the ProspectAddModify module
             */
            editProspect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is blocked while the edit screen is started, then re-enabled in
                    // the same handler once startActivity returns.
                    editProspect.setClickable(false);

                    Intent editProspect = new Intent(ProspectDetail.this,ProspectAddModifyTabHub.class);
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);
                    prospectBundle.putString("action","editProspect");
                    editProspect.putExtras(prospectBundle);
                    startActivity(editProspect);

                    // The field is qualified with ProspectDetail.this because the local Intent
                    // named editProspect shadows the Button field inside this method.
                    ProspectDetail.this.editProspect.setClickable(true);
                }
            });

            /*
                Assign an ejecutive button intent
             */
            ejecutiveAssign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each fragment is added, not replaced, over the deep background container
                    // under its own tag and back-stack name. Back pops it, and a repeated tap
                    // stacks another instance.
                    Fragment executives = new Executives();
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);

                    executives.setArguments(prospectBundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.prospectDetailDeepBackground,executives,"executive");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("executive");
                    fragmentTransaction.commit();
                }
            });

            /*
                Interes products button intent
             */
            productAssign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment products = new Products();
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);

                    products.setArguments(prospectBundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.prospectDetailDeepBackground,products,"products");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("products");
                    fragmentTransaction.commit();
                }
            });

            /*
                Schedule / Re-Schedule prospect activities button intent
             */
            activityAssign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The Calendario tab fragment is reused here and gets the prospect through its
                    // arguments.
                    Fragment activities = new Calendario();
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);

                    activities.setArguments(prospectBundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.prospectDetailDeepBackground,activities,"activities");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("activities");
                    fragmentTransaction.commit();
                }
            });

            /*
                Quotation of the current prospect intent
             */
            quotations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment quotations = new Quotations();
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);

                    quotations.setArguments(prospectBundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.prospectDetailDeepBackground,quotations,"quotations");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("quotations");
                    fragmentTransaction.commit();
                }
            });

            /*
                Contacts of the current prospect intent
             */
            contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Notificaciones fragment opens under the "contacts" tag and back-stack
                    // name; the local variable is named quotations.
                    Fragment quotations = new Notificaciones();
                    Bundle prospectBundle = new Bundle();
                    prospectBundle.putParcelable("prospect",prospect);

                    quotations.setArguments(prospectBundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.prospectDetailDeepBackground,quotations,"contacts");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("contacts");
                    fragmentTransaction.commit();
                }
            });


        }
        
        //Sets the level of the background drawable
        deepBackground.getBackground().setLevel(3000);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass, which pops an open fragment from the back stack before
        // finishing the activity.
        super.onBackPressed();
    }


    /**
     * Sends the given activity to the server, refreshing the token first when needed.
     *
     * @param event activity to log
     */
    public void automaticEnventDialer(ActivityRequest event)
    {
        // Without a network connection the event is not sent or kept; a message is shown instead.
        if(NetworkUtilities.isInternetAvaliable(ProspectDetail.this))
        {
            // DataUtilities.timeForNewToken decides whether the stored access token must be
            // refreshed before sending. The refresh call sends the "refresh_token" grant with the
            // stored user name and refresh token.
            if(DataUtilities.timeForNewToken(ProspectDetail.this))
            {
                RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token",SharedPreferencesUtilities.getInstance().getUSER_NAME(ProspectDetail.this),SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(ProspectDetail.this)).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // Only an HTTP 200 counts as a successful refresh; any other code, even
                        // with a body, takes the logout branch.
                        if(response.code() == 200)
                        {
                            LoginResponse loginReponse = response.body();
                            // The new login data must be stored before the send below, because
                            // that call reads the access token back from preferences.
                            SharedPreferencesUtilities.setLoginData(ProspectDetail.this,loginReponse);
                            // The token goes in the authorization argument with a "bearer "
                            // prefix; the event request is sent unchanged.
                            RetrofitGenerator.createService(ConnectionManager.class).sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetail.this),event).enqueue(new Callback<BasicResponse>() {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                    // Only HTTP 200 counts as success here; the outcome is not
                                    // shown to the user on either branch.
                                    if(response.code() == 200)
                                    {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                               //SUCCESS THE ACTIVITY LOG WENT SMOOTHY SMOOTH
                                            }
                                        });
                                    }
                                    else
                                    {
                                        UiUpdater.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                    //ERROR EL LOG NO SE PUDO CREAR
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t) {
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //ERROR EL LOG NO SE PUDO CREAR
                                        }
                                    });
                                }
                            });
                        }
                        else
                        {
                            //CLEAR SHARED PREFERENCES AND LOG USER OUT. REFRESH TOKEN ISSUE*
                            if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(ProspectDetail.this))
                            {
                                // Login opens only if clearing preferences reports success;
                                // otherwise nothing happens. finishAffinity closes this task's
                                // activities so Back cannot return to the signed-out screen.
                                UiUpdater.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent login = new Intent(ProspectDetail.this, Login.class);
                                        startActivity(login);
                                        finishAffinity();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                    }
                });
            }
            else
            {
                //Send active token
                RetrofitGenerator.createService(ConnectionManager.class).sendTask("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(ProspectDetail.this),event).enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        // With a current token the event is sent directly, and the same 200 check
                        // splits success from failure.
                        if(response.code() == 200)
                        {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    //SUCCESS THE ACTIVITY LOG WENT SMOOTHY SMOOTH
                                }
                            });
                        }
                        else
                        {
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    //ERROR EL LOG NO SE PUDO CREAR
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        UiUpdater.post(new Runnable() {
                            @Override
                            public void run() {
                                //ERROR EL LOG NO SE PUDO CREAR
                            }
                        });
                    }
                });
            }
        }
        else
        {
            // The message is shown as a red snack anchored to the toolbar, using the
            // internetNeeded string.
            ModulesHelper.snacktoast(ProspectDetail.this,toolbar,getResources().getString(R.string.internetNeeded),R.color.redE);
        }
    }
}
