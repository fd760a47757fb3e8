/*
 * Lists sector catalog entries in a picker, narrows them by typed text and lets the user choose
 * one. The constructor keeps the full list in finalcatalogoSectors and starts catalogoSectors as
 * that same list. filter swaps catalogoSectors for a new subset holding the same objects, and
 * every row binds and counts from that subset. Selection lives in each entry's selected flag: a
 * first tap marks a row, and a tap on the already marked row writes its name and ID into the
 * ProspectAddModifyData fragment and closes that fragment's dialog.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyData;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.UiUtilities;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SectorAdapter extends RecyclerView.Adapter<SectorAdapter.ViewHolderData> {

    private Context context;
    public List<CatalogoSector> catalogoSectors;
    public List<CatalogoSector> loadingList = Arrays.asList(
        new CatalogoSector(),
        new CatalogoSector(),
        new CatalogoSector()
    );
    /**
     * Full, unfiltered list. filter always searches it and restores it on empty text, and the
     * click handler clears selection across it, so rows hidden by a filter lose their mark too.
     */
    private List<CatalogoSector> finalcatalogoSectors;
    private Activity caller;

    private ProspectAddModifyData fragmentBrain;
    private ContactAddModify fragmentBrainContact;

    public SectorAdapter(){

    }

    public SectorAdapter(List<CatalogoSector> catalogoSectors, Context context,
                         Activity caller, ProspectAddModifyData brain, ContactAddModify brainContact){

        this.context = context;
        this.catalogoSectors = catalogoSectors;
        this.finalcatalogoSectors = catalogoSectors;
        this.caller = caller;
        this.fragmentBrain = brain;
        this.fragmentBrainContact = brainContact;
    }

    public void updateList(int from, int to){
        notifyItemRangeInserted(from, to);
        notifyItemChanged(getItemCount());
    }

    public void filter(String text){
        text = text.toLowerCase(Locale.getDefault());
        // NFD splits accented letters into a base letter plus a combining mark, and the next line
        // drops the non-ASCII marks, so "educación" becomes "educacion". A query made only of
        // non-ASCII characters ends up empty and shows every row.
        text = Normalizer.normalize(text, Normalizer.Form.NFD);
        text = text.replaceAll("[^\\p{ASCII}]", "");
        catalogoSectors = new ArrayList<>();

        if(text.length() == 0){
            catalogoSectors.addAll(finalcatalogoSectors);
        } else {
            for(CatalogoSector rc : finalcatalogoSectors){
                String normalized = Normalizer.normalize(rc.getNombre(), Normalizer.Form.NFD);
                normalized = normalized.replaceAll("[^\\p{ASCII}]", "");
                // A row matches if either its lowercased name or its accent-stripped lowercased
                // name contains the query, so typing "educacion" still finds "Educación".
                if(rc.getNombre().toLowerCase(Locale.getDefault()).contains(text) || normalized.toLowerCase(Locale.getDefault()).contains(text)){
                    catalogoSectors.add(rc);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public SectorAdapter.ViewHolderData onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_lada_picker, parent, false);

        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(SectorAdapter.ViewHolderData holder, final int position) {

        // The highlight follows the entry's own flag, so a recycled or refiltered row shows the
        // right color.
        if(catalogoSectors.get(position).isSelected()){
            holder.background.setBackgroundColor(ResourcesCompat
                    .getColor(context.getResources(), R.color.crmSoftBlue, null));
        }else{
            holder.background.setBackgroundColor(ResourcesCompat
                    .getColor(context.getResources(), R.color.white, null));
        }

        // The layout is shared with a dialing-code picker: the code field is hidden and the sector
        // name goes in the country text.
        holder.lada.setVisibility(View.GONE);
        holder.country.setText(catalogoSectors.get(position).getNombre());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtilities.closeSoftInputFromFragment(context, v);
                // Two-step choice: tapping an unmarked row only moves the highlight, and tapping
                // the highlighted row commits it. Without fragmentBrain nothing is written and the
                // dialog stays open.
                if(catalogoSectors.get(position).isSelected()){
                    if(fragmentBrain != null) {
                        fragmentBrain.sector.setText(catalogoSectors.get(position).getNombre());
                        fragmentBrain.sType = catalogoSectors.get(position).getCatalogoSectorID();
                        if(fragmentBrain.dialogLada != null)
                            fragmentBrain.dialogLada.dismiss();

                    }
                }else {
                    // Clearing every flag in the full list first leaves exactly one entry
                    // selected; the full redraw then repaints both the old and the new highlight.
                    for (CatalogoSector n : finalcatalogoSectors) {
                        n.setSelected(false);
                    }
                    catalogoSectors.get(position).setSelected(true);
                    notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return catalogoSectors.size();
    }

    public class ViewHolderData extends RecyclerView.ViewHolder{

        TextView lada;
        TextView country;
        RelativeLayout background;
        RelativeLayout deepladabg;

        public ViewHolderData(View itemView) {
            super(itemView);
            lada = itemView.findViewById(R.id.ladaCode);
            country = itemView.findViewById(R.id.ladaCountry);
            background = itemView.findViewById(R.id.ladaTopContainer);
            deepladabg = itemView.findViewById(R.id.deepladabg);
        }
    }
}
