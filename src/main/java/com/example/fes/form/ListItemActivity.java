/*
 * Gathers forms from the nine databases named in FORMS, each row giving a table, a date column and
 * a column that marks the form as sent, and lets the user open or upload them. onResume calls
 * showForms, which refills six parallel lists in FORMS order and binds a SimpleAdapter whose row
 * positions equal the list indices. A tap passes that index's id, name, database and table to
 * view_forms. In the saved list, uploadAll posts each form through uploadForm, which sets the
 * marker column to SENT only on a success reply, and then calls showForms again so sent forms drop
 * out.
 */
package com.example.fes.form;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.FormView.view_forms;
import com.example.fes.form.rare_species.GetValueFromDatabase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Lists the saved (not yet sent) or the sent forms of the nine form tables MainActivity.getcount()
 * creates. Extra "type": "sent" lists the sent forms, "saved" or no type the unsent ones. Tapping a
 * form opens it in view_forms; the saved list can upload every listed form to Config.data_upload.
 */
public class ListItemActivity extends AppCompatActivity {

    // database (the GetValueFromDatabase branch), main table, date column, column that says "unsent" with '0'.
    // Household and the plot/village forms keep '0' in beat (the chosen beat is stored in block);
    // the other four have sent_flag.
    static final String[][] FORMS = {
            {"Household_new", "household", "date_created", "beat"},
            {"treeForm", "fulldata", "date_created", "beat"},
            {"PlotDescriptionForm", "plotdescription", "date_created", "beat"},
            {"plotapproachForm", "plotapproach", "datecreated", "beat"},
            {"villagelevelinfo", "villageinformation", "date_created", "beat"},
            {"rare_species", "rare_species_info", "datecreated", "sent_flag"},
            {"ProvisioningServicesForm_new", "provisioning", "datecreated", "sent_flag"},
            {"HydrologicalServicesForm", "hydrological", "datecreated", "sent_flag"},
            {"CulturalServicesForm", "cultural", "datecreated", "sent_flag"}
    };

    // value written into beat / sent_flag once the server has accepted the form
    static final String SENT = "1";

    /**
     * Either "sent" or "saved", fixed in onCreate; it picks the query in showForms and whether the
     * upload button shows.
     */
    String type;
    ListView listView;
    TextView empty;
    Button upload;

