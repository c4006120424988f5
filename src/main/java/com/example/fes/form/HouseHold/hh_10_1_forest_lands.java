/*
 * Lets the user pick one or more kinds of forest land from a multi-choice dialog and hands the
 * picks to the next page. onCreate reads the choices for attribute 284 from the IFMT database into
 * two parallel lists of ids and labels. Labels come in English or the regional language, as
 * getLocaleBoolean decides. Confirming the dialog writes the chosen labels into the tet text view
 * and the matching ids into degradation_txt, both comma-joined in list order. The next button
 * checks that the text view no longer reads "Select Answer", then starts hh_10_2_forest_lands with
 * the labels as selected_items and the ids as selected_items_id.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.Locale;

public class hh_10_1_forest_lands extends AppCompatActivity {
    /**
     * Comma-joined ids of the items last confirmed in the dialog, in the same order as the labels
     * shown in txtdegradation; set to the empty string when the dialog is confirmed with nothing
     * ticked.
     */
    private String degradation_txt;
    TextView txtdegradation, tv;
    Button button, Update;
    RelativeLayout rl1;
    SharedPreferences pref;
    boolean  isEnglish;
    FloatingActionButton unlock,lock;
    final Context context = this;
    /**
     * Labels and ids are filled side by side from one cursor row at a time, so index j in one list
     * names the same row as index j in the other; the dialog relies on this to map a ticked
     * position to its id.
     */
    ArrayList<String> type_of_degradation = new ArrayList<>();
    ArrayList<String> type_of_degradation_id = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_10_1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Permits all thread operations so the database reads done on the main thread below are
        // not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Update = findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        txtdegradation=findViewById(R.id.tet);
        button = findViewById(R.id.ne);
        rl1 = findViewById(R.id.openDialogdegradation);
        // Decides, for every row read below, whether the label comes from the value column or the
        // regional_value column.
        isEnglish = getLocaleBoolean();
        SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String degradation = "SELECT * FROM possible_values WHERE attr_id = '284' ";
        Cursor cursor1 = db.rawQuery(degradation, null);
        // Any exception while reading is swallowed, so the page still opens, with the lists
        // holding just the rows added before the failure.
        try {
            type_of_degradation.clear();
            type_of_degradation_id.clear();
            // The count check keeps moveToFirst and the do-while from reading a row that isn't
            // there; with no rows the lists stay empty and the dialog shows no items.
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                do {
                    if (isEnglish) {
                        type_of_degradation_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                        type_of_degradation.add(cursor1.getString(cursor1.getColumnIndex("value")));
                    } else {
                        type_of_degradation_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                        type_of_degradation.add(cursor1.getString(cursor1.getColumnIndex("regional_value")));
                    }
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        } catch (Exception e) {

        }
        ArrayAdapter type_of_degradation_adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, type_of_degradation);
        // The dialog items are this snapshot taken once in onCreate, in the same order as
        // type_of_degradation_id.
        final String[] array = type_of_degradation.toArray(new String[type_of_degradation.size()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new builder and a new checkedItems array are made on every open, so earlier
                // ticks are not restored when the dialog is reopened.
                final AlertDialog.Builder builder = new AlertDialog.Builder(hh_10_1_forest_lands.this);
                builder.setTitle(R.string.select);
                final boolean[] checkedItems = new boolean[array.length]; // nothing is checked when the dialog opens
                // The listener does nothing; the ticked state is read back from the dialog's
                // ListView when OK is pressed.
                builder.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int itemPosition, boolean isChecked) {
                    }
                });
                // The ok string sits in the negative slot and cancel in the positive slot; each
                // handler below does what its label says, not what its slot suggests.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ListView list = ((AlertDialog) dialogInterface).getListView();
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder stringBuilder_id = new StringBuilder();
                        // Walks every row in display order; e.g. ticks at positions 0 and 2 of [A,
                        // B, C] with ids [7, 9, 11] give "A,C" and "7,11". A comma goes before
                        // every item after the first, so neither string ends in a comma.
                        for (int j = 0; j < list.getCount(); j++) {
                            boolean checked = list.isItemChecked(j);

                            if (checked) {
                                if (stringBuilder.length() > 0) stringBuilder.append(",");
                                if (stringBuilder_id.length() > 0) stringBuilder_id.append(",");

                                stringBuilder.append(list.getItemAtPosition(j));
                                // Position j indexes the id list directly, which holds because
                                // array was built from type_of_degradation in the same order as
                                // the ids.
                                stringBuilder_id.append(type_of_degradation_id.get(j));
                                System.out.println("string builder_id"+stringBuilder_id);
                            }
                        }

                        // With nothing ticked the text view goes back to the "Select Answer"
                        // prompt, which allFieldValidation treats as no answer, and the ids are
                        // cleared to match.
                        if (stringBuilder.toString().trim().equals("")) {
                            TextView tv = findViewById(R.id.tet);
                            tv.setText("Select Answer");
                            stringBuilder.setLength(0);
                            stringBuilder_id.setLength(0);
                            degradation_txt="";
                        } else {
                            TextView first = findViewById(R.id.tet);
                            first.setText(stringBuilder);
                            degradation_txt = stringBuilder_id.toString();

                        }
                    }
                });
                // Only the text view is reset here; degradation_txt keeps what the last OK stored,
                // but the prompt text alone makes allFieldValidation fail.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // user doesn't want to save the selection
                        TextView first = findViewById(R.id.tet);
                        first.setText("Select Answer");
                    }
                });
                final AlertDialog b = builder.create();
                b.show();
            }
        });

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // rl1 is the same view the dialog listener is attached to, so disabling it stops the
        // dialog from opening; the next button is disabled too, so the selection can be neither
        // changed nor submitted while locked.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl1.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl1.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        //NEXT BUTTON Action
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation
                if (!allFieldValidation()) {
                    return;
                }

                // Labels come from what the text view shows and ids from degradation_txt; the next
                // page splits both on commas and pairs them by position.
                String selected_items = txtdegradation.getText().toString();
                String selected_items_id = degradation_txt;
                Intent intent = new Intent(hh_10_1_forest_lands.this, hh_10_2_forest_lands.class);
                intent.putExtra("selected_items", selected_items);
                intent.putExtra("selected_items_id", selected_items_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the exact prompt text "Select Answer" fails; any other text in txtdegradation counts as
     * an answer.
     */
    private boolean allFieldValidation() {
        if (txtdegradation.getText().toString().equals("Select Answer") ) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * The action-bar up arrow behaves like the back key.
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


    // true when the English values are to be shown for the current locale
    public boolean getLocaleBoolean() {
        Locale current =  getResources().getConfiguration().locale;
        boolean locale_valu;
        System.out.println("selected language is"+ current);

        // Compares Locale.toString(), which joins language and country with an underscore, so
        // "en", "en_US" and "en_GB" give true while e.g. "en_IN" falls to the default and gives
        // false.
        switch (String.valueOf(current)) {
            case "en":
                locale_valu = true;
                break;
            case "English (United Kingdom)":
                locale_valu = true;
                break;
            case "en_US":
                locale_valu = true;
                break;
            case "en_GB":
                locale_valu = true;
                break;
            default:
                locale_valu = false;
        }
        return locale_valu;
    }
    /**
     * Passes the forest_land_sel title and hh_collect_forest text to Config.showDialog; the View
     * parameter gives it the signature Android needs for a click handler named in a layout.
     */
    public void hh_collect_forest(View view) {
        Config.showDialog(hh_10_1_forest_lands.this,getResources().getString(R.string.forest_land_sel),getResources().getString(R.string.hh_collect_forest));
    }
}
