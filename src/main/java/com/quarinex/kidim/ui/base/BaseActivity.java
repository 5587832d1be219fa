/*
 * Runs a fixed setup sequence from onCreate: presenter attach, extras, layout, then the view,
 * data, load and bind hooks in that order, ending with onPostInit. Subclasses override only the
 * steps they use. A lazily created presenter lives from creation until onDestroy detaches it. A
 * single reusable progress dialog and a main-thread handler for delayed tasks are shared helpers,
 * and onDestroy clears both.
 */
package com.quarinex.kidim.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.mvp.Presenter;

/**
 * Base of the chat screens: reads the intent's extras (initParams), sets the layout of
 * getLayoutId() and binds its views (initView), prepares data (initData, initContent), starts
 * loading (loadData) and fills the screen (bindData). Offers a loading indicator and delayed tasks
 * on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;
    protected View mRootView;
    /** The screen's presenter (getPresenter()), attached while the screen exists. */
    protected Presenter commPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initParams, so it exists for every later
        // hook.
        commPresenter = getPresenter();
        commPresenter.attachView(this);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // Hooks always get a non-null bundle; an intent without extras gives an empty one.
        initParams(extras == null ? new Bundle() : extras);
        initIntentData();
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView and leaves mRootView null for initView.
        if (layoutId != 0) {
            setContentView(layoutId);
            // android.R.id.content is the frame that holds the inflated layout, not the layout's
            // own root view.
            mRootView = findViewById(android.R.id.content);
        }
        initView(mRootView);
        initData(savedInstanceState);
        initContent(savedInstanceState);
        loadData(savedInstanceState);
        bindData(savedInstanceState);
        onPostInit();
    }

    public abstract int getLayoutId();

    public Presenter createPresenter() {
        return new Presenter();
    }

    /**
     * createPresenter runs at most once while the field is set, and later calls return the same
     * object.
     */
    public Presenter getPresenter() {
        if (commPresenter == null) {
            commPresenter = createPresenter();
        }
        return commPresenter;
    }

    public void initParams(Bundle params) {
    }

    public void initIntentData() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initView(View rootView) {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void bindData(Bundle savedInstanceState) {
    }

    /** Starts loading the screen's data, once its views are bound (before bindData). */
    public void loadData(Bundle savedInstanceState) {
    }

    public void onPostInit() {
    }

    public void onSaveState(Bundle outState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    public Context getContext() {
        return this;
    }

    /** A number telling this screen apart from other open chat screens. */
    public int provideId() {
        // Built from hashCode, which does not promise uniqueness, so two screens could in rare
        // cases share a number.
        return hashCode();
    }

    public void runDelayed(Runnable task, long delayMillis) {
        uiHandler.postDelayed(task, delayMillis);
    }

    public void showLoadingProgress() {
        // Skipped while the activity is finishing, since a dialog cannot be shown on a closing
        // window.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen, made on first use and reused afterwards; the user can cancel it
        // with back.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(true);
        }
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
    protected void onDestroy() {
        hideLoadingProgress();
        // Passing null removes every pending callback and message, so delayed tasks never run
        // after the screen is gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (commPresenter != null) {
            commPresenter.detachView();
        }
        super.onDestroy();
    }
}
