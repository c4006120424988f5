/*
 * Collects the household's livestock answer: a yes/no radio pair and, on yes, a multi-choice list
 * of livestock types whose labels and ids are read from the possible_values table of the IFMT
 * database. set_livestock fills two parallel lists once in onCreate, and the type dialog maps
 * checked list positions back to ids through that shared order. On Next the answer is written to
 * the hh_info SharedPreferences and the flow moves to hh_6_livestock for yes or hh_6 for no. A
 * lock button disables the inputs and, through disableEvent, also blocks back navigation until
 * unlocked.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.Constants;
import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.Locale;

public class hh_5 extends AppCompatActivity {
    RadioGroup rg_use;
    Constants c;
    boolean isEnglish;
    RadioButton r1, r2, r3, r7, r8;
    LinearLayout linearLayout;
    EditText et1, et2, et3, et4;
    TextView t;
    Button next, update;
    boolean visible;
    /**
     * True while the form is unlocked; onBackPressed lets back navigation through only when it is
     * true, and lock sets it false.
     */
    boolean disableEvent;
    SharedPreferences pref;
    FloatingActionButton lock, unlock;
    boolean checked1, checked4;
    String answer1, answer4;
    /**
     * Comma-joined ids of the livestock types checked in the dialog, e.g. "5,7"; reset to empty
     * when the dialog is confirmed with nothing checked.
     */
    private String livestock_id_txt;
    /**
     * Display labels filled by set_livestock; index i here always matches index i of livestock_id,
     * which the dialog relies on to turn checked rows into ids.
     */
    ArrayList livestock_arr = new ArrayList();
    ArrayList livestock_id = new ArrayList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so it obeys the same lock check as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_5);
        // Starts unlocked so back navigation works until the lock button is pressed.
        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Permits all operations on the main thread, where the synchronous SQLite work in
        // set_livestock and onRadioButtonClicked4 runs.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        isEnglish = getLocaleBoolean();
        r7 = findViewById(R.id.yes2);
        r8 = findViewById(R.id.no2);
        linearLayout = findViewById(R.id.rl);
        // The type picker row stays hidden until Yes is chosen.
        linearLayout.setVisibility(View.GONE);

        t = findViewById(R.id.typeoflivestock);

        next = findViewById(R.id.next1);

        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Unlock reverses each change made by lock: radio buttons, picker and Next are re-enabled
        // and the up arrow and back navigation restored.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r7.setEnabled(true);
                r8.setEnabled(true);
                findViewById(R.id.openDialog).setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

        // Lock freezes the answer: inputs and Next are disabled, the up arrow hidden, and
        // disableEvent false makes onBackPressed ignore back presses.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r7.setEnabled(false);
                r8.setEnabled(false);
                findViewById(R.id.openDialog).setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent = false;
            }
        });

        // isEnglish is already set above, so set_livestock can pick the label column.
        set_livestock();
        // The label array is built once here, so the dialog always shows the options loaded at
        // creation and its row positions line up with livestock_id.
        final String[] array = (String[]) livestock_arr.toArray(new String[livestock_arr.size()]);

        final View button = findViewById(R.id.openDialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(hh_5.this);
                dialog.setTitle(R.string.select);
                // A fresh all-false array each time, so earlier choices are never pre-checked when
                // the dialog reopens; checked rows are read from the list view when OK is pressed
                // rather than through the empty listener below.
                boolean[] selected = new boolean[array.length];
                dialog.setMultiChoiceItems(array, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });

                // The negative slot carries the OK label and is the button that commits the
                // selection.
                dialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder_id = new StringBuilder();
                        // Appends each checked label and the id at the same position,
                        // comma-separated with no leading comma; e.g. labels A, B, C with ids 5,
                        // 6, 7 and rows 0 and 2 checked give "A,C" and "5,7".
                        for (int i = 0; i < list.getCount(); i++) {
                            boolean checked = list.isItemChecked(i);
                            if (checked) {
                                if (builder.length() > 0) builder.append(",");
                                if (builder_id.length() > 0) builder_id.append(",");
                                builder.append(list.getItemAtPosition(i));
                                builder_id.append(livestock_id.get(i));
                            }
                        }

                        // Nothing checked restores the "Select Answer" placeholder, which
                        // allValidation treats as no answer, and clears the stored ids.
                        if (builder.toString().trim().equals("")) {
                            TextView t = findViewById(R.id.typeoflivestock);
                            t.setText("Select Answer");
                            builder.setLength(0);
                            builder_id.setLength(0);
                            livestock_id_txt = "";
                        } else {
                            TextView t2 = findViewById(R.id.typeoflivestock);
                            t2.setText(builder);
                            livestock_id_txt = builder_id.toString();
                        }
                    }
                });

                // Cancel only puts the placeholder text back; livestock_id_txt keeps any earlier
                // ids, but validation fails on the placeholder when Yes is chosen.
                dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView t = findViewById(R.id.typeoflivestock);
                        t.setText("Select Answer");
                    }
                });

                AlertDialog alert = dialog.create();
                alert.show();
            }

        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // When this passes, answer4 is set, because checked4 can only become true through
                // onRadioButtonClicked4.
                if (allValidation()) {

                    if (answer4.equals("Yes")) {
                        String str = t.getText().toString();

                        pref = getSharedPreferences("hh_info", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();

                        // Storing data into SharedPreferences
                        System.out.println("selected livestock" + livestock_id_txt);
                        editor.putString("livestock", answer4);
                        // Ids and labels are joined by the literal "delimit", e.g.
                        // "5,7delimitA,C", so both parts can be split apart later.
                        editor.putString("typeoflivestock", livestock_id_txt + "delimit" + str);
                        editor.commit();

                        // The same labels and ids also go to the livestock detail screen as
                        // extras.
                        Intent intent = new Intent(hh_5.this, hh_6_livestock.class);
                        intent.putExtra("selected_items", str);
                        intent.putExtra("selected_items_id", livestock_id_txt);
                        startActivity(intent);
                    } else {
                        pref = getSharedPreferences("hh_info", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();

                        // Storing data into SharedPreferences
                        editor.putString("livestock", answer4);
                        // A No answer stores an empty type string so no earlier Yes selection
                        // remains in the preferences.
                        editor.putString("typeoflivestock", "");
                        editor.commit();

                        Intent intent = new Intent(hh_5.this, hh_6.class);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reads every possible_values row for attribute 79, adding the English value or the
     * regional_value (chosen by isEnglish) to livestock_arr and the row id to livestock_id in the
     * same step, so both lists stay the same length and order.
     */
    private void set_livestock() {
        SQLiteDatabase mysq = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM possible_values WHERE attr_id = '79' ";
        Cursor cur = mysq.rawQuery(query, null);
        try {
            livestock_arr.clear();
            livestock_id.clear();
            // An empty result leaves both lists empty, so the dialog opens with no rows.
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    if (isEnglish) {
                        livestock_arr.add(cur.getString(cur.getColumnIndex("value")));
                        livestock_id.add(cur.getString(cur.getColumnIndex("id")));
                    } else {
                        livestock_arr.add(cur.getString(cur.getColumnIndex("regional_value")));
                        livestock_id.add(cur.getString(cur.getColumnIndex("id")));
                    }
                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {

        }
    }

    /**
     * Radio click handler for yes2 and no2, told apart by view id. checked4 records that a choice
     * was made; Yes shows the type picker, No hides it.
     */
    public void onRadioButtonClicked4(View view) {
        checked4 = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.yes2:
                if (checked4) {
                    answer4 = "Yes";
                }
                linearLayout.setVisibility(View.VISIBLE);
                visible = true;
                break;
            case R.id.no2:
                if (checked4) {
                    answer4 = "No";
                }
                // Choosing No deletes the rows of the livestock table in the Household_new
                // database whose formid is '0'.
                try {
                    SQLiteDatabase myDB = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
                    myDB.execSQL("DELETE  FROM " + "livestock" + " WHERE  formid='" + "0" + "'");
                } catch (Exception e) {
                }
                linearLayout.setVisibility(View.GONE);
                visible = false;
                break;
        }

    }

    /**
     * Valid only when a radio button has been clicked and, for Yes, the type text is no longer the
     * "Select Answer" placeholder; a No answer needs nothing more.
     */
    public boolean allValidation() {

        boolean valid = true;
        if (!checked4) {
            valid = false;
        } else if (answer4.equals("Yes")) {
            if (t.getText().toString().equals("Select Answer")) {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void onBackPressed() {
        // While locked, back presses do nothing and the screen stays put.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Maps the locale's string form to English or not: en_US, en, en_GB and the literal "English
     * (United Kingdom)" give true; en_IN and every other locale give false, which makes the loader
     * use regional_value.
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
     * Info-icon handler: loads a heading and an explanation string and passes them to
     * Config.showDialog; hh_livestock_own below works the same way.
     */
    public void hh_livestock_type(View v) {
        String info = getResources().getString(R.string.hh_livestock_type);
        String line = getResources().getString(R.string.typeoflivestock);
        Config.showDialog(this, line, info);
    }

    public void hh_livestock_own(View v) {
        String info = getResources().getString(R.string.hh_livestock_own);
        String line = getResources().getString(R.string.livestockownbyfamily);
        Config.showDialog(this, line, info);
    }
}
