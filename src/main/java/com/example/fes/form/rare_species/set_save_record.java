/*
 * Reads the rare-species answers kept in the "RareSpecies" preferences and makes sure the
 * rare_species_info table exists in the rare_species database. It then inserts one row built from
 * those answers, the caller's title, the current date and time, the OS release and the device
 * name. The caller passes only a title and a context, so the form pages must have stored every
 * answer before this is called. A key that was never written is stored as an empty string, not as
 * null.
 */
package com.example.fes.form.rare_species;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.example.fes.form.GetDateTime;

/**
 * Stores the species in hand as one rare_species_info row, the same row Save_RS.addnewRecord
 * stores, under the given title. Used by R_S_Ingroup and R_S_Scattered before another species is
 * started. Detail rows are left where they are. It has no sent_flag, so it is not listed or
 * counted as a form of its own; Save_RS links it to the visit's form.
 */
public class set_save_record {

    /**
     * Returns the new row's id, or -1 when the row could not be stored.
     */
    public long addnewRecord(String title, Context context)
    {
        // Mode 0 is Context.MODE_PRIVATE. Each read below falls back to "" when the key is absent.
        SharedPreferences savePhotoPreference=context.getSharedPreferences("RareSpecies",0);
        String name=savePhotoPreference.getString("name","");
        String name_other=savePhotoPreference.getString("name_other","");
        String phonenumber=savePhotoPreference.getString("phonenumber","");
        String designation=savePhotoPreference.getString("designation","");
        String state=savePhotoPreference.getString("state","");
        String circle=savePhotoPreference.getString("circle","");
        String division=savePhotoPreference.getString("division","");
        String range=savePhotoPreference.getString("range","");
        // Same key as Save_RS reads for the block column: R_S_2 stores the chosen beat there.
        String block=savePhotoPreference.getString("block","");
        String collector_location=savePhotoPreference.getString("collector_location","");
        String rare_species_name=savePhotoPreference.getString("rare_species_name","");
        String rare_species_othername=savePhotoPreference.getString("rare_species_othername","");
        String species_availability=savePhotoPreference.getString("species_availability","");
        String area=savePhotoPreference.getString("area","");
        String treesperha=savePhotoPreference.getString("treesperha","");
        String forest_type=savePhotoPreference.getString("forest_type","");

        // The table as MainActivity.getcount() creates it.
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run before MainActivity has created the table, and leaves an
        // existing table untouched. Every column put below must therefore exist in whichever
        // definition created the table first.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
                + "rare_species_info"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid VARCHAR,name VARCHAR,name_other VARCHAR,phonenumber VARCHAR,designation VARCHAR,state VARCHAR,circle VARCHAR," +
                "division VARCHAR,range VARCHAR,block VARCHAR,collector_location VARCHAR,rare_species_name VARCHAR,rare_species_othername VARCHAR," +
                "species_availability VARCHAR,area VARCHAR,treesperha VARCHAR,formname VARCHAR,datecreated VARCHAR," +
                "buildversion VARCHAR,devicename VARCHAR,sent_flag VARCHAR,forest_type VARCHAR);" );

        try {
            // formid and sent_flag are never put, so they stay null in the new row. The id comes
            // from AUTOINCREMENT and is what insert returns.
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
            contentValues.put("datecreated", new GetDateTime().datetime());
            contentValues.put("buildversion", Build.VERSION.RELEASE);
            contentValues.put("devicename", Save_RS.getDeviceName());
            contentValues.put("forest_type", forest_type);
            // SQLiteDatabase.insert reports an SQL error by returning -1 rather than throwing. A
            // failed insert therefore reaches the caller as -1 without the toast below.
            long insert = sqLiteDatabase.insert("rare_species_info", null, contentValues);
            Log.d("cv", contentValues.toString());
            return insert;
        }
        catch (Exception e)
        {
            // Any exception raised while building or inserting the row is shown as a long toast,
            // and control falls through to return -1.
            Toast.makeText(context,e.toString(),Toast.LENGTH_LONG).show();
        }
        return -1;
    }
}
