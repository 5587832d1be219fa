/*
 * A parcelable product record holding a numeric sku id, a name, a picture URL and two price
 * strings, with a fallback chain between the prices. The parcel constructor reads fields in the
 * same order writeToParcel writes them, so the record can be passed between Android components.
 */
package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import events.ActivityBackgroundMarker;

public class ProductInfoModel implements Parcelable, ActivityBackgroundMarker {
    private String referPrice;

    public String getReferPrice() {
        // Turns null into "", so callers never get null from this getter.
        return TextUtils.isEmpty(referPrice) ? "" : referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    /**
     * Unlike the price fields this is an int, written and read with writeInt/readInt.
     */
    private int skuId;//商品ID
    private String skuName;
    private String skuReferPrice;   //参考售价
    private String skuPicUrl;  //商品主图地址

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuReferPrice() {
        // Falls back to referPrice when the sku price is null or empty, and that getter falls back
        // in turn to "". For example, skuReferPrice null and referPrice "12.5" gives "12.5", and
        // both null gives "".
        return TextUtils.isEmpty(skuReferPrice) ? getReferPrice() : skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public ProductInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is skuId, skuName, skuReferPrice, referPrice, skuPicUrl. The Parcel
        // constructor must read in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuReferPrice);
        dest.writeString(this.referPrice);
        dest.writeString(this.skuPicUrl);
    }

    /**
     * Called only through CREATOR when a parcel is unpacked.
     */
    protected ProductInfoModel(Parcel in) {
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.skuReferPrice = in.readString();
        this.referPrice = in.readString();
        this.skuPicUrl = in.readString();
    }

    public static final Creator<ProductInfoModel> CREATOR = new Creator<ProductInfoModel>() {
        @Override
        public ProductInfoModel createFromParcel(Parcel source) {
            return new ProductInfoModel(source);
        }

        @Override
        public ProductInfoModel[] newArray(int size) {
            return new ProductInfoModel[size];
        }
    };
}
