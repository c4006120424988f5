/*
 * Collects one plant-species entry for a plot survey and saves it to the plantspecies table of the
 * plotapproachForm database, inserting a new row or updating an existing one. The dropdowns are
 * filled from lookup rows in the IFMT database, and each choice is saved as an id, the text
 * "delimit" and a label. onCreate fills density and habit, and the habit loader then fills quality
 * and regeneration in turn; the species-name list loads only after a habit is picked, filtered by
 * that habit's English name. Each label list is kept index-aligned with a parallel id list, and
 * the save step reads both by the selected position. The entry is saved before a dialog either
 * reopens this screen with the next entry number or moves on to the general plot screen.
 */
package com.example.fes.form.plot_a;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Entries are numbered through the "coun" intent extra. The label built from that number is also
 * the key used to find an existing row, so reopening the screen with the same number updates that
 * row rather than inserting a new one.
 */
public class plant_species_pa6 extends AppCompatActivity {
    Button Update,button;
    FloatingActionButton lock,unlock;

    SQLiteDatabase SQLITEDATABASE;
    /**
     * Row id of the matching plantspecies row. Only checkSpeciesrecord sets it, when it finds a
     * match, and the update branch of getPlantSpeciesData relies on that call having run just
     * before.
     */
    String primary_id;
      Spinner density,spiecesname,habitofspecies,regeneration,quality;
    final Context context = this;
    boolean localeEnglish;

    Cursor cursor;
     /**
      * Each label list below is index-aligned with the id list after it: entry i of density_arr
      * belongs to entry i of density_id, and the same holds for tree, quality, regeneration and
      * habit.
      */
     ArrayList density_arr = new ArrayList();
    ArrayList density_id = new ArrayList();
    ArrayList tree_arr = new ArrayList();
    ArrayList tree_arr_id = new ArrayList();
    ArrayList quality_array = new ArrayList();
    ArrayList quality_id = new ArrayList();
    ArrayList regeneration_array = new ArrayList();
    ArrayList regeneration_id = new ArrayList();
    ArrayList habitofspecies_array = new ArrayList();
    ArrayList habitofspecies_id = new ArrayList();
    /**
     * Holds the English value column for each loaded habit row in both locale branches, because
     * gettree filters species by that English text.
     */
    ArrayList habitofname= new ArrayList();
    /**
     * Set from the same getLocaleBoolean call as localeEnglish in onCreate, so the two flags
     * agree; setdensity reads this one.
     */
    boolean densityLocaleEnglish;
    /**
     * Number of this entry, one more than the "coun" extra received.
     */
    int count;
    EditText sps_remark,et_other;
    RadioGroup ntfpGroup,invasiveGroup;
    RadioButton ntfpYesButton, invasiveYesButton,ntfpNoButton, invasiveNoButton;
    TextView plantspeciescount;
    /**
     * Only the radio click handlers set these, so each stays null until the user taps a button in
     * its group.
     */
    private String ntfp,invasive;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back key.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lifts the thread policy so disk and network access on the main thread is not flagged;
        // every database call in this screen runs on that thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.plantspecies);
        localeEnglish = getLocaleBoolean();
        densityLocaleEnglish = getLocaleBoolean();
        ntfpGroup = findViewById(R.id.ntfpspecies);
        ntfpYesButton = findViewById(R.id.yes);
        ntfpNoButton = findViewById(R.id.no);
         invasiveYesButton = findViewById(R.id.yes1);
        invasiveNoButton = findViewById(R.id.no1);
        invasiveGroup = findViewById(R.id.invasivespecies);

        Bundle bundle = getIntent().getExtras();
        // The extras are read without a null check, so this screen must be started with a bundle
        // carrying "coun". Example: a first launch with coun 0 shows "Species info (1)".
        count = bundle.getInt("coun");
        count=count+1;
        plantspeciescount=findViewById(R.id.plantspeciescount);
        plantspeciescount.setText("Species info ("+count+")");
        density=findViewById(R.id.density);
        // Density is filled first. setHabitofspecies then chains setQuality and setRegeneration,
        // so those four dropdowns are ready when onCreate ends, while the species-name dropdown
        // stays empty until a habit is chosen.
        setdensity();
        sps_remark=findViewById(R.id.species_remarket);
        spiecesname=findViewById(R.id.speciesName);
        habitofspecies=findViewById(R.id.habitofspecies);
        regeneration=findViewById(R.id.regeneration);
        quality=findViewById(R.id.quality);
        setHabitofspecies();

