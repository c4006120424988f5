/*
 * Finishes a plot description survey: the screen shows a form name built from the current
 * date-time and the Android release, and the save button turns all answers staged in the
 * "PlotDescription" shared preferences into one row of the plotdescription table. After a
 * successful insert, plantation rows whose formid is '0' are given the new row id, the staged
 * answers are cleared, and the saved row is exported as JSON to a file on external storage. The
 * click handler must set formname before combine runs, because combine uses it both as a column
 * value and as the export file name.
 */
package com.example.fes.form.plot_d;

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

public class save_description_form extends AppCompatActivity {
    TextView t;
    Button button;
    SharedPreferences pref;
    Cursor cursor;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Set by the save click handler just before combine runs, and read there for the formname
     * column and the export file name.
     */
    private String formname;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_description_form);
        t=findViewById(R.id.textviewsave);
        button=findViewById(R.id.save1);
        pref = getSharedPreferences("PlotDescription", 0);
        String jsonobj = pref.getString("compartment","").toString();
        String grid = pref.getString("grid","").toString();
        String division = pref.getString("division","");
        String plot = pref.getString("plot","").toString();
        Date dt= new Date();
        DateFormat df= DateFormat.getDateTimeInstance();
        // The locale's date-time text is made usable as a file name: commas are dropped, and
        // colons, spaces and slashes each become underscores, so a shape like "a/b, c:d" becomes
        // "a_b_c_d".
        String time=df.format(dt).replace(",","").replace(":","_").replace(" ","_").replace("/","_");
        System.out.println("time is" + time);
        // This text is the default form name, and it is read back from the view when the user
        // saves.
        t.setText("Plot_Description_" +time + "_"+Build.VERSION.RELEASE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so that combine sees the name that is on screen at that
                // moment.
                formname =t.getText().toString();
                ShowSQLiteDBdata();
                // MainActivity is started after combine returns, whether or not the insert
                // succeeded.
                Intent i = new Intent(save_description_form.this, MainActivity.class);
                startActivity(i);

            }
        });
    }
    /**
     * Delegates straight to combine, which does the whole save.
     */
    public void ShowSQLiteDBdata() {
        combine();
    }
    public void combine() {
        // Opens the app-private database, creating it if absent; CREATE TABLE IF NOT EXISTS makes
        // the first save work on a fresh install, and every column is stored as VARCHAR text.
        SQLITEDATABASE =openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plotdescription(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR," +
                "district VARCHAR,state VARCHAR,latitude VARCHAR," +
                "longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR," +
                "circle VARCHAR, division VARCHAR, range VARCHAR, block VARCHAR, beat VARCHAR, village VARCHAR, compartment VARCHAR, grid VARCHAR, plot VARCHAR," +
                "landuse VARCHAR, general VARCHAR, slope VARCHAR, rocks VARCHAR," +
                "soiltexture VARCHAR, soildepth VARCHAR, soilpermeability VARCHAR, soilerosion VARCHAR," +
                "crop VARCHAR, regeneration VARCHAR, injury VARCHAR, grazing VARCHAR, presenceOfBamboo VARCHAR, bambooDensity VARCHAR, bambooQuality VARCHAR, bambooRegeneration VARCHAR," +
                "presenceOfGrass VARCHAR, presenceOfWeeds VARCHAR, nameofweed VARCHAR, waterbodyType VARCHAR, waterbodyStatus VARCHAR, waterbodySeasonality VARCHAR, waterbodyPotability VARCHAR," +
                "TypeOfDegradation VARCHAR, Mammals VARCHAR, Birds VARCHAR," +
                "Reptiles VARCHAR ,Amphibians VARCHAR ,Plants VARCHAR,formname VARCHAR,legalstatus VARCHAR,date_created VARCHAR,bamboopresence VARCHAR,Mammals_comment VARCHAR," +
                "Birds_comment VARCHAR,Reptiles_comment VARCHAR,Amphibians_comment VARCHAR,Plants_comment VARCHAR,weed_other VARCHAR);");
        pref= getSharedPreferences("PlotDescription",0);

        // Each answer defaults to the empty string when its key was never staged, so missing pages
        // save as blank columns rather than failing.
        String Name=pref.getString("name","");
        String phonenumber=pref.getString("phonenumber","");
        String designation =pref.getString("designation","");
        String district =pref.getString("district","");
        String state =pref.getString("state","");
        String latitude =pref.getString("latitude","");
        String longitude =pref.getString("longitude","");
        String altitude =pref.getString("altitude","");
        String accuracy =pref.getString("accuracy","");
        String circle = pref.getString("circle", "");
        String division = pref.getString("division", "");
        String range = pref.getString("range", "");
        String block = pref.getString("block", "");
        String beat = pref.getString("beat", "");
        String village = pref.getString("village", "");
        String compartment = pref.getString("compartment", "");
        String grid = pref.getString("grid", "");
        String plot = pref.getString("plot", "");
        String legalstatus = pref.getString("legalstatus", "");
        String landuse = pref.getString("landuse", "");
        String general = pref.getString("general", "");
        String slope = pref.getString("slope", "");
        String rocks = pref.getString("rocks", "");
        String soiltexture = pref.getString("soiltexture", "");
        // The preference keys for soil depth, permeability and erosion are "depth", "permeability"
        // and "erosion", while their columns are soildepth, soilpermeability and soilerosion.
        String soildepth = pref.getString("depth", "");
        String soilpermeability = pref.getString("permeability", "");
        String soilerosion = pref.getString("erosion", "");
        String crop = pref.getString("crop", "");
        String regeneration = pref.getString("regeneration", "");
        String injury = pref.getString("injury", "");
        String grazing = pref.getString("grazing", "");
        String presenceOfBamboo = pref.getString("presenceOfBamboo", "");
        String bambooQuality = pref.getString("bambooQuality", "");
        String bambooRegeneration = pref.getString("bambooRegeneration", "");
        String presenceOfGrass = pref.getString("presenceOfGrass", "");
        String presenceOfWeeds = pref.getString("presenceOfWeeds", "");
        String nameofweed = pref.getString("nameofweed", "");
        String weedOther = pref.getString("weed_other","");
        // getString throws ClassCastException when the stored value under the key is not a String;
        // the try blocks for the waterbody, degradation and species values keep the empty default
        // in that case.
        String waterbodyType = "";
        try{
            waterbodyType=pref.getString("waterbodyType","");
        }catch (Exception e){}
        String waterbodyStatus  = "";
        try{
            waterbodyStatus=pref.getString("waterbodyStatus","");
        }catch (Exception e){}

        String waterbodySeasonality = "";
        try{
            waterbodySeasonality=pref.getString("waterbodySeasonality","");
        }catch (Exception e){}

        String waterbodyPotability  = "";
        try{
            waterbodyPotability=pref.getString("waterbodyPotability","");

        }catch (Exception e){}

       String TypeOfDegradation = "";
        try{
            TypeOfDegradation=pref.getString("TypeOfDegradation","");
        }catch (Exception e){}
        String Mammals  = "";
        try{
            Mammals=pref.getString("Mammals","");
        }catch (Exception e){}
        String Birds  = "";
        try {
            Birds=pref.getString("Birds","");
        }catch (Exception e){}
        String Reptiles= "";
        try{
            Reptiles=pref.getString("Reptiles","");
        }catch (Exception e){}
        String Amphibians  = "";
        try{
            Amphibians=pref.getString("Amphibians","");
        }catch (Exception e){}
        String Plants  = "";
        try{
            Plants=pref.getString("Plants","");
        }catch (Exception e){}
        String bamboopresence = pref.getString("bamboopresence","");
        String Mammals_comment =pref.getString("Mammals_comment","");
        String Birds_comment =pref.getString("Birds_comment","");
        String Reptiles_comment =pref.getString("Reptiles_comment","");
        String Amphibians_comment =pref.getString("Amphibians_comment","");
        String Plants_comment =pref.getString("Plants_comment","");


        // Name and phone number are copied to the separate "tempsave" preferences, so they survive
        // the clear of "PlotDescription" further down.
        SharedPreferences.Editor editor2 = getSharedPreferences("tempsave", 0).edit();
        editor2.putString("name", Name);
        editor2.putString("phonenumber", phonenumber);
        editor2.commit();
        ContentValues values = new ContentValues();
        values.put("Name", Name);
        values.put("phonenumber",phonenumber);
        values.put("designation",designation);
        values.put("district", district);
        values.put("state", state);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("altitude", altitude);
        values.put("accuracy", accuracy);
        values.put("circle", circle);
        values.put("division", division);
        values.put("range", range);
        values.put("block", block);
        values.put("beat",beat);
        values.put("village", village);
        values.put("compartment", compartment);
        values.put("grid", grid);
        values.put("plot", plot);
        values.put("legalstatus", legalstatus);
        values.put("landuse", landuse);
        values.put("general", general);
        values.put("slope", slope);
        values.put("rocks", rocks);
        values.put("soiltexture", soiltexture);
        values.put("soildepth", soildepth);
        values.put("soilpermeability", soilpermeability);
        values.put("soilerosion", soilerosion);
        // date_created comes from GetDateTime and is separate from the timestamp inside the
        // displayed form name.
        GetDateTime dateTime = new GetDateTime();
        values.put("date_created", dateTime.datetime());
        values.put("crop", crop);
        values.put("regeneration", regeneration);
        values.put("injury", injury);
        values.put("grazing",grazing);
        values.put("presenceOfBamboo", presenceOfBamboo);
        values.put("bambooQuality", bambooQuality);
        values.put("bambooRegeneration", bambooRegeneration);
        values.put("presenceOfGrass", presenceOfGrass);
        values.put("presenceOfWeeds", presenceOfWeeds);
        values.put("nameofweed", nameofweed);
        values.put("waterbodyType",waterbodyType);
        values.put("waterbodyStatus",waterbodyStatus);
        values.put("waterbodySeasonality",waterbodySeasonality);
        values.put("waterbodyPotability",waterbodyPotability);
        values.put("TypeOfDegradation", TypeOfDegradation);
        values.put("Mammals",Mammals);
        values.put("Birds",Birds);
        values.put("Reptiles",Reptiles);
        values.put("Amphibians",Amphibians);
        values.put("Plants",Plants);
        values.put("formname",formname);
        values.put("bamboopresence",bamboopresence);
        values.put("Mammals_comment", Mammals_comment);
        values.put("Birds_comment", Birds_comment);
        values.put("Reptiles_comment", Reptiles_comment);
        values.put("Amphibians_comment", Amphibians_comment);
        values.put("Plants_comment", Plants_comment);
        values.put("weed_other", weedOther);

        // insert returns -1 on failure. In that case only a toast is shown and the method returns,
        // so the staged preferences are not cleared, plantation rows stay unlinked and no file is
        // written.
        Long id = SQLITEDATABASE.insert("plotdescription", null, values);
        if (id == -1) {
            Toast.makeText(getApplicationContext(), "Form could not be saved", Toast.LENGTH_LONG).show();
            return;
        }

        // Attach pending plantation rows to the newly saved form
        String UpdtaePlantation = "UPDATE plantation SET formid="+id+" WHERE formid='0'";
        // id comes from insert, so the concatenated SQL holds only a number. Only rows still
        // marked '0' are claimed, so rows linked by earlier saves keep their formid.
        SQLITEDATABASE =openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL(UpdtaePlantation);

        // Clearing runs only after the row is stored. It empties every staged answer so the next
        // survey starts blank.
        pref = getSharedPreferences("PlotDescription", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = pref.edit();
        editor3.clear();
        editor3.commit();
        try{
            // Exports the row that was just saved, looked up by its id and form name in the
            // PlotDescriptionForm database. Any failure here is only printed, and the database row
            // stays saved.
            JSONObject jsonObjectneww = new JSONObject();
            GetValueFromDatabase getValueFromDatabase = new GetValueFromDatabase();
            jsonObjectneww = getValueFromDatabase.getValues(getApplicationContext(),String.valueOf(id),formname,"PlotDescriptionForm");
            generateNoteOnSD(getApplicationContext(),formname,jsonObjectneww.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes sBody into a "VANapp" directory at the external storage root, creating the directory
     * if needed. The file is named exactly sFileName, with no extension added, and FileWriter
     * replaces an existing file of that name. On IOException the trace is printed and no "Saved"
     * toast appears.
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
     * Shows an info dialog whose title and body come from the formname string resources.
     */
    public void formname_pd_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.formname), getResources().getString(R.string.formname_pd_info));

    }

    /**
     * Shows an info dialog explaining save and exit, using the saveandexit and save_approach_info
     * string resources.
     */
    public void save_approach_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.saveandexit), getResources().getString(R.string.save_approach_info));
    }
}
