/*
 * Lets the user tick the kinds of wildlife damage the household suffered, then walks through a
 * prompt for each ticked kind in a fixed order: crop, livestock, property, then human injury or
 * death. check() stores every box as "selected" or "notselected" in the "hh_info"
 * SharedPreferences. The next button and each prompt's no branch read those flags to choose the
 * next prompt. Yes opens the category's detail activity; no deletes its pending rows and moves on,
 * ending at save_hh. The lock shares disableEvent with onBackPressed.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.plot_d.flora_fauna;

import java.util.Locale;

public class hh_32 extends AppCompatActivity {
    private CheckBox chk1, chk2, chk3, chk ;
    Button button,Update;
    TextView sighting;
    SharedPreferences pref;
    FloatingActionButton lock, unlock;
    String abc;
    final Context context = this;
	LinearLayout viewProductLayout;


    Locale myLocale;

    /**
     * Sets the resource configuration's locale to the given language code and updates the
     * resources, then starts flora_fauna with the transition animation suppressed.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, flora_fauna.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);


    }
    /**
     * True while unlocked. onBackPressed honours back presses only when this is set, and
     * onOptionsItemSelected sends the up arrow through the same check.
     */
    boolean disableEvent;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hh_32);
        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Update = findViewById(R.id.update1);
        Update.setVisibility(View.GONE);

        sighting = findViewById(R.id.sigh);


        button = findViewById(R.id.next1);


        viewProductLayout = findViewById(R.id.customOptionLL);


        chk1 = findViewById(R.id.chk1);
        chk2 = findViewById(R.id.chk2);
        chk3 = findViewById(R.id.chk3);
        chk = findViewById(R.id.chk);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables all four checkboxes and the next button, swaps in the unlock button and
        // hides the up arrow. Unlock undoes each step and sets disableEvent back to true.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk1.setEnabled(false);
                chk2.setEnabled(false);
                chk3.setEnabled(false);
                chk.setEnabled(false);
                button.setEnabled(false);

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
                chk1.setEnabled(true);
                chk2.setEnabled(true);
                chk3.setEnabled(true);
                chk.setEnabled(true);
                button.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;

            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // check() stores the four flags and returns true on every path. This branch
                // therefore always runs, even with no box ticked, and that case falls through to
                // save_hh.
                if(check() == true){

                    // Mode 0 is Context.MODE_PRIVATE. A missing key reads as "", which never
                    // equals "selected", so an unset category is skipped like an unticked one.
                    pref = getSharedPreferences("hh_info", 0);
                    String cropLoss = pref.getString("Loss of Crop", "");
                    String livestockLoss = pref.getString("Loss of Livestock", "");
                    String humanInjury = pref.getString("injury/death to human", "");
                    String propertyDamage = pref.getString("propertydamage", "");


                    System.out.println("hh33" + cropLoss);

                    // This order (crop, livestock, property, human injury) is the order the chain
                    // visits, and each prompt's no branch only checks categories after its own.
                    // Example: with only livestock and human injury ticked, the livestock prompt
                    // opens first. Answering no there skips property, because its flag is
                    // "notselected", and opens the human injury prompt.
                    if (cropLoss.equals("selected")) {
                        dialoglossofcrop();


                    } else if (livestockLoss.equals("selected")) {
                        dialoglossofcrop1();

                    }else if (propertyDamage.equals("selected")) {
                        dialoglossofproperty();

                    } else if (humanInjury.equals("selected")) {
                        dialoglossofcrop2();
                    }
                    else

                    {
                        Intent in = new Intent(hh_32.this, save_hh.class);
                        startActivity(in);
                    }

                }
            }
        });
    }

    /**
     * Crop prompt. The button labelled yes is the negative button and opens hh_33; the button
     * labelled no is the positive button.
     */
    private void dialoglossofcrop() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_loss_of_crop, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_32.this, hh_33.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    // The no branch first clears crop rows stored under formid '0'. It then
                    // rereads the flags check() just committed and opens the next ticked
                    // category's prompt, or save_hh if none remain.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("cropdamageinfo");
                        pref = getSharedPreferences("hh_info", 0);
                        String livestockLoss = pref.getString("Loss of Livestock", "");
                        String humanInjury = pref.getString("injury/death to human", "");
                        String propertyDamage = pref.getString("propertydamage", "");


                        if (livestockLoss.equals("selected")) {
                            dialoglossofcrop1();
                        } else if (propertyDamage.equals("selected")) {
                            dialoglossofproperty();

                        }else if (humanInjury.equals("selected")) {
                            dialoglossofcrop2();
                        }
                        else

                        {
                            Intent in = new Intent(hh_32.this, save_hh.class);
                            startActivity(in);
                        }



                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Livestock prompt, reached from the next button or from the crop prompt's no; yes opens
     * hh_34.
     */
    private void dialoglossofcrop1() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_livestock, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_32.this, hh_34.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("livestockdamageinfo");
                        // Only property and human injury can follow livestock, so those two flags
                        // alone decide the next step.
                        pref = getSharedPreferences("hh_info", 0);
                        pref.getString("Loss of Livestock", "");
                        String humanInjury = pref.getString("injury/death to human", "");
                        String propertyDamage = pref.getString("propertydamage", "");


                        if (propertyDamage.equals("selected")) {
                            dialoglossofproperty();

                        }else if (humanInjury.equals("selected")) {
                            dialoglossofcrop2();
                        }

                        else

                        {
                            Intent in = new Intent(hh_32.this, save_hh.class);
                            startActivity(in);
                        }



                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Property prompt. Yes opens hh_36; no deletes propertydamageinfo rows and opens the human
     * injury prompt only if that box was ticked, otherwise save_hh.
     */
    private void dialoglossofproperty() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_property, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_32.this, hh_36.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("propertydamageinfo");
                        pref = getSharedPreferences("hh_info", 0);
                        pref.getString("Loss of Livestock", "");
                        String humanInjury = pref.getString("injury/death to human", "");

                        System.out.println("property injury selected"+humanInjury);

                        if (humanInjury.equals("selected")) {
                            dialoglossofcrop2();
                        }

                        else

                        {
                            Intent in = new Intent(hh_32.this, save_hh.class);
                            startActivity(in);
                        }



                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Final prompt of the chain: yes opens hh_35, while no deletes humanwildlifeconflict rows and
     * goes to save_hh.
     */
    private void dialoglossofcrop2() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_humandeath, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_32.this, hh_35.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("humanwildlifeconflict");
                        Intent in = new Intent(hh_32.this, save_hh.class);
                        startActivity(in);

                    }
                });

        // As in every prompt here, these dialog-level calls override the builder's
        // setCancelable(false). Back or an outside tap closes the prompt without running either
        // branch and leaves the user on this screen.
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed while the screen is locked.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Writes one flag per checkbox into "hh_info": chk1 is crop loss, chk2 livestock loss, chk3
     * human injury or death and chk property damage. Each key is written whether ticked or not, so
     * flags left from an earlier pass through this screen are overwritten before the next button
     * reads them.
     */
    private boolean check() {

        // Gathers the ticked boxes' labels into a comma-separated string, adding a comma only when
        // text is already present. Example: with chk3 and chk1 ticked, it ends as chk3's label, a
        // comma, then chk1's label.
        StringBuilder result = new StringBuilder();
        pref = getSharedPreferences("hh_info", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        if (chk3.isChecked()) {
            if (result.length() > 0) result.append(",");
            result.append(chk3.getText().toString());
            editor.putString("injury/death to human", "selected");
            // Each commit applies its change synchronously, so all four flags are stored before
            // check() returns.
            editor.commit();
        } else {
            editor.putString("injury/death to human", "notselected");
            editor.commit();

        }



        if (chk2.isChecked()) {
            if (result.length() > 0) result.append(",");
            result.append(chk2.getText().toString());
            editor.putString("Loss of Livestock", "selected");
            editor.commit();
        } else {
            editor.putString("Loss of Livestock", "notselected");
            editor.commit();

        }

        if (chk.isChecked()) {
            if (result.length() > 0) result.append(",");
            result.append(chk.getText().toString());
            editor.putString("propertydamage", "selected");
            System.out.println("selected");
            editor.commit();

        } else {
            editor.putString("propertydamage", "notselected");
            editor.commit();


        }



        if (chk1.isChecked()) {
            if (result.length() > 0) result.append(",");
            result.append(chk1.getText().toString());
            editor.putString("Loss of Crop", "selected");
            editor.commit();
        } else {
            editor.putString("Loss of Crop", "notselected");
            editor.commit();

        }

        return true;


    }


    public void addListenerOnChkIos() {


    }

    /**
     * Opens "Household_new" in private mode and deletes every row of the named table with formid
     * '0'. Any exception, such as a missing table, is caught and ignored so the prompt chain
     * continues. The table name is joined into the SQL text; every caller here passes a fixed
     * name.
     */
    public void delete_records(String table) {
        try {
            SQLiteDatabase db1;
            db1 = openOrCreateDatabase("Household_new", 0, null);
            db1.execSQL("DELETE  FROM " + table + " WHERE  formid='0'");

        } catch (Exception e) {


        }

    }

    public void hh_crop_damage_dialog(View v){


        // Help handler that passes two string resources to Config.showDialog.
        Config.showDialog(hh_32.this,
                getResources().getString(R.string.crop_damage_prompt), getResources().getString(R.string.hh_crop_damage_dialog));
    }

}
