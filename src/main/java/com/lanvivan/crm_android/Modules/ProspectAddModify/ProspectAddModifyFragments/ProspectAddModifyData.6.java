package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form fragment for adding or editing a prospect. Its fields are public so that code holding the
 * fragment (found by tag in wannaSave) can read and validate them.
 */
public class ProspectAddModifyData extends Fragment {
    public TextInputEditText personType, name, lastName, email, phone, cellphone, rfc, razonSocial,
                             street, colony, cp, city, state, country, channel, interestLevel,
                             noint, noext, sector, birthday, phoneLada, telType, departmentother,
                             prefix;
    public TextInputLayout departmentotherlay;
    private Calendar currentDate;

    /**
     * Each selection index is -1 while nothing is chosen, and ClearFormData puts it back to -1.
     */
    public int pType = -1;
    public int tType = -1;
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;

    /**
     * Empties the text fields and resets every selection index, including countType and
     * phoneCallingCode, to -1.
     */
    private void ClearFormData(){
        personType.setText("");
        prefix.setText("");
        telType.setText("");
        interestLevel.setText("");
        sector.setText("");
        channel.setText("");
        country.setText("");
        razonSocial.setText("");
        name.setText("");
        lastName.setText("");
        email.setText("");
        phone.setText("");
        rfc.setText("");
        street.setText("");
        colony.setText("");
        cp.setText("");
        noint.setText("");
        noext.setText("");
        city.setText("");
        state.setText("");
        country.setText("");
        cellphone.setText("");
        birthday.setText("");
        phoneLada.setText("");
        countType = -1;
        cType = -1;
        sType = -1;
        tType = -1;
        pType = -1;
        iLevel = -1;
        phoneCallingCode = -1;
    }

    public int countType = -1;
    public int phoneCallingCode = -1;

    Calendar bday;
    Date birthdayUser;

    /**
     * currentDate must be set before this is called, because it supplies the dialog's starting
     * year, month and day.
     */
    public void showDatePicker(Context context) {
        bday = Calendar.getInstance();
        final Calendar cali = Calendar.getInstance();
        // Cutoff is the current instant moved back 15 years; with the clock in year Y, the cutoff
        // is today's month and day in year Y-15.
        cali.add(Calendar.YEAR, -15);
        DatePickerDialog myDateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // chosenDate keeps the current time of day, so picking the cutoff day itself is
                // not strictly before cali and shows the toast.
                Calendar chosenDate = Calendar.getInstance();
                chosenDate.set(Calendar.YEAR, year);
                chosenDate.set(Calendar.MONTH, monthOfYear);
                chosenDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if(chosenDate.before(cali)) {
                    bday.set(year, monthOfYear, dayOfMonth);
                    String m, d;
                    if(bday.get(Calendar.MONTH)+1 <= 9 )
                        m = "0" + String.valueOf(bday.get(Calendar.MONTH)+1);
                    else
                        m = String.valueOf(bday.get(Calendar.MONTH)+1);
                    if(bday.get(Calendar.DATE) < 10)
                        d = "0" + String.valueOf(bday.get(Calendar.DATE));
                    else
                        d = String.valueOf(bday.get(Calendar.DATE));
                    // Stored on the fragment so the chosen birthday outlives the dialog.
                    birthdayUser = bday.getTime();
                    birthday.setText(ModulesHelper.dateToUserDate(getContext(),birthdayUser));
                    // The next time the picker opens, it starts on the accepted date.
                    currentDate = bday;
                }else{
                    Toast.makeText(context,  "Debe ser mayor a 15 años para ser agregado como prospecto", Toast.LENGTH_SHORT).show();
                }
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        // Keeps later dates from being picked; the before() check in onDateSet still rejects the
        // cutoff day.
        myDateDialog.getDatePicker().setMaxDate(cali.getTimeInMillis());
        myDateDialog.show();
    }

