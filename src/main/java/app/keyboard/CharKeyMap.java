/*
 * Names every 7-bit ASCII code point, 0x00 through 0x7F, as a char constant, one per value and in
 * ascending order. ScannerKeyDecoder builds its output from these. It pairs an unshifted and a
 * shifted constant for each key, and it computes letters by offset from LOWER_A and UPPER_A. These
 * are compile-time constants, so their values are inlined into callers, and a changed value only
 * takes effect once those callers are recompiled.
 */
package app.keyboard;

/**
 * 字符键常量表
 *
 */
@Deprecated
public class CharKeyMap {

    /**
     * 0x00 to 0x1F are control characters, and those without a common name are named by their hex
     * value. ScannerKeyDecoder maps only printable keys, so it never produces any of these.
     */
    public static final char NUL = 0x00;
    public static final char CONTROL_0X01 = 0x01;
    public static final char CONTROL_0X02 = 0x02;
    public static final char CONTROL_0X03 = 0x03;
    public static final char CONTROL_0X04 = 0x04;
    public static final char CONTROL_0X05 = 0x05;
    public static final char CONTROL_0X06 = 0x06;
    public static final char CONTROL_0X07 = 0x07;
    public static final char BACKSPACE = 0x08;
    public static final char TAB = 0x09;
    public static final char LINE_FEED = 0x0A;
    public static final char CONTROL_0X0B = 0x0B;
    public static final char FORM_FEED = 0x0C;
    /**
     * Written with a capital X, which Java accepts the same as lower case, so the value is 13 like
     * the hex notation of its neighbours.
     */
    public static final char CARRIAGE_RETURN = 0X0D;
    public static final char CONTROL_0X0E = 0x0E;
    public static final char CONTROL_0X0F = 0x0F;
    public static final char CONTROL_0X10 = 0x10;
    public static final char CONTROL_0X11 = 0x11;
    public static final char CONTROL_0X12 = 0x12;
    public static final char CONTROL_0X13 = 0x13;
    public static final char CONTROL_0X14 = 0x14;
    public static final char CONTROL_0X15 = 0x15;
    public static final char CONTROL_0X16 = 0x16;
    public static final char CONTROL_0X17 = 0x17;
    public static final char CONTROL_0X18 = 0x18;
    public static final char CONTROL_0X19 = 0x19;
    public static final char CONTROL_0X1A = 0x1A;
    public static final char CONTROL_0X1B = 0x1B;
    public static final char CONTROL_0X1C = 0x1C;
    public static final char CONTROL_0X1D = 0x1D;
    public static final char CONTROL_0X1E = 0x1E;
    public static final char CONTROL_0X1F = 0x1F;
    /**
     * SPACE at 0x20 opens the printable range, which runs up to TILDE at 0x7E.
     */
    public static final char SPACE = 0x20;
    public static final char EXCLAMATION_MARK = 0x21;
    public static final char DOUBLE_QUOTE = 0x22;
    public static final char HASH = 0x23;
    public static final char DOLLAR = 0x24;
    public static final char PERCENT = 0x25;
    public static final char AMPERSAND = 0x26;
    public static final char APOSTROPHE = 0x27;
    public static final char LEFT_PARENTHESIS = 0x28;
    public static final char RIGHT_PARENTHESIS = 0x29;
    public static final char ASTERISK = 0x2A;
    public static final char PLUS = 0x2B;
    public static final char COMMA = 0x2C;
    public static final char MINUS = 0x2D;
    public static final char PERIOD = 0x2E;
    public static final char SLASH = 0x2F;
    /**
     * Digits are contiguous from 0x30 to 0x39, so DIGIT_n equals DIGIT_0 + n. The numpad branch of
     * ScannerKeyDecoder relies on this when it computes keyCode - 96, e.g. KEYCODE_NUMPAD_0 = 144
     * gives 144 - 96 = 48, which is DIGIT_0.
     */
    public static final char DIGIT_0 = 0x30;
    public static final char DIGIT_1 = 0x31;
    public static final char DIGIT_2 = 0x32;
    public static final char DIGIT_3 = 0x33;
    public static final char DIGIT_4 = 0x34;
    public static final char DIGIT_5 = 0x35;
    public static final char DIGIT_6 = 0x36;
    public static final char DIGIT_7 = 0x37;
    public static final char DIGIT_8 = 0x38;
    public static final char DIGIT_9 = 0x39;
    public static final char COLON = 0x3A;
    public static final char SEMICOLON = 0x3B;
    public static final char LESS_THAN = 0x3C;
    public static final char EQUALS = 0x3D;
    public static final char GREATER_THAN = 0x3E;
    public static final char QUESTION_MARK = 0x3F;
    public static final char AT_SIGN = 0x40;
    /**
     * Upper-case letters 0x41..0x5A sit exactly 0x20 (32) below their lower-case partners, e.g.
     * UPPER_Q is 0x51 and LOWER_Q is 0x71. ScannerKeyDecoder adds a key offset to UPPER_A, so this
     * run must stay contiguous.
     */
    public static final char UPPER_A = 0x41;
    public static final char UPPER_B = 0x42;
    public static final char UPPER_C = 0x43;
    public static final char UPPER_D = 0x44;
    public static final char UPPER_E = 0x45;
    public static final char UPPER_F = 0x46;
    public static final char UPPER_G = 0x47;
    public static final char UPPER_H = 0x48;
    public static final char UPPER_I = 0x49;
    public static final char UPPER_J = 0x4A;
    public static final char UPPER_K = 0x4B;
    public static final char UPPER_L = 0x4C;
    public static final char UPPER_M = 0x4D;
    public static final char UPPER_N = 0x4E;
    public static final char UPPER_O = 0x4F;
    public static final char UPPER_P = 0x50;
    public static final char UPPER_Q = 0x51;
    public static final char UPPER_R = 0x52;
    public static final char UPPER_S = 0x53;
    public static final char UPPER_T = 0x54;
    public static final char UPPER_U = 0x55;
    public static final char UPPER_V = 0x56;
    public static final char UPPER_W = 0x57;
    public static final char UPPER_X = 0x58;
    public static final char UPPER_Y = 0x59;
    public static final char UPPER_Z = 0x5A;
    /**
     * ScannerKeyDecoder pairs these brackets and the backslash with their shifted forms, e.g.
     * LEFT_BRACKET with LEFT_BRACE and BACKSLASH with PIPE.
     */
    public static final char LEFT_BRACKET = 0x5B;
    public static final char BACKSLASH = 0x5C;
    public static final char RIGHT_BRACKET = 0x5D;
    public static final char CARET = 0x5E;
    public static final char UNDERSCORE = 0x5F;
    public static final char BACKTICK = 0x60;
    /**
     * Lower-case letters 0x61..0x7A are contiguous. ScannerKeyDecoder computes them as LOWER_A
     * plus the key code's distance from KEYCODE_A.
     */
    public static final char LOWER_A = 0x61;
    public static final char LOWER_B = 0x62;
    public static final char LOWER_C = 0x63;
    public static final char LOWER_D = 0x64;
    public static final char LOWER_E = 0x65;
    public static final char LOWER_F = 0x66;
    public static final char LOWER_G = 0x67;
    public static final char LOWER_H = 0x68;
    public static final char LOWER_I = 0x69;
    public static final char LOWER_J = 0x6A;
    public static final char LOWER_K = 0x6B;
    public static final char LOWER_L = 0x6C;
    public static final char LOWER_M = 0x6D;
    public static final char LOWER_N = 0x6E;
    public static final char LOWER_O = 0x6F;
    public static final char LOWER_P = 0x70;
    public static final char LOWER_Q = 0x71;
    public static final char LOWER_R = 0x72;
    public static final char LOWER_S = 0x73;
    public static final char LOWER_T = 0x74;
    public static final char LOWER_U = 0x75;
    public static final char LOWER_V = 0x76;
    public static final char LOWER_W = 0x77;
    public static final char LOWER_X = 0x78;
    public static final char LOWER_Y = 0x79;
    public static final char LOWER_Z = 0x7A;
    public static final char LEFT_BRACE = 0x7B;
    public static final char PIPE = 0x7C;
    public static final char RIGHT_BRACE = 0x7D;
    public static final char TILDE = 0x7E;
    /**
     * DELETE at 0x7F is the last 7-bit value and, like 0x00..0x1F, a control character that the
     * decoder never emits.
     */
    public static final char DELETE = 0x7F;

}
