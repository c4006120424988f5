/*
 * Runs the first screen of a household survey. It fills in the surveyor's name, phone and
 * designation from saved preferences, shows the first state read from the local IFMT database, and
 * lets the user capture one location fix. Tapping the location button asks every enabled provider
 * for updates; the inner listener keeps the first fix, stops updates and sets GetProperLocation,
 * which allFieldValidation requires along with a valid name and phone. Next then writes those
 * answers into the hh_info preferences and opens hh_2. onCreate also deletes rows with formid '0'
 * from several Household_new tables and makes sure two DemoForm tables exist.
 */
package com.example.fes.form.HouseHold;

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
 * Serves as its own click listener for the location button (onClick(View)) and for the
 * enable-location dialog (onClick(DialogInterface, int)).
 */
public class hh_1 extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener{

    //Image code here
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    /**
     * Set in onCreate from the size of ID_ArrayList, which only ShowSQLiteDBdata fills.
     */
    public int count ;
    Integer Total;
    Integer Second;
    Integer First;
    Integer Third;

    String district1;
    String mCurrentPhotoPath;
    private String getdis;
    double altitude_1;


    Locale myLocale;
    /**
     * Switches the resource configuration to the given language code, then starts
     * plot_description1 without a transition so the new screen is inflated with the new locale's
     * strings.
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
     * Public with a single View argument, the signature an android:onClick attribute in a layout
     * needs; it opens a help dialog built from two string resources, as do phone_info and
     * gps_info.
     */
    public void datacollector_info(View view){
        Config.showDialog(this,getResources().getString(R.string.surveyorname),getResources().getString(R.string.datacollector_info));
    }

    public void phone_info(View view){
        Config.showDialog(this,getResources().getString(R.string.mobile),getResources().getString(R.string.phone_info));
    }

    public void gps_info(View view){
        Config.showDialog(this,getResources().getString(R.string.geopoint),getResources().getString(R.string.gps_info));
    }

    CheckBox checkBoxOne,checkBoxTwo,checkBoxThree,checkBoxFour;
    String picturePath;
    TextView choose_state,choose_district,tv1;
    ImageView imgView,camView;
    Button photo,next,update,gps1;
    EditText name, phonenumber,other;
    TextView spin_q1c_destination,editTextShowLocation;
    double latitude_1;
    double longitude_1;
    double altitude1;
    float accuracy_1;
    double latitude1;
    double longitude1;
    float accuracy1;
    ProgressBar progress;

    RadioGroup rg;
    RadioButton yesButton,noButton;

    String path;
    byte[] imageBytes;

    String lati,longi,alti,accu,mprovider;
    String e, u, im;

    private LocationManager locManager;
    LocationManager locationManager;
    GPSTracker gps;
    ArrayList state_id = new ArrayList();
    ArrayList state = new ArrayList();
    ArrayList district_id = new ArrayList();
    ArrayList district = new ArrayList();
    String result = null;
    private Uri mCapturedImageURI;
    private int PICK_IMAGE_REQUEST = 2;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1,SQLITEDATABASE2;
    String SQLiteQuery;
    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    ArrayList<String> name_ArrayList = new ArrayList<String>();
    int REQUEST_CHECK = 0;

    ListView listView;
    EditText userInput;

    Cursor cursor,cursor1,cursor2;

    InputStream is=null;
    String result1 = null;
    String line = null;
    final Context context = this;
    SqLiteHelper SQLITEHELPER;
    private String formname;
    FloatingActionButton lock,unlock;
    boolean disableEvent;
    boolean isClicked;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up/home arrow is handled here, and it behaves like the back key; while the form
        // is locked the arrow is disabled, so this case cannot fire.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);
        ActionBar actionBar = getSupportActionBar();
        disableEvent=true;
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // Lifts the main-thread disk and network checks; the SQLite reads and writes in onCreate
        // run on the UI thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Runs before the form is shown, so leftover rows saved under formid '0' are gone before a
        // new household is entered.
        plantspecies();

