/*
 * Records one dead wood sample per direction in the local treeForm SQLite database, then opens the
 * soil sample screen for the same direction. onCreate creates the table, shows the direction
 * passed in the "direction" extra and wires the lock, unlock and next buttons. Next leads to
 * getSaplingdata, which reads the fields, asks checkSpeciesrecord whether a row already exists for
 * that direction, and then inserts or updates. checkSpeciesrecord must run before the update,
 * because it stores the matched row id in primary_id and the update's where clause uses that id.
 */
package com.example.fes.form.plot_e;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class activity_dead_wood_collection extends AppCompatActivity {
    TextView direction1;
    EditText weight, subsample_weight, sample_no, re;
    Button next, update;
    FloatingActionButton lock, unlock;
    /**
     * intentdirection holds the direction extra shown at the top of the form; primary_id is the id
     * of the existing deadwood row for that direction and is set only by checkSpeciesrecord.
     */
    private String intentdirection, primary_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deadwood);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DBCreate();
        intentdirection = getIntent().getStringExtra("direction");
        direction1 = findViewById(R.id.direction1);
        weight = findViewById(R.id.weight);
        subsample_weight = findViewById(R.id.subsample_weight);
        sample_no = findViewById(R.id.sample_no);
        re = findViewById(R.id.re);
        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);

        // The update button stays hidden, so all saving goes through next, which inserts or
        // updates as needed.
        update.setVisibility(View.GONE);
        direction1.setText(intentdirection);
        // Only one of lock and unlock is visible at a time, and the form starts unlocked.
        unlock.setVisibility(View.GONE);

        // Locking disables every input and the next button, so the form cannot be changed or saved
        // until unlock is pressed.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weight.setEnabled(false);
                subsample_weight.setEnabled(false);
                sample_no.setEnabled(false);
                re.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weight.setEnabled(true);
                subsample_weight.setEnabled(true);
                sample_no.setEnabled(true);
                re.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allFieldValidation returns true, so the else branch runs; either branch saves
                // through getSaplingdata, which also opens the next screen.
                if (!allFieldValidation()) {
                    getSaplingdata();
                } else {
                    getSaplingdata();
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * CREATE TABLE IF NOT EXISTS makes repeated calls harmless, so onCreate and getSaplingdata
     * both call this to make sure the table exists before it is read or written. All measurements
     * are kept in text columns.
     */
    public void DBCreate() {
        SQLiteDatabase sql;
        sql = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String sq1 = "CREATE TABLE IF NOT EXISTS deadwood(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,direction VARCHAR," +
                "dead_wood_weight_in_grams VARCHAR,sub_sample_weight VARCHAR,sample_plot_number VARCHAR,remarks VARCHAR);";

        sql.execSQL(sq1);
        System.out.println("deadwood created");
    }

    /**
     * Saves the dead wood form. Each field is read in its own try, so if one read fails that value
     * stays an empty string while the rest are still saved. For example, with direction North and
     * no stored row, pressing next inserts a row with formid 0; pressing next again for North
     * updates that same row instead of adding a second one.
     */
    public void getSaplingdata() {
        String drct = "", weight_in_grams = "", subweight = "", number = "", rem = "";
        try {
            drct = direction1.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            weight_in_grams = weight.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subweight = subsample_weight.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            number = sample_no.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rem = re.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DBCreate();
        SQLiteDatabase sql = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        // This call also sets primary_id, which the update branch below relies on.
        boolean flag = checkSpeciesrecord(drct);
        System.out.println("boolean value" + flag);
        if (flag == false) {
            ContentValues enroll = new ContentValues();

            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("dead_wood_weight_in_grams", weight_in_grams);
            enroll.put("sub_sample_weight", subweight);
            enroll.put("sample_plot_number", number);
            enroll.put("remarks", rem);
            Long id = sql.insert("deadwood", null, enroll);

            System.out.println("Grass record add" + enroll.toString());
        } else {
            SQLiteDatabase sql1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues enroll = new ContentValues();
            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("dead_wood_weight_in_grams", weight_in_grams);
            enroll.put("sub_sample_weight", subweight);
            enroll.put("sample_plot_number", number);
            enroll.put("remarks", rem);
            // The row is matched by the id found in checkSpeciesrecord, so only that one record is
            // overwritten.
            sql1.update("deadwood", enroll, "id=" + primary_id, null);
            System.out.println("Grass record updated" + enroll.toString());

        }

        // The direction is passed on so the soil sample screen shows the same direction.
        String direction1 = this.direction1.getText().toString();
        Intent next = new Intent(activity_dead_wood_collection.this, activity_soil_sample.class);
        next.putExtra("direction", direction1);
        startActivity(next);

    }

    /**
     * Looks for a deadwood row with the given direction and formid 0, binding the direction as a
     * query argument. On a match it stores the first row's id in primary_id and returns true;
     * otherwise it returns false and leaves primary_id as it was.
     */
    public boolean checkSpeciesrecord(String direction) {
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        Cursor c = null;
        String query = "SELECT * FROM deadwood WHERE direction=?" + " AND formid=" + "'0'";
        try {
            c = db.rawQuery(query, new String[]{direction});
        } catch (Exception e) {

        }
        if (c.getCount() > 0) {
            c.moveToFirst();
            primary_id = c.getString(c.getColumnIndex("id"));
            return true;
        } else
            return false;

    }

    private boolean allFieldValidation() {
        return true;
    }

    /**
     * Each info method shows a dialog whose title and help text come from string resources; the
     * View parameter lets it serve as a click handler.
     */
    public void deadwood_collection_weight_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_dead_wood_collection.this, getResources().getString(R.string.weight_deadwood), getResources().getString(R.string.deadwood_collection_weight_info));

    }

    public void deadwood_subsample_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_dead_wood_collection.this, getResources().getString(R.string.deadwood_subsample_no), getResources().getString(R.string.deadwood_subsample_info));

    }

    public void deadwood_sample_plot_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_dead_wood_collection.this, getResources().getString(R.string.deadwood_sample_plot), getResources().getString(R.string.deadwood_sample_plot_info));

    }

    public void deadwood_remarks_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_dead_wood_collection.this, getResources().getString(R.string.remark), getResources().getString(R.string.deadwood_remarks_info));

    }
}
