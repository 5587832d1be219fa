/*
 * Turns text into black-and-white bitmaps with ZXing and turns bitmaps into printer bytes. encode
 * draws a BitMatrix pixel by pixel. createBarcodeBitmap, createQRCode and createQRCodeBitmap only
 * fix the format and size, and loadBitmap only forwards. bitmapToBytes tests each pixel with
 * isDark and packs eight pixels into each byte after an eight-byte raster header. All methods are
 * static and keep no state.
 */
package com.quarinex.printer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * Pictures for the receipt printers: barcode and QR code images, images fetched by URL, and the
 * ESC/POS raster command ("GS v 0") that prints a picture.
 */
public class BitmapUtils {

    /**
     * ESC/POS raster bit image: GS v 0 m xL xH yL yH, then one bit a dot (1 = black), rows of
     * ceil(width / 8) bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // A null bitmap gives an empty array, so callers can write the result without a check.
        if (bitmap == null) {
            return new byte[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a 380-dot-wide barcode gives (380 + 7) / 8 = 48 bytes
        // per row, with its last four bits left white.
        int bytesPerRow = (width + 7) / 8;
        // The capacity is the exact output size, header 8 plus data; 380 by 100 gives 8 + 48 * 100
        // = 4808 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(8 + bytesPerRow * height);
        out.write(0x1d);
        out.write(0x76);
        out.write(0x30);
        // Mode byte 0 prints the image at normal size.
        out.write(0x00);
        // Width is given in bytes and height in dots, each low byte first, so both must stay below
        // 65536.
        out.write(bytesPerRow & 0xff);
        out.write((bytesPerRow >> 8) & 0xff);
        out.write(height & 0xff);
        out.write((height >> 8) & 0xff);
        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < bytesPerRow; xByte++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xByte * 8 + bit;
                    if (x < width && isDark(bitmap.getPixel(x, y))) {
                        // The leftmost pixel goes in the high bit: pixel 0 sets 0x80 and pixel 7
                        // sets 0x01; pad pixels past the width stay 0 and print white.
                        value |= 0x80 >> bit;
                    }
                }
                out.write(value);
            }
        }
        return out.toByteArray();
    }

    /**
     * The raw command a printer taking ESC/POS bytes prints the picture with.
     */
    public static byte[] getBitmapCommand(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    private static boolean isDark(int pixel) {
        // Mostly transparent pixels (alpha below 128) print white whatever their colour.
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        // Weighted gray from 0 to 255: pure red gives 255 * 299 / 1000 = 76 and prints black,
        // while pure green gives 149 and prints white.
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    public static Bitmap loadBitmap(String url) {
        return getBitmapFromUrl(url);
    }

    /**
     * Fetches and decodes the picture; null when it can't be had.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most ten seconds before the exception path
            // returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream also returns null for data it cannot decode as an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, a network error or a connection that is not HTTP,
            // becomes null.
            return null;
        } finally {
            // Runs on every path, including after a successful decode.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap createBarcodeBitmap(String content) {
        return encode(content, BarcodeFormat.CODE_128, 380, 100);
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCode(content, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        // Null or empty content yields null without asking ZXing to encode.
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII content be encoded, and a margin of 1 keeps a narrow quiet zone
            // around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The bitmap takes the matrix's own size, read back here, rather than the requested
            // width and height.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // The opaque black and white written here are what isDark later reads as dark and
            // light.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Encoding errors, such as content the format rejects, become null like a missing
            // picture.
            return null;
        }
    }
}
