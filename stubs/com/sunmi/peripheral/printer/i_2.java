package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi inner printer service interface (SunmiPrinterService, minified names):
 * K1 enter buffer, j3 init, N2 font size, H1 raw ESC/POS bytes, F1 alignment, w3 text,
 * v3 bitmap, e3 QR code, r2 barcode, B2 line wrap, L2 commit buffer with callback,
 * C1 exit buffer, p1 printer state, M1 / B3 label locate / output.
 */
public interface i_2 {

    void K1(boolean clean) throws RemoteException;

    void j3(g_2 callback) throws RemoteException;

    void N2(float fontSize, g_2 callback) throws RemoteException;

    void H1(byte[] data, g_2 callback) throws RemoteException;

    void F1(int alignment, g_2 callback) throws RemoteException;

    void w3(String text, g_2 callback) throws RemoteException;

    void v3(Bitmap bitmap, g_2 callback) throws RemoteException;

    void e3(String data, int moduleSize, int errorLevel, g_2 callback) throws RemoteException;

    void r2(String data, int symbology, int height, int width, int textPosition, g_2 callback) throws RemoteException;

    void B2(int lines, g_2 callback) throws RemoteException;

    void L2(g_2 callback) throws RemoteException;

    void C1(boolean commit) throws RemoteException;

    int p1() throws RemoteException;

    void M1() throws RemoteException;

    void B3() throws RemoteException;
}
