/*
 * Shows a form for one prospect tag (name, value and color) and turns a valid submission into a
 * call on the hosting ProspectAddModifyTabHub. onCreateView reads the stored tags and colors on
 * worker threads that it waits for. It also starts a server fetch of tags, whose result replaces
 * the local tag table and then installs the name autocomplete. The form is filled from whichever
 * of the "tag", "newtag" or "prospect" arguments is present. The chosen color lives in `selected`,
 * which the color dialog's adapter (given this fragment), the name watcher and the submit handler
 * all use, while `tagid` ties the form to an already known tag.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.Tag;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;
import com.lanvivan.crm_android.Models.Prospects.ProspectHasTags;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.EditTag;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.TagAutocompleteAdapter;
import com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters.TagColorAdapter;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagAddFragment extends Fragment {

    @BindView(R.id.tagAddName)
    AutoCompleteTextView name;
    @BindView(R.id.tagAddValue)
    TextInputEditText value;
    @BindView(R.id.tagColorPicker)
    public Button colorpick;
    @BindView(R.id.tagAddSend)
    Button send;
    @BindView(R.id.tagAddLoading)
    FrameLayout loading;
    /**
     * ID of a known tag that the name refers to. It is set from the "newtag" argument or by the
     * name watcher when the typed name matches a stored tag, and the watcher clears it when the
     * name matches none. While it is blank, submit leaves the ID unset on the CreateTag it builds.
     */
    public String tagid = "";

    /**
     * Color shown on the picker button. onCreateView sets it to the tag's own color or to the
     * first stored color, and the name watcher overwrites its fields in place.
     */
    public TagColor selected;
    /**
     * A new Dialog is built on every click of the color button, but only while no saved tag is
     * shown.
     */
    public Dialog colorDialog;
    /**
     * Saved tag passed as "tag". When it is set, the form edits only the value: the name is
     * disabled and color changes are refused.
     */
    public ProspectHasTags tag;
    public ProspectModel prospectModel;
    /**
     * Tag passed as "newtag". Submitting builds a replacement from the form and passes both the
     * old and the new tag to edittagtoclean.
     */
    public CreateTag newTag;
    /**
     * Stored colors, reloaded from the database in onCreateView and again on each click of the
     * color button.
     */
    List<TagColor> thecolors;
    /**
     * Background threads post their view updates through this handler so that views are only
     * touched on the main thread.
     */
    Handler UiUpdater = new Handler(Looper.getMainLooper());

    /**
     * Stored tags used by the autocomplete adapter and the name watcher. Each reload assigns a new
     * list instead of changing the old one.
     */
    List<CreateTag> tags = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_add, container, false);
        // Binds the annotated views and the click and focus handlers, so every field used below is
        // set before it is read.
        ButterKnife.bind(this, view);

        // The database read runs on its own thread, but join() below makes onCreateView wait for
        // it, so `tags` is loaded before the code continues.
        Thread getalltags = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(getContext());
                tags = db.CreateTagDAO().getAllCreateTag();
            }
        });
        getalltags.start();
        try {
            getalltags.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Starts the asynchronous server fetch. Its callback rewrites the table and sets up
        // autocomplete later, so nothing here waits on it.
        getTags(getContext());

        // Each argument is optional. When several are present, the fill order below prefers "tag"
        // and then "newtag", and submit prefers tag, then newTag, then prospectModel.
        if (getArguments() != null){
            if (getArguments().getParcelable("tag")!=null) tag = getArguments().getParcelable("tag");
            if (getArguments().getParcelable("prospect")!=null) prospectModel = getArguments().getParcelable("prospect");
            if (getArguments().getParcelable("newtag")!=null) {
                newTag = getArguments().getParcelable("newtag");
                // Only a non-blank ID is copied, so a newtag without an ID leaves tagid empty and
                // submit sends no ID.
                if (newTag != null && newTag.getTagID() != null && !newTag.getTagID().trim().isEmpty()) {
                    tagid = newTag.getTagID();
                }
            }
        }

        // Loads the colors and posts the form fill to the main thread. join() waits only for the
        // load and the post, not for the fill: the posted block runs after onCreateView returns,
        // so the name locking below happens first.
        Thread getalltagcolors = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(getContext());
                thecolors = db.TagColorDAO().getAllTagColor();

                UiUpdater.post(new Runnable() {
                    @Override
                    public void run() {
                        // There are three cases: a saved tag, a newtag, or a blank form. The first
                        // two copy the name, value and color and relabel the button as update; the
                        // last only picks a default color.
                        if (tag != null){
                            if (thecolors != null && thecolors.size() > 0){
                                // Compares the tag's color ID with each stored color, and the last
                                // match found is kept. If none matches, `selected` stays null and
                                // the fallback below applies.
                                for (TagColor e : thecolors){
                                    if (e.getTCL_ID().equals(tag.getTag().getTAG_COLOR_ID())){
                                        colorpick.setBackgroundColor(Color.parseColor(e.getTCL_COLOR()));
                                        selected = e;
                                    }
                                }
                            }
                            name.setText(tag.getTag().getTAG_NAME());
                            value.setText(tag.getPHT_VALUE());
                            // Fallback to the first stored color: with colors [A, B] and a tag
                            // color ID that matches neither, A is used. parseColor throws
                            // IllegalArgumentException on an unrecognized string; that is caught
                            // and logged so the form still fills.
                            if (selected == null && thecolors != null && thecolors.size() > 0){
                                selected = thecolors.get(0);
                                try {
                                    colorpick.setBackgroundColor(Color.parseColor(selected.getTCL_COLOR()));
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                            send.setText(getResources().getString(R.string.update));
                        }else if (newTag != null){
                            // Same color lookup as above, but keyed by the newtag's color ID.
                            if (thecolors != null && thecolors.size() > 0){
                                for (TagColor e : thecolors){
                                    if (e.getTCL_ID().equals(newTag.getColorID())){
                                        colorpick.setBackgroundColor(Color.parseColor(e.getTCL_COLOR()));
                                        selected = e;
                                    }
                                }
                            }
                            name.setText(newTag.getTagName());
                            value.setText(newTag.getTagValue());
                            if (selected == null && thecolors != null && thecolors.size() > 0){
                                selected = thecolors.get(0);
                                try {
                                    colorpick.setBackgroundColor(Color.parseColor(selected.getTCL_COLOR()));
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                            send.setText(getResources().getString(R.string.update));
                        }else{
                            // For a blank form the first stored color is the default. With no
                            // stored colors, `selected` stays null.
                            if (thecolors != null && thecolors.size() > 0){
                                selected = thecolors.get(0);
                                try {
                                    colorpick.setBackgroundColor(Color.parseColor(selected.getTCL_COLOR()));
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });
        getalltagcolors.start();
        try {
            getalltagcolors.join();
        }catch (InterruptedException e){
            e.printStackTrace();
        }

        // A saved tag's name is locked: the field is disabled, it has no key listener so it cannot
        // be typed into, and it is shown in gray.
        if (tag != null){
            name.setClickable(false);
            name.setEnabled(false);
            name.setKeyListener(null);
            name.setTextColor(getResources().getColor(R.color.gray));
        }

        return view;
    }

    /**
     * Clears the error that submit sets whenever the name field is tapped and whenever it gains or
     * loses focus.
     */
    @OnClick(R.id.tagAddName)
    @OnFocusChange(R.id.tagAddName)
    public void onnameclick(){
        name.setError(null);
    }

    /**
     * Refuses color changes for a saved tag. Otherwise it reloads the colors on a worker thread
     * and, on the main thread, shows them in a three-column grid dialog whose TagColorAdapter is
     * given this fragment.
     */
    @OnClick(R.id.tagColorPicker)
    public void colorpickclick(){
        if (tag != null){
            ModulesHelper.snacktoast(getContext(),getView(),"Tag color can not be changed",R.color.redE);
        }else{
            Thread colorthread = new Thread(new Runnable() {
                @Override
                public void run() {
                    DatabaseManager db = DatabaseManager.getAppDatabase(getContext());
                    thecolors = db.TagColorDAO().getAllTagColor();
                    UiUpdater.post(new Runnable() {
                        @Override
                        public void run() {
                            colorDialog = new Dialog(getContext());
                            colorDialog.setContentView(R.layout.dialog_color_picker);
                            RecyclerView cpreview = colorDialog.findViewById(R.id.colorPickerRecycler);
                            //set translucent background to the dialog
                            colorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            RecyclerView.LayoutManager colormanager = new GridLayoutManager(getContext(),3, RecyclerView.VERTICAL,false);
                            cpreview.setLayoutManager(colormanager);
                            cpreview.setAdapter(new TagColorAdapter(thecolors,getContext(),TagAddFragment.this));
                            colorDialog.show();
                        }
                    });
                }
            });
            colorthread.start();
        }
    }

    /**
     * Rejects a blank name, shows the loading overlay, then passes the result to the hosting
     * activity. Which hub method is called depends on the first of tag, newTag and prospectModel
     * that is set.
     */
    @OnClick(R.id.tagAddSend)
    public void ontagaddsendclick(){
        boolean isgood = true;

        if (name.getText().toString().trim().isEmpty()){
            name.setError(getResources().getString(R.string.tagNameError));
            isgood = false;
        }

        if (!isgood) return;

        // The overlay is shown before any hub call; flickthelights(false) is the only way to hide
        // it again.
        flickthelights(true);
        // The cast expects the host to be a ProspectAddModifyTabHub, and any other host throws
        // ClassCastException. getActivity() is null once the fragment is detached, and then
        // nothing is sent.
        ProspectAddModifyTabHub main = (ProspectAddModifyTabHub) getActivity();
        if (main != null){
            // `selected` must be set by now, since the other branches read it. A saved tag is
            // always edited here, whatever `selected` holds, since its color is locked.
            if (tag != null){
                // For a saved tag only the value changes, keyed by the tag's PHT_ID.
                EditTag edittag = new EditTag();
                edittag.setIdTagValue(tag.getPHT_ID());
                edittag.setTagValue(value.getText().toString().trim());
                main.edittagtodata(edittag);
            }else if (newTag != null){
                // Replacement for newTag built from the form values plus the color ID and color
                // string. Inside this branch the local variable hides the `tag` field.
                CreateTag tag = new CreateTag();
                if (!tagid.trim().isEmpty()) tag.setTagID(tagid);
                tag.setTagName(name.getText().toString().trim());
                tag.setTagValue(value.getText().toString().trim());
                tag.setColorID(selected.getTCL_ID());
                tag.setColorValue(selected.getTCL_COLOR());
                main.edittagtoclean(tag,newTag,0);
            }else if (prospectModel != null){
                // With a prospect, the new tag carries the prospect's ID and the color ID but,
                // unlike the other branches, no color value.
                CreateTag ni = new CreateTag();
                if (!tagid.trim().isEmpty()) ni.setTagID(tagid);
                ni.setTagName(name.getText().toString().trim());
                ni.setTagValue(value.getText().toString().trim());
                ni.setProspectoID(prospectModel.getProspectoID());
                ni.setColorID(selected.getTCL_ID());
                main.addtagtodata(ni);
            }else{
                // With neither a tag nor a prospect, a free-standing tag with both the color ID
                // and the color value goes to addtagtoclean.
                CreateTag ni = new CreateTag();
                if (!tagid.trim().isEmpty()) ni.setTagID(tagid);
                ni.setTagName(name.getText().toString().trim());
                ni.setTagValue(value.getText().toString().trim());
                ni.setColorID(selected.getTCL_ID());
                ni.setColorValue(selected.getTCL_COLOR());
                main.addtagtoclean(ni,0);
            }
        }
    }

    /**
     * Reloads tags from the database on a worker thread, then on the main thread attaches an
     * autocomplete adapter and a name watcher. The context is captured first, and the method
     * returns early if there is none, because the worker uses it after getContext() could have
     * turned null.
     */
    public void setAutocompletetag(){
        final Context ctx = getContext();
        if (ctx == null) return;
        Thread getalltags = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = DatabaseManager.getAppDatabase(ctx);
                db.CreateTagDAO().getAllCreateTagNames();
                tags = db.CreateTagDAO().getAllCreateTag();

                UiUpdater.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter gets the list that was just read on the worker thread.
                        TagAutocompleteAdapter adapter = new TagAutocompleteAdapter(ctx,R.layout.autocomplete_menu_item,tags);
                        name.setAdapter(adapter);
                        TextWatcher tagnamechanged = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                boolean found = false;
                                for (CreateTag e : tags){
                                    if (e.getTagName().trim().equals(name.getText().toString().trim())){
                                        // Writes into the existing TagColor object instead of
                                        // replacing it, so anything holding that same object sees
                                        // the new color.
                                        selected.setTCL_COLOR(e.getColorValue());
                                        selected.setTCL_ID(e.getColorID());
                                        colorpick.setBackgroundColor(Color.parseColor(e.getColorValue()));
                                        tagid = e.getTagID();
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) tagid = "";
                            }
                        };
                        name.addTextChangedListener(tagnamechanged);
                    }
                });
            }
        });
        getalltags.start();
    }

    /**
     * Fetches all tags from the server with a bearer token read from shared preferences and with
     * an empty flag and data. Only a 200 response with a non-empty list does anything: the local
     * tag table is rebuilt on a worker thread and then setAutocompletetag runs. Failures are only
     * logged.
     */
    public void getTags(Context t){
        DatabaseManager db = DatabaseManager.getAppDatabase(t);
        ConnectionManager CM = RetrofitGenerator.createService(ConnectionManager.class);
        NetworkUtilities.getagoodtoken(t,false);

        String access_token = "bearer "+ SharedPreferencesUtilities.getInstance().getACCESS_TOKEN(t);
        String flag = "";
        String data = "";

        CM.gettags(access_token, flag, data).enqueue(new Callback<List<Tag>>() {
            @Override
            public void onResponse(Call<List<Tag>> call, Response<List<Tag>> response) {
                int code = response.code();
                switch (code){
                    case 200:
                        // Success
                        if (response.body() != null && response.body().size() > 0){
                            // Retrofit delivers onResponse on the Android main thread, so the
                            // database rewrite moves to a new thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Maps each server Tag to a CreateTag with its ID, name, color
                                    // ID and color string; no value is set.
                                    List<CreateTag> tags = new ArrayList<>();
                                    for (Tag t : response.body()){
                                        CreateTag tag = new CreateTag();
                                        tag.setColorID(t.getTAG_COLOR_ID());
                                        tag.setTagName(t.getTAG_NAME());
                                        tag.setTagID(t.getTAG_ID());
                                        tag.setColorValue(t.getTagColor().getTCL_COLOR());
                                        tags.add(tag);
                                    }
                                    // Deleting and then inserting replaces the whole table, so
                                    // afterwards the stored tags are exactly the server's list.
                                    db.CreateTagDAO().deleteAllCreateTag();
                                    db.CreateTagDAO().insertAllCreateTag(tags);

                                    UiUpdater.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setAutocompletetag();
                                        }
                                    });
                                }
                            }).start();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<Tag>> call, Throwable t) {
                Log.e("CatalogFetcher","Error: "+t.toString());
            }
        });
    }

    /**
     * Shows the loading overlay when on is true; otherwise sets it to GONE so it also takes no
     * space in the layout.
     */
    public void flickthelights(boolean on){
        if (on) loading.setVisibility(View.VISIBLE);
        else loading.setVisibility(View.GONE);
    }
}
