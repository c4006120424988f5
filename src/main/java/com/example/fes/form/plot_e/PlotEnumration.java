/*
 * Collects a surveyor's name, phone, designation, a state and district, and a GPS fix, then hands
 * them to PlotEnumration2 through the "PlotEnumeration" shared preferences. onCreate runs a fixed
 * sequence. It clears rows with formid '0' from the species tables in the "treeForm" database,
 * recreates the direction table and ensures the form tables exist. It loads state and district
 * rows from the "IFMT" database and pre-fills fields from earlier preferences. Tapping the fetch
 * button registers one listener on the GPS and network providers; the first fix fills the location
 * strings and sets GetProperLocation, which the Next button's validation requires before
 * submitting.
 */
package com.example.fes.form.plot_e;

import android.app.Activity;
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
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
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
import com.example.fes.form.plot_d.plot_description1;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements both click interfaces so the activity itself handles the location button and the
 * enable-location dialog's buttons.
 */
public class PlotEnumration extends AppCompatActivity implements View.OnClickListener,
        DialogInterface.OnClickListener {
    Button next,update;
    EditText name,phonenumber,other;
    Button gps1;
    private CoordinatorLayout coordinatorLayout;
    private AwesomeValidation awesomeValidation;
    TextView editTextShowLocation,tv1;
    TextView spin_q1c_destination,choose_district,choose_state;
    Cursor cursor,cursor1,cursor2;
    ListView listView;
    public int count;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE;
    ImageView imgView,camView;
    SQLiteDatabase SQLITEDATABASE1;
    SQLiteDatabase SQLITEDATABASE2;
    String SQLiteQuery;

    /**
     * Parallel lists filled by setstate: index i of state_id and state belong to the same row, so
     * both lists must be cleared and filled together.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    /**
     * Parallel id and name lists filled by getdistrict in the same row order; only index 0 is
     * submitted.
     */
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    String picturePath;
    String mCurrentPhotoPath;
    private int PICK_IMAGE_REQUEST = 2;
    /**
     * Receives one "FormName :…\nDate: …" label per saved form when ShowSQLiteDBdata runs; it is
     * cleared first, so repeated calls do not duplicate entries.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    /**
     * Location values as strings, written by MyLocationListener on the first fix and stored in
     * preferences by SubmitData2SQLiteDB; they stay null until a fix arrives.
     */
    String lati,longi,alti,accu;
    String im;
    RadioButton yesRadio, noRadio;
    Button photo;
    int REQUEST_CHECK = 0;
    CheckBox checkBoxOne,checkBoxTwo,checkBoxThree,checkBoxFour;
    RadioGroup rg;

    InputStream is = null;
    String result = null;
    String result1 = null;
    String line = null;
    /**
     * GetProperLocation turns true only after the listener receives a non-null fix, and
     * allFieldValidation refuses to submit until then.
     */
    boolean GetProperLocation, getImage, isClicked;

    byte[] abc;
    FloatingActionButton lock, unlock;

    boolean nameValidation, formnameValidation, numberValidation;
    boolean validnumber, formValidation;
    private String getdis, formname;
    final Context context = this;
    EditText userInput;
    ProgressBar progress;
    /**
     * Reassigned to three different preference files ("tempsave", "MyApp", "PlotEnumeration"), so
     * it always points at whichever file was opened last.
     */
    SharedPreferences pref;

    Integer First;
    Integer Second;
    Integer Third;
    Integer Total;
    float accuracy1;
    float accuracy_1;
    double altitude1;
    double altitude_1;
    double latitude1;
    double latitude_1;
    double longitude1;
    double longitude_1;
    String e;
    String u;
    GPSTracker gps;
    LocationManager locationManager;

    private LocationManager locManager;
    /**
     * A single listener instance is kept so that removeUpdates in the listener and in onDestroy
     * unregisters exactly what onClick registered.
     */
    private LocationListener locListener = new MyLocationListener();
    /**
     * Refreshed on every location button tap; an exception from the provider check leaves the
     * previous value in place.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    String mprovider;
    private Uri mCapturedImageURI;
    String path;

    /**
     * True while the form is editable and false while it is locked; the lock and unlock buttons
     * keep it in step with the up-arrow state.
     */
    boolean disableEvent;

    Locale myLocale;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back key; locking the form hides that arrow.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Changes the locale of the app resources, then starts plot_description1 without a transition
     * animation so the new language shows there.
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
     * Each info handler takes a View so a layout onClick attribute can call it, and shows a title
     * and help text from string resources.
     */
    public void datacollector_info(View v){
        Config.showDialog(PlotEnumration.this,getResources().getString(R.string.surveyorname),getResources().getString(R.string.datacollector_info));
    }
    public void phone_info(View v){
        Config.showDialog(PlotEnumration.this,getResources().getString(R.string.mobile),getResources().getString(R.string.phone_info));
    }
    public void gps_info(View v){
        Config.showDialog(PlotEnumration.this,getResources().getString(R.string.geopoint),getResources().getString(R.string.gps_info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        disableEvent = true;
        getSupportActionBar().setHomeButtonEnabled(true);

        // Lets the database work below run on the main thread without the thread policy flagging
        // disk or network access.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Both clean-up passes run before DBCreate_direction creates tree1, so on a fresh install
        // a table can be missing; each delete has its own try so a failure does not stop the rest.
        plantspecies();
        delete();
        // Name and phone come from the "tempsave" file, while the designation comes from "MyApp".
        // An absent key yields an empty field.
        pref = getSharedPreferences("tempsave", MODE_PRIVATE);
        String getname = pref.getString("name","");
        String getphonenumber = pref.getString("phonenumber","");

        pref = getSharedPreferences("MyApp", MODE_PRIVATE);
        String getdes = pref.getString("designation","");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // Must run each time the screen opens because it drops and recreates the selecteddirection
        // table, leaving it empty.
        DBCreate_direction();

        name=findViewById(R.id.et_q1a);
        phonenumber=findViewById(R.id.et_q1b);
        spin_q1c_destination=findViewById(R.id.spinner_q1c);

        name.setText(getname);
        phonenumber.setText(getphonenumber);
        spin_q1c_destination.setText(getdes);

        choose_state = findViewById(R.id.chooseState);

        // Requires IFMT's state and district tables to exist and hold at least one row; get(0)
        // throws on an empty list, and only the first state and district are ever shown or
        // submitted.
        setstate();
        String stateName = String.valueOf(state.get(0));
        getdistrict();
        String districtName = String.valueOf(district.get(0));

        choose_state.setText(stateName);

        DBCreate();

        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next=findViewById(R.id.next1);
        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);

        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        // isClicked is set true below before any tap, so in allFieldValidation only
        // GetProperLocation decides the location check.
        isClicked = false;
        GetProperLocation = false;
        gps1.setOnClickListener(this);

        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        isClicked = true;
      
        getImage = false;

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking disables every input plus Next and hides the up arrow, so the entered
                // values cannot be changed until unlock reverses each step.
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
                disableEvent = false;
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlock restores exactly the set of views and action-bar buttons that lock
                // disabled.
                name.setEnabled(true);
                phonenumber.setEnabled(true);
                spin_q1c_destination.setEnabled(true);
                choose_state.setEnabled(true);
                gps1.setEnabled(true);
                next.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                disableEvent = true;

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission happens only when the name, the phone and a received GPS fix all
                // pass; otherwise a toast is shown.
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
        // Handles only request code 1. It resolves the file path of mCapturedImageURI through the
        // thumbnail DATA column and shows that path and the decoded bitmap. It then hides the
        // photo button, the radio group and tv1.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            String[] thumbColumns = new String[]{MediaStore.Images.Thumbnails.DATA};
            Cursor thumbCursor = null;

            thumbCursor = managedQuery(mCapturedImageURI, thumbColumns,
                    null, null, null);
            int column_index = thumbCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
            thumbCursor.moveToFirst();

            path = thumbCursor.getString(column_index);
            Toast.makeText(getApplicationContext(), path, Toast.LENGTH_LONG).show();

            getImage = true;
            imgView.setImageBitmap(BitmapFactory.decodeFile(path));
            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so location callbacks stop touching this activity's views after
        // it is destroyed.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc1) {

            // The first non-null fix ends the search: removing the single listener stops both the
            // GPS and network registrations at once, so later fixes never overwrite these values.
            if (loc1 != null) {

                locManager.removeUpdates(locListener);

                // Doubles become strings via String.valueOf; for example, a latitude of 12.5 is
                // stored as "12.5", and these strings go straight into preferences.
                longi = String.valueOf(loc1.getLongitude());
                lati = String.valueOf(loc1.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(loc1.getAltitude());
                accu = String.valueOf(loc1.getAccuracy());
                String loctime = "Time: " + loc1.getTime();

                String strLongitude = "Longitude: " + longi + "\n";
                editTextShowLocation.setText(strLongitude + "Latitude: " + lati + "\nAltitiude: " + alti + "\nAccuracy: " + accu + "\n");

                // Hides the spinner that onClick showed and marks the location as valid for
                // allFieldValidation.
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

    /**
     * Creates the two form tables in "DemoForm" only if absent, so an existing table keeps its old
     * columns. ShowSQLiteDBdata reads final_7 by position (23 is date_created, 24 is formName) and
     * final_plot2 by position (18 is formname, 19 is date). Adding or reordering columns would
     * shift those reads.
     */
    public void DBCreate() {

        SQLITEDATABASE=openOrCreateDatabase("DemoForm",MODE_PRIVATE,null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR," +
                "beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR," +
                "general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR," +
                "soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR," +
                "date_created VARCHAR,formName VARCHAR);");

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null," +
                        "crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar," +
                        "bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar," +
                        "presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar," +
                        "acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar," +
                        "formname varchar,date varchar);"
        );

    }

    //          Shares the entered data with the next activity through preferences.

    public void SubmitData2SQLiteDB() {
        // Only the first state and district rows are sent, each encoded as id + "delimit" + name;
        // an id "5" with name "N" becomes "5delimitN", which the reader must split on "delimit".
        String S01=name.getText().toString();
        String S02=phonenumber.getText().toString();
        String S03=spin_q1c_destination.getText().toString();
        String state = String.valueOf(state_id.get(0) + "delimit" + this.state.get(0));
        String district = String.valueOf(district_id.get(0) + "delimit" + this.district.get(0));

        pref = getSharedPreferences("PlotEnumeration", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", S01);
        editor.putString("phonenumber", S02);
        editor.putString("designation", S03);
        editor.putString("district", district);
        editor.putString("state", state);
        // These are null if no fix was received; the Next path reaches here only after
        // allFieldValidation confirms a fix, but the dialog's SAVE path does not check it.
        editor.putString("latitude",lati);
        editor.putString("longitude",longi);
        editor.putString("altitude",alti);
        editor.putString("accuracy",accu);
        // commit() writes synchronously, so the values are on disk before PlotEnumration2 starts
        // and reads them.
        editor.commit();

        Intent in_help=new Intent(PlotEnumration.this,PlotEnumration2.class);
        startActivity(in_help);
    }
            /**
             * Layout click handler for the yes/no radio buttons. Yes always shows the photo button
             * and bolds its own label when checked. No hides the button only when it ends up
             * checked.
             */
            public void onRadioButtonClicked(View view) {

                yesRadio = findViewById(R.id.yes);
                noRadio = findViewById(R.id.no);

                boolean checked = ((RadioButton) view).isChecked();

                switch (view.getId()) {
                    case R.id.yes:
                        if (checked) {
                            yesRadio.setTypeface(null, Typeface.BOLD);
                        }
                        photo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.no:
                        if (checked)
                            photo.setVisibility(View.GONE);
                        break;

                }
            }
            private boolean allFieldValidation() {

                // The name check runs first and is not short-circuited, so it executes even when
                // the phone check fails and returns early.
                boolean validText = Validation.istext(name, true);
                if (!Validation.isPhoneNumber(phonenumber, true)) {
                    return false;
                }
                if (!validText) {
                    return false;
                }
                if (!isClicked || !GetProperLocation) {
                    return false;
                }
                return true;
            }

            /**
             * Checks the district, state and designation views in that order; an empty if-body
             * means the view passed, and the first view that is null or has null text triggers a
             * toast and false.
             */
            public boolean allspinnerValidation() {
                if (choose_district != null && choose_district.getText() != null) {
                }else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (choose_state != null && choose_state.getText() != null) {
                }else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spin_q1c_destination != null && spin_q1c_destination.getText().toString() != null) {
                }else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            /**
             * Trims before measuring, so text made only of spaces counts as empty.
             */
            private boolean isEmpty(EditText etText) {
                if (etText.getText().toString().trim().length() > 0)
                    return false;

                return true;
            }

            /**
             * Asks for a form name in a dialog that cannot be dismissed by tapping outside. While
             * typing, a failed pattern match or empty input puts an error on the name field of the
             * main form.
             */
            public void dialog() {

                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
                View mView = layoutInflaterAndroid.inflate(R.layout.promt, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(mView);

                userInput = mView.findViewById(R.id.editTextDialogUserInput);

                userInput.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                        String formatName = userInput.getText().toString();
                        formValidation = formatName.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                        if (formValidation && (!isEmpty(userInput))) {
                        } else {
                            name.setError("Enter Valid Form Name");
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });

                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A blank name shows a toast and opens a fresh dialog by calling
                                // dialog() again; any other name is logged and the data is
                                // submitted.
                                formname = String.valueOf(userInput.getText().toString());
                                if (formname.length() == 0) {
                                    Toast.makeText(PlotEnumration.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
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
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }

            /**
             * Builds labels from three tables in a fixed order: final_plot2, then final_7 from
             * "DemoForm", then fulldata from "treeForm". The first two are read by column position
             * and fulldata by column name. A row with formname "A" and date "D" becomes "FormName
             * :A\nDate: D".
             */
            public void ShowSQLiteDBdata() {

                SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
                SQLITEDATABASE1=openOrCreateDatabase("treeForm",Context.MODE_PRIVATE,null);

                cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
                cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2",null);

                cursor2=SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata",null);

                ID_ArrayList.clear();

                if (cursor1.moveToFirst()) {
                    do {
                        ID_ArrayList.add("FormName :"+ cursor1.getString(18)+"\n"+"Date: "+ cursor1.getString(19));
                    } while (cursor1.moveToNext());

                }
                if (cursor.moveToFirst()) {
                    do {
                        ID_ArrayList.add("FormName :"+ cursor.getString(24)+"\n"+"Date: "+ cursor.getString(23));
                    } while (cursor.moveToNext());

                }

                if (cursor2.moveToFirst()) {

                    do {

                        ID_ArrayList.add("FormName :"+ cursor2.getString(cursor2.getColumnIndex("formname"))+ "\n" +
                                "Date: "+ cursor2.getString(cursor2.getColumnIndex("date_created")));

                    } while (cursor2.moveToNext());
                }

            }
            /**
             * Removes rows with formid '0' from twelve tables in "treeForm". Each statement has
             * its own try, so a missing table is only logged and the remaining tables are still
             * cleared.
             */
            public void delete() {
                SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                try {

                    SQLITEDATABASE.execSQL("DELETE FROM tree1 WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  bamboo  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  shrub WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Herb  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Sapling  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Seedling  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Climber  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Grass  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  leaf_litter  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  woody_litter  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  soil_sample WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  deadwood WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Clears formid '0' rows from six tables in "treeForm": tree1, bamboo, shrub, Herb,
             * Sapling and Seedling. delete, which onCreate runs right after, clears the same six
             * as well.
             */
            public void plantspecies() {
                SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                try {

                    SQLITEDATABASE.execSQL("DELETE FROM  tree1  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  bamboo  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE  FROM shrub  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Herb  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Sapling  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SQLITEDATABASE.execSQL("DELETE FROM  Seedling  WHERE formid='0'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View v) {

                // The spinner stays visible until the listener receives a fix; it is hidden here
                // only when both providers are off.
                progress.setVisibility(View.VISIBLE);
                try {
                    gps_enabled = locManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }
                try {
                    network_enabled = locManager
                            .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }

                // With no provider on, a dialog whose buttons are handled by
                // onClick(DialogInterface, int) offers to open the location settings.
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

                // start getting location update, once location manager gets
                // new location, locListener will get triggered.
                if (gps_enabled) {
                    locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                            locListener);
                }

                if (network_enabled) {
                    locManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
                }

            }

            @Override
            public void onClick(DialogInterface arg0, int which) {
                // OK opens the system location settings; Cancel only lets the dialog close, since
                // only positive and neutral are handled here.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    editTextShowLocation.setText(R.string.enable_location);
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    // goto settings
                    Intent onGPS = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(onGPS);
                }

            }

            /**
             * Reads every district row into the parallel id/name lists. The query runs outside the
             * try, so a missing table throws to the caller, while errors inside the loop are
             * swallowed and can leave the lists partly filled.
             */
            private void getdistrict() {
                final Cursor cursor = openOrCreateDatabase("IFMT",Context.MODE_PRIVATE,null).rawQuery( "SELECT * FROM district", null );

                try{
                    district_id.clear();
                    district.clear();
                    if (cursor.getCount()>0) {

                        cursor.moveToFirst();
                        do {

                            district_id.add(cursor.getString(cursor.getColumnIndex("id")));

                            district.add(cursor.getString(cursor.getColumnIndex("name")));

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }catch(Exception e){

                }
            }

            /**
             * Same pattern as getdistrict for the state table: the lists are cleared first, ids
             * and names are added in cursor order, and the cursor is closed inside the try.
             */
            private void setstate() {
                final Cursor cursor = openOrCreateDatabase("IFMT",Context.MODE_PRIVATE,null).rawQuery( "SELECT * FROM state ", null );

                try{
                    state_id.clear();
                    state.clear();
                    if (cursor.getCount()>0) {

                        cursor.moveToFirst();
                        do {

                            state_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            state.add(cursor.getString(cursor.getColumnIndex("name")));

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }catch(Exception e){

                }
            }
            /**
             * Dropping selecteddirection before creating it means the table starts empty every
             * time this screen is created. tree1 is created with the formid column that the
             * clean-up deletes filter on.
             */
            public void DBCreate_direction() {

        try{

            SQLITEDATABASE=openOrCreateDatabase("treeForm",MODE_PRIVATE,null);
            SQLITEDATABASE.execSQL("DROP TABLE IF EXISTS selecteddirection");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS selecteddirection(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "direction VARCHAR);");

            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS tree1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,treenum VARCHAR," +
                    "dbh VARCHAR,height VARCHAR,treename VARCHAR" +
                    ",ntfp VARCHAR,approx VARCHAR,remark VARCHAR,othername VARCHAR);");

        }catch (Exception e){
            e.printStackTrace();
        }

            }
            /**
             * Empty handler with the View signature that a layout onClick attribute requires.
             */
            public void checked(View v) {
            }


        }
