/*
 * Holds a tag field as a label plus a list of tag items. The list is created empty and is final,
 * so it is never null.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;
import java.util.List;

/** A tag field of a module: its tags (module 31200's tags, or a module's "tags" list). */
public class CMS31200TagModel {
    private String label;
    private final List<CMS31200TagItemModel> tags = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live list rather than a copy, so callers add, remove or reorder tags on it
     * directly.
     */
    public List<CMS31200TagItemModel> getTags() {
        return tags;
    }
}
