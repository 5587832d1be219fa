/*
 * Plain Serializable holder for the store's current template: id, name and the ids of the site and
 * page it belongs to. It has no logic, and every field stays null until set.
 */
package com.quarinex.decoration.theme.model;

import java.io.Serializable;

/** The store's current (published) template, as stored under "current_template": its id and the store site/page it lives in. */
public class DecorationCurrentTemplate implements Serializable {
    private String id;
    private String name;
    private String siteId;
    private String pageId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
}
