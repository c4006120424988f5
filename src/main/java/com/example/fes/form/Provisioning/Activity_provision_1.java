/*
 * Collects the first page of a provisioning survey: the surveyor's name, phone number and
 * designation, a state and district read from the local IFMT database, and a GPS or network
 * location fix. onCreate prefills the name and phone from the "tempsave" preferences and the
 * designation from "MyApp". It also clears draft rows whose formid is '0' and makes sure the
 * DemoForm tables exist. Tapping the fetch button registers a location listener, and the first fix
 * sets GetProperLocation. The Next button requires that fix plus a valid name and phone, then
 * stores the values in the "Provisioning1" preferences and opens Activity_provision_2.
 */
package com.example.fes.form.Provisioning;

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
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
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

public class Activity_provision_1 extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {
    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    SQLiteDatabase SQLITEDATABASE2;
    SqLiteHelper SQLITEHELPER;
    EditText name, phonenumber;
    TextView choose_state, spin_q1c_destination, editTextShowLocation;

    TextView tv1, choose_district;
    Button gps1, next, update, photo;
    Locale myLocale;
    ProgressBar progress;
    private LocationManager locManager;
    double latitude_1, longitude_1, altitude_1;
    float accuracy_1;
    /**
     * One listener instance is shared by both providers, so a single removeUpdates call in the
     * listener or in onDestroy unregisters both of them.
     */
    private LocationListener locListener = new MyLocationListener();
    /**
     * Set in onCreate to true only when the current locale's string form is "en_US", "en" or
     * "en_GB"; every other value, including "en_IN", gives false.
     */
    boolean a_locale;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    boolean GetProperLocation;
    double latitude1, longitude1, altitude1;
    float accuracy1;
    String SQLiteQuery, path;
    /**
     * state_id and state are parallel lists filled row by row by setstate, so index i of one
     * matches index i of the other; district_id and district are filled the same way by
     * getdistrict.
     */
    ArrayList<String> state_id = new ArrayList<String>();
    ArrayList<String> state = new ArrayList<String>();
    ArrayList<String> district_id = new ArrayList<String>();
    ArrayList<String> district = new ArrayList<String>();
    private String getdis, formname;
    private AwesomeValidation awesomeValidation;
    private static final int RESULT_LOAD_IMAGE = 1;
    private Uri mCapturedImageURI;
    boolean validnumber;
    GPSTracker gps;
    EditText other;

    public int count;
    FloatingActionButton lock, unlock;

    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private int PICK_IMAGE_REQUEST = 2;

