/*
 * Walks the profile screen's avatar change across three activities: the profile reached by its
 * route, the album gallery it starts for a result, and the crop request the gallery starts.
 * TestMediaStore supplies the album's one picture and the crop output file the test writes.
 * Results are handed back by hand with receiveResult, in the order the system would deliver them.
 * The second test recreates the gallery between the crop request and its answer.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumPicker;
import com.quarinex.album.AlbumTestSupport;
import com.quarinex.album.TestMediaStore;
import com.quarinex.common.function.BSInternal;
import com.quarinex.mine.R;
import com.quarinex.mine.activity.LSUserInfoActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * The profile ("lsuserinfo"): the user's details from the backend; a tap on the avatar opens the album, the picked
 * picture is cropped (by the device's crop app, played here), copied, uploaded, and the new avatar URL kept.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileAvatarTest {
    /**
     * These are kept as fields so tearDown can destroy whichever activities a test got as far as
     * building.
     */
    private ActivityController<LSUserInfoActivity> profile;
    private ActivityController<AlbumGalleryActivity> album;
    /**
     * This is the profile's request that started the album, kept so the gallery's answer can be
     * delivered to the profile against that same request.
     */
    private ShadowActivity.IntentForResult albumRequest;

    @Before
    public void setUp() {
        StandIn.start();
        // Media queries are answered by TestMediaStore from here on, so the album sees only the
        // pictures a test adds.
        TestMediaStore.install();
    }

    /** The profile opened by its route, a tap on the avatar, the album's one picture tapped: the crop app's request. */
    private ShadowActivity.IntentForResult pickTheAvatar() throws Exception {
        // A single picture is added, so the gallery shows exactly one cell and index 0 below is
        // that picture.
        TestMediaStore.add("Camera", Color.BLUE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsuserinfo").navigation(host);
        // The profile is built from the intent the router started, so it gets whatever the route
        // put on it.
        profile = Robolectric.buildActivity(LSUserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        profile.get().findViewById(R.id.ls_head_img).performClick();
        albumRequest = shadowOf(profile.get()).getNextStartedActivityForResult();
        assertEquals(AlbumGalleryActivity.class.getName(), albumRequest.intent.getComponent().getClassName());
        album = Robolectric.buildActivity(AlbumGalleryActivity.class, albumRequest.intent).setup();
        // Polls until the gallery's adapter holds the one picture, since its cell can only be
        // tapped once it is bound.
        AlbumTestSupport.waitFor(() -> album.get().photoAdapter.getItemCount() == 1);
        AlbumTestSupport.cell(album.get(), 0, com.quarinex.album.R.id.album_photo_image).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(album.get()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        return crop;
    }

    /** The file the crop app writes: the cache file the app's FileProvider uri names. */
    private static File cropFile(Uri out) {
        // Relies on the uri's last path segment being the name of the file in the app's cache
        // directory.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), out.getLastPathSegment());
    }

    @After
    public void tearDown() {
        // Both checks allow for a test that failed inside pickTheAvatar before building one of the
        // activities.
        if (album != null) {
            album.destroy();
        }
        if (profile != null) {
            profile.destroy();
        }
        StandIn.stop();
    }

    @Test
    public void avatarPickedInTheAlbumIsCroppedAndUploaded() throws Exception {
        ShadowActivity.IntentForResult crop = pickTheAvatar();
        LSUserInfoActivity screen = profile.get();
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.user_phone)).getText().toString());
        AlbumGalleryActivity gallery = album.get();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme()); // the crop app cannot write a file in the app's cache
        // Writes a picture to the output file the crop request names, as the crop app would before
        // answering.
        TestMediaStore.write(cropFile(out), Color.GREEN);
        // The answer carries an empty Intent, so the gallery must find the cropped picture through
        // the output it chose, not through the result data.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AlbumTestSupport.waitFor(gallery::isFinishing);

        // The gallery's own result code and intent are forwarded to the profile, which then copies
        // and uploads the picture and stores the returned URL.
        shadowOf(screen).receiveResult(albumRequest.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        String url = BSInternal.getInstance().getLsLoginInfoModel().getPicUrl();
        // The URL is read back from the login model, which shows the profile stored the upload's
        // answer there.
        assertTrue(url, url.contains("static/color/4A90E2.png"));
    }

    @Test
    public void cropAnswerSurvivesTheAlbumBeingRecreated() throws Exception {
        ShadowActivity.IntentForResult crop = pickTheAvatar();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestMediaStore.write(cropFile(out), Color.GREEN);

        // the system recreates the album while the crop app is in front
        album.recreate();
        // After recreate the controller returns the new gallery instance, which must answer the
        // crop request on its own.
        AlbumGalleryActivity gallery = album.get();
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AlbumTestSupport.waitFor(gallery::isFinishing);
        // The result path equals the crop file, so the gallery kept its chosen output location
        // across recreation.
        assertEquals(cropFile(out).getPath(), AlbumPicker.getResultPhoto(shadowOf(gallery).getResultIntent()).path);
    }
}
