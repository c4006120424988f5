/*
 * Collects four priority entries for fodder grass and saves them under the foddergrass Priority
 * keys in VillageLevelInfo, then opens village_level_info_8. It reuses the village_level_info_5
 * layout, with its label set to the fodder-grass text and its update button hidden. It has the
 * same lock and unlock pair as the neighbouring screens. Because allFieldValidation accepts
 * everything, Next always reaches submit. The class also holds NTFP and measures-taken dialogs and
 * an NTFP row deleter like those in village_level_info_8, plus a help dialog for each field.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class village_level_info_9 extends AppCompatActivity {

    Button next, update;
    TextView fodder;
    EditText etf, ets, ett, etfourth;
    SQLiteDatabase SQLITEDATABASE;
    FloatingActionButton lock, unlock;

    SharedPreferences pref;
    /**
     * Holds the activity for the inflater and dialog builders used inside listeners.
     */
    final Context context = this;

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


        setContentView(R.layout.village_level_info_5);
        fodder = findViewById(R.id.foddergrassid);
        // Setting the label here gives the reused layout its fodder-grass heading.
        fodder.setText(getResources().getString(R.string.fodder_grass));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Relaxes StrictMode's thread policy so disk work on the UI thread, such as the commit in
        // submit, is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update = findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        etf = findViewById(R.id.fp);
        ets = findViewById(R.id.sp);
        ett = findViewById(R.id.tp);
        etfourth = findViewById(R.id.fourthp);
        next = findViewById(R.id.next1);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // The screen starts unlocked, with only the lock button visible.
        unlock.setVisibility(View.GONE);

        // Locking disables all four priority fields and Next, so nothing can be submitted until
        // unlock is pressed.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etf.setEnabled(false);
                ets.setEnabled(false);
                ett.setEnabled(false);
                etfourth.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etf.setEnabled(true);
                ets.setEnabled(true);
                ett.setEnabled(true);
                etfourth.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // allFieldValidation always returns true, so this toast branch is never taken and
                // Next always calls submit.
                if (!allFieldValidation()) {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return;

                }else {
                    submit();
                }




            }
        });


    }

    public  void submit() {
        String fpm, spm, tpm, fourthpm;
        // Each field is read in its own try block, so an exception on one field stores an empty
        // string for that priority and leaves the other three as typed.
        try {
            fpm = etf.getText().toString();
        } catch (Exception e) {
            fpm = "";
        }
        try {
            spm = ets.getText().toString();
        } catch (Exception e) {
            spm = "";
        }
        try {
            tpm = ett.getText().toString();
        } catch (Exception e) {
            tpm = "";
        }
        try {
            fourthpm = etfourth.getText().toString();
        } catch (Exception e) {
            fourthpm = "";
        }

        pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // One key per priority, first to fourth, in the same shared preferences the earlier and
        // later screens use.
        editor.putString("foddergrassfirstPriority", fpm);
        editor.putString("foddergrasssecondPriority", spm);
        editor.putString("foddergrassthirdPriority", tpm);
        editor.putString("foddergrassfourthPriority", fourthpm);
        // commit is synchronous, so the four entries are stored before village_level_info_8 opens
        // and adds its own answers.
        editor.commit();
        Intent it = new Intent(this, village_level_info_8.class);
        startActivity(it);
    }


    private boolean allFieldValidation() {

        // Accepts every input, so blank priorities pass and are saved as empty strings.
        return true;
    }
    private void dailogNTFP() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_village_level_info, null);


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        alertDialogBuilder.setView(promptsView);

        // As in village_level_info_8, yes sits on the negative button and opens
        // village_level_info_10 with coun set to 0; no sits on the positive button, clears the
        // NTFP rows and asks the measures question.
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(village_level_info_9.this, village_level_info_10.class);
                        i.putExtra("coun",0);

                        startActivity(i);


                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        delete_records("NTFP");
                        dailog1();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Makes the dialog dismissible by back or an outside touch after the builder set it
        // non-cancelable; dismissing it runs neither button.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void delete_records(String tableName) {

        try {

            // The table name is concatenated into the DELETE, so it must be a bare table name such
            // as NTFP; rows are matched on formid 0, and any exception is swallowed.
            SQLiteDatabase db = openOrCreateDatabase("villagelevelinfo", MODE_PRIVATE, null);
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

                        // The yes choice records MeasuresTaken as Yes and opens
                        // save_village_level_info.
                        pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("MeasuresTaken", "Yes");
                        editor.commit();

                        Intent i = new Intent(village_level_info_9.this, save_village_level_info.class);

                        startActivity(i);


                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The no choice closes the prompt and records MeasuresTaken as No, but
                        // starts no other screen, so the user stays on this one.
                        dialog.cancel();

                        pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("MeasuresTaken", "No");
                        editor.commit();


                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void priority_info(View view) {

        // Uses the same vi_name_of_fodder_grass string as both the title and the message.
        Config.showDialog(this, getResources().getString(R.string.vi_name_of_fodder_grass), getResources().getString(R.string.vi_name_of_fodder_grass));


    }

    /**
     * Help dialogs for the four priority fields, each with its own title and text.
     */
    public void vi_fp(View view) {
        Config.showDialog(this, getResources().getString(R.string.fp), getResources().getString(R.string.vi_fodder_fp));
    }

    public void vi_sp(View view) {
        Config.showDialog(this, getResources().getString(R.string.sp), getResources().getString(R.string.vi_fodder_sp));
    }

    public void vi_tp(View view) {
        Config.showDialog(this, getResources().getString(R.string.tp), getResources().getString(R.string.vi_fodder_tp));
    }

    public void vi_fourthp(View view) {
        Config.showDialog(this, getResources().getString(R.string.fourthp), getResources().getString(R.string.vi_fodder_fourthp));
    }
    /**
     * Shows the NTFP help text, as the handler of the same name in village_level_info_8 does.
     */
    public void vi_non_timber_dialog(View view) {
        Config.showDialog(this, getResources().getString(R.string.ntfpmeasures), getResources().getString(R.string.vi_ntfp_dialog));
    }
}
