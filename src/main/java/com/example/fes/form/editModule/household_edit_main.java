package com.example.fes.form.editModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.fes.form.GET.GetValueFromID;
import com.example.fes.form.R;

/**
 * Shows the surveyor name that GetValueFromID reads from the household table.
 */
public class household_edit_main extends AppCompatActivity {

    TextView surveyorname;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.household_main_edit);
       surveyorname=(TextView)findViewById(R.id.surveyorname);

        GetValueFromID obj = new GetValueFromID("household", "");
        // The key "2" is fixed, so the same row is always shown.
        String name = obj.valueforTable(getApplicationContext(), "household", "surveyor", "2");
        surveyorname.setText(name);

    }
}
