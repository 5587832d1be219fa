/*
 * Serializable bean for one picked market item: two int type codes, a name, an id, a price kept as
 * text, and an extension with a link and a list of cover picture URLs. The nested extension and
 * cover classes implement Serializable too, because Java serialization of the outer object needs
 * every object it reaches to be serializable.
 */
package com.quarinex.common.event;

import java.io.Serializable;
import java.util.List;

/** A market item (goods, coupon centre...) the user chose to show in the live room. */
public class LSChooseMarketItemEvent implements Serializable {
    /**
     * Both type codes are plain ints, so an unset one reads as 0 rather than null.
     */
    private int obj_type;
    private int obj_sub_type;
    private String obj_name;
    private String obj_id;
    /**
     * The price stays a string and is handed on as given, with no number parsing or rounding.
     */
    private String obj_price;
    private ObjExtendBean obj_extend;

    public int getObj_type() { return obj_type; }
    public void setObj_type(int obj_type) { this.obj_type = obj_type; }
    public int getObj_sub_type() { return obj_sub_type; }
    public void setObj_sub_type(int obj_sub_type) { this.obj_sub_type = obj_sub_type; }
    public String getObj_name() { return obj_name; }
    public void setObj_name(String obj_name) { this.obj_name = obj_name; }
    public String getObj_id() { return obj_id; }
    public void setObj_id(String obj_id) { this.obj_id = obj_id; }
    public String getObj_price() { return obj_price; }
    public void setObj_price(String obj_price) { this.obj_price = obj_price; }
    public ObjExtendBean getObj_extend() { return obj_extend; }
    public void setObj_extend(ObjExtendBean obj_extend) { this.obj_extend = obj_extend; }

    /** The item's link and cover pictures. */
    public static class ObjExtendBean implements Serializable {
        private String link;
        /**
         * May be null or empty; serialization also needs the list object itself to be
         * serializable, as ArrayList is.
         */
        private List<CoverImgBeanX> cover_img;

        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public List<CoverImgBeanX> getCover_img() { return cover_img; }
        public void setCover_img(List<CoverImgBeanX> cover_img) { this.cover_img = cover_img; }

        public static class CoverImgBeanX implements Serializable {
            private String url;

            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
        }
    }
}
