/*
 * Every method only appends a string to an in-memory journal and returns fixed values (drawTextEx
 * returns lines × (fontSize + 4)); nothing is sent to printer hardware, as the device class would
 * send it.
 */
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Urovo framework printer (android.device.PrinterManager, only on that device):
 * page API of a ready 384-dot printer that keeps what it was sent.
 */
public class PrinterManager {

    private final List<String> journal = Collections.synchronizedList(new ArrayList<String>());

    public int open() {
        journal.add("open");
        return 0;
    }

    public int close() {
        journal.add("close");
        return 0;
    }

    public int getStatus() {
        return 0;
    }

    public int setupPage(int width, int height) {
        journal.add("page:" + width);
        return 0;
    }

    public int clearPage() {
        journal.add("clear");
        return 0;
    }

    /**
     * Returns the height the text took, in dots.
     */
    public int drawTextEx(String text, int x, int y, int width, int height, String fontName, int fontSize,
                          int rotate, int style, int format) {
        journal.add("text:" + text);
        int lines = text == null || text.isEmpty() ? 1 : text.split("\n", -1).length;
        return lines * (fontSize + 4);
    }

    public int drawBarcode(String data, int x, int y, int type, int width, int height, int rotate) {
        journal.add("barcode:" + data);
        return 0;
    }

    public int drawBitmap(Bitmap bitmap, int x, int y) {
        journal.add("bitmap");
        return 0;
    }

    public int prn_drawBitmap(Bitmap bitmap, int x, int y) {
        return drawBitmap(bitmap, x, y);
    }

    public int printPage(int rotate) {
        journal.add("print");
        return 0;
    }

    public int paperFeed(int dots) {
        journal.add("feed:" + dots);
        return 0;
    }

    public List<String> journal() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }
}
