/*
 * Collects the first page of a plot description survey: the surveyor's name, phone and
 * designation, the first state and district from a local IFMT database, and a GPS fix. onCreate
 * wipes earlier PlotDescription answers, fills the fields from saved preferences, loads the state
 * and district lists and wires the lock, GPS and next buttons. Tapping the GPS button registers a
 * location listener whose first fix fills the latitude, longitude, altitude and accuracy strings
 * and sets GetProperLocation. Next proceeds only once that flag and the name and phone checks
 * pass; SubmitData2SQLiteDB then writes the values into the PlotDescription preferences and opens
 * plot_description1_2.
 */
package com.example.fes.form.plot_d;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves both as the GPS button's click listener and as the listener for the enable-location
 * prompt, so the two onClick overloads below are told apart by their parameter types.
 */
public class plot_description1 extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener {

    Locale myLocale;
    FloatingActionButton lock;
    FloatingActionButton unlock;
    TextView tv1;
    Button update,gps1, photo, next;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    SQLiteDatabase SQLITEDATABASE2;
    SqLiteHelper SQLITEHELPER;
    RadioButton yesRadioButton, noRadioButton;
    RadioGroup rg;
    String path;
    Cursor cursor, cursor1, cursor2;
    TextView editTextShowLocation,choose_state, choose_district,spin_q1c_destination;
    ListView listView;
    String SQLiteQuery;
    EditText userInput,name,phonenumber,other;
    ImageView imgView, camView;
    byte[] imageBytes;
    String picturePath;
    boolean getImage;
    /**
     * Parallel lists filled by setstate: entry i of state_id is the id of the state named at entry
     * i of state.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    /**
     * Parallel lists filled by getdistrict, matched by index in the same way as the state lists.
     */
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    private int PICK_IMAGE_REQUEST = 2;
    ProgressBar progress;
    /**
     * Display labels rebuilt by ShowSQLiteDBdata, one for each saved form row.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    int REQUEST_CHECK = 0;
    CheckBox checkBoxFirst,checkBoxSecond,checkBoxThird,checkBoxFourth;
    InputStream inputStream = null;
    String result = null;
    String result1 = null;
    String line = null;
    private String formname;
    boolean isClicked;
    boolean formnameValidation;
    boolean disableEvent;
    private String getdis;
    boolean nameValidation;
    boolean numberValidation;
    boolean validnumber;
    private Uri mCapturedImageURI;
    boolean formValidation;
    /**
     * Becomes true only in onLocationChanged after a non-null fix, and allFieldValidation rejects
     * the page until then.
     */
    boolean GetProperLocation;
    SharedPreferences pref;
    Integer First, Second,Third, Total;
    GPSTracker gps;
    final Context context = this;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    String mCurrentPhotoPath;
    private CoordinatorLayout coordinatorLayout;
    private static final int RESULT_LOAD_IMAGE = 1;
    private AwesomeValidation awesomeValidation;
    String imageName;
    public int count;
    /**
     * Location values as text, written by the location listener and copied into preferences by
     * SubmitData2SQLiteDB; they stay null until a fix arrives.
     */
    String longi;
    String lati;
    String alti;
    String accu;
    private LocationManager locManager;
    String mprovider;
    LocationManager locationManager;
    /**
     * A single listener instance is kept so that removeUpdates in onPause and in onLocationChanged
     * detaches the same registration that onClick made.
     */
    private LocationListener locListener = new MyLocationListener();
    /**
     * Refreshed on each GPS tap; a provider check that throws leaves the previous value in place,
     * because its catch block is empty.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    float accuracy1;
    float accuracy_1;
    double latitude1;
    double latitude_1;
    double longitude1;
    double longitude_1;
    double altitude1;
    double altitude_1;

    /**
     * The action bar's home arrow acts like the back key; lock disables that arrow so the page
     * cannot be left while it is locked.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Switches the resources' locale and starts a fresh instance of this screen without animation,
     * so its views are inflated with strings in the new language; the current instance is not
     * finished here.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, plot_description1.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    /**
     * These info handlers take a View so they can be bound as click handlers; each one shows a
     * titled help dialog through Config.showDialog, using string resources.
     */
    public void datacollector_info (View view){
        Config.showDialog(plot_description1.this, getResources().getString(R.string.surveyorname),getResources().getString(R.string.datacollector_info));
    }

