package com.landicorp.android.eptapi.listener;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.EventHandler;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a listener of service events, received by onReceive.
 */
public abstract class ServiceEventListener extends BaseListener {

    public ServiceEventListener() {
        super();
    }

    public ServiceEventListener(EventHandler handler) {
        super(handler);
    }

    public abstract void onReceive(Parcel data);

    @Override
    public void handleEvent(Parcel data) {
        onReceive(data);
    }
}
