/*
 * Hosts the main screen: a ViewPager with five tab fragments, driven by a TabLayout whose tabs get
 * their labels and icons here. Most steps read and write SharedPreferencesUtilities. onCreate
 * starts CalendarService unless the stored user name contains the demo mail string, and onDestroy
 * sends a restart broadcast under a similar check. Results from child activities and permission
 * prompts are sent back into fragments found either by tag or through the adapter's current page.
 * Back presses close an open overlay fragment or ask before leaving. deleteCrmContacts removes
 * tagged device contacts on a worker thread while a loading dialog blocks the screen.
 */
package com.lanvivan.crm_android.Modules.TabHub;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.AboutDetail.PermitsFragment;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Services.CalendarService;
import com.lanvivan.crm_android.Services.Restarter;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.lanvivan.crm_android.databinding.DialogTwoButtonBinding;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabHub extends AppCompatActivity
{
    /**
     * Public so fragments can reach the adapter; onActivityResult uses it with tabContainer to
     * fetch the fragment for the current page.
     */
    public TabHubPageAdapter tabHubPageAdapter;
    public ViewPager tabContainer;
    TabLayout tabHub;
    /**
     * Together with mServiceIntent this is only assigned in onCreate when the user is not a demo
     * account, so stopTheService depends on that branch having run.
     */
    private CalendarService calendarService;
    Intent mServiceIntent;
    private FragmentManager fm;

    /**
     * Walks every running service the ActivityManager reports and compares fully qualified class
     * names. It returns true at the first match, and false only after the whole list is checked.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(service.service.getClassName()))
            {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    @Override
    protected void onDestroy() {
        // Sends the broadcast to Restarter only when the stored user name is non-empty and does
        // not contain the demo mail string. A missing string resource is caught so super.onDestroy
        // still runs.
        try
        {
            if (!SharedPreferencesUtilities.getInstance().getUSER_NAME(TabHub.this).contains(getResources().getString(R.string.demoMail)) && !SharedPreferencesUtilities.getInstance().getUSER_NAME(TabHub.this).equals(""))
            {
                Intent restartService = new Intent();
                restartService.setAction("restartservice");
                restartService.setClass(this, Restarter.class);
                sendBroadcast(restartService);
            }
        }
        catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Stops the calendar service only if it is found running, using the same intent onCreate
     * started it with.
     */
    public void stopTheService(){ if(isMyServiceRunning(calendarService.getClass())){stopService(mServiceIntent); } }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_hub);

        // Demo accounts never start the calendar service. For other users it starts only when it
        // is not already running, so recreating the activity does not send a second start.
        if (!SharedPreferencesUtilities.getInstance().getUSER_NAME(TabHub.this).contains(getResources().getString(R.string.demoMail)))
        {
            calendarService = new CalendarService();
            mServiceIntent = new Intent(this, calendarService.getClass());
            if (!isMyServiceRunning(calendarService.getClass())) { startService(mServiceIntent); }
        }

        // An empty notifications preference calls wantNotifications with true; any stored value
        // calls it with false.
        if(SharedPreferencesUtilities.getInstance().getwantnotifications(TabHub.this).equals(""))
        { NetworkUtilities.wantNotifications(TabHub.this,true); }
        else
        { NetworkUtilities.wantNotifications(TabHub.this,false); }

        // Dark status-bar icons need API 23 (M), so older devices keep the default style.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); }
        // setupWithViewPager builds one tab per adapter page, in adapter order: Notificaciones,
        // Prospectos, Clientes, Calendario, Ajustes. Indices 0–4 below depend on that order, and
        // the texts set here replace the adapter's class-name titles.
        tabHubPageAdapter = new TabHubPageAdapter(getSupportFragmentManager());
        tabContainer = findViewById(R.id.fragmentContainer);
        tabContainer.setAdapter(tabHubPageAdapter);
        tabHub = findViewById(R.id.tabHub);
        tabHub.setupWithViewPager(tabContainer);

        // The first tab's icon is tinted hard gray as an unselected tab. Tabs 1 and 3 get no tint
        // here; tab 1 is tinted by onTabSelected when it is selected at the end of onCreate.
        TabLayout.Tab firstTab = tabHub.getTabAt(0);
        firstTab.setText(getString(R.string.tabContactLabel));
        firstTab.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_outline_perm_contact_calendar_black_24dp,null));
        if (firstTab.getIcon() != null) {
            firstTab.getIcon().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.crmHardGray,null), PorterDuff.Mode.SRC_IN);
        }

        TabLayout.Tab secondTab = tabHub.getTabAt(1);
        secondTab.setText(getString(R.string.tabProspectLabel));
        secondTab.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_group, null));

        TabLayout.Tab thirdTab = tabHub.getTabAt(2);

        // The third tab's label depends on the company sector: the General value gets
        // tabClientsLabel, and any other value gets tabClientsLabelLily.
        if(SharedPreferencesUtilities.getInstance().getSECTOR_EMPRESA(TabHub.this).equals(getString(R.string.General)))
        { thirdTab.setText(getString(R.string.tabClientsLabel)); }
        else
        { thirdTab.setText(getString(R.string.tabClientsLabelLily)); }
        thirdTab.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.client_icon, null));
        if (thirdTab.getIcon() != null) {
            thirdTab.getIcon().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.crmHardGray, null), PorterDuff.Mode.SRC_IN);
        }

        TabLayout.Tab fourthTab = tabHub.getTabAt(3);
        fourthTab.setText(getString(R.string.tabTaskLabel));
        fourthTab.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_event, null));

        TabLayout.Tab fifthTab = tabHub.getTabAt(4);
        fifthTab.setText(getString(R.string.tabSettingLabel));
        fifthTab.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_more_horiz_black_24dp, null));
        if (fifthTab.getIcon() != null) {
            fifthTab.getIcon().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.crmHardGray,null), PorterDuff.Mode.SRC_IN);
        }

        // Switching tabs hides the keyboard and closes an open overlay fragment. It also moves the
        // blue tint to the new tab while onTabUnselected turns the old one gray.
        tabHub.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UiUtilities.closeKeyboard(TabHub.this);
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                List<String> activeFragments = new ArrayList<>();
                for (Fragment fragment: fragmentList)
                {
                    // Reduces each fragment's class name to the part after the last dot, e.g.
                    // "com.lanvivan.crm_android.Modules.TabHub.AboutDetail.PermitsFragment"
                    // becomes "PermitsFragment". These short names are what the checks below
                    // compare against.
                    activeFragments.add(String.valueOf(fragment.getClass().getName().subSequence(fragment.getClass().getName().lastIndexOf(".")+1, fragment.getClass().getName().length())));
                }

                // If any of the four overlay fragments is attached, one back-stack entry is popped
                // so the overlay does not stay on top of the new tab.
                if (activeFragments.contains("ContactAddModify") || activeFragments.contains("AboutDetail") || activeFragments.contains("PermitsFragment") || activeFragments.contains("Support"))
                {
                    getSupportFragmentManager().popBackStack();
                }
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue,null), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.crmHardGray, null),
                    PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }

        });
        // Starts on the second tab. Selecting it fires onTabSelected, which tints its icon, and
        // onTabUnselected for the default first tab.
        try
        {
            TabLayout.Tab tab = tabHub.getTabAt(1);
            tab.select();
        }
        catch (Exception e)
        {
            Log.e("Error", e.toString());
        }
    }




    /**
     * Each handled request code refreshes two fragments: the one found by its tag, and the one the
     * adapter holds for the current page. instantiateItem returns the already created fragment for
     * that position when one exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 911 with RESULT_OK clears the contacts search box and reloads the contact
        // list.
        if (requestCode == 911 && resultCode == RESULT_OK)
        {

            Notificaciones notificationFragment = (Notificaciones) getSupportFragmentManager().findFragmentByTag("ContactsList");
            if( notificationFragment != null )
            {
                notificationFragment.searchEdit.setText("");
                notificationFragment.getContactsMK2();
            }

            Notificaciones notificationselectedpage = (Notificaciones) tabHubPageAdapter.instantiateItem(tabContainer,tabContainer.getCurrentItem());
            if( notificationselectedpage != null )
            {
                notificationselectedpage.searchEdit.setText("");
                notificationselectedpage.getContactsMK2();
            }
        }
        else if (requestCode == 991 && resultCode == RESULT_OK)
        {
            Calendario calendar = (Calendario) getSupportFragmentManager().findFragmentByTag("AppointmentList");
            if (calendar != null)
            {
                try
                {
                    // A filterStatus of -2 reloads by month, using the month and year formatted
                    // from the first day of the calendar view's current month and parsed back to
                    // integers. Otherwise the paged list is reloaded. Its arguments are the
                    // prospect ID when a prospect is set, and the status filter, where -1 becomes
                    // null.
                    if (calendar.filterStatus == -2)
                    {
                        calendar.getActivitiesByMonth(Integer.valueOf(ModulesHelper.onlyMonth.format(calendar.ccv.getFirstDayOfCurrentMonth())), Integer.valueOf(ModulesHelper.onlyYear.format(calendar.ccv.getFirstDayOfCurrentMonth())));
                    }
                    else
                    {
                        calendar.getAllActivities(calendar.pagenumber, calendar.pagesize, (calendar.prospectModel != null ? calendar.prospectModel.getProspectoID() : null), (calendar.filterStatus == -1 ? null : calendar.filterStatus));
                    }
                }
                catch (Exception e) { Log.e("error"," back from activity "+e.toString()); }
            }


            Calendario calendarSelectedtab = (Calendario) tabHubPageAdapter.instantiateItem(tabContainer, tabContainer.getCurrentItem());

            if(calendarSelectedtab != null)
            {
                try
                {
                    if (calendarSelectedtab.filterStatus == -2) {
                        calendarSelectedtab.getActivitiesByMonth(Integer.valueOf(ModulesHelper.onlyMonth.format(calendarSelectedtab.ccv.getFirstDayOfCurrentMonth())), Integer.valueOf(ModulesHelper.onlyYear.format(calendarSelectedtab.ccv.getFirstDayOfCurrentMonth())));
                    } else {
                        // The current-page calendar restarts at page 1. The tag-found calendar
                        // above reloads with whatever page number it already had.
                        calendarSelectedtab.pagenumber = 1;
                        calendarSelectedtab.getAllActivities(calendarSelectedtab.pagenumber, calendarSelectedtab.pagesize, (calendarSelectedtab.prospectModel != null ? calendarSelectedtab.prospectModel.getProspectoID() : null), (calendarSelectedtab.filterStatus == -1 ? null : calendarSelectedtab.filterStatus));
                    }
                } catch (Exception e) {
                    Log.e("error", " back from activity " + e.toString());
                }
            }

        }
        else if (requestCode == 1337 && resultCode == RESULT_OK
                && data != null && data.getParcelableExtra("prospectUpdate") != null && data.getIntExtra("position",-1) != -1)
        {
            ProspectModel prospectModelResult = data.getParcelableExtra("prospectUpdate");
            int getclickposition = data.getIntExtra("position",-1);
            Prospectos prospectosMainList = (Prospectos) getSupportFragmentManager().findFragmentByTag("ProspectList");
            if (prospectosMainList != null)
            {

                if( prospectosMainList.prospectAdapter != null )
                {
                    // The row is replaced only if the position is inside the list and the prospect
                    // IDs match. This keeps a stale position from overwriting a different
                    // prospect: with 3 items and position 3, size 3 > 3 fails and nothing changes.
                    // notifyItemChanged redraws just that row.
                    if(prospectosMainList.prospectAdapter.prospectModelList != null
                    && prospectosMainList.prospectAdapter.prospectModelList.size() > getclickposition
                    && prospectModelResult.getProspectoID().equals(prospectosMainList.prospectAdapter.prospectModelList.get(getclickposition).getProspectoID()))
                    {
                        prospectosMainList.prospectAdapter.prospectModelList.set(getclickposition, prospectModelResult);
                        prospectosMainList.prospectAdapter.notifyItemChanged(getclickposition);
                    }
                }
            }

            Prospectos prospectsMainSelected = (Prospectos) tabHubPageAdapter.instantiateItem(tabContainer,tabContainer.getCurrentItem());
            if (prospectsMainSelected != null)
            {

                if (prospectsMainSelected.prospectAdapter != null)
                {
                    if (prospectsMainSelected.prospectAdapter.prospectModelList != null
                    && prospectsMainSelected.prospectAdapter.prospectModelList.size() > getclickposition
                    && prospectModelResult.getProspectoID().equals(prospectsMainSelected.prospectAdapter.prospectModelList.get(getclickposition).getProspectoID()))
                    {

                        prospectsMainSelected.prospectAdapter.prospectModelList.set(getclickposition, prospectModelResult);
                        prospectsMainSelected.prospectAdapter.notifyItemChanged(getclickposition);
                    }
                }
            }
        }
        // Called after the handling above so FragmentActivity can still deliver results of
        // requests that fragments started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an overlay fragment, detected by the same short class names as in
     * onTabSelected. With no overlay open, a two-button dialog asks before the default back
     * behavior runs.
     */
    @Override
    public void onBackPressed()
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        List<String> activeFragments = new ArrayList<String>();
        for (Fragment fragment: fragmentList)
        {
            activeFragments.add(String.valueOf(fragment.getClass().getName().subSequence(fragment.getClass().getName().lastIndexOf(".")+1, fragment.getClass().getName().length())));
        }
        if(activeFragments.contains("ContactAddModify") || activeFragments.contains("AboutDetail") || activeFragments.contains("PermitsFragment") || activeFragments.contains("Support"))
        { getSupportFragmentManager().popBackStack(); }
        else
        {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_two_button);
            Button accept = dialog.findViewById(R.id.dialogAccept);
            Button cancel = dialog.findViewById(R.id.dialogCancel);
            TextView head = dialog.findViewById(R.id.dialogHead);
            TextView body = dialog.findViewById(R.id.dialogBody);

            accept.setText(R.string.closeappLabel);
            accept.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
            cancel.setText(R.string.cancel);
            cancel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
            head.setText(R.string.productNameLabel);
            body.setText(R.string.closeAppDisclaimerLabel);

            // A transparent window background lets the dialog layout's own background show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            accept.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    // Calls the superclass method directly, skipping this override so the
                    // confirmation dialog is not shown again.
                    TabHub.super.onBackPressed();

                }
            });
            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                { dialog.dismiss(); }
            });


        }

    }
    /**
     * Request code 2 stores the contacts-sync choice, and code 3 stores the calendar-sync choice
     * plus the all-tasks setting. When PermitsFragment is attached, its switches are set to match.
     * An empty grantResults array is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 2) {
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(TabHub.this,"grant");

            } else {
                SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(TabHub.this,"denied");
                PermitsFragment fragmentFound = (PermitsFragment) getSupportFragmentManager().findFragmentByTag("PermitsFragment");
                if(fragmentFound != null)
                {
                    // After a denial the contacts switch is unchecked so it does not show as
                    // enabled.
                    fragmentFound.contacts.setChecked(false);
                }




            }
        }
        else if (requestCode == 3) {
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(TabHub.this,"grant");
                PermitsFragment fragmentFound = (PermitsFragment) getSupportFragmentManager().findFragmentByTag("PermitsFragment");
                if(fragmentFound != null)
                {
                    // Once calendar access is granted, both task switches become usable, with "my
                    // tasks" checked as the starting choice.
                    fragmentFound.allTasks.setChecked(false);
                    fragmentFound.allTasks.setClickable(true);
                    fragmentFound.allTasks.setEnabled(true);
                    fragmentFound.myTasks.setChecked(true);
                    fragmentFound.myTasks.setClickable(true);
                    fragmentFound.myTasks.setEnabled(true);
                }

                // Only user types "1", "2" and "4" are asked about syncing all tasks, and only
                // while no answer is stored yet. All other types get "denied" written directly.
                if(SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(TabHub.this).equals("1")
                        || SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(TabHub.this).equals("2")
                        || SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(TabHub.this).equals("4"))
                {
                    if(SharedPreferencesUtilities.getInstance().getSYNC_ALLTASKS(TabHub.this).isEmpty())
                    {
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.dialog_two_button);
                        // An outside tap does not close this dialog. Each button writes "grant" or
                        // "denied" to SYNC_ALLTASKS before dismissing.
                        dialog.setCanceledOnTouchOutside(false);
                        Button accept = dialog.findViewById(R.id.dialogAccept);
                        Button cancel = dialog.findViewById(R.id.dialogCancel);
                        TextView head = dialog.findViewById(R.id.dialogHead);
                        TextView body = dialog.findViewById(R.id.dialogBody);
                        accept.setText(R.string.allTasksLabel);
                        accept.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                        cancel.setText(R.string.myTasksLabel);
                        cancel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                        head.setText(R.string.calendarAlltaskAskHead);
                        body.setText(R.string.calendarAlltaskAsk);

                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        accept.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(TabHub.this, "grant");
                                dialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(TabHub.this, "denied");
                                dialog.dismiss();
                            }
                        });
                    }
                }
                else
                {
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(TabHub.this, "denied");
                }

            } else {
                // On denial both sync preferences become "denied", and the all-tasks prompt in the
                // prospects list is closed if it exists. The calendar and task switches are
                // unchecked and disabled so they cannot be turned on without the permission.
                SharedPreferencesUtilities.getInstance().setSYNC_CALENDAR_DEVICE_PERMIT(TabHub.this,"denied");
                PermitsFragment fragmentFound = (PermitsFragment) getSupportFragmentManager().findFragmentByTag("PermitsFragment");
                Prospectos prospectos = (Prospectos) getSupportFragmentManager().findFragmentByTag("ProspectList");
                SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(TabHub.this,"denied");
                if(prospectos != null && prospectos.alltaskDialog != null)
                {
                    prospectos.alltaskDialog.dismiss();
                }
                if(fragmentFound != null)
                {
                    fragmentFound.calendar.setChecked(false);
                    fragmentFound.allTasks.setChecked(false);
                    fragmentFound.allTasks.setClickable(false);
                    fragmentFound.allTasks.setEnabled(false);
                    SharedPreferencesUtilities.getInstance().setSYNC_ALLTASKS(TabHub.this,"denied");
                    fragmentFound.myTasks.setChecked(false);
                    fragmentFound.myTasks.setClickable(false);
                    fragmentFound.myTasks.setEnabled(false);
                }

            }
        }
    }


    /**
     * A non-cancelable loading dialog stays up while a worker thread deletes device contacts
     * tagged with DataUtilities.deviceContactTag. Every outcome dismisses the dialog and shows a
     * snackbar through runOnUiThread, since views are only touched on the main thread.
     */
    public void deleteCrmContacts()
    {
        Dialog loadingDialog = new Dialog(this);
        DialogTwoButtonBinding binding = DialogTwoButtonBinding.inflate(getLayoutInflater());
        loadingDialog.setContentView(binding.getRoot());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Reuses the two-button layout as a progress dialog by showing its loading view and hiding
        // both buttons.
        binding.dialogLoading.setVisibility(View.VISIBLE);
        binding.dialogAccept.setVisibility(View.GONE);
        binding.dialogCancel.setVisibility(View.GONE);
        binding.dialogHead.setText(getResources().getString(R.string.tabContactLabel));
        binding.dialogBody.setText(getResources().getString(R.string.delcontactbody));
        loadingDialog.show();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                // When ModulesHelper.deviceContactPermitCheck returns false, nothing is deleted
                // and the success message is still shown. When it returns true, the sync
                // preference is set to "denied" before deleting begins.
                if(ModulesHelper.deviceContactPermitCheck(TabHub.this))
                {
                    SharedPreferencesUtilities.getInstance().setSYNC_CONTACTS_DEVICE_PERMIT(TabHub.this,"denied");
                    ContentResolver cr = getContentResolver();
                    try
                    {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                        {
                            // Below Android N, raw contacts whose organization company starts
                            // with the tag are found with a SQL LIKE query and deleted one by one.
                            Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data.RAW_CONTACT_ID}, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Organization.COMPANY + " like ?", new String[]{ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, DataUtilities.deviceContactTag + "%"}, null);
                            if (cursor != null)
                            {
                                try
                                {
                                    while (cursor.moveToNext())
                                    {
                                        // Deletes by raw contact ID, taken from the only projected
                                        // column (index 0) of each matching data row.
                                        cr.delete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, cursor.getLong(0)), null, null);
                                    }
                                }
                                finally
                                {
                                    cursor.close();
                                }
                            }
                        }
                        else
                        {
                            // Matches contacts whose company name contains the tag anywhere. The
                            // query in the other branch uses LIKE with a trailing %, which only
                            // matches names that start with it.
                            Query q = Contacts.getQuery();
                            q.whereContains(Contact.Field.CompanyName, DataUtilities.deviceContactTag);
                            List<Contact> contacts = q.find();
                            if (contacts != null && !contacts.isEmpty())
                            {
                                for (Contact contact : contacts)
                                {

                                    // Deletes through the aggregate contact URI built from the
                                    // contact's ID.
                                    Uri deleteUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contact.getId()));
                                    cr.delete(deleteUri, null, null);
                                }
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e("ehcrmsync",e.toString());
                        TabHub.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                loadingDialog.dismiss();
                                ModulesHelper.snacktoast(TabHub.this,tabContainer,getResources().getString(R.string.contactDeleteError),R.color.redE );
                            }
                        });
                        // Returning here keeps the success message below from also being shown
                        // after an error.
                        return;
                    }
                    TabHub.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            loadingDialog.dismiss();
                            ModulesHelper.snacktoast(TabHub.this,tabContainer,getResources().getString(R.string.contactDeleteSucc),R.color.crmBlue );
                        }
                    });
                }
                else
                {
                    TabHub.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ModulesHelper.snacktoast(TabHub.this,tabContainer,getResources().getString(R.string.contactDeleteSucc),R.color.crmBlue );
                        }
                    });
                }

            }
        });
        thread.start();


    }
}
