/*
 * Reads earlier answers from two preference files and fills the page. On Next it checks name and
 * phone, then SubmitData2SQLiteDB stores the page under "RareSpecies" and starts R_S_2. Each
 * create loads the IFMT state table into two parallel lists, of which only the first entry is
 * shown and stored, and deleteData clears leftover rows from the rare_species database. Lock and
 * unlock switch the inputs off and on, so a filled page stays read-only until unlocked.
 */
package com.example.fes.form.rare_species;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;

/**
 * First page of the rare species form. It collects surveyor name, phone, designation and state,
 * saves them to the "RareSpecies" preferences and opens R_S_2. The record keeps no location of its
 * own (each tree gets its fix later), so the location part of form_main is hidden.
 */
public class R_S_1 extends AppCompatActivity {
    /**
     * Parallel raw lists: state_id.get(i) is the id of state.get(i). Only index 0 is ever read.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    /**
     * Reassigned to whichever preference file is being read or written; after Next it refers to
     * "RareSpecies".
     */
    SharedPreferences pref;
    EditText name, phonenumber;
    TextView spin_q1c_destination, choose_state;
    Button gps1, next, update;
    ProgressBar progress;
    TextView editTextShowLocation;
    FloatingActionButton lock, unlock;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Each info handler takes a View so it can serve as a click handler, and shows
     * Config.showDialog with a title and text taken from string resources.
     */
    public void datacollector_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.surveyorname), getResources().getString(R.string.datacollector_info));
    }
    public void phone_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.mobile), getResources().getString(R.string.phone_info));
    }
    public void gps_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.geopoint), getResources().getString(R.string.gps_info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // permitAll lets the database work in onCreate run on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Name and phone come from "tempsave", designation from "MyApp".
        pref = getSharedPreferences("tempsave", MODE_PRIVATE);
        String name1 = pref.getString("name", "");
        String phone = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", MODE_PRIVATE);
        String token = pref.getString("designation", "");

        // form_main's update button is hidden, so Next is the only way forward from this page.
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);
        // Fields stay empty when "tempsave" never stored these keys.
        name.setText(name1);
        phonenumber.setText(phone);
        // The designation is only displayed from the "MyApp" sign-in data; this page offers no way
        // to choose it.
        spin_q1c_destination.setText(token);

        choose_state = findViewById(R.id.chooseState);
        // The state table in IFMT needs at least one row, or get(0) throws.
        setstate();
        choose_state.setText(String.valueOf(state.get(0)));
        // Photo rows left under formid '0' by an unsaved visit are removed.
        deleteData();

        gps1 = findViewById(R.id.fetch_location);
        progress = findViewById(R.id.progressBar1);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        // The location button, its progress bar and the location text are all hidden, so no fix is
        // taken on this page.
        gps1.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        editTextShowLocation.setVisibility(View.GONE);
        next = findViewById(R.id.next1);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables every input, the Next button and up-navigation. Unlock reverses it.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setEnabled(false);
                phonenumber.setEnabled(false);
                spin_q1c_destination.setEnabled(false);
                choose_state.setEnabled(false);
                next.setEnabled(false);

                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setEnabled(true);
                phonenumber.setEnabled(true);
                spin_q1c_destination.setEnabled(true);
                choose_state.setEnabled(true);
                next.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed check shows the toast as well as each field's own setError message;
                // nothing is stored.
                if (allFieldValidation()) {
                    SubmitData2SQLiteDB();
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the surveyor to the "RareSpecies" preferences and opens R_S_2. state is stored as
     * id + "delimit" + name of the first row, like the location keys R_S_2 writes. This form has
     * no field for name_other, so it is stored empty.
     */
    public void SubmitData2SQLiteDB() {
        // Read when Next is pressed, so edits made after an unlock are saved.
        String name1 = name.getText().toString();
        String number = phonenumber.getText().toString();
        String designation = spin_q1c_destination.getText().toString();
        // Example: a first state row with id 3 and name Abc is stored as "3delimitAbc".
        String state1 = String.valueOf(state_id.get(0) + "delimit" + state.get(0));

        pref = getSharedPreferences("RareSpecies", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", name1);
        editor.putString("name_other", "");
        editor.putString("phonenumber", number);
        editor.putString("designation", designation);
        editor.putString("state", state1);
        // commit writes synchronously, so the values are on disk before R_S_2 starts.
        editor.commit();

        // This page is not finished, so Back from R_S_2 returns here with the fields still filled.
        Intent i = new Intent(this, R_S_2.class);
        startActivity(i);
    }

    /**
     * Each check runs even after an earlier one fails, so every field shows its error.
     */
    private boolean allFieldValidation() {
        boolean Valid = true;
        // Designation and state are not checked; the state is always the first row of the table.
        if (!Validation.istext(name, true)) Valid = false;
        if (!Validation.isPhoneNumber(phonenumber, true)) Valid = false;
        return Valid;
    }

    private void setstate() {
        // Opening IFMT creates it empty if absent. A missing state table then throws in rawQuery
        // and is silently caught, leaving both lists empty.
        SQLiteDatabase db = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM state ", null);
            // Cleared before refilling, so calling setstate again does not duplicate entries.
            state_id.clear();
            state.clear();
            // The count check keeps moveToFirst and the do-while from running on an empty result.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    state_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    state.add(cursor.getString(cursor.getColumnIndex("name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    void deleteData() {
        SQLiteDatabase db = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        // CREATE TABLE IF NOT EXISTS makes sure the DELETE statements below find all three tables,
        // even on a fresh install.
        db.execSQL("CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);");
        // the export reads both tree tables, which only R_S_Ingroup / R_S_Scattered create
        db.execSQL("CREATE TABLE IF NOT EXISTS congregation(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,species_number VARCHAR,height VARCHAR,girth VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS diverse(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,species_number VARCHAR,height VARCHAR,girth VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR);");
        // a left visit's photos, trees and species records ('0' the last species, '1' earlier ones)
        for (String table : new String[]{"photo_description", "congregation", "diverse"}) {
            // SQLite applies the column's affinity to the IN list, so the text values '0' and '1'
            // also match the INTEGER formid of congregation and diverse.
            db.execSQL("DELETE FROM " + table + " WHERE formid IN ('0','1')");
        }
        try {
            // rare_species_info is not created here. If it is missing, the error is printed and
            // onCreate goes on; otherwise rows with a temp_ formname and no formid are removed.
            db.execSQL("DELETE FROM rare_species_info WHERE formname LIKE 'temp_%' AND formid IS NULL");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checked(View view) {
    }
}
