/*
 * Process-wide singleton, created as soon as the class loads. Lookups are synchronized on the
 * instance, and a name that was never registered gives null.
 */
package service;

import java.util.HashMap;
import java.util.Map;

/** The app's named services (a service is found by its type's name). */
public final class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Keyed by the type's name string; values are untyped, so callers must cast.
     */
    private final Map<String, Object> services = new HashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** The service registered under {@code name}, or null. */
    public synchronized Object getService(String name) {
        return services.get(name);
    }
}
