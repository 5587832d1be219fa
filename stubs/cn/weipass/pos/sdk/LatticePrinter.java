package cn.weipass.pos.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeiPass lattice (dot-matrix) printer (vendor jar not available; minified
 * member names as the app calls them): P0 text, printBarCode, f1 QR code, E0 feed, a0 submit,
 * d1 state. It is a ready printer: a submitted job answers event 3 (printed).
 */
public class LatticePrinter {

    public enum FontFamily { SONG }

    public enum FontSize { SMALL, MEDIUM, LARGE, EXTRALARGE }

    public enum FontStyle { NORMAL, BOLD }

    private final List<String> journal = Collections.synchronizedList(new ArrayList<String>());
    private IPrint.OnEventListener listener;

    public void setOnEventListener(IPrint.OnEventListener listener) {
        this.listener = listener;
    }

    public void setLineSpacing(double spacing) {
        journal.add("spacing:" + spacing);
    }

    public void P0(String text, FontFamily family, FontSize size, FontStyle style) {
        journal.add("text:" + size + ":" + text);
    }

    public void printBarCode(String data, int width, int height, int type) {
        journal.add("barcode:" + data);
    }

    public void f1(String data, int size, IPrint.Gravity gravity) {
        journal.add("qr:" + data);
    }

    public void E0(int lines) {
        journal.add("feed:" + lines);
    }

    public void a0() {
        journal.add("submit");
        if (listener != null) {
            listener.onEvent(3, "");
        }
    }

    /**
     * 3: ready.
     */
    public int d1() {
        return 3;
    }

    public List<String> journal() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }
}