        Update = findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        button=findViewById(R.id.next1);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables the radio buttons, spinners, remark box and next button and swaps the
        // floating buttons; unlock re-enables the same views.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ntfpYesButton.setEnabled(false);
                invasiveYesButton.setEnabled(false);
                ntfpNoButton.setEnabled(false);
                invasiveNoButton.setEnabled(false);
                density.setEnabled(false);
                spiecesname.setEnabled(false);
                habitofspecies.setEnabled(false);
                regeneration.setEnabled(false);
                quality.setEnabled(false);
                sps_remark.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ntfpYesButton.setEnabled(true);
                invasiveYesButton.setEnabled(true);
                ntfpNoButton.setEnabled(true);
                invasiveNoButton.setEnabled(true);
                density.setEnabled(true);
                spiecesname.setEnabled(true);
                habitofspecies.setEnabled(true);
                regeneration.setEnabled(true);
                quality.setEnabled(true);
                sps_remark.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass; because of the &&, the spinner check is skipped when the
                // name check fails.
                if(allFieldValidation() && allspinnerValidation()) {
                    dailog();
                }
                else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Checks only the species-name choice: "Other" needs the free-text box to pass
     * Validation.istext, the "Select Answer" placeholder fails, and any other item passes. If an
     * exception is thrown inside, it is printed and the method returns the flag as it stood, which
     * starts as true.
     */
    private boolean allFieldValidation() {
        boolean allfield=true;
        try {
            if (spiecesname.getSelectedItem().toString().equals("अन्य - Other")) {
                // et_other is assigned by the species spinner's selection listener, so this branch
                // runs only after that listener has fired.
                if (Validation.istext(et_other, true)) {


                } else allfield=false;
            } else if ((spiecesname.getSelectedItem() != null) && spiecesname.getSelectedItem().toString().equals("Select Answer")) {
                allfield=false;
            } else if (spiecesname != null || spiecesname.getSelectedItem() != null) {
                allfield=true;

            } else allfield=false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allfield;
    }

    /**
     * Requires each of the five spinners to report a selected item; on failure it shows its own
     * toast before returning false.
     */
    private boolean allspinnerValidation() {
        if(habitofspecies!=null && habitofspecies.getSelectedItem()!=null && quality!=null && quality.getSelectedItem()!=null && regeneration!=null && regeneration.getSelectedItem()!=null && density!=null && density.getSelectedItem()!=null && spiecesname!=null && spiecesname.getSelectedItem()!=null) {
            return true;
        }
        else{
            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Saving runs first, so the entry is stored whichever button the user then picks.
     */
    public void dailog() {

        getPlantSpeciesData();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.another_prompt_plant_species, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        // The button labelled yes is the negative button and the one labelled no is the positive
        // button; the callbacks decide what happens, not the slot they sit in.
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // on 'Yes' call this page again.
                                Intent intent = getIntent();
                                // count already holds this entry's number, and the relaunched
                                // screen adds one to it: entry 2 passes 2 and the next screen
                                // shows entry 3. Reusing getIntent keeps every other extra it
                                // carried.
                                intent.putExtra("coun",count);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        // Moves on to the general plot screen. Neither button finishes this
                        // activity, so back returns here.
                        Intent intent= new Intent(plant_species_pa6.this, plot_approach_general_pa7.class);
                        startActivity(intent);
                    }
                });
        // create alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        // These calls on the built dialog override the builder's setCancelable(false), so the back
        // key and taps outside do close it.
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        // show it
        alertD.show();
    }


    //create table
    public void DBCreate() {
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so this can run before
        // every save.
        SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plantspecies(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER,Speicesinfo VARCHAR,Speicesname VARCHAR,habit VARCHAR,density VARCHAR,ntfp VARCHAR,invasive VARCHAR,quality,regeneration VARCHAR,species_other VARCHAR,sps_remarks VARCHAR);");
    }


