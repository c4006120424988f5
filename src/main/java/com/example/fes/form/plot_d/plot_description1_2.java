/*
 * Collects where a forest survey plot lies, as one screen of a multi-step form, and hands the
 * choice to the next screen. onCreate calls setcircle, which fills circle, division and range from
 * the first rows of the master tables in the IFMT database and shows them as fixed text. It then
 * fills the block (only when the hierarchy has a Block level) and beat spinners. Picking a block
 * or beat reloads the compartment spinner through setcompartment, and picking a compartment
 * reloads the plot spinner through setplot. Each *_id list runs parallel to its *_arr name list,
 * and spinner position p maps to index p-1 because a placeholder row sits at position 0. On Next,
 * the choices pass allspinnerValidation, are saved as "<id>delimit<name>" strings in the
 * PlotDescription preferences, and plot_description1_3 is started.
 */
package com.example.fes.form.plot_d;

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
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;

import java.util.ArrayList;
import java.util.Locale;

public class plot_description1_2 extends AppCompatActivity {
    /**
     * Handle to the DemoForm database; both DBCreate and ShowSQLiteDBdata reassign it by reopening
     * that database.
     */
    SQLiteDatabase SQLITEDATABASE;
    SqLiteHelper SQLITEHELPER;
    /**
     * Handle to the treeForm database, opened only by ShowSQLiteDBdata.
     */
    SQLiteDatabase SQLITEDATABASE1;
    /**
     * These cursor fields are used only by ShowSQLiteDBdata; the loader methods declare local
     * cursors of the same name, which shadow these fields.
     */
    Cursor cursor;
    Cursor cursor1;
    Cursor cursor2;
    public int count;
    Button next;
    Locale myLocale;
    EditText village;
    private boolean Validation1;
    private boolean Validation2;
    private boolean Validation3;
    FloatingActionButton lock,unlock;
    /**
     * Each id list and its name list are filled together from one master table, so index i of both
     * refers to the same row; circle, division and range are only ever read at index 0.
     */
    ArrayList circle_id=new ArrayList();
    ArrayList circle_arr=new ArrayList();
    ArrayList division_id=new ArrayList();
    ArrayList division_arr=new ArrayList();
    ArrayList range_id=new ArrayList();
    ArrayList range_arr=new ArrayList();
    ArrayList block_id=new ArrayList();
    ArrayList block_arr=new ArrayList();
    ArrayList beat_id=new ArrayList();
    ArrayList beat_arr=new ArrayList();
    ArrayList compartment_id=new ArrayList();
    ArrayList compartment_arr=new ArrayList();
    ArrayList plot_id=new ArrayList();
    ArrayList plot_arr=new ArrayList();
    SharedPreferences pref;

    Button update;

    TextView choose_range,choose_division,choose_circle;
    Spinner choose_beat,choose_block,compartment,plot;
    EditText grid,rocks,soildepth;
    LinearLayout ll_block;


