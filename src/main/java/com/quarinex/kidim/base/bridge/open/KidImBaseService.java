/*
 * Connects the chat core to the app. On creation it hands the application context to
 * AppContextHolder and records the socket state in KWIMBridge. Every later start command records
 * the state again. The service cannot be bound, so clients only start it.
 */
package com.quarinex.kidim.base.bridge.open;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import imcore.ChatServer;
import imsdk.AppContextHolder;

/**
 * The chat module's background service: joins the chat core to the app (context, signed-in user)
 * and keeps the socket state known to the chat screens while the app runs.
 */
public class KidImBaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the application context rather than the service itself, so the holder does not keep
        // this service alive. It runs before the socket state is read.
        AppContextHolder.getInstance().setContext(getApplicationContext());
        KWIMBridge.socketOnline = ChatServer.getInstance().isOnline();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start refreshes the shared flag, so starting the service again brings socketOnline
        // up to date.
        KWIMBridge.socketOnline = ChatServer.getInstance().isOnline();
        // START_STICKY asks Android to recreate the service after it kills it. The intent may then
        // be null; this method does not read it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a bindService call gets no binder, so the service only works
        // through start commands.
        return null;
    }
}
