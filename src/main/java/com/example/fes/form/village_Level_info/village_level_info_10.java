/*
 * Saves one non-timber forest produce name per screen into the NTFP table of the local
 * "villagelevelinfo" SQLite database, using a running count carried between launches in the "coun"
 * extra. The next button validates the name and writes the row, updating a row whose count label
 * matches and inserting one otherwise. It then asks whether another produce follows: yes
 * relaunches this activity with the count, and no asks a second question whose answer goes to
 * shared preferences before the save screen opens. Lock and unlock toggle editing of the name and
 * the next button.
 */
package com.example.fes.form.village_Level_info;

import android.content.ContentValues;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

public class village_level_info_10 extends AppCompatActivity {

	EditText ntfpname;
	TextView txt;
	FloatingActionButton lock,unlock;
	SQLiteDatabase SQLITEDATABASE;
	/**
	 * Ordinal of the produce on this screen: the incoming "coun" extra plus one, sent on again
	 * when the screen is relaunched.
	 */
	int count;
	/**
	 * Set by checkSpeciesrecord when a match is found and read by getPlantSpeciesData for the
	 * update's where clause, so the check must run before the update.
	 */
	String primary_id;
	private String ntfp;
	private String invasive;
    SharedPreferences pref;
    Button Update;
	Button button;

