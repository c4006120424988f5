/*
 * Collects a surveyor's name, phone number and designation plus a single location fix, checks
 * them, and passes them on to Activity_hydro_2 through the Hydrological1 preferences. On creation
 * it prefills the fields from saved preferences and prepares several local SQLite databases: it
 * clears rows with formid '0' from the plant species and photo description tables, creates two
 * form tables, and loads the state and district lists. Only the first entry of each list is ever
 * used. The location button requests updates from whichever of the GPS and network providers are
 * enabled. The first fix the listener receives stops those updates, keeps the coordinates as
 * strings and sets the flag that validation requires. Lock and unlock buttons switch the inputs,
 * the location button, next and up navigation off and on together.
 */
package com.example.fes.form.Hydrological;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.example.fes.form.Config;
import com.example.fes.form.GPSTracker;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.Validation;
import com.example.fes.form.plot_d.plot_description1;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own click listener twice over: the View overload handles the location button, and
 * the DialogInterface overload handles the enable-location prompt that the View overload shows.
 */
public class Activity_hydro_1 extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener {
    private AwesomeValidation awesomeValidation;
    ListView listView;
    private int PICK_IMAGE_REQUEST = 2;
    public int count;
    /**
     * Filled by ShowSQLiteDBdata, one cursor for each listed table.
     */
    Cursor cursor,cursor1,cursor2;
    /**
     * Receives one "FormName/Date" label per saved row from ShowSQLiteDBdata, which clears it
     * first so repeated calls do not duplicate entries.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    /**
     * state_id and state are parallel lists: index i of each comes from the same row of the state
     * table. district_id and district pair up the same way.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    LocationManager locationManager;
    String path;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1,SQLITEDATABASE2;
    String SQLiteQuery,mprovider;
    int REQUEST_CHECK=0;
    byte[] imageBytes;
    /**
     * Coordinate strings set by MyLocationListener; they stay null until the first fix arrives.
     */
    String imagePath,accu,alti,longi,lati;
    String e, u, mCurrentPhotoPath, picturePath;
    double latitude1, longitude1, altitude1, latitude_1, longitude_1, altitude_1;
    float accuracy1, accuracy_1;
    SharedPreferences pref;

    InputStream inputStream = null;
    String result = null;
    String result1 = null;
    String line = null;
    EditText phonenumber,name,userInput,other;
    TextView spin_q1c_destination,choose_district,choose_state;
    Button gps1,next,update;
    GPSTracker gps;

    CheckBox ch1,ch2,ch3,ch4;
    TextView tv1,editTextShowLocation;
    boolean englishLocale;
    boolean formnameValidation,validnumber,nameValidation,numberValidation,formValidation;
    Integer First, Second, Third, Total;
    RadioButton yesRadioButton, noRadioButton;
    private Uri mCapturedImageURI;
    Button photo;
    RadioGroup rg;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    ImageView camView;
    ImageView imgView;
    boolean getImage;
    ProgressBar progress;

    private String formname,getdis;

    final Context context = this;

