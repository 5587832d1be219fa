/*
 * Supplies the table name and its create statement to the IM database layer.
 */
package lsim;

import com.quarinex.kidim.db.comm.TableSet;

/** The store's own IM tables: the colleagues a user saved to the mail list. */
public class LsImTableSet implements TableSet {

    public static final String TABLE_LINKMAN = "ls_linkman";

    @Override
    public String[] getTableNames() {
        return new String[]{TABLE_LINKMAN};
    }

    @Override
    public String[] getCreateStatements() {
        // IF NOT EXISTS lets the statement run again on an existing database without error.
        // UNIQUE(owner, user_id) lets each owner store a colleague only once.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS " + TABLE_LINKMAN + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " owner TEXT, user_id TEXT, name TEXT, mobile TEXT, dept_name TEXT, head_url TEXT,"
                        + " UNIQUE(owner, user_id))"
        };
    }
}
