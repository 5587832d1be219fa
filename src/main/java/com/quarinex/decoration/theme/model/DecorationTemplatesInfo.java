/*
 * Describes a template and its pages. The snake_case property names follow the JSON keys. The
 * object is passed whole between screens as a Serializable Intent extra, so every nested type must
 * be Serializable too. Colours are kept as strings exactly as received.
 */
package com.quarinex.decoration.theme.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A store-decoration template: its id, name, colours and pages.
 */
public class DecorationTemplatesInfo implements Serializable {
    private String id;
    private String name;
    private String navi_color;
    private String tabbar_color;
    private String theme_color;
    /**
     * Starts as an empty list, so getPages() is non-null unless setPages(null) is called; the
     * preview screen still checks for null.
     */
    private ArrayList<TemplatePageInfo> pages = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNavi_color() { return navi_color; }
    public void setNavi_color(String navi_color) { this.navi_color = navi_color; }
    public String getTabbar_color() { return tabbar_color; }
    public void setTabbar_color(String tabbar_color) { this.tabbar_color = tabbar_color; }
    public String getTheme_color() { return theme_color; }
    public void setTheme_color(String theme_color) { this.theme_color = theme_color; }
    /**
     * Returns the live list, not a copy; callers that change it change the template.
     */
    public ArrayList<TemplatePageInfo> getPages() { return pages; }
    public void setPages(ArrayList<TemplatePageInfo> pages) { this.pages = pages; }

    /**
     * One page of a template: its name, kind (effect_subpath: "wx/mall", "wx/shop",
     * "reach-store-v2"...), picture, and two addresses: the template's own page and the store's
     * copy of it (the page as the store has it while this template is the store's current one).
     */
    public static class TemplatePageInfo implements Serializable {
        /**
         * Each page must be Serializable as well, because it travels inside the template's pages
         * list.
         */
        private String name;
        private String effect_subpath;
        private String pageImage;
        /**
         * The template's own page address, used whenever the store's copy is not chosen.
         */
        private String url;
        /**
         * The store's copy of the page; may be empty, in which case getTrueAddress falls back to
         * url.
         */
        private String store_url;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getEffect_subpath() { return effect_subpath; }
        public void setEffect_subpath(String effect_subpath) { this.effect_subpath = effect_subpath; }
        public String getPageImage() { return pageImage; }
        public void setPageImage(String pageImage) { this.pageImage = pageImage; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getStore_url() { return store_url; }
        public void setStore_url(String store_url) { this.store_url = store_url; }

        /** The store's copy when the template is the store's current one (and it has one), else the template's page. */
        public String getTrueAddress(boolean isCurrent) {
            return isCurrent && !TextUtils.isEmpty(store_url) ? store_url : url;
        }
    }
}
