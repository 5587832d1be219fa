/*
 * Holds the banner's HeaderItem list. The setter turns null into a new empty list, so getResult
 * never returns null and the list starts empty.
 */
package com.quarinex.kidim.base.ui.module;

import com.quarinex.kidim.base.config.submodule.HeaderItem;

import java.util.ArrayList;
import java.util.List;

/** The banner over the conversation list: its pictures with links. */
public class BannerModule {
    private List<HeaderItem> result = new ArrayList<>();

    public List<HeaderItem> getResult() {
        return result;
    }

    public void setResult(List<HeaderItem> result) {
        this.result = result == null ? new ArrayList<HeaderItem>() : result;
    }
}
