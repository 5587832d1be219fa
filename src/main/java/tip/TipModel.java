/*
 * Immutable holder of a tip's text, set once in the constructor; the text may be null.
 */
package tip;

/** A tip the butler's float window shows in its bubble. */
public class TipModel {

    private final String text;

    public TipModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
