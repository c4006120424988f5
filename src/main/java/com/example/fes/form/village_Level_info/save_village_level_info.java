/*
 * Saves the village-level survey answers held in the "VillageLevelInfo" preferences as one form.
 * onCreate shows a form name made from the locale's current date-time and the OS release. Pressing
 * Save copies that name into the formname field and calls ShowSQLiteDBdata, which runs combine.
 * combine inserts a villageinformation row in the "villagelevelinfo" database, moves NTFP rows
 * saved under formid '0' to the new id, and writes a JSON export named after the form. The click
 * handler then stores the save time and Android ID in the preferences and opens MainActivity;
 * combine reports no result back.
 */
package com.example.fes.form.village_Level_info;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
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
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * combine sets the SQLITEDATABASE field and uses it. formname is set in the click handler and must
 * be set before combine reads it for the row and the export file name.
 */
public class save_village_level_info extends AppCompatActivity {
    Cursor cursor;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Takes a View so it can serve as a click handler. It shows a dialog through Config.showDialog
     * with the form-name title and this screen's help text from string resources.
     */
    public void vi_save_info(View view)
    {
        Config.showDialog(save_village_level_info.this, getResources().getString(R.string.formname), getResources().getString(R.string.vi_save_info));
    }
    /**
     * Follows the same pattern, with the save-and-exit title and its help text.
     */
    public void save_approach_info(View view)
    {
        Config.showDialog(save_village_level_info.this, getResources().getString(R.string.saveandexit), getResources().getString(R.string.save_approach_info));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    SharedPreferences pref;
    ArrayList NTFP_ArrayList = new ArrayList();
    TextView formNameView;
    private String formname;
    Button button;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_village_level_information);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Above API level 9 the thread's StrictMode policy is set to permit everything. StrictMode
        // then does not report or penalise the disk and database work that runs on the click
        // below.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        formNameView=findViewById(R.id.textviewsave);
        button=findViewById(R.id.save1);
        pref = getSharedPreferences("VillageLevelInfo", 0);


