/*
 * Shows the final tutorial page, whose button ends the tutorial in one of two ways depending on
 * the hosting Tutorial activity's origin value. Coming from "splash", it stores the first-time
 * preference, opens Login and closes the task's activities; from any other origin it just finishes
 * the tutorial so the user returns to the previous screen.
 */
package com.lanvivan.crm_android.Modules.Tutorial.TutorialPages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.Tutorial.Tutorial;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

public class TutorialPageFour extends Fragment {

    Button goToLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial_page_four, container, false);

        goToLogin = root.findViewById(R.id.goToLogin);

        goToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getActivity() != null) {
                    // Casts the host to Tutorial, so this page assumes it is attached inside that
                    // activity; a null origin makes the tap do nothing.
                    if (((Tutorial) getActivity()).origin != null) {
                        if (((Tutorial) getActivity()).origin.equals("splash")) {
                            // Stores the first-time preference before navigating; finishAffinity
                            // then closes this activity and those below it in its task, so Back
                            // from Login cannot return to the tutorial.
                            SharedPreferencesUtilities.getInstance().setMY_FIRST_TIME(getContext(), "somethingelse");
                            Intent mainIntent = new Intent(getActivity(), Login.class);
                            startActivity(mainIntent);
                            if (getActivity() != null) {
                                getActivity().finishAffinity();
                            }
                        } else {

                            getActivity().finish();
                        }
                    }

                } else {
                    SharedPreferencesUtilities.getInstance().setMY_FIRST_TIME(getContext(), "somethingelse");
                    Intent mainIntent = new Intent(getActivity(), Login.class);
                    startActivity(mainIntent);
                    if (getActivity() != null) {
                        getActivity().finishAffinity();
                    }
                }

            }
        });

        return root;
    }
}
