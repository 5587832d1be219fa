/*
 * Immutable holder of an optional page-kind name.
 */
package com.quarinex.common.function.event;

/** Asks the open pages to reload; {@code pageType} names the page kind that changed (e.g. a campaign list). */
public class LSPageRefreshEvent {
    private final String pageType;

    /**
     * Posts a null pageType, so any receiver filtering by kind must allow null.
     */
    public LSPageRefreshEvent() {
        this(null);
    }

    public LSPageRefreshEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
