/*
 * Carries a module container's colour and spacing exactly as the page JSON gives them, as strings.
 * Nothing here parses or checks them, so a missing value stays null, and the reader must handle
 * both null and text that is not a number.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/** The "container" style of a cms4 module: its background and spacing (dp values as text). */
public class ContainerStyle implements Serializable {
    private String backgroundColor;
    /**
     * Height and spacing values are text; their readers convert them.
     */
    private String height;
    private String paddingLeft;
    private String paddingRight;
    private String marginTop;
    private String marginBottom;

    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getPaddingLeft() { return paddingLeft; }
    public void setPaddingLeft(String paddingLeft) { this.paddingLeft = paddingLeft; }
    public String getPaddingRight() { return paddingRight; }
    public void setPaddingRight(String paddingRight) { this.paddingRight = paddingRight; }
    public String getMarginTop() { return marginTop; }
    public void setMarginTop(String marginTop) { this.marginTop = marginTop; }
    public String getMarginBottom() { return marginBottom; }
    public void setMarginBottom(String marginBottom) { this.marginBottom = marginBottom; }
}
