/*
 * Fetches one page of up to size items and answers through the callback.
 */
package com.quarinex.component.base;

/** Loads one page of a list. */
public interface PageService<T> {
    void getPageData(int page, int size, PageCallback<T> callback);
}
