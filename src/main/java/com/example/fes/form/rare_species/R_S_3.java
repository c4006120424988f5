/*
 * Runs one step of a rare-species field form on Android: the user picks a species from a spinner
 * filled from the `rarespecies` table of the `IFMT` database, chooses Diverse or Congregation
 * availability (Congregation also needs area and trees-per-hectare spinners), and captures up to
 * two photos. Camera photos are written to a timestamped file under the public Pictures folder,
 * copied into `FES/Photos` by `savefile`, and logged as `photo_description` rows in the
 * `rare_species` database with `formid` '0'; `onResume` reloads those rows into the grid. Next
 * validates the inputs, stores them in the `RareSpecies` preferences, clears `formid` '0' rows
 * from the `congregation` and `diverse` tables and records a details row under a fresh id. It then
 * opens `R_S_Scattered` or `R_S_Ingroup` depending on availability.
 */
package com.example.fes.form.rare_species;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.GetDateTime;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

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
import java.util.Locale;
import java.util.UUID;

public class R_S_3 extends AppCompatActivity {
    /**
     * Handle to the `IFMT` database opened by `getbamboo_arr`; the other methods open their own
     * local handles to the `rare_species` database instead.
     */
    SQLiteDatabase SQLITEDATABASE;
    RadioButton diverse,congregation;
    RadioGroup species_avail;
    LinearLayout congreYes,photo_ll;
    EditText bambooCulms1, bamboodiameter1, bambooGBH1, bambooheight1, bambooremarks;
    Spinner bamb,haarea,treesper;
    private  boolean Validation1, Validation2, Validation3, Validation4;
    /**
     * Empty until a radio button is clicked, then "Diverse" or "Congregation"; it decides
     * `spinnerValidation`'s extra check and which screen Next opens.
     */
    private String answer1;
    FloatingActionButton lock, unlock;
    EditText et;
    Cursor cursor,cursor1,cursor2;
    /**
     * Subfolder of the public Pictures directory that receives camera output; also used as the log
     * tag.
     */
    private final static String IMAGE_DIRECTORY_NAME = "FES";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * `fileUri` is the FileProvider content URI handed to the camera; `common_uri_for_captured`
     * starts as that URI and is replaced by `savefile` with the copy's location, which is the
     * value stored in the `uri` column.
     */
    private Uri fileUri,pick_fle,common_uri_for_captured;
    /**
     * The file behind `fileUri`. It is saved in `onSaveInstanceState` with `fileUri`, so a result
     * arriving after the activity is recreated can still find the photo.
     */
    private File photoFile;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    Button next,update;
    /**
     * Set by `getcusor` to the id of the first `formid` '0' photo row.
     */
    String primary_id;
    /**
     * Parallel lists: `bamboo12` holds spinner labels and `bamboo_id` the `min_girth` text of the
     * same row, so one spinner position indexes both.
     */
    ArrayList bamboo12 = new ArrayList();
    ArrayList bamboo_id = new ArrayList();
    ImageView i1;
    TextView bambooadd1;
    /**
     * Sent to the next screen; only the "Other" choice gives it a value from the table, otherwise
     * 0.
     */
    int min_girth;
    private ArrayList<MyImage> images;
    GridView lv;
    ImageAdapter imageAdapter;
    private static final int RESULT_LOAD_IMAGE = 1;
    final Context context = this;
    /**
     * True when the most recently clicked availability button ended up checked; Next refuses to
     * proceed while it is false.
     */
    boolean checked1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    Locale myLocale;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before anything else, because the camera app may have caused
        // this activity to be destroyed and recreated before `onActivityResult` runs.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
            photoFile = (File) savedInstanceState.getSerializable("photo_file");
        }
        setContentView(R.layout.r_s_3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Creates `photo_description` if needed, so the query in `onResume`, which runs after
        // `onCreate`, has a table to read.
        create_photo_gallery();
        bamb= findViewById(R.id.bamboos);
        species_avail = findViewById(R.id.collector_loc);
        congreYes= findViewById(R.id.congreYes);
        photo_ll=findViewById(R.id.photo_ll);


       diverse =  findViewById(R.id.inside);
        congregation = findViewById(R.id.outside);
        haarea=findViewById(R.id.haarea);
        treesper=findViewById(R.id.treesper);



        // Both area spinners get a NothingSelectedSpinnerAdapter so they start on a placeholder
        // row; `onRadioButtonClicked1` later clears or rebuilds these adapters.
        ArrayAdapter<CharSequence> areaAdapter1 = ArrayAdapter.createFromResource(this, R.array.nooftrees, R.layout.dropdown);
        areaAdapter1.setDropDownViewResource(R.layout.dropdown);
        treesper.setAdapter(new NothingSelectedSpinnerAdapter(areaAdapter1, R.layout.nothing_selected, this));
        ArrayAdapter<CharSequence> areaAdapter = ArrayAdapter.createFromResource(this, R.array.haarea, R.layout.dropdown);
        areaAdapter.setDropDownViewResource(R.layout.dropdown);
        haarea.setAdapter(new NothingSelectedSpinnerAdapter(areaAdapter, R.layout.nothing_selected, this));
        congreYes.setVisibility(View.GONE);
        checked1=false;
        answer1="";
        images = new ArrayList<>();
        lv=findViewById(R.id.lv);
        // Fills the lists from the database before the placeholder is inserted at index 0, which
        // shifts table rows to positions 1..n. With two rows, for example, the spinner shows three
        // entries and position 2 maps to `bamboo_id.get(2)`, the second row's girth.
        getbamboo_arr();

        bamboo12.add(0, "Select Answer");
   bamboo_id.add(0,"0");
        ArrayAdapter adapter_state = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, bamboo12);
        adapter_state.setDropDownViewResource(R.layout.dropdown);
        bamb.setAdapter(adapter_state);
        // Shows the free-text name field only while the selected label contains "Other-अन्य". `et`
        // is first assigned here, and later code reads it only in that same Other case.
        bamb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    et = findViewById(R.id.othe);
                    String current = bamb.getSelectedItem().toString();
                    if(current.contains("Other-अन्य")){
                        et.setVisibility(View.VISIBLE);
                    }
                    else{
                        et.setVisibility(View.GONE);
                    }


                }catch (Exception e){}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        next=findViewById(R.id.next4);
        update=findViewById(R.id.update4);
        update.setVisibility(View.GONE);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Lock disables the inputs and Next and swaps the lock/unlock buttons; unlock re-enables
        // the same inputs and restores the buttons.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                congregation.setEnabled(false);
                diverse.setEnabled(false);
                bamb.setEnabled(false);
                haarea.setEnabled(false);
                treesper.setEnabled(false);
                species_avail.setEnabled(false);
               next.setEnabled(false);
                lock.setVisibility(View.GONE);
               unlock.setVisibility(View.VISIBLE);

                photo_ll.setEnabled(false);

            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                congregation.setEnabled(true);
                diverse.setEnabled(true);
                bamb.setEnabled(true);
                haarea.setEnabled(true);
                photo_ll.setEnabled(true);
                treesper.setEnabled(true);
                species_avail.setEnabled(true);
                photo_ll.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
       next.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // Next proceeds only when a species is chosen (plus a typed name for Other), the
               // Congregation spinners have selections if that option is set, and an availability
               // button is checked.
               if (allFieldValidation() && spinnerValidation(answer1) && checked1 ) {

                   String bamboo = bamb.getSelectedItem().toString();
                   String bamboo2 ="";
                   // For Other, `min_girth` is parsed from the `bamboo_id` entry at the same
                   // position; `parseInt` throws if that column text is not a plain integer.
                   if (bamboo.contains("Other-अन्य")) {
                       int pos=bamb.getSelectedItemPosition();
                        min_girth=Integer.parseInt(String.valueOf(bamboo_id.get(pos)));
                       bamboo2=et.getText().toString();
                   }
                   else
                   {
                       int pos=bamb.getSelectedItemPosition();
                       min_girth=0;

                   }
                   // Saves the choices under the `RareSpecies` preferences; `commit` writes
                   // synchronously, so they are stored before the next activity starts.
                   SharedPreferences.Editor editor = getSharedPreferences("RareSpecies", MODE_PRIVATE).edit();
                   editor.putString("rare_species_name", bamboo);
                   editor.putString("rare_species_othername",bamboo2);
                   editor.putString("species_availability", answer1);
                   String area="";
                   String treeper="";
                   // After Diverse the area spinners have no adapter, so `getSelectedItem` returns
                   // null and `toString` throws; the catch leaves `area` and `treeper` as empty
                   // strings.
                   try {
                       area= haarea.getSelectedItem().toString();
                       treeper=treesper.getSelectedItem().toString();
                   }catch (Exception e){
                       area="";
                   }
                   editor.putString("area", area);
                   editor.putString("treesperha",treeper);
                   editor.commit();
                   // Clears earlier `formid` '0' rows in the `congregation` and `diverse` tables
                   // before a new record starts.
                   deleteData();
                   GetDateTime dt= new GetDateTime();
                   dt.datetime();
                   // `unique` stays null if `createID` throws, and null is then stored and passed
                   // on.
                   String unique= null;
                   try {
                       unique = createID();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   try {
                        insertdata(bamboo,bamboo2,unique);
                   }catch (Exception e){}

                   // Both targets receive the same extras (`unique`, `treename`, `coun` set to 0,
                   // `min_girth`); only the activity class depends on the availability answer.
                   if(answer1.equals("Diverse")){
                       Intent intent = new Intent(R_S_3.this, R_S_Scattered.class);
                       intent.putExtra("unique",unique);
                       intent.putExtra("treename",bamboo);
                       intent.putExtra("coun",0);
                       intent.putExtra("min_girth",min_girth);
                       startActivity(intent);
                   }
                   else {
                       Intent intent = new Intent(R_S_3.this, R_S_Ingroup.class);
                       intent.putExtra("unique",unique);
                       intent.putExtra("treename",bamboo);
                       intent.putExtra("coun",0);
                       intent.putExtra("min_girth",min_girth);
                       startActivity(intent);

                   }
               }
               else {
                   Toast toast=Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT);
                   toast.show();
               }

           }
       });
    }

    /**
     * Returns false only when the answer is "Congregation" and either area spinner is missing or
     * reports no selected item; an empty answer or "Diverse" passes. It also shows its own toast
     * on failure.
     */
    public boolean spinnerValidation(String des) {
        boolean valid = true;

        if(des.equals("")){


        }
        else if(des.equals("Congregation")||des.equals(null)){
            if(haarea==null||haarea.getSelectedItem()==null||treesper==null||treesper.getSelectedItem()==null){
                Toast toast=Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT);
                toast.show();
                valid=false;
            }
        }

        return valid;
    }

    /**
     * Reads every `rarespecies` row into the two lists, clearing them first so repeated calls do
     * not duplicate entries. Any exception is swallowed, which can leave the lists partly filled.
     */
    private void getbamboo_arr(){
        SQLITEDATABASE=openOrCreateDatabase("IFMT",SQLiteDatabase.CREATE_IF_NECESSARY,null);
        cursor= SQLITEDATABASE.rawQuery("SELECT * FROM rarespecies ",null);
        try {
            bamboo12.clear();
            bamboo_id.clear();
            if(cursor.getCount()>0) {
                cursor.moveToFirst();
                do {
                    bamboo12.add(cursor.getString(cursor.getColumnIndex("common_name")));
                    bamboo_id.add(cursor.getString(cursor.getColumnIndex("min_girth")));
                }
                while (cursor.moveToNext());

            }
            cursor.close();
        }catch (Exception e){

        }
    }


    private boolean edittextvalidation(){
        try{
            if (answer1.equals("Congregation")){

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * For Other, validity is whatever `Validation.istext` reports for the name field; otherwise
     * only the "Select Answer" placeholder fails.
     */
    private boolean allFieldValidation() {
        String bamboo = null;
        try {
            bamboo = bamb.getSelectedItem().toString();
        } catch (Exception e) {}
        boolean valid = false;
        if (bamboo.contains("Other-अन्य")) {
            valid = Validation.istext(et,true);
        } else {
            valid = true;
            if (bamb.getSelectedItem() != null) {
                if (bamb.getSelectedItem().toString().equals("Select Answer")) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Shows a non-cancellable message dialog. With `flag` true its button starts the camera and
     * closes the dialog; with `flag` false the button is relabelled "OK" and only closes it.
     */
    public void showInternetDialog(String msg,final boolean flag){
        final Dialog dialog = new Dialog(R_S_3.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_yes_no);
        TextView txt = dialog.findViewById(R.id.text_dialog);
        txt.setText(msg);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog_no);
        if(!flag){
            dialogButton.setText("OK");
        }
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag){
                    captureImage();
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Returns how many `photo_description` rows carry `formid` '0', and records the first row's id
     * in `primary_id` when there is at least one.
     */
    private  int getcusor(){
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("rare_species",SQLiteDatabase.CREATE_IF_NECESSARY,null);
        Cursor cursor1;
        try{
            cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM photo_description WHERE formid='0'",null);
        }catch (Exception e){
            e.printStackTrace();
            cursor1 = null;
            System.out.println("exception");
        }
        int a=cursor1.getCount();


        if(cursor1.getCount()>0) {
            cursor1.moveToFirst();
            primary_id = cursor1.getString(cursor1.getColumnIndex("id"));
            System.out.println(" true");
        } else {
            System.out.println(" false");
        }
        return a;
    }

    /**
     * Creates the target file, wraps it in a content URI from FileProvider (authority is the
     * package name plus ".provider"), and passes it as `EXTRA_OUTPUT` so the camera writes the
     * full image there. Returns with a toast if no file could be made.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        if (photoFile == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        fileUri = FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider", photoFile);
        System.out.println("file uri" + fileUri);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            common_uri_for_captured=fileUri;
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        outState.putSerializable("photo_file", photoFile);
    }

    /**
     * Builds a path `FES/IMG_<yyyyMMdd_HHmmss>.jpg` in public Pictures, creating the folder if
     * needed. It returns null if the folder cannot be created or the type is not
     * `MEDIA_TYPE_IMAGE`; two captures within the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The text after the last '/' of the content URI is the photo's file name, so the
                // copy keeps the camera file's name.
                String name = fileUri.toString().substring(fileUri.toString().lastIndexOf("/") + 1);
                // The camera wrote to the file behind the content URI; copy and delete that file.
                Boolean success = savefile(Uri.fromFile(photoFile), name);
                File delfile = photoFile;
                if (success) {
                    boolean deleted = delfile.delete();

                }
                // Records the photo with a blank description and `formid` '0'; `uri` is the copy's
                // location after a successful copy, or the original file URI if the copy failed.
                ContentValues cv = new ContentValues();
                cv.put("description", "");
                cv.put("time", DateFormat.getDateTimeInstance().format(new Date()));
                cv.put("uri", String.valueOf(common_uri_for_captured));
                cv.put("syn_flag", "0");
                cv.put("formid", "0");
                SQLiteDatabase db = openOrCreateDatabase("rare_species", SQLiteDatabase.CREATE_IF_NECESSARY, null);
                db.insert("photo_description", null, cv);
                System.out.println("stored in table");
                Toast.makeText(getApplicationContext(), "Photo Stored", Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture returns to the form.
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    // Copies the captured image to FES/Photos and points common_uri_for_captured at the copy
    boolean savefile(Uri sourceuri,String destinationname)
    {


        // The destination is the external storage root plus `FES/Photos/` and the name with spaces
        // turned into underscores; the folder is created before any stream opens.
        String sourceFilename= sourceuri.getPath();
        String destinationFilename = android.os.Environment.getExternalStorageDirectory().getPath()+File.separatorChar+"FES/Photos/"+destinationname.replace(" ", "_");
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File dest_loc = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "FES/Photos/");
        if (!dest_loc.exists()) {
            dest_loc.mkdirs();
        }



        try {
            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            bos = new BufferedOutputStream(new FileOutputStream(destinationFilename, false));
            byte[] buf = new byte[1024];
            // The first read happens before the loop. For an empty source it returns -1, the body
            // runs once, writes nothing and still sets the URI, so an empty copy counts as
            // success.
            int len = bis.read(buf);
            do {
                if (len > 0) {
                    bos.write(buf, 0, len);
                }
                File f =new File(destinationFilename);
                common_uri_for_captured=Uri.fromFile(f);
            } while((len = bis.read(buf)) != -1);
        } catch (IOException e) {
            e.printStackTrace();
            common_uri_for_captured = sourceuri;
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or failed; a close error is only
            // printed.
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        System.out.println("common uri"+common_uri_for_captured);
        // Returns true only when the copy completes, so the caller deletes the source only then.
        return true;
    }

    void create_photo_gallery(){
        SQLiteDatabase SQLITEDATABASE=openOrCreateDatabase("rare_species",SQLiteDatabase.CREATE_IF_NECESSARY,null);
        // Photo rows and the details row from `insertdata` share this table; `id` auto-increments,
        // and `formid` '0' marks rows belonging to the form in progress.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);");
    }
    /**
     * Reuses the photo table for form details: `description` holds the species label, `time` the
     * typed other name, `syn_flag` the generated id, and the literal text "null" in `uri` marks
     * the row. The delete first removes any earlier details row, so each call leaves one such row.
     */
    void insertdata(String description,String spname,String unique)
    {
        ContentValues cv = new ContentValues();
        cv.put("description",description);
        cv.put("time",spname);
        cv.put("uri","null");
        cv.put("syn_flag", unique);
        cv.put("formid","0");
        SQLiteDatabase db = openOrCreateDatabase("rare_species", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        db.delete("photo_description", "formid='0' AND uri='null'", null);
        db.insert("photo_description",null, cv);
        System.out.println("stored in table");
    }
    /**
     * Overwrites `description`, `time` and `syn_flag` on every `formid` '0' row, photo rows
     * included, each in its own try so one failure does not stop the others.
     */
    void updatedata(String description,String spname,String unique) {
        String s0;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("rare_species", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        s0 = ("UPDATE photo_description SET description=? WHERE formid='0'");
        try {
            SQLITEDATABASE.execSQL(s0, new Object[]{description});
            System.out.println("description updated as" + description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        s0 = ("UPDATE photo_description SET time=? WHERE formid='0'");
        try {
            SQLITEDATABASE.execSQL(s0, new Object[]{spname});
            System.out.println("spnameother updated as" + spname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        s0 = ("UPDATE photo_description SET syn_flag=? WHERE formid='0'");
        try {
            SQLITEDATABASE.execSQL(s0, new Object[]{unique});
            System.out.println("setsync_flag updated as" + unique);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each delete runs in its own try, so a missing `congregation` table does not prevent clearing
     * `diverse`.
     */
    void deleteData(){
        SQLiteDatabase db = openOrCreateDatabase("rare_species",SQLiteDatabase.CREATE_IF_NECESSARY,null );
        try{
            db.execSQL("Delete  FROM congregation WHERE formid='0'");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            db.execSQL("Delete  FROM diverse WHERE formid='0'");
            System.out.println("whs deleted");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A random UUID is 36 characters including four hyphens; stripping them and upper-casing
     * leaves 32 hex characters.
     */
    public String createID() throws Exception {
        String id = UUID.randomUUID().toString();
        return id.replaceAll("-", "").toUpperCase();
    }

    /**
     * Chooses the prompt from the current row count: 0 asks for the whole tree, 1 for a close-up,
     * and 2 or more shows the two-photo limit with a plain OK button, so no capture starts.
     */
    public void addphoto(View view) {
        int tot_photo =getcusor();
        if(tot_photo==0){
            showInternetDialog(getResources().getString(R.string.capturewholetree),true);
        }else if(tot_photo==1){
            showInternetDialog(getResources().getString(R.string.capturecloseuptree),true);
        }else{
            showInternetDialog(getResources().getString(R.string.onlytwo),false);
        }
    }


    /**
     * Rebuilds the grid from the database on every resume, which picks up a photo stored in
     * `onActivityResult`. With no rows, `getString` after `moveToFirst` throws, the catch runs,
     * and the grid stays empty because `images` was cleared first.
     */
    @Override
    public void onResume(){
        super.onResume();
        images.clear();
        lv.invalidateViews();
        Cursor cursor1;

        try {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("rare_species", SQLiteDatabase.CREATE_IF_NECESSARY, null);
            cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM photo_description WHERE formid='0'", null);
            cursor1.moveToFirst();
            do {
                String imagepath = cursor1.getString(cursor1.getColumnIndex("uri"));
                Uri imageUri = Uri.parse(imagepath);
                System.out.println(imageUri + "uri");
                // Parsing the stored URI and taking its path turns a file URI back into a plain
                // filesystem path for the image adapter.
                imagepath = new File(imageUri.getPath()).getAbsolutePath().toString();
                final MyImage image = new MyImage();
                String text = cursor1.getString(cursor1.getColumnIndex("description"));
                image.setDescription(text);
                image.setPath(imagepath);
                images.add(image);
            } while (cursor1.moveToNext());
            cursor1.close();

            imageAdapter = new ImageAdapter(this, images);
            imageAdapter.notifyDataSetChanged();
            lv.setAdapter(imageAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Click handler wired from the layout for both availability buttons; it unchecks the other
     * button by hand.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        checked1 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked

        switch(view.getId()) {


            case R.id.inside:
                // The `if` has no braces, so it guards only the `answer1` assignment; hiding the
                // section and clearing adapters happen on every click of this button.
                if (checked1)

                    answer1 = "Diverse";
                congreYes.setVisibility(View.GONE);

            congregation.setChecked(false);
                System.out.println(answer1);
                // Removing the adapters discards any area selection, so Next saves empty area
                // values for Diverse.
                treesper.setAdapter(null);
                haarea.setAdapter(null);
                break;
            case R.id.outside:
                if (checked1)
                    answer1 = "Congregation";
                diverse.setChecked(false);
                congreYes.setVisibility(View.VISIBLE);
                System.out.println(answer1);
                // Congregation gets freshly built adapters, so switching back and forth resets
                // both spinners to their placeholder rows.
                treesper.setAdapter(null);
                haarea.setAdapter(null);
                ArrayAdapter<CharSequence> areaAdapter1 = ArrayAdapter.createFromResource(this, R.array.nooftrees, R.layout.dropdown);
                areaAdapter1.setDropDownViewResource(R.layout.dropdown);
                treesper.setAdapter(new NothingSelectedSpinnerAdapter(areaAdapter1, R.layout.nothing_selected, this));
                ArrayAdapter<CharSequence> areaAdapter = ArrayAdapter.createFromResource(this, R.array.haarea, R.layout.dropdown);
                areaAdapter.setDropDownViewResource(R.layout.dropdown);
                haarea.setAdapter(new NothingSelectedSpinnerAdapter(areaAdapter, R.layout.nothing_selected, this));

                break;

        }
    }

    /**
     * Each help handler opens `Config.showDialog` with a title and text from string resources for
     * one form field.
     */
    public void rs_name(View view) {
        Config.showDialog(this,getResources().getString(R.string.localname_rare_species), getResources().getString(R.string.rs_name));
    }
    public void rs_photo(View view) {
        Config.showDialog(this,getResources().getString(R.string.two_photos), getResources().getString(R.string.rs_photo));
    }
    public void rs_availability(View view) {
        Config.showDialog(this,getResources().getString(R.string.diverse), getResources().getString(R.string.rs_availability));
    }
    public void rs_trees_per_hectare(View view) {
        Config.showDialog(this,getResources().getString(R.string.treesperha), getResources().getString(R.string.rs_trees_per_hectare));
    }
    public void rs_hectare(View view) {
        Config.showDialog(this,getResources().getString(R.string.hactorarea), getResources().getString(R.string.rs_hectare));
    }

    public void rs_availability_rs(View view) {
        Config.showDialog(this,getResources().getString(R.string.congre), getResources().getString(R.string.rs_availability_rs));
    }




}
