/*
 * Asks for the quantity and cost of fodder bought, reusing the fodder-sold layout with relabelled
 * texts, and stores both values in the hh_info preferences. The "sell" intent extra, read in
 * onCreate, decides where next leads after validation: "selected" opens hh_29, and any other value
 * opens hh_gender. Lock and unlock toggle the inputs and block back navigation while the form is
 * locked.
 */
package com.example.fes.form.HouseHold;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.R;
import com.example.fes.form.Validation;

public class hh_30 extends AppCompatActivity {
    EditText e1,e2;
    Button next,update;
    TextView l1,l2;
    FloatingActionButton lock,unlock;
    boolean checked1;
    boolean visible;
    TextView t1,t2;
    ImageButton ic_income,ic_quantity;
    RelativeLayout rl;
    /**
     * True while unlocked; onBackPressed and the up arrow only navigate when it is true.
     */
    boolean disableEvent;
    SharedPreferences pref;
    /**
     * Holds the "sell" extra. It must be non-null by the time next is pressed, because a switch on
     * a null String throws NullPointerException.
     */
    private String selectedornot;
    TextView t3,t4,t5,t6;
    EditText e3,e4;
    String answer1;
    public hh_30() {
    }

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
    public void onBackPressed() {
        // back navigation is blocked while the form is locked
        if(disableEvent) {

            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_fodder_sold_29);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        disableEvent=true;
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        selectedornot=getIntent().getStringExtra("sell");
        ic_quantity=findViewById(R.id.ic_quantity);
        ic_income=findViewById(R.id.ic_income);
        // The info buttons of the shared layout are hidden on this screen.
        ic_income.setVisibility(View.GONE);
        ic_quantity.setVisibility(View.GONE);
        t1=findViewById(R.id.text1);
        t2=findViewById(R.id.text2);
        l2=findViewById(R.id.l2);
        // Overwrites the layout's sold labels with purchase wording; e1 and e2 keep their sold ids
        // but hold the purchased quantity and cost.
        l2.setText(R.string.incomefodderpurchase);
        t1.setText(R.string.fodderpurchased);
        t2.setText(R.string.fodderpurchasequantity);
        rl=findViewById(R.id.rl);
        e1=findViewById(R.id.quantity_fodder_sold);
        e2=findViewById(R.id.income_from_fodder_sold);
        next=findViewById(R.id.next1);
        update=findViewById(R.id.update1);

        update.setVisibility(View.GONE);
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Disables both fields and next, hides the up arrow and clears disableEvent so back does
        // nothing; unlock restores each of these.
        lock.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                e1.setEnabled(false);
                e2.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                e1.setEnabled(true);
                e2.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent=true;

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays on this screen with a toast when either field fails the numeric check.
                if(allValidation()){
                    SubmitData2SQLiteDB();
                }else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Returns true only when both fields pass Validation.isnumber. e2 is checked only when e1
     * passes.
     */
    public boolean allValidation(){

        if(Validation.isnumber(e1,true)){
            return Validation.isnumber(e2,true);

        }
        return false;
    }

    /**
     * The raw field text is stored as entered.
     */
    public void SubmitData2SQLiteDB(){
        String c= e1.getText().toString();
        String d= e2.getText().toString();
        pref = getSharedPreferences("hh_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fodder_purchased_quantity",c);
        editor.putString("fodder_purchased_cost",d);
        editor.commit();
        // Matches "selected" exactly; any other value, including an empty string, goes to
        // hh_gender.
        switch (selectedornot){
            case "selected":
                Intent intent=new Intent(hh_30.this,hh_29.class);
                startActivity(intent);

                break;
            default:
                Intent intent2=new Intent(hh_30.this,hh_gender.class);
                startActivity(intent2);
                break;

        }



    }
    // click handlers referenced from the layout; they do nothing on this screen
    public void hh_fodder_sold(View view) {
    }
        public void hh_income_sold(View view){
    }
}
