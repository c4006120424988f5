/*
 * Runs the first screen of a plot-approach survey: it prefills the surveyor's name, phone and
 * designation from saved preferences, shows the first state read from the local IFMT database, and
 * gets one location fix from the GPS or network provider. Startup clears the previous
 * plot-approach preferences and the species rows with formid 0, then makes sure the DemoForm
 * tables exist. The next button goes forward only after a fix has arrived and the name and phone
 * pass validation. The values are then written to the PlotApproach preferences and plot_approach_2
 * is started, which reads them from there. Lock and unlock disable and re-enable the inputs and up
 * navigation.
 */
package com.example.fes.form.plot_a;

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

public class plot_approach_1 extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener {

    /**
     * Request code that onActivityResult checks before reading an image path from
     * mCapturedImageURI.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1,SQLITEDATABASE2;
    Cursor cursor, cursor1, cursor2;
    SqLiteHelper SQLITEHELPER;
    /**
     * state_id/state and district_id/district are parallel lists filled row by row, so index i in
     * the id list matches index i in the name list.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    TextView spin_q1c_destination,choose_state,choose_district,tv1;
    String SQLiteQuery;
    EditText name;
    String longi, lati, alti, accu, u;
    String e, im;
    byte[] abc;
    FloatingActionButton lock,unlock;
    ListView listView;
    Button update;
    Button photo;
    EditText userInput;
    EditText other;
    CheckBox checkBoxFirst, checkBoxSecond, checkBoxThird,checkBoxFourth;
    Integer First, Second, Third,Total;
    ImageView imgView,camView;
    /**
     * disableEvent is true while the screen is unlocked and false while the lock button has frozen
     * the inputs.
     */
    boolean isClicked,disableEvent;
    /**
     * GetProperLocation turns true only in the location listener once a fix arrives, and
     * allFieldValidation requires it.
     */
    boolean GetProperLocation,getImage;
    private int PICK_IMAGE_REQUEST = 2;
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    int REQUEST_CHECK = 0;
    InputStream inputStream = null;
    String result = null;
    String result1 = null;
    String line = null;
    private String getdis;
    double latitude1, longitude1;
    double altitude1;
    float accuracy1;

