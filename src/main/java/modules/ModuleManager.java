/*
 * A process-wide cache of module objects created by reflection from their class names.
 */
package modules;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's modules by class name: getModule(name) gives the one instance of that module class,
 * made on first ask (public no-argument constructor); null when no such class can be made.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, Object> modules = new HashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object getModule(String name) {
        // Cached by name. A null name, or a class that cannot be loaded or made, returns null and
        // caches nothing, so a failing name is tried again on every call.
        Object module = modules.get(name);
        if (module == null && name != null) {
            try {
                // Because the method is synchronized, each name is created at most once even with
                // concurrent callers.
                module = Class.forName(name).newInstance();
                modules.put(name, module);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                return null;
            }
        }
        return module;
    }
}
