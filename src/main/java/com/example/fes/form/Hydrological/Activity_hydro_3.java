/*
 * Runs one page of a hydrological survey: a type spinner shows the stream, waterbody or
 * well/borewell section, and yes/no spinners open further sub-sections inside them. Each spinner
 * listener keeps its choice in fields, so the values are still there when the user presses Next.
 * Next checks the four well readings only for the well type, writes every text field, every
 * spinner text and the ticked works into the "Hydrological3" SharedPreferences, then opens
 * Activity_hydro_save. Photos come from the camera app and are copied under FES/Photos; each
 * copy's URI is stored as a formid '0' row in photo_description, and onResume reloads those rows
 * into the grid. addphoto checks the same row count before it allows another capture.
 */
package com.example.fes.form.Hydrological;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;
import com.example.fes.form.rare_species.ImageAdapter;
import com.example.fes.form.rare_species.MyImage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * View references and the latest spinner choices live in fields so that submitdata, which runs
 * only on Next, can read values set earlier by the listeners. A spinner that never fires a
 * selection leaves its fields at their default, null for Strings and 0 for ints.
 */
public class Activity_hydro_3 extends AppCompatActivity {

	/**
	 * There are 26 inputs in three groups: eight for the stream section (name to E. coli), ten for
	 * the waterbody section (name to visitors) and eight for the well section (depth to community
	 * use). Each one's text is written to preferences under its own key in submitdata.
	 */
	EditText edt_stream_name, edt_nature_of_flow, edt_duration_of_flow,
			edt_village_using, edt_incidents_poor, edt_ph_of_stream,
			edt_tds_of_stream, edt_ecoil_of_stream, edt_waterbody_name,
			edt_waterbody_extent, edt_waterbody_ph, edt_waterbody_tds,
			edt_waterbody_ecoil, edt_waterbody_comm, edt_waterbody_flora,
			edt_waterbody_fauna, edt_waterbody_birds, edt_waterbody_visitors,
			edt_well_depth, edt_well_jan, edt_well_may, edt_well_sept,
			edt_well_ph, edt_well_tds, edt_well_ecoil, edt_well_comm;

	/**
	 * option1, option2 and option3 are the stream, waterbody and well sections that setvalues
	 * switches between. stream_report, waterbody_report and well_status are nested sections that
	 * their yes/no spinners show or hide.
	 */
	LinearLayout option1, option2, option3, stream_report,
			waterbody_report, well_status, photo_ll;
	RelativeLayout rl1_hydro;
	ImageAdapter imageAdapter;
	/**
	 * Raw selected texts, such as "Yes" or "Waterbody". These are the spinner values that
	 * submitdata writes to preferences.
	 */
	String spn_hydro_type, spn_water_polluted, spn_report_river,
			spn_waterbody_type, spn_waterbody_status, spn_waterbody_season,
			spn_waterbody_port, spn_waterbody_report, spn_waterbody_used,
			spn_water_income, spn_well_ground, spn_well_status, spn_well_used;

	Spinner spinner_hydro_type, spinner_water_polluted,
			spinner_report_river_water, spinner_waterbody_type,
			spinner_waterbody_status, spinner_waterbody_season,
			spinner_waterbody_port, spinner_waterbody_report,
			spinner_waterbody_used, spinner_waterbody_income,
			spinner_well_ground, spinner_well_status, spinner_well_used;
	/**
	 * Sub-folder of the public Pictures directory that holds the camera's full-size output until
	 * savefile copies it. The same string is used as the log tag when the folder cannot be
	 * created.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "FES";

	/**
	 * Index of each spinner's current selection, recorded together with the text in the matching
	 * "1" string. position9 is written by both the used-by listener and the income listener.
	 */
	int position1, position2, position3, position4, position5, position6,
			position7, position8, position9, position10, position11,
			position12;

