/*
 * Stand-in for the company backend (not the real server): the data it holds. Starting data comes from
 * small JSON files next to it (stubs/backend/data/<name>.json, on the class path as backend/data/);
 * what requests save is kept in memory, per collection, for as long as the process runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BackendData {
    private static final Map<String, JsonArray> COLLECTIONS = new HashMap<>();

    private BackendData() {
    }

    /**
     * A fresh copy of data file backend/data/{name}.json; null when there is no such file. "{base}" in
     * it becomes the stand-in's base URL (for the images it serves itself, see BackendStandIn).
     */
    public static JsonElement file(String name) {
        String res = "backend/data/" + name + ".json";
        ClassLoader cl = BackendData.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(res)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            if (text.contains("{base}") && BackendStandIn.isRunning()) {
                text = text.replace("{base}", BackendStandIn.baseUrl());
            }
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + res, e);
        }
    }

    /**
     * The live list of a collection; first use fills it from data file {collection}.json (an array,
     * or an object's "items" array), else it starts empty. Callers synchronize on BackendData.class
     * when they change it, or use save/remove.
     */
    public static synchronized JsonArray collection(String collection) {
        JsonArray list = COLLECTIONS.get(collection);
        if (list == null) {
            JsonElement f = file(collection);
            if (f != null && f.isJsonArray()) {
                list = f.getAsJsonArray();
            } else if (f != null && f.isJsonObject() && f.getAsJsonObject().has("items")) {
                list = f.getAsJsonObject().getAsJsonArray("items");
            } else {
                list = new JsonArray();
            }
            COLLECTIONS.put(collection, list);
        }
        return list;
    }

    /** The first item whose member {key} equals value (as a string), or null. */
    public static synchronized JsonObject find(String collection, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject() && value.equals(string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores item, replacing the one with the same {key} value; returns the stored item. */
    public static synchronized JsonObject save(String collection, String key, JsonObject item) {
        JsonArray list = collection(collection);
        String value = string(item, key);
        for (int i = 0; value != null && i < list.size(); i++) {
            JsonElement e = list.get(i);
            if (e.isJsonObject() && value.equals(string(e.getAsJsonObject(), key))) {
                list.set(i, item);
                return item;
            }
        }
        list.add(item);
        return item;
    }

    /** Removes the items whose {key} equals value; returns how many went. */
    public static synchronized int remove(String collection, String key, String value) {
        JsonArray list = collection(collection);
        int n = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement e = list.get(i);
            if (e.isJsonObject() && value != null && value.equals(string(e.getAsJsonObject(), key))) {
                list.remove(i);
                n++;
            }
        }
        return n;
    }

    /** Member {key} of o as a string, or null when absent or null. */
    public static String string(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Drops what requests saved, so the next use starts again from the data files. */
    public static synchronized void reset() {
        COLLECTIONS.clear();
    }
}
