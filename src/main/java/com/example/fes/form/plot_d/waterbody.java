/*
 * Collects four waterbody attributes (type, status, seasonality and potability) from dropdowns
 * whose choices are read from the possible_values table of the local IFMT database. onCreate reads
 * the locale first, then settype starts a chain in which each loader fills a pair of parallel
 * label and id lists, attaches them to its spinner and calls the next loader. The submit button
 * checks that all four spinners have a selection and writes each choice to the PlotDescription
 * preferences as an id and a label joined by "delimit". It then shows up to two yes/no prompts
 * that decide which screen opens next, while lock and unlock freeze and release the inputs.
 */
package com.example.fes.form.plot_d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.Locale;

public class waterbody extends AppCompatActivity{

    /**
     * The activity itself, used as the parent for inflating and building the prompt dialogs.
     */
    final Context context = this;
    SharedPreferences pref;
    Spinner spn1_type,spn2_status,spn3_seasonality,spn4_potability;
    /**
     * Each attribute keeps two lists filled in the same loop: the *_array list holds the labels
     * shown in the spinner and the *_id list holds the row ids at the same index. Both lists of a
     * pair are cleared and refilled together, so one index always picks a matching label and id.
     */
    ArrayList type_array = new ArrayList();
    ArrayList type_id = new ArrayList();
    ArrayList status_array = new ArrayList();
    ArrayList status_id = new ArrayList();
    ArrayList seasonality_array = new ArrayList();
    ArrayList seasonality_id = new ArrayList();
    ArrayList potability_array = new ArrayList();
    ArrayList potability_id = new ArrayList();
    /**
     * Shared by all four loaders, each of which reassigns both fields, so the cursor is only
     * meaningful inside the loader that opened it.
     */
    SQLiteDatabase SQLITEDATABASE;
    Cursor cursor;
    Button button,Update;
    FloatingActionButton lock,unlock;
    /**
     * Chooses which column the loaders read for labels, so it must be set before settype runs.
     */
    boolean isEnglishLocale = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waterbody);
        Update = findViewById(R.id.update2);
        // The update button has no role on this screen and is hidden from the start.
        Update.setVisibility(View.GONE);
        // Placed ahead of settype because every loader branches on isEnglishLocale.
        isEnglishLocale = getLocaleBoolean();
        spn1_type = findViewById(R.id.spinner_type);
        spn2_status = findViewById(R.id.spinner_status);
        spn3_seasonality = findViewById(R.id.spinner_season);
        spn4_potability = findViewById(R.id.spinner_potability);
        // settype calls setstatus, which calls setseasonality, which calls setpotability, so all
        // four spinners are filled once this call returns.
        settype();


        button = findViewById(R.id.next1);


         lock = findViewById(R.id.lock);

        unlock = findViewById(R.id.unlock);

        // The screen starts unlocked, and from here on the click handlers keep exactly one of lock
        // and unlock visible.
        unlock.setVisibility(View.GONE);


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                spn1_type.setEnabled(false);
                spn2_status.setEnabled(false);
                spn3_seasonality.setEnabled(false);
                spn4_potability.setEnabled(false);
                // Disabling the next button as well means nothing can be validated or saved while
                // the form is locked.
                button.setEnabled(false);


                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                spn1_type.setEnabled(true);
                spn2_status.setEnabled(true);
                spn3_seasonality.setEnabled(true);
                spn4_potability.setEnabled(true);
                button.setEnabled(true);


                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // allspinnerValidation shows its own toast, so returning here leaves the
                // preferences and the screen unchanged.
                if (!allspinnerValidation())
                    return;
                // The choices are saved before any prompt appears, so they are already stored
                // whichever path the user takes through the dialogs.
                SubmitData2SQLiteDB();

                signof();

            }
        });
    }

    private void settype() {
        // Each loader opens the same database file and picks its rows by attr_id, here 26 for the
        // type spinner.
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '" + 26 + "' ", null);
        try {
            type_array.clear();
            type_id.clear();
            // With no matching rows, both lists stay empty and the spinner is given an empty
            // adapter.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // English locales show the value column and all others the regional_value
                    // column; the id column is stored the same way in both branches.
                    if (isEnglishLocale) {
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        String value_id = cursor.getString(cursor.getColumnIndex("id"));
                        type_array.add(value);
                        type_id.add(value_id);
                    } else {
                        String plant_rv = cursor.getString(cursor.getColumnIndex("regional_value"));
                        String plant_id = cursor.getString(cursor.getColumnIndex("id"));
                        type_array.add(plant_rv);
                        type_id.add(plant_id);

                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        ArrayAdapter type_array_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, type_array);
        type_array_adapter.setDropDownViewResource(R.layout.dropdown);

        // The wrapping adapter puts its placeholder ahead of the real entries, so spinner
        // positions run one ahead of list indexes, and SubmitData2SQLiteDB subtracts one to undo
        // that.
        spn1_type.setAdapter(new NothingSelectedSpinnerAdapter(type_array_adapter, R.layout.nothing_selected, waterbody.this));

        // Continues the loading chain started in onCreate.
        setstatus();
    }

    private void setstatus() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '" + 25 + "' ", null);
        try {
            status_array.clear();
            status_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (isEnglishLocale) {
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        String value_id = cursor.getString(cursor.getColumnIndex("id"));
                        status_array.add(value);
                        status_id.add(value_id);
                    } else {
                        String plant_rv = cursor.getString(cursor.getColumnIndex("regional_value"));
                        String plant_id = cursor.getString(cursor.getColumnIndex("id"));
                        status_array.add(plant_rv);
                        status_id.add(plant_id);

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        ArrayAdapter status_array_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, status_array);
        status_array_adapter.setDropDownViewResource(R.layout.dropdown);

        spn2_status.setAdapter(new NothingSelectedSpinnerAdapter(status_array_adapter, R.layout.nothing_selected, waterbody.this));

        setseasonality();
    }

    private void setseasonality() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '" + 24 + "' ", null);
        try {
            seasonality_array.clear();
            seasonality_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (isEnglishLocale) {
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        String value_id = cursor.getString(cursor.getColumnIndex("id"));
                        seasonality_array.add(value);
                        seasonality_id.add(value_id);
                    } else {
                        String plant_rv = cursor.getString(cursor.getColumnIndex("regional_value"));
                        String plant_id = cursor.getString(cursor.getColumnIndex("id"));
                        seasonality_array.add(plant_rv);
                        seasonality_id.add(plant_id);

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        ArrayAdapter seasonality_array_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, seasonality_array);
        seasonality_array_adapter.setDropDownViewResource(R.layout.dropdown);

        spn3_seasonality.setAdapter(new NothingSelectedSpinnerAdapter(seasonality_array_adapter, R.layout.nothing_selected, waterbody.this));

        setpotability();
    }

    private void setpotability() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '" + 23 + "' ", null);
        try {
            potability_array.clear();
            potability_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (isEnglishLocale) {
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        String value_id = cursor.getString(cursor.getColumnIndex("id"));
                        potability_array.add(value);
                        potability_id.add(value_id);
                    } else {
                        String plant_rv = cursor.getString(cursor.getColumnIndex("regional_value"));
                        String plant_id = cursor.getString(cursor.getColumnIndex("id"));
                        potability_array.add(plant_rv);
                        potability_id.add(plant_id);

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        ArrayAdapter potability_array_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, potability_array);
        potability_array_adapter.setDropDownViewResource(R.layout.dropdown);

        // Last link of the loading chain, so it calls no further loader.
        spn4_potability.setAdapter(new NothingSelectedSpinnerAdapter(potability_array_adapter, R.layout.nothing_selected, waterbody.this));

    }

    /**
     * Passes only when all four spinners exist and each reports a non-null selected item.
     * SubmitData2SQLiteDB relies on this check having passed, because it indexes the lists with
     * position minus one.
     */
    public boolean allspinnerValidation() {

        if (spn1_type != null && spn1_type.getSelectedItem() != null
                && spn2_status != null && spn2_status.getSelectedItem() != null
                && spn3_seasonality != null && spn3_seasonality.getSelectedItem() != null
                && spn4_potability != null && spn4_potability.getSelectedItem() != null) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Asks whether signs of degradation should be recorded. Answering yes opens the degradation
     * screen, and answering no moves on to the flora and fauna prompt.
     */
    public void signof() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.prompt_signofdegradation, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        builder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(waterbody.this, degradation.class);
                        startActivity(intent);

                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    // Closes this prompt before the second question is shown.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        florafauna();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        // These calls on the built dialog override the builder's setCancelable(false), so back or
        // a touch outside closes the prompt without opening any screen.
        alert.setCancelable(true);
        alert.show();
    }

    /**
     * Second prompt in the sequence. Yes opens flora_fauna, and no goes straight to
     * save_description_form.
     */
    public void florafauna() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.prompt_flora_fauna_pd, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        builder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(waterbody.this, flora_fauna.class);
                        startActivity(intent);

                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Skipping both optional sections leads directly to the save screen.
                        Intent intent = new Intent(waterbody.this, save_description_form.class);
                        startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        alert.show();
    }


    public void SubmitData2SQLiteDB() {
        // Spinner positions are offset by one for the "nothing selected" entry
        String Type = "";
        // Example: picking the third entry gives position 3, so index 2 is read from both type_id
        // and type_array. With id "7" and label "X" at that index, Type becomes "7delimitX".
        int selectedPosition = spn1_type.getSelectedItemPosition();
        System.out.println("presence_weed_arr" + type_array.get(selectedPosition - 1));
        Type =  (type_id.get(selectedPosition - 1) + "delimit" + type_array.get(selectedPosition - 1));

        String Status = "";
        int selectedPosition1 = spn2_status.getSelectedItemPosition();
        System.out.println("presence_weed_arr" + status_array.get(selectedPosition1 - 1));
        Status = (status_id.get(selectedPosition1 - 1) + "delimit" + status_array.get(selectedPosition1 - 1));

        String Seasonality = "";
        int selectedPosition2 = spn3_seasonality.getSelectedItemPosition();
        System.out.println("presence_weed_arr" + seasonality_array.get(selectedPosition2 - 1));
        Seasonality = (seasonality_id.get(selectedPosition2 - 1) + "delimit" + seasonality_array.get(selectedPosition2 - 1));

        String Potability = "";
        int selectedPosition3 = spn4_potability.getSelectedItemPosition();
        System.out.println("presence_weed_arr" + potability_array.get(selectedPosition3 - 1));
        Potability = (potability_id.get(selectedPosition3 - 1) + "delimit" + potability_array.get(selectedPosition3 - 1));


        // All four choices go under fixed keys in the PlotDescription preferences file, where any
        // earlier values under those keys are overwritten.
        pref = getSharedPreferences("PlotDescription",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();

        edit.putString("waterbodyType",Type);
        edit.putString("waterbodyStatus",Status);
        edit.putString("waterbodySeasonality",Seasonality);
        edit.putString("waterbodyPotability",Potability);


        // commit writes synchronously, so the values are stored before signof opens its dialog.
        edit.commit();

    }


    /**
     * Compares the locale's toString form, such as "en_US", against fixed strings. Only "en",
     * "en_US", "en_GB" and "English (United Kingdom)" return true. "en_IN" and every other locale
     * return false, which makes the loaders read regional_value.
     */
    public boolean getLocaleBoolean(){
        Locale mLocale = waterbody.this.getResources().getConfiguration().locale;
        boolean localeBoolean = false;
        System.out.println("selected language is" + mLocale);
        switch (String.valueOf(mLocale)) {
            case "English (United Kingdom)":
                localeBoolean = true;
                break;
            case "en":
                localeBoolean = true;
                break;
            case "en_US":
                localeBoolean = true;
                break;
            case "en_IN":
                localeBoolean = false;
                break;
            case "en_GB":
                localeBoolean = true;
                break;
            default:
                localeBoolean = false;
        }
        return localeBoolean;
    }

    /**
     * Each info handler takes a View to match the click-handler signature, and shows a help dialog
     * whose title and text come from string resources through Config.showDialog.
     */
    public void waterbody_type_info(View v){
        Config.showDialog(waterbody.this,getResources().getString(R.string.type_water),getResources().getString(R.string.waterbody_type_info));
    }

    public void waterbody_status_info(View v){
        Config.showDialog(waterbody.this,getResources().getString(R.string.status_water),getResources().getString(R.string.waterbody_status_info));
    }

    public void waterbody_seasonality_info(View v){
        Config.showDialog(waterbody.this,getResources().getString(R.string.seasonality_water),getResources().getString(R.string.water_seasonality_info));
    }

    public void waterbody_portability_info(View v){
        Config.showDialog(waterbody.this,getResources().getString(R.string.potability_water),getResources().getString(R.string.water_portability_info));
    }

    public void degradation_dialog_info(View v){
        Config.showDialog(waterbody.this,getResources().getString(R.string.signofdegradation),getResources().getString(R.string.degradation_dialog_info));
    }

}
