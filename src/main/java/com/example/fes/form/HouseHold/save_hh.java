/*
 * Saves one household survey from a screen that shows a generated form name and a save button.
 * Pressing save reads the answers from the "hh_info" preferences, creates the "household" table in
 * "Household_new" if needed, and inserts one row. It then points every detail row still marked
 * with formid '0' at the new row id and opens MainActivity. Last, it reads the saved record back
 * and writes it as a JSON text file under a "VANapp" folder on external storage. The detail rows
 * must already be saved with formid '0', and the insert must come before the UPDATEs because they
 * need its row id.
 */
package com.example.fes.form.HouseHold;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import java.util.Date;

import org.json.JSONObject;

public class save_hh extends AppCompatActivity{
    /**
     * Holds the generated form name. The click handler reads its text back as formname, so the
     * name shown on screen is the one stored in the row and used as the export file name.
     */
    TextView tvsave;
    Button save;
    /**
     * Assigned to "hh_info" in the click handler. A local variable with the same name, declared
     * later in that handler, hides this field for the rest of the method.
     */
    SharedPreferences pref;
    /**
     * Opened again on every save click, and once more before the UPDATEs, so it always refers to
     * "Household_new" when the queries run.
     */
    SQLiteDatabase SQLITEDATABASE;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the up arrow enabled in onCreate. It behaves like the back key; any other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the up arrow whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setContentView(R.layout.save_household);

        tvsave =  findViewById(R.id.textviewsave);
        Date dateNow = new Date();
        // Uses the device locale, so the layout of the stamp varies from device to device. Only
        // the characters replaced below are normalised.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String dateFormatted = dateFormat.format(dateNow);
        // Commas are dropped before spaces become underscores, so "x, y" turns into "x_y" and not
        // "x__y".
        dateFormatted = dateFormatted.replace(",", "");
        // Colons and slashes are replaced so the stamp can serve as a file name. For example, the
        // time part "3:07:09 PM" ends up as "3_07_09_PM" after the space step.
        dateFormatted = dateFormatted.replace(":", "_");

        dateFormatted = dateFormatted.replace(" ", "_");
        dateFormatted = dateFormatted.replace("/", "_");
        System.out.println("time is" +dateFormatted);
        // Builds Household_<stamp>_<OS release>; with release "9" the name ends in
        // "_3_07_09_PM_9". Dots in a release such as "8.1.0" are kept.
        tvsave.setText("Household_" +dateFormatted +"_" + Build.VERSION.RELEASE);

        save = findViewById(R.id.save1);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every key below defaults to "" when absent, so unanswered questions are stored
                // as empty strings rather than NULL.
                pref = getSharedPreferences("hh_info", 0); // 0 - for private mode
                String name = pref.getString("name", "");
                String phonenumber = pref.getString("phonenumber", "");
                String designation = pref.getString("designation", "");
                String district = pref.getString("district", "");
                String state = pref.getString("state", "");
                String latitude = pref.getString("latitude", "");
                String longitude = pref.getString("longitude", "");
                String altitude = pref.getString("altitude", "");
                String accuracy = pref.getString("accuracy", "");
                String respodent = pref.getString("respodent", "");
                String village = pref.getString("village", "");
                String typeofVillage = pref.getString("typeofVillage", "");
                String panchayat = pref.getString("panchayat", "");
                String circle = pref.getString("circle", "");
                String division = pref.getString("division", "");
                String range = pref.getString("range", "");
                String block= pref.getString("block", "");
                String beat = pref.getString("beat", "");
                String relationtohead = pref.getString("relationtohead", "");
                String nameofhead = pref.getString("nameofhead", "");
                String familymembers = pref.getString("familymembers", "");
                String typeofhousing = pref.getString("typeofhousing", "");
                String rationcard = pref.getString("rationcard", "");
                String typeof_card= pref.getString("typeof_card", "");
                String nregs= pref.getString("nregs", "");

                String livestock = pref.getString("livestock", "");
                String typeoflivestock = pref.getString("typeoflivestock", "");

