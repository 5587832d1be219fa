/*
 * Plain enum with no fields; callers pass and compare its constants.
 */
package com.quarinex.kidim.external;

/** The size an image is asked for at: the loader picks the scale by it. */
public enum ImageSizeType {
    SMALL, MIDDLE, LARGE, HORIZONTAL_LARGE, MENU
}
