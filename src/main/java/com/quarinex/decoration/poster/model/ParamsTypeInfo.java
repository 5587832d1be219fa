/*
 * Pairs a posterType string with its list of ParamsInfo elements; both have only getters and stay
 * null unless filled.
 */
package com.quarinex.decoration.poster.model;

import java.util.List;

/** The elements of one poster kind (posterType). */
public class ParamsTypeInfo {
    private String posterType;
    private List<ParamsInfo> components;

    public String getPosterType() { return posterType; }
    public List<ParamsInfo> getComponents() { return components; }
}
