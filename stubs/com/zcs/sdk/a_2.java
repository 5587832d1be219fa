package com.zcs.sdk;

import android.content.Context;
import android.text.Layout;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import style.PrintStyle;

/**
 * Stand-in for the ZCS SDK's printer (minified member names as the app calls them; vendor jar not
 * available): t text, q barcode, s QR code, u picture, w feed, z start printing. A ready printer
 * that keeps what it was sent.
 */
public class a_2 {

    private final List<String> journal = Collections.synchronizedList(new ArrayList<String>());

    public int t(String text, PrintStyle style) {
        journal.add("text:" + text);
        return 0;
    }

    public int q(Context context, String data, int width, int height, boolean showText, Layout.Alignment alignment, BarcodeFormat format) {
        journal.add("barcode:" + data);
        return 0;
    }

    public int s(String data, int width, int height, Layout.Alignment alignment) {
        journal.add("qr:" + data);
        return 0;
    }

    public int u(byte[] picture) {
        journal.add("picture:" + (picture == null ? 0 : picture.length));
        return 0;
    }

    public int w(int lines) {
        journal.add("feed:" + lines);
        return 0;
    }

    public int z() {
        journal.add("print");
        return 0;
    }

    public List<String> journal() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }
}
