/*
 * Lets the user pick one or more signs of degradation in a multi-choice dialog, saves the chosen
 * ids and labels, and then moves to the next screen. onCreate loads the options from the local
 * "IFMT" SQLite table possible_values into two parallel lists. The dialog's OK button joins the
 * checked labels and their ids into degradation_txt. Next checks the label view, writes
 * degradation_txt to the "PlotDescription" preferences and calls florafauna, which opens either
 * flora_fauna or save_description_form. Lock disables the picker and Next until unlock is pressed.
 */
package com.example.fes.form.plot_d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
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

public class degradation extends AppCompatActivity {
    TextView txtdegradation;
    /**
     * Dialog labels in query row order; index i here matches index i of type_of_degradation_id.
     */
    ArrayList type_of_degradation = new ArrayList();
    /**
     * Row ids kept in step with type_of_degradation, so a checked dialog position can be mapped
     * back to its id.
     */
    ArrayList type_of_degradation_id= new ArrayList();
    final Context context = this;
    FloatingActionButton lock, unlock;
    Button Update;
    RelativeLayout rl1;
    SharedPreferences pref;
    /**
     * Holds ids, the literal "delimit", then labels, e.g. "7,9delimitA,C". It is set to "" when
     * the OK button is pressed with nothing checked, and it is saved on Next.
     */
    private String degradation_txt;
    /**
     * Decides whether the value or the regional_value column becomes the label.
     */
    boolean isEnglish;
    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signofdegradation);
        Update = findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        // Must be set before the query below, because it picks the label column.
        isEnglish = getLocaleBoolean();
        rl1     = findViewById(R.id.openDialogdegradation);
        txtdegradation = findViewById(R.id.tet);
        button = findViewById(R.id.ne);


        SQLiteDatabase db=openOrCreateDatabase("IFMT", Context.MODE_PRIVATE,null);
        Cursor resultSet= db.rawQuery("SELECT * FROM possible_values WHERE attr_id = '22' ", null);
        try {
            // Clearing both lists together keeps them the same length and aligned by index.
            type_of_degradation.clear();
            type_of_degradation_id.clear();
            // With no rows, both lists stay empty and the dialog shows no options.
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                do{
                    if(isEnglish){
                        type_of_degradation_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                        type_of_degradation.add(resultSet.getString(resultSet.getColumnIndex("value")));
                    }else{
                        type_of_degradation_id.add(resultSet.getString(resultSet.getColumnIndex("id")));
                        type_of_degradation.add(resultSet.getString(resultSet.getColumnIndex("regional_value")));
                    }


                }while(resultSet.moveToNext());
            }
            resultSet.close();
        }catch (Exception e){}
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown,type_of_degradation);
        // A one-time snapshot of the labels, so the dialog always shows the options loaded when
        // the screen was created.
        final String [] array = (String[]) type_of_degradation.toArray(new String[type_of_degradation.size ()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(degradation.this);
                builder.setTitle(R.string.select);
                // A fresh array each time, so every opening starts with all items unchecked and
                // earlier picks are not pre-checked.
                boolean[] checkedItems = new boolean[array.length];
                // Checked state is read from the dialog's list view when OK is pressed rather than
                // tracked here.
                builder.setMultiChoiceItems(array,checkedItems,new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });

                // The negative slot carries the OK label and does the work of collecting the
                // selection.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ListView lw = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder1 = new StringBuilder();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        // List view position i lines up with type_of_degradation_id index i,
                        // because both come from the same query order. For example, checking
                        // positions 0 and 2 of ["A","B","C"] with ids ["7","8","9"] gives "A,C"
                        // and "7,9".
                        for (int i = 0; i < lw.getCount(); i++) {
                            boolean checked = lw.isItemChecked(i);
                            if (checked) {
                                // A comma goes only before the second and later entries, so
                                // neither string starts with a separator.
                                if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                                if (stringBuilder2.length() > 0) stringBuilder2.append(",");
                                stringBuilder1.append(lw.getItemAtPosition(i));
                                stringBuilder2.append(type_of_degradation_id.get(i));
                            }
                        }


                        // When nothing is checked, the label goes back to "Select Answer", the
                        // exact text allFieldValidation rejects, and degradation_txt is cleared.
                        if (stringBuilder1.toString().trim().equals("")) {
                            TextView tv = findViewById(R.id.tet);
                            tv.setText("Select Answer");
                            stringBuilder1.setLength(0);
                            stringBuilder2.setLength(0);
                            degradation_txt = "";
                        } else {
                            TextView tv = findViewById(R.id.tet);
                            tv.setText(stringBuilder1);
                            // Ids come first so they can be split off at "delimit", e.g. "7,9" +
                            // "delimit" + "A,C".
                            degradation_txt =stringBuilder2.toString()+ "delimit"+ stringBuilder1.toString();

                        }

                    }
                });

                // Cancel resets only the label to "Select Answer". Next is then refused until OK
                // is pressed again with a selection.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        TextView tv= findViewById(R.id.tet);
                        tv.setText("Select Answer");
                    }
                });

                builder.create().show();
            }

        });
        lock   = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling rl1 blocks the dialog and disabling button blocks saving; unlock
                // reverses both.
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
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before anything is written to preferences while the label still shows
                // the placeholder.
                if (!allFieldValidation()) {
                    return;
                }
                String type_of_degradation = degradation_txt.toString();
                pref = getSharedPreferences("PlotDescription", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                editor.putString("TypeOfDegradation", type_of_degradation);
                // commit writes synchronously, so the value is stored before the follow-up dialog
                // opens.
                editor.commit();
                Log.d("type of degradation",type_of_degradation);
                florafauna();
            }
        });
    }
    /**
     * The check rests only on the label text matching "Select Answer", the placeholder the dialog
     * handlers set.
     */
    private boolean allFieldValidation() {

        if (txtdegradation.getText().toString().equals("Select Answer")){
            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Asks whether to record flora and fauna. The R.string.yes button opens flora_fauna, and the
     * R.string.no button opens save_description_form.
     */
    public void florafauna() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_flora_fauna_pd, null);

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);

        // set the prompt layout on the dialog builder
        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent o = new Intent(degradation.this, flora_fauna.class);
                                startActivity(o);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent o = new Intent(degradation.this, save_description_form.class);
                                startActivity(o);
                            }
                        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // These calls override the builder's setCancelable(false), so Back or an outside tap
        // closes the dialog and the user stays on this screen.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }






    /**
     * Matches Locale.toString() forms such as "en_US". It returns true only for "en", "en_US",
     * "en_GB" and "English (United Kingdom)"; "en_IN" and any other locale return false, which
     * selects regional_value.
     */
    public boolean getLocaleBoolean(){
        Locale locale = getResources().getConfiguration().locale;
        System.out.println("selected language is" +locale);
        switch(String.valueOf(locale)) {
            case "en":
                return true;
            case "en_US":
                return true;
            case "en_GB":
                return true;
            case "en_IN":
                return false;
            case "English (United Kingdom)":
                return true;
            default:
                return false;
        }
    }


    /**
     * The View parameter fits Android's layout onClick handler signature; the method shows the
     * degradation help text through Config.showDialog.
     */
    public void degradation_type_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.degradation), getResources().getString(R.string.degradation_type_info));
    }
}
