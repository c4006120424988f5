/*
 * Collects the location part of a village-level survey form. It fills circle, division, range,
 * beat and (when the hierarchy has a Block level) block lists from the local "IFMT" database. The
 * first circle, division and range are shown as fixed text, while block and beat are picked from
 * spinners and the village name is typed in. Tapping Next runs both validators; if they pass,
 * SubmitData2SQLiteDB saves the choices to the "VillageLevelInfo" preferences and opens
 * village_level_info_3. Lock and unlock buttons toggle whether the inputs and Next can be used.
 */
package com.example.fes.form.village_Level_info;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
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
import com.example.fes.form.Validation;
import com.example.fes.form.plot_d.plot_description1_2;

import java.util.ArrayList;
import java.util.Locale;

public class village_level_info_2 extends AppCompatActivity {

    // All Spinner Declaration
    Spinner choose_state, choose_district,choose_block,choose_beat,spin_q13a_soiltexture,spin_q15_soilpermeability,spin_q16_soilerosion, spin_q1c_destination,spin_q7_legal,spin_q8_landuse,spin_q9_general;
    /**
     * Circle, division and range are TextViews, not spinners, because only the first row of each
     * master table is ever shown or saved.
     */
    TextView choose_circle,choose_division,choose_range;
    // ArrayList of type spinner
    ArrayList circle_id = new ArrayList<>();
    /**
     * Names parallel to circle_id: index i of both lists comes from the same circle_master row,
     * and the same pairing holds for the division, range, beat and block lists below.
     */
    ArrayList circle_arr = new ArrayList<>();
    ArrayList division_id = new ArrayList<>();
    ArrayList division_arr = new ArrayList<>();
    ArrayList range_id = new ArrayList<>();
    ArrayList range_arr = new ArrayList<>();
    ArrayList beat_id = new ArrayList<>();
    ArrayList beat_arr = new ArrayList<>();
    ArrayList block_id = new ArrayList<>();
    ArrayList block_arr = new ArrayList<>();

    private boolean Validation1;
    /**
     * Either "Revenue Village" (the default set in onCreate) or "Forest Village"; it is written to
     * preferences on submit.
     */
    private String village_type;
    RadioGroup village_type_radio;
    RadioButton yesRadioButton,noRadioButton;
    Button update,next;
    /**
     * checked1 starts true in onCreate and afterwards holds whether the last clicked radio button
     * was checked; allspinnerValidation requires it to be true.
     */
    boolean checked1,req_fuel;
    LinearLayout ll_block;
    Locale myLocale;
    EditText village,plot,soildepth,rocks;
    EditText compartment,grid;
    public int count;
    FloatingActionButton lock,unlock;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    SqLiteHelper SQLITEHELPER;
    Cursor cursor,cursor1,cursor2;
    /**
     * Filled by ShowSQLiteDBdata with one "FormName/Date" label per saved row across three tables.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    Spinner slope;
    SharedPreferences pref;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow acts like Back, since onCreate enables the up button on the action bar.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Switches the resource configuration to the given language code, then starts
     * plot_description1_2 without animation; this activity is not finished, so it stays on the
     * back stack.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf,dm);
        Intent refresh = new Intent(this, plot_description1_2.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.village_level_info_2);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // permitAll lifts StrictMode's thread checks, so the SQLite queries made below on the main
        // thread are not flagged.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        // The update button is hidden; on this screen only Next submits.
        update.setVisibility(View.GONE);

        //All Spinner Intialization
        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);
        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);
        ll_block = findViewById(R.id.blo);
        // Whether the Block level exists is read from the hierarchy table; without it the block
        // spinner is hidden and allspinnerValidation does not require a block.
        if(!block()){
            choose_block.setVisibility(View.GONE);
        }else{
            choose_block.setVisibility(View.VISIBLE);
        }
        // setcircle chains into setdivision and then setrange. setrange calls setblock when the
        // Block level exists and always calls setbeat, so the lists are filled before the first reads below.
        setcircle();

        // Only the first circle, division and range rows are displayed. An empty master table
        // makes get(0) throw IndexOutOfBoundsException, and onCreate fails.
        String circle = String.valueOf(circle_arr.get(0));
        String division = String.valueOf(division_arr.get(0));
        String rnge = String.valueOf(range_arr.get(0));
        choose_circle.setText(circle);
        choose_division.setText(division);
        choose_range.setText(rnge);

        village= findViewById(R.id.spinner_village);

        next = findViewById(R.id.next1);
        yesRadioButton = findViewById(R.id.yes1);
        noRadioButton = findViewById(R.id.no1);

        // The No button starts checked, so the default type is Revenue Village and checked1 is
        // already true before any click.
        noRadioButton.setChecked(true);
        village_type = "Revenue Village";
        checked1 = true;

        village_type_radio = findViewById(R.id.fuelwoodrequirement);

        // Creates the DemoForm tables read by ShowSQLiteDBdata if they are missing.
        DBCreate();

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables the location inputs and Next, so nothing can be submitted until unlock
        // re-enables them; the two buttons swap visibility so only one shows at a time.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose_circle.setEnabled(false);
                choose_division.setEnabled(false);
                choose_range.setEnabled(false);
                choose_block.setEnabled(false);
                choose_beat.setEnabled(false);
                village.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose_circle.setEnabled(true);
                choose_division.setEnabled(true);
                choose_range.setEnabled(true);
                choose_block.setEnabled(true);
                choose_beat.setEnabled(true);
                village.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits, so the village text is checked only after the location checks
                // pass. A failed location check shows its own toast and then this one as well, so
                // two toasts appear.
                if(allspinnerValidation() && alledittextval()) {

                    SubmitData2SQLiteDB();
                } else {
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Called with the clicked RadioButton. checked1 takes its checked state, village_type changes
     * only when it is checked, and req_fuel is set either way.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        checked1 = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.yes1:
                if (checked1) {
                    village_type = "Forest Village";
                }req_fuel =true;
                break;

            case R.id.no1:
                if (checked1) {
                    village_type = "Revenue Village";
                }req_fuel =false;
                break;
        }
    }

    /**
     * IF NOT EXISTS leaves existing tables and rows untouched on repeated calls. The column order
     * here fixes the numeric indexes ShowSQLiteDBdata reads.
     */
    public void DBCreate(){
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
    }


