/*
 * Names the load sizes. Fixed sizes keep their pixel count, SCREEN is read from the display's
 * current width on each call, and ORIGINAL's 0 makes ImageLoader skip scaling.
 */
package com.daldenia.component.util.image;

/**
 * The size an image is loaded at: the longest side in pixels asked of the image server and of
 * Glide ({@link #SCREEN}: the screen width, {@link #ORIGINAL}: as stored).
 */
public enum AppImageSize {
    SMALL(200),
    MIDDLE(480),
    SCREEN(-1),
    ORIGINAL(0);

    private final int pixels;

    AppImageSize(int pixels) {
        this.pixels = pixels;
    }

    /** The longest side in pixels (0: original size), the screen width for SCREEN. */
    public int getPixels(android.content.Context context) {
        if (this == SCREEN) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return pixels;
    }
}
