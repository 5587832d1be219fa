package com.obm.mylibrary;

import android.content.Context;

/**
 * Stand-in for the OBM 07/07s handheld kit's GPIO control (vendor library not available;
 * minified names): r sets the model and context, j powers the scan/print module on.
 */
public class c_2 {

    private static boolean new7s;
    private static boolean poweredOn;

    public static void r(boolean isNew7s, Context context) {
        new7s = isNew7s;
    }

    public static void j() {
        poweredOn = true;
    }

    public static boolean isPoweredOn() {
        return poweredOn;
    }
}
