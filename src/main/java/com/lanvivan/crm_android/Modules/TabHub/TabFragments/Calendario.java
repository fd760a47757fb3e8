/*
 * Shows a month calendar of appointments with a list under it, plus a list mode that pages through
 * all appointments filtered by status. In calendar mode getActivitiesByMonth fetches one month
 * into appointmentListMonth and draws one dot per dated appointment. When no prospect is set it
 * also mirrors the pending appointments into the device calendar, and filterTheDay then builds the
 * visible list on a worker thread and posts the adapter changes to the main-thread handler. The
 * toolbar's filter item hides the calendar and shows the radio group, whose choices call
 * getAllActivities to load pages into appointmentListEternity. Each request first refreshes the
 * access token when DataUtilities says it is due. filterStatus, the adapter and the two date
 * fields are shared by listeners, callbacks and threads, so the order of their writes decides what
 * the list shows.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Activities.ActivityDeleteRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.TabHub.Adapters.AppointmentAdapter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds state that UI listeners, Retrofit callbacks, the scroll timer and short-lived worker
 * threads all read and replace. The list fields, the adapter and filterStatus are shared among
 * them, and view changes made from off the main thread go through UiUpdater.
 */
public class Calendario extends Fragment
{
    /**
     * Month calendar view. Besides drawing the dots, its first visible month is read after a
     * delete in calendar mode to choose which month is fetched again.
     */
    public CompactCalendarView ccv;
    /**
     * The title shows either the visible month or the active filter. Its first menu item toggles
     * between calendar mode and list mode, and filterGroupEnabler enables and disables that item
     * together with the radio buttons.
     */
    private Toolbar activityToolbar;
    /**
     * notFound is the empty-state panel: shown when a built list has no rows, hidden whenever a
     * new load starts. calendarioContainer is looked up but not otherwise used here.
     */
    private RelativeLayout notFound, calendarioContainer;
    private FloatingActionButton fab;
    private RecyclerView appointmentRecycler;
    /**
     * Replaced on almost every load. A bare AppointmentAdapter is also created only to reach its
     * loadingList, which is then handed to a second adapter built in loading mode to show
     * placeholder rows.
     */
    private AppointmentAdapter appointmentAdapter;
    /**
     * currenteSelectedDay is the last tapped day, today until a tap; it seeds the new-appointment
     * screen and, after each month fetch, decides whether the list returns to that day. todayDate
     * is captured once when the view is built and is used for today's selection colour and the
     * calendar-mode title.
     */
    private Date currenteSelectedDay,
                 todayDate;
    /**
     * The day the list is built for: either the tapped day or the first day of the month after a
     * scroll.
     */
    public Date currentDayCurrentTime;
    /**
     * Handler bound to the main looper. The scroll timer, worker threads and callbacks post their
     * view changes through it, and posts made from one thread run in the order they were made.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * Dots for the calendar, one per appointment with a parseable date. Cleared and refilled on
     * each successful month fetch, then handed to ccv on the main thread.
     */
    private List<Event> eventList = new ArrayList<Event>();
    /**
     * appointmentListMonth is the month that calendar mode filters; it is replaced by reference
     * rather than emptied, so a filterTheDay pass holding the old list can tell it is stale.
     * appointmentListEternity holds list-mode pages: page 1 replaces it, and later pages are
     * appended to it.
     */
    public List<AppointmentModel>   appointmentListMonth,
                                    appointmentListEternity;
    /**
     * Codes read by filterTheDay and by the delete refresh. -2 shows the selected day, -3 (set by
     * a month scroll) shows the whole month, -1 is the "all" filter, and 0, 1 and 2 are the
     * pending, done and expired filters. Only 0, 1 and 2 are ever passed to the server as a
     * status.
     */
    public int filterStatus = -2;
    /**
     * Its visibility also serves as the mode flag: GONE is calendar mode and VISIBLE is list mode.
     * The checked-change listener and both delete callbacks branch on it.
     */
    private RadioGroup filterGroup;
    /**
     * Scroll container, reset to the top whenever the filter item toggles the mode.
     */
    private ScrollView scroll;
    /**
     * The pending, done, expired and all buttons. When one is chosen, each button gets its
     * selected or unselected drawable and text colour set by hand.
     */
    private RadioButton filterPend, filterReal, filterCanc, filterAll;
    /**
     * The one list request in flight. getActivitiesByMonth and getAllActivities cancel it before
     * starting a new one, and a cancelled call's onFailure returns at once, so it cannot overwrite
     * the newer result.
     */
    private Call<List<AppointmentModel>> getActivities;
    /**
     * Debounce timer for month scrolls. A java.util.Timer cannot schedule tasks after it is
     * cancelled, so each scroll cancels the old one and creates a fresh one.
     */
    private Timer timer = new Timer();
    /**
     * Quiet time before a scrolled-to month is fetched. Example: scrolling March to April to May
     * within 800 ms cancels the April task, so only May is requested.
     */
    private final long DELAY = 800; // milliseconds
    ////////////////////////////////////////////////////////
    private Button filterButton;
    /**
     * Set from the "prospect" argument. When present, every request is narrowed to its prospect
     * id, the device calendar is not synced, and it is forwarded to the new-appointment screen.
     */
    public ProspectModel prospectModel;
    /**
     * Forwarded as the "weCameFromProspect" extra only when it is not blank after trimming.
     */
    public String origin = "";
    /**
     * Formats only day and month, so two dates match when they share day and month in any year.
     * Example: 5 March 2023 and 5 March 2024 both give "05 03".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd MM", Locale.ENGLISH);
    /**
     * Paging state for list mode. Each filter choice, and each successful delete while in list
     * mode, restarts at page 1 with pages of pagesize (10) items.
     */
    public int pagenumber = 1;
    public int pagesize = 10;
    // ------------------------------------------------------------------------------------------- //
    public Calendario()
    {
        // Required empty public constructor
    }

