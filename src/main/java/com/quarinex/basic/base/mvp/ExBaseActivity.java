/*
 * Base activity that ties an MVP presenter to the activity's lifecycle. addPresenter builds the
 * presenter through createPresenter, attaches this activity as its view and registers it as a
 * lifecycle observer. onDestroy undoes both steps, and the save and restore callbacks forward the
 * bundle to the presenter. Every use of the presenter checks for null, so createPresenter may
 * return null. onActivityResult turns a Map result into plain string extras before the superclass
 * sees the Intent.
 */
package com.quarinex.basic.base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.statusbar.StatusBarUtils;
import com.daldenia.component.util.ThemeUtils;

import app.format.ToastUtils2;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description Activity基类，不带butterknife，支持Lifecycle的mvp框架模板
 */
public abstract class ExBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>>
        extends KidBaseActivity implements ExBaseView, PresenterHost {

    /**
     * Null until addPresenter runs, and stays null when createPresenter returns null.
     */
    public P mPresenter;
    public Activity mContext;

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
            // This cast is unchecked, so the subclass must implement V. If it does not, the error
            // appears only as a ClassCastException when the presenter calls a view method.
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
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that anything the superclass runs during creation already
        // sees a non-null mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void applyStyle2ActivityTheme() {
        super.applyStyle2ActivityTheme();
        ThemeUtils.applyTheme(this, false);
    }

    @Override
    public void showToast(final String tip) {
        // Posted to the UI thread so that a presenter may call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.show(mContext, tip);
            }
        });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public void setStatusBarMode(Boolean isLight) {
        // A null Boolean throws NullPointerException here when it is unboxed.
        if (isLight) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setDarkMode(this);
        }
    }

    @Override
    public void finishAllActivity() {
        UVBaseApplication.instance.finishAllActivity();
    }

    @Override
    public void bind(@NonNull Object view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 将返回结果中的Map展开为字符串extra
        if (data != null) {
            // Example: a Map {id=5, name=null} stored under ActivityResult becomes the string
            // extra id="5". The name entry is dropped because its value is null, and the
            // ActivityResult extra is then removed. The _flutter_result_ key is read only when
            // ActivityResult is absent.
            Serializable result = data.getSerializableExtra("ActivityResult");
            String key = "ActivityResult";
            if (result == null) {
                key = "_flutter_result_";
                result = data.getSerializableExtra("_flutter_result_");
            }
            // When the result is missing or is not a Map, the extras and the original key are left
            // unchanged.
            if (result instanceof Map) {
                Map<String, Object> params = (Map<String, Object>) result;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null)
                        data.putExtra(entry.getKey(), entry.getValue().toString());
                }
                data.removeExtra(key);
            }
        }
        // Runs after the flattening so that the superclass receives the string extras.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToast(String tip, int imgRes) {

    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        // The result is set before finish so that it goes out with the finished activity.
        setResult(resultCode, data);
        finish();
    }


    @Override
    public void onDestroy() {
        // The presenter is unregistered and detached only after the superclass has handled
        // destroy.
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
            // The presenter writes into the same bundle after the superclass has saved its own
            // state.
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != mPresenter) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

}
