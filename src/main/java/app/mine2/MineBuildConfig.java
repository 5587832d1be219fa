/*
 * Fixed build constants for the mine application: a release build with debugging switched off.
 */
package app.mine2;

public final class MineBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarinex.mine";
    public static final String BUILD_TYPE = "release";
}
