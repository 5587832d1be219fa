package lpk130sdk;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the LPK130 Bluetooth printer SDK's driver (vendor jar not available): the members
 * the app calls, each sending the plain ESC/POS command of its name over the serial-port socket.
 */
public class Lpk130Driver {

    private static final Charset GBK = Charset.forName("GBK");

    public int openDevice(String address) {
        return Lpk130Connection.open(address);
    }

    public void closeDevice() {
        Lpk130Connection.close();
    }

    public boolean writeBytes(byte[] data) {
        try {
            Lpk130Connection.output().write(data);
            Lpk130Connection.output().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads up to length bytes, waiting at most timeout milliseconds.
     */
    public boolean readBytes(byte[] buffer, int length, int timeout) {
        try {
            InputStream in = Lpk130Connection.input();
            long end = System.currentTimeMillis() + timeout;
            int read = 0;
            while (read < length && System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    int n = in.read(buffer, read, length - read);
                    if (n < 0) {
                        return false;
                    }
                    read += n;
                } else {
                    Thread.sleep(20);
                }
            }
            return read == length;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    public void resetPrinter() {
        writeBytes(new byte[]{0x1b, 0x40});
    }

    public void wakeUpPrinter() {
        writeBytes(new byte[]{0x00});
    }

    public void setAlignment(int alignment) {
        writeBytes(new byte[]{0x1b, 0x61, (byte) alignment});
    }

    public void setFontStyle(byte style) {
        writeBytes(new byte[]{0x1b, 0x45, style});
    }

    public void setLineSpacing(int spacing) {
        writeBytes(new byte[]{0x1b, 0x33, (byte) spacing});
    }

    public void setCharacterScale(int width, int height) {
        writeBytes(new byte[]{0x1d, 0x21, (byte) (((width - 1) << 4) | (height - 1))});
    }

    public void printString(String text) {
        writeBytes(text.getBytes(GBK));
    }

    public void printLine(String text) {
        printString(text + "\n");
    }

    public void feedLines(int lines) {
        writeBytes(new byte[]{0x1b, 0x64, (byte) lines});
    }

    public void printBarcode(String content, int width, int height, int textPosition) {
        byte[] data = content.getBytes(GBK);
        writeBytes(new byte[]{0x1d, 0x68, (byte) height, 0x1d, 0x77, (byte) width, 0x1d, 0x48, (byte) textPosition,
                0x1d, 0x6b, 73, (byte) data.length});
        writeBytes(data);
    }

    /**
     * Sends the picture as a raster bit image (GS v 0).
     */
    public void printBitmap(Bitmap bitmap, int mode) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) mode;
        data[4] = (byte) bytesPerRow;
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 3;
                if (((pixel >>> 24) > 127) && gray < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        writeBytes(data);
    }
}
