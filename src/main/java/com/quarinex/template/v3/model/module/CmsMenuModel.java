/*
 * Holds the menu data and style that Cms4MenuGridView reads through MenuGridModel.
 */
package com.quarinex.template.v3.model.module;

import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.style.ModuleStyle;
import com.quarinex.template.module.MenuGridModel;
import com.quarinex.template.v3.model.CmsBaseModel;

/** CMS v3 component "menu": a grid of menu entries (icon, title, link). */
public class CmsMenuModel extends CmsBaseModel implements MenuGridModel {
    private Cms4Model20013.DataEntity data;
    private ModuleStyle style;

    @Override
    public Cms4Model20013.DataEntity getData() { return data; }
    public void setData(Cms4Model20013.DataEntity data) { this.data = data; }
    @Override
    public ModuleStyle getStyle() { return style; }
    public void setStyle(ModuleStyle style) { this.style = style; }

    @Override
    public boolean isValid() {
        // Valid only with at least one entry. Given an empty but non-null list, the view itself
        // would draw only the title.
        return data != null && data.getList() != null && !data.getList().isEmpty();
    }
}
