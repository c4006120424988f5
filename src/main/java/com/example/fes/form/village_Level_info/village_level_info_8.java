/*
 * Asks two yes/no questions through radio buttons, along with a free-text practice field. It saves
 * the answers into the VillageLevelInfo preferences and then leads the user through two prompts.
 * The radio click handlers record the chosen label in answer1 or answer2 and set checked1 or
 * checked2; allFieldValidation needs both flags true before Next saves. dailogNTFP then either
 * opens village_level_info_10 or deletes the NTFP rows with formid 0 and moves on to dailog1.
 * dailog1 stores MeasuresTaken as Yes or No and, in both cases, opens save_village_level_info.
 */
package com.example.fes.form.village_Level_info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class village_level_info_8 extends AppCompatActivity {

    Button next, update;
    RadioGroup rg1, rg2;
    /**
     * Holds the activity so the inflater and dialog builders inside listeners can reach it.
     */
    final Context context = this;
    RadioButton b1, b2, b11, b12;
    LinearLayout ll;
    EditText practice;
    /**
     * Set by the radio click handlers and read only by allFieldValidation. Both start false, so
     * Next is refused until each question has been answered at least once.
     */
    boolean checked1, checked2;
    FloatingActionButton lock, unlock;
    /**
     * Holds the label, Yes or No, of the last checked button in each group; each stays null until
     * its group is clicked.
     */
    private String  answer1, answer2;
    SharedPreferences pref;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.village_level_info_8);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update);
        update.setVisibility(View.GONE);
        rg1 = findViewById(R.id.datisystem);
        rg2 = findViewById(R.id.sillage);
        b1 = findViewById(R.id.yes1);
        b2 = findViewById(R.id.no1);
        b11 = findViewById(R.id.yes2);
        b12 = findViewById(R.id.no2);
        ll = findViewById(R.id.compatment);
        practice = findViewById(R.id.practice);
        next = findViewById(R.id.next);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);


        // Locking disables the four radio buttons and Next, but not the practice field, which
        // stays editable.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b1.setEnabled(false);
                b11.setEnabled(false);
                b2.setEnabled(false);
                b12.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b1.setEnabled(true);
                b11.setEnabled(true);
                b2.setEnabled(true);
                b12.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!allFieldValidation()) {
                    // Unlike village_level_info_7, the toast is shown by the caller, because
                    // allFieldValidation here only returns the result.
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return;
                }
                pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("datisystem", answer1);
                // The practice text is not validated, so an empty field is saved as an empty
                // string.
                editor.putString("practice", practice.getText().toString());
                editor.putString("practiceofsillage", answer2);
                // commit blocks until the write finishes, so the answers are stored before any
                // dialog choice leaves this screen.
                editor.commit();

                dailogNTFP();

            }
        });


    }

    private void dailogNTFP() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_village_level_info, null);


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        alertDialogBuilder.setView(promptsView);

        // The yes label is on the negative button and the no label on the positive one. Choosing
        // yes continues to village_level_info_10; choosing no clears the NTFP data and asks the
        // measures question.
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(village_level_info_8.this, village_level_info_10.class);
                        i.putExtra("coun",0);

                        startActivity(i);


                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        // Clears any NTFP rows stored under formid 0 before continuing, so a no
                        // answer leaves no NTFP entries for that form.
                        delete_records("NTFP");
                        dailog1();


                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // These calls make the dialog cancelable after the builder's setCancelable(false). A back
        // press or an outside touch therefore dismisses it without running either button, leaving
        // the user here with the answers already saved.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void delete_records(String tableName) {

        try {

            // The database is opened, or created, on each call. The table name is concatenated
            // into the DELETE rather than bound, so it must be a bare table name; the caller here
            // passes NTFP.
            SQLiteDatabase db = openOrCreateDatabase("villagelevelinfo", MODE_PRIVATE, null);
            // The exception handler below also swallows any other failure, so a failed delete is
            // silent and the flow continues.
            db.execSQL("DELETE  FROM " + tableName + " WHERE  formid='" + 0 + "'");
        } catch (Exception e) {
            // the table may not exist yet

        }
    }

    public void dailog1() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_measurestaken, null);


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Both branches write MeasuresTaken and open save_village_level_info; they
                        // differ only in the stored value.
                        pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("MeasuresTaken", "Yes");
                        editor.commit();

                        Intent i = new Intent(village_level_info_8.this, save_village_level_info.class);

                        startActivity(i);


                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The prompt is closed before the value is saved and the save screen
                        // starts.
                        dialog.cancel();

                        pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("MeasuresTaken", "No");
                        editor.commit();


                        Intent i = new Intent(village_level_info_8.this, save_village_level_info.class);
                        startActivity(i);


                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    public void onRadioButtonClicked1(View view) {

        // For a radio click the clicked button is normally checked, so checked1 becomes true and
        // answer1 takes that button's label. For example, clicking yes1 then no1 leaves answer1 as
        // No.
        checked1 = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.yes1:
                if (checked1) {
                    answer1 = "Yes";
                }
                break;
            case R.id.no1:
                if (checked1) {
                    answer1 = "No";
                }
                break;


        }
    }

    public void onRadioButtonClicked2(View view) {
         // Works the same way as onRadioButtonClicked1, for the yes2 and no2 group.
         checked2 = ((RadioButton) view).isChecked();

            switch (view.getId())
             {
                 case R.id.yes2:
                     if (checked2) {
                           answer2 = "Yes";
                      }
                     break;
                 case R.id.no2:
          if (checked2) {
                answer2 = "No";
              }
                     break;
              }

   }
    private boolean allFieldValidation() {

        // Only whether each group has been answered is checked.
        if (!checked1|| !checked2 ) {

            return false;
        }


        return true;
    }

    /**
     * Help dialogs for the silage, fee-system and NTFP questions, each showing its own title and
     * text through Config.showDialog.
     */
    public void vi_practice_of_silage(View view) {

        Config.showDialog(this, getResources().getString(R.string.practicemaking), getResources().getString(R.string.vi_practice_of_silage));


    }

    public void vi_fee_sys(View view) {
        Config.showDialog(this, getResources().getString(R.string.freestyle), getResources().getString(R.string.vi_fee_sys));


    }
    public void vi_non_timber_dialog(View view) {
        Config.showDialog(this, getResources().getString(R.string.ntfpmeasures), getResources().getString(R.string.vi_ntfp_dialog));
    }
}
