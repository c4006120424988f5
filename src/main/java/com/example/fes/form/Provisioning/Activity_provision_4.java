/*
 * Collects one provisioning entry per screen: a type and a unit chosen from two spinners, plus a
 * name and current and past unit counts. Each entry is stored as a row in the provisioning_unit
 * table of the ProvisioningServicesForm_new database. Rows are written with formid 0, which marks
 * them as pending until the save screen replaces that 0 with the id of the finished form. Pressing
 * next runs dailog, which saves through getPlantationData and then asks whether to add another
 * entry. Entry numbers come from the count extra: each relaunch passes its count on, so the next
 * screen numbers its entry one higher.
 */
package com.example.fes.form.Provisioning;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;

public class Activity_provision_4 extends AppCompatActivity {
    Button next;
    /**
     * Adapter positions of the latest selections in the type and unit spinners, joined with the
     * item text into spn_pro_type1 and spn_pro_unit1.
     */
    int position1, position2;
    Spinner spinner_provision_type, spinner_provision_unit;
    String spn_pro_type, spn_pro_type1, spn_pro_unit, spn_pro_unit1;
    EditText et_provisioning_name, no_of_units_current_provision, no_of_units_past_provision;
    /**
     * Entry number for this screen, one more than the count extra it was launched with. It is
     * stored as provisioningnumber and passed on when another entry is requested.
     */
    private int count;
    final Context context = this;
    /**
     * Row id of the pending entry found by checkSpeciesrecord; getPlantationData reads it only
     * after that lookup has returned true.
     */
    String primary_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provision_4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();
        // For example, a launch with count 0 gives count 1, so this entry is saved with
        // provisioningnumber "1".
        count = i.getExtras().getInt("count") + 1;

