/*
 * Shows a list of color swatches for tags and records the tapped color in a TagAddFragment. Each
 * row is painted from its TagColor's color string. A click writes into the fragment's fields: it
 * sets the colorpick background and the selected entry, may blank tagid, and dismisses
 * colorDialog.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.TagAddFragment;
import com.lanvivan.crm_android.R;

import java.util.List;

public class TagColorAdapter extends RecyclerView.Adapter<TagColorAdapter.ViewHolderData> {

    private Context context;
    public List<TagColor> colorList;
    TagAddFragment frag;

    public TagColorAdapter(){

    }

    public TagColorAdapter(List<TagColor> colors, Context context, TagAddFragment fragment){

        this.context = context;
        this.colorList = colors;
        this.frag = fragment;
    }

    public void updateList(int from, int to){
        notifyItemRangeInserted(from, to);
        notifyItemChanged(getItemCount());
    }

    @Override
    public TagColorAdapter.ViewHolderData onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_color_pick, parent, false);

        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(TagColorAdapter.ViewHolderData holder, final int position) {

        // Color.parseColor accepts forms such as "#RRGGBB" and throws on a string it cannot read.
        holder.colorBlock.setCardBackgroundColor(Color.parseColor(colorList.get(position).getTCL_COLOR()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    // When the fragment already holds a tag ID, choosing a color whose ID differs
                    // from the current selection blanks that tag ID. Choosing the same color again
                    // keeps it.
                    if(!frag.tagid.trim().isEmpty()){
                        if(!colorList.get(position).getTCL_ID().equals(frag.selected.getTCL_ID())){
                            frag.tagid = "";
                        }
                    }
                    frag.colorpick.setBackgroundColor(Color.parseColor(colorList.get(position).getTCL_COLOR()));
                    frag.selected = colorList.get(position);
                    if(frag.colorDialog != null){
                        frag.colorDialog.dismiss();
                    }
                }catch (Exception e){       e.printStackTrace();    }

            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ViewHolderData extends RecyclerView.ViewHolder{

        CardView colorBlock;

        public ViewHolderData(View itemView) {
            super(itemView);
            colorBlock = itemView.findViewById(R.id.tagColorBlock);
        }
    }
}
