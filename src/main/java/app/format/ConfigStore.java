/*
 * Keeps the build settings in two static maps. VALUES holds what init or load read from JSON, and
 * OVERRIDES holds what put set. getString checks OVERRIDES first, so an override always wins and a
 * later load never replaces it. load only adds or overwrites keys, never clears them, so several
 * sources merge in the order they are loaded. The boolean helpers all go through getString, which
 * turns a missing key into "".
 */
package app.format;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's build settings (hosts, domains, app code and name, third-party ids, feature switches),
 * read by key as "section_name": for example "build_appHost", "domain_frontDomain",
 * "settings_printHideAll". They come from the asset {@value #ASSET} (a JSON object of sections,
 * each an object of names: {"build": {"appHost": "..."}}), loaded by {@link #init(Context)} at
 * start, and from {@link #put(String, String)}, which sets or overrides one key (a key set by put
 * stays set when the asset is read later). Hosts are built from them when the URL classes load,
 * so they must be in place before.
 */
public final class ConfigStore {

    public static final String ASSET = "app_config.json";

    /**
     * Flattened keys from JSON. Entries are never null, because optString gives "" rather than
     * null.
     */
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();
    /**
     * Kept apart from VALUES so that a later load cannot overwrite what put set.
     */
    private static final Map<String, String> OVERRIDES = new ConcurrentHashMap<>();

    private ConfigStore() {
    }

    /** Reads the settings asset; a missing asset leaves only the keys set by put. */
    public static void init(Context context) {
        // Reads the whole asset into memory before parsing, because JSONObject needs the complete
        // text.
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // If the asset is missing, cannot be read or is not valid JSON, the exception is
            // swallowed and keys loaded earlier stay as they were.
            load(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            // no settings asset: only keys set by put
        }
    }

    /** Takes the settings of a JSON object of sections ({"build": {"appHost": "h"}} gives build_appHost). */
    public static void load(JSONObject sections) {
        // Each top-level name becomes the prefix for its section's names.
        Iterator<String> names = sections.keys();
        while (names.hasNext()) {
            String section = names.next();
            JSONObject values = sections.optJSONObject(section);
            // A section whose value is not an object is stored under its own name: {"flag": true}
            // gives key "flag" with value "true".
            if (values == null) {
                VALUES.put(section, sections.optString(section));
                continue;
            }
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers and booleans into text, so {"build": {"n": 1}} gives
                // build_n = "1".
                VALUES.put(section + "_" + key, values.optString(key));
            }
        }
    }

    /** Sets one setting (it wins over the asset); a null value removes it. */
    public static void put(String key, String value) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead. It is
        // removed from both maps, so the asset's value for it is gone too until the next load.
        if (value == null) {
            OVERRIDES.remove(key);
            VALUES.remove(key);
        } else {
            OVERRIDES.put(key, value);
        }
    }

    /** The setting, or "" when it is not set. */
    public static String getString(String key) {
        // The override is checked first, so it wins over the asset's value.
        String value = OVERRIDES.get(key);
        if (value == null) {
            value = VALUES.get(key);
        }
        return value == null ? "" : value;
    }

    /**
     * The same result as getString.
     */
    public static String getValue(String key) {
        return getString(key);
    }

    /** True for the settings "true" and "1". */
    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        String value = getString(key);
        // An empty setting counts as unset and gives the default, whether it was never set or was
        // set to "".
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // "TRUE" and "1" give true. Any other text, such as "yes" or "0", gives false and not the
        // default.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A feature switch: on when set to "true" or "1". */
    public static boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
