/*
 * Wraps one JSON message from an H5 page and reads its fields on demand. The text is parsed once
 * in the constructor; malformed or null text becomes an empty object, so every reader returns its
 * default instead of throwing. eventid is not part of the JSON: the dispatcher sets it so that
 * answers can be tagged with it.
 */
package com.quarinex.component.h5.event;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * An event an H5 page sends to the app through the JS bridge (invokeNativeEvent): the JSON text
 * {"code": "...", "data": {...}, "global": true|false}. Handlers are chosen by its code and read its
 * data; eventid is the page (container instance) that sent it.
 */
public class H52NativeEvent {

    private static final Gson GSON = new Gson();

    private final String json;
    private final JSONObject object;
    /**
     * 0 until setEventid is called.
     */
    private int eventid;

    public H52NativeEvent(String json) {
        this.json = json;
        JSONObject parsed;
        try {
            parsed = json == null ? new JSONObject() : new JSONObject(json);
        } catch (org.json.JSONException e) {
            parsed = new JSONObject();
        }
        this.object = parsed;
    }

    public String getJson() {
        return json;
    }

    public String parseCode() {
        // A missing code gives "", which no handler listing real codes matches.
        return object.optString("code", "");
    }

    public String getCode() {
        return parseCode();
    }

    /** The event's data as JSON text ("" when it has none). */
    public String parseData() {
        Object data = object.opt("data");
        // A JSONObject or JSONArray comes back as its JSON text, a plain string or number as its
        // own text, and an absent or JSON null value as "".
        return data == null || data == JSONObject.NULL ? "" : data.toString();
    }

    /** The event's data as an object of the given class, or null when it has none or it does not fit. */
    public <T> T parseObject(Class<T> cls) {
        String data = parseData();
        if (data.isEmpty()) {
            return null;
        }
        try {
            // Data that is plain text rather than JSON, or that does not fit cls, makes Gson
            // throw; that is turned into null.
            return GSON.fromJson(data, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The page's function that takes the answers ("" when the answers go to invokeJsEvent). */
    public String parseCallback() {
        return object.optString("callback", "");
    }

    /** A global event goes to every open page (as a Native2H5Event over the event bus). */
    public boolean isGlobalEvent() {
        return object.optBoolean("global", false);
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }
}
