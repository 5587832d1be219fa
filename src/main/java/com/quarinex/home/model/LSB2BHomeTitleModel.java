/*
 * Holds the B2B home title bar settings read from the server: the bar style, a category entry, a
 * search box and a list of menus. Every class here is Serializable, so the whole model can be
 * serialized in one piece.
 */
package com.quarinex.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The B2B home's title bar as the server configures it: its style, the left category entry, the
 * search box and up to three right menus.
 */
public class LSB2BHomeTitleModel implements Serializable {

    /**
     * Each nested type implements Serializable too, which Java serialization needs for every
     * non-transient field it writes.
     */
    private Style style;
    private TitleItem category;
    private SearchItem search;
    /**
     * Declared as a List, so serialization works only if the list put here is itself serializable.
     */
    private List<TitleItem> menus;

    public Style getStyle() { return style; }
    public void setStyle(Style style) { this.style = style; }
    public TitleItem getCategory() { return category; }
    public void setCategory(TitleItem category) { this.category = category; }
    public SearchItem getSearch() { return search; }
    public void setSearch(SearchItem search) { this.search = search; }
    public List<TitleItem> getMenus() { return menus; }
    public void setMenus(List<TitleItem> menus) { this.menus = menus; }

    public static class Style implements Serializable {
        /**
         * Kept as the text the server sends; this model does not parse it.
         */
        private String backgroundColor;

        public String getBackgroundColor() { return backgroundColor; }
        public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    }

    /** An icon entry of the title bar and its link. */
    public static class TitleItem implements Serializable {
        private String image;
        private String link;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /** The search box: its placeholder text and link. */
    public static class SearchItem implements Serializable {
        private String searchText;
        private String link;

        public String getSearchText() { return searchText; }
        public void setSearchText(String searchText) { this.searchText = searchText; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
