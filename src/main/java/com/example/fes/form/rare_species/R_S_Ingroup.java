/*
 * Collects one numbered record in a group of rare-species entries: a height from a spinner, a
 * girth checked against a minimum passed in the intent, and a location fix whose accuracy must not
 * exceed the accuracy the user typed. The fetch button starts GPS and network updates, and the
 * listener keeps the first fix. The text watchers and the listener together set the flags that the
 * Next button checks. Next saves the record as a formid '0' row in the congregation table, keyed
 * by the record label plus the form's unique value. It then either relaunches this activity for
 * the next number or, when the user stops or reaches the tenth record, marks the group's rows
 * formid '1' and asks whether to start another species.
 */
package com.example.fes.form.rare_species;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements both click interfaces itself: the View one serves the fetch-location button and the
 * DialogInterface one serves the location-disabled alert.
 */
public class R_S_Ingroup extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener  {
    final Context context = this;
    /**
     * count is the 1-based number of the record on screen and min_girth the smallest accepted
     * girth. actual_acc is the accuracy of the last fix truncated to whole metres: 0 before any
     * fetch and Integer.MAX_VALUE while a fetch waits for its fix.
     */
    private int count , min_girth, actual_acc;
    Button next,update;
    Locale myLocale;
    Spinner height;

    private TextView diverse_num;
    private String unique,spname;
    private EditText girth,accuracy;
    ArrayList ID_ArrayList = new ArrayList();

    /**
     * The action-bar up arrow, enabled in onCreate, behaves like the back key; every other item
     * goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    TextView editTextShowLocation;
    /**
     * Text form of the last fix, filled by the listener and copied into the saved row; they stay
     * null until a fix arrives.
     */
    String lati,longi ,alti,accu ;
    Button gps1;
    private LocationManager locManager;
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    /**
     * isClicked is set when a fetch starts with a positive accuracy and cleared otherwise.
     * isUndertwenty is true while the typed accuracy is at most 30, and the listener accepts a fix
     * only while it is set.
     */
    boolean isClicked;
    boolean isUndertwenty;
    EditText et;
    ProgressBar progress;
    /**
     * Accuracy limit parsed when fetch was pressed; the listener compares each fix against this
     * value, not against the field's current text.
     */
    private int acc;
    FloatingActionButton lock,unlock;

    /**
     * Validation1 holds the result of the girth check.
     */
    private boolean Validation1;
    private boolean Validation2;
    private boolean Validation3;
    private boolean Validation4;

    ArrayList bamboo12 = new ArrayList();
    ArrayList bamboo_id = new ArrayList();
    Cursor cursor, cursor1,cursor2;
    /**
     * SQLITEDATABASE is the shared handle opened by DBCreate and getBamboodata and used later by
     * updateSpeciesRecord, so a record must be saved before the group is finalized.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;

    /**
     * Saves the on-screen record as a formid '0' row, inserting it on the first save and updating
     * the same row if this number is saved again. The key is the label text, then "888", then
     * unique, e.g. "<label> 2888<unique>". The height column joins the spinner choice and the
     * typed accuracy with "8888", while the accuracy column holds the fix's own accuracy.
     */
    public void getBamboodata(){

        String spe_num = diverse_num.getText().toString(); String species_num =spe_num;
        String heightt = height.getSelectedItem().toString();
        String girt = girth.getText().toString();
        String acuu = "" ;

        try{ acuu = accuracy.getText().toString();}
        catch (Exception e){ }
        SQLITEDATABASE = openOrCreateDatabase("rare_species",Context.MODE_PRIVATE,null);
        // The lookup must run before the update below, because it sets primary_id for the where
        // clause.
        boolean checkspeciesrecord = checkSpeciesrecord(species_num+"888"+unique);
        SQLITEDATABASE = openOrCreateDatabase("rare_species",Context.MODE_PRIVATE,null);
        ContentValues cv = new ContentValues();
        cv.put("formid","0");
        cv.put("species_number",species_num+"888"+unique);
        cv.put("height",heightt+"8888"+acuu);
        cv.put("girth",girt);
        cv.put("latitude",lati);
        cv.put("longitude",longi);
        cv.put("altitude",alti);
        cv.put("accuracy",accu);
        if (!checkspeciesrecord) {
            SQLITEDATABASE.insert("congregation", null, cv);
        }
        else {
            SQLITEDATABASE.update("congregation",cv,"id="+primary_id,null);
            System.out.println("congregation updated");
        }
    }
    /**
     * Row id of the matching unfinished record, written by checkSpeciesrecord and read by the
     * update in getBamboodata; it keeps its old value when nothing matches.
     */
    String primary_id;
    /**
     * Looks for a formid '0' row with this key and, when one is found, stores the first match's id
     * in primary_id and returns true. A failing query is treated as zero rows.
     */
    public boolean checkSpeciesrecord(String speciesnumber) {
        boolean flag = false;
        SQLiteDatabase database = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM congregation WHERE species_number=? AND formid='0'";
        int cursorCount = 0;
        Cursor cursor = null;

        try { cursor = database.rawQuery(query, new String[]{speciesnumber});
            cursorCount = cursor.getCount();
    }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception" );
            cursorCount = 0;
        }
        System.out.println("cursor of sapling select query"+cursorCount);
        // The cursor is non-null here, because a positive count only comes from a query that
        // succeeded.
        if (cursorCount > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("bamboo true");
            flag = true;
            System.out.println("record already available");
        } else {
            System.out.println("bamboo false");
        }
        return flag;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_s_congregation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent= getIntent();
        count = (int) intent.getExtras().get("coun");
        count = count+1;
        min_girth=(int) intent.getExtras().get("min_girth");
        spname = intent.getStringExtra("treename");
        unique=intent.getStringExtra("unique");
        actual_acc = 0;

