/*
 * Finishes a provisioning form by showing a generated form name. When the save button is pressed,
 * it gathers the answers the earlier screens left in the Provisioning1, Provisioning2 and
 * Provisioning3 preferences, plus the user id, into one new row of the provisioning table. The new
 * row's id then becomes the formid of the pending photo_description and provisioning_unit rows,
 * which are those still marked 0. A JSON export built from the database for that form id is
 * written to a file named after the form in a VANapp folder on external storage, and the app then
 * returns to MainActivity.
 */
package com.example.fes.form.Provisioning;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.GetDateTime;
import com.example.fes.form.MainActivity;
import com.example.fes.form.R;
import com.example.fes.form.rare_species.GetValueFromDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Activity_provision_save extends AppCompatActivity {

    TextView t;
    Button button;
    /**
     * Set from the displayed name when save is pressed. It is stored in the formname column,
     * passed to getValues and used as the export's file name.
     */
    private String formname;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Reassigned to several preference files in turn; each read uses whichever file was assigned
     * last.
     */
    SharedPreferences pref;
    String SQLiteQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision_save);
        t = findViewById(R.id.textviewsave);

        button = findViewById(R.id.save1);

        pref = getSharedPreferences("Provisioning2", Context.MODE_PRIVATE);
        String circle = pref.getString("circle", "").toString();
        String division = pref.getString("division", "").toString();
        String range = pref.getString("range", "");
        String block = pref.getString("block", "").toString();
        pref = getSharedPreferences("Provisioning3", Context.MODE_PRIVATE);
        String proType = pref.getString("spn_pro_type", "");
        // Spaces in the chosen provision type become underscores. An empty preference leaves an
        // empty segment, which gives a double underscore after Provisioning_Services.
        proType = proType.replace(" ", "_");
        // Date-time text in the device's default format and locale. Commas are removed and colons,
        // spaces and slashes become underscores, so a time written 10:15 appears as 10_15.
        String currentTimeString = DateFormat.getDateTimeInstance().format(new Date());
        currentTimeString = currentTimeString.replace(",", "");
        currentTimeString = currentTimeString.replace(":", "_");
        currentTimeString = currentTimeString.replace(" ", "_");
        currentTimeString = currentTimeString.replace("/", "_");
        System.out.println("time is" + currentTimeString);
        // The form name joins the prefix, the type, the timestamp and the Android release string
        // with underscores.
        t.setText("Provisioning_Services_" + proType + "_" + currentTimeString + "_" + Build.VERSION.RELEASE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read back from the TextView at click time and must be set before
                // ShowSQLiteDBdata, which stores and exports it.
                Activity_provision_save.this.formname = Activity_provision_save.this.t.getText().toString();
                Activity_provision_save.this.ShowSQLiteDBdata();
                Intent i = new Intent(Activity_provision_save.this, MainActivity.class);
                // MainActivity is started whether or not the insert succeeded, because
                // ShowSQLiteDBdata returns nothing to report a failure.
                startActivity(i);
            }
        });
    }

    public void ShowSQLiteDBdata() {
        // This is the same database file Activity_provision_4 writes to, so the formid updates
        // below reach its provisioning_unit rows.
        SQLITEDATABASE = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);

        // Schema for a finished form. It holds contact and location details, the pro_* and
        // spn_pro_* answers, photo slots, user_id, formname, sent_flag, datecreated and the forest
        // and collection questions, all as text.
        String SQLiteTableValues = " provisioning" + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,grid VARCHAR,pro_name1 VARCHAR,pro_units1 VARCHAR,pro_gen1 VARCHAR,pro_name2 VARCHAR,pro_units2 VARCHAR,pro_gen2 VARCHAR,pro_name3 VARCHAR,pro_units3 VARCHAR,pro_gen3 VARCHAR,pro_name4 VARCHAR,pro_units4 VARCHAR,pro_gen4 VARCHAR,pro_name1_y VARCHAR,pro_units1_y VARCHAR,pro_gen1_y VARCHAR,pro_name2_y VARCHAR,pro_units2_y VARCHAR,pro_gen2_y VARCHAR,pro_name3_y VARCHAR,pro_units3_y VARCHAR,pro_gen3_y VARCHAR,pro_name4_y VARCHAR,pro_units4_y VARCHAR,pro_gen4_y VARCHAR,pro_measure VARCHAR,pro_budget VARCHAR,pro_yes VARCHAR,pro_total VARCHAR,pro_record VARCHAR,pro_area VARCHAR,pro_name VARCHAR,pro_migration VARCHAR,pro_camps VARCHAR,pro_approx VARCHAR,spn_pro_type VARCHAR,spn_pro_unit VARCHAR,spn_pro_other VARCHAR,spn_pro_type_y VARCHAR,spn_pro_unit_y VARCHAR,spn_pro_demand VARCHAR,spn_pro_excess VARCHAR,spn_pro_grazer VARCHAR,photo1 VARCHAR,photo2 VARCHAR,photo3 VARCHAR,user_id VARCHAR,formname VARCHAR,sent_flag VARCHAR,datecreated VARCHAR,forest_type VARCHAR,women_spend_time_in_collection_of VARCHAR,women_spend_time_in_collection VARCHAR,women_distance_travel_for_collection VARCHAR,hardwork_be_reduced_in_collection VARCHAR,forest_department_consulting_community VARCHAR);";

        // The leading space in SQLiteTableValues separates EXISTS from the table name; without it
        // the statement would read EXISTSprovisioning.
        String SQLiteQuery = "CREATE TABLE IF NOT EXISTS" + SQLiteTableValues;
        // Create the table if it does not exist yet
        SQLITEDATABASE.execSQL(SQLiteQuery);

        // Every preference read defaults to an empty string, so a missing key yields an empty
        // column rather than null.
        pref = getSharedPreferences("MyApp", MODE_PRIVATE);
        String user_id = pref.getString("user_id", "");

        pref = getSharedPreferences("Provisioning1", Context.MODE_PRIVATE);
        String name = pref.getString("name", "");
        String phonenumber = pref.getString("phonenumber", "");
        String designation = pref.getString("designation", "");
        String district = pref.getString("district", "");
        String state = pref.getString("state", "");
        String latitude = pref.getString("latitude", "");
        String longitude = pref.getString("longitude", "");
        String altitude = pref.getString("altitude", "");
        String accuracy = pref.getString("accuracy", "");

        pref = getSharedPreferences("Provisioning2", Context.MODE_PRIVATE);
        String circle = pref.getString("circle", "");
        String division = pref.getString("division", "");
        String range = pref.getString("range", "");
        String block = pref.getString("block", "");
        String beat = pref.getString("beat", "");
        String village = pref.getString("village", "");
        String grid = pref.getString("grid", "");
        String forest_type = pref.getString("forest_type", "");

        pref = getSharedPreferences("Provisioning3", Context.MODE_PRIVATE);
        String pro_name1 = pref.getString("pro_name1", "");
        String pro_units1 = pref.getString("pro_units1", "");
        String pro_gen1 = pref.getString("pro_gen1", "");

        String pro_name2 = pref.getString("pro_name2", "");
        String pro_units2 = pref.getString("pro_units2", "");
        String pro_gen2 = pref.getString("pro_gen2", "");

        String pro_name3 = pref.getString("pro_name3", "");
        String pro_units3 = pref.getString("pro_units3", "");
        String pro_gen3 = pref.getString("pro_gen3", "");

        String pro_name4 = pref.getString("pro_name4", "");
        String pro_units4 = pref.getString("pro_units4", "");
        String pro_gen4 = pref.getString("pro_gen4", "");

        String pro_name1_y = pref.getString("pro_name1_y", "");
        String pro_units1_y = pref.getString("pro_units1_y", "");
        String pro_gen1_y = pref.getString("pro_gen1_y", "");

        String pro_name2_y = pref.getString("pro_name2_y", "");
        String pro_units2_y = pref.getString("pro_units2_y", "");
        String pro_gen2_y = pref.getString("pro_gen2_y", "");

        String pro_name3_y = pref.getString("pro_name3_y", "");
        String pro_units3_y = pref.getString("pro_units3_y", "");
        String pro_gen3_y = pref.getString("pro_gen3_y", "");

        String pro_name4_y = pref.getString("pro_name4_y", "");
        String pro_units4_y = pref.getString("pro_units4_y", "");
        String pro_gen4_y = pref.getString("pro_gen4_y", "");

        String pro_measure = pref.getString("pro_measure", "");
        String pro_budget = pref.getString("pro_budget", "");
        String pro_yes = pref.getString("pro_yes", "");
        String pro_total = pref.getString("pro_total", "");
        String pro_record = pref.getString("pro_record", "");
        String pro_area = pref.getString("pro_area", "");
        String pro_name = pref.getString("pro_name", "");
        String pro_migration = pref.getString("pro_migration", "");
        String pro_camps = pref.getString("pro_camps", "");
        String pro_approx = pref.getString("pro_approx", "");
        String spn_pro_type = pref.getString("spn_pro_type", "");
        String spn_pro_unit = pref.getString("spn_pro_unit", "");
        String spn_pro_other = pref.getString("spn_pro_other", "");
        String spn_pro_type_y = pref.getString("spn_pro_type_y", "");
        String spn_pro_unit_y = pref.getString("spn_pro_unit_y", "");
        String spn_pro_demand = pref.getString("spn_pro_demand", "");
        String spn_pro_excess = pref.getString("spn_pro_excess", "");
        String spn_pro_grazer = pref.getString("spn_pro_grazer", "");
        String photo1 = pref.getString("", "");
        String photo2 = pref.getString("", "");
        String photo3 = pref.getString("", "");


        String women_spend_time_in_collection_of = pref.getString("women_spend_time_in_collection_of", "");
        String women_spend_time_in_collection = pref.getString("women_spend_time_in_collection", "");
        String women_distance_travel_for_collection = pref.getString("women_distance_travel_for_collection", "");
        String hardwork_be_reduced_in_collection = pref.getString("hardwork_be_reduced_in_collection", "");
        String forest_department_consulting_community = pref.getString("forest_department_consulting_community", "");

        String sent_flag = "0";
        // Name and phone number are also copied to the tempsave preferences; commit writes them
        // synchronously before the insert.
        SharedPreferences.Editor prefsedit = getSharedPreferences("tempsave", Context.MODE_PRIVATE).edit();

        prefsedit.putString("name", name);
        prefsedit.putString("phonenumber", phonenumber);
        prefsedit.commit();

        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        // The key "name" fills the Name column because SQLite matches column names without regard
        // to case.
        cv.put("name", name);
        cv.put("phonenumber", phonenumber);
        cv.put("designation", designation);
        cv.put("district", district);
        cv.put("state", state);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        cv.put("altitude", altitude);
        cv.put("accuracy", accuracy);
        cv.put("circle", circle);
        cv.put("division", division);
        cv.put("range", range);
        cv.put("block", block);
        cv.put("beat", beat);
        cv.put("village", village);
        cv.put("grid", grid);
        cv.put("pro_name1", pro_name1);
        cv.put("pro_units1", pro_units1);
        cv.put("pro_gen1", pro_gen1);
        cv.put("pro_name2", pro_name2);
        cv.put("pro_units2", pro_units2);
        cv.put("pro_gen2", pro_gen2);
        cv.put("pro_name3", pro_name3);
        cv.put("pro_units3", pro_units3);
        cv.put("pro_gen3", pro_gen3);
        cv.put("pro_name4", pro_name4);
        cv.put("pro_units4", pro_units4);
        cv.put("pro_gen4", pro_gen4);
        cv.put("pro_name1_y", pro_name1_y);
        cv.put("pro_units1_y", pro_units1_y);
        cv.put("pro_gen1_y", pro_gen1_y);
        cv.put("pro_name2_y", pro_name2_y);
        cv.put("pro_units2_y", pro_units2_y);
        cv.put("pro_gen2_y", pro_gen2_y);
        cv.put("pro_name3_y", pro_name3_y);
        cv.put("pro_units3_y", pro_units3_y);
        cv.put("pro_gen3_y", pro_gen3_y);
        cv.put("pro_name4_y", pro_name4_y);
        cv.put("pro_units4_y", pro_units4_y);
        cv.put("pro_gen4_y", pro_gen4_y);
        cv.put("pro_measure", pro_measure);
        cv.put("pro_budget", pro_budget);
        cv.put("pro_yes", pro_yes);
        cv.put("pro_total", pro_total);
        cv.put("pro_record", pro_record);
        cv.put("pro_area", pro_area);
        cv.put("pro_name", pro_name);
        cv.put("pro_migration", pro_migration);
        cv.put("pro_camps", pro_camps);
        cv.put("pro_approx", pro_approx);
        cv.put("spn_pro_type", spn_pro_type);
        cv.put("spn_pro_unit", spn_pro_unit);
        cv.put("spn_pro_other", spn_pro_other);
        cv.put("spn_pro_type_y", spn_pro_type_y);
        cv.put("spn_pro_unit_y", spn_pro_unit_y);
        cv.put("spn_pro_demand", spn_pro_demand);
        cv.put("spn_pro_excess", spn_pro_excess);
        cv.put("spn_pro_grazer", spn_pro_grazer);
        cv.put("formname", formname);
        cv.put("sent_flag", sent_flag);
        cv.put("photo1", photo1);
        cv.put("photo2", photo2);
        cv.put("photo3", photo3);
        cv.put("forest_type", forest_type);

        cv.put("women_spend_time_in_collection_of", women_spend_time_in_collection_of);
        cv.put("women_spend_time_in_collection", women_spend_time_in_collection);
        cv.put("women_distance_travel_for_collection", women_distance_travel_for_collection);
        cv.put("hardwork_be_reduced_in_collection", hardwork_be_reduced_in_collection);
        cv.put("forest_department_consulting_community", forest_department_consulting_community);

        String datecreated = new GetDateTime().datetime();
        System.out.println("date is" + datecreated);
        cv.put("datecreated", datecreated);

        // insert returns the new row id, or -1 if the insert fails. The updates and the export
        // below run only when a new row was inserted.
        Long formid = SQLITEDATABASE.insert("provisioning", null, cv);
        if (formid == -1) {
            return;
        }


        // Every photo_description row still carrying formid 0 is linked to the new form. An
        // exception, for example when that table does not exist yet, is ignored so the rest of the
        // save continues.
        String SQLiteQuery1 = "UPDATE photo_description SET formid=" + formid + " WHERE formid='0'";
        try {
            SQLITEDATABASE.execSQL(SQLiteQuery1);
        } catch (Exception e) {
        }

        // The same linking for provisioning_unit rows written by Activity_provision_4, so all
        // entries added since the last save belong to this form. When the update succeeds, no row
        // stays at 0 and the next form starts with no pending entries.
        SQLiteQuery1 = "UPDATE provisioning_unit SET formid=" + formid + " WHERE formid='0'";
        try {
            SQLITEDATABASE.execSQL(SQLiteQuery1);
        } catch (Exception e) {
        }


        // getValues receives the new form id as a string, the form name and the database name, and
        // its JSONObject is written out under formname. Any failure here is printed and the saved
        // row remains.
        try {
            JSONObject jObject = new JSONObject();
            GetValueFromDatabase m = new GetValueFromDatabase();
            jObject = m.getValues(getApplicationContext(), formid.toString(), formname, "ProvisioningServicesForm_new");
            generateNoteOnSD(getApplicationContext(), formname, jObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes sBody to sFileName inside a VANapp folder at the external storage root, creating the
     * folder first if needed. FileWriter opens without append, so an existing file of that name is
     * replaced. The Saved toast shows only after a successful write; an IOException is printed and
     * no toast appears.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * A public void method taking a View fits a layout onClick handler. It passes this activity
     * and the formname and pro_save_info string resources to Config.showDialog.
     */
    public void pro_save_info(View v) {
        Config.showDialog(
                Activity_provision_save.this,
                getResources().getString(R.string.formname),
                (String) getResources().getString(R.string.pro_save_info));
    }

    /**
     * The same pattern with the saveandexit and save_approach_info string resources.
     */
    public void save_approach_info(View v) {
        Config.showDialog(
                Activity_provision_save.this,
                getResources().getString(R.string.saveandexit),
                (String) getResources().getString(R.string.save_approach_info));
    }
}
