package cn.weipass.pos.sdk.impl;

import android.content.Context;

import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.e_2;

/**
 * Stand-in for the WeiPass SDK's entry point (WeiposImpl, minified): X0 starts the service and
 * answers as ready, V0 gives the lattice printer, destroy stops it.
 */
public class i0_2 {

    private static final i0_2 INSTANCE = new i0_2();

    private LatticePrinter printer;
    private e_2.a_2 listener;

    public static i0_2 j() {
        return INSTANCE;
    }

    public void X0(Context context, e_2.a_2 listener) {
        this.listener = listener;
        if (printer == null) {
            printer = new LatticePrinter();
        }
        listener.a();
    }

    public LatticePrinter V0() {
        return printer;
    }

    public void destroy() {
        printer = null;
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
