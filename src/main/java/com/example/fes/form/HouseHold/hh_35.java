/*
 * Collects one human–wildlife conflict record (site, injury or death, activity, animal, year,
 * month and hour) and writes it to the humanwildlifeconflict table of the Household_new database.
 * onCreate creates the table, fills the year, month and hour spinners, and wires the lock, unlock
 * and next buttons. Radio-button click handlers record the chosen answers in fields. Next runs
 * allValidation and then dialoglossofcrop, which calls getdata to insert or update the row keyed
 * by the header text before it asks about entering another record. The record count travels
 * between launches in the "coun" intent extra, and a lock state blocks back navigation while the
 * inputs are disabled.
 */
package com.example.fes.form.HouseHold;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Calendar;

public class hh_35 extends AppCompatActivity {

	/**
	 * Ordinal of the record shown in the header: the incoming "coun" extra plus one, passed on
	 * again when another record is started.
	 */
	private int plantationcount;
	TextView textHeader;
    /**
     * Row id found by checkSpeciesrecord; getdata uses it to target the update, so the lookup must
     * run before the update in the same call.
     */
    private String primary_id;
    RadioButton rb1,rb2,rb3,rb4,rb5,rb6;
	RadioGroup r1;
	/**
	 * Each checked flag holds the checked state of the last button clicked in its group, set by
	 * the matching onRadioButtonClicked method; allValidation reads only checked1 and checked2.
	 */
	boolean checked1;
	boolean checked2;
	boolean checked3;
	EditText et3_activityduringincident;
	Spinner et_6year, month, hours;
	EditText et_5typeofwildanimal;
	ArrayList year_arr = new ArrayList();
	ArrayList hour_arr = new ArrayList();
	ArrayList month_arr = new ArrayList();
	boolean yearValidation;
	FloatingActionButton lock, unlock;
	/**
	 * True while the form is unlocked; onBackPressed finishes the screen only when it is true, so
	 * locking blocks both the back key and the up arrow.
	 */
	boolean disableEvent;
	/**
	 * Text labels for the chosen radio buttons; each stays null until a button in its group is
	 * clicked while checked.
	 */
	String answer1,answer2,answer3;
	Button next,update;
	SharedPreferences pref;
	SQLiteDatabase SQLITEDATABASE;
	final Context context = this;
	@Override
	public void onBackPressed() {
		if (disableEvent) {
			super.onBackPressed();

		}

	}
	/**
	 * The up arrow is routed through onBackPressed so the lock state also applies to it; other
	 * items fall back to the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hh_35);
		ActionBar supportActionBar = getSupportActionBar();
		disableEvent=true;
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);



		// The table must exist before getdata or checkSpeciesrecord query it, so it is created
		// first.
		DBCreate();
		textHeader = findViewById(R.id.plantationcount);
		Intent in = getIntent();
		Bundle value = in.getExtras();

		// Bundle.getInt gives 0 when the extras lack "coun", so such a launch shows record 1; a
		// launch with coun=2 shows "(3)".
		plantationcount = value.getInt("coun");
		plantationcount = plantationcount +1;
		// This header text is also the value stored as human_wildlife_number, so the count decides
		// whether getdata inserts or updates.
		textHeader.setText("Human Wildlife Conflict("+plantationcount+")");
        r1 = findViewById(R.id.siteofIncident);
        rb1 = findViewById(R.id.forest);
        rb2 = findViewById(R.id.village);
        rb3 = findViewById(R.id.injury);
        rb4 = findViewById(R.id.death);
		et_6year = findViewById(R.id.livestockdamageyear);
		month = findViewById(R.id.selectedmonth);
		hours = findViewById(R.id.selectedhour);
		et3_activityduringincident = findViewById(R.id.activityduringincident);
		et_5typeofwildanimal = findViewById(R.id.typeofwildanimal);
		// Fills the year spinner and, through sethour_arr, the hour spinner; the month spinner is
		// filled just below from a resource array.
		setdamageyear();
		ArrayAdapter<CharSequence> Years = ArrayAdapter.createFromResource(this, R.array.months, R.layout.dropdown);
		Years .setDropDownViewResource(R.layout.dropdown);
		month .setAdapter(new NothingSelectedSpinnerAdapter(Years , R.layout.nothing_selected, this));
		next = findViewById(R.id.next1);
		update = findViewById(R.id.update1);
		// Update stays hidden on this screen and has no listener, so next is the only way to
		// submit.
		update.setVisibility(View.GONE);
		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		unlock.setVisibility(View.GONE);
		// Locking disables the inputs and next, swaps the lock button for unlock, hides the up
		// arrow and clears disableEvent so back is ignored; unlock reverses each of these steps.
		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                r1.setEnabled(false);
				et_6year.setEnabled(false);
				month.setEnabled(false);
				hours.setEnabled(false);
				et3_activityduringincident.setEnabled(false);
				et_5typeofwildanimal.setEnabled(false);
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
                r1.setEnabled(true);
                et_6year.setEnabled(true);
                month.setEnabled(true);
                hours.setEnabled(true);
                et3_activityduringincident.setEnabled(true);
                et_5typeofwildanimal.setEnabled(true);
				next.setEnabled(true);
				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
				disableEvent=true;

			}});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a form that passes validation is saved; getdata runs inside
				// dialoglossofcrop before the dialog appears.
				if (allValidation()) {
					dialoglossofcrop();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

				}
			}
		});
	}
	/**
	 * Checks every input rather than stopping at the first failure; for example, both radio groups
	 * chosen but month unset still yields false.
	 */
	public boolean allValidation() {
		// Both radio flags must be true, meaning the last click in each of these groups left a
		// button checked.
		boolean valid = checked1 && checked2;

		// every text field is validated so that each one can flag its own error
		if (!Validation.istext_1(et3_activityduringincident, true))
			valid = false;
        if (!Validation.istext_1(et_5typeofwildanimal, true))
            valid = false;
        // A spinner counts as filled only when getSelectedItem returns a non-null item.
        if (et_6year == null || et_6year.getSelectedItem() == null)
            valid = false;
        if (month == null || month.getSelectedItem() == null)
            valid = false;
        if (hours == null || hours.getSelectedItem() == null)
            valid = false;


        return valid;
    }
	/**
	 * Click handler for the site buttons: records whether the clicked button is checked and maps
	 * forest to "Forest" and village to "Village".
	 */
	public void onRadioButtonClicked1(View view) {
		// Is the button now checked?
		checked1 = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
			case R.id.forest:
				if (checked1)
					answer1="Forest";
				break;
			case R.id.village:
				if (checked1)
					answer1="Village";
				break;

		}

	}

	/**
	 * Same pattern for the outcome group: death maps to "Death" and injury to "Injury", with the
	 * checked state kept in checked2.
	 */
	public void onRadioButtonClicked2(View view) {
		// Is the button now checked?
		checked2 = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
			case R.id.death:
				if (checked2)
					answer2="Death";
				break;
			case R.id.injury:
				if (checked2)
					answer2="Injury";
				break;

		}

	}

	/**
	 * Same pattern for the yes/no group, setting checked3 and answer3.
	 */
	public void onRadioButtonClicked3(View view) {
		// Is the button now checked?
		checked3 = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
			case R.id.no:
				if (checked3)
					answer3="No";
				break;
			case R.id.yes:
				if (checked3)
					answer3="Yes";
				break;

		}
	}


	/**
	 * Saves the record, then asks whether to enter another one; the cancelable flags set after
	 * create let back or an outside touch dismiss the dialog without a choice.
	 */
	private void dialoglossofcrop() {


		// Saving happens before the prompt, so the row is stored whichever button is pressed or if
		// the dialog is dismissed.
		getdata();
		LayoutInflater animal1 = LayoutInflater.from(context);
		View exit = animal1.inflate(R.layout.prompt_humandeath_another, null);
		AlertDialog.Builder animal = new AlertDialog.Builder(

				context);
		animal.setView(exit);


		animal.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int id)

							{

								// Relaunches this screen with its own intent, replacing "coun"
								// with the current count so the next record is numbered one
								// higher, e.g. 3 becomes 4.
								Intent j = getIntent();
								j.putExtra("coun", plantationcount);
								startActivity(j);
							}
						})
				.setPositiveButton(R.string.no,

						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int id) {

								dialog.cancel();
								// The other choice moves on to save_hh without passing the count.
								Intent in1=new Intent(hh_35.this,save_hh.class);
								startActivity(in1);
							}
						});

		// get alert dialog from builder
		AlertDialog alertDialog = animal.create();

		alertDialog.setCanceledOnTouchOutside(true);

		alertDialog.setCancelable(true);

		// show the alert dialog
		alertDialog.show();

	}
	/**
	 * Reads every input and writes one row. Callers must validate first, because
	 * getSelectedItem().toString() needs a chosen item in each spinner.
	 */
	public void getdata()
	{
		String nosaplings =textHeader.getText().toString();

		String siteofincident = answer1;

		String incidenttype = answer2;
		String activityduringincident = et3_activityduringincident.getText().toString();

		String  typeofwildanimal= et_5typeofwildanimal.getText().toString();
		String  lastyear= et_6year.getSelectedItem().toString();
		String  month1= month.getSelectedItem().toString();
		String  hours1= hours.getSelectedItem().toString();



		// Inserts when no row carries this header text with formid '0'; otherwise the lookup sets
		// primary_id for the update branch.
		if(!checkSpeciesrecord(nosaplings))
		{
			SQLITEDATABASE = openOrCreateDatabase("Household_new",
					Context.MODE_PRIVATE, null);
			StringBuilder builder = new StringBuilder();
			builder.append("INSERT INTO ");
			builder.append("humanwildlifeconflict");
			builder.append("(");
			builder.append("formid");
			builder.append(",");
			builder.append("human_wildlife_number");
			builder.append(",");
			builder.append("siteOftheIncident");
			builder.append(",");
			builder.append("injuryOrdeath");
			builder.append(",");
			builder.append("activityDuringIncident");
			builder.append(",");
			builder.append("typeofwildanimals");
			builder.append(",");
			builder.append("year");
			builder.append(",");
			builder.append("month");
			builder.append(",");
			builder.append("time");

			builder.append(")");

			builder.append(" VALUES");

			builder.append("(");

			// formid is always written as '0', the same value checkSpeciesrecord filters on.
			builder.append("'");
			builder.append("0");
			builder.append("'");

			// user values are bound as arguments instead of being pasted into the SQL
			builder.append(",");
			builder.append("?");

			builder.append(",");
			builder.append("?");

			builder.append(",");
			builder.append("?");

			builder.append(",");
			builder.append("?");

			builder.append(",");
			builder.append("?");


			builder.append(",");
			builder.append("?");
			builder.append(",");
			builder.append("?");
			builder.append(",");
			builder.append("?");


			builder.append(");");
			// The eight bound values fill the eight placeholders in column order, from
			// human_wildlife_number to time.
			SQLITEDATABASE.execSQL(builder.toString(), new Object[]{
					nosaplings,
					String.valueOf(siteofincident),
					String.valueOf(incidenttype),
					activityduringincident,
					typeofwildanimal,
					lastyear,
					month1,
					hours1});
		}
		else{
			SQLITEDATABASE = openOrCreateDatabase("Household_new",
					Context.MODE_PRIVATE, null);
			ContentValues db = new ContentValues();
			db.put("formid", "0");
			db.put("human_wildlife_number", nosaplings);
			db.put("siteOftheIncident", siteofincident);
			db.put("injuryOrdeath", incidenttype);
			db.put("activityDuringIncident", activityduringincident);
			db.put("typeofwildanimals", typeofwildanimal);
			db.put("year", lastyear);
			db.put("month", month1);
			db.put("time", hours1);
			// Rewrites formid as '0' and replaces every other column of the row found by the
			// lookup.
			SQLITEDATABASE.update("humanwildlifeconflict", db, "id" + "=" + primary_id, null);
		}

	}
	/**
	 * Returns true and stores the row id in primary_id when a row with this human_wildlife_number
	 * and formid '0' exists. A failing query is reported as false, which sends getdata to the
	 * insert path.
	 */
	public boolean checkSpeciesrecord(String plantid)
	{
		SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE,null);

		String select="SELECT * FROM humanwildlifeconflict WHERE human_wildlife_number=? AND formid='0'";
		Cursor c;
		try {
			c = SQLITEDATABASE.rawQuery(select, new String[]{plantid});
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("exception");
			return false;
		}
		// If several rows share the key, only the first match is used.
		if(c.getCount() > 0 ) {
			c.moveToFirst();
			primary_id=c.getString(c.getColumnIndex("id"));

			System.out.println("plant true");
			return true;
		}

		else
		{
			System.out.println("plant false");

			return false;
		}

	}
	/**
	 * Creates the table only when it is absent, so existing rows survive each launch.
	 */
	public void DBCreate() {

		SQLITEDATABASE = openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);

		SQLITEDATABASE
				.execSQL("CREATE TABLE IF NOT EXISTS humanwildlifeconflict(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,human_wildlife_number VARCHAR,siteOftheIncident VARCHAR,injuryOrdeath VARCHAR,activityDuringIncident VARCHAR,typeofwildanimals VARCHAR,year VARCHAR,month VARCHAR,time VARCHAR);");
	}
	/**
	 * Fills the year spinner with the current year and the four before it, newest first: for year
	 * Y the list is Y, Y-1, Y-2, Y-3, Y-4.
	 */
	private void setdamageyear() {
		Calendar now;
		now = Calendar.getInstance();
		int thisyear = now.get(Calendar.YEAR);

		for (int i = 0; i < 5; i++) {
			int thisyear1 = thisyear - i;
			System.out.println("year="+thisyear1);
			year_arr.add(thisyear1);
		}

		ArrayAdapter dataadapter1 = new ArrayAdapter<Integer>(
				getApplicationContext(), R.layout.dropdown,
				year_arr);
		dataadapter1.setDropDownViewResource(R.layout.dropdown);
		et_6year.setAdapter(new NothingSelectedSpinnerAdapter(
				dataadapter1, R.layout.nothing_selected, this));

		// The hour spinner is filled here, so it is set up whenever the years are.
		sethour_arr();
	}
	/**
	 * Loads hour choices, in query order, from rows of the possible_values table in the separate
	 * IFMT database whose attr_id is '145'.
	 */
	private void sethour_arr() {

		Cursor c = null;
		SQLiteDatabase ifmtDatabase = openOrCreateDatabase("IFMT",
				Context.MODE_PRIVATE, null);
		String hour_qry = "SELECT * FROM possible_values WHERE attr_id = '145' ";
		c = ifmtDatabase.rawQuery(hour_qry, null);
		try {
			// Clearing first keeps repeated calls from duplicating entries. With no matching rows
			// the list stays empty, and any exception while reading is swallowed, keeping the
			// values added so far.
			hour_arr.clear();
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					String value = c.getString(c.getColumnIndex("value"));
					hour_arr.add(value);
				} while (c.moveToNext());
			}

			c.close();

		} catch (Exception e) {
		}


		ArrayAdapter   hour_adapter = new ArrayAdapter(
				getApplicationContext(), R.layout.dropdown, hour_arr);

		hour_adapter.setDropDownViewResource(R.layout.dropdown);

		hours.setAdapter(new NothingSelectedSpinnerAdapter(
				hour_adapter, R.layout.nothing_selected, this));
	}

	/**
	 * Each help method below calls Config.showDialog with a title and a message taken from string
	 * resources for one question.
	 */
	public void hh_year_of_conflict(View view){

		String title =getResources().getString(R.string.siteofincident) ;
		String msg = getResources().getString(R.string.hh_year_of_conflict);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_injury_death(View view){

		String title =getResources().getString(R.string.injuryordeath) ;
		String msg = getResources().getString(R.string.hh_injury_death);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_accident_took_place(View view){

		String title =getResources().getString(R.string.activity_during) ;
		String msg = getResources().getString(R.string.hh_accident_took_place);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_type_of_wild_animal(View view){

		String title =getResources().getString(R.string.typeofwildanimal) ;
		String msg = getResources().getString(R.string.hh_type_of_wild_animal);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_time_of_conflict1(View view){

		String title =getResources().getString(R.string.timeofconflict) ;
		String msg = getResources().getString(R.string.hh_time_of_conflict1);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_month_of_damage1(View view){

		String title =getResources().getString(R.string.monthofdamage) ;
		String msg = getResources().getString(R.string.hh_month_of_damage1);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_year_of_conflict1(View view){

		String title =getResources().getString(R.string.yearofconflict) ;
		String msg = getResources().getString(R.string.hh_year_of_conflict1);
		Config.showDialog(hh_35.this, title, msg);
	}

	public void hh_site_of_incident(View view){

		String title =getResources().getString(R.string.siteofincident) ;
		String msg = getResources().getString(R.string.hh_site_of_incident);
		Config.showDialog(hh_35.this, title, msg);
	}
}
