/*
 * Stores the signed-in user's session, profile and app settings as strings in one private
 * preferences file, reached through a single lazily created shared instance. Each key has a setter
 * that writes through its own editor with apply() and a getter that reads with a fixed fallback,
 * so values set one after another are not committed as one unit. setLoginData spreads a login
 * response across these setters, reads version info from embedded JSON, and copies sector,
 * permissions and user type into static fields of ModulesHelper. clearSharedPreferences blanks the
 * session and profile keys but leaves the sync, first-run, update, reminder and user-id keys as
 * they were.
 */
package com.lanvivan.crm_android.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Login.VersionControlModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;

public class SharedPreferencesUtilities {
    /**
     * Passing null removes the key under Android's editor rules, so getDATEFORMAT then falls back
     * to dd/MM/yyyy; setLoginData passes the response's date format unchecked, so a null there has
     * this effect.
     */
    public void setDATEFORMAT(Context context, String dateformat){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(DATEFORMAT,dateformat);
        editor.apply();
    }
    /**
     * Returns the stored pattern, or dd/MM/yyyy when none is stored; clearSharedPreferences writes
     * that same pattern back, so after logout this matches a fresh install.
     */
    public String getDATEFORMAT(Context context){
        return getSharedPreferences(context).getString(DATEFORMAT, "dd/MM/yyyy");
    }
    public void setwantnotifications(Context context, String wantnotif){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(wantnotifications,wantnotif);
        editor.apply();
    }
    public String getwantnotifications(Context context){
        return getSharedPreferences(context).getString(wantnotifications, "");
    }
    public void setnotificationtoken(Context context, String tokennotification){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(notificationtoken,tokennotification);
        editor.apply();
    }
    /**
     * clearSharedPreferences blanks this token, while wantnotifications keeps its value across
     * logout.
     */
    public String getnotificationtoken(Context context){
        return getSharedPreferences(context).getString(notificationtoken, "");
    }
    public void setremind_me(Context context, String remindme){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(remind_me,remindme);
        editor.apply();
    }
    public String getremind_me(Context context){
        // Defaults to "0" rather than the empty string most other getters use, and
        // clearSharedPreferences never resets it, so a stored value survives logout.
        return getSharedPreferences(context).getString(remind_me, "0");
    }
    /**
     * setLoginData fills this and mandatory_update from the android section of the login's update
     * JSON; neither is reset by clearSharedPreferences.
     */
    public void setlast_update(Context context, String last_upd){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(last_update,last_upd);
        editor.apply();
    }
    public String getlast_update(Context context){
        return getSharedPreferences(context).getString(last_update, "");
    }
    public void setmandatory_update(Context context, String mandatory_upd){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(mandatory_update,mandatory_upd);
        editor.apply();
    }
    public String getmandatory_update(Context context){
        return getSharedPreferences(context).getString(mandatory_update, "");
    }
    /**
     * Each string is the exact key in the preferences file, so renaming one orphans the values
     * already stored on devices under the old key.
     */
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String TOKEN_TYPE= "TOKEN_TYPE";
    private final String EXPIRES_IN = "EXPIRES_IN";
    private final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private final String USER_NAME = "USER_NAME";
    private final String NOMBRE = "NOMBRE";
    private final String APELLIDO_PATERNO = "APELLIDO_PATERNO";
    private final String APELLIDO_MATERNO = "APELLIDO_MATERNO";
    private final String NOMBRE_COMPLETO = "NOMBRE_COMPLETO";
    private final String COMPANY_ID = "COMPANY_ID";
    private final String PROFILE_IMAGE = "PROFILE_IMAGE";
    private final String PERMISOS = "PERMISOS";
    private final String DATEFORMAT = "DATEFORMAT";
    private final String ISSUED = "ISSUED";
    private final String EXPIRES = "EXPIRES";
    private final String VALID_TILL = "VALID_TILL";
    private final String TIPO_USUARIO = "TIPO_USUARIO";
    private final String SECTOR_EMPRESA = "SECTOR_EMPRESA";
    private final String USER_ID = "USER_ID";
    private final String COUNTRY_ID = "COUNTRY_ID";
    /**
     * These three keys keep the leading space inside the quotes, so any code reading this file by
     * key string must use the same spaced form.
     */
    private final String SYNC_CONTACTS_DEVICE_PERMIT = " SYNC_CONTACTS_DEVICE_PERMIT";
    private final String SYNC_CALENDAR_DEVICE_PERMIT = " SYNC_CALENDAR_DEVICE_PERMIT";
    private final String SYNC_ALLTASKS = " SYNC_ALLTASKS";
    private final String MY_FIRST_TIME = "MY_FIRST_TIME";
    private final String last_update = "last_update";
    private final String mandatory_update = "mandatory_update";
    private final String remind_me = "remind_me";
    private final String notificationtoken = "notificationtoken";
    private final String wantnotifications = "wantnotifications";


