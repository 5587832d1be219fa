/*
 * Gives every app screen the login-expiry exit and a fixed set-up order after onCreate. Subclasses
 * override initView and bindData rather than onCreate, and refresh screens hook onViewsCreated to
 * prepare their list first.
 */
package com.quarinex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.router.Router;

/**
 * The screen base of this app: an MVP screen (layout from getLayoutId(), presenter from
 * createPresenter(), attached to it) whose view goes back to the login screen when the login
 * has expired. Once the layout is set and the presenter attached, {@link #initView(View)} and
 * {@link #bindData(Bundle)} run in that order.
 */
public abstract class BSBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>>
        extends ExBaseActivity<V, P> implements BSBaseView {

    /**
     * The login has expired: the stored login is dropped, the login screen opened and this screen
     * closed, so that back does not return to it.
     */
    @Override
    public void reLogin() {
        // The loading is hidden first, so no progress indicator is left over the closing screen.
        hideLoadingProgress();
        BSInternal.getInstance().setLsLoginInfoModel(null);
        Router.getInstance().build("login").navigation(this);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onViewsCreated(savedInstanceState);
    }

    /** The layout is set and the presenter attached: the screen's views, then its data. */
    protected void onViewsCreated(@Nullable Bundle savedInstanceState) {
        // The decor view is the root, so initView can find any view in the window.
        initView(getWindow().getDecorView());
        bindData(savedInstanceState);
    }

    /** Looks up and sets up the screen's views. */
    public void initView(View rootView) {
    }

    /** Fills the screen (requests, saved state). */
    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public Context provideContext() {
        // Returns the activity itself, so showErrorDialog can use it when it is a
        // FragmentActivity.
        return this;
    }
}
