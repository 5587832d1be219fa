package app.media;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class MediaBuildConfig {
  /**
   * Generated values; a rebuild regenerates them.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.universalmedia";
  public static final String BUILD_TYPE = "release";
}
