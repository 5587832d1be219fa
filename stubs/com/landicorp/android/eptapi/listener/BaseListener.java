package com.landicorp.android.eptapi.listener;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.EventHandler;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a listener of one master-service event; the event's parcel is handed to handleEvent
 * (by default handleResult) on the listener's handler.
 */
public abstract class BaseListener {

    private final EventHandler handler;
    private String packageName;

    public BaseListener() {
        this(new EventHandler());
    }

    public BaseListener(EventHandler handler) {
        this.handler = handler == null ? new EventHandler() : handler;
    }

    public abstract int getEventId();

    public void handleEvent(Parcel data) {
        handleResult(data);
    }

    public void handleResult(Parcel data) {
    }

    public void onServiceCrash() {
    }

    public void onStop() {
    }

    public void onCancel() {
    }

    public void onCrash() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void runOnHandler(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Delivers an event parcel (read from its start) on the handler.
     */
    public void postEvent(final Parcel data) {
        runOnHandler(new Runnable() {
            @Override
            public void run() {
                data.setDataPosition(0);
                handleEvent(data);
                data.recycle();
            }
        });
    }

    public void dispatch(Parcel data) {
        postEvent(data);
    }
}
