/*
 * Screen where the user picks which species were sighted for each animal category chosen on an
 * earlier screen, saves those picks, and then offers to go on to plant species. onCreate reads a
 * comma-separated category list from the launching intent. For each known category it fills the
 * caption, loads species names and ids from the local SQLite table "species", shows that
 * category's block and attaches a multi-choice picker to its row. Each picker's OK handler writes
 * a combined id/name string into that category's answer field. The Next button checks that every
 * shown picker has an answer, then SubmitData2SQLiteDB writes the answers and comments to shared
 * preferences and plantspecies asks where to go next.
 */
package com.example.fes.form.plot_a;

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
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class flora_fauna_approach2_pa5  extends AppCompatActivity {
    Button nextButton, updateButton;
    SharedPreferences pref;
    TextView mammalsSelection, birdsSelection, reptilesSelection, amphibiansSelection, plantsSelection, mammalsText, birdsText, reptilesText, amphibiansText, plantsText;
    RelativeLayout mammalsRow, birdsRow, reptilesRow, amphibiansRow, plantsRow;
    LinearLayout mammalsLayout, birdsLayout, reptilesLayout, amphibiansLayout, plantsLayout;
    EditText mammalsComment, birdsComment, reptilesComment, amphibiansComment, plantsComment;
    /**
     * Each category flag is set in onCreate only when the incoming list names that category, and
     * allFieldValidation checks only flagged categories; isEnglish comes from getLocaleBoolean.
     */
    boolean mammalsSelected, birdsSelected, reptilesSelected, amphibiansSelected, plantsSelected, isEnglish;
    /**
     * Shared by all four pickers and overwritten on every OK press, so it only ever holds the most
     * recent category's result until it is copied into that category's answer field.
     */
    String value_return;
    /**
     * Each answer is null until OK is pressed in that category's picker. It becomes "" when OK is
     * pressed with nothing ticked, otherwise the ticked ids and names joined as ids + "delimit" +
     * names, e.g. ids 4,9 with names Tiger,Deer give "4,9delimitTiger,Deer".
     */
    private String mammalsAnswer, birdsAnswer, reptilesAnswer, amphibiansAnswer;
    final Context context = this;

    /**
     * Each name list is filled in step with its id list, one row at a time, so position i in one
     * matches position i in the other; the picker's OK handler relies on this pairing.
     */
    ArrayList mammals_array = new ArrayList<>();
    ArrayList mammals_id = new ArrayList<>();
    ArrayList birds_array = new ArrayList<>();
    ArrayList birds_id = new ArrayList<>();
    ArrayList reptiles_array = new ArrayList<>();
    ArrayList reptiles_id = new ArrayList<>();
    ArrayList amphibians_array = new ArrayList<>();
    ArrayList amphibians_id = new ArrayList<>();
    /**
     * Never given a value other than its own, so it holds the int default 0 when forwarded as the
     * "coun" extra.
     */
    private int count1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flora_fauna2);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        nextButton = findViewById(R.id.next1);
        updateButton = findViewById(R.id.update1);
        // Only the Next button is used here; the update button stays hidden.
        updateButton.setVisibility(View.GONE);
          mammalsLayout = findViewById(R.id.c1);
        birdsLayout = findViewById(R.id.c2);
        reptilesLayout = findViewById(R.id.c3);
        amphibiansLayout = findViewById(R.id.c4);
        plantsLayout = findViewById(R.id.c5);

        mammalsText = findViewById(R.id.chk111);
        birdsText = findViewById(R.id.chk222);
        reptilesText = findViewById(R.id.chk333);
        amphibiansText = findViewById(R.id.chk444);
        plantsText = findViewById(R.id.chk555);

        mammalsComment = findViewById(R.id.chk1et);
        birdsComment = findViewById(R.id.chk2et);
        reptilesComment = findViewById(R.id.chk3et);
        amphibiansComment = findViewById(R.id.chk4et);
        plantsComment = findViewById(R.id.chk5et);

        mammalsRow = findViewById(R.id.openDialogdegradation1);
        birdsRow = findViewById(R.id.openDialogdegradation2);
        reptilesRow = findViewById(R.id.openDialogdegradation3);
        amphibiansRow = findViewById(R.id.openDialogdegradation4);
        plantsRow = findViewById(R.id.openDialogdegradation5);

        mammalsSelection = findViewById(R.id.chk1mul);
        birdsSelection = findViewById(R.id.chk2mul);
        reptilesSelection = findViewById(R.id.chk3mul);
        amphibiansSelection = findViewById(R.id.chk4mul);
        plantsSelection = findViewById(R.id.chk5mul);


        // All five blocks start hidden; the loop below shows only those named in the incoming
        // list.
        mammalsLayout.setVisibility(View.GONE);
        birdsLayout.setVisibility(View.GONE);
        reptilesLayout.setVisibility(View.GONE);
        amphibiansLayout.setVisibility(View.GONE);
        plantsLayout.setVisibility(View.GONE);


        // Relaxes the thread policy so the database reads in the loader methods, which run on the
        // main thread here, raise no StrictMode violations.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        isEnglish = getLocaleBoolean();
        System.out.println("boolean" + isEnglish);

         // The launching intent must carry extras with "stringcheckeditems", or this line throws.
         // The split does not trim, so "Mammals, Birds" yields " Birds", which matches no case
         // below and is skipped.
         String checkeditems = getIntent().getExtras().getString("stringcheckeditems");
        String[] selected_checbox = checkeditems.split(",");

       ArrayList checkedlist = new ArrayList<String> (Arrays.asList(selected_checbox));
        for (int i=0; i <checkedlist.size();i++){
            String check = (String) checkedlist.get(i);

            // Matching is exact and case-sensitive. Plants gets only its caption and block, with
            // no species load and no picker.
            switch (check){
                case "Mammals":
                    mammalsText.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting1) + getResources().getString(R.string.chk1));
                    getmammals();
                    mammalsLayout.setVisibility(View.VISIBLE);
                    // Must run after getmammals, because the picker copies the name list into an
                    // array when it is wired, not when the row is tapped.
                    dialog(mammals_array,mammals_id, mammalsSelection, mammalsRow, check);
                    mammalsSelected=true;
                    break;
                case "Birds":
                    birdsText.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting2) + getResources().getString(R.string.chk1));
                    getbirds();
                    birdsLayout.setVisibility(View.VISIBLE);
                    dialog(birds_array, birds_id, birdsSelection, birdsRow, check);
                    birdsSelected=true;

                    break;
                case "Reptiles":
                    reptilesText.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting3) + getResources().getString(R.string.chk1));
                    getreptiles();
                    reptilesLayout.setVisibility(View.VISIBLE);
                    dialog(reptiles_array, reptiles_id, reptilesSelection, reptilesRow,check);
                    reptilesSelected=true;
                    break;
                case "Amphibians":amphibiansText.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting4) + getResources().getString(R.string.chk1));
                    getamphibians();
                    amphibiansLayout.setVisibility(View.VISIBLE);
                    dialog(amphibians_array, amphibians_id, amphibiansSelection, amphibiansRow,check);
                    amphibiansSelected=true;
                    break;
                case "Plants":
                    plantsText.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting5) + getResources().getString(R.string.chk1));
                    plantsLayout.setVisibility(View.VISIBLE);
                    plantsSelected= true;
                    break;
                default:
                    break;
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving and the follow-up prompt happen only when every shown picker has a
                // selection.
                if (allFieldValidation()) {
                    SubmitData2SQLiteDB();


                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });





    }

    /**
     * Wires a tap on the row to open a multi-choice list of the given names; OK writes the joined
     * ids and names into the answer field chosen by type. The returned value is read when the row
     * is wired, before any tap, so it reflects no choice made in this picker.
     */
    private String dialog(final ArrayList label_array, final ArrayList label_id, final TextView selection, View row, final String type) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, label_array);

        // toArray copies the names, so items added to the list after this call never appear in
        // this picker.
        final String[] array = (String[]) label_array.toArray(new String[label_array.size()]);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(flora_fauna_approach2_pa5.this);
                builder.setTitle(R.string.select);
                // A fresh all-false array on each tap means the dialog always reopens with nothing
                // ticked, even after an earlier answer.
                final boolean[] checked = new boolean[array.length];

              // Ticks need no handling here; the OK handler reads them back from the dialog's
              // ListView check state.
              builder.setMultiChoiceItems(array, checked, new DialogInterface.OnMultiChoiceClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                  }
              });
                // The OK label sits on the negative button slot; this handler collects the ticked
                // rows.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder namebuilder = new StringBuilder();
                        StringBuilder idbuilder= new StringBuilder();
                        // Walks every row and, for each ticked one, appends its name and the id at
                        // the same position, separated by commas. Example: rows 0 and 2 ticked
                        // give names "A,C" and ids "id0,id2".
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (namebuilder.length() > 0) {
                                    namebuilder.append(",");
                                }

                                if (idbuilder.length()>0){
                                    idbuilder.append(",");
                                }


                                namebuilder.append(list.getItemAtPosition(i));
                                idbuilder.append(label_id.get(i));
                                }
                        }
                        // Nothing ticked resets the label to "Select Answer" and stores "", so
                        // validation still fails for this category.
                        if (namebuilder.toString().trim().equals("")) {
                            selection.setText("Select Answer");
                            namebuilder.setLength(0);
                            idbuilder.setLength(0);
                            value_return="";
                            switch (type) {
                                case "Mammals":
                                    mammalsAnswer=value_return;
                                    break;

                                case "Birds":
                                    birdsAnswer=value_return;
                                    break;

                                case "Reptiles":
                                    reptilesAnswer=value_return;
                                    break;

                                case "Amphibians":
                                    amphibiansAnswer=value_return;
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            selection.setText(namebuilder);
                            // The id part comes first and the names follow after the "delimit"
                            // marker.
                            value_return = idbuilder.toString()+"delimit"+namebuilder;
                            System.out.println("value of mammals"+value_return);
                            switch (type) {
                                case "Mammals":
                                    mammalsAnswer=value_return;
                                    break;

                                case "Birds":
                                    birdsAnswer=value_return;
                                    break;

                                case "Reptiles":
                                    reptilesAnswer=value_return;
                                    break;

                                case "Amphibians":
                                    amphibiansAnswer=value_return;
                                    break;

                                default:
                                    break;

                            }

                        }
                    }
                });
                // Cancel resets the label but leaves the stored answer unchanged. After an earlier
                // OK, the answer is still saved on submit, yet validation fails until a new
                // selection is made.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selection.setText("Select Answer");

                    }
                });

                builder.create().show();

            }
        });
        // Read at wiring time, so this is the shared field's current value, null on first use.
        return value_return;

    }

    /**
     * Loads every species row with habit 'Mammal' into the mammal name and id lists. Both branches
     * of the isEnglish check read the same "name" column, so the locale does not change the
     * result.
     */
    void getmammals(){
        try {
            String myPath = "IFMT";
            // Opens or creates the private database "IFMT". If the query throws, the lists keep
            // their earlier contents because clearing happens after the query, and the error is
            // only printed.
            SQLiteDatabase myDataBase = openOrCreateDatabase(myPath, MODE_PRIVATE, null);
            String que = "SELECT * FROM species WHERE habit = 'Mammal' ";
            Cursor cursor = myDataBase.rawQuery(que, null);
            System.out.println("boolean" + isEnglish);
            mammals_array.clear();
            mammals_id.clear();

            // An empty result leaves both lists empty, so the picker shows no rows and OK stores
            // "".
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        System.out.println("boolean" + isEnglish);
                        if (isEnglish){
                            mammals_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            mammals_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }else {
                            mammals_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            mammals_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception se) {
            se.printStackTrace();

        }
    }

    /**
     * Same as getmammals, for rows whose habit is 'Bird'.
     */
    void getbirds() {
        try {
            String myPath = "IFMT";
            SQLiteDatabase myDataBase = openOrCreateDatabase(myPath, MODE_PRIVATE, null);
            String que = "SELECT * FROM species WHERE habit = 'Bird' ";

            Cursor cursor = myDataBase.rawQuery(que, null);
            System.out.println("boolean" + isEnglish);
            birds_array.clear();
            birds_id.clear();

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        System.out.println("boolean" + isEnglish);
                        if (isEnglish){
                            birds_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            birds_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }else {
                            birds_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            birds_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception se) {
            se.printStackTrace();

        }

    }

    /**
     * Same as getmammals, for rows whose habit is 'Reptile'.
     */
    void getreptiles() {
        try {
            String myPath = "IFMT";
            SQLiteDatabase myDataBase = openOrCreateDatabase(myPath, MODE_PRIVATE, null);
            String que = "SELECT * FROM species WHERE habit = 'Reptile' ";
            Cursor cursor = myDataBase.rawQuery(que, null);
            System.out.println("boolean" + isEnglish);
            reptiles_array.clear();
            reptiles_id.clear();

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        System.out.println("boolean" + isEnglish);
                        if (isEnglish){
                            reptiles_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            reptiles_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }else {
                            reptiles_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            reptiles_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception se) {
            se.printStackTrace();

        }
    }

    /**
     * Same as getmammals, for rows whose habit is 'Amphibian'.
     */
    void getamphibians(){
        try {
            String myPath = "IFMT";
            SQLiteDatabase myDataBase = openOrCreateDatabase(myPath, MODE_PRIVATE, null);
            String que = "SELECT * FROM species WHERE habit = 'Amphibian' ";

            Cursor cursor = myDataBase.rawQuery(que, null);
            System.out.println("boolean" + isEnglish);
            amphibians_array.clear();
            amphibians_id.clear();

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        System.out.println("boolean" + isEnglish);
                        if (isEnglish){
                            amphibians_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            amphibians_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }else {
                            amphibians_array.add(cursor.getString(cursor.getColumnIndex("name")));
                            amphibians_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            System.out.println("name" + cursor.getString(cursor.getColumnIndex("name")));
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception se) {
            se.printStackTrace();

        }
    }

    /**
     * Checks only the categories shown on this screen that have a picker (Plants has none). A row
     * counts as unanswered while its label reads exactly "Select Answer", the same literal the
     * dialog handlers set.
     */
    private boolean allFieldValidation() {
        boolean allFieldfilled= true;

        if (mammalsSelected){
           if (mammalsSelection.getText().toString().equals("Select Answer")) {
                allFieldfilled = false;
            }
        }
        if (birdsSelected){
            if (birdsSelection.getText().toString().equals("Select Answer"))
                allFieldfilled= false;
        }
        if (reptilesSelected){
            if (reptilesSelection.getText().toString().equals("Select Answer"))
                allFieldfilled= false;
        }
        if (amphibiansSelected){
            if (amphibiansSelection.getText().toString().equals("Select Answer"))
                allFieldfilled= false;
        }

        return allFieldfilled;

    }
    /**
     * Writes each category's answer and comment to the "PlotApproach" preferences, then asks about
     * plant species. Answers for categories not shown are still null here; Android's editor treats
     * putString with null as removing that key.
     */
    public void SubmitData2SQLiteDB() {
        String mammalsCom, birdsCom, reptilesCom, amphibiansCom;

        pref = getSharedPreferences("PlotApproach", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // getVisibility reports the EditText's own flag, not its parent's, so a box inside a
        // hidden block still counts as visible if its own flag is VISIBLE. A box that is not
        // visible stores "" as its comment.
        if (mammalsComment.getVisibility() != View.VISIBLE){
            mammalsCom="";
            editor.putString("Mammals", mammalsAnswer);
            editor.putString("Mammals_comment", mammalsCom);
        } else {
            mammalsCom = mammalsComment.getText().toString();
            editor.putString("Mammals", mammalsAnswer);
            editor.putString("Mammals_comment", mammalsCom);
        }
        if (birdsComment.getVisibility() != View.VISIBLE){
            birdsCom = "";
            editor.putString("Birds", birdsAnswer);
            editor.putString("Birds_comment", birdsCom);
        } else {
            birdsCom = birdsComment.getText().toString();
            editor.putString("Birds", birdsAnswer);
            editor.putString("Birds_comment", birdsCom);
        }
        if (reptilesComment.getVisibility() != View.VISIBLE){
            reptilesCom="";
            editor.putString("Reptiles", reptilesAnswer);
            editor.putString("Reptiles_comment", reptilesCom);
        } else {
            reptilesCom = reptilesComment.getText().toString();
            editor.putString("Reptiles", reptilesAnswer);
            editor.putString("Reptiles_comment", reptilesCom);
        }
        if (amphibiansComment.getVisibility() != View.VISIBLE){
            amphibiansCom="";
            editor.putString("Amphibians", amphibiansAnswer);
            editor.putString("Amphibians_comment", amphibiansCom);
        } else {
            amphibiansCom = amphibiansComment.getText().toString();
            editor.putString("Amphibians", amphibiansAnswer);
            editor.putString("Amphibians_comment", amphibiansCom);
        }

        // commit writes synchronously, so the values are on disk before the next screen starts.
        editor.commit();
        plantspecies();

      }


      /**
       * Shows the plant-species prompt. Yes opens plant_species_pa6 with the "coun" extra, and No
       * opens plot_approach_general_pa7. Neither finishes this activity, so Back returns here.
       */
      public void plantspecies()
      {
          LayoutInflater layoutinflater = LayoutInflater.from(context);
          View promptView = layoutinflater.inflate(R.layout.prompt_plant_species, null);
          android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

          builder.setView(promptView);
          // The builder's non-cancelable setting is overridden below by setCancelable(true) on the
          // built dialog, so Back or an outside tap closes it without moving to any screen.
          builder.setCancelable(false)
                  .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int id) {
                          count1=count1;
                          Intent i = new Intent(flora_fauna_approach2_pa5.this, plant_species_pa6.class);
                          i.putExtra("coun", count1);
                          startActivity(i);
                      }
                  })
                  .setPositiveButton(R.string.no,
                          new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int id) {
                                  dialog.cancel();
                                  Intent i = new Intent(flora_fauna_approach2_pa5.this, plot_approach_general_pa7.class);
                                  startActivity(i);
                              }
                          });
          android.support.v7.app.AlertDialog alert = builder.create();
          alert.setCanceledOnTouchOutside(true);
          alert.setCancelable(true);
          alert.show();
      }


    /**
     * Compares Locale.toString() against fixed strings, so "en" and "en_US" give true while
     * "en_IN" or "fr_FR" give false.
     */
    public boolean getLocaleBoolean() {
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);

        switch (String.valueOf(current)){
            case "en":
            case "en_US":
            case "en_GB":
            case "English (United Kingdom)":return true;
            default:return false;
        }

    }

    /**
     * Public with a single View parameter, the signature a layout's onClick attribute needs. It
     * shows a plant sighting info dialog through Config.
     */
    public void plant_species_info(View view){
        Config.showDialog(this,getResources().getString(R.string.sighting_plant), getResources().getString(R.string.plant_species_info));
    }
}
