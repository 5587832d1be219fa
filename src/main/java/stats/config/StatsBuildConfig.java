/*
 * Compile-time build constants: debug off, the statistics application id and the release build
 * type.
 */
package stats.config;

public final class StatsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.statistics";
  public static final String BUILD_TYPE = "release";
}