    //insert or update plant species data
    public void getPlantSpeciesData() {
        // The on-screen label, such as "Species info (3)", becomes the Speicesinfo column and is
        // also the lookup key.
        String species_info = plantspeciescount.getText().toString();
        String value;
        String species_name = spiecesname.getSelectedItem().toString();
        String other;
        // The name list has "Select Answer" at index 0 with an empty id, so the spinner position
        // indexes tree_arr_id directly, without the minus one used for the other dropdowns.
        // Example: position 2 with id "57" and name "Teak" gives "57delimitTeak".
        switch (species_name) {
            case "अन्य - Other":
                int tree_id = spiecesname.getSelectedItemPosition();
                String tree5 = String.valueOf(tree_arr_id.get(tree_id));
                value = tree5 + "delimit" + species_name;
                // For Other, the extra column holds the whole encoded value, then "delimit", then
                // the typed text.
                other = value + "delimit" + et_other.getText().toString();
                break;
            default:
                int id = spiecesname.getSelectedItemPosition();
                String tree6 = String.valueOf(tree_arr_id.get(id));
                value = tree6 + "delimit" + species_name;
                other = "";
                System.out.println("selected treee id+" + value);
                System.out.println("selected tree name" + tree_arr.get(id));
                break;
        }
        // These positions are read as one past the list index: position 3 reads entry 2 of both
        // the label and the id list. A position of 0 would give index -1 and throw here.
        int id = habitofspecies.getSelectedItemPosition();
        System.out.println("habitofspecies" + habitofspecies_array.get(id - 1));
        String s_habitofspecies = String.valueOf(habitofspecies_id.get(id - 1));
        String habitofspecies1 = s_habitofspecies + "delimit" + habitofspecies_array.get(id - 1);
        int id1 = quality.getSelectedItemPosition();
        System.out.println("quality_array" + quality_array.get(id1 - 1));
        String s_quality = String.valueOf(quality_id.get(id1 - 1));
        String qality = s_quality + "delimit" + quality_array.get(id1 - 1);
        int id2 = regeneration.getSelectedItemPosition();
        System.out.println("regeneration_array" + regeneration_array.get(id2 - 1));
        String s_regeneration = String.valueOf(regeneration_id.get(id2 - 1));
        String regeneration1 = s_regeneration + "delimit" + regeneration_array.get(id2 - 1);
        int id3 = density.getSelectedItemPosition();
        System.out.println("slope " + density_arr.get(id3 - 1));
        String s_den = String.valueOf(density_id.get(id3 - 1));
        String den = s_den + "delimit" + density_arr.get(id3 - 1);


        String sps_remark_info;
        try {
            sps_remark_info = sps_remark.getText().toString();
        } catch (Exception e) {
            sps_remark_info = "";
        }
        // Must run before the lookup and the insert, because both need the table.
        DBCreate();
        // A row with the same label and formid 0 means this entry was saved before, for example
        // after the user came back with back. The lookup also sets primary_id for the update.
        boolean saveData = checkSpeciesrecord(species_info);
        if (!saveData) {
            String plant_sp_form = "INSERT INTO plantspecies(formid,Speicesinfo,Speicesname,habit,density,ntfp,invasive,quality,regeneration,species_other,sps_remarks) VALUES(?,?,?,?,?,?,?,?,?,?,?);";
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
            // formid is written as 0 to match the lookup. ntfp and invasive go through
            // String.valueOf, so an unanswered group is stored as the text "null".
            SQLITEDATABASE.execSQL(plant_sp_form, new Object[]{"0", species_info, value, habitofspecies1, den,
                    String.valueOf(ntfp), String.valueOf(invasive), qality, regeneration1, other, sps_remark_info});

        } else {
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
            ContentValues cv = new ContentValues();
            cv.put("formid", "0");
            cv.put("Speicesinfo", species_info);
            cv.put("Speicesname", value);
            cv.put("habit", habitofspecies1);
            cv.put("density", den);
            cv.put("ntfp", ntfp);
            cv.put("invasive", invasive);
            cv.put("quality", qality);
            cv.put("regeneration", regeneration1);
            cv.put("species_other", other);
            cv.put("sps_remarks", sps_remark_info);

            // Updates only the row whose id checkSpeciesrecord found just above.
            SQLITEDATABASE.update("plantspecies", cv, "id=" + primary_id, null);

        }
    }

