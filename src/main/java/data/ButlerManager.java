/*
 * Turns the butler settings that ButlerRepository loaded into compass entries, parsing them on
 * every call. It also keeps a single list of user ids that all callers share.
 */
package data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import repository.ButlerRepository;

/** The butler's compass entries: the setting list the butler service loaded (its data array). */
public final class ButlerManager {

    private static final ButlerManager INSTANCE = new ButlerManager();
    /**
     * The same list object is returned to every caller, so a change made by one caller is seen by
     * all of them.
     */
    private final List<String> userIds = new ArrayList<>();

    public static ButlerManager getInstance() {
        return INSTANCE;
    }

    /** Null before the list is loaded. */
    public List<ButlerItem> getItems() {
        JsonElement list = ButlerRepository.getInstance().getSettings();
        // Accepts either an object, whose "data" member is taken, or a bare array.
        if (list != null && list.isJsonObject()) {
            list = ((JsonObject) list).get("data");
        }
        // A missing data member, or any value that is not an array, gives null rather than an
        // empty list.
        if (list == null || !list.isJsonArray()) {
            return null;
        }
        // A new Gson parse runs on each call, so every caller gets its own new list.
        return new Gson().fromJson(list, new TypeToken<List<ButlerItem>>() { }.getType());
    }

    /** The users the compass was shown to, the latest first. */
    public List<String> getUserIds() {
        return userIds;
    }
}
