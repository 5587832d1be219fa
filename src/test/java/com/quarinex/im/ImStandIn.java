/*
 * Runs the chat screens' shared setup in one call, in an order the later steps rely on. The
 * backend is started and its host stored before anything reads the config, and the data is reset
 * before requests are made. Rx is then made synchronous, the provider is registered, and only then
 * is the user set as signed in.
 */
package com.quarinex.im;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.provider.LSContentProvider;
import com.quarinex.kidim.db.IMContentProvider;
import org.robolectric.Robolectric;
import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The chat screens' set-up: the backend stand-in, calls run at once, the providers, user 10001 signed in. */
final class ImStandIn {

    private ImStandIn() {
    }

    /** Returns the signed-in user, for the test's own fields. */
    static LSLoginInfoModel signIn() {
        BackendStandIn.start();
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        // Trampoline runs scheduled work on the calling thread, so a request finishes within the
        // step that made it; callers reset RxJavaPlugins and RxAndroidPlugins in tearDown.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(LSContentProvider.class, IMContentProvider.AUTHORITY);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Returns the same instance that BSInternal holds, so setting a token or company name on
        // it changes the signed-in user.
        return login;
    }
}
