/*
 * Carries the goods a material list is about, and can pass between Android components as a
 * Parcelable. Every field is a nullable string, prices and live times included, reached through
 * plain getters and setters. The share type decides which fields get read: a live room uses the
 * room name and live image, and an article uses its title and article image. A product uses its
 * sku name, cover or product image, and promotion price. The Parcel constructor and writeToParcel
 * must keep the same field order, because values are read back by position, not by name.
 */
package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The goods a product material list is about (a sku, an article or a live room the share pages name). */
public class MaterialGoodsModel implements Parcelable {
    /**
     * Sent by the product material list presenter as its skuId request parameter; a null model or
     * a null id is sent as an empty string.
     */
    private String skuId;
    private String skuName;
    private String promotionPrice;
    /**
     * The picture preferred for a product; when it is empty, productImg is shown instead.
     */
    private String cover;
    private String productImg;
    private String productId;
    private String title;
    private String articleId;
    private String columnId;
    private String roomName;
    private String roomId;
    private String articleImg;
    private String liveImage;
    private String erpCode;
    /**
     * Stored as a string; this class never parses it as a time.
     */
    private String liveStartTime;
    private String liveState;

    public MaterialGoodsModel() {
    }

    /**
     * Reads the sixteen strings in exactly the order writeToParcel wrote them. Adding, removing or
     * moving a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected MaterialGoodsModel(Parcel in) {
        skuId = in.readString();
        skuName = in.readString();
        promotionPrice = in.readString();
        cover = in.readString();
        productImg = in.readString();
        productId = in.readString();
        title = in.readString();
        articleId = in.readString();
        columnId = in.readString();
        roomName = in.readString();
        roomId = in.readString();
        articleImg = in.readString();
        liveImage = in.readString();
        erpCode = in.readString();
        liveStartTime = in.readString();
        liveState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(skuName);
        dest.writeString(promotionPrice);
        dest.writeString(cover);
        dest.writeString(productImg);
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(articleId);
        dest.writeString(columnId);
        dest.writeString(roomName);
        dest.writeString(roomId);
        dest.writeString(articleImg);
        dest.writeString(liveImage);
        dest.writeString(erpCode);
        dest.writeString(liveStartTime);
        dest.writeString(liveState);
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors travel in the parcel.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<MaterialGoodsModel> CREATOR = new Creator<MaterialGoodsModel>() {
        @Override
        public MaterialGoodsModel createFromParcel(Parcel in) {
            return new MaterialGoodsModel(in);
        }

        @Override
        public MaterialGoodsModel[] newArray(int size) {
            // Every slot is null until it is filled.
            return new MaterialGoodsModel[size];
        }
    };

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }
}
