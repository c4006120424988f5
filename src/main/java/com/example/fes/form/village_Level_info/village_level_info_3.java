/*
 * Shows the third village-level questionnaire screen, about fuelwood needs and selling, and saves
 * its answers before opening village_level_info_4. onCreate reads two option lists from the local
 * "IFMT" SQLite table possible_values: attribute 39 feeds a multi-choice dialog and attribute 41
 * feeds the selling-place spinner. The two radio handlers record the Yes/No answers in fields and
 * show or hide the follow-up questions. The Next button runs allFieldValidation, which reads those
 * fields. If validation passes, submit writes every answer into the "VillageLevelInfo" shared
 * preferences, which the following screens also write to.
 */
package com.example.fes.form.village_Level_info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

public class village_level_info_3 extends AppCompatActivity {
    RadioButton fuelReqYesButton;
    RadioButton sellFuelYesButton;
    RadioButton sellFuelNoButton;
    RadioButton fuelReqNoButton;
    /**
     * Holds isChecked() of the last button clicked in the requirement group; allFieldValidation
     * starts from this value, so it stays false until one of those buttons is clicked.
     */
    boolean checked1;
    boolean checked2;
    FloatingActionButton lock, unlock;
    EditText fuelwoodPriceField;
    EditText distanceField;
    EditText tripsField;
    SharedPreferences pref;
    Spinner sell;
    Button next, update;
    ImageButton txtdef_ic;
    ImageButton txtwhere_ic;
    Spinner deficit;
    /**
     * Selected deficit answers as "ids" + "delimit" + "labels", or "" when nothing is chosen;
     * submit saves it under "meetDeficit".
     */
    private String deficit_id_txt;
    LinearLayout option;
    LinearLayout sellLayout;
    LinearLayout sellPriceLayout;
    LinearLayout deficitLayout;
    /**
     * deficit_arr_id and deficit_arr are parallel lists filled in the same loop, so index i in one
     * matches index i in the other. The same holds for sell_arr_id and sell_arr.
     */
    ArrayList deficit_arr_id = new ArrayList();
    ArrayList deficit_arr = new ArrayList();
    ArrayList sell_arr = new ArrayList();
    ArrayList sell_arr_id = new ArrayList();
    boolean englishLocale;
    /**
     * req_fuel and sell_fuel record the last Yes/No clicked in each radio group;
     * allFieldValidation uses them to decide which follow-up fields are required.
     */
    boolean req_fuel;
    boolean sell_fuel;
    RelativeLayout degradationLayout;
    RadioGroup fuelReqGroup;
    RadioGroup sellFuelGroup;
    TextView txt, txtdegradation;
    TextView textdef;
    TextView txtwhere;
    private String fuelwoodReq;
    private String fuelwoodSell;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_level_info_3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Relaxes the main-thread policy so the SQLite reads below, which run on the UI thread,
        // are not reported by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must run before getdeficit_arr and get_where_do_u_sell, because both read englishLocale
        // to choose between the "value" and "regional_value" columns.
        englishLocale = getLocaleBoolean();
        update = (Button) findViewById (R.id.update);
        update.setVisibility(View.GONE);
        next = findViewById(R.id.next);
        option = findViewById(R.id.option);
        deficitLayout = findViewById(R.id.ll1);
        sellLayout = findViewById(R.id.ll2);
        sellPriceLayout = findViewById(R.id.compatment);
        txtwhere = findViewById(R.id.wheredousell);
        txtwhere_ic = findViewById(R.id.wheredousell_ic);
        textdef = findViewById(R.id.def);
        txtdef_ic = findViewById(R.id.txtdef_ic);
        fuelReqYesButton = findViewById(R.id.yes1);
        fuelReqNoButton = findViewById(R.id.no1);
        sellFuelYesButton = findViewById(R.id.yes2);
        sellFuelNoButton = findViewById(R.id.no2);
        fuelwoodPriceField =  findViewById(R.id.fuelwoodprice);
        distanceField = findViewById(R.id.distance);
        tripsField =  findViewById(R.id.trips);
        fuelReqGroup = findViewById(R.id.fuelwoodrequirement);
        sellFuelGroup = findViewById(R.id.sellfuelwood);
        txt =  findViewById(R.id.tet);

        //degradation multiselect
        txtdegradation =findViewById(R.id.tet);
        degradationLayout = findViewById(R.id.openDialogdegradation);

