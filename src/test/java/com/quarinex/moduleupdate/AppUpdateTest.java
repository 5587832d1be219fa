package com.quarinex.moduleupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarinex.album.TestMediaStore;
import com.quarinex.common.update.AppUpdateChecker;
import com.quarinex.common.function.BSInternal;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.service.KWDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * App update: the check finds the newer version on the backend stand-in and opens the update prompt; confirming
 * starts the download service, which fetches the package and reports 100 % to the prompt.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUpdateTest {

    @Before
    public void setUp() {
        TestMediaStore.forgetFileProviderRoots();
        BackendStandIn.start();
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        // Trampoline runs io and computation work on the calling thread, so the version check and
        // the download finish before the following statements look at their results.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        // The main-thread scheduler is replaced as well, so results delivered to the UI also
        // arrive in line instead of waiting on the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Storage permissions are granted up front, as the download writes its file to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Resetting the plugins keeps the trampoline handlers from carrying over into other test
        // classes in the same run.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void newerVersionOpensThePromptAndConfirmDownloadsIt() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateChecker.check(settings, true);
        // The check started the prompt from the given activity; its intent is taken from the
        // shadow and its extras are what UpdateActivity reads.
        Intent prompt = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
        // The force flag travels as a string, "0" here and "1" in the forced tests below.
        assertEquals("0", prompt.getStringExtra("force"));
        assertTrue(prompt.getStringExtra("link").endsWith("static/apk/store-app-2.27.2.apk"));

        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, prompt).setup();
        UpdateActivity screen = controller.get();
        screen.findViewById(R.id.update_tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(screen).getNextStartedService();
        // Other services of the app start too, so the loop skips them until the download service
        // appears; if none does, service ends as null and the next line fails.
        while (service != null && !KWDownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(screen).getNextStartedService(); // the app's own services start too
        }
        assertEquals(KWDownloadService.class.getName(), service.getComponent().getClassName());
        // After confirming, cancel is hidden while the download runs.
        assertEquals(View.GONE, screen.findViewById(R.id.update_tv_cancel).getVisibility());

        // Robolectric only records startService calls, so the service is created and its
        // onStartCommand called by hand with the recorded intent.
        KWDownloadService download = Robolectric.buildService(KWDownloadService.class, service).create().get();
        download.onStartCommand(service, 0, 1);
        ShadowLooper.idleMainLooper();
        File apk = new File(UpdateUtils.getDownloadDir(download), "store-app-2.27.2.apk");
        // The file must have exactly 64 * 1024 = 65536 bytes, a complete package.
        assertEquals(64 * 1024, apk.length());
        assertEquals("已下载100%", ((android.widget.TextView) screen.findViewById(R.id.update_tv_progress)).getText().toString());
    }

    @Test
    public void aForcedUpdateWhoseDownloadStopsOffersConfirmButNoCancel() {
        // The link is a loopback address; this test never lets the download finish but sends the
        // failure broadcast itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("link", "http://127.0.0.1/x.apk").putExtra("force", "1");
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        UpdateActivity screen = controller.get();
        screen.findViewById(R.id.update_tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // what the download service sends when the download fails
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(screen.getPackageName() + "_config_action_apk_progress"));
        ShadowLooper.idleMainLooper();
        // After the failure confirm is shown again, while cancel stays hidden because force is
        // "1".
        assertEquals(View.VISIBLE, screen.findViewById(R.id.update_tv_confirm).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.update_tv_cancel).getVisibility());
        // Destroying the controller ends the prompt's lifecycle before the next test starts.
        controller.destroy();
    }

    @Test
    public void aForcedUpdateCannotBeCancelledOrLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("link", "http://127.0.0.1/x.apk").putExtra("force", "1");
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.update_tv_cancel).getVisibility());
        // Back on a forced prompt must be ignored: the screen does not start finishing.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
    }
}
