/*
 * Registers the four older module codes, each with a model class for parsing and a view class for
 * display, in two maps that add keeps in step. Codes 20013 and 36013 share one view class. A code
 * that is not registered gets null from both lookups.
 */
package com.quarinex.template.module;

import android.view.View;

import com.quarinex.cms4.model.Cms4Model36013;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.ICmsViewRoot;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.Cms4Model36012;

import java.util.HashMap;
import java.util.Map;

/** The template library's own modules: model and view class by module code. */
public class Cms4Modules implements ICmsModelRoot, ICmsViewRoot {

    private final Map<String, Class> models = new HashMap<>();
    private final Map<String, Class<? extends View>> views = new HashMap<>();

    public Cms4Modules() {
        add("20013", Cms4Model20013.class, Cms4MenuGridView.class);
        add("36013", Cms4Model36013.class, Cms4MenuGridView.class);
        add("36012", Cms4Model36012.class, Cms4TitleCardView.class);
        add("20004", Cms4Model20004.class, Cms4FloatButtonView.class);
    }

    /**
     * Writes both maps, so a registered code always has a model and a view together.
     */
    private void add(String code, Class model, Class<? extends View> view) {
        models.put(code, model);
        views.put(code, view);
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
