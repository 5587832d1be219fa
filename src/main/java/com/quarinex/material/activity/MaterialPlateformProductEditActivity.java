/*
 * Routed as "product_plateform_material_edit", this screen keeps MaterialProductEditActivity's
 * edit flow but leaves its media-pick, pre-submit and picture-deleted hooks empty.
 */
package com.quarinex.material.activity;

import android.content.Intent;

import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "product_plateform_material_edit")
public class MaterialPlateformProductEditActivity extends MaterialProductEditActivity{

    @Override
    public void onPickMediaStart() {

    }
    @Override
    public void onBeforeSubmit() {

    }

    @Override
    public void onPicDeleted() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the screen reports its entry to Monitor along with the intent's
        // "key_refer_url" extra.
        Intent i = this.getIntent();
        String uriStr = null;
        if(i != null)
            uriStr  = i.getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this,"com.quarinex.material.activity.MaterialPlateformProductEditActivity","com.quarinex.material.activity.MaterialPlateformProductEditActivity","onResume",false,new Object[]{},null,void.class,0,null,null,"", null,null,null, uriStr);
    }
}
