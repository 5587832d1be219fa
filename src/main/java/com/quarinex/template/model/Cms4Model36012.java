/*
 * Model of the title card module. Its data is the list of rows itself, not a wrapper entity, and
 * it is valid only when that list has at least one row.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ModuleStyle;
import com.quarinex.template.module.TitleCardModel;

import java.io.Serializable;
import java.util.List;

/**
 * CMS module 36012: a card of title rows (icon, title, sub-title, arrow), each with a link.
 */
public class Cms4Model36012 extends Cms4Model<List<Cms4Model36012.ItemEntity>, ModuleStyle> implements TitleCardModel {

    @Override
    public boolean isValid() {
        // An empty list counts as invalid, the same as no list.
        return getData() != null && !getData().isEmpty();
    }

    /**
     * All fields are text, colours and flags included; nothing here parses them.
     */
    public static class ItemEntity implements Serializable {
        private String image;
        private String title;
        private String subTitle;
        private String accessoryHidden;
        private String accessoryImage;
        private String leftLineColor;
        private String link;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSubTitle() { return subTitle; }
        public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
        /** "1" hides the row's arrow. */
        public String getAccessoryHidden() { return accessoryHidden; }
        public void setAccessoryHidden(String accessoryHidden) { this.accessoryHidden = accessoryHidden; }
        public String getAccessoryImage() { return accessoryImage; }
        public void setAccessoryImage(String accessoryImage) { this.accessoryImage = accessoryImage; }
        public String getLeftLineColor() { return leftLineColor; }
        public void setLeftLineColor(String leftLineColor) { this.leftLineColor = leftLineColor; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
