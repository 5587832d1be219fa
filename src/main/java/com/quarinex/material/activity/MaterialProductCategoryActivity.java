/*
 * Routed as "product_material_stock", this screen fills in the hooks of MaterialCategoryActivity.
 * It uses category type "1002" and takes each tab's id from its category_id field. The
 * tab-selected and action handlers are left empty. It sets a titled navigation bar and reports its
 * entry to Monitor on resume.
 */
package com.quarinex.material.activity;

import android.content.Intent;

import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "product_material_stock")
public class MaterialProductCategoryActivity extends MaterialCategoryActivity {

    @Override
    public void onTabTitleSelected(String categoryId) {
    }

    @Override
    public String getMaterialCategoryType() {
        return "1002";
    }

    @Override
    public String getTabId(MaterialTab tab) {
        // Each tab is identified by its category_id field as it stands, without any change.
        return tab.category_id;
    }

    @Override
    public void handleActionTwo() {

    }

    @Override
    public void handleActionThree() {

    }

    @Override
    public void handleActionFour() {

    }

    @Override
    public void handleActionFive() {

    }

    @Override
    public void setupTitleBar() {
        // The title bar gets its navigation title first, and then the status bar is given the
        // title bar background drawable so the two match.
        TitleBarHelper.setupTitleBarWithNav(titleBar, this,"卖货素材区",true);
        StatusBarUtil.setStatusBarDrawable(this, titleBar, R.drawable.bzui_titlebar_background, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the referring URL from the intent, or null when there is no intent, to the
        // Monitor entry report.
        Intent i = this.getIntent();
        String uriStr = null;
        if(i != null)
            uriStr  = i.getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this,"com.quarinex.material.activity.MaterialProductCategoryActivity","com.quarinex.material.activity.MaterialProductCategoryActivity","onResume",false,new Object[]{},null,void.class,0,null,null,"", null,null,null, uriStr);
    }
}
