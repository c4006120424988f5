/*
 * Asks for quantity, weeks per month and months per year for one selected item at a time, working
 * through the comma-separated lists passed in the "selected_items" and "selected_items_id" extras.
 * onCreate takes the first label and id as the current item and keeps the rest in remaining_item
 * and remaining_item_id. Next validates the fields and writes them to the "private_lands" table of
 * the "Household_new" database. It then starts a new copy of this activity with the remaining
 * items, or, when none are left, moves to the forest-lands or fodder screen according to a shared
 * preference. DBCreate runs before any query so that the table exists, and disableEvent links the
 * lock buttons to back-key handling.
 */
package com.example.fes.form.HouseHold;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Arrays;

public class hh_9_2_private_lands extends AppCompatActivity {
    private   String selected_item;
    /**
     * Labels not yet handled, each followed by a comma; this is empty when the current item is the
     * last one.
     */
    private   String remaining_item;
    private   String remaining_item_id;
    private   String selected_item_id;
    android.database.sqlite.SQLiteDatabase SQLITEDATABASE;
    private   String currentItemId;
    private String currentItem;
    EditText et1,et2,et3;
    FloatingActionButton unlock,lock;
    Button next;
    TextView tv1,tv2,tv3,count;
    SharedPreferences pref;
    Button update;
    /**
     * True while the form is unlocked; onBackPressed ignores the back key while it is false.
     */
    boolean disableEvent;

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_lands);
        disableEvent=true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Creates the table before Next can query or write it.
        DBCreate();
        final Intent intent = getIntent();
        selected_item = intent.getStringExtra("selected_items");
        selected_item_id = intent.getStringExtra("selected_items_id");
        // For the extra "A,B,C" with ids "5,7,9", the current item becomes A with id 5, and B, C
        // with ids 7, 9 remain.
        ArrayList<String> selected_item_array = new ArrayList<>(Arrays.asList(selected_item.split(",")));
        ArrayList<String> selected_item_id_array = new ArrayList<>(Arrays.asList(selected_item_id.split(",")));
        currentItem = selected_item_array.get(0);
        currentItemId = selected_item_id_array.get(0);
        System.out.println("a is" + currentItem);
        System.out.println("b is" + currentItemId);
        selected_item_array.remove(0);
        selected_item_id_array.remove(0);
        StringBuilder stringBuilder1 = new StringBuilder();
        // Rebuilds the remaining lists with a comma after each entry, giving "B,C,". On the next
        // screen, split drops the trailing empty piece, and with one item left the string is "".
        for (int i=0; i < selected_item_array.size(); i++) {
            stringBuilder1.append(selected_item_array.get(i) + ",");
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        for (int i = 0; i <selected_item_id_array.size(); i++) {
            stringBuilder2.append(selected_item_id_array.get(i) + ",");
        }
        remaining_item = String.valueOf(stringBuilder1);
        remaining_item_id=String.valueOf(stringBuilder2);
        // method only strips a trailing 'x', so these strings keep their trailing commas.
        remaining_item=method(remaining_item);
        remaining_item_id=method(remaining_item_id);

        count=findViewById(R.id.plantationcount);
        tv1=findViewById(R.id.tv1);
        count.setText(currentItem);
        tv1.setText(getString(R.string.tv1_privatelands)+" "+currentItem);
        et1=findViewById(R.id.quantity_smalltimber);
        et2=findViewById(R.id.duraionofcollection_weeksInMonth);
        et3=findViewById(R.id.duraionofcollection_monthsInYear);
        next=findViewById(R.id.next1);
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et1.setEnabled(false);
                et2.setEnabled(false);
                et3.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(v.GONE);
                unlock.setVisibility(v.VISIBLE);
                // Besides disabling the inputs, locking hides the up arrow and sets disableEvent
                // to false, so neither the up arrow nor the back key can leave the screen until it
                // is unlocked.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et1.setEnabled(true);
                et2.setEnabled(true);
                et3.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(v.VISIBLE);
                unlock.setVisibility(v.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allValidation()) {
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                } else {
                    SubmitData2SQLiteDB();
                    // An empty remaining string means every selected item has been recorded.
                    if (!remaining_item.equals("")) {
                        Intent intent = new Intent(hh_9_2_private_lands.this, hh_9_2_private_lands.class);
                        intent.putExtra("selected_items", remaining_item);
                        intent.putExtra("selected_items_id", remaining_item_id);
                        startActivity(intent);
                    } else {
                        pref=getSharedPreferences("hh_info",MODE_PRIVATE);
                        SharedPreferences.Editor editor=pref.edit();
                        // The "forest_land" value in the "hh_info" preferences decides the next
                        // screen: "selected" leads to hh_10_1_forest_lands, and anything else,
                        // including a missing key, leads to hh_11_fodder_sold_purchased.
                        if((pref.getString("forest_land","")).equals("selected")) {
                            Intent intent = new Intent(hh_9_2_private_lands.this, hh_10_1_forest_lands.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(hh_9_2_private_lands.this, hh_11_fodder_sold_purchased.class);
                            startActivity(intent);
                        }

                    }
                }
            }
        });
    }

    /**
     * Runs all three number checks first and then the range checks: weeks above 4 or months above
     * 12 marks that field with an error. If a field doesn't parse as an integer, the exception
     * ends the checks early and valid keeps the value it had at that point.
     */
    public boolean allValidation(){
        boolean valid = true;
        try {
            valid = Validation.isnumber(et1, true);
            if (!Validation.isnumber(et2, true)) {
                valid =  false;
            }
            if (!Validation.isnumber(et3, true)) {
                valid =  false;
            }
           {
        if (Integer.parseInt(et2.getText().toString()) > 4)
            {
                et2.setError("less than or equal to 4");
                valid =  false;
            }}
            {
                if (Integer.parseInt(et3.getText().toString()) > 12)
                {
                et3.setError("less than or equal to 12");
                valid =  false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        return valid;
    }

    /**
     * Inserts a row the first time an item id is seen for formid 0 and updates that row on later
     * saves, so going through the same item again does not add a duplicate. Any exception is
     * dropped without a message.
     */
    public void SubmitData2SQLiteDB(){
        try {
            String quantity = et1.getText().toString();
            String weeks= et2.getText().toString();
            String months = et3.getText().toString();
            if (!checkPrivatelandrecord(currentItemId)) {
                SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
                ContentValues contentValues = new ContentValues();
                contentValues.put("formid", "0");
                contentValues.put("name", currentItemId);
                contentValues.put("quantity", quantity);
                contentValues.put("weeks", weeks);
                contentValues.put("months", months);
                SQLITEDATABASE.insert("private_lands", null, contentValues);
            } else {
                // update table
                SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
                ContentValues contentValues = new ContentValues();
                contentValues.put("formid", "0");
                contentValues.put("name", currentItemId);
                contentValues.put("quantity", quantity);
                contentValues.put("weeks", weeks);
                contentValues.put("months", months);
                // The id is passed as a bound argument, while formid is written directly into the
                // clause as 0.
                SQLITEDATABASE.update("private_lands", contentValues, "formid=" + 0 + " AND name=?", new String[]{currentItemId});
                System.out.println("form" + currentItemId + " is updataed");
            }

        } catch (Exception e) {
        }
    }



    @Override
    public void onBackPressed() {
        // The back key works only while the form is unlocked.
        if (disableEvent)
            super.onBackPressed();
    }
    /**
     * Removes a single trailing 'x' if there is one; null or empty input is returned unchanged.
     */
    public String method(String str) {
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == 'x') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    /**
     * "IF NOT EXISTS" makes repeated calls harmless, because each new copy of this activity runs
     * this again.
     */
    public void DBCreate()
    {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
        String query="CREATE TABLE IF NOT EXISTS private_lands"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "name VARCHAR," +
                "quantity VARCHAR," +
                "weeks VARCHAR," +
                "months VARCHAR" +
                ");";
        SQLITEDATABASE.execSQL(query);
    }


    /**
     * Returns true when at least one row has this name with formid 0; a query error counts as no
     * row, which sends the save to insert.
     */
    public boolean checkPrivatelandrecord(String title) {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
        String query = "SELECT * FROM private_lands WHERE name" + "=?" + " AND formid='0'";
        try {
            Cursor cursor = SQLITEDATABASE.rawQuery(query, new String[]{title});
            int count = cursor.getCount();
            if (count > 0)
                return true;
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
