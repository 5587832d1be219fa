/*
 * Bean for a one-line text field. EditTextHolder shows value and writes typed text back with
 * setValue, while label and hint are carried as plain strings.
 */
package com.quarinex.decoration.editer.model;

/** A text field of a module. */
public class EditTextModel {
    private String label;
    private String value;
    private String hint;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
