/*
 * Carries which cart to set up again; the empty constructor leaves source null.
 */
package com.quarinex.pos.event;

/**
 * Asks the sale (source "1") or return (source "0") screen to initialise its cart again.
 */
public class InitShopCarEvent {
    public String source;

    public InitShopCarEvent() {
    }

    public InitShopCarEvent(String source) {
        this.source = source;
    }
}
