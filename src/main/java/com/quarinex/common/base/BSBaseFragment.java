/*
 * Gives fragments the same login-expiry exit as BSBaseActivity, preferring to let the hosting
 * screen handle it.
 */
package com.quarinex.common.base;

import android.app.Activity;
import android.content.Context;

import com.quarinex.basic.base.mvp.ExBaseFragment;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.router.Router;

/**
 * The fragment base of this app: an MVP fragment whose view goes back to the login screen when the
 * login has expired (through its screen when that is a BSBaseActivity).
 */
public abstract class BSBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>>
        extends ExBaseFragment<V, P> implements BSBaseView {

    @Override
    public void reLogin() {
        Activity activity = getActivity();
        // The host handles expiry in full. A BSBaseActivity clears the login, opens the login
        // screen and closes itself, so the fragment does nothing more.
        if (activity instanceof BSBaseView) {
            ((BSBaseView) activity).reLogin();
            return;
        }
        hideLoadingProgress();
        BSInternal.getInstance().setLsLoginInfoModel(null);
        // When the fragment is detached, only the loading and the stored login are dropped, and
        // nothing is opened.
        if (activity != null) {
            Router.getInstance().build("login").navigation(activity);
            activity.finish();
        }
    }

    @Override
    public Context provideContext() {
        // This is null while the fragment is detached, so showErrorDialog then shows nothing.
        return getActivity();
    }
}
