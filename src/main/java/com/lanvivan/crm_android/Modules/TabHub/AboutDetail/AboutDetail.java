package com.lanvivan.crm_android.Modules.TabHub.AboutDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.R;

/**
 * Shows one of the legal texts. The "mode" argument picks it: "aviso" the privacy notice,
 * "terminos" the terms and conditions and "terceros" the third-party licences. A missing or
 * unknown mode shows the privacy notice.
 */
public class AboutDetail extends Fragment {

    Toolbar toolbar;
    TextView content;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. The mode
     * comes through setArguments.
     */
    public AboutDetail() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_detail, container, false);

        toolbar = rootView.findViewById(R.id.aboutDetailToolbar);
        content = rootView.findViewById(R.id.aboutDetailContent);

        String mode = "";
        if (getArguments() != null && getArguments().getString("mode") != null) {
            mode = getArguments().getString("mode");
        }

        switch (mode) {
            case "terminos":
                toolbar.setTitle(R.string.aboutDetailTermsTitle);
                content.setText(R.string.aboutDetailTermsText);
                break;
            case "terceros":
                toolbar.setTitle(R.string.aboutDetailThirdPartyTitle);
                content.setText(R.string.aboutDetailThirdPartyText);
                break;
            case "aviso":
            default:
                toolbar.setTitle(R.string.aboutDetailPrivacyTitle);
                content.setText(R.string.aboutDetailPrivacyText);
                break;
        }

        return rootView;
    }
}
