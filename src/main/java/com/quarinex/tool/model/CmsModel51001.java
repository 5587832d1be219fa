/*
 * Describes CMS module 51001 and lets the CMS parser build it: MODELS answers this class for view
 * type "51001" and null for any other type, and register hands MODELS to CmsViewData. The data
 * part holds the tab title and the style part holds the container's two title colours. isValid
 * accepts a module only when it has a title.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import com.quarinex.template.CmsViewData;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.Cms4Model;

import java.io.Serializable;

/**
 * CMS module 51001: one tab of the CMS tools page (its title; the container style gives the tab
 * strip's colours).
 */
public class CmsModel51001 extends Cms4Model<CmsModel51001.DataEntity, CmsModel51001.StyleEntity> {

    /** The tools' CMS modules, for the CMS parser (CmsViewData). */
    public static final ICmsModelRoot MODELS = viewType -> "51001".equals(viewType) ? CmsModel51001.class : null;

    /**
     * Call this before CMS data with this view type is parsed, so the parser can find the class.
     */
    public static void register() {
        CmsViewData.getInstance().registerModelRoot(MODELS);
    }

    @Override
    public boolean isValid() {
        // Colours are optional; a module with no data or an empty title is rejected.
        return getData() != null && !TextUtils.isEmpty(getData().getTitle());
    }

    public static class DataEntity implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    public static class StyleEntity implements Serializable {
        private ContainerEntity container;

        public ContainerEntity getContainer() { return container; }
        public void setContainer(ContainerEntity container) { this.container = container; }
    }

    public static class ContainerEntity implements Serializable {
        private String normalTitleColor;
        private String selectTitleColor;

        public String getNormalTitleColor() { return normalTitleColor; }
        public void setNormalTitleColor(String normalTitleColor) { this.normalTitleColor = normalTitleColor; }
        public String getSelectTitleColor() { return selectTitleColor; }
        public void setSelectTitleColor(String selectTitleColor) { this.selectTitleColor = selectTitleColor; }
    }
}
