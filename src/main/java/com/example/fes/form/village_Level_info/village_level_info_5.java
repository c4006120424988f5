/*
 * Collects four free-text priority answers on one survey screen, saves them to the
 * "VillageLevelInfo" shared preferences and opens village_level_info_6. onCreate looks up the
 * views and wires three buttons: lock disables the four fields and Next, unlock enables them
 * again, and Next runs allFieldValidation and then submit. submit reads the fields, commits them
 * under the firstPriority to fourthPriority keys, and only then starts the next screen. The
 * remaining public methods each take a View and open a help dialog through Config.showDialog with
 * a title and body from string resources.
 */
package com.example.fes.form.village_Level_info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class village_level_info_5 extends AppCompatActivity {
    /**
     * Filled in onCreate and read in submit, so submit must not run before onCreate has found the
     * views.
     */
    EditText firstEdit,secondEdit,thirdEdit,fourthEdit;
    Button update,next;
    /**
     * Only one of the two is visible at a time; unlock starts hidden because the screen opens
     * editable.
     */
    FloatingActionButton lock,unlock;
    SharedPreferences pref;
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
        setContentView(R.layout.village_level_info_5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(Build.VERSION.SDK_INT>9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        update= findViewById(R.id.update1) ;
        // Hidden here, so Next is the only way forward from this screen.
        update.setVisibility(View.GONE);


        firstEdit=findViewById(R.id.fp);
        secondEdit=findViewById(R.id.sp);
        thirdEdit=findViewById(R.id.tp);
        fourthEdit=findViewById(R.id.fourthp);

        next=findViewById(R.id.next1);
        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Next is disabled along with the fields, so locked answers cannot be submitted until
        // unlock is pressed.
        lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                firstEdit.setEnabled(false);
                secondEdit.setEnabled(false);
                thirdEdit.setEnabled(false);
                fourthEdit.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                firstEdit.setEnabled(true);
                secondEdit.setEnabled(true);
                thirdEdit.setEnabled(true);
                fourthEdit.setEnabled(true);
                next.setEnabled(true);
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
     * Each read sits in its own try block, so a failing field leaves the empty string and the
     * other fields are still saved. Empty text is stored as it is.
     */
    public void submit()
    {
        String temp_first = "";
        try {
            temp_first = firstEdit.getText().toString();
        }catch (Exception e){}
        String temp_second = "";
        try {
            temp_second = secondEdit.getText().toString();
        }catch (Exception e){}
        String temp_third = "";
        try {
            temp_third = thirdEdit.getText().toString();
        }catch (Exception e){}
        String temp_forth = "";
        try {
            temp_forth = fourthEdit.getText().toString();
        }catch (Exception e){}
        // Mode 0 is Context.MODE_PRIVATE. village_level_info_6 writes to the same
        // "VillageLevelInfo" file, so keys must not clash between the two screens.
        pref=getSharedPreferences("VillageLevelInfo",0);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("firstPriority",temp_first);
        editor.putString("secondPriority",temp_second);
        editor.putString("thirdPriority",temp_third);
        editor.putString("fourthPriority",temp_forth);
        // commit() writes synchronously, so the values are on disk before the next activity is
        // started.
        editor.commit();
        // finish() is not called, so Back from the next screen returns to this one.
        startActivity(new Intent(village_level_info_5.this, village_level_info_6.class));


    }
    /**
     * The help handlers below differ only in which pair of string resources they pass as title and
     * body.
     */
    public void priority_info(View v){
        Config.showDialog(this,getResources().getString(R.string.specieswise) ,getResources().getString(R.string.vi_name_of_fodder_grass));
    }
    public void vi_fp(View v){
        Config.showDialog(this, getResources().getString(R.string.fp),getResources().getString(R.string.vi_fp));
    }
    public void vi_sp(View v){
        Config.showDialog(this, getResources().getString(R.string.sp),getResources().getString(R.string.vi_sp));
    }
    public void vi_tp(View v){
        Config.showDialog(this, getResources().getString(R.string.tp),getResources().getString(R.string.vi_tp));
    }
    public void vi_fourthp(View v){
        Config.showDialog(this, getResources().getString(R.string.fourthp),getResources().getString(R.string.vi_fourthp));
    }
    private boolean allFieldValidation(){
        boolean isValidated=true;
        return  isValidated;
    }
}
