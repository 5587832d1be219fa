/*
 * Encodes text as a QR code with ZXing and paints the resulting module matrix into a bitmap of
 * exactly the requested size, one black or white pixel per matrix cell.
 */
package com.quarinex.component.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures (black on white, UTF-8 content).
 */
public class QRCodeUtils {

    /**
     * Null for empty content or a size it can't be drawn at.
     */
    public static Bitmap createQRCode(String content, int width, int height) {
        // Input is checked before encoding, so null, "", or a zero or negative side returns null
        // without reaching the writer.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Margin 1 keeps a quiet zone of one module around the code, narrower than ZXing's
            // default of four.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the code to fill width by height, so the matrix has exactly those
            // dimensions and each pixel maps to one cell.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: the pixel at x 3, y 2 in a 100-wide image lands at 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Encoding failures, such as content too long for a QR code, come back as null.
            return null;
        }
    }
}
