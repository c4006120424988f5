/*
 * Proposes a form name built from the current date-time and the Android release, and on save
 * copies the answers gathered in the "PlotApproach" preferences into one new row of the
 * plotapproach table in the plotapproachForm database. After the insert, it re-tags plantspecies
 * rows whose formid is '0' with the new row id. It then builds a JSON object for the form through
 * GetValueFromDatabase and writes it to a file named after the form in a VANapp folder on external
 * storage. The save button runs this chain through ShowSQLiteDBdata and combine, then returns to
 * MainActivity.
 */
package com.example.fes.form.plot_a;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

public class save_approach extends AppCompatActivity {

    /**
     * Set from the title view when save is pressed. combine uses it as the formname column, as the
     * JSON lookup argument and as the output file name, so it must be set before combine runs.
     */
    private String formname;
    TextView titleView;
    Button button;
    Cursor cursor;
    SQLiteDatabase SQLITEDATABASE;
    SharedPreferences pref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.save_approach);
        titleView=findViewById(R.id.textviewsave);
        button=findViewById(R.id.save1);
        pref=getSharedPreferences("PlotApproach",0);
        String div = pref.getString("compartment", "").toString();
        String range = pref.getString("grid", "").toString();
        String division = pref.getString("division", "");
        String beat = pref.getString("plot", "").toString();


        // Takes the locale's date-time text, removes commas and turns colons, spaces and slashes
        // into underscores so the result can be used in a file name; for example, a time part
        // "3:04:05 PM" becomes "3_04_05_PM".
        String formattedDate = DateFormat.getDateTimeInstance().format(new Date()).replace(",","").replace(":","_").replace(" ","_").replace("/","_");
        System.out.println("time is"+formattedDate);

        // The title has the form Plot_Approach_<formatted date-time>_<Android release>, and it is
        // what gets saved unless the view's text changes first.
        titleView.setText("Plot_Approach_"+formattedDate+"_"+ Build.VERSION.RELEASE);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title at click time, so the saved name is whatever the view shows at
                // that moment.
                formname = titleView.getText().toString();

                ShowSQLiteDBdata();

                // MainActivity starts only after combine returns, so the insert and the file write
                // both finish before leaving this screen.
                Intent intent=new Intent(save_approach.this,MainActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Only delegates to combine.
     */
    public void ShowSQLiteDBdata() {
        combine();

    }

    /**
     * Each later step depends on the row id returned by the insert: the plantspecies update uses
     * it, and so does the JSON export.
     */
    public void combine() {

        SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so columns added to this
        // list do not appear in a table that was already created without them.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plotapproach(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "name VARCHAR," +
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
                "compartment VARCHAR," +
                "grid VARCHAR," +
                "plot VARCHAR," +
                "typeofdegradation VARCHAR," +
                "generalTopography VARCHAR," +
                "Slope VARCHAR," +
                "Mammals VARCHAR," +
                "Birds VARCHAR," +
                "Reptiles VARCHAR," +
                "Amphibians VARCHAR," +
                "Plants VARCHAR," +
                "ocularStockManagement VARCHAR," +
                "fuel VARCHAR," +
                "fodder VARCHAR," +
                "remark VARCHAR," +
                "formname VARCHAR," +
                "datecreated VARCHAR," +
                "Mammals_comment VARCHAR," +
                "Birds_comment VARCHAR," +
                "Reptiles_comment VARCHAR," +
                "Amphibians_comment VARCHAR);");

        // Missing keys come back as empty strings, so a field that was never filled in is stored
        // as "" rather than null.
        pref=getSharedPreferences("PlotApproach",0);
        String name = pref.getString("name", "");
        String number = pref.getString("phonenumber", "");
        String designation = pref.getString("designation", "");
        String district= pref.getString("district", "");
        String state= pref.getString("state", "");
        String latitude = pref.getString("latitude", "");
        String longitude = pref.getString("longitude", "");
        String altitude = pref.getString("altitude", "");
        String accuracy = pref.getString("accuracy", "");
        String circle= pref.getString("circle", "");
        String division= pref.getString("division", "");
        String ranges= pref.getString("range", "");
        String block = pref.getString("block", "");
        String beatb = pref.getString("beat", "");
        String village= pref.getString("village", "");
        String div = pref.getString("compartment", "");
        String range = pref.getString("grid", "");
        // Preference keys do not always match column names: "general" feeds generalTopography,
        // "slope" feeds Slope, "TypeOfDegradation" goes through beat into typeofdegradation, and
        // "compartment" and "grid" go through div and range.
        String generalTopography = pref.getString("general", "");
        String slope = pref.getString("slope", "");
        String beat = pref.getString("TypeOfDegradation", "");
        String Mammals = pref.getString("Mammals", "");
        String Mammals_comment = pref.getString("Mammals_comment", "");
        String Birds_comment = pref.getString("Birds_comment", "");
        String Reptiles_comment = pref.getString("Reptiles_comment", "");
        String Amphibians_comment = pref.getString("Amphibians_comment", "");
        String Birds = pref.getString("Birds", "");
        String Reptiles = pref.getString("Reptiles", "");
        String Amphibians = pref.getString("Amphibians", "");
        String fuel = pref.getString("fuel", "");
        String fooder = pref.getString("fodder", "");
        String remark= pref.getString("remark", "");





        // Copies the name and phone number into separate "tempsave" preferences, committed
        // synchronously, where they outlast this form.
        SharedPreferences tempDbData = getSharedPreferences("tempsave", 0);
        SharedPreferences.Editor tempDbEditor = tempDbData.edit();
        tempDbEditor.putString("name", name);
        tempDbEditor.putString("phonenumber", number);
        tempDbEditor.commit();


        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("phonenumber", number);
        values.put("designation", designation);
        values.put("district", district);
        values.put("state", state);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("altitude", altitude);
        values.put("accuracy", accuracy);
        values.put("circle", circle);
        values.put("division", division);
        values.put("range", ranges);
        values.put("block", block);
        values.put("beat", beatb);
        values.put("village", village);
        values.put("compartment", div);
        values.put("grid", range);
        // The plot column is always stored as an empty string; no preference value is read for it.
        values.put("plot", "");
        values.put("typeofdegradation", beat);
        values.put("generalTopography", generalTopography);
        values.put("Slope", slope);
        values.put("Mammals", Mammals);
        values.put("Birds", Birds);
        values.put("Reptiles", Reptiles);
        values.put("Amphibians", Amphibians);
        values.put("fuel", fuel);
        values.put("fodder", fooder);
        values.put("remark", remark);
        values.put("Mammals_comment", Mammals_comment);
        values.put("Birds_comment", Birds_comment);
        values.put("Reptiles_comment", Reptiles_comment);
        values.put("Amphibians_comment", Amphibians_comment);

        values.put("formname", formname);

        // datecreated comes from GetDateTime and is separate from the date text built into the
        // title.
        String datetime = new GetDateTime().datetime();
        System.out.println("date is"+datetime);
        values.put("datecreated", datetime);




        // insert returns the new row id, or -1 if the row could not be written.
        Long ID = SQLITEDATABASE.insert("plotapproach", null, values);
        System.out.println("rowID"+ID.toString());

        try {
            // Rows in plantspecies that hold formid '0' are re-tagged with the new id. The update
            // runs only when the insert returned an id other than -1, and any exception it throws
            // is swallowed so saving continues.
            String UPDATE_QUERY = "UPDATE plantspecies SET " + "formid=" + ID + " WHERE formid='0'";
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
            if (ID != -1L)
                SQLITEDATABASE.execSQL(UPDATE_QUERY);
        }
        catch (Exception e){}

        // If building or writing the JSON throws, the stack trace is printed, no file is written
        // and the user gets no message, although the database row remains.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject = new GetValueFromDatabase().getValues(getApplicationContext(),String.valueOf(ID),formname,"plotapproachForm");
            generateNoteOnSD(getApplicationContext(), formname, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes sBody to VANapp/sFileName under the external storage root, creating the folder first.
     * A new FileWriter replaces any earlier content of a file with the same name. The "Saved"
     * toast appears only when the write succeeds; an IOException is only printed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists())
                root.mkdirs();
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
     * Both info handlers show a dialog whose title and body come from string resources.
     */
    public void formname_pa_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.formname),getResources().getString(R.string.formname_pa_info));
    }

    public void save_approach_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.saveandexit),getResources().getString(R.string.save_approach_info));
    }


}
