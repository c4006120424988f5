/*
 * Both public lookups end in value(). It opens the named database only if its file already exists,
 * runs a one-column SELECT by id, and closes the cursor and database before returning. Any
 * failure, such as a missing table or column, is printed and gives "".
 */
package com.example.fes.form.GET;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads one value by row id: the name of a master row in IFMT, or a column of a form row. A
 * missing database, table, column or row gives "".
 */
public class GetValueFromID {

    String table;
    String id;

    public GetValueFromID(String table, String id) {
        this.table = table;
        this.id = id;
    }

    /**
     * A column of the row with this id in an IFMT master table (division_master, beat_master ...).
     * column names the column to read; an empty column means "name".
     */
    public String valueforMasters(Context context, String table, String column, String id) {
        // Both null and "" fall back to the name column, so callers can pass either.
        if (column == null || column.length() == 0) {
            column = "name";
        }
        return value(context, "IFMT", table, column, id);
    }

    /**
     * A column of the row with this id in a form table; "household" is in the Household_new
     * database, any other table is looked up in the database of the same name.
     */
    public String valueforTable(Context context, String table, String column, String id) {
        // For example, valueforTable(ctx, "household", "beat", id) reads household.beat from
        // Household_new, while "fulldata" is read from a database called fulldata.
        String dbname = table.equals("household") ? "Household_new" : table;
        return value(context, dbname, table, column, id);
    }

    private String value(Context context, String dbname, String table, String column, String id) {
        String result = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Checked first because openOrCreateDatabase would otherwise leave a new empty
            // database file behind for a name that was never used.
            if (!context.getDatabasePath(dbname).exists()) {
                return "";
            }
            db = context.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
            // table and column come from the code, never from the user; the id is bound
            cursor = db.rawQuery("SELECT \"" + column + "\" FROM \"" + table + "\" WHERE id=?", new String[]{id});
            // Only the first matching row is read, and an SQL NULL stays "".
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
}
