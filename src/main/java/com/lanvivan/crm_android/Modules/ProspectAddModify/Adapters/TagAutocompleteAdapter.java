/*
 * Feeds tag suggestions to an autocomplete text field, drawing each suggestion as a colored icon
 * plus the tag name. The constructor copies the starting tags into tempItems. The filter searches
 * that copy off the UI thread, and publishResults rewrites the adapter's contents with the matches
 * through clear and add. getItem and getCount read items, the list handed to the superclass, and
 * choosing a suggestion puts the tag's name in the field.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.R;

import java.util.ArrayList;
import java.util.List;

public class TagAutocompleteAdapter extends ArrayAdapter<CreateTag> {

    private Context context;
    private int    resourceId;
    private List<CreateTag> items, tempItems, suggestions;

    public TagAutocompleteAdapter(Context context, int resourceId, List<CreateTag> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        this.resourceId = resourceId;
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try{
            if (convertView == null) {
                // The inflater comes from casting context, so context must be an Activity; a
                // failed cast lands in the outer catch.
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                convertView = inflater.inflate(resourceId, parent, false);
            }

            CreateTag person = getItem(position);

            TextView  name      = convertView.findViewById(R.id.menuItemText);
            ImageView iconColor = convertView.findViewById(R.id.menuItemImage);

            // The inner catch stops a bad or missing color string from keeping the name from being
            // set.
            try{
                iconColor.setColorFilter(Color.parseColor(person.getColorValue()));
            }catch (Exception e){       e.printStackTrace();    }

            name.setText(person.getTagName());
        }catch (Exception e){       e.printStackTrace();    }

        return convertView;
    }

    @Override
    public CreateTag getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return tagfilter;
    }

    private Filter tagfilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((CreateTag)(resultValue)).getTagName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match against the full copy, so "ven" finds "Ventas" even
            // right after a narrower query. A null constraint returns empty results, which
            // publishResults treats as no matches.
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (CreateTag people : tempItems) {
                    if(people.getTagName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<CreateTag> filterList = (ArrayList<CreateTag>) results.values;
            // Any nonzero count replaces the shown tags with the matches; zero matches leaves the
            // list empty.
            if (results != null && results.count > 0) {
                clear();
                for (CreateTag people : filterList) {
                    add(people);
                }
                notifyDataSetChanged();
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };

}
