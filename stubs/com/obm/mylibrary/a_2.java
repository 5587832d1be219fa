package com.obm.mylibrary;

/**
 * Stand-in for the OBM kit's printer settings (vendor library not available; minified name).
 */
public class a_2 {

    private static boolean new7s;

    public static void setNew7s(boolean flag) {
        new7s = flag;
    }
}
