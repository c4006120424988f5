/*
 * Builds a JSON export of one saved survey form from the app's private SQLite databases, and also
 * offers helpers for photos, the device name and writing text to external storage. getValues picks
 * a branch from the form type and opens the database named after that form. It reads the main row
 * by id and the child tables by formid, through gettable, getSubtable, occurance and the two image
 * readers. Most readers turn each row into a JSONObject keyed by column name, with every value
 * read as a string. The instance field cursor is reused by the instance helpers, so the main-row
 * cursor is read and closed before they run. Errors are mostly printed and swallowed, so callers
 * get whatever was collected up to the failure.
 */
package com.example.fes.form.rare_species;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the unused-looking Context field, the only state is the shared cursor; the static
 * gettable overloads and getDeviceName need no instance.
 */
public class GetValueFromDatabase {
	
	/**
	 * Reassigned by getValues, getimages, getimages_db, getSubtable and occurance, each
	 * overwriting the previous cursor; that is why getValues reads and closes its own main-row
	 * cursor before calling any of them.
	 */
	Cursor cursor;
	Context mcon;

	/**
	 * Returns one JSONObject whose keys depend on ftype. An unrecognised ftype matches no branch
	 * and gives an empty object. Every branch builds its SQL from the quote-escaped id, except the
	 * land tables, which bind FormId as a parameter. Exceptions caught inside a branch are
	 * printed, and the partly filled object is still returned.
	 */
	@SuppressWarnings("deprecation")
	public  JSONObject getValues(Context mc, String FormId, String dbname1, String ftype){
		
		JSONObject plotdata = new JSONObject();
		JSONObject plotdata1 = new JSONObject();

		String table = "rare_species_info";
		// quotes are doubled so the id stays inside the SQL string literal
		String id = String.valueOf(FormId).replace("'", "''");

		// rare_species puts the device id and the type "rare" on the top-level object, the main
		// rows under data, and four derived arrays from the same database.
		if(ftype.equals("rare_species")){
				
				String query1 = "SELECT * FROM " + table + " WHERE id='"+ id+ "'";
				String query2 = "SELECT * FROM congregation WHERE formid='"+ id+ "'";
				String query4 = "SELECT * FROM diverse WHERE formid='"+ id+ "'";
				String imgquery= "SELECT * FROM photo_description WHERE formid='"+ id+ "'";
				// openOrCreateDatabase creates an empty database if none exists. rawQuery on the
				// next line sits outside the try, so a missing table throws straight out of
				// getValues.
				SQLiteDatabase sddb =  mc.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
				cursor = sddb.rawQuery(query1,null);
				int i;

				try {
					
					// ANDROID_ID is read once and, in this branch, used only for the top-level
					// device_id key.
					String device_id = Settings.Secure.getString(mc.getContentResolver(), Settings.Secure.ANDROID_ID);
					System.out.println("device_id is"+ device_id);
					JSONArray jsonArray = new JSONArray();
					
					if(cursor != null ){
						if(cursor.moveToFirst()){
							do{
								JSONObject jsonObject = new JSONObject();

								// Each column becomes a string-valued key unless its name contains
								// rare_species_name or rare_species_othername. getString gives
								// null for SQL NULL, and org.json drops a key put with a null
								// value, so NULL columns are absent.
								for(i=0; i< cursor.getColumnCount();i++)
								{
									try {
										if(!(cursor.getColumnName(i).contains("rare_species_name") ||cursor.getColumnName(i).contains("rare_species_othername"))){
											jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
										}
									} catch (JSONException e) {

										e.printStackTrace();
									}
								}
								// Rows in this branch carry the literal "live" as device_id, while
								// the real id goes on the top-level object below.
								jsonObject.put("device_id", "live");
							
								jsonArray.put(jsonObject);

							}while(cursor.moveToNext());
						}

					}
					// Must happen before occurance, getSubtable and getimages run, because they
					// reassign the same cursor field.
					cursor.close();
					
					plotdata.put("device_id", device_id);
					plotdata.put("type", "rare");

					plotdata.put("data", jsonArray);
					// occurrence merges congregation and diverse rows with their combined fields
					// split in two. The diverse and congregation keys below hold the same tables
					// with each separated value cut to its first part.
					plotdata.put("occurrence",occurance(mc,FormId));	
					plotdata.put("diverse",getSubtable(mc,query4));	
					plotdata.put("congregation",getSubtable(mc,query2));	
					// getimages returns photo metadata only; the image payload field is left
					// empty.
					plotdata.put("images",getimages(mc,imgquery));	
					System.out.println("formid is" + FormId);
				} catch (Exception e) {

					e.printStackTrace();
				}

			}else if(ftype.equals("ProvisioningServicesForm_new")){
				
				// Provisioning forms put the real device id on each row and no device id at the
				// top level. Child rows come from provisioning_unit, and images are Base64 JPEGs
				// read from this form's own database.
				String query1 = "SELECT * FROM " + "provisioning" + " WHERE id='"+ id+ "'";
				
				String query2="SELECT * FROM photo_description WHERE formid='"+ id+ "'";
				SQLiteDatabase sdb =  mc.openOrCreateDatabase("ProvisioningServicesForm_new", Context.MODE_PRIVATE, null);
				cursor = sdb.rawQuery(query1,null);
				int i;

				try {
					String device_id = Settings.Secure.getString(mc.getContentResolver(), Settings.Secure.ANDROID_ID);
					System.out.println("device_id is"+ device_id);
					JSONArray jsonArray = new JSONArray();
					
					if(cursor != null ){
						if(cursor.moveToFirst()){
							do{
								JSONObject jsonObject = new JSONObject();

								for(i=0; i< cursor.getColumnCount();i++)
								{
									try {
										if(!(cursor.getColumnName(i).contains("rare_species_name") ||cursor.getColumnName(i).contains("rare_species_othername"))){
									
											jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
											
										}
									} catch (JSONException e) {

										e.printStackTrace();
									}
								}
								jsonObject.put("device_id", device_id);
							
								jsonArray.put(jsonObject);

							}while(cursor.moveToNext());
						}

					}
					cursor.close();
					// Stays null if gettable throws, for example on a missing provisioning_unit
					// table. Putting null drops the key, so Provisioning_services is then absent
					// from the result.
					JSONArray Provisioning=null;
					String Quer="SELECT * FROM provisioning_unit WHERE formid='"+ id+ "'";
					try{
						 Provisioning = gettable(mc, "ProvisioningServicesForm_new",Quer,"provisioning_unit");
					}catch(Exception e){
						e.printStackTrace();
					}					
					plotdata.put("type", "provisioning");

					plotdata.put("data", jsonArray);
					plotdata.put("Provisioning_services", Provisioning);	
					// ftype doubles as the database name, matching the database opened above, so
					// photos are read from the same file as the form.
					plotdata.put("images",getimages_db(mc,query2,ftype));	
					System.out.println("formid is" + FormId);
				} catch (Exception e) {

					e.printStackTrace();
				}
				
			}
			else if(ftype.equals("HydrologicalServicesForm")){
				
				// Same shape as the provisioning branch but with no child table; the result holds
				// type, data and images.
				String query1 = "SELECT * FROM hydrological WHERE id='"+ id+ "'";
			
				String query2="SELECT * FROM photo_description WHERE formid='"+ id+ "'";
				SQLiteDatabase sdb =  mc.openOrCreateDatabase("HydrologicalServicesForm", Context.MODE_PRIVATE, null);
				cursor = sdb.rawQuery(query1,null);
				int i;

				try {
					String device_id = Settings.Secure.getString(mc.getContentResolver(), Settings.Secure.ANDROID_ID);
					System.out.println("device_id is"+ device_id);
					JSONArray jsonArray = new JSONArray();
					
					if(cursor != null ){
						if(cursor.moveToFirst()){
							do{
								JSONObject jsonObject = new JSONObject();

								for(i=0; i< cursor.getColumnCount();i++)
								{
									try {
										if(!(cursor.getColumnName(i).contains("rare_species_name") ||cursor.getColumnName(i).contains("rare_species_othername"))){
									
											jsonObject.put(cursor.getColumnName(i),cursor.getString(i));
											
										}
									} catch (JSONException e) {

										e.printStackTrace();
									}
								}
								jsonObject.put("device_id", device_id);
							
								jsonArray.put(jsonObject);

							}while(cursor.moveToNext());
						}

					}
					cursor.close();
					
					plotdata.put("type", "hydrological");

					plotdata.put("data", jsonArray);
					plotdata.put("images",getimages_db(mc,query2,ftype));	
					System.out.println("formid is" + FormId);
				} catch (Exception e) {

					e.printStackTrace();
				}
				
		}
		else if(ftype.equals("CulturalServicesForm")){
				
				// Cultural forms export only type and data; no images key is added.
				String query1 = "SELECT * FROM cultural WHERE id='"+ id+ "'";
			
				String query2="SELECT * FROM photo_description WHERE formid='"+ id+ "'";
				SQLiteDatabase sdb =  mc.openOrCreateDatabase("CulturalServicesForm", Context.MODE_PRIVATE, null);
				cursor = sdb.rawQuery(query1,null);
				int i;

				try {
					String device_id = Settings.Secure.getString(mc.getContentResolver(), Settings.Secure.ANDROID_ID);
					System.out.println("device_id is"+ device_id);
					JSONArray jsonArray = new JSONArray();
					
					if(cursor != null ){
						if(cursor.moveToFirst()){
							do{
								JSONObject jsonObject = new JSONObject();

								for(i=0; i< cursor.getColumnCount();i++)
								{
									try {
										if(!(cursor.getColumnName(i).contains("rare_species_name") ||cursor.getColumnName(i).contains("rare_species_othername"))){
									
											jsonObject.put(cursor.getColumnName(i),cursor.getString(i));
											
										}
									} catch (JSONException e) {

										e.printStackTrace();
									}
								}
								jsonObject.put("device_id", device_id);
							
								jsonArray.put(jsonObject);

							}while(cursor.moveToNext());
						}

					}
					cursor.close();
					
					plotdata.put("type", "cultural");

					plotdata.put("data", jsonArray);
					System.out.println("formid is" + FormId);
				} catch (Exception e) {

					e.printStackTrace();
				}
				
		}
			else if(ftype.equals("plotapproachForm")){
			
				// Uses the four-argument gettable, so plot rows are tagged plotapproach and plant
				// rows plantspecies. No device id is added in this or the later branches.
				String query1 = "SELECT * FROM plotapproach WHERE id='"+ id+ "'";
			
				String query2 = "SELECT * FROM plantspecies WHERE formid='"+ id+ "'";
				
				JSONArray Plot = null;
				try {
					// Only JSONException is caught below. A query error from this first call, such
					// as an SQLiteException, propagates out of getValues, while the child query
					// has its own catch.
					Plot = gettable(mc, ftype,query1,"plotapproach");
					plotdata.put("Plot Approach",Plot);
					// Pre-seeded with the plot array. If the plant query throws, the plot rows are
					// published under Plant Species as well.
					JSONArray plant=Plot;
					try{
						plant = gettable(mc, ftype,query2,"plantspecies");
					}catch(Exception e){
						e.printStackTrace();
					}					
					plotdata.put("Plant Species", plant);
					
				} catch (JSONException e) 					
				{
					e.printStackTrace();
				}
				
		}
		
			else if(ftype.equals("treeForm")){
				
				// The main row comes from fulldata, followed by twelve child tables. Every call
				// here has three arguments and so reaches the varargs overload, which tags each
				// row with table plotapproach.
				String query1 = "SELECT * FROM fulldata WHERE id='"+ id+ "'";
				
				String query2 = "SELECT * FROM tree1 WHERE formid='"+ id+ "'";
				String query3 = "SELECT * FROM bamboo WHERE formid='"+ id+ "'";
				String query4 = "SELECT * FROM shrub WHERE formid='"+ id+ "'";
				String query5 = "SELECT * FROM Herb WHERE formid='"+ id+ "'";
				String query6 = "SELECT * FROM Sapling WHERE formid='"+ id+ "'";
				String query7 = "SELECT * FROM Seedling WHERE formid='"+ id+ "'";
				String query8 = "SELECT * FROM Climber WHERE formid='"+ id+ "'";
				String query9 = "SELECT * FROM Grass WHERE formid='"+ id+ "'";
				String query10 = "SELECT * FROM leaf_litter WHERE formid='"+ id+ "'";
				String query11 = "SELECT * FROM woody_litter WHERE formid='"+ id+ "'";
				String query12 = "SELECT * FROM soil_sample WHERE formid='"+ id+ "'";
				String query13 = "SELECT * FROM deadwood WHERE formid='"+ id+ "'";
				
				// Every array starts empty, so a child query that throws leaves an empty array
				// under its key instead of aborting the branch.
				JSONArray enumrate_a = new JSONArray(),tree_a = new JSONArray(),tree_bamboo = new JSONArray(),tree_shrub = new JSONArray(),tree_herb= new JSONArray(),tree_sapling= new JSONArray();
            	JSONArray tree_seedling= new JSONArray(),tree_climber= new JSONArray(),tree_leaf= new JSONArray(),tree_woody= new JSONArray(),tree_dead= new JSONArray(),tree_grass= new JSONArray();
            	JSONArray tree_soil= new JSONArray();
				try {
					
					// Not wrapped like the child queries: a query error here is not a
					// JSONException, so it leaves getValues and no tree keys are added.
					enumrate_a = gettable(mc, ftype,query1);
					plotdata.put("Plot Enumration",enumrate_a);
				
					try{
						tree_a= gettable(mc, ftype,query2);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Tree Data", tree_a);
					try{
						tree_bamboo = gettable(mc, ftype,query3);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Bamboo Data", tree_bamboo);
					try{
						tree_shrub = gettable(mc, ftype,query4);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Shrub Data", tree_shrub);
					try{
						tree_herb = gettable(mc, ftype,query5);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Herb Data", tree_herb);
					try{
						tree_sapling = gettable(mc, ftype,query6);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Sapling Data", tree_sapling);
					try{
						tree_seedling = gettable(mc, ftype,query7);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Seedling Data", tree_seedling);
					try{
						tree_climber = gettable(mc, ftype,query8);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Climber Data", tree_climber);
					try{
						tree_leaf = gettable(mc, ftype,query10);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Leaf litter Data", tree_leaf);
					try{
						tree_woody = gettable(mc, ftype,query11);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Woody litter Data", tree_woody);
					try{
						tree_dead = gettable(mc, ftype,query13);
					}catch(Exception e){
						e.printStackTrace();
					}
					// The key ends with a space, and consumers must match it exactly.
					plotdata.put("Dead wood collection data ", tree_dead);
					
					try{
						tree_soil = gettable(mc, ftype,query12);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Soil sample Data", tree_soil);
					try{
						tree_grass= gettable(mc, ftype,query9);
					}catch(Exception e){
						e.printStackTrace();
					}
					plotdata.put("Grass Data", tree_grass);
				} catch (JSONException e) 					
				{
					e.printStackTrace();
				}
				
		}
			else if(ftype.equals("PlotDescriptionForm")){

					// Plot description rows and plantation rows both come through the varargs
					// gettable, so both are tagged plotapproach.
					String query1 = "SELECT * FROM plotdescription WHERE id='"+ id+ "'";
					String query2 = "SELECT * FROM plantation WHERE formid='"+ id+ "'";

				JSONArray Plotdesc = null,plantation=null;
				try {
					Plotdesc = gettable(mc, ftype,query1);
					plotdata.put("Plot Description",Plotdesc);
					// If the plantation query throws, the description array is repeated under
					// Plantation.
					plantation = Plotdesc;
					try{
						 plantation = gettable(mc, ftype,query2);
						}catch(Exception e){
							e.printStackTrace();
						}	
					plotdata.put("Plantation", plantation);
				} catch (JSONException e) 					
				{
					e.printStackTrace();
				}
				
		}
		else if(ftype.equals("rare_species1")){

				// Reads from the rare_species database but through the varargs gettable. The
				// sub-tables go through getSubtable, which keeps only the part before a separator
				// and does not filter the species-name columns.
				String query1 = "SELECT * FROM rare_species_info WHERE id='"+ id+ "'";
			String query2 = "SELECT * FROM congregation WHERE formid='"+ id+ "'";
			String query3 = "SELECT * FROM diverse WHERE formid='"+ id+ "'";

			JSONArray Plotdesc = null,plantation=null,plantation1=null;
			try {
				Plotdesc = gettable(mc, "rare_species",query1);
				plotdata.put("Rare Species Info",Plotdesc);
				plantation = Plotdesc;
				try{
					 plantation = getSubtable(mc,query2);
					}catch(Exception e){
						e.printStackTrace();
					}
				// The fallbacks chain. If diverse fails, Scattered Species Info gets whatever
				// Group Species Info holds, which is either the congregation rows or the
				// rare-species rows.
				plantation1 = plantation;
				try{
					 plantation1 = getSubtable(mc,query3);
					}catch(Exception e){
						e.printStackTrace();
					}
				plotdata.put("Group Species Info", plantation);
				plotdata.put("Scattered Species Info", plantation1);
			} catch (JSONException e) 					
			{
				e.printStackTrace();
			}
			
	}
		else if(ftype.equals("villagelevelinfo")){

			// The village row and the NTFP rows come from the villagelevelinfo database; if the
			// NTFP query throws, the village array is repeated under NTFP Info.
			String query1 = "SELECT * FROM villageinformation WHERE id='"+ id+ "'";
		String query2 = "SELECT * FROM NTFP WHERE formid='"+ id+ "'";

		JSONArray Plotdesc = null,plantation=null;
		try {
			Plotdesc = gettable(mc, ftype,query1);
			plotdata.put("Village Info",Plotdesc);
			plantation = Plotdesc;
			try{
				 plantation = gettable(mc, ftype,query2);
				}catch(Exception e){
					e.printStackTrace();
				}
			
			plotdata.put("NTFP Info", plantation);
		} catch (JSONException e) 					
		{
			e.printStackTrace();
		}
		
}
		else if(ftype.equals("Household_new")){

			// The household row is followed by four child tables read in order, each falling back
			// to the array before it.
			String query1 = "SELECT * FROM household WHERE id='"+ id+ "'";
		String query2 = "SELECT * FROM cropdamageinfo WHERE formid='"+ id+ "'";
		String query3 = "SELECT * FROM livestockdamageinfo WHERE formid='"+ id+ "'";
		String query4 = "SELECT * FROM humanwildlifeconflict WHERE formid='"+ id+ "'";
		String query5 = "SELECT * FROM livestock WHERE formid='"+ id+ "'";

		JSONArray Plotdesc = null,plantation=null,plantation1=null,plantation2=null,plantation3=null;
		try {
			Plotdesc = gettable(mc, ftype,query1);
			plotdata.put("Household Info",Plotdesc);
			plantation = Plotdesc;
			try{
				 plantation = gettable(mc, ftype,query2);
				}catch(Exception e){
					e.printStackTrace();
				}
			 // Each fallback copies the previous result. A failing query therefore repeats the
			 // nearest earlier successful array under its own key. For example, if only
			 // livestockdamageinfo fails, Livestock Damage Info holds the crop-damage rows.
			 plantation1 = plantation;
			 try{
				 plantation1 = gettable(mc, ftype,query3);
					}catch(Exception e){
						e.printStackTrace();
					}
			 plantation2 = plantation1;
			 try{
				 plantation2 = gettable(mc, ftype,query4);
					}catch(Exception e){
						e.printStackTrace();
					}
			 plantation3 = plantation2;
			 try{
				 plantation3 = gettable(mc, ftype,query5);
					}catch(Exception e){
						e.printStackTrace();
					}
			
			plotdata.put("Crop Damage Info", plantation);
			plotdata.put("Livestock Damage Info", plantation1);
			plotdata.put("Human Wildlife Conflict", plantation2);
			plotdata.put("Livestock Info", plantation3);
			// Each pair maps an output key to a table name. The id is bound to the ? placeholder,
			// not concatenated, and each table has its own catch, so a missing table leaves only
			// that key out.
			String[][] lands = {{"Private Land Info", "private_lands"}, {"Forest Land Info", "forest_lands"}, {"Property Damage Info", "propertydamageinfo"}};
			for (String[] land : lands) {
				try {
					plotdata.put(land[0], gettable(mc, ftype, "SELECT * FROM " + land[1] + " WHERE formid=?", new String[]{FormId}));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) 					
		{
			e.printStackTrace();
		}
		
}
	
		// Holds only what was put before any uncaught failure; a branch that threw early returns
		// with fewer keys.
		return plotdata;
	}
	
	
	/**
	 * rawQuery runs outside the try, so SQL errors reach the caller, while conversion errors
	 * inside are printed and the rows built so far are returned. Every row gets a "table" key set
	 * to table1, which overwrites a column of that name.
	 */
	public static JSONArray gettable(Context context, String dbname, String Quer,String table1) {
		
    	SQLiteDatabase sddb =  context.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
		Cursor cursor1 = sddb.rawQuery(Quer, null);
		// create an array of JSON objects
        JSONArray jsonArray = new JSONArray();
        try {
			if(cursor1 != null ){
				if(cursor1.moveToFirst()){
					do{
						JSONObject jsonObject = new JSONObject();
						for(int i=0; i< cursor1.getColumnCount(); i++)
						{
							try {
								if(!(cursor1.getColumnName(i).contains("rare_species_name") ||cursor1.getColumnName(i).contains("rare_species_othername"))){
								
								jsonObject.put(cursor1.getColumnName(i), cursor1.getString(i));
								}
							} catch (JSONException e) {

								e.printStackTrace();
							}
						}
						jsonObject.put("table", table1);
						jsonArray.put(jsonObject);

					}while(cursor1.moveToNext());
				}

			}

			cursor1.close();
			} catch (Exception e){
				
				e.printStackTrace();
			}
		return jsonArray;
		
		}
	
	/**
	 * Looks up rows whose id equals the fixed number in the query and returns column col of the
	 * last one. It returns null when there is no such row or the read throws.
	 */
	private String getPos(Context mc, String dbname, String table, String col)
	{   String whsid = null;
		SQLiteDatabase sddb =  mc.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
	
		String query1 = "SELECT * FROM "+table+ " WHERE id='"+ 99999+ "'";
		Cursor cursor1 = sddb.rawQuery(query1,null);
		try{			   
		
			if(cursor1.getCount()>0)
			{
				cursor1.moveToLast();
				whsid = cursor1.getString(cursor1.getColumnIndex(col));
				System.out.println("whs is editable value is" + whsid);
			}
	
		cursor1.close();
		
		}catch(Exception e){
			e.printStackTrace();
			
		}
	  
		return whsid;
	}
	
	/**
	 * Same row-to-JSON conversion as the four-argument form, but with a fixed "table" tag; args
	 * bind the query's ? placeholders.
	 */
	public static JSONArray gettable(Context context, String dbname, String Quer, String... args) {
		
    	// Calls with exactly four String arguments bind to the fixed-arity overload before varargs
    	// is considered. Only the three-argument calls and the String[] call reach this one, with
    	// an empty args array when the query has no placeholders.
    	SQLiteDatabase sddb =  context.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
		Cursor cursor1 = sddb.rawQuery(Quer, args);
		// create an array of JSON objects
        JSONArray jsonArray = new JSONArray();
        try {
			if(cursor1 != null ){
				if(cursor1.moveToFirst()){
					do{
						JSONObject jsonObject = new JSONObject();
						for(int i=0; i< cursor1.getColumnCount(); i++)
						{
							try {
								if(!(cursor1.getColumnName(i).contains("rare_species_name") ||cursor1.getColumnName(i).contains("rare_species_othername"))){
								
								jsonObject.put(cursor1.getColumnName(i), cursor1.getString(i));
								}
							} catch (JSONException e) {

								e.printStackTrace();
							}
						}
						// As a result, rows from the treeForm, PlotDescriptionForm,
						// villagelevelinfo, Household_new and rare_species1 branches all carry
						// table plotapproach.
						jsonObject.put("table","plotapproach");
						jsonArray.put(jsonObject);

					}while(cursor1.moveToNext());
				}

			}

			cursor1.close();
			} catch (Exception e){
				
				e.printStackTrace();
			}
		return jsonArray;
		
		}

	/**
	 * If the model string already starts with the manufacturer, only the upper-cased model is
	 * returned; otherwise the lower-cased manufacturer, a space and the model. For example, maker
	 * "Maker" with model "Maker Z2" gives "MAKER Z2", and with model "Z2" it gives "maker Z2".
	 */
	public  static String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return model.toUpperCase().toString();
		  } else {
		    return manufacturer.toUpperCase().toLowerCase() +" "+model;
		  }
		}

	
	/**
	 * Always reads the rare_species database, whatever query is passed. Each photo row maps
	 * description to species, time to other_species and syn_flag to flag, and Image is set to an
	 * empty string. A missing column makes getColumnIndex return -1, the read throws, and the rows
	 * gathered so far are returned.
	 */
	public JSONArray getimages(Context mcon,String imgquery)	{
       
        SQLiteDatabase sddb =  mcon.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        JSONArray jsonArray = new JSONArray();
        
        int c;
        try
        {
        	
        	cursor = sddb.rawQuery(imgquery,null);
        	
        	// The count check keeps the do-while from reading an empty cursor. moveToFirst is
        	// needed because the loop body reads before it advances.
        	if(cursor.getCount()!=0){
        	c=cursor.getCount();
        	
        	cursor.moveToFirst();
        	
        	do{
        		JSONObject jsonObject=new JSONObject();
        		String path=cursor.getString(cursor.getColumnIndex("uri"));
        		String des=cursor.getString(cursor.getColumnIndex("description"));
        		String imgstatus=cursor.getString(cursor.getColumnIndex("time"));
        		String syn=cursor.getString(cursor.getColumnIndex("syn_flag"));
        		System.out.println("description is"+des);
						
						try {
					jsonObject.put("species",des);
					jsonObject.put("other_species", imgstatus);
					jsonObject.put("flag",syn);	
					jsonObject.put("Image","");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonObject);

					}while(cursor.moveToNext());
        	}
        	
        }
        
        catch(Exception e){
    		
    		e.printStackTrace();
    	}
       
        return jsonArray;	
}
	/**
	 * Reads photo rows from the named database, decodes each file and returns objects holding only
	 * flag and a Base64 JPEG under image. Rows whose file cannot be decoded are left out.
	 */
	public JSONArray getimages_db(Context mcon,String imgquery, String dbname)	{
       
        SQLiteDatabase sddb =  mcon.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
        JSONArray jsonArray = new JSONArray();
        
        int c;
        try
        {
        	
        	cursor = sddb.rawQuery(imgquery,null);
        	
        	if(cursor.getCount()!=0){
        	c=cursor.getCount();
        	
        	cursor.moveToFirst();
        	
        	do{
        		JSONObject jsonObject=new JSONObject();
        		String path=cursor.getString(cursor.getColumnIndex("uri"));
        		String des=cursor.getString(cursor.getColumnIndex("description"));
        		String imgstatus=cursor.getString(cursor.getColumnIndex("time"));
        		String syn=cursor.getString(cursor.getColumnIndex("syn_flag"));
        		System.out.println("description is"+des);
					
							String imgpath = (new File(Uri.parse(path).getPath())).getAbsolutePath().toString();
							System.out.println(imgpath);
							// downsampled to a quarter of the size before encoding
							 BitmapFactory.Options o = new BitmapFactory.Options();
						        // Each dimension is divided by 4, so a 4000x3000 photo decodes at
						        // 1000x750, a sixteenth of the pixels.
						        o.inSampleSize = 4;
						        Bitmap bmp  = null;
						        try {
						            
						        	 bmp = BitmapFactory.decodeFile(imgpath,o);
						            
						        }
						        catch (Exception ex)
						        {
						        }
							  
						// In a do-while, continue jumps to the moveToNext condition, so an
						// unreadable file skips only that row rather than ending the loop.
						if (bmp == null) continue;
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						 // Re-encoded at JPEG quality 100 whatever the source format.
						 // Base64.DEFAULT then inserts a newline every 76 output characters.
						 bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
						
						try {
					jsonObject.put("flag",syn);	
					jsonObject.put("image",encodedImage);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonObject);

					}while(cursor.moveToNext());
        	}
        	
        }
        
        catch(Exception e){
    		
    		e.printStackTrace();
    	}
       
        return jsonArray;	
}
	/**
	 * Runs the query on the rare_species database and converts every column with no name filter.
	 * Any value containing the separator is cut to the text before it, so "25888abc" becomes "25".
	 */
	public JSONArray getSubtable(Context mc, String Mission)
	{
				
				SQLiteDatabase sddb =  mc.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
				
				JSONArray jsonArray = new JSONArray();
				try{
					
					cursor = sddb.rawQuery(Mission, null);
					
					if(cursor.getCount()!=0){
					cursor.moveToFirst();
					do{
						JSONObject jsonObject2 = new JSONObject();
						for(int j=0;j<cursor.getColumnCount(); j++)
						{
							try
							{	
										// keep only the part before an "8888" or "888" separator
										String st=cursor.getString(j);
										if(st != null && st.contains("888"))
										{
											// The four-character run is checked first so that a
											// value containing it is split on the whole run rather
											// than on its first three characters.
											if(st.contains("8888")){
												
										String[] temp= st.split("8888");
										String val=temp[0];
										jsonObject2.put(cursor.getColumnName(j),val );
										}else{
											// A value that is only the separator splits into an
											// empty array. temp[0] then throws, and the outer
											// catch ends the scan with the rows gathered so far.
											String[] temp= st.split("888");
											String val=temp[0];
											jsonObject2.put(cursor.getColumnName(j),val );
										}
										}
										else
										{
										jsonObject2.put(cursor.getColumnName(j), cursor.getString(j));
										}
							}catch (JSONException e) 
							{
							
								e.printStackTrace();
							}
						}
						jsonArray.put(jsonObject2);

						}while(cursor.moveToNext());
				}
				
				}catch(Exception e){
					
					e.printStackTrace();
				}
				return jsonArray;
			}

	/**
	 * Returns the row count of the query on the rare_species database.
	 */
	private int getcusor(Context context, String Quer){
		SQLiteDatabase sddb =  context.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
		Cursor cursor1;
        try {
			cursor1 = sddb.rawQuery(Quer, null);
			
			} catch (Exception e){
				
				e.printStackTrace();
				System.out.println("exception");
				cursor1 = null;
			}
			
        return cursor1.getCount();
}

	/**
	 * Returns congregation rows followed by diverse rows in one array. Two combined columns are
	 * split into separate keys, and all other columns are copied as strings.
	 */
	public  JSONArray occurance(Context context,String FormId){
		// quotes are doubled so the id stays inside the SQL string literal
		String safeId = String.valueOf(FormId).replace("'", "''");
		String query2 = "SELECT * FROM congregation WHERE formid='"+ safeId+ "'";
		String query4 = "SELECT * FROM diverse WHERE formid='"+ safeId+ "'";
		getcusor(context,query2);
		SQLiteDatabase sddb =  context.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
		
		JSONArray jsonArray = new JSONArray();
		
		try{
					
					cursor = sddb.rawQuery(query2,null);
					
					if(cursor.getCount()!=0){
						cursor.moveToFirst();
					do{
						JSONObject Obs=new JSONObject();  
						for(int y=0; y<cursor.getColumnCount();y++){

								try {
									// "species_number" holds number and species id, "height" holds height and accuracy
									if(cursor.getColumnName(y).equals("species_number")){
										String se=cursor.getString(y);
										// Splits on "888", so "12888345" gives species_number "12"
										// and sp_id "345". A value with nothing after the
										// separator leaves one element, and sp[1] then throws.
										String[] sp=se.split("888");
										String sp1=sp[0];
										String sp2=sp[1];
										Obs.put("species_number",sp1);
										Obs.put("sp_id",sp2);
								}
									
                                     else if(cursor.getColumnName(y).equals("height")){
										String se=cursor.getString(y);
										// Splits on "8888", so "1.588880.5" gives height "1.5" and
										// req_accuracy "0.5". A NULL height makes se null, and
										// split then throws.
										String[] sp=se.split("8888");
										String sp1=sp[0];
										String sp2=sp[1];
										Obs.put("height",sp1);
										Obs.put("req_accuracy",sp2);
								}else{
									
									Obs.put(cursor.getColumnName(y),cursor.getString(y));
									}
									
									} catch (JSONException e) {

									e.printStackTrace();
								}
								
					}	
							// A split failure is not a JSONException, so it skips this put and
							// stops the whole table scan through the outer catch, keeping the rows
							// already added.
							jsonArray.put(Obs);
							
						}while(cursor.moveToNext());
					}
			}catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try block, so a failure while scanning congregation still lets the diverse
		// rows be appended.
		try{

						cursor = sddb.rawQuery(query4,null);
						
						if(cursor.getCount()!=0){
							cursor.moveToFirst();
						do{
							JSONObject Obs=new JSONObject();  
							for(int y=0; y<cursor.getColumnCount();y++){

									try {
										if(cursor.getColumnName(y).equals("species_number")){
											String se=cursor.getString(y);
											String[] sp=se.split("888");
											String sp1=sp[0];
											String sp2=sp[1];
											Obs.put("species_number",sp1);
											Obs.put("sp_id",sp2);
									}
										
	                                     else if(cursor.getColumnName(y).equals("height")){
											String se=cursor.getString(y);
											String[] sp=se.split("8888");
											String sp1=sp[0];
											String sp2=sp[1];
											Obs.put("height",sp1);
											Obs.put("req_accuracy",sp2);
									}else{
										
										Obs.put(cursor.getColumnName(y),cursor.getString(y));
										}
										
										} catch (JSONException e) {

										e.printStackTrace();
									}
									
						}	
								jsonArray.put(Obs);
								
							}while(cursor.moveToNext());
						}
				}catch (Exception e) {
				e.printStackTrace();
			}
		
		return jsonArray;
	}
	
	/**
	 * Writes sBody to a file of the given name in a Rare_species folder under external storage,
	 * creating the folder if needed. A toast confirms success, while an IOException is only
	 * printed.
	 */
	public void generateNoteOnSD(Context context, String sFileName, String sBody){		
		try
		{
			File root = new File(Environment.getExternalStorageDirectory(), "Rare_species");
			if (!root.exists()) 
			{
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			// Without the append flag, FileWriter truncates any existing file of the same name, so
			// the body replaces earlier content.
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
			Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
		}
		catch(IOException e)
		{
			e.printStackTrace();				
		}
	}

	public static void main(String args[]){

	}

}
