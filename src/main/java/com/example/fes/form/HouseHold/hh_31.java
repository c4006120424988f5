/*
 * Asks a single yes/no question about whether the household has wildlife-related problems, stores
 * the answer in the "hh_info" SharedPreferences and then routes to the next screen. "No" goes
 * straight to save_hh. "Yes" opens a chain of four prompts: crop, livestock, property, then human
 * injury or death. At each prompt the user either opens that category's detail activity or deletes
 * the category's pending rows and moves on. The lock and unlock buttons share the disableEvent
 * flag with onBackPressed, so while locked the answer cannot change and back or up navigation does
 * nothing.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class hh_31 extends AppCompatActivity {
    RadioButton r1, r2;

    SharedPreferences pref;

    RadioGroup rg;
    android.support.design.widget.FloatingActionButton lock, unlock;
    Button next, update;
    /**
     * Holds "Yes" or "No" once a radio button has been checked and stays null until then. The next
     * button only reaches SubmitData2SQLiteDB after allValidation has seen checked1 set.
     */
    String answer1;
    /**
     * Last isChecked value reported by onRadioButtonClicked1; allValidation reads false as no
     * answer given.
     */
    boolean checked1;
    final Context context = this;

    /**
     * True while the screen is unlocked; onBackPressed only lets a back press through when this is
     * set.
     */
    boolean disableEvent;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow goes through onBackPressed, so the lock blocks it exactly like
        // the hardware back key.
        if (item.getItemId() == android.R.id.home){
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While locked the press is swallowed and the user stays on this screen.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_31);
        // The screen starts unlocked, so back and up work until the lock button is pressed.
        disableEvent = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);



        // Relaxes the thread policy so work such as the database delete in delete_records can run
        // on the main thread without StrictMode flagging it.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        rg = findViewById(R.id.wildliferelated);
        r1 = findViewById(R.id.yes);
        r2 = findViewById(R.id.no);
        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables both answers and the next button, swaps the lock for the unlock button
        // and hides the up arrow. Clearing disableEvent makes back presses do nothing until unlock
        // reverses every one of these steps.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r1.setEnabled(false);
                r2.setEnabled(false);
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
            public void onClick(View view) {
                r1.setEnabled(true);
                r2.setEnabled(true);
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
            public void onClick(View view) {
                // Nothing is stored and no navigation happens until an answer has been picked.
                if (!allValidation())
                    return;
                SubmitData2SQLiteDB();
            }
        });
		
	}
	


    public boolean allValidation(){
        if(!checked1){
            Toast.makeText(getApplicationContext(),
                    "All Fields Are Mandatory",
                    Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }

    public void SubmitData2SQLiteDB() {

        // Mode 0 is Context.MODE_PRIVATE. commit writes the answer synchronously, so it is stored
        // before any following screen reads the same preferences file.
        pref = getSharedPreferences("hh_info", 0);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("wildlife_related_problems", answer1);
        editor.commit();



        // Only the two literals set by onRadioButtonClicked1 are matched: "Yes" starts the
        // four-prompt chain and "No" goes straight to save_hh.
        switch (answer1) {

            case "Yes":
                dialoglossofcrop();
                break;
            case "No":
                Intent in = new Intent(hh_31.this, save_hh.class);
                startActivity(in);
                break;

        }


    }

    public void onRadioButtonClicked1(View view) {
        // The flag comes from the clicked button itself. answer1 only changes when that button
        // ended up checked, so a click that leaves it unchecked keeps the previous answer.
        checked1 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes:
                if (checked1) {
                    answer1 = "Yes";

                }
                break;
            case R.id.no:
                if (checked1) {
                    answer1 = "No";

                }
                break;
        }
    }
    /**
     * First prompt of the chain. The button labelled yes is registered as the negative button and
     * opens hh_33. The button labelled no is the positive button; it deletes crop rows and opens
     * the livestock prompt.
     */
    private void dialoglossofcrop() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_loss_of_crop, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_31.this, hh_33.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Removes crop rows stored under formid '0' before moving on, so a no
                        // answer leaves none of them in that table.
                        delete_records("cropdamageinfo");
                        dialoglossofcrop1();


                    }
                });

        // These calls on the built dialog replace the builder's setCancelable(false). Back or a
        // tap outside therefore closes the prompt without running either button, and the chain
        // stops there.
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Second prompt: yes opens hh_34, while no deletes livestockdamageinfo rows and continues to
     * the property prompt.
     */
    private void dialoglossofcrop1() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_loss_of_livestock, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_31.this, hh_34.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("livestockdamageinfo");
                        dialoglossofproperty();


                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Third prompt: yes opens hh_36, while no deletes propertydamageinfo rows and continues to the
     * human injury prompt.
     */
    private void dialoglossofproperty() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_property, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_31.this, hh_36.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("propertydamageinfo");
                        dialoglossofcrop2();


                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }
    /**
     * Last prompt: yes opens hh_35, while no deletes humanwildlifeconflict rows and ends the chain
     * at save_hh.
     */
    private void dialoglossofcrop2() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_humandeath, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(hh_31.this, hh_35.class);
                        intent.putExtra("coun", 0);
                        startActivity(intent);

                    }


                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete_records("humanwildlifeconflict");
                        Intent in = new Intent(hh_31.this, save_hh.class);
                        startActivity(in);


                    }
                });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        alertD.setCancelable(true);
        alertD.show();
    }


    /**
     * Opens the "Household_new" database in private mode and removes every row of the named table
     * whose formid is '0'. Any failure, such as a missing table, is caught and ignored so the
     * dialog flow still continues. The table name is joined into the SQL text; every caller in
     * this class passes a fixed name.
     */
    public void delete_records(String table) {
        try {
            SQLiteDatabase db1;
            db1 = openOrCreateDatabase("Household_new", 0, null);
            db1.execSQL("DELETE  FROM " + table+ " WHERE  formid='0'");

        } catch (Exception e) {


        }

    }



    public void hh_human_wildlife_conflict(View v){



        // Help handler that passes two string resources to Config.showDialog. The livestock and
        // crop handlers below work the same way with their own strings.
        Config.showDialog(hh_31.this,
                getResources().getString(R.string.humanwildlifequestion), getResources().getString(R.string.hh_human_wildlife_conflict));
    }




    public void hh_livestock_loss_dialog(View v){


        Config.showDialog(hh_31.this,
                getResources().getString(R.string.livestock_prompt), getResources().getString(R.string.hh_livestock_loss_dialog));
    }

    public void hh_crop_damage_dialog(View v){



        Config.showDialog(hh_31.this,
                getResources().getString(R.string.add_crop_damage_prompt), getResources().getString(R.string.hh_crop_damage_dialog));
    }


}
