/*
 * Builds one byte array that sets a CODE128 barcode's height, module width and text position and
 * then prints its content; getBarcodeCommand returns exactly the same bytes.
 */
package printutils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * ESC/POS one-dimensional barcode (CODE128) commands.
 */
public class BarcodeUtils {

    /**
     * GS h height, GS w module width (2..6), GS H text position (0 none, 1 above, 2 below,
     * 3 both), then GS k 73 n "{B" data: CODE128 in code set B.
     */
    public static byte[] buildBarcodeCommand(String content, int height, int width, int textPosition) {
        // Characters outside ASCII become '?' bytes here, and the "{B" prefix counts toward the
        // length byte: content "123" gives 5 data bytes and 18 bytes in all.
        byte[] data = ("{B" + content).getBytes(StandardCharsets.US_ASCII);
        // The 13 is the fixed part of the array: twelve command bytes plus the length byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 13);
        out.write(0x1d);
        out.write(0x68);
        out.write(Math.max(1, Math.min(255, height)));
        out.write(0x1d);
        out.write(0x77);
        // Widths are clamped to 1..6, so 0 prints at width 1 and 9 prints at width 6.
        out.write(Math.max(1, Math.min(6, width)));
        out.write(0x1d);
        out.write(0x48);
        out.write(Math.max(0, Math.min(3, textPosition)));
        out.write(0x1d);
        out.write(0x6b);
        out.write(73);
        out.write(data.length);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    public static byte[] getBarcodeCommand(String content, int height, int width, int textPosition) {
        return buildBarcodeCommand(content, height, width, textPosition);
    }
}
