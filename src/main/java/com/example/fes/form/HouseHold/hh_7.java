/*
 * Collects a household's secondary occupation details and saves them to shared preferences before
 * opening hh_8. onCreate loads spinner options from the local IFMT SQLite table possible_values,
 * in English or regional text depending on getLocaleBoolean. It then wires the listeners: the
 * spinner shows or hides the month, days and income inputs, a multi-choice dialog fills the month
 * label, and a text watcher checks the days value. The next button runs allValidation and, on
 * success, SubmitData2SQLiteDB writes the answers. The lock and unlock buttons toggle editing and,
 * through disableEvent, whether back navigation works.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

public class hh_7 extends AppCompatActivity {


    LinearLayout ll1,ll2;
    SharedPreferences pref;

    /**
     * Spinner labels, kept parallel to secondary_Arr_id: index i in each list comes from the same
     * database row.
     */
    ArrayList secondary_Arr = new ArrayList();
    ArrayList month_arr = new ArrayList();
    ArrayList secondary_Arr_id = new ArrayList();


    Button next,update;
    TextView t,t1,t2,t3,t4,t6,t7;
    EditText et1,et2;
    ImageButton ic_days,ic_income,ic_month_select;
    RadioButton r1,r2;
    FloatingActionButton lock,unlock;
    RadioGroup rg;


    Spinner secondaryoccu;
    RelativeLayout rl;

    /**
     * Validation2 holds the result of the last days check in the et1 watcher. It starts false, so
     * an untouched days field fails allValidation whenever the detail fields apply.
     */
    boolean selectedmonth,Validation2,checked1,numberval;

    String answer1;
    boolean englishLocale;

    /**
     * True while the form is unlocked. onBackPressed only navigates back when it is true, and the
     * lock and unlock handlers flip it.
     */
    boolean disableEvent;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar is routed through onBackPressed, so it obeys the same
        // lock as the back key.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_7);
        // englishLocale must be set before set_secondary_occu_arr runs below, because the loader
        // reads it to pick the label column.
        englishLocale = getLocaleBoolean();
        ActionBar actionBar =getSupportActionBar();
        // The screen starts unlocked, which matches the unlock button being hidden further down.
        disableEvent = true;
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (Build.VERSION.SDK_INT > 9)
        {
            // Lifts the thread policy checks for the UI thread, which is where this activity runs
            // its database queries.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        // The update button is never shown on this screen; only next saves.
        update.setVisibility(View.GONE);
        t = findViewById(R.id.selectedmonth);
        ll1 = findViewById(R.id.ll);
        ll2 = findViewById(R.id.ll2);
        ic_month_select = findViewById(R.id.ic_month_select);
        t3 = findViewById(R.id.t3);
        ic_days = findViewById(R.id.ic_days);
        t6 = findViewById(R.id.t6);
        ic_income = findViewById(R.id.ic_income);
        t7 = findViewById(R.id.t7);

        et1 = findViewById(R.id.et_numberofdays);
        et2 = findViewById(R.id.et_average_income);
        
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);

        secondaryoccu = findViewById(R.id.primary_occu);

        set_secondary_occu_arr();

        rl=findViewById(R.id.openDialog);
        selectedmonth=false;


        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {

                try {
                    // For example, "12" sets Validation2 true, while "45" sets it false and shows
                    // an error on the field.
                    int numdayno = Integer.parseInt(et1.getText().toString());
                    // Any parsed value of 30 or less passes, including zero and negatives. Empty
                    // or non-numeric text throws, which sets Validation2 to false.
                    if (numdayno <= 30) {
                        Validation2=true;
                    } else {
                        Validation2=false;
                        et1.setError("Enter Valid Value");
                        et1.requestFocus();
                    }
                } catch (NumberFormatException nfe) {
                    Validation2=false;
                }

            }});

        // Decides whether the detail inputs apply. Either literal none label hides the month, days
        // and income rows and their help icons, and any other choice shows them. allValidation and
        // SubmitData2SQLiteDB branch on the same labels.
        secondaryoccu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{

                    // If getSelectedItem returns null, toString throws, and the catch below leaves
                    // the views as they were.
                    switch (secondaryoccu.getSelectedItem().toString()) {
                        case "None":t3.setVisibility(View.GONE);
                            ic_month_select.setVisibility(View.GONE);
                            t6.setVisibility(View.GONE);
                            ic_days.setVisibility(View.GONE);
                            t7.setVisibility(View.GONE);
                            ic_income.setVisibility(View.GONE);
                            rl.setVisibility(View.GONE);
                            et1.setVisibility(View.GONE);
                            et2.setVisibility(View.GONE);
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            numberval=true;
                            break;
                        case "कोई नहीं":t3.setVisibility(View.GONE);
                            ic_month_select.setVisibility(View.GONE);
                            t6.setVisibility(View.GONE);
                            ic_days.setVisibility(View.GONE);
                            t7.setVisibility(View.GONE);
                            ic_income.setVisibility(View.GONE);
                            rl.setVisibility(View.GONE);
                            et1.setVisibility(View.GONE);
                            et2.setVisibility(View.GONE);
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            numberval=true;
                            break;
                        default:t3.setVisibility(View.VISIBLE);
                            ic_month_select.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            ic_days.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            ic_income.setVisibility(View.VISIBLE);
                            rl.setVisibility(View.VISIBLE);
                            et1.setVisibility(View.VISIBLE);
                            et2.setVisibility(View.VISIBLE);
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            numberval=false;
                            break;
                    }


                }catch (Exception ignored){
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The dialog's month names come from the months string array resource, not from month_arr.
        final String[] array = getResources().getStringArray(R.array.months);

        findViewById(R.id.openDialog).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(hh_7.this);
                builder.setTitle(R.string.select);
                // A fresh all-false array is made each time the dialog opens. Earlier picks are
                // therefore not pre-checked, and a new selection replaces the label entirely.
                final boolean[] checkedItems = new boolean[ array.length ];

                builder.setMultiChoiceItems(array, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            public void onClick(DialogInterface dialogInterface,
                                                int which, boolean isChecked) {

                            }
                        });
                // Although this is the negative button, it carries the ok label and commits the
                // choice. Checked rows are joined with commas in list order, so ticking the first
                // and third items A and C gives "A,C".
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder = new StringBuilder();

                        for (int i=0; i<list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(list.getItemAtPosition(i));
                            }
                        }

                        // With no ticks, the label resets to "Select Answer", which allValidation
                        // reads as no month chosen.
                        if (stringBuilder.toString().trim().equals("")) {
                            ((TextView) findViewById(R.id.selectedmonth)).setText("Select Answer");
                            selectedmonth=false;
                            stringBuilder.setLength(0);
                        } else {
                            ((TextView) findViewById(R.id.selectedmonth)).setText(stringBuilder);
                            selectedmonth=true;
                        }
                    }
                });
                // The positive slot carries the cancel label and clears any earlier choice rather
                // than keeping it.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.selectedmonth)).setText("Select Answer");
                        selectedmonth=false;
                    }
                });
                builder.create().show();

            }

        });

        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking disables every input and next, swaps the lock button for the unlock
                // button, and hides the up arrow. It also makes disableEvent block back
                // navigation, so the screen stays as is until unlocked.
                secondaryoccu.setEnabled( false );
                et1.setEnabled( false );
                et2.setEnabled( false );
                t.setEnabled( false );
                rl.setEnabled( false );
                next.setEnabled( false );
                lock.setVisibility( View.GONE );
                unlock.setVisibility( View.VISIBLE );
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;


            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses each step of the lock handler and allows back navigation again.
                secondaryoccu.setEnabled( true );
                et1.setEnabled( true );
                et2.setEnabled( true );
                t.setEnabled( true );
                rl.setEnabled( true );
                next.setEnabled( true );
                lock.setVisibility( View.VISIBLE );
                unlock.setVisibility( View.GONE );
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;


            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only when allValidation passes; otherwise a toast is shown and
                // nothing is written.
                if (allValidation() ) {

                    SubmitData2SQLiteDB();


                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void set_secondary_occu_arr() {
        // Reads the rows whose attr_id is 279 from the possible_values table of the IFMT database.
        SQLiteDatabase db = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM possible_values WHERE attr_id = '279' ", null);
        try {
            // Clearing both lists keeps them parallel if this method is called again.
            secondary_Arr.clear();
            secondary_Arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The id column is read in both branches; only the label column changes with
                    // the locale.
                    if (englishLocale) {
                        String mquestion = cursor.getString(cursor.getColumnIndex("value"));
                        secondary_Arr.add( mquestion );

                        String mquestionid = cursor.getString(cursor.getColumnIndex("id"));
                        secondary_Arr_id.add(mquestionid);

                    } else {
                        String mquestion = cursor.getString(cursor.getColumnIndex("regional_value"));
                        secondary_Arr.add(mquestion);

                        String mquestionid = cursor.getString(cursor.getColumnIndex("id"));
                        secondary_Arr_id.add(mquestionid);

                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // The adapter is set even if the query threw, with whatever rows were added before the
        // exception. The base adapter is wrapped in NothingSelectedSpinnerAdapter with the
        // nothing_selected layout.
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, secondary_Arr);
        adapter.setDropDownViewResource( R.layout.dropdown);
        secondaryoccu.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));



    }

    /**
     * Returns false when no item is selected. For either none label, the answer is valid as is.
     * For any other occupation, the month label must differ from "Select Answer", the days check
     * must have passed, and Validation.isnumber must accept et2.
     */
    public boolean allValidation() {
        boolean valid = true;

        //Dropdown Validation

        if (secondaryoccu == null || secondaryoccu.getSelectedItem() == null) {
            return false;
        }

        switch (secondaryoccu.getSelectedItem().toString()) {
            case "None":
                        break;
            case "कोई नहीं":
                break;

            default:
                if (t.getText().toString().equals("Select Answer"))
                    valid = false;

                if (Validation2 == false) {
                    valid = false;
                }

                if (!Validation.isnumber(et2, true)) {
                    valid = false;
                }
                break;
        }
        return valid;
    }

    /**
     * Writes to the hh_info shared preferences rather than SQLite, then opens hh_8 after the
     * commit. Any exception is printed and the activity stays where it is.
     */
    public void SubmitData2SQLiteDB() {
        try{
        switch (secondaryoccu.getSelectedItem().toString()) {
            // Only the English "None" label takes this branch, which stores just the occupation.
            // Every other label, including the regional none label, goes to default, which also
            // stores the month label, days, income and answer1.
            case "None":

                pref = getSharedPreferences("hh_info", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                String secondary_occupation = secondaryoccu.getSelectedItem().toString();

                int so_id = secondaryoccu.getSelectedItemPosition();
                // The id list is indexed with the spinner position minus one, so position 1 maps
                // to the first loaded row. With id "5" and label "Farming", the stored value is
                // "5delimitFarming".
                String selected_SO = String.valueOf(secondary_Arr_id.get(so_id - 1) + "delimit" + secondary_occupation);

                editor.putString("secondary_occupation", selected_SO);
                // commit writes synchronously, so the value is stored before hh_8 starts.
                editor.commit();


                startActivity(new Intent(hh_7.this, hh_8.class));

                break;
            default:

                secondary_occupation = secondaryoccu.getSelectedItem().toString();

                so_id = secondaryoccu.getSelectedItemPosition();
                selected_SO = String.valueOf(secondary_Arr_id.get(so_id - 1) + "delimit" + secondary_occupation);

                // The stored month value is the label text itself, the comma-joined list built by
                // the dialog.
                String selectedmonth = t.getText().toString();
                String numberofdays = et1.getText().toString();
                String averageincome = et2.getText().toString();


                pref = getSharedPreferences("hh_info", MODE_PRIVATE);
                 editor = pref.edit();

                editor.putString("secondary_occupation", selected_SO);
                editor.putString("so_selected_month", selectedmonth);
                editor.putString("so_number_of_days", numberofdays);
                editor.putString("so_income", averageincome);
                editor.putString("so_seasonal_migration", answer1);
                editor.commit();


                    startActivity(new Intent(hh_7.this, hh_8.class));


                break;


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // While the form is locked, both the back key and the up arrow do nothing.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Loads the attr_id 82 rows from possible_values into month_arr, always from the value column,
     * whatever the locale.
     */
    private void set_monthArr() {
        SQLiteDatabase db = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        Cursor cursor;
            cursor = db.rawQuery("SELECT * FROM possible_values WHERE attr_id = '82' ", null);
            try {
                month_arr.clear();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {


                        String mquestion = cursor.getString(cursor.getColumnIndex("value"));
                        month_arr.add(mquestion);


                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {

            }

        }

        public boolean getLocaleBoolean(){
            boolean boolean1;
            // The switch matches the locale's toString form, so a locale carrying a script or
            // variant falls to the default. en_IN returns false, so Indian English gets
            // regional_value labels. The other listed English forms return true, and any other
            // locale returns false.
            Locale locale = getResources().getConfiguration().locale;
            System.out.println("selected language is" + locale);
            switch (String.valueOf(locale)) {
                case "en":
                    boolean1 = true;
                    break;
                case "en_US":
                    boolean1 = true;
                    break;
                case "en_GB":
                    boolean1 = true;
                    break;
                case "en_IN":
                    boolean1 = false;
                    break;
                case "English (United Kingdom)":
                    boolean1 = true;
                    break;
                default:
                    boolean1 = false;
                    break;

            }
            return boolean1;
        }

    /**
     * Each of these help methods takes a View so it can serve as a click handler, and each passes
     * two string resources to Config.showDialog.
     */
    public void hh_secondary_months(View view) {
        Config.showDialog(this, getResources().getString(R.string.selectmonthinactivity),getResources().getString(R.string.hh_secondary_months));

    }

    public void hh_secondary_occupation(View view) {
        Config.showDialog(this, getResources().getString(R.string.secondary),getResources().getString(R.string.hh_secondary_occupation));

    }

    public void hh_secondary_days(View view) {
        Config.showDialog(this, getResources().getString(R.string.daysinactivitysecondary),getResources().getString(R.string.hh_secondary_days));

    }

    public void hh_secondary_income(View view) {
        Config.showDialog(this, getResources().getString(R.string.incomeyearly),getResources().getString(R.string.hh_secondary_income));

    }



}
