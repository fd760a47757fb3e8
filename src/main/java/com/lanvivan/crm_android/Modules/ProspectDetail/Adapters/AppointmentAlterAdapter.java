/*
 * Shows a prospect's appointments as cards in a RecyclerView hosted by ProspectDetailAlter. Each
 * bind shows one of three things: a loading placeholder, a single "add" card when the list holds
 * one appointment without an id, or a full card with date, status, task, prospect and executive.
 * Tapping a card opens AppointmentAddModifier through the host's startActivityForResult and passes
 * the host's prospectModel, plus the class name of the Calendario caller's activity when one is
 * set. The appointment list is held by reference, not copied, and updateList announces rows
 * appended to it.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterAppointment;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.R;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppointmentAlterAdapter extends RecyclerView.Adapter<AppointmentAlterAdapter.ViewHolderData>{

    /**
     * Three empty placeholder models. Arrays.asList returns a fixed-size list, so adding or
     * removing throws.
     */
    public List<ProspectAlterAppointment> loadingList= Arrays.asList(new ProspectAlterAppointment(), new ProspectAlterAppointment(), new ProspectAlterAppointment());
    public List<ProspectAlterAppointment> appointmentList;
    /**
     * Set only in the constructor. While true, every row shows the loading container instead of
     * appointment data.
     */
    private boolean loading;
    private ProspectDetailAlter context;
    /**
     * Optional. When non-null, getItemViewType reports card_activity, and both click paths pass
     * its activity's class name as "originalCaller".
     */
    private Calendario caller;

    /**
     * Leaves every field unset. The methods below read appointmentList and context without null
     * checks.
     */
    public AppointmentAlterAdapter(){}
    public AppointmentAlterAdapter(List<ProspectAlterAppointment> appointmentList, ProspectDetailAlter context, boolean loading, Calendario caller){
        this.context=context;
        this.appointmentList=appointmentList;
        this.loading=loading;
        this.caller=caller;
    }

    /**
     * The second argument is a count of inserted rows. Example: a list of 5 gets 3 more, so
     * updateList(5,3) inserts rows 5 to 7 and rebinds row 4. That row was last before, and the
     * rebind shows its separator again.
     */
    public void updateList(int position, int positionEnd){
        this.notifyItemRangeInserted(position, positionEnd);
        if(position>0){
            this.notifyItemChanged(position-1);
        }
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Every view type uses the appointment card layout
        View view= LayoutInflater.from(context).inflate(R.layout.card_pda_appointment,parent,false);
        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Loading mode or a set caller gives card_activity, else card_pda_appointment. The value
        // only splits view holders into pools, since onCreateViewHolder inflates the same layout
        // for both.
        if(loading||caller!=null){
            return R.layout.card_activity;
        }

        return R.layout.card_pda_appointment;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderData holder, final int position) {

        if(loading){
            // The placeholder replaces the card. No data or listener is bound for this row.
            holder.cardContainer.setVisibility(View.GONE);
            holder.loadingContainer.setVisibility(View.VISIBLE);
        }
        else{

            //A single appointment without id means there are no appointments yet: show the add card
            if(appointmentList.size()==1 && appointmentList.get(0).getCitaID()==null){
                // Add-card state: only the plus button is left visible among the card's controls.
                holder.options.setVisibility(View.GONE);
                holder.plus.setVisibility(View.VISIBLE);
                holder.timeContainer.setVisibility(View.GONE);
                holder.appointmentStatus.setVisibility(View.GONE);

                holder.signalBall.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Request code 991 here and 999 for existing cards let the returned result
                        // be told apart.
                        Intent addAppointment=new Intent(context, AppointmentAddModifier.class);
                        if(caller!=null&& caller.getActivity()!=null){
                            addAppointment.putExtra("originalCaller", caller.getActivity().getClass().getName());
                        }
                        //Send the complete prospect model
                        if(context.prospectModel!=null){
                            addAppointment.putExtra("prospect",context.prospectModel);
                        }

                        // Both click paths send this same marker value.
                        addAppointment.putExtra("weCameFromProspect","yes");

                        context.startActivityForResult(
                                addAppointment, 991);


                    }
                });
            }
            else{
                // Holders are recycled, so views that an add-card bind hid on this holder must be
                // shown again here.
                holder.cardContainer.setVisibility(View.VISIBLE);
                holder.plus.setVisibility(View.GONE);
                holder.timeContainer.setVisibility(View.VISIBLE);
                holder.appointmentStatus.setVisibility(View.VISIBLE);
                holder.signalBall.setVisibility(View.VISIBLE);


                // Stays null when parsing fails, so both date labels end up empty. The
                // ParseException is only printed.
                Date appointmentDate=null;
                if(appointmentList.get(position).getFechaCita()==null||appointmentList.get(position).getFechaCita().trim().isEmpty()){
                    holder.appointmentShortDate.setText("");
                    holder.appointmentShortDay.setText("");
                }
                else {

                    try {
                        // Parsed with ModulesHelper's datetimeExtendedAlterLily pattern. The
                        // result is then shown as hour/minute text and as a user-facing day
                        // through dateToUserDate.
                        appointmentDate = ModulesHelper.datetimeExtendedAlterLily.parse(appointmentList.get(position).getFechaCita());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.appointmentShortDate.setText(appointmentDate != null ? ModulesHelper.displayDateHourMin.format(appointmentDate) : "");
                    holder.appointmentShortDay.setText(appointmentDate != null ? ModulesHelper.dateToUserDate(context, appointmentDate) : "");
                }

                // Status codes 0 to 3 have their own strings, and any other value shows "-". Only
                // codes 0 to 2 set the signal ball tint; other codes clear it.
                switch (appointmentList.get(position).getEstatus()){
                    case 0:
                        holder.appointmentStatus.setText(R.string.appointmentStatus0);
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.prospectAlterGold,null));
                        break;
                    case 1:
                        holder.appointmentStatus.setText(R.string.appointmentStatus1);

                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.appointmentDone,null));
                        break;
                    case 2:
                        holder.appointmentStatus.setText(R.string.appointmentStatus2);
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.appointmentCanceled,null));
                        break;
                    case 3:
                        holder.appointmentStatus.setText(R.string.appointmentStatus3);
                        holder.signalBall.setImageTintList(null);
                        break;
                    default:
                        holder.appointmentStatus.setText("-");
                        holder.signalBall.setImageTintList(null);
                        break;
                }

                // Task, prospect and executive strings from the model fill the three text lines.
                holder.appointmenName.setText(appointmentList.get(position).getTarea());
                holder.appointmentProspect.setText(appointmentList.get(position).getProspecto());
                holder.appointmentExtra.setText(appointmentList.get(position).getEjecutivo());

                // The options icon stays hidden in both branches.
                holder.options.setVisibility(View.GONE);
                holder.appointmentShortDay.setVisibility(View.VISIBLE);

                // Only the last row hides its separator. With 3 rows, position 2 hides it and
                // positions 0 and 1 show it. This is why updateList rebinds the previous last row.
                if(position+1==appointmentList.size()){
                    holder.separator.setVisibility(View.GONE);
                }
                else{
                    holder.separator.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Reads the position at click time rather than the bound one, since rows
                        // may have been inserted after binding. NO_POSITION means the row is no
                        // longer in the adapter, so the click is ignored.
                        int currentPosition=holder.getAdapterPosition();
                        if(currentPosition==RecyclerView.NO_POSITION){
                            return;
                        }

                        Intent appointmentDetail=new Intent(context, AppointmentAddModifier.class);

                        if(caller!=null&& caller.getActivity()!=null){
                            appointmentDetail.putExtra("originalCaller", caller.getActivity().getClass().getName());
                        }

                        // Sends the model at the row's current adapter position.
                        appointmentDetail.putExtra("prospectAlterDetailAppointment",appointmentList.get(currentPosition));

                        //Send the complete prospect model
                        if(context.prospectModel!=null){
                            appointmentDetail.putExtra("prospect",context.prospectModel);
                        }

                        appointmentDetail.putExtra("weCameFromProspect","yes");



                        context.startActivityForResult(
                                appointmentDetail,999);


                    }
                });
            }

            // Runs after either branch, so a recycled placeholder never stays visible over data.
            holder.loadingContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Always counts appointmentList, even while loading is true.
        return appointmentList.size();
    }

    /**
     * Caches each inflated card's child views once, so binds avoid repeated findViewById calls. A
     * field stays null if the layout lacks its id.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder{

        TextView appointmenName;
        TextView appointmentProspect;
        TextView appointmentExtra;
        CardView cardContainer;
        CardView loadingContainer;
        TextView appointmentShortDate;
        TextView appointmentShortDay;
        TextView appointmentStatus;
        ImageView signalBall;
        ImageView options;
        Button plus;
        CardView timeContainer;
        View separator;

        public ViewHolderData(View item){
            super(item);

            appointmenName=item.findViewById(R.id.activityName);
            appointmentProspect=item.findViewById(R.id.activityProspect);
            appointmentExtra=item.findViewById(R.id.activityExtraInfo);
            cardContainer=item.findViewById(R.id.activityCardContainer);
            loadingContainer=item.findViewById(R.id.loadingActivityContainer);
            appointmentShortDate=item.findViewById(R.id.activityHour);
            appointmentShortDay=item.findViewById(R.id.activityDay);
            appointmentStatus=item.findViewById(R.id.activityStatus);
            signalBall=item.findViewById(R.id.appointmentSignalBall);
            options=item.findViewById(R.id.appointmentOptions);
            plus=item.findViewById(R.id.accAddIcon);
            timeContainer=item.findViewById(R.id.activityImage);
            separator=item.findViewById(R.id.pdaAppointmentSeparator);

        }

    }
}
