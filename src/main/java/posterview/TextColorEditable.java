/*
 * Lets the poster editor push the theme colour into an element's text.
 */
package posterview;

/** A poster element whose text follows the background's theme colour ("#rrggbb"). */
public interface TextColorEditable {
    void getTextColor(String color);
}
