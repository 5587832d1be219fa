/*
 * Holds one menu item as three independent strings: title, icon and link. Nothing here keeps them
 * in step.
 */
package com.quarinex.decoration.editer.model;

/** One menu item of a menu module (its title, icon and link). */
public class ChooseMenuModel {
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
