/*
 * Builds the JSON that the app sends into an H5 page. toJsonString rebuilds the text on every call
 * from code, data, eventid and global, so setting eventid or global after construction changes
 * what is sent. toJsonValue keeps JSON-shaped data as JSON rather than a quoted string.
 */
package com.quarinex.component.h5.event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's answer (or event) to an H5 page: code ("0" = success, else an error code) and data (a
 * message, a JSON object or array), sent to the page's invokeJsEvent(...) as
 * {"code": ..., "data": ..., "eventid": ...}. A global event goes to every open page.
 */
public class Native2H5Event {

    private final String code;
    private final Object data;
    private int eventid;
    /**
     * False by default; read only by toJsonString here.
     */
    public boolean global;

    public Native2H5Event(String code, Object data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", toJsonValue(data));
            json.put("eventid", eventid);
            json.put("global", global);
        } catch (JSONException e) {
            // JSONObject.put rejects a NaN or infinite number with JSONException; the whole event
            // then becomes an empty string.
            return "";
        }
        return json.toString();
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            // Missing data is sent as "" rather than JSON null.
            return "";
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                // Text that looks like JSON is sent as JSON. Example: " {\"a\":1}" is trimmed and
                // becomes the object {"a":1}; "{oops" fails to parse and goes as the original
                // text.
                if (s.startsWith("{")) {
                    return new JSONObject(s);
                }
                if (s.startsWith("[")) {
                    return new JSONArray(s);
                }
            } catch (JSONException ignored) {
                // plain text
            }
            return value;
        }
        // Any other object is sent as its toString text.
        return value.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
