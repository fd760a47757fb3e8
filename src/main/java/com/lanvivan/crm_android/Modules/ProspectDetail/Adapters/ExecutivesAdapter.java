/*
 * Shows a prospect's executives in a RecyclerView, one page at a time, with an extra footer row
 * after the last executive that asks the owning Executives fragment for the next page. The mode
 * comes from the fragment's origin, copied once in the constructor. When origin is empty, each
 * card has a switch that makes the executive principal through the addExecutive endpoint,
 * refreshing the access token first when one is due, and a long-press menu that confirms a removal
 * and passes it to the fragment. When origin is not empty, tapping a card writes that executive
 * into the calling AppointmentAddModifier and pops the fragment back stack. The fragment owns
 * paging and refetching, and updateList and healLastItem are the hooks that tell the adapter the
 * shared executiveList has changed.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.AddExecutivesRequest;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModelContainerModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Executives;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Positions 0 to size-1 are executive cards and position size is the footer. For example, with 10
 * executives getItemCount is 11 and position 10 is the footer. The list object is shared with
 * whoever built the adapter, so changes made to it elsewhere only appear here after a notify call.
 */
public class ExecutivesAdapter extends RecyclerView.Adapter<ExecutivesAdapter.ViewHolderData> {

    /**
     * Four blank models in a fixed-size list made by Arrays.asList. Calling get or set on it
     * works, but add or remove throws UnsupportedOperationException.
     */
    public List<UserRedoxModelContainerModel> loadingList = Arrays.asList(new UserRedoxModelContainerModel(), new UserRedoxModelContainerModel(), new UserRedoxModelContainerModel(), new UserRedoxModelContainerModel());


    /**
     * Bound to the main looper, so every Runnable posted from a Retrofit callback updates views
     * and shows snackbars on the UI thread, whichever thread the callback itself ran on.
     */
    private Handler UiUpdater = new Handler(Looper.getMainLooper());
    /**
     * The constructor stores the caller's reference, not a copy. It must be non-null before the
     * adapter is attached, because getItemCount, getItemViewType and onBindViewHolder all read its
     * size.
     */
    public List<UserRedoxModelContainerModel> executiveList;
    private Context context;
    /**
     * When true, onBindViewHolder shows each card's loading placeholder instead of its data. It is
     * fixed at construction and has no setter here.
     */
    private boolean loading;
    /**
     * The hosting activity. It supplies resources and starts Login. In picker mode it is cast to
     * AppointmentAddModifier, so in that mode it must be that class.
     */
    private Activity caller;
    /**
     * The owning fragment. It supplies origin, the currentPage paging counter, the view used for
     * snackbars, and the getExecutives and deleteExecutive calls that the rows trigger.
     */
    private Executives fragmentBrain;

    /**
     * An empty string selects management mode and any non-blank text selects picker mode. It
     * starts as an empty string, so the trim check in onBindViewHolder never sees null.
     */
    private String origin = "";

    /**
     * Leaves executiveList null and origin empty. executiveList is public and must be assigned
     * before RecyclerView asks for a count, since the count reads its size.
     */
    public ExecutivesAdapter() {
    }

    public ExecutivesAdapter(List<UserRedoxModelContainerModel> executiveList, Context context, boolean loading, Activity caller, Executives fragmentBrain) {

        this.context = context;
        this.executiveList = executiveList;
        this.loading = loading;
        this.caller=caller;
        this.fragmentBrain = fragmentBrain;

        // origin is copied only once, here, so a later change to the fragment's origin does not
        // switch this adapter's mode.
        if(fragmentBrain != null && fragmentBrain.origin != null)
        {
            this.origin = fragmentBrain.origin;
        }

    }

    /**
     * The footer sits at index size, so this rebinds only the footer. That resets a spinner left
     * by a see-more tap back to the label, for instance after a page request returns no new rows.
     */
    public void healLastItem()
    {
        this.notifyItemChanged(this.executiveList.size());
    }

    /**
     * Marks oldSize rows starting at startIndex as inserted, then rebinds the footer, which has
     * moved to the new size index. For example, with 10 rows shown and 10 appended, updateList(10,
     * 10) animates in positions 10 to 19 and rebinds the footer at 20. The new rows must already
     * be in executiveList when this runs.
     */
    public void updateList(int startIndex,int oldSize)
    {
        this.notifyItemRangeInserted(startIndex,oldSize);
        this.notifyItemChanged(this.executiveList.size());
    }

