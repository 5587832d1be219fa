/*
 * Plain data model for CMS page settings. It has a title, a Background of colour, image and repeat
 * strings, and a Share block with a disable flag plus title, description, image, link and
 * mini-program image strings. It contains only getters and setters, with no validation or
 * defaults, so whatever populates it must supply sensible values.
 */
package com.quarinex.common.cms.model;

import base.BaseModel;

public class CmsPageEntity implements BaseModel {

    /**
     * Reference fields stay null until set; no getter substitutes a default.
     */
    private String title;
    private Background background;
    private Share share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * Background settings are kept as raw strings, and nothing here parses the colour or the
     * repeat mode.
     */
    public static class Background {

        private String color;
        private String image;
        private String repeat;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

    }

    /**
     * Share settings. disable is a primitive, so it reads false when never set, while the string
     * fields read null.
     */
    public static class Share {
        /**
         * disable : false
         * title :
         * desc :
         * imgUrl :
         * link :
         * miniProgramImgUrl :
         */

        private boolean disable;
        private String title;
        private String desc;
        private String imgUrl;
        private String link;
        private String miniProgramImgUrl;

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getMiniProgramImgUrl() {
            return miniProgramImgUrl;
        }

        public void setMiniProgramImgUrl(String miniProgramImgUrl) {
            this.miniProgramImgUrl = miniProgramImgUrl;
        }
    }
}
