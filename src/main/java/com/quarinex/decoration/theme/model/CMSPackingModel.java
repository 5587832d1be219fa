/*
 * One row model for the page editor: the module with its enabled, switchable and editable flags
 * and a description, all plain fields with no logic.
 */
package com.quarinex.decoration.theme.model;

import com.quarinex.template.model.CmsModel;

import java.io.Serializable;

/** One row of the page editor: a page module and whether the user may switch it off and edit it. */
public class CMSPackingModel implements Serializable {
    /**
     * Java serialization of this row also serializes this field, so CmsModel must be Serializable
     * for the row to serialize.
     */
    private CmsModel cmsData;
    private boolean enable;
    private boolean isSwitchable;
    private boolean edit;
    private String desc;

    public CmsModel getCmsData() { return cmsData; }
    public void setCmsData(CmsModel cmsData) { this.cmsData = cmsData; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public boolean isSwitchable() { return isSwitchable; }
    public void setIsSwitchable(boolean switchable) { this.isSwitchable = switchable; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
