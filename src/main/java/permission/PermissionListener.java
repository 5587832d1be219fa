/*
 * A callback pair for a permission request; each call gets the requested names and their results,
 * matched index by index.
 */
package permission;

/** The answer to a permission request. */
public interface PermissionListener {
    void onGranted(String[] permissions, int[] results);

    void onDenied(String[] permissions, int[] results);
}
