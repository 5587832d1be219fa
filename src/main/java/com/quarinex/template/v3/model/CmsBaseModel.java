/*
 * Shared base of the v3 models: holds the component name, anchor and place, and turns the name
 * into a view type through CmsComponentNo. Subclasses add data and style, and override isValid
 * and, where the place is fixed, getType.
 */
package com.quarinex.template.v3.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsComponentNo;

import java.io.Serializable;

/**
 * Base of the CMS v3 module models: the component name the page gives ("componentMetaType",
 * set by the parser as moduleId), by which the registered view type is found; the module's
 * anchor name and place (type: 0 content, 1 sticky list, 2 special/float, 9 sticky header).
 */
public abstract class CmsBaseModel implements CmsModel, Serializable {

    /**
     * Kept out of JSON in both directions, so the parser has to set it after parsing.
     */
    @JSONField(serialize = false, deserialize = false)
    public String moduleId;

    private String anchor;
    private int type;

    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public int getViewType() {
        // No name gives 0. Otherwise it gives the type registered for the name; for example,
        // "menu" gives 30001 once CmsV3Components is built.
        return moduleId == null ? 0 : CmsComponentNo.getViewType(moduleId);
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    @Override
    public boolean isValid() {
        // Valid by default; the subclasses require their data.
        return true;
    }
}
