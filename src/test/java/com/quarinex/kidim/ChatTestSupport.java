package com.quarinex.kidim;

import android.content.Context;

import com.quarinex.common.provider.LSContentProvider;
import com.quarinex.kidim.db.IMContentProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import imcore.ChatServer;
import imsdk.AppContextHolder;

/** Signs a chat user in on a fresh chat server stand-in and message store. */
final class ChatTestSupport {
    static final String USER = "u2001";

    private ChatTestSupport() {
    }

    static Context signIn() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LSContentProvider.class, IMContentProvider.AUTHORITY);
        ChatServer.getInstance().reset();
        AppContextHolder.getInstance().login(app, USER, "LSGC", "skey");
        return app;
    }
}
