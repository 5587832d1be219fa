/*
 * Registers the v3 components in CmsComponentNo and in two lookup maps. Each add maps a component
 * name to a fixed view type, then stores the model and view classes under that type written as a
 * string. So getParseModel("30001") gives CmsMenuModel.class, getModuleView("30001") gives
 * Cms4MenuGridView.class, and unknown types give null. The view classes are the same ones the
 * older modules use.
 */
package com.quarinex.template.v3;

import android.view.View;

import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.ICmsViewRoot;
import com.quarinex.template.module.Cms4FloatButtonView;
import com.quarinex.template.module.Cms4MenuGridView;
import com.quarinex.template.module.Cms4TitleCardView;
import com.quarinex.template.v3.model.module.CmsFloatButtonModel;
import com.quarinex.template.v3.model.module.CmsMenuModel;
import com.quarinex.template.v3.model.module.CmsTitleListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The CMS v3 page components of the template library: each component name ("componentMetaType")
 * gets a view type (CmsComponentNo), and the view type its model and view class.
 */
public class CmsV3Components implements ICmsModelRoot, ICmsViewRoot {

    /**
     * View type numbers for the three components. Written as strings, they are also the keys of
     * both maps.
     */
    public static final int MENU = 30001;
    public static final int TITLE_LIST = 30002;
    public static final int FLOAT_BUTTON = 30003;

    private final Map<String, Class> models = new HashMap<>();
    private final Map<String, Class<? extends View>> views = new HashMap<>();

    public CmsV3Components() {
        add("menu", MENU, CmsMenuModel.class, Cms4MenuGridView.class);
        add("titleList", TITLE_LIST, CmsTitleListModel.class, Cms4TitleCardView.class);
        add("floatButton", FLOAT_BUTTON, CmsFloatButtonModel.class, Cms4FloatButtonView.class);
    }

    private void add(String component, int viewType, Class model, Class<? extends View> view) {
        // These names get their view types here, so CmsBaseModel.getViewType depends on this
        // constructor having run.
        CmsComponentNo.registerViewType(component, viewType);
        models.put(String.valueOf(viewType), model);
        views.put(String.valueOf(viewType), view);
    }

    @Override
    public Class getParseModel(String viewType) {
        return models.get(viewType);
    }

    @Override
    public Class<? extends View> getModuleView(String viewType) {
        return views.get(viewType);
    }
}
