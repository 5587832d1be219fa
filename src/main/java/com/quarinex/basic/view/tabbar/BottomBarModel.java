/*
 * Holds the settings of one bottom bar tab as plain values with default colours; nothing is
 * checked or derived here.
 */
package com.quarinex.basic.view.tabbar;

import java.io.Serializable;

/**
 * One tab of the main screen's bottom bar: its title, the route link of its page, the tab codes,
 * the text colours (hex without '#', e.g. "A1A2A4") and the icon urls for the normal and selected
 * state. Kept as JSON in the tab cache, so it has a getter and a setter for every value.
 */
public class BottomBarModel implements Serializable {

    private String contentText;
    private String link;
    private String appTabCodes;
    /**
     * Colour of the unselected title; this default stays when the cached JSON has no value for it.
     */
    private String textColor = "A1A2A4";
    /**
     * Colour of the selected title, with the same default rule.
     */
    private String selectedColor = "FF6A00";
    /**
     * Icon urls for the two states; nothing here checks them, so they may be null or empty.
     */
    private String normalDrawableUrl;
    private String selectedDrawableUrl;

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppTabCodes() {
        return appTabCodes;
    }

    public void setAppTabCodes(String appTabCodes) {
        this.appTabCodes = appTabCodes;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Takes the value as given; a null here replaces the default colour rather than keeping it.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getNormalDrawableUrl() {
        return normalDrawableUrl;
    }

    public void setNormalDrawableUrl(String normalDrawableUrl) {
        this.normalDrawableUrl = normalDrawableUrl;
    }

    public String getSelectedDrawableUrl() {
        return selectedDrawableUrl;
    }

    public void setSelectedDrawableUrl(String selectedDrawableUrl) {
        this.selectedDrawableUrl = selectedDrawableUrl;
    }
}
