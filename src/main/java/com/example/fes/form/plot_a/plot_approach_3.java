/*
 * Runs one step of the plot-approach form: a general-topography spinner and a slope spinner, a
 * yes/no degradation question, and a multi-choice dialog of degradation types. All three option
 * lists are read from the possible_values table of the IFMT database, using the English or
 * regional column depending on the device locale. Next checks the spinners and then the radio and
 * degradation answers. The choices are saved as "id delimit label" strings in the PlotApproach
 * preferences. Two chained yes/no dialogs then pick the next screen: flora/fauna, then plant
 * species, then the general step.
 */
package com.example.fes.form.plot_a;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;

import java.util.ArrayList;
import java.util.Locale;

public class plot_approach_3 extends AppCompatActivity
{
	/**
	 * Sent as the "coun" extra when the flora/fauna screen is opened.
	 */
	public int count;
	SqLiteHelper SQLITEHELPER;
	SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
	/**
	 * answer1 holds "yes" or "no" from the radio buttons and stays null until one is checked;
	 * type_of_d holds the comma-joined ids and labels chosen in the degradation dialog.
	 */
	private String answer1,type_of_d;
	/**
	 * Whether the radio button clicked last was checked; alltextValidation tests this before
	 * reading answer1, so a null answer1 is never dereferenced there.
	 */
	boolean checked1;
	Cursor cursor,cursor1,cursor2;
	Button next,update;
	FloatingActionButton lock,unlock;
	int count1;
	Spinner spin_q9_general,slope;
	ArrayList<String> ID_ArrayList = new ArrayList<String>();
	ArrayList<String> name_ArrayList = new ArrayList<String>();
	/**
	 * Each label list is paired with an id list filled in the same loop, so index i of a label
	 * always matches index i of its id.
	 */
	ArrayList<String> general_Topography = new ArrayList<String>();
	ArrayList<String> general_Topography_id = new ArrayList<String>();
	ArrayList<String> slope_array = new ArrayList<String>();
	ArrayList<String>slope_array_id = new ArrayList<String>();
	ArrayList<String>type_of_degradation = new ArrayList<String>();
	ArrayList<String>type_of_degradation_id = new ArrayList<String>();
	LinearLayout any_degradation;
	TextView txt,txtdegradation;
	RelativeLayout rl;
	Locale myLocale;
	boolean isEnglishLocale;
	final Context context = this;
	SharedPreferences pref;

	//dialog of topography
	public void topography_info(View view)
	{
		Config.showDialog(plot_approach_3.this,getResources().getString(R.string.generaltopography),getResources().getString(R.string.topography_info));
	}
	//dialog of slope
	public void slope_info(View view)
	{
		Config.showDialog(plot_approach_3.this,getResources().getString(R.string.slope),getResources().getString(R.string.slope_info));
	}

	//dialog of degradation
	public void degradation_info(View view)
	{
		Config.showDialog(plot_approach_3.this,getResources().getString(R.string.degradation),getResources().getString(R.string.degradation_info));
	}

	//dialog of flora fauna
	public void florafauna_info(View view)
	{
		Config.showDialog(plot_approach_3.this,getResources().getString(R.string.prompt_sighting_1),getResources().getString(R.string.florafauna_info));
	}

