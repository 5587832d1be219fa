package com.obm.mylibrary;

/**
 * Stand-in for the OBM kit's scanner settings (vendor library not available).
 */
public class b {

    private static boolean new7s;

    public static void setNew7s(boolean flag) {
        new7s = flag;
    }
}
