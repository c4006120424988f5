/*
 * Collects a household's seasonal-migration answers: a Yes/No choice that, on Yes, reveals the
 * count of migrating people, the months and the purpose. Listeners keep shared fields up to date.
 * The radio buttons set seasonalAnswer and detailsVisible, the count field sets validNumber and
 * the month dialog sets monthSelected. The Next button checks them through allValidation before
 * saving. Saving writes four strings into the "hh_info" preferences and then opens hh_8_1. The
 * lock button freezes the inputs and Next and, through disableEvent, also stops back and home
 * navigation until unlocked.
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;

public class hh_8 extends AppCompatActivity {

    /**
     * Filled by set_monthArr from the local database; the month dialog itself takes its labels
     * from the string array resource instead.
     */
    ArrayList month_arr = new ArrayList();
    EditText purposeEdit, numberOfPeople;
    RelativeLayout migrationDetailsLayout, monthDialogLayout, extraLayout;
    /**
     * Flags shared between the listeners and the Next handler; disableEvent is true whenever back
     * navigation is allowed and false only while the screen is locked.
     */
    boolean checked, disableEvent, validNumber, monthSelected, detailsVisible;
    SharedPreferences prefs;
    Button nextButton, updateButton;
    /**
     * Holds "Yes" or "No" once a radio button is checked; it stays null before that, which
     * allValidation treats as unanswered.
     */
    String seasonalAnswer;
    RadioButton yesButton, noButton;
    RadioGroup migrationGroup;
    FloatingActionButton lockButton, unlockButton;
    TextView selectedMonthText;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow goes through onBackPressed, so the lock that blocks Back also
        // blocks it.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_8);
         prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
        // Read once at creation and used as the upper bound for the migrating-people count. If it
        // is empty or not numeric, every parse below throws and validNumber stays false.
        final String  familymembers = prefs.getString("familymembers", "");
        ActionBar actionBar = getSupportActionBar();
        // Back is allowed until the lock button is pressed.
        disableEvent = true;
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // On API levels above 9 this lifts every StrictMode thread check, so disk or network work
        // on the main thread is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        migrationDetailsLayout = findViewById(R.id.rl);
        // The details block starts hidden and only the Yes radio button shows it, so
        // detailsVisible has to change together with its visibility.
        detailsVisible = false;
        migrationDetailsLayout.setVisibility(View.GONE);
        numberOfPeople = findViewById(R.id.et_numberofpeople);

        numberOfPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric input throws and sets validNumber to false.
                    int value = Integer.parseInt(numberOfPeople.getText().toString());
                    // Example: with familymembers "5", typing "6" sets validNumber false and shows
                    // the error, while "5" or "3" sets it true. The check reruns on every text
                    // change, so the flag follows the latest text.
                    int actualValue = Integer.parseInt(familymembers);
                    if (value > actualValue) {
                        validNumber = false;
                    } else {
                        validNumber = true;
                    }
                    if (!validNumber) {
                        numberOfPeople.setError("Enter Valid Value");
                        numberOfPeople.requestFocus();
                    }

                } catch (NumberFormatException e) {
                    validNumber = false;
                }

            }
        });


        selectedMonthText = findViewById(R.id.selectedmonth);

        purposeEdit = findViewById(R.id.purpose_migration);
        monthDialogLayout = findViewById(R.id.openDialog);
        monthSelected = false;
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        migrationGroup = findViewById(R.id.migration);
        final String[] monthNames = getResources().getStringArray(R.array.months);

        findViewById(R.id.openDialog).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(hh_8.this);
                builder.setTitle(R.string.select);

                // A new all-false array is made on each click, so the dialog opens with no month
                // ticked and earlier picks must be made again.
                final boolean[] checkedItems = new boolean[monthNames.length];
                // The dialog's list view tracks the ticks itself, so this listener has nothing to
                // record; the OK handler reads them back from the list.
                builder.setMultiChoiceItems(monthNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the ticked labels in list order with a comma and no spaces, e.g.
                        // ticking the first and third items gives those two labels separated by a
                        // single comma.
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder
                                        .append(list.getItemAtPosition(i));
                            }
                        }
                        // Nothing ticked restores the "Select Answer" placeholder and clears
                        // monthSelected; SubmitData2SQLiteDB later stores that placeholder as an
                        // empty string.
                        if (stringBuilder.toString().trim().equals("")) {
                            TextView selectedTextView = findViewById(R.id.selectedmonth);
                            selectedTextView.setText("Select Answer");
                            stringBuilder.setLength(0);
                            monthSelected = false;
                        } else {
                            TextView selectedTextView = findViewById(R.id.selectedmonth);
                            selectedTextView.setText(stringBuilder);
                            monthSelected = true;
                        }

                    }
                });
                // Cancel discards any earlier choice: the placeholder returns and monthSelected
                // becomes false.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView selectedTextView = findViewById(R.id.selectedmonth);
                        selectedTextView.setText("Select Answer");
                        monthSelected = false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });





        nextButton = findViewById(R.id.next1);
        updateButton = findViewById(R.id.update1);
        updateButton.setVisibility(View.GONE);

        lockButton=findViewById(R.id.lock);
        unlockButton=findViewById(R.id.unlock);
        unlockButton.setVisibility(View.GONE);

        // Locking disables the count, purpose, month picker and Next, swaps the lock for the
        // unlock button, and turns off home and back through disableEvent.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberOfPeople.setEnabled(false);
                purposeEdit.setEnabled(false);
                monthDialogLayout.setEnabled(false);
                nextButton.setEnabled(false);
                lockButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;
            }
        });

        // Undoes each change the lock button made.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberOfPeople.setEnabled(true);
                purposeEdit.setEnabled(true);
                monthDialogLayout.setEnabled(true);
                nextButton.setEnabled(true);
                lockButton.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Months are required only while the details are shown, so a "No" answer passes
                // without months.
                if (allValidation() && (monthSelected || !detailsVisible)) {
                    SubmitData2SQLiteDB();

                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                }

            }

        });

    }


    /**
     * With the details shown, both a purpose text and a count within the household size are
     * required. Otherwise only a Yes or No answer is required.
     */
    public boolean allValidation() {
        if (detailsVisible) {
            return Validation.istext_1(purposeEdit, true)
                    && validNumber;
        } else {
            return seasonalAnswer != null;
        }

    }

    /**
     * Saves the screen's answers to the "hh_info" preferences and opens hh_8_1. Values are taken
     * as they stand, so fields hidden by a No answer are saved with whatever text they hold. Any
     * exception while saving is ignored and navigation still happens.
     */
    public void SubmitData2SQLiteDB() {
        try {

            String num1 = numberOfPeople.getText().toString();
            String num2 = selectedMonthText.getText().toString();
            String num3 = purposeEdit.getText().toString();
            // The placeholder text means no month was chosen, so it is stored as an empty string.
            if (num2.equals("Select Answer"))
            {
                num2 = "";
            }


            prefs = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("so_seasonal_migration", seasonalAnswer);
            editor.putString("numberofpeopleMigration", num1);
            editor.putString("selectedmonthsMigration", num2);
            editor.putString("purposeofMigration", num3);
            // commit writes synchronously, so the values are stored before the next screen starts.
            editor.commit();
        } catch (Exception e) {
        }
        Intent myIntent = new Intent(hh_8.this, hh_8_1.class);
        startActivity(myIntent);
    }

    /**
     * Expects the clicked RadioButton as view. Yes shows the details block and No hides it
     * whatever checked is, while the answer string is set only when the button is checked.
     */
    public void onRadioButtonClicked1(View view) {
        checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes:
                if (checked) {
                    seasonalAnswer = "Yes";
                }
                migrationDetailsLayout.setVisibility(View.VISIBLE);
                detailsVisible = true;
                break;
            case R.id.no:
                if (checked) {
                    seasonalAnswer = "No";
                }
                migrationDetailsLayout.setVisibility(View.GONE);
                detailsVisible = false;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While locked, disableEvent is false and Back is ignored.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Replaces month_arr with the "value" column of every possible_values row whose attr_id is
     * '82'; no rows leave it empty. Errors while reading are ignored.
     */
    private void set_monthArr() {
        SQLiteDatabase sqldb = null;
        Cursor cursor = null;
        sqldb = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        cursor = sqldb.rawQuery("SELECT * FROM possible_values WHERE attr_id = '82' ", null);
        try {
            month_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    month_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }

    }


    /**
     * Shows a help dialog with a title and explanation from string resources; the methods below do
     * the same for their own questions.
     */
    public void hh_number_of_migrating_people(View v) {

        Config.showDialog(this, getResources().getString(R.string.numberofpeoplemigrate), getResources().getString(R.string.hh_number_of_migrating_people));
    }

    public void hh_seasonal_migration(View v) {

        Config.showDialog(this, getResources().getString(R.string.seasonalmigration), getResources().getString(R.string.hh_seasonal_migration));
    }

    public void hh_months_migration(View v) {

        Config.showDialog(this, getResources().getString(R.string.monthmigrating), getResources().getString(R.string.hh_months_migration));
    }

    public void hh_purpose_migration(View v) {

        Config.showDialog(this, getResources().getString(R.string.purposeofmigration), getResources().getString(R.string.hh_purpose_migration));
    }
}
