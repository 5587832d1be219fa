/* Stand-in for the iFlytek MSC SDK (cloud text-to-speech; not served by any registry): the SDK set-up with the app id. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return params != null && params.startsWith(key + "=") ? params.substring(key.length() + 1) : null;
    }
}
