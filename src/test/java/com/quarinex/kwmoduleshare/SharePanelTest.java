/*
 * Exercises the share builder that callers get from KWInternal against a real activity's fragment
 * manager. setUp initialises the utility library, navigates the router to "forget", builds that
 * activity from the recorded intent and keeps its FragmentManager. Each test sets image bytes or a
 * title and link plus a channel code, then calls share with that manager. Results arrive
 * asynchronously, so waitFor drains the main looper until a condition holds or ten seconds pass.
 * self reaches the panel's inner fragment through its two tags.
 */
package com.quarinex.kwmoduleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.login.activity.LSForgetPassWordActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;

/**
 * The share panel as callers open it (KWInternal.getShare(), set up at app start): the asked
 * channel goes through the panel and the app's own-channel page to the channel, and the result
 * comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SharePanelTest {

    /**
     * Recreated for each test in setUp and destroyed in tearDown.
     */
    private ActivityController<LSForgetPassWordActivity> controller;
    /**
     * The manager that share adds the panel to and that the panel lookups search.
     */
    private FragmentManager fm;

    @Before
    public void setUp() {
        // The utility library is initialised with the application before any share code runs.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        // The router only records the start on the application's shadow; the intent is read back
        // and built by hand.
        Router.getInstance().build("forget").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(LSForgetPassWordActivity.class, intent).setup();
        fm = controller.get().getSupportFragmentManager();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Polls every 20 ms, idling the main looper each time, until done is true or 10000 ms have
     * passed, then idles once more. It never fails on timeout, so the assertions that follow
     * report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null while the panel is absent or not added. Otherwise it looks up
     * "tag_fragment_real" in the panel's child manager, which can itself return null.
     */
    private com.quarinex.common.share.LSFragmentSelf self() {
        androidx.fragment.app.Fragment panel = fm.findFragmentByTag("tag_fragment_share");
        return panel == null || !panel.isAdded() ? null
                : (com.quarinex.common.share.LSFragmentSelf) panel.getChildFragmentManager().findFragmentByTag("tag_fragment_real");
    }

    /**
     * A 40 by 40 ARGB_8888 bitmap compressed to PNG at quality 100 gives genuine image bytes to
     * share.
     */
    private static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void savePictureChannelSavesAndReportsShared() throws Exception {
        // test() subscribes a TestObserver, so emitted values can be asserted; channel "9" with
        // image bytes is expected to save to the album and emit 1.
        TestObserver<Integer> result = KWInternal.getInstance().getShare()
                .setImageBytes(picture()).setChannel("9").share(fm).test();
        waitFor(() -> !result.values().isEmpty());

        result.assertValue(1);
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        // After success the panel is expected to remove itself from the manager.
        waitFor(() -> fm.findFragmentByTag("tag_fragment_share") == null);
        assertNull(fm.findFragmentByTag("tag_fragment_share"));
    }

    @Test
    public void wechatPictureShareWritesTheFileWeChatGets() throws Exception {
        // The external cache's "share" directory, where the file for channel "5" is expected to
        // appear.
        File dir = new File(controller.get().getExternalCacheDir(), "share");
        KWInternal.getInstance().getShare().setImageBytes(picture()).setChannel("5").share(fm);
        // dir.list() is null while the directory does not exist, so the condition checks for that
        // before checking the length.
        waitFor(() -> dir.list() != null && dir.list().length > 0);

        assertTrue(dir.list().length > 0);
    }

    @Test
    public void weChatsReplyEndsTheWebCardShare() throws Exception {
        TestObserver<Integer> result = KWInternal.getInstance().getShare()
                .setTitle("夏季新品").setLink("https://h5.example/p?id=1").setChannel("5").share(fm).test();
        // Waits until the panel and its inner fragment both exist with a view, so a share is in
        // progress when the reply arrives.
        waitFor(() -> fm.findFragmentByTag("tag_fragment_share") != null && self() != null && self().getView() != null);

        // A reply with errCode 0 is passed to WxRespHandler directly, as if returned from the
        // messaging app; the result must then emit 1 and toast success.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp reply = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        reply.errCode = 0;
        new wechat.WxRespHandler(controller.get()).onResp(reply);
        waitFor(() -> !result.values().isEmpty());

        result.assertValue(1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weWorkChannelIsNotOfferedWhenTheTenantHasNoWeWork() throws Exception {
        // The tenant's WeWork share flag is set to "0" before asking for channel "17", so the
        // inner fragment must offer no channels.
        com.quarinex.common.function.BSInternal.getInstance().setWeWorkShare("0");
        KWInternal.getInstance().getShare().setTitle("t").setLink("https://h5.example/p").setChannel("17").share(fm);
        waitFor(() -> self() != null && self().getView() != null);

        com.quarinex.common.share.LSFragmentSelf self = self();
        assertTrue(self.channels.isEmpty());
    }
}
