/*
 * Android login screen that sends the typed email and password to a configured URL and reads a
 * JSON reply. On status "success" it stores the user's profile in shared preferences, loads the
 * reply's lookup lists into the local SQLite database "IFMT" and opens SplashScreen. onCreate
 * opens the database and creates every table before the login button can call select, because
 * select only inserts rows. The "loggedin" flag that select writes to "myloginapp" preferences is
 * what onResume reads to skip straight to SplashScreen on later visits. At startup a chain of
 * runtime permission requests also runs: each check asks for the next permission once its own is
 * granted, and onRequestPermissionsResult continues the chain after the user answers.
 */
package com.example.fes.form;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    ProgressBar progress;
    /**
     * Response body text filled by select's read stage; it is parsed as JSON unless
     * value_selection is "json", and stays null until a read succeeds.
     */
    String result1 = null;
    /**
     * Set by select's request stage. If the request throws, it keeps its earlier value (null
     * before the first success), and the read stage then fails into its own catch.
     */
    InputStream responseStream = null;
    /**
     * Shared loop variable for select's line-by-line read of the response.
     */
    String line = null;

    EditText password;
    EditText email;
    Button loginButton;
    Button b_local;
    JSONObject jsonobject;
    /**
     * Only the value "json" makes select parse the bundled asset file instead of the server reply;
     * it starts empty, so the server reply is used.
     */
    private String value_selection="";
    /**
     * Starts as this activity's own preferences in onCreate and is replaced in select by the
     * "MyApp" file that holds the user profile.
     */
    private SharedPreferences pref;


    /**
     * Copied from the "loggedin" flag in "myloginapp" each time onResume runs.
     */
    private boolean loggedIn = false;
    /**
     * Set by the first back press; nothing in this class resets it, so once it is set every later
     * back press goes to the home screen.
     */
    private Boolean exit = false;
    TextView fes_txt;

    /**
     * Sends the user to the launcher through ACTION_MAIN with CATEGORY_HOME rather than finishing,
     * so this activity stays in its task. The first press only shows a hint and arms the exit
     * flag.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
        }

    }

    /**
     * Runs after onCreate on first start and on every return. When a previous login stored
     * loggedin=true, it starts SplashScreen without finishing this activity, so the login form is
     * still underneath.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        loggedIn = sharedPreferences.getBoolean("loggedin", false);

        if (loggedIn)
        {
            Intent intent = new Intent(LoginActivity.this, SplashScreen.class);
            startActivity(intent);
        }

    }

    /**
     * Created by the login click handler; the "danger" branch of select dismisses it, and the
     * delayed Runnable dismisses it again after select returns.
     */
    ProgressDialog myPd_ring;
    /**
     * Snapshots of the form fields taken at the start of select; email1 is later saved to
     * "myloginapp" on success.
     */
    String email1,pass1;


    /**
     * Order matters here: the thread policy and permission chain come first, then the database
     * handle, then the tables, and only then the UI and click listener that can reach select's
     * inserts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // permitAll lifts StrictMode's thread checks, so select's blocking HTTP call can run on
        // the main thread without a NetworkOnMainThreadException.
        if (android.os.Build.VERSION.SDK_INT > 9) {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();

            StrictMode.setThreadPolicy(policy);
        }
        // Starts the permission chain (write storage first); the returned boolean is not used
        // here.
        iswritePermissionGranted();
        // Opens or creates the app-private database "IFMT"; this single handle serves every
        // create_ method and all inserts in select.
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        // Each create_ method uses CREATE TABLE IF NOT EXISTS, so running all of them on every
        // start leaves existing tables and their rows as they are.
        create_possible();

        create_species();
        create_hierarchy();
        create_district();
        create_state();
        create_circle();
        create_block();
        create_division();
        create_range();
        create_beat();
        create_compartment();
        create_plot();
        create_rarespecies();
        create_collector_name();
        // This preferences file is private to this activity; select later points pref at "MyApp"
        // instead.
        pref = getPreferences(Context.MODE_PRIVATE);


        fes_txt=findViewById(R.id.fes_txt);
        email = findViewById(R.id.userName_id_login);
        password = findViewById(R.id.password_id_login);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N); older
        // devices take the single-argument form with the same markup.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            fes_txt.setText(Html.fromHtml("<font color='white'>Developed by </font><font color='#66CE42'><a href='https://samplelab.example'>Sample Lab</a></font><font color='white'> an initiative of </font><font color='#66CE42'><br> <a href='https://greentrust.example'>Green Trust</a></font>", Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        }else{
            fes_txt.setText(Html.fromHtml("<font color='white'>Developed by </font><font color='#66CE42'><a href='https://samplelab.example'>Sample Lab</a></font><font color='white'> an initiative of </font><font color='#66CE42'><br> <a href='https://greentrust.example'>Green Trust</a></font>"), TextView.BufferType.SPANNABLE);
        }
        // LinkMovementMethod is what makes the anchor spans inside the HTML respond to taps and
        // open their targets.
        fes_txt.setClickable(true);
        fes_txt.setMovementMethod(LinkMovementMethod.getInstance());



        // ===login button function login === //
        loginButton = findViewById(R.id.login_btn_id);
        // Validates the form, checks connectivity, shows a non-cancelable progress dialog and then
        // runs select after a fixed delay.
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String username = email.getText().toString();
                String password1 = password.getText().toString();
                // Only a completely empty field is rejected; a field of spaces counts as filled
                // and is sent as typed.
                if (!username.isEmpty() && !password1.isEmpty()) {
                    // This checks only that some network is connected, not that the login server
                    // can be reached.
                    if (isNetworkAvailable()) {
                        // ProgressDialog.show already displays the dialog; setCancelable(false)
                        // stops the back key from closing it while the login is pending.
                        myPd_ring = ProgressDialog.show(LoginActivity.this, "Please wait", "Verifying the user...", true);
                        myPd_ring.setCancelable(false);
                        myPd_ring.show();
                        // The Handler is bound to the main looper, so the Runnable runs on the UI
                        // thread. For example, a tap at t=0 starts select at about t=5 s, the UI
                        // stays blocked for the whole request, and the dialog closes only once
                        // select returns.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                select();
                                myPd_ring.dismiss();
                            }
                        }, 5000);


                    } else {
                        // Shown when no active connected network exists; no request is made.
                        Toast.makeText(LoginActivity.this, "Internet Required", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Fields are empty !", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The home (up) button is routed to onBackPressed, so it follows the same two-press exit rule
     * before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened in onCreate; select writes every downloaded list through it.
     */
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Works in three stages, each with its own catch: send the request, read the body into
     * result1, then parse and store. A failure in one stage does not stop the later ones; they run
     * with whatever state the fields hold.
     */
    public void select() {
        // Blanks "name" and "phonenumber" in the "tempsave" preferences before every attempt,
        // whatever the login result.
        SharedPreferences settings = getSharedPreferences("tempsave", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("name", "");
        editor.putString("phonenumber", "");
        editor.commit();

        // The two form fields go out as an application/x-www-form-urlencoded body in UTF-8, under
        // the keys "email" and "password".
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        email1 = email.getText().toString();
        pass1 = password.getText().toString();
        nameValuePairs.add(new BasicNameValuePair("email", email1));
        nameValuePairs.add(new BasicNameValuePair("password", pass1));

        try {
            // The branch is chosen by whether the configured URL contains "https" anywhere, not
            // only as its scheme.
            String http_url = Config.data_login_download;
            if (http_url.contains("https")) {

                // The library's browser-compatible hostname verifier is placed on the default SSL
                // socket factory, which is registered for the "https" scheme on port 443.
                org.apache.http.conn.ssl.X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                // This first client only supplies default parameters; the request goes through
                // httpClient, which uses a SingleClientConnManager built on the registry that
                // holds only the https scheme.
                DefaultHttpClient client = new DefaultHttpClient();

                SchemeRegistry registry = new SchemeRegistry();
                SSLSocketFactory socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
                ((org.apache.http.conn.ssl.SSLSocketFactory) socketFactory)
                        .setHostnameVerifier((org.apache.http.conn.ssl.X509HostnameVerifier) hostnameVerifier);
                registry.register(new Scheme("https", socketFactory, 443));
                SingleClientConnManager mgr = new SingleClientConnManager(client
                        .getParams(), registry);
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr,
                        client.getParams());

                HttpPost httpPost = new HttpPost(http_url);
                httpPost.addHeader("Content-type", "application/x-www-form-urlencoded");
                httpPost.addHeader("Accept", "application/json");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

                // The HTTP status code is not checked: whatever entity comes back, error pages
                // included, becomes responseStream and is read and parsed like a normal reply.
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity resultentity = response.getEntity();
                responseStream = resultentity.getContent();
                Log.e("pass 1", "connection success ");
            } else {
                //For http connection
                HttpClient client = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(http_url);

                postRequest.addHeader("Content-type", "application/x-www-form-urlencoded");
                postRequest.addHeader("Accept", "application/json");

                postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                responseStream = client.execute(postRequest).getEntity().getContent();
                Log.e("pass 1", "connection success ");

            }

        } catch (Exception e) {
            // Any failure to build or send the request (bad URL, timeout, TLS error) lands here
            // with the same "Invalid IP Address" message; select still goes on to the read stage.
            Log.e("Fail 1", e.toString());
            Toast.makeText(getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();

        }

        // Reads the body with an 8-character buffer and puts a "\n" back after each line. For
        // example, a body {"status":"danger"} becomes {"status":"danger"} plus a newline, which
        // JSONObject accepts because trailing whitespace is ignored.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            // Closing here releases the connection held by the single-connection manager in the
            // https branch.
            responseStream.close();
            result1 = sb.toString();
            //For Server Response
            System.out.println("RESULT123" + result1);
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            // A null responseStream (request failed on the first attempt) makes the reader throw
            // here, so result1 keeps its earlier value.
            Log.e("Fail 2", e.toString());
        }

        // Any missing key, non-JSON text or null body from here on is caught by the outer catch,
        // which shows "No Network Response".
        try {
            if (value_selection.equals("json")){
                try {
                        // readFile returns an empty string if the asset cannot be read.
                        // JSONObject("") then throws JSONException, which the inner catch absorbs,
                        // leaving jsonobject as it was before.
                        jsonobject =new JSONObject(readFile("rajasthan_2.json",this));


                    System.out.println("local json called");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                // A null or non-JSON result1 throws here before any preference or table is
                // touched.
                jsonobject = new JSONObject(result1);
            }

            // Both "status" and "msg" must be present; a reply missing either one ends in the
            // outer catch.
            String success = jsonobject.getString("status");
            String masg = jsonobject.getString("msg");
            // Only "success" and "danger" are handled. Any other status shows no message, and the
            // progress dialog is closed only by the delayed Runnable.
            switch (success) {
                case "success": {

                    // getString on a nested object returns its JSON text, which is then parsed
                    // again as dataObject. The same applies to each list read below, which is
                    // parsed again as a JSONArray.
                    String data = jsonobject.getString("data");

                    JSONObject dataObject = new JSONObject(data);

                    // All fourteen keys are read before anything is written, so if any one is
                    // missing the whole success branch is skipped and neither preferences nor
                    // tables change.
                    String user = dataObject.getString("user");
                    String value1 = dataObject.getString("values");
                    String Species = dataObject.getString("species");
                    String rarespcies = dataObject.getString("rare_species");
                    String rangeuser = dataObject.getString("range_users");
                    String hierarchy = dataObject.getString("hierarchy");
                    String state = dataObject.getString("state");
                    String district = dataObject.getString("district");
                    String circle = dataObject.getString("circle");
                    String division = dataObject.getString("division");
                    String range = dataObject.getString("range");
                    String beat = dataObject.getString("beat");
                    String compartment = dataObject.getString("compartment");
                    String plot = dataObject.getString("plot");
                    // The six user fields are required in the same way; their values are copied as
                    // strings into the "MyApp" preferences.
                    JSONObject userObject = new JSONObject(user);
                    String userid = userObject.getString("user_id");
                    String username_shpref = userObject.getString("name");
                    String useremail = userObject.getString("email");
                    String usermob = userObject.getString("mob_number");
                    String userlandline = userObject.getString("landline_number");
                    String userdegi = userObject.getString("designation");



                    // Profile data goes to "MyApp" under isLoggedIn and the user keys; this is a
                    // different file and key from the "loggedin" flag in "myloginapp" that
                    // onResume reads.
                    pref = getSharedPreferences("MyApp",  LoginActivity.this.MODE_PRIVATE);
                    SharedPreferences.Editor userEditor = pref.edit();
                    userEditor.putBoolean("isLoggedIn", true);
                    userEditor.putString("user_id", userid);
                    userEditor.putString("name", username_shpref);
                    userEditor.putString("email", useremail);
                    userEditor.putString("mob_number", usermob);
                    userEditor.putString("landline_number",userlandline);
                    userEditor.putString("designation", userdegi);
                    userEditor.commit();
                    userEditor.apply();
                    // Each list is loaded in its own try. A malformed array or a missing field
                    // stops only that list: rows inserted before the failure stay, and the later
                    // lists are still processed.
                    try{

                        // Rows are appended without clearing the table, and the tables have no key
                        // columns, so a second successful login adds a second copy of every row.
                        JSONArray values = new JSONArray(value1);
                        System.out.println(values.length());

                        for (int i = 0; i < values.length(); i++) {

                            JSONObject item = values.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("attr_id", item.getString("attr_id"));
                            cv.put("id", item.getString("id"));
                            cv.put("regional_value", item.getString("regional_value"));
                            cv.put("value", item.getString("value"));
                            // syn_flag is written as 0 into a VARCHAR column, so SQLite's type
                            // affinity stores it as the text "0".
                            cv.put("syn_flag", 0);
                            SQLITEDATABASE.insert("possible_values", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray species = new JSONArray(Species);
                        System.out.println(species.length());

                        for (int i = 0; i < species.length(); i++) {

                            JSONObject item = species.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("habit_id", item.getString("habit_id"));
                            // Apostrophes in habit and name are replaced by underscores, so a name
                            // such as a'b is stored as a_b.
                            cv.put("habit", item.getString("habit").replaceAll("'","_"));
                            cv.put("name", item.getString("name").replaceAll("'","_"));
                            cv.put("syn_flag", 0);
                            SQLITEDATABASE.insert("species", null, cv);
                        }


                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        // The hierarchy table also has a state_code column, which this loop leaves
                        // NULL.
                        JSONArray hierarchyarray = new JSONArray(hierarchy);
                        System.out.println(hierarchyarray.length());

                        for (int i = 0; i < hierarchyarray.length(); i++) {

                            JSONObject item = hierarchyarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("h_order", item.getString("h_order"));
                            cv.put("name", item.getString("name"));
                            cv.put("table_name", item.getString("table_name"));
                            SQLITEDATABASE.insert("hierarchy", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        // State rows carry only id and name; district rows below link to them
                        // through parent_id.
                        JSONArray statearray = new JSONArray(state);
                        System.out.println(statearray.length());

                        for (int i = 0; i < statearray.length(); i++) {

                            JSONObject item = statearray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            SQLITEDATABASE.insert("state", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        // Each district row keeps the parent_id from the reply, which points to
                        // its parent unit.
                        JSONArray districtarray = new JSONArray(district);
                        System.out.println(districtarray.length());

                        for (int i = 0; i < districtarray.length(); i++) {

                            JSONObject item = districtarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            SQLITEDATABASE.insert("district", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        // The circle, division, range, beat, compartment and plot loops share one
                        // shape: id, name and parent_id from the reply, with parent_name stored as
                        // an empty string rather than NULL.
                        JSONArray circlearray = new JSONArray(circle);
                        System.out.println(circlearray.length());
                        for (int i = 0; i < circlearray.length(); i++) {

                            JSONObject item = circlearray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name","");
                            SQLITEDATABASE.insert("circle_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray divisionarray = new JSONArray(division);
                        System.out.println(divisionarray.length());
                        for (int i = 0; i < divisionarray.length(); i++) {

                            JSONObject item = divisionarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name", "");
                            SQLITEDATABASE.insert("division_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray rangearray = new JSONArray(range);
                        System.out.println(rangearray.length());
                        for (int i = 0; i < rangearray.length(); i++) {

                            JSONObject item = rangearray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name", "");
                            SQLITEDATABASE.insert("range_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray beatarray = new JSONArray(beat);
                        System.out.println(beatarray.length());
                        for (int i = 0; i < beatarray.length(); i++) {

                            JSONObject item = beatarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name", "");
                            SQLITEDATABASE.insert("beat_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray compartmentarray = new JSONArray(compartment);
                        System.out.println(compartmentarray.length());
                        for (int i = 0; i < compartmentarray.length(); i++) {

                            JSONObject item = compartmentarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name", "");
                            SQLITEDATABASE.insert("compartment_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{

                        JSONArray plotarray = new JSONArray(plot);
                        System.out.println(plotarray.length());
                        for (int i = 0; i < plotarray.length(); i++) {

                            JSONObject item = plotarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("id", item.getString("id"));
                            cv.put("name", item.getString("name"));
                            cv.put("parent_id", item.getString("parent_id"));
                            cv.put("parent_name", "");
                            SQLITEDATABASE.insert("plot_master", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }



                    try{

                        // Range users become collectorInfo rows with name and mobile; the id
                        // column stays NULL.
                        JSONArray range_user_array = new JSONArray(rangeuser);
                        System.out.println(range_user_array.length());
                        for (int i = 0; i < range_user_array.length(); i++) {

                            JSONObject item = range_user_array.getJSONObject(i);
                            ContentValues cv = new ContentValues();

                            cv.put("name", item.getString("name"));
                            cv.put("mobile", item.getString("mobile"));
                            SQLITEDATABASE.insert("collectorInfo", null, cv);

                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{
                        System.out.println(rarespcies);

                        // Each rare species item supplies min_girth, and its "name" is stored as
                        // common_name; id and scientific_name stay NULL.
                        JSONArray rarespeciesarray= new JSONArray(rarespcies);
                        System.out.println(rarespeciesarray.length());

                        for (int i = 0; i < rarespeciesarray.length(); i++) {

                            JSONObject item = rarespeciesarray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("min_girth", item.getString("min_girth"));
                            String commonname=  item.getString("name");
                            cv.put("common_name", commonname);
                            System.out.println("commonname"+commonname);

                            SQLITEDATABASE.insert("rarespecies", null, cv);
                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }




                    System.out.println("data==" + data);
                    System.out.println("userdetail" + user);
                    System.out.println("values==" + value1);

                    SharedPreferences shpr;
                    SharedPreferences.Editor edit;
                    // The loggedin flag and email written here let onResume send the user straight
                    // to SplashScreen on the next visit.
                    shpr = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
                    edit= shpr.edit();
                    edit.putBoolean("loggedin",true);
                    edit.putString("email",email1);
                    // the password is not kept on the device; remove drops one that an earlier version stored
                    edit.remove("password");
                    edit.commit();


                    // The server's msg is shown as the success text. SplashScreen is started
                    // without finishing this activity, so it remains on the back stack.
                    Toast.makeText(getApplicationContext(), masg, Toast.LENGTH_LONG).show();

                    Intent intent=new Intent(LoginActivity.this,SplashScreen.class);
                    startActivity(intent);
                    break;
                }
                // For a rejected login the dialog is dismissed right away; the Runnable's later
                // dismiss finds it already closed.
                case "danger":
                    myPd_ring.dismiss();
                    Toast.makeText(getApplicationContext(), masg, Toast.LENGTH_LONG).show();
                    break;

            }
        } catch (Exception e) {
            // This catches parse failures and missing keys from the top-level reply, including a
            // null body after a failed request.
            Toast.makeText(getApplicationContext(), "No Network Response", Toast.LENGTH_SHORT).show();
            Log.e("Fail 3", e.toString());
        }

    }
    /**
     * Each create_ method makes one table only if it is absent. Every column is VARCHAR, so ids,
     * orders and girths are all stored as text.
     */
    void create_possible() {
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS possible_values(id VARCHAR,attr_id VARCHAR,value VARCHAR,syn_flag VARCHAR,regional_value VARCHAR);");
    }

    void create_species() {
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS species(id VARCHAR,habit_id VARCHAR,habit VARCHAR,name VARCHAR,syn_flag VARCHAR);");
    }

    void create_hierarchy() {
        // state_code is part of the schema but is not filled by select.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS hierarchy(id VARCHAR,h_order VARCHAR,name VARCHAR,table_name VARCHAR,state_code VARCHAR);");
    }

    void create_state(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS state(id VARCHAR,name VARCHAR);");
    }
    void create_district(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS district(id VARCHAR,name VARCHAR,parent_id VARCHAR);");
    }
    void create_circle() {
        // The administrative unit tables (circle, division, range, beat, compartment, plot, block)
        // share one schema: id, name, parent_id and parent_name.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS circle_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }

    void create_division(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS division_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }

    void create_range(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS range_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }

    void create_beat(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS beat_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }

    void create_compartment(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS compartment_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }

    void create_plot(){
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plot_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }


    /**
     * Same four-column shape as the other unit tables; select inserts no rows into block_master.
     */
    void create_block() {
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS block_master(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);");
    }
    void create_rarespecies(){
        // select fills only common_name and min_girth in this table.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS rarespecies(id VARCHAR,common_name VARCHAR,scientific_name VARCHAR,min_girth VARCHAR);");
    }

    void create_collector_name(){
        // Holds name and mobile from the reply's range_users list.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS collectorInfo(id VARCHAR,name VARCHAR,mobile VARCHAR);");
    }

    /**
     * Reads an asset from the APK line by line and joins the lines with no separator. For example,
     * the lines "{" and "}" give "{}". Any exception is swallowed, so the caller gets whatever was
     * read before the failure, often an empty string.
     */
    private String readFile(String file, Context context) {
        BufferedReader reader = null;
        InputStream is = null;
        InputStreamReader isr = null;
        StringBuilder temp_buffer = new StringBuilder();
        try {
            // BufferedReader provides a line-at-a-time read. AssetManager gives you access to your assets directory
            is = context.getResources().getAssets().open(file);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String current_line = "";
            while ((current_line = reader.readLine()) != null) {
                temp_buffer.append(current_line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // All three wrappers are closed in the finally block, whether or not the read
            // succeeded; a failure while closing is also swallowed.
            try {
                if (isr != null)
                    isr.close();
                if (is != null)
                    is.close();
                if (reader != null)
                    reader.close();
            } catch (Exception e) { e.getMessage(); }
        }
        return temp_buffer.toString();
    }

    /**
     * True only when an active network exists and reports itself connected. Having no active
     * network returns false without an exception because of the null check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * First link of the permission chain (write storage, read storage, camera, phone state,
     * location). A granted permission calls the next check directly. A missing one is requested
     * with its own code (2, 3, 4, 5, 9) and returns false, and onRequestPermissionsResult picks up
     * the chain from that code.
     */
    public boolean iswritePermissionGranted() {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // calling the next link; none would need a request.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("D", "Permission is granted2");
                isreadPermissionGranted();
                return true;
            } else {

                Log.v("D", "Permission is revoked2");
                // Only one permission is asked at a time. If the user denies it, the chain stops,
                // and the later permissions are not requested during this launch.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("D", "Permission is granted2");
            return true;
        }

    }

    /**
     * Second link: continues to the camera check when granted, or requests read storage with code
     * 3.
     */
    public boolean isreadPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("D", "Permission is granted2");
                iscameraPermissionGranted();
                return true;
            } else {

                Log.v("D", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3);

                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("D", "Permission is granted2");
            return true;
        }

    }

    /**
     * Third link: continues to the phone-state check when granted, or requests the camera with
     * code 4.
     */
    public boolean iscameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("D", "Permission is granted2");
                isphonestatePermissionGranted();
                return true;
            } else {

                Log.v("D", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 4);

                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("D", "Permission is granted2");
            return true;
        }

    }

    /**
     * Fourth link: continues to the location check when granted, or requests phone state with code
     * 5.
     */
    public boolean isphonestatePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("D", "Permission is granted2");
                islocationPermissionGranted();
                return true;
            } else {

                Log.v("D", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 5);

                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("D", "Permission is granted2");
            return true;
        }

    }
    /**
     * Last link: with nothing after it, a granted location permission simply returns true, and a
     * missing one is requested with code 9.
     */
    public boolean islocationPermissionGranted() {
        if(Build.VERSION.SDK_INT>=23){
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                Log.v("D","Permission is granted2");
                return true;
            } else {

                Log.v("D","Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9);

                return false;

            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("D","Permission is granted2");
            return true;}

    }

    /**
     * Maps each request code back to the next link of the chain. Code 9 only logs, because
     * location is the last link. Code 1 restarts this activity with its own intent once the
     * permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
//LOCATION
            case 9:
                Log.d("d","location");
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before the first element is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                }
                break;
            //EXTERNAL STORAGE
            case 1: {
                Log.d("d","External storage1");
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                    //resume tasks needing this permission
                    Intent intent = getIntent();
                    // finish followed by startActivity(getIntent()) recreates the screen, so
                    // onCreate runs again with the permission now in place.
                    finish();
                    startActivity(intent);
                }
                break;
            }
//WRITE EXTERNAL STORAGE
            case 2: {
                Log.d("d","WRITE External storage1");
                // A grant on code 2 moves the chain on to the read-storage check; a denial ends
                // the chain here.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                    //resume tasks needing this permission
                    isreadPermissionGranted();}
                break;
            }
//READ EXTERNAL STORAGE
            case 3: {
                Log.d("d","READ External storage1");
                // A grant on code 3 moves on to the camera check.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                    //resume tasks needing this permission
                    iscameraPermissionGranted();}
                break;
            }
//CAMERA
            case 4: {
                Log.d("d","CAMERA ");
                // A grant on code 4 moves on to the phone-state check.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                    //resume tasks needing this permission
                    isphonestatePermissionGranted();}
                break;
            }
//PHONE STATE
            case 5: {
                Log.d("d","External storage1");
                // A grant on code 5 moves on to the location check, the final request.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    Log.v("d","Permission: "+permissions[0]+ "was "+grantResults[0]);
                    //resume tasks needing this permission
                    islocationPermissionGranted();
                }
                break;
            }


        }
    }

}
