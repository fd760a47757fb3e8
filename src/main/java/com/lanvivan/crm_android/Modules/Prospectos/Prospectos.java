/*
 * Displays the activity_prospectos layout when the activity is created; the class keeps no state
 * and adds no behavior of its own.
 */
package com.lanvivan.crm_android.Modules.Prospectos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.crm_android.R;

public class Prospectos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospectos);

    }
}
