/*
 * Picks the screen that follows the splash image from values stored through
 * SharedPreferencesUtilities. With no stored first-time value it fades the image and opens
 * Tutorial, and with no access token it fades and opens Login. With a token it either opens TabHub
 * at once or, when DataUtilities.timeForNewToken returns true, first sends a refresh_token request
 * through Retrofit and picks TabHub or Login from the reply. Every path ends in finishAffinity, so
 * the splash is not left behind in the back stack.
 */
package com.lanvivan.crm_android.Modules.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Modules.Tutorial.Tutorial;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Kept in a field because the callbacks below use it after onCreate returns.
     */
    ImageView splashScreen;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        splashScreen = (ImageView)findViewById(R.id.loginSplash);

        // The null test runs before trim, so a missing value can't throw, and a blank value counts
        // as missing: "  " sends the user to Tutorial.
        if(SharedPreferencesUtilities.getInstance().getMY_FIRST_TIME(this) != null && !SharedPreferencesUtilities.getInstance().getMY_FIRST_TIME(this).trim().isEmpty()) {
            if (SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this) != null && !SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(this).trim().isEmpty()) {
                // True forces a network round trip before leaving, and false trusts the stored
                // token as it is.
                if (DataUtilities.timeForNewToken(this)) {
                    // The call is enqueued, so onCreate returns at once and the splash stays
                    // visible until a callback runs.
                    RetrofitGenerator.createService(ConnectionManager.class).crmRefrash(
                            "refresh_token",
                            SharedPreferencesUtilities.getInstance().getUSER_NAME(this),
                            SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(this))
                            .enqueue(new Callback<LoginResponse>() {
                                @Override
                                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                    // Only status 200 is success, and any other code, such as 401,
                                    // goes to Login without changing stored data.
                                    if (response.code() == 200) {
                                        LoginResponse loginResponse = response.body();
                                        // The refreshed login data is saved before catalogs are
                                        // requested and TabHub starts.
                                        SharedPreferencesUtilities.setLoginData(SplashScreen.this, loginResponse);
                                        Animation anim = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.fade_out);
                                        splashScreen.startAnimation(anim);
                                        splashScreen.setVisibility(View.GONE);
                                        DataUtilities.getCatalogs(SplashScreen.this);
                                        Intent i = new Intent(SplashScreen.this, TabHub.class);
                                        startActivity(i);
                                        // Back from TabHub cannot return to the splash.
                                        finishAffinity();
                                    } else {
                                        Intent i = new Intent(SplashScreen.this, Login.class);
                                        startActivity(i);
                                        finishAffinity();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LoginResponse> call, Throwable t) {
                                    Intent i = new Intent(SplashScreen.this, Login.class);
                                    startActivity(i);
                                    finishAffinity();
                                }
                            });
                } else {
                    // The stored token is used as is, and permissions and user type are copied
                    // into static ModulesHelper fields before TabHub opens.
                    DataUtilities.getCatalogs(this);
                    ModulesHelper.permits = SharedPreferencesUtilities.getInstance().getPERMISOS(this);
                    ModulesHelper.userTipe = SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(this);
                    Intent i = new Intent(this, TabHub.class);
                    startActivity(i);
                    finishAffinity();
                }
            } else {
                // Fades from opaque to transparent over 1200 ms, slowly at first and then faster,
                // and runs when the view is next drawn.
                Animation anim = new AlphaAnimation(1f, 0f);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(1200);
                splashScreen.setAnimation(anim);
                // Login opens only once the full fade has finished.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        splashScreen.setVisibility(View.GONE);
                        Intent i = new Intent(SplashScreen.this, Login.class);
                        startActivity(i);
                        finishAffinity();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        }else
        {
            // There is no stored first-time value, so the same 1200 ms fade runs and Tutorial
            // follows.
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(1200);
            splashScreen.setAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    splashScreen.setVisibility(View.GONE);
                    Intent i = new Intent(SplashScreen.this, Tutorial.class);
                    // Marks this launch as coming from the splash.
                    i.putExtra("origin", "splash");
                    startActivity(i);
                    finishAffinity();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }
}
