/*
 * Gives Cms4MenuGridView one type for the data and style of both the older and the v3 menu models.
 */
package com.quarinex.template.module;

import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ModuleStyle;

/** A menu-grid module, old (20013/36013) or v3 ("menu"), as Cms4MenuGridView shows it. */
public interface MenuGridModel extends CmsModel {
    Cms4Model20013.DataEntity getData();

    ModuleStyle getStyle();
}
