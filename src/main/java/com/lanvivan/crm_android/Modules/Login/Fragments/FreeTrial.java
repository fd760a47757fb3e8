/*
 * Shows a registration screen in a fragment. It inflates a layout holding a toolbar and a WebView,
 * titles the toolbar with the register label, and loads a remote trial page into the WebView.
 */
package com.lanvivan.crm_android.Modules.Login.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.R;

public class FreeTrial extends Fragment {

    Toolbar toolbar;
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View freeTrialContainer = inflater.inflate(R.layout.fragment_free_trial, container, false);
        this.toolbar = freeTrialContainer.findViewById(R.id.freeTrialToolbar);
        this.webView = freeTrialContainer.findViewById(R.id.freeTrialWebView);
        this.toolbar.setTitle(R.string.registerLabel);
        // JavaScript is enabled before the page loads so that the page's scripts can run. The page
        // is fetched again each time the fragment's view is recreated.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl("https://www.crm-vendor.example/lp/crm-trial.php?type=2");
        return freeTrialContainer;
    }
}
