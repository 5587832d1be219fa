/*
 * Cms4ModuleView implements it, taking the v3 listener along with the model.
 */
package com.quarinex.template.v3.view;

import com.quarinex.template.model.CmsModel;

import listener.ItemListListener;

/** A view that shows one module of a CMS v3 page. */
public interface CmsView {
    void setData(CmsModel model, ItemListListener adapter, CmsViewListener cmsViewListener);
}
