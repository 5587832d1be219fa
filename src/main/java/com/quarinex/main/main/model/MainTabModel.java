/*
 * Wraps the ordered list of tab items in apptab, exposed only by a getter.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;
import java.util.List;

/** The data of the tab config call: the app's bottom tabs in order. */
public class MainTabModel implements Serializable {
    private List<MainTabItemModel> apptab;

    public List<MainTabItemModel> getApptab() {
        return apptab;
    }
}
