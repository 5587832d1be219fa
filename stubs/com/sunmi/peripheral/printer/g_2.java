package com.sunmi.peripheral.printer;

import android.os.RemoteException;

/**
 * Stand-in for the Sunmi printer library's result callback (InnerResultCallback, minified):
 * S = run result, Z2 = returned string, t2 = raised exception, e2 = print result (0 = printed).
 */
public abstract class g_2 {

    public abstract void S(boolean isSuccess) throws RemoteException;

    public abstract void Z2(String result) throws RemoteException;

    public abstract void t2(int code, String msg) throws RemoteException;

    public abstract void e2(int code, String msg) throws RemoteException;
}
