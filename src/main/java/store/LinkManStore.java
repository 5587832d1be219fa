/*
 * Wrapper over the ContentResolver for the LINKMAN table. Every query, insert and delete is scoped
 * by the owner column, which owner() reads from the current login, so switching users changes
 * which rows are seen. Rows become LSMemberModel objects through toMember, which reads columns by
 * name.
 */
package store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.kidim.db.IMContentProvider;

import java.util.ArrayList;
import java.util.List;

import lsim.LsImTableSet;

/**
 * The colleagues the signed-in user saved to the mail list, kept in the IM database's ls_linkman
 * table through LSContentProvider (one list per user).
 */
public class LinkManStore {

    /**
     * Computed once, when the class loads.
     */
    public static final Uri LINKMAN = IMContentProvider.tableUri(LsImTableSet.TABLE_LINKMAN);

    private final ContentResolver resolver;

    public LinkManStore(Context context) {
        // Taken from the application context, so the store keeps no Activity alive.
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    private static String owner() {
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // With nobody logged in, the owner is "", so rows saved then are seen only while nobody is
        // logged in.
        return login == null || login.getUserId() == null ? "" : login.getUserId();
    }

    public LSMemberModel find(LSMemberModel member) {
        if (member == null || member.getUserId() == null) {
            return null;
        }
        // Selection arguments keep the owner and user id out of the SQL text; the null projection
        // asks for every column, which toMember needs.
        Cursor c = resolver.query(LINKMAN, null, "owner = ? AND user_id = ?",
                new String[]{owner(), member.getUserId()}, null);
        // ContentResolver.query may return null, for instance when the provider cannot be reached.
        if (c == null) {
            return null;
        }
        try {
            // Only the first matching row is read, and the result is a new model built from the
            // stored columns, not the argument.
            return c.moveToFirst() ? toMember(c) : null;
        } finally {
            c.close();
        }
    }

    public void save(LSMemberModel member) {
        if (member == null || member.getUserId() == null) {
            return;
        }
        // Each column name here must match what toMember reads back; picUrl is stored as head_url.
        ContentValues v = new ContentValues();
        v.put("owner", owner());
        v.put("user_id", member.getUserId());
        v.put("name", member.getName());
        v.put("mobile", member.getMobile());
        v.put("dept_name", member.getDeptName());
        v.put("head_url", member.getPicUrl());
        // Plain insert: what happens when the same owner and user id already exist is up to the
        // provider and its table.
        resolver.insert(LINKMAN, v);
    }

    public void delete(LSMemberModel member) {
        if (member == null || member.getUserId() == null) {
            return;
        }
        // Removes every row with this owner and user id.
        resolver.delete(LINKMAN, "owner = ? AND user_id = ?", new String[]{owner(), member.getUserId()});
    }

    /** The saved colleagues, by name. */
    public List<LSMemberModel> findAll() {
        List<LSMemberModel> list = new ArrayList<>();
        // Returns an empty list, never null, when the query fails or finds no rows.
        Cursor c = resolver.query(LINKMAN, null, "owner = ?", new String[]{owner()}, "name ASC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                list.add(toMember(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void close() {
        // the provider owns the database; nothing to release here
    }

    private static LSMemberModel toMember(Cursor c) {
        LSMemberModel m = new LSMemberModel();
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column.
        m.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
        m.setName(c.getString(c.getColumnIndexOrThrow("name")));
        m.setMobile(c.getString(c.getColumnIndexOrThrow("mobile")));
        m.setDeptName(c.getString(c.getColumnIndexOrThrow("dept_name")));
        m.setPicUrl(c.getString(c.getColumnIndexOrThrow("head_url")));
        return m;
    }
}
