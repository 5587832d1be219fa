/*
 * Bean for one category level. navId identifies the node and name is what is shown; nothing here
 * links a node to its parent or children.
 */
package com.quarinex.decoration.editer.model;

/** A platform product category (one level of the category tree). */
public class ProductCategoryInfo {
    private String navId;
    private String name;

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
