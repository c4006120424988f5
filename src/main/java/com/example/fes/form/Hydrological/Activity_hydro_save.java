/*
 * Saves a finished hydrological survey form on its last screen and then returns to the main
 * screen. onCreate builds a suggested form name from the hydro type chosen earlier, the current
 * date and time, and the Android release, and shows it in textView. When the button is clicked,
 * the handler takes that text as formname and calls ShowSQLiteDBdata. That method gathers every
 * answer from the SharedPreferences files filled by earlier screens, inserts one row into the
 * local SQLite table, links pending photo descriptions to that row, and exports the row as JSON
 * through generateNoteOnSD. formname must be set before ShowSQLiteDBdata runs, because it is
 * stored in the row and is also the export file name.
 */
package com.example.fes.form.Hydrological;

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

/**
 * Final screen of the hydrological form flow; it holds no form data itself and reads everything
 * from preferences written by earlier screens.
 */
public class Activity_hydro_save extends AppCompatActivity {
    TextView textView;
    Button button;
    /**
     * Reused handle that is pointed at different preference files in turn, so each read belongs to
     * whichever file was assigned last.
     */
    SharedPreferences pref;
    /**
     * Set only in the click handler from the text shown in textView; ShowSQLiteDBdata reads it for
     * both the row and the export file name.
     */
    private String formname;
    /**
     * Opened on each save by ShowSQLiteDBdata rather than in onCreate.
     */
    SQLiteDatabase SQLITEDATABASE;
    String SQLiteQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hydro_save);

        textView = findViewById(R.id.textviewsave);
        button = findViewById(R.id.save1);

        pref = Activity_hydro_save.this.getSharedPreferences("Hydrological2", MODE_PRIVATE);

        String circlename = pref.getString("circle", "").toString();
        String divisionname = pref.getString("division", "").toString();
        String rangename = pref.getString("range", "");
        String block = pref.getString("block", "").toString();

        // The hydro type is read from the third screen's preference file; if it was never set, the
        // empty default gives a name such as "Hydrological_Services__<time>_<release>".
        pref = Activity_hydro_save.this.getSharedPreferences("Hydrological3", MODE_PRIVATE);

        String wat = pref.getString("spn_hydro_type", "");

        // Spaces and slashes become underscores so the type can sit inside a file name, e.g.
        // "Well/Borewell" becomes "Well_Borewell".
        String hydname = wat.replace(" ","_").replace("/","_");
        // getDateTimeInstance follows the device locale, so the exact text and order of the parts
        // vary between devices.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        // Commas are removed, and colons, spaces and slashes become underscores so the result can
        // be part of a file name; for example "3:04:05 PM" becomes "3_04_05_PM".
        String mydate = dateFormat.format(date).replace(",","").replace(":","_").replace(" ","_").replace("/","_");

        System.out.println("time is"+mydate);

        // The Android release string (Build.VERSION.RELEASE) is appended last, so forms saved in
        // the same second on different OS releases get different names.
        textView.setText("Hydrological_Services_"+hydname+"_"+mydate+"_"+Build.VERSION.RELEASE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read at click time, so the value stored and used as the file name is
                // whatever textView holds at that moment.
                formname = textView.getText().toString();
                ShowSQLiteDBdata();
                // MainActivity starts after ShowSQLiteDBdata returns, even when that method
                // returned early because the insert failed.
                Intent intent = new Intent(Activity_hydro_save.this, MainActivity.class);
                Activity_hydro_save.this.startActivity(intent);
            }
        });

    }

    public void ShowSQLiteDBdata() {

        // The database name given here is the same string passed to GetValueFromDatabase below, so
        // the export reads from this database.
        SQLITEDATABASE = openOrCreateDatabase("HydrologicalServicesForm", Context.MODE_PRIVATE, null);

        // IF NOT EXISTS lets this run on every save without error, but it also leaves an existing
        // table unchanged, so adding a column here does not add it on devices that already have
        // the table. Column names must match the ContentValues keys below; the key "name" matches
        // the column "Name" because SQLite column names are not case-sensitive.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS hydrological(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+
                "Name VARCHAR," +
                "phonenumber VARCHAR," +
                "designation VARCHAR," +
                "district VARCHAR," +
                "state VARCHAR," +
                "latitude VARCHAR," +
                "longitude VARCHAR," +
                "altitude VARCHAR," +
                "accuracy VARCHAR," +
                "circle VARCHAR," +
                "division VARCHAR," +
                "range VARCHAR," +
                "block VARCHAR," +
                "beat VARCHAR," +
                "village VARCHAR," +
                "grid VARCHAR," +
                "stream VARCHAR," +
                "nature VARCHAR," +
                "duration VARCHAR," +
                "villageuse VARCHAR," +
                "incidents VARCHAR," +
                "ph VARCHAR," +
                "tds VARCHAR," +
                "ecoil VARCHAR," +

                "water_name VARCHAR," +
                "water_extent VARCHAR," +
                "water_ph VARCHAR," +
                "water_tds VARCHAR," +
                "water_ecoil VARCHAR," +
                "water_comm VARCHAR," +
                "water_flora VARCHAR," +
                "water_fauna VARCHAR," +
                "water_birds VARCHAR," +
                "water_visitors VARCHAR," +

                "well_depth VARCHAR," +
                "well_jan VARCHAR," +
                "well_may VARCHAR," +
                "well_sept VARCHAR," +
                "well_ph VARCHAR," +
                "well_tds VARCHAR," +
                "well_ecoil VARCHAR," +
                "well_comm VARCHAR," +

                "spn_hydro_type VARCHAR," +
                "spn_water_polluted VARCHAR," +
                "spn_report_river VARCHAR," +

                "spn_waterbody_type VARCHAR," +
                "spn_waterbody_status VARCHAR," +
                "spn_waterbody_season VARCHAR," +
                "spn_waterbody_port VARCHAR," +
                "spn_waterbody_report VARCHAR," +
                "spn_waterbody_used VARCHAR," +
                "spn_waterbody_livelihood_income VARCHAR," +

                "spn_well_ground VARCHAR," +
                "spn_well_status VARCHAR," +
                "spn_well_used VARCHAR," +

                "multi_stream VARCHAR," +


                "stream_photo1 VARCHAR," +
                "stream_photo2 VARCHAR," +
                "stream_photo3 VARCHAR," +

                "water_photo1 VARCHAR," +
                "water_photo2 VARCHAR," +
                "water_photo3 VARCHAR," +

                "well_photo1 VARCHAR," +
                "well_photo2 VARCHAR," +
                "well_photo3 VARCHAR," +

                "user_id VARCHAR," +
                "formname VARCHAR," +
                "sent_flag VARCHAR,"+
                "datecreated VARCHAR,"+
                "forest_type VARCHAR);");


        // The user id comes from the app-wide "MyApp" preferences; if none is stored, an empty
        // string is saved.
        pref = this.getSharedPreferences("MyApp", MODE_PRIVATE);
        String userid = pref.getString("user_id", "");

        // The first screen's file holds the surveyor's details and the GPS fix; any missing key is
        // stored as an empty string rather than null.
        pref = this.getSharedPreferences("Hydrological1", MODE_PRIVATE);
        String name = pref.getString("name", "");
        String phonenumber = pref.getString("phonenumber", "");
        String designation = pref.getString("designation", "");
        String district = pref.getString("district", "");
        String state = pref.getString("state", "");

        String latitude = pref.getString("latitude", "");
        String longitude = pref.getString("longitude", "");
        String altitude = pref.getString("altitude", "");
        String accuracy = pref.getString("accuracy", "");

        // The second screen's file holds the administrative location and the forest type.
        pref = this.getSharedPreferences("Hydrological2", MODE_PRIVATE);
        String circle = pref.getString("circle", "");
        String division = pref.getString("division", "");
        String range = pref.getString("range", "");
        String block = pref.getString("block", "");
        String beat = pref.getString("beat", "");
        String village = pref.getString("village", "");
        String grid = pref.getString("grid", "");

        String forest_type = pref.getString("forest_type","");


        // The third screen's file holds the stream, water body and well answers together. All
        // three groups are read whatever type was chosen, so the groups that were not filled are
        // saved as empty strings.
        pref = this.getSharedPreferences("Hydrological3", MODE_PRIVATE);

        String stream = pref.getString("stream","");
        String nature = pref.getString("nature","");
        String duration = pref.getString("duration", "");
        String villageuse = pref.getString("village", "");
        String incidents = pref.getString("incidents", "");
        String ph = pref.getString("ph", "");
        String tds = pref.getString("tds", "");
        String ecoil = pref.getString("ecoil", "");

        String water_name = pref.getString("water_name", "");
        String water_extent = pref.getString("water_extent", "");
        String water_ph = pref.getString("water_ph", "");
        String water_tds = pref.getString("water_tds", "");
        String water_ecoil = pref.getString("water_ecoil", "");
        String water_comm = pref.getString("water_comm", "");
        String water_flora = pref.getString("water_flora", "");
        String water_fauna = pref.getString("water_fauna", "");
        String water_birds = pref.getString("water_birds", "");
        String water_visitors = pref.getString("water_visitors", "");

        String well_depth = pref.getString("well_depth", "");
        String well_jan = pref.getString("well_jan", "");
        String well_may = pref.getString("well_may", "");
        String well_sept = pref.getString("well_sept", "");
        String well_ph = pref.getString("well_ph", "");
        String well_tds = pref.getString("well_tds", "");
        String well_ecoil = pref.getString("well_ecoil", "");
        String well_comm = pref.getString("well_comm", "");

        String waterbody_livelihood_income = pref.getString("spn_waterbody_livelihood_income", "");


        String stream_photo1 = pref.getString("", "");
        String stream_photo2 = pref.getString("", "");
        String stream_photo3 = pref.getString("", "");

        String water_photo1 = pref.getString("", "");
        String water_photo2 = pref.getString("", "");
        String water_photo3 = pref.getString("", "");

        String well_photo1 = pref.getString("", "");
        String well_photo2 = pref.getString("","");
        String well_photo3 = pref.getString("", "");

        String spn_hydro_type = pref.getString("spn_hydro_type", "");
        String spn_water_polluted = pref.getString("spn_water_polluted", "");
        String spn_report_river = pref.getString("spn_report_river", "");

        String waterbody_type = pref.getString("spn_waterbody_type", "");
        String waterbody_status = pref.getString("spn_waterbody_status", "");
        String waterbody_season = pref.getString("spn_waterbody_season", "");
        String waterbody_port = pref.getString("spn_waterbody_port", "");
        String waterbody_report = pref.getString("spn_waterbody_report", "");
        String waterbody_used = pref.getString("spn_waterbody_used", "");


        String well_ground = pref.getString("spn_well_ground", "");
        String well_status = pref.getString("spn_well_status", "");
        String well_used = pref.getString("spn_well_used","");

        // The multi-select stream answer is stored as the single string found in preferences.
        String multi_stream_selected = pref.getString("multi_stream", "");


        // Keeps a copy of the name and phone number in a separate "tempsave" file; commit writes
        // it synchronously before the insert continues.
        SharedPreferences.Editor editor = this.getSharedPreferences("tempsave", MODE_PRIVATE).edit();
        editor.putString("name", name);
        editor.putString("phonenumber", phonenumber);
        editor.commit();


        ContentValues contentValues;
        // Each key is a column name in the hydrological table; a key with no matching column makes
        // insert fail and return -1.
        contentValues  = new ContentValues();

        contentValues.put("user_id", userid);

        contentValues.put("name", name);
        contentValues.put("phonenumber", phonenumber);
        contentValues.put("designation", designation);
        contentValues.put("district", district);
        contentValues.put("state", state);

        contentValues.put("latitude", latitude);
        contentValues.put("longitude", longitude);
        contentValues.put("altitude", altitude);
        contentValues.put("accuracy", accuracy);

        contentValues.put("circle", circle);
        contentValues.put("division", division);
        contentValues.put("range", range);
        contentValues.put("block", block);
        contentValues.put("beat", beat);
        contentValues.put("village", village);
        contentValues.put("grid", grid);

        contentValues.put("stream",stream);
        contentValues.put("nature",nature);

        contentValues.put("duration", duration);
        contentValues.put("villageuse", villageuse);

        contentValues.put("incidents", incidents);
        contentValues.put("ph", ph);
        contentValues.put("tds", tds);
        contentValues.put("ecoil", ecoil);

        contentValues.put("water_name", water_name);
        contentValues.put("water_extent", water_extent);
        contentValues.put("water_ph", water_ph);
        contentValues.put("water_tds", water_tds);
        contentValues.put("water_ecoil", water_ecoil);
        contentValues.put("water_comm", water_comm);
        contentValues.put("water_flora", water_flora);
        contentValues.put("water_fauna", water_fauna);
        contentValues.put("water_birds", water_birds);
        contentValues.put("water_visitors", water_visitors);

        contentValues.put("well_depth", well_depth);
        contentValues.put("well_jan", well_jan);
        contentValues.put("well_may", well_may);
        contentValues.put("well_sept", well_sept);
        contentValues.put("well_ph", well_ph);
        contentValues.put("well_tds", well_tds);
        contentValues.put("well_ecoil", well_ecoil);
        contentValues.put("well_comm", well_comm);

        contentValues.put("spn_hydro_type",spn_hydro_type);
        contentValues.put("spn_water_polluted",spn_water_polluted);
        contentValues.put("spn_report_river",spn_report_river);

        contentValues.put("spn_waterbody_type",waterbody_type);
        contentValues.put("spn_waterbody_status",waterbody_status);
        contentValues.put("spn_waterbody_season",waterbody_season);
        contentValues.put("spn_waterbody_port",waterbody_port);
        contentValues.put("spn_waterbody_report",waterbody_report);
        contentValues.put("spn_waterbody_used",waterbody_used);
        contentValues.put("spn_waterbody_livelihood_income",waterbody_livelihood_income);


        contentValues.put("spn_well_ground",well_ground);
        contentValues.put("spn_well_status",well_status);
        contentValues.put("spn_well_used",well_used);

        contentValues.put("multi_stream",multi_stream_selected);


        contentValues.put("stream_photo1",stream_photo1);
        contentValues.put("stream_photo2",stream_photo2);
        contentValues.put("stream_photo3",stream_photo3);

        contentValues.put("water_photo1",water_photo1);
        contentValues.put("water_photo2",water_photo2);
        contentValues.put("water_photo3",water_photo3);

        contentValues.put("well_photo1",well_photo1);
        contentValues.put("well_photo2",well_photo2);
        contentValues.put("well_photo3",well_photo3);

        // formname holds the text taken at click time, and new rows get sent_flag stored as the
        // string "0" to match the VARCHAR column.
        contentValues.put("formname", formname);
        contentValues.put("sent_flag", "0");

        contentValues.put("forest_type",forest_type);



        // The creation time comes from the app's GetDateTime helper rather than the
        // locale-formatted date used in the displayed name.
        String dateper = new GetDateTime().datetime();
        System.out.println("date is" + dateper);
        contentValues.put("datecreated",dateper);

        // insert returns the new row id, or -1 if the insert fails. Both steps below use this id
        // and run only when a new row was inserted.
        Long count = SQLITEDATABASE.insert("hydrological", null, contentValues);
        // Returning here skips both the photo linking and the JSON export, and no message is shown
        // to the user.
        if (count == -1) {
            return;
        }

        // attach photo descriptions not yet linked to a form to the new row
        String query = "UPDATE photo_description SET formid" +
                "=" + count + " WHERE formid" + "='0'";
        // Any exception from this update is caught and ignored, so the JSON export below still
        // runs.
        try {
            SQLITEDATABASE.execSQL(query);
        } catch (Exception e) {}

        // read the saved values back and write them as json to external storage
        try {
            // This empty object is replaced by the result of getValues on the next line.
            JSONObject jsonObject = new JSONObject();
            GetValueFromDatabase getValueFromDatabase = new GetValueFromDatabase();
            // The new row id is passed as a string together with the form name and database name,
            // so the export describes the row just inserted.
            jsonObject = getValueFromDatabase.getValues(getApplicationContext(), String.valueOf(count), formname, "HydrologicalServicesForm");

            // The form name is used as the file name exactly as shown, with no extension added. A
            // null result from getValues would throw here, and the catch below would handle it.
            generateNoteOnSD(getApplicationContext(), formname, jsonObject.toString());
        } catch (Exception e) {
            // Export failures are only printed, so the row stays saved in the database even when
            // no file is written.
            e.printStackTrace();
        }

    }

    /**
     * Writes sBody as the whole content of the file sFileName inside a "VANapp" folder at the root
     * of external storage. The "Saved" toast appears only when the write completes without an
     * IOException.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be created, the
                // FileWriter below throws an IOException, which is then caught.
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // FileWriter(File) truncates any existing file with the same name, so saving again
            // under the same form name replaces the earlier export. It writes with the platform
            // default charset.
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
     * The View parameter matches the signature Android needs for a click handler declared in a
     * layout; it shows the form-name help text in a dialog through Config.showDialog.
     */
    public void hyd_save_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.formname), getResources().getString(R.string.hyd_save_info));
    }

    /**
     * Shows the save-and-exit help text through the same dialog helper, with its title and message
     * taken from string resources.
     */
    public void save_approach_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.saveandexit), getResources().getString(R.string.save_approach_info));
    }
}
