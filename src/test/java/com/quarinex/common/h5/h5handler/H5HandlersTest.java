/*
 * Drives the app's H5 event handlers under Robolectric the way a web page would. Each test sends
 * an event name with its JSON arguments through a fresh H5Page. Where a handler starts an
 * activity, the test plays that activity's part by writing the expected file and delivering a
 * result. It then reads the answer string the handler returns to the page and checks it by
 * substring. Download tests poll for toasts while idling the page, because those handlers finish
 * after send returns.
 */
package com.quarinex.common.h5.h5handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import backend.BackendStandIn;

/** The app's H5 event handlers as a page reaches them: the page's event in, the handler's answer back into the page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class H5HandlersTest {

    private H5Page page;
    private Application app;

    @Before
    public void setUp() {
        // Started before the page opens; the download and preview tests build their file URLs from
        // its base URL.
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        page = H5Page.open();
    }

    @After
    public void tearDown() {
        page.close();
    }

    /** The file of the app's FileProvider uri (its external files). */
    private File fileOf(Uri uri) {
        // Strips the provider path prefix and resolves the rest under the app's external files
        // directory, so an output uri with path /external_files/IMG_1.jpg maps to that directory's
        // IMG_1.jpg; a path shorter than the prefix throws.
        return new File(app.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length()));
    }

    /**
     * A blank ARGB bitmap of the given size; only its dimensions matter to the size checks below.
     */
    private static Bitmap picture(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aPhotoTakenForThePageComesBackWithItsSizeAndNoneIsACancel() throws Exception {
        // The handler must answer this event by starting a camera capture for a result, with
        // EXTRA_OUTPUT naming where the picture goes.
        page.send("takePhoto", "{\"outputType\":1}");
        ShadowActivity.IntentForResult camera = page.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test stands in for the camera and writes a 40 by 30 JPEG to the uri the handler
        // chose, so the width and height in the answer can only come from reading that file back.
        try (OutputStream out = new FileOutputStream(fileOf(output))) {
            picture(40, 30).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.result(camera, Activity.RESULT_OK, null);
        String answer = page.answer();
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("\"width\":40") && answer.contains("\"height\":30"));

        // A second capture with no arguments, cancelled, must answer with code 101 instead of 0.
        page.send("takePhoto", "{}");
        page.result(page.started(), Activity.RESULT_CANCELED, null);
        assertTrue(page.answer().contains("\"code\":\"101\""));
    }

    @Test
    public void aVideoRecordedForThePageComesBackAsItsFile() throws Exception {
        page.send("takeVideo", "{}");
        ShadowActivity.IntentForResult camera = page.started();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // Writes 2048 zero bytes where the camera would have saved the video; the answer's length
        // of 2048 shows the handler reports the file it pointed the camera at.
        try (OutputStream out = new FileOutputStream(fileOf(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            out.write(new byte[2048]);
        }
        page.result(camera, Activity.RESULT_OK, null);
        String answer = page.answer();
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("\"length\":2048"));
    }

    @Test
    public void aPictureChosenInTheAlbumComesBackWithItsSize() throws Exception {
        File file = new File(app.getCacheDir(), "album.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture(20, 10).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Routes RxJava io work to the trampoline scheduler, so the album handler's background
        // work runs on the test thread and the answer exists as soon as the result is delivered.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        page.send("openAlbum", "{\"chooseType\":1,\"maxCount\":1}");
        ShadowActivity.IntentForResult album = page.started();
        // The album opens as the app's own gallery activity, not as a system intent.
        assertEquals(AlbumGalleryActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, file.getAbsolutePath(), 0));
        // The gallery's result carries the chosen photos under data_album_media; here it is one 20
        // by 10 PNG from the cache directory.
        page.result(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_album_media", photos));
        String answer = page.answer();
        // Reset before asserting, so a failed assertion does not leave the trampoline io scheduler
        // in place for later tests.
        RxJavaPlugins.reset();
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("\"width\":20") && answer.contains(file.getName()));
    }

    @Test
    public void aFileChosenForThePageIsCopiedAndComesBackWithItsName() throws Exception {
        File file = new File(app.getCacheDir(), "price-list.csv");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("sku,price\n".getBytes("UTF-8"));
        }
        page.send("selectFile", "{}");
        ShadowActivity.IntentForResult picker = page.started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        page.result(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        String answer = page.answer();
        // The length 10 is the byte count of "sku,price\n" in UTF-8: nine characters plus the
        // newline.
        assertTrue(answer, answer.contains("\"name\":\"price-list.csv\"") && answer.contains("\"length\":10"));
    }

    @Test
    public void thePositionComesFromTheDevicesFixAndFailsWithoutPermission() {
        // Without the location permission the handler answers code 106, even when a timeout is
        // given.
        page.send("getCurrentPosition", "{\"timeout\":3000}");
        assertTrue(page.answer(), page.answer().contains("\"code\":\"106\""));

        // Once permission and a fix are in place, the same event with no arguments answers code 0
        // with the fix's coordinates.
        grantAFix();
        page.send("getCurrentPosition", "{}");
        String answer = page.answer();
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("\"latitude\":31.2304") && answer.contains("\"longitude\":121.4737"));
    }

    @Test
    public void thePositionAskedWithACallbackGoesToThatCallback() {
        grantAFix();
        // A call that names a callback gets its answer as a javascript: URL that invokes onGps
        // with the position.
        page.call("getgps", "callback", "onGps");
        String answer = page.answer();
        assertTrue(answer, answer.startsWith("javascript:onGps(") && answer.contains("\"latitude\":31.2304"));
    }

    /** Location permission granted and a GPS fix at 31.2304, 121.4737. */
    private void grantAFix() {
        // Enables the GPS provider and stores the fix as its last known location, so no location
        // update has to be delivered for a position to be available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void aLinkShareOpensTheSharePanelAndOtherKindsAreRefused() {
        // shareType "2" is refused with code 104; the same link with shareType "1" instead adds
        // the share panel fragment, tagged tag_fragment_share, to the page's activity.
        page.send("share", "{\"shareType\":\"2\",\"link\":\"https://h5.example/p\",\"title\":\"夏季新品\"}");
        assertTrue(page.answer().contains("\"code\":\"104\""));

        page.send("share", "{\"shareType\":\"1\",\"link\":\"https://h5.example/p\",\"title\":\"夏季新品\"}");
        assertNotNull(page.controller.get().getSupportFragmentManager().findFragmentByTag("tag_fragment_share"));
    }

    @Test
    public void recordingStartsWithTheMicrophonePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.send("startRecordAudio", "{\"maxDuration\":\"60\"}");
        // With RECORD_AUDIO granted, the answer must carry the expected Chinese status text;
        // maxDuration is sent as a string.
        assertTrue(page.answer(), page.answer().contains("开始录音"));
    }

    @Test
    public void aPictureThePageDownloadsIsSavedToTheAlbum() throws Exception {
        page.send("downloadFiles", "[{\"fileUrl\":\"" + BackendStandIn.baseUrl() + "static/color/FF0000.png\",\"type\":1}]");
        // Polls up to 100 times at 50 ms, about five seconds, idling the page each round, until a
        // toast appears; the assertion message then shows the toast text, or null if none came.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            H5Page.idle();
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast().startsWith("图片已保存到目录："));
        // The toast text after its fixed prefix is the saved file's path, so the file must exist
        // there and be non-empty.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到目录：".length()));
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    @Test
    public void everyFileOfAListThePageDownloadsIsSaved() throws Exception {
        page.send("downloadFiles", "[{\"fileUrl\":\"" + BackendStandIn.baseUrl() + "static/color/FF0000.png\",\"type\":1},"
                + "{\"fileUrl\":\"" + BackendStandIn.baseUrl() + "static/color/0000FF\",\"type\":2}]");
        // Two files mean two toasts, so the loop waits for the count rather than for the first
        // toast.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(50);
            H5Page.idle();
        }
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, ShadowToast.shownToastCount());
        // The type 1 entry is saved as one IMG_ file under Pictures, and the type 2 entry, a URL
        // with no extension, as one VID_ file under Movies.
        assertEquals(1, app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list((dir, name) -> name.startsWith("IMG_")).length);
        assertEquals(1, app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).list((dir, name) -> name.startsWith("VID_")).length);
    }

    @Test
    public void aPictureThePageAsksToPreviewOpensInThePreviewPager() {
        page.send("previewFile", "[{\"fileUrl\":\"" + BackendStandIn.baseUrl() + "static/color/00FF00.png\",\"type\":1}]");
        // The preview is read from the application's started activities rather than through the
        // page.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(AppPicAndVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
