/*
 * Turns the rare-species answers kept in the "RareSpecies" preferences into one saved form.
 * onCreate shows a generated title built from GetDateTime, getDeviceName and the OS release.
 * Pressing Save passes that title to addnewRecord. addnewRecord inserts a rare_species_info row,
 * points placeholder-keyed rows in congregation, diverse and photo_description, and earlier
 * "temp_" species rows, at the new row id, then writes a JSON export named after the title through
 * generateNoteOnSD. The screen toasts and opens MainActivity only when addnewRecord returns true;
 * otherwise the user stays here.
 */
package com.example.fes.form.rare_species;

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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.GetDateTime;
import com.example.fes.form.MainActivity;
import com.example.fes.form.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

/**
 * The title view's text is read back at click time and becomes both the formname column and the
 * export file name.
 */
public class Save_RS extends AppCompatActivity {

    TextView titleView;
    Button saveButton;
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

        @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_rare_species);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView=findViewById(R.id.textView1);
            SharedPreferences savePhotoPreference=getSharedPreferences("RareSpecies",0);
            String topoValue=savePhotoPreference.getString("range","").toString();
            String colorValue = savePhotoPreference.getString("block","").toString();

            // The title is built from the device name, the current time from GetDateTime and the
            // OS release. If building or setting it throws, the catch below leaves the layout's
            // own text in place.
            String devicea=getDeviceName();
            GetDateTime getDateTime=new GetDateTime();
            String datetime=getDateTime.datetime();

            try {
                titleView.setText("RARE_SPECIES_INFORMATION_" + datetime + "_" + devicea+"_"+Build.VERSION.RELEASE);
            }
            catch (Exception e)
            {
            }

        saveButton=findViewById(R.id.save1);
        saveButton.setOnClickListener(new View.OnClickListener() {
            String text;
            @Override
            public void onClick(View view) {
                // MainActivity opens only after addnewRecord reports success; a failed save keeps
                // the user on this screen with addnewRecord's toast.
                text=titleView.getText().toString();
                {
                    if(addnewRecord(text))
                    {
                        Toast.makeText(Save_RS.this,"Record saved",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Save_RS.this, MainActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * The startsWith test is case-sensitive. If the model already starts with the manufacturer,
     * the model is returned in upper case. Otherwise the result is the manufacturer, left lower
     * case by the two conversions, then a space and the unchanged model. For manufacturer "Acme"
     * and model "X1" it returns "acme X1"; for model "Acme X1" it returns "ACME X1".
     */
    public static String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {

            return model.toUpperCase().toString();

        } else {

            return manufacturer.toUpperCase().toLowerCase() + " " + model;
        }
    }

    /**
     * Returns true once the insert, the linking updates and the export have run without an
     * exception escaping. Otherwise it shows the error text and returns false, and the row can
     * still be stored.
     */
    boolean addnewRecord(String title)
    {
        // Every answer comes from the "RareSpecies" preferences, and a key never written reads as
        // "". A skipped answer is therefore stored as an empty string rather than NULL.
        SharedPreferences savePhotoPreference=getSharedPreferences("RareSpecies",0);
        String name=savePhotoPreference.getString("name","");
        String name_other=savePhotoPreference.getString("name_other","");
        String phonenumber=savePhotoPreference.getString("phonenumber","");
        String designation=savePhotoPreference.getString("designation","");
        String state=savePhotoPreference.getString("state","");
        String circle=savePhotoPreference.getString("circle","");
        String division=savePhotoPreference.getString("division","");
        String range=savePhotoPreference.getString("range","");
        // The block column is filled from the "block" key, where R_S_2 stores the chosen beat.
        String block=savePhotoPreference.getString("block","");
        String collector_location=savePhotoPreference.getString("collector_location","");
        String rare_species_name=savePhotoPreference.getString("rare_species_name","");
        String rare_species_othername=savePhotoPreference.getString("rare_species_othername","");
        String species_availability=savePhotoPreference.getString("species_availability","");
        String area=savePhotoPreference.getString("area","");
        String treesperha=savePhotoPreference.getString("treesperha","");
        String sendFlag=savePhotoPreference.getString("sent_flag","");
        String forest_type=savePhotoPreference.getString("forest_type","");

        // Opening the database and creating the table happen before the try below. An exception
        // here goes back to the click handler instead of producing the error toast.
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        String create_table = "CREATE TABLE IF NOT EXISTS rare_species_info(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid VARCHAR," +
                "name VARCHAR," +
                "name_other VARCHAR," +
                "phonenumber VARCHAR," +
                "designation VARCHAR," +
                "state VARCHAR," +
                "circle VARCHAR," +
                "division VARCHAR," +
                "range VARCHAR," +
                "block VARCHAR," +
                "collector_location VARCHAR," +
                "rare_species_name VARCHAR," +
                "rare_species_othername VARCHAR," +
                "species_availability VARCHAR," +
                "area VARCHAR," +
                "treesperha VARCHAR," +
                "formname VARCHAR," +
                "datecreated VARCHAR," +
                "buildversion VARCHAR," +
                "devicename VARCHAR," +
                "sent_flag VARCHAR," +
                "forest_type VARCHAR" +
                ");";
        sqLiteDatabase.execSQL(create_table);

        try {
            // formid is not put, so the new row's own formid stays NULL.
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", String.valueOf(name));
            contentValues.put("name_other", String.valueOf(name_other));
            contentValues.put("phonenumber", String.valueOf(phonenumber));
            contentValues.put("designation", String.valueOf(designation));
            contentValues.put("state", String.valueOf(state));
            contentValues.put("circle", String.valueOf(circle));
            contentValues.put("division", division);
            contentValues.put("range", range);
            contentValues.put("block", block);
            contentValues.put("collector_location", collector_location);
            contentValues.put("rare_species_name", rare_species_name);
            contentValues.put("rare_species_othername", rare_species_othername);
            contentValues.put("species_availability", species_availability);
            contentValues.put("area", area);
            contentValues.put("treesperha", treesperha);
            contentValues.put("formname", title);

            GetDateTime gd = new GetDateTime();
            String currentDate = gd.datetime();
            System.out.println("date is" + currentDate);

            contentValues.put("datecreated", currentDate);

            contentValues.put("buildversion", Build.VERSION.RELEASE);
            contentValues.put("devicename", getDeviceName());
            contentValues.put("sent_flag", sendFlag);
            contentValues.put("forest_type", forest_type);
            // This is a second handle to the same "rare_species" database; the insert and every
            // following update go through it.
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
            // insert returns -1 instead of throwing when the row cannot be stored, so that case
            // stops here before the updates below.
            Long insert = SQLITEDATABASE.insert("rare_species_info", null, contentValues);
            Log.d("cv", contentValues.toString());
            // The boxed Long is unboxed for this test, so the check compares the numeric id.
            if (insert == -1) {
                Toast.makeText(this, "Record not saved", Toast.LENGTH_LONG).show();
                return false;
            }

            // Link child rows saved under placeholder form ids to the new record
            String qUpdate = "UPDATE congregation SET formid=" + insert + " WHERE formid='1'";
            // photo_description rows wait under '0' (the last species) or '1' (earlier species), the
            // other two tables under '1'. Every row still carrying a placeholder is claimed,
            // including leftovers from earlier unsaved forms. Each update has its own catch, so a
            // missing table does not stop the rest.
            String qUpdate1 = "UPDATE diverse SET formid=" + insert + " WHERE formid='1'";
            String qUpdate2 = "UPDATE photo_description SET formid=" + insert + " WHERE formid IN ('0','1')";
            try {
                SQLITEDATABASE.execSQL(qUpdate);
            }catch (Exception e){

            }
            try {
                SQLITEDATABASE.execSQL(qUpdate1);
            }catch (Exception e){

            }
            try {
                SQLITEDATABASE.execSQL(qUpdate2);
            }catch (Exception e){
                e.printStackTrace();
            }

            // A second pass moves rows held under the '999' placeholder in all three tables to the
            // same id. It runs after the first pass, and each failure is only printed.
            qUpdate = "UPDATE congregation SET formid=" + insert + " WHERE formid='999'";
            qUpdate1 = "UPDATE diverse SET formid=" + insert + " WHERE formid='999'";
            qUpdate2 = "UPDATE photo_description SET formid=" + insert + " WHERE formid='999'";
            try {
                SQLITEDATABASE.execSQL(qUpdate);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                SQLITEDATABASE.execSQL(qUpdate1);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                SQLITEDATABASE.execSQL(qUpdate2);
            }catch (Exception e){
                e.printStackTrace();
            }


            System.out.println("record updated as" + insert);
            try {
                // The earlier species' records (set_save_record's "temp_" rows) join this form; with
                // no sent_flag they are not counted or listed as forms of their own. In LIKE, '_'
                // matches any single character and ASCII case is ignored.
                SQLITEDATABASE.execSQL("UPDATE rare_species_info SET formid=?, sent_flag=NULL WHERE formname LIKE 'temp_%' AND formid IS NULL", new Object[]{insert});
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            JSONObject jsonObject=new JSONObject();
            // GetValueFromDatabase is called with the new id, the title and the "rare_species"
            // database name, and its JSON text becomes the file body. An exception here reaches
            // the outer catch, even though the row and links are already written.
            jsonObject= new GetValueFromDatabase().getValues(getApplicationContext(),String.valueOf(insert), title,"rare_species");
            generateNoteOnSD(getApplicationContext(),title,jsonObject.toString());
            return true;
        }
        catch (Exception e)
        {
            // The toast shows the exception's class and message; control then falls through to the
            // false return below.
            Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
        }
        return false;

    }

    /**
     * Creates the VANapp folder under external storage when it is absent, then writes sBody to a
     * file named sFileName inside it. FileWriter is not in append mode, so an existing file of
     * that name is replaced. On IOException only the stack trace is printed, and the "Saved" toast
     * is skipped.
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
