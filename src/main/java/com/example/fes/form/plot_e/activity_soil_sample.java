/*
 * Records whether a soil sample was taken for a direction and, if it was, its sample number and
 * remarks, then moves on based on how many rows the selecteddirection table holds. The yes and no
 * radio buttons set answer1 and show or hide the sample section. Next saves through getSaplingdata
 * only when answer1 is yes; otherwise it only moves on. Both paths count the rows of
 * selecteddirection: exactly four opens saveEnumeration, and any other count returns to
 * getDirection with the current direction. As in the other plot forms, checkSpeciesrecord sets
 * primary_id, which the update step uses.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class activity_soil_sample extends AppCompatActivity {
    /**
     * checked1 holds whether the last clicked radio button is checked; answer1 is "yes", "no", or
     * empty before any choice is made.
     */
    boolean checked1;
    private String intentdirection, answer1, primary_id;
    TextView direction1;
    EditText sample_no, re;
    LinearLayout soil_sampl;
    Button next, update;
    FloatingActionButton lock, unlock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soil_sample);
        // Because answer1 starts empty, next behaves like a no answer until a radio button is
        // chosen, and nothing is saved.
        answer1 = "";
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DBCreate();
        intentdirection = getIntent().getStringExtra("direction");
        direction1 = findViewById(R.id.direction1);
        soil_sampl = findViewById(R.id.any);
        // The sample number and remarks section stays hidden until yes is chosen.
        soil_sampl.setVisibility(View.GONE);
        sample_no = findViewById(R.id.sample_no);
        re = findViewById(R.id.re);
        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        update.setVisibility(View.GONE);
        direction1.setText(intentdirection);
        unlock.setVisibility(View.GONE);

        // Locking disables the sample number, remarks and next; the radio buttons are not part of
        // the lock.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Only a yes answer saves anything. allFieldValidation returns true, so the else
                // branch runs getSaplingdata, which writes the row and then picks the next screen
                // itself.
                if (answer1.equals("yes")) {
                    if (!allFieldValidation()) {
                        String drct = direction1.getText().toString();
                        try {
                            SQLiteDatabase sql = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                            Cursor s = sql.rawQuery("SELECT  * FROM selecteddirection", null);
                            int c = s.getCount();
                            s.close();
                            if (c == 4) {
                                getSaplingdata();
                                Intent save = new Intent(activity_soil_sample.this, saveEnumeration.class);
                                startActivity(save);
                            } else {
                                Intent back = new Intent(activity_soil_sample.this, getDirection.class);
                                back.putExtra("direction", drct);
                                startActivity(back);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        getSaplingdata();
                    }
                } else {
                    // With no, or with no answer, nothing is written and the screen only moves on.
                    // For example, with three rows in selecteddirection it goes back to
                    // getDirection with this direction; with four it opens saveEnumeration. If the
                    // query throws, the exception is printed and no screen opens.
                    String drct = direction1.getText().toString();
                    try {
                        SQLiteDatabase sql = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

                        Cursor s = sql.rawQuery("SELECT  * FROM selecteddirection", null);
                        int c = s.getCount();
                        s.close();
                        if (c == 4) {
                            Intent save = new Intent(activity_soil_sample.this, saveEnumeration.class);
                            startActivity(save);

                        } else {
                            Intent back = new Intent(activity_soil_sample.this, getDirection.class);
                            back.putExtra("direction", drct);
                            startActivity(back);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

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
     * Creates the soil_sample table if it is missing. Repeated calls are harmless, which lets
     * getSaplingdata call it again before writing.
     */
    public void DBCreate() {
        SQLiteDatabase sql;
        sql = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String sq1 = "CREATE TABLE IF NOT EXISTS soil_sample(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,direction VARCHAR," +
                "sample_number VARCHAR,remarks VARCHAR);";

        sql.execSQL(sq1);
    }

    /**
     * Reads the direction, sample number and remarks, each in its own try so a failed read leaves
     * an empty string. It then inserts or updates the soil_sample row for this direction and picks
     * the next screen the same way the no branch of next does.
     */
    public void getSaplingdata() {
        String drct = "", snumber = "", rem = "";

        try {
            drct = direction1.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            snumber = sample_no.getText().toString();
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

        // Sets primary_id when a row for this direction already exists, which the update branch
        // needs.
        boolean flag = checkSpeciesrecord(drct);
        System.out.println("boolean value" + flag);
        if (flag == false) {
            ContentValues enroll = new ContentValues();

            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("sample_number", snumber);
            enroll.put("remarks", rem);

            Long id = sql.insert("soil_sample", null, enroll);

            System.out.println("Grass record add" + enroll.toString());
        } else {
            SQLiteDatabase sql1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues enroll = new ContentValues();
            enroll.put("formid", "0");
            enroll.put("direction", drct);
            enroll.put("sample_number", snumber);
            enroll.put("remarks", rem);
            // Only the row whose id checkSpeciesrecord found is changed, so each direction keeps a
            // single record with formid 0.
            sql1.update("soil_sample", enroll, "id=" + primary_id, null);
            System.out.println("Grass record updated" + enroll.toString());

        }

        // Only the row count matters, so the cursor is closed right after counting. Exactly four
        // rows opens saveEnumeration; any other count, including zero, returns to getDirection
        // with this direction.
        try {
            SQLiteDatabase sql1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            Cursor s = sql1.rawQuery("SELECT  * FROM selecteddirection", null);
            int c = s.getCount();
            s.close();
            if (c == 4) {

                Intent save = new Intent(activity_soil_sample.this, saveEnumeration.class);
                startActivity(save);


            } else {
                Intent back = new Intent(activity_soil_sample.this, getDirection.class);
                back.putExtra("direction", drct);
                startActivity(back);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true and stores the first match's id in primary_id when soil_sample holds a row with
     * this direction and formid 0; otherwise it returns false and primary_id is left unchanged.
     */
    public boolean checkSpeciesrecord(String direction) {
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        Cursor c = null;
        String query = "SELECT * FROM soil_sample WHERE direction=?" + " AND formid=" + "'0'";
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
     * answer1 changes only when the clicked button is checked, but the section's visibility
     * follows the button id either way: yes shows it and no hides it. Ids other than yes and no
     * are ignored.
     */
    public void onRadioButtonClicked1(View view) {
        checked1 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes:
                if (checked1) {
                    answer1 = "yes";
                }

                soil_sampl.setVisibility(View.VISIBLE);

                break;
            case R.id.no:
                if (checked1) {
                    answer1 = "no";

                }

                soil_sampl.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Each info method opens a dialog with a title and help text from string resources; the View
     * parameter lets it serve as a click handler.
     */
    public void soil_sample_remarks(View v){
        //display a dialog box with the information
        Config.showDialog(activity_soil_sample.this, getResources().getString(R.string.remark), getResources().getString(R.string.soil_sample_remarks_info));

    }

    public void soil_sample_number_info(View v){
        Config.showDialog(activity_soil_sample.this, getResources().getString(R.string.soil_sample_no), getResources().getString(R.string.soil_sample_number_info));

    }

    public void soil_sample_collected_info(View v){
        //display a dialog box with the information
        Config.showDialog(activity_soil_sample.this, getResources().getString(R.string.soilsample_collected), getResources().getString(R.string.soil_sample_collected_info));

    }

}