                String primary_occupation = pref.getString("primary_occupation", "");
                String selected_month = pref.getString("selected_month", "");
                String number_of_days = pref.getString("number_of_days", "");
                String income = pref.getString("income", "");
                String secondary_occupation = pref.getString("secondary_occupation", "");
                String so_selected_month = pref.getString("so_selected_month", "");
                String so_number_of_days = pref.getString("so_number_of_days", "");
                String so_income = pref.getString("so_income", "");
                String so_seasonal_migration = pref.getString("so_seasonal_migration", "");
                String numberofpeopleMigration = pref.getString("numberofpeopleMigration", "");
                String selectedmonthsMigration = pref.getString("selectedmonthsMigration", "");
                String purposeofMigration = pref.getString("purposeofMigration", "");
                String fodder_sold_quantity = pref.getString("fodder_sold_quantity", "");
                String fodder_sold_income = pref.getString("fodder_sold_income", "");
                String fodder_purchased_quantity = pref.getString("fodder_purchased_quantity", "");
                String fodder_purchased_cost = pref.getString("fodder_purchased_cost", "");
                String women_spend_time_in_collection_of = pref.getString("women_spend_time_in_collection_of", "");;
                String women_spend_time_in_collection = pref.getString("women_spend_time_in_collection", "");
                String women_distance_travel_for_collection = pref.getString("women_distance_travel_for_collection", "");
                String hardwork_be_reduced_in_collection = pref.getString("hardwork_be_reduced_in_collection", "");
                String forest_department_consulting_community = pref.getString("forest_department_consulting_community", "");


