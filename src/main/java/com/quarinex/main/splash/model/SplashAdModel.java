/*
 * Mirrors the splash ad answer as nested beans with getters and setters. SplashAdModel wraps
 * DataBean, which holds the open flag, the show time and the list of ShanImageBean images. Every
 * field can also be set after parsing, so a caller can build or adjust the model in code.
 */
package com.quarinex.main.splash.model;

import java.io.Serializable;
import java.util.List;

/**
 * The splash ad answer: data.open ("false" = no ad), data.showTime (seconds), data.shan_image
 * (the images with their link and optional start/end time).
 */
public class SplashAdModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as text, so readers compare it as a string rather than as a boolean.
         */
        private String open;
        /**
         * A primitive, so it is 0 when never set.
         */
        private int showTime;
        private List<ShanImageBean> shan_image;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public List<ShanImageBean> getShan_image() {
            return shan_image;
        }

        public void setShan_image(List<ShanImageBean> shan_image) {
            this.shan_image = shan_image;
        }

        /**
         * One slide: an image address, the link it opens and an optional display window.
         */
        public static class ShanImageBean implements Serializable {
            private String image;
            private String link;
            /**
             * Start and end times stay strings; this class neither parses nor compares them.
             */
            private String startTime;
            private String endTime;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
