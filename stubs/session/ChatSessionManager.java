// Stand-in for the IM SDK's session and message store (the chat socket core is not available):
// keeps the signed-in user's conversations and messages in the IM database (chat_session,
// chat_msg) through the app's LSContentProvider, so the session list loader sees each change.
package session;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.ArrayList;
import java.util.List;

import imsdk.AppContextHolder;
import msgdb.MsgUris;
import sessiondb.SessionUris;

public class ChatSessionManager implements ChatService {

    private static final ChatSessionManager INSTANCE = new ChatSessionManager();

    private int msgWindow = 15;

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    private static ContentResolver resolver() {
        Context ctx = AppContextHolder.getInstance().getContext();
        return ctx == null ? null : ctx.getContentResolver();
    }

    private static String owner() {
        return AppContextHolder.getInstance().getUserId();
    }

    // ---- sessions ----

    public void saveSession(ChatSessionMsg msg, int unread, String atContent) {
        ContentResolver cr = resolver();
        if (cr == null || msg == null || TextUtils.isEmpty(msg.getThread())) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("owner", owner());
        v.put("thread", msg.getThread());
        v.put("target_id", msg.targetId);
        v.put("scene_type", msg.sceneType);
        v.put("from_user_id", msg.fromUserId);
        v.put("content_type", msg.contentType);
        v.put("content", msg.content);
        v.put("nick_name", msg.nickName);
        v.put("head_url", msg.headUrl);
        v.put("true_name", msg.trueName);
        v.put("unread", unread);
        v.put("at_content", atContent);
        v.put("msg_time", msg.msgTime);
        cr.insert(SessionUris.SESSION, v);
    }

    public void removeSession(String thread) {
        ContentResolver cr = resolver();
        if (cr == null || thread == null) {
            return;
        }
        cr.delete(SessionUris.SESSION, "owner = ? AND thread = ?", new String[]{owner(), thread});
    }

    public void deleteSession(String thread) {
        removeSession(thread);
    }

    public void clearMessages(String thread) {
        ContentResolver cr = resolver();
        if (cr == null || thread == null) {
            return;
        }
        cr.delete(MsgUris.MSG, "owner = ? AND thread = ?", new String[]{owner(), thread});
    }

    public void removeThread(String businessKey, int chatType) {
        removeSession(businessKey);
        clearMessages(businessKey);
    }

    public ChatSessionMsg getSession(String thread) {
        ContentResolver cr = resolver();
        if (cr == null || thread == null) {
            return null;
        }
        Cursor c = cr.query(SessionUris.SESSION, null, "owner = ? AND thread = ?", new String[]{owner(), thread}, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? toSession(c) : null;
        } finally {
            c.close();
        }
    }

