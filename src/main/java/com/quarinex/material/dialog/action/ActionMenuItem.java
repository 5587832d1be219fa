/*
 * A menu entry that opens the material library on category pid and hands the picked material to
 * the given callback, adapting MaterialApi.select's MaterialCallback to Callback.onMaterialLoaded;
 * nothing is called when the library returns without a material.
 */
package com.quarinex.material.dialog.action;

import android.content.Context;

import com.quarinex.material.api.MaterialApi;

import menu.MenuItem;

/** "从素材库选择": a material of the library (category pid) taken into the edit. */
public class ActionMenuItem extends MenuItem {
    private final Context context;
    private final String pid;
    private final MaterialApi.Callback callback;

    public ActionMenuItem(Context context, String pid, MaterialApi.Callback callback) {
        super("从素材库选择");
        this.context = context;
        this.pid = pid;
        this.callback = callback;
    }

    @Override
    public void onSelected() {
        MaterialApi.select(context, pid, callback::onMaterialLoaded);
    }
}
