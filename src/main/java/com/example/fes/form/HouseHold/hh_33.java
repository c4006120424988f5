/*
 * Records one wildlife crop-damage entry for a household form and then guides the user through
 * follow-up questions about other damage types. onCreate wires the input views and fills the year
 * and hour spinners, and Next runs allValidation before dialoglossofcrop. getdata writes the entry
 * into cropdamageinfo in the Household_new database, inserting or updating depending on whether
 * checkSpeciesrecord finds a row with the same heading text. The dialogs then chain crop,
 * livestock, property and human death: a yes opens that section's screen, and a no deletes that
 * section's pending rows and moves to the next question. Lock and unlock toggle every input
 * together with Next and back navigation through the shared disableEvent flag.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for one crop damage entry; each further entry is a new launch of the same intent with a
 * higher count.
 */
public class hh_33 extends AppCompatActivity {
    /**
     * Free-text inputs; crop and animal are checked as text, and the animal count and damage
     * amount as numbers, in allValidation.
     */
    EditText et1_typeofcrop,et2_typeofwildanimal,et3_numberofwildanimalsinvolved,et4_areaAmountOfDamaged;
    EditText area_bigha;
    Spinner et_5cropandDamageYear;
    Spinner hours;
    ArrayList year_arr = new ArrayList();
    ArrayList hour_arr = new ArrayList();
    ArrayList month_arr = new ArrayList();
    TextView texthead,month;
    SharedPreferences pref;
    TextView t_2;
    RelativeLayout open;
    Button next, update;
    /**
     * Row id found by checkSpeciesrecord; getdata uses it in the update's WHERE clause, so it is
     * only meaningful right after that check returns true.
     */
    private String primary_id;
    private String abc;
    /**
     * Reassigned on every database access, so it always holds the handle from the most recent
     * openOrCreateDatabase call.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    FloatingActionButton lock, unlock;
    /**
     * True only while the month dialog's OK left at least one month checked.
     */
    boolean selectedmonth;


