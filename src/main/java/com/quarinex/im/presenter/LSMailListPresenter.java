/*
 * Reads the saved colleagues from LinkManStore on the device each time it refreshes, with no
 * network call involved. Paging is switched off, so every refresh returns the whole stored list.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.im.model.LSMemberModel;

import callback.DataCallback;
import store.LinkManStore;

/** The mail list: the colleagues the user saved, read from the local store. */
public class LSMailListPresenter extends BaseRecyclerRefreshPresenter<LSMailListContract.View, LSMemberModel>
        implements LSMailListContract.Presenter {

    /** The list is read as soon as the screen has set it up. */
    @Override
    public void onCreate() {
        // Uses the inherited no-argument onRefresh, so loading starts without any action from the
        // user.
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<LSMemberModel> callback) {
        // Opens a new store for each refresh using the view's context, which means the view must
        // be attached at this point. The store is closed right after its rows are handed to the
        // callback.
        LinkManStore store = new LinkManStore(getView().provideContext());
        callback.onSuccess(store.findAll());
        store.close();
    }

    @Override
    public void onLoadMore(DataCallback<LSMemberModel> callback) {
        // Simply repeats the refresh. isEnableLoadMore returns false, so this path only runs if
        // the base class calls it anyway.
        onRefresh(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void refreshMailList() {
        // Follows the same path as onCreate, so a change in the store shows after one reload.
        onRefresh();
    }
}
