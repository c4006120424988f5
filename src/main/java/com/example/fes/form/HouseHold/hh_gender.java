/*
 * Android survey screen that collects answers about women's collection work. It offers a
 * multi-choice dialog for what the time is spent collecting, two spinners for hours and distance,
 * and two free-text fields. The lock and unlock buttons switch the inputs, the Next button and the
 * action-bar up navigation between disabled and enabled. Next reads every answer, turns the
 * placeholder text or a read failure into an empty string, saves five strings under the "hh_info"
 * preferences, and then opens hh_31. The remaining public methods each show a help dialog for one
 * question through Config.showDialog.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;

public class hh_gender extends AppCompatActivity {

    Button next, update;
    FloatingActionButton unlock, lock;
    TextView women_spendtime_type;
    Spinner select_hours_woman, distance_travel_sp;
    EditText laborious_work_text, consulting_comunity_text;

    /**
     * selectedtype becomes true only when the dialog's OK button finds at least one checked item,
     * and false on an empty OK or on Cancel. disableEvent is false after lock and true after
     * unlock.
     */
    boolean selectedtype, disableEvent;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_gender);
        women_spendtime_type = findViewById(R.id.selectedmonth);
        select_hours_woman = findViewById(R.id.select_hours_woman);
        distance_travel_sp = findViewById(R.id.distance_travel_sp);

        laborious_work_text = findViewById(R.id.laborious_work_text);
        consulting_comunity_text = findViewById(R.id.consulting_comunity_text);


        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        // The screen starts unlocked, with the update button hidden.
        update.setVisibility(View.GONE);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // Only lock is visible at first; the lock and unlock handlers swap which of the two
        // buttons is shown.
        unlock.setVisibility(View.GONE);


        // The hours options come from the spend_in_hours array, and the same dropdown layout is
        // used for both the closed spinner and its list.
        ArrayAdapter yearAdapter = ArrayAdapter.createFromResource(this, R.array.spend_in_hours, R.layout.dropdown);
// Specify the layout to use when the list of choices appears
        yearAdapter.setDropDownViewResource(R.layout.dropdown);

// Apply the adapter to the spinner
        select_hours_woman.setAdapter(new NothingSelectedSpinnerAdapter( yearAdapter, R.layout.nothing_selected, this));

        // The distance spinner is built the same way, from the distance_in_km array.
        ArrayAdapter yearAdapter2 = ArrayAdapter.createFromResource(this, R.array.distance_in_km, R.layout.dropdown);
// Specify the layout to use when the list of choices appears
        yearAdapter2.setDropDownViewResource(R.layout.dropdown);

