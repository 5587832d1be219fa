/*
 * Holds a page's ids, title and background as the page JSON gives them, all as strings. The
 * background is its own entity, so colour, image and repeat travel together and can be null as a
 * whole.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/** The page settings of a CMS page ("pageInfo"): its title and background. */
public class PageInfoEntity implements Serializable {
    /**
     * Ids of the site and the page this info belongs to; nothing here reads them.
     */
    private String siteId;
    private String pageId;
    private String title;
    private BackgroundEntity background;

    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public BackgroundEntity getBackground() { return background; }
    public void setBackground(BackgroundEntity background) { this.background = background; }

    /**
     * The colour and image are text as given; nothing here chooses between them.
     */
    public static class BackgroundEntity implements Serializable {
        private String color;
        private String image;
        /** "true" tiles the image down the page. */
        private String repeat;

        public String getRepeat() { return repeat; }
        public void setRepeat(String repeat) { this.repeat = repeat; }

        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
