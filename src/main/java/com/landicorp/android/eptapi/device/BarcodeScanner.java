/*
 * Keeps one scanner object per client package name and drives scans through the shared
 * MasterController. start registers the inner ScanListener and sends the scan request. The
 * service's reply arrives in ScanListener.onReceive, which unregisters it, decodes the bytes and
 * forwards text, raw bytes or an error code to whatever OnScanListener is set at that moment. A
 * RequestException in start, stop or sendData is reported through that same listener's onStop
 * rather than thrown.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.ServiceEventListener;
import com.landicorp.android.eptapi.service.MasterController;

import convert.StringConverter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BarcodeScanner {
    /**
     * Guarded by synchronizing on the map itself in forPackage and releaseForPackage; a released
     * package gets a fresh scanner with no listener on its next lookup.
     */
    private static Map<String, BarcodeScanner> instances = new HashMap();
    private OnScanListener listener;
    private String packageName;
    /**
     * One event listener per scanner, reused across scans; it reads the client listener field on
     * each event, so replacing that listener mid-scan redirects the result.
     */
    private ScanListener scanListener = new ScanListener();

    public class ScanListener extends ServiceEventListener {
        public void notifyError(int error) {
            if (BarcodeScanner.getListener(BarcodeScanner.this) != null) {
                BarcodeScanner.getListener(BarcodeScanner.this).onError(error);
            }
        }

        public void notifySuccess(String barcode) {
            if (BarcodeScanner.getListener(BarcodeScanner.this) != null) {
                BarcodeScanner.getListener(BarcodeScanner.this).onSuccess(barcode);
            }
        }

        public void notifyRaw(byte[] raw) {
            // Raw bytes reach only a client listener that also implements RawScanListener; for any
            // other listener they are dropped.
            if (BarcodeScanner.getListener(BarcodeScanner.this) != null && (BarcodeScanner.getListener(BarcodeScanner.this) instanceof RawScanListener)) {
                ((RawScanListener) BarcodeScanner.getListener(BarcodeScanner.this)).onRawData(raw);
            }
        }

        @Override
        public void onServiceCrash() {
            if (BarcodeScanner.getListener(BarcodeScanner.this) != null) {
                BarcodeScanner.getListener(BarcodeScanner.this).onStop();
            }
        }

        @Override
        public final void onReceive(Parcel bundle) {
            // Unregistering first makes each start a one-shot scan: a second result needs another
            // start call.
            MasterController.getInstance().removeListener(BarcodeScanner.getPackageName(BarcodeScanner.this), this);
            // Reply layout: an int status, then the barcode bytes only when the status is 0.
            int errorCode = bundle.readInt();
            if (errorCode != 0) {
                notifyError(errorCode);
                return;
            }
            byte[] retBytes = bundle.createByteArray();
            // When no charset is detected, or the detected one is not supported by the runtime,
            // the bytes go out undecoded through notifyRaw.
            String charsetName = StringConverter.detectCharset(retBytes);
            if (charsetName == null) {
                notifyRaw(retBytes);
                return;
            }
            try {
                notifySuccess(new String(retBytes, charsetName));
            } catch (UnsupportedEncodingException e) {
                notifyRaw(retBytes);
            }
        }

        @Override
        public final int getEventId() {
            return 1281;
        }
    }

    public interface RawScanListener {
        void onRawData(byte[] data);
    }

    public interface OnScanListener {
        public static final int MODE_143 = 143;
        public static final int MODE_3 = 3;

        void onError(int error);

        void onStop();

        void onSuccess(String barcode);
    }

    private BarcodeScanner() {
    }

    public static String getPackageName(BarcodeScanner scanner) {
        return scanner.packageName;
    }

    public static OnScanListener getListener(BarcodeScanner scanner) {
        return scanner.listener;
    }

    public static BarcodeScanner forPackage(String packageName) {
        BarcodeScanner barcodeScanner;
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                barcodeScanner = instances.get(packageName);
            } else {
                BarcodeScanner scanner = new BarcodeScanner();
                scanner.packageName = packageName;
                instances.put(packageName, scanner);
                barcodeScanner = scanner;
            }
        }
        return barcodeScanner;
    }

    public static void releaseForPackage(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }
    }

    public static BarcodeScanner getInstance() {
        return forPackage(MasterController.getInstance().getClientPackageName());
    }

    public int sendData(byte[] data) {
        // Returned as -1 when the request throws; otherwise the result is the first int of the
        // reply.
        int ret = -1;
        Parcel request = Parcel.obtain();
        request.writeByteArray(data);
        Parcel response = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1539, request, response);
            ret = response.readInt();
            return ret;
        } catch (RequestException e) {
            this.scanListener.onServiceCrash();
            return ret;
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * Registers the listener with the controller before the request so the reply event has a
     * receiver; a RequestException is reported as onStop instead of being thrown.
     */
    public void start(int mode) {
        Parcel request = Parcel.obtain();
        request.writeInt(mode);
        try {
            MasterController.getInstance().addListener(this.packageName, this.scanListener);
            MasterController.getInstance().requestWithListener(this.packageName, 1537, request, null, this.scanListener);
        } catch (RequestException e) {
            this.scanListener.onServiceCrash();
        } finally {
            request.recycle();
        }
    }

    /**
     * Sends the stop command with no payload; it does not remove the scan listener, which only
     * onReceive does when a reply arrives.
     */
    public void stop() {
        Parcel reply = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1538, null, reply);
        } catch (RequestException e) {
            this.scanListener.onServiceCrash();
        } finally {
            reply.recycle();
        }
    }

    public void clearOnScanListener() {
        setOnScanListener(null);
    }

    /**
     * Passing null, as clearOnScanListener does, turns every notification into a no-op.
     */
    public void setOnScanListener(OnScanListener onScanListener) {
        this.listener = onScanListener;
    }
}
