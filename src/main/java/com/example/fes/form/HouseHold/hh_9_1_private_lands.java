/*
 * Collects a multi-choice answer whose options come from the "possible_values" rows with attr_id
 * 284 in the local "IFMT" SQLite database, then hands the chosen labels and their ids to
 * hh_9_2_private_lands. onCreate reads the rows into two parallel lists, taking labels from the
 * "value" column when the locale is English and from "regional_value" otherwise. Tapping the
 * answer area opens a checkbox dialog whose OK handler writes the labels into the text view and
 * the ids into degradation_txt. The next button checks that text against the "Select Answer"
 * placeholder before starting the next screen with both strings as extras.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.R;
import com.example.fes.form.plot_d.flora_fauna;
import com.example.fes.form.plot_d.save_description_form;

import java.util.ArrayList;
import java.util.Locale;

public class hh_9_1_private_lands extends AppCompatActivity{
    final Context context = this;
    TextView txtdegradation;
    /**
     * Comma-separated ids of the checked options, or empty after an empty confirmation; this
     * string is sent as the "selected_items_id" extra.
     */
    private String degradation_txt;
    /**
     * The label list and the id list below are appended in the same loop, so position i in one
     * always matches position i in the other; the dialog's OK handler depends on this pairing.
     */
    ArrayList type_of_degradation = new ArrayList();
    ArrayList type_of_degradation_id = new ArrayList();
    Button button;
    RelativeLayout degradationLayout;
    FloatingActionButton unlock,lock;
    Button Update;
    SharedPreferences pref;
    /**
     * True for the English locales listed in getLocaleBoolean; it picks which column supplies the
     * option labels.
     */
    boolean a_boolean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_9_1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // permitAll stops StrictMode from flagging the database reads that onCreate runs on the
        // main thread.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        a_boolean = getLocaleBoolean();
        Update=findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        txtdegradation=findViewById(R.id.tet);
        button=findViewById(R.id.ne);
        degradationLayout =findViewById(R.id.openDialogdegradation);
        android.database.sqlite.SQLiteDatabase ExtraSQLITEDATABASE;
        ExtraSQLITEDATABASE = openOrCreateDatabase("IFMT", 0, null);
        Cursor cursor;
        cursor =ExtraSQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '284' ", null);
        // If reading throws, the empty catch below drops the error and the lists keep only the
        // rows added before it; with no matching rows, both lists stay empty and the dialog shows
        // no items.
        try
        {
            type_of_degradation.clear();
            type_of_degradation_id.clear();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    // Non-English locales show "regional_value" and English shows "value"; the id
                    // is stored the same way in both branches.
                    if(a_boolean==false)
                    {
                        type_of_degradation_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        type_of_degradation.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }else
                    {
                        type_of_degradation_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        type_of_degradation.add(cursor.getString(cursor.getColumnIndex("value")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception localException3) {
        }
        ArrayAdapter type_of_degradationadapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, type_of_degradation);
        // Snapshot of the labels taken once in onCreate; the dialog always shows this array.
        final String[] array = (String[]) type_of_degradation.toArray(new String[type_of_degradation.size()]);
        ((RelativeLayout)findViewById(R.id.openDialogdegradation)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView)
            {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(hh_9_1_private_lands.this);
                localBuilder.setTitle(R.string.select);
                // A new all-false array on each opening means no option starts checked, so earlier
                // choices are not shown again.
                boolean[] arrayOfBoolean = new boolean[array.length];
                // The per-click callback does nothing; the checked state is read from the dialog's
                // list view when OK is pressed.
                localBuilder.setMultiChoiceItems(array, arrayOfBoolean, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int, boolean paramAnonymous2Boolean) {
                    }
                });
                // The negative button carries the "ok" label and is the one that commits the
                // selection.
                localBuilder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int) {
                        ListView localListView = ((AlertDialog) paramAnonymous2DialogInterface).getListView();
                        StringBuilder localStringBuilder1 = new StringBuilder();
                        StringBuilder localStringBuilder2 = new StringBuilder();
                        // Joins checked labels and their ids with commas; for labels A, B, C with
                        // ids 5, 7, 9 and A and C checked, the text becomes "A,C" and
                        // degradation_txt becomes "5,9".
                        for (int i = 0; i < localListView.getCount(); i++) {
                            if (localListView.isItemChecked(i)) {
                                if (localStringBuilder1.length() > 0) {
                                    localStringBuilder1.append(",");
                                }
                                if (localStringBuilder2.length() > 0) {
                                    localStringBuilder2.append(",");
                                }
                                localStringBuilder1.append(localListView.getItemAtPosition(i));
                                localStringBuilder2.append(type_of_degradation_id.get(i));
                                System.out.println("string builder_id" + localStringBuilder2);
                            }
                        }
                        // With nothing checked, the text goes back to "Select Answer", the exact
                        // value allFieldValidation rejects, and the id string is cleared.
                        if (localStringBuilder1.toString().trim().equals("")) {
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            localStringBuilder1.setLength(0);
                            localStringBuilder2.setLength(0);
                            degradation_txt = "";
                        } else {
                            ((TextView) findViewById(R.id.tet)).setText(localStringBuilder1);
                            degradation_txt = localStringBuilder2.toString();
                        }
                    }
                });
                // The positive button carries the "cancel" label; it resets the text to the
                // placeholder but leaves degradation_txt holding its previous value.
                localBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int) {
                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                    }
                });
                localBuilder.create().show();
            }
        });



        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        // The screen starts unlocked, so only the lock button is visible at first.
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking disables both the answer area and the next button, and swaps the lock
                // button for the unlock button; unlocking below reverses each step.
                degradationLayout.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(v.GONE);
                unlock.setVisibility(v.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                degradationLayout.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(v.VISIBLE);
                unlock.setVisibility(v.GONE);
            }
        });

        button.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)

            {
                if (!allFieldValidation())
                {
                    return;
                }


                // The displayed text is the comma-joined label list built by the dialog, sent
                // together with the matching id list.
                String selected_items = txtdegradation.getText().toString();

                Intent intent = new Intent(hh_9_1_private_lands.this, hh_9_2_private_lands.class);
                intent.putExtra("selected_items", selected_items);
                intent.putExtra("selected_items_id", degradation_txt);
                startActivity(intent);
            }
        });

    }

    private boolean allFieldValidation() {
        // Validity depends only on the text differing from the "Select Answer" placeholder that
        // the dialog sets when nothing is chosen.
        if (txtdegradation.getText().toString().equals("Select Answer"))
        {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

            return false;


        }
        return true;
    }

    /**
     * Shows a yes/no prompt: "Yes", set on the negative button, opens flora_fauna, and "No", set
     * on the positive button, closes the dialog and opens save_description_form.
     */
    public void florafauna() {
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.prompt_flora_fauna,null);
        android.support.v7.app.AlertDialog.Builder alert=new  android.support.v7.app.AlertDialog.Builder(context);
        alert.setView(textEntryView);
        alert.setCancelable(false)
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent j = new Intent(hh_9_1_private_lands.this, flora_fauna.class);
                        startActivity(j);
                    }
                })
                .setPositiveButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent k=new Intent(hh_9_1_private_lands.this, save_description_form.class);
                        startActivity(k);

                    }
                });

        android.support.v7.app.AlertDialog alertt = alert.create();

        // These calls run after create(), so they override the builder's setCancelable(false) and
        // let back or an outside touch dismiss the prompt.
        alertt.setCanceledOnTouchOutside(true);
        alertt.setCancelable(true);
        alertt.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){

            // The action-bar up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Compares the locale's string form; for example "en_US" or "en_GB" gives true, and any other
     * value, such as "fr_FR", gives false.
     */
    public boolean getLocaleBoolean() {
        boolean english = false;
        Configuration configuration = getResources().getConfiguration();
        Locale selectedLocale = configuration.locale;
        System.out.println("selected language is"+selectedLocale);

        switch (String.valueOf(selectedLocale)) {
            case "en":
            case "en_US":
            case "English (United Kingdom)":
            case "en_GB": {
                english = true;
                break;
            }
            default: {
                english = false;
                break;
            }
        }
        return english;
    }
}
