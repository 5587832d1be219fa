/*
 * Holds one intent-extra key. The private constructor keeps the class from being instantiated.
 */
package tracker;

/** Keys of the tracker. */
public final class TrackConstants {

    /** Intent extra of the report point handed to the next screen. */
    public static final String KEY_REPORT_POINT = "key_report_point";

    private TrackConstants() {
    }
}
