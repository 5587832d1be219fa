/*
 * A Serializable holder, so a whole category can be put into a Bundle or Intent. Its items are
 * TemplateInfo objects, which are Serializable too. setItems stores the given list itself, so
 * later changes to that list show through getItems.
 */
package com.quarinex.decoration.poster.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A category of poster templates: its title, its tag (the "type" a caller may ask for) and its templates. */
public class TemplateCategoryInfo implements Serializable {
    private String title;
    private String functionTag;
    private ArrayList<TemplateInfo> items;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFunctionTag() { return functionTag; }
    public void setFunctionTag(String functionTag) { this.functionTag = functionTag; }
    public ArrayList<TemplateInfo> getItems() { return items; }
    public void setItems(ArrayList<TemplateInfo> items) { this.items = items; }
}
