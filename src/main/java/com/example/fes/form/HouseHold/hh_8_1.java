/*
 * Presents two check boxes whose states are saved as private_land and forest_land. Next stores
 * each as "selected" or "notselected" in the "hh_info" preferences. It then opens the
 * private-lands screen if the first box is ticked, else the forest-lands screen. With neither
 * ticked it shows a toast and stays. The lock button disables both boxes and Next until unlocked,
 * and addListenerOnChkIos must run first because the listeners use the check-box fields it
 * assigns.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.plot_d.flora_fauna;

import java.util.Locale;

public class hh_8_1 extends AppCompatActivity {

    Button nextButton, updateButton;
    FloatingActionButton lockButton, unlockButton;
    TextView sightingText;
    private CheckBox privateLandCheck, forestLandCheck, thirdCheck, fourthCheck, fifthCheck;
    String[] choices;
    LinearLayout optionsLayout;
    Locale myLocale;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, which this activity does not override, so locking does
        // not block it.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Switches the app resources to the given language code and starts flora_fauna without a
     * transition so it is drawn in that locale; this activity stays on the stack.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, flora_fauna.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_8_1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On API levels above 9, lifts every StrictMode check for this thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        updateButton = findViewById(R.id.update1);
        updateButton.setVisibility(View.GONE);

        sightingText = findViewById(R.id.sigh);
        nextButton = findViewById(R.id.next1);

        optionsLayout = findViewById(R.id.customOptionLL);

        // Has to run before the listeners below can fire, since they read the check boxes assigned
        // here.
        addListenerOnChkIos();

        lockButton=findViewById(R.id.lock);
        unlockButton=findViewById(R.id.unlock);
        unlockButton.setVisibility(View.GONE);

        // Locks only the two boxes and Next; the action bar and Back stay usable.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                privateLandCheck.setEnabled(false);
                forestLandCheck.setEnabled(false);
                nextButton.setEnabled(false);
                lockButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);

            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateLandCheck.setEnabled(true);
                forestLandCheck.setEnabled(true);
                nextButton.setEnabled(true);
                lockButton.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);


            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //creating StringBuilder for saving the checked items
                StringBuilder stringBuilder = new StringBuilder();
                SharedPreferences prefs;
                // Each box is written as "selected" or "notselected" before the empty check below,
                // so both keys are stored as "notselected" even when the toast rejects the screen.
                if (privateLandCheck.isChecked()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(privateLandCheck.getText().toString());
                    prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("private_land", "selected");
                    editor.commit();

                } else {
                    prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("private_land", "notselected");
                    editor.commit();

                }
                if (forestLandCheck.isChecked()) {

                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(forestLandCheck.getText().toString());
                    prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("forest_land", "selected");
                    editor.commit();

                } else {
                    prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("forest_land", "notselected");
                    editor.commit();

                }


                // The joined labels serve only to tell whether anything is ticked.
                if (stringBuilder.length() <= 0) {
                    Toast.makeText(getApplicationContext(), "Please Select any item", Toast.LENGTH_SHORT).show();
                } else {
                    String selectedSightings = String.valueOf(stringBuilder);
                    // Private land takes priority: with both ticked only hh_9_1_private_lands
                    // opens, and the forest screen is reached only when private land is unticked.
                    if (privateLandCheck.isChecked()) {
                        Intent myIntent = new Intent(hh_8_1.this, hh_9_1_private_lands.class);
                        startActivity(myIntent);
                    } else if (forestLandCheck.isChecked()) {
                        Intent myIntent = new Intent(hh_8_1.this, hh_10_1_forest_lands.class);
                        startActivity(myIntent);
                    }

                }


            }
        });


    }

    /**
     * Only looks up the two check boxes; no listeners are attached here.
     */
    public void addListenerOnChkIos() {
        privateLandCheck = findViewById(R.id.chk1);




        forestLandCheck = findViewById(R.id.chk2);




    }

    /**
     * Shows the help dialog for this question, with title and text from string resources.
     */
    public void hh_collect_wood_fodder(View v) {

        Config.showDialog(this, getResources().getString(R.string.collection), getResources().getString(R.string.hh_collect_wood_fodder));
    }
}
