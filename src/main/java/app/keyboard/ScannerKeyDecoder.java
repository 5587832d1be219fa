/*
 * Turns a stream of Android key events from a keyboard-emulating scanner into barcode strings.
 * Each mapped key becomes an ASCII char from CharKeyMap and is appended to a buffer shared across
 * calls. A pending shift flag picks the upper variant. Key timing decides where one scan ends. A
 * scan is delivered to the listener only when a key arrives more than maxKeysInterval ms after the
 * previous one, so the latest scan stays buffered until the next key comes in. Input enters
 * through onKeyUp or directly through handleKey.
 */
package app.keyboard;

import android.view.KeyEvent;

/**
 * 扫描枪按键解码器
 *
 */
@Deprecated
public class ScannerKeyDecoder {

    //连续按键的最大间断时间，小于该值认为不是手动按键
    public static final int DEFAULT_MAX_KEYS_INTERVAL = 100;
    /**
     * Static, so setMaxKeysInterval changes the threshold for every decoder instance at once. It
     * is compared in milliseconds against differences of System.currentTimeMillis.
     */
    private static int maxKeysInterval = DEFAULT_MAX_KEYS_INTERVAL;

    /**
     * May be null, in which case handleKey drops completed scans instead of delivering them.
     */
    private ScanListener listener;
    /**
     * Null when built with the one-argument constructor; handleKey checks for null before
     * consulting it.
     */
    private KeyFilter filter;

    /**
     * 0 means no key has been timed yet. After the first handled key it holds that key's
     * wall-clock time and never returns to 0.
     */
    private long lastKeyTime = 0;
    /**
     * A pending shift, set by a shift key-down or a shifted event and consumed by the next
     * appendChar.
     */
    private boolean shiftPressed = false;
    /**
     * Characters of the scan in progress; it is cleared in place and reused rather than replaced.
     */
    private StringBuilder buffer = new StringBuilder();

    public interface ScanListener {

        public void onScanned(String barcode);

    }

    public interface KeyFilter {
        /**
         * 是否过滤掉
         * @return
         */
        public boolean isFilter();

    }

    public ScannerKeyDecoder(ScanListener listener) {
        this.listener = listener;
    }

    public ScannerKeyDecoder(ScanListener listener, KeyFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    /**
     * 拼接普通字符
     *
     * @param lowerC
     * @param upperC
     */
    private void appendChar(char lowerC, char upperC) {
        // Shift applies to one character only and is cleared once the upper variant is used. For
        // example, a shift key-down followed by unshifted 'a' and 'b' events gives "Ab".
        if (shiftPressed) {
            buffer.append(upperC);
            shiftPressed = false;
        } else {
            buffer.append(lowerC);
        }
    }

    /**
     * 拼接特殊字符
     *
     * @param keyCode
     */
    private void appendSpecialKey(int keyCode) {
        // Only called for KEYCODE_NUMPAD_0..KEYCODE_NUMPAD_DOT (144..158). Numpad digits 144..153
        // map by subtracting 96, e.g. NUMPAD_3 = 147 gives 51, which is '3'. None of these
        // branches reads or clears a pending shift.
        if (keyCode <= 153)
            // KEYCODE_NUMPAD_0-9
            buffer.append((char) (keyCode - 96));
        else if (keyCode == 154)
            // KEYCODE_NUMPAD_DIVIDE
            buffer.append(CharKeyMap.SLASH);
        else if (keyCode == 155)
            // KEYCODE_NUMPAD_MULTIPLY
            buffer.append(CharKeyMap.ASTERISK);
        else if (keyCode == 156)
            // KEYCODE_NUMPAD_SUBTRACT
            buffer.append(CharKeyMap.MINUS);
        else if (keyCode == 157)
            // KEYCODE_NUMPAD_ADD
            buffer.append(CharKeyMap.PLUS);
        else if (keyCode == 158)
            // KEYCODE_NUMPAD_DOT
            buffer.append(CharKeyMap.PERIOD);
    }

    /**
     * 拼接数字键
     *
     * @param keyCode
     */
    private void appendDigitKey(int keyCode) {
        // Shifted digits give the symbols of a US keyboard's number row, e.g. a pending shift with
        // KEYCODE_2 appends '@'.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                appendChar(CharKeyMap.DIGIT_0, CharKeyMap.RIGHT_PARENTHESIS);
                break;
            case KeyEvent.KEYCODE_1:
                appendChar(CharKeyMap.DIGIT_1, CharKeyMap.EXCLAMATION_MARK);
                break;
            case KeyEvent.KEYCODE_2:
                appendChar(CharKeyMap.DIGIT_2, CharKeyMap.AT_SIGN);
                break;
            case KeyEvent.KEYCODE_3:
                appendChar(CharKeyMap.DIGIT_3, CharKeyMap.HASH);
                break;
            case KeyEvent.KEYCODE_4:
                appendChar(CharKeyMap.DIGIT_4, CharKeyMap.DOLLAR);
                break;
            case KeyEvent.KEYCODE_5:
                appendChar(CharKeyMap.DIGIT_5, CharKeyMap.PERCENT);
                break;
            case KeyEvent.KEYCODE_6:
                appendChar(CharKeyMap.DIGIT_6, CharKeyMap.CARET);
                break;
            case KeyEvent.KEYCODE_7:
                appendChar(CharKeyMap.DIGIT_7, CharKeyMap.AMPERSAND);
                break;
            case KeyEvent.KEYCODE_8:
                appendChar(CharKeyMap.DIGIT_8, CharKeyMap.ASTERISK);
                break;
            case KeyEvent.KEYCODE_9:
                appendChar(CharKeyMap.DIGIT_9, CharKeyMap.LEFT_PARENTHESIS);
                break;
        }
    }

