/*
 * Drives ScannerKeyDecoder with synthetic key events. Keys that arrive within the interval build
 * one code, which reaches the callback only when a later key comes after too long a gap.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerKeyDecoderTest {

    private String scanned;
    /**
     * The callback stores the delivered code, so a null value means nothing has been delivered
     * yet.
     */
    private final ScannerKeyDecoder decoder = new ScannerKeyDecoder(code -> scanned = code);

    @After
    public void restoreInterval() {
        // The interval is static, so it is restored after each test to keep one test's setting out
        // of the next.
        ScannerKeyDecoder.setMaxKeysInterval(ScannerKeyDecoder.DEFAULT_MAX_KEYS_INTERVAL);
    }

    private static KeyEvent up(int code) {
        return new KeyEvent(KeyEvent.ACTION_UP, code);
    }

    private void type(int... codes) {
        for (int code : codes) {
            decoder.handleKey(code, up(code));
        }
    }

    /** A key after a gap longer than the interval ends the scan; an interval of -1 makes any gap too long. */
    private void endScan() {
        // With an interval of -1, even an immediate key counts as late, so this ENTER closes the
        // scan and does not become part of the code.
        ScannerKeyDecoder.setMaxKeysInterval(-1);
        decoder.handleKey(KeyEvent.KEYCODE_ENTER, up(KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void fastKeysBecomeOneBarcode() {
        ScannerKeyDecoder.setMaxKeysInterval(60_000);
        type(KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_MINUS,
                KeyEvent.KEYCODE_NUMPAD_7, KeyEvent.KEYCODE_NUMPAD_DOT);
        // A Shift press uppercases only the next letter, so B is upper and c is lower, giving
        // "69a-7.Bc". The numpad 7 and dot map like their main-keyboard keys.
        decoder.handleKey(KeyEvent.KEYCODE_SHIFT_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        type(KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_C);
        assertNull(scanned);

        endScan();

        assertEquals("69a-7.Bc", scanned);
    }

    @Test
    public void unmappedDeleteAndFilteredKeysAddNothing() {
        ScannerKeyDecoder.setMaxKeysInterval(60_000);
        type(KeyEvent.KEYCODE_1);
        // F1 maps to no character, and DEL and an ACTION_DOWN event are ignored; all three return
        // false. Only the mapped key-up 3 is taken, so the code is "13".
        assertFalse(decoder.handleKey(KeyEvent.KEYCODE_F1, up(KeyEvent.KEYCODE_F1)));
        assertFalse(decoder.onKeyUp(up(KeyEvent.KEYCODE_DEL)));
        assertFalse(decoder.onKeyUp(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2)));
        assertTrue(decoder.onKeyUp(up(KeyEvent.KEYCODE_3)));

        endScan();
        assertEquals("13", scanned);

        // A filter supplier that returns true makes the decoder refuse every key.
        ScannerKeyDecoder filtered = new ScannerKeyDecoder(code -> scanned = code, () -> true);
        assertFalse(filtered.handleKey(KeyEvent.KEYCODE_5, up(KeyEvent.KEYCODE_5)));
    }
}
