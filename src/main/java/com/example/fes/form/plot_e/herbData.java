/*
 * Records one herb entry of a forest plot for one direction and saves it to the Herb table of the
 * "treeForm" database. onCreate fills the herb spinner from the "IFMT" species table and the
 * NTFP-part choices from its possible_values table, then wires watchers and click handlers that
 * set the flags Validation1, checked1 and vis. Next runs allFieldValidation, and on success
 * dailogHerb saves the row through getHerbdata, then chains prompts for another herb, seedlings
 * and grasses before picking the next screen by direction. getLocaleBoolean must run before
 * getNTFP, because its result picks which text column is loaded.
 */
package com.example.fes.form.plot_e;

import android.app.AlertDialog;
import android.content.ContentValues;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;
import com.valvoria.libmultispinner.MultiSelectionSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Both MultiSelectionSpinner callbacks are empty, so a selection event from such a spinner changes
 * nothing on this screen.
 */
public class herbData extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    /**
     * Herb number on this screen: the incoming "coun" extra plus one. It is sent back as "coun"
     * when the screen restarts for another herb, so each repeat counts up by one.
     */
    private int count;
    EditText GBH,approxinput,height,remarkinput,avgnumberplot,otherInput;
    Spinner local;
    RadioGroup radioGroup2,radioGroup3;
    RadioButton radioButton,spareRadioA,spareRadioP,spareRadioG,yesRadio,noRadio;
    Button next,update;
    TextView approx,remark,presence,directi,Herb1,ntfp,tet;
    private String direction;
final Context context = this;
/**
 * The height watcher sets Validation1 and onRadioButtonClicked1 sets checked1; allFieldValidation
 * fails unless both are true.
 */
boolean Validation1,Validation2,checked1;
String presenceofunderGrowth;
    FloatingActionButton unlock,lock;
    ImageButton ntfp_part_info_button, remarks_info_button,weight_info_button;
    /**
     * Parallel lists: index i of a name list pairs with index i of its id list. The local lists
     * hold a "Select Answer" placeholder with an empty id at index 0, so spinner positions line up
     * with local_arr_id.
     */
    ArrayList<String> ntfp_arr=new ArrayList<>();
    ArrayList<String> ntfp_arr_id=new ArrayList<>();
    ArrayList<String> local_arr=new ArrayList<>();
    ArrayList<String> local_arr_id=new ArrayList<>();
    /**
     * Comma-joined ids of the checked NTFP parts, the word "delimit", then their comma-joined
     * names. For example, ids 3 and 7 named Leaf and Root give "3,7delimitLeaf,Root".
     */
    private String ntfp_id_txt;
    String HerbName="";
    String GBHcollar="";
    String presence1="";
    String intentdirection;
 boolean checked3;
    SQLiteDatabase SQLITEDATABASE;
    SharedPreferences pref;
    /**
     * Row id of an existing Herb record, set by checkSpeciesrecord when it finds a match and used
     * by getHerbdata to update that row.
     */
    private String primary_id;
    RelativeLayout rl;
    /**
     * vis is true while the NTFP "yes" radio is chosen and adds the weight and NTFP-part checks to
     * validation. a_boolean is true for an English locale and makes getNTFP read the "value"
     * column.
     */
    boolean vis,a_boolean;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.herbdata);
        // Must come before getNTFP further down, which reads a_boolean to choose between the
        // "value" and "regional_value" columns.
        a_boolean =getLocaleBoolean();
        yesRadio=findViewById(R.id.BH2);
        noRadio=findViewById(R.id.no2);
        next =  findViewById(R.id.next5);
        update=findViewById(R.id.update5);
        update.setVisibility(View.GONE);
