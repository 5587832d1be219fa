package app.video;

/**
 * A video processor of the media module (MediaPicker.createVideoProcessor); the callers use none of its
 * operations yet.
 */
public interface VideoProcessor {
}