    /**
     * Shows a save confirmation. An action of "modify" picks the edit wording, and any other value
     * picks the create wording.
     */
    private void wannaSave(final String action) {
        Dialog exit = new Dialog(getContext());
        exit.setContentView(R.layout.dialog_two_button);
        final Button continueButton = (Button) exit.findViewById(R.id.dialogAccept);
        Button cancelButton = (Button) exit.findViewById(R.id.dialogCancel);
        TextView dialogHeadTV = (TextView) exit.findViewById(R.id.dialogHead);
        TextView dialogBodyTV = (TextView) exit.findViewById(R.id.dialogBody);

        // Makes the window background transparent so only the layout's own background is drawn.
        exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHeadTV.setText(getResources().getString(R.string.app_name));
        if(action.equals("modify"))
            dialogBodyTV.setText(getResources().getString(R.string.prospectEditConfirm));
        else
            dialogBodyTV.setText(getResources().getString(R.string.prospectCreateConfirm));

        continueButton.setText(getResources().getString(R.string.saveLabel));
        cancelButton.setText(getResources().getString(R.string.cancel));

        continueButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
        cancelButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only with a connection; otherwise the user gets a message and
                // the dialog closes.
                if (NetworkUtilities.isInternetAvaliable(getContext())) {
                FragmentManager fm = getFragmentManager();
                // Fragments tagged "add" or "addmodify" must be ProspectAddModifyData, or the cast
                // throws. "add" is checked first, so "addmodify" is validated only when no "add"
                // fragment exists. With neither present, the dialog just closes.
                ProspectAddModifyData addProspectData = (ProspectAddModifyData) fm.findFragmentByTag("add");
                ProspectAddModifyData modifyProspectData = (ProspectAddModifyData) fm.findFragmentByTag("addmodify");

                // Each failed check sets error, marks its field and adds one line to errors, so
                // all problems are reported together.
                boolean error = false;

                List<String> errors = new ArrayList<>();


                if (addProspectData != null) {
                    if (addProspectData.personType.getText().toString().trim().isEmpty()) {
                        addProspectData.personType.setError(getResources().getString(R.string.textDataErrorLabel));
                        errors.add(getResources().getString(R.string.personTypeErrorLabel));
                        error = true;
                    } else if (addProspectData.personType.getText().toString().equals("Física") || addProspectData.personType.getText().toString().equals("Física con actividad empresarial")) {
                        if (addProspectData.name.getText().toString().trim().isEmpty()) {
                            addProspectData.name.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personNameErrorLabel));
                            error = true;
                        }
                        if (addProspectData.lastName.getText().toString().trim().isEmpty()) {
                            addProspectData.lastName.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personLastNameErrorLabel));
                            error = true;
                        }
                    } else if (addProspectData.personType.getText().toString().equals("Moral")) {
                        if (addProspectData.razonSocial.getText().toString().trim().isEmpty()) {
                            addProspectData.razonSocial.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personRazonSocialErrorLabel));
                            error = true;
                        }
                    }
                    // Email is required for every person type. An empty value and a badly formed
                    // one give different messages.
                    if (addProspectData.email.getText().toString().trim().isEmpty()) {
                        addProspectData.email.setError(getResources().getString(R.string.nomail));
                        errors.add(getResources().getString(R.string.emailLabel));
                        error = true;
                    } else if (!ModulesHelper.isValidEmail(addProspectData.email.getText().toString())) {
                        addProspectData.email.setError(getResources().getString(R.string.invalidEmail));
                        errors.add(getResources().getString(R.string.personEmailErrorLabel));
                        error = true;
                    }


                    // Other department is required only while its layout is visible.
                    if(addProspectData.departmentotherlay.getVisibility() == View.VISIBLE && addProspectData.departmentother.getText().toString().trim().isEmpty() ) {
                        addProspectData.departmentother.setError(getResources().getString(R.string.invalidOtherDepartament));
                        errors.add(getResources().getString(R.string.invalidOtherDepartament));
                        error = true;
                    }

                    if (error) {
                        // Message is the personErrorLabel text followed by each error, each ending
                        // in a newline.
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(getResources().getString(R.string.personErrorLabel));
                        for(String err : errors){
                            errorMessage.append(err); errorMessage.append("\n");
                        }
                        ModulesHelper.snacktoast(getContext(),getView(),errorMessage.toString(),R.color.redE);
                        exit.dismiss();
                    } else {
                        // Reached only when every check passed.
                        addProspectData.exitByBackKey();
                    }
                } else if (modifyProspectData != null) {
                    // Same checks as the "add" branch, applied to the "addmodify" fragment.
                    if (modifyProspectData.personType.getText().toString().trim().isEmpty()) {
                        modifyProspectData.personType.setError(getResources().getString(R.string.textDataErrorLabel));
                        errors.add(getResources().getString(R.string.personTypeErrorLabel));
                        error = true;
                    } else if (modifyProspectData.personType.getText().toString().equals("Física") || modifyProspectData.personType.getText().toString().equals("Física con actividad empresarial")) {
                        if (modifyProspectData.name.getText().toString().trim().isEmpty()) {
                            modifyProspectData.name.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personNameErrorLabel));
                            error = true;
                        }
                        if (modifyProspectData.lastName.getText().toString().trim().isEmpty()) {
                            modifyProspectData.lastName.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personLastNameErrorLabel));
                            error = true;
                        }
                    } else if (modifyProspectData.personType.getText().toString().equals("Moral")) {
                        if (modifyProspectData.razonSocial.getText().toString().trim().isEmpty()) {
                            modifyProspectData.razonSocial.setError(getResources().getString(R.string.textDataErrorLabel));
                            errors.add(getResources().getString(R.string.personRazonSocialErrorLabel));
                            error = true;
                        }
                    }
                    if (modifyProspectData.email.getText().toString().trim().isEmpty()) {
                        modifyProspectData.email.setError(getResources().getString(R.string.nomail));
                        errors.add(getResources().getString(R.string.emailLabel));
                        error = true;
                    } else if (!ModulesHelper.isValidEmail(modifyProspectData.email.getText().toString())) {
                        modifyProspectData.email.setError(getResources().getString(R.string.invalidEmail));
                        errors.add(getResources().getString(R.string.personEmailErrorLabel));
                        error = true;
                    }

                    if(modifyProspectData.departmentotherlay.getVisibility() == View.VISIBLE && modifyProspectData.departmentother.getText().toString().trim().isEmpty() ) {
                            modifyProspectData.departmentother.setError(getResources().getString(R.string.invalidOtherDepartament));
                            errors.add(getResources().getString(R.string.invalidOtherDepartament));
                            error = true;
                    }

                    if (error) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(getResources().getString(R.string.personErrorLabel));
                        for(String err : errors){
                            errorMessage.append(err); errorMessage.append("\n");
                        }
                        ModulesHelper.snacktoast(getContext(),getView(),errorMessage.toString(),R.color.redE);
                        exit.dismiss();
                    } else {
                        modifyProspectData.exitByBackKey();
                    }
                }
            } else {
                    ModulesHelper.snacktoast(getContext(),getView(),getResources().getString(R.string.internetNeeded),R.color.redE);
                }
                // The dialog is closed on every path, including the error paths that already
                // dismissed it.
                exit.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit.dismiss();
            }
        });
        exit.show();
    }
}
