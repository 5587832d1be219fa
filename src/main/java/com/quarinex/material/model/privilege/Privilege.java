/*
 * Two public strings with no logic, handed to the home view as a list.
 */
package com.quarinex.material.model.privilege;

/** One right of the signed-in user in the material zone (code and name as the server sends them). */
public class Privilege {
    public String code;
    public String name;
}
