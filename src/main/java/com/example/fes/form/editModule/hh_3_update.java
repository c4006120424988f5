/*
 * Lets the user change the forest location stored on one household record: circle, division,
 * range, an optional block level, and beat. The record's id arrives in the "formid" intent extra.
 * On create, the stored ids are read from the household table of Household_new and each is turned
 * into a name through the matching *_master table of IFMT. Five cascading spinners are then
 * filled, each listed by parent_id under the id selected one level up and preselected on the
 * stored name, and picking an item reloads every level below it. Update checks that each shown
 * spinner has a selection and writes the chosen ids back to the same row, while lock freezes the
 * spinners and back navigation until unlock.
 */
package com.example.fes.form.editModule;

import android.content.ContentValues;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.plot_d.plot_description1_2;

import java.util.ArrayList;
import java.util.Locale;

public class hh_3_update extends AppCompatActivity {
    EditText grid, compartment, plot, rocks, soildepth;

    Spinner spin_q13a_soiltexture, spin_q15_soilpermeability, spin_q16_soilerosion, spin_q1c_destination, spin_q7_legal, slope,
            choose_circle, choose_division,choose_range,choose_block,choose_beat, choose_state, choose_district ,spin_q8_landuse, spin_q9_general;
    /**
     * circle_id and circle_arr are parallel lists: entry i of circle_id is the circle_master id of
     * the name at spinner position i, so a position from choose_circle indexes straight into
     * circle_id. The matching set* method clears and refills both lists together before handing
     * the names to a new adapter.
     */
    ArrayList<String> circle_id= new ArrayList<>();
    ArrayList<String> circle_arr = new ArrayList<>();

    /**
     * Same id/name pairing for the division spinner, filled by setdivision from division_master.
     */
    ArrayList<String> division_id= new ArrayList<>();
    ArrayList<String> division_arr = new ArrayList<>();

    /**
     * Same pairing for ranges, filled by setrange from range_master.
     */
    ArrayList<String> range_id= new ArrayList<>();
    ArrayList<String> range_arr = new ArrayList<>();

    /**
     * Same pairing for blocks, filled by setblock; left empty when the block level does not exist.
     */
    ArrayList<String> block_arr = new ArrayList<String>();
    ArrayList<String> block_id = new ArrayList<String>();

    /**
     * Same pairing for beats, filled by setbeat from beat_master.
     */
    ArrayList<String> beat_id= new ArrayList<>();
    ArrayList<String> beat_arr = new ArrayList<>();



    /**
     * cursor1 is reassigned by every comparevalue call and closed before that call returns.
     */
    Cursor cursor1, cursor, cursor2;

    LinearLayout ll1,ll_block;
    /**
     * SQLITEDATABASE1 is reopened on Household_new by comparevalue and SubmitData2SQLiteDB;
     * SQLITEDATABASE is opened on DemoForm by DBCreate.
     */
    SQLiteDatabase SQLITEDATABASE1, SQLITEDATABASE;
    SqLiteHelper SQLITEHELPER;
    public int count;
    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    ArrayList<String> name_ArrayList = new ArrayList<String>();
    private boolean Validation1;
    Button update, next;
    FloatingActionButton lock, unlock;
    /**
     * True while the screen is unlocked. onBackPressed only proceeds when it is true, so the lock
     * button, which sets it false, makes the back key do nothing.
     */
    boolean disableEvent;
    /**
     * form_id keys every household read and the update; form_name is filled as a side effect of
     * comparevalue and shown in the update toast.
     */
    private String form_id, form_name;
    SharedPreferences  pref;
    Locale myLocale;

    /**
     * Routing the up button through onBackPressed makes it obey the same disableEvent check as the
     * hardware back key.
     */
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates the shared Resources configuration to the language code lang, then starts
     * plot_description1_2 with no transition animation so that screen is built with the new
     * locale; this activity itself is not restarted.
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
        setContentView(R.layout.hh_3_update);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       // Back navigation starts allowed and stays so until lock is pressed.
       disableEvent = true;



        getSupportActionBar().setHomeButtonEnabled(true);
        form_id = getIntent().getStringExtra("formid");




        // permitAll lifts the thread policy, so the synchronous SQLite queries this activity runs
        // on the main thread are not flagged by StrictMode.
        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        ll1=findViewById(R.id.e123);

