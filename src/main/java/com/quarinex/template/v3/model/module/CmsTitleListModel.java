/*
 * Holds the title-list items and style that Cms4TitleCardView reads through TitleCardModel.
 */
package com.quarinex.template.v3.model.module;

import com.quarinex.template.model.Cms4Model36012;
import com.quarinex.template.model.style.ModuleStyle;
import com.quarinex.template.module.TitleCardModel;
import com.quarinex.template.v3.model.CmsBaseModel;

import java.util.List;

/** CMS v3 component "titleList": rows of icon, title, sub-title and arrow, each with a link. */
public class CmsTitleListModel extends CmsBaseModel implements TitleCardModel {
    private List<Cms4Model36012.ItemEntity> data;
    private ModuleStyle style;

    @Override
    public List<Cms4Model36012.ItemEntity> getData() { return data; }
    public void setData(List<Cms4Model36012.ItemEntity> data) { this.data = data; }
    @Override
    public ModuleStyle getStyle() { return style; }
    public void setStyle(ModuleStyle style) { this.style = style; }

    @Override
    public boolean isValid() {
        // Valid only with at least one item; each item becomes one row in Cms4TitleCardView.
        return data != null && !data.isEmpty();
    }
}
