/*
 * Keeps a chat screen's messages in one list sorted by time and serves them to a ListView. Adding
 * goes through put, which replaces a message already present (by identity or isSameMsg) or appends
 * it, then through sort and notifyDataSetChanged. The lookups for paging, read marks and
 * multi-select all work on that same list, while subclasses supply the rows and the ViewCallback.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import imcore.ChatSendManager;
import jy.AudioPlayer;

/**
 * The message list of a chat screen: the messages in time order, without repeats (a message is
 * the same as another with its packet id or server id).
 */
public abstract class ChatItemCallback<T extends ChatMsg> extends BaseAdapter {

    /** What the list asks of its screen for a message. */
    public interface ViewCallback {
        void downloadAudio(ChatMessage msg);

        void updateMessage(ChatMessage msg);

        void addMessage(ChatMessage msg);

        void removeItem(ChatMessage msg);

        /** The message's source line (empty: none). */
        String getItemKey(ChatMessage msg);

        String getTargetId();

        int getChatType();

        String getSingleChatAvatar();

        IChatViewCallback.ChatBusinessType getChatBusinessType();

        /** The text shown for a key (a member's identity in a group). */
        String translateText(String text);

        /** Binds a row's content the screen draws itself (rows draw their own here). */
        void bindMessageView(ChatMessage msg, android.view.View view);

        boolean isLoadingHistory();

        void onAvatarClick(ChatMessage msg);
    }

    protected final Context context;
    /**
     * Ordered by msgTime from oldest to newest, as long as changes go through put and sort, or
     * through removal.
     */
    protected final List<T> msgs = new ArrayList<>();
    protected AudioPlayer audioPlayer;
    protected ChatSendManager sendManager;
    protected boolean active;

    protected ChatItemCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract ViewCallback getChatViewCallback();

    /** The screen's root, where a message's tip menu shows. */
    public abstract android.view.ViewGroup getConversionRoot();

    /** How the rows get their senders' names and avatars. */
    public com.quarinex.kidim.ui.KWFetchUserInfoMode getFetchUserInfoMode() {
        return com.quarinex.kidim.ui.KWFetchUserInfoMode.MALL;
    }

    public imsdk.AppContextHolder getChatManager() {
        return imsdk.AppContextHolder.getInstance();
    }

    /** Multi-select: how many messages were checked, in order. */
    private int mCheckOrderIndex;

    public int getmCheckOrderIndex() {
        return mCheckOrderIndex;
    }

    public void setmCheckOrderIndex(int index) {
        this.mCheckOrderIndex = index;
    }

    public boolean isCheckLimitReached() {
        // True only once the count is above the configured maximum: with a maximum of 9, a count
        // of 9 is still allowed and 10 is not.
        return mCheckOrderIndex > imconfig.AppConfig.getMaxSelectCount();
    }

    /** Every message gets an unchecked box. */
    public void enterMultiSelectMode() {
        // Restarts the count, so the first message checked gets the first place.
        mCheckOrderIndex = 0;
        for (T m : msgs) {
            m.setkwBubbleCheckMode(1);
        }
        notifyDataSetChanged();
    }

    public void removeMsg(ChatMessage msg) {
        int i = indexOf(msg);
        if (i >= 0) {
            msgs.remove(i);
            notifyDataSetChanged();
        }
    }

    public void setAudioPlayManager(AudioPlayer player) {
        this.audioPlayer = player;
    }

    public void setChatSendManager(ChatSendManager manager) {
        this.sendManager = manager;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public T getItem(int position) {
        return getMsg(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when a message is inserted before others.
        return position;
    }

    public T getMsg(int position) {
        // Out-of-range positions give null rather than an exception.
        return position >= 0 && position < msgs.size() ? msgs.get(position) : null;
    }

    public ChatMessage getMessageAt(int position) {
        return getMsg(position);
    }

    /** The newest message shown. */
    public T getLastMsg() {
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }

    /** The oldest message with a server id (where older pages start). */
    public T getOldMsg() {
        // Messages without a server id are skipped: with [A without id, B with id, C with id],
        // this returns B and getNewMsg returns C.
        for (T m : msgs) {
            if (!TextUtils.isEmpty(m.msgId)) {
                return m;
            }
        }
        return null;
    }

    /** The newest message with a server id (where newer pages start). */
    public T getNewMsg() {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(msgs.get(i).msgId)) {
                return msgs.get(i);
            }
        }
        return null;
    }

    /** The time of the oldest message shown (0 when none). */
    public long getMinDate() {
        // Index 0 is the oldest because of the time order the list keeps.
        return msgs.isEmpty() ? 0 : msgs.get(0).msgTime;
    }

    public boolean containsMsg(ChatMessage msg) {
        return indexOf(msg) >= 0;
    }

    private int indexOf(ChatMessage msg) {
        // Anything that isn't a ChatMsg, including null, is never found.
        if (!(msg instanceof ChatMsg)) {
            return -1;
        }
        for (int i = 0; i < msgs.size(); i++) {
            // Identity is checked first; isSameMsg then matches a different object for the same
            // message.
            if (msgs.get(i) == msg || msgs.get(i).isSameMsg((ChatMsg) msg)) {
                return i;
            }
        }
        return -1;
    }

    public void markMsgRead(String msgId) {
        for (T m : msgs) {
            // TextUtils.equals treats two nulls as equal, so a null msgId marks every message that
            // has no server id yet.
            if (TextUtils.equals(m.msgId, msgId)) {
                m.isRead = 1;
            }
        }
        // Notifies even when nothing matched.
        notifyDataSetChanged();
    }

    /** Adds messages (replacing those already shown) and keeps the list in time order. */
    public void addMsgs(List<T> list) {
        if (list == null) {
            return;
        }
        for (T m : list) {
            // All messages are merged first and sorted once, so a page costs one sort.
            put(m);
        }
        sort();
        notifyDataSetChanged();
    }

    public void addMsg(T msg, boolean firstLoad, boolean needCallback) {
        if (msg == null) {
            return;
        }
        put(msg);
        sort();
        notifyDataSetChanged();
    }

    private void put(T m) {
        int i = indexOf(m);
        if (i >= 0) {
            // Replacing in place keeps the old slot until sort moves it, if its time changed; a
            // duplicate therefore never adds a row.
            msgs.set(i, m);
        } else {
            msgs.add(m);
        }
    }

    private void sort() {
        Collections.sort(msgs, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // Collections.sort is stable, so messages with the same time keep their insertion
                // order; Long.compare avoids the overflow that subtracting times could cause.
                return Long.compare(a.msgTime, b.msgTime);
            }
        });
    }
}
