// Stand-in for the IM SDK's constants (the chat socket core is not available).
package imconst;

public final class ImConstants {
    public static final String LOG_TAG = "KWIM";

    private ImConstants() {
    }
}
