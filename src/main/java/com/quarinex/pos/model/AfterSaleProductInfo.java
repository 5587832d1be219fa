/*
 * Carries one returnable order line between screens as both Serializable and Parcelable; returnNum
 * and select are the fields a screen can change. Its Parcelable side relies wholly on Java
 * serialization. writeToParcel writes the whole object as one Serializable, and CREATOR reads it
 * back and casts it. Every nested type (BatchInfo, SubItemInfo, AddBatchInfo) must therefore be
 * Serializable, or parcelling throws.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A goods line of an original order that can be returned (listCanAfterSales), with the quantity
 * and batches chosen for the return. Amounts are in fen.
 */
public class AfterSaleProductInfo implements java.io.Serializable, Parcelable {
    private String tradeId;
    private String localProductCode;
    private String productCode;
    private String itemTitle;
    private String shopAssistantName;
    /**
     * The sold price is kept as a string, while tradeTotalPayment is an int.
     */
    private String itemSoldPrice;
    private int tradeTotalPayment;
    private int tradeNum;
    /**
     * tradeNum and refundNum only have getters. returnNum is the one count with a setter, for the
     * quantity chosen for the return.
     */
    private int refundNum;
    private int returnNum;
    private String bindId;
    private String bindSeq;
    private boolean batchGoods;
    private boolean select;
    /**
     * The three lists start empty, so an object built by the constructor never hands out null from
     * their getters.
     */
    private ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();
    private ArrayList<SubItemInfo> subItemList = new ArrayList<>();
    private ArrayList<AddBatchInfo> addBatchInfoList = new ArrayList<>();

    public String getTradeId() {
        return tradeId;
    }

    public String getLocalProductCode() {
        return localProductCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getShopAssistantName() {
        return shopAssistantName;
    }

    public String getItemSoldPrice() {
        return itemSoldPrice;
    }

    public int getTradeTotalPayment() {
        return tradeTotalPayment;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public String getBindId() {
        return bindId;
    }

    public String getBindSeq() {
        return bindSeq;
    }

    public boolean isBatchGoods() {
        return batchGoods;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<BatchInfo> getItemBatchInfo() {
        return itemBatchInfo;
    }

    public ArrayList<SubItemInfo> getSubItemList() {
        return subItemList;
    }

    public ArrayList<AddBatchInfo> getAddBatchInfoList() {
        return addBatchInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the Parcel through Java serialization, so all fields,
        // including the nested lists, are carried without being named here. A new field is carried
        // too unless it is marked transient.
        dest.writeSerializable(this);
    }

    public static final Creator<AfterSaleProductInfo> CREATOR = new Creator<AfterSaleProductInfo>() {
        @Override
        public AfterSaleProductInfo createFromParcel(Parcel source) {
            // Deserializing yields a new copy, not the instance that was written, so changes to
            // the copy do not reach the sender.
            return (AfterSaleProductInfo) source.readSerializable();
        }

        @Override
        public AfterSaleProductInfo[] newArray(int size) {
            return new AfterSaleProductInfo[size];
        }
    };
}