// Apply the adapter to the spinner
        distance_travel_sp.setAdapter(new NothingSelectedSpinnerAdapter( yearAdapter2, R.layout.nothing_selected, this));


        getResources().getStringArray(R.array.months);
        // Declared final so the anonymous click listener below can capture it; its entries are the
        // choices in the multi-choice dialog.
        final String[] finalArray = getResources().getStringArray(R.array.woman_spend_area);


        findViewById(R.id.selectedmonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hh_gender.this);
                builder.setTitle("Select type of collection");
                // A new all-false array is made on every open, so the dialog always starts with
                // nothing checked and an earlier selection is not restored.
                boolean[] selectedType = new boolean[finalArray.length];
                // The per-click listener does nothing; the checked states are read from the
                // dialog's ListView when OK is pressed.
                builder.setMultiChoiceItems(finalArray, selectedType, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {

                    }
                });
                // The button labelled "OK" is registered as the negative button, and it is the one
                // that accepts the selection.
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        ListView type = ((AlertDialog) dialogInterface).getListView();
                        final StringBuilder typeData = new StringBuilder();

                        // Join the checked items with commas
                        for (int j = 0; j < type.getCount(); j++) {
                            if (type.isItemChecked(j)) {
                                if (typeData.length() > 0) {
                                    typeData.append(",");
                                }
                                typeData.append(type.getItemAtPosition(j));
                            }
                        }


                        // When nothing is checked, the label goes back to "Select Answer", which
                        // the Next handler saves as an empty string.
                        if (typeData.toString().trim().equals("")) {

                            ((TextView) findViewById(R.id.selectedmonth)).setText("Select Answer");
                            selectedtype = false;
                            typeData.setLength(0);

                        } else {
                            ((TextView) findViewById(R.id.selectedmonth)).setText(typeData);
                            selectedtype = true;

                        }
                    }
                });
                // The button labelled "Cancel" sits in the positive slot. It clears any earlier
                // answer back to the placeholder instead of keeping it.
                builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((TextView) findViewById(R.id.selectedmonth)).setText("Select Answer");
                        selectedtype = false;
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the same views again that onCreate already stored in these fields.
                women_spendtime_type = findViewById(R.id.selectedmonth);
                select_hours_woman = findViewById(R.id.select_hours_woman);
                distance_travel_sp = findViewById(R.id.distance_travel_sp);

                laborious_work_text = findViewById(R.id.laborious_work_text);

                consulting_comunity_text = findViewById(R.id.consulting_comunity_text);

                women_spendtime_type.setEnabled(false);
                select_hours_woman.setEnabled(false);
                distance_travel_sp.setEnabled(false);
                laborious_work_text.setEnabled(false);
                consulting_comunity_text.setEnabled(false);
                // Disabling Next stops a locked screen from being saved or left forward.
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                // Turning off the home/up button keeps the user from navigating up while the
                // screen is locked.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses every change made by lock, including the action-bar up navigation.
                women_spendtime_type.setEnabled(true);
                select_hours_woman.setEnabled(true);
                distance_travel_sp.setEnabled(true);
                laborious_work_text.setEnabled(true);
                consulting_comunity_text.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each answer is read in its own try block, so a failure on one field stores ""
                // for that key while the others are still saved.
                String women_spend_time_in_collection_of = null;
                String women_spend_time_in_collection = null;
                String women_distance_travel_for_collection = null;
                String hardwork_be_reduced_in_collection = null;
                String forest_department_consulting_community = null;

                try {
                    women_spend_time_in_collection_of = women_spendtime_type.getText().toString();
                    // The placeholder text set by the dialog's empty-OK and Cancel paths is turned
                    // into an empty answer here.
                    if (women_spend_time_in_collection_of.equals("Select Answer")) {
                        women_spend_time_in_collection_of = "";
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();

                    women_spend_time_in_collection_of = "";

                }

                try {
                    // Spinner.getSelectedItem returns null when there is no selection; toString
                    // then throws, and the catch stores "".
                    women_spend_time_in_collection = select_hours_woman.getSelectedItem().toString();

                } catch (
                        Exception e) {
                    e.printStackTrace();

                    women_spend_time_in_collection = "";

                }


                try {
                    // The same null-to-empty rule applies to the distance spinner.
                    women_distance_travel_for_collection = distance_travel_sp.getSelectedItem().toString();

                } catch (
                        Exception e) {
                    e.printStackTrace();

                    women_distance_travel_for_collection = "";

                }

                try {
                    // Free text is saved exactly as typed, untrimmed, and may be empty.
                    hardwork_be_reduced_in_collection = laborious_work_text.getText().toString();


                } catch (
                        Exception e) {
                    e.printStackTrace();

                    hardwork_be_reduced_in_collection = "";

                }

                try {
                    forest_department_consulting_community = consulting_comunity_text.getText().toString();


                } catch (
                        Exception e) {
                    e.printStackTrace();

                    forest_department_consulting_community = "";

                }

                // Writes into the shared "hh_info" preferences, so these five keys overwrite
                // values saved by an earlier pass through this screen.
                SharedPreferences.Editor editor = getSharedPreferences("hh_info", MODE_PRIVATE).edit();
                editor.putString("women_spend_time_in_collection_of", women_spend_time_in_collection_of);
                editor.putString("women_spend_time_in_collection", women_spend_time_in_collection);
                editor.putString("women_distance_travel_for_collection", women_distance_travel_for_collection);
                editor.putString("hardwork_be_reduced_in_collection", hardwork_be_reduced_in_collection);
                editor.putString("forest_department_consulting_community", forest_department_consulting_community);
                // commit writes synchronously before the next screen starts, so the values are
                // already stored when hh_31 opens.
                editor.commit();


                // This activity is not finished, so pressing back from hh_31 returns to this
                // screen with its inputs still filled.
                Intent in = new Intent(hh_gender.this, hh_31.class);
                startActivity(in);
            }
        });

    }

    /**
     * Each help method takes a View so it matches a click-handler signature. It shows a dialog
     * whose title and body both come from string resources.
     */
    public void hh_women_collection_of(View v) {
        Config.showDialog(this, getResources().getString(R.string.woman_spend), getResources().getString(R.string.hh_women_collection_of));
    }

    public void hh_women_timestamp(View v) {

        // Title and text for the hours-spent question.
        Config.showDialog(this, getResources().getString(R.string.select_hours), getResources().getString(R.string.hh_women_timestamp));
    }

    public void hh_women_distance(View v) {
        // Title and text for the distance-travelled question.
        Config.showDialog(this, getResources().getString(R.string.distance_travel_woman), getResources().getString(R.string.hh_women_distance));
    }

    public void hh_laborious(View v) {
        // Title and text for the laborious-work question.
        Config.showDialog(this, getResources().getString(R.string.laborious_work), getResources().getString(R.string.hh_laborious));
    }

    public void hh_forest_deparment_consulting(View v) {
        // Title and text for the consulting-community question.
        Config.showDialog(this, getResources().getString(R.string.consulting_community), getResources().getString(R.string.hh_forest_deparment_consulting));
    }
}
