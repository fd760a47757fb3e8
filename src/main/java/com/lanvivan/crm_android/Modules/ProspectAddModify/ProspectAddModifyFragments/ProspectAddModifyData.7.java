package com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.lanvivan.crm_android.Models.Prospects.ProspectHasTags;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyTabHub;
import com.lanvivan.crm_android.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.lanvivan.crm_android.Modules.ModulesHelper.snacktoast;

/**
 * Prospect form page that shows tags as rows in tagHolder. Saved tags go through addTags and are
 * deleted via the host activity. Unsaved CreateTag entries go through addtag and are kept only in
 * newtaglist. The host must be a ProspectAddModifyTabHub for saved-tag deletion to work.
 */
public class ProspectAddModifyData extends Fragment {
    @BindView(R.id.pamdTag)
    EditText tag;
    @BindView(R.id.pamdTagHolder)
    LinearLayout tagHolder;

    List<CreateTag> newtaglist = new ArrayList<>();
    List<ProspectHasTags> taglist = new ArrayList<>();
    ProspectModel prospectModel;

    public TextInputEditText name;

    /**
     * Must be set before the add methods run; only then do rows get the cancel icon and a touch
     * listener.
     */
    boolean editabletags = false;

    /**
     * Builds one row per saved tag: a 2px divider, a colour bar below it and the "#"-prefixed
     * caption below that. editabletags is read at build time, so changing it later leaves existing
     * rows as they were.
     */
    public void addTags(List<ProspectHasTags> iTag) {
        // Both addTags and addtag draw into tagHolder, so each call clears the rows drawn by the
        // other.
        tagHolder.removeAllViews();

        for (ProspectHasTags temp : iTag) {
            RelativeLayout tagbg = new RelativeLayout(getContext());
            // Each child gets a generated id so RelativeLayout.BELOW rules can refer to it.
            // Without ids, the BELOW rules could not resolve and the line, bar and caption would
            // overlap.
            tagbg.setId(View.generateViewId());

            // taglist gets an entry per call and per tag; it is not cleared alongside the views.
            taglist.add(temp);
            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagbg.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            // Sizes and margins here are raw pixels, not dp: the bar is a fixed 200x15px strip.
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            // Color.parseColor throws IllegalArgumentException on any string it cannot parse, such
            // as an empty one. A value like "#FF0000" works.
            cardView.setCardBackgroundColor(Color.parseColor(temp.getTag().getTagColor().getTCL_COLOR()));
            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 10, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);

            // A blank value falls back to the tag name, so a value of "  " shows "#" plus the
            // name.
            if(temp.getPHT_VALUE()!= null&& !temp.getPHT_VALUE().trim().isEmpty()) {
                tagName.setText("#"+temp.getPHT_VALUE());
            }
            else{
                tagName.setText("#"+temp.getTag().getTAG_NAME());
            }

            if (editabletags) {
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_black_18dp, null), null);
            }
            tagbg.addView(horizontalLine);
            tagbg.addView(cardView);
            tagbg.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int Drawright = 2;
                        // Every event, including ACTION_DOWN, is consumed by the returns below.
                        // Without that, ACTION_UP would never reach this listener.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 is the right slot of getCompoundDrawables() (left, top,
                            // right, bottom). It is non-null here because the cancel icon is set
                            // under the same editabletags check that attaches this listener. A
                            // release at or past the view's right edge minus the icon width counts
                            // as a tap on the icon.
                            if (event.getRawX() >= (tagName.getRight() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                final Dialog dialog = new Dialog(getContext());
                                dialog.setContentView(R.layout.dialog_two_button);
                                Button positive = dialog.findViewById(R.id.dialogAccept);
                                Button negative = dialog.findViewById(R.id.dialogCancel);
                                TextView head = dialog.findViewById(R.id.dialogHead);
                                TextView body = dialog.findViewById(R.id.dialogBody);

                                positive.setText(R.string.accept);
                                positive.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                                negative.setText(R.string.cancel);
                                negative.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                                head.setText(R.string.labelDeleteHead);
                                body.setText(R.string.labelDeleteBody);
                                // A transparent window background leaves only the dialog layout's
                                // own background visible.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                positive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ProspectAddModifyTabHub) getActivity()).deleteTag(temp.getPHT_TAG_ID(), prospectModel.getProspectoID());
                                        snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                        dialog.dismiss();
                                    }
                                });
                                negative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            }

                            // The "tag" lookup stops repeated taps from stacking several
                            // TagAddFragment instances. Back pops it via the "tag" back-stack
                            // entry.
                            if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                Fragment tagFragment = new TagAddFragment();
                                Bundle args = new Bundle();
                                // Saved tags pass the tag under "tag" plus the prospect; unsaved
                                // ones in addtag pass only "newtag".
                                args.putParcelable("tag", temp);
                                args.putParcelable("prospect", prospectModel);
                                tagFragment.setArguments(args);
                                FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                fTransaction.addToBackStack("tag");
                                fTransaction.commit();
                            }
                            return true;
                        }
                        return true;
                    }
                });
            }
            tagHolder.addView(tagbg);

        }
    }

    /**
     * Appends iTag and redraws every unsaved tag from newtaglist. Adding an equal tag twice gives
     * two rows.
     */
    public void addtag(CreateTag iTag) {
        tagHolder.removeAllViews();

        newtaglist.add(iTag);

        for (final CreateTag temp : newtaglist) {
            final RelativeLayout tagHolder2 = new RelativeLayout(getContext());
            tagHolder2.setId(View.generateViewId());

            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagHolder2.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            // Throws IllegalArgumentException if getColorValue() is not a colour string parseColor
            // accepts.
            cardView.setCardBackgroundColor(Color.parseColor(temp.getColorValue()));

            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 5, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);
            // Same fallback as in addTags: a blank value shows the tag name instead.
            if(temp.getTagValue() != null  && !temp.getTagValue().trim().isEmpty()){
                tagName.setText("#"+temp.getTagValue());
            }
            else{
                tagName.setText("#"+temp.getTagName());
            }
            if (editabletags) {
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_black_18dp, null), null);
            }
            tagHolder2.addView(horizontalLine);
            tagHolder2.addView(cardView);
            tagHolder2.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int Drawright = 2;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Same hit test as in addTags: index 2 holds the cancel icon set above
                            // under the same editabletags flag, and a release within the icon's
                            // width of the right edge selects delete.
                            if (event.getRawX() >= (tagName.getRight() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                final Dialog dialog = new Dialog(getContext());
                                dialog.setContentView(R.layout.dialog_two_button);
                                Button positive = dialog.findViewById(R.id.dialogAccept);
                                Button negative = dialog.findViewById(R.id.dialogCancel);
                                TextView head = dialog.findViewById(R.id.dialogHead);
                                TextView body = dialog.findViewById(R.id.dialogBody);

                                positive.setText(R.string.accept);
                                positive.setTextColor(ResourcesCompat.getColor(getResources(), R.color.redE, null));
                                negative.setText(R.string.cancel);
                                negative.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crmHardBlue, null));
                                head.setText(R.string.labelDeleteHead);
                                body.setText(R.string.labelDeleteBody);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                positive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Unsaved tags live only in newtaglist, so removing the
                                        // entry and its row is the whole deletion and nothing else
                                        // is called.
                                        newtaglist.remove(temp);
                                        tagHolder.removeView(tagHolder2);
                                        snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                        dialog.dismiss();
                                    }
                                });
                                negative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            } else {
                                if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                    Fragment tagFragment = new TagAddFragment();
                                    Bundle args = new Bundle();
                                    args.putParcelable("newtag", temp);
                                    tagFragment.setArguments(args);
                                    FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                    fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    fTransaction.addToBackStack("tag");
                                    fTransaction.commit();
                                }
                                return true;
                            }
                        }
                        return true;
                    }
                });
            }
            tagHolder.addView(tagHolder2);
        }
    }

    //updatetag
    public void addtag(CreateTag iTag, CreateTag oTag) {
        tagHolder.removeAllViews();
        // oTag is removed by equals(); if it is not in the list, iTag is simply appended. The
        // edited tag always ends up last, so its row moves to the bottom.
        newtaglist.remove(oTag);
        newtaglist.add(iTag);
        for (final CreateTag temp : newtaglist) {
            final RelativeLayout tagHolder2 = new RelativeLayout(getContext());
            tagHolder2.setId(View.generateViewId());


            //outside
            TextView tagName = new TextView(getContext());
            tagName.setId(View.generateViewId());

            //inside card view
            CardView cardView = new CardView(getContext());
            cardView.setId(View.generateViewId());
            View horizontalLine = new View(getContext());
            horizontalLine.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagHolder2.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            horizontalParams.height = 2;
            horizontalParams.setMargins(17, 25, 17, 10);
            horizontalLine.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.crmSoftGray, null));
            horizontalLine.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.BELOW, horizontalLine.getId());
            cardParams.setMargins(10, 10, 10, 10);
            cardParams.height = 15;
            cardParams.width = 200;
            cardView.setLayoutParams(cardParams);
            cardView.setRadius(10);
            cardView.setCardElevation(0);
            cardView.setCardBackgroundColor(Color.parseColor(temp.getColorValue()));
            //set caption and params
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, cardView.getId());
            params.setMargins(10, 10, 10, 10);
            tagName.setLayoutParams(params);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagName.setTextColor(getResources().getColor(R.color.almostBlack));
            tagName.setTypeface(null, Typeface.BOLD);
            if(temp.getTagValue() != null  && !temp.getTagValue().trim().isEmpty()){
                tagName.setText("#"+temp.getTagValue());
            }
            else{
                tagName.setText("#"+temp.getTagName());
            }
            if (editabletags) {
                tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_24, null), null);
            }
            tagHolder2.addView(horizontalLine);
            tagHolder2.addView(cardView);
            tagHolder2.addView(tagName);
            if (editabletags) {
                tagName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int Drawright = 2;
                        switch (event.getAction()) {
                            // ACTION_DOWN must be claimed here, or the view stops receiving the
                            // gesture and ACTION_UP never arrives.
                            case MotionEvent.ACTION_DOWN:
                                return true;
                            case MotionEvent.ACTION_UP:
                                // This overload deletes at once on the icon, without the
                                // confirmation dialog the other two listeners show.
                                if (event.getRawX() >= (tagName.getRight() - tagName.getCompoundDrawables()[Drawright].getBounds().width())) {
                                    newtaglist.remove(temp);
                                    tagHolder.removeView(tagHolder2);
                                    snacktoast(getContext(), getView(), "Tag removed", R.color.crmBlue);
                                    return true;
                                } else {
                                    if (getActivity().getSupportFragmentManager().findFragmentByTag("tag") == null) {
                                        Fragment tagFragment = new TagAddFragment();
                                        Bundle args = new Bundle();
                                        args.putParcelable("newtag", temp);
                                        tagFragment.setArguments(args);
                                        FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fTransaction.add(R.id.pamDeepBg, tagFragment, "tag");
                                        fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                        fTransaction.addToBackStack("tag");
                                        fTransaction.commit();
                                    }
                                }
                                break;
                            default:
                                // Other actions such as MOVE or CANCEL are left unconsumed.
                                return false;
                        }
                        return true;
                    }
                });
            }
            tagHolder.addView(tagHolder2);
        }
    }
}
