package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.CreateProspectRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectUpdateRequest;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the prospect form. exitByBackKey either creates a new prospect or updates
 * prospectModel, depending on whether that model is null.
 */
public class ProspectAddModifyData extends Fragment {

    /**
     * These views are read directly when the form is submitted. All of them must be non-null by
     * the time exitByBackKey runs, or the text reads throw NullPointerException.
     */
    public TextInputEditText prefix, name, lastName, rfc, email, phone, street,
    extension, colony, cp, noint, noext, city, state, cellphone, position,
    razonSocial, sector, department, departmentother, birthday;
    public TextInputLayout departmentotherlay;

    /**
     * When set, this date takes precedence over whatever text is in the birthday field.
     */
    Date birthdayUser;

    /**
     * Null selects the create request. A non-null model selects the update request, which carries
     * this model's prospect ID.
     */
    ProspectModel prospectModel;

    /**
     * The overlay is shown before any work starts. It is hidden again by each runnable the
     * callbacks post.
     */
    @BindView(R.id.loading)
    FrameLayout loading;

    /**
     * Tags are attached only to create requests. Update requests never carry this list.
     */
    List<CreateTag> newtaglist = new ArrayList<>();

    /**
     * All view changes go through this main-looper handler. The request work starts on a
     * background thread, and posting here keeps visibility, snackbar and activity calls on the UI
     * thread whichever thread a callback runs on.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * -1 means nothing was chosen. Optional IDs are sent only when their value differs from -1.
     */
    public int pType = -1;
    public int tType = -1;
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;
    public int countType = -1;
    /**
     * Values of 0 or below are treated as unset and replaced by the stored country ID when the
     * request is built.
     */
    public int callingCode = -1;
    public int departamentCode = -1;
    public int phoneCallingCode = -1;
    /**
     * An empty, blank or null branch ID leaves the branch off the request.
     */
    public String branchid = "";

