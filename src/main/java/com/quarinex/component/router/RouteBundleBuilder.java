/*
 * Builds the Bundle from which the container reads its page url.
 */
package com.quarinex.component.router;

import android.os.Bundle;

/** The extras that open an H5 page in the container (route "kwh5"): its url under "key_web_url". */
public class RouteBundleBuilder {

    public static final String KEY_WEB_URL = "key_web_url";

    private String url;

    public RouteBundleBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A url never set is stored as null under the key.
        bundle.putString(KEY_WEB_URL, url);
        return bundle;
    }
}
