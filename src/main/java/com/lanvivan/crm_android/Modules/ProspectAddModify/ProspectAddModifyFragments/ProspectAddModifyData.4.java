package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import java.util.List;

// Tapping the tag field opens the tag fragment, and tapping the branch field shows a
// picker sheet of company branches.
public class ProspectAddModifyData extends Fragment {

    /**
     * Holds getSucursalID of the branch last accepted in the sheet. It starts empty and is used to
     * preselect that branch when the sheet reopens.
     */
    public String branchid = "";

    @BindView(R.id.pamdTag) EditText tag;
    @BindView(R.id.pamdBranchType) TextInputEditText branch;
    @BindView(R.id.pamdHolder) RelativeLayout holder;

    ProspectModel prospectModel;

    List<CompanyBranchModel> companyBranches;

    /**
     * Bound to both click and focus change, so it can fire twice for one tap. The isFocused check
     * skips the focus-lost event.
     */
    @OnClick(R.id.pamdTag)
    @OnFocusChange(R.id.pamdTag)
    public void onTagClick(){
        if(tag.isFocused()){
            // The "tag" lookup stops a second tag fragment from being added when click and focus
            // both fire.
            if(getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null){
                Fragment tagFragment = new TagAddFragment();
                // The tag fragment only gets a "prospect" argument when a model is present;
                // otherwise it has no arguments.
                if(prospectModel!=null){
                    Bundle args = new Bundle();
                    args.putParcelable("prospect", prospectModel);
                    tagFragment.setArguments(args);
                }

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.pamDeepBg, tagFragment, "tag");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Back stack entry lets Back remove the tag fragment.
                transaction.addToBackStack("tag");
                transaction.commit();
            }
        }


    }

    @OnClick(R.id.pamdBranchType)
    @OnFocusChange(R.id.pamdBranchType)
    public void onBranchClick(){
        if(branch.isFocused()){
            if(companyBranches!=null && companyBranches.size() > 0){
                // The focused field would otherwise keep the keyboard over the sheet.
                UiUtilities.closeSoftInputFromFragment(getContext(), holder);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                View sheetView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_wheel, null);
                final NumberPicker picker = (NumberPicker)sheetView.findViewById(R.id.number_picker);
                TextView sheetText = (TextView)sheetView.findViewById(R.id.bottomSheetBody);
                Button accept = (Button)sheetView.findViewById(R.id.bottonSheetAccept);
                Button cancel = (Button)sheetView.findViewById(R.id.bottonSheetCancel);

                sheetText.setText(getResources().getString(R.string.selectbranch));

                // Null branches or names show as "-", so the picker never gets a null label. For
                // example, [A, null, C] becomes ["A", "-", "C"].
                int size=companyBranches.size();
                String[] tipes = new String[size];
                for(int index=0;index<companyBranches.size();index++){
                    if(companyBranches.get(index)!=null){
                        if(companyBranches.get(index).getNombre()!= null)
                            tipes[index]=companyBranches.get(index).getNombre();
                        else
                            tipes[index]="-";
                    }else{
                        tipes[index]="-";
                    }
                }

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker value indexes both tipes and companyBranches. Any exception
                        // is caught, and the dialog still closes.
                        try {
                            branch.setText(tipes[picker.getValue()]);
                            branchid = companyBranches.get(picker.getValue()).getSucursalID();
                        } catch (Exception ex){ex.printStackTrace();}
                        dialog.dismiss();
                    }
                });
                //Set the values from 0 to Last position in the array
                picker.setMinValue(0);
                // The size > 0 check above keeps this at 0 or more.
                picker.setMaxValue(size-1);
                // The displayed values array must have max - min + 1 entries, which is exactly
                // size.
                picker.setDisplayedValues(tipes);
                picker.setWrapSelectorWheel(false);

                // With no match, the picker stays at 0.
                if(branchid != null && !branchid.trim().isEmpty()){
                    for(int index=0; index<companyBranches.size(); index++){
                        if(branchid.equals(companyBranches.get(index).getSucursalID())){
                            try {
                                picker.setValue(index);
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    }
                }

                dialog.setContentView(sheetView);
                dialog.show();
            }else{
                ModulesHelper.snacktoast(getContext(), holder, getResources().getString(R.string.noBranchesCatalog), R.color.redE);
            }
        }
    }

}
