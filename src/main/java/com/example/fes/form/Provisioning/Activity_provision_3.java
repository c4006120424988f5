/*
 * Runs one page of a provisioning-services survey form. It sets up the spinners, text fields and
 * two multi-choice dialogs, and when Next is tapped it copies every answer into the private
 * preferences file "Provisioning3" and then opens Activity_provision_save. Spinner listeners keep
 * each latest choice in fields that submitdata reads later, and three Yes/No spinners show or hide
 * their follow-up sections. Photos take a separate path: addphoto counts the stored rows,
 * captureImage gives the camera a file URI, onActivityResult copies the picture into FES/Photos
 * and records it in the photo_description table of ProvisioningServicesForm_new, and onResume
 * reloads those rows into the grid. The many pro_* methods only open help text through
 * Config.showDialog.
 */
package com.example.fes.form.Provisioning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.rare_species.ImageAdapter;
import com.example.fes.form.rare_species.MyImage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Form state lives in fields that listeners set up in onCreate fill in. The spinner strings stay
 * null until their spinner reports a selection, and submitdata stores whatever they hold when it
 * runs.
 */
public class Activity_provision_3 extends AppCompatActivity {
    EditText edt_pro_name1, edt_pro_units1, edt_pro_gen1, edt_pro_name2, edt_pro_units2, edt_pro_gen2, edt_pro_name3, edt_pro_units3, edt_pro_gen3, edt_pro_name4, edt_pro_units4,
            edt_pro_gen4, edt_pro_measure, edt_pro_budget, edt_pro_yes, edt_pro_total, edt_pro_record, edt_pro_name, edt_pro_migration, edt_pro_camps, edt_pro_approx,
            laborious_work_text, consulting_comunity_text;
    Spinner spinner_provision_type, spinner_provision_unit, spinner_provision_other, spinner_provision_type_y, spinner_provision_unit_y,
            spinner_provision_demand, spinner_provision_excess, spinner_provision_grazer, distance_travel_sp, select_hours_woman;
    /**
     * A TextView rather than an EditText because it is filled by tapping it. It then holds either
     * "Select Answer" or the months picked in the dialog, joined by commas.
     */
    TextView edt_pro_area;
    /**
     * Set to true only when the women's-collection dialog is closed with OK and at least one item
     * checked. It is set to false on Cancel or on OK with nothing checked.
     */
    boolean selectedtype;
    Button update, next;
    SharedPreferences pref;
    /**
     * Receives the "id" column of the first photo_description row each time getcusor finds at
     * least one row.
     */
    String primary_id;
    boolean disableEvent;

    /**
     * The only media type getOutputMediaFile accepts. Any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    String spn_pro_type, spn_pro_unit, spn_pro_other, spn_pro_type_y, spn_pro_unit_y, spn_pro_demand,
            spn_pro_excess, spn_pro_grazer;
    LinearLayout option2, grazer_comm, excess_yes;
    FloatingActionButton lock, unlock;
    TextView women_spendtime_type;
    /**
     * Set by savefile to the URI of the copied photo in FES/Photos. onActivityResult stores this
     * value in the "uri" column, so savefile has to run before that insert.
     */
    private Uri common_uri_for_captured;
    /**
     * The location where the camera app writes the picture. captureImage sets it,
     * onSaveInstanceState saves it, onCreate restores it, and onActivityResult reads it.
     */
    private Uri fileUri;
    /**
     * Used as the folder name under the public Pictures directory for the raw capture and under
     * the external storage root for the FES/Photos copies. It is also the log tag.
     */
    private static final String IMAGE_DIRECTORY_NAME = "FES";
    /**
     * Passed to startActivityForResult in captureImage. onActivityResult handles only results that
     * carry this code.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private Uri pick_fle;
    /**
     * Backing list for the photo grid. onResume clears it and refills it on every call.
     */
    private ArrayList<MyImage> images;
    GridView lv;
    ImageAdapter imageAdapter;
    /**
     * Each holds the spinner's selected position and its label joined by the word "delimit". For
     * example, position 2 with the label "Yes" gives "2delimitYes".
     */
    String spn_pro_type1, spn_pro_unit1, spn_pro_other1, spn_pro_type_y1, spn_pro_unit_y1, spn_pro_demand1, spn_pro_excess1, spn_pro_grazer1;
    EditText edt_pro_name1_y, edt_pro_units1_y, edt_pro_gen1_y, edt_pro_name2_y, edt_pro_units2_y, edt_pro_gen2_y, edt_pro_name3_y, edt_pro_units3_y, edt_pro_gen3_y, edt_pro_name4_y, edt_pro_units4_y, edt_pro_gen4_y;

