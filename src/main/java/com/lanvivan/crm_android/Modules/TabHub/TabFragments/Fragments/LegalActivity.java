/*
 * Shows a legal screen with a toolbar and three buttons, each of which opens the same detail
 * fragment in a container on this screen. The three buttons differ only in the "mode" string
 * placed in the fragment's arguments. onCreate must bind the views before setting the toolbar
 * title, because the annotated fields stay null until binding. Each click replaces whatever
 * fragment is in the container and pushes that transaction onto the back stack, so Back undoes one
 * opened detail at a time instead of closing the activity.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.Modules.TabHub.AboutDetail.AboutDetail;
import com.lanvivan.crm_android.R;

public class LegalActivity extends AppCompatActivity {

    @BindView(R.id.legalToolbar)
    Toolbar toolbar;
    @BindView(R.id.aboutPrivacyButton)
    Button privacy;
    @BindView(R.id.aboutTermsButton)
    Button terms;
    @BindView(R.id.aboutThirdPartyButton)
    Button third;
    @BindView(R.id.legalDeepContainer)
    RelativeLayout deepContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        // Binding fills the annotated fields from the layout set just above, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.legaltoolbarlabel));
    }

    @OnClick(R.id.aboutPrivacyButton)
    public void onprivacyclick()
    {
        // A new fragment is built for every click, and its arguments are attached before the
        // commit so they are there when it is created.
        Fragment aboutDetail= new AboutDetail();

        Bundle args = new Bundle();
        args.putString("mode", "aviso");
        aboutDetail.setArguments(args);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // replace removes the fragment currently in the container, and every tap adds another back
        // stack entry tagged "aboutDetails", so three taps need three presses of Back to clear.
        trans.replace(R.id.legalDeepContainer,aboutDetail,"aboutDetails");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.addToBackStack("aboutDetails");
        trans.commit();
    }

    @OnClick(R.id.aboutTermsButton)
    public void ontermsclick()
    {
        Fragment aboutDetail= new AboutDetail();

        Bundle args = new Bundle();
        // Same steps as the privacy handler; only the mode value differs.
        args.putString("mode", "terminos");
        aboutDetail.setArguments(args);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.legalDeepContainer,aboutDetail,"aboutDetails");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.addToBackStack("aboutDetails");
        trans.commit();
    }

    @OnClick(R.id.aboutThirdPartyButton)
    public void onthirdclick()
    {
        Fragment aboutDetail= new AboutDetail();

        Bundle args = new Bundle();
        // Same steps again with the third mode value.
        args.putString("mode", "terceros");
        aboutDetail.setArguments(args);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.legalDeepContainer,aboutDetail,"aboutDetails");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.addToBackStack("aboutDetails");
        trans.commit();
    }
}
