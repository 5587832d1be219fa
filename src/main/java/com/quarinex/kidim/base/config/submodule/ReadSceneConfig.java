/*
 * Wraps one list of scene names; the list is null until set, and this class does no membership
 * checks.
 */
package com.quarinex.kidim.base.config.submodule;

import java.util.List;

/** The chat config's read-state part: the scenes whose sent messages show read / unread. */
public class ReadSceneConfig {
    private List<String> readSceneList;

    public List<String> getReadSceneList() {
        return readSceneList;
    }

    public void setReadSceneList(List<String> list) {
        this.readSceneList = list;
    }
}
