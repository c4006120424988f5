/*
 * Collects the household's primary occupation, the months it is carried out, the average days of
 * wage labour and the average income, then saves them to the hh_info SharedPreferences and opens
 * hh_7. Occupation options and their ids come from possible_values in the IFMT database and feed a
 * spinner whose first row is a nothing-selected entry, so spinner positions are one past list
 * indices. Months come from a string resource and are picked in a multi-choice dialog that sets
 * the selectedmonth flag. Next requires allValidation and that flag; the lock button disables
 * every input and blocks back navigation through disableEvent.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.Context;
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
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.Locale;

public class hh_6 extends AppCompatActivity {
    Spinner primaryoccu;
    boolean isEnglish;
    EditText et1, et2;
    TextView t;
    Button next, update;
    /**
     * True while unlocked; lock sets it false so onBackPressed ignores back presses.
     */
    boolean disableEvent;
    SharedPreferences pref;
    FloatingActionButton lock, unlock;
    /**
     * Occupation labels, in step with primary_occ_arr_id; spinner position p maps to index p - 1
     * of both lists.
     */
    ArrayList primary_occ_arr = new ArrayList();
    ArrayList month_arr = new ArrayList();
    ArrayList primary_occ_arr_id = new ArrayList();
    ArrayList month_arr_id = new ArrayList();
    /**
     * True only while the month text holds a confirmed, non-empty selection; Next refuses to
     * proceed without it.
     */
    boolean selectedmonth;
    RelativeLayout rl;
    private String month_id_txt;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it obeys the lock as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_6);

        // Must run before set_primary_occu_arr, which reads isEnglish to pick the label column.
        isEnglish = getLocaleBoolean();

        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Permits all operations on the main thread, where the SQLite query in
        // set_primary_occu_arr runs.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        next = findViewById(R.id.next1);

        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        t = findViewById(R.id.selectedmonth);
        et1 = findViewById(R.id.et_numberofdays);
        et2 = findViewById(R.id.et_average_income);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        primaryoccu = findViewById(R.id.primary_occu);
        set_primary_occu_arr();

        rl = findViewById(R.id.openDialog);
        selectedmonth = false;

        // Marks a day count above 30 with an error and focus; e.g. "31" is marked while "30" is
        // not. Empty or non-numeric text throws NumberFormatException, which is caught, so no
        // error is shown then.
        et1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(et1.getText().toString()) > 30) {
                        et1.setError("Enter Valid Value");
                        et1.requestFocus();
                    }
                } catch (NumberFormatException ex) {
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Month labels come from the months string array, not the database, so no ids are kept for
        // them and only the joined text is saved.
        final String[] array = getResources().getStringArray(R.array.months);
        final View button = findViewById(R.id.openDialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(hh_6.this);
                dialog.setTitle(R.string.select);
                // Starts all unchecked each time it opens; checked rows are read from the list
                // view when OK is pressed.
                boolean[] selected = new boolean[array.length];
                dialog.setMultiChoiceItems(array, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });

                dialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder_id = new StringBuilder();
                        // Joins the checked month labels with commas, e.g. rows 0 and 2 of A, B, C
                        // give "A,C".
                        for (int i = 0; i < list.getCount(); i++) {
                            boolean checked = list.isItemChecked(i);
                            if (checked) {
                                if (builder.length() > 0) builder.append(",");
                                builder.append(list.getItemAtPosition(i));
                            }
                        }

                        // No checked month restores the placeholder and clears selectedmonth so
                        // Next is refused.
                        if (builder.toString().trim().equals("")) {
                            TextView t = findViewById(R.id.selectedmonth);
                            t.setText("Select Answer");
                            builder.setLength(0);
                            selectedmonth = false;
                        } else {
                            TextView t2 = findViewById(R.id.selectedmonth);
                            t2.setText(builder);
                            selectedmonth = true;
                        }
                    }
                });

                // Cancel discards any earlier choice too: the text returns to the placeholder and
                // selectedmonth becomes false.
                dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView t = findViewById(R.id.selectedmonth);
                        t.setText("Select Answer");
                        selectedmonth = false;
                    }
                });

                AlertDialog alert = dialog.create();
                alert.show();
            }

        });

        // Unlock stays hidden until the form is locked.
        unlock.setVisibility(View.GONE);

        // Lock disables the spinner, both number fields, the month text and picker, and Next,
        // hides the up arrow, and through disableEvent makes back presses do nothing; unlock below
        // reverses each step.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryoccu.setEnabled(false);
                et1.setEnabled(false);
                et2.setEnabled(false);
                t.setEnabled(false);
                rl.setEnabled(false);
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
                primaryoccu.setEnabled(true);
                et1.setEnabled(true);
                et2.setEnabled(true);
                t.setEnabled(true);
                rl.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // selectedmonth is checked here because allValidation covers only the spinner and
                // the two number fields.
                if (allValidation() && selectedmonth) {
                    SubmitData2SQLiteDB();
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills month_arr with the English value of every possible_values row for attribute 82,
     * keeping no ids; onCreate takes its month labels from the string resource instead.
     */
    private void set_monthArr() {
        SQLiteDatabase mysq = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM possible_values WHERE attr_id = '82' ";
        Cursor cur = mysq.rawQuery(query, null);
        try {
            month_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    month_arr.add(cur.getString(cur.getColumnIndex("value")));
                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {

        }
    }

    /**
     * Loads occupation labels (English value or regional_value, by isEnglish) and their row ids in
     * step, then binds the labels to the spinner. The ArrayAdapter is wrapped in
     * NothingSelectedSpinnerAdapter with the nothing_selected layout, which is why
     * SubmitData2SQLiteDB subtracts one from the selected position.
     */
    private void set_primary_occu_arr() {
        SQLiteDatabase mysq = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM possible_values WHERE attr_id = '81' ";
        Cursor cur = mysq.rawQuery(query, null);
        try {
            primary_occ_arr.clear();
            primary_occ_arr_id.clear();
            // An empty result leaves both lists empty, so the spinner offers no occupation.
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    if (isEnglish) {
                        primary_occ_arr.add(cur.getString(cur.getColumnIndex("value")));
                        primary_occ_arr_id.add(cur.getString(cur.getColumnIndex("id")));
                    } else {
                        primary_occ_arr.add(cur.getString(cur.getColumnIndex("regional_value")));
                        primary_occ_arr_id.add(cur.getString(cur.getColumnIndex("id")));
                    }
                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {

        }
        final ArrayAdapter adapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, primary_occ_arr);
        adapter1.setDropDownViewResource(R.layout.dropdown);
        primaryoccu.setAdapter(new NothingSelectedSpinnerAdapter(adapter1, R.layout.nothing_selected, this));
    }

    /**
     * Both fields must pass Validation.isnumber with its second argument true, and the spinner
     * must report a selected item; all three checks run even after one fails.
     */
    public boolean allValidation() {

        boolean valid = true;

        if (!Validation.isnumber(et1, true))
            valid = false;
        if (!Validation.isnumber(et2, true))
            valid = false;
        if (primaryoccu == null || primaryoccu.getSelectedItem() == null)
            valid = false;
        return valid;
    }

    /**
     * Called only after allValidation and selectedmonth pass; saves the four answers under hh_info
     * and moves on to hh_7.
     */
    public void SubmitData2SQLiteDB() {
        String primary = primaryoccu.getSelectedItem().toString();
        // E.g. position 3 reads index 2 of primary_occ_arr_id, and the saved value joins that id
        // and the label with the literal "delimit".
        int i = primaryoccu.getSelectedItemPosition();
        // position 0 is the "nothing selected" entry of the adapter
        String str2 = primary_occ_arr_id.get(i - 1) + "delimit" + primary;

        // Holds the comma-joined month text from the picker, saved under selected_month; the day
        // count comes from et1.
        String noOfDays = t.getText().toString();
        String avgNoOfDaysOfWageLabour = et1.getText().toString();
        String averageIncome = et2.getText().toString();

        pref = getSharedPreferences("hh_info", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        System.out.println("month selected" + noOfDays);
        editor.putString("primary_occupation", str2);
        editor.putString("selected_month", noOfDays);
        editor.putString("number_of_days", avgNoOfDaysOfWageLabour);
        editor.putString("income", averageIncome);
        editor.commit();

        Intent i1 = new Intent(hh_6.this, hh_7.class);
        startActivity(i1);
    }

    @Override
    public void onBackPressed() {
        // While locked, back presses are ignored.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Same mapping as in hh_5: only en_US, en, en_GB and "English (United Kingdom)" count as
     * English; en_IN and all others select regional labels.
     */
    public boolean getLocaleBoolean() {

        boolean bool = false;
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);

        switch (String.valueOf(current)) {
            case "en_US":
            case "en":
            case "en_GB":
            case "English (United Kingdom)":
                bool = true;
                break;
            case "en_IN":
            default:
                bool = false;
                break;
        }
        return bool;
    }

    /**
     * Info-icon handler: fetches a heading and an explanation string and shows them through
     * Config.showDialog; the three handlers below work the same way.
     */
    public void hh_primary_occupation(View v) {
        String info = getResources().getString(R.string.hh_primary_occupation);
        String line = getResources().getString(R.string.primaryoccupation);
        Config.showDialog(this, line, info);
    }

    public void hh_select_months_occupation(View v) {
        String info = getResources().getString(R.string.hh_select_months_occupation);
        String line = getResources().getString(R.string.selectmonthinactivity);
        Config.showDialog(this, line, info);
    }

    public void hh_avg_number_of_days(View v) {
        String info = getResources().getString(R.string.hh_avg_number_of_days);
        String line = getResources().getString(R.string.daysinactivity);
        Config.showDialog(this, line, info);
    }

    public void hh_income(View v) {
        String info = getResources().getString(R.string.hh_income);
        String line = getResources().getString(R.string.incomeyearly);
        Config.showDialog(this, line, info);
    }
}
