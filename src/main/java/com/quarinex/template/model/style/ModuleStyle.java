/*
 * Groups a module's style into container and text parts. Either part may be null when the page
 * omits it, and all text values are kept as strings.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/** The "style" part of a cms4 module: its container, and its text colour and size. */
public class ModuleStyle implements Serializable {
    private ContainerStyle container;
    private TextStyle text;

    public ContainerStyle getContainer() { return container; }
    public void setContainer(ContainerStyle container) { this.container = container; }
    public TextStyle getText() { return text; }
    public void setText(TextStyle text) { this.text = text; }

    /**
     * Text look of a module: a font and a main and a secondary colour, all as unparsed strings.
     */
    public static class TextStyle implements Serializable {
        private String font;
        private String textColor;
        private String subTextColor;

        public String getFont() { return font; }
        public void setFont(String font) { this.font = font; }
        public String getTextColor() { return textColor; }
        public void setTextColor(String textColor) { this.textColor = textColor; }
        public String getSubTextColor() { return subTextColor; }
        public void setSubTextColor(String subTextColor) { this.subTextColor = subTextColor; }
    }
}
