package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Landi EPT SDK's listener registry (vendor jar not available): listeners by
 * handle.
 */
public class ListenerRegistry {

    private static final Map<Integer, Object> LISTENERS = new HashMap<>();
    private static int nextHandle = 1;

    public static synchronized int add(Object listener) {
        int handle = nextHandle++;
        LISTENERS.put(handle, listener);
        return handle;
    }

    public static int register(Object listener) {
        return add(listener);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(int handle) {
        return (T) LISTENERS.get(handle);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T remove(int handle) {
        return (T) LISTENERS.remove(handle);
    }
}
