/*
 * Holds the float-button data that Cms4FloatButtonView reads through FloatButtonModel.
 */
package com.quarinex.template.v3.model.module;

import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.module.FloatButtonModel;
import com.quarinex.template.v3.model.CmsBaseModel;

/** CMS v3 component "floatButton": the page's float button (a special model, type 2). */
public class CmsFloatButtonModel extends CmsBaseModel implements FloatButtonModel {
    private Cms4Model20004.DataEntity data;

    @Override
    public Cms4Model20004.DataEntity getData() { return data; }
    public void setData(Cms4Model20004.DataEntity data) { this.data = data; }

    @Override
    public int getType() {
        // Always 2, whatever setType was given, so this model is always placed as special.
        return 2;
    }

    @Override
    public boolean isValid() {
        // Valid only when the data and its element are both present.
        return data != null && data.getElement() != null;
    }
}
