/*
 * Saves one plot-enumeration form and exports it. On save, plot and surveyor details kept in the
 * "PlotEnumeration" shared preferences are inserted as one row of the fulldata table in the
 * "treeForm" database. Rows in the per-category tables still marked with formid '0' are then tied
 * to that new row id. GetValueFromDatabase builds a JSON object for the id, which is written to a
 * file in the VANapp folder on external storage, and the app returns to MainActivity. onCreate
 * must run first because the title text it builds becomes both the stored form name and the export
 * file name.
 */
package com.example.fes.form.plot_e;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.GetDateTime;
import com.example.fes.form.MainActivity;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.rare_species.GetValueFromDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * The activity holds the save screen: its title shows the generated form name and its button
 * starts the whole save-and-export chain.
 */
public class saveEnumeration extends AppCompatActivity {
    SQLiteDatabase database;

    /**
     * Entry point from the save button. Any exception thrown by combine is caught and printed
     * here, so a failed save leaves the user on this screen instead of crashing.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        try {
            combine();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    SharedPreferences pref;
    /**
     * Runs every save step in order: prepare tables, gather values, insert the parent row, link
     * child rows, export JSON, navigate. Each later step depends on the row id from the insert.
     */
    public void combine()
    {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // execSQL throws if this table does not exist. The exception leaves combine before
        // anything is inserted and is caught in ShowSQLiteDBdata.
        SQLITEDATABASE.execSQL("drop table selecteddirection");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plot_enum(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "surveyor VARCHAR," +
                "mobile VARCHAR," +
                "district VARCHAR," +
                "state VARCHAR," +
                "designation VARCHAR," +
                "division VARCHAR," +
                "range VARCHAR," +
                "block VARCHAR," +
                "compartment VARCHAR," +
                "grid VARCHAR," +
                "plot VARCHAR," +
                "latitude VARCHAR," +
                "longitude VARCHAR," +
                "altitude VARCHAR," +
                "accuracy VARCHAR," +
                "formname VARCHAR," +
                "date_created VARCHAR," +
                "device_id VARCHAR," +

                "beat VARCHAR," +
                "circle VARCHAR," +
                "village VARCHAR" +
                ");");
        // Each value falls back to an empty string when its key was never stored, so the insert
        // still gets a value for every column it sets.
        pref = this.getSharedPreferences("PlotEnumeration", Context.MODE_PRIVATE);
        String surveyor = pref.getString("name", "");
        String mobile = pref.getString("phonenumber", "");
        String designation = pref.getString("designation","");
        String district = pref.getString("district", "");
        String state = pref.getString("state", "");
        String latitude=pref.getString("latitude","");
        String longitude=pref.getString("longitude","");
        String altitude=pref.getString("altitude","");
        String accuracy=pref.getString("accuracy","");
        String circle = pref.getString("circle","");
        String division = pref.getString("division","");
        String range = pref.getString("range","");
        String block=pref.getString("block","");

        String beat = pref.getString("beat","");
        String village=pref.getString("village","");

        String compartment=pref.getString("compartment","");
        String grid = pref.getString("grid","");
        String plot = pref.getString("plot","");


        // Read from the title view at save time, so the stored form name always matches the text
        // shown on screen.
        String formname=titleTextView.getText().toString();
        String datetime = new GetDateTime().datetime();
        // ANDROID_ID identifies the device in the saved row and in the log line below.
        String androidId = Settings.Secure.getString(getContentResolver(),  Settings.Secure.ANDROID_ID);
        TelephonyManager tManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Copies only the surveyor name and phone number into the separate "tempsave" preferences.
        // commit writes them synchronously before the database work starts.
        SharedPreferences settings = getSharedPreferences("tempsave", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("name", surveyor);
        editor.putString("phonenumber", mobile);
        editor.commit();

        ContentValues contentValues = new ContentValues();
        contentValues.put("surveyor" ,surveyor);
        contentValues.put("mobile" ,mobile);
        contentValues.put("district",district);
        contentValues.put("state",state);
        contentValues.put("designation",designation);
        contentValues.put("division",division);
        contentValues.put("range",range);

        contentValues.put("circle",circle);
        contentValues.put("beat",beat);

        contentValues.put("village",village);

        contentValues.put("block",block);
        contentValues.put("compartment",compartment);
        contentValues.put("grid",grid);

        contentValues.put("plot",plot);


        contentValues.put("latitude",latitude);
        contentValues.put("longitude",longitude);
        contentValues.put("altitude",altitude);
        contentValues.put("accuracy",accuracy);
        contentValues.put("formname",formname);
        contentValues.put("date_created" ,datetime);
        contentValues.put("device_id" ,androidId);
        Log.d("device_id",androidId);
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // insertOrThrow throws on failure, so the updates below never run without a valid formid.
        Long id =SQLITEDATABASE.insertOrThrow("fulldata",null, contentValues);
        System.out.println("record id ="+id);
        // A formid of '0' marks category rows not yet tied to a form. If the insert returned id 7,
        // qr1 becomes "UPDATE tree1 SET formid=7 WHERE formid='0'", so every pending tree row
        // joins form 7 and is no longer pending.
        String qr1="UPDATE tree1 SET formid="+id+" WHERE formid='0'";
        String qr2="UPDATE bamboo SET formid="+id+" WHERE formid='0'";
        String qr3="UPDATE shrub SET formid="+id+" WHERE formid='0'";
        String qr4="UPDATE Herb SET formid="+id+" WHERE formid='0'";
        String qr5="UPDATE Sapling SET formid="+id+" WHERE formid='0'";
        String qr6="UPDATE Seedling SET formid="+id+" WHERE formid='0'";
        String qr7="UPDATE Climber SET formid="+id+" WHERE formid='0'";
        String qr8="UPDATE Grass SET formid="+id+" WHERE formid='0'";
        String qr9="UPDATE leaf_litter SET formid="+id+" WHERE formid='0'";
        String qr10="UPDATE woody_litter SET formid="+id+" WHERE formid='0'";
        String qr11="UPDATE soil_sample SET formid="+id+" WHERE formid='0'";
        String qr12="UPDATE deadwood SET formid="+id+" WHERE formid='0'";
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // Each update has its own try block, so a missing table or a failed update in one category
        // is printed and skipped while the remaining categories are still linked.
        try {
            SQLITEDATABASE.execSQL(qr1);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr2);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr3);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr4);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr5);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr6);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr7);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr8);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr9);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr10);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr11);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL(qr12);
        }catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("form id updated to " + id);

        try {
            JSONObject jsonObjectTree = new JSONObject();
            GetValueFromDatabase getValueFromDatabase = new GetValueFromDatabase();
            // Builds the export from the rows now linked to this id, passing the id as a string
            // along with the form name and database name. Any exception here skips the file write
            // but not the navigation below.
            jsonObjectTree = getValueFromDatabase.getValues(getApplicationContext(), String.valueOf(id), formname, "treeForm");
            try {
                // The form name doubles as the file name, so each save writes a separate file
                // named after its timestamped title.
                generateNoteOnSD(getApplicationContext(), formname, jsonObjectTree.toString());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }



        // Navigation to the main screen happens even if the export failed, since its errors are
        // only printed.
        Intent n = new Intent(this,MainActivity.class);
        startActivity(n);

    }


    /**
     * Writes content to a file named fileName inside the VANapp folder at the root of external
     * storage. The folder is created first if needed. A FileWriter without the append flag
     * replaces any existing file of the same name. The "Saved" toast appears only when every write
     * step succeeds; an IOException is printed and nothing is shown.
     */
    public void generateNoteOnSD(Context context, String fileName, String content) {
        try {

            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");

            if (!root.exists()) {
                root.mkdirs();
            }

            File gpxfile = new File(root, fileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(content);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        } } private String formname;



    /**
     * Maps the action-bar up arrow, enabled in onCreate, to normal back navigation; every other
     * item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    TextView titleTextView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_form);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTextView=findViewById(R.id.textview1);
        pref = this.getSharedPreferences("PlotEnumeration", Context.MODE_PRIVATE);

        String plotNo = pref.getString("compartment", "").toString();
        String compartmentNo = pref.getString("grid", "").toString();
        String range = pref.getString("division", "");
        String div = pref.getString("plot","").toString();
        // The locale's date-time text is made usable in a file name: commas are removed, and
        // colons, spaces and slashes become underscores. For example, a time part "3:04:05 PM"
        // becomes "3_04_05_PM".
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        currentDateTimeString = currentDateTimeString.replace(",","");
        currentDateTimeString = currentDateTimeString.replace(":","_");
        currentDateTimeString = currentDateTimeString.replace(" ","_");
        currentDateTimeString = currentDateTimeString.replace("/","_");
        System.out.println("time is" + currentDateTimeString);
        // The title, later used as form name and file name, is "Plot_Enumeration_", then the
        // cleaned timestamp, then "_" and the Android release string.
        titleTextView.setText("Plot_Enumeration"+"_"+currentDateTimeString+"_"+ Build.VERSION.RELEASE);
        saveButton=findViewById(R.id.save1);


        // The form name is read again at click time, and ShowSQLiteDBdata is wrapped in its own
        // catch, so no exception from the save chain escapes the click handler.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formname=titleTextView.getText().toString();
                try {

                    ShowSQLiteDBdata();

                }
                catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });


    }
    Cursor c;
    Cursor cursor, cursor1;
    ArrayList tree_ArrayList = new ArrayList<String>();
    ArrayList bamboo_ArrayList = new ArrayList<String>();
    SqLiteHelper SQLITEHELPER;
    /**
     * Reopened with openOrCreateDatabase at several points in combine; every save step uses
     * whichever handle this field holds at that moment.
     */
    SQLiteDatabase SQLITEDATABASE;
    ArrayList shrub_ArrayList = new ArrayList<String>();
    ArrayList Herb_ArrayList = new ArrayList<String>();
    ArrayList Sapling_ArrayList = new ArrayList<String>();
    ArrayList Seedling = new ArrayList<String>();
    SQLiteDatabase SQLITEDATABASE1;
    Cursor lastCursor;

    Button saveButton;
}
