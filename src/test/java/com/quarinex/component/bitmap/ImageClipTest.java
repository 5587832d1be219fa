/*
 * Checks the crop screen from both ends: with a readable picture, the confirm button finishes it
 * with RESULT_OK and a square bitmap in the "data" extra; with no picture, a toast shows at setup
 * and the same button cancels.
 */
package com.quarinex.component.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.quarinex.component.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** A picture is cropped to the frame and handed back to the asker. */
@RunWith(RobolectricTestRunner.class)
public class ImageClipTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cropsThePictureAndAnswersTheAsker() throws Exception {
        File picture = folder.newFile("photo.png");
        // A 600x400 picture is not square, so a square result shows the crop really ran.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
        Activity asker = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting through the asker records an intent for result (request code 7) instead of
        // launching the screen; that intent is then built by hand.
        ImageClipActivity.start(asker, Uri.fromFile(picture), null, 7);
        Intent started = shadowOf(asker).getNextStartedActivityForResult().intent;

        // visible() attaches the window so the views have a size before the crop is confirmed.
        ActivityController<ImageClipActivity> controller = Robolectric.buildActivity(ImageClipActivity.class, started).setup().visible();
        ImageClipActivity screen = controller.get();
        // Lets posted loading work finish before the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_crop_ok).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap cropped = shadowOf(screen).getResultIntent().getParcelableExtra("data");
        assertNotNull(cropped);
        assertEquals(cropped.getWidth(), cropped.getHeight()); // the square frame
        controller.destroy();
    }

    @Test
    public void noPictureToastsAndCancels() {
        // Built with no intent, so there is no picture to load; the toast appears during setup.
        ActivityController<ImageClipActivity> controller = Robolectric.buildActivity(ImageClipActivity.class).setup();
        ImageClipActivity screen = controller.get();
        assertEquals("图片无效", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_crop_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        controller.destroy();
    }
}
