package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sunmi built-in printer behind the service: a ready printer that takes every
 * command, keeps a journal of what it was sent ("text:...", "align:1", "raw:1b45..."), and
 * answers each callback as printed.
 */
public class SunmiPrinterStandIn implements i_2 {

    private final List<String> journal = Collections.synchronizedList(new ArrayList<String>());
    private boolean buffering;

    public List<String> journal() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }

    public void clear() {
        journal.clear();
    }

    private void log(String entry, g_2 callback) throws RemoteException {
        journal.add(entry);
        if (callback != null && !buffering) {
            callback.S(true);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }

    @Override
    public void K1(boolean clean) {
        buffering = true;
        journal.add("buffer:enter");
    }

    @Override
    public void j3(g_2 callback) throws RemoteException {
        log("init", callback);
    }

    @Override
    public void N2(float fontSize, g_2 callback) throws RemoteException {
        log("font:" + fontSize, callback);
    }

    @Override
    public void H1(byte[] data, g_2 callback) throws RemoteException {
        log("raw:" + hex(data), callback);
    }

    @Override
    public void F1(int alignment, g_2 callback) throws RemoteException {
        log("align:" + alignment, callback);
    }

    @Override
    public void w3(String text, g_2 callback) throws RemoteException {
        log("text:" + text, callback);
    }

    @Override
    public void v3(Bitmap bitmap, g_2 callback) throws RemoteException {
        log("bitmap:" + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight()), callback);
    }

    @Override
    public void e3(String data, int moduleSize, int errorLevel, g_2 callback) throws RemoteException {
        // The module size and error level are ignored here, as are the barcode's symbology,
        // height, width and text position below, while the real service prints the code with them.
        log("qr:" + data, callback);
    }

    @Override
    public void r2(String data, int symbology, int height, int width, int textPosition, g_2 callback) throws RemoteException {
        log("barcode:" + data, callback);
    }

    @Override
    public void B2(int lines, g_2 callback) throws RemoteException {
        log("feed:" + lines, callback);
    }

    @Override
    public void L2(g_2 callback) throws RemoteException {
        journal.add("commit");
        if (callback != null) {
            callback.S(true);
            callback.e2(0, "");
        }
    }

    @Override
    public void C1(boolean commit) {
        buffering = false;
        journal.add("buffer:exit");
    }

    @Override
    public int p1() {
        return 1;
    }

    @Override
    public void M1() {
        journal.add("label:locate");
    }

    @Override
    public void B3() {
        journal.add("label:output");
    }
}
