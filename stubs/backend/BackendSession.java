/*
 * Stand-in for the company backend (not the real server): who is logged in. The users are the "users"
 * collection (data file users.json, changed by password resets); a login's token is derived from the user,
 * the password and the tenant (platformNum), so it stays valid across restarts of the stand-in until the
 * password changes or the user logs out. Parts use expired(request) to answer code "1024".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BackendSession {
    private static final Set<String> LOGGED_OUT = Collections.synchronizedSet(new HashSet<String>());

    private BackendSession() {
    }

    /** The user record (users.json) of this user name or mobile number, or null. */
    public static JsonObject account(String usernameOrMobile) {
        JsonObject u = BackendData.find("users", "username", usernameOrMobile);
        if (u == null) {
            for (JsonElement e : BackendData.collection("users")) {
                JsonObject profile = e.getAsJsonObject().getAsJsonObject("profile");
                if (usernameOrMobile != null && usernameOrMobile.equals(BackendData.string(profile, "mobile"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return u;
    }

    /** The token a login of this user on this tenant gets. */
    public static String tokenFor(JsonObject account, String platformNum) {
        String seed = BackendData.string(account, "username") + "|" + BackendData.string(account, "password") + "|" + platformNum;
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("tk");
            for (int i = 0; i < 12; i++) {
                sb.append(String.format("%02x", d[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token the request carries (parameter, JSON member or cookie "token", else "siteToken"), or null. */
    public static String tokenSent(BackendRequest req) {
        String t = req.param("token");
        if (t == null || t.isEmpty()) {
            t = req.param("siteToken");
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /** The account and tenant a token belongs to: {account, platformNum}; null when unknown or logged out. */
    public static JsonObject byToken(String token) {
        if (token == null || LOGGED_OUT.contains(token)) {
            return null;
        }
        for (JsonElement e : BackendData.collection("users")) {
            JsonObject account = e.getAsJsonObject();
            for (JsonElement p : account.getAsJsonArray("platforms")) {
                String num = BackendData.string(p.getAsJsonObject(), "platformNum");
                if (token.equals(tokenFor(account, num))) {
                    JsonObject s = new JsonObject();
                    s.add("account", account);
                    s.addProperty("platformNum", num);
                    return s;
                }
            }
        }
        return null;
    }

    /** True when the request carries a token that is not (or no longer) a login: answer loginExpired(). */
    public static boolean expired(BackendRequest req) {
        String t = tokenSent(req);
        return t != null && byToken(t) == null;
    }

    public static void logout(String token) {
        if (token != null) {
            LOGGED_OUT.add(token);
        }
    }

    public static void login(String token) {
        LOGGED_OUT.remove(token);
    }
}
