/*
 * Collects the location part of a rare-species form. It loads circle, division, range, block, beat
 * and compartment names from the local IFMT database, shows the first circle, division and range
 * as fixed text and the rest as spinners, and writes the chosen values to the RareSpecies shared
 * preferences before opening R_S_3. Loading runs as a chain started in onCreate: setcircle calls
 * setdivision, then setrange, then setblock and setbeat, or setbeat alone when the hierarchy table
 * has no Block row. Each id list and name list pair holds the same rows, and spinner positions map
 * to them shifted by one. Picking a block or a beat reloads the compartment spinner for that
 * parent id.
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
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The id and name lists below are filled by the loader chain that onCreate starts, and
 * SubmitData2SQLiteDB reads them later, so they must be loaded before the Next button can submit.
 */
public class R_S_2 extends AppCompatActivity {

    /**
     * Circle, division and range are plain text views, not spinners: onCreate fills each with the
     * first row of its master table and offers no other choice.
     */
    TextView choose_circle,choose_division,choose_range ;
    Spinner choose_block,choose_beat,forest_type;
    Spinner choose_district,choose_state,slope;
    Spinner spin_q1c_destination,spin_q7_legal,spin_q8_landuse,spin_q9_general;
    Spinner spin_q13a_soiltexture,spin_q15_soilpermeability,spin_q16_soilerosion;
    EditText grid,rocks,soildepth,village;
    RadioGroup collector_location;
    Button next1,update;

    RadioButton within,outside;
    private boolean Validation1;
    private boolean Validation2;
    private boolean Validation3;
    // spinner item lists
    ArrayList circle_id = new ArrayList();
    /**
     * Each *_id list runs parallel to its *_arr list, so index i in both comes from the same
     * master-table row; a spinner position p is looked up at index p-1.
     */
    ArrayList circle_arr = new ArrayList();
    ArrayList division_id = new ArrayList();
    ArrayList division_arr = new ArrayList();
    ArrayList range_id = new ArrayList();
    ArrayList range_arr = new ArrayList();
    ArrayList block_id = new ArrayList();
    ArrayList block_arr = new ArrayList();
    ArrayList beat_id = new ArrayList();
    ArrayList beat_arr = new ArrayList();

    /**
     * Collector location label saved with the form; it starts as "Within Forest" to match the
     * radio button that onCreate checks, and onRadioButtonClicked1 replaces it.
     */
    private String answer1;
    /**
     * Cursors opened by ShowSQLiteDBdata over final_7, final_plot2 and fulldata.
     */
    Cursor cursor,cursor1,cursor2;
    LinearLayout ll_block;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    SharedPreferences pref;
    Locale myLocale;
    ArrayList compartment_arr = new ArrayList();
    ArrayList compartment_id = new ArrayList();

    Spinner compartment;
    FloatingActionButton lock,unlock;
    boolean checked1;

