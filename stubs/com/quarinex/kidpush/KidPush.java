/*
 * Stand-in for the push SDK (com.quarinex.kidpush; the push SDK and its server are not served): the
 * push channel. The app registers what it does with a message that arrives (MessageListener) and with
 * one that was tapped (kc.PushHandler); deliver() hands the app a message as the channel would when
 * one comes in, and the notification tap (KMessageActivity) goes to the handler.
 */
package com.quarinex.kidpush;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.kidpush.model.KidPushResponse;

import kc.PushHandler;

public final class KidPush {

    /** Status handed to the handler for a message the user tapped. */
    public static final int STATUS_CLICKED = 1;

    /** What the app does with a message that arrives: its JSON and its send id. */
    public interface MessageListener {
        void onMessage(Context context, String json, String msgSendId);
    }

    private static PushHandler pushHandler;
    private static MessageListener messageListener;

    private KidPush() {
    }

    public static synchronized void setPushHandler(PushHandler handler) {
        pushHandler = handler;
    }

    public static synchronized PushHandler getPushHandler() {
        return pushHandler;
    }

    public static synchronized void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    /** A message comes in on the channel. */
    public static void deliver(Context context, String json, String msgSendId) {
        MessageListener listener;
        synchronized (KidPush.class) {
            listener = messageListener;
        }
        if (listener != null) {
            listener.onMessage(context.getApplicationContext(), json, msgSendId);
        }
    }

    /** The message JSON as the SDK's model. */
    public static KidPushResponse parse(String json) {
        KidPushResponse response = new KidPushResponse();
        response.setData(json);
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                response.setMsgSendId(object.getString("msgSendId"));
                response.setTitle(object.getString("title"));
                response.setPushContent(object.getString("pushContent"));
                response.setJumpUrl(object.getString("jumpUrl"));
                response.setJumpType(object.getString("jumpType"));
            }
        } catch (Exception ignored) {
            // not JSON: a message without a link
        }
        return response;
    }

    /** The user tapped a message: the app's handler opens it unless it takes it itself. */
    public static void click(Context context, KidPushResponse response) {
        PushHandler handler = getPushHandler();
        if (handler == null || response == null) {
            return;
        }
        if (!handler.interceptMessage(response.getJumpType(), response.getJumpUrl())) {
            handler.handlePush(STATUS_CLICKED, context, response);
        }
    }
}
