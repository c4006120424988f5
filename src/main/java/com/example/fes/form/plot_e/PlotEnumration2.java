/*
 * Collects the forest location of a plot enumeration through cascading spinners filled from the
 * IFMT SQLite database, saves the chosen ids and names to shared preferences, and then asks
 * whether tree and bamboo data follow. onCreate loads circle, division and range (only the first
 * row of each, shown as text), then block when the hierarchy table lists a Block level, and then
 * beat. Choosing a beat or block loads compartments by parent_id, and choosing a compartment loads
 * plots. Each level keeps two parallel lists, ids and names, and the code indexes them at the
 * spinner position minus one. The next button validates the fields, commits the preferences, then
 * opens the tree dialog, whose no path leads to the bamboo dialog and then the direction screen.
 */
package com.example.fes.form.plot_e;

import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
 * The spinner adapters and the id/name lists are shared state. Each set* method clears and refills
 * its lists before rebuilding its adapter, so list index and spinner position line up only for the
 * adapter built from the latest refill.
 */
public class PlotEnumration2 extends AppCompatActivity {
    /**
     * SQLITEDATABASE holds DemoForm after DBCreate and is pointed at treeForm by
     * DBCreate_direction. SQLITEDATABASE1 holds treeForm only inside ShowSQLiteDBdata.
     */
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1;

    SqLiteHelper SQLITEHELPER;

    /**
     * These cursors are used only by ShowSQLiteDBdata, one for each table it reads.
     */
    Cursor cursor, cursor1, cursor2;

    Spinner choose_district, choose_state, choose_block, choose_beat, compartment, slope, plot, spin_q7_legal, spin_q8_landuse, spin_q9_general, spin_q1c_destination, spin_q15_soilpermeability, spin_q16_soilerosion, spin_q13a_soiltexture;

    SharedPreferences pref;

    LinearLayout ll_block;

    EditText village, soildepth, rocks, grid;

    FloatingActionButton lock, unlock;

    /**
     * Circle, division and range are TextViews, not spinners. Each shows the first row of its
     * master table, yet lock and unlock still toggle their enabled state.
     */
    TextView choose_circle, choose_division, choose_range;

    Button next;

    Locale myLocale;

    /**
     * Parallel lists for each level: *_id holds the id column and *_arr the name column of the
     * same row at the same index, so circle_id.get(i) pairs with circle_arr.get(i).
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
    ArrayList plot_id = new ArrayList();
    ArrayList plot_arr = new ArrayList();

    /**
     * ShowSQLiteDBdata fills ID_ArrayList with one FormName/Date label for each saved row across
     * three tables.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    Button update;

    public int count;

    /**
     * The activity itself is kept as a Context so the anonymous listeners can build toasts,
     * adapters and dialogs.
     */
    final Context context = this;
    private boolean Validation1;
    private boolean Validation2;
    private boolean Validation3;

