/*
 * Decodes an uncompressed 1-bit BMP, read from a stream or a file, into printer bytes. Each byte
 * holds 8 vertically stacked pixels. The factories build a loader and call parseBitmap exactly
 * once. parseBitmap checks the headers and reads the palette and the bottom-up rows into a
 * top-down buffer padded to a multiple of 8 rows. It then sets the bit polarity, and
 * convertToPrinterFormat packs the buffer into bands. If any check fails, imageData stays null,
 * and the stream is always closed afterwards.
 */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class BitmapLoader {

    private static final String TAG = "[Printer]";

    /**
     * Read strictly in sequence by parseBitmap, which closes it, so a loader can parse only once.
     */
    private InputStream inputStream;
    private int width;
    private int height;

    private int bitCount;
    /**
     * Null unless parsing gets through every header check; getImageData exposes this same array.
     */
    private byte[] imageData;

    private BitmapLoader(InputStream imageInputStream) {
        this.inputStream = imageInputStream;
    }

    /**
     * Rounds a pixel count up to whole 8-row bands; for example, 10 rows of width 16 give (10 + 6)
     * * 16 = 256.
     */
    private int padToByteBoundary(int bmpData_len, int width) {
        if (bmpData_len % width != 0) {
            Logger.warning(TAG, "the bitmap is error!!");
        }
        int padHeight = bmpData_len / width;
        if (padHeight % 8 == 0) {
            return bmpData_len;
        }
        int useless_y = 8 - (padHeight % 8);
        return (padHeight + useless_y) * width;
    }

    /**
     * @param imageInputStream stream of image
     */
    public static BitmapLoader fromStream(InputStream imageInputStream) {
        // Wrapped unless it is already buffered; parseBitmap closes the wrapper, which also closes
        // the caller's stream.
        if (!(imageInputStream instanceof BufferedInputStream)) {
            imageInputStream = new BufferedInputStream(imageInputStream);
        }
        BitmapLoader bitmapLoader = new BitmapLoader(imageInputStream);
        bitmapLoader.parseBitmap();
        return bitmapLoader;
    }

    /**
     * @param filePath file path
     * @return the loader, or null if the file does not exist
     */
    public static BitmapLoader fromFile(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        // A missing file yields null, but the FileInputStream constructor can still throw
        // FileNotFoundException for a path it cannot open.
        if (!file.exists()) {
            return null;
        }
        BitmapLoader bitmapLoader = new BitmapLoader(new BufferedInputStream(new FileInputStream(filePath)));
        bitmapLoader.parseBitmap();
        return bitmapLoader;
    }

    /**
     * Reads a little-endian 32-bit integer.
     */
    private int readInt32(byte[] buff, int offset) {
        return ((buff[offset + 3] & 0xff) << 24) |
                ((buff[offset + 2] & 0xff) << 16) |
                ((buff[offset + 1] & 0xff) << 8) |
                (buff[offset] & 0xff);
    }

    /**
     * Reads a little-endian 16-bit integer.
     */
    private int readInt16(byte[] buff, int offset) {
        return ((buff[offset + 1] & 0xff) << 8) |
                (buff[offset] & 0xff);
    }

    /**
     * Parses a monochrome, uncompressed bitmap and converts it to printer data.
     */
    private void parseBitmap() {
        if (inputStream == null)
            Logger.error(TAG, "imageInputStream is null");
        else {
            try {
                // file header
                byte[] headbuff = new byte[14];
                // Reads continue one after another without seeking, so the palette is taken as the
                // 8 bytes right after the 40-byte info header, and the pixel rows as what follows.
                inputStream.read(headbuff, 0, headbuff.length);
                String headstring = new String(headbuff, 0, 2, "GBK");
                if (!headstring.equals("BM")) {
                    Logger.error(TAG, "load image not bitmap");
                    return;
                }
                // info header
                byte[] bmpHeaderBuff = new byte[40];
                inputStream.read(bmpHeaderBuff, 0, bmpHeaderBuff.length);
                width = readInt32(bmpHeaderBuff, 4);
                height = readInt32(bmpHeaderBuff, 8);
                // A negative height, which BMP uses for top-down rows, is rejected here.
                if (width <= 0 || height <= 0) {
                    Logger.error(TAG, "load image (invalid size)");
                    return;
                }
                int compress = readInt32(bmpHeaderBuff, 16);
                if (compress != 0) {
                    Logger.error(TAG, "load image (compress != 0)");
                    return;
                }
                bitCount = readInt16(bmpHeaderBuff, 14);
                if (bitCount > 1) {
                    Logger.error(TAG, "load image (bitCount > 1)");
                    return;
                }
                if (bitCount < 1) {
                    Logger.error(TAG, "load image (bitCount < 1)");
                    return;
                }
                // Height rounds up to a multiple of 8 and rows round up to 4 bytes; for example,
                // height 10 and width 33 give 16 rows of 8 bytes each.
                long paddedHeight = ((long) height + 7) / 8 * 8;
                long lineByteLong = ((long) bitCount * width + 31) / 32 * 4;
                if (lineByteLong * paddedHeight > Integer.MAX_VALUE
                        || paddedHeight * width > Integer.MAX_VALUE) {
                    Logger.error(TAG, "load image (invalid size)");
                    return;
                }
                int h = (int) paddedHeight;
                int lineByte = (bitCount * getWidth() + 31) / 32 * 4;
                // Bytes of the real rows only; the extra rows beyond this offset in bitmapByte are
                // padding.
                int byteCount = lineByte * getHeight();
                byte[] bitmapByte = new byte[lineByte * h];
                // color palette
                inputStream.read(bitmapByte, 0, 8);
                // If the first palette byte is 0xff, a clear bit means palette entry 0, and bits
                // are kept as read; otherwise every bit is flipped afterwards.
                boolean needReverse = bitmapByte[0] != (byte) 0xff;
                // padding rows get the background color
                Arrays.fill(bitmapByte, (byte) ~bitmapByte[0]);
                // pixel rows are stored bottom-up
                byte[] readbuff = new byte[lineByte];
                // File row i lands at row height-1-i; for example, with height 3 and lineByte 4,
                // i=0 goes to offset 8 and i=2 to offset 0.
                for (int i = 0; i < getHeight(); i++) {
                    inputStream.read(readbuff, 0, readbuff.length);
                    System.arraycopy(readbuff, 0, bitmapByte, byteCount - ((i + 1) * lineByte), lineByte);
                }
                if (needReverse)
                    invertBits(bitmapByte);
                // Allocates paddedHeight*width bytes, but the conversion fills only the first
                // ceil(height/8)*width of them; the rest stay zero.
                imageData = new byte[padToByteBoundary(height * width, width)];
                convertToPrinterFormat(imageData, bitmapByte, height, width);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Also runs after the early returns above, so invalid images still close the
                // stream.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void invertBits(byte[] src) {
        for (int i = 0; i < src.length; i++) {
            src[i] = (byte) (src[i] ^ 0xffffffff);
        }
    }

    /**
     * Packs the bitmap rows into columns of 8 vertical pixels per byte.
     *
     * @param dst_data printer data
     * @param src_data bitmap data
     * @param src_h    height
     * @param src_w    width
     */
    private int convertToPrinterFormat(byte[] dst_data, byte[] src_data, int src_h, int src_w) {
        Logger.debug(TAG, "imageData len = " + dst_data.length);
        Logger.debug(TAG, "bmpData len = " + src_data.length);
        Logger.debug(TAG, "height[" + src_h + "] width[" + src_w + "]");
        // Output byte y*src_w+x collects column x of rows 8y..8y+7, with the top row in bit 0; it
        // relies on dst_data starting at zero because bits are only ORed in.
        int bigLad = (src_h + 7) / 8;
        int stride = (src_w + 31) / 32 * 4;
        int count = 0;
        int r_y = src_h % 8;
        int useless_y = 8 - r_y;
        for (int y = 0; y < bigLad; y++) {
            for (int x = 0; x < src_w; x++) {
                int bitNo = 0;
                for (int c = 0; c < 8; c++) {
                    // Pixels are MSB-first within a row byte; for example, row 9, column 3 reads
                    // bit 128>>3 of byte 1*stride+0 and sets bit 1 of byte src_w+3.
                    byte t = src_data[y * 8 * stride + c * stride + x / 8];
                    t &= 128 >> (x % 8);
                    if (t != 0) {
                        dst_data[count] |= 1 << bitNo;
                    }
                    bitNo++;
                }
                count++;
            }
        }
        // clear the bits below the last real row
        for (int x = 0; x < src_w; x++) {
            if (r_y != 0) {
                dst_data[(src_h / 8) * src_w + x] &= 255 >> useless_y;
            }
        }
        // Always 0; parseBitmap ignores the result.
        return 0;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the data
     */
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

}
