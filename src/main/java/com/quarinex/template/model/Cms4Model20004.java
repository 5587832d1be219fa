/*
 * Model of the float button module. Type 2 makes it a float entry rather than a content row. It is
 * valid only when its element is present, so Cms4FloatButtonView can read the element after its
 * validity check. The nested entities carry the button's look and placement as plain fields.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ModuleStyle;
import com.quarinex.template.module.FloatButtonModel;

import java.io.Serializable;

/**
 * CMS module 20004: a float button over the page (an icon with an optional red dot and close
 * mark), placed from the bottom right; a float model (type 2), kept in CmsData.getFloatButton().
 */
public class Cms4Model20004 extends Cms4Model<Cms4Model20004.DataEntity, ModuleStyle> implements FloatButtonModel {

    @Override
    public int getType() {
        // 2 marks a float or special module in CmsModel's type scheme.
        return 2;
    }

    @Override
    public boolean isValid() {
        // Stricter than Cms4Model: data without an element is invalid.
        return getData() != null && getData().getElement() != null;
    }

    /**
     * Serializable like the model that holds it, so the whole module can be serialized.
     */
    public static class DataEntity implements Serializable {
        private ElementEntity element;

        public ElementEntity getElement() { return element; }
        public void setElement(ElementEntity element) { this.element = element; }

        public static class ElementEntity implements Serializable {
            private String image;
            /**
             * When non-zero, Cms4FloatButtonView shows this resource and does not load image.
             */
            private int iconRes;
            private String link;
            private boolean visibleClose;
            private boolean visiblePoint;
            /** px; 0 means the default size. */
            private int imageSize;
            /**
             * Defaults to true, which makes the view add a dp(12) right margin; false puts the
             * button at the right edge.
             */
            private boolean userDefaultPadding = true;
            /** px from the bottom of the page. */
            private int bottom;

            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public int getIconRes() { return iconRes; }
            public void setIconRes(int iconRes) { this.iconRes = iconRes; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public boolean isVisibleClose() { return visibleClose; }
            public void setVisibleClose(boolean visibleClose) { this.visibleClose = visibleClose; }
            public boolean isVisiblePoint() { return visiblePoint; }
            public void setVisiblePoint(boolean visiblePoint) { this.visiblePoint = visiblePoint; }
            public int getImageSize() { return imageSize; }
            public void setImageSize(int imageSize) { this.imageSize = imageSize; }
            public boolean isUserDefaultPadding() { return userDefaultPadding; }
            public void setUserDefaultPadding(boolean userDefaultPadding) { this.userDefaultPadding = userDefaultPadding; }
            public int getBottom() { return bottom; }
            public void setBottom(int bottom) { this.bottom = bottom; }
        }
    }
}
