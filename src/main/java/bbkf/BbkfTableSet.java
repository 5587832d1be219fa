/*
 * Declares the two chat tables and their create statements for the table helper. The names and the
 * statements come back in the same order, sessions first and then messages.
 */
package bbkf;

import com.quarinex.kidim.db.comm.TableSet;

/** The B2B customer-service chat tables: its conversations and messages. */
public class BbkfTableSet implements TableSet {

    public static final String TABLE_SESSION = "bbkf_session";
    public static final String TABLE_MSG = "bbkf_msg";

    @Override
    public String[] getTableNames() {
        return new String[]{TABLE_SESSION, TABLE_MSG};
    }

    @Override
    public String[] getCreateStatements() {
        // IF NOT EXISTS lets these statements run again harmlessly. UNIQUE(owner, thread) allows
        // one session row per owner and thread, and unread starts at 0.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS " + TABLE_SESSION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " owner TEXT, thread TEXT, target_id TEXT, content TEXT, unread INTEGER DEFAULT 0,"
                        + " msg_time INTEGER, UNIQUE(owner, thread))",
                "CREATE TABLE IF NOT EXISTS " + TABLE_MSG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " owner TEXT, msg_id TEXT, thread TEXT, from_user_id TEXT, content_type INTEGER,"
                        + " content TEXT, send_flag INTEGER, msg_time INTEGER)"
        };
    }
}
