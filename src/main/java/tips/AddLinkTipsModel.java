/*
 * Mutable bean with one text value, which is null until setText is called.
 */
package tips;

/** The tips row under a link field of the module editor. */
public class AddLinkTipsModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
