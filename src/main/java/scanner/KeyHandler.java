/*
 * Keeps its buffer between calls, so one handler must see every key event of a scan, in order.
 * Enter flushes the buffer and clears it.
 */
package scanner;

import android.view.KeyEvent;

/**
 * Reads a keyboard-wedge scanner: the scanner types the code as key presses and ends it with
 * Enter. The characters are gathered until Enter, then handed to the listener as one code.
 */
public class KeyHandler {

    public interface SearchListener {
        void onSearchSubmit(String content);
    }

    private final SearchListener listener;
    private final StringBuilder buffer = new StringBuilder();

    public KeyHandler(SearchListener listener) {
        this.listener = listener;
    }

    /** Takes one key event; key-down events only. */
    public void handleKeyEvent(int keyCode, KeyEvent event) {
        // Key-up events are ignored, so each key is counted once.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            String code = buffer.toString();
            // Cleared before the listener runs, so the next scan starts empty even if the listener
            // throws. An Enter with nothing typed submits "".
            buffer.setLength(0);
            if (listener != null) {
                listener.onSearchSubmit(code);
            }
            return;
        }
        // Keys with no character, such as shift or arrows, give 0. A dead key's accent carries the
        // high bit, so its int is negative. Both fail c > 0, and control characters such as tab
        // are dropped as well.
        int c = event.getUnicodeChar();
        if (c > 0 && !Character.isISOControl(c)) {
            buffer.append((char) c);
        }
    }
}
