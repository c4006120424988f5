/*
 * Lists and uploads the plot description records kept in the app's local SQLite database
 * "DemoForm". onCreate makes sure the final_7 and final_plot2 tables exist, then prints every
 * final_plot2 row into a text view. The send button walks those rows and copies each one into
 * shared fields. insert() reads those fields, posts them as a form, and leaves its verdict in
 * notSuccess for the loop to check. The table is emptied only when no row failed. The options menu
 * shows a badge that counts rows from both tables; ShowSQLiteDBdata gathers them and
 * buildCounterDrawable draws the badge.
 */
package com.example.fes.form;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.plot_d.plot_description1;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class plot_description_data2 extends AppCompatActivity {

    TextView details;
    String date_time,UpdateRecordQuery,DeleteQuery,GetSQliteQuery,GetSQliteImageQuery;
    /**
     * These fields hold the row currently being read. The display loop and the send loop both
     * overwrite them, and insert() posts whatever values the last assignment left.
     */
    String crop;
    String regeneration;
    String grazing;
    String bambooDensity;
    String bambooQuality;
    String bambooRegeneration;
    String presenceOfGrass;
    String presenceOfWeeds;
    String area;
    String year;
    String plantation;
    String spacement;
    String acd;
    String nature;
    String typeOfDegradation;
    String faunal;
    String traces;
    String formname;
    int UserID;
    public int count=0;
    String currentDateTimeString,DeleteQue;
    ImageView imageView;
    /**
     * Being static, this is shared across instances; each insert() call replaces it with the newly
     * parsed reply.
     */
    static  JSONObject json_data;
    String ConvertUserID,image;
    Boolean CheckEditTextEmpty;
    SqLiteHelper SQLITEHELPER;
    Cursor cursor,cursor1;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    Button sendTable, sendMultipleRecords;
    /**
     * Holds one "FormName/Date" label per row of final_plot2 and final_7. ShowSQLiteDBdata clears
     * and refills it, and its size becomes the menu badge number.
     */
    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    String Id,GetName;
    /**
     * Set on every insert() call. It is false only when the server replied with code 1, and true
     * for any other code or any parse failure.
     */
    boolean notSuccess;
    int code;


    /**
     * These carry data between the stages of insert(): the request stores the response stream in
     * is, the reader builds result from it, and the JSON step parses result.
     */
    InputStream is = null;
    String result = null;
    String line = null;

    plot_description1 f;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        int id=item.getItemId();
        if( id== android.R.id.home)
        {
            // Returning true here keeps the up press from also reaching the superclass.
            onBackPressed();
            return true;
        }
        else if( id == R.id.action_view)
        {
            // This branch does not return early, so it falls through to the superclass result.
            Intent userInfo =new Intent(plot_description_data2.this,ListItemActivity.class);
            startActivity(userInfo);
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_description_data);

        // Permitting everything lets insert() make its blocking HTTP request on the UI thread
        // inside the click handler, because newer Android versions reject main-thread network
        // access by default.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sendTable = findViewById(R.id.button41);
        sendMultipleRecords = findViewById(R.id.button51);

        details=findViewById(R.id.append1);

        GetSQliteQuery="SELECT * FROM final_plot2";
        SQLITEDATABASE=openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);

        // final_7 is created here too so that ShowSQLiteDBdata can query it even when it is
        // missing. In its column order, index 23 is date_created and index 24 is formName.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
        // The column order fixes every index read below: 0 is id, 1 to 17 are the field values, 18
        // is formname and 19 is the date.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");
        cursor=SQLITEDATABASE.rawQuery( GetSQliteQuery,null );
        cursor.moveToFirst();

        // Clearing first means the appends below show only the rows that exist now.
        details.setText("");

        // An empty table has no row to read
        if (cursor.getCount() > 0) {
            // The do-while reads the current row before advancing, so it depends on the
            // moveToFirst above. With two rows, two blocks are appended, each ending in the dashed
            // separator.
            do{
                crop = cursor.getString(1);
                regeneration = cursor.getString(2);
                grazing = cursor.getString(3);
                bambooDensity = cursor.getString(4);
                bambooQuality = cursor.getString(5);
                bambooRegeneration = cursor.getString(6);
                presenceOfGrass = cursor.getString(7);
                presenceOfWeeds = cursor.getString(8);
                area = cursor.getString(9);
                year = cursor.getString(10);
                plantation = cursor.getString(11);
                spacement = cursor.getString(12);
                acd = cursor.getString(13);
                nature = cursor.getString(14);
                typeOfDegradation = cursor.getString(15);
                faunal = cursor.getString(16);
                traces = cursor.getString(17);
                formname=cursor.getString(18);
                currentDateTimeString = cursor.getString(19);
                Id=cursor.getString(0);

                // formname and the date are read but not shown in this text.
                details.append("ID:"+Id+"\n"+"Crop:"+crop+"\nRegeneration:"+regeneration
                        +"\nGrazing:"+grazing+"\nBambooDensity:"+bambooDensity +"\nBambooQuality:"+bambooQuality +
                        "\nBambooRegeneration:"+bambooRegeneration +"\nPresence Of Grass :"
                        +presenceOfGrass +"\nPresence Of Weeds:"+presenceOfWeeds +"\nArea:"+area +
                        "\nYear:"+year +"\nPlantation:"+plantation+"\nSpacement:"+spacement
                        +"\nAverageCropDiameter:"+acd +"\nNature:"+nature +"\nTypeOfDegradation:"
                        +typeOfDegradation +"\nFaunal:"+faunal +"\nTraces:"+traces+"\n-------------------------------------------------------------------\n");
            }
            while(cursor.moveToNext());
        }

        sendTable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getAllData runs a fresh query and also replaces the cursor field set in
                // onCreate.
                Cursor C = getAllData();
                // Nothing to send when the table is empty
                if (!C.moveToFirst()) {
                    return;
                }

                // A separate flag is needed because notSuccess reflects only the most recent
                // insert(). Any single failure must survive the later rows.
                boolean anyFailed = false;
                do{
                    crop = C.getString(1);
                    regeneration = C.getString(2);
                    grazing = C.getString(3);
                    bambooDensity = C.getString(4);
                    bambooQuality = C.getString(5);
                    bambooRegeneration = C.getString(6);
                    presenceOfGrass = C.getString(7);
                    presenceOfWeeds = C.getString(8);
                    area = C.getString(9);
                    year = C.getString(10);
                    plantation = C.getString(11);
                    spacement = C.getString(12);
                    acd = C.getString(13);
                    nature = C.getString(14);
                    typeOfDegradation = C.getString(15);
                    faunal = C.getString(16);
                    traces = C.getString(17);
                    formname=C.getString(18);
                    currentDateTimeString = C.getString(19);
                    Id=C.getString(0);
                    // insert() takes no arguments and reads the fields assigned just above, so
                    // they must all be set before this call.
                    insert();
                    if (notSuccess) {
                        anyFailed = true;
                    }
                }
                while (C.moveToNext());



                DeleteQuery = "DELETE FROM final_plot2  ";


                // All rows are deleted only if every post succeeded. With three rows where the
                // second fails, nothing is deleted, so the next press sends all three again.
                if(!anyFailed) {
                    SQLITEDATABASE.execSQL(DeleteQuery);
                    Toast.makeText(plot_description_data2.this, "Table Send Successfully", Toast.LENGTH_LONG).show();
                    // This hides the text view; its text is left as it was.
                    ClearEditTextAfterDoneTask();
                }

            }
        });

        sendMultipleRecords.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This opens the same list screen as the action_view menu item.
                Intent MTP = new Intent(plot_description_data2.this,ListItemActivity.class);
                startActivity(MTP);
            }
        });

    }


    public Cursor getAllData(){

        cursor = SQLITEDATABASE.rawQuery("Select * from final_plot2", null);
        return cursor;
    }


    /**
     * The view is hidden rather than emptied, so a later setVisibility call would show the old
     * text again.
     */
    public void ClearEditTextAfterDoneTask(){
        details.setVisibility(View.GONE);
    }

    // Posts the current record to the server and sets notSuccess from its reply
    public void insert(){

        // These are form-encoded pairs whose keys are the server's parameter names. "id" carries
        // the local row id.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("id", Id));
        nameValuePairs.add(new BasicNameValuePair("crop", crop));
        nameValuePairs.add(new BasicNameValuePair("regeneration", regeneration));
        nameValuePairs.add(new BasicNameValuePair("grazing", grazing));
        nameValuePairs.add(new BasicNameValuePair("bambooDensity",bambooDensity));
        nameValuePairs.add(new BasicNameValuePair("bambooQuality", bambooQuality));
        nameValuePairs.add(new BasicNameValuePair("bambooRegeneration", bambooRegeneration));
        nameValuePairs.add(new BasicNameValuePair("presenceOfGrass", presenceOfGrass));
        nameValuePairs.add(new BasicNameValuePair("presenceOfWeeds", presenceOfWeeds));
        nameValuePairs.add(new BasicNameValuePair("area", area));
        nameValuePairs.add(new BasicNameValuePair("year", year));
        nameValuePairs.add(new BasicNameValuePair("plantation", plantation));
        nameValuePairs.add(new BasicNameValuePair("spacement", spacement));
        nameValuePairs.add(new BasicNameValuePair("acd", acd));
        nameValuePairs.add(new BasicNameValuePair("nature", nature));
        nameValuePairs.add(new BasicNameValuePair("typeOfDegradation", typeOfDegradation));
        nameValuePairs.add(new BasicNameValuePair("faunal", faunal));
        nameValuePairs.add(new BasicNameValuePair("traces", traces));
        nameValuePairs.add(new BasicNameValuePair("formname",formname));
        nameValuePairs.add(new BasicNameValuePair("currentDateTimeString",currentDateTimeString));

        // Resetting result stops a previous reply from being parsed again. If reading fails,
        // result stays null, the JSONObject constructor throws, and notSuccess becomes true.
        result = null;
        try {

            HttpClient httpclient = new DefaultHttpClient();
            // The upload URL comes from Config.plot_description_upload.
            HttpPost httppost = new HttpPost(Config.plot_description_upload);
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();

            is = entity.getContent();

            Log.e("pass 1", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 1", e.toString());
            // This message is shown for any exception in the request stage, whatever its cause.
            Toast.makeText(getApplicationContext(), "Invalid IP Address",
                    Toast.LENGTH_LONG).show();
        }

        try
        {

            // The response is decoded as ISO-8859-1 through a reader with a buffer of 8
            // characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);

            StringBuilder sb = new StringBuilder();

            while ((line = reader.readLine()) != null)
            {
                // readLine strips line endings, so a newline is added back after each line.
                sb.append(line + "\n");
            }

            is.close();

            result = sb.toString();

            Log.e("pass 2", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 2", e.toString());

        }
        try
        {
            // The reply must be a JSON object with an integer "code". For example, {"code":1}
            // gives the success toast and notSuccess false, while {"code":0} gives true. A missing
            // key or a non-JSON body throws and is caught below.
            json_data = new JSONObject(result);
            code=(json_data.getInt("code"));

            if(code==1)
            {
                Toast.makeText(getBaseContext(), "Inserted Successfully",
                        Toast.LENGTH_SHORT).show();
                notSuccess=false;

            }
            else
            {
                Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
                notSuccess=true;
            }
        }
        catch(Exception e)
        {
            notSuccess=true;
            Log.e("Fail 3", e.toString());
        }

    }

    public void ShowSQLiteDBdata() {

        // Two handles to the same database are opened, one for each table's cursor.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 =SQLITEDATABASE1.rawQuery("SELECT * FROM final_plot2", null);

        // Clearing first stops labels from piling up when the menu is rebuilt.
        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {


            do {
                // For final_plot2, column 18 is formname and column 19 is the date.
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\nDate: " + cursor1.getString(19));

            } while (cursor1.moveToNext());
        }
        if (cursor.moveToFirst()) {

            do {
                // The indices are the reverse of the other table's because final_7 puts
                // date_created at 23 before formName at 24. final_plot2 labels are always added
                // first.
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\nDate: " + cursor.getString(23));

            } while (cursor.moveToNext());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // The count is recomputed each time the menu is created. For example, two final_plot2 rows
        // and three final_7 rows give a badge of 5.
        ShowSQLiteDBdata();
        count = ID_ArrayList.size();

        MenuItem item = menu.findItem(R.id.action_view);
        item.setIcon(buildCounterDrawable(count, R.drawable.view2));
        return true;
    }

    /**
     * Renders the counter layout, with the given image as its background, into a bitmap so it can
     * serve as a menu icon.
     */
    public Drawable buildCounterDrawable(int count,int backgroundImageId) {
        LayoutInflater inflater=LayoutInflater.from(this);
        View view= inflater.inflate(R.layout.counter_menuitem_layout,null);
        view.setBackgroundResource(backgroundImageId);
        // Both branches set the text, so a count of 0 shows "0" rather than hiding the number.
        if (count==0){
            View counterTextPanel= view.findViewById(R.id.counterValuePanel);
            TextView textView=view.findViewById(R.id.count);
            textView.setText("0");
        } else{
            TextView textView=view.findViewById(R.id.count);
            textView.setText(""+count);
        }
        // UNSPECIFIED specs let the view take its natural size. It must be measured and laid out
        // before the drawing cache has any pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        view.layout(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cache bitmap is copied before the cache is disabled on the next line, which would
        // release it.
        Bitmap bitmap=Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(getResources(),bitmap);
    }

}
