/*
 * Mutable settings holder with an anchor string, an interval, a lazy flag, and enable and
 * allow-edit flags, all read and written through getters and setters; clone returns a
 * field-by-field copy.
 */
package com.quarinex.template.model.style;

import base.BaseModel;

public class SettingEntity implements Cloneable, BaseModel {
    private String anchor;
    private int interval;
    private boolean lazy;
    /**
     * Both underscore flags start true, so a new instance counts as enabled and editable until a
     * setter turns them off.
     */
    private boolean _enable = true;
    private boolean _allow_edit = true;

    public String getAnchor() {
        return anchor;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isLazy() {
        return lazy;
    }

    public boolean is_allow_edit() {
        return _allow_edit;
    }

    public boolean is_enable() {
        return _enable;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public void set_allow_edit(boolean _allow_edit) {
        this._allow_edit = _allow_edit;
    }

    public void set_enable(boolean _enable) {
        this._enable = _enable;
    }

    /**
     * Object.clone copies the fields shallowly; the anchor reference is shared, but String is
     * immutable.
     */
    @Override
    public SettingEntity clone() throws CloneNotSupportedException {
        return (SettingEntity) super.clone();
    }
}
