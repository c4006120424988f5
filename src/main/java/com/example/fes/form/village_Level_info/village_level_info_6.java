/*
 * Asks on one survey screen about fodder: whether need is met, how any deficit is covered, and
 * whether, where, at what price, how far and how often excess is sold. Option lists come from the
 * "possible_values" table of the local "IFMT" SQLite database, in English or regional text as
 * chosen by getLocaleBoolean. The two radio handlers store Yes/No answers and flags and show or
 * hide the dependent sections. The deficit dialog's OK handler builds deficit_id_txt.
 * allFieldValidation reads those flags before submit saves everything to "VillageLevelInfo" and
 * opens village_level_info_7.
 */
package com.example.fes.form.village_Level_info;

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

public class village_level_info_6 extends AppCompatActivity {
    Button update,next;
    FloatingActionButton lock,unlock;
    LinearLayout reqLayout;
    LinearLayout sellSpinnerLayout;
    LinearLayout sellDetailsLayout;
    /**
     * reqFuel is true after Yes on the requirement question and sellFuel after Yes on selling.
     * useEnglishValues picks the "value" column over "regional_value" when the lists are loaded.
     */
    boolean reqFuel,sellFuel,useEnglishValues ;
    TextView sellLabel;
    ImageButton sellInfoButton;
    /**
     * Parallel lists: index i of the label list and index i of the id list come from the same
     * database row, and both are filled together.
     */
    ArrayList deficit_arr = new ArrayList();
    ArrayList deficit_arr_id = new ArrayList();
    /**
     * The spinner adds one placeholder row ahead of these entries, so spinner position p
     * corresponds to index p-1 here.
     */
    ArrayList sell_arr = new ArrayList();
    ArrayList sell_arr_id = new ArrayList();
    TextView deficitLabel;
    Spinner deficit,sell;
    EditText sellPriceEdit,distanceEdit,tripsEdit;
    RadioGroup fodderReqGroup,sellFuelGroup;
    SharedPreferences pref;
    /**
     * The two answer strings hold "Yes" or "No" and stay null until a button in their group is
     * checked. deficit_id_txt holds "ids" + "delimit" + "labels", or "" after an empty pick or a
     * Yes answer.
     */
    private String fuelwoodSell,fuelwoodReq,deficit_id_txt;
    /**
     * Each holds the checked state of the button last clicked in its radio group.
     */
    boolean reqChecked,sellChecked;
    RadioButton reqYesButton,sellYesButton,sellNoButton,reqNoButton;
    TextView deficitText;
    RelativeLayout deficitLayout;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_level_info_6);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(Build.VERSION.SDK_INT>9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must run before the two loaders below, because they read useEnglishValues to choose a
        // column.
        useEnglishValues = getLocaleBoolean();
        update= findViewById(R.id.update1) ;
        update.setVisibility(View.GONE);
        next=findViewById(R.id.next1);
        reqLayout=findViewById(R.id.ll1);
        sellDetailsLayout=findViewById(R.id.ll2);
        sellSpinnerLayout=findViewById(R.id.compatment);
        sellLabel=findViewById(R.id.wheredousell);
        sellInfoButton=findViewById(R.id.wheredousell_ic);
        deficitLabel=findViewById(R.id.def);
        reqYesButton=findViewById(R.id.yes);
        reqNoButton=findViewById(R.id.no);
        sellYesButton=findViewById(R.id.yes2);
        sellNoButton=findViewById(R.id.no2);
        sellPriceEdit=findViewById(R.id.fuelwoodprice);
        distanceEdit=findViewById(R.id.distance);
        tripsEdit=findViewById(R.id.trips);
        fodderReqGroup =findViewById(R.id.fodderReq ) ;
        sellFuelGroup=findViewById(R.id.sellfuelwood ) ;
        deficitText=findViewById(R.id.tet);
        deficitLayout=findViewById(R.id.openDialog);
        getdeficit_arr();
        // The option array is taken once here, in the same order as deficit_arr_id. The OK handler
        // relies on that order when it maps row positions to ids.
        final String[] deficitOptions = (String[]) deficit_arr.toArray(new String[(deficit_arr.size())]);
        findViewById(R.id.openDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(village_level_info_6.this);
                builder.setTitle(R.string.select);
                // A new array on every open, so the dialog always starts with nothing ticked and
                // earlier picks are not shown again.
                final boolean[] checkedItems = new boolean[deficitOptions.length];
                // Left empty because the dialog's ListView tracks the ticks itself, and the OK
                // handler reads them back from it.
                builder.setMultiChoiceItems(deficitOptions, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {

                    }
                });

                // The OK label sits on the negative button and the cancel label on the positive
                // one. The saving logic is here.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder selectedStrings = new StringBuilder();
                        StringBuilder selectedId = new StringBuilder();
                        // Example: with options A, B, C and ids 5, 6, 7, ticking A and C gives
                        // labels "A , C" and ids "5,7", stored as "5,7delimitA , C".
                        for (int i = 0; i < list.getCount(); i++) {
                            boolean checked = list.isItemChecked(i);
                            if (checked) {
                                if (selectedStrings.length() > 0) selectedStrings.append(" , ");
                                if (selectedId.length() > 0) selectedId.append(",");
                                selectedStrings.append(list.getItemAtPosition(i));
                                selectedId.append((String) deficit_arr_id.get(i));
                            }
                        }
                        // An empty pick restores the placeholder, which allFieldValidation treats
                        // as unanswered when need is not met.
                        if (selectedStrings.toString().trim().equals("")) {
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            selectedStrings.setLength(0);
                            deficit_id_txt="";
                        } else {
                            deficit_id_txt = selectedId.toString()+"delimit"+selectedStrings;
                            ((TextView) findViewById(R.id.tet)).setText(selectedStrings);
                        }
                    }
                });
                // Cancel shows the placeholder again, so validation will treat the deficit answer
                // as unanswered.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        sell=findViewById(R.id.sell);
        // Needs sell to be found first, because the loader attaches its adapter to it.
        get_where_do_u_sell();
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Disables every input and Next, so nothing can be changed or submitted until unlock
        // restores them.
        lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reqYesButton.setEnabled(false);
                sellYesButton.setEnabled(false);
                reqNoButton.setEnabled(false);
                sellNoButton.setEnabled(false);
                deficitLayout.setEnabled(false);
                sell.setEnabled(false);
                next.setEnabled(false);
                sellPriceEdit.setEnabled(false);
                distanceEdit.setEnabled(false);
                tripsEdit.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reqYesButton.setEnabled(true);
                sellYesButton.setEnabled(true);
                reqNoButton.setEnabled(true);
                sellNoButton.setEnabled(true);
                deficitLayout.setEnabled(true);
                sell.setEnabled(true);
                next.setEnabled(true);
                sellPriceEdit.setEnabled(true);
                distanceEdit.setEnabled(true);
                tripsEdit.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(allFieldValidation()){
                    submit();
                }else{
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Reads every answer and saves it together with the radio answers and deficit_id_txt under the
     * fodder keys, then opens the next screen.
     */
    public void submit()
    {
        String temp_where_do_u_sell = "";
        try {
            // The placeholder takes position 0. Example: the second real option is at position 2,
            // so its id is at index 1. When nothing is chosen, the lookup fails and the catch
            // leaves the value "".
            String selectedItemText = sell.getSelectedItem().toString();
            int selectedItemPosition = sell.getSelectedItemPosition();
            String selectedId = (String) sell_arr_id.get(selectedItemPosition-1);
            temp_where_do_u_sell=String.valueOf(selectedId+"delimit"+selectedItemText);
        }catch (Exception e){}
        String temp_deftxt = "";
        try {
            temp_deftxt = deficitText.getText().toString();
        }catch (Exception e){}
        String temp_sell_pricetxt = "";
        try {
            temp_sell_pricetxt = sellPriceEdit.getText().toString();
        }catch (Exception e){}
        // Compares the shown deficit text against the placeholder, but the block is empty, so
        // saving goes ahead either way.
        if (temp_deftxt.hashCode() == 159136610 || temp_deftxt.equals("Select Answer")) {
        }
        String temp_deficit_id_txt = deficit_id_txt;
        String temp_distance = distanceEdit.getText().toString();
        String temp_tripstxt = tripsEdit.getText().toString();
        // Mode 0 is Context.MODE_PRIVATE. The file is shared with village_level_info_5, so the
        // keys must stay distinct from its priority keys.
        pref=getSharedPreferences("VillageLevelInfo",0);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("fodderReq",fuelwoodReq);
        editor.putString("fodderSell",fuelwoodSell);
        editor.putString("meetDeficitfodder",temp_deficit_id_txt);
        editor.putString("sellingPlacefodder",temp_where_do_u_sell);
        editor.putString("sellingPricefodder",temp_sell_pricetxt);
        editor.putString("distancefodder",temp_distance);
        editor.putString("tripsfodder",temp_tripstxt);
        // commit() writes synchronously, so the values are stored before village_level_info_7
        // starts.
        editor.commit();
        startActivity(new Intent(village_level_info_6.this, village_level_info_7.class));


    }

    /**
     * Each help handler passes a title resource and a body resource to Config.showDialog.
     */
    public void vi_no_of_trips(View v){
        Config.showDialog(this,getResources().getString(R.string.nooftrip) ,getResources().getString(R.string.vi_no_of_trips));
    }
    public void vi_dis_travell(View v){
        Config.showDialog(this, getResources().getString(R.string.distance_fodder),getResources().getString(R.string.vi_dis_travell));
    }
    public void vi_excess_fodder(View v){
        Config.showDialog(this, getResources().getString(R.string.priceexcessfodder),getResources().getString(R.string.vi_excess_fodder));
    }
   public void vi_where_do_u_sell(View v){
        Config.showDialog(this, getResources().getString(R.string.selling_place_fodder),getResources().getString(R.string.vi_where_do_u_sell));
    }
   public void vi_sell_excess(View v){
        Config.showDialog(this, getResources().getString(R.string.excessfodder),getResources().getString(R.string.vi_sell_excess));
    }
   public void vi_fodder(View v){
        Config.showDialog(this, getResources().getString(R.string.fodder_req),getResources().getString(R.string.vi_fodder));
    }

    private boolean allFieldValidation(){
        // Invalid until the fodder requirement question has been answered
        boolean isValidated=reqChecked;
        // The deficit answer is required only when the need is not met (No). A Yes answer has
        // already reset it to the placeholder.
        if(reqChecked) {
            if (!reqFuel) {
                if (deficitText.getText().toString().equals("Select Answer")) {
                    isValidated = false;
                }
            }
        }
        // sellFuel is false until Yes is picked, so the selling place and price are only checked
        // for Yes.
        if(sellFuel) {
            if (sell.getSelectedItem() == null) {
                isValidated = false;
            }
            if(!Validation.isnumber(sellPriceEdit,true))
                isValidated=false;
        }

        // Distance and trips are checked whatever the radio answers are.
        if(Validation.isnumber(distanceEdit,true))
        { }else{
            isValidated=false;
        }
        if(Validation.isnumber(tripsEdit,true))
        { }else{
            isValidated=false;
        }
        return  isValidated;
    }
    /**
     * Both buttons of the requirement group call this. It also runs for No, which sets reqChecked
     * to the clicked button's state.
     */
    public void onRadioButtonClicked(View view) {
        reqChecked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.yes:
                if (reqChecked)
                        fuelwoodReq="Yes";
                deficitLabel.setVisibility(View.GONE);
                deficitLayout.setVisibility(View.GONE);
                reqLayout.setVisibility(View.GONE);
                reqFuel=true;
                // Clearing the deficit text and ids on Yes keeps an earlier No-time pick from
                // being saved.
                deficitText.setText("Select Answer");
                deficit_id_txt = "";
                break;
            case R.id.no:
                if (reqChecked)
                        fuelwoodReq="No";
                // No shows the deficit question and its layout so a way of meeting the deficit can
                // be picked.
                deficitLabel.setVisibility(View.VISIBLE);
                deficitLayout.setVisibility(View.VISIBLE);
                reqLayout.setVisibility(View.VISIBLE);
                reqFuel=false;
                break;
        }
    }
    /**
     * Both buttons of the selling group call this. Yes shows the spinner and price and distance
     * section, and No hides them.
     */
    public void onRadioButtonClicked2(View view) {
        sellChecked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.yes2:
                if (sellChecked)
                      fuelwoodSell="Yes";
                sellSpinnerLayout.setVisibility(View.VISIBLE);
                sellLabel.setVisibility(View.VISIBLE);
                sellInfoButton.setVisibility(View.VISIBLE);
                sell.setVisibility(View.VISIBLE);
                sellDetailsLayout.setVisibility(View.VISIBLE);
                sellSpinnerLayout.setVisibility(View.VISIBLE);
                sellFuel=true;
                break;
            case R.id.no2:
                if (sellChecked)
                       fuelwoodSell="No";
                sellFuel=false;
                // Clearing the price and rebuilding the adapter from the database list drops any
                // earlier choice, so a later Yes starts with no selection.
                sellPriceEdit.setText("");
                get_where_do_u_sell();
                sellSpinnerLayout.setVisibility(View.GONE);
                sellLabel.setVisibility(View.GONE);
                sellInfoButton.setVisibility(View.GONE);
                sell.setVisibility(View.GONE);
                sellDetailsLayout.setVisibility(View.GONE);
                sellSpinnerLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Loads the deficit options from possible_values rows whose attr_id is 39. Both lists are
     * cleared first, so calling it again does not duplicate entries. An empty result leaves them
     * empty, and any exception is swallowed, keeping whatever rows were added before it.
     */
    private void getdeficit_arr() {
        SQLiteDatabase db=openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectQuery = "SELECT * FROM " +"possible_values"+ " WHERE " +
                "attr_id" + " = '" + 39 + "' ";

        Cursor cursor =db.rawQuery(selectQuery,null);
        try{
            deficit_arr.clear();
            deficit_arr_id.clear();
            if (cursor.getCount()>0) {

                if (cursor.moveToFirst()) {

                    do {
                        if(useEnglishValues) {
                            deficit_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                            deficit_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        }
                        else {
                            deficit_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                            deficit_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        }


                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        catch (Exception e){ }
    }
    /**
     * Same loading pattern for rows with attr_id 170. It then rebuilds the spinner adapter,
     * wrapped in NothingSelectedSpinnerAdapter so a nothing_selected row comes first. That extra
     * row is why submit subtracts one from the position. It is called in onCreate and again on No.
     */
    private void get_where_do_u_sell() {
        SQLiteDatabase db=openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        String selectQuery = "SELECT * FROM " +"possible_values" +" WHERE " +
                "attr_id" + " = '" +170+ "' ";

        Cursor cursor =db.rawQuery(selectQuery,null);
        try{
            sell_arr.clear();
            sell_arr_id.clear();
            if (cursor.getCount()>0) {

                if (cursor.moveToFirst()) {

                    do {
                        if(useEnglishValues) {
                            sell_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                            sell_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        }
                        else{
                            sell_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                            sell_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));

                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        catch (Exception e){

        }
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, sell_arr);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown);
        sell.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, R.layout.nothing_selected,this));

    }
    /**
     * String.valueOf(Locale) gives the locale's toString form, such as "en_GB". Only the listed
     * strings return true. Example: "en_IN" gives false, so the lists use regional_value.
     */
    public boolean getLocaleBoolean() {
        boolean check = false;
        Locale l = getResources().getConfiguration().locale;
        System.out.println("selected language is"+l);

        switch (String.valueOf(l)){
            case "English (United Kingdom)" :
                check=true;
                break;
            case "en_GB" :
                check=true;
                break;
            case "en_US" :
                check=true;
                break;
            case "en" :
                check=true;
                break;
        }

        return  check;
    }
}