        diverse_num = findViewById(R.id.addbamboo);
        diverse_num.setText(getResources().getString(R.string.diverserarespecies)+" "+count);
        height = findViewById(R.id.height);
        girth = findViewById(R.id.girth);
        accuracy = findViewById(R.id.acuu);
        gps1 =findViewById(R.id.fetch_location);
        progress=findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        isClicked = false;
        // Location is not accepted until a fetch produces a suitable fix.
        GetProperLocation = false;
        gps1.setOnClickListener(this);
        locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.height, R.layout.dropdown);

        adapter2.setDropDownViewResource(R.layout.dropdown);
        // The wrapper gets a separate layout for the nothing-selected state; allspinnerValidation
        // treats a null selected item as no choice.
        height.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter2,  R.layout.nothing_selected,
                this));

        next = findViewById(R.id.next4);
        update= findViewById(R.id.update4);
        update.setVisibility(View.GONE);
        girth.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // The girth is valid only at or above min_girth from the intent. Empty or
                    // non-numeric text clears the result.
                    int girthvalue = Integer.parseInt(girth.getText().toString());
                    if (girthvalue >= min_girth) { Validation1 = true;  }
                    else {
                        Validation1 = false;
                        girth.setError("Enter Valid Value");
                        girth.requestFocus();
                    }
                }

                catch (NumberFormatException nfe) {
                    Validation1 = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        accuracy.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the typed limit with the last fix. With actual_acc 12, typing 15
                // accepts the location and shows it black, while typing 10 shows it red and blocks
                // Next. Before any fetch actual_acc is 0, so any value up to 30 passes here, but
                // Next still needs isClicked. While waiting for a fix it is Integer.MAX_VALUE, so
                // every value fails. Text that is not an integer, such as empty, leaves every flag
                // as it was.
                try{
                    int matchtemp = Integer.parseInt(accuracy.getText().toString());
                    System.out.println("match is"+matchtemp);
                    System.out.println("actual_acc is"+actual_acc);
                    // Values above 30 block the location even if a fix was accepted earlier.
                    if (matchtemp <=30) { isUndertwenty = true;
                        if(matchtemp<actual_acc){
                            GetProperLocation = false;
                            editTextShowLocation.setTextColor(Color.RED);
                        }
                        else{
                            editTextShowLocation.setTextColor(Color.BLACK);
                            GetProperLocation=true;
                        }
                    }
                    else {
                        isUndertwenty = false;          GetProperLocation = false;
                        editTextShowLocation.setTextColor(Color.RED);
                        accuracy.setError("Maximum limit is 20");
                        accuracy.requestFocus();
                    }
                }

                catch (NumberFormatException nfe2) {
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Repeats the afterTextChanged check, so each edit is evaluated twice with the
                // same result.
                try{
                    int matchtemp = Integer.parseInt(accuracy.getText().toString());
                    System.out.println("match is"+matchtemp);
                    System.out.println("actual_acc is"+actual_acc);
                    if (matchtemp <=30) { isUndertwenty = true;
                        if(matchtemp<actual_acc){
                            GetProperLocation = false;
                            editTextShowLocation.setTextColor(Color.RED);
                        }
                        else{
                            editTextShowLocation.setTextColor(Color.BLACK);
                            GetProperLocation=true;
                        }
                    }
                    else {
                        isUndertwenty = false;          GetProperLocation = false;
                        editTextShowLocation.setTextColor(Color.RED);
                        accuracy.setError("Maximum limit is 20");
                        accuracy.requestFocus();
                    }
                }

                catch (NumberFormatException nfe2) {
                }
            }
        });

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);

        unlock.setVisibility(View.GONE);

        // Locking disables every input and Next, so the record can be neither changed nor saved
        // until it is unlocked; the two buttons swap visibility.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                height.setEnabled(false);       girth.setEnabled(false);
                gps1.setEnabled(false);    accuracy.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                height.setEnabled(true);        girth.setEnabled(true);
                gps1.setEnabled(true);         accuracy.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        // Nothing is written unless both checks pass: allFieldValidation covers girth, fetch and
        // accuracy, and allspinnerValidation covers the height choice.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allFieldValidation() && allspinnerValidation()){

                    dailogbamboo();
                }
                else { Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();}

            }
        });

    }

    /**
     * False when the spinner is missing or has no selected item; any selected item counts as
     * valid.
     */
    public boolean allspinnerValidation() {
        if (height == null || height.getSelectedItem() == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Whether the current fix satisfies the typed accuracy. The listener and the accuracy watcher
     * set it, and each fetch start clears it.
     */
    boolean GetProperLocation;
    /**
     * True only when the girth passed, a fetch was started and the current fix is within the typed
     * accuracy.
     */
    private boolean allFieldValidation() {


        Boolean returnVal;
        if(Validation1 && isClicked && GetProperLocation){ returnVal= true; }
        else{ returnVal= false; }

        System.out.println("return"+returnVal);
        return returnVal;
    }

    /**
     * Creates the table if needed and saves this record, then branches on count. Below 10 it asks
     * whether to add another record; at 10 or more it shows a notice whose OK button finalizes the
     * group. Table creation comes first because it also opens SQLITEDATABASE for the later
     * updates.
     */
    private void dailogbamboo() {


        DBCreate();

        getBamboodata();

        if(count < 10) {
            //Prepare the dailog box inflate the layout
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
            View mView = layoutInflaterAndroid.inflate(R.layout.prompt_diverse, null);
            //Creating the alert dialog builder
            AlertDialog.Builder alertDialogAndroid = new AlertDialog.Builder(context);
            //Setting the above layout to android alert dialog builder
            alertDialogAndroid.setView(mView);

            //Set the icon
            alertDialogAndroid.setIcon(R.drawable.ic_bamboo);

            alertDialogAndroid.setCancelable(false)
                    .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {

                            // Relaunches this activity with its own intent, overwriting coun with
                            // the current count. The new instance adds one, so after record 3 the
                            // next screen shows 4. unique and treename are passed along so every
                            // record shares the same key suffix.
                            Intent intent = getIntent();
                            intent.putExtra("unique",unique);
                            intent.putExtra("treename",spname);
                            intent.putExtra("coun",count);
                            intent.putExtra("min_girth",min_girth);
                            startActivity(intent);


                        }
                    })
                    .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {

                            // The positive button carries the "no" label, so declining another
                            // record finalizes the group.
                            dialog.cancel();
                            updateSpeciesRecord();
                        }
                    });

            Dialog dialog = alertDialogAndroid.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        else if(count >= 10) {
            String msg = getResources().getString(R.string.tenspecies);
            showInternetDialog(msg);
        }
    }
    /**
     * Shown after the group is finalized. Yes closes out the current species and opens R_S_3 for a
     * new one; No opens Save_RS.
     */
    private void anotherSpecies() {

        //Prepare the dailog box inflate the layout
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_species, null);
        //Creating the alert dialog builder
        AlertDialog.Builder alertDialogAndroid = new AlertDialog.Builder(context);
        //Setting the above layout to android alert dialog builder
        alertDialogAndroid.setView(mView);

        //Set the icon
        alertDialogAndroid.setIcon(R.drawable.ic_bamboo);

        alertDialogAndroid.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {


                        SQLiteDatabase myTable = openOrCreateDatabase("rare_species",
                                Context.MODE_PRIVATE , null);
                        // Marks pending photo rows as done; any failure here is ignored.
                        try{ myTable.execSQL("UPDATE photo_description SET formid='1' WHERE formid='0'");
                        }catch (Exception e){}

                        // Drops congregation rows still at formid '0'; rows already set to '1' by
                        // updateSpeciesRecord remain.
                        try { myTable.execSQL("DELETE FROM congregation WHERE formid='0'");
                        } catch (Exception e) { e.printStackTrace(); }

                        // Adds a record named "temp_" plus the species name, reads that record's
                        // values back as JSON by its id, and writes the JSON to a file with the
                        // same name.
                        String recordID = String.valueOf(new set_save_record().addnewRecord("temp_"+spname,getApplicationContext()));
                        String tempForm_Name = "temp_"+spname;
                        JSONObject tempJsonString = new JSONObject();
                        tempJsonString = new GetValueFromDatabase().getValues(getApplicationContext(), recordID,tempForm_Name,"rare_species");

                        generateNoteOnSD(getApplicationContext(), tempForm_Name,tempJsonString.toString());


                        Intent intent = new Intent(R_S_Ingroup.this, R_S_3.class);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                        dialog.cancel();

                        Intent intent = new Intent(R_S_Ingroup.this, Save_RS.class);
                        startActivity(intent);
                    }
                });

        Dialog dialog = alertDialogAndroid.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Writes sBody to a file named sFileName in a "Rare_species" folder under external storage. It
     * creates the folder if needed and replaces any earlier file of that name. Write errors are
     * printed and otherwise ignored, and the context argument is not read.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Rare_species");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Marks each record of the group as finished by rebuilding its key from the label and unique,
     * counting down from count to 1: with count 3 it updates labels 3, 2 and 1. A failed update
     * only prints the key. It then asks about another species.
     */
    public void updateSpeciesRecord() {

        int temp = count;
        for(int i=0; i< count ;i++ ){

            int temmmp = temp-i;
            String str_temp=getResources().getString(R.string.diverserarespecies)+" "+temmmp;
            final String str_diverse= str_temp + "888"+ unique;

            final String sql_update = "UPDATE congregation SET formid='1' WHERE formid='0' AND species_number=?";

            try{    SQLITEDATABASE.execSQL(sql_update, new Object[]{str_diverse});     }
            catch (Exception e) {
                System.out.println("not updated ="+str_diverse);        e.printStackTrace();
            }
            System.out.println("temp is" + temmmp);
        }

        anotherSpecies();
    }
    /**
     * Opens the database into the shared field and creates congregation if it is absent. Rows are
     * inserted with formid 0, set to 1 when the group is finalized, and any still at 0 are deleted
     * when a new species starts.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS congregation(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,species_number VARCHAR,height VARCHAR,girth VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR);");

    }


    /**
     * Handles the fetch button. The typed accuracy must be a positive integer; for empty,
     * non-numeric or 0 input, acc stays 0, the fetch flags are cleared, and a toast appears when
     * the validation helper rejects the field. A started fetch clears GetProperLocation and sets
     * actual_acc to Integer.MAX_VALUE, so no typed accuracy passes the watcher until a fix
     * arrives.
     */
    @Override
    public void onClick(View v) {

        acc = 0;
        try{ acc = Integer.parseInt(accuracy.getText().toString().toString());}
        catch (Exception e){ e.printStackTrace(); }
        if(acc >0){
            isClicked =true;    GetProperLocation = false;
            actual_acc = Integer.MAX_VALUE;
            progress.setVisibility(View.VISIBLE);
            try{ gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }catch (Exception e){}

            try { network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }catch (Exception e){}

            // With both providers off, the alert offers the location settings, nothing is
            // requested and the progress bar is hidden again.
            if (!gps_enabled && !network_enabled) {
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.attention);
                alertDialog.setMessage(R.string.enable_location);
                alertDialog.setPositiveButton(R.string.ok, this);
                alertDialog.setNegativeButton(R.string.cancel, this);
                alertDialog.create().show();
                progress.setVisibility(View.GONE);
            }

            // Both providers may run at once; they share one listener, which stops both on the
            // first fix.
            if(gps_enabled){
                locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
            }
            if(network_enabled){
                locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
            }
        }
        else{
            if(!Validation.isnumber(accuracy,true)){
                Toast.makeText(context, "Please enter accuracy range first", Toast.LENGTH_LONG).show();
            }
            isClicked =false;   GetProperLocation = false;
        }
    }


    /**
     * Help popups shown through Config.showDialog with a title and message from resources; the
     * View argument is not read.
     */
    public void rs_another_same_tree_species_dialog(View view){

        Config.showDialog(this, getResources().getString(R.string.addanotherdiverse),
                getResources().getString(R.string.rs_another_same_tree_species_dialog));
    }
    public void rs_another_species_dialog(View view){
        Config.showDialog(this, getResources().getString(R.string.addanotherspecies),
                getResources().getString(R.string.rs_another_species_dialog));
    }
    /**
     * Handles the location-disabled alert: the positive button opens the system location settings,
     * and the negative button has no effect.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        }
        else if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops updates if the activity closes before a fix has arrived.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Receives fixes for a fetch and decides whether the fix meets the accuracy limit read when
     * fetch was pressed.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location loc) {

            if(loc != null){
                // Removing the listener makes each fetch use a single fix; pressing fetch again is
                // the only way to retry.
                locManager.removeUpdates(locListener);
                longi=String.valueOf(loc.getLongitude());
                lati=String.valueOf(loc.getLatitude());
                System.out.println("LAtitude"+lati);
                alti=String.valueOf(loc.getAltitude());
                accu=String.valueOf(loc.getAccuracy());
                String Text = "Time: "+loc.getTime();
                editTextShowLocation.setText("Longitude: "+longi+"\n"+ "Latitude: "+lati +"\n"+ "Altitiude: "+alti
                        +"\n"+ "Accuracy: "+accu+"\n");
                // The fix is shown red first and turns black only if it passes the check below.
                editTextShowLocation.setTextColor(Color.RED);
                progress.setVisibility(View.GONE);
                // When the typed limit is above 30 the fix is shown but not accepted, and the
                // accuracy field is flagged.
                if(isUndertwenty){

                    // Compares against acc from the fetch. With limit 15, a 12.7 m fix passes and
                    // stores actual_acc 12. An 18 m fix fails but is still stored as 18, so later
                    // raising the typed limit to 18 or more makes the accuracy watcher accept it.
                    if(loc.getAccuracy() <= acc){
                        editTextShowLocation.setText("Longitude: "+longi+"\n"+ "Latitude: "+lati +"\n"+ "Altitiude: "+alti
                                +"\n"+ "Accuracy: "+accu+"\n");
                        editTextShowLocation.setTextColor(Color.BLACK);
                        progress.setVisibility(View.GONE);
                        actual_acc=(int) loc.getAccuracy();   GetProperLocation = true;  }

                    else{ actual_acc=(int) loc.getAccuracy();     GetProperLocation = false; }

                }
                else{ accuracy.setError("Maximum limit is 20");
                    accuracy.requestFocus();
                }

            }
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Non-cancelable dialog showing msg with a single button relabelled OK. Tapping it finalizes
     * the group through updateSpeciesRecord, which then moves on to the species question.
     */
    public void showInternetDialog(String msg) {


        final Dialog dialog = new Dialog(R_S_Ingroup.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_yes_no);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialogButton = dialog.findViewById(R.id.btn_dialog_no);
        dialogButton.setText("OK");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSpeciesRecord();
            }
        });

        dialog.show();
    }
}
