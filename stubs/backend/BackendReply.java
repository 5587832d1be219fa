/*
 * Stand-in for the company backend (not the real server): the answers it sends, in the envelope the app
 * parses: {code:"0", msg, success:true, content:{result:...}}; code "1024" means the login has expired.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class BackendReply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String body;
    final byte[] bytes;
    final String contentType;

    private BackendReply(int status, String body) {
        this.status = status;
        this.body = body;
        this.bytes = null;
        this.contentType = "application/json; charset=utf-8";
    }

    private BackendReply(String contentType, byte[] bytes) {
        this.status = 200;
        this.body = "<" + bytes.length + " bytes " + contentType + ">";
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** A file answer (an image, say). */
    public static BackendReply bytes(String contentType, byte[] bytes) {
        return new BackendReply(contentType, bytes);
    }

    /** Success: {code:"0", msg:"成功", success:true, content:{result}}. */
    public static BackendReply ok(Object result) {
        JsonObject content = new JsonObject();
        content.add("result", toJson(result));
        JsonObject env = envelope("0", "成功", true);
        env.add("content", content);
        return json(env);
    }

    /** Success in the other envelope the app parses: {code:"0", msg:"成功", success:true, data}. */
    public static BackendReply okData(Object data) {
        JsonObject env = envelope("0", "成功", true);
        env.add("data", toJson(data));
        return json(env);
    }

    /** A refusal the app shows: {code, msg, success:false}. */
    public static BackendReply fail(String code, String msg) {
        return json(envelope(code, msg, false));
    }

    /** Login expired or missing: {code:"1024", ...}. */
    public static BackendReply loginExpired() {
        return fail("1024", "登录已失效，请重新登录");
    }

    /** A body of another shape, given as an object or a JSON tree. */
    public static BackendReply json(Object body) {
        return new BackendReply(200, GSON.toJson(toJson(body)));
    }

    public static BackendReply error(int status, String code, String msg) {
        return new BackendReply(status, GSON.toJson(envelope(code, msg, false)));
    }

    public static JsonObject envelope(String code, String msg, boolean success) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.addProperty("success", success);
        return env;
    }

    public static JsonElement toJson(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        return GSON.toJsonTree(o);
    }
}
