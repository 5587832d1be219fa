/*
 * Drives the universal media screens under Robolectric. Each test starts a screen the way the app
 * does: AppPicAndVideoPreviewActivity.start, the "ltchoosevideocover" route, or MediaPicker. It
 * then takes the intent the host activity recorded and builds the target activity from it. Idling
 * the main looper after setup lets posted fragment and frame work finish before views are read.
 * The shared controller holds whichever activity a test built, so tearDown can take it through
 * pause, stop and destroy. The cover test also swaps the RxJava IO scheduler and the login for its
 * run and restores both in its finally block.
 */
package com.quarinex.universalmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.universalmedia.video.ui.AppChooseVideoCoverActivity;
import com.quarinex.universalmedia.video.ui.KWRecordVideoActivity;
import com.quarinex.universalmedia.video.ui.KWVideoRecordParam;

import app.media.MediaPicker;

import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;


/**
 * Universal media: the picture/video preview pager (AppPicAndVideoPreviewActivity.start, as MediaPicker.startPreview calls it)
 * and the video cover chooser (route "ltchoosevideocover"); MediaPicker's ways in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    /**
     * Stays null in a test that builds only plain host activities, which is why tearDown checks it
     * first.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void previewPagesAPictureAndAVideoAndATapOnThePictureCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON list has two items, type "1" with a file path and type "2" with an .mp4 path,
        // so the pager is expected to hold one page of each kind.
        AppPicAndVideoPreviewActivity.start(host,
                "[{\"type\":\"1\",\"fileUrl\":\"/sdcard/shop/a\"},{\"type\":\"2\",\"fileUrl\":\"/sdcard/shop/v.mp4\"}]");
        // start only records the intent on the host; the preview activity is built from that
        // intent so it receives the same "data" extra.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<AppPicAndVideoPreviewActivity> c =
                Robolectric.buildActivity(AppPicAndVideoPreviewActivity.class, intent).setup();
        controller = c;
        AppPicAndVideoPreviewActivity activity = c.get();
        // Idling lets the fragment transactions and the player's start run before the pager and
        // the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_container);
        assertEquals(2, pager.getAdapter().getCount());
        PicPreviewFragment picture = null;
        VideoPreviewFragment video = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PicPreviewFragment) {
                picture = (PicPreviewFragment) f;
            } else if (f instanceof VideoPreviewFragment) {
                video = (VideoPreviewFragment) f;
            }
        }
        assertNotNull(picture);
        assertNotNull(video);
        // the video page hands its address to the player, which starts (auto-play)
        assertEquals("/sdcard/shop/v.mp4", video.getBinding().videoView.player.getPlayUrl());
        assertTrue(video.getBinding().videoView.isPlaying());

        // A tap on the picture page is expected to finish the whole preview activity, not just
        // leave the page.
        picture.getBinding().photoView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coverChooserShowsTheFramesAndReturnsTheChosenCover() throws Exception {
        // With IO work on the trampoline scheduler, frame extraction runs synchronously on the
        // calling thread, so one looper idle after setup is enough for the frames to be shown.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();   // the route is for signed-in users
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        try {
            // A real file is created because the shadow metadata and frames are keyed by its
            // absolute path, and the chooser works from that path.
            File video = File.createTempFile("clip", ".mp4");
            video.deleteOnExit();
            String path = video.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
            // Frames are registered at microsecond times 0, 1,000,000, 2,000,000, 3,000,000 and
            // 4,000,000; 5,000,000 fails the bound. That makes five frames, matching the 5000 ms
            // duration and the five adapter items asserted below.
            for (long us = 0; us < 5_000_000L; us += 1_000_000L) {
                ShadowMediaMetadataRetriever.addFrame(path, us, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
            }
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("ltchoosevideocover")
                    .withString(AppChooseVideoCoverActivity.VIDEO_PATH_KEY, path).navigation(host);
            ActivityController<AppChooseVideoCoverActivity> c = Robolectric.buildActivity(
                    AppChooseVideoCoverActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            controller = c;
            AppChooseVideoCoverActivity activity = c.get();
            shadowOf(Looper.getMainLooper()).idle();

            // 5 s of video: one frame a second, the first shown as the cover
            RecyclerView frames = activity.findViewById(R.id.recycler_view);
            assertEquals(5, frames.getAdapter().getItemCount());
            assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());

            ArrayList<View> done = new ArrayList<>();
            // The finishing button is found by its label text, since no id is used for it here.
            activity.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
            done.get(0).performClick();
            assertTrue(activity.isFinishing());
            // Besides finishing, the chooser is expected to set RESULT_OK and return a cover path
            // under COVER_PATH_KEY whose file is not empty.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String cover = shadowOf(activity).getResultIntent().getStringExtra(AppChooseVideoCoverActivity.COVER_PATH_KEY);
            assertTrue(new File(cover).length() > 0);
        } finally {
            // This runs in finally so that a failed assertion does not leave the trampoline
            // scheduler or the signed-in user in place for other tests.
            RxJavaPlugins.reset();
            BSInternal.getInstance().setLsLoginInfoModel(null);
        }
    }

    @Test
    public void mediaPickerOpensTheRecorderWithItsParamsAndTheVideoPreview() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertions read these arguments as request code 7, quality 2 and landscape true,
        // carried as a KWVideoRecordParam under EXTRA_PARAM.
        MediaPicker.startRecordWithParams(host, 7, 2, true);
        org.robolectric.shadows.ShadowActivity.IntentForResult recorder = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(KWRecordVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        assertEquals(7, recorder.requestCode);
        KWVideoRecordParam param = (KWVideoRecordParam) recorder.intent.getSerializableExtra(KWRecordVideoActivity.EXTRA_PARAM);
        assertEquals(2, param.quality);
        assertTrue(param.landscape);

        // The single path is expected back as a one-item JSON array under the "data" extra with
        // type "2", the same format the first test passes to start.
        MediaPicker.previewVideos(host, "/sdcard/shop/v.mp4");
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(AppPicAndVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        com.alibaba.fastjson.JSONObject item = com.alibaba.fastjson.JSON.parseArray(preview.getStringExtra("data")).getJSONObject(0);
        assertEquals("/sdcard/shop/v.mp4", item.getString("fileUrl"));
        assertEquals("2", item.getString("type"));
    }
}