        // On SDK levels above 9 the thread policy is replaced with one built with permitAll, so
        // the database and other blocking calls made on the main thread raise no policy violation.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        next = findViewById(R.id.next1);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dailog();
            }
        });

        et_provisioning_name = findViewById(R.id.provision_name1);
        no_of_units_current_provision = findViewById(R.id.provision_units1);
        no_of_units_past_provision = findViewById(R.id.provision_gen1);

        spinner_provision_type = findViewById(R.id.spinner_provision_type);
        spinner_provision_unit = findViewById(R.id.spinner_provision_unit);

        ArrayAdapter<CharSequence> myadapter_provision_type = ArrayAdapter.createFromResource(this, R.array.provision_type, R.layout.dropdown);
        myadapter_provision_type.setDropDownViewResource(R.layout.dropdown);
        spinner_provision_type.setAdapter(new NothingSelectedSpinnerAdapter(myadapter_provision_type, R.layout.nothing_selected, this));
        spinner_provision_type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int id, long arg3) {
                try {
                    // If getSelectedItem returns null, toString throws, the empty catch ignores it
                    // and the fields keep their earlier values.
                    spn_pro_type = spinner_provision_type.getSelectedItem().toString();
                    position1 = spinner_provision_type.getSelectedItemPosition();
                    // Position and text are joined by the literal "delimit"; for example, position
                    // 2 with text T gives "2delimitT".
                    spn_pro_type1 = position1 + "delimit" + spn_pro_type;
                } catch (Exception e) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ArrayAdapter<CharSequence> myadapter_provision_unit = ArrayAdapter.createFromResource(this, R.array.provision_unit, R.layout.dropdown);
        myadapter_provision_unit.setDropDownViewResource(R.layout.dropdown);
        // The same scheme as the type spinner, filling spn_pro_unit, position2 and spn_pro_unit1.
        spinner_provision_unit.setAdapter(new NothingSelectedSpinnerAdapter(myadapter_provision_unit, R.layout.nothing_selected, this));
        spinner_provision_unit.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int id, long arg3) {
                try {
                    spn_pro_unit = spinner_provision_unit.getSelectedItem().toString();
                    position2 = spinner_provision_unit.getSelectedItemPosition();
                    spn_pro_unit1 = position2 + "delimit" + spn_pro_unit;

                } catch (Exception e) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    public void DBCreate() {

        // Creates the table only if it is absent, so the lookup and write in getPlantationData
        // never meet a missing table; id autoincrements and every other column is text apart from
        // formid.
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS provisioning_unit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,provisioningnumber VARCHAR,provision_type VARCHAR,provision_unit VARCHAR,provision_name VARCHAR,no_of_units_current_provision VARCHAR,no_of_units_past_provision VARCHAR);");
    }

    public void getPlantationData() {

        String provisioningnumber, provision_type, provision_unit, provision_name, current_unit, past_units;
        // Each field falls back to an empty string if reading it throws, so a missing selection or
        // view still produces a row instead of aborting the save.
        provisioningnumber = (String.valueOf(count));
        try {
            provision_type = spinner_provision_type.getSelectedItem().toString();
        } catch (Exception e) {
            provision_type = "";
        }
        try {
            provision_unit = spinner_provision_unit.getSelectedItem().toString();
        } catch (Exception e) {
            provision_unit = "";
        }
        try {
            provision_name = et_provisioning_name.getText().toString();
        } catch (Exception e) {
            provision_name = "";
        }
        try {
            current_unit = no_of_units_current_provision.getText().toString();
        } catch (Exception e) {
            current_unit = "";
        }
        try {
            past_units = no_of_units_past_provision.getText().toString();
        } catch (Exception e) {
            past_units = "";
        }


        // Must run before checkSpeciesrecord; on a fresh database that query would otherwise throw
        // and report no record.
        DBCreate();

        // Inserts when no pending row with this entry number exists and otherwise overwrites that
        // row, so pressing next twice on the same screen updates the row instead of duplicating
        // it.
        if (!checkSpeciesrecord(provisioningnumber)) {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
            // formid is written as '0' so that the save screen can later attach this row to the
            // finished form.
            String SQLiteQuery = "INSERT INTO provisioning_unit(formid,provisioningnumber,provision_type,provision_unit,provision_name,no_of_units_current_provision,no_of_units_past_provision) VALUES('0', ?, ?, ?, ?, ?, ?);";
            SQLITEDATABASE.execSQL(SQLiteQuery, new Object[]{provisioningnumber, provision_type, provision_unit, provision_name, current_unit, past_units});
        } else {
            SQLiteDatabase db1 = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);

            ContentValues cv1 = new ContentValues();
            cv1.put("formid", "0");
            cv1.put("provisioningnumber", provisioningnumber);
            cv1.put("provision_type", provision_type);
            cv1.put("provision_unit", provision_unit);
            cv1.put("provision_name", provision_name);
            cv1.put("no_of_units_current_provision", current_unit);
            cv1.put("no_of_units_past_provision", past_units);


            // primary_id was just set by the checkSpeciesrecord call in the condition above, so
            // the where clause targets only that matched row.
            db1.update("provisioning_unit", cv1, "id" + "=" + primary_id, null);
        }
    }

    /**
     * Saves first; an exception while saving is printed and the dialog still appears.
     */
    public void dailog() {
        try {
            getPlantationData();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.another_prompt_provision, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(promptsView);
        builder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = getIntent();
                        i.putExtra("count", count);
                        startActivity(i);

                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The R.string.no button opens Activity_provision_3 and then
                                // cancels the dialog.
                                Intent i = new Intent(Activity_provision_4.this, Activity_provision_3.class);
                                startActivity(i);
                                dialog.cancel();

                            }
                        });
        AlertDialog alert = builder.create();
        // These calls on the created dialog override the builder's setCancelable(false), so back
        // or an outside touch dismisses it and leaves the user on this screen.
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        alert.show();

    }

    /**
     * Looks up a pending row (formid '0') with this entry number. On a match it stores the first
     * row's id in primary_id and returns true. A query that throws returns false, which makes the
     * caller insert.
     */
    public boolean checkSpeciesrecord(String provisioningnumber) {

        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);

        String sqlQuery = "SELECT * FROM provisioning_unit WHERE provisioningnumber='" + provisioningnumber + "' AND formid='0'";
        Cursor cursor = null;
        try {
            cursor = SQLITEDATABASE.rawQuery(sqlQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            return false;
        }
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("plant true");
            return true;
        } else {
            System.out.println("plant false");
            return false;
        }
    }
}
