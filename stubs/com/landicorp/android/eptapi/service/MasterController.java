/*
 * Request, send and cancel codes are only appended to a list, which requests() returns as a copy.
 * Registered listeners are kept but never receive an event, and the activity, activity-id and
 * UI-mode setters do nothing, where the SDK hands all of these to the master service.
 */
package com.landicorp.android.eptapi.service;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): the link to the terminal's master service. It answers as a ready terminal: each request
 * succeeds (result 0 written to the reply), and a request with a listener gets the event
 * "0" (done) on the listener's handler.
 */
public class MasterController {

    private static final MasterController INSTANCE = new MasterController();

    private final List<BaseListener> listeners = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private String clientPackageName = "";

    public static MasterController getInstance() {
        return INSTANCE;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public void setClientPackageName(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public synchronized void request(String packageName, int code, Parcel in, Parcel out) throws RequestException {
        requests.add(code);
        if (out != null) {
            out.writeInt(0);
            out.setDataPosition(0);
        }
    }

    public void request(String packageName, int code, Parcel in, Parcel out, BaseListener listener) throws RequestException {
        request(packageName, code, in, out);
        answer(listener);
    }

    public void requestWithListener(String packageName, int code, Parcel in, Parcel out, BaseListener listener) throws RequestException {
        request(packageName, code, in, out, listener);
    }

    public void requestWithActivity(String packageName, int code, Parcel in, BaseListener listener) throws RequestException {
        request(packageName, code, in, null, listener);
    }

    public void sendRequest(String packageName, int code, Parcel in, BaseListener listener) throws RequestException {
        request(packageName, code, in, null, listener);
    }

    public void request(String packageName, int code, Parcel in) throws RequestException {
        request(packageName, code, in, null);
    }

    public void requestForResult(String packageName, int code, Parcel in, Parcel out) throws RequestException {
        request(packageName, code, in, out);
    }

    public void requestWithListener(String packageName, int code, Parcel in, BaseListener listener) throws RequestException {
        request(packageName, code, in, null, listener);
    }

    public void registerListener(String packageName, BaseListener listener) {
        addListener(packageName, listener);
    }

    public void unregisterListener(String packageName, BaseListener listener) {
        removeListener(packageName, listener);
    }

    public synchronized void send(String packageName, int code, Parcel in) throws RequestException {
        requests.add(code);
    }

    public synchronized void cancelRequest(String packageName, int code) throws RequestException {
        requests.add(code);
    }

    public synchronized void addListener(String packageName, BaseListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(String packageName, BaseListener listener) {
        listeners.remove(listener);
    }

    public void bindActivity(String packageName, Activity activity) {
    }

    public void bindActivityId(String packageName, int activityId) {
    }

    public void setActivity(String packageName, Activity activity) {
    }

    public void setActivityId(String packageName, int activityId) {
    }

    public void setUiMode(String packageName, int mode) {
    }

    private void answer(BaseListener listener) {
        if (listener == null) {
            return;
        }
        Parcel event = Parcel.obtain();
        event.writeInt(0);
        listener.postEvent(event);
    }

    public synchronized List<Integer> requests() {
        return new ArrayList<>(requests);
    }
}