    public void phone_info (View view){
        Config.showDialog(this, getResources().getString(R.string.mobile),getResources().getString(R.string.phone_info));
    }

    public void gps_info (View view){
        Config.showDialog(this, getResources().getString(R.string.geopoint),getResources().getString(R.string.gps_info));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);

        ActionBar ab = getSupportActionBar();
        disableEvent = true;
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On API levels above 9, lifts every StrictMode thread restriction for this thread, so
        // disk or network work on the main thread is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // This clears the PlotDescription answers and plantation rows whose formid is '0'. The
        // exception is ignored so that a missing table or database does not stop the screen from opening.
        plantspecies();

        // Name and phone come from the tempsave preferences and designation from MyApp; a missing
        // key gives an empty field.
        pref = getSharedPreferences("tempsave", MODE_PRIVATE);
        final String namet = pref.getString("name","");
        final String phonet = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", MODE_PRIVATE);
        final String designat = pref.getString("designation","");


        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        name=findViewById(R.id.et_q1a);
        phonenumber=findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);


        name.setText(namet);
        phonenumber.setText(phonet);
        spin_q1c_destination.setText(designat);

        // setstate must run before state.get(0), and getdistrict before district.get(0); both
        // tables need at least one row, since the first entry is read at once. Only the first
        // state is shown.
        choose_state = findViewById(R.id.chooseState);
        setstate();
        String stateName = String.valueOf(state.get(0));
        getdistrict();
        String districtName = String.valueOf(district.get(0));
        choose_state.setText(stateName);


        // DBCreate reassigns SQLITEDATABASE to DemoForm, replacing the PlotDescriptionForm handle
        // that plantspecies opened.
        DBCreate();
        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next1);
        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        isClicked = false;
        GetProperLocation = false;
        gps1.setOnClickListener(this);
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // isClicked is not changed again in this file after this line, so in practice
        // allFieldValidation depends on GetProperLocation and the two field checks.
        isClicked = true;

        getImage = false;
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Lock freezes the entered values: every input, the GPS and next buttons and the up arrow
        // are disabled, and the lock button swaps places with unlock. Unlock reverses each of
        // these steps and restores disableEvent.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name.setEnabled(false);
                phonenumber.setEnabled(false);
                spin_q1c_destination.setEnabled(false);
                choose_state.setEnabled(false);
                gps1.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(v.GONE);
                unlock.setVisibility(v.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent= false;
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name.setEnabled(true);
                phonenumber.setEnabled(true);
                spin_q1c_destination.setEnabled(true);
                choose_state.setEnabled(true);
                gps1.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(v.VISIBLE);
                unlock.setVisibility(v.GONE);
                disableEvent = true;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        });

        // On this path the page goes forward only when allFieldValidation passes; the form-name
        // dialog is not involved.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (allFieldValidation()) {
                    SubmitData2SQLiteDB();
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK. The file path of mCapturedImageURI is looked
        // up through MediaStore's DATA column, shown in a toast and decoded into imgView. The
        // photo controls are then hidden, and getImage records that a picture exists.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index_data);
            Toast.makeText(getApplicationContext(), path, Toast.LENGTH_LONG).show();
            getImage = true;
            imgView.setImageBitmap(BitmapFactory.decodeFile(path));
            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the DemoForm tables if they are absent. The column order fixes the positions that
     * ShowSQLiteDBdata reads by index: in final_7, id is 0, date_created is 23 and formName is 24;
     * in final_plot2, formname is 18 and date is 19.
     */
    public void DBCreate(){

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR," +
                "destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR," +
                "landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null," +
                "crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar," +
                "bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar," +
                "plantation varchar,spacement varchar,acd varchar,nature varchar," +
                "typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }

    /**
     * Stores the page in the PlotDescription preferences, not in a database. State and district
     * are saved as id, the word delimit, then name, so id 5 with name Alpha becomes 5delimitAlpha;
     * only the first entry of each list is used. commit writes synchronously before
     * plot_description1_2 is started.
     */
    public void SubmitData2SQLiteDB() {

        String name1=name.getText().toString();
        String phone_number = phonenumber.getText().toString();
        String destination1 = spin_q1c_destination.getText().toString();
        String state1 = String.valueOf(state_id.get(0)+"delimit"+state.get(0));
        String district1 = String.valueOf(district_id.get(0)+"delimit"+district.get(0));

        pref = getSharedPreferences("PlotDescription", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name",name1);
        editor.putString("phonenumber",phone_number);
        editor.putString("designation",destination1);
        editor.putString("district",district1);
        editor.putString("state",state1);
        editor.putString("latitude",lati);
        editor.putString("longitude",longi);
        editor.putString("altitude",alti);
        editor.putString("accuracy",accu);
        editor.commit();


        Intent intent = new Intent(this, plot_description1_2.class);

        startActivity(intent);
    }


    /**
     * For yes, only the typeface change depends on checked, because that if has no braces; the
     * photo button is shown on every click of yes. For no, the button is hidden only when no is
     * checked.
     */
    public void onRadioButtonClicked(View view) {
        yesRadioButton = findViewById(R.id.yes);
        noRadioButton = findViewById(R.id.no);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.yes:
                if (checked)
                    yesRadioButton.setTypeface(null, Typeface.BOLD);
                photo.setVisibility(View.VISIBLE);
                break;

            case R.id.no:
                if (checked)
                    photo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The location check and the two field checks are separate statements, so both Validation
     * calls still run when the location is missing. For example, a received fix with an invalid
     * phone number still gives false.
     */
    private boolean allFieldValidation() {


        boolean validity = true;
        if (isClicked==true && GetProperLocation==true){
            validity = validity && true;
        }else{
            validity = false;
        }

        if (!Validation.istext(name,true)) {
            validity = false;
        }
        if(!Validation.isPhoneNumber(phonenumber, true)) {
            validity = false;
        }
        return validity;
    }

    /**
     * Returns true only when all three views and their text are non-null; otherwise it shows the
     * mandatory-fields toast and returns false.
     */
    public boolean allspinnerValidation() {
        if (choose_district != null && choose_district.getText() != null && choose_state != null && choose_state.getText().toString() != null && spin_q1c_destination != null && spin_q1c_destination.getText().toString() != null) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Whitespace is trimmed first, so input made only of spaces counts as empty.
     */
    private boolean isEmpty(EditText myeditText) {

        return myeditText.getText().toString().trim().length() == 0;
    }

    /**
     * Asks for a form name in a non-cancelable dialog built from the promt layout, so only its two
     * buttons close it.
     */
    public void dialog(){
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String formNameValidation = userInput.getText().toString();
                formValidation = formNameValidation.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (!formValidation || isEmpty(userInput)) {
                    name.setError("Enter Valid Form Name");
                }
            }
        });
        alertDialogBuilder.setCancelable(false).setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty name shows a toast and opens a new prompt, so the user is asked again;
                // a non-empty name is stored in formname and the page is submitted.
                formname = String.valueOf(userInput.getText().toString());
                if (formname.length() == 0) {
                    Toast.makeText(plot_description1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
                    dialog();
                }
                else {
                    Log.d("formname",formname);

                    SubmitData2SQLiteDB();

                }
            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds ID_ArrayList from three tables: every final_plot2 row first, then the final_7 rows,
     * then the fulldata rows of the treeForm database, which are read by column name. A
     * final_plot2 row named Plot A gives the label FormName :Plot A, with its date on a second
     * line.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

        ID_ArrayList.clear();
        if (cursor1.moveToFirst()){
            do {
                ID_ArrayList.add("FormName :" + cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24)+ "\nDate: "+ cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()){
            do{
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname"))+ "\nDate: "+ cursor2.getString(cursor2.getColumnIndex("date_created")));
            }while (cursor2.moveToNext());
        }
    }

    /**
     * The preferences are cleared synchronously, so SubmitData2SQLiteDB starts from an empty set.
     * The database opened here stays in SQLITEDATABASE until DBCreate replaces it.
     */
    public void plantspecies(){
        getSharedPreferences("PlotDescription", MODE_PRIVATE).edit().clear().commit();
        try {
            SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("DELETE FROM plantation  WHERE formid='0'");
        }catch (Exception e){

        }
    }

    //Code for location function

    @Override
    public void onClick(View view) {
        // The spinner marks a pending location request; onResume uses its visibility to request
        // again after a pause.
        progress.setVisibility(View.VISIBLE);

        // check whether the GPS provider is enabled
        try {
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        // check whether the network provider is enabled
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // With both providers off, the prompt offers the location settings, and the spinner is
        // hidden because no request follows.
        if (!gps_enabled && !network_enabled) {
            // notify user
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
            dialog.setTitle(R.string.attention);
            dialog.setMessage(R.string.enable_location);
            dialog.setPositiveButton(R.string.ok, this);
            dialog.setNegativeButton(R.string.cancel, this);

            // create dialog
            dialog.create().show();

            //hiding the progressBar
            progress.setVisibility(View.GONE);
        }

        // A zero interval and zero distance ask for fixes as fast as possible. When both providers
        // are on, both report to the same listener, and the first non-null fix wins because the
        // listener then unregisters itself.
        if (gps_enabled) {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);

        }
        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt only sets positive and negative buttons, and negative falls through with no
        // action.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // The positive button opens the system location settings screen through its action
            // string.
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates while the screen is not in front; a pending request is started
        // again by onResume.
        locManager.removeUpdates(locListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner stays visible only while a fix is awaited, so the request is made again.
        if (progress.getVisibility() == View.VISIBLE) {
            onClick(gps1);
        }
    }

    /**
     * Receives fixes from whichever providers onClick registered; only onLocationChanged does any
     * work.
     */
    class MyLocationListener implements LocationListener {


        @Override
        public void onLocationChanged(Location loc) {
            // The first fix unregisters the listener, so later fixes do not overwrite the stored
            // values. The values are kept as strings for the preferences, and the spinner is
            // hidden once the text is shown.
            if (loc != null) {
                locManager.removeUpdates(locListener);
                longi = String.valueOf(loc.getLongitude());
                lati = String.valueOf(loc.getLatitude());
                System.out.println("LAtitude"+lati);
                alti = String.valueOf(loc.getAltitude());
                accu = String.valueOf(loc.getAccuracy());
                String Text = "Time: " + loc.getTime();

                editTextShowLocation.setText("Longitude: "+longi+"\nLatitude: "+lati+"\nAltitiude: "+alti +"\nAccuracy: "+ accu+"\n" );

                progress.setVisibility(View.GONE);
                GetProperLocation = true;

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


    public void checked(View view) {

    }

    /**
     * Reads every row of the IFMT district table, with no filter on the chosen state. The lists
     * are cleared first so a repeat call does not duplicate entries, and the count check keeps an
     * empty table from being walked. An exception leaves the lists as far as they were filled.
     */
    private void getdistrict() {
        SQLiteDatabase database = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String sql = "SELECT * FROM district";
        Cursor cursor1 = database.rawQuery(sql, null);
        try {
            district_id.clear();
            district.clear();
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                do {
                    district_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                    district.add(cursor1.getString(cursor1.getColumnIndex("name")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern as getdistrict, filling state_id and state from the IFMT state
     * table.
     */
    private void setstate() {
        SQLiteDatabase database = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String sql2 = "SELECT * FROM state ";
        Cursor cursor2 = database.rawQuery(sql2, null);
        try {
            state_id.clear();
            state.clear();
            if (cursor2.getCount() > 0) {
                cursor2.moveToFirst();
                do {
                    state_id.add(cursor2.getString(cursor2.getColumnIndex("id")));
                    state.add(cursor2.getString(cursor2.getColumnIndex("name")));

                } while (cursor2.moveToNext());
            }
            cursor2.close();
        } catch (Exception e) {
        }
    }
}
