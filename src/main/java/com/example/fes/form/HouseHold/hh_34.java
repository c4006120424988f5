/*
 * Records one livestock-damage entry of a household survey, then drives a chain of yes/no prompts
 * that decide which screen opens next. Choice lists for livestock type, hour and year are built
 * when the screen is created, from the local "IFMT" database and the calendar. The user picks
 * livestock in a multi-choice dialog, and the chosen ids and labels are kept in livestock_id_txt.
 * When "next" passes validation, getdata inserts or updates a row in livestockdamageinfo in
 * "Household_new", keyed by the header text and formid '0'. The prompts then reopen this screen
 * for another entry, move on to other forms, or delete pending formid '0' rows of skipped
 * sections.
 */
package com.example.fes.form.HouseHold;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class hh_34 extends AppCompatActivity {
	TextView textHeader;
	FloatingActionButton lock, unlock;
	EditText et_3typeofwildanimal, et_4numberofLivestock,
			et_5numberofWildAnimalsInvolved;
	Spinner et_6yearLivestock, hours, month;
	TextView t1;
	/**
	 * Livestock labels, in the same order as livestock_arr_id, so position i in the picker maps to
	 * the id at index i.
	 */
	ArrayList livestock_arr = new ArrayList<>();
	ArrayList livestock_arr_id = new ArrayList<>();
	/**
	 * Holds Integer years, not strings; setdamageyear fills it with the current year and the four
	 * before it.
	 */
	ArrayList year_arr = new ArrayList<>();
	ArrayList hour_arr = new ArrayList<>();
	ArrayList month_arr = new ArrayList<>();
	Button next,update;
	SharedPreferences pref;
	SQLiteDatabase SQLITEDATABASE;
	// selected livestock ids and labels, joined by "delimit"
	private String livestock_id_txt;
	/**
	 * disableEvent is true while the form is unlocked; onBackPressed ignores back presses when it
	 * is false.
	 */
	boolean useEnglishValues, disableEvent, livestockselected, monthsselected;
	/**
	 * Number of this entry, taken from the "coun" extra plus one; it appears in the header, and
	 * the header text is the row key in livestockdamageinfo.
	 */
	private int count;
	/**
	 * primary_id is set as a side effect of checkSpeciesrecord and read by the update branch of
	 * getdata.
	 */
	private String abc, primary_id;
	SQLiteDatabase SQLITEDATABASE1;
	final Context context = this;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hh_34);
		// Must run before set_livestock, because it decides whether English or regional labels are
		// loaded.
		useEnglishValues = getLocaleBoolean();
		disableEvent = true;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		textHeader = findViewById(R.id.livestockheader);
		// Throws if the intent has no extras, so every caller must pass "coun". For example,
		// coun=0 gives the header "Livestock damage info(1)".
		count = getIntent().getExtras().getInt("coun");
		count = count + 1;
		textHeader.setText("Livestock damage info(" + count + ")");
		t1 = findViewById(R.id.selectedlivestock);
		et_3typeofwildanimal = findViewById(R.id.typeofwildanimal);
		et_4numberofLivestock = findViewById(R.id.numberofLivestock);
		et_5numberofWildAnimalsInvolved = findViewById(R.id.numberofwildanimals);
		et_6yearLivestock = findViewById(R.id.livestockdamageyear);
		month = findViewById(R.id.selectedmonth);
		hours = findViewById(R.id.selectedhour);
		setdamageyear();
		next = findViewById(R.id.next1);
		update = findViewById(R.id.update1);
		update.setVisibility(View.GONE);
		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter
				.createFromResource(this, R.array.months, R.layout.dropdown);
		adapter3.setDropDownViewResource(R.layout.dropdown);
		// Months come from a resource array here, not from the database, unlike the other
		// spinners.
		month.setAdapter(new NothingSelectedSpinnerAdapter(adapter3,
				R.layout.nothing_selected, this));
		set_livestock();
		// Snapshot of the labels taken right after loading. Its indexes match livestock_arr_id,
		// and if the query failed it is empty, so the picker shows no choices.
		final String[] array = (String[]) livestock_arr.toArray(new String[livestock_arr
				.size()]);

		findViewById(R.id.selectedlivestock).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								hh_34.this);
						builder.setTitle(R.string.select);

						// A new all-false array is made on each tap, so earlier choices are not
						// shown as checked when the dialog reopens.
						final boolean checkedItems[] = new boolean[array.length];
						builder.setMultiChoiceItems(array, checkedItems,
								new DialogInterface.OnMultiChoiceClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int select, boolean isChecked) {
									}
								});

						// The negative button carries the "ok" text and applies the selection; the
						// positive button carries "cancel" and clears it.
						builder.setNegativeButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										ListView list = ((AlertDialog) dialog)
												.getListView();
										StringBuilder sb = new StringBuilder();
										StringBuilder sb2 = new StringBuilder();

										// Walks every row and keeps those checked in the dialog's
										// list. Labels and ids are comma-joined in the same order,
										// so the two lists stay aligned.
										for (int i = 0; i < list.getCount(); i++) {
											if (list.isItemChecked(i)) {
												if (sb.length() > 0) {
													sb.append(",");
												}
												if (sb2.length() > 0) {
													sb2.append(",");
												}
												sb.append(list
														.getItemAtPosition(i));
												sb2.append(livestock_arr_id
														.get(i));
											}
										}
										// With nothing checked the text goes back to "Select
										// Answer", which allValidation treats as unanswered;
										// livestock_id_txt keeps whatever it held before.
										if (sb.toString().trim().equals("")) {
											((TextView) findViewById(R.id.selectedlivestock))
													.setText("Select Answer");
											livestockselected = false;
											sb.setLength(0);
										} else {

											((TextView) findViewById(R.id.selectedlivestock))
													.setText(sb);
											// For example, checked ids 3 and 7 labelled Cow and
											// Goat give "3,7delimitCow,Goat".
											livestock_id_txt = sb2.toString()
													+ "delimit" + sb.toString();
											livestockselected = true;
										}
									}
								});

						builder.setPositiveButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										((TextView) findViewById(R.id.selectedlivestock))
												.setText("Select Answer");
										livestockselected = false;
									}
								});
						AlertDialog dialog = builder.create();
						dialog.show();
					}

				});
		unlock.setVisibility(View.GONE);
		// Locking disables the livestock picker, the text fields, the year spinner and "next", and
		// hides the home button. With disableEvent false, back presses are then ignored too.
		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setEnabled(false);
				et_3typeofwildanimal.setEnabled(false);
				et_4numberofLivestock.setEnabled(false);
				et_5numberofWildAnimalsInvolved.setEnabled(false);
				et_6yearLivestock.setEnabled(false);
				next.setEnabled(false);
				lock.setVisibility(View.GONE);
				unlock.setVisibility(View.VISIBLE);
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				getSupportActionBar().setHomeButtonEnabled(false);
				disableEvent = false;
			}
		});
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setEnabled(true);
				et_3typeofwildanimal.setEnabled(true);
				et_4numberofLivestock.setEnabled(true);
				et_5numberofWildAnimalsInvolved.setEnabled(true);
				et_6yearLivestock.setEnabled(true);
				next.setEnabled(true);
				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
				disableEvent = true;
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving happens inside dialoglossofcrop, so nothing is written unless every check
				// passes.
				if (allValidation()) {
					dialoglossofcrop();
				} else {
					Toast.makeText(hh_34.this.getApplicationContext(),
							"All Fields Are Mandatory", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	public boolean allValidation() {
		boolean result = true;
		// The first check overwrites the initial true. Each later check calls the validator before
		// "&& result", so every field is still validated after an earlier one fails.
		result = Validation.istext_1(et_3typeofwildanimal, true);
		result = Validation.isnumber(et_4numberofLivestock, true) && result;
		result = Validation
				.isnumber(et_5numberofWildAnimalsInvolved, true)
				&& result;
		// A spinner with a null selected item counts as unanswered.
		if (et_6yearLivestock == null
				|| et_6yearLivestock.getSelectedItem() == null)
			result = false;
		if (month == null || month.getSelectedItem() == null)
			result = false;
		if (hours == null || hours.getSelectedItem() == null)
			result = false;

		// Relies on the exact placeholder text set by the picker dialog; any other text counts as
		// a selection.
		if (t1.getText().toString().equals("Select Answer"))
			result = false;
		return result;
	}

	/**
	 * Saves the current entry before asking anything, so the row exists whichever answer is
	 * chosen.
	 */
	private void dialoglossofcrop() {
		getdata();
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.prompt_livestock_another, null);
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Reuses this screen's own intent with "coun" replaced by the
								// current count. For example, entry 1 opens entry 2, whose header
								// and row key are "Livestock damage info(2)".
								Intent intent = getIntent();
								intent.putExtra("coun", count);
								startActivity(intent);
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								dialoglossofproperty();
							}
						});
		android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
		// These calls on the built dialog come after setCancelable(false) on the builder, so the
		// shown dialog can still be dismissed by back or an outside touch.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	private void dialoglossofproperty() {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.prompt_property, null);
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(hh_34.this,
										hh_36.class);
								intent.putExtra("coun", 0);
								startActivity(intent);
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Declining clears any pending property rows (formid '0') before
								// the next question.
								delete_records("propertydamageinfo");
								dialoglossofcrop2();
							}
						});
		android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	private void dialoglossofcrop2() {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.prompt_humandeath, null);
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(hh_34.this,
										hh_35.class);
								// The next form starts its own entry count from zero.
								intent.putExtra("coun", 0);
								intent.putExtra("abc", abc);
								startActivity(intent);
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Declining removes pending humanwildlifeconflict rows, then goes
								// straight to save_hh.
								delete_records("humanwildlifeconflict");
								Intent intent = new Intent(hh_34.this,
										save_hh.class);
								startActivity(intent);
							}
						});
		android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	/**
	 * Upserts the entry. DBCreate runs first so the table exists before the lookup, and
	 * checkSpeciesrecord must run before the update branch because it sets primary_id. If no
	 * livestock was ever confirmed, typeoflivestock is null.
	 */
	public void getdata() {

		DBCreate();

		String livestock_damage = textHeader.getText().toString();
		String typeoflivestock = livestock_id_txt;
		String typeofwildanimal = et_3typeofwildanimal.getText().toString();
		String numberoflivestock = et_4numberofLivestock.getText().toString();
		String numberofWildAnimalsInvolved = et_5numberofWildAnimalsInvolved
				.getText().toString();
		String livestockDamageYear = et_6yearLivestock.getSelectedItem()
				.toString();
		String monthsofDamage = month.getSelectedItem().toString();
		String time_of_livestock = hours.getSelectedItem().toString();

		// The header text such as "Livestock damage info(2)" identifies the entry, so revisiting
		// the same count updates the row instead of adding a duplicate.
		if (checkSpeciesrecord(livestock_damage) != true) {
			SQLITEDATABASE = openOrCreateDatabase("Household_new",
					Context.MODE_PRIVATE, null);

			ContentValues cv = new ContentValues();

			cv.put("formid", "0");
			cv.put("livestock_number", livestock_damage);
			cv.put("typeoflivestock", typeoflivestock);
			cv.put("monthsofDamage", monthsofDamage);
			cv.put("typeofwildanimal", typeofwildanimal);
			cv.put("numberoflivestock", numberoflivestock);
			cv.put("numberofWildAnimalsInvolved", numberofWildAnimalsInvolved);
			cv.put("livestockDamageYear", livestockDamageYear);
			cv.put("time_of_livestock", time_of_livestock);

			SQLITEDATABASE.insert("livestockdamageinfo", null, cv);
		} else {
			SQLITEDATABASE = openOrCreateDatabase("Household_new",
					Context.MODE_PRIVATE, null);

			ContentValues cv = new ContentValues();

			cv.put("formid", "0");
			cv.put("livestock_number", livestock_damage);
			cv.put("typeoflivestock", typeoflivestock);
			cv.put("monthsofDamage", monthsofDamage);
			cv.put("typeofwildanimal", typeofwildanimal);
			cv.put("numberoflivestock", numberoflivestock);
			cv.put("numberofWildAnimalsInvolved", numberofWildAnimalsInvolved);
			cv.put("livestockDamageYear", livestockDamageYear);
			cv.put("time_of_livestock", time_of_livestock);

			// Updates exactly the row whose id checkSpeciesrecord found.
			SQLITEDATABASE.update("livestockdamageinfo", cv, "id=" + primary_id, null);
			System.out.println("form updated "+livestock_damage);
		}
	}

	/**
	 * Looks up a pending (formid '0') row whose livestock_number equals the given text; the
	 * argument is bound as a parameter, not concatenated. On a match, it stores the first row's id
	 * in primary_id and returns true. If the query throws, it returns false, so getdata takes the
	 * insert path.
	 */
	public boolean checkSpeciesrecord(String wtn_plantname) {
		boolean flag = false;
		SQLITEDATABASE = openOrCreateDatabase("Household_new",
				Context.MODE_PRIVATE, null);

		String q = "SELECT * FROM livestockdamageinfo WHERE livestock_number=? "
				+ "AND formid='0'";
		Cursor cursor;
		try {
			cursor = SQLITEDATABASE.rawQuery(q, new String[] { wtn_plantname });
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("exception");
			return false;
		}
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			primary_id = cursor.getString(cursor.getColumnIndex("id"));
			flag = true;
			System.out.println("plant true");
		} else {

			flag = false;
			System.out.println("plant false");
		}
		return (flag);
	}
	/**
	 * Columns other than id are free text, except formid, which is INTEGER. Callers compare it to
	 * the string '0', which matches because of SQLite type affinity.
	 */
	public void DBCreate() {
		SQLITEDATABASE = openOrCreateDatabase("Household_new",
				MODE_PRIVATE, null);

		SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "livestockdamageinfo"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "formid INTEGER,"
				+ "livestock_number VARCHAR,"
				+ "typeoflivestock VARCHAR,"
				+ "monthsofDamage VARCHAR,"
				+ "typeofwildanimal VARCHAR,"
				+ "numberoflivestock VARCHAR,"
				+ "numberofWildAnimalsInvolved VARCHAR,"
				+ "livestockDamageYear VARCHAR,"
				+ "time_of_livestock VARCHAR);");

	}
	@Override
	public void onBackPressed() {
		// While locked, back presses do nothing; after unlocking, normal back navigation resumes.
		if (disableEvent)
			super.onBackPressed();
	}

	private void set_monthArr() {
		SQLITEDATABASE1 = openOrCreateDatabase("IFMT",
				Context.MODE_PRIVATE, null);

		// Loads the value column of every possible_values row for this attribute id into
		// month_arr, then replaces the month adapter with one built from it and also reloads the
		// hour list.
		String a1 = "SELECT * FROM possible_values WHERE attr_id = '142' ";
		Cursor cursor = SQLITEDATABASE1.rawQuery(a1, null);
		try {
			// Clearing first keeps repeated calls from appending duplicates. Exceptions while
			// reading are swallowed, leaving whatever was added before the failure.
			month_arr.clear();

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					month_arr.add(cursor.getString(cursor
							.getColumnIndex("value")));
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {

		}
		ArrayAdapter<String> month_adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.dropdown, month_arr);
		month_adapter.setDropDownViewResource(R.layout.dropdown);
		month.setAdapter(new NothingSelectedSpinnerAdapter(month_adapter,
				R.layout.nothing_selected, this));
		sethour_arr();
	}

	private void sethour_arr() {
		SQLITEDATABASE1 = openOrCreateDatabase("IFMT",
				Context.MODE_PRIVATE, null);

		// Same pattern as the month loader: the values of this attribute become the hour spinner's
		// choices. On an empty result the spinner has only its nothing-selected state, so
		// validation fails.
		String a1 = "SELECT * FROM possible_values WHERE attr_id = '145' ";
		Cursor cursor = SQLITEDATABASE1.rawQuery(a1, null);
		try {
			hour_arr.clear();

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					hour_arr.add(cursor.getString(cursor
							.getColumnIndex("value")));
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {

		}
		ArrayAdapter<String> hour_adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.dropdown, hour_arr);
		hour_adapter.setDropDownViewResource(R.layout.dropdown);
		hours.setAdapter(new NothingSelectedSpinnerAdapter(hour_adapter,
				R.layout.nothing_selected, this));
	}

	/**
	 * Fills year_arr with Y, Y-1, Y-2, Y-3 and Y-4, where Y is the current calendar year, and also
	 * loads the hour list. Calling it again would append five more years, since year_arr is not
	 * cleared.
	 */
	private void setdamageyear() {
		int year;
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		for(int i=0;i<5;i++){
			int a=year-i;
			System.out.println("year="+a);
			year_arr.add(a);
		}
		ArrayAdapter<Integer> year_adapter = new ArrayAdapter<>(getApplicationContext(),
				R.layout.dropdown, year_arr);
		year_adapter.setDropDownViewResource(R.layout.dropdown);
		et_6yearLivestock.setAdapter(new NothingSelectedSpinnerAdapter(year_adapter,
				R.layout.nothing_selected, this));
		sethour_arr();
	}

	/**
	 * Fills the parallel label and id lists from possible_values for this attribute id. Labels
	 * come from value or regional_value depending on useEnglishValues, while ids always come from
	 * the id column.
	 */
	private void set_livestock() {
		SQLITEDATABASE1 = openOrCreateDatabase("IFMT",
				Context.MODE_PRIVATE, null);

		String a1 = "SELECT * FROM possible_values WHERE attr_id = '79' ";
		Cursor cursor = SQLITEDATABASE1.rawQuery(a1, null);
		try {
			livestock_arr.clear();
			livestock_arr_id.clear();

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					if (useEnglishValues) {
						livestock_arr.add(cursor.getString(cursor
								.getColumnIndex("value")));
						livestock_arr_id.add(cursor.getString(cursor
								.getColumnIndex("id")));
					} else {
						livestock_arr
								.add(cursor.getString(cursor
										.getColumnIndex("regional_value")));
						livestock_arr_id.add(cursor.getString(cursor
								.getColumnIndex("id")));
					}
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Deletes all pending formid '0' rows of the named table. The table name is concatenated into
	 * the SQL, so only fixed names are passed here, and any failure is silently ignored.
	 */
	public void delete_records(String type) {
		try {
			SQLITEDATABASE = openOrCreateDatabase("Household_new",
					Context.MODE_PRIVATE, null);
			SQLITEDATABASE.execSQL("DELETE  FROM " + type + " WHERE  "
					+ "formid='0'");
		} catch (Exception e) {

		}
	}

	/**
	 * Compares the locale's string form. "en_US", "en_GB", "en" and "English (United Kingdom)"
	 * give true (English labels), while "en_IN" and any other locale give false (regional labels).
	 */
	public boolean getLocaleBoolean() {
		Locale currentLocale = getResources().getConfiguration().locale;
		System.out.println("selected language is" + currentLocale);
		switch (String.valueOf(currentLocale)) {
		case "en_US":
			return true;
		case "en_IN":
			return false;
		case "en_GB":
			return true;
		case "English (United Kingdom)":
			return true;
		case "en":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Help handlers taking a View: each one shows a title and a message from string resources
	 * through Config.showDialog.
	 */
	public void hh_human_wildlife_conflict(View view) {
		final String title = getResources()
				.getString(R.string.typeoflivestock);
		final String msg = getResources().getString(
				R.string.hh_human_wildlife_conflict);
		Config.showDialog(this, title, msg);
	}

	public void hh_wild_animal(View view) {
		final String title = getResources().getString(
				R.string.typeofwildanimal);
		final String msg = getResources().getString(R.string.hh_wild_animal);
		Config.showDialog(this, title, msg);
	}

	public void hh_num_livestock(View view) {
		final String title = getResources().getString(
				R.string.numberoflivestock);
		final String msg = getResources().getString(R.string.hh_num_livestock);
		Config.showDialog(this, title, msg);
	}

	public void hh_num_wild_animals(View view) {
		final String title = getResources().getString(
				R.string.wildanimalinvolve);
		final String msg = getResources().getString(
				R.string.hh_num_wild_animals);
		Config.showDialog(this, title, msg);
	}

	public void hh_time_of_conflict(View view) {
		final String title = getResources()
				.getString(R.string.timeofconflict);
		final String msg = getResources().getString(
				R.string.hh_time_of_conflict);
		Config.showDialog(this, title, msg);
	}

	public void hh_month_of_damage(View view) {
		final String title = getResources().getString(R.string.monthofdamage);
		final String msg = getResources()
				.getString(R.string.hh_month_of_damage);
		Config.showDialog(this, title, msg);
	}

	public void hh_year_of_conflict(View view) {
		final String title = getResources().getString(R.string.yearofconflict);
		final String msg = getResources().getString(
				R.string.hh_year_of_conflict);
		Config.showDialog(this, title, msg);
	}

	/**
	 * Uses the same title resource as hh_human_wildlife_conflict but a different message.
	 */
	public void hh_type_of_livestock(View view) {
		final String title = getResources()
				.getString(R.string.typeoflivestock);
		final String msg = getResources().getString(
				R.string.hh_type_of_livestock);
		Config.showDialog(this, title, msg);
	}
}
