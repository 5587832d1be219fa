/*
 * Immutable bundle of the picker id, an online type code, the page callback, the page's unique id,
 * the store as JSON text and a show flag. Fields are public final with no getters, so receivers
 * read them directly.
 */
package com.quarinex.common.function.event;

/**
 * A store was chosen for an H5 page (eventid: the picker that chose it): the page's title shows the
 * store when isShow, and its callback gets the store (JSON) under the page's unique id.
 */
public class UpdateTitleEvent {
    public final int eventid;
    public final int onlineType;
    public final String callback;
    public final String uniqueId;
    public final String store;
    public final boolean isShow;

    public UpdateTitleEvent(int eventid, int onlineType, String callback, String uniqueId, String store, boolean isShow) {
        this.eventid = eventid;
        this.onlineType = onlineType;
        this.callback = callback;
        this.uniqueId = uniqueId;
        this.store = store;
        this.isShow = isShow;
    }
}
