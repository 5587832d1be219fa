/*
 * Codes are compared exactly, so null, " 2" and "02" all give the normal 24 points.
 */
package printutils;

/**
 * Font size in points for a print line's size code: "2" large, "3" larger, anything else normal.
 */
public class FontSizeUtils {

    public static int getFontSize(String size) {
        if ("2".equals(size)) {
            return 32;
        }
        if ("3".equals(size)) {
            return 40;
        }
        return 24;
    }
}