    // Function to check Empty EditText is Filled Up Or NOT

    public boolean alledittextval() {
        // Returns false when Validation.istext rejects the village field, the only text input
        // checked here.
        boolean flage1 = true;
        if (!Validation.istext(village, true)) {
            flage1 = false;
        }
        return flage1;
    }

    public boolean allspinnerValidation() {


        // The two branches differ only in whether a block selection is required. A spinner with no
        // adapter or no selected item returns null from getSelectedItem and fails the check.
        if (block()) {
            if (choose_circle != null && choose_circle.getText().toString() != null &&choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_block != null && choose_block.getSelectedItem() != null && choose_beat != null && choose_beat.getSelectedItem() != null && checked1 == true) {
                return true;
            } else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (choose_circle != null && choose_circle.getText().toString() != null &&choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_beat != null && choose_beat.getSelectedItem() != null && checked1 == true) {
                return true;
            } else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;

            }
        }
    }
    //Stores the selected location in shared preferences and opens the next screen
    public void SubmitData2SQLiteDB(){

        String circle,division,rnge,block,beat,vlage;

        // Each value is stored as id + "delimit" + name from the same list index; for example, id
        // 7 and name North give "7delimitNorth". Circle, division and range always use index 0,
        // the row shown in onCreate.
        circle = String.valueOf(circle_id.get(0) + "delimit" + circle_arr.get(0));
        division = String.valueOf(division_id.get(0) + "delimit" + division_arr.get(0));
        rnge = String.valueOf(range_id.get(0) + "delimit" + range_arr.get(0));

        // When the block spinner has no adapter, getSelectedItem is null and toString throws; the
        // catch logs it and submission continues without a block value.
        try {
            String name = choose_block.getSelectedItem().toString();
            int position = choose_block.getSelectedItemPosition();
            // The selected position is shifted down by one to index block_id, so position 1 maps
            // to block_id.get(0) and position 3 to block_id.get(2).
            block = String.valueOf(block_id.get(position - 1) + "delimit" + name);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        String name = choose_beat.getSelectedItem().toString();
        int position = choose_beat.getSelectedItemPosition();
        // Beat uses the same one-step shift; allspinnerValidation has already required a selected
        // beat item before this runs.
        beat = String.valueOf(beat_id.get(position - 1) + "delimit" + name);

        vlage = village.getText().toString();

        // commit writes synchronously, so the values are stored before village_level_info_3 is
        // started.
        pref = getSharedPreferences("VillageLevelInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("circle", circle);
        editor.putString("division", division);
        editor.putString("range", rnge);
        editor.putString("block", beat);
        editor.putString("beat", "0");
        editor.putString("village", vlage);
        editor.putString("village_type", village_type);
        System.out.println("village is"+village);
        System.out.println("village_type"+village_type);
        editor.commit();
        startActivity(new Intent(village_level_info_2.this, village_level_info_3.class));
    }
    /**
     * Builds ID_ArrayList with one "FormName/Date" label per row: first final_plot2, then final_7
     * from DemoForm, then fulldata from the treeForm database. The fixed indexes follow DBCreate's
     * column order: 18 and 19 are formname and date in final_plot2, and 24 and 23 are formName and
     * date_created in final_7. fulldata is read by column name.
     */
    public void ShowSQLiteDBdata(){
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 =openOrCreateDatabase("treeForm",Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1= SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2",null);
        cursor2=SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);
        // Clearing first makes each call rebuild the list instead of appending to an earlier
        // result.
        ID_ArrayList.clear();
        if (cursor1.moveToFirst()) {

            do {

                ID_ArrayList.add(
                        "FormName :"+ cursor1.getString(18)
                                + "\nDate: " + cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {

            do {

                ID_ArrayList.add(
                        "FormName :"+ cursor.getString(24)
                                + "\nDate: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }

        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname")) + "\nDate: " + cursor2.getString(cursor2.getColumnIndex("date_created")));

            } while (cursor2.moveToNext());
        }
    }

    /****************** Forest Circle, Division and Range Setup *******************/
    private void  setcircle() {

        // Ids and names are added in the same loop, so index i in circle_id and circle_arr comes
        // from one row. The lists are cleared first so reloading does not duplicate entries, and
        // any exception inside the try is swallowed, leaving whatever was added so far.
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM circle_master";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            circle_id.clear();
            circle_arr.clear();

            // The count check is needed because the do-while reads a row before testing
            // moveToNext; on an empty table the lists stay empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    circle_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    circle_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}

        setdivision();

    }

    /**
     * Same load pattern as setcircle, reading division_master into division_id and division_arr.
     */
    private void setdivision(){
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM division_master";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            division_id.clear();
            division_arr.clear();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    division_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    division_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}

        setrange();
    }
    /**
     * Same load pattern for range_master, after which the block and beat lists are loaded.
     */
    private void setrange(){
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM range_master";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            range_id.clear();
            range_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    range_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    range_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}

        // The block spinner gets an adapter only when the Block level exists. Otherwise it keeps
        // none and returns null from getSelectedItem. The beat spinner always gets one.
        if (block()){
            setblock();
        }
        setbeat();

    }

    /**
     * Loads block_master the same way, then binds block_arr to the block spinner through an
     * ArrayAdapter wrapped in NothingSelectedSpinnerAdapter with the nothing_selected layout.
     * SubmitData2SQLiteDB subtracts one from the selected position when mapping back to block_id.
     */
    public void setblock() {
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM block_master";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            block_id.clear();
            block_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    block_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    block_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}
        // The adapter is built after the try, so it is set even when loading failed, then over a
        // partial or empty list.
        ArrayAdapter<String> block_adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.dropdown, block_arr);
        block_adapter.setDropDownViewResource(R.layout.dropdown);


        choose_block.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        block_adapter,
                        R.layout.nothing_selected,
                        this));
    }
    /**
     * Same as setblock for beat_master and the beat spinner; unlike block, it runs on every
     * setrange call.
     */
    public void setbeat() {
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM beat_master";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    beat_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    beat_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}
        ArrayAdapter<String> beat_adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.dropdown, beat_arr);
        beat_adapter.setDropDownViewResource(R.layout.dropdown);

        choose_beat.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        beat_adapter,
                        R.layout.nothing_selected,
                        this));
    }

    /**
     * Returns true when the hierarchy table has at least one row named 'Block'. The loop only sets
     * the flag, so one row or many give the same result, and no rows give false.
     */
    public boolean block(){
        boolean check=false;
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM hierarchy WHERE name='Block'";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                  check=true;
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return check;
    }

    /**
     * Shows the block help dialog with title and message from string resources; the View parameter
     * matches a layout onClick handler.
     */
    public void block_info(View view){
        Config.showDialog(village_level_info_2.this,getResources().getString(R.string.forestblock),getResources().getString(R.string.block_info));
    }
    /**
     * Shows the help dialog for the village name field.
     */
    public void vi_village(View view){
        Config.showDialog(village_level_info_2.this,getResources().getString(R.string.village_vi),getResources().getString(R.string.vi_village));
    }
    /**
     * Shows the help dialog for the village type choice.
     */
    public void vi_type_village(View view){
        Config.showDialog(village_level_info_2.this,getResources().getString(R.string.villagetype),getResources().getString(R.string.vi_type_village));
    }

}
