// Stand-in for the device camera the scan module decodes from (there is no camera under
// Robolectric): the code held in front of it is handed to the scanner screen that is scanning.
// present(code) puts a code in front of the camera; a screen that is already scanning reads it at
// once, else the next one that starts scanning does.
package com.quarinex.scan.camera;

import android.os.Handler;
import android.os.Looper;

public final class CameraStandIn {

    /** What the camera sees: gets the decoded text. */
    public interface Reader {
        void onDecoded(String text);
    }

    private static String pending;
    private static Reader scanning;

    private CameraStandIn() {
    }

    /** Holds a code in front of the camera. */
    public static synchronized void present(String code) {
        if (scanning != null) {
            deliver(scanning, code);
            scanning = null;
        } else {
            pending = code;
        }
    }

    /** The scanner starts (or restarts) decoding. */
    public static synchronized void startScan(Reader reader) {
        if (pending != null) {
            String code = pending;
            pending = null;
            deliver(reader, code);
        } else {
            scanning = reader;
        }
    }

    /** The scanner stops decoding. */
    public static synchronized void stopScan(Reader reader) {
        if (scanning == reader) {
            scanning = null;
        }
    }

    private static void deliver(final Reader reader, final String code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reader.onDecoded(code);
            }
        });
    }
}
