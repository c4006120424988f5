/*
 * Records one tree of a scattered rare species: its height class, its girth, an accuracy limit and
 * a GPS fix, saved as a row of the "diverse" table in the "rare_species" SQLite database. onCreate
 * reads the tree name, a running count, a minimum girth and a unique key from the launching
 * intent. Text watchers and the location listener set shared flags, and the Next button checks
 * those flags before dailogbamboo creates the table and saves the row. The user then either
 * restarts this screen for the next tree, with the count carried forward, or finishes the species.
 * Finishing runs updateSpeciesRecord and then anotherSpecies, which marks the rows, exports a JSON
 * file and moves to R_S_3 or Save_RS.
 */
package com.example.fes.form.rare_species;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
 * Acts as the click listener for the fetch-location button and for the enable-location dialog, so
 * both onClick overloads below are entry points.
 */
public class R_S_Scattered extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {
    Locale myLocale;
    Cursor cursor,cursor1,cursor2;
    /**
     * SQLITEDATABASE is reopened by DBCreate and getBamboodata; updateSpeciesRecord uses it
     * without opening it, so it relies on dailogbamboo having run first.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    final Context context = this;
    EditText girth, accuracy;
    ArrayList ID_ArrayList = new ArrayList();
    Spinner height;
    /**
     * Accuracy limit parsed from the accuracy field when fetch location is tapped; the listener
     * compares each fix's accuracy against it.
     */
    private int acc;
    Button gps1;
    Button next, update;
    /**
     * Location strings stay null until the first fix arrives; primary_id is filled by
     * checkSpeciesrecord and read by the update in getBamboodata.
     */
    String longi,alti,lati,accu,primary_id;
    TextView diverse_num, editTextShowLocation;
    /**
     * count is this tree's ordinal (intent extra plus one); actual_acc holds the last fix's
     * accuracy truncated to int and is 0 before any fix; min_girth is the lowest girth the watcher
     * accepts.
     */
    private int count, actual_acc,min_girth;
    private String spname, unique;
    FloatingActionButton lock, unlock;
    /**
     * Validation1 is set only by the girth watcher and read by allFieldValidation.
     */
    private boolean Validation1,Validation2,Validation3,Validation4;
    /**
     * isClicked: fetch was tapped with a positive accuracy; GetProperLocation: a stored fix meets
     * the typed limit; isUndertwenty: the typed accuracy is at most 30.
     */
    boolean isClicked,GetProperLocation,isUndertwenty;
    ProgressBar progress;
    private LocationManager locManager;
    /**
     * A single listener instance, so the removeUpdates calls in the listener and in onDestroy
     * unregister the same object that was registered.
     */
    private LocationListener locListener = new R_S_Scattered.MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the back key.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    ArrayList bamboo12 = new ArrayList();
    ArrayList bamboo_id = new ArrayList();

    /**
     * Saves the form as one row with formid 0, keyed by the composite species number; it updates
     * the existing row instead of inserting when that number is already present with formid 0.
     * Example: label "S 3" and unique "u1" give species_number "S 3888u1"; height item "H" and
     * accuracy "20" give "H888820".
     */
    public void getBamboodata() {

        String diverse_num1 = diverse_num.getText().toString();
        String height1 = height.getSelectedItem().toString();
        String girth1 = girth.getText().toString();
        // An empty string is kept if reading the accuracy field throws.
        String accuracy1 = "";
        try {
            accuracy1 = accuracy.getText().toString();
        } catch (Exception e) {

        }



        // species number and height carry extra values joined by digit markers
        SQLITEDATABASE = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        // Must run before the update below, because a true result also sets primary_id, which the
        // update uses as its id.
        boolean b = checkSpeciesrecord(diverse_num1+"888"+unique);
        SQLITEDATABASE = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE,
                null);
        ContentValues diverserValues = new ContentValues();
        // formid 0 marks rows of the species still being entered; updateSpeciesRecord flips them
        // to 1 and anotherSpecies deletes any left at 0.
        diverserValues.put("formid", "0");
        diverserValues.put("species_number", diverse_num1+"888"+unique);
        diverserValues.put("height", height1+"8888"+accuracy1);
        diverserValues.put("girth", girth1);
        // Next only reaches here when GetProperLocation is true, which the code sets only once a
        // fix has stored lati, so these hold the latest fix.
        diverserValues.put("latitude", lati);
        diverserValues.put("longitude", longi);
        diverserValues.put("altitude", alti);
        diverserValues.put("accuracy", accu);

