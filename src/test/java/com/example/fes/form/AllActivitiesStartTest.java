/*
 * Checks that every activity the manifest declares can be created and resumed. It first fills the
 * IFMT master tables, runs the home screen and adds one household row. It then reads the manifest
 * and builds each declared activity with an intent carrying every extra any caller passes.
 * Failures are collected rather than thrown, so one run lists every page that fails, each with its
 * root cause and the first app frame. The order matters: masters first, then MainActivity, then
 * the household row.
 */
package com.example.fes.form;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every activity of the manifest starts, with the extras its callers pass, once sign-in has filled IFMT. */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesStartTest {

    /** One row in each IFMT table, the way LoginActivity stores the master data. */
    static void fillMasters(Context context) {
        // The sign-in screen is created before any insert, so the inserts below run after its
        // onCreate. A missing table would not throw here; insert would only return -1.
        Robolectric.buildActivity(LoginActivity.class).create();
        SQLiteDatabase db = context.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        // The first entry of each row is the table name, followed by column/value pairs.
        String[][] rows = {
                {"possible_values", "id", "1", "attr_id", "1", "value", "Value", "regional_value", "मान", "syn_flag", "0"},
                {"species", "id", "1", "habit_id", "1", "habit", "Tree", "name", "Teak", "syn_flag", "0"},
                {"hierarchy", "id", "1", "h_order", "1", "name", "Circle", "table_name", "circle_master"},
                {"state", "id", "1", "name", "State"},
                {"district", "id", "1", "name", "District", "parent_id", "1"},
                {"rarespecies", "id", "1", "common_name", "Red Sanders", "scientific_name", "Pterocarpus santalinus", "min_girth", "10"},
                {"collectorInfo", "id", "1", "name", "Collector", "mobile", "9999999999"},
        };
        for (String[] row : rows) {
            ContentValues cv = new ContentValues();
            // i starts at 1 and steps by 2. For {"state","id","1","name","State"}, i=1 puts id→1
            // and i=3 puts name→State.
            for (int i = 1; i < row.length; i += 2) cv.put(row[i], row[i + 1]);
            db.insert(row[0], null, cv);
        }
        // Each hierarchy level gets one row with id 1 and parent 1, so a cascade from any level
        // finds one child. The name is the table name without its suffix, e.g. "beat_master" →
        // "beat".
        for (String t : new String[]{"circle_master", "division_master", "range_master", "beat_master", "compartment_master", "plot_master"}) {
            ContentValues cv = new ContentValues();
            cv.put("id", "1");
            cv.put("name", t.replace("_master", ""));
            cv.put("parent_id", "1");
            cv.put("parent_name", "");
            db.insert(t, null, cv);
        }
        db.close();
    }

    @Test
    public void everyActivityStarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        fillMasters(context);
        // The home screen runs once against the filled masters. The household row is only added
        // after it.
        Robolectric.buildActivity(MainActivity.class).setup();
        SQLiteDatabase household = context.openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        ContentValues row = new ContentValues();
        row.put("id", 1);
        row.put("formname", "Household");
        household.insert("household", null, row);
        household.close();
        // The manifest path is relative to the working directory, so the test must run from the
        // module directory.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        // This only matches declarations that start with android:name and a leading dot. group(1)
        // is the class name relative to com.example.fes.form.
        Matcher m = Pattern.compile("<activity android:name=\"\\.([\\w.]+)\"").matcher(manifest);
        List<String> failed = new ArrayList<>();
        int started = 0;
        while (m.find()) {
            String name = "com.example.fes.form." + m.group(1);
            Intent intent = new Intent(context, Class.forName(name));
            // Every intent carries the union of all callers' extras. type is "saved" only for
            // classes ending in ListItemActivity, and "normal" for all others.
            intent.putExtra("coun", 0);
            intent.putExtra("min_girth", 10);
            intent.putExtra("direction", "NorthEast");
            intent.putExtra("type", name.endsWith("ListItemActivity") ? "saved" : "normal");
            intent.putExtra("form_category", "NWPC Forms");
            intent.putExtra("formid", "1");
            intent.putExtra("formname", "Form");
            intent.putExtra("dbname", "Household_new");
            intent.putExtra("tables", "household");
            intent.putExtra("selected_items", "Item");
            intent.putExtra("selected_items_id", "1");
            intent.putExtra("sell", "selected");
            intent.putExtra("treename", "Red Sanders");
            intent.putExtra("unique", "1");
            intent.putExtra("stringcheckeditems", "Birds");
            try {
                // Throwable is caught so that Errors as well as exceptions from create, start and
                // resume are recorded.
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
                started++;
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                // Picks the first frame from com.example code. If there is none, at stays null and
                // prints as "at null".
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.example")) { at = e; break; }
                failed.add(name + ": " + c + " at " + at);
            }
        }
        for (String f : failed) System.out.println("FAILED " + f);
        // The message carries the started count and every failure, so one failing run reports them
        // all.
        assertTrue(started + " started, failed: " + failed, failed.isEmpty());
    }
}