    /**
     * The last selected position of each of the eight form spinners, in the order the listeners
     * are registered below.
     */
    int position1, position2, position3, position4, position5, position6, position7, position8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target URI before anything else. The activity may be recreated while
        // the camera app is in front, and onActivityResult needs the URI afterwards.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
        setContentView(R.layout.provision_3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Lifts all thread-policy checks for the main thread, so the disk and SQLite work done on
        // the UI thread below is not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        next = findViewById(R.id.next1);
        // This page shows only Next. The update button is in the layout but stays hidden.
        update.setVisibility(View.GONE);

        women_spendtime_type = findViewById(R.id.selectedmonth);
        select_hours_woman = findViewById(R.id.select_hours_woman);
        distance_travel_sp = findViewById(R.id.distance_travel_sp);
        laborious_work_text = findViewById(R.id.laborious_work_text);
        consulting_comunity_text = findViewById(R.id.consulting_comunity_text);
        // Both time and distance spinners wrap their resource array in
        // NothingSelectedSpinnerAdapter with the nothing_selected layout, as every spinner on this
        // page does.
        ArrayAdapter<CharSequence> spinnerAdapter2 = ArrayAdapter.createFromResource(this, R.array.spend_in_hours, R.layout.dropdown);
        spinnerAdapter2.setDropDownViewResource(R.layout.dropdown);
        select_hours_woman.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter2, R.layout.nothing_selected, this));
        ArrayAdapter<CharSequence> spinnerAdapter3 = ArrayAdapter.createFromResource(this, R.array.distance_in_km, R.layout.dropdown);
        spinnerAdapter3.setDropDownViewResource(R.layout.dropdown);
        distance_travel_sp.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter3, R.layout.nothing_selected, this));
        getResources().getStringArray(R.array.months);
        // Item labels for the multi-choice dialog opened by tapping the women's-collection
        // TextView (R.id.selectedmonth).
        final String[] finalArray2 = getResources().getStringArray(R.array.woman_spend_area);
        findViewById(R.id.selectedmonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_provision_3.this);
                builder.setTitle("Select type of collection");

                // A new array is made on every tap, so the dialog always opens with nothing
                // checked, even if an earlier choice is still shown in the TextView.
                final boolean[] checkedItems = new boolean[finalArray2.length];
                // The listener is empty because the dialog's ListView keeps the checked state
                // itself. The OK handler reads that state directly.
                builder.setMultiChoiceItems(finalArray2, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });

                // The negative button carries the OK label and builds the answer. The positive
                // button below is the Cancel.
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder Item = new StringBuilder();
                        // Joins the labels of the checked rows in list order with commas and no
                        // spaces. Checking the first and third items A and C gives "A,C".
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (Item.length() > 0) {
                                    Item.append(",");
                                }
                                Item.append(list.getItemAtPosition(i));
                            }
                        }
                        String itemvalue = Item.toString();
                        String itemv = itemvalue.trim();
                        // With nothing checked, the TextView goes back to the "Select Answer"
                        // prompt. submitdata would then save that prompt text as the answer.
                        if (itemv.equals("")) {
                            TextView txt_selected = findViewById(R.id.selectedmonth);
                            txt_selected.setText("Select Answer");
                            selectedtype = false;
                            Item.setLength(0);
                        } else {
                            TextView txt_selected = findViewById(R.id.selectedmonth);
                            txt_selected.setText(Item);
                            selectedtype = true;
                        }
                    }
                });
                // Cancel also resets the answer to "Select Answer" and clears selectedtype, wiping
                // any earlier selection rather than keeping it.
                builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TextView txt_selected = findViewById(R.id.selectedmonth);
                        txt_selected.setText("Select Answer");
                        selectedtype = false;
                    }
                });
                // Create the alert dialog
                AlertDialog dialog = builder.create();
                // Show the dialog
                dialog.show();
            }
        });
        // The images list must exist before onResume runs, because onResume clears it right away.
        images = new ArrayList<>();
        lv = findViewById(R.id.lv);
        option2 = findViewById(R.id.option2);
        grazer_comm = findViewById(R.id.grazer_comm);
        excess_yes = findViewById(R.id.excess_yes);
        spinner_provision_type = findViewById(R.id.spinner_provision_type);
        spinner_provision_unit = findViewById(R.id.spinner_provision_unit);
        spinner_provision_other = findViewById(R.id.spinner_provision_other);
        spinner_provision_type_y = findViewById(R.id.spinner_provision_type_y);
        spinner_provision_unit_y = findViewById(R.id.spinner_provision_unit_y);
        spinner_provision_demand = findViewById(R.id.spinner_provision_demand);
        spinner_provision_excess = findViewById(R.id.spinner_provision_excess);
        spinner_provision_grazer = findViewById(R.id.spinner_provision_grazer);
        edt_pro_name1 = findViewById(R.id.provision_name1);
        edt_pro_units1 = findViewById(R.id.provision_units1);
        edt_pro_gen1 = findViewById(R.id.provision_gen1);
        edt_pro_name2 = findViewById(R.id.provision_name2);
        edt_pro_units2 = findViewById(R.id.provision_units2);
        edt_pro_gen2 = findViewById(R.id.provision_gen2);
        edt_pro_name3 = findViewById(R.id.provision_name3);
        edt_pro_units3 = findViewById(R.id.provision_units3);
        edt_pro_gen3 = findViewById(R.id.provision_gen3);
        edt_pro_name4 = findViewById(R.id.provision_name4);
        edt_pro_units4 = findViewById(R.id.provision_units4);
        edt_pro_gen4 = findViewById(R.id.provision_gen4);

        edt_pro_name1_y = findViewById(R.id.provision_name1_y);
        edt_pro_units1_y = findViewById(R.id.provision_units1_y);
        edt_pro_gen1_y = findViewById(R.id.provision_gen1_y);
        edt_pro_name2_y = findViewById(R.id.provision_name2_y);
        edt_pro_units2_y = findViewById(R.id.provision_units2_y);
        edt_pro_gen2_y = findViewById(R.id.provision_gen2_y);
        edt_pro_name3_y = findViewById(R.id.provision_name3_y);
        edt_pro_units3_y = findViewById(R.id.provision_units3_y);
        edt_pro_gen3_y = findViewById(R.id.provision_gen3_y);
        edt_pro_name4_y = findViewById(R.id.provision_name4_y);
        edt_pro_units4_y = findViewById(R.id.provision_units4_y);
        edt_pro_gen4_y = findViewById(R.id.provision_gen4_y);
        edt_pro_measure = findViewById(R.id.provision_measure);
        edt_pro_budget = findViewById(R.id.provision_budget);
        edt_pro_yes = findViewById(R.id.provision_yes);
        edt_pro_total = findViewById(R.id.provision_total);
        edt_pro_record = findViewById(R.id.provision_record);
        edt_pro_area = findViewById(R.id.provision_area);
        edt_pro_name = findViewById(R.id.provision_name);
        edt_pro_migration = findViewById(R.id.provision_migration);
        edt_pro_camps = findViewById(R.id.provision_camps);
        edt_pro_approx = findViewById(R.id.provision_approx);

        // Saves first and then navigates. submitdata commits synchronously, so the preference
        // writes are finished before Activity_provision_save starts.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitdata();
                Intent intent = new Intent(getApplicationContext(), Activity_provision_save.class);
                startActivity(intent);
            }
        });

        ArrayAdapter<CharSequence> spinnerAdapter4 = ArrayAdapter.createFromResource(this, R.array.provision_type, R.layout.dropdown);
        spinnerAdapter4.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_type.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter4, R.layout.nothing_selected, this));
        spinner_provision_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If getSelectedItem returns null, toString throws and the empty catch keeps the
                // values from the previous selection. The same pattern guards all eight spinner
                // listeners.
                try {
                    spn_pro_type = spinner_provision_type.getSelectedItem().toString();
                    position1 = spinner_provision_type.getSelectedItemPosition();
                    // Stores the position and label together, for example "1delimit" followed by
                    // the label at position 1.
                    spn_pro_type1 = position1 + "delimit" + spn_pro_type;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> spinnerAdapter7 = ArrayAdapter.createFromResource(this, R.array.provision_unit, R.layout.dropdown);
        spinnerAdapter7.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_unit.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter7, R.layout.nothing_selected, this));
        spinner_provision_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_unit = spinner_provision_unit.getSelectedItem().toString();
                    position2 = spinner_provision_unit.getSelectedItemPosition();
                    spn_pro_unit1 = position2 + "delimit" + spn_pro_unit;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> spinnerAdapter5 = ArrayAdapter.createFromResource(this, R.array.hydro_yn, R.layout.dropdown);
        spinnerAdapter5.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_other.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter5, R.layout.nothing_selected, this));
        spinner_provision_other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_other = spinner_provision_other.getSelectedItem().toString();
                    // Shows or hides the option2 section right away, based on the exact label
                    // "Yes" or "No".
                    setvalues_other(spn_pro_other);
                    position3 = spinner_provision_other.getSelectedItemPosition();
                    spn_pro_other1 = position3 + "delimit" + spn_pro_other;
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> spinnerAdapterYes = ArrayAdapter.createFromResource(this, R.array.provision_type, R.layout.dropdown);
        spinnerAdapterYes.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_type_y.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapterYes, R.layout.nothing_selected, this));
        spinner_provision_type_y.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_type_y = spinner_provision_type_y.getSelectedItem().toString();
                    // Second set of type/unit spinners. They reuse the same provision_type and
                    // provision_unit arrays as the first set but store into the *_y fields.
                    position4 = spinner_provision_type_y.getSelectedItemPosition();
                    spn_pro_type_y1 = position4 + "delimit" + spn_pro_type_y;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> spinnerAdapterUnitYes = ArrayAdapter.createFromResource(this, R.array.provision_unit, R.layout.dropdown);
        spinnerAdapterUnitYes.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_unit_y.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapterUnitYes, R.layout.nothing_selected, this));
        spinner_provision_unit_y.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_unit_y = spinner_provision_unit_y.getSelectedItem().toString();
                    position5 = spinner_provision_unit_y.getSelectedItemPosition();
                    spn_pro_unit_y1 = position5 + "delimit" + spn_pro_unit_y;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> spinnerAdapterAmount = ArrayAdapter.createFromResource(this, R.array.provision_demand, R.layout.dropdown);
        spinnerAdapterAmount.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_demand.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapterAmount, R.layout.nothing_selected, this));
        spinner_provision_demand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_demand = spinner_provision_demand.getSelectedItem().toString();
                    position6 = spinner_provision_demand.getSelectedItemPosition();
                    spn_pro_demand1 = position6 + "delimit" + spn_pro_demand;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> spinnerAdapterExcess = ArrayAdapter.createFromResource(this, R.array.hydro_yn, R.layout.dropdown);
        spinnerAdapterExcess.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_excess.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapterExcess, R.layout.nothing_selected, this));
        spinner_provision_excess.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_excess = spinner_provision_excess.getSelectedItem().toString();
                    // Shows or hides the excess_yes section based on the selected label.
                    setvalues_excess(spn_pro_excess);
                    position7 = spinner_provision_excess.getSelectedItemPosition();
                    spn_pro_excess1 = position7 + "delimit" + spn_pro_excess;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> spinnerAdapteroption5 = ArrayAdapter.createFromResource(this, R.array.hydro_yn, R.layout.dropdown);
        spinnerAdapteroption5.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_grazer.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapteroption5, R.layout.nothing_selected, this));
        spinner_provision_grazer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spn_pro_grazer = spinner_provision_grazer.getSelectedItem().toString();
                    // Shows or hides the grazer_comm section based on the selected label.
                    setvalues_grazer(spn_pro_grazer);
                    position8 = spinner_provision_grazer.getSelectedItemPosition();
                    spn_pro_grazer1 = position8 + "delimit" + spn_pro_grazer;

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The months dialog works like the women's-collection dialog but writes into edt_pro_area
        // and sets no flag.
        final String[] finalArray1 = getResources().getStringArray(R.array.months);
        findViewById(R.id.provision_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_provision_3.this);
                builder.setTitle("Select months");

                // As with the other dialog, this array is new on every tap, so earlier month
                // choices are not pre-checked.
                final boolean[] checkedItems = new boolean[finalArray1.length];
                builder.setMultiChoiceItems(finalArray1, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });

                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder Item = new StringBuilder();
                        // For example, checking the second and fourth month labels gives the text
                        // "B,D", with a comma between labels and no spaces.
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (Item.length() > 0) {
                                    Item.append(",");
                                }
                                Item.append(list.getItemAtPosition(i));
                            }
                        }
                        String itemvalue = Item.toString();
                        String itemv = itemvalue.trim();
                        // An empty selection puts back the "Select Answer" prompt, and that prompt
                        // text is what submitdata then saves under "pro_area".
                        if (itemv.equals("")) {
                            TextView txt_selected = findViewById(R.id.provision_area);
                            txt_selected.setText("Select Answer");
                            Item.setLength(0);
                        } else {
                            TextView txt_selected = findViewById(R.id.provision_area);
                            txt_selected.setText(Item);
                        }
                    }
                });
                // Cancel overwrites any earlier month list with the prompt.
                builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TextView txt_selected = findViewById(R.id.provision_area);
                        txt_selected.setText("Select Answer");
                    }
                });
                // Create the alert dialog
                AlertDialog dialog = builder.create();
                // Show the dialog
                dialog.show();
            }
        });

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // Only one of the lock and unlock buttons is visible at a time. The page starts unlocked,
        // so unlock is hidden.
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking disables Next so the form cannot be saved, and swaps which button is
                // shown.
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking enables Next again and swaps the buttons back.
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only the exact strings "Yes" and "No" change visibility. Any other label, such as the prompt
     * row's text, leaves the section as it is.
     */
    public void setvalues_other(String values1) {
        if (values1.equals("Yes")) {
            option2.setVisibility(View.VISIBLE);
        }
        if (values1.equals("No")) {
            option2.setVisibility(View.GONE);
        }

    }

    /**
     * Same rule as setvalues_other, applied to the grazer_comm section.
     */
    public void setvalues_grazer(String values1) {
        if (values1.equals("Yes")) {
            grazer_comm.setVisibility(View.VISIBLE);
        }
        if (values1.equals("No")) {
            grazer_comm.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setvalues_other, applied to the excess_yes section.
     */
    public void setvalues_excess(String values1) {
        if (values1.equals("Yes")) {
            excess_yes.setVisibility(View.VISIBLE);
        }
        if (values1.equals("No")) {
            excess_yes.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow, enabled in onCreate, behaves like the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every field on the page and writes it as a string into the "Provisioning3"
     * preferences, replacing the values stored under the same keys earlier. Nothing is validated,
     * so empty text is stored as an empty string.
     */
    public void submitdata() {
        String women_spend_time = "", distance_travel_woman_sp = "", laborious_work = "", consulting_community = "", str_spendhours = "",
                str_traveldistance = "";
        // Each women-related read has its own try, so a failure in one leaves that value as "" and
        // does not stop the others. The fields read below have no such guard.
        try {
            women_spend_time = women_spendtime_type.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stores the label of the selected row as shown by the spinner, or stays "" if reading
            // it throws.
            str_spendhours = select_hours_woman.getSelectedItem().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            str_traveldistance = distance_travel_sp.getSelectedItem().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            laborious_work = laborious_work_text.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            consulting_community = consulting_comunity_text.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String str_pro_name1, str_pro_units1, str_pro_gen1, str_pro_name2, str_pro_units2, str_pro_gen2, str_pro_name3, str_pro_units3, str_pro_gen3, str_pro_name4,
                str_pro_units4, str_pro_gen4, str_pro_name1_y, str_pro_units1_y, str_pro_gen1_y, str_pro_name2_y, str_pro_units2_y, str_pro_gen2_y, str_pro_name3_y,
                str_pro_units3_y, str_pro_gen3_y, str_pro_name4_y, str_pro_units4_y, str_pro_gen4_y, str_pro_measure,
                str_pro_budget, str_pro_yes, str_pro_total, str_pro_record, str_pro_area, str_pro_name, str_pro_migration,
                str_pro_camps, str_pro_approx;
        str_pro_name1 = edt_pro_name1.getText().toString();
        str_pro_units1 = edt_pro_units1.getText().toString();
        str_pro_gen1 = edt_pro_gen1.getText().toString();
        str_pro_name2 = edt_pro_name2.getText().toString();
        str_pro_units2 = edt_pro_units2.getText().toString();
        str_pro_gen2 = edt_pro_gen2.getText().toString();
        str_pro_name3 = edt_pro_name3.getText().toString();
        str_pro_units3 = edt_pro_units3.getText().toString();
        str_pro_gen3 = edt_pro_gen3.getText().toString();
        str_pro_name4 = edt_pro_name4.getText().toString();
        str_pro_units4 = edt_pro_units4.getText().toString();
        str_pro_gen4 = edt_pro_gen4.getText().toString();

        str_pro_name1_y = edt_pro_name1_y.getText().toString();
        str_pro_units1_y = edt_pro_units1_y.getText().toString();
        str_pro_gen1_y = edt_pro_gen1_y.getText().toString();
        str_pro_name2_y = edt_pro_name2_y.getText().toString();
        str_pro_units2_y = edt_pro_units2_y.getText().toString();
        str_pro_gen2_y = edt_pro_gen2_y.getText().toString();
        str_pro_name3_y = edt_pro_name3_y.getText().toString();
        str_pro_units3_y = edt_pro_units3_y.getText().toString();
        str_pro_gen3_y = edt_pro_gen3_y.getText().toString();
        str_pro_name4_y = edt_pro_name4_y.getText().toString();
        str_pro_units4_y = edt_pro_units4_y.getText().toString();
        str_pro_gen4_y = edt_pro_gen4_y.getText().toString();

        str_pro_measure = edt_pro_measure.getText().toString();
        str_pro_budget = edt_pro_budget.getText().toString();
        str_pro_yes = edt_pro_yes.getText().toString();
        str_pro_total = edt_pro_total.getText().toString();
        str_pro_record = edt_pro_record.getText().toString();
        // Holds the comma-joined months from the dialog, or "Select Answer" if none were chosen.
        str_pro_area = edt_pro_area.getText().toString();
        str_pro_name = edt_pro_name.getText().toString();
        str_pro_migration = edt_pro_migration.getText().toString();
        str_pro_camps = edt_pro_camps.getText().toString();
        str_pro_approx = edt_pro_approx.getText().toString();

        // MODE_PRIVATE keeps the file readable only by this app. The same name must be used
        // wherever these answers are read back.
        pref = getSharedPreferences("Provisioning3", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pro_name1", str_pro_name1);
        editor.putString("pro_units1", str_pro_units1);
        editor.putString("pro_gen1", str_pro_gen1);
        editor.putString("pro_name2", str_pro_name2);
        editor.putString("pro_units2", str_pro_units2);
        editor.putString("pro_gen2", str_pro_gen2);
        editor.putString("pro_name3", str_pro_name3);
        editor.putString("pro_units3", str_pro_units3);
        editor.putString("pro_gen3", str_pro_gen3);
        editor.putString("pro_name4", str_pro_name4);
        editor.putString("pro_units4", str_pro_units4);
        editor.putString("pro_gen4", str_pro_gen4);
        editor.putString("pro_name1_y", str_pro_name1_y);
        editor.putString("pro_units1_y", str_pro_units1_y);
        editor.putString("pro_gen1_y", str_pro_gen1_y);
        editor.putString("pro_name2_y", str_pro_name2_y);
        editor.putString("pro_units2_y", str_pro_units2_y);
        editor.putString("pro_gen2_y", str_pro_gen2_y);
        editor.putString("pro_name3_y", str_pro_name3_y);
        editor.putString("pro_units3_y", str_pro_units3_y);
        editor.putString("pro_gen3_y", str_pro_gen3_y);
        editor.putString("pro_name4_y", str_pro_name4_y);
        editor.putString("pro_units4_y", str_pro_units4_y);
        editor.putString("pro_gen4_y", str_pro_gen4_y);
        editor.putString("pro_measure", str_pro_measure);
        editor.putString("pro_budget", str_pro_budget);
        editor.putString("pro_yes", str_pro_yes);
        editor.putString("pro_total", str_pro_total);
        editor.putString("pro_record", str_pro_record);
        editor.putString("pro_area", str_pro_area);
        editor.putString("pro_name", str_pro_name);
        editor.putString("pro_migration", str_pro_migration);
        editor.putString("pro_camps", str_pro_camps);
        editor.putString("pro_approx", str_pro_approx);
        // These are the spinner labels kept by the listeners, not the "delimit" strings. A spinner
        // never changed by the user still holds null here.
        editor.putString("spn_pro_type", spn_pro_type);
        editor.putString("spn_pro_unit", spn_pro_unit);
        editor.putString("spn_pro_other", spn_pro_other);
        editor.putString("spn_pro_type_y", spn_pro_type_y);
        editor.putString("spn_pro_unit_y", spn_pro_unit_y);
        editor.putString("spn_pro_demand", spn_pro_demand);
        editor.putString("spn_pro_excess", spn_pro_excess);
        editor.putString("spn_pro_grazer", spn_pro_grazer);
        // The women-related answers are stored under descriptive keys rather than the pro_* naming
        // used above.
        editor.putString("women_spend_time_in_collection_of", women_spend_time);
        editor.putString("women_spend_time_in_collection", str_spendhours);
        editor.putString("women_distance_travel_for_collection", str_traveldistance);
        editor.putString("hardwork_be_reduced_in_collection", laborious_work);
        editor.putString("forest_department_consulting_community", consulting_community);
        // commit writes synchronously on the calling thread, which the Next handler depends on
        // before it starts the next activity.
        editor.commit();
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a new file path under Pictures/FES named with the capture time. It creates the folder
     * if needed and returns null when the folder cannot be made or the type is not
     * MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates any missing parent folders. A false result is logged and ends
            // the method with null.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }
        // Uses the pattern yyyyMMdd_HHmmss, so names look like IMG_<date>_<time>.jpg. Two captures
        // within the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Asks a camera app to save a full-size photo at a fresh file URI and waits for the result in
     * onActivityResult.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stored in the field, not a local variable, because the result callback and
        // saved-instance state both need this URI.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        System.out.println("file uri" + fileUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * Shows a non-cancelable dialog with one button. When camera is true, the button keeps its
     * layout label and starts a capture. Otherwise it reads "OK" and only closes the dialog.
     */
    public void showInternetDialog(String str, final boolean camera) {
        final Dialog dialog = new Dialog(Activity_provision_3.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back or an outside tap cannot dismiss it. The button is the only way
        // out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_yes_no);
        TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        Button btn_dialog_no = dialog.findViewById(R.id.btn_dialog_no);
        text_dialog.setText(str);
        if (!camera) {
            btn_dialog_no.setText("OK");
        }
        btn_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // captureImage runs before dismiss, so the camera intent is launched while the
                // dialog is still showing.
                if (camera) {
                    captureImage();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Counts the photo_description rows whose formid is '0', which is the formid onActivityResult
     * gives to new photos. It also copies the first row's id into primary_id.
     */
    private int getcusor() {
        SQLiteDatabase sqdb = openOrCreateDatabase("ProvisioningServicesForm_new", 0, null);
        Cursor cursor = null;
        try {
            // The formid value is fixed at 0, so every photo taken on this page is counted
            // together.
            cursor = sqdb.rawQuery("SELECT * FROM photo_description WHERE formid='" + 0 + "'", null);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
        }
        int count = 0;
        try {
            // If rawQuery threw, cursor is still null and this call throws. The catch then leaves
            // count at 0.
            count = cursor.getCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor
                    .getColumnIndex("id"));
            System.out.println(" true");

        } else {
            System.out.println(" false");

        }
        return count;
    }

    public void addphoto(View view) {
        int intcusor = getcusor();
        System.out.println("cursor count is " + intcusor);
        // Three or more stored photos show the limit message instead of the camera. With 2 stored,
        // the count is 2, a capture is allowed, and the next tap sees 3 and refuses.
        if (intcusor > 2) {
            showInternetDialog(getResources().getString(R.string.onlythree), false);

        } else {
            showInternetDialog(getResources().getString(R.string.capture_photo), true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the camera request code is handled. A cancelled capture returns to the form with a
        // toast.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // if the result is capturing Image

            if (resultCode == RESULT_OK) {
                // successfully captured the image
                String description = "";
                // Takes the file name from the last "/" of the URI string. A URI ending in
                // ".../FES/IMG_x.jpg" gives "IMG_x.jpg".
                String filepath = fileUri.toString();
                String name = filepath.substring(filepath.lastIndexOf("/") + 1);
                // The raw capture in Pictures/FES is deleted only after a successful copy. On
                // failure it stays, and no database row is added.
                if (savefile(fileUri, name)) {
                    File file = new File(fileUri.getPath());
                    file.delete();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Failed to save image", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // The new row has an empty description, the current date-time text in the default
                // locale format, and the URI of the copy.
                ContentValues cv = new ContentValues();
                cv.put("description", description);
                cv.put("time", DateFormat.getDateTimeInstance().format(new Date()));
                // Comes from savefile's copy destination, not from fileUri, so the row points at
                // FES/Photos.
                cv.put("uri", String.valueOf(common_uri_for_captured));
                // New rows start with syn_flag "0" and formid "0". formid "0" is the value
                // getcusor and onResume filter on.
                cv.put("syn_flag", "0");
                cv.put("formid", "0");
                // Opens the same database getcusor and onResume query. The photo grid refreshes
                // only when onResume runs again.
                SQLiteDatabase sql = openOrCreateDatabase("ProvisioningServicesForm_new", 0,
                        null);
                sql.insert("photo_description", null, cv);
                System.out.println("stored in table");
                Toast.makeText(getApplicationContext(), "Photo Stored", Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    // Copies the captured photo into FES/Photos; reports whether the copy succeeded
    boolean savefile(Uri sourceuri, String name) {
        // Starts as true and becomes false if copying or closing throws an IOException.
        boolean copied = true;
        String sourceFilename = sourceuri.getPath();
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        // Creates the FES/Photos folder under the external storage root, including missing
        // parents, before the output stream is opened.
        File folder = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile(), IMAGE_DIRECTORY_NAME + "/Photos/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Spaces in the file name become underscores. "my pic.jpg" is saved as "my_pic.jpg".
        String nam = name.replace(" ", "_");
        String destinationFilename = Environment.getExternalStorageDirectory()
                .getPath() + File.separatorChar + IMAGE_DIRECTORY_NAME + "/Photos/" + nam;
        try {
            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            // The false flag opens the destination for overwrite, so an existing file with the
            // same name is replaced.
            bos = new BufferedOutputStream(new FileOutputStream(destinationFilename,
                    false));
            byte[] buf = new byte[1024];
            // The first 1 KB chunk is read before the do-while loop, and each pass writes the
            // previous chunk before reading the next.
            int len = bis.read(buf);
            do {
                // For an empty source, the first read returns -1. The guard skips the write, and
                // the loop condition then ends the copy.
                if (len > 0) {
                    bos.write(buf, 0, len);
                }
                // Points at the destination as soon as the first pass runs, so it is set even when
                // the copy later fails.
                common_uri_for_captured = Uri.fromFile(new File(destinationFilename));
            } while ((len = bis.read(buf)) != -1);
        } catch (IOException e) {
            e.printStackTrace();
            copied = false;
        } finally {
            // Both streams are closed in finally even when the copy failed. A close failure also
            // makes the method report false.
            try {
                if (bis != null)
                    bis.close();
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
        }
        System.out.println("common uri" + common_uri_for_captured);
        return copied;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the list and redraws the grid first, so stale thumbnails are not shown while the
        // rows are reloaded.
        images.clear();
        lv.invalidateViews();
        MyImage image;
        try {
            SQLiteDatabase sqdb = openOrCreateDatabase("ProvisioningServicesForm_new", 0, null);
            // Loads every photo row for formid '0', in the order SQLite returns them.
            Cursor c = sqdb.rawQuery("SELECT * FROM photo_description WHERE formid='" + 0 + "'", null);
            // With no rows, moveToFirst returns false and the first getString throws. The catch
            // then leaves the list empty and sets no new adapter.
            c.moveToFirst();
            do {
                String description;
                Uri u = Uri.parse(c.getString(c
                        .getColumnIndex("uri")));
                System.out.println(u + "uri");
                File file = new File(u.getPath());
                String filename = file.getAbsolutePath().toString();
                image = new MyImage();
                description = c.getString(c
                        .getColumnIndex("description"));
                image.setDescription(description);
                image.setPath(filename);
                images.add(image);
            } while (c.moveToNext());
            c.close();
            // A new ImageAdapter is built over the refreshed list on every resume and replaces the
            // grid's adapter.
            imageAdapter = new ImageAdapter(this, images);
            imageAdapter.notifyDataSetChanged();
            lv.setAdapter(imageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pro_* method takes a View so it can be bound as a click handler. It passes a question
     * title string and its help text string to Config.showDialog.
     */
    public void pro_type_of_service(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_type), getResources().getString(R.string.pro_type_of_service));

    }

    public void pro_name_of_service(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_name1), getResources().getString(R.string.pro_name_of_service));

    }

    public void pro_specify_unit(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_unit), getResources().getString(R.string.pro_specify_unit));

    }

    public void pro_num_of_units(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_units1), getResources().getString(R.string.pro_num_of_units));

    }

    public void pro_how_many_units(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_gen1), getResources().getString(R.string.pro_how_many_units));

    }

    /**
     * The title comes from R.string.provision_other, the label used for the Yes/No "other"
     * spinner, and is paired with the records-data help text.
     */
    public void pro_records_data(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_other), getResources().getString(R.string.pro_records_data));

    }

    public void pro_measures_taken(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_measure), getResources().getString(R.string.pro_measures_taken));

    }

    public void pro_budget(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_budget), getResources().getString(R.string.pro_budget));

    }

    public void pro_service_Demand(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_demand), getResources().getString(R.string.pro_service_Demand));

    }

    public void pro_excess_amount(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_excess), getResources().getString(R.string.pro_excess_amount));

    }

    public void pro_total_area_plantation(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_total), getResources().getString(R.string.pro_total_area_plantation));

    }

    public void pro_quantity_income(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_yes), getResources().getString(R.string.pro_quantity_income));

    }

    public void pro_recorded_harvested(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_record), getResources().getString(R.string.pro_recorded_harvested));

    }

    public void pro_women_time_spend(View view) {
        Config.showDialog(this, getResources().getString(R.string.woman_spend), getResources().getString(R.string.pro_women_time_spend));

    }

    public void pro_select_time(View view) {
        Config.showDialog(this, getResources().getString(R.string.select_hours), getResources().getString(R.string.pro_select_time));

    }

    public void pro_how_much_distance(View view) {
        Config.showDialog(this, getResources().getString(R.string.distance_travel_woman), getResources().getString(R.string.pro_how_much_distance));

    }

    public void pro_laborios_work(View view) {
        Config.showDialog(this, getResources().getString(R.string.laborious_work), getResources().getString(R.string.pro_laborios_work));

    }

    public void pro_forest_dept_consulting(View view) {
        Config.showDialog(this, getResources().getString(R.string.consulting_community), getResources().getString(R.string.pro_forest_dept_consulting));

    }

    public void pro_grazer_comm(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_grazer), getResources().getString(R.string.pro_grazer_comm));

    }

    /**
     * Uses the provision_area title, the same string as the months field that edt_pro_area shows,
     * with the grazing-season help text.
     */
    public void pro_grazer_season(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_area), getResources().getString(R.string.pro_grazer_season));

    }

    public void pro_name_of_describe(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_name), getResources().getString(R.string.pro_name_of_describe));

    }

    public void pro_migration_route(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_migration), getResources().getString(R.string.pro_migration_route));

    }

    public void pro_location_transition(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_camps), getResources().getString(R.string.pro_location_transition));

    }

    public void pro_approx_livestock(View view) {
        Config.showDialog(this, getResources().getString(R.string.provision_approx), getResources().getString(R.string.pro_approx_livestock));

    }

    /**
     * Help for the photo section. It only explains and does not start a capture, which is
     * addphoto's job.
     */
    public void pro_photo(View view) {
        Config.showDialog(this, getResources().getString(R.string.photograph_of_docs), getResources().getString(R.string.pro_photo));

    }
}
