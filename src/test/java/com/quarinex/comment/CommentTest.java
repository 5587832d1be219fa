/*
 * Drives the comment screen opened through Router's "comment" route, picking its picture through a
 * real AlbumGalleryActivity whose result the test hands back by hand. setUp starts the local
 * backend and makes RxJava's io and main-thread schedulers run inline, so uploads and their
 * results happen on the calling thread. It also builds a new upload service, clears the signed-in
 * user and installs TestMediaStore. An upload counts as done once the grid holds two cells and the
 * first cell hides its upload status. The published comment and the stored object are then read
 * from BackendData's media_comments and media_objects.
 */
package com.quarinex.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumTestSupport;
import com.quarinex.album.TestMediaStore;
import com.quarinex.comment.activity.LSCommentActivity;
import com.quarinex.router.Router;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The comment screen ("comment"): an empty text is refused; a picture picked in the album is uploaded by the
 * upload service (temporary secret, then the cloud storage stand-in) and its URL published with the text.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentTest {
    private ActivityController<LSCommentActivity> comment;
    private ActivityController<AlbumGalleryActivity> album;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        BackendData.reset();
        // Trampoline runs each scheduled task at once on the current thread, so the upload chain
        // completes during looper drains without a thread pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // This must run before the screen exists. The upload service is process-wide and would
        // otherwise keep an earlier test's application and looper.
        AlbumTestSupport.freshUploadService();
        // No one signed in: a token an earlier test left would be refused by the secret call.
        com.quarinex.common.function.BSInternal.getInstance().setLsLoginInfoModel(new com.quarinex.common.function.model.LSLoginInfoModel());
        // Installed here so the album lists only the picture this test adds.
        TestMediaStore.install();
    }

    @After
    public void tearDown() {
        // album is only built once a picture is picked, so it may be null here.
        if (album != null) {
            album.destroy();
        }
        comment.destroy();
        // Restores the default schedulers, so other test classes run their work asynchronously
        // again.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pictureIsUploadedAndPublishedWithTheText() throws Exception {
        openWithOnePictureInTheAlbum();
        LSCommentActivity screen = comment.get();
        // With an empty text the commit only shows a toast.
        screen.commitButton.performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = screen.recyclerView;
        pickThePicture(screen, cell(pictures));
        // The grid then has two cells, the picture and the add tile after it. The wait ends when
        // the picture's upload status is hidden.
        AlbumTestSupport.waitFor(() -> uploaded(pictures));

        ((EditText) screen.contentEdit).setText("收银台的按钮太小了");
        screen.commitButton.performClick();
        AlbumTestSupport.waitFor(screen::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject published = BackendData.collection("media_comments").get(0).getAsJsonObject();
        String stored = BackendData.collection("media_objects").get(0).getAsJsonObject().get("key").getAsString();
        // The published URL must end with the cos path of the key the storage recorded. On
        // failure, the assert's message is the URL itself.
        assertTrue(published.get("picUrls").getAsString(), published.get("picUrls").getAsString().endsWith("/cos/" + stored));
    }

    @Test
    public void aPicturePickedAgainIsNotAddedTwice() throws Exception {
        openWithOnePictureInTheAlbum();
        RecyclerView pictures = comment.get().recyclerView;
        pickThePicture(comment.get(), cell(pictures));
        AlbumTestSupport.waitFor(() -> uploaded(pictures));

        // Position 1 is now the add tile, and the same picture is picked again.
        pickThePicture(comment.get(), pictures.findViewHolderForAdapterPosition(1).itemView);
        // Waits until AsyncTask's pool has no running task, so any work the second pick started
        // has ended before the count is read. A count that stays at two means nothing was added.
        AlbumTestSupport.waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    /** One picture in the album, then the comment screen opened by its route. */
    private void openWithOnePictureInTheAlbum() throws Exception {
        TestMediaStore.add("Camera", Color.YELLOW);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route starts the activity from the host, and Robolectric only records it, so the
        // screen is built from that recorded intent.
        Router.getInstance().build("comment").navigation(host);
        comment = Robolectric.buildActivity(LSCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** A tap on the add tile, the album's one picture checked and confirmed, the album's result back on the screen. */
    private void pickThePicture(LSCommentActivity screen, android.view.View addTile) throws Exception {
        addTile.performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // An album left from an earlier pick is destroyed before a new one is built from the
        // screen's latest request.
        if (album != null) {
            album.destroy();
        }
        album = Robolectric.buildActivity(AlbumGalleryActivity.class, open.intent).setup();
        AlbumGalleryActivity gallery = album.get();
        // The album must finish loading its one picture before the cell can be checked.
        AlbumTestSupport.waitFor(() -> gallery.photoAdapter.getItemCount() == 1);
        AlbumTestSupport.cell(gallery, 0, com.quarinex.album.R.id.album_photo_check).performClick();
        gallery.findViewById(com.quarinex.album.R.id.tv_title_right).performClick();
        AlbumTestSupport.waitFor(gallery::isFinishing);
        // The album's result is fed back to the screen under the request that opened it, as the
        // system would deliver it.
        shadowOf(screen).receiveResult(open.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The first cell of the pictures' grid, the grid laid out first. */
    private static android.view.View cell(RecyclerView pictures) {
        // measure(0, 0) leaves both sizes unspecified. layout then fixes the grid at 1080x600, so
        // view holders exist.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 600);
        return pictures.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The first picture shows no upload status: uploaded. */
    private static boolean uploaded(RecyclerView pictures) {
        return pictures.getAdapter().getItemCount() == 2
            && cell(pictures).findViewById(R.id.tv_upload_status).getVisibility() == android.view.View.GONE;
    }
}
