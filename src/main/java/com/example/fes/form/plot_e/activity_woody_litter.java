/*
 * Records woody litter measurements for one plot direction in the local SQLite database "treeForm"
 * and then opens the dead wood collection screen for that same direction. The direction comes in
 * as the "direction" intent extra and is shown in a label. That label's text is the key that
 * decides whether the save inserts a new woody_litter row or updates an existing one.
 * checkSpeciesrecord looks up that key and stores the matching row id in primary_id, which the
 * update branch of getSaplingdata reads, so the lookup must always run before the update. A lock
 * button disables the inputs and an unlock button enables them again.
 */
package com.example.fes.form.plot_e;

import android.content.ContentValues;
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

public class activity_woody_litter extends AppCompatActivity {
    /**
     * primary_id is written only by checkSpeciesrecord when a matching row exists and is read by
     * the update branch in getSaplingdata; intentdirection holds the incoming "direction" extra.
     */
    private String primary_id, intentdirection;
    TextView direction1;

    Button next, update;
    FloatingActionButton lock, unlock;

    /**
     * re holds the remarks text.
     */
    EditText weight, subsample_weight, sample_no, re;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.woody_litter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DBCreate();

        Intent intent = getIntent();
        intentdirection = intent.getStringExtra("direction");
        direction1 = findViewById(R.id.direction1);

        weight = findViewById(R.id.weight);
        subsample_weight = findViewById(R.id.subsample_weight);
        sample_no = findViewById(R.id.sample_no);
        re = findViewById(R.id.re);

        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);

        // The update button stays hidden here; saving an existing record goes through next
        // instead.
        update.setVisibility(View.GONE);
        direction1.setText(intentdirection);

        // The fields start out editable, so only lock is shown; the two handlers below keep
        // exactly one of lock and unlock visible.
        unlock.setVisibility(View.GONE);

        // Locking disables all four inputs and next, so nothing can be saved until unlock restores
        // them.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                weight.setEnabled(true);
                subsample_weight.setEnabled(true);
                sample_no.setEnabled(true);
                re.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });


        // Pressing next saves the current values and moves on to the dead wood screen.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFieldValidation() == false) {
                    getSaplingdata();
                } else {
                    getSaplingdata();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up arrow acts the same as the back button.
            case android.R.id.home: {
                onBackPressed();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every measurement column is VARCHAR, so text is stored exactly as typed, for example "12.5".
     * IF NOT EXISTS makes repeated calls harmless, which allows it to run both in onCreate and
     * again before each save.
     */
    public void DBCreate() {
        SQLiteDatabase mydatabase = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS woody_litter(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "direction VARCHAR," +
                "woody_litter_weight_in_grams VARCHAR," +
                "sub_sample_weight VARCHAR," +
                "sample_number VARCHAR," +
                "remarks VARCHAR" +
                ");");
    }

    /**
     * Each field is read in its own try block, so if one read fails that value stays "" while the
     * others are still saved.
     */
    public void getSaplingdata() {

        String direction = "", weight1 = "", subsample_weight1 = "", sample_no1 = "", remarks = "";

        try {
            direction = direction1.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            weight1 = weight.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            subsample_weight1 = subsample_weight.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sample_no1 = sample_no.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            remarks = re.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DBCreate();

        SQLiteDatabase Mydatabase = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
        ContentValues cv = null;
        Long insertId = null;
        // The label text is the lookup key; if "North" already has a row with formid '0', flag is
        // true and primary_id holds that row's id.
        boolean flag = checkSpeciesrecord(direction);
        System.out.println("boolean value" + flag);
        if (!flag) {
            cv = new ContentValues();
            // formid is always written as "0", matching the formid='0' filter in
            // checkSpeciesrecord, so rows saved here are found again on the next save for the same
            // direction.
            cv.put("formid", "0");
            cv.put("direction", direction);
            cv.put("woody_litter_weight_in_grams", weight1);
            cv.put("sub_sample_weight", subsample_weight1);
            cv.put("sample_number", sample_no1);
            cv.put("remarks", remarks);
            insertId = Mydatabase.insert("woody_litter", null, cv);
            System.out.println("Grass record add" + cv.toString());
        } else {
            SQLiteDatabase myDataBase = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
            cv = new ContentValues();
            cv.put("formid", "0");
            cv.put("direction", direction);
            cv.put("woody_litter_weight_in_grams", weight1);
            cv.put("sub_sample_weight", subsample_weight1);
            cv.put("sample_number", sample_no1);
            cv.put("remarks", remarks);
            // The update targets the row whose id checkSpeciesrecord found just before, with the
            // id joined directly into the where clause.
            myDataBase.update("woody_litter", cv, "id=" + primary_id, null);
            System.out.println("Grass record updated" + cv.toString());
        }

        // Passing the direction on lets the dead wood screen work on the same plot direction.
        String direction2 = direction1.getText().toString();

        Intent launch = new Intent(activity_woody_litter.this, activity_dead_wood_collection.class);
        launch.putExtra("direction", direction2);
        startActivity(launch);

    }


    /**
     * Returns true and sets primary_id when at least one row has this direction and formid '0';
     * otherwise it returns false and leaves primary_id unchanged.
     */
    public boolean checkSpeciesrecord(String directions) {
        SQLiteDatabase mydatabase = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
        String sql = "SELECT * FROM woody_litter WHERE direction=? AND formid='0'";
        Cursor c = null;
        try {
            c = mydatabase.rawQuery(sql, new String[]{directions});

        } catch (Exception e) {
        }
        // When several rows match, only the first one the cursor returns sets primary_id.
        if (c.getCount() > 0) {
            c.moveToFirst();
            primary_id = c.getString(c.getColumnIndex("id"));

            return true;
        }
        return false;
    }

    /**
     * Each info handler opens a Config.showDialog box with a title string and an explanation
     * string taken from resources.
     */
    public void woody_litter_info(View view){
        Config.showDialog(this,getResources().getString(R.string.weight_woody),getResources().getString(R.string.woody_litter_info));
    }

    public void woody_weight_info(View view){
        Config.showDialog(this,getResources().getString(R.string.subsample_weight),getResources().getString(R.string.woody_weight_info));
    }

    public void woody_sample_no_info(View view){
        Config.showDialog(this,getResources().getString(R.string.sample_no),getResources().getString(R.string.woody_sample_no_info));
    }

    public void woody_remarks_info(View view){
        Config.showDialog(this,getResources().getString(R.string.remark),getResources().getString(R.string.woody_remarks_info));
    }

    /**
     * Returns true for any input, and both branches of the next handler save regardless of the
     * result.
     */
    private boolean allFieldValidation() {
        return true;
    }



}
