/*
 * Abstract source of the provider's database list: subclasses build the entries, and the base
 * builds them on first request and then returns the same array.
 */
package com.quarinex.kidim.db.comm;

/** The set of databases a provider serves; version is the config's own version (-1: none). */
public abstract class DatabaseConfig {
    private final int version;
    private DatabaseEntry[] databases;

    public DatabaseConfig(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    protected abstract DatabaseEntry[] createDatabases();

    public DatabaseEntry[] getDatabases() {
        // A null result from createDatabases is not cached, so it is called again next time.
        if (databases == null) {
            databases = createDatabases();
        }
        return databases;
    }
}