    public int count;
    /**
     * Display strings built by ShowSQLiteDBdata, each holding one saved row's form name and date.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_s_2);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Permitting everything lets the database reads in this activity run on the main thread
        // without StrictMode reporting them; the policy is set only on API levels above 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        // Hidden from the start; nothing in this activity makes it visible again.
        update.setVisibility(View.GONE);
choose_circle = findViewById(R.id.spinner_forest_circle);
choose_division = findViewById(R.id.spinner_forestdivision);
choose_range = findViewById(R.id.choose_range);

choose_block = findViewById(R.id.choose_block);
choose_beat = findViewById(R.id.choose_beat);
compartment = findViewById(R.id.et_q4);

forest_type = findViewById(R.id.sp_forest_type);


collector_location = findViewById(R.id.collector_loc);


within = findViewById(R.id.inside);
outside = findViewById(R.id.outside);

// The checked button and the initial answer1 value must agree, because answer1 only changes when a
// radio button is clicked.
collector_location.check(R.id.inside);
answer1="Within Forest";



        ll_block = findViewById(R.id.blo);
        // The block spinner is shown only when the hierarchy table has a Block level; block()
        // queries the database again on each call.
        if (block() == false) {
            choose_block.setVisibility(View.GONE);
        } else {
            choose_block.setVisibility(View.VISIBLE);
        }
        setcircle();
        // Requires at least one row in each of circle_master, division_master and range_master,
        // since get(0) on an empty list throws IndexOutOfBoundsException and onCreate fails. Only
        // the first row is shown, e.g. circle_arr [A, B] displays A.
        String CircleArray = String.valueOf(circle_arr.get(0));
        String divisionArray = String.valueOf(division_arr.get(0));
        String rangeArray = String.valueOf(range_arr.get(0));
        choose_circle.setText(CircleArray);
        choose_division.setText(divisionArray);
        choose_range.setText(rangeArray);







        ArrayAdapter<CharSequence> typeadapter = ArrayAdapter.createFromResource(this, R.array.forest_type, R.layout.dropdown);
        typeadapter.setDropDownViewResource(R.layout.dropdown);
        // Wrapped in NothingSelectedSpinnerAdapter with the nothing_selected layout, the same way
        // as the block, beat and compartment spinners; allspinnerValidation later requires its
        // selected item to be non-null.
        forest_type.setAdapter( new NothingSelectedSpinnerAdapter( typeadapter, R.layout.nothing_selected,this));


        next1 = findViewById(R.id.next1);

        DBCreate();
        // ID_ArrayList is filled only by ShowSQLiteDBdata, which onCreate does not call, so count
        // takes the list's size as it stands at this point.
        count = ID_ArrayList.size();

        //btn declaration
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        //onclick lock
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freezes the location fields and Next so the choices can't change; forest_type
                // and compartment stay enabled. Lock and unlock swap visibility, so only one of
                // them shows at a time.
                choose_circle.setEnabled(false);
                choose_division.setEnabled(false);
                choose_range.setEnabled(false);
                choose_block.setEnabled(false);
                choose_beat.setEnabled(false);

                collector_location.setEnabled(false);
                within.setEnabled(false);
                outside.setEnabled(false);
                next1.setEnabled(false);

                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        //onclick unlock
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables exactly the views the lock handler disabled, so the two handlers must
                // be kept in step when a field is added.
                choose_circle.setEnabled(true);
                choose_division.setEnabled(true);
                choose_range.setEnabled(true);
                choose_block.setEnabled(true);
                choose_beat.setEnabled(true);

                collector_location.setEnabled(true);
                within.setEnabled(true);
                outside.setEnabled(true);
                next1.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });





        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; on failure it has already shown its toast, and nothing is
                // stored.
                if (allspinnerValidation()==false) {
                    return;
                }
                SubmitData2SQLiteDB();

            }
        });


    }//end of oncreate


    public void DBCreate() {
        // CREATE TABLE IF NOT EXISTS leaves existing tables and rows untouched on repeated calls;
        // a table that already exists keeps its old columns even if these statements change.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        // ShowSQLiteDBdata reads this table by column position, formName at 24 and date_created at
        // 23, so adding or reordering columns here shifts those reads.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        // In this schema formname is column 18 and date is column 19, the positions
        // ShowSQLiteDBdata reads.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
    }


    //checking the details filled or not
    private boolean allFieldValidation()
    {

        // Passes only when the Validation3 flag is true; otherwise it shows the mandatory-fields
        // toast and returns false.
        if(Validation3==false)
        {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public boolean allspinnerValidation()
    {
        // The required set depends on the hierarchy: with a Block level, block and compartment
        // selections are also needed; without it, only forest type and beat are checked besides
        // the three text views.
        if (block() == true) {
            // The empty if-branch means pass; a null selected item, which a spinner reports when
            // nothing is chosen, sends control to the else that shows the toast.
            if (choose_circle!=null && choose_circle.getText().toString()!=null
                    && choose_division!=null && choose_division.getText().toString()!=null
                    && choose_range!=null && choose_range.getText().toString()!=null
                    && choose_block!=null && choose_block.getSelectedItem()!=null
                    && forest_type!=null && forest_type.getSelectedItem()!=null
                    && choose_beat!=null && choose_beat.getSelectedItem()!=null
                    && compartment!=null && compartment.getSelectedItem()!=null ) {

            }else{
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else{ if(choose_circle!=null && choose_circle.getText().toString()!=null
                && choose_division!=null && choose_division.getText().toString()!=null
                && choose_range!=null && choose_range.getText().toString()!=null
                && forest_type!=null && forest_type.getSelectedItem()!=null
                && choose_beat!=null && choose_beat.getSelectedItem()!=null
                ) {

        }else{
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }

        }
        return true;
    }

    // Saves the selection to shared preferences and opens the next step
    public void SubmitData2SQLiteDB() {

        // Circle, division and range always take index 0 of their lists, matching the text views;
        // each is stored as id + "delimit" + name, e.g. id 4 and name North give "4delimitNorth".
        String cir = choose_circle.getText().toString();
        String circ = String.valueOf(circle_id.get(0));
        String CrclID = circ +"delimit"+ circle_arr.get(0);



        String div = String.valueOf(choose_division.getText().toString());
        String DIVvsID = String.valueOf(division_id.get(0)+"delimit"+division_arr.get(0));

        String ran = choose_range.getText().toString();
        String RANvsID = String.valueOf(range_id.get(0)+"delimit"+range_arr.get(0));

        String Block ="0";
        String BLOCKvsID ="0";
        // Any exception here, such as a null selected item when the block spinner was never given
        // an adapter, is swallowed, and both block values stay "0".
        try {

            Block = String.valueOf(choose_block.getSelectedItem().toString());
            final int geti = choose_block.getSelectedItemPosition();
            BLOCKvsID = String.valueOf(block_id.get(geti-1)+"delimit"+block_arr.get(geti-1));
        } catch (Exception e) {
        }

        // Cannot be null here, because allspinnerValidation required a forest type selection
        // before this call.
        String forestType = forest_type.getSelectedItem().toString();

        String tcode = String.valueOf(choose_beat.getSelectedItem().toString());
        // The beat becomes id-delimit-name by position, e.g. position 3 reads beat_id.get(2) and
        // beat_arr.get(2); this replaces the text read into tcode just above.
        final int t = choose_beat.getSelectedItemPosition();
        tcode = String.valueOf(beat_id.get(t-1)+"delimit"+beat_arr.get(t-1));




        // Values go to the RareSpecies preferences under fixed keys; the beat string is stored
        // under the key "block", and sent_flag is set to "0".
        pref = getSharedPreferences("RareSpecies", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("circle", CrclID);
        editor.putString("division", DIVvsID);
        editor.putString("range", RANvsID);
        editor.putString("block", tcode);
        editor.putString("sent_flag", "0");
        editor.putString("collector_location",answer1);
        editor.putString("forest_type",forestType);
        // commit writes synchronously, so the values are saved before R_S_3 is started.
        editor.commit();
        startActivity(new Intent(R_S_2.this, R_S_3.class));
    }
    /**
     * Rebuilds ID_ArrayList with one "FormName :… Date: …" line per saved row: final_plot2 rows
     * first, then final_7, then fulldata from the separate treeForm database. The queries expect
     * all three tables to exist; DBCreate creates only the first two.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

        ID_ArrayList.clear();


        if(cursor1.moveToFirst()) {
            do {

                // Column 18 is formname and column 19 is date in the final_plot2 schema from
                // DBCreate.
                String b = "FormName :" + cursor1.getString(18)
                        + "\n"+"Date: "+cursor1.getString(19);
                ID_ArrayList.add(b);
            } while (cursor1.moveToNext());
        }
        if(cursor.moveToFirst()) {
            do {

                // In final_7 the order is reversed: formName is column 24 and date_created is
                // column 23.
                String b = "FormName :" + cursor.getString(24)
                        + "\n"+"Date: "+cursor.getString(23);
                ID_ArrayList.add(b);
            } while (cursor.moveToNext());
        }
        if(cursor2.moveToFirst()) {
            do {

                // Columns 21 and 22 of fulldata are read as the form name and date.
                String b = "FormName :" + cursor2.getString(21)
                        + "\n"+"Date: "+cursor2.getString(22);
                ID_ArrayList.add(b);
            } while (cursor2.moveToNext());
        }
    }

    /**
     * Reads every circle_master row into circle_id and circle_arr, clearing both first so a repeat
     * call adds no duplicates. Errors while reading are swallowed, leaving the lists empty or
     * partly filled, and setdivision is called either way, so one call loads the whole chain.
     */
    private void setcircle() {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "circle_master", null);
        try {
            circle_id.clear();
            circle_arr.clear();
            // The count check is needed because a do-while reads the current row before it tests
            // moveToNext.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    circle_id.add(c.getString(c.getColumnIndex("id")));
                    circle_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        setdivision();
    }


