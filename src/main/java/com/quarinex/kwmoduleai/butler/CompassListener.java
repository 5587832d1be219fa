/*
 * Single-method callback, so a lambda or method reference can implement it.
 */
package com.quarinex.kwmoduleai.butler;

/** The compass menu's owner: closes the menu (a tap outside, an item opened). */
public interface CompassListener {
    void dismiss();
}
