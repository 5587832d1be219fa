package app.renribex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.lsgc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pc";
  public static final int VERSION_CODE = 531;
  public static final String VERSION_NAME = "2.27.1";
  // Field from default config.
  public static final boolean IS_LIBRARY = false;
}