    /**
     * Returns true and stores the row id in primary_id when a row with this label and formid 0
     * exists. A failing query is printed and reported as no match, which sends the caller down the
     * insert path.
     */
    public  boolean checkSpeciesrecord(String plantspecies) {
        SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        String c = "SELECT * FROM plantspecies WHERE "
                + "Speicesinfo" + "='" + plantspecies + "'"
                + " AND "+"formid"+"='"+ 0+"'";
        Cursor cursor;
        try {
            cursor = SQLITEDATABASE.rawQuery(c, null);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            return false;
        }
        //when value is found into table
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            // If several rows share the label, only the first one is used.
            primary_id=cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("plant true");
            return true;
        }

        //when value is not found into table
        else {
            System.out.println("plant false");
            return false;
        }

    }

    /**
     * Records the NTFP answer. An unchecked event changes nothing, and ids other than yes and no
     * are ignored.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.yes:
                if (checked)
                    ntfp="Yes";
                break;
            case R.id.no:
                if (checked)
                    ntfp="No";
                break;
        }
    }


    /**
     * Records the invasive-species answer in the same way, using the yes1 and no1 ids.
     */
    public void onRadioButtonClicked2(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.yes1:
                if (checked)
                    invasive="Yes";
                break;
            case R.id.no1:
                if (checked)
                    invasive="No";
                break;
        }


    }

    //select habitofspecies from database
    public void setHabitofspecies() {
        // Loads the habit choices, lookup attribute 119, from possible_values. The shown label
        // follows the locale, while the id and the English value are taken in both cases.
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '119' ", null);
        try {
            habitofspecies_array.clear();
            habitofspecies_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeEnglish == true) {
                        habitofspecies_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        habitofspecies_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        habitofname.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        habitofspecies_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        habitofspecies_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        habitofname.add(cursor.getString(cursor.getColumnIndex("value")));
                    }
                } while (cursor.moveToNext());
            }
            // Any error while reading is swallowed, keeping the rows added so far, and the spinner
            // is still built below.
            cursor.close();
        } catch (Exception e) {
        }
        ArrayAdapter adapterheadfather = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, habitofspecies_array);
        adapterheadfather.setDropDownViewResource(R.layout.dropdown);
        habitofspecies.setAdapter(new NothingSelectedSpinnerAdapter(adapterheadfather, R.layout.nothing_selected, plant_species_pa6.this));
        habitofspecies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {

                    String habitofspecies5 = null;
                    // Picking position 0 makes this index -1. The outer catch swallows the
                    // exception, so the species list stays as it was.
                    String habit_species_id = String.valueOf(habitofspecies_id.get(position - 1));

                    System.out.println("parent id " + habit_species_id);
                    String habit5 = null;
                    int id5;

                    try {
                        habit5 = habitofspecies.getSelectedItem().toString();
                        id5 = habitofspecies.getSelectedItemPosition();
                        System.out.println("habitofspecies" + habitofspecies_array.get(id5 - 1));
                        // The English name, not the shown label, is passed on, because species
                        // rows are matched on an English habit value.
                        String s_habitofspecies = String.valueOf(habitofname.get(id5 - 1));
                        habitofspecies5 = s_habitofspecies;
                        System.out.println("habit id is " + habitofspecies5);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (habit5 != null) {
                        // Reloads the species-name dropdown for the chosen habit, which replaces
                        // its list and its selection.
                        gettree(habitofspecies5);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
            // Called here so that quality, and then regeneration, load after habit.
            setQuality();
    }

    /**
     * These info handlers each open Config.showDialog with a title and a help text from string
     * resources.
     */
    public void plant_species_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.another_sighting_plant),getResources().getString(R.string.plant_species_info));
    }

    public void ntfp_species_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.ntfp_species),getResources().getString(R.string.ntfp_species_info));
    }

    public void invasive_species_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.invasive_species),getResources().getString(R.string.invasive_species_info));
    }

    public void habit_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.habitofspecies),getResources().getString(R.string.habit_info));
    }

    public void quality_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.quality),getResources().getString(R.string.quality_info));
    }

    public void density_per_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.density_per),getResources().getString(R.string.density_per_info));

    }

    public void regeneration_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.regeneration),getResources().getString(R.string.regeneration_info));
    }

    public void quality_pa_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.quality),getResources().getString(R.string.qua_pa_info));
    }

    /**
     * Same loading pattern as habit, for lookup attribute 30, then passes on to setRegeneration.
     */
    public void setQuality() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '30' ", null);
        try {
            quality_array.clear();
            quality_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeEnglish == true) {
                        quality_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        quality_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        quality_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        quality_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        ArrayAdapter adapterheadfather = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, quality_array);
        adapterheadfather.setDropDownViewResource(R.layout.dropdown);
        quality.setAdapter(new NothingSelectedSpinnerAdapter(adapterheadfather, R.layout.nothing_selected, plant_species_pa6.this));
        setRegeneration();
    }

    /**
     * Last step of the chain started in setHabitofspecies, loading lookup attribute 29 the same
     * way.
     */
    public void setRegeneration() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '29' ", null);
        try {
            regeneration_array.clear();
            regeneration_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeEnglish == true) {
                        regeneration_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        regeneration_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        ArrayAdapter adapterheadfather = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, regeneration_array);
        adapterheadfather.setDropDownViewResource(R.layout.dropdown);
        regeneration.setAdapter(new NothingSelectedSpinnerAdapter(adapterheadfather, R.layout.nothing_selected, plant_species_pa6.this));
    }

    /**
     * Locale.toString gives forms like en_US. Only the listed values count as English, so en_IN,
     * for example, returns false and regional labels are shown.
     */
    public boolean getLocaleBoolean()
    {
        final Locale locale = this.getResources().getConfiguration().locale;
        System.out.println("selected language is"+locale);
        switch (String.valueOf(locale)) {
            case "en_US":
            case "en_GB":
            case "English (United Kingdom)":
            case "en":
                return true;
            default:
                return false;
        }
    }

    /**
     * Matches species rows on their habit column against the English habit name and rebuilds the
     * name and id lists from scratch.
     */
    private void gettree(String HABIT) {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = '" + HABIT + "' ", null);
        try {
            tree_arr.clear();
            tree_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    tree_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                    tree_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        // The placeholder is inserted at index 0 of both lists after loading, keeping names and
        // ids aligned with spinner positions; allFieldValidation rejects it by this text.
        tree_arr.add(0, "Select Answer");
        tree_arr_id.add(0, "");
        ArrayAdapter adapterName = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, tree_arr);
        adapterName.setDropDownViewResource(R.layout.dropdown);
        // A plain ArrayAdapter is used here, so the spinner position equals the list index.
        spiecesname.setAdapter(adapterName);
        spiecesname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {

                    // et_other is looked up on each selection, and this is where the field first
                    // gets a value.
                    et_other = findViewById(R.id.othe);
                    String Species = spiecesname.getSelectedItem().toString();
                    System.out.println("selected tree value=" + Species);

                    // Only an item whose text is exactly "अन्य - Other" shows the free-text box;
                    // any other choice hides it.
                    switch (Species) {
                        case "अन्य - Other":
                            et_other.setVisibility(View.VISIBLE);
                            break;
                        default:
                            et_other.setVisibility(View.GONE);
                            break;
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    /**
     * Loads the density choices, lookup attribute 293, using densityLocaleEnglish, which must be
     * set before this call as it is in onCreate. The local database and cursor variables shadow
     * the fields of the same names, so those fields are left untouched.
     */
    private void setdensity(){
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '293' ", null);
        try {
            density_arr.clear();
            density_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (densityLocaleEnglish == true) {
                        density_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        density_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        density_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        density_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        ArrayAdapter adapterQualitySlope = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, density_arr);
        adapterQualitySlope.setDropDownViewResource(R.layout.dropdown);
        density.setAdapter(new NothingSelectedSpinnerAdapter(adapterQualitySlope, R.layout.nothing_selected, plant_species_pa6.this));
    }
}
