// Stand-in for the IM SDK's in-memory session snapshot (the chat socket core is not available): the last list the session screen loaded.
package store;

import java.util.ArrayList;
import java.util.List;

public final class SessionStore {
    private static volatile List<Object> sessions = new ArrayList<>();

    private SessionStore() {
    }

    public static void save(List<Object> list) {
        sessions = list == null ? new ArrayList<Object>() : new ArrayList<>(list);
    }

    public static List<Object> get() {
        return sessions;
    }
}
