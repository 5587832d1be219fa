/*
 * Describes one template element. Most fields have plain getters and setters. isEdit has no setter
 * and defaults to true. The nested Size stores its frame numbers as strings and converts them to
 * ints on every read. The nested Attr holds the display settings, and only its url can be changed
 * in code.
 */
package com.quarinex.decoration.poster.model;

import android.text.TextUtils;

/**
 * One element of a poster template (from the poster params): its kind ("type"), its layer, its frame on the
 * 750-wide design ("size") and its look ("attr"); "edit" tells whether the user may change it.
 */
public class ParamsInfo {
    private int id;
    private String type;
    private String layer;
    /**
     * True unless the parsed params say otherwise, so an element without "edit" counts as
     * editable.
     */
    private boolean edit = true;
    private Size size;
    private Attr attr;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLayer() { return layer; }
    public void setLayer(String layer) { this.layer = layer; }
    public boolean isEdit() { return edit; }
    public Size getSize() { return size; }
    public void setSize(Size size) { this.size = size; }
    public Attr getAttr() { return attr; }
    public void setAttr(Attr attr) { this.attr = attr; }

    /** The element's frame; the server sends the numbers as strings or numbers. */
    public static class Size {
        /**
         * Raw strings as received. Setters store them unchecked; only the getters convert.
         */
        private String width;
        private String height;
        private String left;
        private String top;

        /**
         * Parses as a double and truncates toward zero, so both numeric strings and decimals work.
         * For example "120.7" gives 120, "-3.9" gives -3 and "1e2" gives 100. Null, "" or text
         * that is not a number, such as "auto", gives 0 instead of an exception.
         */
        private static int number(String value) {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Converted again on each call; nothing is cached, so a setter takes effect at the next
         * read.
         */
        public int getWidth() { return number(width); }
        public void setWidth(String width) { this.width = width; }
        public int getHeight() { return number(height); }
        public void setHeight(String height) { this.height = height; }
        public int getLeft() { return number(left); }
        public void setLeft(String left) { this.left = left; }
        public int getTop() { return number(top); }
        public void setTop(String top) { this.top = top; }
    }

    /**
     * Only url has a setter, so code can swap an element's picture while every other setting stays
     * as parsed. Absent numbers read as 0 and absent flags as false.
     */
    public static class Attr {
        private String url;
        private String key;
        private String hint;
        private boolean changeWithTheme;
        private boolean haveEdit;
        private int imageRadius;
        private int textSize;
        private String textColor;
        private String textGravity;
        private int textMaxLines;
        private boolean strikeThru;
        /**
         * The field names keep their spelling, here and in the getters, so they match the keys
         * they are filled from.
         */
        private String backgourdColor;
        private int backgourdRadius;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getKey() { return key; }
        public String getHint() { return hint; }
        public boolean isChangeWithTheme() { return changeWithTheme; }
        public boolean isHaveEdit() { return haveEdit; }
        public int getImageRadius() { return imageRadius; }
        public int getTextSize() { return textSize; }
        public String getTextColor() { return textColor; }
        public String getTextGravity() { return textGravity; }
        public int getTextMaxLines() { return textMaxLines; }
        public boolean isStrikeThru() { return strikeThru; }
        public String getBackgourdColor() { return backgourdColor; }
        public int getBackgourdRadius() { return backgourdRadius; }
        public int getPaddingLeft() { return paddingLeft; }
        public int getPaddingTop() { return paddingTop; }
        public int getPaddingRight() { return paddingRight; }
        public int getPaddingBottom() { return paddingBottom; }
    }
}