    public List<ChatSessionMsg> getSessions() {
        List<ChatSessionMsg> list = new ArrayList<>();
        ContentResolver cr = resolver();
        if (cr == null) {
            return list;
        }
        Cursor c = cr.query(SessionUris.SESSION, null, "owner = ?", new String[]{owner()}, "msg_time DESC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                list.add(toSession(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static ChatSessionMsg toSession(Cursor c) {
        ChatSessionMsg s = new ChatSessionMsg();
        s.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        s.threadId = c.getString(c.getColumnIndexOrThrow("thread"));
        s.businessKey = s.threadId;
        s.targetId = c.getString(c.getColumnIndexOrThrow("target_id"));
        s.sceneType = c.getString(c.getColumnIndexOrThrow("scene_type"));
        s.fromUserId = c.getString(c.getColumnIndexOrThrow("from_user_id"));
        s.contentType = c.getInt(c.getColumnIndexOrThrow("content_type"));
        s.content = c.getString(c.getColumnIndexOrThrow("content"));
        s.nickName = c.getString(c.getColumnIndexOrThrow("nick_name"));
        s.headUrl = c.getString(c.getColumnIndexOrThrow("head_url"));
        s.trueName = c.getString(c.getColumnIndexOrThrow("true_name"));
        s.unreadCount = c.getInt(c.getColumnIndexOrThrow("unread"));
        s.atContent = c.getString(c.getColumnIndexOrThrow("at_content"));
        s.msgTime = c.getLong(c.getColumnIndexOrThrow("msg_time"));
        s.sendFlag = TextUtils.equals(s.fromUserId, owner()) ? 1 : 0;
        return s;
    }

    // ---- messages ----

    /** Stores a message (replacing the one with the same packet id) and makes it the thread's last message. */
    public void insertMsg(ChatMsg msg, int chatType) {
        ContentResolver cr = resolver();
        if (cr == null || msg == null || TextUtils.isEmpty(msg.getThread())) {
            return;
        }
        ContentValues v = toValues(msg, chatType);
        int n = 0;
        if (!TextUtils.isEmpty(msg.msgPacketId)) {
            n = cr.update(MsgUris.MSG, v, "owner = ? AND packet_id = ?", new String[]{owner(), msg.msgPacketId});
        }
        if (n == 0) {
            android.net.Uri uri = cr.insert(MsgUris.MSG, v);
            if (uri != null) {
                msg.id = android.content.ContentUris.parseId(uri);
            }
        }
        if (msg.contentType != ChatMsgBody.TYPE_DRAFT) {
            updateSessionLastMsg(msg);
        }
    }

    private void updateSessionLastMsg(ChatMsg msg) {
        ChatSessionMsg session = getSession(msg.getThread());
        int unread = 0;
        if (session == null) {
            session = new ChatSessionMsg();
            session.threadId = msg.getThread();
            session.targetId = msg.targetId;
            session.sceneType = msg.sceneType;
        } else {
            unread = session.unreadCount;
        }
        boolean chatting = TextUtils.equals(AppContextHolder.getInstance().getChattingThread(), msg.getThread());
        if (msg.sendFlag != 1 && !chatting) {
            unread++;
        }
        session.fromUserId = msg.fromUserId;
        session.contentType = msg.contentType;
        session.content = msg.content;
        session.msgTime = msg.msgTime;
        saveSession(session, unread, session.atContent);
    }

    private static ContentValues toValues(ChatMsg msg, int chatType) {
        ContentValues v = new ContentValues();
        v.put("owner", owner());
        v.put("msg_id", msg.msgId);
        v.put("packet_id", msg.msgPacketId);
        v.put("thread", msg.getThread());
        v.put("target_id", msg.targetId);
        v.put("from_user_id", msg.fromUserId);
        v.put("to_user_id", msg.toUserId);
        v.put("scene_type", msg.sceneType);
        v.put("content_type", msg.contentType);
        v.put("content", msg.content);
        v.put("send_flag", msg.sendFlag);
        v.put("send_status", msg.sendStatus);
        v.put("msg_time", msg.msgTime);
        v.put("chat_type", chatType);
        v.put("is_read", msg.isRead);
        return v;
    }

    public static ChatMsg toMsg(Cursor c) {
        ChatMsg m = new ChatMsg();
        m.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        m.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
        m.msgPacketId = c.getString(c.getColumnIndexOrThrow("packet_id"));
        m.threadId = c.getString(c.getColumnIndexOrThrow("thread"));
        m.businessKey = m.threadId;
        m.targetId = c.getString(c.getColumnIndexOrThrow("target_id"));
        m.fromUserId = c.getString(c.getColumnIndexOrThrow("from_user_id"));
        m.toUserId = c.getString(c.getColumnIndexOrThrow("to_user_id"));
        m.sceneType = c.getString(c.getColumnIndexOrThrow("scene_type"));
        m.contentType = c.getInt(c.getColumnIndexOrThrow("content_type"));
        m.content = c.getString(c.getColumnIndexOrThrow("content"));
        m.sendFlag = c.getInt(c.getColumnIndexOrThrow("send_flag"));
        m.sendStatus = c.getInt(c.getColumnIndexOrThrow("send_status"));
        m.msgTime = c.getLong(c.getColumnIndexOrThrow("msg_time"));
        m.chatType = c.getInt(c.getColumnIndexOrThrow("chat_type"));
        m.isRead = c.getInt(c.getColumnIndexOrThrow("is_read"));
        return m;
    }

    /** Messages of a thread older than minDate (all when minDate <= 0), at most limit, oldest first. */
    public ArrayList<ChatMsg> queryHistoryMsgs(String businessKey, int chatType, String keyword, int limit, long minDate) {
        ArrayList<ChatMsg> list = new ArrayList<>();
        ContentResolver cr = resolver();
        if (cr == null || businessKey == null) {
            return list;
        }
        String sel = "owner = ? AND thread = ? AND content_type != ?" + (minDate > 0 ? " AND msg_time < ?" : "");
        String[] args = minDate > 0
                ? new String[]{owner(), businessKey, String.valueOf(ChatMsgBody.TYPE_DRAFT), String.valueOf(minDate)}
                : new String[]{owner(), businessKey, String.valueOf(ChatMsgBody.TYPE_DRAFT)};
        int max = limit > 0 ? limit : msgWindow;
        Cursor c = cr.query(MsgUris.MSG.buildUpon().appendQueryParameter("limit", String.valueOf(max)).build(),
                null, sel, args, "msg_time DESC, _id DESC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                list.add(0, toMsg(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The unsent input kept for a thread (removed from the store as it is handed back). */
    public ChatMsg loadDraftMsg(String thread, int chatType) {
        ContentResolver cr = resolver();
        if (cr == null || thread == null) {
            return null;
        }
        String[] args = {owner(), thread, String.valueOf(ChatMsgBody.TYPE_DRAFT)};
        Cursor c = cr.query(MsgUris.MSG, null, "owner = ? AND thread = ? AND content_type = ?", args, "_id DESC");
        ChatMsg draft = null;
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    draft = toMsg(c);
                }
            } finally {
                c.close();
            }
        }
        if (draft != null) {
            cr.delete(MsgUris.MSG, "owner = ? AND thread = ? AND content_type = ?", args);
        }
        return draft;
    }

