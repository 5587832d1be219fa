/*
 * Declares the three IM tables as names plus create statements; BaseTableHelper drops by the names
 * and creates from the statements, so both arrays must cover the same tables.
 */
package com.quarinex.kidim.db;

import com.quarinex.kidim.db.comm.TableSet;

/** The IM tables: conversations, messages and contacts of the signed-in chat user (owner). */
public class ImTableSet implements TableSet {

    public static final String TABLE_SESSION = "chat_session";
    public static final String TABLE_MSG = "chat_msg";
    public static final String TABLE_CONTACT = "chat_contact";

    @Override
    public String[] getTableNames() {
        return new String[]{TABLE_SESSION, TABLE_MSG, TABLE_CONTACT};
    }

    @Override
    public String[] getCreateStatements() {
        // IF NOT EXISTS makes repeated creation harmless. chat_session allows one row per owner
        // and thread and chat_contact one per user_id, so the provider's replace-on-conflict
        // insert overwrites those rows in place; chat_msg has no such key, so each insert adds a
        // new row. unread and is_read start at 0 when not given.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS " + TABLE_SESSION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " owner TEXT, thread TEXT, target_id TEXT, scene_type TEXT, from_user_id TEXT,"
                        + " content_type INTEGER, content TEXT, nick_name TEXT, head_url TEXT, true_name TEXT,"
                        + " unread INTEGER DEFAULT 0, at_content TEXT, msg_time INTEGER, UNIQUE(owner, thread))",
                "CREATE TABLE IF NOT EXISTS " + TABLE_MSG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " owner TEXT, msg_id TEXT, packet_id TEXT, thread TEXT, target_id TEXT,"
                        + " from_user_id TEXT, to_user_id TEXT, scene_type TEXT, content_type INTEGER, content TEXT,"
                        + " send_flag INTEGER, send_status INTEGER, msg_time INTEGER, chat_type INTEGER,"
                        + " is_read INTEGER DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " user_id TEXT UNIQUE, nick_name TEXT, head_url TEXT, true_name TEXT, contact_type TEXT)"
        };
    }
}
