/*
 * Builds a lookup from ten commands to material screen classes: the main screen, the product
 * material list, edit, preview and stock screens, the resource shop screens, an add-music screen
 * and a test screen. loadInto must run before kwFindValueByCmd.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the material module.
 */
public class KW$$KRoute$$material implements IRouteRoot, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        if (null == routes) {
            routes = new HashMap<>();
        }
        routes.put("material_main", com.quarinex.material.activity.MaterialMainActivity.class);
        routes.put("product_material_list", com.quarinex.material.activity.MaterialProductDetailActivity.class);
        routes.put("product_material_edit", com.quarinex.material.activity.MaterialProductEditActivity.class);
        // product_material_edit and product_plateform_material_edit resolve to different edit
        // classes. Keys are matched exactly, including their spelling.
        routes.put("product_plateform_material_edit", com.quarinex.material.activity.MaterialPlateformProductEditActivity.class);
        routes.put("resourse_shop_home", com.quarinex.material.activity.MaterialCategoryActivity.class);
        routes.put("product_material_stock", com.quarinex.material.activity.MaterialProductCategoryActivity.class);
        routes.put("resourse_shop_detail", com.quarinex.material.activity.MaterialDetailActivity.class);
        routes.put("mateial_add_music", com.quarinex.material.activity.MeterialAddMusicActivity.class);
        routes.put("product_material_preview", com.quarinex.material.activity.MaterialProductPreviewActivity.class);
        // The only mixed-case key here. HashMap lookup is case-sensitive, so "testactivity" would
        // return null.
        routes.put("testActivity", com.quarinex.material.activity.TestActivity.class);
    }
}
