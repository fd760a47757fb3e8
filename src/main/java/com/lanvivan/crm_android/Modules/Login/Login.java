/*
 * Drives the login screen: onCreate inflates the layout, binds the widgets to the fields, starts
 * the entry animations and wires every listener. The login button checks connectivity, email and
 * password, then sends a password grant through a Retrofit ConnectionManager. On a 200 response it
 * stores the response with SharedPreferencesUtilities, requests catalogs and opens TabHub; any
 * other outcome shows a snackbar anchored on deepbg and restores the button. The recovery link
 * opens a dialog that validates an email and calls recoverPassword, and the free-trial link adds
 * the FreeTrial fragment over deepbg. The fields are shared between onCreate and the asynchronous
 * callbacks, so they must be assigned before any listener can fire.
 */
package com.lanvivan.crm_android.Modules.Login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginRequest;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Modules.Login.Fragments.FreeTrial;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity generada para la presentacion del modulo de login
 */
public class Login extends AppCompatActivity {

    /**
     * Widget references are filled in onCreate and read later by the listeners and network
     * callbacks. backGround is the outer container whose focus and clicks close the keyboard,
     * while deepbg is both the snackbar anchor and the container that hosts the FreeTrial
     * fragment.
     */
    RelativeLayout backGround;
    RelativeLayout deepbg;
    Button loginButton;
    TextInputEditText userMail;
    TextInputEditText userPass;
    ProgressBar loadingCircle;
    TextInputLayout passLay;
    CardView cardContainer;
    RelativeLayout buttonContainer;
    RelativeLayout loginHeaderContainer;
    ImageView backgroundImage;
    TextView recover;
    TextView freetrial;
    View generalView;
    /**
     * Handler bound to the main looper, so the Runnables posted from the recovery callbacks and
     * the offline branch run on the UI thread, where the snackbars are shown.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Inicializacion de los componentes gráficos de la vista
     *
     * @param savedInstanceState {@link Bundle} con los datos relacionados con la actividad de almacenados
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below; otherwise every lookup
        // returns null and wiring the listeners would throw.
        setContentView(R.layout.activity_main);

        // definicion de widgets

        deepbg = findViewById(R.id.loginDeepBackground);
        loginButton = findViewById(R.id.loginButton);
        userMail = findViewById(R.id.loginUsername);
        userPass = findViewById(R.id.loginPassword);
        loadingCircle = findViewById(R.id.progressCircle);
        backGround = findViewById(R.id.loginGeneralContainer);
        passLay = findViewById(R.id.loginPasswordLayout);
        cardContainer = findViewById(R.id.cardContainer);
        buttonContainer = findViewById(R.id.buttonContainer);
        loginHeaderContainer = findViewById(R.id.loginHeaderContainer);
        backgroundImage = findViewById(R.id.backgroundImage);
        recover = findViewById(R.id.passwordRecover);
        freetrial = findViewById(R.id.freeTrial);

        // Eventos de de targetas de usuario y caja editable
        backGround.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Si se ha presionado el fondo, la caja se cierra
                if(hasFocus) {
                    // Only gaining focus closes the keyboard; losing focus does nothing.
                    UiUtilities.closeKeyboard(Login.this);
                }
            }
        });

        // Eventos relacionadas con la animacion

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        // The three animations start together on the card, the button container and the free-trial
        // link, and none of them waits for another.
        cardContainer.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
        buttonContainer.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        freetrial.startAnimation(animation3);

        // Listener para activar el fragment de creacion de la cuenta
        freetrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new fragment is built on each tap and added, not replaced, into
                    // loginDeepBackground, so the login widgets stay underneath it.
                    FreeTrial freeTrial = new FreeTrial();
                    FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
                    fTransaction.add(R.id.loginDeepBackground, freeTrial, "FreeTrial");
                    fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Putting the transaction on the back stack under "FreeTrial" lets the back
                    // button pop the fragment and return to the login form instead of closing the
                    // activity.
                    fTransaction.addToBackStack("FreeTrial");
                    fTransaction.commit();
                } catch (Exception e) {
                    // Any exception raised while building or committing the transaction is caught
                    // here and reported with a short toast, so the tap never crashes the activity.
                    Toast.makeText(Login.this,"No tienes un navegador?",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Evento para solicitar la recuperacion de la contrasena
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap of the link; it is final so the asynchronous
                // callbacks below can dismiss it.
                final Dialog dialog = new Dialog(Login.this);
                dialog.setContentView(R.layout.dialog_floating_two_button_textbox);

                TextView title = dialog.findViewById(R.id.dialogHead);
                TextView body = dialog.findViewById(R.id.dialogBody);
                final TextInputEditText email = dialog.findViewById(R.id.recoverMail);
                Button mButton = dialog.findViewById(R.id.dialogRecover);
                // The window background is made transparent so only the dialog layout's own
                // drawing is visible around its content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // A focus listener fires only when focus changes, so the click listener below is
                // also needed to clear a stale error when the field already has focus.
                email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus) {
                            email.setError(null);
                        }
                    }
                });
                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        email.setError(null);
                    }
                });

                title.setText(getResources().getString(R.string.passwordRecoveryHeader));
                body.setText(getResources().getString(R.string.passwordRecoveryBody));
                // The dialog is prefilled only when the login email is not blank after trimming;
                // whitespace-only input is not copied, but a non-blank value is copied untrimmed.
                if(userMail != null && !userMail.getText().toString().trim().isEmpty()) {
                    email.setText(userMail.getText().toString());
                }

                mButton.setText(getResources().getString(R.string.recovery));

                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field and an invalid address both show invalidEmail. This check
                        // is not trimmed, so a value of only spaces passes it and is then judged
                        // by isEmailValid.
                        if(!email.getText().toString().isEmpty()) {
                            if(DataUtilities.isEmailValid(email.getText().toString())) {
                                UiUtilities.closeKeyboard(Login.this);
                                // Ejecutar la opcion para recuperar el password
                                if(NetworkUtilities.isInternetAvaliable(Login.this)) {
                                    // A service instance is created for each recovery request
                                    // rather than kept in a field.
                                    ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                                    Call<BasicResponse> call = connectionManager.recoverPassword(email.getText().toString());
                                    call.enqueue(new Callback<BasicResponse>() {
                                        @Override
                                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                            // Only HTTP 200 counts as sent; any other status,
                                            // including other 2xx codes such as 204, takes the
                                            // error branch and shows maildSendError.
                                            if (response.code() == 200) {
                                                // In every server outcome the dialog is dismissed,
                                                // here before the success message is posted and in
                                                // the error branch after it.
                                                dialog.dismiss();
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The posted Runnable checks backGround before
                                                        // showing the success message on deepbg in
                                                        // crmSoftBlue.
                                                        if(backGround != null) {
                                                            ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.mailSend), R.color.crmSoftBlue);
                                                        }
                                                    }
                                                });
                                            } else {
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(backGround != null) {
                                                            ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.maildSendError), R.color.redE);
                                                        }
                                                    }
                                                });
                                                dialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                                            // A failure with no usable response shows the same
                                            // error message as a non-200 status and also closes
                                            // the dialog.
                                            UiUpdater.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(backGround != null) {
                                                        ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.maildSendError), R.color.redE);
                                                    }
                                                }
                                            });
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // With no connectivity no request is made and the dialog stays
                                    // open, so the user can retry from the same dialog.
                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(backGround != null) {
                                                ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.internetNeeded), R.color.redE);
                                            }
                                        }
                                    });
                                }
                            } else {
                                email.setError(getResources().getString(R.string.invalidEmail));
                            }
                        } else {
                            email.setError(getResources().getString(R.string.invalidEmail));
                        }
                    }
                });

                dialog.show();
            }
        });

        // Activar el eveneto para el fondo general
        backGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeKeyboard(Login.this);
            }
        });

        // Verificar la version actual del SDK de android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version
            // guard; setting it replaces the decor view's other system UI visibility flags with
            // this single one.
            Window w = getWindow();
            // Iconos oscuros en la barra de estado
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The button is disabled and switched to its loading drawable before any check, so every
        // exit path below must hide the spinner, restore rounded_blue_button and make the button
        // clickable again. The success path is the exception, because finishAffinity ends the
        // activity.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Describir la condicion del boton
                loginButton.setClickable(false);
                loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circular_button_blue_loading, null));
                loadingCircle.setVisibility(View.VISIBLE); // visibilidad del loading


                // Se cierra la caja de teclado
                UiUtilities.closeKeyboard(Login.this);

                // Se verifica si existe la conexion

                if(NetworkUtilities.isInternetAvaliable(Login.this)) {

                    if(!userMail.getText().toString().trim().isEmpty()) {
                        if(!userPass.getText().toString().trim().isEmpty()) {
                            // Generar el cuerpo del request
                            LoginRequest loginRequest = new LoginRequest("password",userMail.getText().toString(), userPass.getText().toString());
                            ConnectionManager connectionManager = RetrofitGenerator.createService(ConnectionManager.class);
                            Call<LoginResponse> call = connectionManager.crmLogin(loginRequest.getGrant_type(),loginRequest.getUsername(),loginRequest.getPassword());
                            call.enqueue(new Callback<LoginResponse>() {
                                @Override
                                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                    // Status dispatch: 200 stores the session and navigates, 400
                                    // clears stored preferences and shows the server message, and
                                    // any other code shows the message but keeps preferences.
                                    if(response.code() == 200) {
                                        // Respuesta del servidor que contiene la informacion del usuario
                                        LoginResponse loginResponse = response.body();
                                        // Se carga la respuesta en el usuario con las shareprefrences
                                        SharedPreferencesUtilities.setLoginData(Login.this, loginResponse);
                                        // Obtenemos los catalogos desde el servidor
                                        DataUtilities.getCatalogs(Login.this);
                                        // Dejar el login con el acceso requerido y con la descripcion correcta
                                        Intent intentTabHub = new Intent(Login.this, TabHub.class);
                                        startActivity(intentTabHub);
                                        // finishAffinity finishes this activity and the ones below
                                        // it in the same task, so pressing back from TabHub does
                                        // not return to the login screen.
                                        finishAffinity();
                                        loadingCircle.setVisibility(View.GONE);
                                        loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                                    } else if(response.code() == 400) {
                                        // On a 400, stored preferences are cleared through the
                                        // singleton, so no earlier saved login data survives a
                                        // rejected credential.
                                        SharedPreferencesUtilities.getInstance().clearSharedPreferences(Login.this);
                                        if(deepbg != null) {
                                            try {
                                                // The error body is parsed as JSON and its
                                                // error_description is shown; for example
                                                // {"error_description":"Bad credentials"} displays
                                                // "Bad credentials". A missing body, non-JSON text
                                                // or a missing key raises an exception and falls
                                                // back to "Servicio no disponible".
                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                ModulesHelper.snacktoast(Login.this, deepbg, jObjError.getString("error_description"), R.color.redE);
                                            } catch (Exception e) {
                                                ModulesHelper.snacktoast(Login.this, deepbg, "Servicio no disponible", R.color.redE);
                                            }
                                        }
                                        loadingCircle.setVisibility(View.GONE);
                                        loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                                        loginButton.setClickable(true);
                                    } else {
                                        // Same error-body handling as the 400 branch, but stored
                                        // preferences are left untouched.
                                        if(deepbg != null) {
                                            try {
                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                ModulesHelper.snacktoast(Login.this, deepbg, jObjError.getString("error_description"), R.color.redE);
                                            } catch (Exception e) {
                                                ModulesHelper.snacktoast(Login.this, deepbg, "Servicio no disponible", R.color.redE);
                                            }
                                        }
                                        loadingCircle.setVisibility(View.GONE);
                                        loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                                        loginButton.setClickable(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<LoginResponse> call, Throwable t) {
                                    // onFailure is reached when no HTTP response was obtained, and
                                    // its message uses crmMediumGray instead of the red used for
                                    // server errors.
                                    if(deepbg != null) {
                                        ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.unreacheableServer),R.color.crmMediumGray);
                                    }
                                    loadingCircle.setVisibility(View.GONE);
                                    loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                                    loginButton.setClickable(true);
                                }
                            });
                        } else {
                            // Mensajes a usuario
                            userPass.setError(getResources().getString(R.string.nopassword));
                            // Missing password: the error is set on the password field, no request
                            // is sent and the button is restored.
                            loadingCircle.setVisibility(View.GONE);
                            loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                            loginButton.setClickable(true);
                        }
                    } else {
                        // Realizar el mensaje en el CRM
                        userMail.setError(getResources().getString(R.string.nomail));
                        // Missing email is checked before the password, so a form with both fields
                        // empty only marks the email field.
                        loadingCircle.setVisibility(View.GONE);
                        loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                        loginButton.setClickable(true);
                    }

                } else {
                    // Without connectivity the field checks are skipped entirely; the user sees
                    // internetNeeded and the button is restored.
                    if(deepbg != null) {
                        ModulesHelper.snacktoast(Login.this, deepbg, getResources().getString(R.string.internetNeeded), R.color.redE);
                    }
                    loadingCircle.setVisibility(View.GONE);
                    loginButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_button, null));
                    loginButton.setClickable(true);
                }
            }
        });
    }

}
