/*
 * Shows a searchable list of countries with their calling codes in a RecyclerView and lets the
 * user mark one row as selected. Two lists are kept: finalcountryList holds every country passed
 * in, and countryList holds the rows on screen. filter rebuilds countryList from finalcountryList
 * by matching the query against calling codes and accent-stripped country names. Selection is a
 * flag on each Country object, so both lists see it and it survives filtering.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyData;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.UiUtilities;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LadaAdapter extends RecyclerView.Adapter<LadaAdapter.ViewHolderData> {

    private Context context;
    /**
     * Starts as the same object as finalcountryList; filter replaces it with a new list, so later
     * filtering never alters the master list.
     */
    public List<Country> countryList;
    /**
     * Master list that every filter pass starts from and that the click handler walks to clear
     * selection.
     */
    private List<Country> finalcountryList;
    public List<Country> loadingList = Arrays.asList(new Country(), new Country(), new Country());
    private Activity caller;
    private ProspectAddModifyData fragmentBrain;
    private ContactAddModify fragmentBrainContact;

    public LadaAdapter() {

    }

    public LadaAdapter(List<Country> listLadaCodes, Context context, Activity caller, ProspectAddModifyData fragmentBrain, ContactAddModify fragmentBrainContact) {
        this.context = context;
        this.countryList = listLadaCodes;
        this.finalcountryList = listLadaCodes;
        this.caller = caller;
        this.fragmentBrain = fragmentBrain;
        this.fragmentBrainContact = fragmentBrainContact;
    }

    /**
     * As with the comments list, the caller inserts into the list first; the change request
     * targets the index equal to the new count.
     */
    public void updateList(int positionStart, int range) {
        this.notifyItemRangeInserted(positionStart, range);
        this.notifyItemChanged(getItemCount());
    }

    /**
     * The query is lowercased with the default locale, decomposed to NFD and stripped of non-ASCII
     * characters, so accents drop. "Perú" becomes "peru" and matches a country named Peru, and
     * "52" matches any country whose calling-code text contains 52.
     */
    public void filter(String text) {
        final String finalText = Normalizer.normalize(text.toLowerCase(Locale.getDefault()), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        countryList = new ArrayList<>();
        // An empty query, including one that was only accented marks, restores every country in
        // the master order.
        if (finalText.length() == 0) {
            countryList.addAll(finalcountryList);
        } else {
            for (Country country : finalcountryList) {
                // The country name is stripped of accents before lowercasing, so both sides of the
                // comparison are in the same form.
                String finalArchiveValue = Normalizer.normalize(country.getCountryName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                if (country.getCallingCodes().toLowerCase(Locale.getDefault()).contains(finalText) || finalArchiveValue.toLowerCase(Locale.getDefault()).contains(finalText)) {
                    countryList.add(country);
                }
            }
        }
        // A full refresh is used because filtering can remove or reorder any row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LadaAdapter.ViewHolderData onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.card_lada_picker, viewGroup, false);
        return new LadaAdapter.ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LadaAdapter.ViewHolderData viewHolderData, int position) {
        // A Country flagged as filtered still takes a position but has its content hidden, and no
        // click listener is attached on that path.
        if (!countryList.get(position).isFiltered()) {
            viewHolderData.deepladabg.setVisibility(View.VISIBLE);
            // Selected rows get a soft-blue card with white text, and others a white card with
            // black text; both branches set all three colors so recycled views stay consistent.
            if (countryList.get(position).isSelected()) {
                viewHolderData.thedeepest.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftBlue, null));
                viewHolderData.lada.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
                viewHolderData.country.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            } else {
                viewHolderData.thedeepest.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
                viewHolderData.lada.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                viewHolderData.country.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            }
            viewHolderData.lada.setText(countryList.get(position).getCallingCodes());
            viewHolderData.country.setText(countryList.get(position).getCountryName());
            viewHolderData.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any tap on a visible row hides the soft keyboard first, even when the row is
                    // already selected.
                    UiUtilities.closeSoftInputFromFragment(context, view);
                    // Clicking the row that is already selected does nothing. Otherwise flags are
                    // cleared on every row in the full list, and then this row is marked and all
                    // rows are rebound.
                    if (!countryList.get(position).isSelected()) {
                        for (Country country : finalcountryList) {
                            country.setSelected(false);
                        }
                        countryList.get(position).setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            viewHolderData.deepladabg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    /**
     * Holds the code and country text views plus the nested containers. Only deepladabg and
     * thedeepest are changed during binding.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        TextView lada;
        TextView country;
        RelativeLayout background;
        RelativeLayout deepladabg;
        RelativeLayout deeperbg;
        CardView thedeepest;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            lada = itemView.findViewById(R.id.ladaCode);
            country = itemView.findViewById(R.id.ladaCountry);
            background = itemView.findViewById(R.id.ladaTopContainer);
            deepladabg = itemView.findViewById(R.id.deepladabg);
            deeperbg = itemView.findViewById(R.id.ladaDeepContainer);
            thedeepest = itemView.findViewById(R.id.ladaCardContainer);
        }
    }

}
