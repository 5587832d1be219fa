/*
 * The list view calls these from deliverSuccess, deliverFailure and deliverFinish.
 */
package com.daldenia.component.ui.view.bbsview;

import java.util.List;

/**
 * Where a list view's loads end: a page of rows, a failure, and the end of the load (after either).
 */
public interface DataCallback<T> {

    void onSuccess(List<T> result);

    void onFailure(String error);

    void onLoadFinished();
}
