/*
 * Serves as the home screen of a field survey app: it asks once for English or Hindi, shows the
 * signed-in user's name in the navigation drawer header, and opens each survey form from button
 * handlers, the drawer or the options menu. Each onResume counts unsent forms across nine local
 * SQLite databases and shows the total on a badge, first creating any missing form table so the
 * queries do not fail on a fresh install. The options menu can switch language, which stores the
 * choice and restarts this activity. It can also check a server JSON for a newer version, which
 * leads to a DownloadManager download that is installed only if the archive has this app's package
 * name and signing certificates. Logout is offered from the drawer only while a network is up; it
 * clears login preferences, drops the master tables of the IFMT database and opens the login
 * screen.
 */
package com.example.fes.form;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.GET.GetValueFromID;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_d.plot_description2;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.village_Level_info.village_level_info_1;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also acts as the drawer's item listener, so drawer selections arrive in
 * onNavigationItemSelected below. The views it needs are looked up in onCreate, which runs before
 * onResume and before any menu callback uses them.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * User is the name label inside the drawer header, assigned in onCreate from header view 0 of
     * the NavigationView.
     */
    TextView User,Email;
    /**
     * SQLITEDATABASE serves logout and DBCreate_plotApproach. The numbered handles belong to
     * getcount, which opens all nine and closes them before it returns, so they are only usable
     * during that call.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1,SQLITEDATABASE2,SQLITEDATABASE3,SQLITEDATABASE4,SQLITEDATABASE5,SQLITEDATABASE6,SQLITEDATABASE7,SQLITEDATABASE8,SQLITEDATABASE9;

    /**
     * u and e hold the name and email read from the "MyApp" preferences in onCreate. Each is
     * "UNKNOWN" when its key is absent.
     */
    String u;

    String e;
    GetValueFromID g;
    /**
     * Cursors for getcount's nine unsent-form queries. All of them are closed at the end of that
     * method.
     */
    Cursor cursor,cursor1,cursor2,cursor3,cursor4,cursor5,cursor6,cursor7,cursor8,cursor9;

    ListView l;


    /**
     * Badge whose text onResume sets to the number of unsent forms that getcount collected.
     */
    TextView badge_notification;

    int count;

   /**
    * pref is assigned three times: to this activity's own preferences, then to "MyApp" later in
    * onCreate, and to "tables" by DBCreate_plotApproach. Logout's first editor writes to whichever
    * file pref holds at that moment.
    */
   SharedPreferences pref;
    RequestQueue requestQueue;

    /**
     * versionCode and updateURL are filled from the server reply in updateAPK, and apkVersion
     * comes from the installed package. updateApp reads updateURL from this field, so it has to
     * run after a reply has set it. APK_FILENAME names the file written into the public Downloads
     * folder.
     */
    String versionCode="",updateURL="",apkVersion="", APK_FILENAME = "VanApp.apk";
    String JSON_URL="http://192.168.12.15/odk/default/0.4/app-version";
    /**
     * Title and description that DownloadManager shows for the update while it downloads.
     */
    String UPDATE_TITLE = "New update for VAN!";
    String UPDATE_DESCRIPTION = "A new update with fixed bugs!";

    /**
     * Parallel lists rebuilt by getcount. The same index holds a row's formname in ID_ArrayList
     * and that row's id in name_ArrayList. Only the size of ID_ArrayList is read here, as the
     * badge count.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    InputStream is=null;
    String result=null,result1=null;
    String line=null;


    /**
     * The first press only shows a warning and sets exit. A later press sends a HOME intent, which
     * brings up the launcher without finishing this activity. exit stays true for the rest of this
     * instance's life, so every press after the warning goes straight home.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onBackPressed() {
        if (exit) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
        }
    }


    /**
     * Back-press flag that onBackPressed above reads and sets. Java allows a field to be declared
     * after the method that uses it.
     */
    private Boolean exit = false;
    /**
     * setContentView runs first because every findViewById below needs the inflated layout. The
     * language prompt is shown before the rest of the setup, but it does not block it: the
     * toolbar, drawer and header are still set up while the dialog is open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Any stored value other than "hi" or "en" brings up the language prompt. This includes
        // the "Not Available" default returned for a missing key, so a first launch always asks.
        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("lang", "Not Available");

        if (!lang.equals("hi") && !lang.equals("en")) {

            // The prompt reuses the shared yes/no dialog layout and relabels its two buttons as
            // the languages. Because the dialog is cancelable, dismissing it without choosing
            // stores nothing, so the prompt appears again on the next onCreate.
            final Dialog dialog=new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_box);
            TextView text=dialog.findViewById(R.id.txt_name);
            TextView textView2=dialog.findViewById(R.id.text_dialog);
            textView2.setText("Select Language/भाषा का चयन करें");
            Button yes=dialog.findViewById(R.id.btn_dialog_yes);
            Button no=dialog.findViewById(R.id.btn_dialog_no);

            yes.setText("English");
            no.setText("हिन्दी");

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setLocale saves the choice and starts a fresh MainActivity, so the chosen
                    // language applies to a newly inflated layout rather than to the views already
                    // on screen.
                    setLocale("en");

                    dialog.dismiss();

                }
            });


            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setLocale("hi");

                    dialog.dismiss();

                }
            });

            dialog.show();

        }

        GetDateTime obj1 = new GetDateTime();
        String t1 = obj1.datetime();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Passes the division_master table and the key "2" to GetValueFromID and prints what
        // valueforMasters returns. Nothing else in this method uses the result.
        GetValueFromID valueFromId1 = new GetValueFromID("division_master", "2");
        String a = valueFromId1.valueforMasters(getApplicationContext(), "division_master", "", "2");
        System.out.println("a is" + a);


        badge_notification =findViewById(R.id.badge_notification_1);


        pref = getPreferences(Context.MODE_PRIVATE);
        // the unsent count is computed in onResume, which follows at once


        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the drawer. syncState sets the icon to
        // match whether the drawer starts open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The name label is part of the NavigationView's header, so it is looked up on header view
        // 0.
        View hView =  navigationView.getHeaderView(0);
        User = hView.findViewById(R.id.user);
        SharedPreferences sharedPresh = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        sharedPresh.getString("email", "Not Available");
        // From here pref points at "MyApp", the file that logout clears. The header shows the
        // stored name, or "UNKNOWN" when none is stored.
        pref = this.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        e = pref.getString("email", "UNKNOWN");
        u = pref.getString("name", "UNKNOWN");

        User.setText(u);


    }

    /**
     * Inflates the menu and titles the version item with the installed versionName. If the package
     * lookup throws, versionName keeps its empty starting value and the title reads only "Version
     * ".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            String versionCode = String.valueOf(pInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MenuItem item = menu.findItem(R.id.version);
        item.setTitle("Version "+versionName);


        return true;
    }

    /**
     * Click handler; the View parameter matches the signature the framework requires for onClick
     * handlers named in layout XML. It opens the category screen with "type" set to "normal", just
     * as savedform and sentform below pass "saved" and "sent" to ListItemActivity.
     */
    public void getBlank(View view) {

        Intent intent = new Intent(this, getBlank_category_selection.class);
        intent.putExtra("type", "normal");
        startActivity(intent);

    }

    public void plotDescription1(View view) {

        Intent intent = new Intent(this, plot_description1.class);
        startActivity(intent);
    }

    public void plotDescription2(View view) {

        Intent intent = new Intent(this, plot_description2.class);
        startActivity(intent);
    }

    public void rare_species(View view) {

        Intent intent = new Intent(this, R_S_1.class);
        startActivity(intent);
    }

    public void savedform(View view) {

        Intent intent = new Intent(this, ListItemActivity.class);
        intent.putExtra("type", "saved");
        startActivity(intent);

    }


    public void sentform(View view) {

        Intent intent = new Intent(this, ListItemActivity.class);
        intent.putExtra("type", "sent");
        startActivity(intent);

    }


    public void editForm(View view) {

    }

    public void viewUpload(View view) {

        startActivity(new Intent(this, plot_description_data2.class));
    }

    public void profile(View view) {

        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Runs after onCreate and again each time the user comes back from a form screen, so the badge
     * reflects forms saved or sent in the meantime. getcount clears and refills ID_ArrayList, so
     * its size is the current total. For example, two unsent cultural rows and one household row
     * with beat '0' give a badge of 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getcount();
        count=ID_ArrayList.size();
        badge_notification.setText(String.valueOf(count));
    }

    /**
     * Sets the locale on this activity's resources and stores the code under "lang" in
     * "myloginapp", the key onCreate checks. It then launches a new MainActivity without an
     * animation, so the whole layout is rebuilt in the chosen language.
     */
    public void setLocale(String lang) {



        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        SharedPreferences.Editor editor =
                getSharedPreferences("myloginapp", MODE_PRIVATE).edit();

        editor.putString("lang", lang);

        // commit writes to disk before it returns, so the choice is stored before the new activity
        // is started.
        editor.commit();

        Intent refresh = new Intent(this, MainActivity.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);


    }


    /**
     * Every handled item returns true to mark the click as consumed; action_view is consumed
     * without any action. Language items call setLocale, updateapk starts the version check, and
     * info opens a dialog through Config with the app-info string.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_view) {

            return true;
        }
        else if(id == R.id.en)
        {


            setLocale("en");
            return true;

        }
        else if(id == R.id.hi)
        {

            setLocale("hi");
            return true;
        }
        else if(id == R.id.updateapk){
            updateAPK();
            return true;
        }

        else if(id == R.id.info){

            Config.showDialog(this,"Info",getResources().getString(R.string.appinfo));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each drawer item to a form screen. form7 starts turn-by-turn navigation to a fixed
     * coordinate pair, and form6 asks to log out. Whatever was picked, the drawer is closed
     * afterwards and true is returned, so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.form1) {
            Intent theintent = new Intent(this, plot_approach_1.class);
            startActivity(theintent);
        } else if (id == R.id.form2) {
            Intent theintent = new Intent(this, plot_description1.class);
            startActivity(theintent);

        } else if (id == R.id.form3) {
            Intent theintent = new Intent(this, PlotEnumration.class);
            startActivity(theintent);
        } else if (id == R.id.form4) {
            Intent theintent = new Intent(this, village_level_info_1.class);
            startActivity(theintent);

        }else if (id == R.id.form5) {
            Intent theintent = new Intent(this, hh_1.class);
            startActivity(theintent);
        } else if (id == R.id.rare) {
            Intent theintent = new Intent(this, R_S_1.class);
            startActivity(theintent);
        } else if (id == R.id.cultura) {
            Intent theintent = new Intent(this, Activity_cul_1.class);
            startActivity(theintent);
        } else if (id == R.id.hydro) {
            Intent theintent = new Intent(this, Activity_hydro_1.class);
            startActivity(theintent);
        } else if (id == R.id.provision) {
            Intent theintent = new Intent(this, Activity_provision_1.class);
            startActivity(theintent);
        } else if (id ==R.id.form7) {

            // The navigation URI is sent only to the maps package named in setPackage. If that
            // package is not installed, startActivity throws ActivityNotFoundException.
            Uri gmmIntentUri = Uri.parse("google.navigation:q="+"22.533845729643932,72.98639723503965");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);



        } else if (id == R.id.form6) {

            // Logout is offered only while a network is connected. Otherwise a toast says the
            // internet is required, and no preference or table is touched.
            if (isNetworkAvailable()) {

                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_box);

                TextView new_txt = dialog.findViewById(R.id.text_dialog);
                new_txt.setText(R.string.logout_prompt);

                Button yes = dialog.findViewById(R.id.btn_dialog_yes);


                // Only the yes button logs out. The no button and cancelling both just close the
                // dialog.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        dialog.dismiss();

                    }
                });
                Button no = dialog.findViewById(R.id.btn_dialog_no);



                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });



                dialog.show();
            } else
                Toast.makeText(this, "Internet Required", Toast.LENGTH_LONG).show();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Clears login state in three preference files: whichever file pref holds, then "myloginapp",
     * then "MyApp". Between these steps it drops the master tables of the IFMT database, and at
     * the end it opens the login screen. The form databases that getcount reads are separate files
     * and are not touched.
     */
    private void logout() {
        SharedPreferences.Editor editor1 = pref.edit();
        editor1.putBoolean("isLoggedIn", false);
        editor1.putString("email", "");
        editor1.putString("name", "");
        editor1.putString("unique_id", "");
        editor1.apply();

        SharedPreferences.Editor pref_lo =
                getSharedPreferences("myloginapp", MODE_PRIVATE).edit();

        pref_lo.putBoolean("loggedin", false);
        pref_lo.putString("email", "");

        pref_lo.commit();

        // drop all db
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);


        // The drops assume that all thirteen tables exist. DROP TABLE without IF EXISTS throws on
        // a missing table, and then neither the "MyApp" reset below nor the move to the login
        // screen runs.
        SQLITEDATABASE.execSQL("drop table possible_values");
        SQLITEDATABASE.execSQL("drop table species");
        SQLITEDATABASE.execSQL("drop table hierarchy");
        SQLITEDATABASE.execSQL("drop table state");
        SQLITEDATABASE.execSQL("drop table district");
        SQLITEDATABASE.execSQL("drop table circle_master");
        SQLITEDATABASE.execSQL("drop table division_master");
        SQLITEDATABASE.execSQL("drop table range_master");
        SQLITEDATABASE.execSQL("drop table beat_master");
        SQLITEDATABASE.execSQL("drop table compartment_master");
        SQLITEDATABASE.execSQL("drop table plot_master");
        SQLITEDATABASE.execSQL("drop table rarespecies");
        SQLITEDATABASE.execSQL("drop table collectorInfo");


        // Besides the login keys, this reset also blanks district, which the first editor above
        // does not touch.
        SharedPreferences.Editor editor = getSharedPreferences("MyApp", MODE_PRIVATE).edit();

        editor.putBoolean("isLoggedIn", false);
        editor.putString("email", "");
        editor.putString("name", "");

        editor.putString("district", "");

        editor.putString("unique_id", "");

        editor.commit();
        editor.apply();

        editor.commit();

        goToLogin();
    }

    /**
     * Starts the login screen without finishing this activity.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false without querying when the table name or the database is null, or when the
     * database is closed. Otherwise it counts sqlite_master entries of type "table" with that
     * name, passing both values as bound arguments. COUNT(*) always yields one row: for an
     * existing table the count is 1 and the result true, for an absent one 0 and false.
     */
    boolean tableExists(SQLiteDatabase db, String tableName)
    {
        if (tableName == null || db == null || !db.isOpen())
        {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        // Guard for a cursor with no row. The cursor is closed on both return paths.
        if (!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Sets up the plotapproach table in the plotapproachForm database once: if tableExists finds
     * the table, nothing is written. On the first run it creates the table, inserts two metadata
     * rows with fixed ids and stores a column total under "plotapproach" in the "tables"
     * preferences. Any exception is printed and swallowed, so a caller cannot tell whether the
     * setup happened.
     */
    public void DBCreate_plotApproach() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);


            if(!tableExists(SQLITEDATABASE,"plotapproach"))
            {

                // IF NOT EXISTS repeats the existence check inside SQLite, so this statement never
                // fails just because the table is already present.
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS "
                        + "plotapproach"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,type_of_degradation VARCHAR,general_Topography VARCHAR,Slope VARCHAR,Mammals VARCHAR,Birds VARCHAR,Reptiles VARCHAR,Amphibians VARCHAR,Plants VARCHAR,ocularStockManagement VARCHAR,fuel VARCHAR,fodder VARCHAR,remark VARCHAR,formname VARCHAR,datecreated VARCHAR," +
                        "Mammals_comment VARCHAR,Birds_comment VARCHAR,Reptiles_comment VARCHAR,Amphibians_comment VARCHAR);" );


                // row 9999 describes the input type of each column
                ContentValues values = new ContentValues();


                // The explicit ids 9999 and 10000 keep these rows apart from entered forms.
                // Because the table uses AUTOINCREMENT, SQLite numbers the next inserted form
                // 10001.
                values.put("id", "9999");
                // Each descriptor is a caret-separated string that starts with "##", names an
                // input kind (text, mobile, spinner, multiselect or yesno) and ends with this
                // database and table name. Spinner and multiselect entries also name the IFMT
                // database and one of its tables.
                values.put("name", "##^text^plotapproachForm^plotapproach");
                values.put("phonenumber", "##^mobile^plotapproachForm^plotapproach");
                values.put("designation", "");
                values.put("district", "");
                values.put("state", "");
                values.put("latitude","");
                values.put("longitude", "");
                values.put("altitude", "");
                values.put("accuracy", "");
                values.put("circle", "");
                values.put("division", "");
                values.put("range", "");
                values.put("block", "");
                values.put("beat", "");

                values.put("village", "##^text^plotapproachForm^plotapproach");
                values.put("compartment", "");
                values.put("grid", "");


                values.put("plot", "");


                values.put("type_of_degradation", "");

                values.put("general_Topography", "##^spinner^20^IFMT^possible_values^plotapproachForm^plotapproach");
                values.put("Slope", "##^spinner^37^IFMT^possible_values^plotapproachForm^plotapproach");
                // The four animal-group columns use multiselect descriptors that point at the
                // species table in IFMT, each with its own group label: Mammal, Bird, Reptile or
                // Amphibian.
                values.put("Mammals", "##^multiselect^Mammal^IFMT^species^plotapproachForm^plotapproach");
                values.put("Birds", "##^multiselect^Bird^IFMT^species^plotapproachForm^plotapproach");
                values.put("Reptiles", "##^multiselect^Reptile^IFMT^species^plotapproachForm^plotapproach");
                values.put("Amphibians", "##^multiselect^Amphibian^IFMT^species^plotapproachForm^plotapproach");

                values.put("fuel", "##^yesno^plotapproachForm^plotapproach");
                values.put("fodder", "##^yesno^plotapproachForm^plotapproach");

                values.put("remark", "##^text^plotapproachForm^plotapproach");

                    values.put("Mammals_comment", "##^text^plotapproachForm^plotapproach");
                    values.put("Birds_comment", "##^text^plotapproachForm^plotapproach");
                    values.put("Reptiles_comment", "##^text^plotapproachForm^plotapproach");
                    values.put("Amphibians_comment", "##^text^plotapproachForm^plotapproach");


                values.put("formname", "");

                // Apart from the id, datecreated is the only column in this row that holds a plain
                // value rather than a descriptor: the timestamp string from GetDateTime, which is
                // also printed.
                GetDateTime obj1 = new GetDateTime();
                String t1 = obj1.datetime();
                System.out.println("date is"+t1);



                values.put("datecreated", t1);

                SQLITEDATABASE.insert("plotapproach", null, values);



                // row 10000 numbers the columns

                ContentValues values1 = new ContentValues();

                // Neither seed row has beat '0': this row stores "14" there and the descriptor row
                // an empty string. So getcount's unsent query on plotapproach never counts them.
                values1.put("id", "10000");
                values1.put("name", "1");
                values1.put("phonenumber", "2");
                values1.put("designation", "3");
                values1.put("district", "4");
                values1.put("state", "5");
                values1.put("latitude", "6");
                values1.put("longitude", "7");
                values1.put("altitude", "8");
                values1.put("accuracy", "9");
                values1.put("circle", "10");
                values1.put("division", "11");
                values1.put("range", "12");
                values1.put("block", "13");
                values1.put("beat", "14");
                values1.put("village", "15");
                values1.put("compartment","16");

                values1.put("grid", "17");

                values1.put("plot", "18");

                values1.put("type_of_degradation", "19");
                values1.put("general_Topography", "20");
                values1.put("Slope", "21");
                values1.put("Mammals", "22");
                values1.put("Mammals_comment", "23");
                values1.put("Birds", "24");
                values1.put("Birds_comment", "25");
                values1.put("Reptiles", "26");
                values1.put("Reptiles_comment", "27");
                values1.put("Amphibians", "29");
                values1.put("Amphibians_comment", "30");

                values1.put("fuel", "31");
                values1.put("fodder", "32");
                values1.put("remark", "33");

                values1.put("formname", "34");

                values1.put("datecreated", "35");

                SQLITEDATABASE.insert("plotapproach", null, values1);



                // This reassigns the shared pref field to the "tables" file. After this call,
                // logout's first editor clears keys in "tables" instead of in "MyApp".
                pref = getSharedPreferences("tables",MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                // The stored value 35 equals the largest number given in row 10000.
                editor.putString("plotapproach", "35");
                editor.commit();


            }
            else{
                System.out.println("table is already there");
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    // Collects the forms of every form database that have not been sent yet
    protected void getcount()
    {

        // All nine databases are opened on every call and closed at the end. openOrCreateDatabase
        // creates an empty file for any database that does not exist yet.
        SQLITEDATABASE1 = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        SQLITEDATABASE2 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE3 = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE4 = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE5 = openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
        SQLITEDATABASE6 = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        SQLITEDATABASE7 = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
        SQLITEDATABASE8 = openOrCreateDatabase("HydrologicalServicesForm",Context.MODE_PRIVATE,null);
        SQLITEDATABASE9 = openOrCreateDatabase("CulturalServicesForm",Context.MODE_PRIVATE,null);

        // Each CREATE TABLE IF NOT EXISTS lets the SELECT after it run on a fresh install, where
        // no form has been saved and rawQuery would otherwise throw on the missing table. If the
        // table already exists, the statement does nothing, so this column list is not applied to
        // it.
        SQLITEDATABASE1.execSQL("CREATE TABLE IF NOT EXISTS "
                + "household"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "surveyor VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,respodent VARCHAR,village VARCHAR,typeofVillage VARCHAR,panchayat VARCHAR,circle VARCHAR," +
                "division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,relationtohead VARCHAR,nameofhead VARCHAR,familymembers VARCHAR,typeofhousing VARCHAR,rationcard VARCHAR,typeof_card VARCHAR,nregs VARCHAR," +
                "livestock VARCHAR,typeoflivestock VARCHAR,breed VARCHAR,numbers VARCHAR,numberofsurviving VARCHAR,mortality VARCHAR,uses VARCHAR,primary_occupation VARCHAR,selected_month VARCHAR,number_of_days VARCHAR," +
                "income VARCHAR,secondary_occupation VARCHAR,so_selected_month VARCHAR,so_number_of_days VARCHAR,so_income VARCHAR,so_seasonal_migration VARCHAR,numberofpeopleMigration VARCHAR,selectedmonthsMigration VARCHAR," +
                "purposeofMigration VARCHAR,quantity_smalltimber VARCHAR,duraionofcollection_weeksInMonth_smalltimber VARCHAR,duraionofcollection_monthsInYear_smalltimber VARCHAR,quantity_fuelwood VARCHAR," +
                "duraionofcollection_weeksInMonth_fuelwood VARCHAR,duraionofcollection_monthsInYear_fuelwood VARCHAR,quantity_fodder VARCHAR,duraionofcollection_weeksInMonth_fodder VARCHAR,duraionofcollection_monthsInYear_fodder VARCHAR," +
                "quantity_Grasses VARCHAR,duraionofcollection_weeksInMonth_Grasses VARCHAR,duraionofcollection_monthsInYear_Grasses VARCHAR,quantity_NTFP VARCHAR,duraionofcollection_weeksInMonth_NTFP VARCHAR," +
                "duraionofcollection_monthsInYear_NTFP VARCHAR,quantity_stallfeeding VARCHAR,duraionofcollection_weeksInMonth_stallfeeding VARCHAR,duraionofcollection_monthsInYear_stallfeeding VARCHAR,headloadPerweek_timber VARCHAR," +
                "income_from_fodder_sold VARCHAR,time_timber VARCHAR,distance_timber VARCHAR,quantity_timber VARCHAR," +
                "duraionofcollection_weeksInMonth_timber VARCHAR,duraionofcollection_monthsInYear_timber VARCHAR,headloadPerweek_fuel_wood VARCHAR,headloadWeight_fuel_wood VARCHAR," +
                "time_fuel_wood VARCHAR,distance_fuel_wood VARCHAR,quantity_fuel_wood VARCHAR,duraionofcollection_weeksInMonth_fuel_wood VARCHAR,duraionofcollection_monthsInYear_fuel_wood VARCHAR," +
                "headloadPerweek_leaf_fodder VARCHAR,headloadWeight_leaf_fodder VARCHAR,time_leaf_fodder VARCHAR,distance_leaf_fodder VARCHAR,quantity_leaf_fodder VARCHAR,duraionofcollection_weeksInMonth_leaf_fodder VARCHAR," +
                "duraionofcollection_monthsInYear_leaf_fodder VARCHAR,headloadPerweek_grasses VARCHAR,headloadWeight_grasses VARCHAR,time_grasses VARCHAR," +
                "distance_grasses VARCHAR,quantity_grasses_1 VARCHAR,duraionofcollection_weeksInMonth_grasses_1 VARCHAR,duraionofcollection_monthsInYear_grasses_1 VARCHAR," +
                "headloadPerweek_NTFP VARCHAR,headloadWeight_NTFP VARCHAR,time_NTFP VARCHAR,distance_NTFP VARCHAR,quantity_NTFP__1 VARCHAR," +
                "duraionofcollection_weeksInMonth_NTFP_1 VARCHAR,duraionofcollection_monthsInYear_NTFP_1 VARCHAR,headloadPerweek_Quantity_fodder VARCHAR," +
                "headloadWeight_Quantity_fodder VARCHAR,time_Quantity_fodder VARCHAR,distance_Quantity_fodder VARCHAR,quantity_Quantity_fodder VARCHAR," +
                "duraionofcollection_weeksInMonth_Quantity_fodder VARCHAR,duraionofcollection_monthsInYear_Quantity_fodder VARCHAR," +
                "fodder_sold_quantity VARCHAR,fodder_sold_income VARCHAR,fodder_purchased_quantity VARCHAR,fodder_purchased_cost VARCHAR," +
                "formname VARCHAR,date_created VARCHAR,device_id VARCHAR,women_spend_time_in_collection_of VARCHAR,women_spend_time_in_collection VARCHAR," +
                "women_distance_travel_for_collection VARCHAR,hardwork_be_reduced_in_collection VARCHAR,forest_department_consulting_community VARCHAR);" );


        // In household, fulldata, plotdescription, plotapproach and villageinformation, rows whose
        // beat is '0' are selected. rare_species_info, provisioning, hydrological and cultural are
        // filtered on sent_flag '0' instead.
        cursor1 = SQLITEDATABASE1.rawQuery("SELECT * FROM household WHERE beat='0'", null);


        SQLITEDATABASE2.execSQL("CREATE TABLE IF NOT EXISTS "
                + "fulldata"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,surveyor VARCHAR," +
                "mobile VARCHAR,district VARCHAR,state VARCHAR,designation VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,latitude VARCHAR," +
                "longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,formname VARCHAR,date_created VARCHAR,device_id VARCHAR,beat VARCHAR,circle VARCHAR,village VARCHAR);" );


        cursor2 = SQLITEDATABASE2.rawQuery("SELECT * FROM fulldata WHERE beat='0'", null);

        SQLITEDATABASE3.execSQL("CREATE TABLE IF NOT EXISTS "
                + "plotdescription"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR," +
                "compartment VARCHAR,grid VARCHAR,plot VARCHAR,landuse VARCHAR,general VARCHAR,slope VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeability VARCHAR,soilerosion VARCHAR,crop VARCHAR,regeneration VARCHAR,injury VARCHAR,grazing VARCHAR," +
                "presenceOfBamboo VARCHAR,bambooDensity VARCHAR,bambooQuality VARCHAR,bambooRegeneration VARCHAR,presenceOfGrass VARCHAR,presenceOfWeeds VARCHAR,nameofweed VARCHAR,waterbodyType VARCHAR,waterbodyStatus VARCHAR,waterbodySeasonality VARCHAR," +
                "waterbodyPotability VARCHAR,TypeOfDegradation VARCHAR,Mammals VARCHAR,Birds VARCHAR,Reptiles VARCHAR,Amphibians VARCHAR,Plants VARCHAR,formname VARCHAR,legalstatus VARCHAR,date_created VARCHAR,bamboopresence VARCHAR," +
                "Mammals_comment VARCHAR,Birds_comment VARCHAR,Reptiles_comment VARCHAR,Amphibians_comment VARCHAR,Plants_comment VARCHAR,weed_other VARCHAR);" );


        cursor3 = SQLITEDATABASE3.rawQuery("SELECT * FROM plotdescription WHERE beat='0'", null);

        SQLITEDATABASE4.execSQL("CREATE TABLE IF NOT EXISTS "
                + "plotapproach"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,typeofdegradation VARCHAR," +
                "generalTopography VARCHAR,Slope VARCHAR,Mammals VARCHAR,Birds VARCHAR,Reptiles VARCHAR,Amphibians VARCHAR,Plants VARCHAR,ocularStockManagement VARCHAR,fuel VARCHAR,fodder VARCHAR,remark VARCHAR,formname VARCHAR,datecreated VARCHAR," +
                "Mammals_comment VARCHAR,Birds_comment VARCHAR,Reptiles_comment VARCHAR,Amphibians_comment VARCHAR);" );

        cursor4 = SQLITEDATABASE4.rawQuery("SELECT * FROM plotapproach WHERE beat='0'", null);



        SQLITEDATABASE5.execSQL("CREATE TABLE IF NOT EXISTS "
                + "villageinformation"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,fuelwoodReq VARCHAR,meetDeficit VARCHAR," +
                "fuelwoodSell VARCHAR,sellingPlace VARCHAR,sellingPrice VARCHAR,distance VARCHAR,trips VARCHAR,weightCarriedByMan VARCHAR,weightCarriedByWoman VARCHAR,weightCarriedBychild VARCHAR,firstPriority VARCHAR,secondPriority VARCHAR," +
                "thirdPriority VARCHAR,fourthPriority VARCHAR,fodderReq VARCHAR,meetDeficitfodder VARCHAR,sellingPlacefodder VARCHAR,sellingPricefodder VARCHAR,distancefodder VARCHAR,tripsfodder VARCHAR," +
                "fodderweightCarriedByMan VARCHAR,fodderweightCarriedByWoman VARCHAR,fodderweightCarriedBychild VARCHAR,datisystem VARCHAR,practice VARCHAR,practiceofsillage VARCHAR,foddergrassfirstPriority VARCHAR," +
                "foddergrasssecondPriority VARCHAR,foddergrassthirdPriority VARCHAR,foddergrassfourthPriority VARCHAR,ntfp VARCHAR,MeasuresTaken VARCHAR,formname VARCHAR,date_created VARCHAR,IMEI VARCHAR,village_type VARCHAR);");
        cursor5 = SQLITEDATABASE5.rawQuery("SELECT * FROM villageinformation WHERE beat='0' ", null);


        SQLITEDATABASE6.execSQL("CREATE TABLE IF NOT EXISTS "
                + "rare_species_info"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid VARCHAR,name VARCHAR,name_other VARCHAR,phonenumber VARCHAR,designation VARCHAR,state VARCHAR,circle VARCHAR," +
                "division VARCHAR,range VARCHAR,block VARCHAR,collector_location VARCHAR,rare_species_name VARCHAR,rare_species_othername VARCHAR," +
                "species_availability VARCHAR,area VARCHAR,treesperha VARCHAR,formname VARCHAR,datecreated VARCHAR," +
                "buildversion VARCHAR,devicename VARCHAR,sent_flag VARCHAR,forest_type VARCHAR);" );

        cursor6 = SQLITEDATABASE6.rawQuery("SELECT * FROM rare_species_info WHERE sent_flag='0'" ,null);


        SQLITEDATABASE7.execSQL("CREATE TABLE IF NOT EXISTS "
                + "provisioning"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR," +
                "block VARCHAR,beat VARCHAR,village VARCHAR,grid VARCHAR,pro_name1 VARCHAR,pro_units1 VARCHAR," +
                "pro_gen1 VARCHAR,pro_name2 VARCHAR,pro_units2 VARCHAR,pro_gen2 VARCHAR,pro_name3 VARCHAR,pro_units3 VARCHAR," +
                "pro_gen3 VARCHAR,pro_name4 VARCHAR,pro_units4 VARCHAR,pro_gen4 VARCHAR,pro_name1_y VARCHAR," +
                "pro_units1_y VARCHAR,pro_gen1_y VARCHAR,pro_name2_y VARCHAR,pro_units2_y VARCHAR,pro_gen2_y VARCHAR,pro_name3_y VARCHAR," +
                "pro_units3_y VARCHAR,pro_gen3_y VARCHAR,pro_name4_y VARCHAR,pro_units4_y VARCHAR,pro_gen4_y VARCHAR,pro_measure VARCHAR," +
                "pro_budget VARCHAR,pro_yes VARCHAR,pro_total VARCHAR,pro_record VARCHAR,pro_area VARCHAR,pro_name VARCHAR," +
                "pro_migration VARCHAR,pro_camps VARCHAR,pro_approx VARCHAR,spn_pro_type VARCHAR,spn_pro_unit VARCHAR," +
                "spn_pro_other VARCHAR,spn_pro_type_y VARCHAR,spn_pro_unit_y VARCHAR,spn_pro_demand VARCHAR,spn_pro_excess VARCHAR," +
                "spn_pro_grazer VARCHAR,photo1 VARCHAR,photo2 VARCHAR,photo3 VARCHAR,user_id VARCHAR,formname VARCHAR,sent_flag VARCHAR,datecreated VARCHAR,forest_type VARCHAR," +
                "women_spend_time_in_collection_of VARCHAR,women_spend_time_in_collection VARCHAR,women_distance_travel_for_collection VARCHAR,hardwork_be_reduced_in_collection VARCHAR,forest_department_consulting_community VARCHAR);" );

        cursor7 = SQLITEDATABASE7.rawQuery("SELECT * FROM provisioning WHERE sent_flag='0'",null);



        SQLITEDATABASE8.execSQL("CREATE TABLE IF NOT EXISTS "
                + "hydrological"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR," +
                "block VARCHAR,beat VARCHAR,village VARCHAR,grid VARCHAR,stream VARCHAR,nature VARCHAR," +
                "duration VARCHAR,villageuse VARCHAR,incidents VARCHAR,ph VARCHAR,tds VARCHAR,ecoil VARCHAR," +
                "water_name VARCHAR,water_extent VARCHAR,water_ph VARCHAR,water_tds VARCHAR,water_ecoil VARCHAR,water_comm VARCHAR," +
                "water_flora VARCHAR,water_fauna VARCHAR,water_birds VARCHAR,water_visitors VARCHAR,well_depth VARCHAR,well_jan VARCHAR,well_may VARCHAR," +
                "well_sept VARCHAR,well_ph VARCHAR,well_tds VARCHAR," +
                "well_ecoil VARCHAR,well_comm VARCHAR,spn_hydro_type VARCHAR,spn_water_polluted VARCHAR," +
                "spn_report_river VARCHAR,spn_waterbody_type VARCHAR,spn_waterbody_status VARCHAR,spn_waterbody_season VARCHAR,spn_waterbody_port VARCHAR,spn_waterbody_report VARCHAR," +
                "spn_waterbody_used VARCHAR,spn_waterbody_livelihood_income VARCHAR,spn_well_ground VARCHAR,spn_well_status VARCHAR,spn_well_used VARCHAR," +
                "multi_stream VARCHAR,stream_photo1 VARCHAR,stream_photo2 VARCHAR,stream_photo3 VARCHAR,water_photo1 VARCHAR," +
                "water_photo2 VARCHAR,water_photo3 VARCHAR,well_photo1 VARCHAR,well_photo2 VARCHAR,well_photo3 VARCHAR,user_id VARCHAR,formname VARCHAR,sent_flag VARCHAR," +
                "datecreated VARCHAR,forest_type VARCHAR);" );

        cursor8 = SQLITEDATABASE8.rawQuery("SELECT * FROM hydrological WHERE sent_flag='0'",null);

        SQLITEDATABASE9.execSQL("CREATE TABLE IF NOT EXISTS "
                + "cultural"+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR," +
                "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR," +
                "block VARCHAR,beat VARCHAR,village VARCHAR,grid VARCHAR,ownership VARCHAR,area VARCHAR,numberofcluster VARCHAR," +
                "belief VARCHAR,protection VARCHAR,socialcustom VARCHAR,visitors VARCHAR,species VARCHAR," +
                "species_protected_plant VARCHAR,species_protected_animal VARCHAR,ownership_ets VARCHAR,area_ets VARCHAR," +
                "site_detail VARCHAR,fee_detail VARCHAR,visitors_ets VARCHAR,socialcustom_ets VARCHAR," +
                "communities_ets VARCHAR,incorporation_ets VARCHAR,reg_ets VARCHAR,development_ets VARCHAR,number_ipr_ets VARCHAR," +
                "tkdl_ipr_ets VARCHAR,spn_cultural_type VARCHAR,spn_special_importance VARCHAR,multi_income_activity VARCHAR,multi_ind_know VARCHAR," +
                "multi_sc_month VARCHAR,multi_ets_month VARCHAR,user_id VARCHAR,formname VARCHAR,sent_flag VARCHAR,datecreated VARCHAR,forest_type VARCHAR);" );

        cursor9 = SQLITEDATABASE9.rawQuery("SELECT * FROM cultural WHERE sent_flag='0'",null);


        // Both lists are cleared before they are refilled, so repeated onResume calls do not count
        // the same rows twice. Tables are then read in this order: cultural, hydrological,
        // provisioning, household, rare species, plot approach, plot description, fulldata and
        // village information. The list entries follow that order.
        ID_ArrayList.clear();
        name_ArrayList.clear();
        if (cursor9.moveToFirst()){
            do{
                // The formname goes into ID_ArrayList. getString(0) is the id, because id is the
                // first column in every CREATE statement here, and it goes into name_ArrayList at
                // the same index.
                ID_ArrayList.add(cursor9.getString(cursor9.getColumnIndex("formname")));

                System.out.println("id id"+cursor9.getString(0));
                name_ArrayList.add(cursor9.getString(0));

            }while(cursor9.moveToNext());
        }




        if (cursor8.moveToFirst()){
            do{
                ID_ArrayList.add(cursor8.getString(cursor8.getColumnIndex("formname")));


                System.out.println("id id"+cursor8.getString(0));


                name_ArrayList.add(cursor8.getString(0));

            }while(cursor8.moveToNext());
        }


        if (cursor7.moveToFirst()){
            do{
                ID_ArrayList.add(cursor7.getString(cursor7.getColumnIndex("formname")));


                System.out.println("id id"+cursor7.getString(0));


                name_ArrayList.add(cursor7.getString(0));

            }while(cursor7.moveToNext());
        }


        if (cursor1.moveToFirst()){
            do{
                ID_ArrayList.add(cursor1.getString(cursor1.getColumnIndex("formname")));

                System.out.println("id id"+cursor1.getString(0));
                name_ArrayList.add(cursor1.getString(0));

            }while(cursor1.moveToNext());
        }



        if (cursor6.moveToFirst()){
            do{
                ID_ArrayList.add(cursor6.getString(cursor6.getColumnIndex("formname")));


                System.out.println("id id"+cursor6.getString(0));


                name_ArrayList.add(cursor6.getString(0));

            }while(cursor6.moveToNext());
        }


        if (cursor4.moveToFirst()){
            do{
                ID_ArrayList.add(cursor4.getString(cursor4.getColumnIndex("formname")));
                name_ArrayList.add(cursor4.getString(0));

            }while(cursor4.moveToNext());
        }

        if (cursor3.moveToFirst()){
            do{
                ID_ArrayList.add(cursor3.getString(cursor3.getColumnIndex("formname")));
                name_ArrayList.add(cursor3.getString(0));
            }while(cursor3.moveToNext());
        }
        if (cursor2.moveToFirst()){
            do{
                ID_ArrayList.add(cursor2.getString(cursor2.getColumnIndex("formname")));
                name_ArrayList.add(cursor2.getString(0));
            }while(cursor2.moveToNext());
        }
        // column 48 of villageinformation is formname
        if (cursor5.moveToFirst()){
            do{
                // Unlike the other tables, this one is read by position. Adding or removing a
                // column before formname in its CREATE statement would change which value lands in
                // the list.
                ID_ArrayList.add(cursor5.getString(48));
                name_ArrayList.add(cursor5.getString(0));
            }while(cursor5.moveToNext());
        }
        // Cursors are closed before their databases. The count survives because it has already
        // been copied into ID_ArrayList.
        cursor1.close(); cursor2.close(); cursor3.close(); cursor4.close(); cursor5.close(); cursor6.close(); cursor7.close(); cursor8.close(); cursor9.close();
        SQLITEDATABASE1.close(); SQLITEDATABASE2.close(); SQLITEDATABASE3.close(); SQLITEDATABASE4.close(); SQLITEDATABASE5.close(); SQLITEDATABASE6.close(); SQLITEDATABASE7.close(); SQLITEDATABASE8.close(); SQLITEDATABASE9.close();
    }





    /**
     * Requests a JSON object with "version" and "url" from Config.JSON_URL. Volley delivers the
     * reply on the main thread, where the server version is compared with the installed
     * versionName, and updateApp is called only when the server's version is higher. Without a
     * network, only a toast and a log line are produced.
     */
    private void updateAPK() {

        String tempURL = Config.JSON_URL;

        if (isNetworkAvailable()) {
            Log.d("DEBUG: ", "Network is available. Checking for updates...");
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, tempURL, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                            // updateURL is stored before updateApp is called below, because
                            // updateApp reads this field rather than taking the URL as a
                            // parameter.
                            versionCode = response.getString("version");
                            updateURL = response.getString("url");

                                try {
                                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    apkVersion = String.valueOf(pInfo.versionName);
                                    Log.d("Version code",apkVersion);

                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // Both strings are compared as decimal numbers. Server "1.3"
                                // against installed "1.2" gives 1.3 > 1.2 and starts the download,
                                // while "1.10" parses as 1.1 and ranks below "1.9". A string that
                                // does not parse throws NumberFormatException, which the
                                // JSONException catch does not handle.
                                if (Float.valueOf(versionCode) > Float.valueOf(apkVersion)) {
                                    Log.d("DEBUG: ", "UPDATING from " + apkVersion + " to " + versionCode);
                                    Log.d("DEBUG: ", "URL: " + updateURL);
                                    updateApp();
                                } else {
                                    Toast.makeText(getApplicationContext(),"NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION",Toast.LENGTH_LONG).show();
                                    Log.d("DEBUG: ", "NO NEED TO UPDATE FROM " + apkVersion + " to " + versionCode);
                                }
                            } catch (JSONException e) {
                                Log.d("DEBUG: ", e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // A failed request is only logged; no toast tells the user.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("DEBUG: ", String.valueOf(error.getMessage()));
                        }
                    });
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), "Please check....Network is unavailable", Toast.LENGTH_LONG).show();
            Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");
        }
    }


    /**
     * Queues a DownloadManager download of updateURL to APK_FILENAME in the public Downloads
     * folder, then registers a receiver for download completion. On completion, the receiver
     * checks the file with isSignedUpdate and then either opens the installer and finishes this
     * activity or shows a toast. It unregisters itself on both paths, so each call acts on one
     * completion broadcast only.
     */
    public void updateApp() {
        if (isNetworkAvailable()) {
            String destination = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + "/";
            String fileName = APK_FILENAME;
            destination += fileName;
            // The same path serves as the download destination, as the file isSignedUpdate checks,
            // and as the data of the install intent.
            final Uri uri = Uri.parse("file://" + destination);

            // Delete update file if exists
            File file = new File(destination);
            // Any older copy is removed first, so the archive checked on completion comes from
            // this download and not from an earlier run.
            if (file.exists())
                file.delete();

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateURL));
            request.setDescription(UPDATE_DESCRIPTION);
            request.setTitle(UPDATE_TITLE);
            request.setDestinationUri(uri);

            final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // downloadId is used later only to ask the manager for the downloaded file's MIME
            // type, which goes into the install intent.
            final long downloadId = manager.enqueue(request);

            // set BroadcastReceiver to install app when download complete
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    // The install opens only for an archive of this app signed with this app's certificate
                    if (!isSignedUpdate(file)) {
                        Toast.makeText(getApplicationContext(), "The download is not a signed update of this app", Toast.LENGTH_LONG).show();
                        unregisterReceiver(this);
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    install.setDataAndType(uri,
                            manager.getMimeTypeForDownloadedFile(downloadId));
                    startActivity(install);

                    unregisterReceiver(this);
                    // finish closes this screen once the install intent has been started.
                    finish();
                }
            };
            // The receiver is registered on this activity's context and listens for
            // DOWNLOAD_COMPLETE, which only arrives after the download queued above has finished.
            registerReceiver(onComplete, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else
            Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");
    }

    /** True when the file is an archive of this package, signed with the certificate this app is signed with. */
    private boolean isSignedUpdate(File apk) {
        // getPackageArchiveInfo parses the downloaded file and returns null when the file is not a
        // readable package, which fails the check at once.
        PackageInfo archive = getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            // The package names must match. Arrays.equals then compares the two signature arrays
            // element by element and in order, so the download must carry the same certificates as
            // the installed app. A NameNotFoundException for this app's own package also counts as
            // a failed check.
            return archive != null && getPackageName().equals(archive.packageName) && Arrays.equals(archive.signatures,
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only request code 23 is handled. A grant of the first requested permission starts updateApp,
     * while a denial or an empty result array does nothing. Other codes are ignored, and the
     * superclass is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 23: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateApp();
                }
                return;
            }
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself connected.
     * getActiveNetworkInfo returns null when there is no default network, which makes the result
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
