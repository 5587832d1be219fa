/*
 * Holds only the modules list; getModules returns the stored list itself, or null when none was
 * set.
 */
package com.quarinex.decoration.poster.model;

import java.util.List;

/** The poster params: one module per poster kind. */
public class ParamsResponse {
    private List<ParamsTypeInfo> modules;

    public List<ParamsTypeInfo> getModules() { return modules; }
}
