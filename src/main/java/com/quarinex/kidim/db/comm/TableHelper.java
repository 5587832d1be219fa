/*
 * Schema callbacks the provider's open helper calls once per table set, at creation and on any
 * version change.
 */
package com.quarinex.kidim.db.comm;

import android.database.sqlite.SQLiteDatabase;

/** Runs a database's schema changes for the table set it belongs to. */
public interface TableHelper {

    void onCreate(SQLiteDatabase db, TableSet tables);

    void onUpgrade(SQLiteDatabase db, TableSet tables, int oldVersion, int newVersion);
}
