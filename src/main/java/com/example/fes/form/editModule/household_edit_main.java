/*
 * Displays one household's surveyor by looking it up once in onCreate, keyed by the "formid"
 * extra, and putting it into the layout's surveyorname text.
 */
package com.example.fes.form.editModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.fes.form.GET.GetValueFromID;
import com.example.fes.form.R;

/**
 * Shows the surveyor name that GetValueFromID reads from the household row of the "formid" extra.
 */
public class household_edit_main extends AppCompatActivity {

    TextView surveyorname;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.household_main_edit);
       surveyorname=findViewById(R.id.surveyorname);

        GetValueFromID obj = new GetValueFromID("household", "");
        // The lookup runs on the main thread before the screen is shown; if the extra is missing,
        // getStringExtra returns null and that null is passed on.
        String name = obj.valueforTable(getApplicationContext(), "household", "surveyor", getIntent().getStringExtra("formid"));
        surveyorname.setText(name);

    }
}