        // The name and phone come from the "tempsave" preferences and the designation from
        // "MyApp"; a missing key gives an empty field.
        pref = getSharedPreferences("tempsave", 0); // 0 - for private mode
        String retrievedPref_name = pref.getString("name", "");
        String retrievedPref_number = pref.getString("phonenumber", "");


        pref = getSharedPreferences("MyApp", 0); // 0 - for private mode
        String retrievedPref_designation = pref.getString("designation", "");


        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        //VALIDATION MANAGER
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);


        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);

        spin_q1c_destination = findViewById(R.id.spinner_q1c);

        name.setText(retrievedPref_name);
        phonenumber.setText(retrievedPref_number);
        spin_q1c_destination.setText(retrievedPref_designation);




        choose_state = findViewById(R.id.chooseState);


        // setstate fills both the state and district lists. The IFMT database must hold state and
        // district tables with at least one row each, or state.get(0) below throws
        // IndexOutOfBoundsException.
        setstate();
        String stateName= String.valueOf(state.get(0));
        String districtName= String.valueOf(district.get(0));

        choose_state.setText(stateName);


        // Must run after plantspecies, because both assign SQLITEDATABASE and this leaves it
        // pointing at DemoForm.
        DBCreate();

        count = ID_ArrayList.size();


        //Get location code here
        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next1);

        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);

        editTextShowLocation = findViewById(R.id.editTextShowLocation);


        //Get location code here
        isClicked=false;
        GetProperLocation=false;
        gps1.setOnClickListener(this);
        // Used by onClick, the location listener and onDestroy; it is created before any location
        // request can be made.
        locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        isClicked = true;

        //Get Image code here
        getImage = false;



        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Freezes the form: every input and the up arrow are disabled, the lock button is swapped
        // for the unlock button, and disableEvent is set false.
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

        // Reverses the lock: inputs and up navigation come back, the buttons swap back, and
        // disableEvent returns to true.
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



        // Submits only when the name, the phone and a received location fix all pass; otherwise
        // nothing is saved and a toast is shown.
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




    /**
     * Loads every district row into district_id and district as parallel lists, so index i in one
     * matches index i in the other.
     */
    private void getdistrict() {
        //SQLite open or create implementation here
        SQLiteDatabase fireDB = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor fire_cursor = fireDB.rawQuery("SELECT * FROM district", null);
        try {
            district_id.clear();
            district.clear();
            // Checking the count first keeps the do-while from reading a row that is not there
            // when the table is empty; the lists stay cleared in that case.
            if (fire_cursor.getCount() > 0) {
                fire_cursor.moveToFirst();
                do {
                    district_id.add(fire_cursor.getString(fire_cursor.getColumnIndex("id")));

                    district.add(fire_cursor.getString(fire_cursor.getColumnIndex("name")));

                } while (fire_cursor.moveToNext());

            }
            fire_cursor.close();

        } catch (Exception e) {
        }



    }

    /**
     * Loads every state row into the parallel lists state_id and state, then loads districts. An
     * exception inside the try is swallowed, so the lists may be left partly filled.
     */
    private void setstate() {
        //SQLite open or create implementation here
        SQLiteDatabase fireDB = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        Cursor fire_cursor = fireDB.rawQuery("SELECT * FROM state", null);
        try {
            state_id.clear();
            state.clear();
            if (fire_cursor.getCount() > 0) {
                fire_cursor.moveToFirst();
                do {
                    state_id.add(fire_cursor.getString(fire_cursor.getColumnIndex("id")));

                    state.add(fire_cursor.getString(fire_cursor.getColumnIndex("name")));

                } while (fire_cursor.moveToNext());

            }
            fire_cursor.close();
            // Sits inside the try after the state loop, so districts are loaded only if the state
            // rows were read without an exception.
            getdistrict();

        } catch (Exception e) {
        }


    }

    //GetImage code here
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Resolves mCapturedImageURI to a file path through the MediaStore DATA column, shows that
        // path, decodes the file into the preview, marks getImage, and hides the photo button, the
        // radio group and tv1.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {


            String[] filePath = { MediaStore.Images.Media.DATA };
            Cursor c = managedQuery(mCapturedImageURI, filePath, null, null, null);
            int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            c.moveToFirst();
            path = c.getString(columnIndex);
            Toast.makeText(getApplicationContext(),path,Toast.LENGTH_LONG).show();
            getImage = true;
            imgView.setImageBitmap(BitmapFactory.decodeFile(path));

            photo.setVisibility(View.GONE);
            rg.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);

        }

    }


    /**
     * IF NOT EXISTS makes repeated calls harmless. The column order here fixes the positions that
     * ShowSQLiteDBdata reads by index (formName 24 and date_created 23 in final_7; formname 18 and
     * date 19 in final_plot2).
     */
    public void DBCreate() {
        //SQLite database creation code here
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR," +
                "landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }

    SharedPreferences pref;

    /**
     * Takes the current field values and the first state and district rows and commits them to the
     * hh_info preferences, which the next screen can read, and then starts hh_2.
     */
    public void SubmitData2SQLiteDB() {

        String s_Name1 = name.getText().toString();
        String s_PhoneNumber1 = phonenumber.getText().toString();
        String s_Destination1 = spin_q1c_destination.getText().toString();

        // Packs id and name with a literal separator; for example, district id "3" and name "Pune"
        // give "3delimitPune".
        String s_District1 = String.valueOf(district_id.get(0)+"delimit"+district.get(0));
        String s_State1 = String.valueOf(state_id.get(0)+"delimit"+state.get(0));

        pref = getSharedPreferences("hh_info", 0);
        // a new survey starts without the answers of the previous one
        SharedPreferences.Editor editor = pref.edit().clear();

        editor.putString("name", s_Name1);
        editor.putString("phonenumber", s_PhoneNumber1);
        editor.putString("designation",s_Destination1);
        editor.putString("district",s_District1);
        editor.putString("state",s_State1);
        editor.putString("latitude",lati);
        editor.putString("longitude",longi);
        editor.putString("altitude",alti);
        editor.putString("accuracy",accu);

        // commit writes synchronously, so the values are stored before hh_2 starts and can read
        // them.
        editor.commit();



        Intent i = new Intent(this, hh_2.class);
        startActivity(i);

    }


    /**
     * Looks up both radio buttons on each call. Choosing yes bolds its label and always shows the
     * photo button; choosing no hides the photo button only when the button ends up checked.
     */
    public  void onRadioButtonClicked(View view) {

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.yes:
                if (checked) {
                    yesButton.setTypeface(null, Typeface.BOLD);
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


    /**
     * Every check runs even after an earlier one fails, because flag is only set false and never
     * returned early; any single failure makes the result false.
     */
    private boolean allFieldValidation() {
        boolean flag = true;

        if (!Validation.istext(name,true))
            flag=false;

        if (!Validation.isPhoneNumber(phonenumber,true))
            flag=false;
        // GetProperLocation turns true only in MyLocationListener.onLocationChanged, so the form
        // cannot pass until a fix has arrived.
        if (!isClicked || !GetProperLocation) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns false and shows the mandatory-fields toast when any of the three text views is null.
     */
    public boolean allspinnerValidation() {
        boolean flag2 = true;

        if (choose_district == null || choose_district.getText().toString()== null || choose_state == null || choose_state.getText().toString() == null || spin_q1c_destination == null || spin_q1c_destination.getText().toString() == null) {
            flag2 = false;
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        }

        return flag2;
    }

    private AwesomeValidation awesomeValidation;
    boolean numberValidation, nameValidation,formnameValidation, validnumber;
    boolean getImage,formValidation;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Trimming first means a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Builds a non-cancelable prompt for a form name from the promt layout. SAVE stores the text
     * in formname and submits, and Cancel just closes the prompt.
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
                String visname = userInput.getText().toString();
                // The result is kept in formValidation; when it fails or the input is blank, the
                // error is shown on the name field.
                formValidation = visname.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");

                if ((!formValidation) || (isEmpty(userInput))) {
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
                                formname=userInput.getText().toString() +"";

                                // A blank name shows a toast and opens a fresh prompt by calling
                                // dialog() again, so the user is asked until they enter text or
                                // press Cancel.
                                if(formname.length()==0){
                                    Toast.makeText(hh_1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();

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
     * Builds ID_ArrayList as one "FormName :...\nDate: ..." line per saved form: final_plot2 rows
     * first, then final_7 rows (both from DemoForm), then fulldata rows from the treeForm
     * database.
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
                // Indexes 18 and 19 are formname and date in the final_plot2 layout created in
                // DBCreate.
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
                // Columns are looked up by name here, so this part does not depend on the column
                // order of fulldata.
                ID_ArrayList.add("FormName :"+cursor2.getString(cursor2.getColumnIndex("formname"))+"\nDate: "+cursor2.getString(cursor2.getColumnIndex("date_created")));
            } while (cursor2.moveToNext());

        }

    }

    /**
     * Deletes rows whose formid is the text '0' from seven Household_new tables. Each delete has
     * its own try, so a missing table only prints its number and stack trace, and the remaining
     * deletes still run.
     */
    public void plantspecies(){
        SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);

        try {
            SQLITEDATABASE.execSQL("DELETE  FROM cropdamageinfo WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 1");
            e.printStackTrace();
        }

        try {
            SQLITEDATABASE.execSQL("DELETE  FROM livestockdamageinfo WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 2");
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("DELETE  FROM humanwildlifeconflict WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 3");
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("DELETE  FROM livestock WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 4");
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("DELETE  FROM propertydamageinfo WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 5");
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("DELETE  FROM private_lands WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 6");
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("DELETE  FROM forest_lands WHERE formid='"+"0"+"'");
        }catch (Exception e){
            System.out.println("query 7");
            e.printStackTrace();
        }
    }


//Location get code here

    private LocationListener locListener = new MyLocationListener();


    /**
     * Refreshed on each location-button tap; if isProviderEnabled throws, the value from the
     * previous tap stays.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    boolean GetProperLocation;

    /**
     * Shows the progress bar, then checks which providers are enabled. With neither enabled it
     * offers the system location settings and hides the bar; otherwise it registers locListener
     * with each enabled provider.
     */
    @Override
    public void onClick(View v) {
        progress.setVisibility(View.VISIBLE);

        try {
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {}
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {}

        // if GPS Provider and Network Provider is not available then open settings to enable it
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
            // A minimum time and distance of 0 asks for updates as often as the provider can give
            // them; the listener removes itself after the first fix.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so no callback reaches this activity after it is destroyed,
        // including when no fix ever arrived.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Shared by both providers through the single locListener instance, so the first fix from
     * either one is used.
     */
    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {

            if (location != null) {
                // removeUpdates drops every registration of this listener, which stops the GPS and
                // network providers together.
                locManager.removeUpdates(locListener);



                // Coordinates are stored as strings because SubmitData2SQLiteDB writes them as
                // string preferences.
                longi =String.valueOf(location.getLongitude());
                lati = String.valueOf(location.getLatitude());
                System.out.println("LAtitude"+ lati);
                alti = String.valueOf(location.getAltitude());
                accu = String.valueOf(location.getAccuracy());

                String time = "Time: " + location.getTime();



                editTextShowLocation.setText("Longitude: " + longi  + "\n"
                        + "Latitude: " + lati + "\n"
                        + "Altitiude: " + alti + "\n"
                        + "Accuracy: " + accu + "\n");
                progress.setVisibility(View.GONE);


                // Set last, after the fields and display are filled, so a passing
                // allFieldValidation means lati, longi, alti and accu hold this fix.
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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BUTTON_NEGATIVE falls through and does nothing.
        if (which == DialogInterface.BUTTON_NEUTRAL){

            editTextShowLocation.setText(R.string.enable_location);
        }
        else if (which == DialogInterface.BUTTON_POSITIVE){
            // From here its starts the setting Activity on phone
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
    public void checked(View view) {
    }

}