    /**
     * Filled by ShowSQLiteDBdata with one "FormName/Date" label per saved form row.
     */
    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    ArrayList<String> name_ArrayList = new ArrayList<String>();
    /**
     * Each of these handlers opens a dialog through Config.showDialog, with a localized title and
     * an explanatory message for one field.
     */
    public void block_info(View v){
        Config.showDialog(this, getResources().getString(R.string.forestbeat),getResources().getString(R.string.block_info));
    }
    public void village_info(View v){
        Config.showDialog(this, getResources().getString(R.string.village),getResources().getString(R.string.village_info));
    }
    public void compartment_info(View v){
        Config.showDialog(this, getResources().getString(R.string.compartment),getResources().getString(R.string.compartment_info));
    }
    public void plot_info(View v){
        Config.showDialog(this, getResources().getString(R.string.plot1),getResources().getString(R.string.plot_info));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, behaves like the back key; other items
        // fall through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Changes the locale of the app resources and starts a fresh instance of this screen without
     * animation, so its layout is inflated again with strings in the new language.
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
        setContentView(R.layout.plot_description1_2);
        // Shows the up arrow that onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lets the main thread perform any operation without StrictMode penalties; all of the
        // database reads in this class run on the main thread.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        // The update button in this layout is hidden on this screen and gets no listener here.
        update.setVisibility(View.GONE);


        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);
        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);
        compartment = findViewById(R.id.et_q4);
        plot = findViewById(R.id.plotNum);
        ll_block = findViewById(R.id.blo);



        // The Block spinner is shown only when the hierarchy table has a row named 'Block'. The
        // same check later decides whether setrange also loads blocks, and whether
        // allspinnerValidation requires a block.
        if(block()==false){
            choose_block.setVisibility(View.GONE);
        }else{
            choose_block.setVisibility(View.VISIBLE);
        }


        // setcircle chains into setdivision, then setrange, then setblock and setbeat, so every
        // list is filled before index 0 is read below. If circle_master, division_master or
        // range_master has no rows, get(0) throws and onCreate fails.
        setcircle();


        // Circle, division and range are not chosen by the user; the first row of each master
        // table is shown, and SubmitData2SQLiteDB stores that same index-0 row.
        String s1 = String.valueOf(circle_arr.get(0));
        String s2 = String.valueOf(division_arr.get(0));
        String s3 = String.valueOf(range_arr.get(0));
        choose_circle.setText(s1);
        choose_division.setText(s2);
        choose_range.setText(s3);


        village=findViewById(R.id.spinner_village);
        next = findViewById(R.id.next1);
        // Makes sure the two DemoForm tables exist before anything reads them.
        DBCreate();
        lock= findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);
        // Lock and unlock are visible one at a time; only the lock button shows at start.
        unlock.setVisibility(View.GONE);

        // Locking disables every location input and the Next button, so no field can change and
        // nothing can be submitted until unlock is pressed.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_circle.setEnabled(false);
                choose_division.setEnabled(false);
                choose_range.setEnabled(false);
                choose_block.setEnabled(false);
                choose_beat.setEnabled(false);
                village.setEnabled(false);
                compartment.setEnabled(false);
                plot.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        // Reverses the lock: re-enables the same views and swaps the two buttons back.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_circle.setEnabled(true);
                choose_division.setEnabled(true);
                choose_range.setEnabled(true);
                choose_block.setEnabled(true);
                choose_beat.setEnabled(true);
                village.setEnabled(true);
                compartment.setEnabled(true);
                plot.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        // Nothing is saved unless validation passes; the validation method itself shows the toast
        // on failure.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allspinnerValidation() == false) {
                    return;
                }
                SubmitData2SQLiteDB();
            }
        });


    }
    /**
     * Creates the form tables in the DemoForm database when they are missing; existing tables and
     * their rows are left unchanged.
     */
    public void DBCreate(){

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
    }
    /**
     * Returns false and shows a toast when any required view is missing or any spinner reports no
     * selected item. The block spinner is checked only when block() finds a Block level, and
     * block() is queried again here, so the hierarchy table is read on every Next press.
     */
    public boolean allspinnerValidation(){
        if(block()==true) {
            if (choose_circle == null || choose_circle.getText().toString() == null || choose_division == null || choose_division.getText().toString() == null || choose_range == null || choose_range.getText().toString() == null || choose_block == null || choose_block.getSelectedItem() == null || choose_beat == null || choose_beat.getSelectedItem() == null || compartment == null || compartment.getSelectedItem() == null || plot == null || plot.getSelectedItem() == null) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory",
                        Toast.LENGTH_SHORT).show();
                return false;

            }
        }else {
            if (choose_circle == null || choose_circle.getText().toString() == null || choose_division == null || choose_division.getText().toString() == null || choose_range == null || choose_range.getText().toString() == null || choose_beat == null || choose_beat.getSelectedItem() == null || compartment == null || compartment.getSelectedItem() == null || plot == null || plot.getSelectedItem() == null) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory",
                        Toast.LENGTH_SHORT).show();
                return false;

            }
        }
        return true;
    }
    /**
     * Builds the "<id>delimit<name>" strings from the current selections and commits them to
     * preferences before opening the next step. Beat, compartment and plot must each have a real
     * row selected: at placeholder position 0 the id lookup becomes get(-1) and throws, and no try
     * block catches it.
     */
    public void SubmitData2SQLiteDB() {
        String circle_item,division_item,range_item,block_item="0",beat_item,village_name,compartment_item,plot_item;
        int pos=0;

        // Stored values have the form "<id>delimit<name>"
        circle_item=circle_id.get(0)+"delimit"+circle_arr.get(0);
        circle_item= String.valueOf(circle_item);

        division_item=division_id.get(0)+"delimit"+division_arr.get(0);
        division_item=String.valueOf(division_item);

        range_item=range_id.get(0)+"delimit"+range_arr.get(0);
        range_item=String.valueOf(range_item);

        // When there is no Block level the hidden spinner has no adapter and no selection, so this
        // block throws; the catch leaves block_item as "0".
        try {
            block_item = choose_block.getSelectedItem().toString();
            pos=choose_block.getSelectedItemPosition();
            // Example: the second block in the dropdown is position 2, which reads block_id index
            // 1.
            block_item=block_id.get(pos-1)+"delimit" +block_arr.get(0);
            block_item= String.valueOf(block_item);

        }catch(Exception e){}
        // If the village text cannot be read, the preference is written as null.
        try
        {
            village_name = village.getText().toString();

        }catch (Exception e){
            village_name=null;
        }
        String s4 = compartment.getSelectedItem().toString();
        pos=compartment.getSelectedItemPosition();
        // Example: compartment position 3 takes compartment_id index 2 and pairs it with the shown
        // name, giving "<that id>delimit<name>".
        compartment_item=compartment_id.get(pos-1)+"delimit" +s4;
        compartment_item= String.valueOf(compartment_item);

        String b=choose_beat.getSelectedItem().toString();
        pos=choose_beat.getSelectedItemPosition();
        beat_item=beat_id.get(pos-1)+"delimit"+b;

        String p=plot.getSelectedItem().toString();
        pos=plot.getSelectedItemPosition();
        plot_item=plot_id.get(pos-1)+"delimit"+p;

        // The PlotDescription file is the hand-off store for this form's steps; each key below is
        // overwritten on every submit.
        pref=getSharedPreferences("PlotDescription", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("circle", circle_item);
        editor.putString("division", division_item);
        editor.putString("range", range_item);
        // As written, the "block" key receives the beat selection, "beat" is the constant "0", and
        // "grid" is cleared to null.
        editor.putString("block", beat_item);
        editor.putString("beat", "0");
        editor.putString("village", village_name);
        editor.putString("compartment", compartment_item);
        editor.putString("grid", null);
        editor.putString("plot", plot_item);

        // commit writes synchronously, so the values are stored before the next activity is
        // started.
        editor.commit();

        Intent in = new Intent(this, plot_description1_3.class);
        startActivity(in);
    }


    /**
     * Collects a "FormName/Date" label for every saved form from three tables, in order:
     * final_plot2, then final_7, then fulldata in the treeForm database. ID_ArrayList is cleared
     * first, so repeated calls do not pile up entries.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1=openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2=SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);


        ID_ArrayList.clear();
        // In final_plot2, column 18 is formname and column 19 is date, following the column order
        // in DBCreate.
        if (cursor1.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor1.getString(18) +"\nDate: "+ cursor1.getString(19));

            } while (cursor1.moveToNext());
        }
        // In final_7, column 24 is formName and column 23 is date_created, so the date index is
        // one lower than the name index here.
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24) +"\nDate: "+cursor.getString(23));

            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                // fulldata's form name is looked up by column name, while its date is read by
                // fixed position 22.
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname")) +"\nDate: "+cursor2.getString(22));

            } while (cursor2.moveToNext());
        }



    }
    /**
     * Reloads the circle lists from circle_master, then starts the chain that loads the remaining
     * levels. With an empty table the lists stay empty, and the index-0 reads in onCreate then
     * throw.
     */
    private void setcircle(){
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM circle_master",null);

        try {
            circle_id.clear();
            circle_arr.clear();
            // The null and count guard keeps do/while from reading a row when the result is empty.
            if(cursor!=null&&cursor.getCount()>0){
                 cursor.moveToFirst();
                    do {
                        circle_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        circle_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                    } while (cursor.moveToNext());

            }
            cursor.close();
        }catch (Exception e){}
        // Runs after the try, so the next level loads even if reading circles failed partway.
        setdivision();
    }
    /**
     * Same load pattern as setcircle, for division_master, and then continues the chain to ranges.
     */
    private void setdivision(){
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM division_master",null);
        try {
            division_id.clear();
            division_arr.clear();
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                do {
                    division_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    division_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        catch (Exception e){}
        setrange();
    }
    /**
     * Loads range_master into the range lists; only the first row is ever shown or stored.
     */
    private void setrange() {
        SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM range_master", null);
        try {
            range_id.clear();
            range_arr.clear();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    range_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    range_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
        }
        // Beats are always loaded from beat_master. Blocks are loaded too when a Block level
        // exists.
        if(block()==true){
            setblock();
        }
        setbeat();
    }
    /**
     * Loads block_master rows into the block lists and binds them to the block spinner. Selecting
     * a block reloads compartments under that block's id.
     */
    public void setblock() {
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM block_master",null);
        try {
            block_id.clear();
            beat_arr.clear();
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                do {
                    block_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    block_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        catch (Exception e){}
        // The NothingSelectedSpinnerAdapter wrapper puts the nothing_selected row ahead of the
        // names, which is why every listener subtracts one from the position.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown, block_arr);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_block.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter, R.layout.nothing_selected,
                plot_description1_2.this));
        // At placeholder position 0, get(-1) throws and the outer catch ignores the event, so
        // compartments load only for a real block.
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    String pid=String.valueOf(block_id.get(position-1));
                    System.out.println("parent id "+pid);
                    String item=null;
                    try
                    {
                        item = choose_block.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(item!=null)    {
                        setcompartment(pid);
                    }
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Loads every beat_master row, with no parent filter, and binds the beat spinner. Its listener
     * also feeds setcompartment, so whichever of block or beat was selected last decides the
     * compartment list.
     */
    public void setbeat() {
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM beat_master",null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                do {
                    beat_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    beat_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        catch (Exception e){}
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown, beat_arr);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter, R.layout.nothing_selected,
                plot_description1_2.this));
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Position 0 is the "nothing selected" row
                    String pid=String.valueOf(beat_id.get(position-1));
                    System.out.println("parent id "+pid);
                    String item=null;
                    try
                    {
                        item = choose_beat.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(item!=null)    {
                        // The beat's id is used as the compartment parent_id.
                        setcompartment(pid);
                    }
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Reloads compartments whose parent_id equals bid, replacing the previous list and adapter.
     * Setting a new adapter resets the selection to the placeholder, so the user must choose a
     * compartment again after each block or beat change.
     */
    public void setcompartment(String bid) {
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        // bid is passed as a bound argument rather than joined into the SQL text; an id with no
        // matching rows gives an empty list with only the placeholder.
        Cursor cursor =db.rawQuery("SELECT * FROM compartment_master WHERE parent_id=?",new String[]{bid});
        try {
            compartment_id.clear();
            compartment_arr.clear();
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                do {
                    compartment_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    compartment_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        catch (Exception e){}
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown, compartment_arr);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown);
        compartment.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter, R.layout.nothing_selected,
                plot_description1_2.this));
        // A real compartment selection reloads the plot spinner with plots under that
        // compartment's id; the placeholder row throws inside the try and is ignored.
        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    String pid=String.valueOf(compartment_id.get(position-1));
                    System.out.println("parent id "+pid);
                    String item=null;
                    try
                    {
                        item = compartment.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(item!=null)    {
                        setplot(pid);
                    }
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Loads plots whose parent_id equals cpid into the plot spinner, with the placeholder row
     * first. No listener is attached, since plot is the last level; its selection is read only
     * when the form is submitted.
     */
    public void setplot(String cpid) {
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM plot_master WHERE parent_id=?",new String[]{cpid});
        try {
            plot_id.clear();
            plot_arr.clear();
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                do {
                    plot_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    plot_arr.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        catch (Exception e){}
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown, plot_arr);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown);
        plot.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter, R.layout.nothing_selected,
                plot_description1_2.this));
    }

    // True when the hierarchy contains a Block level
    public boolean block(){
        // rawQuery runs before the try, so an error in this query is not caught by this method.
        SQLiteDatabase db =openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor =db.rawQuery("SELECT * FROM hierarchy WHERE name='Block'",null);
        boolean h=false;
        try {
            // Any matching row makes the result true; with no rows, or on an error inside the try,
            // it stays false.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    h=true;

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return h;
    }
}