    /**
     * Returns a layout resource id as the view type, which onCreateViewHolder compares to choose a
     * layout. With an empty list, position 0 equals size, so it is the footer.
     */
    @Override
    public int getItemViewType(int position) {

        int id;
        if(position==this.executiveList.size())
        {
            id= R.layout.card_last_item;
        }
        else
        {
            id= R.layout.card_executives;
        }

        return id;
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Only card_executives gets the card layout; any other type value inflates the footer
        // layout.
        if(viewType == R.layout.card_executives)
            view = LayoutInflater.from(this.context).inflate(R.layout.card_executives,parent,false);
        else
            view = LayoutInflater.from(this.context).inflate(R.layout.card_last_item,parent,false);


        // Both layouts share one holder class. Views missing from the inflated layout leave their
        // fields null, because findViewById returns null for an id it cannot find.
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderData holder, int position) {

        // In loading mode the position is ignored entirely, and the footer goes through this same
        // branch.
        if (this.loading) {

            // The cardContainer check skips holders whose layout has no executive card, so only
            // card rows switch to the placeholder.
            if (holder != null && holder.cardContainer != null)
            {
                holder.loadingContainer.setVisibility(View.VISIBLE);
                holder.cardContainer.setVisibility(View.GONE);
            }

        }
        else
            {

                 // An empty list leaves only the footer at position 0, which the outer else branch
                 // handles by hiding see-more.
                 if(this.executiveList.size()>0)
                 {

                     // Footer row: the see-more label shows and the spinner is hidden. Rebinding
                     // through healLastItem or updateList returns the footer to this state after a
                     // tap.
                     if(position == this.executiveList.size())
                     {
                         holder.progress.setVisibility(View.INVISIBLE);
                         holder.seeMore.setVisibility(View.VISIBLE);
                         holder.seeMore.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.crmHardBlue, null));
                         // Only the row view is disabled; the seeMore label keeps the click
                         // listener set below.
                         holder.itemView.setEnabled(false);

                         holder.seeMore.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {

                                 // Hiding the label and showing the spinner stops repeat taps
                                 // until the footer is rebound. The page counter is advanced
                                 // before the fetch, so the fragment's currentPage already points
                                 // at the next page when getExecutives runs.
                                 holder.seeMore.setClickable(false);

                                 holder.seeMore.setClickable(false);
                                 holder.seeMore.setVisibility(View.GONE);
                                 holder.progress.setVisibility(View.VISIBLE);

                                 fragmentBrain.currentPage+=1;

                                 fragmentBrain.getExecutives();

                             }
                         });
                     }
                     else
                     {

                         // Card rows have to undo the loading state themselves, because a recycled
                         // holder can keep the visibility set by an earlier bind.
                         holder.cardContainer.setVisibility(View.VISIBLE);
                         holder.loadingContainer.setVisibility(View.GONE);

                         // getUsuario() must be non-null for every entry in the list, or this bind
                         // throws.
                         holder.executiveName.setText(executiveList.get(position).getUsuario().getNombreCompleto());
                         holder.executiveMail.setText(executiveList.get(position).getUsuario().getEmail());

                         // Management mode: a primary switch on each card plus a long-press delete
                         // menu.
                         if (this.origin.trim().isEmpty())
                         {

                             holder.primarySet.setVisibility(View.VISIBLE);

                             // A principal executive is shown checked, with its flag visible, and
                             // the switch is made non-clickable so it cannot be unset from this
                             // row.
                             if(executiveList.get(position).isPrincipal() == true)
                             {
                                 holder.primarySet.setChecked(true);
                                 holder.primaryFlag.setVisibility(View.VISIBLE);
                                 holder.primarySet.setClickable(false);
                             }
                             else
                             {
                                 // Non-principal rows reset clickability, checked state and flag
                                 // explicitly, since a recycled holder may still show a previous
                                 // row's principal state.
                                 holder.primarySet.setClickable(true);
                                 holder.primarySet.setChecked(false);
                                 holder.primaryFlag.setVisibility(View.GONE);

                                 // The listener uses position as captured at this bind. A Switch
                                 // toggles before its click listener fires, so isChecked being
                                 // true here means the user has just turned it on.
                                 holder.primarySet.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {

                                         // Turning the switch off sends nothing; only switching it
                                         // on starts the request.
                                         if(holder.primarySet.isChecked() == true)
                                         {

                                             if(NetworkUtilities.isInternetAvaliable(context))
                                             {
                                                 // Refresh the access token first when it is due, then make the executive principal
                                                 if (DataUtilities.timeForNewToken(context))
                                                 {

                                                     // Refresh path: trades the stored user name and
                                                     // refresh token for new login data, then sends the
                                                     // same principal request as the else branch, using
                                                     // the new token.
                                                     RetrofitGenerator.createService(ConnectionManager.class).crmRefrash("refresh_token",
                                                             SharedPreferencesUtilities.getInstance().getUSER_NAME(context),
                                                             SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN(context)).enqueue(new Callback<LoginResponse>() {
                                                         @Override
                                                         public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                                             // Only a 200 counts as a successful refresh; any
                                                             // other code is treated as a rejected session.
                                                             if(response.code() == 200)
                                                             {
                                                                 LoginResponse data = response.body();

                                                                 // Saved before the request below is built, because
                                                                 // the bearer header reads the access token back from
                                                                 // shared preferences.
                                                                 SharedPreferencesUtilities.setLoginData(context, data);


                                                                 // A one-element list holding this executive's user
                                                                 // id and prospect id with both boolean flags true.
                                                                 // This is the body sent to addExecutive to make the
                                                                 // executive principal.
                                                                 List<AddExecutivesRequest> changeMainExecutiveRequest = new ArrayList<>();
                                                                 changeMainExecutiveRequest.add(new AddExecutivesRequest(executiveList.get(position).getUsuarioID(), executiveList.get(position).getProspectoID(), true, true));

                                                                 RetrofitGenerator.createService(ConnectionManager.class).addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context),changeMainExecutiveRequest)
                                                                         .enqueue(new Callback<BasicResponse>() {
                                                                             @Override
                                                                             public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                                                                 // On a 200 reply the fragment refetches the
                                                                                 // executives, so the new principal and the previous
                                                                                 // one both redraw from server data rather than being
                                                                                 // patched locally.
                                                                                 if(response.code() == 200)
                                                                                 {
                                                                                     UiUpdater.post(new Runnable() {
                                                                                         @Override
                                                                                         public void run() {


                                                                                             fragmentBrain.getExecutives();
                                                                                             ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipal),R.color.crmSoftBlue);
                                                                                         }
                                                                                     });
                                                                                 }
                                                                                 else
                                                                                 {
                                                                                     // Any non-200 reply shows an error snackbar and
                                                                                     // unchecks the switch, so the row does not look
                                                                                     // principal.
                                                                                     UiUpdater.post(new Runnable() {
                                                                                         @Override
                                                                                         public void run() {
                                                                                             ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipalError),R.color.redE);
                                                                                             holder.primarySet.setChecked(false);
                                                                                         }
                                                                                     });
                                                                                 }
                                                                             }

                                                                             @Override
                                                                             public void onFailure(Call<BasicResponse> call, Throwable t) {
                                                                                 UiUpdater.post(new Runnable() {
                                                                                     @Override
                                                                                     public void run() {
                                                                                         ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipalError),R.color.redE);
                                                                                         holder.primarySet.setChecked(false);
                                                                                     }
                                                                                 });
                                                                             }
                                                                         });

                                                             }
                                                             else
                                                                 {
                                                                 // A rejected refresh clears the stored preferences.
                                                                 // Only if clearing reports success is the user sent
                                                                 // to Login, and every activity in the task affinity
                                                                 // is finished so Back cannot return here.
                                                                 if(SharedPreferencesUtilities.getInstance().clearSharedPreferences(context) == true)
                                                                 {
                                                                     UiUpdater.post(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.unverifiedUser),R.color.redE);

                                                                             Intent moveToHome = new Intent(caller, Login.class);
                                                                             caller.startActivity(moveToHome);

                                                                             if(caller != null)
                                                                                 caller.finishAffinity();
                                                                         }
                                                                     });
                                                                 }

                                                                 }
                                                         }

                                                         @Override
                                                         public void onFailure(Call<LoginResponse> call, Throwable t) {
                                                             // If the refresh call itself fails in transport, the
                                                             // switch is reverted and the general
                                                             // principal-change error is shown.
                                                             UiUpdater.post(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipalError),R.color.redE);
                                                                     holder.primarySet.setChecked(false);
                                                                 }
                                                             });
                                                         }
                                                     });
                                                 }
                                                     else
                                                 {


                                                     // The token is still valid, so the same request as
                                                     // in the refresh path is built and sent straight
                                                     // away.
                                                     List<AddExecutivesRequest> changeMainExecutiveRequest = new ArrayList<>();
                                                     changeMainExecutiveRequest.add(new AddExecutivesRequest(executiveList.get(position).getUsuarioID(), executiveList.get(position).getProspectoID(), true, true));

                                                     RetrofitGenerator.createService(ConnectionManager.class).addExecutive("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(context),changeMainExecutiveRequest).enqueue(new Callback<BasicResponse>() {
                                                         @Override
                                                         public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {

                                                             // Replies are handled as in the refresh path: a
                                                             // refetch and success snackbar on 200, otherwise an
                                                             // error snackbar and an unchecked switch.
                                                             if(response.code() == 200)
                                                             {
                                                                 UiUpdater.post(new Runnable() {
                                                                     @Override
                                                                     public void run() {

                                                                         fragmentBrain.getExecutives();
                                                                         ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipal),R.color.crmSoftBlue);
                                                                     }
                                                                 });
                                                             }
                                                             else
                                                             {
                                                                 UiUpdater.post(new Runnable() {
                                                                     @Override
                                                                     public void run() {

                                                                         ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipalError),R.color.redE);
                                                                         holder.primarySet.setChecked(false);
                                                                     }
                                                                 });
                                                             }
                                                         }

                                                         // Transport failures, such as a timeout, are handled
                                                         // the same way as a non-200 reply.
                                                         @Override
                                                         public void onFailure(Call<BasicResponse> call, Throwable t) {

                                                             UiUpdater.post(new Runnable() {
                                                                 @Override
                                                                 public void run() {

                                                                     ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.executiveMadePricipalError),R.color.redE);
                                                                     holder.primarySet.setChecked(false);
                                                                 }
                                                             });
                                                         }
                                                     });
                                                 }

                                             }
                                             else {

                                                 // Offline: no request is made, an internet-needed
                                                 // snackbar is shown and the switch is unchecked
                                                 // again.
                                                 UiUpdater.post(new Runnable() {
                                                     @Override
                                                     public void run() {

                                                         ModulesHelper.snacktoast(context,fragmentBrain.getView(),context.getResources().getString(R.string.internetNeeded),R.color.redE);
                                                         holder.primarySet.setChecked(false);
                                                     }
                                                 });
                                             }

                                         }

                                     }
                                 });
                             }

                             // A long press opens a popup anchored at the row's end. Returning
                             // true consumes the gesture, so no regular click follows it.
                             holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
                             {

                                 @Override
                                 public boolean onLongClick(View view)
                                 {
                                     PopupMenu upMenu = new PopupMenu(context,holder.itemView, Gravity.END);
                                     upMenu.inflate(R.menu.menu_delete);
                                     upMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                                     {
                                         @Override
                                         public boolean onMenuItemClick(MenuItem menuItem)
                                         {

                                             // Only the delete item does anything; any other id
                                             // falls through to return true, marking the click as
                                             // handled.
                                             switch (menuItem.getItemId()) {
                                                 case R.id.delete:

                                                     // The confirmation reuses a generic two-button
                                                     // dialog layout; its title, body, button labels and
                                                     // colours are filled in here.
                                                     Dialog dialog = new Dialog(context);
                                                     dialog.setContentView(R.layout.dialog_two_button);

                                                     Button btnAceptar = dialog.findViewById(R.id.dialogAccept);
                                                     Button btnCancelar = dialog.findViewById(R.id.dialogCancel);
                                                     TextView dialogHead = dialog.findViewById(R.id.dialogHead);
                                                     TextView dialogBody = dialog.findViewById(R.id.dialogBody);

                                                     dialogHead.setText(context.getResources().getString(R.string.removeExecutive));
                                                     dialogBody.setText(context.getResources().getString(R.string.executiveDeleteDisclaimer));

                                                     btnAceptar.setText(context.getResources().getString(R.string.deleteLabel));
                                                     btnCancelar.setText(context.getResources().getString(R.string.cancel));

                                                     btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(),R.color.redE,null));
                                                     btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(),R.color.crmSoftBlue,null));
                                                       // A transparent window background lets the layout's
                                                       // own background show instead of the default dialog
                                                       // frame.
                                                       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                     dialog.show();

                                                     // An empty dismiss listener: closing the dialog has
                                                     // no side effect on the row.
                                                     dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                         @Override
                                                         public void onDismiss(DialogInterface dialogInterface) {

                                                         }
                                                     });


                                                     // Both buttons are locked while connectivity is
                                                     // checked and unlocked again on either outcome. When
                                                     // online, the removal goes to the fragment with this
                                                     // row's user and prospect ids and the dialog closes.
                                                     // When offline, the dialog stays open and shows no
                                                     // message.
                                                     btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {


                                                             btnAceptar.setClickable(false);
                                                             btnCancelar.setClickable(false);

                                                             if (NetworkUtilities.isInternetAvaliable(context)) {


                                                                 btnAceptar.setClickable(true);
                                                                 btnCancelar.setClickable(true);

                                                                 fragmentBrain.deleteExecutive(executiveList.get(position).getUsuarioID(),executiveList.get(position).getProspectoID());
                                                                        dialog.dismiss();

                                                             }
                                                             else
                                                                 {

                                                                 btnAceptar.setClickable(true);
                                                                 btnCancelar.setClickable(true);

                                                             }
                                                         }
                                                     });

                                                     // Cancel only closes the dialog; nothing is sent.
                                                     btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {

                                                             dialog.dismiss();
                                                         }
                                                     });


                                             }
                                             return true;
                                         }
                                     });


                                     upMenu.show();
                                     return true;
                                 }
                             });
                         }
                         else
                             {
                               // Picker mode hides the switch and sets no long-press menu; tapping
                               // a card selects that executive instead.
                               holder.primarySet.setVisibility(View.GONE);

                               holder.itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {

                                       // caller is cast to AppointmentAddModifier, so picker mode
                                       // needs that activity as host. A null caller makes the tap
                                       // do nothing.
                                       if(caller != null)
                                       {
                                           FragmentManager fragmentManager = ((AppointmentAddModifier)caller).getSupportFragmentManager();

                                           // In either branch, the chosen executive's full name
                                           // goes into the caller's executive field, and its user
                                           // id goes into executiveid and into activityToSend.
                                           if(((AppointmentAddModifier)caller).prospect != null)
                                           {

                                               ((AppointmentAddModifier)caller).executive.setText(executiveList.get(position).getUsuario().getNombreCompleto());
                                               ((AppointmentAddModifier)caller).executiveid = executiveList.get(position).getUsuarioID();
                                               ((AppointmentAddModifier)caller).activityToSend.setUsuarioID(executiveList.get(position).getUsuarioID());
                                           }
                                           else
                                               {
                                               ((AppointmentAddModifier)caller).executive.setText(executiveList.get(position).getUsuario().getNombreCompleto());
                                               ((AppointmentAddModifier)caller).executiveid = executiveList.get(position).getUsuarioID();
                                               ((AppointmentAddModifier)caller).activityToSend.setUsuarioID(executiveList.get(position).getUsuarioID());
                                           }

                                           // Popping the back stack leaves the executives list and
                                           // returns to the appointment form with the selection
                                           // applied.
                                           fragmentManager.popBackStack();
                                       }
                                   }
                               });
                         }
                     }
                 }
             else {
               // Empty list: the footer shows no see-more label, so an empty result offers no way
               // to load another page.
               holder.seeMore.setVisibility(View.GONE);
             }
            }
    }

    /**
     * One more than the list size, for the footer, so an empty list still yields a count of 1.
     */
    @Override
    public int getItemCount() {
        return this.executiveList.size() + 1;
    }

    /**
     * Holds the views for both layouts. Fields for views a layout lacks stay null, so binding code
     * must only use the fields that match the row type.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder{

        TextView executiveName;
        TextView executiveMail;
        CardView cardContainer;
        CardView loadingContainer;

        ImageView primaryFlag;
        Switch primarySet;

        TextView seeMore;

        ProgressBar progress;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            this.executiveName = itemView.findViewById(R.id.executiveName);
            this.executiveMail = itemView.findViewById(R.id.executiveMail);
            this.cardContainer = itemView.findViewById(R.id.executiveCardContainer);
            this.loadingContainer = itemView.findViewById(R.id.loadingExecutiveContainer);
            primaryFlag = itemView.findViewById(R.id.principalFlag);
            primarySet = itemView.findViewById(R.id.primaryExecutiveSwitch);

            this.seeMore = itemView.findViewById(R.id.seeMore);

            this.progress = itemView.findViewById(R.id.progressCircleProspect);
        }
    }

}
