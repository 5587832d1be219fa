/*
 * Normalizes a link in exclusive cases, checked after trimming: encoded web links are decoded,
 * protocol-relative links get a scheme, and anything else passes through.
 */
package helper;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a link as CMS pages write it into one the router takes: no link gives "", a
 * protocol-relative link ("//host/page") gets https, a percent-encoded web link is decoded;
 * anything else (a route path, a cmd link, a web link) is kept as it is.
 */
public final class CmdUrlHelper {

    private CmdUrlHelper() {
    }

    public static String parse(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        String s = link.trim();
        // Only the scheme test ignores case, so a link starting "HTTPS%3A" is decoded too, while
        // the returned text keeps its own case.
        String lower = s.toLowerCase();
        if (lower.startsWith("http%3a") || lower.startsWith("https%3a")) {
            s = Uri.decode(s);
        } else if (s.startsWith("//")) {
            s = "https:" + s;
        }
        return s;
    }
}
