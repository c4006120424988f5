/*
 * Records one leaf litter sample per direction in the local treeForm SQLite database, then opens
 * the woody litter screen for the same direction. onCreate creates the leaf_litter table, shows
 * the direction from the "direction" extra and wires the lock, unlock and next buttons. Next calls
 * getSaplingdata, which reads the fields and uses checkSpeciesrecord to choose between insert and
 * update. checkSpeciesrecord has to run first, because it fills primary_id and the update targets
 * the row with that id.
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

public class activity_leaf_litter extends AppCompatActivity {
    TextView direction1;
    EditText weight,subsample_weight,sample_no,re;
    Button next,update;
    FloatingActionButton lock,unlock;
    /**
     * primary_id is filled only by checkSpeciesrecord and names the leaf_litter row to overwrite;
     * intentdirection is the direction shown on this screen.
     */
    private  String intentdirection,primary_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaf_litter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DBCreate();
        intentdirection=getIntent().getStringExtra("direction");
        direction1=findViewById(R.id.direction1);
        weight=findViewById(R.id.weight);
        subsample_weight=findViewById(R.id.subsample_weight);
        sample_no=findViewById(R.id.sample_no);
        re=findViewById(R.id.re);
        next=findViewById(R.id.next5);
        update=findViewById(R.id.update5);
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);

        // The update button is never shown; next handles both new and existing records.
        update.setVisibility(View.GONE);
        direction1.setText(intentdirection);
        unlock.setVisibility(View.GONE);

        // While locked, the weight fields, sample number, remarks and next are all disabled, and
        // only the unlock button is visible.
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
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allFieldValidation returns true, so the else branch runs; both branches call
                // getSaplingdata, which saves and then navigates.
                if(!allFieldValidation()){
                    getSaplingdata();
                }else
                {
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
     * Because of IF NOT EXISTS this can be called any number of times; getSaplingdata calls it
     * again before writing, so the table exists even if onCreate's call was skipped.
     */
    public void DBCreate()
    {
        SQLiteDatabase sql;
        sql=openOrCreateDatabase("treeForm",Context.MODE_PRIVATE,null);
        String sq1="CREATE TABLE IF NOT EXISTS leaf_litter(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,direction VARCHAR,leaf_litter_weight_in_grams VARCHAR,sub_sample_weight VARCHAR,sample_number VARCHAR,remarks VARCHAR);";
        sql.execSQL(sq1);
    }
    /**
     * Saves the leaf litter form. Each text field is read in its own try, leaving an empty string
     * on failure, so a row is still written with the values that could be read. For example, a
     * second save for the same direction finds the first row and updates it, so each direction
     * keeps at most one row with formid 0.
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

        // Besides the flag, this sets primary_id for the update branch.
        boolean flag = checkSpeciesrecord(drct);
        System.out.println("boolean value" + flag);
        if (flag == false) {
            ContentValues enroll = new ContentValues();

            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("leaf_litter_weight_in_grams", weight_in_grams);
            enroll.put("sub_sample_weight", subweight);
            enroll.put("sample_number", number);
            enroll.put("remarks", rem);
            Long id = sql.insert("leaf_litter", null, enroll);

            System.out.println("Grass record add" + enroll.toString());
        } else {
            SQLiteDatabase sql1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues enroll = new ContentValues();
            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("leaf_litter_weight_in_grams", weight_in_grams);
            enroll.put("sub_sample_weight", subweight);
            enroll.put("sample_number", number);
            enroll.put("remarks", rem);
            // The where clause uses primary_id from the lookup just above, so the row for this
            // direction is the one changed.
            sql1.update("leaf_litter", enroll, "id=" + primary_id, null);
            System.out.println("Grass record updated" + enroll.toString());

        }

        // The same direction is handed to the woody litter screen so it shows on the next form.
        String direction1 = this.direction1.getText().toString();
        Intent next = new Intent(activity_leaf_litter.this, activity_woody_litter.class);
        next.putExtra("direction", direction1);
        startActivity(next);

    }
    /**
     * Returns true when a leaf_litter row with this direction and formid 0 exists, saving the
     * first match's id in primary_id; returns false when none exists. The direction is bound as a
     * parameter rather than joined into the SQL.
     */
    public boolean checkSpeciesrecord(String direction){
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        Cursor c = null;
        String query = "SELECT * FROM leaf_litter WHERE direction=?" + " AND formid=" + "'0'";
        try {
            c = db.rawQuery(query, new String[]{direction});
        } catch (Exception e) {

        }
        if (c.getCount() > 0) {
            c.moveToFirst();
            primary_id = c.getString(c.getColumnIndex("id"));
            return true;
        }
        else
            return false;

    }
    private boolean allFieldValidation(){


        return true;
    }

    /**
     * Like the other info methods, this opens a dialog with a title and help text taken from
     * string resources, and takes a View so it can act as a click handler.
     */
    public void leaf_remarks_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_leaf_litter.this, getResources().getString(R.string.remark), getResources().getString(R.string.leaf_remarks_info));

    }

    public void leaf_sample_number(View v){
        //display a dialog box with the information
        Config.showDialog(activity_leaf_litter.this, getResources().getString(R.string.sample_no), getResources().getString(R.string.leaf_sample_number));

    }

    public void leaf_litter_subsample_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_leaf_litter.this, getResources().getString(R.string.subsample_weight), getResources().getString(R.string.leaf_litter_subsample_info));

    }

    public void leaf_litter_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_leaf_litter.this, getResources().getString(R.string.weight_leaf_litter), getResources().getString(R.string.leaf_litter_info));

    }

}
