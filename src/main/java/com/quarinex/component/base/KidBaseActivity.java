/*
 * Base activity for every screen. onCreate applies the window style before the platform's onCreate
 * and registers the screen with the event bus. For a PresenterHost it then sets the layout, calls
 * bind and adds the presenter, all before a subclass's own onCreate body goes on. One
 * LoadingDialog is made on first use and reused for every later show; onDestroy dismisses it and
 * unregisters from the event bus. As an Interceptor.Provider the screen answers with itself and
 * its hashCode.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.PresenterHost;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.interceptor.Interceptor;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.format.ToastUtils2;

/**
 * The base of every screen: its lifecycle can be bound by requests (bindToLifecycle), it shows a
 * loading and messages, and a screen that is a {@link PresenterHost} gets its layout set and its
 * presenter added before its own onCreate code runs.
 */
public class KidBaseActivity extends RxAppCompatActivity implements Interceptor.Provider {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, so that a theme set here is in place when the window is made.
        applyStyle2ActivityTheme();
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this); // a screen's @Subscribe methods get their events
        if (this instanceof PresenterHost) {
            PresenterHost host = (PresenterHost) this;
            int layoutId = host.bindLayoutId();
            // A layout id of 0 or less sets no view, leaving the screen to set its own.
            if (layoutId > 0) {
                setContentLayout(layoutId);
            }
            // Runs after the layout is set, so the views that bind reaches already exist.
            bind(this);
            host.addPresenter();
        }
    }

    /** Sets the layout of a presenter screen; a data-binding screen sets it through its binding. */
    protected void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    /** The window style, applied before the content is laid out. */
    public void applyStyle2ActivityTheme() {
    }

    /** Called with the screen once its layout is set, for screens that bind their views. */
    public void bind(Object view) {
    }

    public void showToast(String tip) {
        ToastUtils2.show(this, tip);
    }

    public void showLoadingProgress() {
        showLoadingProgress(null);
    }

    public void showLoadingProgress(String title) {
        // A finishing screen gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Set on every call; a null or empty title hides the text line.
        loadingDialog.setMessage(title);
        // A repeated call only updates the text and does not show the dialog a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public int provideId() {
        return hashCode();
    }

    /** The router path this screen was opened with, null when it was not opened through the router. */
    public String getPageRouterCmd() {
        return getIntent() == null ? null : getIntent().getStringExtra(com.quarinex.router.Router.KEY_RAW_PATH);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen is destroyed so the dialog does not outlive its window.
        hideLoadingProgress();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
