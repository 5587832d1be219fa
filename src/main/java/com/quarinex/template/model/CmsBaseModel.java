/*
 * Shared state of cms4 module models: the module code, its kind name, editor ids and flags, plus
 * the CmsModel answers derived from them. The view type is parsed from the module code on each
 * call. The type is always content (0) unless a subclass overrides it, and the derived getters are
 * kept out of fastjson output.
 */
package com.quarinex.template.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Base of the old (cms4) module models: the module code given by the page ("meta.code"), the
 * module's own id fields as the decoration editor keeps them, and whether the user may drag it.
 */
public abstract class CmsBaseModel implements CmsModel, Serializable {

    private String moduleId;
    private String moduleType;
    private String _id;
    private String originId;
    /**
     * canDrag and enable both default to true, so a module is draggable and enabled unless the
     * page says otherwise.
     */
    private boolean canDrag = true;
    private boolean enable = true;
    private int mode;

    @Override
    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleId(int moduleId) {
        // Stores the number as decimal text, so getViewType reads it back unchanged.
        this.moduleId = String.valueOf(moduleId);
    }

    /** The page's name of the module kind ("meta.type", e.g. B2B_TITLECARD). */
    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    /** False for a module the decoration editor switched off (not shown in previews). */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** How the module is shown: 2 in the decoration page editor. */
    @JSONField(serialize = false)
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /** Old modules are shown by the view registered for their numeric code. */
    @JSONField(serialize = false)
    @Override
    public int getViewType() {
        try {
            // The code is trimmed, then parsed: " 20013 " gives 20013, while null or non-numeric
            // text such as "B2B" gives 0 instead of throwing.
            return moduleId == null ? 0 : Integer.parseInt(moduleId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * serialize = false keeps these computed values out of written JSON.
     */
    @JSONField(serialize = false)
    @Override
    public int getType() {
        return 0;
    }

    @JSONField(serialize = false)
    @Override
    public boolean isValid() {
        // Always valid by default; Cms4Model and Cms4ModelRaw override this.
        return true;
    }
}
