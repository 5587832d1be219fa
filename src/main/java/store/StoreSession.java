/*
 * Static, synchronized holder of two sets of module ids. setPageConfig copies the sets it is
 * given, and each check treats a null set as allowing every module. Passing null for one side
 * therefore lifts that restriction, while an empty set blocks every module.
 */
package store;

import java.util.HashSet;
import java.util.Set;

/**
 * The store decoration session: which modules of the template being edited the store may switch
 * off and edit (the template's page config, loaded by the page editor). Until a config is loaded,
 * every module may be.
 */
public class StoreSession {

    private static Set<String> switchable;
    private static Set<String> editable;

    public static synchronized void setPageConfig(Set<String> switchableIds, Set<String> editableIds) {
        // Copied, so later changes to the caller's set do not show up here.
        switchable = switchableIds == null ? null : new HashSet<>(switchableIds);
        editable = editableIds == null ? null : new HashSet<>(editableIds);
    }

    public static synchronized boolean isSwitchable(String moduleId) {
        // Example: with switchable set to {"a"}, isSwitchable("b") is false.
        return switchable == null || switchable.contains(moduleId);
    }

    public static synchronized boolean isEditable(String moduleId) {
        return editable == null || editable.contains(moduleId);
    }

    /** The store the signed-in user works in (the login's department code); null when nobody is signed in. */
    public static String getCurrentStoreId() {
        // Not synchronized and not tied to the sets; read from the login on every call.
        com.quarinex.common.function.model.LSLoginInfoModel login = com.quarinex.common.function.BSInternal.getInstance().getLsLoginInfoModel();
        return login == null ? null : login.getDeptCode();
    }
}
