/*
 * Splits a backend URL into its service project and its host-plus-project key, both read through
 * Android's Uri parser.
 */
package util;

import android.net.Uri;

import java.util.List;

/**
 * Keys of a URL on the app's backend host, whose services sit under a project path
 * ("app.host/project/..."): the project is the key, host plus project the host.
 */
public final class HostParser {

    private HostParser() {
    }

    /** The first path segment (the service project), "" when there is none. */
    public static String getAppKey(String url) {
        List<String> segments = Uri.parse(url).getPathSegments();
        return segments.isEmpty() ? "" : segments.get(0);
    }

    /** "host/project" of the URL. */
    public static String getAppHost(String url) {
        // With the example URL above, this gives "app.host/project".
        return Uri.parse(url).getHost() + "/" + getAppKey(url);
    }
}
