/*
 * Compile-time build constants: debug off, the workbench application id and the release build
 * type.
 */
package workbench.util;

public final class WorkbenchBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.workbench";
  public static final String BUILD_TYPE = "release";
}