	//back button press
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar up arrow behaves like the back key and the event is reported as handled;
		// other items go to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	//on create content
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plot_approach3);

		//for back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//allow all operations on the main thread
		if (Build.VERSION.SDK_INT > 9) {
			// Lifts the thread policy because every database query in this screen runs on the UI
			// thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		//check that language is English or regional
		isEnglishLocale = getLocaleBoolean();

		update = findViewById(R.id.update1);
		update.setVisibility(View.GONE);
		any_degradation = findViewById(R.id.any);
		// The degradation-type picker stays hidden until the "yes" radio button is chosen.
		any_degradation.setVisibility(View.GONE);//hide
		txt = findViewById(R.id.tet);
		rl = findViewById(R.id.openDialogdegradation);
		next = findViewById(R.id.next1);
		spin_q9_general = findViewById(R.id.spinner_q9);
		slope = findViewById(R.id.spinner_slope);
		// Needs both spinners already looked up, because it sets their adapters and then calls
		// setSlope_array.
		general();
		// This is the same view as txt; its text "Select Answer" is how validation recognises that
		// no degradation type was chosen.
		txtdegradation = findViewById(R.id.tet);
        count = ID_ArrayList.size();

		SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		// attr_id 22 rows are the degradation types. A failure inside the try is swallowed, which
		// leaves the lists empty or partly filled.
		cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '22' ", null);
		try {
			type_of_degradation.clear();
			type_of_degradation_id.clear();
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					if (isEnglishLocale) {
						type_of_degradation_id.add(cursor.getString(cursor.getColumnIndex("id")));
						type_of_degradation.add(cursor.getString(cursor.getColumnIndex("value")));
					} else {
						type_of_degradation_id.add(cursor.getString(cursor.getColumnIndex("id")));
						type_of_degradation.add(cursor.getString(cursor.getColumnIndex("regional_value")));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {

		}
		ArrayAdapter<String> adapter=new ArrayAdapter<>(getApplicationContext(),R.layout.dropdown,type_of_degradation);
		// Taken once at creation, so the dialog always shows the labels loaded here, in the same
		// order as type_of_degradation_id.
		final String[] array = type_of_degradation.toArray(new String[type_of_degradation.size()]);
		//get answer of dialog box
		findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(plot_approach_3.this);

				builder.setTitle(R.string.select);
				// A fresh array on each opening means earlier choices are never pre-checked when
				// the dialog reappears.
				boolean[] clickedText = new boolean[array.length];
				// No per-click handling; the checked rows are read from the dialog's ListView when
				// OK is pressed.
				builder.setMultiChoiceItems(array, clickedText, new DialogInterface.OnMultiChoiceClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {

					}
				});

				// The OK label sits on the negative button and Cancel on the positive one; only
				// this button stores a selection.
				builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ListView listView = ((AlertDialog) dialog).getListView();

						StringBuilder message = new StringBuilder();
						StringBuilder identifier1 = new StringBuilder();

						// Builds the labels and ids in step. For example, checking rows 0 and 2
						// with ids "5" and "7" and labels "A" and "C" gives type_of_d =
						// "5,7delimitA,C".
						for (int i = 0; i < listView.getCount(); i++) {
							boolean checked = listView.isItemChecked(i);

							if (checked) {
								if (message.length() > 0) message.append(",");
								if (identifier1.length() > 0) identifier1.append(",");
								message.append(listView.getItemAtPosition(i));
								identifier1.append(type_of_degradation_id.get(i));
							}
						}
						// When nothing is checked, the text is reset so validation fails;
						// type_of_d keeps whatever it held before.
						if(message.toString().trim().equals(""))
						{
							((TextView) findViewById(R.id.tet)).setText("Select Answer");
							message.setLength(0);
						}
						else
						{
							((TextView) findViewById(R.id.tet)).setText(message);
							type_of_d=identifier1.toString()+"delimit"+message;
						}
					}
				});

				// Cancel also resets the text, so validation fails again even if type_of_d still
				// holds an earlier selection.
				builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((TextView) findViewById(R.id.tet)).setText("Select Answer");
					}
				});

				AlertDialog b1 = builder.create();
				b1.show();
			}
		});

		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		unlock.setVisibility(View.GONE);
		// Locking disables both spinners, the degradation row and Next, and swaps which floating
		// button is shown; unlock below reverses each step.
		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slope.setEnabled(false);
				spin_q9_general.setEnabled(false);
				rl.setEnabled(false);
				next.setEnabled(false);
				lock.setVisibility(View.GONE);
				unlock.setVisibility(View.VISIBLE);
			}
		});
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slope.setEnabled(true);
				spin_q9_general.setEnabled(true);
				rl.setEnabled(true);
				next.setEnabled(true);
				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);
			}
		});

		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Spinners are checked first; because of the nesting, at most one "mandatory"
				// toast appears per tap.
				if (allFieldValidation() == true) {
					if (alltextValidation() == true) {
						SubmitData2SQLiteDB();
					}
				}
			}
		});
	}

	private boolean alltextValidation()
	{
		// Passes only when a radio button is checked and is either "no", or "yes" with at least
		// one degradation type chosen.
		if(checked1==true)
		{
			if(answer1.equals("yes"))
			{
				if (txtdegradation.getText().toString().equals("Select Answer"))
				{
					Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
					return false;
				}
				else
				{
					return true;
				}
			}
			else if(answer1.equals("no"))
			{
				return true;
			}
			else
			{
				Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	private boolean allFieldValidation()
	{
		// A null on either spinner field or its selected item counts as unanswered; each field is
		// null-checked before its getSelectedItem call.
		if(slope == null || slope.getSelectedItem() == null || spin_q9_general == null || spin_q9_general.getSelectedItem() == null)
		{
			Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
			return false;
		}
		else
		{
			return true;
		}
	}

	public void SubmitData2SQLiteDB()
	{
		// Spinner positions are one ahead of the list indexes here, so position 1 maps to
		// general_Topography index 0; position 0 would give index -1 and throw.
		int pos = spin_q9_general.getSelectedItemPosition();
		System.out.println("general topography" + general_Topography.get(pos - 1));
		// Stored as id, then "delimit", then label; for example id "12" with label "Hilly" becomes
		// "12delimitHilly".
		String general_top = String.valueOf(general_Topography_id.get(pos - 1)+"delimit"+general_Topography.get(pos - 1));

		int pos1 = slope.getSelectedItemPosition();
		System.out.println("slope " + slope_array.get(pos1 - 1));
		String slope_=String.valueOf(slope_array_id.get(pos1-1)+"delimit"+slope_array.get(pos1-1));

		String degradation;
		// answer1 is non-null here because alltextValidation has already passed.
		if (answer1.equals("yes"))
		{
			degradation = type_of_d;
		}
		else
		{
			degradation = "";
		}
		System.out.println("degradation=" + degradation);

		// Mode 0 is private. commit writes synchronously, so the values are saved before the next
		// dialog opens.
		pref = getSharedPreferences("PlotApproach", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("general", general_top);
		editor.putString("slope", slope_);
		editor.putString("TypeOfDegradation", degradation);
		editor.commit();

		florafauna();
	}
	public void florafauna()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompt_flora_fauna, null);
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		// Yes is on the negative button and No on the positive one. The later setCancelable(true)
		// on the created dialog overrides the builder's false, so back or an outside touch
		// dismisses it without choosing.
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								count =  count ;
								Intent n = new Intent(plot_approach_3.this,flora_fauna_approach_pa4.class);
								// The flora/fauna screen receives count under the key "coun".
								n.putExtra("coun", count );
								startActivity(n);
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

								// Answering no records "No Data" for all five sighting groups,
								// then moves straight on to the plant-species question.
								pref = getSharedPreferences("PlotApproach", 0);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("Mammals", "No Data");
								editor.putString("Birds", "No Data");
								editor.putString("Reptiles", "No Data");
								editor.putString("Amphibians", "No Data");
								editor.putString("Plants", "No Data");

								editor.commit();

								plantspecies();
							}
						});

		android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}


	public void plantspecies()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompt_plant_species, null);
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// count1 is assigned only from itself, so the extra carries its
								// default value of 0.
								count1 = count1;
								Intent n = new Intent(plot_approach_3.this, plant_species_pa6.class);
								n.putExtra("coun", count1);
								startActivity(n);
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Declining plant species deletes that table's rows with formid
								// '0' before opening the general step.
								delete_records("plantspecies");
								Intent n = new Intent(plot_approach_3.this,plot_approach_general_pa7.class);
								startActivity(n);
							}
						});
		android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}
	public void delete_records(String table_name)
	{
		try {
			SQLiteDatabase db = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
			// The table name is joined into the SQL text, and any failure, such as a missing
			// table, is silently ignored.
			db.execSQL("DELETE  FROM " + table_name + " WHERE  formid='0'");
		} catch (Exception e) {
		}
	}
	public void ShowSQLiteDBdata()
	{
		// Collects "FormName / Date" labels from three tables: final_plot2 first, then final_7,
		// then fulldata. Columns are read by fixed position, so a change to any table's layout
		// shifts what is read.
		SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
		SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
		cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
		cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
		cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);
		ID_ArrayList.clear();
		if (cursor1.moveToFirst()) {
			do {
				String p1 = cursor1.getString(18);
				String p2 = cursor1.getString(19);
				ID_ArrayList.add("FormName :" + p1 + "\nDate: " + p2);
			} while (cursor1.moveToNext());
		}
		if (cursor.moveToFirst()) {
			do {
				String not = cursor.getString(24);
				String date_time = cursor.getString(23);
				ID_ArrayList.add("FormName :" + not + "\nDate: " + date_time);
			} while (cursor.moveToNext());
		}
		if (cursor2.moveToFirst()) {
			do {
				String p3 = cursor2.getString(21);
				String p4 = cursor2.getString(22);
				ID_ArrayList.add("FormName :" + p3 + "\nDate: " + p4);
			} while (cursor2.moveToNext());
		}
	}
	/**
	 * Fills the topography spinner from attr_id 20, then fills the slope spinner, so one call sets
	 * up both.
	 */
	public void general() {
		SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '20' ", null);
		try {
			general_Topography.clear();
			general_Topography_id.clear();
			// The count check is needed because the do-while reads the first row before testing
			// moveToNext.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					if (isEnglishLocale) {
						general_Topography_id.add(cursor.getString(cursor.getColumnIndex("id")));
						general_Topography.add(cursor.getString(cursor.getColumnIndex("value")));
					} else {
						general_Topography_id.add(cursor.getString(cursor.getColumnIndex("id")));
						general_Topography.add(cursor.getString(cursor.getColumnIndex("regional_value")));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {

		}
		ArrayAdapter<String> adapter=new ArrayAdapter<>(getApplicationContext(),R.layout.dropdown,general_Topography);
		adapter.setDropDownViewResource(R.layout.dropdown);
		// The adapter is wrapped with a nothing-selected layout, which is why SubmitData2SQLiteDB
		// subtracts one from spinner positions.
		spin_q9_general.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.nothing_selected,plot_approach_3.this));
		setSlope_array();
	}

	public void setSlope_array() {
		SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		// Slope options are the attr_id 37 rows; the label and id lists are filled together.
		cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '37' ", null);
		try {
			slope_array.clear();
			slope_array_id.clear();
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					if (isEnglishLocale) {
						slope_array.add(cursor.getString(cursor.getColumnIndex("value")));
						slope_array_id.add(cursor.getString(cursor.getColumnIndex("id")));
					} else {
						slope_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
						slope_array_id.add(cursor.getString(cursor.getColumnIndex("id")));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {

		}
		ArrayAdapter<String> adapter=new ArrayAdapter<>(getApplicationContext(),R.layout.dropdown,slope_array);
		adapter.setDropDownViewResource(R.layout.dropdown);
		slope.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.nothing_selected,plot_approach_3.this));
	}
	public boolean getLocaleBoolean() {
		Locale currentLocale = getResources().getConfiguration().locale;
		System.out.println("selected language is"+currentLocale);
		// Compares Locale.toString(). "en_US", "en_GB" and "en" give English labels, while "en_IN"
		// or "hi_IN" fall to default and use regional_value.
		switch(String.valueOf(currentLocale))
		{
			case "en_US":
			case "en_GB":
			case "English (United Kingdom)":
			case "en":
				return true;
			default:
				return false;
		}
	}

	public void onRadioButtonClicked1(View v)
	{
		// Unchecking does not clear answer1; it keeps the last answer, and checked1 alone makes
		// validation fail.
		checked1 = ((RadioButton) v).isChecked();

		switch(v.getId()) {
			case R.id.yes:
				if(checked1==true)
				{
					answer1="yes";
				}
				// Showing or hiding the degradation section follows the clicked button even when
				// it reports unchecked.
				any_degradation.setVisibility(View.VISIBLE);
				break;
			case R.id.no:
				if(checked1==true)
				{
					answer1="no";
				}
				any_degradation.setVisibility(View.GONE);
				break;
		}

	}
	public void plant_species_info(View view)
	{
		// Opens the plant-species help dialog through Config.showDialog, with the title and text
		// taken from string resources.
		Config.showDialog(plot_approach_3.this,getResources().getString(R.string.sighting_plant),getResources().getString(R.string.plant_species_info));
	}
	}
