/*
 * The listener is set apart from the data; Cms4ModuleView implements both of these methods.
 */
package com.quarinex.template.view;

import com.quarinex.template.model.CmsModel;

import listener.ItemListListener;

/** A view that shows one CMS module (the old cms4 pages). */
public interface CmsView {

    void setCmsViewListener(CmsViewListener listener);

    void setData(CmsModel model, ItemListListener adapter);
}
