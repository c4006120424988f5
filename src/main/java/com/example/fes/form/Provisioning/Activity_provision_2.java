/*
 * Second step of a provisioning form, which fills location pickers from a local "IFMT" SQLite
 * database and saves the user's picks before opening Activity_provision_4. onCreate calls
 * setcircle, which chains into setdivision and setrange, and setrange then fills the beat list
 * and, when the hierarchy has a Block level, the block list too. Each level is held in two
 * parallel lists, so index i of an *_id list pairs with index i of the matching *_arr list.
 * Circle, division and range show only the first row of their table as fixed text. Block, beat and
 * forest type are spinners checked by allspinnerValidation, then written to the "Provisioning2"
 * preferences by SubmitData2SQLiteDB.
 */
package com.example.fes.form.Provisioning;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_provision_2 extends AppCompatActivity {
	Button next, update;
	FloatingActionButton lock, unlock;

	EditText soildepth, rocks, village;


	Spinner spin_q1c_destination, slope, spin_q15_soilpermeability, spin_q16_soilerosion, forest_type;

	Locale myLocale;
	public int count;
	/**
	 * Parallel id/name lists per hierarchy level; an entry added to one list of a pair is added to
	 * the other at the same index, so positions stay aligned.
	 */
	ArrayList circle_id = new ArrayList<>();
	ArrayList circle_arr = new ArrayList<>();
	ArrayList division_id = new ArrayList<>();
	ArrayList division_arr = new ArrayList<>();
	ArrayList range_id = new ArrayList<>();
	ArrayList range_arr = new ArrayList<>();
	ArrayList block_id = new ArrayList<>();
	ArrayList block_arr = new ArrayList<>();
	ArrayList beat_id = new ArrayList<>();
	ArrayList beat_arr = new ArrayList<>();
	ArrayList compartment_id = new ArrayList<>();
	ArrayList compartment_arr = new ArrayList<>();
	SharedPreferences pref;
	TextView choose_circle, choose_division, choose_range;
	Spinner choose_block, choose_beat, compartment, choose_district, choose_state;
	LinearLayout compart, ll_block;
	private boolean Validation1;
	private boolean Validation2;
	private boolean Validation3;
	
	SQLiteDatabase SQLITEDATABASE;
	SQLiteDatabase SQLITEDATABASE1;
	SqLiteHelper SQLITEHELPER;
	Cursor cursor;
	Cursor cursor1;
	Cursor cursor2;
	Spinner spin_q7_legal, spin_q8_landuse, spin_q9_general, spin_q13a_soiltexture;
	EditText grid;

	/**
	 * Filled with "FormName/Date" labels by ShowSQLiteDBdata; count in onCreate holds its size at
	 * that moment.
	 */
	ArrayList ID_ArrayList = new ArrayList();
	ArrayList name_ArrayList = new ArrayList();

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button (enabled in onCreate) behaves like the system back button;
		// other items go to the default handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Each hyd_* handler takes a View to fit the click-handler signature and passes a title string
	 * and a text string resource to Config.showDialog.
	 */
	public void hyd_block(View view) {
		Config.showDialog(Activity_provision_2.this, getResources().getString(R.string.forestbeat), getResources().getString(R.string.pro_block));
	}
	
	public void hyd_name_village(View view) {
		Config.showDialog(Activity_provision_2.this, getResources().getString(R.string.village), getResources().getString(R.string.pro_nov));
	}
	
	public void hyd_forest_type(View view) {
		Config.showDialog(Activity_provision_2.this, getResources().getString(R.string.forest_type_observed), getResources().getString(R.string.pro_forest_type));
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hydro_2);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Permits all StrictMode thread checks, so the SQLite reads below can run on the main
		// thread without StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		update = findViewById(R.id.update1);
		// The update button is never shown on this screen; only next submits.
		update.setVisibility(View.GONE);
		
		choose_circle = findViewById(R.id.spinner_forest_circle);
		choose_division = findViewById(R.id.spinner_forestdivision);
		choose_range = findViewById(R.id.choose_range);
		choose_block = findViewById(R.id.choose_block);
		choose_beat = findViewById(R.id.choose_beat);
		compart = findViewById(R.id.compart);
		compartment = findViewById(R.id.et_q4);
		
		forest_type = findViewById(R.id.sp_forest_type);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.forest_type, R.layout.dropdown);
		adapter2.setDropDownViewResource(R.layout.dropdown);
		// The forest type options come from the forest_type string array, wrapped so the spinner
		// uses the nothing_selected layout.
		forest_type.setAdapter(new NothingSelectedSpinnerAdapter(adapter2, R.layout.nothing_selected, this));
		
		compart.setVisibility(View.GONE);
		compartment.setVisibility(View.GONE);
		
		
		ll_block = findViewById(R.id.blo);
		// block() is queried once here for visibility; setrange and allspinnerValidation query it
		// again, so all three follow the same hierarchy table.
		if (!block()) {
			choose_block.setVisibility(View.GONE);
		} else {
			choose_block.setVisibility(View.VISIBLE);
		}
		
		// Must run before the get(0) reads below, since it fills the circle, division and range
		// lists; if any of those master tables is empty, get(0) throws and onCreate fails.
		setcircle();

		String circle_value = String.valueOf(circle_arr.get(0));
		String division_value = String.valueOf(division_arr.get(0));
		String range_value = String.valueOf(range_arr.get(0));

		choose_circle.setText(circle_value);
		choose_division.setText(division_value);
		choose_range.setText(range_value);
		
		village = findViewById(R.id.spinner_village);
		
		next = findViewById(R.id.next1);
		
		DBCreate();
		
		count = ID_ArrayList.size();
		
		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		
		unlock.setVisibility(View.GONE);
		
		// Lock disables the location fields and the next button and swaps in the unlock button;
		// forest_type is not disabled. Unlock restores exactly the same set.
		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				choose_circle.setEnabled(false);
				choose_division.setEnabled(false);
				choose_range.setEnabled(false);
				choose_block.setEnabled(false);
				choose_beat.setEnabled(false);
				village.setEnabled(false);
				compartment.setEnabled(false);
				next.setEnabled(false);
				
				lock.setVisibility(View.GONE);
				unlock.setVisibility(View.VISIBLE);
				
			}
		});
		
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				choose_circle.setEnabled(true);
				choose_division.setEnabled(true);
				choose_range.setEnabled(true);
				choose_block.setEnabled(true);
				choose_beat.setEnabled(true);
				village.setEnabled(true);
				compartment.setEnabled(true);
				next.setEnabled(true);
				
				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Submission goes ahead only when the required selections are present; the toast
				// is shown inside the validation method.
				if (!allspinnerValidation()) return;

				SubmitData2SQLiteDB();
			}
		});
		
	}

	public void DBCreate() {
		// CREATE TABLE IF NOT EXISTS makes repeated calls harmless: existing tables and rows are
		// kept, and a changed column list is not applied to a table that already exists.
		SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
		SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);");
		
		SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);");

	}
	
	private boolean allFieldValidation() {
		
		if (!(Validation3)) {
			Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
		
	}

	/**
	 * Two branches differ only in whether choose_block must have a selection, which depends on the
	 * hierarchy having a Block level. The TextView text checks only need the views to exist; the
	 * spinner getSelectedItem checks decide the result.
	 */
	public boolean allspinnerValidation() {

		if (block()) {
			if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && choose_block != null && choose_block.getSelectedItem() != null && forest_type != null && forest_type.getSelectedItem() != null && choose_beat != null && choose_beat.getSelectedItem() != null) {
				return true;
			}

			Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
			return false;
		}


		if (choose_circle != null && choose_circle.getText().toString() != null && choose_division != null && choose_division.getText().toString() != null && choose_range != null && choose_range.getText().toString() != null && forest_type != null && forest_type.getSelectedItem() != null && choose_beat != null && choose_beat.getSelectedItem() != null) {
			return true;
		}

		Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
		return false;
	}

	public void SubmitData2SQLiteDB() {



		// Each saved value joins id and name with the literal "delimit"; for example, id "5" and
		// name "North" give "5delimitNorth". Circle, division and range always use index 0,
		// matching the text set in onCreate.
		String circle = String.valueOf(circle_id.get(0) + "delimit" + circle_arr.get(0));
		String division = String.valueOf(division_id.get(0) + "delimit" + division_arr.get(0));
		String range = String.valueOf(range_id.get(0) + "delimit" + range_arr.get(0));

		String block = null;
		try {
			block = choose_block.getSelectedItem().toString();

			int item = choose_block.getSelectedItemPosition();
			// Spinner positions are one ahead of block_id, so position 3 reads block_id.get(2);
			// position 0 gives get(-1), which throws and is swallowed, leaving block as the plain
			// selected text.
			block = String.valueOf(block_id.get(item - 1) + "delimit" + block);
		} catch (Exception e) {

		}

		String vill = null;
		try {
			vill = village.getText().toString();
		} catch (Exception e) {

		}
		
		String beat = choose_beat.getSelectedItem().toString();
		int item = choose_beat.getSelectedItemPosition();
		// Same one-off mapping as block; this call is outside any try, so an index error here
		// propagates out of the click handler.
		beat = String.valueOf(beat_id.get(item - 1) + "delimit" + beat);
		
		String forestType = forest_type.getSelectedItem().toString();
		
		pref = getSharedPreferences("Provisioning2", 0);

		SharedPreferences.Editor editor = pref.edit();

		editor.putString("circle", circle);
		editor.putString("division", division);
		editor.putString("range", range);
		// The "block" key receives the beat string and the "beat" key receives "0"; any reader of
		// these preferences has to follow that layout.
		editor.putString("block", beat);
		editor.putString("beat", "0");
		editor.putString("village", vill);
		editor.putString("grid", null);
		editor.putString("forest_type", forestType);

		// commit writes synchronously, so the values are stored before Activity_provision_4 is
		// started below.
		editor.commit();

		// Ensures the provisioning_unit table exists in its database before the next screen opens.
		DBCreate_forunit();

		Intent intent = new Intent(this, Activity_provision_4.class);
		intent.putExtra("count", "0");
		startActivity(intent);
		
	}
	
	public void DBCreate_forunit() {
		SQLiteDatabase db = openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS provisioning_unit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,provisioningnumber VARCHAR,provision_type VARCHAR,provision_unit VARCHAR,provision_name VARCHAR,no_of_units_current_provision VARCHAR,no_of_units_past_provision VARCHAR);");
		
	}

	/**
	 * Builds one label per saved record from three tables, in order: final_plot2 rows, then
	 * final_7 rows, then treeForm's fulldata rows. The column indices follow the CREATE statements
	 * in DBCreate: 18/19 are formname/date in final_plot2 and 24/23 are formName/date_created in
	 * final_7.
	 */
	public void ShowSQLiteDBdata() {

		SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
		SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

		
		cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);

		cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
		cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

		// Cleared first, so repeated calls rebuild the list rather than append duplicates.
		ID_ArrayList.clear();


		if (cursor1.moveToFirst()) {
			do {
				ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\nDate: " + cursor1.getString(19));
			} while (cursor1.moveToNext());
		}

		if (cursor.moveToFirst()) {
			do {
				ID_ArrayList.add("FormName :" + cursor.getString(24) + "\nDate: " + cursor.getString(23));
			} while (cursor.moveToNext());
		}

		if (cursor2.moveToFirst()) {
			do {
				ID_ArrayList.add("FormName :" + cursor2.getString(21) + "\nDate: " + cursor2.getString(22));
			} while (cursor2.moveToNext());
		}

	}


	/**
	 * The query runs outside the try, so a missing circle_master table throws from here; only
	 * errors while reading rows are swallowed. setdivision is called afterwards either way.
	 */
	private void setcircle() {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM circle_master", null);

		try {
			circle_id.clear();
			circle_arr.clear();
			// getCount guards moveToFirst, so an empty table leaves both lists empty instead of
			// reading from an invalid row.
			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					circle_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					circle_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception e) {

		}

		setdivision();

	}

	private void setdivision() {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM division_master", null);

		try {
			division_id.clear();
			division_arr.clear();


			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					division_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					division_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();


		} catch (Exception e) {

		}
		setrange();
	}

	private void setrange() {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM range_master", null);

		try {


			range_id.clear();
			range_arr.clear();

			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					range_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					range_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception e) {
		}

		// Always fills the beat list, and fills the block list as well when the hierarchy has a
		// Block level.
		if (block()) {
			setblock();
		}
		setbeat();

	}

	/**
	 * Fills block_id and block_arr from block_master and binds choose_block to block_arr. The
	 * spinner's listener only logs the id for the chosen row; it changes no field or view.
	 */
	public void setblock() {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM block_master", null);

		try {


			block_id.clear();
			beat_arr.clear();

			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					block_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					block_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception e) {
		}
		ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, block_arr);
		adapter.setDropDownViewResource(R.layout.dropdown);
		choose_block.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));

		choose_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
				try {
					int itemPosition = position;

					// Position 0 makes this get(-1), which throws and is caught by the outer
					// catch, so nothing is logged.
					String parent_id = String.valueOf(block_id.get(itemPosition - 1));
					System.out.println("parent id " + parent_id);
					String str = null;
					try {
						str = choose_block.getSelectedItem().toString();

					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {

				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/**
	 * Loads every beat_master row with no parent filter and binds choose_beat; as with blocks, the
	 * listener only prints the id at position minus one.
	 */
	public void setbeat() {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM beat_master", null);

		try {


			beat_id.clear();
			beat_arr.clear();

			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					beat_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					beat_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception e) {
		}
		ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, beat_arr);
		adapter.setDropDownViewResource(R.layout.dropdown);
		choose_beat.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));

		choose_beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
				try {
					int itemPosition = position;

					String parent_id = String.valueOf(beat_id.get(itemPosition - 1));
					System.out.println("parent id " + parent_id);
					String str = null;
					try {
						str = choose_beat.getSelectedItem().toString();

					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {

				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Unlike the other loaders, filters compartment_master by parent_id, passing the id as a bound
	 * query argument. The lists are rebuilt and the compartment spinner is re-bound on each call.
	 */
	public void setcompartment(String id) {
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM compartment_master WHERE parent_id=?", new String[]{String.valueOf(id)});

		try {


			compartment_id.clear();
			compartment_arr.clear();

			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					compartment_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
					compartment_arr.add(cursor1.getString(cursor1.getColumnIndex("name")));
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception e) {
		}
		ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, compartment_arr);
		adapter.setDropDownViewResource(R.layout.dropdown);
		compartment.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));

		compartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
				try {
					int itemPosition = position;

					String parent_id = String.valueOf(compartment_id.get(itemPosition - 1));
					System.out.println("parent id " + parent_id);
					String str = null;

					try {
						str = compartment.getSelectedItem().toString();

					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {

				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Returns true when the hierarchy table has at least one row named 'Block'; the loop only sets
	 * the flag, so any count above zero gives true. A failure after the query is printed and
	 * yields false.
	 */
	public boolean block() {
		boolean b = false;
		SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
		Cursor cursor1 = db.rawQuery("SELECT * FROM hierarchy WHERE name='Block'", null);

		try {
			if (cursor1.getCount() > 0) {
				cursor1.moveToFirst();
				do {
					b = true;
				}
				while (cursor1.moveToNext());
			}
			cursor1.close();
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		return b;
	}
}
