/*
 * Three public strings with no logic; callers read the id that fits their library.
 */
package com.quarinex.material.model;

/** A category tab of a material library: its ids (the library's element id, the product stock's category id) and name. */
public class MaterialTab {
    public String element_id;
    public String category_id;
    public String name;
}
