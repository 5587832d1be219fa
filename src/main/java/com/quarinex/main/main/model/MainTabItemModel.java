/*
 * Holds one tab's name, url, normal and selected icons and resource code as strings, readable only
 * through getters.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;

/** One bottom tab of the tab config: its title, route link, icons and resource code. */
public class MainTabItemModel implements Serializable {
    private String resName;
    private String url;
    private String iconNormal;
    private String iconSelected;
    private String resourceCode;

    public String getResName() {
        return resName;
    }

    public String getUrl() {
        return url;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getResourceCode() {
        return resourceCode;
    }
}
