package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.LadaAdapter;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.SectorAdapter;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;

/**
 * Form page for a prospect's general data. The catalog lists and prospectModel are set from
 * outside. The public int fields hold the wheel indexes or catalog IDs picked here, and -1 means
 * nothing has been chosen yet.
 */
public class ProspectAddModifyData extends Fragment {

    /**
     * countries feeds the country wheel and both dialing-code pickers.
     */
    List<Country> countries;
    List<Canal> canals;
    List<CatalogoSector> catalogoSectors;
    List<InterestLevelModel> interestLevelModels;
    List<ContactDepartmentModel> departamentoList;
    ProspectModel prospectModel;
    /**
     * All selection fields start at -1. pType and tType hold wheel indexes. iLevel, sType, cType,
     * countType and departamentCode hold catalog IDs. callingCode and phoneCallingCode each hold a
     * country ID.
     */
    public int pType = -1;
    public int tType = -1;
    public int iLevel = -1;
    public int sType = -1;
    public int cType = -1;
    public int countType = -1;
    public int callingCode = -1;
    public int departamentCode = -1;
    public int phoneCallingCode = -1;
    /**
     * Shared by the sector and both dialing-code pickers; it always holds the dialog opened last.
     */
    public Dialog dialogLada;
    @BindView(R.id.pamdLadaC)
    TextInputLayout ladaContainer;
    @BindView(R.id.pamdCellPhoneC)
    TextInputLayout cellContainer;
    public TextInputLayout birthdayLay,
            razonSocialLay,
            nameLay,
            lastNameLay,
            positionLay,
            prefixLay,
            extensionLay,
            departmentotherlay,
            departmentLay;
    public TextInputEditText personType,
            prefix,
            birthday,
            interestLevel,
            email,
            sector,
            channel,
            country,
            lada,
            phoneLada,
            telType,
            department;
    FloatingActionButton fab;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags are added only when a prospect exists and its tag list is non-null and non-empty. A
        // new prospect shows none.
        if (prospectModel != null && prospectModel.getProspectHasTags() != null && prospectModel.getProspectHasTags().size() > 0) {
            addTags(prospectModel.getProspectHasTags());
        }
    }

    /**
     * Wires every picker field. Each field gets both a focus listener and a click listener. The
     * first tap on an unfocused field only moves focus, so the focus listener opens the picker.
     * Later taps on a field that already has focus only fire onClick. Both paths build the same
     * dialog. Every view field here must already be assigned, since each one is dereferenced.
     */
    private void clickerSetter() {
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard is hidden first so it does not stay up over the picker.
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    showDatePicker(getContext());
                }
            }
        });
        // Covers taps while the field already has focus, which do not raise a focus change.
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                showDatePicker(getContext());
            }
        });
        personType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // A new sheet and view are built on every opening. Nothing carries over from
                    // an earlier opening except the field text and the int fields.
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personTypeSelect));
                    // The wheel index is what gets stored in pType, so this order matters: 0
                    // "Física", 1 "Física con actividad empresarial", 2 "Moral".
                    String[] tipes = {"Física", "Física con actividad empresarial", "Moral"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen label goes into the field; the index is stored below
                            // after the layout is switched.
                            personType.setText(tipes[picker.getValue()]);
                            // Index 2 is "Moral". Razon social is shown and every personal field
                            // is hidden, including the other-department field whatever the
                            // department text says.
                            if (picker.getValue() == 2) {
                                razonSocialLay.setVisibility(View.VISIBLE);
                                prefixLay.setVisibility(View.GONE);
                                nameLay.setVisibility(View.GONE);
                                lastNameLay.setVisibility(View.GONE);
                                birthdayLay.setVisibility(View.GONE);
                                positionLay.setVisibility(View.GONE);
                                departmentLay.setVisibility(View.GONE);
                                departmentotherlay.setVisibility(View.GONE);
                            } else {
                                razonSocialLay.setVisibility(View.GONE);
                                prefixLay.setVisibility(View.VISIBLE);
                                nameLay.setVisibility(View.VISIBLE);
                                lastNameLay.setVisibility(View.VISIBLE);
                                birthdayLay.setVisibility(View.VISIBLE);
                                positionLay.setVisibility(View.VISIBLE);
                                departmentLay.setVisibility(View.VISIBLE);
                                // This check trims and lowercases, so " OTRO " also reveals the
                                // other-department field. The department picker's accept handler
                                // compares against "Otro" exactly.
                                if (department.getText().toString().trim().toLowerCase().equals("otro")) {
                                    departmentotherlay.setVisibility(View.VISIBLE);
                                } else {
                                    departmentotherlay.setVisibility(View.GONE);
                                }
                            }
                            // pType takes the wheel index 0..2 directly, so it follows the order
                            // of tipes. Reordering that array changes what is stored.
                            pType = picker.getValue();
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(2);
                    picker.setDisplayedValues(tipes);
                    // setWrapSelectorWheel has to come after setMinValue and setMaxValue.
                    // NumberPicker recomputes wrapping whenever its range changes, so moving this
                    // call above them would let the wheel wrap again. Because wrapping is off by
                    // the time setValue runs below, a stored person type outside 0..2 is clamped
                    // to the nearest end instead of wrapping round.
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        // The preselection comes from the saved prospect, not from pType.
                        // Reopening the sheet after a new choice in this session starts again at
                        // the stored type.
                        picker.setValue(prospectModel.getTipoPersona());
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Same sheet as the focus listener, for taps on a field that already has focus.
        personType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.personTypeSelect));
                String[] tipes = {"Física", "Física con actividad empresarial", "Moral"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personType.setText(tipes[picker.getValue()]);
                        // Index 2 hides all personal fields and shows razon social. Indexes 0 and
                        // 1 share the personal layout.
                        if (picker.getValue() == 2) {
                            razonSocialLay.setVisibility(View.VISIBLE);
                            prefixLay.setVisibility(View.GONE);
                            nameLay.setVisibility(View.GONE);
                            lastNameLay.setVisibility(View.GONE);
                            birthdayLay.setVisibility(View.GONE);
                            positionLay.setVisibility(View.GONE);
                            departmentLay.setVisibility(View.GONE);
                            departmentotherlay.setVisibility(View.GONE);
                        } else {
                            razonSocialLay.setVisibility(View.GONE);
                            prefixLay.setVisibility(View.VISIBLE);
                            nameLay.setVisibility(View.VISIBLE);
                            lastNameLay.setVisibility(View.VISIBLE);
                            birthdayLay.setVisibility(View.VISIBLE);
                            positionLay.setVisibility(View.VISIBLE);
                            departmentLay.setVisibility(View.VISIBLE);
                            // Case- and whitespace-insensitive here, unlike the exact "Otro"
                            // compare in the department picker.
                            if (department.getText().toString().trim().toLowerCase().equals("otro")) {
                                departmentotherlay.setVisibility(View.VISIBLE);
                            } else {
                                departmentotherlay.setVisibility(View.GONE);
                            }
                        }
                        pType = picker.getValue();
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(2);
                picker.setDisplayedValues(tipes);
                // Keep this after the range setters, as in the focus listener. With wrapping off,
                // the later setValue clamps a stored type outside 0..2 instead of wrapping it.
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    picker.setValue(prospectModel.getTipoPersona());
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        prefix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personTreatmentSelect));
                    // Index 0 is an empty string so no treatment can be picked. The rest are the
                    // fixed treatment labels.
                    String[] tipes = {"", "Sr.", "Sra.", "Srita.", "Ing.", "Lic.", "Dr.", "Arq.", "Capitán", "Coronel"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the text is stored. No index field is kept for the treatment.
                            prefix.setText(tipes[picker.getValue()]);
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(9);
                    picker.setDisplayedValues(tipes);
                    // The default is index 1, "Sr.". Index 0 is an empty entry so a treatment can
                    // be cleared.
                    picker.setValue(1);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        // The bound 10 matches the length of tipes. A null or unlisted treatment
                        // matches nothing and the default stays. A stored empty treatment lands on
                        // index 0.
                        for (int i = 0; i < 10; i++) {
                            if (tipes[i].equals(prospectModel.getTratamiento())) {
                                picker.setValue(i);
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Tap path for the treatment sheet when the field already has focus.
        prefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.personTreatmentSelect));
                String[] tipes = {"", "Sr.", "Sra.", "Srita.", "Ing.", "Lic.", "Dr.", "Arq.", "Capitán", "Coronel"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefix.setText(tipes[picker.getValue()]);
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(9);
                picker.setDisplayedValues(tipes);
                picker.setValue(1);
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    // Same lookup as the focus listener: an exact string match moves the wheel,
                    // and no match keeps "Sr.".
                    for (int i = 0; i < 10; i++) {
                        if (tipes[i].equals(prospectModel.getTratamiento())) {
                            picker.setValue(i);
                        }
                    }
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        telType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.phoneTypeSelect));
                    // The index doubles as tType: 0 home, 1 office.
                    String[] tipes = {"Casa", "Oficina"};
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telType.setText(tipes[picker.getValue()]);
                            // tType is the wheel index, 0 for "Casa" and 1 for "Oficina". It is
                            // set before the branch so the layout follows the new value.
                            tType = picker.getValue();
                            // Width 0 with a weight lets the LinearLayout size both containers
                            // from the weights. Office numbers show the extension and give the
                            // phone 0.8 against 0.2 for the lada, a 4:1 ratio. Home numbers hide
                            // the extension and use 0.6 against 0.2, a 3:1 ratio.
                            if (tType == 1) {
                                extensionLay.setVisibility(View.VISIBLE);
                                // Fresh LayoutParams replace whatever width and weight the
                                // container had, including values from the layout file.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.8);
                                cellContainer.setLayoutParams(params);
                                params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                                ladaContainer.setLayoutParams(params);
                            } else {
                                extensionLay.setVisibility(View.GONE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.6);
                                cellContainer.setLayoutParams(params);
                                params = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                                ladaContainer.setLayoutParams(params);
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        picker.setValue(prospectModel.getTipoTelefono());
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        });
        // Tap path for the phone-type sheet when the field already has focus.
        telType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                bodyTV.setText(getResources().getString(R.string.phoneTypeSelect));
                String[] tipes = {"Casa", "Oficina"};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telType.setText(tipes[picker.getValue()]);
                        tType = picker.getValue();
                        // Same split as the focus listener: 4:1 phone to lada with the extension
                        // shown for an office, and 3:1 without it.
                        if (tType == 1) {
                            extensionLay.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.8);
                            cellContainer.setLayoutParams(params);
                            params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                            ladaContainer.setLayoutParams(params);
                        } else {
                            extensionLay.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.6);
                            cellContainer.setLayoutParams(params);
                            params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.2);
                            ladaContainer.setLayoutParams(params);
                        }
                        dialog.dismiss();
                    }
                });
                picker.setMinValue(0);
                picker.setMaxValue(1);
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);
                if (prospectModel != null) {
                    picker.setValue(prospectModel.getTipoTelefono());
                }
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
        interestLevel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // A null or empty catalog shows a toast instead of a dialog, so the wheel
                    // never gets an empty range.
                    if (interestLevelModels != null && interestLevelModels.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personInterestSelect));
                        // Labels come from the catalog in list order, so wheel index i is
                        // interestLevelModels.get(i).
                        String[] tipes = new String[interestLevelModels.size()];
                        for (int i = 0; i < interestLevelModels.size(); i++) {
                            tipes[i] = interestLevelModels.get(i).getNombre();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                interestLevel.setText(tipes[picker.getValue()]);
                                for (InterestLevelModel interestLevelModel :
                                        interestLevelModels) {
                                    // The ID is looked up by display name, with no break. If two
                                    // levels share a name, the last one's ID is stored.
                                    if (interestLevelModel.getNombre().equals(tipes[picker.getValue()])) {
                                        iLevel = interestLevelModel.getClasificacionProspectoID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        // The size check above keeps the maximum at 0 or more. An empty list would
                        // make it -1.
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        if (prospectModel != null) {
                            for (int i = 0; i < interestLevelModels.size(); i++) {
                                // The preselection comes from the saved prospect, not from iLevel.
                                // With no break, several entries sharing the ID leave the wheel on
                                // the last one. No match leaves it at 0.
                                if (interestLevelModels.get(i).getClasificacionProspectoID() == prospectModel.getClasificacionProspectoID()) {
                                    picker.setValue(i);
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Tap path for the interest-level sheet when the field already has focus.
        interestLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (interestLevelModels != null && interestLevelModels.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personInterestSelect));
                    String[] tipes = new String[interestLevelModels.size()];
                    for (int i = 0; i < interestLevelModels.size(); i++) {
                        tipes[i] = interestLevelModels.get(i).getNombre();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestLevel.setText(tipes[picker.getValue()]);
                            for (InterestLevelModel interestLevelModel :
                                    interestLevelModels) {
                                if (interestLevelModel.getNombre().equals(tipes[picker.getValue()])) {
                                    iLevel = interestLevelModel.getClasificacionProspectoID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    if (prospectModel != null) {
                        for (int i = 0; i < interestLevelModels.size(); i++) {
                            // As above, the saved prospect drives the starting position, and a
                            // session choice held in iLevel is not used here.
                            if (interestLevelModels.get(i).getClasificacionProspectoID() == prospectModel.getClasificacionProspectoID()) {
                                picker.setValue(i);
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        sector.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // With no sector catalog, only the toast appears and sType keeps its value.
                    if (catalogoSectors != null && catalogoSectors.size() > 0) {
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personSectorSelect));
                        body.setText(getResources().getString(R.string.personSectorSelectBody));
                        // A transparent window background lets only the layout's own background
                        // show around the content.
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The adapter gets the full catalog, this fragment and a null last
                        // argument. Selection state is read back from the adapter on accept.
                        SectorAdapter sectorAdapter = new SectorAdapter(catalogoSectors, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(sectorAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every sector flagged selected overwrites the last, so the final
                                // flagged one wins. With none flagged, sector and sType keep their
                                // earlier values.
                                for (CatalogoSector catalogoSector :
                                        sectorAdapter.catalogoSectors) {
                                    if (catalogoSector.isSelected()) {
                                        sector.setText(catalogoSector.getNombre());
                                        sType = catalogoSector.getCatalogoSectorID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The filter runs again on every edit with the full current text.
                                // The accept loop reads sectorAdapter.catalogoSectors, so it sees
                                // whatever filter leaves in that list.
                                sectorAdapter.filter(editText.getText().toString());
                            }
                        };
                        editText.setHint(getResources().getString(R.string.sectorModalLabel));
                        editText.addTextChangedListener(textWatcher);
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Tap path for the sector dialog when the field already has focus.
        sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (catalogoSectors != null && catalogoSectors.size() > 0) {
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personSectorSelect));
                    body.setText(getResources().getString(R.string.personSectorSelectBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    SectorAdapter sectorAdapter = new SectorAdapter(catalogoSectors, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(sectorAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Last selected sector wins, and no selection leaves sector and sType
                            // unchanged.
                            for (CatalogoSector catalogoSector :
                                    sectorAdapter.catalogoSectors) {
                                if (catalogoSector.isSelected()) {
                                    sector.setText(catalogoSector.getNombre());
                                    sType = catalogoSector.getCatalogoSectorID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            sectorAdapter.filter(editText.getText().toString());
                        }
                    };
                    editText.setHint(getResources().getString(R.string.sectorModalLabel));
                    editText.addTextChangedListener(textWatcher);
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // A null or empty channel list shows the no-catalog toast instead.
                    if (canals != null && canals.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personChannelSelect));
                        // Wheel index i shows canals.get(i), and the accept handler maps the name
                        // back to its ID.
                        String[] tipes = new String[canals.size()];
                        for (int i = 0; i < canals.size(); i++) {
                            tipes[i] = canals.get(i).getNombreCanal();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                channel.setText(tipes[picker.getValue()]);
                                for (Canal canal :
                                        canals) {
                                    // The lookup is by name, so duplicate channel names store the
                                    // ID of the last match.
                                    if (canal.getNombreCanal().equals(tipes[picker.getValue()])) {
                                        cType = canal.getCanalID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // -1 or 0 means no channel chosen, and the wheel stays at index 0.
                        // Otherwise the ID is mapped back to the first index whose name matches.
                        if (cType != -1 && cType != 0) {
                            for (Canal canal :
                                    canals) {
                                if (canal.getCanalID() == cType) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (canal.getNombreCanal().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Tap path for the channel sheet when the field already has focus.
        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (canals != null && canals.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personChannelSelect));
                    String[] tipes = new String[canals.size()];
                    for (int i = 0; i < canals.size(); i++) {
                        tipes[i] = canals.get(i).getNombreCanal();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            channel.setText(tipes[picker.getValue()]);
                            for (Canal canal :
                                    canals) {
                                if (canal.getNombreCanal().equals(tipes[picker.getValue()])) {
                                    cType = canal.getCanalID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    // Same rule: cType of -1 or 0 leaves index 0. Any other value that matches no
                    // channel also leaves index 0.
                    if (cType != -1 && cType != 0) {
                        for (Canal canal :
                                canals) {
                            if (canal.getCanalID() == cType) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (canal.getNombreCanal().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        country.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    // A null or empty country list shows the no-catalog toast instead.
                    if (countries != null && countries.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personCountrySelect));
                        String[] tipes = new String[countries.size()];
                        for (int i = 0; i < countries.size(); i++) {
                            tipes[i] = countries.get(i).getCountryName();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                country.setText(tipes[picker.getValue()]);
                                for (Country countr :
                                        countries) {
                                    // The country is found by name, not by wheel index, and the
                                    // loop does not break. If two countries share a name, the last
                                    // one's ID is stored even when the wheel showed the first.
                                    if (countr.getCountryName().equals(tipes[picker.getValue()])) {
                                        countType = countr.getCountryID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // Index 141 is preselected only when the catalog has at least 142 entries.
                        // A shorter list stays at index 0. A saved countType found by the block
                        // below overrides this default.
                        if (tipes.length > 141) {
                            picker.setValue(141);
                        }
                        // Both -1 (never chosen) and 0 count as no selection here, so the wheel
                        // keeps the default set just above.
                        if (countType != -1 && countType != 0) {
                            for (Country countr :
                                    countries) {
                                // The ID is matched first and its name is then looked up in tipes.
                                // Since tipes is built from countries in the same order, this
                                // finds the entry's own index, unless an earlier country has the
                                // same name; then the first of those names wins.
                                if (countr.getCountryID() == countType) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (countr.getCountryName().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Tap path for the country sheet when the field already has focus.
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (countries != null && countries.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personCountrySelect));
                    String[] tipes = new String[countries.size()];
                    for (int i = 0; i < countries.size(); i++) {
                        tipes[i] = countries.get(i).getCountryName();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            country.setText(tipes[picker.getValue()]);
                            for (Country countr :
                                    countries) {
                                // As in the focus listener, a shared country name stores the ID of
                                // the last matching entry.
                                if (countr.getCountryName().equals(tipes[picker.getValue()])) {
                                    countType = countr.getCountryID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    // Same guarded default as the focus listener. A list of 141 or fewer countries
                    // keeps the wheel at 0, and a saved countType below still wins.
                    if (tipes.length > 141) {
                        picker.setValue(141);
                    }
                    if (countType != -1 && countType != 0) {
                        for (Country countr :
                                countries) {
                            if (countr.getCountryID() == countType) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (countr.getCountryName().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Dialing-code picker for the main number. It filters the full countries list as the user
        // types.
        lada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                // Without countries, only the toast appears and callingCode keeps its value.
                if (countries != null && countries.size() > 0) {
                    // dialogLada is one field shared by the sector, lada and phone-lada pickers.
                    // Every opening replaces the reference, so it only ever points at the dialog
                    // created most recently. The adapter also receives this fragment.
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personLadaSelect));
                    body.setText(getResources().getString(R.string.personLadaSelectBody));
                    // Transparent window so only the picker layout's own background is drawn.
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The adapter gets the full country list. The accept handler reads back the
                    // adapter's own countryList, not countries.
                    LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(ladaAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This reads the adapter's own list, not countries. Each entry flagged
                            // selected overwrites the previous one, so the last flagged entry
                            // wins. If none is flagged, lada and callingCode stay unchanged and
                            // the dialog just closes.
                            for (Country countr :
                                    ladaAdapter.countryList) {
                                if (countr.isSelected()) {
                                    // The field shows the dialing code text, but callingCode
                                    // stores the country's ID, not the code itself.
                                    lada.setText(countr.getCallingCodes());
                                    callingCode = countr.getCountryID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Each edit refilters with the whole text of the search box. The
                            // accept handler reads ladaAdapter.countryList after that filtering.
                            ladaAdapter.filter(editText.getText().toString());
                        }
                    });
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Focus path for the same dialing-code picker, raised by the first tap on an unfocused
        // field.
        lada.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (countries != null && countries.size() > 0) {
                        // Replaces whatever dialog dialogLada held before, including one opened
                        // from the sector or phone-lada field.
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personLadaSelect));
                        body.setText(getResources().getString(R.string.personLadaSelectBody));
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(ladaAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same rule as the click listener: the last selected entry in the
                                // adapter's list wins, and no selection leaves lada and
                                // callingCode as they were.
                                for (Country countr :
                                        ladaAdapter.countryList) {
                                    if (countr.isSelected()) {
                                        lada.setText(countr.getCallingCodes());
                                        callingCode = countr.getCountryID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                ladaAdapter.filter(editText.getText().toString());
                            }
                        });
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Dialing-code picker for the second number. It is the same dialog, but writes to
        // phoneLada and phoneCallingCode.
        phoneLada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                if (countries != null && countries.size() > 0) {
                    dialogLada = new Dialog(getContext());
                    dialogLada.setContentView(R.layout.dialog_lada_picker);
                    TextView head = dialogLada.findViewById(R.id.dialogHead);
                    TextView body = dialogLada.findViewById(R.id.dialogBody);
                    EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                    RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                    Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                    Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                    head.setText(getResources().getString(R.string.personLadaSelect));
                    body.setText(getResources().getString(R.string.personLadaSelectBody));
                    dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                            ProspectAddModifyData.this, null);
                    recyclerView.setAdapter(ladaAdapter);
                    accept.setText(getResources().getString(R.string.accept));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLada.dismiss();
                        }
                    });
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Country countr :
                                    ladaAdapter.countryList) {
                                if (countr.isSelected()) {
                                    phoneLada.setText(countr.getCallingCodes());
                                    // phoneCallingCode is kept apart from callingCode so the two
                                    // number fields can carry different countries. Like
                                    // callingCode, it stores the country ID while the field shows
                                    // the dialing code.
                                    phoneCallingCode = countr.getCountryID();
                                }
                            }
                            dialogLada.dismiss();
                        }
                    });
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ladaAdapter.filter(editText.getText().toString());
                        }
                    });
                    dialogLada.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Focus path for the second dialing-code picker.
        phoneLada.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (countries != null && countries.size() > 0) {
                        dialogLada = new Dialog(getContext());
                        dialogLada.setContentView(R.layout.dialog_lada_picker);
                        TextView head = dialogLada.findViewById(R.id.dialogHead);
                        TextView body = dialogLada.findViewById(R.id.dialogBody);
                        EditText editText = dialogLada.findViewById(R.id.ladaSelect);
                        RecyclerView recyclerView = dialogLada.findViewById(R.id.ladaRecycler);
                        Button accept = dialogLada.findViewById(R.id.ladaSelectButton);
                        Button cancel = dialogLada.findViewById(R.id.ladaCancelButton);
                        head.setText(getResources().getString(R.string.personLadaSelect));
                        body.setText(getResources().getString(R.string.personLadaSelectBody));
                        dialogLada.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        LadaAdapter ladaAdapter = new LadaAdapter(countries, getContext(), getActivity(),
                                ProspectAddModifyData.this, null);
                        recyclerView.setAdapter(ladaAdapter);
                        accept.setText(getResources().getString(R.string.accept));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLada.dismiss();
                            }
                        });
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last selected entry wins. With nothing selected, phoneLada
                                // and phoneCallingCode keep their earlier values.
                                for (Country countr :
                                        ladaAdapter.countryList) {
                                    if (countr.isSelected()) {
                                        phoneLada.setText(countr.getCallingCodes());
                                        phoneCallingCode = countr.getCountryID();
                                    }
                                }
                                dialogLada.dismiss();
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                ladaAdapter.filter(editText.getText().toString());
                            }
                        });
                        dialogLada.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Department wheel. Choosing "Otro" also reveals the free-text department field.
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(getContext(), v);
                // A null or empty department list shows the no-catalog toast instead.
                if (departamentoList != null && departamentoList.size() > 0) {
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                    NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                    TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                    Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                    Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                    bodyTV.setText(getResources().getString(R.string.personDepartmentSelect));
                    String[] tipes = new String[departamentoList.size()];
                    for (int i = 0; i < departamentoList.size(); i++) {
                        tipes[i] = departamentoList.get(i).getNombre();
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            department.setText(tipes[picker.getValue()]);
                            // This is an exact, case-sensitive compare with the catalog name. A
                            // catalog entry spelled in any other case keeps the other-department
                            // field hidden.
                            if (tipes[picker.getValue()].equals("Otro")) {
                                departmentotherlay.setVisibility(View.VISIBLE);
                            } else {
                                departmentotherlay.setVisibility(View.GONE);
                            }
                            for (ContactDepartmentModel departmentModel :
                                    departamentoList) {
                                // The match is by name with no break, so a repeated department
                                // name stores the last matching ID.
                                if (departmentModel.getNombre().equals(tipes[picker.getValue()])) {
                                    departamentCode = departmentModel.getDepartamentoID();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    picker.setMinValue(0);
                    picker.setMaxValue(tipes.length - 1);
                    picker.setDisplayedValues(tipes);
                    picker.setWrapSelectorWheel(false);
                    // -1 or 0 counts as no department and leaves the wheel at 0. Otherwise the ID
                    // is turned back into the first index with the same name.
                    if (departamentCode != -1 && departamentCode != 0) {
                        for (ContactDepartmentModel depart :
                                departamentoList) {
                            if (depart.getDepartamentoID() == departamentCode) {
                                for (int i = 0; i < tipes.length; i++) {
                                    if (depart.getNombre().equals(tipes[i])) {
                                        picker.setValue(i);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Focus path for the department wheel, raised by the first tap on an unfocused field.
        department.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtilities.closeSoftInputFromFragment(getContext(), v);
                    if (departamentoList != null && departamentoList.size() > 0) {
                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
                        TextView bodyTV = dialogView.findViewById(R.id.bottomSheetBody);
                        Button acceptButton = dialogView.findViewById(R.id.bottonSheetAccept);
                        Button cancel = dialogView.findViewById(R.id.bottonSheetCancel);
                        bodyTV.setText(getResources().getString(R.string.personDepartmentSelect));
                        String[] tipes = new String[departamentoList.size()];
                        for (int i = 0; i < departamentoList.size(); i++) {
                            tipes[i] = departamentoList.get(i).getNombre();
                        }
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                department.setText(tipes[picker.getValue()]);
                                // Exact compare, as in the click listener. Only an entry named
                                // "Otro" reveals the extra field.
                                if (tipes[picker.getValue()].equals("Otro")) {
                                    departmentotherlay.setVisibility(View.VISIBLE);
                                } else {
                                    departmentotherlay.setVisibility(View.GONE);
                                }
                                for (ContactDepartmentModel departmentModel :
                                        departamentoList) {
                                    if (departmentModel.getNombre().equals(tipes[picker.getValue()])) {
                                        departamentCode = departmentModel.getDepartamentoID();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        picker.setMinValue(0);
                        picker.setMaxValue(tipes.length - 1);
                        picker.setDisplayedValues(tipes);
                        picker.setWrapSelectorWheel(false);
                        // Same as the click listener: a code of -1 or 0 leaves the wheel at index
                        // 0.
                        if (departamentCode != -1 && departamentCode != 0) {
                            for (ContactDepartmentModel depart :
                                    departamentoList) {
                                if (depart.getDepartamentoID() == departamentCode) {
                                    for (int i = 0; i < tipes.length; i++) {
                                        if (depart.getNombre().equals(tipes[i])) {
                                            picker.setValue(i);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        dialog.setContentView(dialogView);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.noCatalogFound), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // A tap on the email field clears any error shown on it, so the user can edit without the
        // message in the way.
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email.setError(null);
            }
        });
        // The floating button saves the form. The mode depends only on whether a prospect was
        // handed in.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // "modify" is passed when a prospect was handed in, otherwise "create". Any
                    // exception is caught and printed so the tap cannot crash the screen, and the
                    // form keeps its contents.
                    wannaSave(prospectModel != null ? "modify" : "create");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
