/*
 * Anchor listener that also reports the sticky title's current height.
 */
package com.quarinex.template.v3.core.auchor;

public interface IStickyAnchorListener extends IAnchorListener {
    /**
     * 当前锚点title展示占用的高度
     */
    int getCurrentStickyHeight();
}
