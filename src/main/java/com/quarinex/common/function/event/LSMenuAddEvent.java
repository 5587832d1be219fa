/*
 * Immutable carrier of an int menu type, a page callback name and an optional params string, all
 * fixed at construction.
 */
package com.quarinex.common.function.event;

/**
 * Posted when a menu or a choice was saved (custom tools, chosen stores, a new coupon): the lists
 * showing it reload, and an H5 page that asked for it gets its callback with the params.
 */
public class LSMenuAddEvent {
    private final int type;
    private final String h5CallBack;
    private final String params;

    /**
     * Leaves params null, so receivers must handle a callback with no params.
     */
    public LSMenuAddEvent(int type, String h5CallBack) {
        this(type, h5CallBack, null);
    }

    public LSMenuAddEvent(int type, String h5CallBack, String params) {
        this.type = type;
        this.h5CallBack = h5CallBack;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getParams() {
        return params;
    }
}