        // ll1 stays hidden on this screen.
        ll1.setVisibility(View.GONE);
        ll_block = findViewById(R.id.blo);

        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);
        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);

        // The block spinner is shown only when the hierarchy table defines a Block level; the same
        // block() check later picks the branch in the range listener, setrange and
        // allspinnerValidation, so they all agree on whether the level exists.
        if (!block()) {
            choose_block.setVisibility(View.GONE);

        } else {
            choose_block.setVisibility(View.VISIBLE);

        }

        // Loads the whole cascade from the stored record before any listener is attached;
        // setcircle goes on to call setdivision, which calls setrange, and so on down to setbeat.
        setcircle();

        // Runs on every circle selection: the position indexes circle_id to get the parent id for
        // the division query. Any exception is swallowed, leaving the lower spinners as they were.
        choose_circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String value;

                try {

                    value = String.valueOf(circle_id.get(position));
                    System.out.println("parent id " + value);
                    String circle_name = null;

                    try {

                        circle_name = choose_circle.getSelectedItem().toString();
                        System.out.println("circle name is "+ circle_name);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // circle_name is only null when reading the selected item threw, in which case
                    // the division list is not reloaded.
                    if (circle_name != null) {

                        setdivision(value);
                    }


                } catch (Exception e) {


                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Reloads ranges, and through setrange the levels below them, under the division id at the
        // chosen position.
        choose_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                setrange(division_id.get(position));
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // block() queries the IFMT database on every range selection to decide whether beats hang
        // below a block or directly below the range.
        choose_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (block())
                    setblock(range_id.get(position));
                else
                    setbeat(range_id.get(position));
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Reloads the beats under the chosen block id.
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                setbeat(block_id.get(position));
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        update = findViewById(R.id.update1);
        next = findViewById(R.id.next1);
        // next starts hidden, but lock and unlock still toggle whether it is enabled.
        next.setVisibility(View.GONE);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // Exactly one of the lock and unlock buttons is visible at a time; unlock starts hidden.
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Locking disables the five location spinners and the up button and clears
                // disableEvent; the update button is not touched and stays usable.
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

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlock reverses every change lock made, including allowing back navigation
                // again.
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

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Calling method to check final validation and update data in SQLite database.
                if (!allspinnerValidation()) {

                    // allspinnerValidation has already shown its own toast, so returning here is
                    // enough and nothing is written.
                    return;

                } else {
                    SubmitData2SQLiteDB();

                }

            }


        });

    }

    /**
     * Returns the id in column `name` of the household row whose id is form_id. As a side
     * effect it sets form_name, which the update toast later uses. If several rows match, the last
     * one wins.
     */
    public String comparevalue(String name) {
        // Every call reopens Household_new and rereads the row, so each set* method sees what is
        // stored now, not what the spinners currently show.
        SQLITEDATABASE1 = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);

        String selectQuery = "SELECT * FROM " + "household" + " WHERE id=?;";

        String FullAddress = null;

        // form_id is bound as a query parameter. The cursor is read from moveToFirst without a
        // count check, so a row with this id must exist.
        cursor1 = SQLITEDATABASE1.rawQuery(selectQuery, new String[]{String.valueOf(form_id)});
        cursor1.moveToFirst();