    /**
     * Same pattern for division_master, with no filter by circle, then continues to setrange.
     */
    private void setdivision() {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "division_master", null);
        try {
            division_id.clear();
            division_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    division_id.add(c.getString(c.getColumnIndex("id")));
                    division_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        setrange();
    }

    /**
     * Loads range_master the same way, then ends the chain with the spinner loaders that block()
     * selects.
     */
    private void setrange() {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "range_master", null);
        try {
            range_id.clear();
            range_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    range_id.add(c.getString(c.getColumnIndex("id")));
                    range_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        // With a Block level both spinners are filled; without it only beats are, and choose_block
        // gets no adapter, which makes SubmitData2SQLiteDB's block lookup fall back to "0".
        if (block() == true) {
            System.out.println("block calling");
            setblock();
            setbeat();
        } else {
            System.out.println("beat calling");
            setbeat();
        }
    }

    /**
     * Loads block_master into block_id and block_arr, shows block_arr through a
     * NothingSelectedSpinnerAdapter, and makes each block selection reload the compartments for
     * that block's id.
     */
    public void setblock() {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "block_master", null);
        try {
            block_id.clear();
            beat_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    block_id.add(c.getString(c.getColumnIndex("id")));
                    block_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.dropdown, block_arr);

        // Drop down layout style
        areaAdapter
                .setDropDownViewResource(R.layout.dropdown);