    /**
     * 设置最大按键间隔时间，小于该时间认为是扫码输入
     *
     * @param interval
     */
    public static void setMaxKeysInterval(int interval) {
        // The value is not validated and applies to all instances from their next key on. With 0,
        // any key arriving in a later millisecond ends the previous scan.
        maxKeysInterval = interval;
    }

    public boolean onKeyUp(KeyEvent event) {
        // Only key-up events are decoded, so each physical press counts once. For every other key
        // the method reports true, whether or not handleKey mapped it.
        if (event.getAction() != KeyEvent.ACTION_UP) return false;
        // 删除键和返回键不处理
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Delete and back return false and never reach the timing logic.
            return false;
        }
        handleKey(event.getKeyCode(), event);
        return true;
    }

    /**
     * 按键处理
     *
     * @param keyCode
     * @return
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        // A filtered key returns before the timing and buffer code runs, so it neither extends nor
        // ends a scan.
        if(filter != null && filter.isFilter()) return false;
        // On the first key ever, any leftover buffer content is discarded and timing starts;
        // nothing is delivered.
        if (lastKeyTime == 0) {
            if (buffer.length() > 0) {
                buffer = buffer.delete(0, buffer.length());
            }
            lastKeyTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastKeyTime > maxKeysInterval) {
            //按键时间超过阀值，输出结果并重新计时
            shiftPressed = false;
            // A gap longer than the interval ends the scan: the buffer is handed over and the key
            // that arrived late starts a new scan.
            lastKeyTime = System.currentTimeMillis();
            // Fires even with an empty buffer, e.g. when the previous burst held only shift or
            // unmapped keys.
            if (listener != null) {
                listener.onScanned(buffer.toString());
            }
            // Clearing after delivery means the late key handled below goes into a fresh scan.
            buffer = buffer.delete(0, buffer.length());
        } else {
            // 更新上次按键时间
            lastKeyTime = System.currentTimeMillis();
        }

        // onKeyUp only forwards ACTION_UP, so through that path shift is read from the event's meta state.
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
                || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // SHIFT按下
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                shiftPressed = true;
            else
                shiftPressed = false;
        } else if (event != null && event.isShiftPressed()) {
            // A shifted event sets the pending shift but never clears it. Clearing happens in
            // appendChar or at a scan boundary.
            shiftPressed = true;
        }

        // Android key codes for digits (7..16) and letters (29..54) are contiguous, as are the
        // ASCII letters, so a letter maps by offset. For example, KEYCODE_C = 31 gives 31 + 0x61 -
        // 29 = 99, which is 'c', or 67, 'C', with shift pending.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // 数字键
            appendDigitKey(keyCode);
        } else if (keyCode >= KeyEvent.KEYCODE_A
                && keyCode <= KeyEvent.KEYCODE_Z) {
            // 字母键
            appendChar((char) (keyCode + CharKeyMap.LOWER_A - KeyEvent.KEYCODE_A),
                    (char) (keyCode + CharKeyMap.UPPER_A - KeyEvent.KEYCODE_A));
        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0
                && keyCode <= KeyEvent.KEYCODE_NUMPAD_DOT) {
            // 特殊键
            appendSpecialKey(keyCode);
        } else {
            //记录事件
            switch (keyCode) {
                case KeyEvent.KEYCODE_COMMA:
                    appendChar(CharKeyMap.COMMA, CharKeyMap.LESS_THAN);
                    break;
                case KeyEvent.KEYCODE_PERIOD:
                    appendChar(CharKeyMap.PERIOD, CharKeyMap.GREATER_THAN);
                    break;
                case KeyEvent.KEYCODE_GRAVE:
                    appendChar(CharKeyMap.BACKTICK, CharKeyMap.TILDE);
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    appendChar(CharKeyMap.MINUS, CharKeyMap.UNDERSCORE);
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    // Space bypasses appendChar, so it neither uses nor consumes a pending shift.
                    buffer.append(' ');
                    break;
                case KeyEvent.KEYCODE_EQUALS:
                    appendChar(CharKeyMap.EQUALS, CharKeyMap.PLUS);
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    appendChar(CharKeyMap.LEFT_BRACKET, CharKeyMap.LEFT_BRACE);
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    appendChar(CharKeyMap.RIGHT_BRACKET, CharKeyMap.RIGHT_BRACE);
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    appendChar(CharKeyMap.BACKSLASH, CharKeyMap.PIPE);
                    break;
                case KeyEvent.KEYCODE_SEMICOLON:
                    appendChar(CharKeyMap.SEMICOLON, CharKeyMap.COLON);
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE:
                    appendChar(CharKeyMap.APOSTROPHE, CharKeyMap.DOUBLE_QUOTE);
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    appendChar(CharKeyMap.SLASH, CharKeyMap.QUESTION_MARK);
                    break;
                default:
                    // Unmapped keys, shift keys included, return false. The timing update above
                    // has already run, so they still keep a scan alive or end it.
                    return false;
            }
        }
        return true;
    }

}
