/*
 * Runs the second step of a plot-approach form. It reads a forest administrative hierarchy from
 * the local "IFMT" SQLite database, shows the first circle, division and range as fixed text, and
 * lets the user pick a block or a beat and then a compartment belonging to that pick. Loading is
 * chained: setcircle calls setdivision, which calls setrange, which calls either setblock or
 * setbeat depending on block(). Choosing an item there calls setcompartment. On Next, the
 * selections are checked, encoded as "<id>delimit<name>" strings, written to the "PlotApproach"
 * shared preferences, and plot_approach_3 is started.
 */
package com.example.fes.form.plot_a;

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
import com.example.fes.form.plot_d.plot_description1_2;

import java.util.ArrayList;
import java.util.Locale;

public class plot_approach_2 extends AppCompatActivity {
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    Cursor cursor, cursor1, cursor2;
    public int count;
    private boolean Validation1, Validation2, Validation3;
    LinearLayout ll_block;
    FloatingActionButton unlock, lock;
    Button next, update;
    SharedPreferences pref;
    Locale myLocale;
    TextView choose_circle, choose_division, choose_range;
    EditText grid, rocks, soildepth, village;
    Spinner choose_district, choose_state, spin_q1c_destination, spin_q9_general, spin_q15_soilpermeability, spin_q16_soilerosion, spin_q13a_soiltexture,choose_block,choose_beat,compartment;
    Spinner slope, spin_q7_legal, spin_q8_landuse;
    /**
     * Each hierarchy level keeps two parallel lists filled from the same cursor row, so index i of
     * the id list and index i of the name list describe the same record. Spinner positions are
     * shifted by one against these lists, since every lookup subtracts 1 from the position.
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

    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, is handled like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLocale(String lang) {

        // The locale is written into the shared Resources configuration, so only resources loaded
        // afterwards use the new language. This activity is not recreated; plot_description1_2 is
        // started on top of it without an animation.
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
        setContentView(R.layout.plot_approach2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A thread policy that permits everything stops StrictMode from flagging the database
        // opens and queries that this activity runs on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        update = findViewById(R.id.update1);
        // The update button is hidden for the whole life of this screen; only Next submits.
        update.setVisibility(View.GONE);
        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);
        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);
        compartment = findViewById(R.id.et_q4);
        ll_block = findViewById(R.id.blo);
        // block() decides which of the two parent pickers applies. Only the block spinner's
        // visibility is switched here, and the same check later chooses between setblock and
        // setbeat.
        if(!block())
        {
            choose_block.setVisibility(View.GONE);
        }
        else {
            choose_block.setVisibility(View.VISIBLE);
        }

        // This fills every hierarchy list through the setcircle chain, so it must run before the
        // get(0) reads below.
        setcircle();
        // Only the first row of each master table is displayed. An empty circle, division or range
        // table leaves its list empty, and get(0) then throws, so IFMT must already hold at least
        // one row of each.
        String circle=String.valueOf(circle_arr.get(0));
        String division=String.valueOf(division_arr.get(0));
        String range=String.valueOf(range_arr.get(0));
        choose_circle.setText(circle);
        choose_division.setText(division);
        choose_range.setText(range);



        village =findViewById(R.id.spinner_village);

        next = findViewById(R.id.next1);
        // This ensures the DemoForm tables exist before anything else on this screen touches that
        // database.
        DBCreate();
        count = ID_ArrayList.size();
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // Exactly one of lock and unlock is visible at a time. The screen starts unlocked, so only
        // the lock button shows.
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking disables every input and Next together, so nothing can be submitted
                // while locked. Unlocking reverses each of these calls.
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

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SubmitData2SQLiteDB dereferences the compartment selection without guards, so
                // this check has to come first.
                if (!allspinnerValidation()) return;
                SubmitData2SQLiteDB();
            }
        });
    }

    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        // CREATE TABLE IF NOT EXISTS makes both statements harmless on each launch; existing rows
        // and columns are left as they are.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }



    private boolean allFieldValidation() {
        if (!Validation3) {

            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public boolean allspinnerValidation()
    {
        // The block selection is required only when the hierarchy has a Block level, and the beat
        // selection only when it has none. The compartment selection is always required, and a
        // null selection fails the check.
        if(block())
        {   if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null  && choose_block != null && choose_block.getSelectedItem() != null && compartment != null && compartment.getSelectedItem() != null) {
            return true;
            }
           {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }

        }
        else {
            if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_beat != null && choose_beat.getSelectedItem() != null && compartment != null && compartment.getSelectedItem() != null) {
                return true;
            }
            {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    public void SubmitData2SQLiteDB() {
        // Values are stored as "<id>delimit<name>"
        String circle=String.valueOf(circle_id.get(0)+"delimit"+circle_arr.get(0));
        String division=String.valueOf(division_id.get(0)+"delimit"+division_arr.get(0));
        String range=String.valueOf(range_id.get(0)+"delimit"+range_arr.get(0));
        String Block=null;
        String village_name=null;
        // In beat mode the block spinner never receives an adapter, so getSelectedItem() returns
        // null and toString() throws. The empty catch then leaves Block as null instead of
        // stopping the submit.
        try{
            Block=choose_block.getSelectedItem().toString();
            int selected=choose_block.getSelectedItemPosition();
            // Spinner position 1 maps to block_id index 0, so picking the third listed block, at
            // position 3, reads block_id.get(2).
            String spinnerId = String.valueOf(block_id.get(selected - 1));
            Block=String.valueOf(spinnerId+"delimit"+Block);

        }catch (Exception ex){

        }
        try{
            village_name=village.getText().toString();
        }catch (Exception ex){

        }
        // Unlike block, compartment is not wrapped in try. A missing selection or a
        // position of 0 throws here, so allspinnerValidation() must pass before this method runs.
        String Compartment=compartment.getSelectedItem().toString();
        int selected2 = compartment.getSelectedItemPosition();
        // The same one-position offset applies here: a compartment at position 2 reads
        // compartment_id.get(1).
        String spinnerid2 = String.valueOf(compartment_id.get(selected2 - 1));
        Compartment=String.valueOf(spinnerid2+"delimit"+Compartment);

        // Beat starts as the block value. In block mode the beat spinner has no adapter and
        // returns null, so the encoded block string is kept. In beat mode the beat value replaces
        // the null Block.
        String Beat=Block;
        if (choose_beat.getSelectedItem() != null) {
            Beat=choose_beat.getSelectedItem().toString();
            int selected1 = choose_beat.getSelectedItemPosition();
            String spinnerid1 = String.valueOf(beat_id.get(selected1 - 1));
            Beat=String.valueOf(spinnerid1+"delimit"+Beat);
        }

        // Every value for this step is passed to the next screen through the "PlotApproach"
        // preferences rather than through Intent extras.
        pref = getSharedPreferences("PlotApproach", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("circle", String.valueOf(circle));
        editor.putString("division", String.valueOf(division));
        editor.putString("range", String.valueOf(range));
        // The "block" key holds whichever parent level was chosen, block or beat. The "beat" key
        // is always written as "0".
        editor.putString("block", String.valueOf(Beat));
        editor.putString("beat", "0");
        editor.putString("village", village_name);
        editor.putString("compartment", String.valueOf(Compartment));
        editor.putString("grid", null);
        // commit() writes synchronously, so the values are already stored when plot_approach_3
        // starts and reads them.
        editor.commit();


        Intent i = new Intent(this, plot_approach_3.class);
        startActivity(i);


    }

    public void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2=SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);
        ID_ArrayList.clear();
        if (cursor1.moveToFirst()){
            do
            {
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor2.getString(21) + "\n" + "Date: " + cursor2.getString(22));
            } while (cursor2.moveToNext());
        }
    }

    private void setcircle() {
        // The query runs outside the try, so an error there propagates to the caller. Only errors
        // while reading rows or closing are swallowed, and they may leave the lists partly filled.
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM circle_master", null);
        try {
            // The lists are cleared first, so calling this again replaces the loaded values
            // instead of adding duplicates.
            circle_id.clear();
            circle_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Columns are looked up by the names "id" and "name", so the order of columns
                    // in circle_master does not matter.
                    circle_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    circle_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        // The chain continues regardless of what happened above, so division and range are loaded
        // even when no circle rows were read.
        setdivision();
    }

    private void setdivision() {
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM division_master", null);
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
        } catch (Exception ignored) {
        }
        setrange();
    }
    private void setrange() {
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM range_master", null);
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
        } catch (Exception ignored) {
        }
        // Only one parent level is loaded: the block list when the hierarchy has a Block row, the
        // beat list otherwise. The spinner that is not loaded keeps no adapter.
        if(block()){
        setblock();}
        else{
            setbeat();
        }
    }
    public void setblock(){
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM block_master", null);
        try {
            block_id.clear();
            beat_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    block_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    block_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        // The block names are wrapped in NothingSelectedSpinnerAdapter, which is why each listener
        // and the submit code subtract 1 from the spinner position.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, block_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        choose_block.setAdapter(
                new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, plot_approach_2.this));
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                try {
                    // At position 0 this becomes get(-1) and throws. The outer catch swallows it,
                    // so the placeholder, including the selection made when the adapter is first
                    // attached, never loads compartments.
                    String spinnerId = String.valueOf(block_id.get(position - 1));
                    System.out.println("parent id " + spinnerId);
                    String val = null;
                    try {
                        val = choose_block.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (val != null) {
                        // The compartment list is rebuilt from the chosen block's id, which ties
                        // compartments to their parent block.
                        setcompartment(spinnerId);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Mirrors setblock for hierarchies without a Block level. The chosen beat's id becomes the
     * parent id for the compartment query.
     */
    public void setbeat() {
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM beat_master", null);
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
        } catch (Exception ignored) {
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, beat_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        choose_beat.setAdapter(
                new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, plot_approach_2.this));
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                try {
                    // As with blocks, position 0 gives index -1 and throws, so choosing the
                    // placeholder is ignored silently.
                    String spinnerId = String.valueOf(beat_id.get(position - 1));
                    System.out.println("parent id " + spinnerId);
                    String val = null;
                    try {
                        val = choose_beat.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (val != null) {
                        setcompartment(spinnerId);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setcompartment(String sparent_id) {
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        // The parent id is passed as a bound argument rather than joined into the SQL text. A
        // parent with no rows leaves both compartment lists empty, and the spinner then offers
        // only its placeholder.
        Cursor cursor = db.rawQuery("SELECT * FROM compartment_master WHERE parent_id=?", new String[]{sparent_id});
        try {
            compartment_id.clear();
            compartment_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    compartment_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    compartment_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, compartment_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        // A new adapter is attached on every parent change, so any earlier compartment choice is
        // dropped and the user must pick again.
        compartment.setAdapter(
                new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, plot_approach_2.this));
        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                try {
                    String spinnerId = String.valueOf(compartment_id.get(position - 1));
                    System.out.println("parent id " + spinnerId);
                    try {
                        compartment.getSelectedItem().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    // True when the hierarchy table contains a Block level
    public boolean block() {
        // The result is false unless the query returns at least one row. Any number of matching
        // rows gives the same true.
        boolean block_status=false;
        SQLiteDatabase db = openOrCreateDatabase(
                "IFMT", Context.MODE_PRIVATE, null);
        // The match is exact and case-sensitive in the SQL literal, so only a hierarchy row named
        // exactly 'Block' switches the screen to block mode.
        Cursor cursor = db.rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    block_status=true;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return block_status;
    }

    /**
     * Takes a View so it can be bound as a click handler from the layout. It passes the forestbeat
     * and block_info string resources to Config.showDialog.
     */
    public void block_info(View view) {

        Config.showDialog(this,getResources().getString(R.string.forestbeat),getResources().getString(R.string.block_info));

    }

    /**
     * Works like block_info, using the village and village_info string resources.
     */
    public void village_info(View view) {

        Config.showDialog(this,getResources().getString(R.string.village),getResources().getString(R.string.village_info));

    }

    /**
     * Works like block_info, using the compartment and compartment_info string resources.
     */
    public void compartment_info(View view) {

        Config.showDialog(this,getResources().getString(R.string.compartment),getResources().getString(R.string.compartment_info));

    }
}