    /**
     * The action bar up arrow, enabled in onCreate, takes the same path as the back button. Any
     * other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the resource configuration to the given language code, then starts a fresh
     * PlotEnumration2 without animation so the new strings load. The current instance is not
     * finished, and the new one reruns onCreate and all master-table loading.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, PlotEnumration2.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    /**
     * Each info handler shows a title and body string through Config.showDialog. The single View
     * parameter is the signature Android needs for a click handler named in a layout.
     */
    public void bamboo_dialog_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.addbamboodata), getResources().getString(R.string.bamboo_dialog_info));
    }

    public void block_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.forestbeat), getResources().getString(R.string.block_info));
    }

    public void village_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.village), getResources().getString(R.string.village_info));
    }

    public void compartment_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.compartment), getResources().getString(R.string.compartment_info));
    }

    public void plot_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.plot1), getResources().getString(R.string.plot_info));
    }

    public void tree_dialog_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.addtreedata), getResources().getString(R.string.tree_dialog_info));
    }

    /**
     * Order matters here. choose_block, choose_beat and compartment must be bound before
     * setcircle, because its chain reaches setblock and setbeat, which attach adapters and
     * listeners to those spinners. plot only needs binding before a compartment is chosen, since
     * setplot runs only from that selection.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_description1_2);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Permits disk and network work on the main thread, where every database query in this
        // class runs.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The update button is hidden at start, and nothing in this class shows it again.
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        choose_circle = findViewById(R.id.spinner_forest_circle);
        choose_division = findViewById(R.id.spinner_forestdivision);
        choose_range = findViewById(R.id.choose_range);

        choose_block = findViewById(R.id.choose_block);
        choose_beat = findViewById(R.id.choose_beat);

        compartment = findViewById(R.id.et_q4);

        ll_block = findViewById(R.id.blo);

        // The block spinner is shown only when the hierarchy table has a row named Block. block()
        // runs its own query here and again inside setrange.
        if (!block()) {
            choose_block.setVisibility(View.GONE);
        } else {
            choose_block.setVisibility(View.VISIBLE);
        }

        setcircle();

        // Only index 0 of each list is displayed. If circle_master, division_master or
        // range_master has no rows, get(0) throws IndexOutOfBoundsException and the activity fails
        // to start.
        String cir = String.valueOf(circle_arr.get(0));
        String dactyl = String.valueOf(division_arr.get(0));
        String ran = String.valueOf(range_arr.get(0));

        choose_circle.setText(cir);
        choose_division.setText(dactyl);
        choose_range.setText(ran);

        village = findViewById(R.id.spinner_village);
        next = findViewById(R.id.next1);

        plot = findViewById(R.id.plotNum);

        // Creates the DemoForm tables, if absent, before any save path can need them.
        DBCreate();

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Lock disables every location field and the next button, then swaps itself for unlock.
        // Unlock reverses each step, so exactly one of the two buttons is visible at a time.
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

        // Validation returns before any write. Only when it passes are the preferences committed
        // and the tree dialog shown, so the screens opened from that dialog find the new location
        // keys already saved.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allspinnerValidation())
                    return;
                SubmitData2SQLiteDB();
                dialog();
            }
        });
    }

    /**
     * Creates final_7 and final_plot2 in DemoForm with IF NOT EXISTS, so repeat calls keep
     * existing rows and never alter columns. ShowSQLiteDBdata reads these tables by position, so
     * this column order fixes its indexes: in final_7, date_created is 23 and formName is 24; in
     * final_plot2, formname is 18 and date is 19.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR,"
                + " phonenumber VARCHAR,"
                + "destination VARCHAR,"
                + "range VARCHAR,"
                + "block VARCHAR,"
                + "beat VARCHAR,"
                + "compartment VARCHAR,"
                + "village VARCHAR,"
                + "grid VARCHAR,"
                + "legal VARCHAR,"
                + "landuse VARCHAR,"
                + "general VARCHAR,"
                + "rocks VARCHAR,"
                + "soiltexture VARCHAR,"
                + "soildepth VARCHAR,"
                + "soilpermeabiity VARCHAR,"
                + "soilerosion VARCHAR,"
                + "latitude VARCHAR,"
                + "longitude VARCHAR,"
                + "altitude VARCHAR,"
                + "accuracy VARCHAR,"
                + "image VARCHAR,"
                + "date_created VARCHAR,"
                + "formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2"
                + "(id integer primary key autoincrement not null,"
                + "crop varchar,"
                + "regeneration varchar,"
                + "grazing varchar,"
                + "bambooDensity varchar,"
                + "bambooQuality varchar,"
                + "bambooRegeneration varchar,"
                + "presenceOfGrass varchar,"
                + "presenceOfWeeds varchar,"
                + "area varchar,"
                + "year varchar,"
                + "plantation varchar,"
                + "spacement varchar,"
                + "acd varchar,"
                + "nature varchar,"
                + "typeOfDegradation varchar,"
                + "faunal varchar,"
                + "traces varchar,"
                + "formname varchar,"
                + "date varchar);");
    }

    /**
     * Returns Validation3 and shows the mandatory-fields toast when it is false. The field starts
     * as false.
     */
    private boolean allFieldValidation() {
        if (Validation3 == false) {
            Toast.makeText(context, "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires every location view to exist and each spinner to have a selected item. The block
     * spinner is checked only when block() is true, mirroring its visibility in onCreate. Any
     * failure shows one toast and returns false, which stops the next handler.
     */
    public boolean allspinnerValidation() {
        if (block()) {
            if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_block != null && choose_block.getSelectedItem() != null && choose_beat != null && choose_beat.getSelectedItem() != null && compartment != null && compartment.getSelectedItem() != null && plot != null && plot.getSelectedItem() != null) {
                return true;
            } else {
                Toast.makeText(context, "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_beat != null && choose_beat.getSelectedItem() != null && compartment != null && compartment.getSelectedItem() != null && plot != null && plot.getSelectedItem() != null) {
                return true;
            } else {
                Toast.makeText(context, "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Builds an id + "delimit" + name string for each level and commits them to the
     * PlotEnumeration preferences. Circle, division and range always use row 0, matching what
     * onCreate displays. Compartment, beat and plot read their lists at position minus one with no
     * try around them, so these spinners need a position of at least 1 here.
     */
    public void SubmitData2SQLiteDB() {
        String circl = String.valueOf(circle_id.get(0) + "delimit" + circle_arr.get(0));
        String divisio = String.valueOf(division_id.get(0) + "delimit" + division_arr.get(0));
        String rang = String.valueOf(range_id.get(0) + "delimit" + range_arr.get(0));

        //for block
        String bl = null;
        try {
            bl = choose_block.getSelectedItem().toString();
            int b = choose_block.getSelectedItemPosition();
            bl = String.valueOf(block_id.get(b - 1) + "delimit" + block_arr.get(0));
        } catch (Exception e) {
        }

        String vill = null;
        try {
            vill = village.getText().toString();
        } catch (Exception e) {

        }

        String comp = compartment.getSelectedItem().toString();
        int cd = compartment.getSelectedItemPosition();
        comp = String.valueOf(compartment_id.get(cd - 1) + "delimit" + compartment_arr.get(cd - 1));

        // With beat position 2, this reads beat_id.get(1) and beat_arr.get(1); for id 14 and name
        // North that gives "14delimitNorth".
        String beat1 = choose_beat.getSelectedItem().toString();
        int b = choose_beat.getSelectedItemPosition();
        beat1 = String.valueOf(beat_id.get(b - 1) + "delimit" + beat_arr.get(b - 1));

        // Plot position 1 reads plot_id.get(0) and plot_arr.get(0), the first plot loaded for the
        // current compartment.
        int p = plot.getSelectedItemPosition();
        String plt = String.valueOf(plot_id.get(p - 1) + "delimit" + plot_arr.get(p - 1));

        // commit writes synchronously, so the values are stored before dialog() opens the next
        // screens. The beat pair goes under the block key, and the literal "0" goes under beat.
        pref = getSharedPreferences("PlotEnumeration", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("circle", circl);
        edit.putString("division", divisio);
        edit.putString("range", rang);
        edit.putString("block", beat1);
        edit.putString("beat", "0");
        // If reading the village text failed, vill is null, and putString with null removes the
        // key instead of storing a value. The same removal applies to grid below.
        edit.putString("village", vill);
        edit.putString("compartment", comp);
        edit.putString("grid", null);
        edit.putString("plot", plt);
        edit.commit();
    }


    /**
     * Rebuilds ID_ArrayList from three tables in a fixed order: final_plot2 rows, then final_7
     * rows, then treeForm's fulldata rows, each as "FormName :<name>\nDate: <date>". Only
     * ID_ArrayList is cleared, and name_ArrayList is untouched. The fulldata query has no try
     * around it, so that table must already exist in treeForm.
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
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));

            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {

                // final_7 stores date before form name, so the indexes here are reversed compared
                // with final_plot2: 24 is formName and 23 is date_created.
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));

            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor2.getString(21) + "\n" + "Date: " + cursor2.getString(22));

            } while (cursor2.moveToNext());
        }
    }


    /**
     * Fills the circle lists from circle_master, then calls setdivision. That starts the chain
     * division, range, block (only if present) and beat, so one call here loads every top level.
     * The query runs outside the try, so a missing table propagates, while errors during reading
     * are swallowed and keep whatever rows were already added.
     */
    private void setcircle() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM circle_master", null);
        try {
            circle_id.clear();
            circle_arr.clear();
            // The getCount check stops moveToFirst and do-while from reading a row of an empty
            // result. With zero rows both lists stay empty.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    circle_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    circle_arr.add(c.getString(ind));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {

        }
        setdivision();
    }

    /**
     * Same pattern for division_master, then hands on to setrange. The query has no WHERE clause,
     * so every division row loads regardless of circle.
     */
    private void setdivision() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM division_master", null);
        try {
            division_id.clear();
            division_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    division_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    division_arr.add(c.getString(ind));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {

        }
        setrange();
    }

    /**
     * Loads every range_master row, then continues the chain. The block step depends on a fresh
     * block() query.
     */
    private void setrange() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM range_master", null);
        try {
            range_id.clear();
            range_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    range_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    range_arr.add(c.getString(ind));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {

        }

        // The range level always leads to beat_master, and also to block_master when the
        // hierarchy table has a Block entry.
        if (block()) {
            setblock();
        }
        setbeat();
    }

    /**
     * Loads all block_master rows and binds choose_block through NothingSelectedSpinnerAdapter. On
     * selection, the block id at position minus one becomes the compartment parent_id, the same
     * role a beat id plays in setbeat. Whichever of block or beat was chosen last decides the
     * compartment list.
     */
    public void setblock() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM block_master", null);
        try {
            block_id.clear();
            beat_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    block_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    block_arr.add(c.getString(ind));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {

        }
        final ArrayAdapter timeAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.dropdown, block_arr);
        timeAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_block.setAdapter(new NothingSelectedSpinnerAdapter(timeAdapter, R.layout.nothing_selected, this));
        choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       try {
                                                           // For position 0, get(-1) throws
                                                           // IndexOutOfBoundsException. The outer catch
                                                           // swallows it, so a selection callback at position 0
                                                           // loads nothing downstream.
                                                           String block_id_c = String.valueOf(block_id.get(position - 1));
                                                           System.out.println("parent id " + block_id_c);

                                                           String spinnerblockName = null;
                                                           try {
                                                               spinnerblockName = choose_block.getSelectedItem().toString(); // get Value
                                                           } catch (Exception e) {
                                                               e.printStackTrace();
                                                           }
                                                           if (spinnerblockName != null) {
                                                               setcompartment(block_id_c);
                                                           }
                                                       } catch (Exception e) {

                                                       }
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {

                                                   }
                                               }
        );
    }

    /**
     * Loads every beat_master row and binds choose_beat. Selecting position n passes beat_id.get(n
     * - 1) to setcompartment; for example, position 3 sends the third row's id. This runs after
     * setblock in the chain.
     */
    public void setbeat() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM beat_master", null);
        try {
            beat_id.clear();
            beat_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    beat_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    beat_arr.add(c.getString(ind));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {

        }
        final ArrayAdapter timeAdapter = new ArrayAdapter<>(context, R.layout.dropdown, beat_arr);
        timeAdapter.setDropDownViewResource(R.layout.dropdown);
        choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(timeAdapter, R.layout.nothing_selected, this));
        choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                      try {
                                                          String block_id_c = String.valueOf(beat_id.get(position - 1));
                                                          System.out.println("parent id " + block_id_c);

                                                          String spinnerblockName = null;
                                                          try {
                                                              spinnerblockName = choose_beat.getSelectedItem().toString(); // get Value
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }
                                                          if (spinnerblockName != null) {
                                                              setcompartment(block_id_c);
                                                          }
                                                      } catch (Exception e) {

                                                      }
                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> parent) {

                                                  }
                                              }
        );
    }

    /**
     * Runs a parameterised query on parent_id with the chosen beat or block id. Both lists are
     * cleared first, so old compartments vanish even when the new parent has none, leaving an
     * adapter over an empty list. The plot spinner keeps its previous lists until a compartment is
     * picked again, since only that listener calls setplot.
     */
    public void setcompartment(String beat_id_c) {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM compartment_master WHERE parent_id=?", new String[]{String.valueOf(beat_id_c)});
        try {
            compartment_id.clear();
            compartment_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    compartment_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    compartment_arr.add(c.getString(ind));
                } while (c.moveToNext());

            }
            c.close();
        } catch (Exception e) {

        }
        final ArrayAdapter timeAdapter = new ArrayAdapter<>(context, R.layout.dropdown, compartment_arr);
        timeAdapter.setDropDownViewResource(R.layout.dropdown);
        compartment.setAdapter(new NothingSelectedSpinnerAdapter(timeAdapter, R.layout.nothing_selected, this));
        compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                try {
                    // Compartment position n maps to compartment_id.get(n - 1), which becomes the
                    // parent_id for the plot query. Position 0 throws here and is swallowed,
                    // leaving plots unchanged.
                    String block_id_c = String.valueOf(compartment_id.get(position - 1));
                    System.out.println("parent id " + block_id_c);

                    String spinnerblockName = null;
                    try {
                        spinnerblockName = compartment.getSelectedItem().toString(); // get Value
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (spinnerblockName != null) {
                        setplot(block_id_c);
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
     * Returns true when the IFMT hierarchy table has at least one row named exactly Block. The
     * loop only sets the flag, so one row or many give the same result. Errors after the query are
     * printed and leave the flag as set so far, but a failing rawQuery is outside the try.
     */
    public boolean block() {
        boolean bbb = false;
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);
        try {
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    bbb = true;
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bbb;
    }

    /**
     * Resets the direction table and ensures tree1 exists, then asks whether tree data follows.
     * The negative button carries the yes label and opens treeData with coun 0. The positive
     * button carries the no label, deletes tree1 rows with formid 0 and chains to the bamboo
     * question.
     */
    public void dialog() {
        DBCreate_direction();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.promt_tree, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setIcon(R.drawable.ic_tree);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                count = count;
                Intent i = new Intent(PlotEnumration2.this, treeData.class);
                i.putExtra("coun", 0);
                startActivity(i);
            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                delete_records("tree1");
                dailogbamboo();
            }
        });
        AlertDialog alertD = alertDialogBuilder.create();
        // These settings, applied after create, replace the builder's setCancelable(false). Back
        // or an outside tap therefore closes the dialog without taking either path.
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }

    /**
     * Removes rows whose formid is 0 from the named table in treeForm. The table name is joined
     * into the SQL text, and the callers pass only the fixed names tree1 and bamboo. Any error,
     * such as a table that does not exist yet, is ignored.
     */
    public void delete_records(String name) {
        try {
            String deleteQuery = "DELETE  FROM " + name + " WHERE  formid=" + "'" + 0 + "'";
            openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null).execSQL(deleteQuery);
        } catch (Exception e) {

        }
    }

    /**
     * The second question in the chain, with button roles mirroring dialog(): negative means yes.
     * Yes opens bambooData with coun 0. No deletes bamboo rows with formid 0 and opens
     * getDirection with an empty direction extra.
     */
    private void dailogbamboo() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_bamboo, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setIcon(R.drawable.ic_bamboo);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(PlotEnumration2.this, bambooData.class);
                i.putExtra("coun", 0);
                startActivity(i);
            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                delete_records("bamboo");
                Intent i = new Intent(PlotEnumration2.this, getDirection.class);
                i.putExtra("direction", "");
                startActivity(i);

            }
        });
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }

    /**
     * Loads plot_master rows whose parent_id is the chosen compartment id and binds the plot
     * spinner. No listener is set, because the plot choice is read later by allspinnerValidation
     * and SubmitData2SQLiteDB at position minus one.
     */
    public void setplot(String block_id_c) {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        final Cursor c = ifmt.rawQuery("SELECT * FROM plot_master WHERE parent_id=?", new String[]{String.valueOf(block_id_c)});
        try {
            plot_id.clear();
            plot_arr.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int ind = c.getColumnIndex("id");
                    plot_id.add(c.getString(ind));
                    ind = c.getColumnIndex("name");
                    plot_arr.add(c.getString(ind));
                } while (c.moveToNext());

            }
            c.close();
        } catch (Exception e) {

        }
        final ArrayAdapter timeAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.dropdown, plot_arr);
        timeAdapter.setDropDownViewResource(R.layout.dropdown);
        plot.setAdapter(new NothingSelectedSpinnerAdapter(timeAdapter, R.layout.nothing_selected, this));
    }

    /**
     * Drops and recreates selecteddirection in treeForm, so every call from dialog() starts it
     * empty. tree1 is created only when absent and keeps its rows. The SQLITEDATABASE field now
     * points at treeForm, replacing the DemoForm handle set by DBCreate.
     */
    public void DBCreate_direction() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("DROP TABLE IF EXISTS selecteddirection");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS selecteddirection"
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "direction VARCHAR);");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS tree1"
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,"
                    + "treenum VARCHAR,"
                    + "dbh VARCHAR,"
                    + "height VARCHAR,"
                    + "treename VARCHAR,"
                    + "ntfp VARCHAR,"
                    + "approx VARCHAR,"
                    + "remark VARCHAR,"
                    + "othername VARCHAR);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
