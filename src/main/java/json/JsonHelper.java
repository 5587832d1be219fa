/*
 * One shared default Gson serializes everything. Gson is thread-safe, and by default it leaves
 * null fields out.
 */
package json;

import com.google.gson.Gson;

/** Objects to JSON text. */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
