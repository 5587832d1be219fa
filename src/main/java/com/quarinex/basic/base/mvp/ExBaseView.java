/*
 * Contract the presenter works against. ExBaseActivity and ExBaseFragment implement it, combining
 * lifecycle ownership, interceptor callbacks and BaseView with toast, loading-progress and
 * finishing calls.
 */
package com.quarinex.basic.base.mvp;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.interceptor.Interceptor;

import ui.BaseView;

/**
 * @Description 接口范式指导：能Lifecycle的View，弹出toast，展示loading效果，finishActivity
 */
public interface ExBaseView extends Interceptor.Callback, LifecycleOwner, BaseView {

    void showToast(String tip);

    void showToast(String tip, int imgRes);

    void finishActivity();

    void finishActivityForResult(int resultCode, Intent data);

    void finishAllActivity();

    void showLoadingProgress();

    void showLoadingProgress(String title);

    void hideLoadingProgress();

}