        getdeficit_arr();
        // Snapshot of the labels taken once in onCreate, so the dialog offers the same options for
        // the life of the activity. Position i in the dialog lines up with deficit_arr_id index i.
        final String[] array = (String[]) deficit_arr.toArray(new String[deficit_arr.size()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(village_level_info_3.this);
                builder.setTitle(R.string.select);
                // A fresh all-false array each time, so the dialog always opens with nothing
                // ticked, whatever was chosen before.
                boolean[] boolarray = new boolean[array.length];
                builder.setMultiChoiceItems(array, boolarray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });
                // The OK action is attached as the negative button. It rebuilds the selection from
                // the list's checked positions instead of tracking clicks in the empty listener
                // above.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb1 = new StringBuilder();
                        // Joins the checked labels with " , " and their ids with ",". For example,
                        // ticking rows 0 and 2 with ids "3" and "7" and labels "A" and "B" gives
                        // sb = "A , B" and sb1 = "3,7".
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (sb.length() > 0) {
                                    sb.append(" , ");
                                } if(sb1.length()>0){
                                    sb1.append(",");
                                }
                                sb.append(list.getItemAtPosition(i));
                                sb1.append(deficit_arr_id.get(i));

                            }
                        }
                        // When nothing is ticked, the label goes back to "Select Answer".
                        // allFieldValidation tests for exactly that text.
                        if (sb.toString().trim().equals("")) {
                            TextView tv = findViewById(R.id.tet);
                            tv.setText("Select Answer");
                            sb.setLength(0);
                            deficit_id_txt="";
                        } else {
                            // With the example above, this stores "3,7delimitA , B".
                            deficit_id_txt=sb1.toString()+"delimit"+sb;
                            TextView tv = findViewById(R.id.tet);
                            tv.setText(sb);
                        }
                    }
                });
                // The cancel action only resets the shown label. It leaves deficit_id_txt as it
                // was.
                builder.setPositiveButton (R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView tv = findViewById(R.id.tet);
                        tv.setText("Select Answer");
                    }
                });
                builder.create().show();
            }
        });

        //WHERE DO U SELL
        sell=findViewById(R.id.sell);
        get_where_do_u_sell();
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables the answer widgets and Next, so nothing can be submitted until unlock
        // is pressed. The two buttons swap visibility so that only one is shown at a time.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelReqYesButton.setEnabled(false);
                sellFuelYesButton.setEnabled(false);
                fuelReqNoButton.setEnabled(false);
                sellFuelNoButton.setEnabled(false);
                degradationLayout.setEnabled(false);
                sell.setEnabled(false);
                next.setEnabled(false);
                fuelwoodPriceField.setEnabled(false);
                distanceField.setEnabled(false);
                tripsField.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelReqYesButton.setEnabled(true);
                sellFuelYesButton.setEnabled(true);
                fuelReqNoButton.setEnabled(true);
                sellFuelNoButton.setEnabled(true);
                degradationLayout.setEnabled(true);
                sell.setEnabled(true);
                next.setEnabled(true);
                fuelwoodPriceField.setEnabled(true);
                distanceField.setEnabled(true);
                tripsField.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one generic toast is shown. allFieldValidation does not report which field
                // failed.
                if (allFieldValidation()) {
                    submit();
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the attribute-41 options into sell_arr and sell_arr_id and attaches them to the
     * spinner through NothingSelectedSpinnerAdapter. Setting a new adapter also drops any current
     * selection, and onRadioButtonClicked2 relies on this when "No" is chosen.
     */
    private void get_where_do_u_sell() {
        SQLiteDatabase database = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        String sql_query = "SELECT * FROM possible_values WHERE attr_id = '41' ";
        Cursor cursor = database.rawQuery(sql_query, null);

        // Any exception here is swallowed, so the lists may be empty or partly filled. The adapter
        // below is still built from whatever was loaded.
        try {
            sell_arr.clear();
            sell_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (englishLocale == true) {
                        sell_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        sell_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        sell_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        sell_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {

        }
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, sell_arr);
        dataAdapter1.setDropDownViewResource(R.layout.dropdown);
        sell.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter1, R.layout.nothing_selected, this));
    }

    /**
     * Loads the attribute-39 options into the parallel lists deficit_arr and deficit_arr_id. The
     * onCreate dialog converts them to its item array right after this call.
     */
    private void getdeficit_arr() {
        SQLiteDatabase database = openOrCreateDatabase("IFMT", MODE_PRIVATE, null);
        String sql_query = "SELECT * FROM possible_values WHERE attr_id = '39' ";
        Cursor cursor = database.rawQuery(sql_query, null);

        try {
            deficit_arr.clear();
            deficit_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (englishLocale == true) {
                        deficit_arr.add(cursor.getString(cursor.getColumnIndex("value")) );
                        deficit_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        deficit_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")) );
                        deficit_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Collects every answer into "VillageLevelInfo" preferences and opens the next screen. It runs
     * only after allFieldValidation has passed, but hidden or unanswered fields are still saved as
     * empty strings.
     */
    public void submit() {
        String wheredousell1 = "";
        try{
            String wheredousell= sell.getSelectedItem().toString();
            // The position is reduced by 1 to index sell_arr_id, so the wrapping adapter is
            // expected to put one extra row ahead of the loaded values. Selecting position 2 with
            // ids ["5","6"] gives "6delimit" plus the label. Any failure, such as no selection,
            // leaves wheredousell1 empty.
            int idpos = sell.getSelectedItemPosition();
            wheredousell1 = String.valueOf(sell_arr_id.get(idpos-1) + "delimit" + wheredousell);
        }catch (Exception e){}
        String deg_txt = "";
        try{
            deg_txt =txtdegradation.getText().toString();
        }catch (Exception e){}
        String price = "";
        try{
            price = fuelwoodPriceField.getText().toString();
        }catch (Exception e){}
        String deficit_txt = deficit_id_txt;
        switch (deg_txt) {
            case "Select Answer":
                break;
            default:
                break;
        }

        String distance = distanceField.getText().toString();
        String trips = tripsField.getText().toString();

        pref = getSharedPreferences("VillageLevelInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fuelwoodReq", fuelwoodReq);
        editor.putString("meetDeficit", deficit_txt);
        editor.putString("fuelwoodSell", fuelwoodSell);
        editor.putString("sellingPlace", wheredousell1);
        editor.putString("sellingPrice", price);
        editor.putString("distance", distance);
        editor.putString("trips", trips);
        // commit writes synchronously, so the values are stored before the next activity starts
        // and reads the same preferences file.
        editor.commit();
        Intent intent = new Intent(this, village_level_info_4.class);
        startActivity(intent);
    }

    /**
     * Returns true only if every check passes. rflag starts from checked1, so an untouched
     * requirement question fails at once.
     */
    private boolean allFieldValidation() {
        boolean rflag = checked1;
        // For the "No" answer, at least one deficit option must be chosen, detected by the label
        // no longer reading "Select Answer".
        if (checked1 == true) {
            if  (req_fuel != true) {
                if (txtdegradation.getText().toString().equals("Select Answer")) {
                    rflag = false;
                }
            }
        }
        // The selling place and price are required only when both questions are answered "Yes".
        // Distance and trips below are checked in every case.
        if (req_fuel == true) {
            if (checked2 == true) {
                if (sell_fuel == true) {
                    if (sell.getSelectedItem() == null) {
                        rflag = false;
                    }
                    if (!Validation.isnumber(fuelwoodPriceField, true)) {
                        rflag = false;
                    }
                }
            }
        }
        if (!Validation.isnumber(distanceField, true))
            rflag = false;
        if (!Validation.isnumber(tripsField, true))
            rflag = false;
        return rflag;
    }

    //first option
    public void onRadioButtonClicked1(View view) {
        // Both buttons of the requirement group call this method, so checked1 reflects whichever
        // one was clicked last.
        checked1 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes1:
                if (checked1)
                    fuelwoodReq = "Yes";
                textdef.setVisibility(View.GONE);
                txtdef_ic.setVisibility(View.GONE);
                degradationLayout.setVisibility(View.GONE);
                deficitLayout.setVisibility(View.GONE);
                // Clears the label and deficit_id_txt, so a deficit answer picked under "No" is
                // not saved after switching to "Yes".
                txt.setText("Select Answer");
                deficit_id_txt = "";
                option.setVisibility(View.VISIBLE);
                txtwhere.setVisibility(View.VISIBLE);
                txtwhere_ic.setVisibility(View.VISIBLE);
                sell.setVisibility(View.VISIBLE);
                sellLayout.setVisibility(View.VISIBLE);
                sellPriceLayout.setVisibility(View.VISIBLE);
                req_fuel = true;
                break;

            case R.id.no1:
                if (checked1)
                    fuelwoodReq = "No";
                // The "No" branch shows the deficit question and hides the selling questions. It
                // leaves sell_fuel and the spinner selection unchanged.
                req_fuel = false;
                textdef.setVisibility(View.VISIBLE);
                txtdef_ic.setVisibility(View.VISIBLE);
                degradationLayout.setVisibility(View.VISIBLE);
                deficitLayout.setVisibility(View.VISIBLE);
                option.setVisibility(View.GONE);
                txtwhere.setVisibility(View.GONE);
                txtwhere_ic.setVisibility(View.GONE);
                sell.setVisibility(View.GONE);
                sellLayout.setVisibility(View.GONE);
                sellPriceLayout.setVisibility(View.GONE);
                break;
        }
    }

    //second option
    public void onRadioButtonClicked2(View view) {
        // Handles both buttons of the selling group. It sets checked2 and sell_fuel, which
        // allFieldValidation combines with req_fuel.
        checked2 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.yes2:
                if (checked2)
                    fuelwoodSell = "Yes";
                txtwhere.setVisibility(View.VISIBLE);
                txtwhere_ic.setVisibility(View.VISIBLE);
                sell.setVisibility(View.VISIBLE);
                sellLayout.setVisibility(View.VISIBLE);
                sellPriceLayout.setVisibility(View.VISIBLE);
                sell_fuel = true;
                break;

            case R.id.no2:
                if (checked2)
                    fuelwoodSell = "No";
                // Choosing "No" clears the price and reloads the spinner, which resets its
                // selection. As a result, submit saves an empty price and an empty selling place.
                fuelwoodPriceField.setText("");
                get_where_do_u_sell();
                txtwhere.setVisibility(View.GONE);
                txtwhere_ic.setVisibility(View.GONE);
                sell.setVisibility(View.GONE);
                sellLayout.setVisibility(View.GONE);
                sellPriceLayout.setVisibility(View.GONE);
                sell_fuel = false;
                break;

        }
    }

    /**
     * Maps the current locale's toString() to a flag. "en", "en_GB" and "en_US" give true, while
     * "en_IN" and any other value give false, so those load the regional labels.
     */
    public boolean getLocaleBoolean() {
        boolean englishLocale;
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);
        String socund = String.valueOf(current);
        switch (socund) {
            case "en":
                englishLocale = true;
                break;
            case "en_IN":
                englishLocale = false;
                break;
            case "en_GB":
                englishLocale = true;
                break;
            case "en_US":
                englishLocale = true;
                break;
            case "English (United Kingdom)":
                englishLocale = true;
                break;
            default:
                englishLocale = false;
                break;
        }
        return englishLocale;
    }

    /**
     * This method and the six below open Config.showDialog with a title and a help text from
     * string resources. They take a View, which is the shape used by layout click handlers.
     */
    public void vi_fuel_wood(View view) {
        Config.showDialog(this,getResources().getString(R.string.fuelwood_village), getResources().getString(R.string.vi_fuel_wood));
    }
    public void vi_meet_deficit(View view) {
        Config.showDialog(this,getResources().getString(R.string.meetdeficit), getResources().getString(R.string.vi_meet_deficit));
    }
    public void vi_excess_fuelwood(View view) {
        Config.showDialog(this,getResources().getString(R.string.excessfuelwood), getResources().getString(R.string.vi_excess_fuelwood));
    }
    public void vi_sell_fuelwood(View view) {
        Config.showDialog(this,getResources().getString(R.string.selling_place), getResources().getString(R.string.vi_sell_fuelwood));
    }
    public void vi_fuelwood_price(View view) {
        Config.showDialog(this,getResources().getString(R.string.sold_price), getResources().getString(R.string.vi_fuelwood_price));
    }
    public void vi_distance_travel_fuelwood(View view) {
        Config.showDialog(this,getResources().getString(R.string.distance_travel), getResources().getString(R.string.vi_distance_travel_fuelwood));
    }
    public void vi_trips(View view) {
        Config.showDialog(this,getResources().getString(R.string.nooftrip), getResources().getString(R.string.vi_trips));
    }

}
