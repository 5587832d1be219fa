/*
 * Content provider that takes all request handling from IMContentProvider and only decides which
 * databases it manages. There are two, each described by a DatabaseInfo and paired with its
 * helpers in a DatabaseEntry.
 */
package com.quarinex.common.provider;

import com.quarinex.kidim.db.IMContentProvider;
import com.quarinex.kidim.db.ImDatabaseHelper;
import com.quarinex.kidim.db.ImTableSet;
import com.quarinex.kidim.db.comm.DatabaseConfig;
import com.quarinex.kidim.db.comm.DatabaseEntry;
import com.quarinex.kidim.db.comm.DatabaseInfo;

public class LSContentProvider extends IMContentProvider {
    public static final String IM_DB_NAME = "lsgc_im";
    public static final String BBKF_DB_NAME = "lsgc_bbkf";

    @Override
    protected DatabaseConfig createDatabaseConfig() {
        return new DatabaseConfig(-1) {

            @Override
            protected DatabaseEntry[] createDatabases() {
                // The first database combines two table sets and gets two helpers in its entry;
                // the second has one table set and one helper.
                DatabaseInfo imDb = new DatabaseInfo(IM_DB_NAME, 16, true, new ImTableSet(),
                        new lsim.LsImTableSet());
                DatabaseInfo bbkfDb = new DatabaseInfo(BBKF_DB_NAME, 1, true,
                        new bbkf.BbkfTableSet());

                return new DatabaseEntry[]{
                        new DatabaseEntry(imDb, new ImDatabaseHelper(), new lsim.LsImDatabaseHelper()),
                        new DatabaseEntry(bbkfDb, new bbkf.BbkfDatabaseHelper())
                };
            }
        };
    }

}
