/*
 * Runs the first page of a cultural-services survey form. On creation it clears leftover
 * plot-approach data, fills the surveyor name, phone and designation from shared preferences, and
 * loads state and district rows from the IFMT database. It also makes sure two DemoForm tables
 * exist. The fetch button starts a single location fix, which MyLocationListener writes into the
 * lati, longi, alti and accu fields and then marks as obtained through GetProperLocation. Next
 * checks that fix plus the name and phone, then SubmitData2SQLiteDB copies everything into the
 * "CulturalServices1" preferences and opens Activity_cul_2.
 */
package com.example.fes.form.Ecosystem.cultural;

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
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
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
 * Serves as its own listener twice: onClick(View) handles the fetch-location button, and
 * onClick(DialogInterface, int) handles the dialog that asks the user to turn on location.
 */
public class Activity_cul_1 extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener{
    SQLiteDatabase SQLITEDATABASE;
    public int count;
    /**
     * Set true in onCreate and by unlock, and false by lock, so it mirrors whether the inputs are
     * editable.
     */
    boolean disableEvent;
    CheckBox firstCheckBox, secondCheckBox, thirdCheckBox,fourthCheckBox;

    Integer First, Second, Third,Total;
    TextView spin_q1c_destination,choose_state, choose_district;
    boolean a_locale;
    SqLiteHelper SQLITEHELPER;
    String SQLiteQuery;
    Locale myLocale;
    /**
     * state_id and state are parallel lists filled by setstate, so the id at index i belongs to
     * the name at index i; district_id and district pair up the same way through getdistrict.
     */
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    private String getdis;
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    private AwesomeValidation awesomeValidation;
    private CoordinatorLayout coordinatorLayout;
    ImageView camView;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private static final int RESULT_LOAD_IMAGE = 1;
    ImageView imgView;
    Button photo;
    private int PICK_IMAGE_REQUEST = 2;
    String picturePath;
    String mCurrentPhotoPath;
    boolean numberValidation,nameValidation,formnameValidation,formValidation, validnumber;
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    SQLiteDatabase SQLITEDATABASE1,SQLITEDATABASE2;
    private String formname;
    int REQUEST_CHECK = 0;
    InputStream is = null;
    String result = null;
    String result1 = null;
    String line = null;
    Cursor cursor,cursor1, cursor2;
    Button update;
    FloatingActionButton lock, unlock;

    final Context context = this;
    EditText userInput,other;
    /**UI elemnts**/
    EditText name, phonenumber;
    RadioGroup rg;

    RadioButton yesButton,noButton;
    ListView listView;
    TextView editTextShowLocation;
    Button gps1, next;
    ProgressBar progress;
    /**
     * isClicked ends up true once onCreate finishes, so in practice GetProperLocation alone
     * decides the location part of allFieldValidation. Only the location listener sets
     * GetProperLocation to true.
     */
    boolean isClicked, GetProperLocation,getImage;
    TextView tv1;

