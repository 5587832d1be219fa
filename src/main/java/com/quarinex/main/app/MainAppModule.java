/*
 * Stores the bottom-tab JSON under one key through SpHelper and reads it back as BottomBarModel
 * objects with fastjson. A missing or unreadable value comes back as null.
 */
package com.quarinex.main.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.view.tabbar.BottomBarModel;

import java.util.List;

import storage.SpHelper;

/**
 * The main module as the module manager holds it: keeps the last bottom tabs the tab config gave
 * (as JSON) so the main screen can show them before the next answer.
 */
public class MainAppModule {

    /**
     * All three methods share this one key. Changing it leaves tabs stored under the old key
     * unread.
     */
    static final String KEY_BOTTOM_MODELS = "main_bottom_models";

    /** The cached tabs, or null when none are cached or the cache can't be read. */
    public List<BottomBarModel> getBottomModels() {
        String json = SpHelper.getString(KEY_BOTTOM_MODELS);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, BottomBarModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void saveBottomModels(String json) {
        SpHelper.putString(KEY_BOTTOM_MODELS, json);
    }

    public void clearBottomModels() {
        SpHelper.remove(KEY_BOTTOM_MODELS);
    }
}
