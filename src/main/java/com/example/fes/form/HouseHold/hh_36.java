/*
 * Records one property-damage entry of a household survey and saves it to the local
 * "Household_new" database. onCreate fills the spinners, partly from the "possible_values" table
 * of the "IFMT" database, and wires the lock, unlock and Next buttons. Next runs allValidation,
 * then dialoglossofcrop saves the entry through getdata before asking whether to add another.
 * getdata relies on checkSpeciesrecord, which looks up a row by the header text and sets
 * primary_id, so the lookup must run before any update. The lock state is shared through
 * disableEvent, which onBackPressed checks.
 */
package com.example.fes.form.HouseHold;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class hh_36 extends AppCompatActivity {
    TextView t1;
    Button next, update;

    EditText et_3typeofwildanimal, et_4amount_of_damage, et_5numberofWildAnimalsInvolved;
    Spinner et_6yearLivestock, hours, spinner, month;
    FloatingActionButton lock, unlock;

    /**
     * Parallel lists filled by set_livestock: index i of property_arr holds the label shown in the
     * spinner, and index i of property_arr_id holds that row's id.
     */
    ArrayList property_arr = new ArrayList();
    ArrayList property_arr_id = new ArrayList();
    /**
     * True while the form is unlocked; the back key and the home arrow only navigate while it is
     * true.
     */
    boolean disableEvent;
    /**
     * One-based number of this entry, built from the "coun" extra plus one and shown in the
     * header.
     */
    private int count;
    TextView textHeader;
    SharedPreferences pref;
    boolean livestockselected, englishLocale, monthsselected;
    final Context context = this;
    /**
     * Row id of the existing propertydamageinfo row, set by checkSpeciesrecord and read by
     * getdata's update branch.
     */
    private String abc, property_id_txt, primary_id;
    ArrayList year_arr = new ArrayList();

    ArrayList hour_arr = new ArrayList();
    ArrayList month_arr = new ArrayList();
    SQLiteDatabase sqliteDatabaseCopy, SQLITEDATABASE;

    @Override
    public boolean onOptionsItemSelected(MenuItem step) {       //  Back Navigation
        // The home arrow goes through onBackPressed, so it is ignored while the form is locked.
        switch (step.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(step);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_36_property);

        englishLocale = getLocaleBoolean();

        ActionBar actionBar = getSupportActionBar();

        disableEvent = true;
        actionBar.setDisplayHomeAsUpEnabled(true);          // To Display Back Button
        getSupportActionBar().setHomeButtonEnabled(true);

        textHeader = findViewById(R.id.livestockheader);
        // The screen restarts itself with "coun" set to the current count, so for a "coun" of 1
        // this entry becomes number 2 and the header reads "Property damage info(2)".
        count = getIntent().getExtras().getInt("coun") + 1;
        // The header text doubles as the database key: getdata stores it as property_number and
        // uses it to find an existing row.
        textHeader.setText("Property damage info" + "(" + count + ")");
        spinner = findViewById(R.id.selectedlivestock);
        et_3typeofwildanimal = findViewById(R.id.typeofwildanimal);
        et_4amount_of_damage = findViewById(R.id.damageamount);
        et_5numberofWildAnimalsInvolved = findViewById(R.id.numberofwildanimals);
        et_6yearLivestock = findViewById(R.id.livestockdamageyear);
        month = findViewById(R.id.selectedmonth);
        hours = findViewById(R.id.selectedhour);
        // setdamageyear also calls sethour_arr, so the hours spinner is filled here as well.
        setdamageyear();

        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // The month spinner is filled from the months string-array resource, not from the
        // database.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.months, R.layout.dropdown);
        adapter.setDropDownViewResource(R.layout.dropdown);
        month.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
        set_livestock();


        // The form starts unlocked, so only the lock button shows.
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locking disables the property spinner, the three text fields, the year spinner
                // and Next, and hides the home arrow. With disableEvent false, the back key does
                // nothing until unlock reverses each of these steps.
                spinner.setEnabled(false);
                et_3typeofwildanimal.setEnabled(false);
                et_4amount_of_damage.setEnabled(false);
                et_5numberofWildAnimalsInvolved.setEnabled(false);
                et_6yearLivestock.setEnabled(false);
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
            public void onClick(View v) {

                spinner.setEnabled(true);
                et_3typeofwildanimal.setEnabled(true);
                et_4amount_of_damage.setEnabled(true);
                et_5numberofWildAnimalsInvolved.setEnabled(true);
                et_6yearLivestock.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A failed check only shows a toast; nothing is saved and no dialog opens.
                    boolean ret = allValidation();
                    if (ret == false) {
                        Toast.makeText(getApplicationContext(),
                                "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    } else {
                        dialoglossofcrop();
                    }

            }

        });
    }
    public boolean allValidation() {
        // Every check runs, because each failure only clears ret rather than returning early. Text
        // fields are judged by Validation; a spinner counts as filled only when getSelectedItem is
        // non-null.
        boolean ret = true;
        if (!Validation.istext_1(et_3typeofwildanimal, true))
            ret = false;
        if (!Validation.isnumber(et_4amount_of_damage, true))
            ret = false;
        if (!Validation.isnumber(et_5numberofWildAnimalsInvolved, true))
            ret = false;
        if (et_6yearLivestock == null || et_6yearLivestock.getSelectedItem() == null)
            ret = false;
        if (spinner == null || spinner.getSelectedItem() == null)
            ret = false;
        if (month == null || month.getSelectedItem() == null)
            ret = false;
        if (hours == null || hours.getSelectedItem() == null)
            ret = false;


        return ret;
    }

    private void dialoglossofcrop() {
        // The entry is written to the database before the dialog opens. Dismissing the dialog
        // therefore still keeps the saved row.
        getdata();
        LayoutInflater factory2 = LayoutInflater.from(context);
        final View textEntryView3 = factory2.inflate(R.layout.another_prompt_property, null);
        AlertDialog.Builder builder3 = new AlertDialog.Builder(context);
        builder3.setView(textEntryView3);
        builder3.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Reuses the current intent with "coun" replaced by count, so the next
                        // screen opens as the following entry number.
                        Intent i = getIntent();
                        i.putExtra("coun", count);
                        startActivity(i);

                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The "no" answer leads to a second question about human deaths.
                dialoglossofcrop2();
            }
        });

        // Calling setCancelable(true) on the built dialog lets back or an outside touch close it,
        // even though the builder was set non-cancelable. Closing it this way starts no screen.
        final AlertDialog exits = builder3.create();
        exits.setCanceledOnTouchOutside(true);
        exits.setCancelable(true);

        exits.show();

    }

    private void dialoglossofcrop2() {
        LayoutInflater factory2 = LayoutInflater.from(context);
        final View textEntryView1 = factory2.inflate(R.layout.prompt_humandeath, null);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setView(textEntryView1);
        builder1.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The human-death form starts its own count from zero.
                        Intent i = new Intent(hh_36.this, hh_35.class);
                        i.putExtra("coun", 0);
                        i.putExtra("abc", abc);
                        startActivity(i);


                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Before going to save_hh, this clears the in-progress rows (formid '0') of the
                // humanwildlifeconflict table.
                delete_records("humanwildlifeconflict");
                Intent i = new Intent(hh_36.this,save_hh.class);
                startActivity(i);

            }
        });

        final AlertDialog exits = builder1.create();
        exits.setCanceledOnTouchOutside(true);
        exits.setCancelable(true);

        exits.show();

    }
    public void getdata() {
        // Creates the table if needed, so the lookup and the insert below never hit a missing
        // table.
        DBCreate();
        String property_number = textHeader.getText().toString();
        int spinnerPosition = spinner.getSelectedItemPosition();
        String type_of_property = spinner.getSelectedItem().toString();
        // position 0 of the spinner is the "nothing selected" placeholder
        String typeofpropertyconcat = String.valueOf(property_arr_id.get(spinnerPosition-1) + "delimit" + type_of_property);
        String typeofwildanimal = et_3typeofwildanimal.getText().toString();
        String typeofdamageamount = et_4amount_of_damage.getText().toString();
        String  no_of_wildanimal= et_5numberofWildAnimalsInvolved.getText().toString();
        String livestock_damage_year = et_6yearLivestock.getSelectedItem().toString();
        String livestock_damage_month = month.getSelectedItem().toString();
        String livestock_damage_hour = hours.getSelectedItem().toString();
        // Also sets primary_id when a row exists, which the update branch below depends on.
        boolean present = checkSpeciesrecord(property_number);
        System.out.println("return value is" + present);

        if (!present) {
            SQLITEDATABASE = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
            // formid is written as the literal '0', and the other eight values are bound in the
            // order of the column list.
            String query = "INSERT INTO propertydamageinfo(formid,property_number,typeofproperty,monthsofDamage,typeofwildanimal,amountofdamage,numberofWildAnimalsInvolved,DamageYear,time)" +
                    " VALUES('0',?, ?, ?, ?, ?, ?, ?, ?);";
            System.out.println("number of wild animal"+no_of_wildanimal);
            System.out.println("number of damage amount"+typeofdamageamount);
            SQLITEDATABASE = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL(query, new Object[]{property_number, typeofpropertyconcat, livestock_damage_month, typeofwildanimal, typeofdamageamount, no_of_wildanimal, livestock_damage_year, livestock_damage_hour});
        } else {
            SQLITEDATABASE = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
            ContentValues update_prop = new ContentValues();
            update_prop.put("formid", "0");
            update_prop.put("property_number", property_number);
            update_prop.put("typeofproperty", typeofpropertyconcat);
            update_prop.put("monthsofDamage", livestock_damage_month);
            update_prop.put("typeofwildanimal", typeofwildanimal);
            update_prop.put("amountofdamage", typeofdamageamount);
            update_prop.put("numberofWildAnimalsInvolved", no_of_wildanimal);
            update_prop.put("DamageYear", livestock_damage_year);
            update_prop.put("time", livestock_damage_hour);

            // Overwrites the matching row in place, so saving the same entry number twice keeps
            // one row.
            SQLITEDATABASE.update("propertydamageinfo", update_prop, "id=" + primary_id, null);

        }
    }
    /**
     * Looks for an in-progress row (formid '0') whose property_number equals the header text. It
     * returns false when the query throws.
     */
    public boolean checkSpeciesrecord( String property_number) {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
        String rawquery = "SELECT * FROM propertydamageinfo"
                + " WHERE property_number='" +property_number+ "' AND formid='"+"0"+"'";
        Cursor cursor;
        try {
            cursor = SQLITEDATABASE.rawQuery(rawquery, null);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            return false;
        }
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Only the first matching row's id is kept.
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("plant true");
            return true;

        } else {
            System.out.println("plant false");
            return false;
        }
    }
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
        // Every column except id and formid is VARCHAR, so amounts and counts are stored as the
        // raw text typed in.
        String create_prop_table = "CREATE TABLE IF NOT EXISTS propertydamageinfo(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER," +
                "property_number VARCHAR,typeofproperty VARCHAR,monthsofDamage VARCHAR,typeofwildanimal VARCHAR,amountofdamage VARCHAR,numberofWildAnimalsInvolved VARCHAR," +
                "DamageYear VARCHAR,time VARCHAR" + ");";
        SQLITEDATABASE.execSQL(create_prop_table);
    }
    @Override
    public void onBackPressed()        //Functioning Of Back Button Key
    {
        // Back only works while the form is unlocked.
        if (disableEvent)
            super.onBackPressed();
    }

    private void set_monthArr() {
        // Reads the attribute 82 values into month_arr and sets them on the month spinner, then
        // refills hours.
        SQLiteDatabase sqliteDatabaseCopy = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        String Query = "SELECT * FROM possible_values WHERE attr_id = '82' ";
        Cursor CRS = sqliteDatabaseCopy.rawQuery(Query, null);
        try {
            // Clearing first keeps repeated calls from duplicating entries. Any exception is
            // ignored, and the adapter is still built from whatever was read.
            month_arr.clear();
            if (CRS.getCount() > 0 ) {
                CRS.moveToFirst();
                do {
                    month_arr.add(CRS.getString(CRS.getColumnIndex("value")));

                } while (CRS.moveToNext());
            }
            CRS.close();
        } catch (Exception e) {
        }
        ArrayAdapter arrayAdapter_hms = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, month_arr);
        arrayAdapter_hms.setDropDownViewResource(R.layout.dropdown);
        month.setAdapter(new NothingSelectedSpinnerAdapter(
                arrayAdapter_hms,
                R.layout.nothing_selected, hh_36.this));
       sethour_arr();
    }

    private void sethour_arr() {
        SQLiteDatabase sqliteDatabaseCopy = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        // Hour choices are the "value" column of the attribute 145 rows, in query order.
        String Query = "SELECT * FROM possible_values WHERE attr_id = '145' ";
        Cursor CRS = sqliteDatabaseCopy.rawQuery(Query, null);
        try {
            // Cleared before filling, so the repeated calls from setdamageyear and set_monthArr do
            // not add duplicates.
            hour_arr.clear();
            if (CRS.getCount() > 0 ) {
                CRS.moveToFirst();
                do {
                    hour_arr.add(CRS.getString(CRS.getColumnIndex("value")));

                } while (CRS.moveToNext());
            }
            CRS.close();
        } catch (Exception e) {
        }
        ArrayAdapter arrayAdapter_hms = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, hour_arr);
        arrayAdapter_hms.setDropDownViewResource(R.layout.dropdown);
        // The placeholder wrapper makes position 0 the "nothing selected" row.
        hours.setAdapter(new NothingSelectedSpinnerAdapter(
                arrayAdapter_hms,
                R.layout.nothing_selected,hh_36.this));

    }
    private void setdamageyear(){
        // For a current year Y, the loop lists Y, Y-1, Y-2, Y-3 and Y-4, newest first.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        for(int i = 0; i < 5; i++){
            int year = thisYear-i;
            System.out.println("year="+year);
            // year_arr is not cleared here, so each call appends five more years.
            year_arr.add(year);
        }
        ArrayAdapter arrayAdapter_hms = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, year_arr);
        arrayAdapter_hms.setDropDownViewResource(R.layout.dropdown);
        et_6yearLivestock.setAdapter(new NothingSelectedSpinnerAdapter(
                arrayAdapter_hms,
                R.layout.nothing_selected,hh_36.this));
       sethour_arr();

    }
    private void set_livestock() {
        SQLiteDatabase sqliteDatabaseCopy = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        // Property types come from the attribute 148 rows. The label comes from "value" for
        // English locales and from "regional_value" otherwise, while the id is always taken from
        // "id" so both lists stay aligned by index.
        String Query = "SELECT * FROM possible_values WHERE attr_id = '148' ";
        Cursor CRS = sqliteDatabaseCopy.rawQuery(Query, null);
        try {
            property_arr.clear();
            property_arr_id.clear();
            if (CRS.getCount() > 0) {
                CRS.moveToFirst();
                do {
                    if (englishLocale) {
                        property_arr.add(CRS.getString(CRS.getColumnIndex("value")));
                        property_arr_id.add(CRS.getString(CRS.getColumnIndex("id")));
                    } else {
                        property_arr.add(CRS.getString(CRS.getColumnIndex("regional_value")));
                        property_arr_id.add(CRS.getString(CRS.getColumnIndex("id")));
                    }
                } while (CRS.moveToNext());
            }
            CRS.close();
            ArrayAdapter arrayadapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, property_arr);
            arrayadapter.setDropDownViewResource(R.layout.dropdown);
            // The adapter is only set when reading succeeds, because an exception skips the rest
            // of the try block.
            spinner.setAdapter(new NothingSelectedSpinnerAdapter(arrayadapter, R.layout.nothing_selected, hh_36.this));
        } catch (Exception e) {
        }
    }
    public void delete_records(String table_Name) {
        try {

            SQLiteDatabase sqliteDatebase_delete = openOrCreateDatabase("Household_new", MODE_PRIVATE, null);
            // Deletes only rows of the form still in progress (formid '0'). Any error is ignored.
            sqliteDatebase_delete.execSQL("DELETE  FROM " + table_Name + " WHERE  formid='" + "0" + "'");

        } catch (Exception e) {
        }

    }
    public boolean getLocaleBoolean() {
        Locale current_locale = getResources().getConfiguration().locale;
        boolean b = false;
        System.out.println("selected language is" + current_locale);
        // Compares the locale's string form, such as "en_US", with the listed values. Any other
        // locale gives false, so the regional labels are used.
        switch (String.valueOf(current_locale)) {
            case "en":
            case "English (United Kingdom)":
            case "en_US":
            case "en_GB":
                b = true;
                break;
        }
        return b;
    }
}
