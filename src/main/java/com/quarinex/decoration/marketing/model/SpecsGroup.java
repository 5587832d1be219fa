/*
 * Carries a product spec group's name and value as two strings set through setters; a new instance
 * has both null.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A spec group of a product (name and values). */
public class SpecsGroup implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
