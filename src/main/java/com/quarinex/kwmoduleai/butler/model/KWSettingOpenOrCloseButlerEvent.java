/*
 * Immutable event that carries one boolean, read through isOpenOrClose, and is tagged with the
 * ActivityBackgroundMarker interface.
 */
package com.quarinex.kwmoduleai.butler.model;

import events.ActivityBackgroundMarker;

public class KWSettingOpenOrCloseButlerEvent implements ActivityBackgroundMarker {

    private boolean openOrClose;

    public KWSettingOpenOrCloseButlerEvent(boolean openOrClose) {
        this.openOrClose = openOrClose;
    }

    public boolean isOpenOrClose() {
        return openOrClose;
    }
}
