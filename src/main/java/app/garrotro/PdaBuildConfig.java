/*
 * Fixed build constants for a release build with debugging switched off.
 */
package app.garrotro;

public final class PdaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldenia.component.pda";
  public static final String BUILD_TYPE = "release";
}
