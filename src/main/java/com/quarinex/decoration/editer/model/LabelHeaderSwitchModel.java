/*
 * Bean for a switch header. checked starts false; HeaderLableSwitchHolder sets the switch from it
 * and stores each toggle back into it.
 */
package com.quarinex.decoration.editer.model;

/** The header of a group of fields with an on/off switch. */
public class LabelHeaderSwitchModel {
    private String label;
    private boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
