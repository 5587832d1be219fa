/*
 * Generic holder for the three parts of a cms4 module, typed by each module's data and style
 * classes. Validity depends only on data being present, and subclasses narrow that further.
 */
package com.quarinex.template.model;

/**
 * A cms4 module: its "data" part (what it shows), "style" part (colours and sizes) and
 * "setting" part, as the page JSON gives them under each content entry's "data".
 */
public abstract class Cms4Model<D, S> extends CmsBaseModel {

    private D data;
    private S style;
    /**
     * Kept untyped; nothing here reads it.
     */
    private Object setting;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public S getStyle() {
        return style;
    }

    public void setStyle(S style) {
        this.style = style;
    }

    public Object getSetting() {
        return setting;
    }

    public void setSetting(Object setting) {
        this.setting = setting;
    }

    @Override
    public boolean isValid() {
        return data != null;
    }
}
