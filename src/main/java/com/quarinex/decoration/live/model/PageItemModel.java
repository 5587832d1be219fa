/*
 * A plain Serializable holder, so a list of them can travel in PageTypeChooseDialog's arguments;
 * fastjson fills it from the pages answer through its setters.
 */
package com.quarinex.decoration.live.model;

import java.io.Serializable;

/** A kind of page whose items may go into a live room slot (goods, coupons...): its name and the link that chooses one. */
public class PageItemModel implements Serializable {
    private String name;
    private String link;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
