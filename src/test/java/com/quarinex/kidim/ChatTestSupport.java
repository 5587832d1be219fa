/*
 * Sets up and clears the signed-in state that every test in this package relies on. signIn
 * registers the content provider, empties the chat server and records the same user in both login
 * holders. signOut clears both holders and empties the server again. settle alternates real sleeps
 * with main-looper idling, so replies posted from other threads get handled. Tests call signIn in
 * setup, settle after each action that loads or sends, and signOut in teardown.
 */
package com.quarinex.kidim;

import android.content.Context;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.provider.LSContentProvider;
import com.quarinex.kidim.db.IMContentProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import imcore.ChatServer;
import imsdk.AppContextHolder;

/** Signs the app user (and so the chat user) in on a fresh chat server stand-in and message store. */
final class ChatTestSupport {
    static final String USER = "u2001";

    private ChatTestSupport() {
    }

    static Context signIn() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LSContentProvider.class, IMContentProvider.AUTHORITY);
        ChatServer.getInstance().reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId(USER);
        login.setToken("skey");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        AppContextHolder.getInstance().login(app, USER, "LSGC", "skey");
        return app;
    }

    /** Signs out again, so no other test finds this user signed in. */
    static void signOut() {
        BSInternal.getInstance().setLsLoginInfoModel(null);
        AppContextHolder.getInstance().logout();
        AppContextHolder.getInstance().setChattingThread("");
        ChatServer.getInstance().reset();
    }

    /** Lets the stand-in's answers arrive and the main looper run them. */
    static void settle() {
        // Twenty rounds of a 30 ms sleep plus up to 100 ms of looper time give at least about 0.6
        // s of real waiting per call.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