    // parallel lists, one entry a listed form
    ArrayList<String> ID_ArrayList = new ArrayList<String>();
    ArrayList<String> name_ArrayList = new ArrayList<String>();
    ArrayList<String> date_ArrayList = new ArrayList<String>();
    ArrayList<String> db_ArrayList = new ArrayList<String>();
    ArrayList<String> table_ArrayList = new ArrayList<String>();
    /**
     * Holds the marker column's name (beat or sent_flag), not its value; uploadForm writes SENT
     * into that column.
     */
    ArrayList<String> flag_ArrayList = new ArrayList<String>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item_activity);

        // permitAll also lets uploadForm's blocking HTTP post run on the main thread, which the
        // default policy rejects on newer Android versions with NetworkOnMainThreadException.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // A missing extra is treated as "saved", so the upload button shows.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "saved";
        }

        listView = findViewById(R.id.list_forms);
        empty = findViewById(R.id.list_empty);
        upload = findViewById(R.id.upload);

        if (type.equals("sent")) {
            setTitle("Sent Forms");
            upload.setVisibility(View.GONE);
        } else {
            setTitle("Saved Forms");
            upload.setVisibility(View.VISIBLE);
        }

        // position is an index into the parallel lists because showForms adds adapter rows in the
        // same order as the list entries.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListItemActivity.this, view_forms.class);
                intent.putExtra("formid", ID_ArrayList.get(position));
                intent.putExtra("formname", name_ArrayList.get(position));
                intent.putExtra("dbname", db_ArrayList.get(position));
                intent.putExtra("tables", table_ArrayList.get(position));
                startActivity(intent);
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so coming back from view_forms shows current rows.
        showForms();
    }

    // Reads the listed forms of all nine tables into the parallel lists and shows them
    void showForms() {
        // All six lists are cleared together, because showForms runs on each resume and after each
        // upload; without this every form would be listed again.
        ID_ArrayList.clear();
        name_ArrayList.clear();
        date_ArrayList.clear();
        db_ArrayList.clear();
        table_ArrayList.clear();
        flag_ArrayList.clear();

        // Forms are listed grouped by kind in FORMS order, with household forms first.
        for (int t = 0; t < FORMS.length; t++) {
            String dbname = FORMS[t][0];
            String table = FORMS[t][1];
            String datecol = FORMS[t][2];
            String flag = FORMS[t][3];

            String query;
            String[] args;
            // Example: a marker of '1' is listed here; '0', '' or NULL is not. In the saved branch
            // only an exact '0' qualifies, so a row whose marker is NULL or '' appears in neither
            // list.
            if (type.equals("sent")) {
                // Sent is anything but '0'; rows 9999, 10000 and 99999 are column descriptions, not forms
                query = "SELECT * FROM " + table + " WHERE " + flag + " IS NOT NULL AND " + flag + "<>? AND "
                        + flag + "<>? AND id NOT IN (9999,10000,99999)";
                args = new String[]{"0", ""};
            } else {
                query = "SELECT * FROM " + table + " WHERE " + flag + "=?";
                args = new String[]{"0"};
            }

            try {
                // Opening creates an empty database file when none exists, so a kind never filled
                // in fails at rawQuery with no such table and lands in the catch.
                SQLiteDatabase db = openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
                Cursor cursor = db.rawQuery(query, args);
                if (cursor.moveToFirst()) {
                    // Looked up once per table. They are -1 when the table lacks the column, and
                    // that form is then listed with a blank name or date.
                    int nameIndex = cursor.getColumnIndex("formname");
                    int dateIndex = cursor.getColumnIndex(datecol);
                    do {
                        ID_ArrayList.add(cursor.getString(cursor.getColumnIndex("id")));
                        // getString returns null for an SQL NULL; the check turns it into "" so
                        // the row text never shows "null".
                        name_ArrayList.add(nameIndex >= 0 && cursor.getString(nameIndex) != null ? cursor.getString(nameIndex) : "");
                        date_ArrayList.add(dateIndex >= 0 && cursor.getString(dateIndex) != null ? cursor.getString(dateIndex) : "");
                        db_ArrayList.add(dbname);
                        table_ArrayList.add(table);
                        flag_ArrayList.add(flag);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                // the table does not exist yet: no forms of this kind
                Log.e("ListItemActivity", table + ": " + e.toString());
            }
        }

        // The keys "name" and "date" feed the two TextViews of list_item_row, for example
        // "FormName :abc" and "Date: " followed by the stored date text.
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (int i = 0; i < ID_ArrayList.size(); i++) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", "FormName :" + name_ArrayList.get(i));
            row.put("date", "Date: " + date_ArrayList.get(i));
            rows.add(row);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.list_item_row,
                new String[]{"name", "date"}, new int[]{R.id.list_row_name, R.id.list_row_date});
        listView.setAdapter(adapter);

        // The empty-list message is shown only when no table gave a row.
        if (ID_ArrayList.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    // Uploads every listed form, then lists what is still unsent
    void uploadAll() {
        // An empty list gives one toast and no network call.
        if (ID_ArrayList.isEmpty()) {
            Toast.makeText(getApplicationContext(), "No forms to upload", Toast.LENGTH_LONG).show();
            return;
        }
        // Forms are sent one after another on this thread, and each call stands alone. A failed
        // form does not stop the rest, and each form shows its own toast; the boolean results are
        // not used.
        for (int i = 0; i < ID_ArrayList.size(); i++) {
            uploadForm(ID_ArrayList.get(i), name_ArrayList.get(i), db_ArrayList.get(i),
                    table_ArrayList.get(i), flag_ArrayList.get(i));
        }
        // The refresh drops forms whose marker became SENT, while refused or failed ones stay
        // listed at '0'.
        showForms();
    }

    /**
     * Posts one form's GetValueFromDatabase payload to Config.data_upload. Only a JSON answer with
     * status "success" marks the row sent; a refused or failed upload leaves it at '0'.
     */
    boolean uploadForm(String formid, String formname, String dbname, String table, String flag) {
        String result = null;
        try {
            // The payload comes from the form's own database; any exception while building or
            // sending it ends in the first catch with a "not sent" toast.
            JSONObject payload = new GetValueFromDatabase().getValues(getApplicationContext(), formid, formname, dbname);

            // user_id and email are "" when they were never stored in "MyApp".
            SharedPreferences pref = getSharedPreferences("MyApp", Context.MODE_PRIVATE);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", pref.getString("user_id", "")));
            nameValuePairs.add(new BasicNameValuePair("email", pref.getString("email", "")));
            nameValuePairs.add(new BasicNameValuePair("dbname", dbname));
            nameValuePairs.add(new BasicNameValuePair("formid", formid));
            nameValuePairs.add(new BasicNameValuePair("formname", formname));
            // The payload is sent as JSON text inside one url-encoded field, encoded as UTF-8 by
            // the entity below.
            nameValuePairs.add(new BasicNameValuePair("data", payload.toString()));

            HttpClient client = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(Config.data_upload);
            postRequest.addHeader("Content-type", "application/x-www-form-urlencoded");
            postRequest.addHeader("Accept", "application/json");
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            // Blocks until the server answers or the client gives up, and then the whole body is
            // read.
            HttpResponse response = client.execute(postRequest);
            InputStream is = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends and "\n" puts them back; JSON parsing ignores them.
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            Log.e("upload", "result " + result);
        } catch (Exception e) {
            Log.e("upload", e.toString());
            Toast.makeText(getApplicationContext(), formname + ": upload failed, form not sent", Toast.LENGTH_LONG).show();
            return false;
        }

        // Parsing is kept apart from the network part. A body that is not JSON, such as an HTML
        // error page, throws here and gets the same "not sent" toast as a network failure.
        try {
            JSONObject jsonobject = new JSONObject(result);
            // optString returns "" for a missing key, so a reply without "status" is treated as
            // refused, and an empty msg is shown.
            String status = jsonobject.optString("status");
            String msg = jsonobject.optString("msg");
            if (status.equals("success")) {
                SQLiteDatabase db = openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put(flag, SENT);
                // Only the row with this id changes. For a household form, beat goes from '0' to
                // '1', so the form leaves the saved list and shows under sent.
                db.update(table, values, "id=?", new String[]{formid});
                Toast.makeText(getApplicationContext(), formname + ": " + msg, Toast.LENGTH_LONG).show();
                return true;
            } else {
                Toast.makeText(getApplicationContext(), formname + ": not sent, " + msg, Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Log.e("upload", e.toString());
            Toast.makeText(getApplicationContext(), formname + ": upload failed, form not sent", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