    byte[] imageBytes;
    private Uri mCapturedImageURI;
    /**GPS elements**/
    GPSTracker gps;
    LocationManager locationManager;
    double longitude1, latitude1,altitude1;
    float accuracy1;
    /**
     * String forms of the last fix, filled by MyLocationListener; they stay null until a fix
     * arrives and are stored into preferences as they are.
     */
    String mprovider,longi, lati, alti, accu;
    double longitude_1, latitude_1, altitude_1;
    float accuracy_1;
    private LocationManager locManager;
    String imageName;
  SharedPreferences pref;
    String path;
    /**
     * One shared listener instance, so a single removeUpdates call unregisters it from both the
     * GPS and the network provider.
     */
    private LocationListener locListener = new MyLocationListener();
    // flag for GPS status
    private boolean gps_enabled = false;
    // flag for network status
    private boolean network_enabled = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow acts like the back button; any other item goes to the default
        // handling.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    /**
     * Replaces the locale on the app resources' configuration and then starts plot_description1
     * with no animation. The new activity is inflated with the changed locale; this activity is
     * not finished.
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
     * This and the next two handlers take a View so they can serve as click handlers, and each
     * opens Config.showDialog with a title string and a help-text string from resources.
     */
    public void datacollector_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.surveyorname),
                getResources().getString(R.string.datacollector_info));
    }

    public void phone_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.mobile),
                getResources().getString(R.string.phone_info));
    }
    public void gps_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.geopoint),
                getResources().getString(R.string.gps_info));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);
        ActionBar mActionBar = getSupportActionBar();
        disableEvent=true;
        mActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Locale locale = getResources().getConfiguration().locale;
        System.out.println("selected language is"+locale);
        // String.valueOf on a Locale gives forms such as "en_US". en_US, en_GB and plain en set
        // a_locale to true, while en_IN and any other value, for example "hi_IN", fall to false.
        switch (String.valueOf(locale)){

            case "en_US":
                a_locale=true;
                break;
            case "en_GB":
                a_locale=true;
                break;

            case "en_IN":
                a_locale=false;
                break;
            case "en":
                a_locale=true;
                break;
            case "English (United Kingdom)":
                a_locale=true;
                break;

            default:

                a_locale=false;
                break;

        }

        // permitAll stops StrictMode from flagging disk or network work on the main thread; the
        // version check limits the call to API levels above 9.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
            StrictMode.setThreadPolicy(policy);
        }
        // Runs first, so earlier plot-approach preferences and species rows with formid 0 are gone
        // before this form starts.
        plantspecies();
        // Missing keys come back as empty strings, so a first run shows blank fields. pref is then
        // pointed at "MyApp" to read the designation.
        pref = getSharedPreferences("tempsave", Context.MODE_PRIVATE);
        String forename = pref.getString("name", "");
        String formobile = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        String desig = pref.getString("designation", "");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        update= findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);


        //-------------------------------------user_details------------------------------------------------
        name =findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);

        name .setText(forename);
        phonenumber.setText(formobile);
        spin_q1c_destination.setText(desig);


        choose_state= findViewById(R.id.chooseState);
        setstate();
        // This needs at least one row in the IFMT state table, and at least one row in district
        // before districtName is read. setstate and getdistrict swallow errors and leave the lists
        // empty, and get(0) on an empty list throws IndexOutOfBoundsException. setstate must run
        // before this line.
        String stateName = String.valueOf(state.get(0));
        getdistrict();
        String districtName = String.valueOf(district.get(0));
        // The label shows the first state row. SubmitData2SQLiteDB also saves index 0, so what is
        // shown matches what is stored.
        choose_state.setText(stateName);
        //-------------------------------------gps_location------------------------------------------------
        DBCreate();
        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next1);
        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        isClicked = false;
        GetProperLocation = false;
        // The fetch button goes to this activity's onClick(View), which starts the location
        // request.
        gps1.setOnClickListener(this);
        //Getting system service
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        isClicked = true;
        //-----------------------------------photo------------------------------------------------------------------

        getImage = false;
        //-----------------------------------------------------------------------------------------------
        lock= findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables every input, the fetch button, Next and the up arrow, so nothing can be
        // edited or sent until unlock restores each one.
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

        //-----------------------------
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving and moving to the next page happen only when the location fix and the
                // name and phone checks all pass; otherwise a single toast appears.
                if (allFieldValidation())
                {
                    SubmitData2SQLiteDB();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches RESULT_LOAD_IMAGE. The file path of mCapturedImageURI is looked
        // up through the MediaStore DATA column and decoded into imgView, and then the photo
        // controls are hidden.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(mCapturedImageURI, filePathColumn, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // A fresh cursor sits before its first row, so it has to move before getString can
            // read.
            cursor.moveToFirst();

            path = cursor.getString(column_index_data);
            Toast.makeText(getApplicationContext(),path,Toast.LENGTH_LONG).show();
            getImage = true;
            // Set the Image in ImageView after decoding the String
            imgView.setImageBitmap(BitmapFactory
                    .decodeFile(path));
            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }

    }
    /**
     * Opens DemoForm and creates both tables if they are missing. ShowSQLiteDBdata reads columns
     * by position: final_7 index 23 is date_created and 24 is formName, and final_plot2 index 18
     * is formname and 19 is date. Reordering columns here changes those positions, but only for
     * newly created tables.
     */
    public void DBCreate (){
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");


    }
    /**
     * Nothing is written to SQLite here; all answers go to the "CulturalServices1" preferences.
     * State and district are stored as id + "delimit" + name, so state id "7" named "Bihar"
     * becomes "7delimitBihar". These lookups need setstate and getdistrict to have found at least
     * one row each.
     */
    public void SubmitData2SQLiteDB (){

        String Name = name.getText().toString();
        String MobileNumber = phonenumber.getText().toString();
        String Designation = spin_q1c_destination.getText().toString();
        String State=String.valueOf(state_id.get(0) + "delimit" + state.get(0));
        String District=String.valueOf(district_id.get(0) + "delimit" + district.get(0));


        pref = getSharedPreferences("CulturalServices1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", Name);
        editor.putString("phonenumber", MobileNumber);
        editor.putString("designation", Designation);
        editor.putString("district", District );
        editor.putString("state",State );
        editor.putString("latitude", lati);

        editor.putString("longitude", longi);
        editor.putString("altitude",alti );
        editor.putString("accuracy", accu);
        // commit writes to disk synchronously, so the values are stored before Activity_cul_2
        // starts.
        editor.commit();

        startActivity(new Intent(this, Activity_cul_2.class));




    }
    /**
     * The two buttons are looked up again on each click. Only the bold typeface depends on
     * checked, so any click on yes shows the photo button, while no hides it only when checked.
     */
    public void onRadioButtonClicked(View view) {
        yesButton= findViewById(R.id.yes);
        noButton= findViewById(R.id.no);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.yes:
                if (checked)
                    yesButton.setTypeface(null, Typeface.BOLD);
                photo.setVisibility(View.VISIBLE);

                break;
            case R.id.no:
                if (checked)
                    photo.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Starts from the location gate, and each of the two field checks can then only turn the
     * result false. For example, a valid fix with an invalid phone number gives false.
     */
    private boolean allFieldValidation()
    {

      boolean ALLvalidation =true;

          if (isClicked && GetProperLocation)
          ALLvalidation = true;
        else
          ALLvalidation=false;
  if (!Validation.istext(name, true)) ALLvalidation = false;
  if (!Validation.isPhoneNumber(phonenumber, true)) ALLvalidation = false;




        return ALLvalidation;
    }


    /**
     * Fails with a toast if the district or state view is missing or has null text, or if the
     * designation view is missing; otherwise it returns true.
     */
    public boolean allspinnerValidation(){
        if(choose_district==null||choose_district.getText() == null||choose_state==null||choose_state.getText() == null) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spin_q1c_destination==null||spin_q1c_destination.getText().toString() == null) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    /** Check Editetxt is empty or not **/
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }
    /**
     * Asks for a form name in an inflated prompt. The text is checked against the pattern after
     * each change, and the error is set on the name field while it fails.
     */
    public void dialog(){
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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
                String time = userInput.getText().toString();
                String REGualpha = "^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$";
                formValidation = time.matches(REGualpha);

                if (!formValidation || isEmpty(userInput)) {
                    name.setError("Enter Valid Form Name");
                }
            }

        });

        // Not cancelable, so only SAVE or Cancel closes the prompt. A blank name on SAVE shows a
        // toast and opens a new prompt through a recursive call to dialog(); a non-blank name is
        // kept in formname before SubmitData2SQLiteDB runs.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("SAVE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                formname =  String.valueOf(userInput.getText().toString());
                                if (formname.length() == 0) {
                                    Toast.makeText(Activity_cul_1.this, "Form Name Should Not Blank",
                                            Toast.LENGTH_SHORT).show();
                                    dialog();
                                }else{

                                    Log.d("formname", formname);
                                    SubmitData2SQLiteDB();

                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /**
     * Builds the labels in ID_ArrayList from three tables, in order: final_plot2, then final_7,
     * then fulldata in treeForm. Each label looks like "FormName :x\nDate: y". The list is cleared
     * first so that calling this again does not add duplicates.
     */
    public void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 =  SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
     cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);
        ID_ArrayList.clear();
        if (cursor1.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor.getString(24)+"\nDate: "+cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                // fulldata is read by column name rather than position, so its column order does
                // not matter.
                ID_ArrayList.add("FormName :"+cursor2.getString(cursor2.getColumnIndex("formname"))+"\nDate: "+cursor2.getString(cursor2.getColumnIndex("date_created")));
            } while (cursor2.moveToNext());
        }


    }

