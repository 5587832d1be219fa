/*
 * Package-private observer contract. Its six lifecycle methods are annotated so that an androidx
 * Lifecycle calls them on the matching events. The two state save and restore hooks carry no
 * annotation, so the owner must call them explicitly.
 */
package com.quarinex.basic.base.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.os.Bundle;

/**
 * 概述：Lifecycle接口定义
 */
interface ExLifecycleObserver extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    /**
     * 保存状态
     */
    void onSaveState(Bundle outState);


    /**
     * 恢复状态
     */
    void onRestoreState(Bundle savedInstanceState);
}
