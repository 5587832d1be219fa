/*
 * Holds the set-up that every test in this package shares. start points the app at the local
 * backend, resets its data and makes Rx run work on the calling thread. It then installs a
 * signed-in user, and stop undoes the data and scheduler changes. RecordingView is the base for
 * the presenter tests' views, logging what a presenter asks a screen to show.
 */
package com.quarinex.mineworkbench;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Test set-up of the mine/workbench tests: the backend stand-in, the signed-in user, a recording view. */
final class StandIn {

    /**
     * Only static members are used, so no instance is made.
     */
    private StandIn() {
    }

    /** Backend on 127.0.0.1 as the app's host, requests run in line, user "demo" signed in. */
    static void start() {
        BackendStandIn.start();
        // The app's host setting is pointed at the port the backend listens on, so every request
        // reaches it.
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        // Each test starts from the same backend data, whatever an earlier test changed or saved.
        BackendData.reset();
        // Trampoline runs scheduled work on the calling thread, so a presenter call returns only
        // after its answer has reached the view.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setMobile("13800000001");
        login.setName("王小明");
        login.setPlatformNum("100100");
        login.setDeptCode("S001");
        login.setDeptName("星河一店");
        login.setShopManagerFlag(true);
        // The tests assert these values: the name, phone number, store name and manager flag.
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    static void stop() {
        BackendData.reset();
        // Restores the default scheduler handlers, so a test that changed them, as ToolScreensTest
        // does for the main thread, leaves nothing behind.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Records what a presenter shows: toasts, loading, finishing. */
    static class RecordingView implements BSBaseView {
        /**
         * This is the ordered log of toasts, loading, finishing and re-login requests, and tests
         * assert it empty to show none happened.
         */
        final List<String> calls = new ArrayList<>();
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override public void reLogin() { calls.add("reLogin"); }
        @Override public Context provideContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * Every view made from this class reports the same fixed id of 1.
         */
        @Override public int provideId() { return 1; }
        @Override public void showToast(String tip) { calls.add("toast:" + tip); }
        /**
         * The image is dropped, so both toast overloads log the same entry.
         */
        @Override public void showToast(String tip, int imgRes) { calls.add("toast:" + tip); }
        @Override public void finishActivity() { calls.add("finish"); }
        @Override public void finishActivityForResult(int resultCode, Intent data) { calls.add("finish:" + resultCode); }
        @Override public void finishAllActivity() { }
        @Override public void showLoadingProgress() { calls.add("loading"); }
        @Override public void showLoadingProgress(String title) { calls.add("loading"); }
        @Override public void hideLoadingProgress() { }
        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
    }
}