        // Built from the device locale's date-time text, with commas dropped and colons and spaces
        // turned into underscores. So "10:04:05 AM" becomes "10_04_05_AM". Slashes also become
        // underscores; other separators the locale uses, such as '.', are kept.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        String time = currentDateTimeString.replace(",","");
        time=time.replace(":", "_");
        time=time.replace(" ","_");
        time=time.replace("/","_");
        System.out.println("time is"+time);
        // This text is read back on Save and becomes the formname column and the export file's
        // name.
        formNameView.setText("Village_Level_Information_Form_"+time+"_"+Build.VERSION.RELEASE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    {
                    // It is captured before combine runs, because combine reads the formname field
                    // for the row and the file name.
                    formname = formNameView.getText().toString();

                    ShowSQLiteDBdata();

                    // These values are stored after combine and are not part of the inserted row.
                    // commit writes them synchronously, before MainActivity is started.
                    String currentDateTimeString = new GetDateTime().datetime();
                    String deviceid = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    pref = getSharedPreferences("VillageLevelInfo", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("currentDateTimeString", currentDateTimeString);
                    editor.putString("deviceid", deviceid);
                    editor.commit();


                    // This is reached whenever combine returns, including when it stopped early
                    // because the insert failed.
                    Intent intent = new Intent(save_village_level_info.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * It only delegates; the whole save runs in combine.
     */
    public void ShowSQLiteDBdata() {
        combine();
    }

    /**
     * Works in steps: make sure the table and its extra column exist, read every answer from the
     * preferences, copy name and phone number to "tempsave", insert the row, relink NTFP rows,
     * then export. A key never set reads as "". Creating the table and the insert are outside any
     * try, so an exception there reaches the click handler.
     */
    public void combine() {
        SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
        String create_table = "CREATE TABLE IF NOT EXISTS villageinformation(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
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
                "village_type VARCHAR," +
                "fuelwoodReq VARCHAR," +
                "meetDeficit VARCHAR," +
                "fuelwoodSell VARCHAR," +
                "sellingPlace VARCHAR," +
                "sellingPrice VARCHAR," +
                "distance VARCHAR," +
                "trips VARCHAR," +
                "weightCarriedByMan VARCHAR," +
                "weightCarriedByWoman VARCHAR," +
                "weightCarriedBychild VARCHAR," +
                "firstPriority VARCHAR," +
                "secondPriority VARCHAR," +
                "thirdPriority VARCHAR," +
                "fourthPriority VARCHAR," +
                "fodderReq VARCHAR," +
                "meetDeficitfodder VARCHAR," +
                "sellingPlacefodder VARCHAR," +
                "sellingPricefodder VARCHAR," +
                "distancefodder VARCHAR," +
                "tripsfodder VARCHAR," +
                "fodderweightCarriedByMan VARCHAR," +
                "fodderweightCarriedByWoman VARCHAR," +
                "fodderweightCarriedBychild VARCHAR," +
                "datisystem VARCHAR," +
                "practice VARCHAR," +
                "practiceofsillage VARCHAR," +
                "foddergrassfirstPriority VARCHAR," +
                "foddergrasssecondPriority VARCHAR," +
                "foddergrassthirdPriority VARCHAR," +
                "foddergrassfourthPriority VARCHAR," +
                "MeasuresTaken VARCHAR," +
                "formname VARCHAR," +
                "date_created VARCHAR," +
                "IMEI VARCHAR" + ");";
        SQLITEDATABASE.execSQL(create_table);
        // The sell-excess-fodder answer has its own column, added to tables made without it.
        try { SQLITEDATABASE.execSQL("ALTER TABLE villageinformation ADD COLUMN fodderSell VARCHAR"); } catch (Exception e) {}
        pref = getSharedPreferences("VillageLevelInfo", 0);
        String name = pref.getString("name", "");
        String phonenumber = pref.getString("phonenumber", "");
        String designation = pref.getString("designation", "");
        String district = pref.getString("district", "");
        String state = pref.getString("state", "");

        String latitude = pref.getString("latitude", "");
        String longitude = pref.getString("longitude", "");
        String altitude = pref.getString("altitude", "");
        String accuracy = pref.getString("accuracy", "");
        String circle = pref.getString("circle", "");
        String division = pref.getString("division", "");
        String range = pref.getString("range", "");
        String block = pref.getString("block", "");
        String beat = pref.getString("beat", "");
        String village = pref.getString("village", "");
        String village_type = pref.getString("village_type", "");


        String fuelwoodReq = pref.getString("fuelwoodReq", "");
        String meetDeficit = pref.getString("meetDeficit", "");
        String fuelwoodSell = pref.getString("fuelwoodSell", "");
        String sellingPlace = pref.getString("sellingPlace", "");
        String sellingPrice = pref.getString("sellingPrice", "");
        String distance = pref.getString("distance", "");
        String trips = pref.getString("trips", "");
        String weightCarriedByMan = pref.getString("weightCarriedByMan", "");
        String weightCarriedByWoman = pref.getString("weightCarriedByWoman", "");
        String weightCarriedBychild = pref.getString("weightCarriedBychild", "");
        String firstPriority = pref.getString("firstPriority", "");
        String secondPriority = pref.getString("secondPriority", "");
        String thirdPriority = pref.getString("thirdPriority", "");
        String fourthPriority = pref.getString("fourthPriority", "");


        String fodderReq = pref.getString("fodderReq", "");
        String meetDeficitfodder = pref.getString("meetDeficitfodder", "");
        String sellingPlacefodder = pref.getString("sellingPlacefodder", "");
        String sellingPricefodder = pref.getString("sellingPricefodder", "");
        String distancefodder = pref.getString("distancefodder", "");
        String tripsfodder = pref.getString("tripsfodder", "");
        String fodderweightCarriedByMan = pref.getString("fodderweightCarriedByMan", "");
        String fodderweightCarriedByWoman = pref.getString("fodderweightCarriedByWoman", "");
        String fodderweightCarriedBychild = pref.getString("fodderweightCarriedBychild", "");
        String datisystem = pref.getString("datisystem", "");
        String practice = pref.getString("practice", "");
        String practiceofsillage = pref.getString("practiceofsillage", "");
        String foddergrassfirstPriority = pref.getString("foddergrassfirstPriority", "");
        String foddergrasssecondPriority = pref.getString("foddergrasssecondPriority", "");
        String foddergrassthirdPriority = pref.getString("foddergrassthirdPriority", "");
        String foddergrassfourthPriority = pref.getString("foddergrassfourthPriority", "");
        String measuresTaken = pref.getString("MeasuresTaken", "");

        // Name and phone number are copied to the "tempsave" preferences before the insert, so
        // they are kept there even when the insert fails.
        SharedPreferences Iemi = getSharedPreferences("tempsave", 0);
        SharedPreferences.Editor editor = Iemi.edit();
        editor.putString("name", name);
        editor.putString("phonenumber", phonenumber);
        editor.commit();


        ContentValues contentValues = new ContentValues();
        contentValues.put("Name", name);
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
        contentValues.put("village_type", village_type);
        System.out.println("village_is"+village);
        System.out.println("village_type"+village_type);
        contentValues.put("fuelwoodReq", fuelwoodReq);
        contentValues.put("meetDeficit", meetDeficit);
        contentValues.put("fuelwoodSell", fuelwoodSell);
        contentValues.put("sellingPlace", sellingPlace);
        contentValues.put("sellingPrice", sellingPrice);
        contentValues.put("distance", distance);
        contentValues.put("trips", trips);
        contentValues.put("weightCarriedByMan", weightCarriedByMan);
        contentValues.put("weightCarriedByWoman", weightCarriedByWoman);
        contentValues.put("weightCarriedBychild", weightCarriedBychild);
        contentValues.put("firstPriority", firstPriority);
        contentValues.put("secondPriority", secondPriority);
        contentValues.put("thirdPriority", thirdPriority);
        contentValues.put("fourthPriority", fourthPriority);

        contentValues.put("fodderReq", fodderReq);
        contentValues.put("fodderSell", pref.getString("fodderSell", ""));
        contentValues.put("meetDeficitfodder", meetDeficitfodder);
        contentValues.put("sellingPlacefodder", sellingPlacefodder);
        contentValues.put("sellingPricefodder", sellingPricefodder);
        contentValues.put("distancefodder", distancefodder);
        contentValues.put("tripsfodder", tripsfodder);
        contentValues.put("fodderweightCarriedByMan", fodderweightCarriedByMan);
        contentValues.put("fodderweightCarriedByWoman", fodderweightCarriedByWoman);
        contentValues.put("fodderweightCarriedBychild", fodderweightCarriedBychild);
        contentValues.put("datisystem", datisystem);
        contentValues.put("practice", practice);
        contentValues.put("practiceofsillage", practiceofsillage);
        contentValues.put("foddergrassfirstPriority", foddergrassfirstPriority);
        contentValues.put("foddergrasssecondPriority", foddergrasssecondPriority);
        contentValues.put("foddergrassthirdPriority", foddergrassthirdPriority);
        contentValues.put("foddergrassfourthPriority", foddergrassfourthPriority);
        // date_created uses the locale's date-time text, while the click handler stores the
        // GetDateTime value in the preferences. The two can therefore be formatted differently.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());


        String deviceid = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // getDeviceId can throw, for example without the phone-state permission. Any exception
        // here leaves IMEI as "", and a null return is stored as NULL.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = "";
        try {
            IMEI = telephonyManager.getDeviceId();

        } catch(Exception e)
        {}

        contentValues.put("MeasuresTaken", measuresTaken);
        contentValues.put("formname", formname);
        contentValues.put("date_created", currentDateTimeString);
        contentValues.put("IMEI",IMEI);

        // insert returns -1 instead of throwing when the row cannot be stored; the update and
        // export below then do not run.
        Long aLong = SQLITEDATABASE.insert("villageinformation", null, contentValues);
        // A -1 ends the save here with no message to the user. The click handler still stores its
        // preferences and leaves the screen.
        if (aLong == -1) {
            return;
        }
        try{
            // Link NTFP rows saved under the placeholder form id to the new record
            String qUpdate="UPDATE NTFP SET formid="+aLong+" WHERE formid='0'";
            // Reopens the same database into the field before running the update. If no NTFP table
            // exists, the update throws and the error is only printed, so the new row has no
            // linked NTFP rows.
            SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo",Context.MODE_PRIVATE,null);
            SQLITEDATABASE.execSQL(qUpdate);
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        try{
        JSONObject jsonObject=new JSONObject();
        // GetValueFromDatabase is called with the new id, formname and the "villagelevelinfo"
        // database name. A failure while reading or writing is only printed, and the inserted row
        // stays saved.
        jsonObject= new GetValueFromDatabase().getValues(getApplicationContext(),String.valueOf(aLong), formname,"villagelevelinfo");
        generateNoteOnSD(getApplicationContext(),formname,jsonObject.toString());
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Writes sBody to a file named sFileName in the VANapp folder on external storage, creating
     * the folder first when it is missing. The file is opened without append, so an export with an
     * existing name overwrites it. On IOException only the stack trace is printed, and no "Saved"
     * toast appears.
     */
    public void generateNoteOnSD(Context context,String sFileName,String sBody){
        try
        {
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
        }
        catch(IOException e)
        {
            e.printStackTrace();

        }
    }
}
