/*
 * Wraps one page of templates; getList returns the list held, which stays null unless it was
 * filled.
 */
package com.daldenia.app.activitybar.model;

import java.util.List;

/** A page of activity templates. */
public class ActiveListResponse {
    private List<ActiveListInfo> list;

    public List<ActiveListInfo> getList() {
        return list;
    }
}
