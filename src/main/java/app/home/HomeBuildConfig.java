/*
 * Fixed build constants for the home application: a release build with debugging switched off.
 */
package app.home;

public final class HomeBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarinex.home";
    public static final String BUILD_TYPE = "release";
}