    /** Marks a thread read; returns how many messages it holds. */
    public int loadThreadData(String businessKey, int chatType) {
        ContentResolver cr = resolver();
        if (cr == null || businessKey == null) {
            return 0;
        }
        ChatSessionMsg session = getSession(businessKey);
        if (session != null && session.unreadCount > 0) {
            ContentValues v = new ContentValues();
            v.put("unread", 0);
            cr.update(SessionUris.SESSION, v, "owner = ? AND thread = ?", new String[]{owner(), businessKey});
        }
        ContentValues read = new ContentValues();
        read.put("is_read", 1);
        cr.update(MsgUris.MSG, read, "owner = ? AND thread = ? AND is_read = 0", new String[]{owner(), businessKey});
        Cursor c = cr.query(MsgUris.MSG, new String[]{"_id"}, "owner = ? AND thread = ?", new String[]{owner(), businessKey}, null);
        if (c == null) {
            return 0;
        }
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** Drops the thread's kept input once the list shows a real last message; true when msg can be shown. */
    public boolean canShowMsg(ChatMsg msg) {
        if (msg == null) {
            return false;
        }
        ContentResolver cr = resolver();
        if (cr != null && msg.getThread() != null) {
            cr.delete(MsgUris.MSG, "owner = ? AND thread = ? AND content_type = ?",
                    new String[]{owner(), msg.getThread(), String.valueOf(ChatMsgBody.TYPE_DRAFT)});
        }
        return msg.contentType != ChatMsgBody.TYPE_DRAFT;
    }

    /** How many messages a history page holds. */
    public void updateMsgWindow(int chatType, int number) {
        if (number > 0) {
            msgWindow = number;
        }
    }

    public CombineDb getKwCombineDBNET() {
        return new CombineDb();
    }

    /** Stores a page of messages fetched from the server. */
    public class CombineDb {
        public void insertMsgs(List<? extends ChatMsg> msgs, boolean firstArrive) {
            if (msgs == null) {
                return;
            }
            for (ChatMsg m : msgs) {
                insertMsg(m, m.chatType);
            }
        }
    }
}
