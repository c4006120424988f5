/*
 * Runs the second screen of a cultural-services form. It fills the location header and the block
 * and beat pickers from the IFMT database and lets the user pick a forest type and enter a
 * village. On Next it saves those choices to the CulturalServices2 preferences and opens
 * Activity_cul_3. onCreate drives everything: it calls setcircle, which chains through
 * setdivision, setrange, the optional setblock and then setbeat, so the id and name lists are
 * filled before the header text is set or Next reads them. block() is consulted both when building
 * the screen and when validating, so the block picker's visibility and whether it is required stay
 * in step.
 */
package com.example.fes.form.Ecosystem.cultural;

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
 * Views, database handles and the id/name lists are kept as fields so the click handlers, the set*
 * loaders and SubmitData2SQLiteDB can share them.
 */
public class Activity_cul_2 extends AppCompatActivity {
    TextView choose_circle,choose_division,choose_range;
    Spinner choose_state;
    Spinner choose_district;
    Spinner choose_block;
    Spinner choose_beat;
    Spinner compartment;
    EditText village;
    EditText grid;
    Spinner spin_q1c_destination;
    Spinner forest_type;
    Spinner slope;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    FloatingActionButton lock,unlock;
    LinearLayout compart,ll_block;

    private boolean Validation1;
    private boolean Validation2;
    private  boolean Validation3;

    EditText soildepth;
    EditText rocks;
    Spinner spin_q7_legal;
    Spinner spin_q8_landuse;
    Spinner spin_q9_general;
    Spinner spin_q13a_soiltexture;
    Spinner spin_q15_soilpermeability;
    Spinner spin_q16_soilerosion;
    Button next;
    Button update;

    Cursor cursor1,cursor,cursor2;

    public int count;

    /**
     * Each *_id list and its *_arr partner are filled from the same cursor row, so index k in one
     * matches index k in the other. The pickers show the *_arr lists, and SubmitData2SQLiteDB
     * looks up the id at the same index.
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

    SharedPreferences pref;
    Locale myLocale;

    /**
     * ShowSQLiteDBdata rebuilds this list with one "FormName / Date" label per saved record;
     * onCreate copies its size into count.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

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
     * Each help handler shows Config.showDialog with a title string and an explanation string from
     * resources; the View parameter lets the layout bind these methods as click handlers.
     */
    public void hyd_block(View v) {
        Config.showDialog(this,getResources().getString(R.string.forestbeat),getResources().getString(R.string.cul_block));
    }
    public void hyd_name_village(View v) {
        Config.showDialog(this,getResources().getString(R.string.village),getResources().getString(R.string.cul_nov));
    }

