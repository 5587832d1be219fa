/*
 * Compares epoch-second times with the device clock by scaling them to milliseconds.
 */
package marketingutil;

/** Checks on campaign times given in epoch seconds. */
public final class TimeValidator {
    private TimeValidator() {
    }

    /** Whether {@code seconds} lies before the present moment. */
    public static boolean isBeforeNow(long seconds) {
        // Seconds are multiplied as a long, e.g. 1,700,000,000 becomes 1,700,000,000,000 ms.
        return seconds * 1000L < System.currentTimeMillis();
    }

    /** Whether {@code seconds} is not a usable end time: unset (0 or less) or already past. */
    public static boolean isInvalid(long seconds) {
        return seconds <= 0 || isBeforeNow(seconds);
    }
}
