/*
 * Wraps one goods answer: result holds the SKU id and name, the refer price, a rich-text
 * description and a picture list.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The details of one goods (name, refer price, pictures, rich text) as the goods query answers them. */
public class GoodsDetails implements Serializable {
    /**
     * result has no initializer and is null until set.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * ResultBean has getters only and picList has no initializer, so this class reads these
         * fields but never writes them.
         */
        private List<PicListBean> picList;

    public List<PicListBean> getPicList() {
        return picList;
    }

    /**
     * referPrice is kept as text, not as a number.
     */
    private String referPrice;

    public String getReferPrice() {
        return referPrice;
    }

    private String skuHyperTextDesc;

    public String getSkuHyperTextDesc() {
        return skuHyperTextDesc;
    }

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    private String skuName;

    public String getSkuName() {
        return skuName;
    }

        public static class PicListBean implements Serializable {
            /**
             * PicListBean is the only nested type here with a setter, for url.
             */
            private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
        }
    }
}
