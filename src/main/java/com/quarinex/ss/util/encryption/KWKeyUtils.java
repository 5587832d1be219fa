/*
 * Signs request parameters through a native routine that is loaded when the class initializes.
 * getNetworkKey sorts the parameters by key, joins them as key=value pairs separated by
 * ampersands, and passes the resulting bytes to the native overload.
 */
package com.quarinex.ss.util.encryption;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.basic.app.UVBaseApplication;

import base.BaseModel;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class KWKeyUtils implements BaseModel {

    static {
        // A load failure propagates out of the static initializer, so the class cannot be used
        // afterwards.
        try {
            ReLinker.loadLibrary(UVBaseApplication.instance, "KWKeyUtils");
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static String getNetworkKey(Map<String, String> params, String timestamp, boolean gray) {

        // Keys come out in natural String order: {b=2, a=1} with timestamp 9 joins as
        // a=1&b=2&signtimestamp=9. A null key would fail inside compareTo.
        Map<String, String> sortParams = new TreeMap<>(mComparator);
        if (params != null) {
            sortParams.putAll(params);
        }

        // This is put after the copy, so a caller-supplied signtimestamp entry is replaced by the
        // timestamp argument.
        sortParams.put("signtimestamp", timestamp);

        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, String> keyValueEntry : sortParams.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(keyValueEntry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(keyValueEntry.getValue());
        }

        // getBytes uses the platform default charset to encode the joined string.
        return getNetworkKey(stringBuilder.toString().getBytes(), gray);
    }

    public static Comparator mComparator = new Comparator<String>() {
        @Override
        public int compare(String first, String second) {
            return first.compareTo(second);
        }
    };

    public static native String getNetworkKey(byte[] bytes, boolean gray);
}