	TextView areatext, types_soil, numberofclustertext, ownershiptext,
			species_text, species_protected_text, belieftext,
			socialcustom_text, visitor_text;
	/**
	 * Each holds the selection index, the literal "delimit" and the text. For example, index 2
	 * with text "Yes" gives "2delimitYes".
	 */
	String spn_hydro_type1, spn_water_polluted1, spn_report_river1,
			spn_waterbody_type1, spn_waterbody_status1,
			spn_waterbody_season1, spn_waterbody_port1,
			spn_waterbody_report1, spn_waterbody_used1, spn_water_income1,
			spn_well_ground1, spn_well_status1, spn_well_used1;
	/**
	 * displaytext and lv: lv is the GridView that onResume fills with the stored photos.
	 */
	TextView displaytext;
	GridView lv;
	/**
	 * Backing list for the photo grid. onResume empties it and then refills it with one MyImage
	 * per stored row.
	 */
	private ArrayList<MyImage> images;
	/**
	 * getOutputMediaFile builds a file name only for this type; any other value makes it return
	 * null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Request code passed to startActivityForResult in captureImage, so onActivityResult can tell
	 * the camera result apart from others.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Target URI handed to the camera. It is saved in onSaveInstanceState and read back in
	 * onCreate, so onActivityResult can still find the file if the activity was recreated while
	 * the camera app was in front.
	 */
	private Uri fileUri;
	/**
	 * Set by savefile to the URI of the copy under FES/Photos, and read by onActivityResult when
	 * it builds the database row.
	 */
	private Uri common_uri_for_captured;
	private static final int RESULT_LOAD_IMAGE = 1;
	private Uri pick_fle;
	/**
	 * Comma-joined names of the works ticked in the dialog. It is "" after an OK with nothing
	 * ticked, and null until OK is first pressed.
	 */
	private String stream_id_txt;
	/**
	 * The two buttons swap visibility so that only one shows at a time. Lock disables Next and
	 * unlock enables it again.
	 */
	FloatingActionButton lock, unlock;
	Button next, update;
	/**
	 * Assigned in submitdata each time data is saved.
	 */
	SharedPreferences pref;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets back the camera target URI here, before any camera result can
		// arrive.
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("file_uri");
		}
		setContentView(R.layout.hydro_3);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A thread policy that permits everything stops StrictMode from flagging disk work on the
		// main thread, such as the database queries and the file copy done by this activity. It
		// applies on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		update = findViewById(R.id.update1);
		next = findViewById(R.id.next1);
		// Only Next is used on this page, so the update button is hidden from the start.
		update.setVisibility(View.GONE);

		images = new ArrayList<>();
		lv = this.findViewById(R.id.lv);

		option1 = findViewById(R.id.option1);
		option2 = findViewById(R.id.option2);
		option3 = findViewById(R.id.option3);
		stream_report = findViewById(R.id.stream_report);
		waterbody_report = findViewById(R.id.linear_waterbody_stream_report);
		well_status = findViewById(R.id.linear_well_status);
		photo_ll = findViewById(R.id.photo_ll);

		edt_stream_name = findViewById(R.id.stream_name);
		edt_nature_of_flow = findViewById(R.id.nature_of_flow);
		edt_duration_of_flow = findViewById(R.id.duration_of_flow);
		edt_village_using = findViewById(R.id.village_using);
		edt_incidents_poor = findViewById(R.id.incidents_poor);
		edt_ph_of_stream = findViewById(R.id.ph_of_stream);
		edt_tds_of_stream = findViewById(R.id.tds_of_stream);
		edt_ecoil_of_stream = findViewById(R.id.ecoil_of_stream);
		edt_waterbody_name = findViewById(R.id.waterbody_name);
		edt_waterbody_extent = findViewById(R.id.waterbody_extent);
		edt_waterbody_ph = findViewById(R.id.waterbody_ph);
		edt_waterbody_tds = findViewById(R.id.waterbody_tds);
		edt_waterbody_ecoil = findViewById(R.id.waterbody_ecoil);
		edt_waterbody_comm = findViewById(R.id.waterbody_comm);
		edt_waterbody_flora = findViewById(R.id.waterbody_flora);
		edt_waterbody_fauna = findViewById(R.id.waterbody_fauna);
		edt_waterbody_birds = findViewById(R.id.waterbody_birds);
		edt_waterbody_visitors = findViewById(R.id.waterbody_visitors);
		edt_well_depth = findViewById(R.id.well_depth);
		edt_well_jan = findViewById(R.id.well_jan);
		edt_well_may = findViewById(R.id.well_may);
		edt_well_sept = findViewById(R.id.well_sept);
		edt_well_ph = findViewById(R.id.well_ph);
		edt_well_tds = findViewById(R.id.well_tds);
		edt_well_ecoil = findViewById(R.id.well_ecoil);
		edt_well_comm = findViewById(R.id.well_comm);

		// Labels offered in the works dialog. The dialog's text and the stored ids both come from
		// this list by index, so they hold the same names and differ only in separator. For
		// example, ticking Nadi and Plantation gives "Nadi , Plantation" on screen and
		// "Nadi,Plantation" in stream_id_txt.
		final List<String> stream_work = new ArrayList<>();
		stream_work.add("Bush Clerance");
		stream_work.add("Cattle Protection Trench");
		stream_work.add("Contour Trench");
		stream_work.add("Dug out Pond");
		stream_work.add("Earthen Farm Bund");
		stream_work.add("Earthen Gully Plug");
		stream_work.add("Farm Pond");
		stream_work.add("Grass Seedling");
		stream_work.add("Loose Boulder Check Dam");
		stream_work.add("Nadi");
		stream_work.add("Pastureland Development");
		stream_work.add("Plantation");
		stream_work.add("Pond Deepening");
		stream_work.add("Stone Bunding");
		stream_work.add("Stone Wall Fencing");
		stream_work.add("Straggered Trench");
		stream_work.add("Sunken Pit");
		stream_work.add("Thor Fencing");
		stream_work.add("Vegetative Interventions");

		rl1_hydro = findViewById(R.id.openDialog1);
		// types_soil is the text under the works row; the dialog writes the ticked names or
		// "Select Answer" into it.
		types_soil = findViewById(R.id.q1);

		spinner_hydro_type = findViewById(R.id.spinner_hydro_type);
		spinner_water_polluted = findViewById(R.id.spinner_water_polluted);
		spinner_report_river_water = findViewById(R.id.spinner_report_river_water);
		spinner_waterbody_type = findViewById(R.id.spinner_waterbody_type);
		spinner_waterbody_status = findViewById(R.id.spinner_waterbody_status);
		spinner_waterbody_season = findViewById(R.id.spinner_waterbody_season);
		spinner_waterbody_port = findViewById(R.id.spinner_waterbody_port);
		spinner_waterbody_report = findViewById(R.id.spinner_waterbody_report);
		spinner_waterbody_used = findViewById(R.id.spinner_waterbody_used);
		spinner_waterbody_income = findViewById(R.id.spinner_waterbody_income);
		spinner_well_ground = findViewById(R.id.spinner_well_ground);
		spinner_well_status = findViewById(R.id.spinner_well_status);
		spinner_well_used = findViewById(R.id.spinner_well_used);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String hydroType = "";

				try {

					// If no type has been chosen, getSelectedItem may give null and toString
					// throws. The catch then leaves hydroType as "", so the else branch saves
					// without any well validation.
					hydroType = spinner_hydro_type.getSelectedItem()
							.toString();

				} catch (Exception e) {
				}

				// Well readings are only validated when a well is being recorded
				if (hydroType.equals("Well/Borewell")) {
					// allFieldValidation shows its own toast on failure, so returning here just
					// keeps the user on this page with the input intact.
					if (allFieldValidation() == false) {
						return;
					} else {
						// submitdata uses commit, which writes synchronously, so the preferences
						// are on disk before the save screen starts.
						submitdata();
						Intent i = new Intent(getApplicationContext(),
								Activity_hydro_save.class);
						startActivity(i);
					}
				} else {

					submitdata();
					Intent i = new Intent(getApplicationContext(),
							Activity_hydro_save.class);
					startActivity(i);
				}

			}
		});

		// Every spinner is set up the same way: a string-array adapter that uses the dropdown
		// layout for both the closed and the open view, wrapped in NothingSelectedSpinnerAdapter
		// with the nothing_selected layout, followed by a listener that copies the selection into
		// fields.
		ArrayAdapter<CharSequence> adapter_hydro_type = ArrayAdapter
				.createFromResource(this, R.array.hydro_type,
						R.layout.dropdown);
		adapter_hydro_type
				.setDropDownViewResource(R.layout.dropdown);
		spinner_hydro_type
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_hydro_type,
						R.layout.nothing_selected,
						this));

		spinner_hydro_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						// If getSelectedItem returns null, toString throws, and the catch leaves
						// every field below at its earlier value.
						try {
							spn_hydro_type = spinner_hydro_type
									.getSelectedItem().toString();
							// The section switch runs first. Choosing "Waterbody", for example,
							// shows option2 and hides the other two before the position is
							// recorded.
							setvalues(spn_hydro_type);

							position1 = spinner_hydro_type
									.getSelectedItemPosition();

							// For example, position 1 with text "Stream" gives "1delimitStream".
							spn_hydro_type1 = position1 + "delimit"
									+ spn_hydro_type;

						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_water_polluted = ArrayAdapter
				.createFromResource(this, R.array.hydro_yn,
						R.layout.dropdown);
		adapter_water_polluted
				.setDropDownViewResource(R.layout.dropdown);
		spinner_water_polluted
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_water_polluted,
						R.layout.nothing_selected,
						this));

		spinner_water_polluted
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							// This answer only records its value; unlike the report spinners, it
							// changes no visibility.
							spn_water_polluted = spinner_water_polluted
									.getSelectedItem().toString();

							position2 = spinner_water_polluted
									.getSelectedItemPosition();

							spn_water_polluted1 = position2
									+ "delimit" + spn_water_polluted;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_report_river = ArrayAdapter
				.createFromResource(this, R.array.hydro_yn,
						R.layout.dropdown);
		adapter_report_river
				.setDropDownViewResource(R.layout.dropdown);
		spinner_report_river_water
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_report_river,
						R.layout.nothing_selected,
						this));

		spinner_report_river_water
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_report_river = spinner_report_river_water
									.getSelectedItem().toString();

							// A "Yes" here opens the stream report inputs and a "No" hides them
							// again.
							setvalues_stream_report(spn_report_river);

							position3 = spinner_report_river_water
									.getSelectedItemPosition();

							spn_report_river1 = position3 + "delimit"
									+ spn_report_river;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_type = ArrayAdapter
				.createFromResource(this, R.array.waterbody_type,
						R.layout.dropdown);
		adapter_waterbody_type
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_type
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_type,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_type = spinner_waterbody_type
									.getSelectedItem().toString();

							position4 = spinner_waterbody_type
									.getSelectedItemPosition();

							spn_waterbody_type1 = position4
									+ "delimit" + spn_waterbody_type;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_status = ArrayAdapter
				.createFromResource(this, R.array.waterbody_status,
						R.layout.dropdown);
		adapter_waterbody_status
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_status
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_status,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_status
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_status = spinner_waterbody_status
									.getSelectedItem().toString();

							position5 = spinner_waterbody_status
									.getSelectedItemPosition();

							spn_waterbody_status1 = position5
									+ "delimit" + spn_waterbody_status;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_season = ArrayAdapter
				.createFromResource(this, R.array.waterbody_season,
						R.layout.dropdown);
		adapter_waterbody_season
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_season
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_season,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_season
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_season = spinner_waterbody_season
									.getSelectedItem().toString();

							position6 = spinner_waterbody_season
									.getSelectedItemPosition();

							spn_waterbody_season1 = position6
									+ "delimit" + spn_waterbody_season;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_potable = ArrayAdapter
				.createFromResource(this, R.array.waterbody_portable,
						R.layout.dropdown);
		adapter_waterbody_potable
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_port
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_potable,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_port
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_port = spinner_waterbody_port
									.getSelectedItem().toString();

							position7 = spinner_waterbody_port
									.getSelectedItemPosition();

							spn_waterbody_port1 = position7
									+ "delimit" + spn_waterbody_port;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_reporting = ArrayAdapter
				.createFromResource(this, R.array.hydro_yn,
						R.layout.dropdown);
		adapter_waterbody_reporting
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_report
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_reporting,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_report
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_report = spinner_waterbody_report
									.getSelectedItem().toString();

							// Same yes/no toggle as the stream report, applied to the waterbody
							// report section.
							setvalues_waterbody_stream(spn_waterbody_report);

							position8 = spinner_waterbody_report
									.getSelectedItemPosition();

							spn_waterbody_report1 = position8
									+ "delimit" + spn_waterbody_report;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_waterbody_used = ArrayAdapter
				.createFromResource(this, R.array.waterbody_comm,
						R.layout.dropdown);
		adapter_waterbody_used
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_used
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_waterbody_used,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_used
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_waterbody_used = spinner_waterbody_used
									.getSelectedItem().toString();

							position9 = spinner_waterbody_used
									.getSelectedItemPosition();

							spn_waterbody_used1 = position9
									+ "delimit" + spn_waterbody_used;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_income_used = ArrayAdapter
				.createFromResource(this, R.array.waterbody_livelihood,
						R.layout.dropdown);
		adapter_income_used
				.setDropDownViewResource(R.layout.dropdown);
		spinner_waterbody_income
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_income_used,
						R.layout.nothing_selected,
						this));

		spinner_waterbody_income
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_water_income = spinner_waterbody_income
									.getSelectedItem().toString();

							position9 = spinner_waterbody_income
									.getSelectedItemPosition();

							spn_water_income1 = position9 + "delimit"
									+ spn_water_income;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_well_ground = ArrayAdapter
				.createFromResource(this, R.array.well_source,
						R.layout.dropdown);
		adapter_well_ground
				.setDropDownViewResource(R.layout.dropdown);
		spinner_well_ground
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_well_ground,
						R.layout.nothing_selected,
						this));

		spinner_well_ground
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_well_ground = spinner_well_ground
									.getSelectedItem().toString();

							position10 = spinner_well_ground
									.getSelectedItemPosition();

							spn_well_ground1 = position10 + "delimit"
									+ spn_well_ground;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_well_status = ArrayAdapter
				.createFromResource(this, R.array.hydro_yn,
						R.layout.dropdown);
		adapter_well_status
				.setDropDownViewResource(R.layout.dropdown);
		spinner_well_status
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_well_status,
						R.layout.nothing_selected,
						this));

		spinner_well_status
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_well_status = spinner_well_status
									.getSelectedItem().toString();

							// A "Yes" opens the well status inputs and a "No" hides them.
							setvalues_well_status(spn_well_status);

							position11 = spinner_well_status
									.getSelectedItemPosition();

							spn_well_status1 = position11 + "delimit"
									+ spn_well_status;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> adapter_well_used = ArrayAdapter
				.createFromResource(this, R.array.well_used,
						R.layout.dropdown);
		adapter_well_used
				.setDropDownViewResource(R.layout.dropdown);
		spinner_well_used
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter_well_used,
						R.layout.nothing_selected,
						this));

		spinner_well_used
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						try {
							spn_well_used = spinner_well_used.getSelectedItem()
									.toString();

							position12 = spinner_well_used
									.getSelectedItemPosition();

							spn_well_used1 = position12 + "delimit"
									+ spn_well_used;
						} catch (Exception e) {
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// setMultiChoiceItems needs an array, so the list is converted once and shared by every
		// opening of the dialog.
		final String[] array = stream_work.toArray(new String[stream_work
				.size()]);

		findViewById(R.id.openDialog1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_hydro_3.this);
						builder.setTitle(R.string.select);
						// A new all-false array is made on each click, so the dialog always opens
						// with nothing ticked, whatever was chosen before.
						final boolean[] checkedItems = new boolean[array.length];
						builder.setMultiChoiceItems(array, checkedItems,
								new DialogInterface.OnMultiChoiceClickListener() {

									// Ticks are not tracked here. The dialog's ListView keeps the
									// checked state, and the OK handler reads it back from there.
									public void onClick(
											DialogInterface dialogInterface,
											int which, boolean isChecked) {

									}
								});

						// The button placed in the negative slot carries the OK label and is the
						// one that reads the ticks and stores the result.
						builder.setNegativeButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {

										AlertDialog alertDialog = (AlertDialog) dialogInterface;
										ListView list = alertDialog
												.getListView();

										// Collect the checked works as display text and as stored ids
										StringBuilder builder = new StringBuilder();
										StringBuilder ids = new StringBuilder();
										// The ListView and stream_work share the same order, so
										// index i points to the same work in both.
										for (int i = 0; i < list.getCount(); i++) {
											boolean checked = list
													.isItemChecked(i);

											if (checked) {
												if (builder.length() > 0) {
													builder.append(" , ");
												}
												if (ids.length() > 0) {
													ids.append(",");
												}

												String value = (String) list
														.getItemAtPosition(i);

												builder.append(value);
												ids.append(stream_work.get(i));

											}
										}

										String selectedItem = builder
												.toString();
										// With nothing ticked, the label goes back to the prompt
										// and the stored ids become "" rather than staying at an
										// earlier choice.
										if (selectedItem.trim().equals("")) {
											types_soil
													.setText("Select Answer");

											builder.setLength(0);
											ids.setLength(0);
											stream_id_txt = "";

										} else {
											types_soil.setText(builder);
											stream_id_txt = ids.toString();
										}

									}
								});
						// The button in the positive slot carries the cancel label. It resets only
						// the label; stream_id_txt keeps whatever the last OK stored.
						builder.setPositiveButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										types_soil.setText("Select Answer");

									}
								});

						builder.create().show();
					}
				});

		lock = findViewById(R.id.lock);
		unlock = findViewById(R.id.unlock);
		unlock.setVisibility(View.GONE);

		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While locked, Next ignores taps, so the form cannot be submitted until unlock is
				// pressed.
				next.setEnabled(false);

				lock.setVisibility(View.GONE);
				unlock.setVisibility(View.VISIBLE);

			}
		});
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next.setEnabled(true);

				lock.setVisibility(View.VISIBLE);
				unlock.setVisibility(View.GONE);

			}
		});

	}

	/**
	 * Compares exact strings from the type spinner. Any other text, including a placeholder,
	 * leaves all three sections as they are. "Well/Borewell", for example, shows option3 and hides
	 * option1 and option2.
	 */
	public void setvalues(String stl) {
		if (stl.equals("Stream")) {
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.GONE);
			option3.setVisibility(View.GONE);

		}
		if (stl.equals("Waterbody")) {
			option1.setVisibility(View.GONE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.GONE);

		}
		if (stl.equals("Well/Borewell")) {
			option1.setVisibility(View.GONE);
			option2.setVisibility(View.GONE);
			option3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only "Yes" and "No" act; any other value leaves the stream report section's visibility
	 * unchanged. The two methods below follow the same rule for their own sections.
	 */
	public void setvalues_stream_report(String stl) {
		if (stl.equals("Yes")) {
			stream_report.setVisibility(View.VISIBLE);

		}
		if (stl.equals("No")) {
			stream_report.setVisibility(View.GONE);

		}

	}

	public void setvalues_waterbody_stream(String stl) {
		if (stl.equals("Yes")) {
			waterbody_report.setVisibility(View.VISIBLE);

		}
		if (stl.equals("No")) {
			waterbody_report.setVisibility(View.GONE);

		}

	}

	public void setvalues_well_status(String stl) {
		if (stl.equals("Yes")) {
			well_status.setVisibility(View.VISIBLE);

		}
		if (stl.equals("No")) {
			well_status.setVisibility(View.GONE);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow, enabled in onCreate, acts as the back button.
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reads all 26 inputs whatever type is selected, so text typed into a hidden section is saved
	 * as well. Every key is rewritten on each call, so a second Next overwrites the first save.
	 */
	public void submitdata() {
		String stream_name = edt_stream_name.getText().toString();
		String nature_of_flow = edt_nature_of_flow.getText().toString();
		String duration_of_flow = edt_duration_of_flow.getText().toString();
		String village_using = edt_village_using.getText().toString();
		String incidents_poor = edt_incidents_poor.getText().toString();
		String ph_of_stream = edt_ph_of_stream.getText().toString();
		String tds_of_stream = edt_tds_of_stream.getText().toString();
		String ecoil_of_stream = edt_ecoil_of_stream.getText().toString();
		String waterbody_name = edt_waterbody_name.getText().toString();
		String waterbody_extent = edt_waterbody_extent.getText().toString();
		String waterbody_ph = edt_waterbody_ph.getText().toString();
		String waterbody_tds = edt_waterbody_tds.getText().toString();
		String waterbody_ecoil = edt_waterbody_ecoil.getText().toString();
		String waterbody_comm = edt_waterbody_comm.getText().toString();
		String waterbody_flora = edt_waterbody_flora.getText().toString();
		String waterbody_fauna = edt_waterbody_fauna.getText().toString();
		String waterbody_birds = edt_waterbody_birds.getText().toString();
		String waterbody_visitors = edt_waterbody_visitors.getText()
				.toString();
		String well_depth = edt_well_depth.getText().toString();
		String well_jan = edt_well_jan.getText().toString();
		String well_may = edt_well_may.getText().toString();
		String well_sept = edt_well_sept.getText().toString();
		String well_ph = edt_well_ph.getText().toString();
		String well_tds = edt_well_tds.getText().toString();
		String well_ecoil = edt_well_ecoil.getText().toString();
		String well_comm = edt_well_comm.getText().toString();

		// Private preferences named "Hydrological3". Each save replaces the previous values under
		// the same keys.
		pref = getSharedPreferences("Hydrological3",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("stream", stream_name);
		editor.putString("nature", nature_of_flow);
		editor.putString("duration", duration_of_flow);
		editor.putString("village", village_using);
		editor.putString("incidents", incidents_poor);
		editor.putString("ph", ph_of_stream);
		editor.putString("tds", tds_of_stream);
		editor.putString("ecoil", ecoil_of_stream);
		editor.putString("water_name", waterbody_name);
		editor.putString("water_extent", waterbody_extent);
		editor.putString("water_ph", waterbody_ph);
		editor.putString("water_tds", waterbody_tds);
		editor.putString("water_ecoil", waterbody_ecoil);
		editor.putString("water_comm", waterbody_comm);
		editor.putString("water_flora", waterbody_flora);
		editor.putString("water_fauna", waterbody_fauna);
		editor.putString("water_birds", waterbody_birds);
		editor.putString("water_visitors", waterbody_visitors);
		editor.putString("well_depth", well_depth);
		editor.putString("well_jan", well_jan);
		editor.putString("well_may", well_may);
		editor.putString("well_sept", well_sept);
		editor.putString("well_ph", well_ph);
		editor.putString("well_tds", well_tds);
		editor.putString("well_ecoil", well_ecoil);
		editor.putString("well_comm", well_comm);

		// A spinner that was never selected passes null here; SharedPreferences treats putString
		// with a null value as removing that key.
		editor.putString("spn_hydro_type", spn_hydro_type);
		editor.putString("spn_water_polluted", spn_water_polluted);
		editor.putString("spn_report_river", spn_report_river);
		editor.putString("spn_waterbody_type", spn_waterbody_type);
		editor.putString("spn_waterbody_status", spn_waterbody_status);
		editor.putString("spn_waterbody_season", spn_waterbody_season);
		editor.putString("spn_waterbody_port", spn_waterbody_port);
		editor.putString("spn_waterbody_report", spn_waterbody_report);
		editor.putString("spn_waterbody_used", spn_waterbody_used);
		// The income selection is stored under a longer key name than its field suggests, so any
		// reader must use "spn_waterbody_livelihood_income".
		editor.putString("spn_waterbody_livelihood_income", spn_water_income);
		editor.putString("spn_well_ground", spn_well_ground);
		editor.putString("spn_well_status", spn_well_status);
		editor.putString("spn_well_used", spn_well_used);

		// The stored string is the comma-joined list of works without spaces, for example
		// "Nadi,Plantation".
		editor.putString("multi_stream", stream_id_txt);

		// commit blocks until the write finishes, which is why the caller can start the next
		// screen right after this returns.
		editor.commit();

	}

	/**
	 * Shows a one-button dialog that cannot be cancelled. With capture_allowed the button starts
	 * the camera and then dismisses; without it the button is relabelled "OK" and only closes the
	 * dialog.
	 */
	public void showInternetDialog(String txt,
			final boolean capture_allowed) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_box_yes_no);

		TextView text = dialog.findViewById(R.id.text_dialog);
		text.setText(txt);

		Button btn_no = dialog.findViewById(R.id.btn_dialog_no);
		if (!capture_allowed) {
			btn_no.setText("OK");
		}

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (capture_allowed) {
					captureImage();
					dialog.dismiss();
				} else {

					dialog.dismiss();

				}

			}
		});
		dialog.show();
	}

	/**
	 * Opens or creates the HydrologicalServicesForm database and counts the photo_description rows
	 * with formid '0', the same rows onResume shows. addphoto compares this count with its limit.
	 */
	private int getcusor() {
		Cursor cur = null;
		int count = 0;
		SQLiteDatabase db = openOrCreateDatabase(
                "HydrologicalServicesForm", 0, null);

		try {

			cur = db.rawQuery("SELECT * FROM photo_description WHERE formid='0'", null);

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("exception");

		}

		count = cur.getCount();

		// Moving the cursor and printing do not change the result; count is taken from getCount
		// before this.
		if (cur.getCount() > 0) {
			cur.moveToFirst();
			System.out.println(" true");
			
		} else {
			System.out.println(" false");

		}

		return count;

	}

	/*
	 * Capturing Camera Image will launch camera app request image capture
	 */
	private void captureImage() {
		// Passing EXTRA_OUTPUT makes the camera app write the full image to fileUri instead of
		// returning a thumbnail. onActivityResult then reads that file.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		System.out.println("file uri" + fileUri);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

		// start the image capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/*
	 * returning a file Uri on the sdcard for the image
	 */

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));

	}

	/*
	 * returning the image file
	 */
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// If the Pictures/FES folder cannot be created, the method returns null and no file
			// name is made.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;

			}
		}

		// Create a media file name
		@SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
		Locale.getDefault()).format(new Date());
		File mediaFile;
		// The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp and ".jpg", so two captures within
		// the same second get the same path.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}

		return mediaFile;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target across recreation; onCreate reads it back under the same
		// "file_uri" key.
		outState.putParcelable("file_uri", fileUri);
	}

	/*
	 * Receiving activity result Result Ok- will store the captured photo
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {

				// Takes the text after the last slash as the copy's name. For example,
				// ".../Pictures/FES/IMG_x.jpg" gives "IMG_x.jpg".
				String m = fileUri.toString().substring(
						fileUri.toString().lastIndexOf("/") + 1);
				boolean var = savefile(fileUri, m);

				// Once the copy under FES/Photos succeeds, the camera's file in Pictures/FES is
				// deleted, so only the copy remains. On failure the method returns before any row
				// is inserted.
				if (var) {
					File file = new File(fileUri.getPath());
					boolean delete = file.delete();
				} else {
					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				// The time is stored as text in the default locale's date-time format, not as a
				// number.
				String formatteddate = DateFormat
						.getDateTimeInstance().format(
								new Date());

				// Each photo row starts with an empty description, syn_flag "0" and formid "0".
				// formid '0' is the value that getcusor and onResume query, so the new row counts
				// toward the limit and appears in the grid.
				ContentValues contentValues = new ContentValues();
				contentValues.put("description", "");
				contentValues.put("time", formatteddate);
				contentValues.put("uri", String.valueOf(common_uri_for_captured));
				contentValues.put("syn_flag", "0");
				contentValues.put("formid", "0");

				SQLiteDatabase db = openOrCreateDatabase(
                        "HydrologicalServicesForm", 0, null);

				// onActivityResult runs before onResume when returning from the camera, so the
				// onResume reload that follows already includes this row.
				db.insert("photo_description", null, contentValues);
				System.out.println("stored in table");
				Toast.makeText(getApplicationContext(),
						"Photo Stored", Toast.LENGTH_LONG).show();

			} else if (resultCode == RESULT_CANCELED) {
				// Cancelling returns to this screen without reopening the camera.

				// user cancelled Image capture
				Toast.makeText(getApplicationContext(),
						"User cancelled image capture", Toast.LENGTH_SHORT)
						.show();

			} else {
				// failed to capture image
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Copies the captured image into FES/Photos under external storage and records the copy's URI
	 * in common_uri_for_captured, which onActivityResult then stores in the photo row. Returns
	 * false if an IOException occurs while copying or closing the files.
	 */
	boolean savefile(Uri sourceuri, String destinationFilepath) {
		String path = sourceuri.getPath();

		File direct = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
				"FES/Photos/");

		if (!direct.exists()) {
			direct.mkdirs();
		}

		// Spaces in the name become underscores, so "IMG 1.jpg" becomes "IMG_1.jpg".
		destinationFilepath = destinationFilepath.replace(" ", "_");

		// The full destination is external storage, then "/FES/Photos/", then the name. The
		// FileOutputStream below opens it with append off, so an existing file of the same name is
		// overwritten.
		String dest = Environment
				.getExternalStorageDirectory()
				.getPath()
				+ File.separatorChar
				+ "FES/Photos/"
				+ destinationFilepath;

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		boolean saved = true;
		try {

			final int BUFFER_SIZE = 1024;

			// Initialize input stream from source file.
			bis = new BufferedInputStream(new FileInputStream(path));

			// Initialize output stream to destination file.
			bos = new BufferedOutputStream(new FileOutputStream(dest, false));

			// Byte buffer used for transferring bytes from input file to output file
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;

			// Read from input file using byte buffer and write to output file
			len = bis.read(buffer);
			// The first read happens before the loop, and each pass writes only when len is
			// positive. With a 1024-byte buffer, a 2500-byte file typically reads 1024, 1024 and
			// 452 bytes and then -1. An empty file runs the body once, writes nothing and stops.
			do {

				if (len > 0) {
					bos.write(buffer, 0, len);
				}
				// The copy's URI is set inside the loop, so it is assigned whenever both streams
				// opened, even for an empty source. If opening failed, the field keeps its earlier
				// value.
				common_uri_for_captured = Uri.fromFile(new File(dest));
				len = bis.read(buffer);

			} while (len != -1);

		} catch (IOException ioe) {
			ioe.printStackTrace();
			saved = false;
		} finally {
			// Both streams are closed even after an exception. Closing bos flushes its buffer, so
			// a failed close also makes the copy count as not saved.
			try {
				if (bis != null)
					bis.close();
				if (bos != null)
					bos.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				saved = false;
			}
		}
		System.out.println("common uri" + common_uri_for_captured);
		return saved;
	}

	/**
	 * Allows a new capture only while there are at most two formid '0' rows. With 0, 1 or 2 rows
	 * it offers the camera; at 3 or more it shows the onlythree message with an OK button.
	 */
	public void addphoto(View view) {
		if (getcusor() > 2) {
			showInternetDialog(getResources().getString(R.string.onlythree),false);
			return;
		} else
			showInternetDialog(getResources().getString(R.string.capture_photo),true);

	}

	@Override
	public void onResume() {
		super.onResume();

		// The list is emptied first, so if the query finds no rows the grid has nothing to show.
		images.clear();
		lv.invalidateViews();
		Cursor res = null;
		try {
			SQLiteDatabase db = openOrCreateDatabase(
                    "HydrologicalServicesForm", 0, null);

			res = db.rawQuery("SELECT * FROM photo_description WHERE formid='0'", null);
			// On an empty result moveToFirst fails and the first getString throws. The catch below
			// ends the reload, leaving the list empty.
			res.moveToFirst();
			do {
				Uri imageUri = Uri.parse(res.getString(res
						.getColumnIndex("uri")));
				System.out.println(imageUri + "uri");
				File imgFile = new File(imageUri.getPath());

				String path = imgFile.getAbsolutePath().toString();

				MyImage image = new MyImage();
				image.setDescription(res.getString(res
						.getColumnIndex("description")));
				System.out.println("path is" + path);
				image.setPath(path);
				images.add(image);
			} while (res.moveToNext());
			res.close();
			// A new adapter is built over the refilled list on every resume, so the grid always
			// shows the current rows.
			imageAdapter = new ImageAdapter(this,
					images);
			imageAdapter.notifyDataSetChanged();
			lv.setAdapter(imageAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The four well readings (depth and the January, May and September levels) each go through
	 * Validation.isunder500 with true, and && stops at the first that fails. pH, TDS, E. coli and
	 * the text fields are not checked here.
	 */
	private boolean allFieldValidation() {
		if (Validation.isunder500(edt_well_depth, true)
				&& Validation.isunder500(edt_well_jan, true)
				&& Validation.isunder500(edt_well_may, true)
				&& Validation.isunder500(edt_well_sept, true)) {
			return true;

		} else {
			Toast.makeText(getApplicationContext(),
					"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Each method from here to the end shows a help dialog through Config.showDialog, passing a
	 * title string and an explanation string from resources. The View parameter matches the
	 * signature a layout onClick handler needs.
	 */
	public void hyd_waterbody_stream(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources()
						.getString(R.string.select_hydro_type),
				getResources().getString(
						R.string.hyd_waterbody_stream));
	}

	public void hyd_stream(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.stream_name),
				getResources().getString(R.string.hyd_stream));
	}

	public void hyd_past_nature_of_flow(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.nature_of_flow),
				getResources().getString(
						R.string.hyd_past_nature_of_flow));
	}

	public void hyd_duration_of_flow(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.duration_of_flow),
				getResources().getString(
						R.string.hyd_duration_of_flow));
	}

	public void hyd_name_of_villages(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.village_using),
				getResources().getString(
						R.string.hyd_name_of_villages));
	}

	public void hyd_is_stream_river(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.water_polluted),
				getResources().getString(
						R.string.hyd_is_stream_river));
	}

	public void hyd_incident_poor_quality(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.incidents_poor),
				getResources().getString(
						R.string.hyd_incident_poor_quality));
	}

	public void hyd_type_ground_water(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_ground),
				getResources().getString(
						R.string.hyd_type_ground_water));
	}

	/**
	 * The three water-level help entries pair the well_jan, well_may and well_sept titles with
	 * their own explanations, in the same order as the three level inputs.
	 */
	public void hyd_water_level_observed(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_jan),
				getResources().getString(
						R.string.hyd_water_level_observed));
	}

	public void hyd_depth(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_depth),
				getResources().getString(R.string.hyd_depth));
	}

	public void hyd_water_level_observed_may(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_may),
				getResources().getString(
						R.string.hyd_water_level_observed_may));
	}

	public void hyd_water_level_observed_sep(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_sept),
				getResources().getString(
						R.string.hyd_water_level_observed_sep));
	}

	public void hyd_status_ground_water(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_status),
				getResources().getString(
						R.string.hyd_status_ground_water));
	}

	public void hyd_ph(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_ph),
				getResources().getString(R.string.hyd_ph));
	}

	public void hyd_tds(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_tds),
				getResources().getString(R.string.hyd_tds));
	}

	public void hyd_ecoli(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_ecoil),
				getResources().getString(R.string.hyd_ecoli));
	}

	public void hyd_well_water_use(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_comm),
				getResources().getString(
						R.string.hyd_well_water_use));
	}

	public void hyd_well_water_use_for(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_used),
				getResources().getString(
						R.string.hyd_well_water_use_for));
	}

	/**
	 * Uses the well photo title; hyd_photo_doc below uses the waterbody photo title for the same
	 * capture flow.
	 */
	public void hyd_photo(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.well_photo),
				getResources().getString(R.string.hyd_photo));
	}

	public void hyd_name_of_waterbody(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_name),
				getResources().getString(
						R.string.hyd_name_of_waterbody));
	}

	public void hyd_type_of_water(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_type),
				getResources().getString(
						R.string.hyd_type_of_water));
	}

	public void hyd_status_waterbody(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_status),
				getResources().getString(
						R.string.hyd_status_waterbody));
	}

	public void hyd_seasonality(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_season),
				getResources().getString(
						R.string.hyd_seasonality));
	}

	public void hyd_water_potable(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_port),
				getResources().getString(
						R.string.hyd_water_potable));
	}

	/**
	 * Shown beside the waterbody extent input, whose title string is waterbody_extent.
	 */
	public void hyd_extent_forest(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_extent),
				getResources().getString(
						R.string.hyd_extent_forest));
	}

	public void hyd_report_quality(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_report),
				getResources().getString(
						R.string.hyd_report_quality));
	}

	public void hyd_waterbody_used_by(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_comm),
				getResources().getString(
						R.string.hyd_waterbody_used_by));
	}

	public void hyd_water_major_aquetic(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_flora),
				getResources().getString(
						R.string.hyd_water_major_aquetic));
	}

	public void hyd_major_fauna(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_fauna),
				getResources().getString(R.string.hyd_major_fauna));
	}

	public void hyd_major_birds(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_birds),
				getResources().getString(R.string.hyd_major_birds));
	}

	public void hyd_is_waterbody_used(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_used),
				getResources().getString(
						R.string.hyd_is_waterbody_used));
	}

	public void hyd_approx_visitor(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_visitors),
				getResources().getString(
						R.string.hyd_approx_visitor));
	}

	/**
	 * Explains the livelihood income spinner, whose choices come from the waterbody_livelihood
	 * array.
	 */
	public void hyd_livelihood_activity(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_income),
				getResources().getString(
						R.string.hyd_livelihood_activity));
	}

	public void hyd_photo_doc(View view) {
		Config.showDialog(Activity_hydro_3.this,
				getResources().getString(R.string.waterbody_photo),
				getResources().getString(
						R.string.hyd_photo_doc));
	}

	/**
	 * Help for the stream's report spinner. Answering "Yes" to that spinner opens the stream
	 * report section through setvalues_stream_report.
	 */
	public void hyd_report_river_water(View view) {
		Config.showDialog(
				Activity_hydro_3.this,
				getResources().getString(R.string.report_river_water),
				getResources().getString(
						R.string.hyd_report_river_water));
	}

}
