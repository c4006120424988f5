/*
 * Collects the surveyor's name, phone number, designation, state and district, plus a GPS fix, for
 * a village-level survey form, then hands them to village_level_info_2 through SharedPreferences.
 * onCreate prefills the fields from two preference files, loads state and district rows from the
 * "IFMT" database, creates the form tables in "DemoForm", and wires the lock, unlock, GPS and next
 * buttons. Tapping the GPS button registers one location listener on every enabled provider. The
 * first fix fills the shared coordinate strings and sets GetProperLocation, which
 * allFieldValidation requires before the next button calls SubmitData2SQLiteDB.
 */
package com.example.fes.form.village_Level_info;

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

public class village_level_info_1 extends AppCompatActivity implements  View.OnClickListener, DialogInterface.OnClickListener{

    ListView listView;
    /**
     * Request code that onActivityResult checks before reading the captured image path.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    Button update;
    FloatingActionButton unlock,lock;

    EditText other, name, phonenumber;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1,SQLITEDATABASE2;
    SqLiteHelper SQLITEHELPER;

    String SQLiteQuery,imagePath;
    public int count;
    Cursor cursor,cursor1,cursor2;

    String userText;
    String extraText;
    EditText  userInput;
    TextView spin_q1c_destination;
    TextView editTextShowLocation,choose_state,choose_district,tv1;

    ImageView imgView, camView;

    /**
     * Coordinate strings filled by MyLocationListener; they stay null until a fix arrives and are
     * then saved to preferences on submit.
     */
    String longi, lati, alti, accu;
    Button gps1, next;
    ProgressBar progress;

    /**
     * Set to true in onCreate, so the isClicked check in allFieldValidation passes without any
     * tap.
     */
    boolean isClicked;
    String path;
    String picturePath;
    boolean getImage;

    private String formname;
    private String getdis;
    boolean formValidation;
    boolean formnameValidation;
    boolean nameValidation, numberValidation;
    boolean validnumber;
    Integer First, Second, Third, Total;
    private LocationManager locManager;
    LocationManager locationManager;
    GPSTracker gps;
    double latitude_1, longitude_1;
    double altitude_1;
    float accuracy_1;
    SharedPreferences pref;
    RadioGroup rg;
    Button photo;
    double altitude1;
    float accuracy1;
    double latitude1, longitude1;
    private Uri mCapturedImageURI;
    String mCurrentPhotoPath;
    String mprovider;
    CheckBox checkBoxOne,checkBoxTwo,checkBoxThree,checkBoxFour;
    /**
     * Becomes true only when MyLocationListener receives a non-null fix, so next cannot succeed
     * before a location is shown.
     */
    boolean GetProperLocation;
    Locale myLocale;
    private CoordinatorLayout coordinatorLayout;
    private AwesomeValidation awesomeValidation;

    /**
     * Parallel lists filled by setstate and getdistrict: index i of state_id is the id of the name
     * at index i of state, and the same holds for the district lists.
     */
    ArrayList state_id=new ArrayList();
    ArrayList state=new ArrayList();
    ArrayList district_id=new ArrayList();
    ArrayList district=new ArrayList();


    byte[]imageBytes;
    private int PICK_IMAGE_REQUEST = 2;


    ArrayList ID_ArrayList=new ArrayList();
    ArrayList name_ArrayList=new ArrayList();
    int REQUEST_CHECK=0;


    InputStream inputStream = null;
    String result = null;
    String result1 = null;
    String line = null;
    RadioButton yesButton,noButton;

