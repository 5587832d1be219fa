/*
 * Stand-in for the UGC SDK's licence holder (com.tencent.ugc.TXUGCBase of LiteAVSDK_UGC: native code and a
 * licence server, not served): the licence URL and key are kept; nothing is checked against a server.
 */
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();
    private String licenceUrl;
    private String key;

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        this.licenceUrl = url;
        this.key = key;
    }
}