    /**
     * Submits the form. It refreshes the session token first when DataUtilities says one is due,
     * then sends either a create or an update request. On success it finishes the activity with
     * RESULT_OK.
     */
    public void exitByBackKey() {
        loading.setVisibility(View.VISIBLE);
        // The token check and the request building run off the UI thread. Every view update is
        // therefore posted back through UiUpdater.
        new Thread(new Runnable() {
            public void run() {
                // When a refresh is due, the prospect request is sent only from inside the refresh
                // callback, after the new tokens are stored.
                if (DataUtilities.timeForNewToken(getContext())) {
                    RetrofitGenerator.
                            createService(ConnectionManager.class).
                            crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).
                            enqueue(
                                    new Callback<LoginResponse>() {
                                        @Override
                                        public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                                            // Any non-200 refresh status is treated as an expired
                                            // session and leads to the logout branch.
                                            if (response.code() == 200) {
                                                LoginResponse loginResponse = response.body();
                                                // The refreshed login data is stored before the
                                                // request is built, because the bearer header read
                                                // further down takes the access token from those
                                                // stored preferences; storing it later would send
                                                // the old token.
                                                SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                                                //Create new Prospect if prospectModel is null.
                                                //Update Prospect if not
                                                if (prospectModel == null) {
                                                    CreateProspectRequest createProspect = new CreateProspectRequest();
                                                    // The branch is trimmed only for this check. The
                                                    // untrimmed value is what gets sent.
                                                    if(branchid != null && !branchid.trim().isEmpty())
                                                        createProspect.setSucursal(branchid);
                                                    createProspect.setTratamiento(prefix.getText().toString().trim());
                                                    createProspect.setNombre(name.getText().toString().trim());
                                                    createProspect.setApellidos(lastName.getText().toString().trim());
                                                    createProspect.setEmail(email.getText().toString().trim());
                                                    createProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                                                    createProspect.setRFC(rfc.getText().toString().trim());
                                                    // The typed sector text is only a default. It is
                                                    // overwritten by the picked sector ID further down
                                                    // whenever sType is not -1.
                                                    createProspect.setCatalogoSectorID(sector.getText().toString().trim());
                                                    createProspect.setCalle(street.getText().toString().trim());
                                                    createProspect.setColonia(colony.getText().toString().trim());
                                                    createProspect.setCodigoPostal(cp.getText().toString().trim());
                                                    createProspect.setNumeroInterior(noint.getText().toString().trim());
                                                    createProspect.setNumeroExterior(noext.getText().toString().trim());
                                                    createProspect.setCiudad(city.getText().toString().trim());
                                                    createProspect.setEstado(state.getText().toString().trim());
                                                    createProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                                                    createProspect.setCargo(position.getText().toString().trim());
                                                    // A code of 0 or -1 both fall back to the stored
                                                    // country ID. parseInt throws NumberFormatException
                                                    // if that stored value is not a whole number.
                                                    createProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    // Same fallback as the country calling code. Both
                                                    // fields take the same stored country ID when
                                                    // nothing was picked.
                                                    createProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    createProspect.setTags(newtaglist);
                                                    // The department ID is sent only while the
                                                    // department field is visible and a department was
                                                    // picked. A hidden field drops any earlier pick.
                                                    if(department.getVisibility() == View.VISIBLE && departamentCode != -1)
                                                        createProspect.setDepartamentoID(departamentCode);
                                                    // Visibility and blankness are checked on the
                                                    // trimmed text, but the untrimmed extension text is
                                                    // what gets sent.
                                                    if(extension.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                                                        createProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                                                    // A blank birthday field sends no birthday, even if
                                                    // birthdayUser is set. A typed value is used only
                                                    // when no picker date exists.
                                                    if(!birthday.getText().toString().trim().isEmpty()) {
                                                        if(birthdayUser != null)
                                                            createProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                                                        else
                                                            createProspect.setBirthday(birthday.getText().toString().trim());
                                                    }
                                                    // The person type is always sent, so an unpicked
                                                    // type goes out as "-1".
                                                    createProspect.setTipoPersona(String.valueOf(pType));
                                                    // The business name is sent only for person type 2
                                                    // and is not trimmed.
                                                    if(pType == 2)
                                                        createProspect.setRazonSocial(razonSocial.getText().toString());
                                                    // These optional catalog IDs are sent as strings and
                                                    // only when picked.
                                                    if(tType != -1)
                                                        createProspect.setTipoTelefono(String.valueOf(tType));
                                                    if(iLevel != -1)
                                                        createProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                                                    if(cType != -1)
                                                        createProspect.setCanalID(String.valueOf(cType));
                                                    if(countType != -1)
                                                        createProspect.setCountryID(String.valueOf(countType));
                                                    if(sType != -1)
                                                        createProspect.setCatalogoSectorID(String.valueOf(sType));
                                                    // The emptiness check here is not trimmed. A field
                                                    // holding only spaces still sends its spaces as the
                                                    // department name.
                                                    if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                                                        createProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                                                    // The token is sent with a lowercase "bearer" scheme
                                                    // prefix.
                                                    RetrofitGenerator.
                                                            createService(ConnectionManager.class).
                                                            createProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), createProspect).
                                                            enqueue(
                                                                    new Callback<BasicResponse>() {
                                                                        @Override
                                                                        public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                                            // Hiding the overlay is posted before the result
                                                                            // runnables. The handler runs posts in order, so the
                                                                            // overlay is gone before the snackbar or finish
                                                                            // runs.
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                }
                                                                            });
                                                                            // A create counts as successful only when the status
                                                                            // is 200, the body is present and its message
                                                                            // matches this exact server text. Any other message,
                                                                            // even with status 200, falls into the error branch.
                                                                            if (response.code() == 200 && response.body() != null && response.body().getMessage().equals("Se creó el prospecto de manera satisfactoria.")) {
                                                                                UiUpdater.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectCreateSuccess), R.color.crmSoftBlue);
                                                                                        // The form is cleared before the activity finishes,
                                                                                        // and only on a confirmed create.
                                                                                        ClearFormData();
                                                                                        // The fragment may be detached by the time the
                                                                                        // response arrives. In that case the result and the
                                                                                        // finish are skipped.
                                                                                        if(getActivity() != null) {
                                                                                            Intent intent = new  Intent();
                                                                                            // Copies the current model's executive list onto the
                                                                                            // returned data before it is sent back to the
                                                                                            // caller.
                                                                                            if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                                                response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                                            // The caller reads the returned prospect under
                                                                                            // "prospectUpdate". Create and update both use this
                                                                                            // key.
                                                                                            intent.putExtra("prospectUpdate",response.body().getData());
                                                                                            getActivity().setResult(Activity.RESULT_OK, intent);
                                                                                            getActivity().finish();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }else{
                                                                                // Any error body shaped like {"Message": ...} is
                                                                                // shown as is. Everything else falls back to the
                                                                                // unreachable-server text.
                                                                                UiUpdater.post(new Runnable() {
                                                                                    public void run() {
                                                                                        try {
                                                                                            // A 200 response whose message did not match has no
                                                                                            // error body, so this throws and the generic
                                                                                            // unreachable-server text is shown. The same
                                                                                            // fallback covers a non-JSON body or a missing
                                                                                            // "Message" key.
                                                                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                        } catch (Exception e1) {
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                                            // A transport failure hides the overlay and shows an
                                                                            // error snackbar.
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                    try {
                                                                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                    } catch (Exception e1) {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                            );
                                                } else {
                                                    // The update request follows the same field rules as
                                                    // the create request above. It adds the prospect ID
                                                    // and leaves out tags.
                                                    ProspectUpdateRequest updateProspect = new ProspectUpdateRequest();
                                                    if(branchid != null && !branchid.trim().isEmpty())
                                                        updateProspect.setSucursal(branchid);
                                                    // This ID selects which prospect the server updates.
                                                    updateProspect.setProspectoID(prospectModel.getProspectoID());
                                                    updateProspect.setTratamiento(prefix.getText().toString().trim());
                                                    updateProspect.setNombre(name.getText().toString().trim());
                                                    updateProspect.setApellidos(lastName.getText().toString().trim());
                                                    updateProspect.setEmail(email.getText().toString().trim());
                                                    updateProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                                                    updateProspect.setRFC(rfc.getText().toString().trim());
                                                    updateProspect.setCalle(street.getText().toString().trim());
                                                    updateProspect.setColonia(colony.getText().toString().trim());
                                                    updateProspect.setCodigoPostal(cp.getText().toString().trim());
                                                    updateProspect.setNumeroInterior(noint.getText().toString().trim());
                                                    updateProspect.setNumeroExterior(noext.getText().toString().trim());
                                                    updateProspect.setCiudad(city.getText().toString().trim());
                                                    updateProspect.setEstado(state.getText().toString().trim());
                                                    updateProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                                                    updateProspect.setCargo(position.getText().toString().trim());
                                                    updateProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    updateProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                                                    if(department.getVisibility() == View.VISIBLE && departamentCode != -1)
                                                        updateProspect.setDepartamentoID(departamentCode);
                                                    if(extension.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                                                        updateProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                                                    if(!birthday.getText().toString().trim().isEmpty()) {
                                                        if(birthdayUser != null)
                                                            updateProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                                                        else
                                                            updateProspect.setBirthday(birthday.getText().toString().trim());
                                                    }
                                                    updateProspect.setTipoPersona(String.valueOf(pType));
                                                    if(pType == 2)
                                                        updateProspect.setRazonSocial(razonSocial.getText().toString());
                                                    if(tType != -1)
                                                        updateProspect.setTipoTelefono(String.valueOf(tType));
                                                    if(iLevel != -1)
                                                        updateProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                                                    if(cType != -1)
                                                        updateProspect.setCanalID(String.valueOf(cType));
                                                    if(countType != -1)
                                                        updateProspect.setCountryID(String.valueOf(countType));
                                                    if(sType != -1)
                                                        updateProspect.setCatalogoSectorID(String.valueOf(sType));
                                                    if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                                                        updateProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                                                    new Gson().toJson(updateProspect);
                                                    RetrofitGenerator.
                                                            createService(ConnectionManager.class).
                                                            updateProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), updateProspect).
                                                            enqueue(
                                                                    new Callback<BasicResponse>() {
                                                                        @Override
                                                                        public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                }
                                                                            });
                                                                            // Unlike create, an update needs only status 200.
                                                                            // The body message is not checked.
                                                                            if (response.code() == 200) {
                                                                                UiUpdater.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditSuccess), R.color.crmSoftBlue);
                                                                                        // The result is returned only while the fragment is
                                                                                        // still attached to an activity.
                                                                                        if(getActivity() != null) {
                                                                                            Intent intent = new  Intent();
                                                                                            if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                                                response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                                            intent.putExtra("prospectUpdate",response.body().getData());
                                                                                            getActivity().setResult(Activity.RESULT_OK, intent);
                                                                                            getActivity().finish();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }else{
                                                                                UiUpdater.post(new Runnable() {
                                                                                    public void run() {
                                                                                        try {
                                                                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                        } catch (Exception e1) {
                                                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                                            UiUpdater.post(new Runnable() {
                                                                                public void run() {
                                                                                    loading.setVisibility(View.GONE);
                                                                                    try {
                                                                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                                                    } catch (Exception e1) {
                                                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                            );
                                                }
                                            } else if (SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext())) {
                                                // Reached only when the refresh returns a non-200
                                                // status and clearing the stored session reports
                                                // success. If clearing reports false, nothing is
                                                // posted and the loading overlay stays visible.
                                                UiUpdater.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                                        // finishAffinity closes every activity in this task
                                                        // below the form as well, so the user cannot
                                                        // navigate back into screens that used the cleared
                                                        // session.
                                                        Intent login = new Intent(getActivity(), Login.class);
                                                        startActivity(login);
                                                        if(getActivity() != null)
                                                            getActivity().finishAffinity();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                                            // A failed refresh call keeps the stored session and
                                            // only reports that the server could not be reached.
                                            UiUpdater.post(new Runnable() {
                                                public void run() {
                                                    loading.setVisibility(View.GONE);
                                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                }
                                            });
                                        }
                                    }
                            );
                } else {
                    //Create new Prospect if prospectModel is null.
                    //Update Prospect if not
                    if (prospectModel == null) {
                        // Path taken when the token is still valid, so the current access token is
                        // used directly. This request builder does not set the sector from the
                        // typed sector text; only a picked sector is sent.
                        CreateProspectRequest createProspect = new CreateProspectRequest();
                        if(branchid != null && !branchid.trim().isEmpty())
                            createProspect.setSucursal(branchid);
                        createProspect.setTratamiento(prefix.getText().toString().trim());
                        createProspect.setNombre(name.getText().toString().trim());
                        createProspect.setApellidos(lastName.getText().toString().trim());
                        createProspect.setEmail(email.getText().toString().trim());
                        createProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                        createProspect.setRFC(rfc.getText().toString().trim());
                        createProspect.setCalle(street.getText().toString().trim());
                        createProspect.setColonia(colony.getText().toString().trim());
                        createProspect.setCodigoPostal(cp.getText().toString().trim());
                        createProspect.setNumeroInterior(noint.getText().toString().trim());
                        createProspect.setNumeroExterior(noext.getText().toString().trim());
                        createProspect.setCiudad(city.getText().toString().trim());
                        createProspect.setEstado(state.getText().toString().trim());
                        createProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                        createProspect.setCargo(position.getText().toString().trim());
                        createProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        createProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        // Tags go out only with a new prospect.
                        createProspect.setTags(newtaglist);
                        if(department.getVisibility() == View.VISIBLE && departamentCode != -1)
                            createProspect.setDepartamentoID(departamentCode);
                        if(extension.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                            createProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                        if(!birthday.getText().toString().trim().isEmpty()) {
                            if(birthdayUser != null)
                                createProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                            else
                                createProspect.setBirthday(birthday.getText().toString().trim());
                        }
                        createProspect.setTipoPersona(String.valueOf(pType));
                        if(pType == 2)
                            createProspect.setRazonSocial(razonSocial.getText().toString());
                        if(tType != -1)
                            createProspect.setTipoTelefono(String.valueOf(tType));
                        if(iLevel != -1)
                            createProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                        if(cType != -1)
                            createProspect.setCanalID(String.valueOf(cType));
                        if(countType != -1)
                            createProspect.setCountryID(String.valueOf(countType));
                        if(sType != -1)
                            createProspect.setCatalogoSectorID(String.valueOf(sType));
                        if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                            createProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                        new Gson().toJson(createProspect);
                        RetrofitGenerator.
                                createService(ConnectionManager.class).
                                createProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), createProspect).
                                enqueue(
                                        new Callback<BasicResponse>() {
                                            @Override
                                            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });
                                                // Same exact-message success rule as the create sent
                                                // after a token refresh.
                                                if (response.code() == 200 && response.body() != null && response.body().getMessage().equals("Se creó el prospecto de manera satisfactoria.")) {
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectCreateSuccess), R.color.crmSoftBlue);
                                                            ClearFormData();
                                                            if(getActivity() != null) {
                                                                Intent intent = new  Intent();
                                                                if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                    response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                intent.putExtra("prospectUpdate",response.body().getData());
                                                                getActivity().setResult(Activity.RESULT_OK, intent);
                                                                getActivity().finish();
                                                            }
                                                        }
                                                    });
                                                }else{
                                                    UiUpdater.post(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                            } catch (Exception e1) {
                                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                        // On this path a transport failure always shows the
                                                        // unreachable-server text, without reading any body.
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                    }
                                                });
                                            }
                                        }
                                );
                    } else {
                        // Update on the no-refresh path. Fields follow the same visibility and -1
                        // rules as above.
                        ProspectUpdateRequest updateProspect = new ProspectUpdateRequest();
                        if(branchid != null && !branchid.trim().isEmpty())
                            updateProspect.setSucursal(branchid);
                        // The target prospect comes from the model the fragment was opened with.
                        updateProspect.setProspectoID(prospectModel.getProspectoID());
                        updateProspect.setTratamiento(prefix.getText().toString().trim());
                        updateProspect.setNombre(name.getText().toString().trim());
                        updateProspect.setApellidos(lastName.getText().toString().trim());
                        updateProspect.setEmail(email.getText().toString().trim());
                        updateProspect.setTelefono(ModulesHelper.extractnumbers(phone.getText().toString().trim()));
                        updateProspect.setRFC(rfc.getText().toString().trim());
                        updateProspect.setCalle(street.getText().toString().trim());
                        updateProspect.setColonia(colony.getText().toString().trim());
                        updateProspect.setCodigoPostal(cp.getText().toString().trim());
                        updateProspect.setNumeroInterior(noint.getText().toString().trim());
                        updateProspect.setNumeroExterior(noext.getText().toString().trim());
                        updateProspect.setCiudad(city.getText().toString().trim());
                        updateProspect.setEstado(state.getText().toString().trim());
                        updateProspect.setTelefonoCelular(ModulesHelper.extractnumbers(cellphone.getText().toString().trim()));
                        updateProspect.setCargo(position.getText().toString().trim());
                        updateProspect.setCountryCallingCodeID(callingCode > 0 ? callingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        updateProspect.setPhoneCallingCodeID(phoneCallingCode > 0 ? phoneCallingCode : Integer.parseInt(SharedPreferencesUtilities.getInstance().getCOUNTRY_ID(getContext())));
                        if(department.getVisibility() == View.VISIBLE && departamentCode != -1)
                            updateProspect.setDepartamentoID(departamentCode);
                        if(extension.getVisibility() == View.VISIBLE && !extension.getText().toString().trim().isEmpty())
                            updateProspect.setPRO_PHONE_EXTENSION(extension.getText().toString());
                        if(!birthday.getText().toString().trim().isEmpty()) {
                            if(birthdayUser != null)
                                updateProspect.setBirthday(ModulesHelper.MMddyyyy.format(birthdayUser));
                            else
                                updateProspect.setBirthday(birthday.getText().toString().trim());
                        }
                        updateProspect.setTipoPersona(String.valueOf(pType));
                        if(pType == 2)
                            updateProspect.setRazonSocial(razonSocial.getText().toString());
                        if(tType != -1)
                            updateProspect.setTipoTelefono(String.valueOf(tType));
                        if(iLevel != -1)
                            updateProspect.setClasificacionProspectoID(String.valueOf(iLevel));
                        if(cType != -1)
                            updateProspect.setCanalID(String.valueOf(cType));
                        if(countType != -1)
                            updateProspect.setCountryID(String.valueOf(countType));
                        if(sType != -1)
                            updateProspect.setCatalogoSectorID(String.valueOf(sType));
                        if(departmentotherlay.getVisibility() == View.VISIBLE && !departmentother.getText().toString().isEmpty())
                            updateProspect.setOtroNombreDepartamento(departmentother.getText().toString());
                        new Gson().toJson(updateProspect);
                        RetrofitGenerator.
                                createService(ConnectionManager.class).
                                updateProspect("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), updateProspect).
                                enqueue(
                                        new Callback<BasicResponse>() {
                                            @Override
                                            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });
                                                // Status 200 alone counts as success for an update.
                                                if (response.code() == 200) {
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditSuccess), R.color.crmSoftBlue);
                                                            if(getActivity() != null) {
                                                                Intent intent = new  Intent();
                                                                if(prospectModel != null && prospectModel.getProspectoHasEjecutivos() != null)
                                                                    response.body().getData().setProspectoHasEjecutivos(prospectModel.getProspectoHasEjecutivos());
                                                                intent.putExtra("prospectUpdate",response.body().getData());
                                                                getActivity().setResult(Activity.RESULT_OK, intent);
                                                                getActivity().finish();
                                                            }
                                                        }
                                                    });
                                                }else{
                                                    UiUpdater.post(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                                                ModulesHelper.snacktoast(getContext(), getView(), jObjError.getString("Message"), R.color.redE);
                                                            } catch (Exception e1) {
                                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unreacheableServer), R.color.redE);
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                                                UiUpdater.post(new Runnable() {
                                                    public void run() {
                                                        loading.setVisibility(View.GONE);
                                                        // A transport failure on this update path shows the
                                                        // edit-error text rather than the unreachable-server
                                                        // text.
                                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.prospectEditError), R.color.redE);
                                                    }
                                                });
                                            }
                                        }
                                );
                    }
                }
            }
        }).start();
    }
}
