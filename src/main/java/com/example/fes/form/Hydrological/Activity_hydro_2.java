/*
 * Screen where the user picks the location for a hydrological form before moving to the next step.
 * onCreate reads the circle, division and range master tables from the "IFMT" SQLite database and
 * shows the first name from each as fixed text. It fills the beat spinner, and also the block
 * spinner when the hierarchy table has a 'Block' row. Loading runs as one chain, setcircle →
 * setdivision → setrange → (setblock) → setbeat, and each step clears and refills its own id and
 * name lists. The Next button validates the selections, writes the chosen values as "id" +
 * "delimit" + "name" strings into the "Hydrological2" shared preferences, and then opens
 * Activity_hydro_3.
 */
package com.example.fes.form.Hydrological;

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
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fields keep the widget references plus paired lists loaded from the master tables, so their
 * state lasts from onCreate until the user submits.
 */
public class Activity_hydro_2 extends AppCompatActivity {
FloatingActionButton lock,unlock;
    /**
     * Only allFieldValidation reads these flags, and only Validation3.
     */
    private boolean Validation1,Validation2,Validation3;
    LinearLayout ll_block;
    TextView choose_circle, choose_division,choose_range;
    Spinner choose_block, choose_beat, compartment, forest_type, choose_state, choose_district;
    EditText  village, grid, soildepth, rocks;
    Spinner slope;
    Button next,update;
    SharedPreferences pref;

    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    SqLiteHelper SQLITEHELPER;
    Cursor cursor, cursor1, cursor2;
    public int count;
    Spinner spin_q7_legal,spin_q8_landuse,spin_q9_general,spin_q13a_soiltexture,spin_q15_soilpermeability,spin_q16_soilerosion,spin_q1c_destination;
    Locale myLocale;
    LinearLayout compart;

    /**
     * Each *_id / *_arr pair is index-aligned: entry k of both lists comes from the same database
     * row, so a spinner position can be mapped back to its id.
     */
    ArrayList circle_id = new ArrayList();
    ArrayList circle_arr = new ArrayList();
    ArrayList division_id = new ArrayList();
    ArrayList division_arr = new ArrayList();
    ArrayList range_id = new ArrayList();
    ArrayList range_arr = new ArrayList();
    ArrayList block_id = new ArrayList();
    ArrayList block_arr = new ArrayList();
    ArrayList beat_id = new ArrayList();
    ArrayList beat_arr = new ArrayList();
    ArrayList compartment_id = new ArrayList();
    ArrayList compartment_arr = new ArrayList();
    /**
     * Only ShowSQLiteDBdata fills ID_ArrayList, with one "FormName/Date" label per saved row.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();



    /**
     * The action bar's up arrow (android.R.id.home) acts like the back button, and every other
     * item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hydro_2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The permit-all thread policy lets the SQLite reads below run on the main thread without
        // StrictMode objecting.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);
        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);
        compart= findViewById(R.id.compart);
       compartment= findViewById(R.id.et_q4);
        forest_type= findViewById(R.id.sp_forest_type);
        // The compartment row and its spinner start hidden, and nothing in onCreate makes them
        // visible again.
        compart.setVisibility(View.GONE);
        compartment.setVisibility(View.GONE);
        ll_block = findViewById(R.id.blo);
        // block() checks the hierarchy table, so the block spinner is shown only when the database
        // defines a Block level. allspinnerValidation repeats the same check.
        if(!block()){
            choose_block.setVisibility(View.GONE);
        }else{
            choose_block.setVisibility(View.VISIBLE);
        }
        /* END widget initialization*/

        /*START setting default data for the spinner*/
        setcircle();


        // These get(0) calls depend on setcircle's chain having loaded at least one row from each
        // of circle_master, division_master and range_master. With an empty table the list is
        // empty, get(0) throws, and onCreate fails.
        String circle_name = String.valueOf(circle_arr.get(0));
        String division_name = String.valueOf(division_arr.get(0));
        String range_name = String.valueOf(range_arr.get(0));

        choose_circle.setText(circle_name);
        choose_division.setText(division_name);
        choose_range.setText(range_name);


