/*
 * An immutable event that carries the newly selected tab position and the previous one, both set
 * when it is constructed.
 */
package com.quarinex.tool.event;

/** The tools home's list scrolled into another group: the tab now selected (and the one before). */
public class TabChangeEvent {

    private final int position;
    private final int lastPosition;

    public TabChangeEvent(int position, int lastPosition) {
        this.position = position;
        this.lastPosition = lastPosition;
    }
}