        if (!b) {
            SQLITEDATABASE.insert("diverse",  null,diverserValues);

        }
        else
        {
            SQLITEDATABASE.update("diverse",diverserValues,"id="+primary_id,null);
            System.out.println("diverse updated");
        }

    }

    /**
     * Counts rows with formid '0' and the given species number. If the query throws, for example
     * because the table is missing, count stays 0 and the method returns false. On a match it
     * stores the first row's id in primary_id.
     */
    public boolean checkSpeciesrecord(String serial) {
        int count = 0;

        SQLiteDatabase ourDatabase = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT * FROM diverse WHERE species_number=? AND formid='0'";
        Cursor cursor = null;
        try {
            cursor = ourDatabase.rawQuery(selectQuery, new String[]{serial});
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
        }


        if(count > 0)
        {
            cursor.moveToFirst();
            primary_id=cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("bamboo true");
            System.out.println("record already available");
            return true;
        }
        else {
            System.out.println("bamboo false");
            return false;
        }
    }
    public void updateSpeciesRecord()
    {
        int k=count;
        String s;
        for(int i=0;i<count;i++)
        {
            int temp=count-i;
            s=getResources().getString(R.string.diverserarespecies)+" "+temp+"888"+unique;
            String updateQuery = "UPDATE diverse SET formid='1' WHERE formid='0' AND species_number=?";


            try {
                SQLITEDATABASE.execSQL(updateQuery, new Object[]{s});
            } catch (Exception e) {
                System.out.println("not updated ="+s);
                e.printStackTrace();
            }
            System.out.println("temp is"+temp);


        }
        anotherSpecies();


    }





    /**
     * The extras "coun" and "min_girth" must be present as Integers, since they are cast and
     * unboxed directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_s_diverse);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent myIntent = getIntent();

        spname = myIntent.getStringExtra("treename");
        count = (int) myIntent.getExtras().get("coun");
        count = count + 1;
        min_girth=(int) myIntent.getExtras().get("min_girth");
        unique = myIntent.getStringExtra("unique");

        actual_acc = 0;
        diverse_num = findViewById(R.id.addbamboo);
        diverse_num.setText(getResources().getString(R.string.diverserarespecies)+" " + count);
        girth = findViewById(R.id.girth);
        height = findViewById(R.id.height);
        accuracy = findViewById(R.id.acuu);
        gps1 = findViewById(R.id.fetch_location);
        progress = findViewById(R.id.progressBar1);
        // The spinner stays hidden until a location request starts.
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        isClicked = false;
        GetProperLocation = false;
        gps1.setOnClickListener(this);
        locManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        next = findViewById(R.id.next4);
        update = findViewById(R.id.update4);
        update.setVisibility(View.GONE);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.height, R.layout.dropdown);
        adapter.setDropDownViewResource(R.layout.dropdown);
        // allspinnerValidation depends on getSelectedItem from this wrapped adapter to tell
        // whether a height was chosen.
        height.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));


        girth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text clears Validation1.
                try {
                    // Each keystroke re-parses the whole field. With min_girth 30, typing "3"
                    // fails and shows the error until "35" is complete.
                    int inputdata = Integer.parseInt(girth.getText().toString());
                    //string match test for valid range
                    Validation1 = inputdata >= min_girth;
                    if (!Validation1) {
                        girth.setError("Enter Valid Value");
                        girth.requestFocus();
                    }

                } catch (NumberFormatException e) {
                    Validation1 = false;
                }
            }
        });

        // Both callbacks below apply the same check, so the flags end up the same whichever one
        // runs last.
        accuracy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as afterTextChanged. An accuracy of 30 or less is accepted, but it
                // counts as proper only if it is not below the accuracy of the last fix.
                // Before the first fix no value passes, as no location has been recorded.
                try {
                    int match = Integer.parseInt(accuracy.getText().toString());

                    System.out.println("match is" + match);
                    System.out.println("actual_acc is" + actual_acc);
                    if (match <= 30) {
                        isUndertwenty = true;
                        if (match < actual_acc) {
                            GetProperLocation = false;
                            editTextShowLocation.setTextColor(Color.RED);
                        } else {
                            editTextShowLocation.setTextColor(Color.BLACK);
                            GetProperLocation = lati != null;
                        }
                    } else {
                        isUndertwenty = false;
                        GetProperLocation = false;
                        editTextShowLocation.setTextColor(Color.RED);
                        accuracy.setError("Maximum limit is 20");
                        accuracy.requestFocus();
                    }
                } catch (NumberFormatException e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int match = Integer.parseInt(accuracy.getText().toString());
                    System.out.println("match is" + match);
                    System.out.println("actual_acc is" + actual_acc);
                    if (match <= 30) {
                        isUndertwenty = true;

                        // Example: after a fix with accuracy 12 (actual_acc 12), typing 10 turns
                        // the location text red and clears the flag, while typing 15 turns it
                        // black and sets the flag if a fix exists.
                        if (match < actual_acc) {
                            GetProperLocation = false;
                            editTextShowLocation.setTextColor(Color.RED);
                        } else {
                            editTextShowLocation.setTextColor(Color.BLACK);
                            GetProperLocation = lati != null;
                        }
                    } else {
                        GetProperLocation = false;
                        editTextShowLocation.setTextColor(Color.RED);
                        accuracy.setError("Maximum limit is 20");
                        isUndertwenty = false;
                        accuracy.requestFocus();
                    }
                } catch (NumberFormatException e) {

                }
            }
        });

        lock = findViewById(R.id.lock);

        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables every input and Next so a finished entry can't be changed or submitted,
        // and swaps the lock button for the unlock button; unlock reverses all of it.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height.setEnabled(false);
                girth.setEnabled(false);
                gps1.setEnabled(false);
                accuracy.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height.setEnabled(true);
                girth.setEnabled(true);
                gps1.setEnabled(true);
                accuracy.setEnabled(true);

                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag and the spinner must pass before anything is written to the database.
                if ((allFieldValidation() && allspinnerValidation())) {


                    dailogbamboo();
                } else {

                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /////////////////////////////spinnervalidation/////////////////////
    public boolean allspinnerValidation() {

        // True only when the spinner exists and reports a selected item.
        if ((height != null && height.getSelectedItem() != null)) {


            return true;
        } else
            return false;
    }

    /////////////////////////////////text validation//////////////////////
    private boolean allFieldValidation()


    {
        boolean return_value = false;


        // isClicked requires a positive accuracy at fetch time, GetProperLocation requires a fix
        // within that limit, and Validation1 requires girth at or above min_girth.
        if (Validation1 && isClicked && GetProperLocation) {
            return_value = true;
        } else return_value = false;
        System.out.println("return" + return_value);
        return return_value;

    }
    /**
     * DBCreate runs first so the table exists before getBamboodata checks and inserts. The dialog
     * then asks whether to add another tree of this species, and it can't be dismissed without
     * choosing.
     */
    private void dailogbamboo() {
        DBCreate();
        getBamboodata();

        View promptsView;
        LayoutInflater li = LayoutInflater.from(context);
        promptsView = li.inflate(R.layout.prompt_diverse, null);
        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);

        alertDialogBuilder2.setView(promptsView);
        alertDialogBuilder2.setIcon(R.drawable.ic_bamboo);
        alertDialogBuilder2.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Reuses the launching intent, overwriting its extras; count is now this
                        // tree's number, so the new screen adds one again.
                        Intent myIntent = getIntent();
                        myIntent.putExtra("unique", unique);
                        myIntent.putExtra("treename", spname);
                        myIntent.putExtra("coun", count);
                        myIntent.putExtra("min_girth", min_girth);
                        startActivity(myIntent);
                    }
                })

                .setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Ends the species: marks its rows final, then asks about another species.
                        updateSpeciesRecord();

                    }
                });


        // create alert dialog
        AlertDialog alertDialog2 = alertDialogBuilder2.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.setCancelable(false);
        alertDialog2.show();
    }
    /**
     * On the R.string.yes button it marks pending photo descriptions and clears unmarked diverse
     * rows, stores a record, exports it as JSON and opens R_S_3. On R.string.no it opens Save_RS.
     * The dialog can't be dismissed without a choice.
     */
    private void anotherSpecies()
    {
        View promptsView;
        LayoutInflater li = LayoutInflater.from(context);
        promptsView = li.inflate(R.layout.prompt_species, null);
        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);
        alertDialogBuilder2.setView(promptsView);
        alertDialogBuilder2.setIcon(R.drawable.ic_bamboo);
        alertDialogBuilder2.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SQLiteDatabase database = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
                        try {
                            // Exceptions, such as a missing table, are printed and the next step
                            // still runs.
                            database.execSQL("UPDATE photo_description SET formid='1' WHERE formid='0'");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            // Removes rows still at formid 0, meaning rows whose species number
                            // wasn't among 1..count when updateSpeciesRecord ran.
                            database.execSQL("DELETE FROM diverse WHERE formid='0'");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        set_save_record save_record=new set_save_record();
                        String primary_id=String.valueOf(save_record.addnewRecord("temp_"+spname,getApplicationContext()));

                        String fpath="temp_"+spname;
                        JSONObject json=new JSONObject();
                        GetValueFromDatabase valueFromDatabase=new GetValueFromDatabase();
                        json=valueFromDatabase.getValues(getApplicationContext(), primary_id, fpath, "rare_species");
                        // The JSON text is written to the file, replacing any earlier content
                        // under the same name.
                        generateNoteOnSD(getApplicationContext(),fpath,json.toString());
                        Intent myIntent = new Intent(R_S_Scattered.this, R_S_3.class);
                        startActivity(myIntent);
                    }
                })

                .setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent myIntent = new Intent(R_S_Scattered.this, Save_RS.class);
                        startActivity(myIntent);
                    }
                });

        // create alert dialog
        AlertDialog alertDialog2 = alertDialogBuilder2.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.setCancelable(false);
        // show it
        alertDialog2.show();
    }
    /**
     * Creates the Rare_species folder under external storage if needed and writes sBody to
     * sFileName there. A new FileWriter replaces the file's contents, and IOExceptions are
     * swallowed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(),"Rare_species");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
        } catch(IOException e) {
        }
    }

    /**
     * IF NOT EXISTS lets this run on every save without error. The value columns are VARCHAR, so
     * the composite strings built in getBamboodata fit as text.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS diverse(id INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL," + "formid INTEGER," + "species_number VARCHAR," + "height VARCHAR," + "girth VARCHAR," + "latitude VARCHAR," + "longitude VARCHAR," + "altitude VARCHAR," + "accuracy VARCHAR);");

    }

//location manager...............................

    public void onClick(View v) {
        acc = 0;
        try {
            acc = Integer.parseInt(accuracy.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ((acc > 0)) {
            isClicked = true;
            // Any earlier fix stops counting; a new fix must pass the limit again.
            GetProperLocation = false;

            progress.setVisibility(View.VISIBLE);

            try {
                gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            try {
                network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }

            // With no provider on, a dialog offers the location settings. The code then falls
            // through, and neither request below runs because both flags are false.
            if (!gps_enabled && !network_enabled) {
                // notify user
                android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
                dialog.setTitle(R.string.attention);
                dialog.setMessage(R.string.enable_location);
                dialog.setPositiveButton(R.string.ok, this);
                dialog.setNegativeButton(R.string.cancel, this);
                dialog.create().show();
                progress.setVisibility(View.GONE);
            }
            if (gps_enabled) {
                // Without either location permission the method returns without requesting
                // updates.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                // GPS and network may both be registered on the same listener; the first fix from
                // either unregisters it, so only one fix is kept per tap.
                locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
            }
            if (network_enabled) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
            }
        } else {

            if (!(Validation.isnumber(accuracy, true))) {
                Toast.makeText(context, "Please enter accuracy range first", Toast.LENGTH_LONG).show();
            }
            isClicked = false;
            GetProperLocation = false;
        }
    }

    //..................Layout button function................/
    public void rs_height(View v)
    {
    Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.height_tree),getResources().getString(R.string.rs_height));
    }
    public void rs_girth(View v)
    {
        Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.girth_diverse),getResources().getString(R.string.rs_girth));
    }
    public void rs_gps_accuracy(View v)
    {
        Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.accuracy_str),getResources().getString(R.string.rs_gps_accuracy));
    }
    public void rs_gps(View v)
    {
        Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.geopoint),getResources().getString(R.string.rs_gps));
    }
    public void rs_another_same_tree_species_dialog(View v)
    {
        Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.addanotherdiverse),getResources().getString(R.string.rs_another_same_tree_species_dialog));
    }
    public void rs_another_species_dialog(View v)
    {
        Config.showDialog(R_S_Scattered.this,getResources().getString(R.string.addanotherspecies),getResources().getString(R.string.rs_another_species_dialog));
    }

    //...................End......................//

    public void onClick(DialogInterface dialog, int which) {
        // The positive button opens the system location settings; the negative button does nothing
        // here.
        if (which == Dialog.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == Dialog.BUTTON_POSITIVE) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so updates don't outlive the activity.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    class MyLocationListener implements LocationListener {
        /**
         * Takes the first fix, stores its values as strings and shows them in red. When the typed
         * accuracy is at most 30, the fix is compared with acc. Example: acc 20 and a fix accuracy
         * of 12.5 turns the text black, sets actual_acc to 12 and marks the location proper. A fix
         * of 25.3 sets actual_acc to 25 and leaves it not proper.
         */
        public void onLocationChanged(Location loc) {
            if (loc != null) {
                // Stops further updates, so later fixes never overwrite this one until fetch is
                // tapped again.
                locManager.removeUpdates(locListener);
                longi = String.valueOf(loc.getLongitude());
                lati = String.valueOf(loc.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(loc.getAltitude());
                accu = String.valueOf(loc.getAccuracy());
                String str = "Time: " + loc.getTime();

                editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: " + alti + "\nAccuracy: " + accu + "\n");
                editTextShowLocation.setTextColor(Color.RED);
                progress.setVisibility(View.GONE);
                if (isUndertwenty) {

                    if (loc.getAccuracy() <= acc) {
                        editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: " + alti + "\nAccuracy: " + accu + "\n");
                        editTextShowLocation.setTextColor(Color.BLACK);
                        progress.setVisibility(View.GONE);
                        // The truncated value is what the accuracy watcher compares new limits
                        // against.
                        actual_acc = (int) loc.getAccuracy();
                        GetProperLocation = true;

                    } else {
                        actual_acc = (int) loc.getAccuracy();
                        GetProperLocation = false;
                    }
                } else {

                    // An accuracy entry over 30 leaves GetProperLocation unchanged from the reset
                    // at fetch time, so the fix does not count.
                    accuracy.setError("Maximum limit is 20");
                    accuracy.requestFocus();
                }
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
