// Stand-in for the IM SDK's thread key cache (the chat socket core is not available): the key the
// server gave each thread, in memory.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ThreadCache {
    private static final ConcurrentHashMap<String, String> KEYS = new ConcurrentHashMap<>();

    private ThreadCache() {
    }

    public static void put(String thread, String key) {
        if (thread != null && key != null) {
            KEYS.put(thread, key);
        }
    }

    public static String get(String thread) {
        return thread == null ? null : KEYS.get(thread);
    }
}
