/*
 * Runs the second page of a plot description form. It loads answer choices from the local IFMT
 * SQLite database into spinners and two multi-choice dialogs, checks that the required answers are
 * given, and saves each answer to the PlotDescription shared preferences. onCreate loads the tree
 * and weed species lists, then setRegeneration starts a chain of loaders that fills each spinner
 * in turn from possible_values, choosing English or regional labels from the current locale. Radio
 * button handlers set the flags that the validation methods read, and the submit button stores
 * most answers as an id, the word "delimit" and a label. After saving, a chain of yes/no prompts
 * offers the plantation, water body, degradation and flora/fauna pages in that order, and ends at
 * the save screen.
 */
package com.example.fes.form.plot_d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.ListItemActivity;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class plot_description2 extends AppCompatActivity{
    /**
     * Each label list below has a matching id list filled from the same rows in the same order, so
     * the label at index i and the id at index i belong to one database row; SubmitData2SQLiteDB
     * relies on that shared index to pair them.
     */
    ArrayList regeneration_array = new ArrayList();
    ArrayList regeneration_id = new ArrayList();
    ArrayList injury_array = new ArrayList();
    ArrayList injury_id = new ArrayList();
    ArrayList grazing_array = new ArrayList();
    ArrayList grazing_id = new ArrayList();
    ArrayList presence_bamboo_arr = new ArrayList();
    ArrayList presence_bamboo_id = new ArrayList();
    ArrayList bamboo_quality = new ArrayList();
    ArrayList bamboo_quality_id = new ArrayList();
    ArrayList bamboo_regeneration_arr = new ArrayList();
    ArrayList bamboo_regeneration_id = new ArrayList();
    ArrayList presence_grass_arr = new ArrayList();
    ArrayList presence_grass_id = new ArrayList();
    ArrayList presence_weed_arr = new ArrayList();
    ArrayList presence_weed_id = new ArrayList();
    /**
     * Tree species names and ids from the species table: tree_arr supplies the tree dialog items
     * and tree_arr_id supplies the ids of the rows that are checked.
     */
    ArrayList tree_arr = new ArrayList();
    ArrayList tree_arr_id = new ArrayList();
    /**
     * Weed names and ids; getweed puts "Select Answer" at index 0 with an empty id, so spinner
     * positions index these lists directly, with no offset.
     */
    ArrayList weed_arr = new ArrayList();
    ArrayList weed_arr_id = new ArrayList();
    /**
     * Set to "yes" or "no" by a checked click on an injury radio button; null until such a click
     * happens.
     */
    private String answer1;
    LinearLayout any_injury;
    RadioButton yesRadio, noRadio;
    TextView txtinjury;
    RelativeLayout injuryDialogLayout, treeDialogLayout;
    /**
     * Comma-joined ids of the injuries checked in the injury dialog, written by its OK handler and
     * empty when OK is pressed with nothing checked.
     */
    private String injury_id_text;
    EditText userInput;

    Spinner spinner_2,spinner_q4,Bamboo_q21_presence,Bamboo_q22_quality,bamboo_regeneration,presence_of_grasses,presence_of_weeds,nameofweed;
    private CoordinatorLayout coordinatorLayout;
    TextView Crop_q1,nowTitle;

    /**
     * Comma-joined ids of the trees checked in the tree dialog, written by its OK handler; reset
     * to empty when nothing is checked.
     */
    private String crop_id_txt;
    EditText Area_q26, Spacement_q29;
    /**
     * checked holds the state of the last clicked bamboo radio button and checked1 that of the
     * last clicked injury radio button; allFieldValidation and alltextValidation fail while the
     * matching flag is false.
     */
    private boolean checked;
    private boolean checked1;
    /**
     * True after the BH radio button is clicked and false after no1. It decides whether
     * allFieldValidation checks the bamboo spinners and what is stored under "bamboopresence".
     */
    boolean vis;
  RadioGroup radioGroup;
    SharedPreferences pref;
    /**
     * absent is set true by the weed presence listener for any choice other than its two listed
     * labels, and while it is true allFieldValidation requires a weed name.
     */
    boolean formValidation, absent;
    String formname;
    Cursor cursor,cursor1,cursor2;
    /**
     * Each loader reopens the IFMT database into SQLITEDATABASE and reuses the shared cursor
     * field, so these fields only hold the most recent handle and cursor.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    String SQLiteQuery;
    boolean Validation3;
    private boolean isEnglishLocale;
    LinearLayout linearLayout;
    EditText Year_q27, Plantation_q28, Traces_q34a, Faunal_q33, BambooDensity;
    EditText Nature_q31a,et_other,ACD_q30;
    Button Update,button;
    /**
     * Passed as the "coun" extra to the section pages opened from the prompt chain; this class
     * only reads these fields, so they carry their default of 0.
     */
    int count;
         int count1;

  Locale myLocale;

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home acts as back and action_view opens ListItemActivity. The two language items return
    // false, so the selection is not reported as consumed even though setLocale has already
    // started a fresh copy of the page.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_view:
        Intent intent = new Intent(plot_description2.this, ListItemActivity.class);
        startActivity(intent);
        return true;
      case R.id.en:
        setLocale("en");
        return false;
      case R.id.hi:
        setLocale("hi");
        return false;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Writes the chosen language into the app Resources configuration and starts a new instance of
   * this activity, so the layout and the loaders run again under that locale. Example: after
   * setLocale("hi"), getLocaleBoolean returns false in the new instance, so every loader reads the
   * regional_value column.
   */
  public void setLocale(String lang) {
    myLocale = new Locale(lang);   //Set Selected Locale
    Resources res = getResources();         //Get the res
    DisplayMetrics dm = res.getDisplayMetrics();   //get Displaymetrics
    Configuration conf = res.getConfiguration();  //Get the configuration
    conf.locale = myLocale;          //Update the config with selected locale
    res.updateConfiguration(conf, dm);     //Update the configuration
    Intent refresh = new Intent(this, plot_description2.class);  //reload current activity
    refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  //reload without a transition animation
    startActivity(refresh);    //starting activity again
  }

    /**
     * Context used by the prompt dialogs to inflate their layouts and to build the dialogs.
     */
    final Context context = this;
    FloatingActionButton unlock,lock;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.plot_description_2);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // This must be read before any loader runs, because each possible_values loader chooses
        // the value or regional_value column from this flag.
        isEnglishLocale = getLocaleBoolean();

        any_injury = findViewById(R.id.any);
        // The injury answer block starts hidden; onRadioButtonClicked2 shows it only for the yes
        // button.
        any_injury.setVisibility(View.GONE);
        txtinjury = findViewById(R.id.text);
        injuryDialogLayout = findViewById(R.id.openDialog);
        treeDialogLayout = findViewById(R.id.openDialog1);
        // While absent is false, no weed name is required; the weed presence listener changes it.
        absent = false;
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        Update = findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        nowTitle = findViewById(R.id.nowtitle);
        linearLayout = findViewById(R.id.abcd);
        // The bamboo block starts hidden until the BH radio button is clicked.
        linearLayout.setVisibility(View.GONE);
        Crop_q1 = findViewById(R.id.q1);

        nameofweed = findViewById(R.id.now);
        et_other = findViewById(R.id.othe);

        absent = false;

        // Both species lists must be filled before the tree dialog listener below copies the
        // names. getweed also needs nameofweed and et_other to be found first, because it attaches
        // its adapter and listener to them.
        gettree();
        getweed("Weed");

        // treeNames is copied once, so the dialog shows the species loaded at creation. Its order
        // matches tree_arr_id, which the OK handler uses to look up ids by row index.
        final String[] treeNames = (String[]) tree_arr.toArray(new String[tree_arr.size()]);
        findViewById(R.id.openDialog1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(plot_description2.this);
                alert.setTitle(R.string.select);
                // A new all-false array means each opening of the dialog starts with no rows
                // checked, whatever was chosen before.
                boolean[] b = new boolean[treeNames.length];
                // The per-click listener does nothing; the checked rows are read from the dialog's
                // list view when OK is pressed.
                alert.setMultiChoiceItems(treeNames, b, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which, boolean b) {
                    }
                });
                // OK sits in the negative button slot. Its handler walks every row and, for each
                // checked one, appends the name to the label with " , " between names and the id
                // with "," between ids. Example: if rows 0 and 2 are checked, the label reads
                // "name0 , name2" and crop_id_txt becomes tree_arr_id[0] + "," + tree_arr_id[2].
                alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder_1 = new StringBuilder();
                        StringBuilder stringBuilder_2 = new StringBuilder();
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (stringBuilder_1.length() > 0)
                                    stringBuilder_1.append(" , ");
                                if (stringBuilder_2.length() > 0)
                                    stringBuilder_2.append(",");
                                stringBuilder_1.append(list.getItemAtPosition(i));
                                stringBuilder_2.append(tree_arr_id.get(i));
                            }
                        }
                        // With nothing checked, the label goes back to "Select Answer", and
                        // allFieldValidation treats that text as an unanswered tree question.
                        if (stringBuilder_1.toString().trim().equals("")) {
                            TextView text = findViewById(R.id.q1);
                            text.setText("Select Answer");
                            stringBuilder_1.setLength(0);
                            stringBuilder_2.setLength(0);
                            crop_id_txt = "";

                        } else {
                            TextView text = findViewById(R.id.q1);
                            text.setText(stringBuilder_1);
                            crop_id_txt = stringBuilder_2.toString();
                        }
                    }
                });

                // Cancel sits in the positive button slot. It only resets the visible label to
                // "Select Answer", so the tree question fails validation until trees are chosen
                // again.
                alert.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        TextView text = findViewById(R.id.q1);
                        text.setText("Select Answer");
                    }
                });
                final android.app.AlertDialog levelDialog = alert.create();
                levelDialog.show();
            }
        });
        spinner_2 = findViewById(R.id.spinner_2);
        spinner_q4 = findViewById(R.id.spinner_q4);
        Bamboo_q21_presence = findViewById(R.id.PresenceOfbamboos_ans);
        Bamboo_q22_quality = findViewById(R.id.q6);
        bamboo_regeneration = findViewById(R.id.q7);
        presence_of_grasses = findViewById(R.id.q8);
        presence_of_weeds = findViewById(R.id.q9);

        // Starts the loader chain that fills every spinner list and the injury list. It must come
        // after the findViewById calls above, because each loader sets an adapter on its spinner.
        setRegeneration();

        // Shows or hides the weed name question according to the weed presence answer. It also
        // sets absent, which decides whether allFieldValidation demands a weed name.
        presence_of_weeds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                try {
                    // The choice is matched by its label text, so each of the two listed labels
                    // needs its own case.
                    String weedis = presence_of_weeds.getSelectedItem().toString();

                    switch (weedis) {
                        // Hides the weed name question, clears the other-text field and rebinds
                        // the weed list. Setting a new adapter moves the spinner back to position
                        // 0, "Select Answer", so any earlier weed choice is dropped.
                        case "Absent":
                            nowTitle.setVisibility(View.GONE);
                            nameofweed.setVisibility(View.GONE);
                            et_other.setVisibility(View.GONE);
                            et_other.setText("");

                            ArrayAdapter adapter5 = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, weed_arr);
                            adapter5.setDropDownViewResource(R.layout.dropdown);
                            nameofweed.setAdapter(adapter5);
                            absent = false;

                            break;
                        // Handled in the same way as "Absent", for this second label.
                        case "अनुपस्थित":
                            nowTitle.setVisibility(View.GONE);
                            et_other.setVisibility(View.GONE);
                            nameofweed.setVisibility(View.GONE);
                            et_other.setText("");

                            ArrayAdapter adpter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, weed_arr);
                            adpter.setDropDownViewResource(R.layout.dropdown);
                            nameofweed.setAdapter(adpter);

                            absent = false;

                            break;
                        // Any other label shows the weed name spinner and makes a weed name
                        // mandatory.
                        default:
                            nowTitle.setVisibility(View.VISIBLE);
                            nameofweed.setVisibility(View.VISIBLE);
                            absent = true;
                            break;

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

      radioGroup = findViewById(R.id.radio2);
      // Built after setRegeneration, whose chain fills injury_array through setInjury; built any
      // earlier, the injury dialog would have no items.
      final String[] injuryNames = (String[]) injury_array.toArray(new String[injury_array.size()]);
      findViewById(R.id.openDialog).setOnClickListener(new View.OnClickListener() {//To open Dialog box with list of checkboxes
        @Override
        public void onClick(View v) {

          AlertDialog.Builder alert = new AlertDialog.Builder(plot_description2.this);
          alert.setTitle(R.string.select);
          boolean[] b = new boolean[injuryNames.length];
          // The per-click listener is empty for the same reason as in the tree dialog: checked
          // rows are read when OK is pressed.
          alert.setMultiChoiceItems(injuryNames, b, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which, boolean b) {

            }
          });
          // Works like the tree dialog's OK handler, but writes the names to the injury label and
          // the ids to injury_id_text. With nothing checked, both builders are empty, so
          // injury_id_text also becomes empty.
          alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              ListView list = ((AlertDialog) dialog).getListView();
              StringBuilder stringBuilder_1 = new StringBuilder();
              StringBuilder stringBuilder_2 = new StringBuilder();
              for (int i = 0; i < list.getCount(); i++) {
                if (list.isItemChecked(i)) {
                  if (stringBuilder_1.length() > 0)
                    stringBuilder_1.append(" , ");
                  if (stringBuilder_2.length() > 0)
                    stringBuilder_2.append(",");
                  stringBuilder_1.append(list.getItemAtPosition(i));
                  stringBuilder_2.append(injury_id.get(i));
                }
              }
              if (stringBuilder_1.toString().trim().equals("")) {
                TextView text = findViewById(R.id.text);
                text.setText("Select Answer");
                stringBuilder_1.setLength(0);
                injury_id_text = stringBuilder_2.toString();
              } else {
                TextView text = findViewById(R.id.text);
                text.setText(stringBuilder_1);
                injury_id_text = stringBuilder_2.toString();
              }
            }
          });
          // Resets only the label. A "yes" injury answer then fails alltextValidation until
          // injuries are chosen again.
          alert.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              TextView text = findViewById(R.id.text);
              text.setText("Select Answer");
            }
          });
          final android.app.AlertDialog levelDialog = alert.create();
          levelDialog.show();

        }
      });


        button = findViewById(R.id.ne);


        // lock and unlock swap places, so only one of them is visible at a time. lock disables
        // both dialog openers, every spinner and the submit button, and unlock re-enables the same
        // views.
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);


        lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Once these views are disabled, touches on them no longer fire their click or
                // selection handlers, which freezes the answers.
                injuryDialogLayout.setEnabled(false);
                treeDialogLayout.setEnabled(false);
                spinner_2.setEnabled(false);
                spinner_q4.setEnabled(false);
                bamboo_regeneration.setEnabled(false);
                presence_of_grasses.setEnabled(false);
                presence_of_weeds.setEnabled(false);
                Bamboo_q22_quality.setEnabled(false);
                Bamboo_q21_presence.setEnabled(false);
                nameofweed.setEnabled(false);
                button.setEnabled(false);


                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);


            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                injuryDialogLayout.setEnabled(true);
                treeDialogLayout.setEnabled(true);
                spinner_2.setEnabled(true);
                spinner_q4.setEnabled(true);
                bamboo_regeneration.setEnabled(true);
                presence_of_grasses.setEnabled(true);
                presence_of_weeds.setEnabled(true);
                Bamboo_q22_quality.setEnabled(true);
                Bamboo_q21_presence.setEnabled(true);
                nameofweed.setEnabled(true);
                button.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);

            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            // The three checks run from left to right, and && stops at the first false one, so
            // later checks and their toasts are skipped after a failure. The answers are written
            // only when all three pass.
            if (allFieldValidation() && allspinnerValidation() && alltextValidation()) {
                SubmitData2SQLiteDB();

            } else {

                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

            }
          }
        });
    }

  /**
   * Loads every species row whose habit is Tree. Both lists are cleared first, so a repeated call
   * does not duplicate entries. An exception while reading is swallowed, which leaves the lists
   * filled only up to the failing row.
   */
  private void gettree() {
    SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
    cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = 'Tree' ", null);
    try {
      tree_arr.clear();
      tree_arr_id.clear();
      if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
        cursor.moveToFirst();//move control of cursor to first row available in table
        do {
          //Add id and name to arraylist
          tree_arr.add(cursor.getString(cursor.getColumnIndex("name")));
          tree_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));

          System.out.println("tree name"+cursor.getString(cursor.getColumnIndex("name")));

        } while (cursor.moveToNext());//move control to next row in the table
      }
      cursor.close();
    }catch(Exception e){

    }

  }

    /**
     * Same query as gettree, but the habit is passed as a bound argument; onCreate passes "Weed".
     * Afterwards it adds the placeholder entry, binds the names to the weed name spinner, and
     * shows the free-text field only while the "Other" entry is selected.
     */
    private void getweed(String habit) {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = ? ", new String[]{habit});
        try {
            weed_arr.clear();
            weed_arr_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {
                    //Add id and name to arraylist
                    weed_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                    weed_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The placeholder is inserted after the query so that it is always at index 0, and the
        // empty id added at the same index keeps the two lists aligned.
        final String select = "Select Answer";
        weed_arr.add(0, select);
        weed_arr_id.add(0, "");
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, weed_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        nameofweed.setAdapter(adapter);
        nameofweed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                   // Matched by exact label text, so a species name must equal this string for the
                   // free-text field to appear.
                   String selectedweed = nameofweed.getSelectedItem().toString();
                    System.out.println("selected weed value="+selectedweed);
                    if (selectedweed.equals("अन्य - Other")) {
                        et_other.setVisibility(View.VISIBLE);
                    } else {
                        et_other.setVisibility(View.GONE);
                    }
                }catch(Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Returns false unless a bamboo radio button was last clicked into a checked state. When vis
     * is true, all three bamboo spinners need a selection. The tree label must not be "Select
     * Answer". When absent is true, a weed name is required, and the "Other" entry needs valid
     * text in et_other instead. Each failed test only sets bool to false, so every test that
     * applies still runs.
     */
    private boolean allFieldValidation() {
        boolean bool = true;
        if(checked) {
            if (vis) {
                if (Bamboo_q21_presence == null || Bamboo_q21_presence.getSelectedItem() == null) {
                    bool = false;
                }
                if (Bamboo_q22_quality == null || Bamboo_q22_quality.getSelectedItem() == null) {
                    bool = false;
                }
                if (bamboo_regeneration == null || bamboo_regeneration.getSelectedItem() == null) {
                    bool = false;
                }
                if (!checked) {
                    bool = false;
                }
            }
            if (Crop_q1.getText().toString().equals("Select Answer")) {
                bool = false;
            }

            // Errors while reading the weed spinner are printed and ignored, so the result stays
            // as already computed.
            if (absent) {
                try {
                    if (nameofweed.getSelectedItem().toString().equals("अन्य - Other")) {
                        if (!Validation.istext(et_other, true)) {
                            bool = false;
                        }
                    } else {
                        if (nameofweed.getSelectedItem() != null && nameofweed.getSelectedItem().toString().equals("Select Answer")) {
                            bool = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Passes for a "no" injury answer, or for "yes" with at least one injury chosen, meaning the
     * label is not "Select Answer". It fails with a toast when no injury radio button is checked.
     */
    private boolean alltextValidation() {
        boolean bool = true;
        if (checked1 && answer1.equals("yes")) {
            if (txtinjury.getText().toString().equals("Select Answer")) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                bool = false;
            } else {
                bool = true;
            }
        } else if (checked1 && answer1.equals("no")) {
            bool = true;
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            bool = false;
        }
        return bool;
    }
    public boolean allspinnerValidation() {

        // Checks spinner_2, spinner_q4, presence_of_grasses and presence_of_weeds, which are asked
        // regardless of the bamboo answer. A missing view or a missing selection fails with one
        // toast. The bamboo spinners are left to allFieldValidation, because they depend on vis.
        boolean value = true;
        if (spinner_2 == null || spinner_2.getSelectedItem() == null ||//if condition for spinner_2 this line sees if spinner is null means there is no list of items present
                //and item is not selected from listed items
                spinner_q4 == null || spinner_q4.getSelectedItem() == null ||//if condition for spinner_q4
                presence_of_grasses == null || presence_of_grasses.getSelectedItem() == null ||//if condition for presence_of_grasses
                presence_of_weeds == null || presence_of_weeds.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            value = false;
        } else {
            value = true;
        }
        return value;
    }
  //save the form answers to shared preferences
    public void SubmitData2SQLiteDB() {
        // The tree answer is stored as the comma-joined ids from the tree dialog rather than as an
        // id-delimit-label pair. It is still null if the dialog's OK handler has never run.
        String crop = crop_id_txt;//set crop id value into crop variable
        String regeneration, grazing, injury;//declare string variables

        int position;//declare integer variables for holding positions of selected item in spinner
        // For the possible_values spinners, the selected position is one past the list index.
        // Example: position 3 in spinner_2 reads regeneration_id.get(2) and
        // regeneration_array.get(2), so id "12" with label "Low" gives "12delimitLow".
        position = spinner_2.getSelectedItemPosition();// getting position of selected item in spinner_2
        System.out.println("legal_array"+regeneration_array.get(position-1));
        regeneration = String.valueOf(regeneration_id.get(position -1  ) + "delimit" + regeneration_array.get(position-1));

        String injurytxt = injury_id_text;
        System.out.println("injury"+injurytxt);
        // For "yes", the stored value joins the comma-joined injury ids with the visible label,
        // for example "4,9delimitname4 , name9". For "no" it is stored empty.
        if (answer1.equals("yes")) {
          String injury1 = txtinjury.getText().toString();
          injury = injurytxt + "delimit" + injury1;
        } else {
          injury = "";
        }

        position = spinner_q4.getSelectedItemPosition();//getting position of selected item in spinner_q4
        String selectedItem = spinner_q4.getSelectedItem().toString();//getting text from selected item in spinner_q4
        // Same position-minus-one lookup as for regeneration, applied to the grazing lists.
        grazing = String.valueOf(grazing_id.get(position -1 ) + "delimit" + grazing_array.get(position -1));//concatenate id with selected item String list
        String gr=String.valueOf(grazing_array.get(position-1));
        System.out.println("selected value=="+gr);
        String BGpres = "",BGqual= "",BGReg = ""; //declare all empty values of strings
        // When the bamboo block is skipped, these spinners may have no selection, so the lookup at
        // position - 1 throws. The catch then leaves all three bamboo values empty, because BGReg
        // is only assigned by its own last statement.
        try {
            position = Bamboo_q21_presence.getSelectedItemPosition();
            System.out.println("presence_bamboo_arr"+presence_bamboo_arr.get(position-1));
            selectedItem = Bamboo_q21_presence.getSelectedItem().toString();
            BGpres = String.valueOf(presence_bamboo_id.get(position - 1) + "delimit" + presence_bamboo_arr.get(position -1 ));

            position = Bamboo_q22_quality.getSelectedItemPosition();
            System.out.println("bamboo_quality"+bamboo_quality.get(position-1));
            BGqual = String.valueOf(bamboo_quality_id.get(position -1 ) + "delimit" + bamboo_quality.get(position-1));

            position = bamboo_regeneration.getSelectedItemPosition();
            System.out.println("bamboo_regeneration_arr"+bamboo_regeneration_arr.get(position-1));
            BGReg = String.valueOf(bamboo_regeneration_id.get(position - 1) + "delimit" + bamboo_regeneration_arr.get(position-1));
        } catch (Exception e) {
            BGpres = "";
            BGqual = "";
        }

        position = presence_of_grasses.getSelectedItemPosition();
        // Grass presence and weed presence use the same offset lookup. allspinnerValidation has
        // already required a selection on both.
        System.out.println("presence_grass_arr"+presence_grass_arr.get(position-1));
        String grasses = String.valueOf(presence_grass_id.get(position - 1 ) + "delimit" + presence_grass_arr.get(position-1));

        position = presence_of_weeds.getSelectedItemPosition();
        System.out.println("presence_weed_arr"+presence_weed_arr.get(position-1));
        String weeds = String.valueOf(presence_weed_id.get(position - 1) + "delimit" +presence_weed_arr.get(position-1));

      String weedid="";
        try{
            // No minus-one here, because weed_arr has "Select Answer" at index 0. Position 0 gives
            // "delimitSelect Answer" from the empty id, and position 1 gives the first species
            // loaded from the database.
            position = nameofweed.getSelectedItemPosition();

            weedid = String.valueOf(weed_arr_id.get(position ) + "delimit" + weed_arr.get(position));
            System.out.println("id of weed is "+weedid);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The other-text is stored even when its field is hidden; the weed presence listener
        // clears it when an absent label is chosen.
        String et_othe="";
        try {
            et_othe = et_other.getText().toString();
        }catch(Exception e){

        }
        // All answers go into the private PlotDescription preferences file under fixed keys.
        pref = getSharedPreferences("PlotDescription", MODE_PRIVATE);

      SharedPreferences.Editor editor = pref.edit();//creating object of editor for set value in shared preferences
        editor.putString("crop", crop);//put value to editor with key crop
        editor.putString("regeneration", regeneration);
        editor.putString("injury", injury);
        editor.putString("grazing", grazing);
        editor.putString("presenceOfBamboo", BGpres);
        editor.putString("bambooQuality", BGqual);
        editor.putString("bambooRegeneration", BGReg);
        editor.putString("presenceOfGrass", grasses);
        editor.putString("presenceOfWeeds", weeds);
        editor.putString("nameofweed",weedid);
        editor.putString("weed_other",et_othe);

        // bamboopresence records the last bamboo radio state: "yes" when vis is true, otherwise
        // "no".
        if(vis) {
            editor.putString("bamboopresence", "yes");
        }else{
            editor.putString("bamboopresence","no");
        }
        // commit writes synchronously, so the values are stored before the prompt chain can open
        // any follow-on page.
        editor.commit();
        dialog();

    }


    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    public void dialog() {
        // DBCreate runs first so that the plantation table exists in PlotDescriptionForm before
        // the no branch deletes from it. Yes opens the plantation page; no removes that table's
        // formid 0 rows and moves on to the water body prompt.
        DBCreate();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.promt_plantation, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.plantation);
        // setCancelable(false) on the builder is overridden by setCancelable(true) on the created
        // dialog. Back or a touch outside therefore closes the prompt without opening a page or
        // continuing the chain.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Sends count1 under the "coun" extra, which is the value the
                                // plantation page receives.
                                count1 = count1;
                                Intent intent1 = new Intent(plot_description2.this, plantation.class);
                                intent1.putExtra("coun", count1);
                                startActivity(intent1);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                delete_records("plantation");
                                waterbody();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Deletes the rows with formid 0 from the named table in PlotDescriptionForm. The table name
     * is joined into the statement text, because SQLite cannot bind identifiers. A missing table
     * or any other error is swallowed.
     */
    public void delete_records(String s){
        try {

            SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
            sqLiteDatabase.execSQL("DELETE  FROM "+s+" WHERE  formid='0'");

        }catch (Exception e){
        }
    }

    /**
     * Second prompt of the chain: yes opens the waterbody page with the "coun" extra, and no
     * closes this prompt and opens the degradation prompt.
     */
    public void waterbody() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_waterbody, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                count1 = count1;
                                Intent intent1 = new Intent(plot_description2.this, waterbody.class);
                                intent1.putExtra("coun", count1);
                                startActivity(intent1);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                signof();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Third prompt: yes opens the degradation page, and no moves on to the flora and fauna prompt.
     */
    public void signof(){
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_signofdegradation, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                count1 = count1;
                                Intent intent1 = new Intent(plot_description2.this, degradation.class);
                                intent1.putExtra("coun", count1);
                                startActivity(intent1);

                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                florafauna();

                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Last prompt: yes opens flora_fauna with count as "coun", and no opens save_description_form.
     * Declining every prompt therefore leads to the save screen.
     */
    public void florafauna(){
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_flora_fauna_pd, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                count = count;
                                Intent intent = new Intent(plot_description2.this, flora_fauna.class);
                                intent.putExtra("coun", count);
                                startActivity(intent);

                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                Intent intent = new Intent(plot_description2.this, save_description_form.class);
                                startActivity(intent);

                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void onRadioButtonClicked1(View view) {
        // Handler for the bamboo radio buttons; it receives the clicked button. BH shows the
        // bamboo block and sets vis, and no1 hides the block and clears vis. vis follows whichever
        // button was clicked, while the block's visibility changes only on a checked click.
        checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.BH:
                if(checked) {
                    if (linearLayout.getVisibility() == View.GONE) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                vis = true;
                break;
            case R.id.no1:
                if(checked) {
                    if (linearLayout.getVisibility() == View.VISIBLE) {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                vis = false;
                break;

        }

    }

    /**
     * Creates the plantation table in PlotDescriptionForm if it does not exist, so repeated
     * submits do not fail. formid is the column that delete_records filters on.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plantation(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "formid INTEGER," +
                        "plantationNumber VARCHAR," +
                        "area VARCHAR," +
                        "year VARCHAR," +
                        "species VARCHAR," +
                        "spacement VARCHAR," +
                        "cropdiameter VARCHAR," +
                        "treegirth VARCHAR);"
                        );
    }
   //get the properties values whose attr_id = '33' from possible values table
    public void setRegeneration() {

        // First loader of a fixed chain. Each loader reads one attr_id group from possible_values,
        // fills its label and id lists, and calls the next loader; the last one is
        // setpresenceweeds. setInjury is the only loader that sets no spinner adapter, because its
        // labels become the injury dialog items.
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '33' ", null);
        try {
            regeneration_array.clear();
            regeneration_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    // The English locale reads the value column and any other locale reads
                    // regional_value. The id comes from the same row in both branches, so the two
                    // lists stay aligned.
                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        regeneration_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }else{
                        //Add id and name to arraylist
                        regeneration_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }

        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, regeneration_array);
        adapter.setDropDownViewResource(R.layout.dropdown);
        // The plain adapter is wrapped in NothingSelectedSpinnerAdapter with the nothing_selected
        // layout. SubmitData2SQLiteDB reads these spinners with position - 1, treating position 1
        // as the first list entry.
        spinner_2.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setInjury();
    }

    /**
     * Fills only injury_array and injury_id. onCreate turns injury_array into the dialog items
     * after the chain returns.
     */
    private void setInjury() {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '32' ", null);
        try {
          injury_array.clear();
          injury_id.clear();

            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {
                  //Add id and name to arraylist
                  if(isEnglishLocale==true) {
                    injury_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    injury_array.add(cursor.getString(cursor.getColumnIndex("value")));
                  }else{
                    injury_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    injury_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                  }


                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }

        setGrazing();
    }

    /**
     * Fills the grazing lists, binds them to spinner_q4 with the same wrapper, and continues the
     * chain.
     */
    private void setGrazing() {

      SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '31' ", null);
        try {
          grazing_array.clear();
          grazing_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        grazing_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        grazing_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        grazing_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        grazing_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, grazing_array);
        adapter.setDropDownViewResource(R.layout.dropdown);
        spinner_q4.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setpresence();

    }

    /**
     * Fills the lists for Bamboo_q21_presence and continues with the bamboo quality loader.
     */
    private void setpresence() {

      SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
      cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '290' ", null);
        try {
          presence_bamboo_arr.clear();
          presence_bamboo_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        presence_bamboo_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        presence_bamboo_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        presence_bamboo_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        presence_bamboo_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }

        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, presence_bamboo_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        Bamboo_q21_presence.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setbambooQuality();

    }

    /**
     * Fills the lists for Bamboo_q22_quality and continues with the bamboo regeneration loader.
     */
    private void setbambooQuality() {

      SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '30' ", null);
        try {
          bamboo_quality.clear();
          bamboo_quality_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        bamboo_quality.add(cursor.getString(cursor.getColumnIndex("value")));
                        bamboo_quality_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        bamboo_quality.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        bamboo_quality_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }

        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, bamboo_quality);
        adapter.setDropDownViewResource(R.layout.dropdown);
        Bamboo_q22_quality.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setbambooRegeneration();

    }

    /**
     * Fills the lists for bamboo_regeneration and continues with the grass presence loader.
     */
    private void setbambooRegeneration() {

      SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '29' ", null);
        try {
            bamboo_regeneration_arr.clear();
            bamboo_regeneration_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        bamboo_regeneration_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        bamboo_regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        bamboo_regeneration_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        bamboo_regeneration_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }

        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, bamboo_regeneration_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        bamboo_regeneration.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setpresencegrass();
    }

    /**
     * Fills the lists for presence_of_grasses and continues with the weed presence loader.
     */
    private void setpresencegrass() {

         SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '28' ", null);
        try {
            presence_grass_arr.clear();
            presence_grass_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        presence_grass_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        presence_grass_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        presence_grass_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        presence_grass_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, presence_grass_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        presence_of_grasses.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));
        setpresenceweeds();

    }

    /**
     * Fills the lists for presence_of_weeds. These labels are the ones the weed presence listener
     * compares against its two listed cases.
     */
    private void setpresenceweeds() {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '27' ", null);
        try {
            presence_weed_arr.clear();
            presence_weed_id.clear();
            if (cursor.getCount() > 0) {// this is count of all rows in table if 0 means no rows available.
                cursor.moveToFirst();//move control of cursor to first row available in table
                do {

                    if(isEnglishLocale==true) {
                        //Add id and name to arraylist
                        presence_weed_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        System.out.println("weed id and name"+cursor.getString(cursor.getColumnIndex("value")));
                        presence_weed_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }else{
                        //Add id and name to arraylist
                        presence_weed_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        System.out.println("weed id and name"+cursor.getString(cursor.getColumnIndex("value")));
                        presence_weed_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    }

                } while (cursor.moveToNext());//move control to next row in the table
            }
            cursor.close();
        } catch (Exception e) {

        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, presence_weed_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        // Last step of the chain; no further loader is called.
        presence_of_weeds.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected,this));

    }
  /**
   * Returns true only when the text form of the configuration locale is one of the listed cases.
   * Locale.toString gives "en_US" for US English, so that locale returns true, while "hi" or any
   * other language returns false and makes the loaders use regional labels.
   */
  public boolean getLocaleBoolean() {
    Locale current = getResources().getConfiguration().locale;
    System.out.println("selected language is" + current);
    boolean BGlocaleBool = false;

    switch (String.valueOf(current))

    {
      case "en":
      case "en_US":
      case "en_GB":
      case "English (United Kingdom)":
        BGlocaleBool = true;
        break;
    }
    return BGlocaleBool;
  }

    public void onRadioButtonClicked2(View view) {
        // Handler for the injury radio buttons. yes shows the injury block and no hides it,
        // whatever the checked state. answer1 changes only on a checked click, and checked1
        // follows the clicked button.
        checked1 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes:
                if(checked1) {
                    answer1= "yes";

                }
                any_injury.setVisibility(View.VISIBLE);
                break;
            case R.id.no:
                if(checked1) {
                    answer1 = "no";

                }
                any_injury.setVisibility(View.GONE);
                break;
        }
    }

  public void selectedIndices(List<Integer> indices) {

  }

  public void selectedStrings(List<String> strings) {

  }

  public void tree_species_info(View view){
    // Each info handler takes the clicked view, loads a title and a message from string resources,
    // and passes them to Config.showDialog. The handlers below follow the same pattern, each for
    // its own question.
    String title=getResources().getString(R.string.floralspeciespresent);
    String msg= getResources().getString(R.string.tree_species_info);
    Config.showDialog(this,title,msg);
  }

  public void regeneration_pd_info(View view){
    String title=getResources().getString(R.string.regenere);
    String msg= getResources().getString(R.string.regeneration_pd_info);
    Config.showDialog(this,title,msg);
  }

  public void injury_info(View view){
    String title=getResources().getString(R.string.anysignInjury);
    String msg= getResources().getString(R.string.injury_info);
    Config.showDialog(this,title,msg);
  }

  public void grazing_info(View view){
    String title=getResources().getString(R.string.grazingincidence);
    String msg= getResources().getString(R.string.grazing_info);
    Config.showDialog(this,title,msg);
  }

  public void bamboo_pd_presence_info(View view){
    String title=getResources().getString(R.string.bamboopresence);
    String msg= getResources().getString(R.string.bamboo_pd_presence_info);
    Config.showDialog(this,title,msg);
  }

  public void bamboo_pd_density_info(View view){
    String title=getResources().getString(R.string.bamboopresence_1);
    String msg= getResources().getString(R.string.bamboo_pd_density_info);
    Config.showDialog(this,title,msg);
  }

  public void bamboo_pd_quality_info(View view){
    String title=getResources().getString(R.string.bambooquality);
    String msg= getResources().getString(R.string.bamboo_pd_quality_info);
    Config.showDialog(this,title,msg);
  }

  public void bamboo_pd_regeneration_info(View view){
    String title=getResources().getString(R.string.bambooregene);
    String msg= getResources().getString(R.string.bamboo_pd_regeneration_info);
    Config.showDialog(this,title,msg);
  }

  public void grass_presence_info(View view){
    String title=getResources().getString(R.string.presenceofgrass);
    String msg= getResources().getString(R.string.grass_presence_info);
    Config.showDialog(this,title,msg);
  }

  public void presence_of_weeds_info(View view){
    String title=getResources().getString(R.string.presenceofweed);
    String msg= getResources().getString(R.string.presence_of_weeds_info);
    Config.showDialog(this,title,msg);
  }

  public void degradation_dialog_info(View view){
    String title=getResources().getString(R.string.signofdegradation);
    String msg= getResources().getString(R.string.degradation_dialog_info);
    Config.showDialog(this,title,msg);
  }

  public void waterbody_dialog_info(View view){
    String title=getResources().getString(R.string.waterbody);
    String msg= getResources().getString(R.string.waterbody_dialog_info);
    Config.showDialog(this,title,msg);
  }
}
