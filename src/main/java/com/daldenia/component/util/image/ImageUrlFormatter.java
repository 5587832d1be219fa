/*
 * Builds image-service links by appending one processing parameter. The public methods each choose
 * a resize mode, resize turns the sizes into a step, and format joins the steps with quality and
 * places the parameter before any fragment.
 */
package com.daldenia.component.util.image;

import android.text.TextUtils;

/**
 * Adds the image service's processing parameters (size, quality) to an image link, so the server
 * sends a scaled, compressed copy: {@code <url>?x-oss-process=image/resize,w_<w>[,h_<h>]/quality,q_<q>}.
 * Links that are not http(s), that already carry processing parameters, or that are empty are
 * returned as given.
 */
public class ImageUrlFormatter {

    static final String PROCESS_KEY = "x-oss-process=";

    public static String withQuality(String uri, int quality) {
        return format(uri, null, quality);
    }

    /** Width and height in pixels; a value of 0 or less leaves that side free. */
    public static String withSizeAndQuality(String uri, int width, int height, int quality) {
        return format(uri, resize(width, height, "lfit"), quality);
    }

    /** Scales to fill width x height and crops what is over (the view shows the middle). */
    public static String withScaledSize(String uri, int width, int height, int quality) {
        return format(uri, resize(width, height, "mfit"), quality);
    }

    /**
     * When both sides are 0 or less there is no resize step. withSizeAndQuality(u, 200, 0, 80)
     * makes "resize,m_lfit,w_200".
     */
    private static String resize(int width, int height, String mode) {
        if (width <= 0 && height <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder("resize,m_").append(mode);
        if (width > 0) {
            sb.append(",w_").append(width);
        }
        if (height > 0) {
            sb.append(",h_").append(height);
        }
        return sb.toString();
    }

    private static String format(String uri, String resize, int quality) {
        if (TextUtils.isEmpty(uri) || !(uri.startsWith("http://") || uri.startsWith("https://"))
                || uri.contains(PROCESS_KEY)) {
            return uri;
        }
        StringBuilder process = new StringBuilder("image");
        if (resize != null) {
            process.append('/').append(resize);
        }
        // Quality outside 1 to 100 is dropped. So with no resize step and quality 0 the builder
        // still holds only "image", and the link comes back unchanged.
        if (quality > 0 && quality <= 100) {
            process.append("/quality,q_").append(quality);
        }
        if (process.length() == "image".length()) {
            return uri;
        }
        String fragment = "";
        int hash = uri.indexOf('#');
        if (hash >= 0) {
            fragment = uri.substring(hash);
            uri = uri.substring(0, hash);
        }
        return uri + (uri.indexOf('?') >= 0 ? "&" : "?") + PROCESS_KEY + process + fragment;
    }
}
