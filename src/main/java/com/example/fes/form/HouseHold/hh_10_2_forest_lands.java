/*
 * Collects five numeric answers for one selected forest-land kind and stores them in the
 * forest_lands table of the Household_new database, one page per kind. onCreate takes the first
 * label and id from the comma-joined selected_items and selected_items_id extras, shows that
 * label, and keeps the rest as remaining_item and remaining_item_id. When the next button passes
 * allValidation, SubmitData2SQLiteDB inserts or updates the row for that id. The page then starts
 * a fresh copy of itself with the remaining lists or, once none remain, opens
 * hh_11_fodder_sold_purchased. Lock disables the inputs, next and back navigation until unlock.
 */
package com.example.fes.form.HouseHold;

import android.content.ContentValues;
import android.content.Context;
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

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Arrays;

public class hh_10_2_forest_lands extends AppCompatActivity {
    /**
     * Label and id of the kind this page is for; the id is what goes into the name column and what
     * finds an existing row.
     */
    private String currentItem;
    private String currentItemId;
    private String selected_item_id;
    private String selected_item;
    /**
     * Labels and ids still to be asked about after this one, comma-joined; an empty label string
     * ends the chain of pages.
     */
    private String remaining_item;
    private String remaining_item_id;
    EditText et1,et2,et3,et4,et5;
    TextView tv1,tv2,tv3,count;
    Button update,next;
    SQLiteDatabase SQLITEDATABASE;
    FloatingActionButton lock,unlock;
    /**
     * True while the form is unlocked; onBackPressed, and so the up arrow, only leaves the page
     * while it is true.
     */
    boolean disableEvent;
    SharedPreferences pref;
/**
 * Routing the up arrow through onBackPressed makes it obey the lock as well.
 */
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
        setContentView(R.layout.forest_lands);
        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Creates the table before anything else touches it; checkPrivatelandrecord and
        // SubmitData2SQLiteDB query it without creating it.
        DBCreate();
        Intent intent = getIntent();
        selected_item =  intent.getStringExtra("selected_items");
        selected_item_id =  intent.getStringExtra("selected_items_id");

