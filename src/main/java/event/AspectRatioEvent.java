/*
 * Carries an aspect ratio as two ints fixed at construction; for example, 16 and 9 ask for a 16:9
 * crop.
 */
package event;

/** The shape (aspectX:aspectY) a picture chosen for a poster element is to be cropped to. */
public class AspectRatioEvent {
    private final int aspectX;
    private final int aspectY;

    public AspectRatioEvent(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
