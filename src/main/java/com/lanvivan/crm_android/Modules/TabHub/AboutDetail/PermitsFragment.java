/*
 * Shows a settings screen of switches that let the user turn on syncing of contacts and calendar
 * with the device, and choose between syncing all tasks or only their own. onCreateView inflates
 * the layout and reads stored preference strings ("grant", "denied" or anything else) from
 * SharedPreferencesUtilities to set each switch's starting state. It then attaches click listeners
 * that confirm the change in a two-button dialog, request runtime permissions (request codes 2 and
 * 3) and write the new preference values. The two task switches act as a pair where exactly one is
 * on, and they are enabled only while calendar sync is on. The switch fields and the stored
 * preferences are the only state the listeners share.
 */
package com.lanvivan.crm_android.Modules.TabHub.AboutDetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

public class PermitsFragment extends Fragment {

    Handler uiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Assigned in onCreateView, so these are null until the view has been created; the listeners
     * below read and change them across clicks.
     */
    public Switch contacts,calendar,allTasks,myTasks;
    Toolbar toolbar;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * state is rebuilt from preferences in onCreateView.
     */
    public PermitsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_permits, container, false);

        toolbar=rootView.findViewById(R.id.permitsFragmentToolbar);
        contacts=rootView.findViewById(R.id.contactsSwitch);
        calendar=rootView.findViewById(R.id.calendarSwitch);
        allTasks=rootView.findViewById(R.id.calendarAllTaskSwitch);
        myTasks=rootView.findViewById(R.id.calendarMyTaskSwitch);

        View alltasksSeparator=rootView.findViewById(R.id.alltaskSeparator);
        View mytaskSeparator=rootView.findViewById(R.id.mytaskSeparator);

        toolbar.setTitle(R.string.permitsLabel);

        // User-type codes "1", "2" and "4" show the task switches and their separators; any other
        // stored value hides all four views with GONE, so they take no space in the layout.
        if(SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("1") ||
                SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("2") ||
                SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(getContext()).equals("4")){
            allTasks.setVisibility(View.VISIBLE);
            myTasks.setVisibility(View.VISIBLE);
            alltasksSeparator.setVisibility(View.VISIBLE);
            mytaskSeparator.setVisibility(View.VISIBLE);
        }else{
            allTasks.setVisibility(View.GONE);
            myTasks.setVisibility(View.GONE);
            alltasksSeparator.setVisibility(View.GONE);
            mytaskSeparator.setVisibility(View.GONE);
        }

        // An account whose stored user name contains the demoMail string gets its sync preferences
        // reset and all four switches disabled. Because the calendar and contacts values become
        // "", the checks below leave contacts unchecked and take the final else branch, which
        // disables the task switches again.
        if(SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()).
                contains(getResources().getString(R.string.demoMail))){
            SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(),"");
            SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(getContext(),"");
            SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(),"denied");

            // Both setEnabled and setClickable are turned off, so the switches look inactive and
            // ignore taps.
            allTasks.setEnabled(false);
            myTasks.setEnabled(false);
            contacts.setEnabled(false);
            calendar.setEnabled(false);

            allTasks.setClickable(false);
            myTasks.setClickable(false);
            contacts.setClickable(false);
            calendar.setClickable(false);
        }

        // Only the exact value "grant" checks the switch; "denied", "" or any other value leaves
        // the state the layout gives it.
        if(SharedPreferencesUtilities.getInstance().getSYNC_CONTACTS_DEVICE_PERMIT(getContext())
                .equals("grant")){
            contacts.setChecked(true);
        }

        // Restores the task pair from two preferences. Example: calendar "grant" with
        // SYNC_ALLTASKS "grant" gives allTasks on and myTasks off. The value "denied" gives
        // myTasks on, and any other value leaves both off and disabled.
        if(SharedPreferencesUtilities.getInstance().getSYNC_CALENDAR_DEVICE_PERMIT(getContext())
                .equals("grant")){
            calendar.setChecked(true);
            if(SharedPreferencesUtilities.getInstance().getSYNC_ALLTASKS(getContext())
                    .equals("grant")){
                allTasks.setChecked(true);
                myTasks.setChecked(false);
            }else if(SharedPreferencesUtilities.getInstance().getSYNC_ALLTASKS(getContext())
                    .equals("denied")){
                allTasks.setChecked(false);
                myTasks.setChecked(true);
            }else{
                allTasks.setChecked(false);
                allTasks.setClickable(false);
                allTasks.setEnabled(false);
                myTasks.setChecked(false);
                myTasks.setClickable(false);
                myTasks.setEnabled(false);
            }
        }else{
            allTasks.setChecked(false);
            allTasks.setClickable(false);
            allTasks.setEnabled(false);
            myTasks.setChecked(false);
            myTasks.setClickable(false);
            myTasks.setEnabled(false);
        }

        // A Switch toggles itself before its OnClickListener runs, so isChecked() here already
        // reports the new position the user just chose.
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps until the dialog closes, so repeated taps cannot stack
                // dialogs. Clickability comes back in each onDismiss, or right away when no dialog
                // is shown.
                contacts.setClickable(false);

                if(contacts.isChecked()){
                    // A dialog appears only when deviceContactPermitCheck reports false; otherwise
                    // the switch stays on, nothing is stored and taps are allowed again at once.
                    if(!ModulesHelper.deviceContactPermitCheck(getContext())){
                        final Dialog dialog = new Dialog(getContext());
                        dialog.setContentView(R.layout.dialog_two_button);
                        // Touches outside the dialog do not close it, so the user must choose one
                        // of the two buttons.
                        dialog.setCanceledOnTouchOutside(false);

                        Button dialogAccept = dialog.findViewById(R.id.dialogAccept);
                        Button dialogCancel = dialog.findViewById(R.id.dialogCancel);
                        TextView dialogHead=dialog.findViewById(R.id.dialogHead);
                        TextView dialogBody=dialog.findViewById(R.id.dialogBody);

                        dialogAccept.setText(R.string.accept);
                        dialogAccept.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue, null));

                        dialogCancel.setText(R.string.cancel);
                        dialogCancel.setTextColor(ResourcesCompat.getColor(getResources(),R.color.redE, null));

                        dialogHead.setText(R.string.contactPhonePoliteAskHead);
                        dialogBody.setText(R.string.contactPhonePoliteAsk);

                        // A transparent window background removes the default dialog frame so only
                        // the inflated layout's own drawing shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        dialogAccept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Below SDK 24 the preference is stored as "grant" at once, before
                                // the permission check that follows.
                                if (android.os.Build.VERSION.SDK_INT < 24) {
                                    SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(getContext(), "grant");
                                }

                                // When contact permissions are missing they are requested with
                                // request code 2, and the answer is delivered to the hosting
                                // activity. On SDK 24 and up, this listener writes nothing in that
                                // case.
                                if (!ModulesHelper.hasPermissions(getContext(), ModulesHelper.PERMISSIONS_CONTACTS))
                                    ActivityCompat.requestPermissions(getActivity(),
                                            ModulesHelper.PERMISSIONS_CONTACTS,
                                            2);
                                else {
                                    // Permissions are already held, so sync is recorded as granted
                                    // without asking the system.
                                    SharedPreferencesUtilities.getInstance().
                                            setSYNC_CONTACTS_DEVICE_PERMIT(getContext(),"grant");
                                }
                                dialog.dismiss();
                            }
                        });

                        // Declining stores "denied" and unchecks the switch, undoing the toggle
                        // that opened the dialog.
                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesUtilities.getInstance().
                                        setSYNC_CONTACTS_DEVICE_PERMIT(getContext(),"denied");
                                contacts.setChecked(false);
                                dialog.dismiss();
                            }
                        });

                        // Runs after either button calls dismiss(), so this is the single place
                        // where the switch becomes tappable again for this dialog.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                contacts.setClickable(true);
                            }
                        });

                    }else{
                        contacts.setClickable(true);
                    }
                }else{
                    // The switch was turned off. The dialog asks whether contacts already on the
                    // device should stay, and the switch remains off whichever button is pressed.
                    final Dialog dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.dialog_two_button);
                    dialog.setCanceledOnTouchOutside(false);

                    Button dialogAccept = dialog.findViewById(R.id.dialogAccept);
                    Button dialogCancel = dialog.findViewById(R.id.dialogCancel);
                    TextView dialogHead=dialog.findViewById(R.id.dialogHead);
                    TextView dialogBody=dialog.findViewById(R.id.dialogBody);

                    dialogAccept.setText(R.string.keepInDevice);
                    dialogAccept.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue, null));

                    dialogCancel.setText(R.string.dismissFromDevice);
                    dialogCancel.setTextColor(ResourcesCompat.getColor(getResources(),R.color.redE, null));

                    dialogHead.setText(R.string.contactPhonePoliteAskHead);
                    dialogBody.setText(R.string.contactPhoneUnsetAsk);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    dialogAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "Keep" only stores "denied" and leaves device data alone.
                            SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(getContext(), "denied");
                            dialog.dismiss();
                        }
                    });

                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The other button asks the hosting activity, cast to TabHub, to
                            // delete CRM contacts. A failed cast or any error in the call is
                            // caught and printed, and the dialog still closes. This path does not
                            // change the stored preference.
                            try {
                                ((TabHub) getActivity()).deleteCrmContacts();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            contacts.setClickable(true);
                        }
                    });
                }
            }
        });

        // Same flow as the contacts switch, using the calendar permission check, calendar
        // permissions and request code 3. Turning calendar sync on also affects the task switches.
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.setClickable(false);
                if(calendar.isChecked()){
                    if(!ModulesHelper.deviceCalendarPermitCheck(getContext())){
                        final Dialog dialog = new Dialog(getContext());
                        dialog.setContentView(R.layout.dialog_two_button);
                        dialog.setCanceledOnTouchOutside(false);

                        Button dialogAccept = dialog.findViewById(R.id.dialogAccept);
                        Button dialogCancel = dialog.findViewById(R.id.dialogCancel);
                        TextView dialogHead=dialog.findViewById(R.id.dialogHead);
                        TextView dialogBody=dialog.findViewById(R.id.dialogBody);

                        dialogAccept.setText(R.string.accept);
                        dialogAccept.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue, null));

                        dialogCancel.setText(R.string.cancel);
                        dialogCancel.setTextColor(ResourcesCompat.getColor(getResources(),R.color.redE, null));

                        dialogHead.setText(R.string.calendarPhonePoliteAskHead);
                        dialogBody.setText(R.string.calendarPhonePoliteAsk);

                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        dialogAccept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Below SDK 24 the grant and the default task choice are applied
                                // before the permission check, so they are in place even when a
                                // request follows.
                                if (android.os.Build.VERSION.SDK_INT < 24) {
                                    SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "grant");
                                    allTasks.setChecked(false);
                                    allTasks.setClickable(true);
                                    allTasks.setEnabled(true);

                                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                                    myTasks.setChecked(true);
                                    myTasks.setClickable(true);
                                    myTasks.setEnabled(true);
                                }
                                // If calendar permissions are missing they are requested with code
                                // 3 and the task switches are left as they were, except on SDK
                                // below 24 where the block above has already enabled them.
                                if (!ModulesHelper.hasPermissions(getContext(), ModulesHelper.PERMISSIONS_CALENDAR))
                                    ActivityCompat.requestPermissions(getActivity(),
                                            ModulesHelper.PERMISSIONS_CALENDAR,
                                            3);
                                else{
                                    // With permission held, calendar sync is stored as "grant" and
                                    // both task switches are enabled. The default is "my tasks":
                                    // allTasks off, myTasks on, and SYNC_ALLTASKS "denied" to
                                    // match.
                                    SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "grant");
                                    allTasks.setChecked(false);
                                    allTasks.setClickable(true);
                                    allTasks.setEnabled(true);

                                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                                    myTasks.setChecked(true);
                                    myTasks.setClickable(true);
                                    myTasks.setEnabled(true);
                                }
                                dialog.dismiss();
                            }
                        });

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining stores "denied" and unchecks the calendar switch to
                                // undo the user's toggle.
                                SharedPreferencesUtilities.getInstance().
                                        setSYNC_CALENDAR_DEVICE_PERMIT(getContext(),"denied");
                                calendar.setChecked(false);
                                dialog.dismiss();
                            }
                        });

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                calendar.setClickable(true);
                            }
                        });
                    }else{
                        calendar.setClickable(true);
                    }

                }else{
                    // The switch was turned off. The dialog confirms whether to stop calendar
                    // sync, and nothing is stored until a button is pressed.
                    final Dialog dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.dialog_two_button);
                    dialog.setCanceledOnTouchOutside(false);

                    Button dialogAccept = dialog.findViewById(R.id.dialogAccept);
                    Button dialogCancel = dialog.findViewById(R.id.dialogCancel);
                    TextView dialogHead=dialog.findViewById(R.id.dialogHead);
                    TextView dialogBody=dialog.findViewById(R.id.dialogBody);

                    dialogAccept.setText(R.string.accept);
                    dialogAccept.setTextColor(ResourcesCompat.getColor(getResources(),R.color.crmHardBlue, null));

                    dialogCancel.setText(R.string.cancel);
                    dialogCancel.setTextColor(ResourcesCompat.getColor(getResources(),R.color.redE, null));

                    dialogHead.setText(R.string.calendarPhonePoliteAskHead);
                    dialogBody.setText(R.string.calendarPhoneUnsetAsk);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    dialogAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming locks both task switches off and stores "denied" for both
                            // the task scope and calendar sync. This matches the state
                            // onCreateView builds when calendar is not granted.
                            allTasks.setChecked(false);
                            allTasks.setClickable(false);
                            allTasks.setEnabled(false);

                            myTasks.setChecked(false);
                            myTasks.setClickable(false);
                            myTasks.setEnabled(false);

                            SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");

                            SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(getContext(), "denied");
                            dialog.dismiss();
                        }
                    });

                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling re-checks the calendar switch to undo the toggle and
                            // writes no preference.
                            calendar.setChecked(true);
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            calendar.setClickable(true);
                        }
                    });
                }
            }
        });

        // Keeps exactly one task switch on. For example, turning allTasks off checks myTasks and
        // stores "denied". Calling setChecked in code does not fire the other switch's
        // OnClickListener, so the two listeners do not trigger each other.
        allTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allTasks.isChecked()){
                    myTasks.setChecked(false);
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "grant");
                }else{
                    myTasks.setChecked(true);
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                }
            }
        });

        // Mirror of the allTasks listener. Turning myTasks on stores "denied", and turning it off
        // checks allTasks and stores "grant".
        myTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myTasks.isChecked()){
                    allTasks.setChecked(false);
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "denied");
                }else{
                    allTasks.setChecked(true);
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(getContext(), "grant");
                }
            }
        });

        // The caller attaches the returned view; every listener above holds references to switches
        // inside it.
        return rootView;
    }

}
