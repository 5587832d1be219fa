/*
 * Delivers chat events to the chat screen on the main thread: answers to sends, command pushes and
 * revokes only refresh the list, while a pushed message is added to it.
 */
package com.quarinex.kidim.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarinex.kidim.msg.model.ChatMsg;

import java.lang.ref.WeakReference;

import chatview.ChatViewDelegate;

/**
 * The chat screen's main-thread messages: a send answered (1003 ok, 1004 failed), a message pushed
 * (1005), a message revoked (1012); holds the screen weakly.
 */
public class ChatHandler<T extends ChatViewDelegate> extends Handler {
    static final int SEND_SUCCESS = 1003;
    static final int SEND_FAIL = 1004;
    static final int PUSH_MSG = 1005;
    static final int CMD_PUSH_SUCCESS = 1006;
    static final int REVOKED = 1012;

    /**
     * Weak, so queued messages don't keep a closed screen alive; once it is collected, they are
     * dropped.
     */
    private final WeakReference<T> ref;

    public ChatHandler(T view) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // posted.
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        T view = ref.get();
        if (view == null) {
            return;
        }
        switch (msg.what) {
            case SEND_SUCCESS:
            case SEND_FAIL:
            case CMD_PUSH_SUCCESS:
            case REVOKED:
                view.refreshMsgList();
                break;
            case PUSH_MSG:
                // A push without a ChatMsg object is ignored.
                if (msg.obj instanceof ChatMsg) {
                    view.addMsg((ChatMsg) msg.obj, false, true);
                }
                break;
            default:
                break;
        }
    }
}
