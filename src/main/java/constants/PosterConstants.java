/*
 * Holds one string constant that poster requests send, and the class cannot be instantiated.
 */
package constants;

/** The poster editor's request values. */
public final class PosterConstants {

    private PosterConstants() {
    }

    /** The params request's "type": the poster elements. */
    public static final String COMPONENT_TYPE = "component";
}