                // Creates the database file in app-private storage the first time; later calls
                // reopen the same file.
                SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
                // IF NOT EXISTS leaves an existing table unchanged, so a column added to this
                // statement will not appear on devices that already have the table. An insert
                // naming such a column then fails and returns -1. Columns not put into values
                // below stay NULL in rows saved from this screen.
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS household" + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "surveyor VARCHAR," + "phonenumber VARCHAR," + "designation VARCHAR," + "district VARCHAR," + "state VARCHAR," + "latitude VARCHAR,"
                        + "longitude VARCHAR," + "altitude VARCHAR," + "accuracy VARCHAR," + "respodent VARCHAR," + "village VARCHAR," + "typeofVillage VARCHAR," + "panchayat VARCHAR,"
                        + "circle VARCHAR," + "division VARCHAR," + "range VARCHAR," + "block VARCHAR," + "beat VARCHAR," + "relationtohead VARCHAR," + "nameofhead VARCHAR,"+ "familymembers VARCHAR,"
                        + "typeofhousing VARCHAR," + "rationcard VARCHAR," + "typeof_card VARCHAR," + "nregs VARCHAR," + "livestock VARCHAR,"+ "typeoflivestock VARCHAR," + "breed VARCHAR," + "numbers VARCHAR,"
                        + "numberofsurviving VARCHAR," + "mortality VARCHAR," + "uses VARCHAR," + "primary_occupation VARCHAR," + "selected_month VARCHAR,"+ "number_of_days VARCHAR," + "income VARCHAR,"
                        + "secondary_occupation VARCHAR," + "so_selected_month VARCHAR," + "so_number_of_days VARCHAR," + "so_income VARCHAR," + "so_seasonal_migration VARCHAR,"+ "numberofpeopleMigration VARCHAR,"
                        + "selectedmonthsMigration VARCHAR," + "purposeofMigration VARCHAR," + "quantity_smalltimber VARCHAR," + "duraionofcollection_weeksInMonth_smalltimber VARCHAR," + "duraionofcollection_monthsInYear_smalltimber VARCHAR,"+ "quantity_fuelwood VARCHAR,"
                        + "duraionofcollection_weeksInMonth_fuelwood VARCHAR," + "duraionofcollection_monthsInYear_fuelwood VARCHAR," + "quantity_fodder VARCHAR," + "duraionofcollection_weeksInMonth_fodder VARCHAR," + "duraionofcollection_monthsInYear_fodder VARCHAR,"+ "quantity_Grasses VARCHAR,"
                        + "duraionofcollection_weeksInMonth_Grasses VARCHAR," + "duraionofcollection_monthsInYear_Grasses VARCHAR," + "quantity_NTFP VARCHAR," + "duraionofcollection_weeksInMonth_NTFP VARCHAR," + "duraionofcollection_monthsInYear_NTFP VARCHAR,"+ "quantity_stallfeeding VARCHAR,"
                        + "duraionofcollection_weeksInMonth_stallfeeding VARCHAR," + "duraionofcollection_monthsInYear_stallfeeding VARCHAR," + "headloadPerweek_timber VARCHAR," + "income_from_fodder_sold VARCHAR," + "time_timber VARCHAR,"+ "distance_timber VARCHAR,"
                        + "quantity_timber VARCHAR," + "duraionofcollection_weeksInMonth_timber VARCHAR," + "duraionofcollection_monthsInYear_timber VARCHAR," + "headloadPerweek_fuel_wood VARCHAR," + "headloadWeight_fuel_wood VARCHAR,"+ "time_fuel_wood VARCHAR,"
                        + "distance_fuel_wood VARCHAR," + "quantity_fuel_wood VARCHAR," + "duraionofcollection_weeksInMonth_fuel_wood VARCHAR," + "duraionofcollection_monthsInYear_fuel_wood VARCHAR," + "headloadPerweek_leaf_fodder VARCHAR,"+ "headloadWeight_leaf_fodder VARCHAR,"
                        + "time_leaf_fodder VARCHAR," + "distance_leaf_fodder VARCHAR," + "quantity_leaf_fodder VARCHAR," + "duraionofcollection_weeksInMonth_leaf_fodder VARCHAR," + "duraionofcollection_monthsInYear_leaf_fodder VARCHAR,"+ "headloadPerweek_grasses VARCHAR,"
                        + "headloadWeight_grasses VARCHAR," + "time_grasses VARCHAR," + "distance_grasses VARCHAR," + "quantity_grasses_1 VARCHAR," + "duraionofcollection_weeksInMonth_grasses_1 VARCHAR,"+ "duraionofcollection_monthsInYear_grasses_1 VARCHAR,"
                        + "headloadPerweek_NTFP VARCHAR," + "headloadWeight_NTFP VARCHAR," + "time_NTFP VARCHAR," + "distance_NTFP VARCHAR," + "quantity_NTFP__1 VARCHAR,"+ "duraionofcollection_weeksInMonth_NTFP_1 VARCHAR,"
                        + "duraionofcollection_monthsInYear_NTFP_1 VARCHAR," + "headloadPerweek_Quantity_fodder VARCHAR," + "headloadWeight_Quantity_fodder VARCHAR," + "time_Quantity_fodder VARCHAR,"+ "distance_Quantity_fodder VARCHAR,"
                        + "quantity_Quantity_fodder VARCHAR," + "duraionofcollection_weeksInMonth_Quantity_fodder VARCHAR," + "duraionofcollection_monthsInYear_Quantity_fodder VARCHAR," + "fodder_sold_quantity VARCHAR," + "fodder_sold_income VARCHAR,"+ "fodder_purchased_quantity VARCHAR,"
                        + "fodder_purchased_cost VARCHAR," + "formname VARCHAR," + "date_created VARCHAR," + "device_id VARCHAR,"
                        + "women_spend_time_in_collection_of VARCHAR," + "women_spend_time_in_collection VARCHAR," + "women_distance_travel_for_collection VARCHAR," + "hardwork_be_reduced_in_collection VARCHAR," + "forest_department_consulting_community VARCHAR);");

                // A separate "tempsave" store receives only the surveyor name and phone number.
                // commit writes synchronously, so both are on disk before the insert starts.
                SharedPreferences pref = getSharedPreferences("tempsave",MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();
                editor.putString("name", name);
                editor.putString("phonenumber", phonenumber);
                editor.commit();

                ContentValues values = new ContentValues();
                // The preference key "name" is stored under the column "surveyor"; every other key
                // matches its column name.
                values.put("surveyor", name);
                values.put("phonenumber", phonenumber);
                values.put("designation", designation);
                values.put("district", district);
                values.put("state", state);
                values.put("latitude", latitude);
                values.put("longitude", longitude);
                values.put("altitude", altitude);
                values.put("accuracy", accuracy);
                values.put("respodent", respodent);
                values.put("village", village);
                values.put("typeofVillage", typeofVillage);
                values.put("panchayat", panchayat);
                values.put("circle", circle);
                values.put("division", division);
                values.put("range", range);
                values.put("block", block);
                values.put("beat", beat);
                values.put("relationtohead", relationtohead);
                values.put("nameofhead", nameofhead);
                values.put("familymembers", familymembers);
                values.put("typeofhousing", typeofhousing);
                values.put("rationcard", rationcard);
                values.put("typeof_card", typeof_card);
                values.put("nregs", nregs);

                values.put("livestock", livestock);
                values.put("typeoflivestock", typeoflivestock);

                values.put("primary_occupation", primary_occupation);
                values.put("selected_month", selected_month);
                values.put("number_of_days", number_of_days);
                values.put("income", income);
                values.put("secondary_occupation", secondary_occupation);
                values.put("so_selected_month", so_selected_month);
                values.put("so_number_of_days", so_number_of_days);
                values.put("so_income", so_income);
                values.put("so_seasonal_migration", so_seasonal_migration);
                values.put("numberofpeopleMigration", numberofpeopleMigration);
                values.put("selectedmonthsMigration", selectedmonthsMigration);
                values.put("purposeofMigration", purposeofMigration);
                values.put("women_spend_time_in_collection_of", women_spend_time_in_collection_of);
                values.put("women_spend_time_in_collection", women_spend_time_in_collection);
                values.put("women_distance_travel_for_collection", women_distance_travel_for_collection);
                values.put("hardwork_be_reduced_in_collection", hardwork_be_reduced_in_collection);
                values.put("forest_department_consulting_community", forest_department_consulting_community);

                try {
                    // Puts the fodder values like the other fields. The catch branch would put
                    // empty strings under the same two keys.
                    values.put("fodder_sold_quantity", fodder_sold_quantity);
                    values.put("fodder_sold_income", fodder_sold_income);
                } catch (Exception E){
                    values.put("fodder_sold_quantity", "");
                    values.put("fodder_sold_income", "");

                }
                try {
                    values.put("fodder_purchased_quantity", fodder_purchased_quantity);
                    values.put("fodder_purchased_cost", fodder_purchased_cost);
                } catch (Exception E){
                    values.put("fodder_purchased_quantity", "");
                    values.put("fodder_purchased_cost", "");

                }

                // date_created is taken at click time, whereas the stamp in formname was taken
                // when the screen opened. The two can therefore differ by however long the form
                // stayed open.
                String date_created = new GetDateTime().datetime();
                // ANDROID_ID is stored with the row to identify the device that recorded it.
                String deviceid = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // Read from the TextView rather than regenerated, so this is the name built in
                // onCreate.
                String formname = tvsave.getText().toString();
                values.put("formname", formname);
                values.put("date_created", date_created  );
                values.put("device_id", deviceid);

                // insert returns the new row id, or -1 if the row could not be written. On -1 the
                // save stops here; otherwise the id is written into formid by the UPDATEs below.
                Long row_id = SQLITEDATABASE.insert("household", null, values);
                // Only printed to standard output; the user is not told the id.
                System.out.println("row id is" + row_id);
                if (row_id == -1) {
                    Toast.makeText(save_hh.this, "Could not save the household record", Toast.LENGTH_LONG).show();
                    return;
                }

                // Link the detail rows saved with formid 0 to the new household record
                String sql = "UPDATE cropdamageinfo SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                // Same relinking as the line above. For example, with row_id 42 this becomes
                // "UPDATE livestockdamageinfo SET formid=42 WHERE formid='0'". Every row still
                // carrying '0' in these tables is claimed by this household.
                String sql1 = "UPDATE livestockdamageinfo SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                String sql2 = "UPDATE humanwildlifeconflict SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                String sql3 = "UPDATE livestock SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                String sql4 = "UPDATE propertydamageinfo SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                String sql5 = "UPDATE private_lands SET " + "formid=" + row_id + " " + "WHERE formid='0'";
                String sql6 = "UPDATE forest_lands SET " + "formid=" + row_id + " " + "WHERE formid='0'";

                // Replaces the handle with another one for the same database before the relinking
                // queries run.
                SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
                // Each UPDATE has its own try, so an exception in one table, such as a table never
                // created on this device, does not skip the tables after it. The error is only
                // printed.
                try{
                    SQLITEDATABASE.execSQL(sql);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql1);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql2);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql3);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql4);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql5);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try{
                    SQLITEDATABASE.execSQL(sql6);
                } catch(Exception e) {
                    e.printStackTrace();
                }



                // MainActivity is started without finishing this activity, so this screen stays on
                // the back stack. The export below still runs on this thread, after startActivity
                // returns.
                Intent intent = new Intent(save_hh.this, MainActivity.class);
                startActivity(intent);
                // The export is built from the row just inserted, looked up by row_id, formname
                // and "Household_new". Any failure here is only logged, and the database row and
                // relinked detail rows stay saved.
                try {
                    JSONObject object = new JSONObject();
                    // The empty object created just above is replaced by the result of getValues.
                    // That call receives the row id as a string, the form name and the database
                    // name, and the text of the object it returns becomes the file body.
                    object = new GetValueFromDatabase().getValues(getApplicationContext(),String.valueOf(row_id),formname,"Household_new");
                    // The file name is the form name with no extension, so two saves from the same
                    // screen write the same file.
                    generateNoteOnSD(getApplicationContext(), formname, object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes sBody to a file named sFileName inside the "VANapp" folder at the root of external
     * storage, creating the folder first if needed. A "Saved" toast appears only when the write
     * succeeds.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be made, the
                // FileWriter below throws an IOException, which is caught further down.
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // FileWriter(File) truncates an existing file, so a second save with the same form
            // name overwrites the earlier export.
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // IOExceptions are only printed, so the user gets no message when the export fails.
            // The database row is already saved by this point.
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog built by Config.showDialog, with the form-name title and the hh_save_info
     * text taken from string resources. The View parameter lets it be used as a click handler.
     */
    public void hh_save_info(View v){
        Config.showDialog(save_hh.this, getResources().getString(R.string.formname), getResources().getString( R.string.hh_save_info));
    }

    /**
     * Same pattern as hh_save_info, using the save-and-exit title and the save_approach_info text.
     */
    public void save_approach_info(View v){
        Config.showDialog(save_hh.this, getResources().getString(R.string.saveandexit), getResources().getString( R.string.save_approach_info));
    }
}
