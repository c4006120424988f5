/*
 * Asks whether the household buys or sells fodder and, on Yes, opens a multi-choice dialog whose
 * ticked entries are written comma-joined into the tet TextView. onRadioButtonClicked2 sets
 * checked2 and answer2, and the next button reads them through alltextValidation, so nothing
 * passes until a radio has been clicked. After validation the next button chooses the following
 * screen from how many entries were ticked and what they say: hh_29, hh_30 or hh_gender. Lock and
 * unlock toggle whether the dialog opener and the next button respond. The small public handlers
 * open help text through Config.showDialog.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.plot_d.flora_fauna;
import com.example.fes.form.plot_d.save_description_form;

import java.util.ArrayList;
import java.util.Arrays;

public class hh_11_fodder_sold_purchased extends AppCompatActivity {
    /**
     * Holds "Yes" or "No" from the last checked radio; it stays null until onRadioButtonClicked2
     * runs with a checked button.
     */
    String answer2;
    private String degradation_txt;
    /**
     * Checked state of the radio passed to the last onRadioButtonClicked2 call; false until a
     * radio is clicked, which makes both validators fail.
     */
    boolean checked2;
    Button button, Update;
    TextView tv;
    RelativeLayout rl1;
    FloatingActionButton lock,unlock;
    SharedPreferences pref;
    LinearLayout lshow;
    final Context context = this;
    TextView txtdegradation;
    ArrayList type_of_degradation = new ArrayList();
    ArrayList type_of_degradation_id = new ArrayList();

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
        this.setContentView(R.layout.fodderbuysell);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Update= findViewById(R.id.update2);
        Update.setVisibility(View.GONE);
        tv=findViewById(R.id.degradation);
        tv.setText(getString(R.string.fodder_sold_purchased));
        txtdegradation=findViewById(R.id.tet);

        button = this.findViewById(R.id.ne);
        rl1=findViewById(R.id.openDialogdegradation);
        lshow= ((LinearLayout) findViewById(R.id.showbuysell));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown,type_of_degradation);

        // The dialog shows these resource entries, and the next button later compares the chosen
        // text against fixed literals, so the string values decide the routing.
        final String[] array = getResources().getStringArray(R.array.fodder_buy_Sell);

        (findViewById(R.id.openDialogdegradation)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hh_11_fodder_sold_purchased.this);
                builder.setTitle(R.string.select);

                // A new all-false array is built on every open, so the dialog never shows earlier
                // ticks even when tet still displays a previous selection.
                boolean[] checkedItems = new boolean[array.length];

                // Ticks are not tracked here; the OK handler reads them straight from the dialog's
                // ListView.
                builder.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });

                // The button labelled with R.string.ok is registered as the negative button and is
                // the one that turns the ticked rows into the answer text.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        // make selected item in the comma seprated string
                        StringBuilder stringBuilder = new StringBuilder();
                        // Ticked rows are joined in list order, with a comma added only before the
                        // second and later items; ticks on rows A and C give "A,C" with no
                        // trailing comma.
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (stringBuilder.length() > 0) stringBuilder.append(",");
                                stringBuilder.append(list.getItemAtPosition(i));
                            }
                        }

                        String final_selected_item = stringBuilder.toString();

                        // With no ticks the text goes back to the placeholder "Select Answer",
                        // which alltextValidation treats as unanswered.
                        if(final_selected_item.trim().equals("")){
                            // Set text to TextView
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            stringBuilder.setLength(0);
                            degradation_txt="";
                        }else{
                            // Set text to TextView
                            ((TextView) findViewById(R.id.tet)).setText(stringBuilder);
                        }

                    }
                });

                // The button labelled cancel also resets tet to the placeholder, so cancelling
                // drops any earlier selection instead of keeping it.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set text to TextView
                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });

        lock= findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Locking disables only the dialog opener and the next button; the radios and back
                // navigation stay usable.
                rl1.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rl1.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!alltextValidation()) return;

                // Reaching this line means validation passed, so checked2 was true and answer2
                // holds "Yes" or "No".
                if (answer2.equals("Yes")){

                    String selectedtypebuysell = txtdegradation.getText().toString();
                    ArrayList<String> myList = null;

                    try {

                        // The text is split on commas; the placeholder cannot get here because a
                        // Yes answer with "Select Answer" fails validation.
                        myList = new ArrayList<>(Arrays.asList(selectedtypebuysell.split(",")));
                        int len=myList.size();

                        // Two ticked entries open hh_30 with extra sell=selected.
                        if (len==2){
                            Intent intent = new Intent(hh_11_fodder_sold_purchased.this, hh_30.class);
                            intent.putExtra("sell","selected");
                            startActivity(intent);
                        } else if (len==1){

                            // A single entry is matched by its exact text. "Sell" and the second
                            // escaped literal open hh_29. "Buy" and the first escaped literal open
                            // hh_30 with sell=notselected. Any other text starts nothing and
                            // leaves the user on this screen.
                            switch(myList.get(0)){
                                case "Sell":
                                    Intent intent = new Intent(hh_11_fodder_sold_purchased.this, hh_29.class);
                                    startActivity(intent);
                                    break;
                                case "Buy":
                                    Intent intent1 = new Intent(hh_11_fodder_sold_purchased.this, hh_30.class);
                                    intent1.putExtra("sell","notselected");
                                    startActivity(intent1);
                                    break;
                                case "\u0916\u0930\u0940\u0926\u0924\u0947":
                                    Intent intent2 = new Intent(hh_11_fodder_sold_purchased.this, hh_30.class);
                                    intent2.putExtra("sell","notselected");
                                    startActivity(intent2);
                                    break;
                                case "\u092c\u0947\u091a\u0924\u0947":
                                    Intent intent3 = new Intent(hh_11_fodder_sold_purchased.this, hh_29.class);
                                    startActivity(intent3);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Any other count, such as three entries, goes straight to hh_gender.
                            Intent intent = new Intent(hh_11_fodder_sold_purchased.this, hh_gender.class);
                            startActivity(intent);

                        }
                    } catch(Exception e){

                    }
                } else {
                    // A No answer skips the buy and sell screens and goes to hh_gender.
                    Intent intent = new Intent(hh_11_fodder_sold_purchased.this, hh_gender.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Passes on No, or on Yes when tet no longer shows the placeholder, and otherwise shows a
     * toast and returns false. Because the checked2 test comes first, answer2 is never read while
     * it is still null. Example: Yes with "Sell" passes, Yes with "Select Answer" fails, and no
     * radio clicked fails.
     */
    private boolean alltextValidation() {
        if (checked2 && answer2.equals("Yes")){
            if (txtdegradation.getText().toString().equals("Select Answer")) {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else if(checked2 && answer2.equals("No")) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Stricter than alltextValidation: it fails whenever tet shows the placeholder or no radio is
     * checked, even when the answer is No.
     */
    private boolean allFieldValidation() {
        if (txtdegradation.getText().toString().equals("Select Answer")||(!checked2 )) {

            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

            return false;

        }


        return true;
    }

    /**
     * Builds a non-modal prompt from the prompt_flora_fauna layout. The button labelled Yes sits
     * in the negative slot and opens flora_fauna, and the one labelled No sits in the positive
     * slot and opens save_description_form.
     */
    public void florafauna() {
        LayoutInflater li = LayoutInflater.from(context);
        View prompt = li.inflate(R.layout.prompt_flora_fauna, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        // use the inflated prompt as the layout of the alertdialog builder
        alertDialogBuilder.setView(prompt);
        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(hh_11_fodder_sold_purchased.this, flora_fauna.class);
                                startActivity(intent);


                            }
                        })
                .setPositiveButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(hh_11_fodder_sold_purchased.this, save_description_form.class);
                                startActivity(intent);
                            }
                        });
        // create an alert dialog
        android.support.v7.app.AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(true);
        // This overrides the builder's setCancelable(false), so the back key and outside touches
        // can still dismiss the prompt.
        alertD.setCancelable(true);
        alertD.show();
    }

    /**
     * The view must be the yes or no RadioButton. checked2 takes that button's state, and answer2
     * changes only when the button is checked, while lshow is shown for yes and hidden for no
     * whatever the state.
     */
    public void onRadioButtonClicked2(View view){
        checked2 = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.yes:
                if (checked2)
                    answer2 = "Yes";

                System.out.println("yes");
                lshow.setVisibility(View.VISIBLE);

                break;

            case R.id.no:
                if (checked2)
                    answer2 = "No";

                System.out.println("no");
                lshow.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Help handler that shows the fodder sold/purchased title with its explanation.
     */
    public void hh_buy_sell_fodder(View v) {
        Config.showDialog(this , getResources().getString(R.string.fodder_sold_purchased),
                getResources().getString(R.string.hh_buy_sell_fodder));
    }
    /**
     * Help handler that shows the explanation for the buy/sell selection.
     */
    public void hh_fill_data_fodder(View v) {
        Config.showDialog(this , getResources().getString(R.string.wanttobuysell),
                getResources().getString(R.string.hh_fill_data_fodder));
    }
}
