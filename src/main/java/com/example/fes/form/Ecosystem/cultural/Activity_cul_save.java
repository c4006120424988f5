/*
 * Final step of the cultural-services survey. It gathers the answers that earlier screens left in
 * the SharedPreferences files "CulturalServices1" to "CulturalServices3", plus the user id from
 * "MyApp", and inserts them as one row of the "cultural" table in the "CulturalServicesForm"
 * SQLite database. It then reads that row back through GetValueFromDatabase and writes it as JSON
 * to a file under external storage. onCreate builds a proposed form name and shows it in the text
 * view. The save button reads the name from that view, runs ShowSQLiteDBdata, and moves on to
 * MainActivity only when the field saved says the insert succeeded.
 */
package com.example.fes.form.Ecosystem.cultural;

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

public class Activity_cul_save extends AppCompatActivity{
    Button button;
    SharedPreferences pref;
    TextView t;

    /**
     * Database handle, reopened by each call to ShowSQLiteDBdata.
     */
    SQLiteDatabase SQLITEDATABASE;
    String SQLiteQuery;
    /**
     * Copied from the text view at click time, so whatever the view holds then becomes both the
     * formname column and the export file name.
     */
    private String formname;
    /**
     * Written by ShowSQLiteDBdata and read by the click handler right after it returns; true only
     * when the insert produced a row id other than -1.
     */
    private boolean saved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cul_save);
        t = findViewById(R.id.textviewsave);
        button = findViewById(R.id.save1);
        pref = getSharedPreferences("CulturalServices2", Context.MODE_PRIVATE);
        String circle = pref.getString("circle", "").toString();
        String division = pref.getString("division", "").toString();
        String range =  pref.getString("range", "");
        String block =  pref.getString("block", "").toString();
        // pref is repointed at the third survey file so that cultural_type is read from there.
        pref = getSharedPreferences("CulturalServices3", Context.MODE_PRIVATE);
        String cultural_type = pref.getString("cultural_type", "");
        // Spaces and slashes become underscores because this text ends up in a file name, where a
        // slash would act as a path separator in generateNoteOnSD.
        cultural_type = cultural_type.replace(" ", "_").replace("/", "_");
        // The date-time text depends on the device locale; the next replacements drop commas and
        // turn colons, spaces and slashes into underscores so it is also usable in a file name.
        String curr_date = DateFormat.getDateTimeInstance().format(new Date());
        curr_date = curr_date.replace(",", "");
        curr_date = curr_date.replace(":", "_");
        curr_date = curr_date.replace(" ", "_");
        curr_date = curr_date.replace("/", "_");
        System.out.println("time is"+curr_date);
        // Proposed name is "Cultural_Services_", then the cleaned type, the cleaned timestamp and
        // the Android release string, each joined by underscores.
        t.setText("Cultural_Services_" + cultural_type +"_"+ curr_date + "_" + Build.VERSION.RELEASE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is taken when the button is clicked, not when it was built, so it must
                // be set before ShowSQLiteDBdata runs because that method reads formname.
                formname=t.getText().toString();
                ShowSQLiteDBdata();
                // On a failed insert the screen stays open, so the error toast is visible and the
                // user can press save again.
                if (!saved) return;
                Intent i1 = new Intent(Activity_cul_save.this, MainActivity.class);
                startActivity(i1);
            }


        });
    }



    /**
     * Collects every survey answer from preferences, inserts it as a new row, records the outcome
     * in saved, and on success exports the stored row as JSON to a file named after formname. Each
     * call inserts another row, so pressing save twice stores the form twice.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("CulturalServicesForm", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets the first save create the table while later saves reuse it. An
        // existing table is never altered, so a ContentValues key with no matching column makes
        // the insert fail and return -1.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS cultural(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR," +
                "circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,grid VARCHAR," +
                "ownership VARCHAR,area VARCHAR,numberofcluster VARCHAR,belief VARCHAR,protection VARCHAR," +
                "socialcustom VARCHAR,visitors VARCHAR," +

                "species VARCHAR,species_protected_plant VARCHAR,species_protected_animal VARCHAR," +

                "ownership_ets VARCHAR,area_ets VARCHAR,site_detail VARCHAR,fee_detail VARCHAR,visitors_ets VARCHAR," +
                "socialcustom_ets VARCHAR,communities_ets VARCHAR,incorporation_ets VARCHAR,reg_ets VARCHAR,development_ets VARCHAR," +
                "number_ipr_ets VARCHAR,tkdl_ipr_ets VARCHAR,spn_cultural_type VARCHAR,spn_special_importance VARCHAR," +
                "multi_income_activity VARCHAR,multi_ind_know VARCHAR,multi_sc_month VARCHAR,multi_ets_month VARCHAR," +


                "user_id VARCHAR,formname VARCHAR,sent_flag VARCHAR,datecreated VARCHAR,forest_type VARCHAR);");
        // The user id comes from the app-wide "MyApp" preferences; it is an empty string when none
        // was stored.
        pref = getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        String user_id = pref.getString("user_id", "");

        pref = getSharedPreferences("CulturalServices1", Context.MODE_PRIVATE);
        // Every read defaults to "", so an answer the user never gave is stored as an empty string
        // rather than NULL.
        String name=pref.getString("name","");
        String phonenumber=pref.getString("phonenumber","");
        String designation=pref.getString("designation","");
        String district=pref.getString("district","");
        String state=pref.getString("state","");
        String latitude=pref.getString("latitude","");
        String longitude=pref.getString("longitude","");
        String altitude=pref.getString("altitude","");
        String accuracy=pref.getString("accuracy","");

        // Location answers are read again here from the second survey file; beat, village, grid
        // and forest_type come only from this read.
        pref = getSharedPreferences("CulturalServices2", Context.MODE_PRIVATE);
        String circle=pref.getString("circle","");
        String division=pref.getString("division","");
        String range=pref.getString("range","");
        String block=pref.getString("block","");
        String beat=pref.getString("beat","");
        String village=pref.getString("village","");
        String grid=pref.getString("grid","");
        String forest_type=pref.getString("forest_type","");

        pref = getSharedPreferences("CulturalServices3", Context.MODE_PRIVATE);

        String ownership=pref.getString("ownership","");
        String area=pref.getString("area","");
        String numberofcluster=pref.getString("numberofcluster","");
        String belief=pref.getString("belief","");
        String protection=pref.getString("protection","");
        String socialcustom=pref.getString("socialcustom","");
        String visitors=pref.getString("visitors","");

        String species=pref.getString("species","");
        String species_protected_plant=pref.getString("species_protected_plant","");
        String species_protected_animal=pref.getString("species_protected_animal","");


        String ownership_ets=pref.getString("ownership_ets","");
        String area_ets=pref.getString("area_ets","");
        String site_detail=pref.getString("site_detail","");
        String fee_detail=pref.getString("fee_detail","");
        String visitors_ets=pref.getString("visitors_ets","");
        String socialcustom_ets=pref.getString("socialcustom_ets","");
        String communities_ets=pref.getString("communities_ets","");
        String incorporation_ets=pref.getString("incorporation_ets","");
        String reg_ets=pref.getString("reg_ets","");

        String development_ets=pref.getString("development_ets","");
        String number_ipr_ets=pref.getString("number_ipr_ets","");
        String tkdl_ipr_ets=pref.getString("tkdl_ipr_ets","");

        // Read in raw form here, unlike the underscore version in onCreate, so the database keeps
        // the text exactly as it was entered.
        String cultural_type=pref.getString("cultural_type","");
        String special_importance=pref.getString("special_importance","");
        String income_activity=pref.getString("income_activity","");
        String ind_know=pref.getString("ind_know","");
        String sc_month=pref.getString("sc_month","");
        String ets_month=pref.getString("ets_month","");



        // Name and phone number are also copied to the "tempsave" preferences; commit writes them
        // synchronously before the insert.
        SharedPreferences.Editor editor = getSharedPreferences("tempsave", Context.MODE_PRIVATE).edit();

        editor.putString("name", name);
        editor.putString("phonenumber", phonenumber);
        editor.commit();

        // Creating ContentValues to insert data into SQLite Database.
        ContentValues contentValues = new ContentValues();

        // Keys must equal column names. SQLite matches column names without regard to case, so
        // "name" fills the column declared as "Name".
        contentValues.put("user_id",user_id);

        contentValues.put("name",name);
        contentValues.put("phonenumber",phonenumber);
        contentValues.put("designation",designation);
        contentValues.put("district",district);
        contentValues.put("state",state);
        contentValues.put("latitude",latitude);
        contentValues.put("longitude",longitude);
        contentValues.put("altitude",altitude);
        contentValues.put("accuracy",accuracy);

        contentValues.put("circle",circle);
        contentValues.put("division",division);
        contentValues.put("range",range);
        contentValues.put("block",block);
        contentValues.put("beat",beat);
        contentValues.put("village",village);
        contentValues.put("grid",grid);


        contentValues.put("ownership",ownership);
        contentValues.put("area",area);
        contentValues.put("numberofcluster",numberofcluster);
        contentValues.put("belief",belief);
        contentValues.put("protection",protection);
        contentValues.put("socialcustom",socialcustom);
        contentValues.put("visitors",visitors);

        contentValues.put("species",species);
        contentValues.put("species_protected_plant",species_protected_plant);
        contentValues.put("species_protected_animal",species_protected_animal);


        contentValues.put("ownership_ets",ownership_ets);
        contentValues.put("area_ets",area_ets);
        contentValues.put("site_detail",site_detail);
        contentValues.put("fee_detail",fee_detail);
        contentValues.put("visitors_ets",visitors_ets);
        contentValues.put("socialcustom_ets",socialcustom_ets);
        contentValues.put("communities_ets",communities_ets);
        contentValues.put("incorporation_ets",incorporation_ets);
        contentValues.put("reg_ets",reg_ets);


        contentValues.put("development_ets",development_ets);
        contentValues.put("number_ipr_ets",number_ipr_ets);
        contentValues.put("tkdl_ipr_ets",tkdl_ipr_ets);

        // These preference keys are stored under differently named columns with spn_ and multi_
        // prefixes.
        contentValues.put("spn_cultural_type",cultural_type);
        contentValues.put("spn_special_importance",special_importance);
        contentValues.put("multi_income_activity",income_activity);
        contentValues.put("multi_ind_know",ind_know);
        contentValues.put("multi_sc_month",sc_month);
        contentValues.put("multi_ets_month",ets_month);

        contentValues.put("formname",formname);
        // Every new row starts with sent_flag stored as the string "0".
        contentValues.put("sent_flag","0");
        contentValues.put("forest_type",forest_type);

        // Creation time comes from GetDateTime, separately from the timestamp already inside the
        // form name.
        String currentDate=new GetDateTime().datetime();
        System.out.println("date is"+currentDate);
        contentValues.put("datecreated",currentDate);



        // insert returns the new row id, or -1 if the insert failed. On success that value is
        // passed on as the id used to read the row back for the export.
        Long rowid=SQLITEDATABASE.insert("cultural", null, contentValues);
        saved = rowid != -1L;
        if (!saved) {
            Toast.makeText(this, "Form could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        

        try {
            JSONObject jsonobject=new JSONObject();
            GetValueFromDatabase getvfd=new GetValueFromDatabase();
            // The new row id, the form name and the database name let GetValueFromDatabase read
            // back the row just inserted; the resulting JSON becomes the export file's contents.
            jsonobject=getvfd.getValues(getApplicationContext(),String.valueOf(rowid),formname,"CulturalServicesForm");
            generateNoteOnSD(getApplicationContext(),formname,jsonobject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes sBody into a file named sFileName inside a "VANapp" folder at the root of external
     * storage. FileWriter without an append flag replaces any earlier file with the same name. The
     * "Saved" toast appears only on success; an IOException is printed and nothing is shown.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists()) {
                // The result of mkdirs is not checked; if the folder still does not exist, the
                // FileWriter below throws an IOException that the catch handles.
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
     * Takes a View argument and shows a dialog through Config, with the form-name string as title
     * and the cul_save_info string as body.
     */
    public void cul_save_info(View v) {

        Config.showDialog(this, getResources().getString(R.string.formname), getResources().getString(R.string.cul_save_info));


    }



    /**
     * Same pattern as cul_save_info, with the save-and-exit title and the save_approach_info text.
     */
    public void save_approach_info(View v) {

        Config.showDialog(this, getResources().getString(R.string.saveandexit), getResources().getString(R.string.save_approach_info));


    }
}
