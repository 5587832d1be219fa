/*
 * Renders a WebView into an RGB_565 Bitmap. captureBitmap chooses the route by API level: KitKat
 * and later draw the view at its width and scaled content height, and older versions record a
 * Picture of the page. Any exception is printed and yields null, as does a picture with zero width
 * or height.
 */
package com.quarinex.component.h5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;

import android.webkit.WebView;

public class WebViewCapture {

    public static float scale = 0;

    private static Bitmap capturePictureBitmap(WebView webView) {
        final Picture picture = webView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        Bitmap bitmap = null;
        // Bitmap.createBitmap rejects a zero width or height, so an empty picture returns null
        // instead of throwing.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            picture.draw(canvas);
        }
        return bitmap;
    }

    private static Bitmap captureScaledBitmap(WebView webView, float scale) {
        // After this check, scale always equals webView.getScale(), whatever value was passed.
        if (scale == 0 || scale != webView.getScale()) {
            scale = webView.getScale();
        }
        int width = webView.getWidth();
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 1001 * 1.5 = 1501.5,
        // plus 0.5 gives 1502.
        int height = (int) (webView.getContentHeight() * scale + 0.5);
        // A zero width or height, as before layout, makes this throw. captureBitmap then catches
        // the exception and returns null.
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureBitmap(WebView webView, float scale) {
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bitmap = captureScaledBitmap(webView, scale);
            } else {
                bitmap = capturePictureBitmap(webView);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return bitmap;
    }


}