    // ------------------------------------------------------------------------------------------- //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_calendario, container, false);
        // ---------------------------------------------------------------------------------------- //
        // for the gradient effects on Tab Backgrounds
        v.getBackground().setLevel(7500);
        // ---------------------------------------------------------------------------------------- //
        ccv = v.findViewById(R.id.activityCalendarView);
        activityToolbar = v.findViewById(R.id.activityToolbar);
        notFound = v.findViewById(R.id.activityNotFound);
        // Every mode and every load swaps a whole adapter into this RecyclerView. The only
        // exception is later list pages, which are appended to the adapter already set.
        appointmentRecycler = v.findViewById(R.id.activityRecycler);
        calendarioContainer = v.findViewById(R.id.activityDeepBackground);
        fab = v.findViewById(R.id.calendarFab);
        filterButton = v.findViewById(R.id.aamFilterButton);
        // all mighty group that can hide it all!
        filterGroup = v.findViewById(R.id.aamFilterGroup);
        scroll = v.findViewById(R.id.activityScrollBackground);
        filterPend = v.findViewById(R.id.aamAllPending);
        filterReal = v.findViewById(R.id.aamAllDone);
        filterCanc = v.findViewById(R.id.aamAllExpired);
        filterAll = v.findViewById(R.id.aamAllAppointments);
        // ---------------------------------------------------------------------------------------- //
        ccv.setFirstDayOfWeek(Calendar.SUNDAY);
        // ---------------------------------------------------------------------------------------- //
        Calendar cal = Calendar.getInstance();
        // Captured only here, so it stays on the creation date if the fragment outlives midnight.
        todayDate = cal.getTime();
        // ---------------------------------------------------------------------------------------- //
        currenteSelectedDay = currentDayCurrentTime = Calendar.getInstance().getTime();
        // ---------------------------------------------------------------------------------------- //
        appointmentListEternity = new ArrayList<AppointmentModel>();
        // ---------------------------------------------------------------------------------------- //
        appointmentListMonth = new ArrayList<AppointmentModel>();
        // ---------------------------------------------------------------------------------------- //
        appointmentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // ---------------------------------------------------------------------------------------- //
        if(getArguments() != null)
        {
            // Both arguments are optional. Without them prospectModel stays null and origin stays
            // empty.
            if(getArguments().getParcelable("prospect") != null)
            {
                prospectModel = getArguments().getParcelable("prospect");
            }
            if(getArguments().getString("origin") != null)
            {
                origin = getArguments().getString("origin");
            }
        }
        // ---------------------------------------------------------------------------------------- //
        Calendar cl = Calendar.getInstance();
        // Today's month and year from this calendar feed the first month fetch at the end of this
        // method.
        cl.setTime(todayDate);
        // ---------------------------------------------------------------------------------------- //
        ccv.setListener(new CompactCalendarView.CompactCalendarViewListener()
        {
            // A tap returns to the day filter and rebuilds the list for the tapped day from the
            // month already held, without a new request.
            @Override
            public void onDayClick(Date dateClicked)
            {
                currenteSelectedDay = dateClicked;
                //
                filterGroup.clearCheck();
                filterButton.setText("");
                // -2 makes filterTheDay keep only the appointments that fall on the tapped day.
                filterStatus = -2;
                // ---------------------------------------------------------------------------------------- //
                if(sdf.format(todayDate).equals(sdf.format(dateClicked)))
                {
                    // Today's selection is drawn in the appointmentCanceled colour and any other
                    // day in crmSoftBlue, chosen by comparing the "dd MM" strings of the tap and
                    // todayDate.
                    ccv.setCurrentSelectedDayBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appointmentCanceled, null));
                }
                else
                {
                    ccv.setCurrentSelectedDayBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                }
                // ---------------------------------------------------------------------------------------- //
                currentDayCurrentTime = dateClicked;
                // ---------------------------------------------------------------------------------------- //
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Filtering runs off the main thread. filterTheDay posts its adapter and
                        // panel changes back through UiUpdater.
                        filterTheDay(currentDayCurrentTime, true);
                    }
                }).start();
            }

            // A scroll empties the list at once, shows the month in the title and schedules the
            // month fetch after DELAY. The tapped day is kept, so the fetch callback can return to
            // it if it lies in the new month.
            @Override
            public void onMonthScroll(Date firstDayOfNewMonth)
            {
                filterGroup.clearCheck();
                filterButton.setText("");
                // Example: tap 10 March, then scroll to April. The April callback sees that March
                // is not April, so it filters 1 April with -3 and shows all of April.
                filterStatus = -3;
                Calendar last = Calendar.getInstance();
                last.setTime(currenteSelectedDay);
                Calendar newOne = Calendar.getInstance();
                newOne.setTime(firstDayOfNewMonth);
                if(activityToolbar != null)
                {
                    // The title is the appointments label followed by the scrolled-to month,
                    // formatted with ModulesHelper.MMMyy.
                    activityToolbar.setTitle(getResources().getString(R.string.appointmentsMenuLabel) + ModulesHelper.MMMyy.format(firstDayOfNewMonth));
                }
                if(appointmentListMonth != null)
                {
                    // A fresh list leaves the old one intact for any filterTheDay pass still
                    // reading it; the adapter set below shows the empty month at once.
                    appointmentListMonth = new ArrayList<AppointmentModel>();
                }
                else
                {
                    appointmentListMonth = new ArrayList<AppointmentModel>();
                }
                // If the tapped day is outside this month, the fetch callback filters on this date
                // instead. The device sync uses the month each fetch requested.
                currentDayCurrentTime = firstDayOfNewMonth;
                // ---------------------------------------------------------------------------------------- //
                appointmentAdapter = new AppointmentAdapter();
                // A non-loading adapter on the fresh empty list, so the previous month's rows
                // vanish at once while the fetch waits out the delay.
                appointmentAdapter = new AppointmentAdapter(appointmentListMonth,
                        getContext(),
                        false,
                        Calendario.this,
                        false);
                appointmentRecycler.setAdapter(appointmentAdapter);
                // ---------------------------------------------------------------------------------------- //
                // delayed reaction
                timer.cancel();
                timer = new Timer();
                // Only the last scroll within DELAY reaches the fetch. The task itself runs on the
                // timer's own thread.
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // Posted to the main thread because getActivitiesByMonth changes views
                        // before it starts the request.
                        UiUpdater.post(new Runnable()
                        {
                            public void run()
                            {
                                Calendar c = Calendar.getInstance();
                                c.setTime(firstDayOfNewMonth);
                                // Calendar.MONTH counts from 0, while getActivitiesByMonth takes 1
                                // to 12. Example: April gives 3, and 4 is requested.
                                int mm = c.get(Calendar.MONTH);
                                int yy = c.get(Calendar.YEAR);
                                getActivitiesByMonth(mm + 1, yy);
                            }
                        });
                    }
                }, DELAY);
                // ---------------------------------------------------------------------------------------- //
            }
        });
        // ---------------------------------------------------------------------------------------- //
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            // In list mode a checked radio button picks the status, sets the title and requests
            // page 1 of that status. The buttons' look is then set by hand.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // clearCheck also reaches this callback, with no checked id. Reacting only while
                // the group is visible keeps calendar mode from starting list requests. A
                // clearCheck made while the group is visible falls through the switch, but it
                // still resets pagenumber and disables the filters.
                if(filterGroup.getVisibility() == View.VISIBLE)
                {
                    // A new filter starts again from the first page.
                    pagenumber = 1;
                    // checkedId is -1 after clearCheck, which matches no case.
                    switch(checkedId)
                    {
                        case R.id.aamAllPending:
                            // Guarded on the button's own state, so only a button that is now
                            // checked starts a request.
                            if(filterPend.isChecked())
                            {
                                // Pending: the title becomes the task label, " - " and the pending
                                // label, and status 0 is requested.
                                filterStatus = 0;
                                String fullTitle = getResources().getString(R.string.tabTaskLabel) + " - " + getResources().getString(R.string.filterPending);
                                filterButton.setText("");
                                activityToolbar.setTitle(fullTitle);
                                // Scoped to the prospect when one is set; otherwise null is passed
                                // as the prospect id.
                                getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, filterStatus);
                                // style
                                filterAll.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_unselected, null));
                                filterAll.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                // The chosen button gets a selected drawable and white text, and
                                // the others get unselected drawables and crmSoftBlue text. The
                                // plain, center and end drawables match each button's place in the
                                // row.
                                filterPend.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_selected, null));
                                filterPend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                                filterReal.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterReal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterCanc.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_end_unselected, null));
                                filterCanc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                            }
                            break;
                        case R.id.aamAllDone:
                            if(filterReal.isChecked())
                            {
                                // Done: status 1 is requested, with the same title and styling
                                // scheme as pending.
                                filterStatus = 1;
                                String fullTitle = getResources().getString(R.string.tabTaskLabel) + " - " + getResources().getString(R.string.filterDone);
                                filterButton.setText("");
                                activityToolbar.setTitle(fullTitle);
                                getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, filterStatus);
                                // style
                                filterAll.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_unselected, null));
                                filterAll.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterPend.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterPend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterReal.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_selected, null));
                                filterReal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                                filterCanc.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_end_unselected, null));
                                filterCanc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                            }
                            break;
                        case R.id.aamAllExpired:
                            if(filterCanc.isChecked())
                            {
                                // Expired: status 2 is passed to the server as is. filterTheDay,
                                // by contrast, treats 2 locally as pending with a date before now.
                                filterStatus = 2;
                                String fullTitle = getResources().getString(R.string.tabTaskLabel) + " - " + getResources().getString(R.string.filterExpired);
                                filterButton.setText("");
                                activityToolbar.setTitle(fullTitle);
                                getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, filterStatus);
                                // style
                                filterAll.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_unselected, null));
                                filterAll.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterPend.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterPend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterReal.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterReal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterCanc.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_end_selected, null));
                                filterCanc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                            }
                            break;
                        case R.id.aamAllAppointments:
                            if(filterAll.isChecked())
                            {
                                // -1 is kept locally, but the request passes null as the status.
                                filterStatus = -1;
                                String fullTitle = getResources().getString(R.string.tabTaskLabel) + " - " + getResources().getString(R.string.filterAll);
                                filterButton.setText("");
                                activityToolbar.setTitle(fullTitle);
                                getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, null);
                                // style
                                filterAll.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_selected, null));
                                filterAll.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                                filterPend.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterPend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterReal.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_center_unselected, null));
                                filterReal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                                filterCanc.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.radio_fake_end_unselected, null));
                                filterCanc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null));
                            }
                            break;
                    }
                    // Filters stay disabled until that request's callback enables them again.
                    filterGroupEnabler(false);
                }
            }
        });
        // ---------------------------------------------------------------------------------------- //
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button is disabled only while the intent is built and launched, since
                // startActivityForResult returns without waiting for the new screen.
                fab.setClickable(false);
                // The selected day, which is today until a tap, goes to the new screen as a
                // user-facing date string from ModulesHelper.dateToUserDate.
                String selectedDay = ModulesHelper.dateToUserDate(getContext(), currenteSelectedDay, true);
                Intent intent = new Intent(getActivity(), AppointmentAddModifier.class);
                if(getActivity() != null)
                {
                    // The host activity's class name travels as "originalCaller".
                    intent.putExtra("originalCaller", getActivity().getClass().getName());
                }
                if(prospectModel != null)
                {
                    intent.putExtra("prospect", prospectModel);
                }
                if(origin != null && !origin.trim().isEmpty())
                {
                    intent.putExtra("weCameFromProspect", origin);
                }
                intent.putExtra("selectedDay", selectedDay);
                // Launched from the host activity, so the result with code 991 arrives in that
                // activity's onActivityResult rather than in this fragment.
                getActivity().startActivityForResult(intent, 991);
                fab.setClickable(true);
            }
        });
        // ---------------------------------------------------------------------------------------- //
        activityToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        // The first item of menu_filter is the mode toggle; every getItem(0) in this class relies
        // on that order.
        activityToolbar.inflateMenu(R.menu.menu_filter);
        // The initial title shows today's month.
        activityToolbar.setTitle(getResources().getString(R.string.appointmentsMenuLabel) + ModulesHelper.MMMyy.format(todayDate));
        activityToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Any menu click first shows loading rows; the bare adapter is created only to
                // reach its loadingList.
                appointmentAdapter = new AppointmentAdapter();
                appointmentAdapter = new AppointmentAdapter(appointmentAdapter.loadingList,
                        getContext(),
                        true,
                        Calendario.this,
                        false);
                appointmentRecycler.setAdapter(appointmentAdapter);
                // Only filterThat changes the mode. Any other item id still gets the loading
                // adapter and is reported as handled.
                switch(item.getItemId())
                {
                    case R.id.filterThat:
                        // keep the filter controls disabled while the calendar animates
                        activityToolbar.getMenu().getItem(0).setEnabled(false);
                        filterButton.setClickable(false);
                        // clearCheck unchecks "all", so the later setChecked(true) in onClosed is
                        // a real change and fires the checked-change listener.
                        filterGroup.clearCheck();
                        scroll.smoothScrollTo(0, 0);
                        // -------------------------------------------------------------------------------------- //
                        if(filterGroup.getVisibility() != View.VISIBLE)
                        {
                            // Entering list mode. The group is made visible before the animation,
                            // so the listener reacts when onClosed checks "all".
                            filterStatus = -1;
                            // that will work to show as default always all!
                            filterGroup.setVisibility(View.VISIBLE);
                            // The toolbar item and filter button stay disabled until this
                            // animation's onClosed enables them again.
                            ccv.hideCalendarWithAnimation();
                            // this listener is to set the filterButton to be clickable again
                            ccv.setAnimationListener(new CompactCalendarView.CompactCalendarAnimationListener()
                            {
                                @Override
                                public void onOpened()
                                {

                                }
                                @Override
                                public void onClosed()
                                {
                                    filterButton.setClickable(true);
                                    activityToolbar.getMenu().getItem(0).setEnabled(true);
                                    ccv.setAnimationListener(null); // remove this listener
                                    // Checking "all" while the group is visible fires the
                                    // listener, which loads page 1 with a null status.
                                    filterAll.setChecked(true);
                                }
                            });
                        }
                        else
                        {
                            // Leaving list mode. -2 restores the day filter, and the hidden group
                            // makes the listener ignore later clearCheck calls.
                            filterStatus = -2;
                            filterGroup.setVisibility(View.GONE);
                            // The title returns to today's month even when another month is on
                            // screen.
                            activityToolbar.setTitle(getResources().getString(R.string.appointmentsMenuLabel) + ModulesHelper.MMMyy.format(todayDate));
                            ccv.showCalendarWithAnimation();
                            // this listener is to set the filterButton to be clickable again
                            ccv.setAnimationListener(new CompactCalendarView.CompactCalendarAnimationListener()
                            {
                                @Override
                                public void onOpened()
                                {
                                    filterButton.setClickable(true);
                                    activityToolbar.getMenu().getItem(0).setEnabled(true);
                                    ccv.setAnimationListener(null); // remove this listener
                                    // now filter
                                    new Thread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // Rebuilds the day list from the month already held;
                                            // returning to calendar mode makes no new fetch.
                                            filterTheDay(currentDayCurrentTime, true);
                                        }
                                    }).start();
                                }

                                @Override
                                public void onClosed()
                                {

                                }
                            });

                        }
                        // -------------------------------------------------------------------------------------- //
                        break;
                }
                return true;
            }
        });
        // ---------------------------------------------------------------------------------------- //
        filterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        // ---------------------------------------------------------------------------------------- //
        // to get all items of the month!
        getActivitiesByMonth(cl.get(Calendar.MONTH) + 1, cl.get(Calendar.YEAR));
        // ---------------------------------------------------------------------------------------- //
        return v;
    }

    // ------------------------------------------------------------------------------------------- //
    public void getActivitiesByMonth(int monthoftheyear, int year)
    {
        // Loads one month (monthoftheyear 1 to 12) into appointmentListMonth, redraws the calendar
        // dots and syncs the device calendar when no prospect is set. It then rebuilds the visible
        // list on a worker thread. When the access token is due, the refresh runs first and the
        // month request is made from its callback.
        // The device sync is bounded by the month requested here.
        final Calendar monthStart = Calendar.getInstance();
        // clear() zeroes every field, so set gives midnight on the 1st. Example: (4, 2024) gives 1
        // April 2024 00:00:00.000 local time. Both response paths capture this value for the
        // device sync.
        monthStart.clear();
        monthStart.set(year, monthoftheyear - 1, 1);
        if(getActivities != null)
        {
            // Cancelling makes the older call end in onFailure with isCanceled true, which returns
            // without touching state.
            getActivities.cancel();
        }
        // kill any related action to this time
        // ---------------------------------------------------------------------------------------- //
        notFound.setVisibility(View.GONE);
        // The filters stay disabled until a response path enables them again.
        filterGroupEnabler(false);
        appointmentAdapter = new AppointmentAdapter();
        // Placeholder rows while the month loads.
        appointmentAdapter = new AppointmentAdapter(appointmentAdapter.loadingList,
                getContext(),
                true,
                Calendario.this,
                false);
        appointmentRecycler.setAdapter(appointmentAdapter);
        // ---------------------------------------------------------------------------------------- //
        if(DataUtilities.timeForNewToken(getContext()))
        {
            // Refresh grant made with the stored username and refresh token. The month request is
            // built only inside a 200 response, so it carries the new access token.
            RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token",
                    SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()),
                    SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).enqueue(new Callback<LoginResponse>()
            {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
                {
                    int code = response.code();
                    // Any other code is treated as a revoked user.
                    if(code == 200)
                    {
                        LoginResponse loginResponse = response.body();
                        // The new tokens are stored before the request below reads ACCESS_TOKEN.
                        SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                        // -------------------------------------------------------- //
                        ModulesHelper.updateDialogCreator(getContext());
                        // -------------------------------------------------------- //
                        ConnectionManager cm = RetrofitGenerator.createService(ConnectionManager.class);
                        // -------------------------------------------------------- //
                        if(prospectModel != null)
                        {
                            // The prospect-scoped variant takes the prospect id as a fourth
                            // argument.
                            getActivities = cm.getActivitiesByMonth("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), monthoftheyear, year, prospectModel.getProspectoID());
                        }
                        else
                        {
                            getActivities = cm.getActivitiesByMonth("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), monthoftheyear, year);
                        }
                        // -------------------------------------------------------- //
                        getActivities.enqueue(new Callback<List<AppointmentModel>>()
                        {
                            @Override
                            public void onResponse(Call<List<AppointmentModel>> call, Response<List<AppointmentModel>> response)
                            {
                                int code = response.code();
                                // Only a 200 with a body counts as success. Other codes keep the
                                // old month list and rebuild the visible list from it.
                                if(code == 200 && response.body() != null)
                                {
                                    // The reference moves to the response body; the old list
                                    // object stays intact for any filterTheDay pass still reading
                                    // it.
                                    appointmentListMonth = response.body();
                                    // The device calendar is synced only when no prospect is set,
                                    // so a prospect-scoped month never touches it.
                                    if(prospectModel == null)
                                    {
                                        // ---------------------------------------------------------------------------------------- //
                                        // get all events in the current month from the device and save location, update all events by citaID
                                        try
                                        {
                                            // User setting: mirror every task of the month, or
                                            // only those whose executive is the signed-in user.
                                            if(ModulesHelper.deviceCalendarAllTasks(getContext()))
                                            {
                                                getAllEventsInTheMonth(appointmentListMonth, monthStart.getTime());
                                            }
                                            else
                                            {   // ONLY MY TASKS
                                                List<AppointmentModel> myAppointments = new ArrayList<>();
                                                for (AppointmentModel m : appointmentListMonth)
                                                {
                                                    // The executive's user id is turned into text with
                                                    // String.valueOf and compared by equals with the
                                                    // stored USER_ID.
                                                    if(String.valueOf(m.getProspectoHasEjecutivo().getUsuario().getUsuarioID()).equals(SharedPreferencesUtilities.getInstance().getUSER_ID(getContext())))
                                                    {
                                                        myAppointments.add(m);
                                                    }
                                                }
                                                getAllEventsInTheMonth(myAppointments, monthStart.getTime());
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        // ---------------------------------------------------------------------------------------- //
                                    }
                                    // ---------------------------------------------------------------------------------------- //
                                    // new info so clear anything old
                                    eventList.clear();
                                    // One dot per appointment whose fecha parses with
                                    // datetimeExtendedAlterLily. An appointment with an
                                    // unparseable date stays in the month list but gets no dot.
                                    for(AppointmentModel model : appointmentListMonth)
                                    {
                                        Date d = null;
                                        try
                                        {
                                            d = ModulesHelper.datetimeExtendedAlterLily.parse(model.getFecha());
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        if(d != null)
                                        {
                                            try
                                            {
                                                // Fragment.getResources throws IllegalStateException
                                                // once the fragment is detached; the catch skips
                                                // that dot.
                                                eventList.add( new Event(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null), d.getTime()) );
                                            }
                                            catch (Resources.NotFoundException | IllegalStateException e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // ---------------------------------------------------------------------------------------- //
                                    new Thread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // The tapped day wins when it lies in the fetched
                                            // month: the filter returns to -2 and that day is
                                            // shown. Otherwise currentDayCurrentTime is used,
                                            // which after a scroll is the month's 1st with
                                            // filterStatus at -3.
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTime(currenteSelectedDay);
                                            if( (cal.get(Calendar.MONTH) + 1) == monthoftheyear && cal.get(Calendar.YEAR) == year)
                                            {
                                                filterStatus = -2;
                                                filterTheDay(currenteSelectedDay, true);
                                            }
                                            else
                                            {
                                                filterTheDay(currentDayCurrentTime, true);
                                            }
                                        }
                                    }).start();
                                    // ---------------------------------------------------------------------------------------- //
                                    UiUpdater.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // The old dots are removed before the new set is
                                            // added, so no dots from the previous fetch remain.
                                            ccv.removeAllEvents();
                                            ccv.addEvents(eventList);
                                            // The filters are enabled here and again by the
                                            // filterTheDay pass.
                                            filterGroupEnabler(true);
                                        }
                                    });
                                    // ---------------------------------------------------------------------------------------- //
                                }
                                else
                                {
                                    // Non-200 or no body: the held month list is kept and the
                                    // visible list is rebuilt from it.
                                    new Thread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            filterTheDay(currentDayCurrentTime, true);
                                        }
                                    }).start();
                                }

                            }

                            @Override
                            public void onFailure(Call<List<AppointmentModel>> call, Throwable t)
                            {
                                // On failure the month list becomes empty and the not-found panel
                                // shows. If the adapter's list is null, the current adapter is set
                                // again instead. A call cancelled for a newer request changes
                                // nothing.
                                if(call.isCanceled())
                                {
                                    return;
                                }
                                if(appointmentAdapter.appointmentList != null)
                                {
                                    appointmentListMonth = new ArrayList<AppointmentModel>();
                                    appointmentAdapter = new AppointmentAdapter(appointmentListMonth,
                                            getContext(),
                                            false,
                                            Calendario.this,
                                            false);
                                }
                                // -------------------------------------------------------------------------------------- //
                                UiUpdater.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        filterGroupEnabler(true);
                                        appointmentRecycler.setAdapter(appointmentAdapter);
                                        // notFound shows for an empty month list and hides
                                        // otherwise, including for a null list.
                                        if(appointmentListMonth != null && appointmentListMonth.size() == 0)
                                        {
                                            notFound.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            notFound.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });
                        // -------------------------------------------------------- //
                    }
                    else
                    {
                        // Refresh refused: the stored login data is cleared. Only if clearing
                        // succeeds does the user see the notice and go to Login.
                        if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext()))
                        {
                            UiUpdater.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // log out, user revoked
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                    Intent goingtoLogin = new Intent(getActivity(), Login.class);
                                    startActivity(goingtoLogin);
                                    if(getActivity() != null)
                                    {
                                        // finishAffinity closes this activity and those below it
                                        // in its task, so back cannot return here after logout.
                                        getActivity().finishAffinity();
                                    }
                                }
                            });
                        }
                    }
                }

                // If the refresh fails, no month request is made; the list is rebuilt from the
                // month data already held, which enables the filters again.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t)
                {
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            filterTheDay(currentDayCurrentTime, true);
                        }
                    }).start();
                    // ---------------------------------------------------------------------------------------- //
                }
            });
        }
        else
        {
            // Token still valid: the same month request is made without the refresh step.
            ConnectionManager cm = RetrofitGenerator.createService(ConnectionManager.class);
            // ---------------------------------------------------------------------------------------- //
            if(prospectModel != null)
            {
                getActivities = cm.getActivitiesByMonth("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), monthoftheyear, year, prospectModel.getProspectoID());
            }
            else
            {
                getActivities = cm.getActivitiesByMonth("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), monthoftheyear, year);
            }
            // -------------------------------------------------------- //
            getActivities.enqueue(new Callback<List<AppointmentModel>>()
            {
                @Override
                public void onResponse(Call<List<AppointmentModel>> call, Response<List<AppointmentModel>> response)
                {
                    int code = response.code();
                    if(code == 200 && response.body() != null)
                    {
                        // Same handling as the refresh path, except that dots are built only while
                        // ccv is attached, and the dot update is posted before the list thread
                        // starts.
                        appointmentListMonth = response.body();
                        if(prospectModel == null)
                        {
                            // ---------------------------------------------------------------------------------------- //
                            // get all events for the current month in the local device and filter existing by cita_ID, insert new, delete extra :)
                            try
                            {
                                if(ModulesHelper.deviceCalendarAllTasks(getContext()))
                                {
                                    getAllEventsInTheMonth(appointmentListMonth, monthStart.getTime());
                                }
                                else
                                {   // ONLY MY TASKS
                                    List<AppointmentModel> myAppointments = new ArrayList<>();
                                    for (AppointmentModel m : appointmentListMonth)
                                    {
                                        if(String.valueOf(m.getProspectoHasEjecutivo().getUsuario().getUsuarioID()).equals(SharedPreferencesUtilities.getInstance().getUSER_ID(getContext())))
                                        {
                                            myAppointments.add(m);
                                        }
                                    }
                                    getAllEventsInTheMonth(myAppointments, monthStart.getTime());
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // ---------------------------------------------------------------------------------------- //
                        }
                        // ---------------------------------------------------------------------------------------- //
                        // new info so clear anything old
                        eventList.clear();
                        // When the calendar is not attached, no dots are built, and the posted
                        // update leaves ccv with no events.
                        if( ccv.isAttachedToWindow() )
                        {
                            for(AppointmentModel model : appointmentListMonth)
                            {
                                Date d = null;
                                try
                                {
                                    d = ModulesHelper.datetimeExtendedAlterLily.parse(model.getFecha());
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                if(d != null)
                                {
                                    eventList.add( new Event(ResourcesCompat.getColor(getResources(), R.color.crmSoftBlue, null), d.getTime()) );
                                }
                            }
                        }
                        // ---------------------------------------------------------------------------------------- //
                        UiUpdater.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ccv.removeAllEvents();
                                ccv.addEvents(eventList);
                                filterGroupEnabler(true);
                            }
                        });
                        // ---------------------------------------------------------------------------------------- //
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currenteSelectedDay);
                                // The same tapped-day rule as the refresh path: -2 and the tapped
                                // day when it lies in the fetched month, otherwise
                                // currentDayCurrentTime.
                                if( (cal.get(Calendar.MONTH) + 1) == monthoftheyear && cal.get(Calendar.YEAR) == year)
                                {
                                    filterStatus = -2;
                                    filterTheDay(currenteSelectedDay, true);
                                }
                                else
                                {
                                    filterTheDay(currentDayCurrentTime, true);
                                }
                            }
                        }).start();
                        // ---------------------------------------------------------------------------------------- //
                    }
                    else
                    {
                        // Non-200 or no body: the visible list is rebuilt from the month list
                        // already held.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                filterTheDay(currentDayCurrentTime, true);
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Call<List<AppointmentModel>> call, Throwable t)
                {
                    if(call.isCanceled())
                    {
                        return;
                    }
                    // A failure empties the month list, so the posted check below shows notFound.
                    // With a null adapter list, the existing adapter is set again.
                    if(appointmentAdapter.appointmentList != null)
                    {
                        appointmentListMonth = new ArrayList<AppointmentModel>();
                        appointmentAdapter = new AppointmentAdapter(appointmentListMonth,
                                getContext(),
                                false,
                                Calendario.this,
                                false);
                    }
                    // -------------------------------------------------------------------------------------- //
                    UiUpdater.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            appointmentRecycler.setAdapter(appointmentAdapter);
                            filterGroupEnabler(true);
                            if(appointmentListMonth != null && appointmentListMonth.size() == 0)
                            {
                                notFound.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                notFound.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            // -------------------------------------------------------- //
        }
    }

    // ------------------------------------------------------------------------------------------- //
    public void getAllActivities(int pagenumber, int pagesize, @Nullable String prospectoID, @Nullable Integer status)
    {

        // Loads one page of appointments for list mode, optionally narrowed by status, into
        // appointmentListEternity. Cancelling first keeps a pending month fetch or older page from
        // landing on top of this one.
        if(getActivities != null)
        {
            getActivities.cancel();
        }
        // kill any related action to this time
        // ---------------------------------------------------------------------------------------- //
        notFound.setVisibility(View.GONE);
        // ---------------------------------------------------------------------------------------- //
        filterGroupEnabler(false);
        // Only the first page swaps in loading rows. Later pages keep the shown rows and are
        // appended below them.
        if(pagenumber == 1)
        {
            appointmentAdapter = new AppointmentAdapter();
            appointmentAdapter = new AppointmentAdapter(appointmentAdapter.loadingList,
                    getContext(),
                    true,
                    Calendario.this,
                    false);
            appointmentRecycler.setAdapter(appointmentAdapter);
        }
        // ---------------------------------------------------------------------------------------- //
        ConnectionManager retrofit = RetrofitGenerator.createService(ConnectionManager.class);
        // ---------------------------------------------------------------------------------------- //
        if(DataUtilities.timeForNewToken(getContext()))
        {
            // The same refresh flow as getActivitiesByMonth; the page request is built only after
            // the new tokens are stored.
            retrofit.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).enqueue(new Callback<LoginResponse>()
            {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
                {
                    int code = response.code();
                    if(code == 200)
                    {
                        LoginResponse rez = response.body();
                        SharedPreferencesUtilities.setLoginData(getContext(), rez);
                        // -------------------------------------------------------------- //
                        ModulesHelper.updateDialogCreator(getContext());
                        // -------------------------------------------------------- //
                        if(prospectModel != null)
                        {
                            // The prospect id comes from prospectModel. status may be null, as the
                            // "all" filter and the delete refresh pass it.
                            getActivities = retrofit.getAllAppointments("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), pagenumber, pagesize, prospectModel.getProspectoID(), status);
                        }
                        else
                        {
                            getActivities = retrofit.getAllAppointments("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), pagenumber, pagesize,null, status);
                        }
                        getActivities.enqueue(new Callback<List<AppointmentModel>>()
                        {
                            @Override
                            public void onResponse(Call<List<AppointmentModel>> call, Response<List<AppointmentModel>> response)
                            {
                                int code = response.code();
                                // Success needs a 200, a body and a non-null
                                // appointmentListEternity; anything else goes to showRefusedPage.
                                if(code == 200 && response.body() != null && appointmentListEternity != null)
                                {
                                    // Page 1 replaces the held list and builds a new adapter for
                                    // it on the main thread.
                                    if(pagenumber == 1)
                                    {
                                        // clear known list first
                                        appointmentListEternity.clear();
                                        // assigning new list after clearing old one
                                        appointmentListEternity = response.body();
                                        UiUpdater.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // List-mode adapters pass true as the last argument,
                                                // while every calendar-mode adapter passes false
                                                // there.
                                                appointmentAdapter = new AppointmentAdapter(appointmentListEternity,
                                                        getContext(),
                                                        false,
                                                        Calendario.this,
                                                        true);
                                                appointmentRecycler.setAdapter(appointmentAdapter);
                                                // --------------------------------------------------- //
                                                filterGroupEnabler(true);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // Sizes are read before appending: the adapter's current
                                        // row count and the page length. Example: 10 rows shown
                                        // and a page of 10 gives updateList(10, 10), after which
                                        // the adapter points at the grown list of 20.
                                        final int currentsize = appointmentAdapter.appointmentList.size();
                                        final int newsize = response.body().size();
                                        // just add the new items and update the ui, dont touch or lose anything else
                                        appointmentListEternity.addAll(response.body());
                                        UiUpdater.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                appointmentAdapter.appointmentList = appointmentListEternity;
                                                // The loading flag is cleared before updateList, so
                                                // the adapter draws real rows for the added range.
                                                appointmentAdapter.loading = false;
                                                appointmentAdapter.updateList(currentsize, newsize);
                                                // -------------------------------------------------------------- //
                                                filterGroupEnabler(true);
                                                // An empty later page keeps the rows already shown
                                                // and only shows the "no more results" notice.
                                                if(response.body().size() == 0)
                                                {
                                                    ModulesHelper.snacktoast(getContext(), appointmentRecycler, getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);
                                                }
                                            }
                                        });
                                    }
                                }
                                else
                                {
                                    // How a refused page is shown depends on its page number.
                                    showRefusedPage(pagenumber);
                                }
                            }

                            @Override
                            public void onFailure(Call<List<AppointmentModel>> call, Throwable t)
                            {
                                if(call.isCanceled())
                                {
                                    return;
                                }
                                // A failed request replaces the list with an empty one, and the
                                // main-thread post then shows notFound.
                                if(appointmentAdapter.appointmentList != null)
                                {
                                    appointmentListEternity = new ArrayList<>();
                                    appointmentAdapter = new AppointmentAdapter(appointmentListEternity,
                                            getContext(),
                                            false,
                                            Calendario.this,
                                            true);
                                }
                                //
                                UiUpdater.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        appointmentRecycler.setAdapter(appointmentAdapter);
                                        if(appointmentListEternity != null && appointmentListEternity.size() == 0)
                                        {
                                            notFound.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            notFound.setVisibility(View.GONE);
                                        }
                                        filterGroupEnabler(true);
                                    }
                                });
                            }
                        });
                        // -------------------------------------------------------------- //
                    }
                    else
                    {
                        if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext()))
                        {
                            UiUpdater.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // log out, user revoked
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                    Intent goingtoLogin = new Intent(getActivity(), Login.class);
                                    startActivity(goingtoLogin);
                                    if(getActivity() != null)
                                    {
                                        getActivity().finishAffinity();
                                    }
                                }
                            });
                        }
                    }
                }
                // If the refresh fails, no page is requested; only the filters are enabled again,
                // and page 1's loading rows stay on screen.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t)
                {
                    // ---------------------------------------------------------------------------------------- //
                    UiUpdater.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // --------------------------------------------------- //
                            filterGroupEnabler(true);
                        }
                    });
                }
            });
        }
        else
        {
            // Token still valid: the same page request and handling, without the refresh.
            if(prospectModel != null)
            {
                getActivities = retrofit.getAllAppointments("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), pagenumber, pagesize, prospectModel.getProspectoID(), status);
            }
            else
            {
                getActivities = retrofit.getAllAppointments("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), pagenumber, pagesize, null, status);
            }
            getActivities.enqueue(new Callback<List<AppointmentModel>>()
            {
                @Override
                public void onResponse(Call<List<AppointmentModel>> call, Response<List<AppointmentModel>> response)
                {
                    int code = response.code();
                    if(code == 200 && response.body() != null && appointmentListEternity != null)
                    {
                        if(pagenumber == 1)
                        {
                            // clear known list first
                            appointmentListEternity.clear();
                            // assigning new list after clearing old one
                            appointmentListEternity = response.body();
                            UiUpdater.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    appointmentAdapter = new AppointmentAdapter(appointmentListEternity,
                                            getContext(),
                                            false,
                                            Calendario.this,
                                            true);
                                    appointmentRecycler.setAdapter(appointmentAdapter);
                                    // --------------------------------------------------- //
                                    filterGroupEnabler(true);
                                }
                            });
                        }
                        else
                        {
                            // As in the refresh path, sizes are read before addAll, so updateList
                            // gets the old count and the number added.
                            final int currentsize = appointmentAdapter.appointmentList.size();
                            final int newsize = response.body().size();
                            // just add the new items and update the ui, dont touch or lose anything else
                            appointmentListEternity.addAll(response.body());
                            UiUpdater.post(new Runnable() {
                                @Override
                                public void run() {
                                    appointmentAdapter.appointmentList = appointmentListEternity;
                                    appointmentAdapter.loading = false;
                                    appointmentAdapter.updateList(currentsize, newsize);
                                    // -------------------------------------------------------------- //
                                    filterGroupEnabler(true);
                                    if (response.body().size() == 0) {
                                        ModulesHelper.snacktoast(getContext(), appointmentRecycler, getResources().getString(R.string.nomoreresultsfornow), R.color.crmSoftBlue);
                                    }
                                }
                            });
                        }
                    }
                    else
                    {
                        showRefusedPage(pagenumber);
                    }
                }

                @Override
                public void onFailure(Call<List<AppointmentModel>> call, Throwable t)
                {
                    // A call cancelled for a newer request returns without touching the list or
                    // the panel.
                    if(call.isCanceled())
                    {
                        return;
                    }
                    if(appointmentAdapter.appointmentList != null)
                    {
                        appointmentListEternity = new ArrayList<>();
                        appointmentAdapter = new AppointmentAdapter(appointmentListEternity,
                                getContext(),
                                false,
                                Calendario.this,
                                true);
                    }
                    // -------------------------------------------------------------------------------------- //
                    UiUpdater.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            appointmentRecycler.setAdapter(appointmentAdapter);
                            if(appointmentListEternity != null && appointmentListEternity.size() == 0)
                            {
                                notFound.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                notFound.setVisibility(View.GONE);
                            }
                            filterGroupEnabler(true);
                        }
                    });
                }
            });
        }
    }

    // ------------------------------------------------------------------------------------------- //
    private void showRefusedPage(final int pagenumber)
    {
        // A refused list page enables the filters again; a refused first page also replaces the
        // loading rows with an empty list and the not-found panel.
        UiUpdater.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Later pages keep their rows; only a refused first page is replaced by an empty
                // list.
                if(pagenumber == 1)
                {
                    appointmentListEternity = new ArrayList<>();
                    appointmentAdapter = new AppointmentAdapter(appointmentListEternity,
                            getContext(),
                            false,
                            Calendario.this,
                            true);
                    appointmentRecycler.setAdapter(appointmentAdapter);
                    notFound.setVisibility(View.VISIBLE);
                }
                filterGroupEnabler(true);
            }
        });
    }

    // ------------------------------------------------------------------------------------------- //
    public void filterTheDay(Date date, boolean animated)
    {
        // Builds the visible calendar-mode list from appointmentListMonth according to
        // filterStatus. Callers run it on worker threads, so adapters are built here and only set
        // on the main thread.
        appointmentAdapter = new AppointmentAdapter(appointmentAdapter.loadingList,
                getContext(),
                true,
                Calendario.this,
                false);
        // The loading adapter is posted first, so it shows until the result adapter, posted later
        // from this thread, replaces it.
        UiUpdater.post(new Runnable()
        {
            @Override
            public void run()
            {
                notFound.setVisibility(View.GONE);
                appointmentRecycler.setAdapter(appointmentAdapter);
            }
        });
        // The pass reads the month list held when it starts; if that list is replaced meanwhile,
        // its results are not shown.
        final List<AppointmentModel> monthList = appointmentListMonth;
        List<AppointmentModel> theList = new ArrayList<>();
        // A null or empty month skips filtering and shows an empty list with notFound.
        if(monthList != null && monthList.size() > 0)
        {
            // One "now" serves the whole pass for the expired filter.
            Date today = Calendar.getInstance().getTime();
            for(AppointmentModel model : monthList)
            {
                // ------------------------------------------ //
                if(filterStatus == -2 || filterStatus == -1)
                {
                    Date d = null;
                    try
                    {
                        // An appointment whose fecha fails to parse is left out.
                        d = ModulesHelper.datetimeExtendedAlterLily.parse(model.getFecha());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if(d != null)
                    {
                        // Example: a date of 5 April 14:00 and an appointment on 5 April 09:30
                        // both format as "05 04" and match.
                        boolean isTheDay = sdf.format(date).equals( sdf.format(d) );
                        if(isTheDay)
                        {
                            theList.add(model);
                        }
                    }
                }
                else if(filterStatus == 0)
                {
                    // Exact status match for pending (0).
                    if( model.getStatus() == filterStatus)
                    {
                        theList.add(model);
                    }
                }
                else if(filterStatus == 1)
                {
                    // Exact status match for done (1).
                    if( model.getStatus() == filterStatus)
                    {
                        theList.add(model);
                    }
                }
                else if(filterStatus == 2)
                {
                    // Expired here means status 0 with a date strictly before this pass's "now".
                    // Example: a pending 09:00 appointment today is kept when the pass runs at
                    // 10:00.
                    if( model.getStatus() == 0)
                    {
                        Date d = null;
                        try
                        {
                            d = ModulesHelper.datetimeExtendedAlterLily.parse(model.getFecha());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        if(d != null)
                        {
                            if(d.before(today))
                            {
                                theList.add(model);
                            }
                        }
                    }
                }
                else
                {
                    // Any other value, such as -3 after a month scroll, shows the whole month.
                    // theList then becomes the month list object itself, not a copy.
                    theList  = monthList;
                }
                // ------------------------------------------ //
            }
            // A non-empty result hides notFound; an empty one shows it.
            if( theList != null && theList.size() > 0)
            {
                appointmentAdapter = new AppointmentAdapter(theList,
                        getContext(),
                        false,
                        Calendario.this,
                        false);
                UiUpdater.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The comparison is by reference, so even a newer fetch with identical
                        // content makes this pass stale.
                        if(monthList != appointmentListMonth)
                        {
                            return;
                        }
                        appointmentRecycler.setAdapter(appointmentAdapter);
                        notFound.setVisibility(View.GONE);
                    }
                });
            }
            else
            {
                appointmentAdapter = new AppointmentAdapter(theList,
                        getContext(),
                        false,
                        Calendario.this,
                        false);
                UiUpdater.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(monthList != appointmentListMonth)
                        {
                            return;
                        }
                        appointmentRecycler.setAdapter(appointmentAdapter);
                        notFound.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        else
        {
            appointmentAdapter = new AppointmentAdapter(theList,
                    getContext(),
                    false,
                    Calendario.this,
                    false);
            UiUpdater.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(monthList != appointmentListMonth)
                    {
                        return;
                    }
                    appointmentRecycler.setAdapter(appointmentAdapter);
                    notFound.setVisibility(View.VISIBLE);
                }
            });
        }
        //-------------
        UiUpdater.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Posted last from this thread, so the filters are enabled only after the result
                // post has run.
                filterGroupEnabler(true);
            }
        });
    }

    // ------------------------------------------------------------------------------------------- //
    public void deleteAppointment(String citaID)
    {
        // Deletes one appointment on the server by citaID, then reloads whatever the current mode
        // shows. It runs only when the stored permissions exist and contain "p02"; otherwise a
        // notice appears.
        if(SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()) != null && SharedPreferencesUtilities.getInstance().getPERMISOS(getContext()).contains("p02"))
        {
            // The panel is hidden before the delete starts; the reload after a successful delete
            // decides whether it shows again.
            notFound.setVisibility(View.GONE);
            // ---------------------------------------------------------------------------------------- //
            if(DataUtilities.timeForNewToken(getContext()))
            {
                // The same refresh flow as the loaders: the delete is sent only after a 200 stores
                // the new tokens.
                RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME(getContext()), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(getContext())).enqueue(new Callback<LoginResponse>()
                {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
                    {
                        int code = response.code();
                        if(code == 200)
                        {
                            LoginResponse loginResponse = response.body();
                            SharedPreferencesUtilities.setLoginData(getContext(), loginResponse);
                            // -------------------------------------------------------- //
                            ModulesHelper.updateDialogCreator(getContext());
                            // -------------------------------------------------------- //
                            ConnectionManager cm = RetrofitGenerator.createService(ConnectionManager.class);
                            // -------------------------------------------------------- //
                            ActivityDeleteRequest deleteRequest = new ActivityDeleteRequest(citaID);
                            // -------------------------------------------------------------------------------------- //
                            cm.deleteAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), deleteRequest).enqueue(new Callback<BasicResponse>()
                            {
                                @Override
                                public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response)
                                {
                                    int code = response.code();
                                    // Success needs a 200 and a body; anything else shows the
                                    // error notice and leaves the lists as they are.
                                    if(code == 200 && response.body() != null)
                                    {
                                        // Calendar mode reloads the month on screen. Its month and
                                        // year are read from ccv's first visible day through
                                        // ModulesHelper.onlyMonth and onlyYear and parsed with
                                        // Integer.valueOf.
                                        if(filterGroup.getVisibility() == View.GONE)
                                        {
                                            getActivitiesByMonth(Integer.valueOf( ModulesHelper.onlyMonth.format(ccv.getFirstDayOfCurrentMonth()) ), Integer.valueOf( ModulesHelper.onlyYear.format(ccv.getFirstDayOfCurrentMonth()) ));
                                        }
                                        else
                                        {
                                            // refresh the list from the first page
                                            pagenumber = 1;
                                            // List mode restarts at page 1. 0, 1 and 2 go as the
                                            // status, and any other value goes as null.
                                            if(filterStatus == 0 || filterStatus == 1 || filterStatus == 2)
                                            {
                                                getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, filterStatus);
                                            }
                                            // all option
                                            else
                                            {   // -1, -2, nulls are sended from here!
                                                getAllActivities(pagenumber, pagesize,(prospectModel != null)? prospectModel.getProspectoID() : null, null);
                                            }
                                        }
                                        // The success notice is posted as soon as the reload has
                                        // started, not after it finishes.
                                        UiUpdater.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationSuccess), R.color.crmSoftBlue);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        UiUpdater.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationError), R.color.redE);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Call<BasicResponse> call, Throwable t)
                                {
                                    UiUpdater.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationError), R.color.redE);
                                        }
                                    });
                                }
                            });
                            // -------------------------------------------------------- //
                        }
                        else
                        {
                            // Refresh refused: the same logout as in the loaders, including
                            // clearing the stored data.
                            if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(getContext()))
                            {
                                UiUpdater.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // log out, user revoked
                                        ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.unverifiedUser), R.color.redE);
                                        Intent goingtoLogin = new Intent(getActivity(), Login.class);
                                        startActivity(goingtoLogin);
                                        if(getActivity() != null)
                                        {
                                            getActivity().finishAffinity();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // If the refresh fails, nothing is deleted and the error notice is shown.
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t)
                    {
                        UiUpdater.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationError), R.color.redE);
                            }
                        });
                        // ---------------------------------------------------------------------------------------- //
                    }
                });
            }
            else
            {
                // Token still valid: the delete is sent at once, with the same success, error and
                // reload handling.
                ConnectionManager cm = RetrofitGenerator.createService(ConnectionManager.class);
                // -------------------------------------------------------------------------------------- //
                ActivityDeleteRequest deleteRequest = new ActivityDeleteRequest(citaID);
                // -------------------------------------------------------------------------------------- //
                cm.deleteAppointment("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(getContext()), deleteRequest).enqueue(new Callback<BasicResponse>()
                {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response)
                    {
                        int code = response.code();
                        if(code == 200 && response.body() != null)
                        {
                            // The same mode choice as the refresh path: GONE reloads the visible
                            // month, otherwise list page 1.
                            if(filterGroup.getVisibility() == View.GONE)
                            {
                                getActivitiesByMonth(Integer.valueOf( ModulesHelper.onlyMonth.format(ccv.getFirstDayOfCurrentMonth()) ), Integer.valueOf( ModulesHelper.onlyYear.format(ccv.getFirstDayOfCurrentMonth()) ));
                            }
                            else
                            {
                                // refresh the list from the first page
                                pagenumber = 1;
                                if(filterStatus == 0 || filterStatus == 1 || filterStatus == 2)
                                {
                                    getAllActivities(pagenumber, pagesize, (prospectModel != null)?prospectModel.getProspectoID() : null, filterStatus);
                                }
                                // all option
                                else
                                {   // -1, -2, null are sended from here!
                                    getAllActivities(pagenumber, pagesize, (prospectModel != null)? prospectModel.getProspectoID() : null, null);
                                }
                            }
                            // ---
                            UiUpdater.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationSuccess), R.color.crmSoftBlue);
                                }
                            });
                        }
                        else
                        {
                            UiUpdater.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationError), R.color.redE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t)
                    {
                        UiUpdater.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ModulesHelper.snacktoast(getContext(), getView(), getResources().getString(R.string.appointmentEliminationError), R.color.redE);
                            }
                        });
                    }
                });
            }
        }
        else
        {
            // Without the permission no request is made; this notice is anchored to the recycler
            // rather than to the root view.
            ModulesHelper.snacktoast(getContext(), appointmentRecycler, getResources().getString(R.string.noDeletePermitAppointment), R.color.redE);
        }
    }

    // ------------------------------------------------------------------------------------------- //
    private void filterGroupEnabler(boolean onOff)
    {
        // Enables or disables every child of the filter group together with the toolbar's first
        // menu item. Loads call it with false when they start and with true when their results are
        // shown.
        if(filterGroup != null)
        {
            for(int k = 0; k < filterGroup.getChildCount(); k++)
            {
                View v = filterGroup.getChildAt(k);
                v.setEnabled(onOff);
            }
        }
        // Needs the menu inflated in onCreateView, since item 0 is read directly.
        activityToolbar.getMenu().getItem(0).setEnabled(onOff);
    }

    // ------------------------------------------------------------------------------------------- //
    private void getAllEventsInTheMonth(final List<AppointmentModel> monthlyList, final Date monthDay)
    {
        // Mirrors the month of monthDay on its own thread.
        final Context context = getContext();
        // The context is taken on the calling thread before the worker starts, and the worker only
        // passes it, the date and the list to mirrorMonth.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                mirrorMonth(context, monthDay, monthlyList);
            }
        }).start();
    }

    // ------------------------------------------------------------------------------------------- //
    public static void mirrorMonth(Context context, Date monthDay, List<AppointmentModel> monthlyList)
    {
        // Mirrors the pending (status 0) appointments of the month of monthDay into the device
        // calendar, on the calling thread; CalendarService runs it too. It does nothing without
        // calendar permission. Device events are recognised by a description made of
        // deviceContactTag, a space and the citaID. Stale events are deleted first, then matches
        // are updated, then new ones are created.
        if(ModulesHelper.deviceCalendarPermitCheck(context))
        {
            // NEW WAY, CONTENT PROVDER!
            // ---------------------------------------------------------------------------------------- //
            String eventProjection[] = { CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND };
            // Combines a DTSTART window for the month with a description prefix match.
            String selection;
            // ---------------------------------------------------------------------------------------- //
            Calendar c = Calendar.getInstance();
            // The month comes from monthDay, not from monthlyList, so both must refer to the
            // same month.
            c.setTime(monthDay);
            // Getting first millis of the month
            Calendar calendar = Calendar.getInstance();
            // Example: for a date of 15 March, the window runs from 1 March 00:00:00.000
            // (inclusive) to 1 April 00:00:00.000 (exclusive), local time.
            calendar.clear();
            // clear() plus this set gives midnight on the 1st, with seconds and milliseconds left
            // at zero.
            calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),1,0,0);
            // getting last millis of the month
            c.add(Calendar.MONTH, 1);
            Calendar cc = Calendar.getInstance();
            cc.clear();
            // c has been moved one month on, so this is midnight on the next month's 1st, and add
            // rolls the year over. Example: a December date gives 1 January of the following year.
            cc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),1,0,0);
            // ---------------------------------------------------------------------------------------- //

            selection = "(" +
                    "( " + CalendarContract.Events.DTSTART + " >= " + calendar.getTimeInMillis() + " )" +
                    " AND " +
                    "( " + CalendarContract.Events.DTSTART + " < " + cc.getTimeInMillis() + ")" +
                    ")" +
                    " AND " + // <-------
                    CalendarContract.Events.DESCRIPTION + " LIKE ? ";
            // ---------------------------------------------------------------------------------------- //
            Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, eventProjection, selection, new String[]{DataUtilities.deviceContactTag + "%"}, null);
            // Collects the events the query found: DTSTART inside the window and a description
            // starting with deviceContactTag. The window bounds are written into the selection as
            // numbers, while the tag pattern is a bound argument.
            List<AppointmentModel> taskThatExistsHere = new ArrayList<>();
            // ---------------------------------------------------------------------------------------- //
            if(cursor != null && cursor.moveToFirst())
            {
                // One placeholder model per device event: fecha carries the event id, and citaID
                // carries the second word of the description.
                do
                {
                    AppointmentModel dev = new AppointmentModel();
                    // the event id is kept in the fecha field
                    dev.setFecha(cursor.getString(0));
                    // ---------------------------
                    String description = cursor.getString(2);
                    // ---------------------------
                    String[] commaSeparated = description.split(" ");
                    // A description that has no second word leaves citaID null, so no appointment
                    // matches that event and it is deleted as stale.
                    if(commaSeparated.length > 1)
                    {
                        dev.setCitaID(commaSeparated[1]);
                    }
                    // ---------------------------
                    taskThatExistsHere.add(dev);
                    // ---------------------------
                }
                while(cursor.moveToNext());
            }
            if(cursor != null)
            {
                cursor.close();
            }
            // ---------------------------------------------------------------------------------------- //
            List<AppointmentModel> taskThatExistsInMyDevice, eventsToCreate;
            List<List<AppointmentModel>> eventsToUpdate;
            // Starts as a copy of every event found; each matched one is removed, so whatever is
            // left matches no pending appointment and is deleted.
            taskThatExistsInMyDevice = new ArrayList<>(taskThatExistsHere);
            eventsToUpdate = new ArrayList<>();
            eventsToCreate = new ArrayList<>();
            // ---------------------------------------------------------------------------------------- //
            for(AppointmentModel check : monthlyList)
            {
                // Only pending appointments are mirrored. An event whose appointment is no longer
                // status 0 is never matched, so it is deleted on the next sync of its month.
                if(check.getStatus() == 0)
                {
                    boolean existsAlready = false;
                    for(AppointmentModel exists : taskThatExistsHere)
                    {
                        // Every device event with the same citaID is paired, so duplicates are
                        // each updated rather than deleted.
                        if(check.getCitaID().equals(exists.getCitaID()))
                        {
                            // progression
                            existsAlready = true;
                            taskThatExistsInMyDevice.remove(exists);
                            // Pair order matters to updateEvents: index 0 is the device event,
                            // with its id in fecha, and index 1 is the server appointment that
                            // supplies every new value.
                            List<AppointmentModel> merge = new ArrayList<>();
                            merge.add(exists); // de este le voy a copiar la fecha ilusohuehue!
                            merge.add(check); // del server vienen todos los datos!
                            eventsToUpdate.add(merge);
                        }
                    }
                    // ---------------------------------------------------------------------------------------- //
                    // not inserted, create all of it!
                    if(!existsAlready)
                    {
                        // A pending appointment with no matching event gets a new one.
                        eventsToCreate.add(check);
                    }
                }
            }
            // --------------------
            deleteEvents(context, taskThatExistsInMyDevice);
            // UPDATE
            updateEvents(context, eventsToUpdate);
            // CREATE
            createEvents(context, eventsToCreate);
        }
    }

    // ------------------------------------------------------------------------------------------- //
    private static int deleteEvents(Context context, List<AppointmentModel> deleteThoseTasks)
    {
        // Counts the events processed. It returns 0 without calendar permission or when an id
        // fails to parse.
        int returner = 0;
        try
        {
            if(ModulesHelper.deviceCalendarPermitCheck(context))
            {
                for(AppointmentModel deleteThis: deleteThoseTasks)
                {
                    ContentResolver cr = context.getContentResolver();
                    // mirrorMonth stored the event id in fecha. Long.parseLong throws on a
                    // non-numeric value, which ends the whole loop with a count of 0 even if
                    // earlier events were already removed.
                    Uri ContentLuri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong( deleteThis.getFecha() ));
                    ContentValues cv = new ContentValues();
                    // Sets the DELETED column through an update, then deletes the same row.
                    cv.put(CalendarContract.Events.DELETED, 1);
                    int updated = cr.update(ContentLuri, cv, null, null);
                    int deleted = cr.delete(ContentLuri, null, null);
                    // ---------------------------
                    returner++;
                    // ---------------------------
                }
            }
            else
            {
                returner = 0;
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            returner = 0;
        }
        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    public static int createEvents(Context context, List<AppointmentModel> createThoseTasks)
    {
        // Inserts one device event per appointment into the primary calendar, each with a
        // reminder. The description must keep the form tag, space, citaID, so that
        // mirrorMonth can match the event later. Any exception resets the count to 0.
        int returner = 0;
        try
        {
            if(ModulesHelper.deviceCalendarPermitCheck(context))
            {
                for(AppointmentModel createThis : createThoseTasks)
                {
                    // ---------------------------
                    ContentResolver cr = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    // Looked up again for every appointment, with a fallback to id 1 when no
                    // primary calendar is found.
                    values.put( CalendarContract.Events.CALENDAR_ID,  getPrimaryCalendarOrBust(context) );
                    // Events carry the device's default time zone ID.
                    values.put( CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    // ---------------------------
                    if(createThis.getProspecto().getTipoPersona() == 2)
                    {
                        // tipoPersona 2 titles the event with razonSocial, and other kinds use
                        // nombre and apellidos, each null shown as empty. The form is task name, "
                        // con ", prospect, " - ", then the executive's full name.
                        values.put(CalendarContract.Events.TITLE, createThis.getTarea().getNombre() + " con " + createThis.getProspecto().getRazonSocial() + " - " + createThis.getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
                    }
                    else
                    {
                        values.put(CalendarContract.Events.TITLE, createThis.getTarea().getNombre() + " con " + (createThis.getProspecto().getNombre() != null ? createThis.getProspecto().getNombre() : "") + " " + (createThis.getProspecto().getApellidos() != null ? createThis.getProspecto().getApellidos() : "") + " - " + createThis.getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
                    }
                    values.put(CalendarContract.Events.DESCRIPTION, DataUtilities.deviceContactTag + " " + createThis.getCitaID());
                    // ---------------------------
                    values.put(CalendarContract.Events.DTSTART, getMilisfromDate(createThis.getFecha(), 0));
                    // DTEND is DTSTART plus 1 ms. Example: a start of 1000 ms gives an end of 1001
                    // ms. With an unparseable fecha both values are empty strings.
                    values.put(CalendarContract.Events.DTEND, getMilisfromDate(createThis.getFecha(), 1));
                    // ---------------------------
                    Uri returned = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                    if(returned != null && returned.getLastPathSegment() != null)
                    {
                        // The new event's id is the last path segment of the URI returned by
                        // insert.
                        long id = Long.parseLong(returned.getLastPathSegment());
                        //requires android.permission.WRITE_CALENDAR
                        ContentValues rcv = new ContentValues();
                        rcv.put(CalendarContract.Reminders.EVENT_ID, Long.valueOf(id));
                        rcv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT );
                        // One alert reminder, 60 minutes before the start.
                        rcv.put(CalendarContract.Reminders.MINUTES, 60);
                        // ---------------------------
                        cr.insert(CalendarContract.Reminders.CONTENT_URI, rcv);
                    }
                    // ---------------------------
                    returner++;
                    // ---------------------------
                }
            }
        }
        catch (Exception e)
        {
            returner = 0;
            e.printStackTrace();
        }
        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    public static int updateEvents(Context context, List<List<AppointmentModel>> updateTheseTasks)
    {
        // Rewrites the title, description and times of each paired event from its server
        // appointment; the calendar, time zone and reminders stay as they are. It returns the
        // count, or 0 when an event id fails to parse.
        int returner = 0;
        try
        {
            if(ModulesHelper.deviceCalendarPermitCheck(context))
            {
                for(List<AppointmentModel> pair : updateTheseTasks)
                {
                    ContentResolver cr = context.getContentResolver();
                    // The device event id comes from the first element of the pair, where
                    // mirrorMonth put it in fecha.
                    Uri ContentLuri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong( pair.get(0).getFecha() ));
                    ContentValues cv = new ContentValues();
                    // ---------------------------
                    if(pair.get(1).getProspecto().getTipoPersona() == 2)
                    {
                        // Same title rules as createEvents: razonSocial for tipoPersona 2, nombre
                        // and apellidos otherwise.
                        cv.put(CalendarContract.Events.TITLE, pair.get(1).getTarea().getNombre() + " con " + pair.get(1).getProspecto().getRazonSocial() + " - " + pair.get(1).getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
                    }
                    else
                    {
                        cv.put(CalendarContract.Events.TITLE, pair.get(1).getTarea().getNombre() + " con " + (pair.get(1).getProspecto().getNombre() != null ? pair.get(1).getProspecto().getNombre() : "") + " " + (pair.get(1).getProspecto().getApellidos() != null ? pair.get(1).getProspecto().getApellidos() : "") + " - " + pair.get(1).getProspectoHasEjecutivo().getUsuario().getNombreCompleto());
                    }
                    cv.put(CalendarContract.Events.DESCRIPTION, DataUtilities.deviceContactTag + " " + pair.get(1).getCitaID());
                    // ---------------------------
                    cv.put(CalendarContract.Events.DTSTART, getMilisfromDate(pair.get(1).getFecha(), 0));
                    cv.put(CalendarContract.Events.DTEND, getMilisfromDate(pair.get(1).getFecha(), 1));
                    // Times are rewritten with the same start and start-plus-1-ms rule as
                    // createEvents.
                    int updated = cr.update(ContentLuri, cv, null, null);
                    // ---------------------------
                    returner++;
                    // ---------------------------
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            returner = 0;
        }

        return returner;
    }

    // ------------------------------------------------------------------------------------------- //
    private static String getMilisfromDate(String date, long somemoreMils)
    {
        // Parses a fecha with datetimeExtendedAlterLily and returns its epoch milliseconds plus
        // somemoreMils as text, or "" when parsing fails. Example: a fecha at epoch 5000 with
        // somemoreMils 1 gives "5001".
        Date d = null;
        try
        {
            d = ModulesHelper.datetimeExtendedAlterLily.parse(date);
        }
        catch (ParseException e)
        {
            d = null;
            e.printStackTrace();
        }
        return ( d != null )? String.valueOf(d.getTime() + somemoreMils ) : "";
    }

    // ------------------------------------------------------------------------------------------- //
    public static int getPrimaryCalendarOrBust(Context context)
    {
        // Stays null when no primary calendar exists or its id is not numeric, in which case the
        // method returns 1.
        Integer id = null;
        // ---------------------------------------------------------------------------------------- //
        try
        {
            String[] calendarProjection = {
                    // refferenced via 0
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.IS_PRIMARY
            };
            // ---------------------------
            Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
            // IS_PRIMARY is compared with the bound argument "1".
            String selection = CalendarContract.Calendars.IS_PRIMARY + " = ? ";
            String selectionArgs[] = {"1"};
            // ---------------------------
            Cursor c = context.getContentResolver().query(calendarsUri, calendarProjection, selection, selectionArgs,null);
            // ---------------------------
            try
            {
                if( c!= null && c.moveToFirst() )
                {
                    // Only the first primary calendar is used; the id column is found by its name
                    // from the projection.
                    id = Integer.valueOf( c.getString( c.getColumnIndex(calendarProjection[0])));
                }
            }
            finally
            {
                // The finally block closes the cursor even when parsing the id throws.
                if(c != null)
                {
                    c.close();
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            id = null;
        }
        // ---------------------------------------------------------------------------------------- //
        return ( id != null )? id : 1;
    }

}