    /**
     * This screen's entry number, shown in the heading and passed on when another entry is
     * requested.
     */
    private int count;
    /**
     * False while the form is locked, and onBackPressed ignores back presses then.
     */
    boolean disableEvent;
    /**
     * Activity reference used as the context for the dialog builders and inflaters below.
     */
    final Context context = this;  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow goes through onBackPressed, so it is blocked by the same lock
        // flag as the hardware back key.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When locked, the press is swallowed and the activity stays open.
        if (disableEvent){
            super.onBackPressed();
        }
    }
    /**
     * Builds the form, fills the spinners, ensures the table exists and installs the month, lock,
     * unlock and Next listeners.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_33);
        ActionBar ab = getSupportActionBar();
        disableEvent=true;
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        et1_typeofcrop = findViewById(R.id.typeofcrop);
        et2_typeofwildanimal = findViewById(R.id.typeofwildanimal);
        et3_numberofwildanimalsinvolved = findViewById(R.id.wildanimalinvolved);
        et4_areaAmountOfDamaged = findViewById(R.id.areaandamountofdamage);

        area_bigha = findViewById(R.id.area_in_bigha);
        Bundle extras = getIntent().getExtras();

        // The caller passes the previous count, so a "coun" of 0 gives count 1 and the heading
        // "Crop damage info(1)".
        count = extras.getInt("coun");
        count++;
        texthead=findViewById(R.id.texthead);
        // This heading text is also the cropdamage_number key used to find and update the stored
        // row.
        texthead.setText("Crop damage info("+count+")");
        et_5cropandDamageYear = findViewById(R.id.cropdamageyear);
        month=findViewById(R.id.selectedmonth);
        hours=findViewById(R.id.selectedhour);
        // Fills both the year and hour spinners, so it must run after hours has been found.
        setdamageyear();
        Resources res = getResources();
        String[] animalsArray = res.getStringArray(R.array.months);
        final String[] finalArray = res.getStringArray(R.array.months);
        final TextView age1 = findViewById(R.id.selectedmonth);
        selectedmonth=false;
        age1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hh_33.this);
                builder.setTitle("Select months of damaged");
                // A new array is created on every open, so earlier choices are not pre-checked;
                // reopening and pressing OK replaces the old selection.
                final boolean[] checkedColours = new boolean[finalArray.length];

                // The listener does nothing; the checked state is read back from the dialog's
                // ListView when OK is pressed.
                builder.setMultiChoiceItems(finalArray, checkedColours,
                        new DialogInterface.OnMultiChoiceClickListener() {


                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {


                            }
                        });


                // OK occupies the negative button slot, and Cancel the positive one.
                builder.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Collect the checked months as a comma-separated list

                                AlertDialog alert = (AlertDialog) dialog;
                                ListView list = alert.getListView();
                                StringBuilder result = new StringBuilder();


                                // Builds a comma-joined list in display order; with the first and
                                // third items checked the text becomes those two labels separated
                                // by one comma.
                                for (int j = 0; j < list.getCount(); j++) {
                                    if (list.isItemChecked(j)) {

                                        if (result.length() > 0)
                                            result.append(",");

                                        result.append(list.getItemAtPosition(j));

                                    }
                                }
                                // With nothing checked, the sentinel text is restored, and
                                // allValidation treats that text as missing.
                                if (result.toString().trim().equals("")) {
                                    age1.setText("Select Answer");
                                    selectedmonth=false;
                                    result.setLength(0);
                                } else {
                                    age1.setText(result);
                                    selectedmonth=true;
                                }

                            }
                        });

                // Cancel always clears the selection, even one made in an earlier opening of the
                // dialog.
                builder.setPositiveButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                age1.setText("Select Answer");
                                selectedmonth=false;
                            }
                        });
                AlertDialog ad = builder.create();
                ad.show();
            }
        });

        // The table must exist before Next calls getdata, which both queries it and writes to it.
        DBCreate();
        next = findViewById(R.id.next1);

        update = findViewById(R.id.update1);
        // The update button stays hidden on this screen.
        update.setVisibility(View.GONE);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables all inputs and Next, swaps which lock button is shown, and removes up
        // and back navigation until unlock reverses each step.
        lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                et1_typeofcrop.setEnabled(false);
                et2_typeofwildanimal.setEnabled(false);
                et3_numberofwildanimalsinvolved.setEnabled(false);
                et4_areaAmountOfDamaged.setEnabled(false);
                et_5cropandDamageYear.setEnabled(false);
                month.setEnabled(false);
                hours.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                et1_typeofcrop.setEnabled(true);
                et2_typeofwildanimal.setEnabled(true);
                et3_numberofwildanimalsinvolved.setEnabled(true);
                et4_areaAmountOfDamaged.setEnabled(true);
                et_5cropandDamageYear.setEnabled(true);
                month.setEnabled(true);
                hours.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent=true;
            }
        });

        // Saving and the follow-up dialogs happen only when every field passes validation.
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (allValidation()) {

                    dialoglossofcrop();

                }else{
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });




    }







    /**
     * Every check runs without short-circuiting, so each Validation call sees its field even after
     * an earlier failure; the result is false if any check fails.
     */
    public boolean allValidation() {
        String chk_month=month.getText().toString();
        boolean ret = true;


        if (!Validation.istext(et1_typeofcrop, true)) ret = false;
        if (!Validation.istext_1(et2_typeofwildanimal, true)) ret = false;
        if (!Validation.isnumber(et3_numberofwildanimalsinvolved, true)) ret = false;
        if (!Validation.isnumber(et4_areaAmountOfDamaged, true)) ret = false;
        // A spinner with no selected item counts as missing.
        if (et_5cropandDamageYear == null || et_5cropandDamageYear.getSelectedItem() == null) ret = false;
        // The month field fails while it still shows the sentinel set by the month dialog.
        if (chk_month.equals("Select Answer")) ret = false;
        if (hours == null || hours.getSelectedItem() == null) ret = false;



        return ret;
    }




    /**
     * Saves the current entry, then asks whether another crop damage entry follows.
     */
    private void dialoglossofcrop() {
        // Runs before the dialog is built, so the entry is stored whichever answer is given or if
        // the dialog is dismissed.
        getdata();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_loss_of_crop_another, null);


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);



        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // reopen this screen for the next crop damage entry
                                Intent in = getIntent();
                                // Relaunches this screen with the current count; from entry 2 the
                                // next screen reads 2, increments it and shows "Crop damage
                                // info(3)".
                                in.putExtra("coun",count );
                                startActivity(in);


                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // No moves on to the livestock question.
                                dialog.cancel();
                                dialoglossofcrop1();

                            }
                        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // These calls override the builder's setCancelable(false), so back or an outside tap
        // closes the dialog and leaves the user on this screen.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();


    }

    /**
     * Second question in the chain: whether livestock damage occurred.
     */
    public void dialoglossofcrop1() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_loss_of_livestock, null);


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent in=new Intent(hh_33.this,hh_34.class);
                                // The livestock screen is started with a count of 0.
                                in.putExtra("coun",0);
                                startActivity(in);


                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // No removes pending livestock rows (formid '0') before moving on
                                // to the property question.
                                delete_records("livestockdamageinfo");
                                dialog.cancel();
                                dialoglossofproperty();


                            }
                        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();


    }
    /**
     * Last question in the chain: human death or injury from wildlife.
     */
    public void dialoglossofcrop2() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_humandeath, null);


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);



        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent i = new Intent(hh_33.this, hh_35.class);
                                i.putExtra("coun",0);
                                startActivity(i);


                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                // No removes pending human conflict rows and goes straight to the
                                // final save screen.
                                delete_records("humanwildlifeconflict");
                                Intent intent=new Intent(hh_33.this,save_hh.class);
                                startActivity(intent);


                            }
                        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();


    }




    /**
     * Reads every field and stores the entry in cropdamageinfo, updating the row that has the same
     * heading key if one exists.
     */
    public void getdata() {
        String handx_number=texthead.getText().toString();
        String area=area_bigha.getText().toString();
        String et1= et1_typeofcrop.getText().toString();
        String et2=et2_typeofwildanimal.getText().toString();
        String et3=et3_numberofwildanimalsinvolved.getText().toString();
        String et4=et4_areaAmountOfDamaged.getText().toString();
        // Both spinners must have a selection here, which allValidation has already required
        // before this runs.
        String et5 = et_5cropandDamageYear.getSelectedItem().toString();
        String et6= month.getText().toString();
        String et7= hours.getSelectedItem().toString();

        // Revisiting the same entry number updates its row rather than adding a duplicate.
        if (!checkSpeciesrecord(handx_number)) {


            // formid '0' marks rows of the form still being filled in, and delete_records removes
            // rows by the same marker.
            String sql = "INSERT INTO cropdamageinfo" +
                    "(formid,area_in_bigha,cropdamage_number,typeofcrop,time_of_conflict,monthsofDamage,typeofwildanimal,numberofwildanimalsinvolved,areaAmountOfDamaged,cropDamageYear)"+
                    " VALUES"+"('0',?,?,?,?,?,?,?,?,?);";

            SQLITEDATABASE=openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
            // Arguments follow the column list: area, heading, crop, hour, months, animal, count,
            // amount, year.
            SQLITEDATABASE.execSQL(sql, new Object[]{area, handx_number, et1, et7, et6, et2, et3, et4, et5});

        } else {

            SQLITEDATABASE=openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
            ContentValues cv = new ContentValues();
            cv.put("formid", "0");
            cv.put("area_in_bigha",area);
            cv.put("cropdamage_number",handx_number);
            cv.put("typeofcrop",et1);
            cv.put("time_of_conflict",et7);
            cv.put("monthsofDamage",et6);
            cv.put("typeofwildanimal",et2);
            cv.put("numberofwildanimalsinvolved",et3);
            cv.put("areaAmountOfDamaged",et4);
            cv.put("cropDamageYear",et5);

            // primary_id was set by the checkSpeciesrecord call just made in the condition above.
            SQLITEDATABASE.update("cropdamageinfo", cv, "id=" + primary_id, null);

        }

    }
    //check whether this crop damage entry is already stored, remembering its id
    public boolean checkSpeciesrecord(String handx_no) {
        // Any query error is printed and returns false, which sends getdata down the insert path.
        SQLITEDATABASE=openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        String sql = "SELECT * FROM cropdamageinfo WHERE cropdamage_number=? AND formid='0'";
        Cursor pointer;
        try {
            pointer=SQLITEDATABASE.rawQuery(sql, new String[]{handx_no});
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("exception");
            return false;
        }if (pointer.getCount() > 0) {
            pointer.moveToFirst();
            primary_id=pointer.getString(pointer.getColumnIndex("id"));
            System.out.println("plant true");
            return true;
        }
        System.out.println("plant false");
        return false;
    }

    /**
     * Creates the crop damage table on first use; every value column is text except the auto id
     * and formid.
     */
    public void DBCreate() {
        SQLITEDATABASE=openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        String sql = "CREATE TABLE IF NOT EXISTS cropdamageinfo(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,area_in_bigha VARCHAR,cropdamage_number VARCHAR,typeofcrop VARCHAR,time_of_conflict VARCHAR,monthsofDamage VARCHAR,typeofwildanimal VARCHAR,numberofwildanimalsinvolved VARCHAR,areaAmountOfDamaged VARCHAR,cropDamageYear VARCHAR);";
        SQLITEDATABASE.execSQL(sql);
    }


    /**
     * Loads the hour choices from the IFMT database: each value column of possible_values rows
     * whose attr_id is '145'.
     */
    private void sethour_arr() {
        SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String sql1 = "SELECT * FROM possible_values WHERE attr_id = '145' ";
        Cursor curs = db.rawQuery(sql1, null);
        String b = "";
        try {
            // Clearing first keeps repeated calls from duplicating entries.
            hour_arr.clear();
            if (curs.getCount() > 0) {
                curs.moveToFirst();
                do {

                    b = curs.getString(curs.getColumnIndex("value"));

                    hour_arr.add(b);

                } while (curs.moveToNext());

            }

            curs.close();
        } catch (Exception c) {

        }


        ArrayAdapter<String> aad = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.dropdown, hour_arr);

        aad.setDropDownViewResource(R.layout.dropdown);
        // The adapter is wrapped with a nothing-selected layout before it is attached to the
        // spinner.
        hours.setAdapter(new NothingSelectedSpinnerAdapter(aad, R.layout.nothing_selected, this));


    }


    /**
     * Offers the current year and the four before it; if the year is Y the list is Y, Y-1, Y-2,
     * Y-3, Y-4, newest first.
     */
    private void setdamageyear() {
        int currentyear;
        //setting current year
        Calendar c = Calendar.getInstance();
        currentyear = c.get(Calendar.YEAR);
        for(int i = 0; i < 5; i++) {
            int year = currentyear - i;
            System.out.println("year="+year);
            year_arr.add(year);
        }

        ArrayAdapter<String> aad = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.dropdown, year_arr);

        aad.setDropDownViewResource(R.layout.dropdown);
        et_5cropandDamageYear.setAdapter(new NothingSelectedSpinnerAdapter(aad, R.layout.nothing_selected, this));

        // The hour spinner is filled here, so onCreate fills both spinners through the single
        // setdamageyear call.
        sethour_arr();


    }
    /**
     * Third question in the chain: whether property was damaged; yes opens the property screen and
     * no goes on to the human death question.
     */
    private void dialoglossofproperty() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_property, null);


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);


        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent i = new Intent(hh_33.this, hh_36.class);
                                i.putExtra("coun",0);
                                startActivity(i);


                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                // No clears pending property rows before asking about human death.
                                delete_records("propertydamageinfo");
                                dialoglossofcrop2();


                            }
                        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();


    }


    /**
     * Deletes all rows marked formid '0' from the named table, which clears that section's pending
     * entries; any error, such as the table not existing yet, is ignored.
     */
    public void delete_records(String table) {
        try {
        SQLiteDatabase db = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
       db.execSQL("DELETE  FROM " + table + " WHERE  formid='0'");

    } catch (Exception Ex) {

    }

}




        /**
         * View click handler that shows the crop damage help dialog, passing Config.showDialog a
         * title and a message string.
         */
        public void hh_crop_damage_dialog (View v){
            Config.showDialog(this, getResources().getString(R.string.add_crop_damage_prompt), getResources().getString(R.string.hh_crop_damage_dialog));
        }
}