        /* END setting default data for the spinner*/
      village = findViewById(R.id.spinner_village);
        next = findViewById(R.id.next1);
         // The callers below subtract one from spinner positions (pos - 1), which treats position
         // 0 as the placeholder row shown before the user picks anything.
         ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.forest_type, R.layout.dropdown);
        adapter.setDropDownViewResource(R.layout.dropdown);
        forest_type.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.nothing_selected,this));

        // DBCreate makes sure the DemoForm tables exist. count then holds ID_ArrayList's current
        // size, and that list is filled only by ShowSQLiteDBdata.
        DBCreate();
        count =ID_ArrayList.size();

        lock= findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);

        unlock.setVisibility(View.GONE);

        // Lock disables the location inputs and Next, then swaps which floating button is visible.
        // forest_type is not in this list, so it stays editable while locked.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose_circle.setEnabled(false);
                choose_division.setEnabled(false);
                choose_range.setEnabled(false);
                choose_block.setEnabled(false);
                choose_beat.setEnabled(false);
                village.setEnabled(false);
                compartment.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        // Unlock re-enables exactly the widgets that lock disabled and shows the lock button
        // again.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose_circle.setEnabled(true);
                choose_division.setEnabled(true);
                choose_range.setEnabled(true);
                choose_block.setEnabled(true);
                choose_beat.setEnabled(true);
                village.setEnabled(true);
                compartment.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        // Submission happens only when allspinnerValidation passes. On failure a toast is shown
        // and nothing is stored.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!allspinnerValidation()){
                    return;
                }
                SubmitData2SQLiteDB();
            }
        });
    }

    /**
     * Both CREATE statements use IF NOT EXISTS, so repeated calls do nothing and never change an
     * existing table's columns. ShowSQLiteDBdata reads columns by position, so the column order
     * here fixes its indexes.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        // Counting from id = 0, date_created is column 23 and formName is column 24 of final_7,
        // which are the indexes ShowSQLiteDBdata reads.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        // Counting from id = 0, formname is column 18 and date is column 19 of final_plot2.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null," +
                "crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration " +
                 "varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar," +
                "year varchar," +
                "plantation varchar,spacement varchar,acd varchar,nature varchar," +
                "typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
    }

    /**
     * Returns Validation3, and shows the mandatory-fields toast first when the flag is false.
     */
    private boolean allFieldValidation() {
        if (!Validation3)
        {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure with one shared toast. A
     * spinner check passes only when getSelectedItem() returns non-null. The block spinner is
     * checked only when block() is true, matching its visibility set in onCreate.
     */
    public boolean allspinnerValidation() {

// block() runs a new query here, so the result matches onCreate unless the hierarchy table changed
// in between.
if(block()){


        if(choose_circle!=null&&choose_circle.getText().toString()!=null) {
            if (choose_division != null && choose_division.getText().toString() != null) {
                if (choose_range != null && choose_range.getText().toString() != null) {
                    if (choose_block != null && choose_block.getSelectedItem() != null) {
                        if (forest_type != null && forest_type.getSelectedItem() != null) {
                            if (choose_beat != null && choose_beat.getSelectedItem() != null) {

                                return true;
                            } else {
                                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    }else{
    // Same chain without the block spinner, used when the hierarchy has no Block level and that
    // spinner is hidden.
    if(choose_circle!=null&&choose_circle.getText().toString()!=null) {
        if (choose_division != null && choose_division.getText().toString() != null) {
            if (choose_range != null && choose_range.getText().toString() != null) {
                if (forest_type != null && forest_type.getSelectedItem() != null) {
                    if (choose_beat != null && choose_beat.getSelectedItem() != null) {

                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    } else {
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        return false;
    }

}
}
/**
 * Stores the selection in SharedPreferences (no database write) and starts the next screen.
 * Circle, division and range always use index 0, the same entries onCreate shows. For example, id
 * "3" and name "North" give "3delimitNorth".
 */
public void SubmitData2SQLiteDB() {

    String circle = String.valueOf(circle_id.get(0) + "delimit" + circle_arr.get(0));
    String division = String.valueOf(division_id.get(0) + "delimit" + division_arr.get(0));
    String range = String.valueOf(range_id.get(0) + "delimit" + range_arr.get(0));

    // Any exception in this block is caught so submission carries on. That includes the case where
    // the block spinner is hidden and has no selection.
    try {
        String parentKey = choose_block.getSelectedItem().toString();
        int pos = choose_block.getSelectedItemPosition();
        String.valueOf(block_id.get(pos - 1) + "delimit" + parentKey);
    }catch (Exception e){
    }

    String beat_name = choose_beat.getSelectedItem().toString();
    // The spinner position minus one gives the beat_id index for the placeholder layout. For
    // example, the third real beat sits at position 3 and maps to beat_id.get(2). Validation has
    // already rejected a null selection.
    int pos = choose_beat.getSelectedItemPosition();

   beat_name = String.valueOf(beat_id.get(pos - 1) + "delimit" + beat_name);
    // If reading the text throws, village stays null, and that null is what gets written under
    // "village".
    String village = null;
    try {
         village = this.village.getText().toString();
    }catch (Exception e){

    }
    String forest = forest_type.getSelectedItem().toString();
    String beat = beat_name;

    // The beat string is stored under the key "block", the key "beat" gets "0", and "grid" gets
    // null. commit() writes synchronously, so the values are saved before Activity_hydro_3 is
    // started.
    pref = getSharedPreferences("Hydrological2", MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    editor.putString("circle", circle);
    editor.putString("division", division);
    editor.putString("range", range);
    editor.putString("block", beat);
    editor.putString("beat", "0");
    editor.putString("village", village);
    editor.putString("grid", null);
    editor.putString("forest_type",forest);
    editor.commit();
    Intent next = new Intent(Activity_hydro_2.this, com.example.fes.form.Hydrological.Activity_hydro_3.class);
    startActivity(next);
}


    /**
     * Builds one "FormName :…\nDate: …" label per row, taking final_plot2 first, then final_7,
     * then fulldata from the separate treeForm database. Column indexes are positional: 18/19 and
     * 24/23 follow DBCreate's column order. rawQuery throws if treeForm has no fulldata table.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2=SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);

        // Clearing first means a repeated call replaces the labels instead of appending
        // duplicates.
        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor.getString(24)+"\nDate: "+cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor2.getString(21)+"\nDate: "+cursor2.getString(22));
            } while (cursor2.moveToNext());
        }



    }

    /**
     * First link of the loading chain. It refills circle_id and circle_arr from circle_master and
     * then calls setdivision, so onCreate only needs this one call to load every level.
     */
    private void setcircle(){
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM circle_master", null);
        try {

            circle_id.clear();
            circle_arr.clear();

            // The getCount check is needed because the do-while reads the current row before
            // testing moveToNext. Without it, an empty result would read a row that does not
            // exist.
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    circle_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    circle_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));

                } while (resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){

        }
        // Calling the next loader only after this one finishes keeps the load order fixed: circle,
        // division, range, then block and beat.
        setdivision();
    }

    private void setdivision(){
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM division_master", null);
        try {
            division_id.clear();
            division_arr.clear();
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    division_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    division_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));
                } while (resultSet.moveToNext());

            }
            resultSet.close();
        }catch (Exception e){
        }
        setrange();
    }

    private void setrange(){
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM range_master", null);
        try {
            range_id.clear();
            range_arr.clear();
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    range_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    range_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));
                } while (resultSet.moveToNext());
            }

            resultSet.close();
        }catch (Exception e){

        }
        // Block rows are loaded only when the hierarchy has a Block level. Beats are loaded in
        // every case because the beat spinner is always shown.
        if(block()){
            setblock();

        }
        setbeat();

    }


    /**
     * Loads block_master into block_id and block_arr and binds block_arr to the block spinner
     * through the placeholder adapter. The ArrayAdapter keeps a reference to block_arr, so later
     * changes to that list show up in the spinner after it is notified.
     */
    public void setblock() {

        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM block_master", null);
        try {
            block_id.clear();
            beat_arr.clear();
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    block_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    block_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));

                } while (resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){}

        ArrayAdapter beatDataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, block_arr);
        beatDataAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_block.setAdapter(new NothingSelectedSpinnerAdapter(beatDataAdapter,R.layout.nothing_selected,this));

        // On selection, the listener looks up position i - 1 and prints it. At the placeholder
        // position 0 the index is -1, the get throws, and the outer catch ignores it.
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                try {
                String parentKey = String.valueOf(beat_id.get(i - 1));
                System.out.println("parent id " + parentKey);

                try {
                    String cirName = choose_block.getSelectedItem().toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
            }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }



    /* START LOAD SPINNER DATA FROM SQLITE DATABASE METHOD */
    public void setbeat() {
        // Last link of the loading chain. It refills beat_id and beat_arr from beat_master and
        // binds beat_arr to the beat spinner. SubmitData2SQLiteDB later maps the chosen position
        // back to beat_id using the same pos - 1 rule.
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM beat_master", null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    beat_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    beat_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));

                } while (resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){}

        ArrayAdapter beatDataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, beat_arr);
        beatDataAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(beatDataAdapter,R.layout.nothing_selected,this));

        // As with blocks, selecting the placeholder at position 0 gives get(-1), which throws and
        // is swallowed. A real pick prints the matching beat id.
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                try {
                    String parentKey = String.valueOf(beat_id.get(i - 1));
                    System.out.println("parent id " + parentKey);

                    try {
                        String cirName = choose_beat.getSelectedItem().toString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Loads only the compartments whose parent_id equals the given id. The value is passed as a
     * bound ? argument rather than spliced into the SQL. Results fill compartment_id and
     * compartment_arr and are bound to the compartment spinner, which onCreate hides.
     */
    public void setcompartment(String id) {
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM compartment_master WHERE parent_id=?", new String[]{String.valueOf(id)});
        try {
            compartment_id.clear();
            compartment_arr.clear();

            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {
                    compartment_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    compartment_arr.add(resultSet.getString(resultSet.getColumnIndex("name")));
                } while (resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){}

        ArrayAdapter compartDataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, compartment_arr);
        compartDataAdapter.setDropDownViewResource(R.layout.dropdown);
        compartment.setAdapter(new NothingSelectedSpinnerAdapter(compartDataAdapter,R.layout.nothing_selected,this));

        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Maps the spinner position back to compartment_id with i - 1. The placeholder row
            // causes an out-of-range lookup, which the outer catch ignores.
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                try {
                    String parentKey = String.valueOf(compartment_id.get(i - 1));
                    System.out.println("parent id " + parentKey);

                    try {
                        String cirName = compartment.getSelectedItem().toString();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
            }
                @Override
                public void onNothingSelected (AdapterView < ? > adapterView)
                {

                }

        });


    }


    /**
     * Returns true when at least one hierarchy row has the name 'Block'. The loop only sets the
     * flag, so any row count above zero gives the same result. rawQuery runs before the try, so a
     * missing hierarchy table throws out of this method instead of returning false.
     */
    public boolean block(){
        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT",MODE_PRIVATE,null);
        Cursor resultSet = mydatabase.rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);
            boolean  hasdata = false;
        try {
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {
                    hasdata = true;
                } while (resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return hasdata;
    }

    /**
     * Shows a help dialog: the title and message come from string resources and are passed to
     * Config.showDialog. The View parameter is accepted but not used.
     */
    public void hyd_block(View v){

        Config.showDialog(this,getResources().getString(R.string.forestbeat),getResources().getString(R.string.hyd_block));
    }


    /**
     * Help dialog for the village field, built the same way as hyd_block.
     */
    public void hyd_name_village(View v){

        Config.showDialog(this,getResources().getString(R.string.village),getResources().getString(R.string.hyd_name_village));
    }


    /**
     * Help dialog for the forest type field, built the same way as the other help handlers.
     */
    public void hyd_forest_type(View v){

        Config.showDialog(this,getResources().getString(R.string.forest_type_observed),getResources().getString(R.string.hyd_forest_type));
    }


}