	final Context context = this;

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_level_info_10);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Permits all operations on the main thread; the database calls in this class run on the
		// UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		if (Build.VERSION.SDK_INT > 9) {

			StrictMode.setThreadPolicy(policy);

		}

		DBCreate();

		Update = findViewById(R.id.update2);
		Update.setVisibility(View.GONE);

		button = findViewById(R.id.next1);

		ntfpname = findViewById(R.id.ntfpname);

		txt = findViewById(R.id.ntfpcount);

		// getExtras() needs the launching intent to carry an int "coun"; a first launch with 0
		// gives count 1 and the label "(1)".
		count = getIntent().getExtras().getInt("coun");

		count = count + 1;

		// This exact text is also stored as NTFPcount and used to find existing rows, so changing
		// its wording stops earlier rows from matching.
		txt.setText("Non timber forest produce found in the village("+count+")");

		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		unlock.setVisibility(View.GONE);

		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ntfpname.setEnabled(false);
				button.setEnabled(false);
				lock.setVisibility(View.GONE);
				unlock.setVisibility(View.VISIBLE);
			}
		});
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ntfpname.setEnabled(true);
				button.setEnabled(true);
				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// On failure allFieldValidation has already shown a toast, so the click just returns.
			if (!allFieldValidation())
			{
				return;
			}

			else
				dailog();
			}
		});
	}

	private boolean allFieldValidation() {
		if ( (Validation.istext_1(ntfpname, true)) ) {
			return true;
		}
		else {
			Toast.makeText(getApplicationContext(), "All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	public void dailog()
	{
		// The row is written before the dialog appears, so the entry is kept whichever answer is
		// chosen or if the dialog is dismissed.
		getPlantSpeciesData();
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
		View promptView = layoutInflaterAndroid.inflate(R.layout.prompt_village_level_info, null);
		AlertDialog.Builder alertDialogg = new AlertDialog.Builder(context);
		alertDialogg.setView(promptView);
		alertDialogg
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Reopen this screen to enter the next produce
								Intent intentw = getIntent();
								intentw.putExtra("coun",count);
								startActivity(intentw);
							}
						});
		// Labels are swapped against button roles: the positive button carries "no" and leads to
		// the measures question.
		alertDialogg.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				dailog1();
			}
		});
		// setCancelable(true) on the built dialog overrides the builder's false, so back or an
		// outside touch closes it and leaves the user here.
		final AlertDialog alert = alertDialogg.create();
		alert.setCanceledOnTouchOutside(true);
		alert.setCancelable(true);


		alert.show();
	}

	public void dailog1()
	{
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
		View promptView = layoutInflaterAndroid.inflate(R.layout.prompt_measurestaken, null);
		AlertDialog.Builder alertDialogg = new AlertDialog.Builder(context);
		alertDialogg.setView(promptView);
		alertDialogg
				.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// commit() writes synchronously, so the value is stored before the
								// save screen starts.
								pref = getSharedPreferences("VillageLevelInfo", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("MeasuresTaken", "Yes");
								editor.commit();

								Intent in=new Intent(village_level_info_10.this,save_village_level_info.class);
								startActivity(in);
							}
						});

		alertDialogg.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				pref = getSharedPreferences("VillageLevelInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("MeasuresTaken", "No");
				editor.commit();

				Intent in=new Intent(village_level_info_10.this,save_village_level_info.class);
				startActivity(in);
			}
		});

		final AlertDialog alert = alertDialogg.create();
		alert.setCanceledOnTouchOutside(true);
		alert.setCancelable(true);


		alert.show();
	}
	public void DBCreate() {

		SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
		// Rows written by this screen always carry formid 0, and checkSpeciesrecord only looks at
		// those.
		SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS NTFP(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,NTFPcount VARCHAR,NTFPname VARCHAR);");

	}

	public void getPlantSpeciesData() {
		// The count label, not the produce name, identifies which row to update.
		String ntfp_count = txt.getText().toString();
		String ntfp_name = ntfpname.getText().toString();


		SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo",MODE_PRIVATE, null);

		System.out.println("ntfp count="+ntfp_count);

		// Update the existing row for this count, otherwise insert a new one
		if (checkSpeciesrecord(ntfp_count)) {
			SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo",MODE_PRIVATE,null);
			ContentValues upadate = new ContentValues();
			// The string "0" is stored into an INTEGER column, whose affinity converts it to the
			// number 0.
			upadate.put("formid","0");
			upadate.put("NTFPcount", ntfp_count);
			upadate.put("NTFPname", ntfp_name);

			// primary_id was filled by the checkSpeciesrecord call just above.
			SQLITEDATABASE.update("NTFP", upadate, "id=" + primary_id,null);

			System.out.println("selected plant id is" + ntfp_count);

			System.out.println("record update");

		} else {
			SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo",MODE_PRIVATE, null);
			String insert = "INSERT INTO NTFP(formid,NTFPcount,NTFPname) VALUES('0',?,?);";
			SQLITEDATABASE.execSQL(insert, new Object[]{ntfp_count, ntfp_name});

			System.out.println("record insert");
		}

	}

	public boolean checkSpeciesrecord(String ntfp_count) {

		SQLITEDATABASE = openOrCreateDatabase("villagelevelinfo",MODE_PRIVATE, null);
		// If several rows share the label, only the first returned row's id is used.
		String sqlQuery = "SELECT * FROM NTFP WHERE NTFPcount=? AND formid='0'";

		Cursor c = null;
		try {
			c = SQLITEDATABASE.rawQuery(sqlQuery, new String[]{ntfp_count});
		} catch (Exception es) {
			es.printStackTrace();
			System.out.println("exception");
			return false;
		}
		if (c.getCount() > 0) {
			c.moveToFirst();
			// The id is kept as a string because it is concatenated into the update's where
			// clause.
			primary_id = c.getString(c.getColumnIndex("id"));
			System.out.println("primary id is" + primary_id);
			System.out.println("ntfp true");
			return true;
		} else {
			System.out.println("ntfp false");
			return false;
		}
	}

	/**
	 * Shows the measures heading and help text from string resources through Config.showDialog;
	 * the View parameter fits a layout onClick handler.
	 */
	public void vi_non_timber_dialog(View view)
	{
		String heading = getResources().getString(R.string.ntfpmeasures);
		String dialog = getResources().getString(R.string.vi_ntfp_dialog);

		Config.showDialog(this, heading, dialog);
	}

	/**
	 * Same pattern as vi_non_timber_dialog, showing help for the produce name field.
	 */
	public void vi_ntfp_name(View view)
	{
		String heading = getResources().getString(R.string.nameofntfp);
		String dialog = getResources().getString(R.string.vi_ntfp_name);

		Config.showDialog(this, heading, dialog);
	}
}
