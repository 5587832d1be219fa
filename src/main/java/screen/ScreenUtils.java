/*
 * scaleSize hands the length to ScreenUtil.toPx, and scaleHeight keeps a picture's aspect ratio at
 * a given width.
 */
package screen;

/** The poster canvas: a width of the 750-px design on this screen, and the height that keeps a picture's shape. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int scaleSize(int designPx) {
        return ScreenUtil.toPx(designPx);
    }

    public static int scaleHeight(int width, int picWidth, int picHeight) {
        // For example, width 300 for a 600×800 picture gives 300 × 800 / 600 = 400. A zero or
        // negative picture width gives back the width, which makes a square.
        return picWidth <= 0 ? width : Math.round(width * (float) picHeight / picWidth);
    }
}
