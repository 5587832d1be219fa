/*
 * A mutable holder of two strings with plain getters and setters. label_name keeps its underscore
 * name in the field and in both accessors.
 */
package com.quarinex.decoration.poster.model;

/** What a saved poster reports: the template's name and the category it was chosen in. */
public class ReportModel {
    private String name;
    private String label_name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLabel_name() { return label_name; }
    public void setLabel_name(String label_name) { this.label_name = label_name; }
}
