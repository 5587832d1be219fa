/*
 * Stateless static helpers called by the share channels. compressToSize does the real work, and
 * compressToMaxSize and compress only forward to it, just as formatUrl and getImageUrl forward to
 * formatImageUrl, so a change to the core method applies to every alias. Saved pictures go into a
 * "share" subfolder of the app's cache.
 */
package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image and text helpers of the share channels: JPEG re-compression under a byte limit, the shared
 * picture's file, the WeChat version check, image URLs and the share key in a mini-program scene.
 */
public class ShareImageUtils {

    /** The first WeChat version that reads shared files through a FileProvider uri. */
    private static final int WECHAT_FILE_PROVIDER_API = 0x27000D00;

    /**
     * The bytes as they are when they fit in maxSize, else the picture re-encoded as JPEG at falling
     * quality (and then at half size) until it fits. Null or undecodable bytes come back unchanged.
     */
    public static byte[] compressToSize(byte[] bytes, int maxSize) {
        // A picture already within the limit is returned as the same array, without being decoded.
        if (bytes == null || bytes.length <= maxSize) {
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return bytes;
        }
        byte[] out = bytes;
        // Each round tries qualities 90, 70, 50, 30 and 10, then halves both sides. A 4000x3000
        // picture still too big at quality 10 is retried at 2000x1500, then 1000x750, and so on.
        // Encoding as JPEG drops any transparency.
        while (true) {
            for (int quality = 90; quality >= 10; quality -= 20) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                out = stream.toByteArray();
                if (out.length <= maxSize) {
                    return out;
                }
            }
            // Once a side is down to one pixel, the last attempt (quality 10 at the smallest size)
            // is returned even if it still exceeds maxSize. This also ends the loop when maxSize
            // is zero or below.
            if (bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
                return out;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }
    }

    public static byte[] compressToMaxSize(byte[] bytes, int maxSize) {
        return compressToSize(bytes, maxSize);
    }

    public static byte[] compress(byte[] bytes, int maxSize) {
        return compressToSize(bytes, maxSize);
    }

    /** Writes the picture into the app's cache share folder; its path, or null when it can't be written. */
    public static String saveImageToFile(Context context, byte[] bytes) {
        if (context == null || bytes == null) {
            return null;
        }
        // The external cache folder is preferred, and the internal cache is used when external
        // storage is unavailable; both are app cache space, so the system may clear old files.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name comes from the current milliseconds, so two saves in the same millisecond write
        // the same file and the later one replaces the earlier.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean checkWechatVersion(IWXAPI api) {
        // Compares the API level the WeChat SDK reports against the constant above; api must not
        // be null.
        return api.getWXAppSupportAPI() >= WECHAT_FILE_PROVIDER_API;
    }

    public static boolean checkAndroidVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** A protocol-relative image URL ("//host/a.png") gets https. */
    public static String formatImageUrl(String url) {
        // Any other url, including null, empty, "http:" and "https:" ones, comes back unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String formatUrl(String url) {
        return formatImageUrl(url);
    }

    public static String getImageUrl(String url) {
        return formatImageUrl(url);
    }

    /** The link as a black-on-white QR code of width x height pixels. */
    public static Bitmap createQrCode(String content, int width, int height) throws com.google.zxing.WriterException {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height);
        // BitMatrix.get takes the column first, while the pixel array is row-major, hence the
        // index y * width + x; for a 2x2 code, pixels[0] and [1] form the first row and [2] and
        // [3] the second. Content too long for a QR code makes encode throw WriterException.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The scene's "$K$" placeholder replaced by the share key (removed when there is none). */
    public static String replaceSceneKey(String scene, String key) {
        // For the scene "id=3&k=$K$" and key "ab" the result is "id=3&k=ab"; with a null key it is
        // "id=3&k=". The scene must not be null.
        return scene.replace("$K$", key == null ? "" : key);
    }

    /** The share key added to a scene as its "k" parameter (scene unchanged without a key). */
    public static String appendSceneKey(String scene, String key) {
        if (TextUtils.isEmpty(key)) {
            return scene;
        }
        // "&" is inserted only when the scene already contains "=", so "id=3" with key "ab" gives
        // "id=3&k=ab".
        return scene + (scene.contains("=") ? "&" : "") + "k=" + key;
    }

    public static void showShareToast(Context context, String message) {
        // Unlike ToastUtil.show, an empty message is not filtered out here; only a null context
        // skips the toast.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
