/*
 * Keeps an unrecognised module's JSON object untouched. isValid is always false, so any validity
 * check rejects it, while the raw JSON stays available.
 */
package com.quarinex.template.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A module of a page that no registered module set knows: kept only when a caller asks for
 * every module (the decoration editor), with its JSON as the page gave it.
 */
public class Cms4ModelRaw extends CmsBaseModel {

    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
