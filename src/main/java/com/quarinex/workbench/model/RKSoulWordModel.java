/*
 * Models a response whose data part holds a list of banners and two lists of SoulWord items,
 * soulMates and userSoulMates, which share one type. Banner also implements ImageSource, so it can
 * be handed to code that asks for an image URL. All classes are plain holders: getters return
 * fields as stored and setters assign them without checks.
 */
package com.quarinex.workbench.model;

import base.BaseModel;
import image.ImageSource;

import java.util.List;

public class RKSoulWordModel implements BaseModel {

    /**
     * Null until setData is called, so callers must check it before reading the lists.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements BaseModel {
        private List<Banner> banner;
        /**
         * soulMates and userSoulMates use the same SoulWord type and are set independently, so
         * either may be null while the other holds items.
         */
        private List<SoulWord> soulMates;
        private List<SoulWord> userSoulMates;

        public List<Banner> getBanner() {
            return banner;
        }

        public List<SoulWord> getSoulMates() {
            return soulMates;
        }

        public List<SoulWord> getUserSoulMates() {
            return userSoulMates;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public void setSoulMates(List<SoulWord> soulMates) {
            this.soulMates = soulMates;
        }

        public void setUserSoulMates(List<SoulWord> userSoulMates) {
            this.userSoulMates = userSoulMates;
        }
    }

    public static class Banner implements BaseModel,ImageSource {
        private String title;
        private String image;
        /**
         * The underscore-prefixed field keeps its name in the get_id and set_id accessors.
         */
        private String _id;
        private String link;

        public String getImage() {
            return image;
        }

        /**
         * Returns the same image field as getImage; this is how ImageSource callers reach the
         * banner picture.
         */
        @Override
        public String getImageUrl() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Holds a regular image and an allScreenImage as separate strings, along with title, author,
     * patternStyle, _id and empId; nothing here ties these values together.
     */
    public static class SoulWord implements BaseModel {
        private String title;
        private String image;
        private String author;
        private String allScreenImage;
        private String _id;
        private String patternStyle;
        private String empId;

        public String getAllScreenImage() {
            return allScreenImage;
        }

        public String getAuthor() {
            return author;
        }

        public String getEmpId() {
            return empId;
        }

        public String getImage() {
            return image;
        }

        public String getPatternStyle() {
            return patternStyle;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setAllScreenImage(String allScreenImage) {
            this.allScreenImage = allScreenImage;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPatternStyle(String patternStyle) {
            this.patternStyle = patternStyle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

}
