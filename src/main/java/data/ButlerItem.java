/*
 * Holds one compass entry that Gson fills from the butler settings JSON; the fields have getters
 * only.
 */
package data;

/** One entry of the butler's compass menu: its text, icon and the link it opens. */
public class ButlerItem {
    private String text;
    private String icon;
    private String link;

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