    private CoordinatorLayout coordinatorLayout;

    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    ArrayList<String> name_ArrayList = new ArrayList<String>();
    int REQUEST_CHECK = 0;
    SharedPreferences pref;
    String mCurrentPhotoPath;
    ImageView imgView, camView;
    RadioGroup rg;
    RadioButton yesRadioButton, noRadioButton;
    ListView listView;
    Cursor cursor, cursor1, cursor2;
    /**
     * GetProperLocation stays false until MyLocationListener receives a non-null fix, and
     * allFieldValidation refuses to pass until it is true.
     */
    boolean getImage, formValidation, formnameValidation, nameValidation, numberValidation, disableEvent;
    Integer First, Second, Third, Total;
    String lati, longi, alti, accu, extraValue, unusedText, im, picturePath, mprovider;
    CheckBox checkBoxOne, checkBoxTwo, checkBoxThree, checkBoxFour;
    boolean isClicked;
    InputStream is = null;
    String result = null, result1 = null;
    String line = null;
    LocationManager locationManager;
    byte[] abc;
    final Context context = this;
    EditText userInput;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);

        }else if (which == DialogInterface.BUTTON_POSITIVE){
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }


    }

    /**
     * Changes the app's resource locale and then starts plot_description1 without animation,
     * rather than recreating this activity.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(Activity_provision_1.this, plot_description1.class);
        refresh.addFlags(Intent. FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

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
        // disableEvent is true while the form is unlocked; the lock button sets it to false, and
        // the unlock button sets it back to true.
        disableEvent=true;// activating back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);
        switch (String.valueOf(current)) {
            case "English (United Kingdom)":
                a_locale = true;
                break;
            case "en_US":
                a_locale = true;
                break;
            case "en":
                a_locale = true;
                break;
            case "en_GB":
                a_locale = true;
                break;
            case "en_IN":
                a_locale = false;
                break;
            default:
                a_locale = false;
                break;
        }
        // A thread policy that permits everything lets disk and network calls run on the main
        // thread without StrictMode flagging them.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Runs before any view is bound, so leftover draft rows with formid '0' from an earlier
        // session are gone before a new form starts.
        deleteData();
        // The pref field is reused. It first reads the saved name and phone from "tempsave", then
        // is repointed at "MyApp" to read the designation, and SubmitData2SQLiteDB later repoints
        // it again.
        pref = getSharedPreferences("tempsave", 0);
        String savedName = pref.getString("name", "");      //shared pref
        String savedPhone = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", 0);
        String savedDesignation = pref.getString("designation", "");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);
        name.setText(savedName);
        phonenumber.setText(savedPhone);
        spin_q1c_destination.setText(savedDesignation);
        choose_state = findViewById(R.id.chooseState);
        // setstate and getdistrict must each load at least one row, because get(0) on an empty
        // list throws IndexOutOfBoundsException. Only the first state and the first district are
        // ever shown or submitted.
        setstate();
        String stateName = String.valueOf(state.get(0));
        getdistrict();
        String districtName=String.valueOf(district.get(0));
        choose_state.setText(stateName);
        DBCreate(); // Create The Database Method.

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

        isClicked = true;
        getImage = false;
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables every input, the fetch button and Next, and hides the action-bar Up
        // arrow. This keeps a filled form from being edited or left by mistake until unlock
        // reverses each of these steps.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next advances only when allFieldValidation passes; otherwise the user sees a
                // toast and stays on this page.
                if (allFieldValidation()){
                    SubmitData2SQLiteDB();
                }
                else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the camera result for RESULT_LOAD_IMAGE (1). It reads the file path from the
        // MediaStore DATA column of the row behind mCapturedImageURI, then shows that image in
        // place of the photo controls.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {

            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index_data);

            Toast.makeText(getApplicationContext(), path,
                    Toast.LENGTH_LONG).show();
            getImage = true;

            imgView.setImageBitmap(BitmapFactory.decodeFile(path));
            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }

    }

    //CREATE DATABASE AND TABLE INSIDE DATABASE
    public void DBCreate() {
        // Both tables are created with IF NOT EXISTS, so calling this on every onCreate never
        // drops saved rows. Their column order matters, because ShowSQLiteDBdata reads columns by
        // fixed index.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
    }

    /**
     * Writes to SharedPreferences, not SQLite. commit() writes synchronously, so
     * Activity_provision_2 can read the values as soon as it starts. If no fix has arrived, lati
     * and the other location strings are null, and putString with null removes that key.
     */
    public void SubmitData2SQLiteDB() {
        //get data
        String nameText=name.getText().toString();
        String phoneText=phonenumber.getText().toString();
        String designationText=spin_q1c_destination.getText().toString();
        // Encodes the id and name as one string joined by "delimit". For example, id "3" and name
        // "Kerala" become "3delimitKerala", so a reader must split on "delimit" to recover both
        // parts.
        String stateValue=String.valueOf(state_id.get(0)+"delimit"+state.get(0));
        String districtValue=String.valueOf(district_id.get(0)+"delimit"+district.get(0));
        pref = getSharedPreferences("Provisioning1", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", nameText);
        editor.putString("phonenumber", phoneText);
        editor.putString("designation",designationText);
        editor.putString("district",districtValue);
        editor.putString("state",stateValue);
        editor.putString("latitude",lati);
        editor.putString("longitude",longi);
        editor.putString("altitude",alti);
        editor.putString("accuracy",accu);
        editor.commit();
        Intent intent6=new Intent(Activity_provision_1.this,Activity_provision_2.class);
        startActivity(intent6);
    }



    /**
     * The yes option makes the photo button visible, even if the radio button has just been
     * unchecked. The no option hides it only while no is checked.
     */
    public void onRadioButtonClicked(View view) {

        yesRadioButton = findViewById(R.id.yes);
        noRadioButton = findViewById(R.id.no);
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes:
                if (checked) {
                    yesRadioButton.setTypeface(null, Typeface.BOLD);

                }
                photo.setVisibility(View.VISIBLE);
                break;

            case R.id.no:
                if (checked) {
                    photo.setVisibility(View.GONE);
                }

                break;
        }
    }

    // VALIDATION CHECK FOR LOCATION, NAME AND CONTACT NUMBER
    private boolean allFieldValidation() {
        // The location check comes first and sets the starting value. The name and phone checks
        // can only turn the result false, and all three run without short-circuiting.
        boolean field = true;
        // isClicked is set to true in onCreate, so in practice this condition depends on
        // GetProperLocation, which becomes true once the first location fix arrives.
        if (isClicked==true && GetProperLocation==true )
        {
            field = true;
        }
        else
        {
            field = false;
        }
        // and check by MatchPattern for name and ContactNo

        if (!Validation.istext(name, true)) {
            field = false;
        }
        if (!Validation.isPhoneNumber(phonenumber, true)) {
            field = false;
        }


        return field;
    }

    /**
     * Returns true only if each view reference is non-null and its getText() result is non-null;
     * otherwise it shows the mandatory-fields toast and returns false.
     */
    public boolean allspinnerValidation(){
        if (choose_district != null && choose_district.getText() != null
                && choose_state != null && choose_state.getText() != null
                && spin_q1c_destination != null && spin_q1c_destination.getText().toString() != null) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        return false;
    }
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }
    /**
     * Prompts for a form name in a dialog that cannot be cancelled by tapping outside it. The
     * watcher re-checks the text against the pattern after each edit, and SAVE moves on to
     * SubmitData2SQLiteDB.
     */
    public void dialog() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        //TextWatcher
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String formname = userInput.getText().toString();
                // The result is kept in the formValidation field. The watcher puts its error on
                // the name field, not on the dialog's own input.
                formValidation = formname.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (!formValidation || isEmpty(userInput)) {
                    name.setError("Enter Valid Form Name");
                }


            }

        });

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("SAVE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // get user input from the edit text
                                formname = String.valueOf(userInput.getText().toString());
                                // An empty name shows a toast and opens a fresh dialog, because
                                // the builder's button dismisses the current one. The user keeps
                                // being re-prompted until they enter a name or press Cancel.
                                if (formname.length() == 0) {
                                    Toast.makeText(Activity_provision_1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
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
                        }
                );

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }




    /**
     * Builds one list of "FormName / Date" labels from three tables. Rows from final_plot2 come
     * first, then final_7, then fulldata in the treeForm database. The fulldata table must already
     * exist, because no code here creates it.
     */
    public void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);

        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);


        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // Indexes follow the final_plot2 CREATE statement: counting from id at 0, formname
                // is column 18 and date is column 19.
                ID_ArrayList.add("FormName :"+cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            }
            while (cursor1.moveToNext());
        }

        if (cursor.moveToFirst()) {
            do {
                // In final_7, counting from id at 0, date_created is column 23 and formName is
                // column 24, so here the name is read from the higher index.
                ID_ArrayList.add("FormName :"+cursor.getString(24)+"\nDate: "+cursor.getString(23));
            }
            while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor2.getString(cursor2.getColumnIndex("formname"))+"\nDate: "+cursor2.getString(cursor2.getColumnIndex("date_created")));
            }
            while (cursor2.moveToNext());
        }


    }


    /**
     * Makes sure the plantspecies table exists in plotapproachForm, clears every key in the
     * "PlotApproach" preferences, and deletes draft species rows with formid '0'. It also repoints
     * SQLITEDATABASE from DemoForm to plotapproachForm.
     */
    public void plantspecies() {

        SQLITEDATABASE2 = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        String CreateTable = "CREATE TABLE IF NOT EXISTS plantspecies(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,Speicesinfo VARCHAR,Speicesname VARCHAR,habit VARCHAR,density VARCHAR,ntfp VARCHAR,invasive VARCHAR,quality,regeneration VARCHAR,species_other VARCHAR,sps_remarks VARCHAR);";
        SQLITEDATABASE2.execSQL(CreateTable);
        pref = getSharedPreferences("PlotApproach", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
        try {
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
            // Any failure of this delete is swallowed, so the method always returns normally after
            // the preferences are cleared.
            SQLITEDATABASE.execSQL("DELETE  FROM plantspecies WHERE formid='0'");
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        // The spinner stays visible until the listener gets a fix, or until the no-provider branch
        // below hides it.
        progress.setVisibility(View.VISIBLE);

        try {
            // If isProviderEnabled throws, the flag keeps its value from the previous tap, because
            // these are fields rather than locals.
            gps_enabled = locManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            //do nothing
        }

        try {
            network_enabled = locManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            //do nothing
        }

        // With neither provider on, the user gets the settings dialog and no listener is
        // registered. Tapping fetch again after enabling a provider starts a new request.
        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.attention);
            dialog.setMessage(R.string.enable_location);
            dialog.setPositiveButton(R.string.ok, this);
            dialog.setNegativeButton(R.string.cancel, this);
            dialog.create().show();
            progress.setVisibility(View.GONE);
        }

        if (gps_enabled) {
            // A minimum time and distance of 0 ask for updates as often as the provider can give
            // them, because only the first fix is used.
            locManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);

        }
    }

    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Whichever provider delivers first wins. Removing the shared listener right away
            // stops both GPS and network updates, so later fixes cannot overwrite the stored
            // values.
            if (location != null) {

                // this code stops listening for updates
                locManager.removeUpdates(locListener);

                // The coordinates are stored as strings because SubmitData2SQLiteDB writes them
                // into SharedPreferences with putString.
                longi = String.valueOf(location.getLongitude());
                lati = String.valueOf(location.getLatitude());
                System.out.println("LAtitude"+lati);
                alti = String.valueOf(location.getAltitude());
                accu = String.valueOf(location.getAccuracy());
                String t = "Time: " + location.getTime();
                editTextShowLocation.setText("Longitude: " + String.valueOf(longi) + "\nLatitude: " + String.valueOf(lati) + "\nAltitiude: " + String.valueOf(alti) + "\nAccuracy: " + String.valueOf(accu) + "\n");
                progress.setVisibility(View.GONE);
                // Set last, after the text and spinner are updated, so the form can validate only
                // once the coordinates are filled in.
                GetProperLocation =true;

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
     * Loads every row of the IFMT district table into the district lists, after clearing them so
     * repeated calls do not duplicate entries. If the query throws, it does so outside the try
     * block, while a failure during the read loop is swallowed and can leave the lists partly
     * filled.
     */
    private void getdistrict() {
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM district", null);

        try {
            district_id.clear();
            district.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    district_id.add(c.getString(c.getColumnIndex("id")));
                    district.add(c.getString(c.getColumnIndex("name")));
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
        }
    }

    /**
     * Fills state_id and state the same way that getdistrict fills the district lists, reading the
     * IFMT state table; onCreate relies on at least one row being present.
     */
    private void setstate() {
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM state ", null);

        try {
            state_id.clear();
            state.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    state_id.add(c.getString(c.getColumnIndex("id")));
                    state.add(c.getString(c.getColumnIndex("name")));
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
        }
    }

    void deleteData() {
        SQLiteDatabase db = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
        String sql="";
        // Both deletes share one try block, so if the photo_description delete throws, the
        // provisioning_unit delete is skipped. This happens on first launch, because
        // photo_description is created only after this block.
        try {
            sql = "Delete  FROM photo_description WHERE formid='0'";
            db.execSQL(sql);
            db.execSQL("Delete  FROM provisioning_unit WHERE formid='0'");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Placed after the deletes, so the table exists for later screens even when the deletes
        // failed; IF NOT EXISTS keeps existing rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);");

    }

    @Override
    protected void onDestroy() {
        // Unregisters the shared listener so location callbacks do not reach views of a destroyed
        // activity when no fix arrived before leaving.
        locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    public void checked(View v) {

    }

}