/**
 * Makes sure plantspecies exists in plotapproachForm, clears the "PlotApproach" preferences, and
 * then deletes species rows whose formid is 0. Any exception from the delete is ignored.
 */
public  void plantspecies(){
    SQLITEDATABASE2 = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
    SQLITEDATABASE2.execSQL("CREATE TABLE IF NOT EXISTS plantspecies(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,Speicesinfo VARCHAR,Speicesname VARCHAR,habit VARCHAR,density VARCHAR,ntfp VARCHAR,invasive VARCHAR,quality,regeneration VARCHAR,species_other VARCHAR,sps_remarks VARCHAR);");

    pref = getSharedPreferences("PlotApproach", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    editor.clear();
    editor.commit();


    try {
        SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("DELETE  FROM plantspecies WHERE formid='0'");


    } catch (Exception e) {

    }

}

    /**
     * Shows the spinner and reads whether each provider is enabled. If a check throws, its flag
     * keeps the value from the last click. With neither provider on, the settings dialog opens and
     * the spinner hides. Otherwise both enabled providers are registered with 0 ms and 0 m, so the
     * first fix from either one arrives as soon as it can.
     */
    @Override
    public void onClick(View v) {
      progress.setVisibility(View.VISIBLE);
        try {
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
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
        // Both providers share locListener, so the first one to deliver a fix wins, and the
        // listener then removes itself from both.
        if (gps_enabled) {
           locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK (positive) opens the system location settings. The dialog built in onClick has no
        // neutral button, so the neutral branch only runs if one is added. Cancel (negative)
        // does nothing here apart from the dialog closing.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation
                    .setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }



    /**
     * Fills district_id and district from every row of the IFMT district table, using the id and
     * name columns. With no rows the lists stay empty. rawQuery runs before the try, so an error
     * raised there reaches onCreate, while errors inside the loop are swallowed.
     */
    private void getdistrict( ) {

            Cursor cursor=  openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM district", null);

        try {
            // Clearing first lets repeated calls replace the lists instead of appending to them.
            district_id.clear();
            district.clear();
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {

                    district_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    district.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception no){

        }


    }
    /**
     * Works like getdistrict but reads the state table, so onCreate's state.get(0) depends on at
     * least one row being found here.
     */
    private void setstate(){
        Cursor cursor=  openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM state ", null);
        try {
            state_id.clear();
            state.clear();
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {

                    state_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    state.add(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }

            cursor.close();

        }catch (Exception no){

        }
    }



    public void checked(View view) {

    }


    /**
     * Unregisters the listener when no fix has arrived yet, so updates stop once the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * As an inner class it writes straight into the activity's location fields and views.
     */
    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            if (loc != null) {
                /**Remove the listener after lat long found*/

                    locManager.removeUpdates(locListener);
                longi = String.valueOf(loc.getLongitude());
                lati = String.valueOf(loc.getLatitude());
                    System.out.println("LAtitude"+lati);
                alti = String.valueOf(loc.getAltitude());
                // Location.getAccuracy reports metres; like the other values it is kept as a
                // string.
                accu = String.valueOf(loc.getAccuracy());
                String details = "Time: " + loc.getTime();
                String ans = "Longitude: " + longi + "\nLatitude: "+ lati+"\nAltitiude: "+alti+"\n"+"Accuracy: "+accu+"\n";

                // Shows longitude, latitude, altitude and accuracy on separate lines and then
                // hides the spinner.
                editTextShowLocation.setText(ans);
                progress.setVisibility(View.GONE);
                // This is what lets allFieldValidation pass the location part, so Next works only
                // after a fix.
                GetProperLocation = true;
            }
        }

        /**
         * Provider changes are ignored, so the spinner stays visible until a fix arrives.
         */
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



}
