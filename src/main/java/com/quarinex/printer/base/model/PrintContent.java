/*
 * Mutable holder for one styled line of text. Its defaults are left alignment, normal weight and
 * size 24.
 */
package com.quarinex.printer.base.model;

/**
 * One plain text line for printText(List): its text, alignment, weight and size.
 */
public class PrintContent {
    private String content;
    private LocationType locate = LocationType.LEFT;
    private boolean bold;
    /**
     * WifiPrinter prints sizes above 24 at double height and width, and sizes of 24 or below at
     * normal size.
     */
    private int textSize = 24;

    public PrintContent() {
    }

    /**
     * Takes the values as given; a null locate is kept, and WifiPrinter then aligns that line
     * left.
     */
    public PrintContent(String content, LocationType locate, boolean bold, int textSize) {
        this.content = content;
        this.locate = locate;
        this.bold = bold;
        this.textSize = textSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LocationType getLocate() {
        return locate;
    }

    public void setLocate(LocationType locate) {
        this.locate = locate;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
