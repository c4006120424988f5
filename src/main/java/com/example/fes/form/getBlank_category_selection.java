/*
 * Offers form categories and forwards the choice to getBlankForm as the form_category extra. The
 * type extra decides which choices appear: normal shows NWPC Forms and Ecosystem Services Forms,
 * any other value shows the four service categories. Picking Ecosystem Services Forms reopens this
 * activity with that label as type, which yields the service list. Radio clicks set answer4 and
 * checked4 through onRadioButtonClickedform, and the Get button reads them, so the labels double
 * as the values getBlankForm switches on.
 */
package com.example.fes.form;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class getBlank_category_selection extends AppCompatActivity {
    RadioGroup rb;
    Button b;
    RadioButton ntfp,ecosys,bio,cultural,hydro,pro,radioButton;
    /**
     * Last checked label, reused unchanged as the form_category value or, for the ecosystem
     * choice, as the next type.
     */
    private String answer4;
    /**
     * Checked state of the most recent radio click, false at start.
     */
    boolean checked4;

    /**
     * The up arrow, enabled in onCreate, acts as back; other items use default handling.
     */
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
        setContentView(R.layout.getblank_category_selection);
        // extras and a type extra are both required: a missing bundle throws at getString, a
        // missing type throws at equals.
        Bundle extras = getIntent().getExtras();
        String field = extras.getString("type");
        ntfp = findViewById(R.id.ntfp);
        ecosys = findViewById(R.id.ecosys);
        bio = findViewById(R.id.bio);
        // The cultural field is bound to the R.id.eco button, matching the eco case in
        // onRadioButtonClickedform.
        cultural = findViewById(R.id.eco);
        hydro = findViewById(R.id.hydro);
        pro = findViewById(R.id.pro);

        // Only the exact value normal shows the two top-level choices; example: the Ecosystem
        // Services Forms type sent by case 6 below shows bio, eco, hydro and pro.
        if(field.equals("normal")){
            ntfp.setVisibility(View.VISIBLE);
            ecosys.setVisibility(View.VISIBLE);
            bio.setVisibility(View.GONE);
            cultural.setVisibility(View.GONE);
            hydro.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);

        }
        else {
            ntfp.setVisibility(View.GONE);
            ecosys.setVisibility(View.GONE);
            bio.setVisibility(View.VISIBLE);
            cultural.setVisibility(View.VISIBLE);
            hydro.setVisibility(View.VISIBLE);
            pro.setVisibility(View.VISIBLE);
        }
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle(R.string.category_forms);
        actionBar.setDisplayHomeAsUpEnabled(true);
        rb=findViewById(R.id.radioblank);
        b=findViewById(R.id.get);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // formnumber stays 0 for an unmatched label, and then no activity starts.
                int formnumber=0;
                if (checked4){
                    // answer4 is non-null here because each case of onRadioButtonClickedform
                    // assigns it whenever checked4 becomes true.
                    switch (answer4){
                        case "NWPC Forms": {
                            formnumber =1;
                            break;
                        }
                        case "Biodiversity Services": {
                            formnumber =2;
                            break;
                        }
                        case "Cultural Tourism Services": {
                            formnumber =3;
                            break;
                        }
                        case "Hydrological Services": {
                            formnumber =4;
                            break;
                        }
                        case "Provisioning Services": {
                            formnumber =5;
                            break;
                        }
                        case "Ecosystem Services Forms": {
                            formnumber =6;
                            break;
                        }
                    }

                    // Example: choosing the hydro button stores Hydrological Services, formnumber
                    // 4, and sends form_category Hydrological Services, which getBlankForm's
                    // matching case turns into only the hydrological form being visible.
                    switch (formnumber){
                        case 1:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlankForm.class);
                            a.putExtra("form_category","NWPC Forms");
                            startActivity(a);
                            break;
                        }
                        case 2:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlankForm.class);
                            a.putExtra("form_category","Biodiversity Services");
                            startActivity(a);
                            break;
                        }
                        case 3:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlankForm.class);
                            a.putExtra("form_category", "Cultural Tourism Services");
                            startActivity(a);
                            break;
                        }
                        case 4:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlankForm.class);
                            a.putExtra("form_category","Hydrological Services");
                            startActivity(a);
                            break;
                        }
                        case 5:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlankForm.class);
                            a.putExtra("form_category","Provisioning Services");
                            startActivity(a);
                            break;
                        }
                        // Reopens this same activity with a type other than normal, so the new
                        // instance lists the four service categories; the current one stays
                        // underneath on the back stack.
                        case 6:{
                            Intent a=new Intent(getBlank_category_selection.this,getBlank_category_selection.class);
                            a.putExtra("type","Ecosystem Services Forms");
                            startActivity(a);
                            break;
                        }
                    }

                }
                else{
                    // Shown when nothing was clicked yet or the last click left its button
                    // unchecked.
                    Toast.makeText(getApplicationContext(),"Nothing Selected",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Records the checked state always and the label only when checked, so an unchecking click
     * keeps the old label but makes Get show the toast; the view must be a RadioButton or the cast
     * throws.
     */
    public void onRadioButtonClickedform(View view) {
        // Is the button now checked?
        checked4 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.ntfp:
                if (checked4) {
                  answer4 = "NWPC Forms";
                }
                break;
            case R.id.ecosys:
                if (checked4) {
                 answer4 = "Ecosystem Services Forms";
                }
                break;
            case R.id.bio:
                if (checked4) {
                    answer4 = "Biodiversity Services";
                }
                break;
            case R.id.eco:
                if (checked4) {
                   answer4 = "Cultural Tourism Services";
                }
                break;
            case R.id.hydro:
                if (checked4) {
                    answer4 = "Hydrological Services";
                }
                break;
            case R.id.pro:
                if (checked4) {
                    answer4 = "Provisioning Services";
                }
                break;

        }

    }
}