do {
    System.out.println(
            "cursor value for selected range"
                    + cursor1.getString(cursor1.getColumnIndex(name)));
    FullAddress = cursor1.getString(cursor1.getColumnIndex(name));
           form_name = cursor1.getString(cursor1.getColumnIndex("formname"));


        } while (cursor1.moveToNext());

        cursor1.close();


        // hh_3 stores "<id>delimit<name>", this page a bare id
        return FullAddress == null ? null : FullAddress.split("delimit")[0];

    }

    public String stringfromid(String table,String id){
        SQLiteDatabase Db=openOrCreateDatabase("IFMT", Context.MODE_PRIVATE,null);

        // table is concatenated into the SQL while id is bound, so only table names from this code
        // should be passed.
        String selectQuery = "SELECT * FROM " +table+" WHERE id=?";

        String FullAddress = null;

        Cursor  cursor = Db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // The count check keeps an empty result from being read; with no match the method returns
        // null, and callers then leave their spinner on its first item.
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            do{
                // If several rows share the id, the name of the last one is returned.
                FullAddress = cursor.getString(cursor.getColumnIndex("name"));

                System.out.println("name is"+FullAddress);


            } while (cursor.moveToNext());

            cursor.close();

        }

        return FullAddress;
    }

    public void DBCreate() {

        // Creates the final_7 and final_plot2 tables in DemoForm. IF NOT EXISTS makes repeated
        // calls harmless but never alters the columns of a table that already exists.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);

        String DatabaseTableCreateQuery_2_questions = "CREATE TABLE IF NOT EXISTS "
                + "final_7" + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);";

        SQLITEDATABASE.execSQL(DatabaseTableCreateQuery_2_questions);

        String plot2 = "CREATE TABLE IF NOT EXISTS "
                + "final_plot2" + "(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);";

        SQLITEDATABASE.execSQL(plot2);


    }

    // Method to check that every Spinner has a selection.
    public boolean allspinnerValidation() {
// Starts false and only becomes true in the innermost branch, which is reached when circle,
// division, range, block (if the level exists) and beat each report a selected item. A spinner
// with no adapter or an empty list reports null and fails; for example, an empty range list stops
// the check at range and shows the toast.
boolean all_fields_selected = false;
        // When the block level is absent, its spinner never gets an adapter, so checking it would
        // always fail; the branch below skips it.
        if (block()) {

            if (choose_circle != null && choose_circle.getSelectedItem() != null) {

               if    (choose_division != null && choose_division.getSelectedItem() != null) {

                   if    (choose_range != null && choose_range.getSelectedItem() != null) {

                       if    (choose_block != null && choose_block.getSelectedItem() != null) {

                           if    (choose_beat != null && choose_beat.getSelectedItem() != null) {

                               all_fields_selected = true;
                           }

                           else {

                               all_fields_selected = false;

                           }
                       }

                    else {

                        all_fields_selected = false;

                    }



                   }

                else {

                    all_fields_selected = false;
                }


               }

            else {
                all_fields_selected = false;

            }


            } else {

                all_fields_selected = false;

            }

            if (!all_fields_selected) {

            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        }




            return all_fields_selected;



    } else{

            // Same chain as above without the choose_block step.
            if (choose_circle != null && choose_circle.getSelectedItem() != null) {

                if    (choose_division != null && choose_division.getSelectedItem() != null) {

                    if    (choose_range != null && choose_range.getSelectedItem() != null) {


                        if    (choose_beat != null && choose_beat.getSelectedItem() != null) {

                            all_fields_selected = true;



                        }

                        else {

                            all_fields_selected = false;

                            }

                    }

                else {

                    all_fields_selected = false;

                        }

                }

                else {
                    all_fields_selected = false;

                }


            } else {

                all_fields_selected = false;

            }

            if (!all_fields_selected) {

                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            }




            return all_fields_selected;

        }



    }


    public void SubmitData2SQLiteDB() {


        // Each selected position is mapped to a master id through its parallel id list; position 2
        // in choose_circle, for example, gives circle_id.get(2).
        String circle_name = choose_circle.getSelectedItem().toString();
        int pos = choose_circle.getSelectedItemPosition();
        String val = String.valueOf(circle_id.get(pos));
        System.out.println("circle is " + val);

        String division_name = choose_division.getSelectedItem().toString();
        int pos1 = choose_division.getSelectedItemPosition();
        String val1 = String.valueOf(division_id.get(pos1));

        String range_name = choose_range.getSelectedItem().toString();
        int pos2 = choose_range.getSelectedItemPosition();
        String val2= String.valueOf(range_id.get(pos2));


        String block_name ;
        String val3 ;

        // When the block level is hidden, its spinner has no adapter and getSelectedItem() is
        // null. The NPE is caught and val3 is "" (the block column takes the beat, see below).
        try {

            block_name = choose_block.getSelectedItem().toString();
            int pos3 = choose_block.getSelectedItemPosition();
         val3 = String.valueOf(block_id.get(pos3));

        }catch(Exception e){
            e.printStackTrace();
            val3 = "";
        }

        String beat_name = choose_beat.getSelectedItem().toString();
        int pos4 = choose_beat.getSelectedItemPosition();
        String val4 = String.valueOf(beat_id.get(pos4));

        ContentValues cv = new ContentValues();

        // Only ids are stored; the names read above are not written to the row.
        cv.put("circle", val);
        cv.put("division", val1);
        cv.put("range", val2);
        // like hh_3: the beat goes under "block" and "0" under "beat" (the form stays unsent)
        cv.put("block", val4);
        cv.put("beat", "0");

        // The update touches only the row whose id equals form_id. If no row matches, nothing
        // changes but the toast below still appears.
        SQLITEDATABASE1 = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);

        SQLITEDATABASE1.update("household", cv,"id=?", new String[]{String.valueOf(form_id)});

        // form_name holds whatever the last comparevalue call read from the row.
        Toast.makeText(getApplicationContext(), form_name + " updated", Toast.LENGTH_SHORT).show();

        // Opens household_edit_main on this form without finishing this activity.
        startActivity(new Intent(this,household_edit_main.class).putExtra("formid", form_id));

    }
    @Override
    public void onBackPressed() {
        // While locked, disableEvent is false and the back press is ignored.
        if (disableEvent) {
            super.onBackPressed();


        }
    }

    /**
     * Lists every circle_master row, with no parent filter, preselects the stored circle's name,
     * then loads the divisions of whichever circle ended up selected.
     */
    private void setcircle(){
        String state = comparevalue("circle");
        final String comparevalue = stringfromid("circle_master",state);
        System.out.println("returnid is"+state);
        System.out.println("comparevalue is "+comparevalue);
        SQLiteDatabase Db = null;

        Db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectquery = "SELECT * FROM " + "circle_master";

        Cursor cursor = Db.rawQuery(selectquery, null);

        try {

            // Both lists are cleared before the refill so their entries stay aligned with the new
            // adapter's positions.
            circle_id.clear();
            circle_arr.clear();

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    circle_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    circle_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

                cursor.close();

        }catch (Exception e){

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, circle_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);

        choose_circle.setAdapter(adapter);

        // A null name, or one missing from the list, leaves the spinner on its first item.
        if(comparevalue != null){
            int spinnerPostion = adapter.getPosition(comparevalue);
            choose_circle.setSelection(Math.max(spinnerPostion, 0));}

        String positionnew;
        int position;

        // The position is read back after setSelection, so the next level is loaded under the
        // circle actually selected: the stored one, or the first circle when the stored one was
        // not found.
        position = choose_circle.getSelectedItemPosition();
        System.out.println("position is"+position);
        positionnew =  String.valueOf(circle_id.get(position));
        String circlename = choose_circle.getSelectedItem().toString();
        System.out.println("circle name is "+ circlename);

        if (circlename != null) {

            setdivision(positionnew);
        }
    }

    private void setdivision(String circle){
        // The stored division id is turned into a name only to preselect it; circle, the parent
        // circle_master id, is what filters the list.
        String division = comparevalue("division");
        final String comparevalue = stringfromid("division_master",division);
        SQLiteDatabase Db = null;

        Db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectquery = "SELECT * FROM " + "division_master"+ " WHERE parent_id=?";

        Cursor cursor = Db.rawQuery(selectquery, new String[]{circle});

        try {

            division_id.clear();
            division_arr.clear();

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    division_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    division_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

            cursor.close();

        }catch (Exception e){

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, division_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);

        choose_division.setAdapter(adapter);

        if(comparevalue != null){
            // getPosition returns the first index holding an equal name, or -1 when none does. If
            // the stored name is at index 3, position 3 is selected; if the user picked a circle
            // that does not contain it, Math.max(-1, 0) selects index 0.
            int spinnerPostion = adapter.getPosition(comparevalue);
            choose_division.setSelection(Math.max(spinnerPostion, 0));}

        String positionnew;
        int position;

        position = choose_division.getSelectedItemPosition();
        System.out.println("position is"+position);
        // An empty division list leaves the spinner with no selection, so its position is -1;
        // returning here stops the cascade, and the range, block and beat spinners keep their
        // earlier lists.
        if (position < 0) return;
        positionnew =  String.valueOf(division_id.get(position));
        String divisionname = choose_division.getSelectedItem().toString();
        System.out.println("division name is "+divisionname);

        if (divisionname != null) {

            setrange(positionnew);
        }
    }
    private void setrange(String division) {
        // division is the parent division_master id used to filter range_master by parent_id.
        String rangeid = comparevalue("range");
        final String comparevalue = stringfromid("range_master",rangeid);
        System.out.println("this is compare value "+comparevalue+"and return_id is"+rangeid);
        SQLiteDatabase Db = null;

        Db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectquery = "SELECT * FROM " + "range_master"+ " WHERE parent_id=?";

        Cursor cursor = Db.rawQuery(selectquery, new String[]{division});

        try {

            range_id.clear();
            range_arr.clear();

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    range_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    range_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

            cursor.close();

        }catch (Exception e){

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, range_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);

        choose_range.setAdapter(adapter);

        if(comparevalue != null){
            int spinnerPostion = adapter.getPosition(comparevalue);
            choose_range.setSelection(Math.max(spinnerPostion, 0));
            System.out.println("spinner postion is " + spinnerPostion);
        }

        String positionnew;
        int position;

        position = choose_range.getSelectedItemPosition();
        System.out.println("position is"+position);
        // An empty range list stops the cascade here, as in setdivision.
        if (position < 0) return;
        positionnew =  String.valueOf(range_id.get(position));
        String rangename = choose_range.getSelectedItem().toString();
        System.out.println("division name is "+rangename);

        if (rangename != null) {

            // Descends to blocks when the hierarchy has a Block level, otherwise straight to beats
            // under this range id.
            if (block())
                setblock(positionnew);
            else
                setbeat(positionnew);

        }
    }




    /**
     * range is a range_master id (a block_master id when the block level exists), and beats are
     * listed by parent_id. This is the last level of the
     * cascade and triggers no further load.
     */
    public void setbeat(String range){
        // The beat is read from the "block" column because SubmitData2SQLiteDB stores the chosen
        // beat id there.
        String beatid = comparevalue("block");
        final String comparevalue = stringfromid("beat_master",beatid);

        SQLiteDatabase Db = null;

        Db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectquery = "SELECT * FROM " + "beat_master"+ " WHERE parent_id=?";

        Cursor cursor = Db.rawQuery(selectquery, new String[]{range});

        try {

            beat_id.clear();
            beat_arr.clear();

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    beat_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    beat_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

            cursor.close();

        }catch (Exception e){

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, beat_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);

        choose_beat.setAdapter(adapter);

        if(comparevalue != null){
            int spinnerPostion = adapter.getPosition(comparevalue);
            choose_beat.setSelection(Math.max(spinnerPostion, 0));
            System.out.println("spinner postion is " + spinnerPostion);
        }

        String positionnew;
        int position;

        position = choose_beat.getSelectedItemPosition();
        System.out.println("position is"+position);
        // With no beats under this parent, the method stops before indexing beat_id.
        if (position < 0) return;
        positionnew =  String.valueOf(beat_id.get(position));
        String beatname = choose_beat.getSelectedItem().toString();
        System.out.println("division name is "+beatname);

    }
    /**
     * range is a range_master id, and blocks are listed by parent_id. It then loads the beats of
     * the selected block.
     */
    public void setblock(String range){
        // Reads the "block" column of the household row and looks that id up in block_master to
        // get the name to preselect.
        String blockid = comparevalue("block");
        final String comparevalue = stringfromid("block_master",blockid);
        SQLiteDatabase Db = null;

        Db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectquery = "SELECT * FROM " + "block_master"+ " WHERE parent_id=?";

        Cursor cursor = Db.rawQuery(selectquery, new String[]{range});

        try {

            block_id.clear();
            block_arr.clear();

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    block_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    block_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

            cursor.close();

        }catch (Exception e){

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, block_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);

        choose_block.setAdapter(adapter);

        if(comparevalue != null){
            int spinnerPostion = adapter.getPosition(comparevalue);
            choose_block.setSelection(Math.max(spinnerPostion, 0));
            System.out.println("spinner postion is " + spinnerPostion);
        }

        String positionnew;
        int position;

        position = choose_block.getSelectedItemPosition();
        System.out.println("position is"+position);
        if (position < 0) return;
        positionnew =  String.valueOf(block_id.get(position));
        String blockname = choose_block.getSelectedItem().toString();
        System.out.println("block name is "+blockname);
        // Continues the cascade by loading the beats under the selected block id.
        setbeat(positionnew);
    }
    /**
     * Returns true when IFMT's hierarchy table has at least one row named 'Block'. It reruns the
     * query on every call, so the answer always reflects the table's current contents.
     */
    public boolean block() {
        boolean exist = false;
        SQLiteDatabase Db = null;
        Cursor cursor1;
        Db = this.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT * FROM " + "hierarchy" + " WHERE "
                + "name='Block'";


        cursor1 = Db.rawQuery(selectQuery, null);

        try {
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                // The loop only sets the flag; one matching row is enough to return true.
                do {
                    exist = true;
                } while (cursor1.moveToNext());

            }
            cursor1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exist;

    }




}
