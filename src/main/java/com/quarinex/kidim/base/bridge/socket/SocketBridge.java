/*
 * Offers static helpers for chat screens. One gets a screen's context from a chat list adapter.
 * The other sends a thread's business key on to ChatSessionManager. The class cannot be
 * instantiated.
 */
package com.quarinex.kidim.base.bridge.socket;

import android.content.Context;
import android.widget.BaseAdapter;

import com.quarinex.kidim.model.ClearUnreadRequest;
import com.quarinex.kidim.ui.ChatItemCallback;

import session.ChatSessionManager;

/** Socket requests of the chat screens. */
public final class SocketBridge {
    private SocketBridge() {
    }

    /** The context of a chat list adapter (the screen it draws on). */
    public static Context extractContext(BaseAdapter adapter) {
        // Only adapters that implement ChatItemCallback supply a context. Any other adapter, or
        // null, gives null, so callers must check the result.
        if (adapter instanceof ChatItemCallback) {
            return ((ChatItemCallback<?>) adapter).getContext();
        }
        return null;
    }

    /** Tells the server the thread was read; the local unread count is cleared as well. */
    public static void sendClearUnread(ClearUnreadRequest request, String targetId, Context context) {
        // A null request or a null business key does nothing, and no error is raised.
        if (request == null || request.getBusinessKey() == null) {
            return;
        }
        // Uses only the request's business key and passes 0 with it. targetId and context are not
        // read here.
        ChatSessionManager.getInstance().loadThreadData(request.getBusinessKey(), 0);
    }
}
