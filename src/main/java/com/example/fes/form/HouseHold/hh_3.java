/*
 * Collects the forest administrative hierarchy for a household survey and passes it to hh_4
 * through the hh_info shared preferences. onCreate fills circle, division, range and beat lists
 * from the IFMT database through a chain of loaders: setcircle calls setdivision, which calls
 * setrange, which calls setbeat. It then shows the first circle, division and range as fixed text,
 * and offers the block spinner only when the hierarchy table has a Block level. Each id list and
 * its name list share indexes, so a spinner position can be turned back into an id. A lock button
 * freezes the inputs and blocks back navigation until unlock is pressed.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.plot_d.plot_description1_2;

import java.util.ArrayList;
import java.util.Locale;

public class hh_3 extends AppCompatActivity {


    public int count;
    EditText compartment;
    EditText rocks;
    Spinner choose_state;
    Spinner choose_district;
    TextView choose_circle,choose_division,choose_range;
    Spinner choose_block;
    Spinner choose_beat;
    EditText plot, grid, soildepth;
    Spinner slope, spin_q7_legal, spin_q8_landuse, spin_q9_general, spin_q13a_soiltexture, spin_q15_soilpermeability, spin_q16_soilerosion, spin_q1c_destination;
    SharedPreferences pref;
    Cursor cursor, cursor1, cursor2;
    Button update, next;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    LinearLayout ll1,ll_block;
    FloatingActionButton lock,unlock;

    /**
     * Each *_id list holds master-table ids at the same index as its *_arr name list; the loaders
     * clear and refill both together, so index 0 of circle_id is the id of the name at index 0 of
     * circle_arr.
     */
    ArrayList circle_id = new ArrayList();
    ArrayList circle_arr = new ArrayList();
    ArrayList division_id = new ArrayList();
    ArrayList division_arr = new ArrayList();
    ArrayList range_id = new ArrayList();
    ArrayList range_arr = new ArrayList();
    ArrayList block_arr = new ArrayList();
    ArrayList block_id = new ArrayList();
    ArrayList beat_id = new ArrayList();
    ArrayList beat_arr = new ArrayList();

    /**
     * Filled by ShowSQLiteDBdata with one "FormName / Date" label per saved row across three
     * tables.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    private boolean Validation1;

    Locale myLocale;
    /**
     * True while the form is unlocked; onBackPressed only navigates back when it is true.
     */
    boolean disableEvent;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Sets the resource configuration to the given language code, then starts plot_description1_2
     * without a transition animation; this screen is not finished, so it stays below the new one.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, plot_description1_2.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_level_info_2);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts unlocked, so back and up navigation work until the lock button is pressed.
        disableEvent = true;
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT > 9) {
            // Relaxes the main-thread policy so the synchronous database reads in this screen
            // raise no StrictMode penalty.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        ll1 = findViewById(R.id.e123);

        ll1.setVisibility(View.GONE);

        ll_block = findViewById(R.id.blo);


        choose_circle = findViewById(R.id.spinner_forest_circle);

        choose_division = findViewById(R.id.spinner_forestdivision);

        choose_range = findViewById(R.id.choose_range);


        choose_block = findViewById(R.id.choose_block);

        choose_beat = findViewById(R.id.choose_beat);

        // block() queries the hierarchy table; the block spinner is only visible when a Block
        // level exists.
        if (block() == false) {

            choose_block.setVisibility(View.GONE);

        } else {

            choose_block.setVisibility(View.VISIBLE);
        }


        // Loads circle, division, range and beat in that order. This must run before the get(0)
        // calls below, which need at least one row in each of circle_master, division_master and
        // range_master, or get(0) throws IndexOutOfBoundsException.
        setcircle();

        String circle_string=circle_arr.get(0)+"";
        String division_string=division_arr.get(0)+"";
        String range_string=range_arr.get(0)+"";

        // Circle, division and range are plain text views showing the first master row of each;
        // SubmitData2SQLiteDB saves these same first entries, not anything the user picks.
        choose_circle.setText(circle_string);
        choose_division.setText(division_string);
        choose_range.setText(range_string);

        if (block()) {
            // Blocks are filtered by the first range's id, the same range shown above.
            setblock(range_id.get(0) + "");
        }

        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        next = findViewById(R.id.next1);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);


        // Freezes every input and the next button, hides the up arrow and clears disableEvent, so
        // both the up arrow and the back key do nothing until unlock.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_circle.setEnabled(false);
                choose_division.setEnabled(false);
                choose_range.setEnabled(false);
                choose_block.setEnabled(false);
                choose_beat.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;
            }
        });

        // Reverses each lock step, restoring input, next, the up arrow and back navigation.
        unlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                choose_circle.setEnabled(true);
                choose_division.setEnabled(true);
                choose_range.setEnabled(true);
                choose_block.setEnabled(true);
                choose_beat.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays on this screen when the check fails; allspinnerValidation has already
                // shown the toast.
                if (!allspinnerValidation()) {
                    return;
                }
                SubmitData2SQLiteDB();
            }
        });




    }

    /**
     * Creates the final_7 and final_plot2 tables in the DemoForm database if they are absent.
     * ShowSQLiteDBdata reads them by column position, so the column order declared here fixes
     * those indexes.
     */
    public void DBCreate() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        String CreateTable = "CREATE TABLE IF NOT EXISTS final_7" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);";

        SQLITEDATABASE.execSQL(CreateTable);

        String CreateTable2 = "CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null" +
                ",crop varchar" +
                ",regeneration varchar" +
                ",grazing varchar" +
                ",bambooDensity varchar" +
                ",bambooQuality varchar" +
                ",bambooRegeneration varchar" +
                ",presenceOfGrass varchar" +
                ",presenceOfWeeds varchar" +
                ",area varchar" +
                ",year varchar" +
                ",plantation varchar" +
                ",spacement varchar" +
                ",acd varchar" +
                ",nature varchar" +
                ",typeOfDegradation varchar" +
                ",faunal varchar" +
                ",traces varchar" +
                ",formname varchar" +
                ",date varchar);";

        SQLITEDATABASE.execSQL(CreateTable2);


    }


    /**
     * Returns false and shows a toast when a required view is missing or a spinner has no selected
     * item. The block spinner is checked only when block() finds a Block level; otherwise only
     * circle, division, range and beat are checked.
     */
    public boolean allspinnerValidation() {

        if (block()) {

            if (choose_circle == null || choose_circle.getText().toString() == null
                    || choose_division == null || choose_division.getText().toString() == null
                    || choose_range == null || choose_range.getText().toString() == null
                    || choose_block == null || choose_block.getSelectedItem() == null
                    || choose_beat == null || choose_beat.getSelectedItem() == null ) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                return false;
            } else {
                return true;
            }

        } else {

            if (choose_circle == null || choose_circle.getText().toString() == null
                    || choose_division == null || choose_division.getText().toString() == null
                    || choose_range == null || choose_range.getText().toString() == null
                    || choose_beat == null || choose_beat.getSelectedItem() == null ) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                return false;
            } else {
                return true;
            }
        }

    }

    public void SubmitData2SQLiteDB() {

        // Each saved value has the form id + "delimit" + name; for example, id 3 with name North
        // gives "3delimitNorth".
        String circle = circle_id.get(0)+"delimit"+circle_arr.get(0);

        String division = division_id.get(0)+"delimit"+division_arr.get(0);

        String range = range_id.get(0) +"delimit"+range_arr.get(0);

        String b_block = "";

        // The block lookup sits in a try: if the spinner has no selection or the index falls
        // outside block_id, the exception is printed and b_block keeps its previous value.
        try {

            b_block = choose_block.getSelectedItem().toString();

            // The code treats spinner position 0 as no item and reads block_id one place behind,
            // so position 1 maps to block_id index 0.
            int pos = choose_block.getSelectedItemPosition();

            b_block = block_id.get(pos - 1)+"";

        } catch (Exception e) {
            e.printStackTrace();
        }

        String b_beat = choose_beat.getSelectedItem().toString();

        // The same one-place offset applies to beats: position 2 reads beat_id index 1. This runs
        // outside any try, so a beat must be selected, as allspinnerValidation ensures.
        int pos1 = choose_beat.getSelectedItemPosition();

        // the beat selection is stored under the "block" key as "<id>delimit<name>"
        b_block = beat_id.get(pos1 - 1) + "delimit" + b_beat;

        // Values go to the hh_info preferences file, the same one hh_30 writes. commit writes
        // synchronously, so the values are stored before hh_4 starts.
        pref = getSharedPreferences("hh_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("circle", circle);
        editor.putString("division", division);
        editor.putString("range", range);
        editor.putString("block", b_block);
        editor.putString("beat", "0");
        editor.commit();

        Intent intent = new Intent(hh_3.this, hh_4.class);
        startActivity(intent);


    }


    /**
     * Builds ID_ArrayList labels from three tables in two databases: final_plot2 rows first, then
     * final_7, then fulldata from the treeForm database.
     */
    public void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // In the column order DBCreate gives final_plot2, index 18 is formname and index
                // 19 is date.
                String formname = "FormName :" + cursor1.getString(18) + "\nDate: " + cursor1.getString(19);
                ID_ArrayList.add(formname);
            } while (cursor1.moveToNext());
        }

        if (cursor.moveToFirst()) {
            do {
                // In final_7, index 24 is formName and index 23 is date_created, so here the date
                // column comes before the name column.
                String plot = "FormName :" + cursor.getString(24) + "\nDate: " + cursor.getString(23);
                ID_ArrayList.add(plot);
            } while (cursor.moveToNext());
        }

        if (cursor2.moveToFirst()) {
            do {
                String treeForm = "FormName :" + cursor2.getString(21) + "\nDate: " + cursor2.getString(22);
                ID_ArrayList.add(treeForm);
            } while (cursor2.moveToNext());
        }

    }


    @Override
    public void onBackPressed() {
        // back navigation is blocked while the form is locked
        if (disableEvent) {

            super.onBackPressed();
        }
    }

    /**
     * Reads every circle_master row into circle_id and circle_arr. An exception while reading is
     * swallowed, leaving the lists filled only up to that point. It then calls setdivision, so one
     * call loads the whole chain down to the beat spinner.
     */
    private void setcircle() {
        SQLiteDatabase db;

        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor c = db.rawQuery("SELECT * FROM circle_master", null);
        try {
            circle_id.clear();
            circle_arr.clear();

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        circle_id.add(c.getString(c.getColumnIndex("id")));
                        circle_arr.add(c.getString(c.getColumnIndex("name")));


                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
        }
        setdivision();
    }

    /**
     * Loads every division_master row, not filtered by circle, then continues with setrange.
     */
    private void setdivision() {
        SQLiteDatabase db;

        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor c = db.rawQuery("SELECT * FROM division_master", null);
        try {
            division_id.clear();
            division_arr.clear();

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        division_id.add(c.getString(c.getColumnIndex("id")));
                        division_arr.add(c.getString(c.getColumnIndex("name")));

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
        }
        setrange();
    }

    /**
     * Loads every range_master row, not filtered by division, then continues with setbeat.
     */
    private void setrange() {
        SQLiteDatabase db;

        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor c = db.rawQuery("SELECT * FROM range_master", null);
        try {
            range_id.clear();
            range_arr.clear();

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        range_id.add(c.getString(c.getColumnIndex("id")));
                        range_arr.add(c.getString(c.getColumnIndex("name")));

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
        }

        setbeat();
    }


    /**
     * Loads every beat_master row, not filtered by range, and binds beat_arr to choose_beat
     * wrapped in NothingSelectedSpinnerAdapter with the nothing_selected layout.
     */
    public void setbeat() {
        SQLiteDatabase db;

        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor c = db.rawQuery("SELECT * FROM beat_master", null);
        try {
            beat_id.clear();
            beat_arr.clear();

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        beat_id.add(c.getString(c.getColumnIndex("id")));
                        beat_arr.add(c.getString(c.getColumnIndex("name")));

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
        }


        // The adapter is built on beat_arr after the list has been refilled, so it shows the rows
        // just read.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                R.layout.dropdown, beat_arr);


        adapter.setDropDownViewResource(R.layout.dropdown);


        choose_beat.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.nothing_selected,
                        this));
    }

    /**
     * Loads the block_master rows whose parent_id equals the given range id into block_id and
     * block_arr; the parameter shadows the range_id field. It then binds block_arr to choose_block
     * the same way setbeat binds beats.
     */
    public void setblock(String range_id) {
        SQLiteDatabase db;

        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor c = db.rawQuery("SELECT * FROM block_master WHERE parent_id=?",
                new String[]{String.valueOf(range_id)});
        try {
            block_id.clear();
            block_arr.clear();

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        block_id.add(c.getString(c.getColumnIndex("id")));
                        block_arr.add(c.getString(c.getColumnIndex("name")));

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                R.layout.dropdown, block_arr);

        adapter.setDropDownViewResource(R.layout.dropdown);


        choose_block.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.nothing_selected,
                        this));
    }

    /**
     * Returns true when the hierarchy table has at least one row named Block; the loop only sets
     * the flag, so a single match is enough. It runs a fresh query on each call: twice in onCreate
     * and once per validation.
     */
    public boolean block() {

        SQLiteDatabase db;
        boolean b = false;
        db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);
        try {

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {

                    do {
                        b = true;
                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }


    /**
     * block_info, vi_village and vi_type_village are layout click handlers that each pass a title
     * string resource and a message string resource to Config.showDialog.
     */
    public void block_info(View view) {

        Config.showDialog(hh_3.this,
                getResources().getString(R.string.forestblock),
                getResources().getString(R.string.hh_forest_block));

    }

    public void vi_village(View view) {
        Config.showDialog(hh_3.this,
                getResources().getString(R.string.village_vi),
                getResources().getString(R.string.vi_village));
    }

    public void vi_type_village(View view) {
        Config.showDialog(hh_3.this,
                getResources().getString(R.string.villagetype),
                getResources().getString(R.string.vi_type_village));
    }

    /**
     * The shared layout's village-type buttons call this; the household form records the village
     * type on hh_2, so nothing is kept here.
     */
    public void onRadioButtonClicked1(View view) {
    }

}
