/*
 * Adds up a column count, one char at a time.
 */
package textutils;

/**
 * Width of a text on a receipt line, in half-width columns: ASCII and half-width forms take one,
 * every other character (Chinese, full-width) takes two.
 */
public class TextWidthUtils {

    public static int getTextWidth(String text) {
        if (text == null) {
            // Null gives 0, the same as an empty string.
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // For example, "A中" gives 1 + 2 = 3. Each UTF-16 char counts on its own, so a
            // character stored as a surrogate pair counts 4.
            if (c < 0x80 || (c >= 0xff61 && c <= 0xff9f)) {
                width += 1;
            } else {
                width += 2;
            }
        }
        return width;
    }
}
