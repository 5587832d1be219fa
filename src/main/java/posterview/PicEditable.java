/*
 * Lets the poster editor push a new picture address into an element.
 */
package posterview;

/** A poster element whose picture the user may replace: it shows the picture at this url. */
public interface PicEditable {
    void getPicUrl(String url);
}
