/*
 * Holds one header entry's title, icon and link as a plain mutable bean with a getter and setter
 * per field. Every field stays null until its setter runs, so readers must allow for missing
 * values.
 */
package com.quarinex.kidim.base.config.submodule;

/** A fixed entry over the conversation list (title, icon, link), from the chat config. */
public class HeaderItem {
    private String title;
    private String icon;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
