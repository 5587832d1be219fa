/*
 * Robolectric tests of the chat picture preview, which is opened through its static start() from a
 * bare host activity with a start index and a list of picture messages. picture() wraps a URL in a
 * picture body on a new message. The first test pages through two pictures, checks that a picture
 * showing its load-failure marker is not saved, and checks that a single tap closes the preview.
 * The second test checks that the preview keeps its pictures across recreate, and that finishing
 * an older preview leaves a newer one open with its own pictures. The opened list gathers
 * controllers so tearDown can destroy those the test left alive.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.kidim.ui.ChatMediaPreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The picture preview of a chat: the pictures page by page; a picture that did not load is not saved; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    /**
     * tearDown checks isDestroyed on each entry because the second test already destroys its first
     * preview itself.
     */
    private final ArrayList<ActivityController<ChatMediaPreviewActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<ChatMediaPreviewActivity> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private static ChatMsg picture(String url) {
        ChatMsg msg = new ChatMsg();
        msg.setChatMsgBody(new ChatPicMsgBody(null, url));
        return msg;
    }

    @Test
    public void previewPagesThePicturesAndClosesOnATap() {
        ArrayList<ChatMessage> pictures = new ArrayList<>();
        pictures.add(picture(""));
        pictures.add(picture(""));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 picks the second of the two pictures, and the pager must open on that
        // page.
        ChatMediaPreviewActivity.start(host, 1, pictures);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<ChatMediaPreviewActivity> c = Robolectric.buildActivity(ChatMediaPreviewActivity.class, next).setup();
        ChatMediaPreviewActivity preview = c.get();
        // Idling runs posted work, such as image-load callbacks, before any view is inspected.
        ShadowLooper.idleMainLooper();

        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        PhotoView photo = null;
        // The pager only holds the pages it has created as children, so the loop takes the first
        // child that contains an image view instead of assuming an index.
        for (int i = 0; i < pager.getChildCount() && photo == null; i++) {
            photo = pager.getChildAt(i).findViewById(R.id.image);
        }
        assertNotNull(photo);
        // The failure marker is a sibling of the PhotoView, so it is found through the photo's
        // parent.
        assertEquals(View.VISIBLE, ((View) photo.getParent()).findViewById(R.id.img_fail).getVisibility());

        // the picture failed to load: saving it is refused
        photo.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());

        // A down and an up at the same point, 50 ms apart, make a single tap. Idling for one
        // second lets the delayed single-tap confirmation run before the test checks that the
        // preview is finishing.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(preview.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void aRotatedPreviewKeepsItsPicturesAndAClosedOneLeavesANewerPreviewsPictures() {
        ArrayList<ChatMessage> pictures = new ArrayList<>();
        pictures.add(picture(""));
        pictures.add(picture(""));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMediaPreviewActivity.start(host, 1, pictures);
        ActivityController<ChatMediaPreviewActivity> c = Robolectric.buildActivity(
                ChatMediaPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(c);
        // recreate() destroys and rebuilds the activity as a rotation would; afterwards it must
        // still hold both pictures and stay on page 1.
        c.recreate();
        ShadowLooper.idleMainLooper();
        ViewPager pager = c.get().findViewById(R.id.view_pager);
        assertFalse(c.get().isFinishing());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // a picture opened anew while this preview is in the back stack: the old one closes first
        ArrayList<ChatMessage> other = new ArrayList<>();
        other.add(picture(""));
        // The new start is recorded before the old preview is finished and destroyed, so that
        // teardown runs while a newer preview is pending. The newer preview must still open, stay
        // open and show its own single picture.
        ChatMediaPreviewActivity.start(host, 0, other);
        c.get().finish();
        c.pause().stop().destroy();
        ActivityController<ChatMediaPreviewActivity> d = Robolectric.buildActivity(
                ChatMediaPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(d);
        ShadowLooper.idleMainLooper();
        assertFalse(d.get().isFinishing());
        assertEquals(1, ((ViewPager) d.get().findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
