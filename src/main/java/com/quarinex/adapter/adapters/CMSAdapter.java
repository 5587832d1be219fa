/*
 * Adds a full clear of the rows, which refreshes the whole list at once.
 */
package com.quarinex.adapter.adapters;

import com.quarinex.template.model.CmsModel;

/** The rows of a CMS page as a list (one CmsModel a row; the paged list screens put each page into it). */
public abstract class CMSAdapter extends AbsAdapter<CmsModel> {

    /** Drops every row. */
    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }
}
