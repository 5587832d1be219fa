/*
 * Drives the album activity in multiple-pick mode with a limit of two. It is launched from a bare
 * host activity, so it receives the intent the real caller builds. setUp seeds three pictures in
 * two folders through TestMediaStore, starts the album from the intent the host recorded, and
 * waits for the background load to fill the grid with three cells. Each test then taps cells and
 * the confirm title, and reads the result intent the album sets before finishing. The preview test
 * also hands the preview screen's result to the album by hand, because Robolectric delivers no
 * results between controllers.
 */
package com.quarinex.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.album.model.Photo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The album's multiple pick (as the comment screen opens it): the limit, folders, the preview, the answer. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {
    private ActivityController<AlbumGalleryActivity> album;
    private ActivityController<AlbumGalleryPreviewActivity> preview;
    private Activity host;
    private String screenshot;

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        TestMediaStore.add("Camera", Color.RED);
        TestMediaStore.add("Camera", Color.GREEN);
        // The last picture added is the newest, so it sorts first. Its path is kept to check the
        // folder filter later.
        screenshot = TestMediaStore.add("Screenshots", Color.BLUE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // 100 is the request code and 2 is the pick limit, which reads back later as the "2/2"
        // count in the confirm title.
        AlbumGalleryActivity.startMultiPickDefault(host, 100, 2);
        // The album is built from the intent the host recorded rather than started directly, so it
        // sees the same extras that startMultiPickDefault set.
        album = Robolectric.buildActivity(AlbumGalleryActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        // The album loads the store off the main thread; without this wait the grid is still empty
        // when the test taps it.
        AlbumTestSupport.waitFor(() -> album.get().photoAdapter.getItemCount() == 3);
    }

    @After
    public void tearDown() {
        // Only the preview test builds preview, so it may be null here.
        if (preview != null) {
            preview.destroy();
        }
        album.destroy();
    }

    @Test
    public void multiplePickKeepsToTheLimitAcrossFoldersAndAnswersThePicks() throws Exception {
        AlbumGalleryActivity gallery = album.get();
        TextView confirm = gallery.findViewById(R.id.tv_title_right);
        // Confirming with nothing checked must only show a toast and must not finish the activity.
        confirm.performClick();
        assertEquals("还没有选择图片", ShadowToast.getTextOfLatestToast());

        AlbumTestSupport.cell(gallery, 0, R.id.album_photo_check).performClick();
        AlbumTestSupport.cell(gallery, 1, R.id.album_photo_check).performClick();
        assertEquals("确定 2/2", confirm.getText().toString());
        // A third check goes over the limit of two: it shows a toast and the check list stays at
        // two.
        AlbumTestSupport.cell(gallery, 2, R.id.album_photo_check).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, gallery.photoAdapter.getCheckList().size());

        ListView folders = gallery.findViewById(R.id.photoFolderList);
        // There is one row per folder plus a first row that counts all three pictures. Row 1 is
        // the Screenshots folder, whose only picture is the newest one.
        assertEquals(3, folders.getAdapter().getCount());
        assertEquals(3, ((folder.FolderItem) folders.getAdapter().getItem(0)).count);
        folders.performItemClick(null, 1, 1);
        // The album loads a new folder in the background again, hence the wait.
        AlbumTestSupport.waitFor(() -> gallery.photoAdapter.getItemCount() == 1);
        assertEquals(screenshot, gallery.photoAdapter.getDatas().get(0).path);

        // The picks made in the first folder survive the switch, so confirming from the
        // Screenshots folder still answers two.
        confirm.performClick();
        AlbumTestSupport.waitFor(gallery::isFinishing);
        Intent answer = shadowOf(gallery).getResultIntent();
        // The answer carries the picks twice, in the same order: as Photo parcelables under
        // data_album_media and as file Uris under EXTRA_STREAM.
        ArrayList<Photo> picks = answer.getParcelableArrayListExtra("data_album_media");
        ArrayList<Uri> uris = answer.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, picks.size());
        assertEquals(Uri.fromFile(new java.io.File(picks.get(0).path)), uris.get(0));
    }

    @Test
    public void pictureCheckedInThePreviewIsPicked() throws Exception {
        AlbumGalleryActivity gallery = album.get();
        // Position 2 holds the oldest picture, because the list is newest first.
        String oldest = gallery.photoAdapter.getDatas().get(2).path;
        // Tapping the image rather than the check box opens the preview for a result instead of
        // toggling the pick.
        AlbumTestSupport.cell(gallery, 2, R.id.album_photo_image).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        preview = Robolectric.buildActivity(AlbumGalleryPreviewActivity.class, opened.intent).setup();
        AlbumGalleryPreviewActivity screen = preview.get();
        // The preview title reads 3/3 because the tapped cell is position 2 of three, counted from
        // one.
        assertEquals("3/3", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.album_preview_check).performClick();
        screen.findViewById(R.id.tv_title_right).performClick();

        // The preview's result code and intent are handed to the album, which then finishes with
        // the picture checked in the preview as its only pick.
        shadowOf(gallery).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AlbumTestSupport.waitFor(gallery::isFinishing);
        ArrayList<Photo> picks = shadowOf(gallery).getResultIntent().getParcelableArrayListExtra("data_album_media");
        assertEquals(1, picks.size());
        assertEquals(oldest, picks.get(0).path);
    }
}