        // Both lists are split on commas and paired by position, so the label at index 0 belongs
        // to the id at index 0.
        final ArrayList<String> myList = new ArrayList<String>(Arrays.asList(selected_item.split(",")));
        final ArrayList<String> myList_id = new ArrayList<String>(Arrays.asList(selected_item_id.split(",")));
        currentItem = myList.get(0);
        currentItemId = myList_id.get(0);
        System.out.println("a is"+currentItem);
        // Dropping the head and re-joining the tail with a comma after every item traces as:
        // "A,B,C" gives currentItem A and remaining "B,C,"; a single item "A" gives an empty
        // remaining string.
        myList.remove(0);
        myList_id.remove(0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < myList.size(); i++)
        {
            sb.append(myList.get(i) + ",");
        }

        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < myList_id.size(); i++)
        {
            sb1.append(myList_id.get(i) + ",");
        }
        String remaining_items = String.valueOf(sb);
        String remaining_items_id = String.valueOf(sb1);

        // removeTrailingX leaves strings ending in a comma unchanged, so "B,C," is passed on as
        // is; String.split drops the trailing empty piece, so the next page sees just B and C.
        remaining_item = removeTrailingX(remaining_items);
        remaining_item_id = removeTrailingX(remaining_items_id);
        //Title: current item
        count = findViewById(R.id.plantationcount);
        tv1 = findViewById(R.id.tv1);
        count.setText(currentItem);
        // The heading joins the tv1_privatelands string and the item label with a space.
        tv1.setText(getString(R.string.tv1_privatelands)+" "+currentItem);
    //INPUTS
        et1 = findViewById(R.id.quantity_smalltimber);
        et2 = findViewById(R.id.duraionofcollection_weeksInMonth);
        et3 = findViewById(R.id.duraionofcollection_monthsInYear);
        et4 = findViewById(R.id.timetaken);
        et5 = findViewById(R.id.distance);

        //Buttons
        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
    //Fab Lock / Unlock Button
        lock =  findViewById(R.id.lock);
        unlock =  findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables all five inputs, next and the up arrow, and clears disableEvent so the
        // back key is ignored too; unlock reverses each step.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et1.setEnabled(false);
                et2.setEnabled(false);
                et3.setEnabled(false);
                et4.setEnabled(false);
                et5.setEnabled(false);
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
                et1.setEnabled(true);
                et2.setEnabled(true);
                et3.setEnabled(true);
                et4.setEnabled(true);
                et5.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

    //Save Data And Move Next Page
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation
                if (!allValidation()) {
                    // A failed check saves nothing and keeps the page open; fields that failed may
                    // already show their own errors set in allValidation.
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                } else {
                    //to save forest land fields in database//
                    SubmitData2SQLiteDB();
                    // items left: open this page again for the next one//
                    if (!remaining_item.equals("")) {
                        // Each remaining item stacks another copy of this activity, so back from a
                        // later page returns to the previous item's page. The save above swallows
                        // its own errors, so navigation goes ahead either way.
                        Intent intent = new Intent(hh_10_2_forest_lands.this, hh_10_2_forest_lands.class);
                        intent.putExtra("selected_items", remaining_item);
                        intent.putExtra("selected_items_id", remaining_item_id);
                        startActivity(intent);
                    } else {
                        // With no items left, the chain moves on to the next section.
                        Intent intent = new Intent(hh_10_2_forest_lands.this, hh_11_fodder_sold_purchased.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * All five fields are checked even after one fails, so each can show its own error; then weeks
     * must be at most 4, months at most 12 and time at most 24. These checks set only upper
     * bounds.
     */
    public boolean allValidation()
    {
        boolean ret = true;
        try {
            boolean Value1 = Validation.isnumber(et1,true);
            if (Value1 == false) {
                ret = false;
            }
            boolean Value2 = Validation.isnumber(et2,true);
            if (Value2 == false) {
                ret = false;
            }
            boolean Value3 = Validation.isnumber(et3,true);
            if (Value3 == false) {
                ret = false;
            }
            boolean Value4 = Validation.isnumber(et4,true);
            if (Value4 == false) {
                ret = false;
            }
            boolean Value5 = Validation.isnumber(et5,true);
            if (Value5 == false) {
                ret = false;
            }

            // Integer.parseInt throws on text that is not a whole number or is out of int range;
            // the catch then skips the remaining range checks and returns ret as set so far, e.g.
            // weeks "2.5" leaves months and time unchecked for range.
            int i2 = Integer.parseInt(et2.getText().toString());
            if (i2>4)
            {
                // E.g. weeks 5 sets this error and returns false even if every other field is
                // fine.
                et2.setError("less than or equal to 4");
                ret = false;
            }

            int i3 = Integer.parseInt(et3.getText().toString());
            if (i3>12)
            {
                et3.setError("less than or equal to 12");
                ret = false;
            }

            int i4 = Integer.parseInt(et4.getText().toString());
            if (i4>24)
            {
                et4.setError("less than or equal to 24");
                ret = false;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Stores the five inputs as text with formid 0 and name set to the current id; if a row for
     * that id exists it is updated instead, so saving the same kind again, e.g. after going back,
     * overwrites rather than duplicates.
     */
    public void SubmitData2SQLiteDB()
    {
        // Any database error is caught and ignored, leaving the row unwritten and no message
        // shown.
        try {
            //INPUTS
            String Value1 = et1.getText().toString();
            String Value2 = et2.getText().toString();
            String Value3 = et3.getText().toString();
            String Value4 = et4.getText().toString();
            String Value5 = et5.getText().toString();


            //Inserting Form Fields into DataBase
            //if not exist record insert record //
            if(!checkPrivatelandrecord(currentItemId))
            {
                SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
                ContentValues cv = new ContentValues();
                // formid is given as the string "0"; the column's INTEGER affinity stores it as
                // the number 0, which both the update and checkPrivatelandrecord select on.
                cv.put("formid","0");
                cv.put("name",currentItemId);
                cv.put("quantity",Value1);
                cv.put("weeks",Value2);
                cv.put("months",Value3);
                cv.put("time",Value4);
                cv.put("distance",Value5);
                long inserted = SQLITEDATABASE.insert("forest_lands",null,cv);
            }
            //if exist record update record //
            else{
                SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
                ContentValues cv = new ContentValues();
                cv.put("formid","0");
                cv.put("name",currentItemId);
                cv.put("quantity",Value1);
                cv.put("weeks",Value2);
                cv.put("months",Value3);
                cv.put("time",Value4);
                cv.put("distance",Value5);
                // The id is bound as a parameter while formid 0 is written into the clause, so
                // only this kind's row with formid 0 changes.
                String WHERE_CLAUSE = "name=? AND formid="+0;
                long updated = SQLITEDATABASE.update("forest_lands",cv,WHERE_CLAUSE,new String[]{currentItemId});
                System.out.println("form"+currentItemId+" is updataed");
            }
        }
        catch(Exception e)
        {

        }
    }

    //Back button only works while the form is unlocked
    @Override
    public void onBackPressed() {
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Strips one trailing lowercase x, e.g. "abx" becomes "ab"; null, empty strings and any other
     * ending are returned unchanged.
     */
    public String removeTrailingX(String s)
    {
        String SS;
        if(s !=null && s.length()>0 && s.charAt(s.length()-1)=='x') {
            SS = s.substring(0, s.length() - 1);
        }
        else{
            SS=s;
        }
        return SS;
    }

    //INTERNAL DB TABLE AND COLUMN INITIALIZATION
    public void DBCreate()
    {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run on every page open without touching existing rows; the
        // answer columns are VARCHAR, so the numbers are kept as entered.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS forest_lands(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,name VARCHAR,quantity VARCHAR,weeks VARCHAR,months VARCHAR,time VARCHAR,distance VARCHAR);");
    }

    //CHECKING FOREST LANDS RECORD IS EXISTS OR NOT////
    public boolean checkPrivatelandrecord(String name) {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        String sql = "SELECT * FROM forest_lands WHERE name=? AND formid='"+0+"'";
        try {
            Cursor cursor = SQLITEDATABASE.rawQuery(sql, new String[]{name});
            int count = cursor.getCount();
            return(count>0);

        }
        catch(Exception e)
        {
            return false;
        }
    }

    public void hh_quantity(View view) {
        // Unlike the other help methods, this dialog's title carries the current item label.
        Config.showDialog(hh_10_2_forest_lands.this,getString(R.string.tv1_privatelands)+" "+currentItem,getResources().getString(R.string.hh_quantity));
    }

    public void hh_noofweeks(View view) {
        Config.showDialog(hh_10_2_forest_lands.this,getResources().getString(R.string.tv2_forestlands),getResources().getString(R.string.hh_noofweeks));
    }

    public void hh_noofmonths(View view) {
        Config.showDialog(hh_10_2_forest_lands.this,getResources().getString(R.string.tv3_forestlands),getResources().getString(R.string.hh_noofmonths));
    }

    public void hh_timetaken(View view) {
        Config.showDialog(hh_10_2_forest_lands.this,getResources().getString(R.string.tv4_forestlands),getResources().getString(R.string.hh_timetaken));
    }

    public void hh_distance_travel(View view) {
        Config.showDialog(hh_10_2_forest_lands.this,getResources().getString(R.string.tv5_forestlands),getResources().getString(R.string.hh_distance_travel));
    }
}
