/*
 * Maps request URLs to the key used for lookups in the module metadata.
 */
package com.quarinex.hhc.util;

/**
 * The key a request URL is looked up under in the modules' metadata: https and http requests of a
 * file are the same file, so both are looked up in their http form.
 */
public class UrlChange {

    public static String change(String url) {
        if (url != null && url.regionMatches(true, 0, "https://", 0, 8)) {
            return "http://" + url.substring(8);
        }
        return url;
    }
}
