/*
 * Fragment counterpart of ExBaseActivity, with the same presenter wiring: addPresenter attaches
 * and registers the presenter, and onDestroy removes and detaches it. Saved state reaches the
 * presenter in onViewStateRestored. Finishing, the loading dialog and finish-all are forwarded to
 * the host activity only when it exists and is not finishing. The loading dialog and finish-all
 * also require the host to be an ExBaseActivity; otherwise these calls do nothing.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.util.statusbar.StatusBarUtils;

import app.format.ToastUtils2;
import butterknife.ButterKnife;

/**
 * @Description 支持Lifecycle的mvp框架模板
 */
public abstract class ExBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>>
        extends KidBaseFragment implements ExBaseView, PresenterHost {

    public P mPresenter;
    public Context mContext;

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void addPresenter() {
        mPresenter = createPresenter();
        if (null != mPresenter) {
            // Unchecked cast, as in the activity, so the subclass must implement V.
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    public abstract P createPresenter();

    @Override
    public int bindLayoutId() {
        return getLayoutId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so mContext is null before this point.
        mContext = getActivity();
    }

    @Override
    public void showToast(String tip) {
        // Unlike the activity's version, this is not posted to the UI thread, so it runs on the
        // caller's thread.
        ToastUtils2.show(mContext, tip);
    }

    @Override
    public void showToast(String tip, int imgRes) {
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Goes through the host's back-press handling, so the activity closes only if that
            // handling finishes it. A pending back-stack entry may be popped instead.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The result is set first so that it is already in place whatever the back press does.
            getActivity().setResult(resultCode, data);
            getActivity().onBackPressed();
        }
    }


    @Override
    public void showLoadingProgress(String title) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ExBaseActivity) {
            ExBaseActivity baseActivity = (ExBaseActivity) getActivity();
            baseActivity.showLoadingProgress(title);
        }
    }

    public void setStatusBarMode(Boolean isLight) {
        if (isLight) {
            // A null Boolean throws NullPointerException here when it is unboxed.
            StatusBarUtils.setLightMode(getActivity());
        } else {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }

    @Override
    public void finishAllActivity() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ExBaseActivity) {
            ExBaseActivity baseActivity = (ExBaseActivity) getActivity();
            baseActivity.finishAllActivity();
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null before the view is created and after it has been destroyed.
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    @Override
    public void bind(@NonNull Object view, @NonNull View content) {
        // ButterKnife binds the annotated fields of view to views found under content.
        ButterKnife.bind(view, content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mPresenter) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Fragments have no onRestoreInstanceState, so the presenter receives the saved bundle
        // here. The bundle is null on a first creation.
        super.onViewStateRestored(savedInstanceState);
        if (null != mPresenter) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

}
