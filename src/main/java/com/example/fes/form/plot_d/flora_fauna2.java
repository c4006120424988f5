/*
 * Builds a screen where the user picks sighted species for each animal or plant category chosen on
 * an earlier screen, and saves the picks with optional comments. onCreate reads the
 * comma-separated category names from the "stringcheckeditems" extra and shows the matching
 * sections. For each of those sections it fills a name list and an id list from the species table
 * of the "IFMT" database, then wires a multi-choice dialog to that section. Confirming a dialog
 * stores an "ids delimit names" string in that category's answer field. The next button checks
 * that every shown section has a selection, writes answers and comments to the "PlotDescription"
 * preferences, and opens save_description_form.
 */
package com.example.fes.form.plot_d;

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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class flora_fauna2 extends AppCompatActivity {
    /**
     * Section containers, one per category; all start hidden and only categories named in the
     * intent extra are made visible.
     */
    LinearLayout mammalsLayout, birdsLayout, reptilesLayout, amphibiansLayout, plantsLayout;
    /**
     * txt1 to txt5 are the section headings; the *Selection views show the chosen names or the
     * text "Select Answer", which allFieldValidation uses to detect an empty section.
     */
    TextView txt1, txt2, txt3, txt4, txt5, mammalsSelection, birdsSelection, reptilesSelection, amphibiansSelection, plantsSelection;
    EditText mammalsComment, birdsComment, reptilesComment, amphibiansComment, plantsComment;
    SharedPreferences pref;
    private int count1;
    Button button, update;
    /**
     * Each answer holds "ids + delimit + names" for its category, or stays null if its dialog was
     * never confirmed with a selection.
     */
    private String mammalsAnswer, birdsAnswer, reptilesAnswer, amphibiansAnswer, plantsAnswer;
    RelativeLayout mammalsDialogLayout, birdsDialogLayout, reptilesDialogLayout, amphibiansDialogLayout, plantsDialogLayout;
    /**
     * Set to true only for categories present in the intent extra, so allFieldValidation checks
     * just the sections the user can see.
     */
    boolean mammalsChecked, birdsChecked, reptilesChecked, amphibiansChecked, plantsChecked;
    /**
     * Cached result of getLocaleBoolean, read by the species loaders.
     */
    boolean englishLocale;
    final Context context = this;

    /**
     * Paired parallel lists per category: index i of the name list and index i of the id list come
     * from the same database row, which lets the dialog map a checked position back to its id.
     */
    ArrayList mammals_array = new ArrayList<>(), mammals_id = new ArrayList<>();
    ArrayList birds_array = new ArrayList<>(), birds_id = new ArrayList<>();
    ArrayList reptiles_array = new ArrayList<>(), reptiles_id = new ArrayList<>();
    ArrayList amphibians_array = new ArrayList<>(), amphibians_id = new ArrayList<>();
    ArrayList plants_array = new ArrayList<>(), plants_id = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flora_fauna2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Relaxes the thread policy so the database queries below can run on the main thread
        // without StrictMode complaints.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        englishLocale = getLocaleBoolean();
        System.out.println("boolean" + englishLocale);

        Bundle bundle = getIntent().getExtras();
        String result = bundle.getString("stringcheckeditems");
        // Splits on commas with no trimming, so a name only matches a case below if it is spelled
        // exactly, for example "Mammals,Birds" gives the two items "Mammals" and "Birds".
        ArrayList<String> items = new ArrayList<String>(Arrays.asList(result.split(",")));

        mammalsLayout = findViewById(R.id.c1);
        birdsLayout = findViewById(R.id.c2);
        reptilesLayout = findViewById(R.id.c3);
        amphibiansLayout = findViewById(R.id.c4);
        plantsLayout = findViewById(R.id.c5);

        txt1 = findViewById(R.id.chk111);
        txt2 = findViewById(R.id.chk222);
        txt3 = findViewById(R.id.chk333);
        txt4 = findViewById(R.id.chk444);
        txt5 = findViewById(R.id.chk555);

        mammalsComment = findViewById(R.id.chk1et);
        birdsComment = findViewById(R.id.chk2et);
        reptilesComment = findViewById(R.id.chk3et);
        amphibiansComment = findViewById(R.id.chk4et);
        plantsComment = findViewById(R.id.chk5et);

        mammalsDialogLayout = findViewById(R.id.openDialogdegradation1);
        birdsDialogLayout = findViewById(R.id.openDialogdegradation2);
        reptilesDialogLayout = findViewById(R.id.openDialogdegradation3);
        amphibiansDialogLayout = findViewById(R.id.openDialogdegradation4);
        plantsDialogLayout = findViewById(R.id.openDialogdegradation5);

        mammalsSelection = findViewById(R.id.chk1mul);
        birdsSelection = findViewById(R.id.chk2mul);
        reptilesSelection = findViewById(R.id.chk3mul);
        amphibiansSelection = findViewById(R.id.chk4mul);
        plantsSelection = findViewById(R.id.chk5mul);

        button = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        // The update button is hidden on this screen; only the next button is used.
        update.setVisibility(View.GONE);

        // Hide every section first so that only categories listed in the extra become visible in
        // the loop below.
        mammalsLayout.setVisibility(View.GONE);
        birdsLayout.setVisibility(View.GONE);
        reptilesLayout.setVisibility(View.GONE);
        amphibiansLayout.setVisibility(View.GONE);
        plantsLayout.setVisibility(View.GONE);

        // For each listed category: set its heading, load its species, show its section, then wire
        // its dialog. Loading must come before dialog(), because dialog() copies the name list
        // into an array when it is called. Unknown names match no case and are ignored.
        for (int x = 0; x < items.size(); x++) {
            String s = items.get(x);
            switch (s) {
                case "Mammals":
                    // Heading is the shared chk123 text, a line break, then the category's
                    // sighting string followed by chk1.
                    txt1.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting1) + getResources().getString(R.string.chk1));
                    getmammals();
                    mammalsLayout.setVisibility(View.VISIBLE);
                    String item = s;
                    dialog(mammals_array, mammals_id, mammalsSelection, mammalsDialogLayout, item);
                    mammalsChecked = true;
                    break;
                case "Birds":
                    txt2.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting2) + getResources().getString(R.string.chk1));
                    getbirds();
                    birdsLayout.setVisibility(View.VISIBLE);
                    String item1 = s;
                    dialog(birds_array, birds_id, birdsSelection, birdsDialogLayout, item1);
                    birdsChecked = true;
                    break;
                case "Reptiles":
                    txt3.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting3) + getResources().getString(R.string.chk1));
                    getreptiles();
                    reptilesLayout.setVisibility(View.VISIBLE);
                    String item2 = s;
                    dialog(reptiles_array, reptiles_id, reptilesSelection, reptilesDialogLayout, item2);
                    reptilesChecked = true;

                    break;
                case "Amphibians":
                    txt4.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting4) + getResources().getString(R.string.chk1));
                    getamphibians();
                    amphibiansLayout.setVisibility(View.VISIBLE);
                    String item3 = s;
                    dialog(amphibians_array, amphibians_id, amphibiansSelection, amphibiansDialogLayout, item3);
                    amphibiansChecked = true;

                    break;
                case "Plants":
                    txt5.setText(getResources().getString(R.string.chk123) + "\n" + getResources().getString(R.string.sighting5) + getResources().getString(R.string.chk1));
                    getplants();
                    plantsLayout.setVisibility(View.VISIBLE);
                    String item4 = s;
                    dialog(plants_array, plants_id, plantsSelection, plantsDialogLayout, item4);
                    plantsChecked = true;

                    break;
            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check that every shown category has a selection.
                if (allFieldValidation()) {
                    SubmitData2SQLiteDB();

                    // If all fields are validated then it calls SubmitData2SQLiteDB()
                    // which stores the field values in the shared preferences.
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Maps the current configuration locale, in its toString form, to an English flag. "en_US",
     * "en_GB" and "en" give true. "en_IN" and any locale not listed give false, for example
     * "fr_FR" falls to the default and stays false.
     */
    public boolean getLocaleBoolean() {
        boolean b = false;
        Locale locale = this.getResources().getConfiguration().locale;
        System.out.println("selected language is" + locale);
        switch (String.valueOf(locale)) {
            case "en_US":
                b = true;
                break;
            case "en_IN":
                b = false;
                break;
            case "en_GB":
                b = true;
                break;
            case "English (United Kingdom)":
                b = true;
                break;
            case "en":
                b = true;
                break;
            default:
                break;
        }

        return b;
    }

    /**
     * Shared by every section's dialog; it holds the value from the most recently confirmed
     * dialog, whichever category that was.
     */
    String value_return;

    /**
     * Attaches to dialogLayout a click handler that opens a multi-choice list of arr. On confirm,
     * the checked names are shown in txt_view and the combined id and name string is stored in the
     * answer field chosen by item. The returned value is whatever value_return held when the
     * handler was attached, not the user's later choice.
     */
    private String dialog(final ArrayList arr, final ArrayList id, final TextView txt_view, View
            dialogLayout, final String item) {


        final ArrayAdapter spinnerArrayAdapter1 = new ArrayAdapter<Object>(getApplicationContext(), R.layout.dropdown, arr);
        // Snapshot of the names taken now, so later changes to arr do not reach this dialog's
        // list.
        final String array[] = (String[]) arr.toArray(new String[arr.size()]);

        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(flora_fauna2.this);
                builder.setTitle(R.string.select);
                // A fresh all-false array on every open, so the dialog always starts with nothing
                // checked rather than showing the previous selection.
                boolean[] checkedItems = new boolean[array.length];
                // The list view tracks its own check state; the selections are read from it when
                // the confirm button is pressed, so this listener needs no body.
                builder.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {


                    }
                });

                // The confirm action sits in the negative button slot, labelled with R.string.ok.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lv = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        // Walks every row and collects the checked names and their ids at the same
                        // index. Example: rows 0 and 2 checked, with ids "5" and "9" and names "A"
                        // and "C", give names "A,C" and ids "5,9".
                        for (int i = 0; i < lv.getCount(); i++) {
                            if (lv.isItemChecked(i)) {
                                if (stringBuilder.length() > 0) stringBuilder.append(",");
                                if (stringBuilder2.length() > 0) stringBuilder2.append(",");
                                stringBuilder.append(lv.getItemAtPosition(i));
                                stringBuilder2.append(id.get(i));
                            }
                        }
                        // With nothing checked, the label goes back to "Select Answer", so
                        // validation treats the section as unanswered, and the category's answer
                        // is set to an empty string.
                        if (stringBuilder.toString().trim().equals("")) {
                            txt_view.setText("Select Answer");
                            stringBuilder.setLength(0);
                            stringBuilder2.setLength(0);
                            value_return = "";

                            switch (item) {
                                case "Mammals":
                                    mammalsAnswer = value_return;
                                    break;
                                case "Birds":
                                    birdsAnswer = value_return;
                                    break;
                                case "Reptiles":
                                    reptilesAnswer = value_return;
                                    break;
                                case "Amphibians":
                                    amphibiansAnswer = value_return;
                                    break;
                            }

                        } else {

                            txt_view.setText(stringBuilder);
                            // Ids and names are joined by the literal "delimit"; the earlier
                            // example becomes "5,9delimitA,C".
                            value_return = stringBuilder2.toString() + "delimit" + stringBuilder;
                            System.out.println("value of mammals" + value_return);
                            switch (item) {
                                case "Mammals":
                                    mammalsAnswer = value_return;
                                    break;
                                case "Birds":
                                    birdsAnswer = value_return;
                                    break;
                                case "Reptiles":
                                    reptilesAnswer = value_return;
                                    break;
                                case "Amphibians":
                                    amphibiansAnswer = value_return;
                                    break;
                                case "Plants":
                                    plantsAnswer = value_return;
                                    break;
                            }

                        }


                    }


                });
                // The cancel action sits in the positive slot, labelled with R.string.cancel. It
                // only resets the label, which makes validation fail for this section until a new
                // selection is confirmed.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        txt_view.setText("Select Answer");
                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        return value_return;

    }

    /**
     * Fills mammals_array with species names and mammals_id with their ids, in query order, for
     * rows whose habit is 'Mammal'. Both branches of the locale test read the same "name" column.
     */
    void getmammals() {

        try {
            SQLiteDatabase myDB = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);

            Cursor c = myDB.rawQuery("SELECT * FROM species WHERE habit = 'Mammal' ", null);
            System.out.println("boolean" + englishLocale);
            // Cleared before filling so a repeated call does not duplicate entries.
            mammals_array.clear();
            mammals_id.clear();
            // The count check skips moveToFirst on an empty result, leaving both lists empty and
            // the dialog with no rows.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    System.out.println("boolean" + englishLocale);
                    if (englishLocale) {
                        mammals_array.add(c.getString(c.getColumnIndex("name")));
                        mammals_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    } else {
                        mammals_array.add(c.getString(c.getColumnIndex("name")));
                        mammals_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading pattern as getmammals, for habit 'Bird', filling birds_array and birds_id.
     */
    void getbirds() {

        try {
            SQLiteDatabase myDB = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);

            Cursor c = myDB.rawQuery("SELECT * FROM species WHERE habit = 'Bird' ", null);
            System.out.println("boolean" + englishLocale);
            birds_array.clear();
            birds_id.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    System.out.println("boolean" + englishLocale);
                    if (englishLocale) {
                        birds_array.add(c.getString(c.getColumnIndex("name")));
                        birds_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    } else {
                        birds_array.add(c.getString(c.getColumnIndex("name")));
                        birds_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading pattern, for habit 'Reptile', filling reptiles_array and reptiles_id.
     */
    void getreptiles() {

        try {
            SQLiteDatabase myDB = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);

            Cursor c = myDB.rawQuery("SELECT * FROM species WHERE habit = 'Reptile' ", null);
            System.out.println("boolean" + englishLocale);
            reptiles_array.clear();
            reptiles_id.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    System.out.println("boolean" + englishLocale);
                    if (englishLocale) {
                        reptiles_array.add(c.getString(c.getColumnIndex("name")));
                        reptiles_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    } else {
                        reptiles_array.add(c.getString(c.getColumnIndex("name")));
                        reptiles_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading pattern, for habit 'Amphibian', filling amphibians_array and amphibians_id.
     */
    void getamphibians() {
        try {
            SQLiteDatabase myDB = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);

            Cursor c = myDB.rawQuery("SELECT * FROM species WHERE habit = 'Amphibian' ", null);
            System.out.println("boolean" + englishLocale);
            amphibians_array.clear();
            amphibians_id.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    System.out.println("boolean" + englishLocale);
                    if (englishLocale) {
                        amphibians_array.add(c.getString(c.getColumnIndex("name")));
                        amphibians_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    } else {
                        amphibians_array.add(c.getString(c.getColumnIndex("name")));
                        amphibians_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The plants section loads rows whose habit is 'Tree', filling plants_array and plants_id.
     */
    void getplants() {
        try {
            SQLiteDatabase myDB = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);

            Cursor c = myDB.rawQuery("SELECT * FROM species WHERE habit = 'Tree' ", null);
            System.out.println("boolean" + englishLocale);
            plants_array.clear();
            plants_id.clear();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    System.out.println("boolean" + englishLocale);
                    if (englishLocale) {
                        plants_array.add(c.getString(c.getColumnIndex("name")));
                        plants_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    } else {
                        plants_array.add(c.getString(c.getColumnIndex("name")));
                        plants_id.add(c.getString(c.getColumnIndex("id")));
                        System.out.println("name" + c.getString(c.getColumnIndex("name")));
                    }
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if any shown category's label still reads "Select Answer". Every category is
     * checked without stopping early, and hidden categories are skipped because their flags stay
     * false.
     */
    private boolean allFieldValidation() {
        boolean checkFields = true;
        if (mammalsChecked) {
            if (mammalsSelection.getText().toString().equals("Select Answer"))
            {checkFields = false;}
        }
        if (birdsChecked ){
            if (birdsSelection.getText().toString().equals("Select Answer"))
            {checkFields = false;}
        }
        if (reptilesChecked) {
            if (reptilesSelection.getText().toString().equals("Select Answer"))
            {checkFields = false;}
        }
        if (amphibiansChecked) {
            if (amphibiansSelection.getText().toString().equals("Select Answer"))
            {checkFields = false;}
        }
        if (plantsChecked) {
            if (plantsSelection.getText().toString().equals("Select Answer"))
            {checkFields = false;}
        }

        return checkFields;
    }

    /**
     * Writes an answer and a comment key per category, for example "Mammals" and
     * "Mammals_comment", into the "PlotDescription" preferences, then opens save_description_form.
     */
    public void SubmitData2SQLiteDB() {

        pref = getSharedPreferences("PlotDescription",MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // When the comment field is not visible, an empty comment is stored; otherwise its current
        // text is. The answer is written either way and may be null for categories that were never
        // confirmed; the Android editor treats a null value as removing that key.
        if (mammalsComment.getVisibility() != View.VISIBLE) {
            editor.putString("Mammals",mammalsAnswer);
            editor.putString("Mammals_comment","");
        } else {
            String combs = mammalsComment.getText().toString();
            editor.putString("Mammals",mammalsAnswer);
            editor.putString("Mammals_comment",combs);
        }
        if (birdsComment.getVisibility() != View.VISIBLE) {
            editor.putString("Birds",birdsAnswer);
            editor.putString("Birds_comment","");
        } else {
            String combs = birdsComment.getText().toString();
            editor.putString("Birds",birdsAnswer);
            editor.putString("Birds_comment",combs);
        }
        if (reptilesComment.getVisibility() != View.VISIBLE) {
            editor.putString("Reptiles",reptilesAnswer);
            editor.putString("Reptiles_comment","");
        } else {
            String combs = reptilesComment.getText().toString();
            editor.putString("Reptiles",reptilesAnswer);
            editor.putString("Reptiles_comment",combs);
        }
        if (amphibiansComment.getVisibility() != View.VISIBLE) {
            editor.putString("Amphibians",amphibiansAnswer);
            editor.putString("Amphibians_comment","");
        } else {
            String combs = amphibiansComment.getText().toString();
            editor.putString("Amphibians",amphibiansAnswer);
            editor.putString("Amphibians_comment",combs);
        }
        if (plantsComment.getVisibility() != View.VISIBLE) {
            editor.putString("Plants",plantsAnswer);
            editor.putString("Plants_comment","");
        } else {
            String combs = plantsComment.getText().toString();
            editor.putString("Plants",plantsAnswer);
            editor.putString("Plants_comment",combs);
        }
        // commit writes synchronously, so the values are saved before the next screen starts and
        // reads them.
        editor.commit();
        startActivity(new Intent(this, save_description_form.class));
    }

}
