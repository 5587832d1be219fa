/*
 * Receives one page or a failure; RefreshListFragment asks for nextPage only while it is above its
 * first page number.
 */
package com.quarinex.component.base;

import com.quarinex.component.function.net.KidException;

import java.util.List;

/** The answer to a page request: the page, the next page (0: no more) and its items. */
public interface PageCallback<T> {
    void onPageLoaded(int page, int nextPage, List<T> items);

    void onFail(KidException e);
}
