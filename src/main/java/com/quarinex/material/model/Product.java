/*
 * A store product that Android can pass between components as a Parcelable. Its four public
 * strings are written to and read from a parcel in one fixed order.
 */
package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A store product a material is related to (the related-products answer). */
public class Product implements Parcelable {
    public String skuId;
    public String skuName;
    public String price;
    public String picUrl;

    public Product() {
    }

    /**
     * Reads skuId, skuName, price and picUrl in the order writeToParcel writes them; a change to
     * the order in one method must be made in the other too.
     */
    protected Product(Parcel in) {
        skuId = in.readString();
        skuName = in.readString();
        price = in.readString();
        picUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(skuName);
        dest.writeString(price);
        dest.writeString(picUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
