/*
 * Shows one saved form as a vertical list. onCreate reads the form id, form name and database name
 * from the intent extras, and showform loads the record with GetValueFromDatabase. showform then
 * flattens the JSON into six parallel string lists that ViewData_adapter reads row by row. Each
 * top-level key gives a header entry; each object in that key's JSON array gives one entry per
 * shown field, followed by a separator entry. The action bar's Up button acts as Back.
 */
package com.example.fes.form.FormView;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.example.fes.form.R;
import com.example.fes.form.rare_species.GetValueFromDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class view_forms extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Taken from the "formid" extra; passed both to the database lookup and, as the last argument,
     * to the adapter.
     */
    String formid;
    private RecyclerView.LayoutManager layoutManager;

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is handled here; any other item falls through to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);  }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        Intent i = getIntent();
        formid = i.getStringExtra("formid");
        String formname = i.getStringExtra("formname");
        String dbname = i.getStringExtra("dbname");
        String tables = i.getStringExtra("tables");
        recyclerView = findViewById(R.id.my_recycler_view);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        showform(formid,formname,dbname,tables);
    }


    /**
     * Wraps an Iterator so JSONObject.keys() can drive a for-each loop. The Iterable hands back
     * the same iterator every time, so it can be looped over only once.
     */
    private <T> Iterable<T> iterate(final Iterator<T> i) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return i;
            }
        };
    }
    /**
     * Builds the list contents for the record with this id in the named database. Parse errors
     * inside one key only drop that key's rows, while an error outside that per-key handling is
     * printed and may leave no adapter set.
     */
    void showform(String _id, String formname, String dbname, String tables) {

        JSONObject jsonobject=new JSONObject();
        GetValueFromDatabase getvfd=new GetValueFromDatabase();
        jsonobject=getvfd.getValues(getApplicationContext(),_id,formname,dbname);
        System.out.println("j.tostring"+jsonobject.toString());
        try {
            JSONArray jsonarray = new JSONArray();

            // A single object is wrapped in an array, so the outer loop runs exactly once.
            jsonarray.put(jsonobject);
            for (int k = 0; k < jsonarray.length(); k++) {
                // The six lists must stay the same length: every step below adds to all six at
                // once, because the adapter reads index i across them. The size print after the
                // loop shows whether they still match.
                List<String> labels = new ArrayList<String>();
                List<String> textvalues = new ArrayList<String>();
                List<String> types = new ArrayList<String>();
                List<String> tables_type = new ArrayList<String>();
                List<String> ids = new ArrayList<String>();
                List<String> delete = new ArrayList<String>();


                JSONObject object1 = jsonarray.getJSONObject(k);
                for (String key : iterate(object1.keys())) {

                    // Header entry: types holds the key name and the other five lists hold blanks.
                    types.add(key);
                    labels.add("");
                    textvalues.add("");
                    tables_type.add("");
                    ids.add("");
                    delete.add("");

                    String k1 = String.valueOf(object1.get(key));
                    System.out.println("key is"+k1);

                    try {

                        // The key's value is parsed as a JSON array; if it is not one, the
                        // exception is caught below and the key contributes only its header.
                        JSONArray jsonarray2 = new JSONArray(k1);
                        for (int j = 0; j < jsonarray2.length(); j++) {

                            JSONObject object = jsonarray2.getJSONObject(j);
                            String id = String.valueOf(object.getString("id"));

                            // table stays null when the object has no "table" field, because the
                            // JSONException is swallowed.
                            String table = null;
                            try {
                                table = object.getString("table");

                            } catch (Exception e) {


                            }
                            System.out.println("table is" + table);

                            // "table" is removed so it is not listed as a field; its value still
                            // goes into the delete list for each field of this object.
                            object.remove("table");
                            Iterator<String> iter = object.keys();
                            while (iter.hasNext()) {
                                String key2 = iter.next();
                                try {
                                    Object value2 = object.get(key2);
                                    // beat, sent_flag and district are left out of the display.
                                    if(!key2.equals("beat") && !key2.equals("sent_flag") && !key2.equals("district")) {
                                    labels.add(key2+":");
                                    String s = value2.toString();
                                    // Only the text after the first "delimit" is shown; for
                                    // example "abcdelimitxyz" splits into "abc" and "xyz", and
                                    // "xyz" is displayed.
                                    if (s.contains("delimit")) {

                                        String[] separated = s.split("delimit", -1);
                                        textvalues.add(separated[1]);

                                    }else{
                                        textvalues.add(value2.toString());
                                    }
                                    // Field entry: tables_type "0", ids holding the object's id,
                                    // an empty type and the table name in delete.
                                    tables_type.add("0");
                                    ids.add(id);
                                    types.add("");
                                    delete.add(table);}

                                } catch (JSONException e) {
                                    // Something went wrong!
                                }

                            }
                            // A separator entry with type "1" closes each object's fields.
                            types.add("1");
                            labels.add("");
                            textvalues.add("");
                            tables_type.add("");
                            ids.add("");
                            delete.add("");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }




                }


                System.out.println(types.size()+"==="+labels.size()+"==="+textvalues.size()+"==="+tables_type.size()+"==="+ids.size()+"==="+delete.size());

                mAdapter = new ViewData_adapter(this,getApplicationContext(),labels,textvalues,types,tables_type,ids,delete,_id);
                recyclerView.setAdapter(mAdapter);

            }
        } catch (Exception e) {
                    System.out.println("here");
            e.printStackTrace();
        }
    }

    /**
     * Opens the database, selects rows with id '9999' from the given table, and returns the named
     * column from the last matching row. It returns null when no row matches or the read throws;
     * table and column names are inserted into the SQL as given.
     */
    private String getIseditable(String db_name,String table_name,String coloumn_name) {
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);

        String check=null;
        String selectQuery = "SELECT * FROM "+table_name+ " WHERE id='9999'";
        Cursor cursor = SQLITEDATABASE.rawQuery(selectQuery,null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                check = cursor.getString(cursor.getColumnIndex(coloumn_name));
                System.out.println("whs is editable value is"+check);

            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return check;
    }
    /**
     * Same lookup as getIseditable, but for the row with id '99999'.
     */
    private String getPos(String db_name,String table_name,String coloumn_name) {
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);

        String check=null;
        String selectQuery = "SELECT * FROM "+table_name+ " WHERE id='99999'";
        Cursor cursor = SQLITEDATABASE.rawQuery(selectQuery,null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                check = cursor.getString(cursor.getColumnIndex(coloumn_name));
                System.out.println("whs is editable value is"+check);

            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return check;
    }
}
