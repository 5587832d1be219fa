/*
 * The module views shown here always pass SMALL.
 */
package com.quarinex.template.view;

/** The size class of a CMS image, by which the host picks its placeholder and image size. */
public enum ImageSizeType {
    SMALL, MIDDLE, LARGE, HORIZONTAL_LARGE, MENU
}
