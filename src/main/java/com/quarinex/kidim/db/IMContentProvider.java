/*
 * Content provider that routes each call to one of several SQLite databases by table name.
 * onCreate builds one open helper per configured database; every query, insert, update and delete
 * takes the table from the uri's first path segment, finds the first database whose table sets
 * list it, and runs the plain SQLite call there. Writes that change rows notify observers on the
 * table's uri when that database allows it, and queries register on the same uri, so open cursors
 * learn of later writes. Schema creation and upgrade go to each table set's own helper.
 */
package com.quarinex.kidim.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.quarinex.kidim.db.comm.DatabaseConfig;
import com.quarinex.kidim.db.comm.DatabaseEntry;
import com.quarinex.kidim.db.comm.DatabaseInfo;
import com.quarinex.kidim.db.comm.TableHelper;
import com.quarinex.kidim.db.comm.TableSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat message store: serves the tables of the databases its subclass declares, one uri per
 * table ({@code content://AUTHORITY/<table>}); the first path segment names the table, and the
 * table's database is the one whose table sets hold it.
 */
public abstract class IMContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.quarinex.shell.improvider";

    /**
     * Filled once in onCreate in config order; that order decides which database wins if two
     * declare the same table name.
     */
    private final List<Db> dbs = new ArrayList<>();

    public static Uri tableUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    protected abstract DatabaseConfig createDatabaseConfig();

    @Override
    public boolean onCreate() {
        // The databases are only wrapped here; SQLiteOpenHelper opens or creates a file on the
        // first getReadableDatabase or getWritableDatabase call.
        DatabaseConfig config = createDatabaseConfig();
        for (DatabaseEntry entry : config.getDatabases()) {
            dbs.add(new Db(getContext(), entry));
        }
        return true;
    }

    /**
     * Linear scan over all databases; an unknown table throws, so a bad uri fails the call instead
     * of touching any database.
     */
    private Db dbOf(String table) {
        for (Db db : dbs) {
            if (db.entry.getInfo().hasTable(table)) {
                return db;
            }
        }
        throw new IllegalArgumentException("Unknown table " + table);
    }

    private static String tableOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return segments.get(0);
    }

    /**
     * Notifies the bare table uri rather than the caller's uri so it matches what query registers;
     * a write to .../chat_msg/5 notifies .../chat_msg.
     */
    private void notifyChange(Db db, Uri uri) {
        if (db.entry.getInfo().isNotifyChanges() && getContext() != null) {
            getContext().getContentResolver().notifyChange(tableUri(tableOf(uri)), null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableOf(uri);
        // The optional limit query parameter becomes SQLite's LIMIT text, so ?limit=20 returns at
        // most 20 rows; without it all matching rows come back.
        Cursor cursor = dbOf(table).getReadableDatabase().query(table, projection, selection, selectionArgs,
                null, null, sortOrder, uri.getQueryParameter("limit"));
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), tableUri(table));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every table is reported as a directory type named after the table.
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableOf(uri);
        Db db = dbOf(table);
        // CONFLICT_REPLACE makes a row that breaks a UNIQUE constraint replace the existing row
        // instead of failing, such as a second chat_session row with the same owner and thread.
        long id = db.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(db, uri);
        // SQLite returns -1 when the insert fails, which becomes a null uri; otherwise the new row
        // id is appended to the table uri.
        return id < 0 ? null : ContentUris.withAppendedId(tableUri(table), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        Db db = dbOf(table);
        int n = db.getWritableDatabase().delete(table, selection, selectionArgs);
        // Notifies only when rows actually changed, so no-op deletes and updates do not wake
        // observers.
        if (n > 0) {
            notifyChange(db, uri);
        }
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        Db db = dbOf(table);
        int n = db.getWritableDatabase().update(table, values, selection, selectionArgs);
        if (n > 0) {
            notifyChange(db, uri);
        }
        return n;
    }

    /**
     * Open helper for one configured database; its file name and version come from the entry's
     * DatabaseInfo, and schema work is split across its table sets.
     */
    private static final class Db extends SQLiteOpenHelper {
        final DatabaseEntry entry;

        Db(Context context, DatabaseEntry entry) {
            super(context, entry.getInfo().getName(), null, entry.getInfo().getVersion());
            this.entry = entry;
        }

        /**
         * Helpers pair with table sets by index; a set past the end of the helper array gets a new
         * BaseTableHelper, so with three sets and one helper, sets 1 and 2 use the
         * drop-and-recreate default.
         */
        private TableHelper helperAt(int i) {
            TableHelper[] helpers = entry.getHelpers();
            return i < helpers.length ? helpers[i] : new BaseTableHelper();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TableSet[] sets = entry.getInfo().getTableSets();
            for (int i = 0; i < sets.length; i++) {
                helperAt(i).onCreate(db, sets[i]);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            TableSet[] sets = entry.getInfo().getTableSets();
            // Every set's helper gets the same old and new version and decides its own migration.
            for (int i = 0; i < sets.length; i++) {
                helperAt(i).onUpgrade(db, sets[i], oldVersion, newVersion);
            }
        }
    }
}
