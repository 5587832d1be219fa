package com.quarinex.common.base.refresh;

import com.quarinex.common.base.BSBasePresenterImpl;

import callback.DataCallback;

/** The presenter of a page pulled to refresh: a pull asks it for the page's data. */
public abstract class BaseScrollerRefreshPresenter<V extends BaseScrollerRefreshContact.View, T> extends BSBasePresenterImpl<V> {

    /** Loads the page's data; answering {@code callback} ends the pull. */
    public abstract void onRefresh(DataCallback<T> callback);
}