    Locale myLocale;
    /**
     * Becomes true only when the listener receives a fix, and allFieldValidation refuses to pass
     * without it.
     */
    boolean GetProperLocation;
    FloatingActionButton lock,unlock;
    /**
     * Set to true in onCreate before any click, so it never blocks validation in the shown code.
     */
    boolean isClicked;
    /**
     * True while the screen is unlocked and false while it is locked.
     */
    boolean disableEvent;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Updates the app resources' locale, then opens plot_description1 without animation instead of
     * recreating this screen.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        Intent refresh = new Intent(this, plot_description1.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }
    /**
     * These info handlers take a View so a layout can bind them as click handlers; each shows a
     * titled help dialog built from string resources.
     */
    public void datacollector_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.surveyorname), getResources().getString(R.string.datacollector_info));

    }
    public void phone_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.mobile), getResources().getString(R.string.phone_info));

    }
    public void gps_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.geopoint), getResources().getString(R.string.gps_info));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);

        // Starts in the unlocked state, matching the lock button being visible and unlock hidden.
        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Locale locale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + locale);
        String l = String.valueOf(locale);
        // String.valueOf on a Locale gives its toString form, such as "en_GB", which is what the
        // cases match. "en_IN" and every unmatched value count as not English.
        switch (l) {
            case "English (United Kingdom)":
                englishLocale = true;
                break;

            case "en_GB":
                englishLocale = true;
                break;

            case "en_US":
                englishLocale = true;
                break;

            case "en":
                englishLocale = true;
                break;

            case "en_IN":
                englishLocale = false;

                break;

          default:
                englishLocale = false;
                break;
        }
        // permitAll removes StrictMode checks on this thread, so the database and preference work
        // in onCreate runs without penalties.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Must run before the preference reads below, because it reassigns pref to the
        // PlotApproach file and clears it.
        plantspecies();
        pref = getSharedPreferences("tempsave", MODE_PRIVATE);
        String name1 = pref.getString("name", "");
        String phone = pref.getString("phonenumber", "");

        // pref is reused here. Later code that needs a preference file reopens it rather than
        // relying on this value.
        pref = getSharedPreferences("MyApp", MODE_PRIVATE);
        String token = pref.getString("designation", "");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);

        name.setText(name1);
        phonenumber.setText(phone);
        spin_q1c_destination.setText(token);
        choose_state=findViewById(R.id.chooseState);
        // setstate fills the lists that get(0) reads next. An empty or missing state table leaves
        // the list empty and get(0) throws, so the IFMT database must already hold at least one
        // state, and likewise one district.
        setstate();
        deleteData();
        String stateName=String.valueOf(state.get(0));
        getdistrict();
        String districtName=String.valueOf(district.get(0));

        choose_state.setText(stateName);
        // Only creates tables if absent, so running it on every launch keeps existing rows.
        DBCreate();

        gps1 = findViewById(R.id.fetch_location);

        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next1);

        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);

        isClicked=false;
        GetProperLocation=false;

        // The location button is routed to this class's onClick(View), which starts provider
        // updates.
        gps1.setOnClickListener(this);
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        isClicked=true;
        getImage=false;

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);

        unlock.setVisibility(View.GONE);
        // Locking disables every input and the next button and hides up navigation, so the form
        // can neither be edited nor left while locked.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setEnabled(false);
                phonenumber.setEnabled(false);
                spin_q1c_destination.setEnabled(false);
                choose_state.setEnabled(false);
                gps1.setEnabled(false);
                next.setEnabled(false);

                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;
            }
        });

        // Exactly reverses the lock listener and restores the up button.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                name.setEnabled(true);
                phonenumber.setEnabled(true);
                spin_q1c_destination.setEnabled(true);
                choose_state.setEnabled(true);
                gps1.setEnabled(true);
                next.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                disableEvent=true;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);

            }
        });
