/*
 * Holds a time field as a string in yyyy-MM-dd HH:mm form, so sorting or comparing times needs
 * parsing first.
 */
package com.quarinex.decoration.editer.model;

/** A time field (yyyy-MM-dd HH:mm). */
public class ChooseTimeModel {
    private String label;
    private String time;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
