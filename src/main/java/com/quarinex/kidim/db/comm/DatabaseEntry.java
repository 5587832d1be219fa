/*
 * Pairs a DatabaseInfo with its helpers; a null helper array becomes an empty one, so the provider
 * then falls back to BaseTableHelper for every table set.
 */
package com.quarinex.kidim.db.comm;

/** A database with its helpers, one helper per table set in the same order. */
public class DatabaseEntry {
    private final DatabaseInfo info;
    private final TableHelper[] helpers;

    public DatabaseEntry(DatabaseInfo info, TableHelper... helpers) {
        this.info = info;
        this.helpers = helpers == null ? new TableHelper[0] : helpers;
    }

    public DatabaseInfo getInfo() {
        return info;
    }

    public TableHelper[] getHelpers() {
        return helpers;
    }
}