    /**
     * setLoginData writes "denied" here and to both device-permit keys when the user name contains
     * a fixed domain suffix; clearSharedPreferences leaves all three as they are.
     */
    public void setSYNC_ALLTASKS(Context context, String sync_alltasks){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SYNC_ALLTASKS,sync_alltasks);
        editor.apply();
    }
    public String getSYNC_ALLTASKS(Context context){
        return getSharedPreferences(context).getString(SYNC_ALLTASKS, "");
    }
    public void setSYNC_CALENDAR_DEVICE_PERMIT(Context context, String sync_calendar_device_permit){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SYNC_CALENDAR_DEVICE_PERMIT,sync_calendar_device_permit);
        editor.apply();
    }
    public String getSYNC_CALENDAR_DEVICE_PERMIT(Context context){
        return getSharedPreferences(context).getString(SYNC_CALENDAR_DEVICE_PERMIT, "");
    }
    public void setSYNC_CONTACTS_DEVICE_PERMIT(Context context, String sync_contacts_device_permit){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SYNC_CONTACTS_DEVICE_PERMIT,sync_contacts_device_permit);
        editor.apply();
    }
    public String getSYNC_CONTACTS_DEVICE_PERMIT(Context context){
        return getSharedPreferences(context).getString(SYNC_CONTACTS_DEVICE_PERMIT, "");
    }
    public void setCOUNTRY_ID(Context context, String countryid){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(COUNTRY_ID,countryid);
        editor.apply();
    }
    /**
     * Falls back to "142" only when the key is absent; clearSharedPreferences writes "" instead of
     * removing it, so after a logout this returns "" rather than the fallback.
     */
    public String getCOUNTRY_ID(Context context){
        return getSharedPreferences(context).getString(COUNTRY_ID, "142");
    }
    public void setUSER_ID(Context context, String user_id){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(USER_ID,user_id);
        editor.apply();
    }
    /**
     * Returns "0" when nothing is stored; clearSharedPreferences does not touch this key, so the
     * previous user's id remains after logout until the next login writes a new one.
     */
    public String getUSER_ID(Context context){
        return getSharedPreferences(context).getString(USER_ID, "0");
    }
    public void setSECTOR_EMPRESA(Context context, String sector_empresa){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SECTOR_EMPRESA,sector_empresa);
        editor.apply();
    }
    public String getSECTOR_EMPRESA(Context context){
        return getSharedPreferences(context).getString(SECTOR_EMPRESA, "");
    }
    public void setMY_FIRST_TIME(Context context, String my_first_time){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(MY_FIRST_TIME,my_first_time);
        editor.apply();
    }
    public String getMY_FIRST_TIME(Context context){
        return getSharedPreferences(context).getString(MY_FIRST_TIME, "");
    }
    public void setTIPO_USUARIO(Context context, String tipo_usuario){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(TIPO_USUARIO,tipo_usuario);
        editor.apply();
    }
    public String getTIPO_USUARIO(Context context){
        return getSharedPreferences(context).getString(TIPO_USUARIO, "");
    }
    public void setPERMISOS(Context context, String permisos){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PERMISOS,permisos);
        editor.apply();
    }
    public String getPERMISOS(Context context){
        return getSharedPreferences(context).getString(PERMISOS, "");
    }
    /**
     * setLoginData stores the current device time here, formatted by
     * DataUtilities.LoginDateFormater, not a value taken from the login response.
     */
    public void setVALID_TILL(Context context, String valid_till){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VALID_TILL,valid_till);
        editor.apply();
    }
    /**
     * Returns null when never set but "" after clearSharedPreferences, so a caller that checks
     * only for null sees a blank value after logout; the other getters with a null fallback behave
     * the same way.
     */
    public String getVALID_TILL(Context context){
        return getSharedPreferences(context).getString(VALID_TILL, null);
    }
    public void setEXPIRES(Context context, String expires){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(EXPIRES,expires);
        editor.apply();
    }
    public String getEXPIRES(Context context){
        return getSharedPreferences(context).getString(EXPIRES, null);
    }
    public void setISSUED(Context context, String issued){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(ISSUED,issued);
        editor.apply();
    }
    public String getISSUED(Context context){
        return getSharedPreferences(context).getString(ISSUED, null);
    }
    public void setPROFILE_IMAGE(Context context, String profileImage){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PROFILE_IMAGE,profileImage);
        editor.apply();
    }
    public String getPROFILE_IMAGE(Context context){
        return getSharedPreferences(context).getString(PROFILE_IMAGE, "");
    }
    public void setCOMPANY_ID(Context context, String company_id){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(COMPANY_ID,company_id);
        editor.apply();
    }
    public String getCOMPANY_ID(Context context){
        return getSharedPreferences(context).getString(COMPANY_ID, "");
    }
    public void setNOMBRE_COMPLETO(Context context, String nombre_completo){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(NOMBRE_COMPLETO,nombre_completo);
        editor.apply();
    }
    /**
     * As with the other name getters, null means never stored and "" means blanked by
     * clearSharedPreferences.
     */
    public String getNOMBRE_COMPLETO(Context context){
        return getSharedPreferences(context).getString(NOMBRE_COMPLETO, null);
    }
    public void setAPELLIDO_MATERNO(Context context, String apellido_materno){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(APELLIDO_MATERNO,apellido_materno);
        editor.apply();
    }
    public String getAPELLIDO_MATERNO(Context context){
        return getSharedPreferences(context).getString(APELLIDO_MATERNO, null);
    }
    public void setAPELLIDO_PATERNO(Context context, String apellido_paterno){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(APELLIDO_PATERNO,apellido_paterno);
        editor.apply();
    }
    public String getAPELLIDO_PATERNO(Context context){
        return getSharedPreferences(context).getString(APELLIDO_PATERNO, null);
    }
    public void setNOMBRE(Context context, String nombre){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(NOMBRE,nombre);
        editor.apply();
    }
    public String getNOMBRE(Context context){
        return getSharedPreferences(context).getString(NOMBRE, null);
    }
    public void setUSER_NAME(Context context, String user_name){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(USER_NAME,user_name);
        editor.apply();
    }
    public String getUSER_NAME(Context context){
        return getSharedPreferences(context).getString(USER_NAME, "");
    }
    public void setREFRESH_TOKEN(Context context, String refresh_token){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(REFRESH_TOKEN,refresh_token);
        editor.apply();
    }
    public String getREFRESH_TOKEN(Context context){
        // Blanked together with the access token, token type and expiry fields by
        // clearSharedPreferences.
        return getSharedPreferences(context).getString(REFRESH_TOKEN, "");
    }
    public void setEXPIRES_IN(Context context, String expires_in){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(EXPIRES_IN,expires_in);
        editor.apply();
    }
    public String getEXPIRES_IN(Context context){
        return getSharedPreferences(context).getString(EXPIRES_IN, null);
    }
    public void setTOKEN_TYPE(Context context, String token_type){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(TOKEN_TYPE,token_type);
        editor.apply();
    }
    public String getTOKEN_TYPE(Context context){
        return getSharedPreferences(context).getString(TOKEN_TYPE, null);
    }
    public void setACCESS_TOKEN(Context context,String access_token){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(ACCESS_TOKEN,access_token);
        editor.apply();
    }
    /**
     * An empty string here covers both a fresh install and a state after clearSharedPreferences.
     */
    public String getACCESS_TOKEN(Context context){
        return getSharedPreferences(context).getString(ACCESS_TOKEN, "");
    }
    /**
     * Writes empty strings instead of removing keys, and resets the date format, all through one
     * editor and one apply(), so in-memory readers see every change at once. apply() reports no
     * disk result, so true only means the edits were queued; false comes only if building the edit
     * throws.
     */
    public boolean clearSharedPreferences(Context context){
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putString(NOMBRE_COMPLETO,"");
            editor.putString(ACCESS_TOKEN,"");
            editor.putString(TOKEN_TYPE,"");
            editor.putString(EXPIRES,"");
            editor.putString(REFRESH_TOKEN,"");
            editor.putString(USER_NAME,"");
            editor.putString(NOMBRE,"");
            editor.putString(APELLIDO_PATERNO,"");
            editor.putString(APELLIDO_MATERNO,"");
            editor.putString(COMPANY_ID,"");
            editor.putString(PROFILE_IMAGE,"");
            editor.putString(ISSUED,"");
            editor.putString(EXPIRES_IN,"");
            editor.putString(VALID_TILL,"");
            editor.putString(PERMISOS,"");
            editor.putString(COUNTRY_ID,"");
            editor.putString(notificationtoken,"");
            // Written back as the same pattern getDATEFORMAT uses as its fallback.
            editor.putString(DATEFORMAT,"dd/MM/yyyy");

            editor.apply();
            return true;
        }catch (Exception e){
            return false;
        }
    }
    /**
     * volatile makes the instance assigned inside the synchronized block visible to threads that
     * pass the first, unlocked null check.
     */
    private static volatile SharedPreferencesUtilities ourInstance;
    private SharedPreferencesUtilities(){}
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static SharedPreferencesUtilities getInstance() {
        if (ourInstance == null) {
            synchronized (SharedPreferencesUtilities.class) {
                if (ourInstance == null) {
                    ourInstance = new SharedPreferencesUtilities();
                }
            }
        }
        return ourInstance;
    }
    /**
     * Every key lives in the single app-private file named CRMPREFERENCES, so any Context of the
     * app reaches the same store.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("CRMPREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Returns true when every step finishes and false on any exception. Each setter applies on its
     * own, so a failure partway leaves the earlier fields written and the later ones holding their
     * old values.
     */
    public static boolean setLoginData(Context context, LoginResponse response){
        try {
            Gson gson=new Gson();
            SharedPreferencesUtilities.getInstance().setTOKEN_TYPE(context,response.getToken_type());
            SharedPreferencesUtilities.getInstance().setEXPIRES_IN(context,response.getExpires_in());
            SharedPreferencesUtilities.getInstance().setREFRESH_TOKEN(context,response.getRefresh_token());
            SharedPreferencesUtilities.getInstance().setUSER_NAME(context,response.getUserName());
            SharedPreferencesUtilities.getInstance().setNOMBRE(context,response.getNombre());
            SharedPreferencesUtilities.getInstance().setAPELLIDO_PATERNO(context,response.getApellidoPaterno());
            SharedPreferencesUtilities.getInstance().setAPELLIDO_MATERNO(context,response.getApellidoMaterno());
            SharedPreferencesUtilities.getInstance().setNOMBRE_COMPLETO(context,response.getNombreCompleto());
            SharedPreferencesUtilities.getInstance().setCOMPANY_ID(context,response.getCompanyID());
            SharedPreferencesUtilities.getInstance().setISSUED(context,response.getIssued());
            SharedPreferencesUtilities.getInstance().setEXPIRES(context,response.getExpires());
            SharedPreferencesUtilities.getInstance().setVALID_TILL(context, DataUtilities.LoginDateFormater(Calendar.getInstance().getTime()));
            // Null permissions are stored as ""; otherwise every double quote is removed, so the
            // value "a","b" is stored as a,b. ModulesHelper.permits below gets the raw string with
            // its quotes.
            SharedPreferencesUtilities.getInstance().setPERMISOS(context, response.getPermisos() !=null ? response.getPermisos() .replace("\"",""):"");
            SharedPreferencesUtilities.getInstance().setDATEFORMAT(context,response.getDateFormat());
            SharedPreferencesUtilities.getInstance().setACCESS_TOKEN(context,response.getAccess_token());
            SharedPreferencesUtilities.getInstance().setTIPO_USUARIO(context,response.getTipoUsuario());
            SharedPreferencesUtilities.getInstance().setSECTOR_EMPRESA(context,response.getSectorEmpresa());
            SharedPreferencesUtilities.getInstance().setUSER_ID(context, response.getUsuarioID());
            SharedPreferencesUtilities.getInstance().setCOUNTRY_ID(context, response.getCountryID());
            SharedPreferencesUtilities.getInstance().setPROFILE_IMAGE(context, response.getProfileImage());
            // Malformed JSON, or update info without an android section, leaves the update fields
            // unchanged.
            try{
                // Gson returns null for a null input string, which the check below handles; parse
                // errors other than JsonSyntaxException are not caught here and reach the outer
                // catch.
                VersionControlModel versionControlModel=gson.fromJson(response.getUpdateds(),VersionControlModel.class);
                if(versionControlModel!=null && versionControlModel.getAndroid()!=null){
                    SharedPreferencesUtilities.getInstance().setlast_update(context,versionControlModel.getAndroid().getLast_update());
                    SharedPreferencesUtilities.getInstance().setmandatory_update(context,versionControlModel.getAndroid().getMandatory_update() );
                }


            }
            catch (JsonSyntaxException e){
                e.printStackTrace();
            }
            // Each static field is set only when the response carries a value, so a null keeps
            // whatever an earlier login left in ModulesHelper.
            if(response.getSectorEmpresa()!=null){
                ModulesHelper.companySector = response.getSectorEmpresa();
            }

            if(response.getPermisos()!=null){
                ModulesHelper.permits = response.getPermisos();
            }
            if(response.getTipoUsuario()!=null){
                ModulesHelper.userTipe = response.getTipoUsuario();
            }
            // A null user name throws here, and the outer catch returns false even though every
            // preference above has already been written.
            if(response.getUserName().contains("@company.example")){
                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(context,"denied");
                SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(context,"denied");
                SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(context,"denied");
            }
           return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }
}
