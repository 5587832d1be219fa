/*
 * Stand-in for the company backend (not the real server): one request as the handlers see it.
 * Query parameters, form fields and cookies are read into maps; a JSON body is kept and parsed on demand.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendRequest {
    public final String method;
    /** Path without the query, e.g. "/login/user/login". */
    public final String path;
    /** Query parameters and url-encoded form fields (form fields win on equal names). */
    public final Map<String, String> params;
    public final Map<String, String> cookies;
    public final Map<String, List<String>> headers;
    public final String body;
    private JsonObject json;

    BackendRequest(String method, String path, String query, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body == null ? "" : body;
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(query, p);
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(this.body, p);
        }
        this.params = Collections.unmodifiableMap(p);
        Map<String, String> c = new LinkedHashMap<>();
        String cookie = header("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    c.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        this.cookies = Collections.unmodifiableMap(c);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A value sent under this name: form field, query parameter, JSON body member or cookie, in that order. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null) {
            JsonObject j = json();
            if (j != null && j.has(name) && !j.get(name).isJsonNull()) {
                JsonElement e = j.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        if (v == null) {
            v = cookies.get(name);
        }
        return v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The body as a JSON object, or null when it is not one. */
    public JsonObject json() {
        if (json == null && body.trim().startsWith("{")) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                json = null;
            }
        }
        return json;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
