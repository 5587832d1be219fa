/*
 * Holds only the second tab's title, which stays null until set.
 */
package com.quarinex.decoration.editer.model;

/** The second tab of a tab module (31206): its title. */
public class Tab31206Tab2Model {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
