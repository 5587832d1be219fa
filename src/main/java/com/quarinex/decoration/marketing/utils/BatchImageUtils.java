/*
 * Turns an album result into uploaded pictures. onActivityResult collects every picked Uri and
 * passes each through the crop hooks; upload then reads its bytes, measures it and posts it as a
 * multipart upload. Answers come back on the main thread and go to every callback name the screens
 * use, so a screen overrides only the hooks it needs. init must run before any result arrives,
 * because it creates the api the uploads use. release clears pending uploads so that no callback
 * fires after the screen is gone.
 */
package com.quarinex.decoration.marketing.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quarinex.album.model.Photo;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The cover pictures of the campaign forms: takes the pictures picked in the album (request code 2),
 * lets the screen set the crop (aspect ratio), uploads each and hands back the uploaded picture
 * (web url, size) through {@link ImageUploadCallback}.
 */
public class BatchImageUtils {
    /**
     * Only results with this request code are handled, so the screen must start the album with it.
     */
    public static final int REQUEST_CODE_PIC_SELECTED = 2;

    /** The screens name the crop hook and the answers differently; each name has a do-nothing default. */
    public interface ImageUploadCallback {
        default CropImage.ActivityBuilder configureCropOptions(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder configCropImage(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder configCrop(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder configCropOptions(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder configureCropper(CropImage.ActivityBuilder options) {
            return options;
        }

        default CropImage.ActivityBuilder setupCropOptions(CropImage.ActivityBuilder options) {
            return options;
        }

        default void onProgressUpdated(String path, long progress) {
        }

        default void onPicUploaded(BBSSharePicEntry pic) {
        }

        default void onImageUploaded(BBSSharePicEntry pic) {
        }

        default void addSharePic(BBSSharePicEntry pic) {
        }

        default void onPicPicked(BBSSharePicEntry pic) {
        }

        default void onPictureAdded(BBSSharePicEntry pic) {
        }

        default void onPictureSelected(BBSSharePicEntry pic) {
        }

        default void onPicSelected(BBSSharePicEntry pic) {
        }

        default CropImage.ActivityBuilder adjustCropOptions(CropImage.ActivityBuilder options) {
            return options;
        }

        default void onSharePicReady(BBSSharePicEntry pic) {
        }

        default void onCoverPicSelected(BBSSharePicEntry pic) {
        }
    }

    private final Activity activity;
    private final ImageUploadCallback callback;
    /**
     * Holds every upload subscription so that release can drop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MarketingApi api;

    public BatchImageUtils(Activity activity, Object owner, ImageUploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void init() {
        api = ServiceFactory.create(MarketingApi.class);
    }

    public void release() {
        disposables.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and empty intents are ignored.
        if (requestCode != REQUEST_CODE_PIC_SELECTED || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Three answer shapes are checked in turn: a multi-pick ClipData, a single data Uri, then
        // the album screen's photo list. Only the first one present is used.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getParcelableArrayListExtra("data_album_media") != null) {
            // the album screen (AlbumPicker) answers with its photos
            for (Photo photo : data.<Photo>getParcelableArrayListExtra("data_album_media")) {
                uris.add(photo.getMediaUri());
            }
        }
        // Each picture is uploaded on its own, so a read that fails for one picture does not stop
        // the others.
        for (Uri uri : uris) {
            upload(crop(uri));
        }
    }

    /**
     * Each hook gets the builder returned by the previous one, in this fixed order, so a screen
     * may override any one name to set the aspect ratio. The defaults return the builder
     * unchanged.
     */
    private Uri crop(Uri uri) {
        CropImage.ActivityBuilder b = CropImage.activity(uri);
        b = callback.configureCropOptions(b);
        b = callback.configureCrop(b);
        b = callback.configCropImage(b);
        b = callback.configCrop(b);
        b = callback.configCropOptions(b);
        b = callback.configureCropper(b);
        b = callback.setupCropOptions(b);
        b = callback.adjustCropOptions(b);
        return b.crop();
    }

    private void upload(final Uri uri) {
        // rawUri and uploadUri both point at the Uri returned from crop.
        final BBSSharePicEntry entry = new BBSSharePicEntry();
        entry.rawUri = uri;
        entry.uploadUri = uri;
        byte[] bytes;
        // The whole picture is read into memory. openInputStream may return null, which the loop
        // treats as an empty file, and any read error drops this picture with no callback.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            return;
        }
        // inJustDecodeBounds reads only the header, so the size is known without decoding the
        // pixels. Bytes that are not an image leave width and height at -1.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
        entry.width = size.outWidth;
        entry.height = size.outHeight;
        // The upload file name is the Uri's last path segment, or image.jpg when the Uri has none.
        String name = uri.getLastPathSegment() == null ? "image.jpg" : uri.getLastPathSegment();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name,
                RequestBody.create(MediaType.parse("image/*"), bytes));
        // The upload runs on the io scheduler and answers on the main thread. An error reports
        // progress -1 for this Uri, and a success reports 100 before the picture callbacks.
        disposables.add(api.uploadImage(MarketingApi.IMAGE_UPLOAD, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseAppEntity<MarketingApi.Result<Map<String, Object>>> e) -> {
                    // Only code "0" with a result map counts as uploaded; any other answer calls
                    // no callback at all.
                    if (e != null && "0".equals(e.getCode()) && e.getContent() != null && e.getContent().result != null) {
                        Object url = e.getContent().result.get("url");
                        // The url value is turned into text as it is. A missing url leaves
                        // picWebUrl null, but the picture is still reported.
                        entry.picWebUrl = url == null ? null : String.valueOf(url);
                        entry.progress = 100;
                        callback.onProgressUpdated(uri.toString(), 100);
                        callback.onPicUploaded(entry);
                        callback.onImageUploaded(entry);
                        callback.addSharePic(entry);
                        callback.onPicPicked(entry);
                        callback.onPictureAdded(entry);
                        callback.onPictureSelected(entry);
                        callback.onPicSelected(entry);
                        callback.onSharePicReady(entry);
                        callback.onCoverPicSelected(entry);
                    }
                }, t -> callback.onProgressUpdated(uri.toString(), -1)));
    }
}
