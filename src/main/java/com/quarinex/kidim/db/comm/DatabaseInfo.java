/*
 * Immutable description of one database; a null table-set array becomes an empty one.
 * notifyChanges decides whether the provider tells observers about writes to its tables.
 */
package com.quarinex.kidim.db.comm;

/** One database of the provider: file name, schema version and its table sets. */
public class DatabaseInfo {
    private final String name;
    private final int version;
    private final boolean notifyChanges;
    private final TableSet[] tableSets;

    public DatabaseInfo(String name, int version, boolean notifyChanges, TableSet... tableSets) {
        this.name = name;
        this.version = version;
        this.notifyChanges = notifyChanges;
        this.tableSets = tableSets == null ? new TableSet[0] : tableSets;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNotifyChanges() {
        return notifyChanges;
    }

    public TableSet[] getTableSets() {
        return tableSets;
    }

    /**
     * Exact, case-sensitive match over every set's names, asked for afresh on each call;
     * hasTable("chat_msg") is true for a database built with ImTableSet.
     */
    public boolean hasTable(String table) {
        for (TableSet set : tableSets) {
            for (String t : set.getTableNames()) {
                if (t.equals(table)) {
                    return true;
                }
            }
        }
        return false;
    }
}
