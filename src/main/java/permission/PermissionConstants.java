/*
 * Keeps the storage read and write permissions as one array, so both are requested together; not
 * instantiable.
 */
package permission;

import android.Manifest;

/** Permission groups the screens ask for. */
public final class PermissionConstants {

    public static final String[] PERMISSION_GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionConstants() {
    }
}