    final Context context = this;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back key; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the app resources to the given language code, such as "hi", then starts
     * plot_description1 without animation so the new screen loads with the new locale.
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
     * This and the next two handlers take a View, the signature a layout onClick attribute needs,
     * and each opens a titled help dialog through Config.showDialog.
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
     * True while the form is unlocked and false while it is locked, matching the lock and unlock
     * handlers.
     */
    boolean disableEvent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_main);

        ActionBar actionBar = getSupportActionBar();

        disableEvent = true;

        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // For API levels above 9, the thread policy is relaxed to permitAll, so disk or network
        // work on the main thread is not flagged by StrictMode.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }




        // Clears leftover NTFP rows with formid '0' before the form starts.
        plantspecies();





        // pref is reused: name and phone come from "tempsave", then designation from "MyApp"; a
        // missing key yields an empty string.
        pref = getSharedPreferences("tempsave", Context.MODE_PRIVATE);
        String name1 = pref.getString("name", "");
        String mobile = pref.getString("phonenumber", "");
        pref = getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        String designation = pref.getString("designation", "");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);


        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);



        name = findViewById(R.id.et_q1a);
        phonenumber = findViewById(R.id.et_q1b);
        spin_q1c_destination = findViewById(R.id.spinner_q1c);





        name.setText(name1);
        phonenumber.setText(mobile);
        spin_q1c_destination.setText(designation);


        choose_state=findViewById(R.id.chooseState);

        // setstate and getdistrict must run before the get(0) calls, which throw
        // IndexOutOfBoundsException if a table returned no rows.
        setstate();

        String stateName=String.valueOf(state.get(0));

        getdistrict();

        String districtName=String.valueOf(district.get(0));


        choose_state.setText(stateName);


        // Tables must exist before ShowSQLiteDBdata or any later insert reads them.
        DBCreate();
        gps1 = findViewById(R.id.fetch_location);
        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next1);
        progress = findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);

        editTextShowLocation = findViewById(R.id.editTextShowLocation);
        isClicked=false;
        GetProperLocation=false;






        // The activity itself handles the click in onClick(View), which starts the location
        // request.
        gps1.setOnClickListener(this);

        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isClicked=true;

        getImage=false;


        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);

            unlock.setVisibility(View.GONE);


        // Locking disables every input, the GPS and next buttons, and the up arrow, then swaps the
        // lock button for the unlock button.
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

                disableEvent = false;
            }

        });

        // Unlocking reverses each step of the lock handler and shows the lock button again.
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
                disableEvent = true;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        });



        // Submission happens only when every check in allFieldValidation passes; otherwise a toast
        // is shown and nothing is saved.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFieldValidation()) {
                    SubmitData2SQLiteDB();

                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * For RESULT_LOAD_IMAGE with RESULT_OK, the file path is looked up in MediaStore from
     * mCapturedImageURI, and the decoded bitmap is shown in place of the photo controls.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {


            String[] projection = {MediaStore.Images.Media.DATA};
            // managedQuery ties this cursor to the activity's lifecycle, so the activity manages
            // it rather than this method.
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
     * Opens or creates "DemoForm" and creates both tables if absent. final_7 has 25 columns, so
     * date_created is index 23 and formName index 24; final_plot2 has 20, so formname is 18 and
     * date 19. ShowSQLiteDBdata reads by these indices, so reordering columns changes its output.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

    }

    /**
     * Writes to the "VillageLevelInfo" preferences, not to SQLite. It stores the typed fields, the
     * first state and district as id-delimit-name pairs, and the coordinate strings, then opens
     * village_level_info_2.
     */
    public void SubmitData2SQLiteDB() {

        String names = name.getText().toString();
        String sphonenumber = phonenumber.getText().toString();
        String sdestination = spin_q1c_destination.getText().toString();
        // stateValue is built from the first state row and districtValue from the first district
        // row. For id "4" and name "Ab", the value is "4delimitAb".
        String stateValue=String.valueOf(state_id.get(0)+"delimit"+state.get(0));
        String districtValue=String.valueOf(district_id.get(0)+"delimit"+district.get(0));
        pref = getSharedPreferences("VillageLevelInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("name", names);
        edit.putString("phonenumber", sphonenumber);
        edit.putString("designation", sdestination);
        edit.putString("district", districtValue);
        edit.putString("state", stateValue);
        edit.putString("latitude", lati);
        edit.putString("longitude", longi);
        edit.putString("altitude", alti);
        edit.putString("accuracy", accu);
        // commit writes synchronously, so the values are saved before village_level_info_2 starts
        // and reads them.
        edit.commit();
        Intent intent = new Intent(this, village_level_info_2.class);
        startActivity(intent);

    }


    /**
     * Choosing yes bolds its label and shows the photo button; choosing no hides the button.
     */
    public void onRadioButtonClicked(View view) {

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();


        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.yes:
                if (checked) {
                    yesButton.setTypeface(null, Typeface.BOLD);
                }
                // This line is outside the checked test, so any click on yes shows the photo
                // button.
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
     * Every check runs even after an earlier one fails, and the result is true only if the name
     * and phone pass Validation and both location flags are set.
     */
    private boolean allFieldValidation() {
        boolean flag = true;

        if (!Validation.istext(name, true)) {

            flag = false;
        }


        if (!Validation.isPhoneNumber(phonenumber, true)) {
            flag = false;
        }

        if (!isClicked) {
            flag = false;
        }

        if (!GetProperLocation) {
            flag = false;
        }


        return flag;
    }

    /**
     * Returns false and shows the toast when any of the three views is null. Only null is tested,
     * so an empty text still counts as filled.
     */
    public boolean allspinnerValidation() {
        boolean flag = false;
        flag = choose_district != null && choose_district.getText().toString() != null
                && choose_state != null && choose_state.getText().toString() != null
                && spin_q1c_destination != null && spin_q1c_destination.getText().toString() != null;
        if (!flag) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        }


        return flag;
    }

    /**
     * Trims first, so "   " counts as empty while " a " does not.
     */
    private boolean isEmpty(EditText editText) {
        String userInput = editText.getText().toString();
        if (userInput.trim().length() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Shows a non-cancelable prompt for a form name. The SAVE button either reopens the prompt or
     * submits the form.
     */
    public void dialog() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set the prompt layout to alertdialog builder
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
                String userInput = village_level_info_1.this.userInput.getText().toString();
                // "Plot A.b" matches: letters and a space, one dot, then letters. ".ab" fails
                // because at least one character must come before the dot.
                formValidation = userInput.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (!formValidation || isEmpty(village_level_info_1.this.userInput)) {
                    // The error is set on the surveyor name field rather than on the prompt's
                    // input.
                    name.setError("Enter Valid Form Name");
                }
            }
        });


        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("SAVE",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                formname = String.valueOf(userInput.getText().toString());

                                // Only a zero length reopens the prompt, so a name of spaces
                                // passes this check.
                                if (formname.length() == 0) {
                                    Toast.makeText(village_level_info_1.this, "Form Name Should Not Blank", Toast.LENGTH_SHORT).show();
                                    // Reopening builds a fresh dialog with a new input view, and
                                    // userInput is reassigned to it.
                                    dialog();
                                } else {
                                    Log.d("formname", formname);
                                    SubmitData2SQLiteDB();
                                }

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {



                                // Cancel only closes the prompt; nothing is saved.
                                dialog.cancel();




                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }


    /**
     * Fills ID_ArrayList with "FormName / Date" labels: final_plot2 rows first, then final_7, then
     * fulldata from "treeForm". For example, one plot2 row and two final_7 rows give three labels
     * in that order.
     */
    public void ShowSQLiteDBdata() {


        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);


        // Clearing first keeps repeated calls from duplicating labels.
        ID_ArrayList.clear();


        if (cursor1.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));

            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {

                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));

            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {

                // fulldata is read by column name, so its column order does not matter here; the
                // table must already exist in "treeForm" or rawQuery throws.
                ID_ArrayList.add("FormName :" + cursor2.getString(cursor2.getColumnIndex("formname")) + "\n" + "Date: " + cursor2.getString(cursor2.getColumnIndex("date_created")));

            } while (cursor2.moveToNext());
        }

    }

    /**
     * Any exception is ignored, such as when a fresh "villagelevelinfo" database has no NTFP table
     * yet, so onCreate continues.
     */
    public void plantspecies(){

        try {
            SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("DELETE FROM  NTFP WHERE formid='0'");
        } catch (Exception e) {

        }

    }


    /**
     * Each provider check sits in its own try. If one throws, its flag keeps its earlier value,
     * which is false until a check succeeds.
     */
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

        // With both providers off, the user is asked to open the location settings, and the
        // progress bar is hidden because no fix will come.
        if (!gps_enabled && !network_enabled) {
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
            dialog.setTitle(R.string.attention);
            dialog.setMessage(R.string.enable_location);
            dialog.setPositiveButton(R.string.ok, this);
            dialog.setNegativeButton(R.string.cancel, this);
            dialog.create().show();
            progress.setVisibility(View.GONE);
        }


        // Updates are requested with 0 ms and 0 m limits on each enabled provider, all using the
        // same listener. Whichever provider reports first wins, because the listener then removes
        // itself from all of them.
        if (gps_enabled) {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0, 0, locListener);
        }

        if (network_enabled) {
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0, 0, locListener);
        }


    }

    /**
     * Handles the enable-location dialog: the positive button opens the system location settings,
     * and the negative button matches neither branch, so it only closes the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * One shared listener instance lets removeUpdates detach it from every provider in one call.
     */
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    /**
     * Removing the listener stops the LocationManager from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Takes one reading per GPS tap. The first non-null location unregisters the listener, stores
     * the values as strings (for example, latitude 12.5 becomes "12.5"), shows them, and sets
     * GetProperLocation.
     */
    class MyLocationListener implements LocationListener {
        public void onLocationChanged(Location location) {

            if (location != null) {

                locManager.removeUpdates(locListener);
                longi = String.valueOf(location.getLongitude());
                lati = String.valueOf(location.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(location.getAltitude());
                accu = String.valueOf(location.getAccuracy());
                String timeStamp = "Time: " + location.getTime();

                editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: " + alti + "\nAccuracy: " + accu
                        + "\n");
                progress.setVisibility(View.GONE);
                GetProperLocation=true;

            }
        }

        /**
         * These provider callbacks are required by the interface and do nothing here.
         */
        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
    /**
     * Reloads every district row into the parallel lists, clearing them first. An empty table
     * leaves both lists empty. rawQuery sits outside the try, so a missing table throws to
     * onCreate, while errors inside the loop are ignored and can leave the lists partly filled.
     */
    private void getdistrict() {
        Cursor cursor = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM district", null);

        try {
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
        } catch (Exception e) {
        }
    }

    /**
     * Same loading scheme as getdistrict, applied to the state table.
     */
    private void setstate() {
        Cursor cursor = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM state ", null);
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
        } catch (Exception e) {
        }
    }

    /**
     * Handler with an empty body; clicks on a view bound to it have no effect.
     */
    public void checked(View v) {

    }

}
