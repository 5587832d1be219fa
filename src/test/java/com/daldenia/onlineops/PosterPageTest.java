/*
 * Drives the share poster page end to end in Robolectric: setUp signs in a user with a
 * mini-program account, grants storage access, and opens the page through the router with the
 * goods extras. The single test waits for the poster to be fully drawn before pressing save, then
 * checks the success toast. Every wait goes through waitFor, which pumps the main looper so that
 * image loads and backend replies posted to it actually run.
 */
package com.daldenia.onlineops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;

/**
 * The online-ops poster page (route "sharepostpage", the share board's poster button): the tenant's
 * poster style, the goods picture and the mini-program code of the share; the poster saved to the album.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosterPageTest {

    /**
     * Built fresh in setUp for every test and finished in tearDown, so no page outlives its test.
     */
    private ActivityController<OnlineOpsShareActivity> controller;

    @Before
    public void setUp() {
        // Started before anything else because the picUrl extra below is built from its baseUrl().
        BackendStandIn.start();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // The login and its mini-program data go on the shared BSInternal singleton before the
        // page is built, because setup() runs onCreate immediately and the page reads them there.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("1001");
        login.setName("王店员");
        login.setPlatformNum("100100");
        AuthAppModel.Data mini = new AuthAppModel.Data();
        mini.setAppid("wxdemo");
        mini.setUserName("gh_demo");
        login.setMiniProgressModel(mini);
        BSInternal.getInstance().setLsLoginInfoModel(login);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that pressing save does not stop at a runtime permission request
        // that nobody would answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("shareType", "3");
        extras.putString("skuid", "S1");
        extras.putString("desc", "夏季新品");
        extras.putString("price", "99");
        // The goods picture is a static image served by the local backend, so Glide can load it
        // without the network.
        extras.putString("picUrl", BackendStandIn.baseUrl() + "static/color/FF8800.png");
        Router.getInstance().build("sharepostpage").with(extras).navigation(app);
        // The router starts the activity on the application, and the shadow records that Intent;
        // building from it delivers the extras exactly as the router packed them.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(OnlineOpsShareActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        // After the page is destroyed, the global login is cleared and the backend data is reset,
        // so the next test starts from nothing.
        controller.pause().stop().destroy();
        BSInternal.getInstance().setLsLoginInfoModel(null);
        BackendData.reset();
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms. It never fails on a timeout
     * itself; the assertions that follow report it. The final idle drains whatever the last check
     * left queued.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void posterWithTheMiniProgramCodeIsSavedToTheAlbum() throws Exception {
        OnlineOpsShareActivity page = controller.get();
        ImageView qrCode = page.findViewById(R.id.share_iv_qr_code);
        ImageView picture = page.findViewById(R.id.iv_pic);   // the goods picture: loaded once Glide hands it a bitmap
        // All three must hold together: the QR drawable, the visible logo row, and a real bitmap
        // in the goods picture. Saving earlier would capture a half-drawn poster.
        waitFor(() -> qrCode.getDrawable() != null && page.findViewById(R.id.ll_top_logo).getVisibility() == View.VISIBLE
                && picture.getDrawable() instanceof BitmapDrawable);
        assertNotNull(qrCode.getDrawable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_top_logo).getVisibility());

        // Cleared so that the latest toast can only come from the save click.
        ShadowToast.reset();
        page.findViewById(R.id.share_save_pic).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
