/*
 * Default schema handler: creation runs a table set's create statements in order, and any upgrade
 * drops every listed table and then recreates it, whatever the old and new version numbers are.
 */
package com.quarinex.kidim.db;

import android.database.sqlite.SQLiteDatabase;

import com.quarinex.kidim.db.comm.TableHelper;
import com.quarinex.kidim.db.comm.TableSet;

/** Creates a table set's tables; on a version change drops and recreates them (the server keeps the history). */
public class BaseTableHelper implements TableHelper {

    @Override
    public void onCreate(SQLiteDatabase db, TableSet tables) {
        for (String sql : tables.getCreateStatements()) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, TableSet tables, int oldVersion, int newVersion) {
        // Dropping loses every row in these tables; IF EXISTS lets the step run even when a table
        // was never created.
        for (String table : tables.getTableNames()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db, tables);
    }
}
