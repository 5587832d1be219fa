/*
 * Wraps the chosen channel in a nested PubNav whose only value is its id; neither has a setter.
 */
package marketingevent;

/** A shop channel (navigation) chosen for goods to be imported into. */
public class PubNavEvent {
    private PubNav data;

    public PubNav getData() {
        return data;
    }

    public static class PubNav {
        private String pubNavId;

        public String getPubNavId() {
            return pubNavId;
        }
    }
}