        // attaching data adapter to spinner
        choose_block.setAdapter(new NothingSelectedSpinnerAdapter(
                areaAdapter,
                R.layout.nothing_selected,
                this));
        // Position p maps to block_id.get(p-1), e.g. position 2 passes block_id.get(1) to
        // setcompartment; at position 0 the get throws, and the outer catch drops the event, so no
        // compartments load.
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    String parent_id = String.valueOf(block_id.get(position - 1));
                    String item = null;
                    System.out.println("parent id " + parent_id);
                    try {
                        // throws when nothing is selected
                        item = choose_block.getSelectedItem().toString();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    // Compartments reload only when the spinner reports a non-null selected item.
                    if (item != null) {

                        setcompartment(parent_id);


                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }



    /**
     * Loads every beat_master row, binds beat_arr to choose_beat, and reloads compartments on each
     * beat choice. When setblock also ran, whichever spinner the user changes last decides the
     * compartment list.
     */
    public void setbeat() {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "beat_master", null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    beat_id.add(c.getString(c.getColumnIndex("id")));
                    beat_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.dropdown, beat_arr);

        // Drop down layout style
        areaAdapter
                .setDropDownViewResource(R.layout.dropdown);

        // attaching data adapter to spinner
        choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(
                areaAdapter,
                R.layout.nothing_selected,
                this));
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // Same position-minus-one mapping as the block listener; position 0 throws,
                    // and the outer catch leaves the compartments unchanged.
                    String parent_id = String.valueOf(beat_id.get(position - 1));
                    String item = null;
                    System.out.println("parent id " + parent_id);
                    try {
                        // throws when nothing is selected
                        item = choose_beat.getSelectedItem().toString();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    if (item != null) {

                        setcompartment(parent_id);

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Loads the compartment_master rows whose parent_id equals the given id, passed as a bound
     * query argument, and installs a new adapter, so any earlier compartment choice is dropped. An
     * id with no matching rows leaves an empty list.
     */
    public void setcompartment(final String parent_id) {
        SQLiteDatabase filldb = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = filldb.rawQuery("SELECT * FROM " + "compartment_master" + " WHERE parent_id=?", new String[]{parent_id});
        try {
            compartment_id.clear();
            compartment_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    compartment_id.add(c.getString(c.getColumnIndex("id")));
                    compartment_arr.add(c.getString(c.getColumnIndex("name")));

                } while (c.moveToNext());

            }

            c.close();
        } catch (Exception sql) {
        }
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.dropdown, compartment_arr);

        // Drop down layout style
        areaAdapter
                .setDropDownViewResource(R.layout.dropdown);

        // attaching data adapter to spinner
        compartment.setAdapter(new NothingSelectedSpinnerAdapter(
                areaAdapter,
                R.layout.nothing_selected,
                this));
        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // The chosen compartment's id is looked up with the same position-minus-one
                    // rule and printed.
                    String compartment_id_str = String.valueOf(compartment_id.get(position - 1));
                    System.out.println("parent id " + compartment_id_str);
                    try {
                        // throws when nothing is selected
                        compartment.getSelectedItem().toString();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    //check block
    public boolean block() {

        // Returns true when the IFMT hierarchy table has at least one row named 'Block'; the loop
        // only repeats the assignment, so the result equals count > 0. An exception inside the try
        // is printed and leaves false.
        boolean block = false;
        SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM hierarchy where name='Block'", null);
        try {

            if (c.getCount() > 0) {

                c.moveToFirst();
                do {
                    block = true;
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();

        }


        return block;
    }


    /**
     * Click handler that receives the clicked radio button; answer1 changes only when that button
     * ends up checked, so it names the checked option, "Within Forest" or "Outside Forest".
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        checked1 = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.inside:
                if (checked1) {

                    answer1="Within Forest";

                }
                System.out.println(answer1);

                break;
            case R.id.outside:
                if (checked1) {

                    answer1="Outside Forest";

                }
                System.out.println(answer1);

                break;
        }
    }

    /**
     * Each rs_ handler shows a help dialog through Config.showDialog, passing a title string and a
     * message string from resources; the View parameter matches the click-handler signature.
     */
    public void rs_block(View v) {
        Config.showDialog(R_S_2.this, getResources().getString(R.string.forestbeat), getResources().getString(R.string.rs_block));
    }

    /**
     * Help dialog for where the species was located.
     */
    public void rs_where(View v) {
        Config.showDialog(R_S_2.this, getResources().getString(R.string.species_locate), getResources().getString(R.string.rs_where));
    }

    /**
     * Help dialog for the observed forest type.
     */
    public void rs_forest_type(View v) {
        Config.showDialog(R_S_2.this, getResources().getString(R.string.forest_type_observed), getResources().getString(R.string.rs_forest_type));
    }
}
