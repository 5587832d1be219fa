/*
 * Fixed constants describing a release build with debugging switched off.
 */
package app.scan;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.scan";
  public static final String BUILD_TYPE = "release";
}
