package com.quarinex.universalmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Universal media: the picture/video preview pager (AppPicAndVideoPreviewActivity.start, as MediaPicker.startPreview calls it). */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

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
        AppPicAndVideoPreviewActivity.start(host,
                "[{\"type\":\"1\",\"fileUrl\":\"/sdcard/shop/a\"},{\"type\":\"2\",\"fileUrl\":\"/sdcard/shop/v.mp4\"}]");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<AppPicAndVideoPreviewActivity> c =
                Robolectric.buildActivity(AppPicAndVideoPreviewActivity.class, intent).setup();
        controller = c;
        AppPicAndVideoPreviewActivity activity = c.get();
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

        picture.getBinding().photoView.performClick();
        assertTrue(activity.isFinishing());
    }
}
