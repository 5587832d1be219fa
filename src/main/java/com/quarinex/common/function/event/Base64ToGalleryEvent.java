/*
 * Immutable pair of a page callback name and a saved image path, both fixed at construction and
 * read back through the getters.
 */
package com.quarinex.common.function.event;

/** An image an H5 page sent (base64) was saved to the gallery (path; empty when it failed): the page's callback is told. */
public class Base64ToGalleryEvent {
    private final String h5CallBack;
    private final String path;

    public Base64ToGalleryEvent(String h5CallBack, String path) {
        this.h5CallBack = h5CallBack;
        this.path = path;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getPath() {
        return path;
    }
}
