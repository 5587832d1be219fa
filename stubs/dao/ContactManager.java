// Stand-in for the IM SDK's contact store (the chat socket core is not available): keeps the
// contacts in the IM database's chat_contact table through the app's LSContentProvider.
package dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import imsdk.AppContextHolder;
import msgdb.MsgUris;

public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    private ContentResolver resolver() {
        Context ctx = AppContextHolder.getInstance().getContext();
        return ctx == null ? null : ctx.getContentResolver();
    }

    public void saveContact(ContactInfo info) {
        ContentResolver cr = resolver();
        if (cr == null || info == null || info.getUserId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", info.getUserId());
        values.put("nick_name", info.getNickName());
        values.put("head_url", info.getHeadUrl());
        values.put("true_name", info.getTrueName());
        values.put("contact_type", info.getContactUserType());
        cr.insert(MsgUris.CONTACT, values);
    }

    public ContactInfo getContact(String userId) {
        ContentResolver cr = resolver();
        if (cr == null || userId == null) {
            return null;
        }
        Cursor c = cr.query(MsgUris.CONTACT, null, "user_id = ?", new String[]{userId}, null);
        if (c == null) {
            return null;
        }
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ContactInfo info = new ContactInfo();
            info.setUserId(userId);
            info.setNickName(c.getString(c.getColumnIndexOrThrow("nick_name")));
            info.setHeadUrl(c.getString(c.getColumnIndexOrThrow("head_url")));
            info.setTrueName(c.getString(c.getColumnIndexOrThrow("true_name")));
            info.setContactUserType(c.getString(c.getColumnIndexOrThrow("contact_type")));
            return info;
        } finally {
            c.close();
        }
    }
}
