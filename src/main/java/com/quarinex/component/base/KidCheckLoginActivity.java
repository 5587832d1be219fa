/*
 * Base activity for screens that need a signed-in user. After the base onCreate has run, a failed
 * checkLogin opens the "login" route and finishes. Otherwise it creates the presenter and runs the
 * subclass hooks in a fixed order: initParams with the extras, the layout from getLayoutId,
 * initView, initData, then loadInitialData.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quarinex.common.function.BSInternal;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.router.Router;

/**
 * A screen for signed-in users only: without a login (checkLogin) it opens the login screen and
 * closes. Otherwise it reads the intent's extras (initParams), sets the layout of getLayoutId()
 * and binds its views (initView), prepares data (initData), then loads (loadInitialData).
 */
public abstract class KidCheckLoginActivity extends KidBaseActivity {

    protected Context mContext;
    protected Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // On this path none of the hooks run and presenter stays null.
        if (!checkLogin()) {
            Router.getInstance().build("login").navigation(this);
            finish();
            return;
        }
        presenter = createPresenter();
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // initParams never gets null: an empty Bundle is passed when the intent has no extras.
        initParams(extras == null ? new Bundle() : extras);
        int layoutId = getLayoutId();
        // 0 sets no layout here, so a view set earlier, for example by the base for a
        // PresenterHost, is kept.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // android.R.id.content is the frame that holds the layout, so initView gets its parent,
        // not the layout's own root.
        initView(findViewById(android.R.id.content));
        initData(savedInstanceState);
        loadInitialData(savedInstanceState);
    }

    /** True when the user may see this screen: by default the app's user is signed in. */
    protected boolean checkLogin() {
        return BSInternal.getInstance().isLogin();
    }

    public abstract int getLayoutId();

    public Presenter createPresenter() {
        return new Presenter();
    }

    public void initParams(Bundle params) {
    }

    public void initView(View contentView) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadInitialData(Bundle savedInstanceState) {
    }
}