    public void hyd_forest_type(View v) {
        Config.showDialog(this,getResources().getString(R.string.forest_type_observed),getResources().getString(R.string.cul_foresttype));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hydro_2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // StrictMode is set to permit everything so the synchronous SQLite reads below, which run
        // on the main thread during onCreate, are not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The update button is hidden; this screen moves forward only through Next.
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        choose_circle=findViewById(R.id.spinner_forest_circle);
        choose_division=findViewById(R.id.spinner_forestdivision);
        choose_range=findViewById(R.id.choose_range);
        choose_block=findViewById(R.id.choose_block);
        choose_beat=findViewById(R.id.choose_beat);

        compart=findViewById(R.id.compart);
        compartment=findViewById(R.id.et_q4);
        forest_type=findViewById(R.id.sp_forest_type);
        // The compartment row and its picker stay hidden, so only circle, division, range, block,
        // beat, village and forest type are collected here.
        compart.setVisibility(View.GONE);
        compartment.setVisibility(View.GONE);

        ll_block=findViewById(R.id.blo);

        // Wrapping the forest type adapter in NothingSelectedSpinnerAdapter makes the picker start
        // with no real item chosen, which allspinnerValidation checks through getSelectedItem().
        ArrayAdapter<CharSequence> FT = ArrayAdapter.createFromResource(this,R.array.forest_type, R.layout.dropdown);
        FT.setDropDownViewResource(R.layout.dropdown);
        forest_type.setAdapter(new NothingSelectedSpinnerAdapter(FT, R.layout.nothing_selected,this));

        // The block picker is shown only when the hierarchy has a Block level, the same test
        // allspinnerValidation uses to decide whether a block is required.
        if(block()==false)
        {
            choose_block.setVisibility(View.GONE);
        }
        else
        {
            choose_block.setVisibility(View.VISIBLE);
        }

        // setcircle must run before the get(0) calls below because it fills every list through its
        // chain. Each header shows only the first row of its master table, so circle_master,
        // division_master and range_master each need at least one row, or get(0) throws
        // IndexOutOfBoundsException.
        setcircle();

        String circle=String.valueOf(circle_arr.get(0));
        String division=String.valueOf(division_arr.get(0));
        String range=String.valueOf(range_arr.get(0));

        choose_circle.setText(circle);
        choose_division.setText(division);
        choose_range.setText(range);

        village=findViewById(R.id.spinner_village);
        next=findViewById(R.id.next1);

        // DBCreate makes sure the DemoForm tables exist before anything reads them.
        DBCreate();

        count =ID_ArrayList.size();

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Locking disables the location inputs and Next together, so the form cannot move on while
        // locked, and swaps the lock button for the unlock button.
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
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        // Unlocking re-enables the same views that lock disabled and swaps the buttons back.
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
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // allspinnerValidation has already shown the toast when it returns false, so the
                // handler only has to stop here.
                if(allspinnerValidation() == false) {
                    return;
                }

                SubmitData2SQLiteDB();
            }
        });
    }

    public void DBCreate()
    {
        // Tables are created only if absent, so running this on every onCreate keeps existing
        // records. Column order matters: ShowSQLiteDBdata reads final_7 by position, with
        // date_created at index 23 and formName at index 24.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "name VARCHAR, "
                + "phonenumber VARCHAR,"
                + "destination VARCHAR,"
                + "range VARCHAR,"
                + "block VARCHAR,"
                + "beat VARCHAR," +
                "compartment VARCHAR"+
                ","
                +"village VARCHAR"+
                ",grid VARCHAR"+
                ",legal VARCHAR"+
                ",landuse VARCHAR"+
                ",general VARCHAR"+
                ",rocks VARCHAR,"+
                "soiltexture VARCHAR,"+
                "soildepth VARCHAR,"+
                "soilpermeabiity VARCHAR,"+
                "soilerosion VARCHAR,"+
                "latitude VARCHAR,"+
                "longitude VARCHAR,"+
                "altitude VARCHAR,"+
                "accuracy VARCHAR,"+
                "image VARCHAR,"+
                "date_created VARCHAR,"+
                "formName VARCHAR"+
                ");");
        // final_plot2 is also read by position: formname is index 18 and date is index 19.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }


    private boolean allFieldValidation()
    {
        if (Validation3==false) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean allspinnerValidation() {
        // The block picker is required only when block() reports a Block level, matching its
        // visibility. Circle, division and range are TextViews filled in onCreate, so the
        // selections the user must actually make are forest type and beat, plus block when shown.
        boolean hasBlock=block();
        if(hasBlock==true){
        // getSelectedItem() returns null while no item is chosen, so this check fails until the
        // user picks from each required picker.
        if (choose_circle == null || choose_circle.getText().toString()==null ||
                choose_division == null ||choose_division.getText().toString()==null||
                choose_range == null ||choose_range.getText().toString()==null ||
                choose_block == null ||choose_block.getSelectedItem()==null||
                forest_type == null ||forest_type.getSelectedItem()==null ||
                choose_beat == null ||choose_beat.getSelectedItem()==null)

        {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        }
        else
        {
            // Without a Block level the block picker is hidden, so it is left out and only forest
            // type and beat selections are required.
            if (choose_circle == null || choose_circle.getText().toString()==null ||
                    choose_division == null ||choose_division.getText().toString()==null||
                    choose_range == null ||choose_range.getText().toString()==null ||
                    forest_type == null ||forest_type.getSelectedItem()==null ||
                    choose_beat == null ||choose_beat.getSelectedItem()==null)
            {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;

    }

    public void SubmitData2SQLiteDB() {

        // Each stored location value has the form "<id>delimit<name>"; for example, circle id 4
        // with the name North becomes "4delimitNorth". Circle, division and range always use the
        // first row, matching the header text.
        String circle_sql = String.valueOf(circle_id.get(0) + "delimit" + circle_arr.get(0));
        String div_sql = String.valueOf(division_id.get(0) + "delimit" + division_arr.get(0));
        String range_sql = String.valueOf(range_id.get(0) + "delimit" + range_arr.get(0));
        // The block lookup is wrapped so that a hidden picker or one with nothing selected does
        // not stop the save. Position minus one turns the picker position into a list index
        // because position 0 is the placeholder row.
        try
        {
            String block_text = choose_block.getSelectedItem().toString();
            int block_id_form = choose_block.getSelectedItemPosition();
            String block_index = String.valueOf(block_id.get(block_id_form-1) + "delimit" + block_text);

        }
        catch (Exception e)
        {
        }

        String village_sql=null;
        String grid_sql=null;
        try
        {
            // If reading the village text fails, village_sql stays null and null is written for
            // it.
            String village_edit = village.getText().toString();
            village_sql = village_edit;

        }
        catch (Exception e)
        {
        }

        String forest_type_sql = forest_type.getSelectedItem().toString();

        // A beat is guaranteed by allspinnerValidation. Choosing the third real beat gives
        // position 3, which maps to beat_id.get(2), for example "12delimitBeatC".
        String beat_text = choose_beat.getSelectedItem().toString();
        int beat_id_form = choose_beat.getSelectedItemPosition();
        String beat_index = String.valueOf(beat_id.get(beat_id_form-1) + "delimit" + beat_text);

        // All choices go into the private CulturalServices2 preferences file. commit() writes
        // synchronously, so the values are stored before Activity_cul_3 is started.
        pref   = getSharedPreferences("CulturalServices2", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        editor.putString("circle", circle_sql);
        editor.putString("division", div_sql);
        editor.putString("range", range_sql);
        editor.putString("block",beat_index);
        editor.putString("beat", "0");
        editor.putString("village", village_sql);
        editor.putString("grid", grid_sql);
        editor.putString("forest_type", forest_type_sql);
        editor.commit();

        startActivity(new Intent(this,Activity_cul_3.class));

    }
    /**
     * Builds labels from three tables in this order: final_plot2, then final_7, then fulldata from
     * the separate treeForm database. Columns are read by position, so the labels stay correct
     * only while the table layouts keep their order.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2",null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);
        // The list is cleared first so repeated calls do not duplicate entries.
        ID_ArrayList.clear();
        if (cursor1.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :"+cursor.getString(24)+"\nDate: "+cursor.getString(23));
            } while (cursor.moveToNext());
        }
        // For fulldata, columns 21 and 22 are taken as form name and date. That table must already
        // exist in treeForm, because DBCreate creates tables only in DemoForm.
        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor2.getString(21)+"\nDate: "+cursor2.getString(22));
            } while (cursor2.moveToNext());
        }


    }

    /**
     * Reloads the circle lists from every row of circle_master, with no parent filter, then
     * continues the chain with setdivision. Errors while reading are swallowed, which can leave
     * the lists empty, but the chain still continues.
     */
    private void setcircle() {
        Cursor d = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM circle_master", null);
        try {

            circle_id.clear();
            circle_arr.clear();
            // The count check is needed because the do-while reads the current row before
            // moveToNext is tested; with an empty cursor there would be no row to read.
            if (d.getCount() > 0) {
                d.moveToFirst();
                do {
                    circle_id.add(d.getString(d.getColumnIndex("id")));
                    String Name = d.getString(d.getColumnIndex("name"));
                    circle_arr.add(Name);
                } while (d.moveToNext());

            }
            d.close();
        } catch (Exception e) {

        }
        setdivision();
    }
    /**
     * Loads every division_master row, not just those under the shown circle, then calls setrange.
     */
    private void setdivision() {
        Cursor d = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM division_master", null);
        try {

            division_id.clear();
            division_arr.clear();
            if (d.getCount() > 0) {
                d.moveToFirst();
                do {
                    division_id.add(d.getString(d.getColumnIndex("id")));
                    String Name = d.getString(d.getColumnIndex("name"));
                    division_arr.add(Name);
                } while (d.moveToNext());

            }
            d.close();
        } catch (Exception e) {

        }
        setrange();
    }
    /**
     * Loads every range_master row into the range lists before deciding whether to load blocks.
     */
    private void setrange() {
        Cursor d = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM range_master", null);
        try {
            range_id.clear();
            range_arr.clear();
            if (d.getCount() > 0) {
                d.moveToFirst();

                do {
                    range_id.add(d.getString(d.getColumnIndex("id")));
                    String Name = d.getString(d.getColumnIndex("name"));

                    range_arr.add(Name);
                } while (d.moveToNext());

            }
            d.close();
        } catch (Exception e) {

        }
        // The block list is loaded only when the hierarchy has a Block level. The beat list is
        // always loaded.
        boolean hasBlock = block();
        if (hasBlock == true) {
            setblock();
        }
        setbeat();
    }
    /**
     * Fills the block picker from every row of block_master and adds a placeholder row in front
     * through NothingSelectedSpinnerAdapter.
     */
    public void setblock() {
        Cursor d1 = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM block_master", null);
        try {

            block_id.clear();
            beat_arr.clear();
            if (d1.getCount() > 0) {
                //*****initialize the value of spinner******
                d1.moveToFirst();
                do {
                    block_id.add(d1.getString(d1.getColumnIndex("id")));
                    String Name = d1.getString(d1.getColumnIndex("name"));
                    block_arr.add(Name);
                } while (d1.moveToNext());

            }
            d1.close();
        } catch (Exception e) {

        }
        ArrayAdapter<String> forest7 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, block_arr);
        forest7.setDropDownViewResource(R.layout.dropdown);
        choose_block.setAdapter(new NothingSelectedSpinnerAdapter(forest7, R.layout.nothing_selected, this));
        // The selection listener only logs an id and reads the selected item. Everything inside it
        // is caught, so choosing the placeholder at position 0, which gives index -1, cannot crash
        // the screen.
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    String parent_id = String.valueOf(beat_id.get(i - 1));
                    System.out.println("parent id " + parent_id);
                    try
                    {
                        choose_block.getSelectedItem().toString();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Always runs last in the loader chain. It fills the beat lists from every beat_master row and
     * places a placeholder row in front.
     */
    public void setbeat() {
        Cursor d1 = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM beat_master", null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if (d1.getCount() > 0) {
                //*****initialize the value of spinner******
                d1.moveToFirst();
                do {
                    beat_id.add(d1.getString(d1.getColumnIndex("id")));
                    String Name = d1.getString(d1.getColumnIndex("name"));
                    beat_arr.add(Name);
                } while (d1.moveToNext());
            }
            d1.close();
        }
        catch (Exception e)
        {}
        ArrayAdapter<String> forest8 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, beat_arr);
        forest8.setDropDownViewResource(R.layout.dropdown);
        choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(forest8, R.layout.nothing_selected, this));
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // For position 0, the placeholder, get(-1) throws; the outer catch swallows
                    // this, so only real beats log a parent id.
                    String parent_id = String.valueOf(beat_id.get(i - 1));
                    System.out.println("parent id " + parent_id);
                    try
                    {
                        choose_beat.getSelectedItem().toString();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Unlike the other loaders, this one filters compartment_master by parent_id passed as a bound
     * argument, so the id is not spliced into the SQL text. It fills the hidden compartment
     * picker.
     */
    public void setcompartment(final String parent_id) {
        Cursor d1 = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM compartment_master WHERE parent_id=?", new String[]{String.valueOf(parent_id)});
        try {
            compartment_id.clear();
            compartment_arr.clear();
            if (d1.getCount() > 0) {
                //*****initialize the value of spinner******
                d1.moveToFirst();

                do {

                    compartment_id.add(d1.getString(d1.getColumnIndex("id")));
                    String Name = d1.getString(d1.getColumnIndex("name"));

                    compartment_arr.add(Name);
                } while (d1.moveToNext());

            }
            d1.close();
        } catch (Exception e) {

        }
        ArrayAdapter<String> forest8 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, compartment_arr);
        forest8.setDropDownViewResource(R.layout.dropdown);

        compartment.setAdapter(new NothingSelectedSpinnerAdapter(forest8, R.layout.nothing_selected, this));
        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 2 maps to compartment_id.get(1). At the placeholder, position 0,
                    // the lookup throws and is silently caught.
                    String parent_id = String.valueOf(compartment_id.get(i - 1));
                    System.out.println("parent id " + parent_id);
                    try
                    {
                        compartment.getSelectedItem().toString();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    // true when the hierarchy contains a "Block" level
    public boolean block()
    {
        // Starts as false and becomes true as soon as the cursor holds at least one row named
        // exactly 'Block'; the loop only repeats that assignment for each matching row.
        boolean hasBlock=false;
        Cursor p = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);
        try {

            if (p.getCount() > 0) {
                p.moveToFirst();
                do {

                    hasBlock=true;
                }
                while (p.moveToNext());

            }
            p.close();
        }
        catch (Exception e)
        {
            // Errors raised while reading the cursor are printed and leave hasBlock false, so the
            // Block level is then treated as absent.
            e.printStackTrace();
        }
        return hasBlock;
    }
}