    double latitude_1, longitude_1;
    double altitude_1;
    float accuracy_1;
    Locale myLocale;
    Button gps1;
    GPSTracker gps;
    private CoordinatorLayout coordinatorLayout;
    RadioButton yesButton, noButton;
    boolean a_locale;
    RadioGroup rg;
    public int count;
    ProgressBar progress;
    SharedPreferences pref;
    private String formname;
    EditText phonenumber;
    Button next;
    private AwesomeValidation awesomeValidation;
    private LocationManager locManager;
    final Context context = this;
    String path;
    private Uri mCapturedImageURI;
    String mCurrentPhotoPath;
    TextView editTextShowLocation;
    String picturePath;
    boolean nameValidation,numberValidation,formnameValidation,validnumber,formValidation;
    LocationManager locationManager;
    String mprovider;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * These help handlers take a View so they can serve as click callbacks, and each shows a
     * titled explanation through Config.showDialog.
     */
    public void datacollector_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.surveyorname), getResources().getString(R.string.datacollector_info));
    }

    public void phone_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.mobile), getResources().getString(R.string.phone_info));
    }

    public void gps_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.geopoint), getResources().getString(R.string.gps_info));
    }
    /**
     * Switches the app's resource locale for this process, then starts plot_description1 so that a
     * fresh screen loads strings in the new language.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);
        //Adding back Button in Title Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        disableEvent=true;
        getSupportActionBar().setHomeButtonEnabled(true);
        Locale locale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + locale);

        // Locale.toString values decide the flag: en_US, en_GB and en give true, while en_IN and
        // any other value, such as hi_IN, give false.
        switch (String.valueOf(locale)) {
            case "en_US":
                a_locale = true;
                break;
            case "en_IN":
                a_locale = false;
                break;
            case "en_GB":
                a_locale = true;
                break;
            case "en":
                a_locale = true;
                break;
            case "English (United Kingdom)":
                a_locale = true;
                break;
            default:
                a_locale = false;
                break;
        }
        // Lifts StrictMode's thread checks, so the database opening and queries below can run on
        // the main thread without policy violations.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        // Must run before the PlotApproach preferences are written again, because it clears them
        // and drops the species rows with formid 0 left by an earlier unfinished form.
        plantspecies();
        // Name and phone come from the tempsave preferences, and designation from MyApp; pref is
        // then reassigned several times, so it always points at whichever file was opened last.
        pref = getSharedPreferences("tempsave", 0); // 0 - for private mode

        String name_static = pref.getString("name", "");
        String phone_static = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", 0);
        String designation_static = pref.getString("designation", "");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);
        name.setText(name_static);
        phonenumber.setText(phone_static);
        spin_q1c_destination.setText(designation_static);
        choose_state = findViewById(R.id.chooseState);
        // The state list must hold at least one row at this point: state.get(0) throws if the IFMT
        // state table is empty or if the query failed inside setstate's try block.
        setstate();
        String stateName = String.valueOf(state.get(0));
        getdistrict();
        // Only the first district is read here, and SubmitData2SQLiteDB also saves index 0, so no
        // district choice is made on this screen.
        String districtName =String.valueOf(district.get(0));
        choose_state.setText(stateName);
        DBCreate();
        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next=findViewById(R.id.next1);

        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);


        // isClicked is set true again a few lines down, so in practice the location part of
        // allFieldValidation depends only on GetProperLocation.
        isClicked =false;
        GetProperLocation=false;

        gps1.setOnClickListener(this);
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isClicked =true;
        getImage=false;

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables every input, the location button and next, and also hides the up arrow,
        // so the form cannot be changed or left by navigation until it is unlocked.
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
                                }
        );
        // Unlocking reverses each change made by lock, including the action bar home button.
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
                                  }
        );


       next.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Data is saved and the next screen opens only when a location fix exists and the
               // name and phone both validate; otherwise a short toast is shown.
               if (allFieldValidation()) {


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

        // Runs only for a successful RESULT_LOAD_IMAGE result. It resolves the file path from the
        // captured image URI through the MediaStore DATA column, shows it, and then hides the
        // photo controls.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index_data);
            Toast.makeText(getApplicationContext(),path , Toast.LENGTH_LONG).show();
            getImage=true;
            imgView.setImageBitmap(BitmapFactory.decodeFile(path));
            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
    }
    /**
     * Creates the DemoForm tables if they do not exist. ShowSQLiteDBdata reads final_7 and
     * final_plot2 by column position, so the column order here must not change.
     */
    public void DBCreate() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE,
                null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS "
                + "final_7"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR," +
                "range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR," +
                "rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR," +
                "formName VARCHAR);");

SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS "
        + "final_plot2"
        + "(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,"+
        "bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,"+
        "presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,"+
        "nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

          }

    /**
     * Stores the screen's values in the PlotApproach shared preferences rather than in SQLite.
     * State and district are stored as id + "delimit" + name of the first row, for example id 5
     * and Kerala give "5delimitKerala".
     */
    public void SubmitData2SQLiteDB() {

        String Name = name.getText().toString();
        String PhoneNumber = phonenumber.getText().toString();
        String Designation = spin_q1c_destination.getText().toString();
        String selectedState= String.valueOf(state_id.get(0) + "delimit" + state.get(0));
        String selectedDistrict= String.valueOf(district_id.get(0) + "delimit" +district.get(0));
        pref = getSharedPreferences("PlotApproach", 0);
        SharedPreferences.Editor editor2 = pref.edit();

        editor2.putString("name", Name);
        editor2.putString("phonenumber", PhoneNumber);
        editor2.putString("designation", Designation);
        editor2.putString("district",selectedDistrict);
        editor2.putString("state", selectedState);
        // lati, longi, alti and accu are set only by the location listener, so they are null if
        // this method runs before a fix has arrived.
        editor2.putString("latitude", lati);
        editor2.putString("longitude", longi);
        editor2.putString("altitude", alti);
        editor2.putString("accuracy", accu);
        // commit writes synchronously, so plot_approach_2 can read these values as soon as it
        // starts.
        editor2.commit();


        Intent i = new Intent(plot_approach_1.this, plot_approach_2.class);
        startActivity(i);


    }

    /**
     * Radio click handler: yes bolds its label and shows the photo button, and no hides that
     * button.
     */
    public void onRadioButtonClicked(View v) {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        // Is the button now checked?
        boolean checked = ((RadioButton) v).isChecked();
        // Check which radio button was clicked

        switch (v.getId()) {
            case R.id.yes:
                if (checked)
                    yesButton.setTypeface(null, Typeface.BOLD);
                // Not covered by the if above, so clicking yes always shows the photo button, even
                // if the button ends up unchecked.
                photo.setVisibility(View.VISIBLE);

                break;
            case R.id.no:
                if (checked)

                    photo.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Runs every check even after one fails, so each invalid field gets its own error mark from
     * Validation rather than stopping at the first failure.
     */
    private boolean allFieldValidation() {
        boolean validate = true;
        if (!isClicked || !GetProperLocation) validate = false;
        if (!Validation.istext(name, true)) validate = false;
        if (!Validation.isPhoneNumber(phonenumber, true)) validate = false;
        return validate;
    }
    /**
     * Returns false and shows a toast when any of the three fields or its text is null; it only
     * checks for null, not for empty text.
     */
    public boolean allspinnerValidation() {
        if (choose_district==null || choose_district.getText()==null || choose_state==null || choose_state.getText()==null || spin_q1c_destination==null || spin_q1c_destination.getText().toString()==null) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }return true;
    }
    /**
     * Returns true for empty text and for text made only of whitespace, because the length is
     * taken after trim.
     */
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;
        return true;
    }


    /**
     * Prompts for a form name in a dialog that can only be closed with its buttons, because
     * setCancelable is false.
     */
    public void dialog() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set promts.xml to be the layout file of the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Checks the entered text against the pattern on every edit; a mismatch or blank
                // input sets an error message on the name field.
                String strEntered = userInput.getText().toString();
                String regexStr = "^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$";
                formValidation = strEntered.matches(regexStr);
                if (!formValidation || isEmpty(userInput))
                    // it is blank
                    name.setError("Enter Valid Form Name");

            }
        });

        // set dialog message
        alertDialogBuilder.setCancelable(false).setPositiveButton("SAVE",new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        formname= String.valueOf(userInput.getText().toString());
                    // A blank name shows a toast and opens a fresh dialog, so the prompt repeats
                    // until a name is given or Cancel is pressed.
                    if(formname.length()==0){
                    Toast.makeText(plot_approach_1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
                    dialog();
                     }
                    else {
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
     * Builds ID_ArrayList from three tables: final_plot2 rows first, then final_7, then fulldata
     * from the treeForm database. Each entry has the form "FormName :x" followed by "\nDate: y".
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE,
                null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE,
                null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);
        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // Positions 18 and 19 are formname and date in the final_plot2 column order set in
                // DBCreate, counting id as 0.
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\nDate: " + cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                // In final_7, position 24 is formName and 23 is date_created, so the name comes
                // before the date even though their columns appear in the opposite order.
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\nDate: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                // fulldata is read by column name, so it does not depend on column order the way
                // the two tables above do.
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname")) + "\nDate: " + cursor2.getString(cursor2.getColumnIndex("date_created")));
            } while (cursor2.moveToNext());
        }
    }

    /**
     * Makes sure the plantspecies table exists, then resets the state of an unfinished form: it
     * clears all PlotApproach preferences and deletes the species rows whose formid is 0.
     */
    public void plantspecies() {
        SQLITEDATABASE2 = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE,
                null);
        SQLITEDATABASE2.execSQL("CREATE TABLE IF NOT EXISTS "
                + "plantspecies"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,Speicesinfo VARCHAR,Speicesname VARCHAR,habit VARCHAR,density VARCHAR,"+
                "ntfp VARCHAR,invasive VARCHAR,quality,regeneration VARCHAR,species_other VARCHAR,sps_remarks VARCHAR);");
        pref = getSharedPreferences("PlotApproach", 0);
        SharedPreferences.Editor editor2 = pref.edit();
        editor2.clear();
        editor2.commit();
        try {
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE,
                    null);
            SQLITEDATABASE.execSQL("DELETE  FROM plantspecies WHERE formid='0'");

        }catch (Exception e){}


    }

    public void checked(View view) {
    }


    /**
     * Location button handler: it shows the progress bar, asks each provider whether it is on, and
     * registers the shared listener with every provider that is enabled.
     */
    @Override
    public void onClick(View v) {
        progress.setVisibility(View.VISIBLE);
        try {
            // If isProviderEnabled throws, the flag keeps its previous value (false at first), so
            // that provider is treated as it was before.
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // With both providers off, the user is asked to enable location; this activity handles the
        // dialog buttons through onClick(DialogInterface, int).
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
            // them; the listener unregisters after the first usable fix.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel (BUTTON_NEGATIVE) takes no action.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) { // positive button: open location settings
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    /**
     * A single listener is registered with both providers, so removeUpdates with it stops both as
     * soon as either one reports.
     */
    private LocationListener locListener = new MyLocationListener();

    /**
     * GPS Listener
     */
    @Override
    protected void onDestroy() {
        // Unregisters the listener so that location callbacks stop after the activity is
        // destroyed.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Takes the first non-null location, stops all updates, and stores longitude, latitude,
     * altitude and accuracy as strings for SubmitData2SQLiteDB.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location loc) {
            if (loc != null) {
                locManager.removeUpdates(locListener);
                // Values are stored with String.valueOf, so a latitude of 12.5 is saved as "12.5"
                // and accuracy is a float in metres, such as "8.0".
                longi = String.valueOf(loc.getLongitude());
                lati = String.valueOf(loc.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(loc.getAltitude());
                accu = String.valueOf(loc.getAccuracy());
                String tempo1 = ("Time: " + loc.getTime());
                editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: " + alti + "\nAccuracy: " + accu + "\n");
                progress.setVisibility(View.GONE);
                // Setting this flag is what lets the next button pass allFieldValidation.
                GetProperLocation=true;

               }
        }

        @Override
        public void onProviderDisabled(String arg0) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
   /**
    * Loads all rows of the IFMT district table into the parallel id and name lists, clearing them
    * first so repeated calls do not create duplicates.
    */
   private void getdistrict() {
        SQLiteDatabase myDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = myDatabase.rawQuery("SELECT * FROM district", null);


        try {
            district_id.clear();
            district.clear();
            // getCount is checked first because do-while reads the current row before moving on;
            // without the check, an empty result would be read at an invalid position.
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {

                    district_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    district.add(resultSet.getString(resultSet.getColumnIndex("name")));

                } while (resultSet.moveToNext());
            }
            resultSet.close();

        } catch (Exception e) {
        }
    }


    /**
     * Same pattern as getdistrict, applied to the IFMT state table; onCreate depends on it
     * returning at least one row.
     */
    private void setstate() {
        SQLiteDatabase myDatabase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor resultSet = myDatabase.rawQuery("SELECT * FROM " + "state" + " ", null);


        try {
            state_id.clear();
            state.clear();
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do {
                    state_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                    state.add(resultSet.getString(resultSet.getColumnIndex("name")));

                } while (resultSet.moveToNext());
            }
            resultSet.close();
        } catch (Exception e) {
        }
    }

}