// Moves to the next screen only when allFieldValidation passes; otherwise a toast reports that all
// fields are required.
next.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        if (allFieldValidation()){
            SubmitData2SQLiteDB();
        }else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        }
    }
});

    }
    /**
     * Handles the yes/no radio buttons through a layout click binding. yes bolds its label and
     * shows the photo button, and no hides that button.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        yesRadioButton = findViewById(R.id.yes);
        noRadioButton = findViewById(R.id.no);
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.yes:

                if (checked) {
                    yesRadioButton.setTypeface(null, Typeface.BOLD);

                }
                // Runs on every click of yes, whether or not the button ended up checked.
                photo.setVisibility(View.VISIBLE);
                break;
            case R.id.no:
                if (checked) {
                    photo.setVisibility(View.GONE);

                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so only a completed pick with request code 1 is handled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == -1) {
            String[] projection = {MediaStore.Images.Media.DATA};

            // Resolves the content URI to a file path through the DATA column; moveToFirst assumes
            // the query returned a row.
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null,
                    null, null);
            int column_index_data = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            path = cursor.getString(column_index_data);
            Toast.makeText(getApplicationContext(), path, Toast.LENGTH_LONG).show();
            getImage = true;
            imgView.setImageBitmap(BitmapFactory.decodeFile(path));

            // Once an image is chosen, the photo button, the radio group and its label are hidden
            // so the choice cannot be repeated from this screen.
            photo.setVisibility(View.GONE);

            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);

        }
    }
    /**
     * Creates the final_7 and final_plot2 tables in DemoForm if they are absent. ShowSQLiteDBdata
     * reads their columns by position, so the column order here must not change.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }


    /**
     * Saves this screen's values to the Hydrological1 preferences, which Activity_hydro_2 is
     * started to continue from. Nothing is written to SQLite here.
     */
    public void SubmitData2SQLiteDB() {

        String name1 = name.getText().toString();
        String number = phonenumber.getText().toString();
        String designation = spin_q1c_destination.getText().toString();
        // Joins the first state's id and name with the literal "delimit": an id "7" and name
        // "North" give "7delimitNorth". The district value below is built the same way.
        String state=String.valueOf(state_id.get(0)+"delimit"+Activity_hydro_1.this.state.get(0));
        String district=String.valueOf(district_id.get(0)+"delimit"+Activity_hydro_1.this.district.get(0));

        pref = getSharedPreferences("Hydrological1", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", name1);
        editor.putString("phonenumber", number);
        editor.putString("designation", designation);
        editor.putString("district", district);
        editor.putString("state", state);
        editor.putString("latitude", lati);
        editor.putString("longitude", longi);
        editor.putString("altitude", alti);
        editor.putString("accuracy", accu);
        // commit writes synchronously, so the values are stored before the next activity starts.
        editor.commit();


        Intent i = new Intent(this, Activity_hydro_2.class);
        startActivity(i);


    }


    /**
     * Returns true only when a location fix was received, the name passes the text check and the
     * phone number passes the phone check.
     */
    private boolean allFieldValidation() {
        boolean Valid=true;

       // Equivalent to Valid = isClicked && GetProperLocation.
       if (isClicked) if (GetProperLocation) Valid = true; else Valid = false;else Valid = false;


        // Every check runs even after an earlier failure, so each invalid field shows its own
        // error at once.
        if (!Validation.istext(name, true)) Valid = false;
        if (!Validation.isPhoneNumber(phonenumber, true)) Valid = false;
        return Valid;
    }
    /**
     * Returns true when the district, state and designation views and their texts are non-null.
     * Otherwise it shows the mandatory-fields toast and returns false.
     */
    public boolean allspinnerValidation() {
        if (choose_district!=null&&choose_district.getText()!=null&&choose_state!=null&&choose_state.getText()!=null&&spin_q1c_destination!=null&&spin_q1c_destination.getText().toString()!=null)return true;
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        return false;
    }
    /**
     * Trims before measuring, so "   " counts as empty while " a " does not.
     */
    private boolean isEmpty(EditText editText) {
        CharSequence str = editText.getText().toString();
        return str.toString().trim().length() == 0 ? true : false;
    }


    /**
     * Prompts for a form name in a dialog. SAVE with a name submits the screen's data, and SAVE
     * with nothing typed warns and opens the prompt again.
     */
    public void dialog() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set the prompt layout to the alert dialog builder
        alertDialogBuilder.setView(promptsView);

        userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String val = userInput.getText().toString();
                // The pattern allows letters and whitespace, at most one dot, then more letters or
                // whitespace. "Plot A" matches, but "Plot1" fails on the digit.
                formValidation = val.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (!formValidation || isEmpty(userInput)) {
                    // The error is placed on the name field of the main form, not on the dialog's
                    // input.
                    name.setError("Enter Valid Form Name");
                }
            }
        });
        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("SAVE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                formname = String.valueOf(userInput.getText().toString());
                                // A blank name re-enters dialog(), showing a fresh prompt until a
                                // name is given or Cancel is pressed.
                                if (formname.length() == 0) {
                                    Toast.makeText(Activity_hydro_1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
                                    dialog();
                                } else {
                                    Log.d("formname", formname);
                                    SubmitData2SQLiteDB();
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Builds one label per saved form from three tables in two databases: final_plot2 first, then
     * final_7, then fulldata in treeForm.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);
        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // final_plot2 columns are positional: index 18 is formname and index 19 is date,
                // following the order in DBCreate.
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));

            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                // In final_7, index 24 is formName and index 23 is date_created, so the indexes
                // run in the opposite order from the line above.
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));

            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {

            do {
                // fulldata is not created here, so its columns are looked up by name instead of by
                // position.
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname")) + "\n" + "Date: " + cursor2.getString(cursor2.getColumnIndex("date_created")));

            } while (cursor2.moveToNext());
        }


    }

    /**
     * Makes sure the plantspecies table exists, clears the PlotApproach preferences and removes
     * species rows whose formid is '0'.
     */
    public void plantspecies() {
        SQLITEDATABASE2 = openOrCreateDatabase("plotapproachForm", MODE_PRIVATE, null);
        SQLITEDATABASE2.execSQL("CREATE TABLE IF NOT EXISTS plantspecies(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,Speicesinfo VARCHAR,Speicesname VARCHAR,habit VARCHAR,density VARCHAR,ntfp VARCHAR,invasive VARCHAR,quality,regeneration VARCHAR,species_other VARCHAR,sps_remarks VARCHAR);");

        pref = getSharedPreferences("PlotApproach", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().commit();
        try {
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", MODE_PRIVATE, null);
            // Any failure of this delete is ignored, so setup in onCreate still continues.
            SQLITEDATABASE.execSQL("DELETE  FROM plantspecies WHERE formid='0'");
        } catch (Exception e) {
        }
    }

    private CoordinatorLayout coordinatorLayout;

    @Override
    public void onClick(View view) {
        // The spinner stays visible until a fix arrives, or until the prompt shows that no
        // provider is enabled.
        progress.setVisibility(View.VISIBLE);

        try {
            // If either check throws, its flag keeps its previous value, false before the first
            // click.
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // With both providers off, the prompt's positive button opens location settings; no
        // updates are requested.
        if (!gps_enabled && !network_enabled) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.attention);
            dialog.setMessage(R.string.enable_location);
            dialog.setPositiveButton(R.string.ok, this);
            dialog.setNegativeButton(R.string.cancel, this);
            dialog.create().show();
            progress.setVisibility(View.GONE);
        }
        if (gps_enabled) {

            // A minimum time and distance of 0 asks for updates as often as possible. The listener
            // removes itself after the first fix, so only one reading is kept.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);

        }
        if (network_enabled) {

            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);

        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button opens the system location settings. Any other button does nothing
        // here, and the dialog closes on its own.
        if (which == dialog.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == dialog.BUTTON_POSITIVE) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        }
    }

    /**
     * Receives fixes from both providers through the single locListener instance, so a single
     * removeUpdates call stops both.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location loc) {

            if (loc != null) {
                // Updates are removed before any other work, so a second reading arriving from the
                // other provider cannot overwrite this one.
                locManager.removeUpdates(locListener);
                longi = String.valueOf(loc.getLongitude());
                lati = String.valueOf(loc.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(loc.getAltitude());
                accu = String.valueOf(loc.getAccuracy());
                String time = "Time: " + loc.getTime();

                editTextShowLocation.setText("Longitude: " + longi + "\n" + "Latitude: " + lati + "\n" + "Altitiude: " + alti + "\n" + "Accuracy: " + accu + "\n");
                progress.setVisibility(View.GONE);
                // Marks the location requirement in allFieldValidation as met.
                GetProperLocation=true;

            }
        }

        @Override
        public void onProviderDisabled(String arg0) {
        }

        @Override
        public void onProviderEnabled(String arg0) {
        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        }
    }

    private LocationManager locManager;
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;


    /**
     * Reads every row of the IFMT district table into the parallel id and name lists after
     * clearing them. A failing query leaves the lists empty or partly filled, because exceptions
     * are ignored.
     */
    private void getdistrict() {
        SQLiteDatabase db=openOrCreateDatabase("IFMT",MODE_PRIVATE,null);
        Cursor cursor=db.rawQuery("SELECT * FROM district",null);
        try{
            district_id.clear();
            district.clear();
            // The count check keeps the do/while from reading a row of an empty result.
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    district_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    district.add(cursor.getString(cursor.getColumnIndex("name")));


                }while (cursor.moveToNext());
            }
            cursor.close();


        }catch (Exception e){

        }


    }
    /**
     * Same as getdistrict, but fills state_id and state from the state table.
     */
    private void setstate() {
        SQLiteDatabase db=openOrCreateDatabase("IFMT",MODE_PRIVATE,null);
        Cursor cursor=db.rawQuery("SELECT * FROM state ",null);
        try{
            state_id.clear();
            state.clear();
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    state_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    state.add(cursor.getString(cursor.getColumnIndex("name")));


                }while (cursor.moveToNext());
            }
            cursor.close();


        }catch (Exception e){

        }


    }

    /**
     * Removes photo rows with formid '0' from HydrologicalServicesForm, then makes sure the table
     * exists. On the first run the delete fails because the table does not exist yet; the
     * exception is caught and the table is then created.
     */
    void deleteData(){
        SQLiteDatabase db = openOrCreateDatabase("HydrologicalServicesForm", MODE_PRIVATE, null);
        try {
            db.execSQL("Delete  FROM photo_description WHERE formid='0'");

        }catch (Exception e){
            e.printStackTrace();
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);");

    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener does not stay registered after the screen is
        // gone.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Empty click handler that can be bound from a layout; it does nothing.
     */
    public void checked(View view) {

    }
}
