// Stand-in for the IM SDK's session preview cache (the chat socket core is not available): the last content shown per thread, in memory.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageCache {
    private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();

    private MessageCache() {
    }

    public static void put(String thread, String content) {
        if (thread != null && content != null) {
            CACHE.put(thread, content);
        }
    }

    public static String get(String thread) {
        return thread == null ? null : CACHE.get(thread);
    }
}