this.local=findViewById(R.id.Herbs);
        rl=findViewById(R.id.openDialogdegradation);
        tet=findViewById(R.id.tet);
        // Fills the spinner before its listener is attached and before any validation reads its
        // selection.
        getherb_arr("Herb");
        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                try {
                    // otherInput is looked up here, on selection, not elsewhere in onCreate.
                    // allFieldValidation and getHerbdata read it only when the Other item is
                    // selected, which happens only after this handler has run.
                    otherInput = findViewById(R.id.othe);
                    // Matches the displayed bilingual label of the Other species entry, so only
                    // that item reveals the free-text name field.
                    if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                        otherInput.setVisibility(View.VISIBLE);
                    } else {

                        otherInput.setVisibility(View.GONE);

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        avgnumberplot = findViewById(R.id.avg_plot);
        GBH =  findViewById(R.id.gbhincm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // getExtras must hold extras, but a missing "coun" key reads as 0. For example, coun 2
        // becomes count 3, and the heading shows the herb label followed by 3.
        count =   intent.getExtras().getInt("coun");
        count++;
        // The direction from the previous screen is shown in directi, and getHerbdata later reads
        // it back from that TextView.
        intentdirection = intent.getStringExtra("direction");
        Herb1=findViewById(R.id.addHerb);
        Herb1.setText(getResources().getString(R.string.her)+" "+count);
        height = findViewById(R.id.heightHerb);
        directi=findViewById(R.id.direction1);
        directi.setText(intentdirection);
        approx=findViewById(R.id.approxweight2);
        approxinput=findViewById(R.id.approxweight3);
        remark=findViewById(R.id.remark2);
        remarkinput=findViewById(R.id.re2);
        remarks_info_button = findViewById(R.id.remarks_info_button);
        weight_info_button = findViewById(R.id.weight_info_button);
        ntfp_part_info_button = findViewById(R.id.ntfp_part_info_button);
        // Weight, remarks and the info buttons start hidden; onRadioButtonClicked1 shows them once
        // the NTFP question is answered.
        approx.setVisibility(View.GONE);
        ntfp_part_info_button.setVisibility(View.GONE);
        weight_info_button.setVisibility(View.GONE);
        remarks_info_button.setVisibility(View.GONE);
        approxinput.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        remarkinput.setVisibility(View.GONE);
        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int age = Integer.parseInt(height.getText().toString());
                    // Heights from 1 to 200 inclusive are accepted. Text that does not parse as an
                    // int, including empty text, sets Validation1 to false.
                    Validation1 = (age >= 1) && (age <= 200);

                    if (!Validation1) {
                        // The error marker and focus stay on the field until a value from 1 to 200
                        // is typed.
                        height.setError("Enter Valid Value");
                        height.requestFocus();
                    }
                }catch (NumberFormatException e){
                    Validation1 = false;
                }
            }
        });
        approxinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The weight must parse as an int above zero. Text that does not parse leaves
                    // Validation2 unchanged and shows no error.
                    int approxw = Integer.parseInt(approxinput.getText().toString());
                    Validation2 = approxw > 0;

                    if (!Validation2) {
                        approxinput.setError("Enter Valid Value");
                        approxinput.requestFocus();
                    }
                }catch (NumberFormatException e){

                }
            }
        });
        /********************** NTFP parts for the multi-choice dialog *********************/
        getNTFP();
        // Built once, after getNTFP, so every dialog lists the same items. Dialog row i maps to
        // ntfp_arr_id index i.
        final String[] array = ntfp_arr.toArray(new String[ntfp_arr.size()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(herbData.this);
                builder.setTitle(R.string.select);
                // A new all-false array on each open means no box starts checked; an earlier
                // choice is not restored in the dialog.
                boolean[] checkedColour = new boolean[array.length];
                builder.setMultiChoiceItems(array, checkedColour, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });
                // The button labelled OK is registered as the negative button. It walks the
                // dialog's ListView and collects the checked rows in list order.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder builder_ntfp_id = new StringBuilder();
                        for (int i = 0; i < list.getCount(); i++) {
                            boolean checked = list.isItemChecked(i);
                            if (checked) {
                                // A comma goes before every item except the first, so two checked
                                // parts give "a,b" with no trailing comma.
                                if (stringBuilder.length() > 0) stringBuilder.append(",");
                                if (builder_ntfp_id.length() > 0) builder_ntfp_id.append(",");
                                stringBuilder.append(list.getItemAtPosition(i));
                                builder_ntfp_id.append(ntfp_arr_id.get(i));
                            }
                        }
                        // With nothing checked, the placeholder goes back into tet and ntfp_id_txt
                        // keeps whatever it held before. getHerbdata still stores an empty NTFP
                        // value, because it checks tet for the placeholder.
                        if(stringBuilder.toString().trim().equals("")) {
                            TextView text =findViewById(R.id.tet);
                            text.setText("Select Answer");
                            stringBuilder.setLength(0);
                        }
                        else{
                            TextView text =findViewById(R.id.tet);
                            text.setText(stringBuilder);
                            // Ids and names are joined by the word "delimit"; see the example on
                            // the field.
                            ntfp_id_txt = (builder_ntfp_id + "delimit" + stringBuilder);
                        }
                    }
                });
                // The button labelled cancel resets tet to the placeholder, which makes
                // getHerbdata store an empty NTFP value whatever ntfp_id_txt still holds.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView text =findViewById(R.id.tet);
                        text.setText("Select Answer");
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });



        ntfp =  findViewById(R.id.NTFPPart);
        // The NTFP-part label and the dialog trigger stay hidden until the "yes" radio is chosen.
        ntfp.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Lock disables the main inputs and Next, so the shown entries can be neither edited nor
        // saved. Unlock enables the same set again, and the two buttons swap visibility.
        lock .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                local.setEnabled(false);
                height.setEnabled(false);
                approxinput.setEnabled(false);
                remarkinput.setEnabled(false);
                avgnumberplot.setEnabled(false);
                rl.setEnabled(false);
                yesRadio.setEnabled(false);
                noRadio.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesRadio.setEnabled(true);
                noRadio.setEnabled(true);
                local.setEnabled(true);

                height.setEnabled(true);
                approxinput.setEnabled(true);
                remarkinput.setEnabled(true);
                avgnumberplot.setEnabled(true);
                rl.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, dailogHerb saves the record first and only then shows the follow-up
                // prompts.
                if(allFieldValidation())
                {
                    dailogHerb();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Loads the names and ids of every species row whose habit matches the argument from the
     * "IFMT" database. Any exception while reading is swallowed, and the spinner still gets an
     * adapter with whatever rows were added, at least the placeholder.
     */
    private void getherb_arr(String habit){
        SQLITEDATABASE = openOrCreateDatabase("IFMT", 0, null);
        // The habit value is placed in the SQL text, not bound as a parameter.
        String selectQuery = "SELECT * FROM species WHERE habit = '"+habit+"' ";
        Cursor cursor = SQLITEDATABASE.rawQuery(selectQuery, null);

        try {
            local_arr.clear();
            local_arr_id.clear();
            local_arr.add(0,"Select Answer");
            local_arr_id.add(0,"");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    local_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    local_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {}

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(),R.layout.dropdown,local_arr);
        dataAdapter.setDropDownViewResource(R.layout.dropdown);
        this.local.setAdapter(dataAdapter);
    }


    /**
     * Starts from true and can only turn false. When vis is set, it first requires the weight to
     * pass Validation.isnumber and an NTFP part to be chosen. It then needs a valid height and an
     * answered NTFP question, then either Other text that passes Validation.istext or a real
     * species, and finally an average count that passes Validation.isnumber.
     */
    private boolean allFieldValidation(){
        boolean valid = true;
        if (vis) {
            valid = Validation.isnumber(approxinput, true) && !tet.getText().toString().equals("Select Answer");
        }
        if (!Validation1 || !checked1) {
            valid = false;
        }
        // Exceptions while reading the spinner are only printed and leave the result as it was.
        try {
            if(local.getSelectedItem().toString().equals("अन्य - Other")) {
                if(!Validation.istext(otherInput,true)){
                    valid = false;
                }
            }
            else {
                if (local.getSelectedItem() != null) {
                    if (local.getSelectedItem().toString().equals("Select Answer")) {
                        valid = false;
                    }
                }
                if(local==null && local.getSelectedItem()==null){
                    valid = false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (!Validation.isnumber(avgnumberplot, true)) {
            valid = false;
        }

        return valid;
    }

    /**
     * Creates the Herb table in "treeForm" if it is missing, with every field stored as VARCHAR.
     * getHerbdata calls it before each write, so the table always exists when the insert or update
     * runs.
     */
    public void DBCreate() {
        SQLITEDATABASE  = openOrCreateDatabase("treeForm", 0, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS Herb(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "Herbnum VARCHAR," +
                "Herbdatadirection VARCHAR," +
                "Herblocalname VARCHAR," +
                "AverageHerbs VARCHAR," +
                "height VARCHAR,"+
                "ntfp VARCHAR,"+
                "approx VARCHAR,"+
                "presenceofGrowth VARCHAR,"+
                "remark VARCHAR,"+
                "othername VARCHAR);");
    }

    /**
     * Click handler for the NTFP yes/no radios. It stores whether the clicked button is checked in
     * checked1, and both branches reset tet to the placeholder, so switching answers drops an
     * earlier NTFP-part choice. Only the statement directly after each "if (checked1)" depends on
     * that flag.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        checked1 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.BH2:
                if (checked1)
                    ntfp.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);

                tet.setText("Select Answer");
                approx.setVisibility(View.VISIBLE);
                approxinput.setVisibility(View.VISIBLE);
                ntfp_part_info_button.setVisibility(View.VISIBLE);
                weight_info_button.setVisibility(View.VISIBLE);
                remarks_info_button.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);
                // Turns on the weight and NTFP-part checks in allFieldValidation.
                vis = true;
                break;
            // "No" hides the NTFP fields and clears the weight text, so no stale weight is saved,
            // while remarks stay visible.
            case R.id.no2:
                if (checked1)
                    ntfp.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                vis = false;
                tet.setText("Select Answer");
                approxinput.setText("");
                approx.setVisibility(View.GONE);
                approxinput.setVisibility(View.GONE);
                ntfp_part_info_button.setVisibility(View.GONE);
                weight_info_button.setVisibility(View.GONE);
                remarks_info_button.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Saves the current herb before asking anything, so the row is stored whichever answer
     * follows. getHerbdata also sets the direction field that the later dialogs pass on.
     */
    private void dailogHerb(){
        herbData.this.getHerbdata();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View layout = layoutInflater.inflate(R.layout.another_prompt_herbs, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    // "Yes" restarts this screen from its own intent with updated extras; the next
                    // screen shows count plus one.
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = getIntent();
                        // count was already incremented in onCreate. For example, with count 3 the
                        // new screen reads 3 and shows herb 4.
                        intent.putExtra("coun", count);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailogSeeding();
                    }
                });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Second prompt. "Yes" opens seedingdata with coun 0 so its numbering starts again, and "No"
     * moves on to the grass prompt.
     */
    private void dailogSeeding(){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View layout = layoutInflater.inflate(R.layout.prompt_seeding, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(herbData.this, seedingdata.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailoggrass();
                    }
                });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Last prompt. "Yes" opens grasses with coun 0, and "No" picks the next screen from the
     * current direction and the number of saved directions.
     */
    private void dailoggrass(){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View layout = layoutInflater.inflate(R.layout.prompt_grasses, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(herbData.this, grasses.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            SQLITEDATABASE  = openOrCreateDatabase("treeForm", 0, null);
                            // The row count of selecteddirection is the only thing read from it.
                            Cursor cr1 = SQLITEDATABASE.rawQuery("SELECT  * FROM selecteddirection", null);
                            int rowcount1 = cr1.getCount();
                            cr1.close();
                            // With exactly 4 rows and a direction other than North East or South
                            // West (English or Hindi label), the survey goes to saveEnumeration.
                            // For example, 4 rows and "North West" lead there.
                            if(rowcount1==4&&(!direction.equals("North East") && !direction.equals("उत्तर-पूर्व")) && (!direction.equals("South West") && !direction.equals("दक्षिण-पश्चिम"))){
                                Intent intent = new Intent(herbData.this, saveEnumeration.class);
                                startActivity(intent);
                            }
                            else {
                                // Otherwise, any direction except North East or South West returns
                                // to getDirection. North East or South West always goes to
                                // activity_leaf_litter, whatever the row count, so "South West"
                                // with 2 rows opens the leaf-litter screen.
                                if((!direction.equals("North East") && !direction.equals("उत्तर-पूर्व")) && (!direction.equals("South West") && !direction.equals("दक्षिण-पश्चिम"))) {
                                    Intent intent = new Intent(herbData.this, getDirection.class);
                                    intent.putExtra("direction", direction);
                                    startActivity(intent);
                                }
                                else{
                                    Intent intent = new Intent(herbData.this, activity_leaf_litter.class);
                                    intent.putExtra("direction",direction);
                                    startActivity(intent);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Loads the NTFP-part choices, the possible_values rows whose attr_id is 4, into the parallel
     * lists. The display text comes from "value" for English and from "regional_value" otherwise.
     * Read errors are swallowed, which can leave the lists short or empty.
     */
    private void getNTFP() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", 0, null);
        String selectQuery = "SELECT * FROM possible_values WHERE attr_id = '4' ";
        Cursor cursor = SQLITEDATABASE.rawQuery(selectQuery, null);

        try {
            ntfp_arr.clear();
            ntfp_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if(a_boolean) {
                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                    else {


                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }

                }
                while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
        }
    }
    /**
     * Compares the Locale's toString form with a fixed list. For example, "en_GB" returns true and
     * "hi_IN" returns false, which makes getNTFP load the regional values.
     */
    public boolean getLocaleBoolean() {
        Locale locale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + locale);
        switch (String.valueOf(locale)) {
            case "en":
            case "en_US":
            case "en_GB":
            case "English (United Kingdom)":
                return true;
            default:
                return false;
        }
    }
    /**
     * Reads every field and writes one Herb row with formid 0. The species is stored as
     * "<id>delimit<name>"; for example, position 2 with id "15" and name "Name" gives
     * "15delimitName". For Other, the typed name also goes into othername. The record is found by
     * Herbnum and direction, so saving the same herb number in the same direction again updates
     * the existing row instead of inserting one.
     */
    public void getHerbdata() {
        presence1=null;;
        String herbnum = Herb1.getText().toString();
        String herbheight = height.getText().toString();
        String spinner = herbData.this.local.getSelectedItem().toString();
        String treelocal = "";
        String otername = "";
        switch (spinner) {
            case "अन्य - Other":
                int systemIndex_ntfppart_spinner = herbData.this.local.getSelectedItemPosition();
                // The spinner position indexes local_arr_id directly; this relies on the
                // placeholder at index 0 keeping the two in step.
                String systemIdntfppart_spinner = local_arr_id.get(systemIndex_ntfppart_spinner);
                treelocal = systemIdntfppart_spinner + "delimit" + spinner ;
                otername = otherInput.getText().toString();
                break;
            default:
                int systemIndex = herbData.this.local.getSelectedItemPosition();
                String systemId = local_arr_id.get(systemIndex);
                treelocal = systemId + "delimit" + spinner;
                System.out.println("selected herb id=" +treelocal);
                System.out.println("selected herb name" +local_arr.get(systemIndex));

                break;
        }
        String treename = tet.getText().toString();
        String ntfpValue = ntfp_id_txt;
        // An NTFP value is kept only when tet shows a real choice, which ties the stored ids to
        // what the user last saw.
        switch (treename) {
            case "Select Answer":
                ntfpValue = "";
                break;
        }
        String approxweight = approxinput.getText().toString();
        String rem = remarkinput.getText().toString();
        // Sets the direction field used by the seedling, grass and routing steps.
        direction =directi.getText().toString();
        String average = avgnumberplot.getText().toString();
        DBCreate();
        ContentValues values = new ContentValues();
        values.put("formid", 0);
        values.put("Herbnum", herbnum);
        values.put("Herbdatadirection", direction);
        values.put("Herblocalname", treelocal);
        values.put("AverageHerbs", average);
        values.put("height", herbheight);
        values.put("ntfp", ntfpValue);
        values.put("approx", approxweight);
        values.put("presenceofGrowth", presenceofunderGrowth);
        values.put("remark", rem);
        values.put("othername",otername);
        SQLITEDATABASE = openOrCreateDatabase("treeForm", 0, null);
        // checkSpeciesrecord also sets primary_id on a match, so it must run just before the
        // update.
        if (!checkSpeciesrecord(herbnum, direction)) {
            SQLITEDATABASE.insert("Herb", null, values);
        } else {
            SQLITEDATABASE.update("Herb", values, "id=" + primary_id, null);
        }
    }
    /**
     * Looks up Herb rows with the given number and direction and formid 0, using bound parameters
     * for the two strings. When any row exists, it stores the first row's id in primary_id and
     * returns true; otherwise it returns false and leaves primary_id untouched.
     */
    public boolean checkSpeciesrecord(String herbnum, String direction) {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", 0, null);
        String selectQuery = "SELECT * FROM Herb WHERE Herbnum=?" +
              " AND Herbdatadirection=? AND formid='"+0+"'";
        Cursor cursor = null;
        try {
            cursor = SQLITEDATABASE.rawQuery(selectQuery, new String[]{String.valueOf(herbnum), String.valueOf(direction)});
        } catch (Exception e) {
        }
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Click handlers for the help icons. Each one passes a title string and a body string resource
     * to Config.showDialog.
     */
    public void herb_dialog_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.addanotherherbdata),
                getResources().getString(R.string.herb_dialog_info));
    }

    public void herb_remarks_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.remarks_herb),
                getResources().getString(R.string.herb_remarks_info));
    }

    public void herb_weight_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.approx_herb),
                getResources().getString(R.string.herb_weight_info));
    }

    public void herb_ntfp_part_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.which_part_ntfp),
                getResources().getString(R.string.herb_ntfp_part_info));
    }

    public void herb_ntfp_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.does_ntfp_herb),
                getResources().getString(R.string.herb_ntfp_info));
    }

    public void herb_height_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.height_herb),
                getResources().getString(R.string.herb_height_info));
    }

    public void herb_number_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.avg_herb),
                getResources().getString(R.string.herb_number_info));
    }

    public void herb_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.herb_name),
                getResources().getString(R.string.herb_info));
    }

    /**
     * Same pattern, using the seedling and grass prompt strings.
     */
    public void seedling_dialog_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.addseedlingdata),
                getResources().getString(R.string.seedling_dialog_info));
    }

    public void grass_dialog_info(View v) {
        Config.showDialog(this, getResources().getString(R.string.grass_prompt),
                getResources().getString(R.string.grass_dialog_info));
    }

}
