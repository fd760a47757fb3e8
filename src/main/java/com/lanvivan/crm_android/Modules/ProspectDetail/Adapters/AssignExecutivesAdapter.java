/*
 * Lists executives that can be assigned, for an AssignExecutives fragment, with one extra trailing
 * row that acts as a "see more" pager. Tapping an executive row flips its model's selected flag
 * and its check mark together, so the selection lives in the shared executiveList. Tapping see
 * more swaps the button for a spinner, increments fragmentBrain.pagenumber and calls getExecutives
 * with the new page. updateList then announces the appended rows and rebinds the trailing row, and
 * healLastChildren rebinds every row.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.UserRedoxModel;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.AssignExecutives;
import com.lanvivan.crm_android.R;

import java.util.Arrays;
import java.util.List;

public class AssignExecutivesAdapter extends RecyclerView.Adapter<AssignExecutivesAdapter.ViewHolderData> {
    //accept the list of people we can assign
    public List<UserRedoxModel> executiveList;
    private Context context;
    /**
     * Set only in the constructor. While true, every row with a card container shows the
     * placeholder.
     */
    private boolean loading;
    public List<UserRedoxModel> loadingList= Arrays.asList(new UserRedoxModel(), new UserRedoxModel(), new UserRedoxModel(), new UserRedoxModel());
    private Activity caller;
    /**
     * Owns the page counter and the request that loads more executives.
     */
    private AssignExecutives fragmentBrain;


    public AssignExecutivesAdapter(){}
    public AssignExecutivesAdapter(List<UserRedoxModel> executiveList, Context context, boolean loading, Activity caller, AssignExecutives fragmentBrain){
        this.context=context;
        this.executiveList=executiveList;
        this.loading=loading;
        this.caller=caller;
        this.fragmentBrain=fragmentBrain;
    }

    /**
     * Example: 10 executives get 10 more, and updateList(10,10) is called. The insert moves the
     * trailing row from 10 to 20. notifyItemChanged(20) then rebinds it, which shows the button
     * again and hides the spinner.
     */
    public void updateList(int position, int positionEnd){
        this.notifyItemRangeInserted(position,positionEnd);
        this.notifyItemChanged(this.executiveList.size());
    }

    /**
     * Rebinds every row, including the trailing one.
     */
    public void healLastChildren(){
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The trailing row gets card_last_item, and every executive row gets
        // card_assign_executive.
        if(viewType==R.layout.card_assign_executive){
            view= LayoutInflater.from(context).inflate(R.layout.card_assign_executive,parent,false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.card_last_item,parent,false);
        }
        return new AssignExecutivesAdapter.ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last executive is the trailing row. With 4 executives,
        // positions 0 to 3 are cards and 4 is "see more".
        return position==executiveList.size()? R.layout.card_last_item:R.layout.card_assign_executive;
    }

    @Override
    public void onBindViewHolder(@NonNull final AssignExecutivesAdapter.ViewHolderData holder, final int position) {

        if(loading){
            // The check skips holders whose layout has no card container.
            if(holder!=null&&holder.cardContainer!=null){
                holder.loadingContainer.setVisibility(View.VISIBLE);
                holder.cardContainer.setVisibility(View.GONE);
            }
        }else {

            // With an empty list only the trailing row exists, and it is left as inflated.
            if(executiveList.size()>0){

                if(position==executiveList.size()){
                    //last item: "see more" button
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.seeMore.setVisibility(View.VISIBLE);
                    holder.seeMore.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmHardBlue, null));
                    // The row itself takes no clicks; only the seeMore text reacts.
                    holder.itemView.setEnabled(false); //we don't need click events here

                    holder.seeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Hiding and disabling the button before the request keeps a second
                            // tap from requesting the same page again. A later rebind through
                            // updateList restores it.
                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);

                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);

                            //Increase main callers page number
                            fragmentBrain.pagenumber++;

                            //Request the next page of executives
                            fragmentBrain.getExecutives(fragmentBrain.pagenumber);
                        }
                    });



                }
                else {
                    holder.cardContainer.setVisibility(View.VISIBLE);
                    holder.loadingContainer.setVisibility(View.GONE);

                    holder.executiveName.setText(executiveList.get(position).getNombreCompleto());
                    holder.executiveMail.setText(executiveList.get(position).getEmail());
                    // The check mark follows the model flag on every bind, so recycled holders
                    // show the right state.
                    holder.primarySet.setVisibility(executiveList.get(position).isSelected() ? View.VISIBLE : View.GONE);

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The model's flag and the check mark are toggled together. Bind also
                            // sets the check mark from the flag.
                            if (executiveList.get(position).isSelected()) {
                                executiveList.get(position).setSelected(false);
                                holder.primarySet.setVisibility(View.GONE);
                            } else {
                                executiveList.get(position).setSelected(true);
                                holder.primarySet.setVisibility(View.VISIBLE);
                            }


                        }
                    });
                }
            }



        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the pager. The count is also used while loading.
        return executiveList.size()+1;
    }



    /**
     * Shared by both layouts. findViewById leaves null any field whose id the inflated layout
     * lacks.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        TextView executiveName;
        TextView executiveMail;
        CardView cardContainer;
        CardView loadingContainer;
        ImageView primarySet;
        TextView seeMore;
        ProgressBar progress;

        public ViewHolderData(View item){
            super(item);

            this.executiveName=item.findViewById(R.id.executiveAssignName);
            this.executiveMail=item.findViewById(R.id.executiveAssignMail);
            this.cardContainer=item.findViewById(R.id.executiveAssignCardContainer);
            this.loadingContainer=item.findViewById(R.id.loadingExecutiveAssignContainer);
            this.primarySet=item.findViewById(R.id.executiveSelected);
            this.seeMore=item.findViewById(R.id.seeMore);
            this.progress=item.findViewById(R.id.progressCircleProspect);

        }

    }
}
