/*
 * Carries one counted goods line: codes, names, prices, stock and location, all held as strings,
 * plus an optional list of batch rows. It is Parcelable, so it can be passed between Android
 * components. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Apart from the Parcel
 * code it has no logic; every accessor reads or writes its field directly.
 */
package com.telvivio.model_offline_check.daomodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A counted goods of the offline stock check, kept in the local database (table CHECK_SAVE_GOODS_MODEL). */
public class CheckSaveGoodsModel implements Parcelable {
    /**
     * Boxed and nullable; it is written with writeValue, so a null id survives the Parcel round
     * trip.
     */
    private Long id;
    private String amount;
    private String commodityStocks;
    private String barCode;
    private String basicUnit;
    private String brandCode;
    private String brandName;
    private String categoryCode;
    private String categoryName;
    private String goodsCode;
    private String goodsName;
    private String goodsNo;
    private String goodsSpec;
    private String isDecimalControl;
    private String locationCode;
    private String locationName;
    private String purchPrice;
    private String saleMod;
    private String skuId;
    private String taxRate;
    private String salePrice;
    private String unitRate;
    private String entryTime;
    /**
     * Batch rows of this goods; may be null. Its elements must be Serializable, because the Parcel
     * code writes them as generic values.
     */
    private List<CheckSaveGoodsBatchModel> batchGoods;

    /**
     * Lets code build an empty instance and fill it through the setters.
     */
    public CheckSaveGoodsModel() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public List<CheckSaveGoodsBatchModel> getBatchGoods() { return batchGoods; }
    public void setBatchGoods(List<CheckSaveGoodsBatchModel> batchGoods) { this.batchGoods = batchGoods; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCommodityStocks() { return commodityStocks; }
    public void setCommodityStocks(String commodityStocks) { this.commodityStocks = commodityStocks; }
    public String getBarCode() { return barCode; }
    public void setBarCode(String barCode) { this.barCode = barCode; }
    public String getBasicUnit() { return basicUnit; }
    public void setBasicUnit(String basicUnit) { this.basicUnit = basicUnit; }
    public String getBrandCode() { return brandCode; }
    public void setBrandCode(String brandCode) { this.brandCode = brandCode; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getCategoryCode() { return categoryCode; }
    public void setCategoryCode(String categoryCode) { this.categoryCode = categoryCode; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getGoodsCode() { return goodsCode; }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsNo() { return goodsNo; }
    public void setGoodsNo(String goodsNo) { this.goodsNo = goodsNo; }
    public String getGoodsSpec() { return goodsSpec; }
    public void setGoodsSpec(String goodsSpec) { this.goodsSpec = goodsSpec; }
    public String getIsDecimalControl() { return isDecimalControl; }
    public void setIsDecimalControl(String isDecimalControl) { this.isDecimalControl = isDecimalControl; }
    public String getLocationCode() { return locationCode; }
    public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
    public String getLocationName() { return locationName; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public String getPurchPrice() { return purchPrice; }
    public void setPurchPrice(String purchPrice) { this.purchPrice = purchPrice; }
    public String getSaleMod() { return saleMod; }
    public void setSaleMod(String saleMod) { this.saleMod = saleMod; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getTaxRate() { return taxRate; }
    public void setTaxRate(String taxRate) { this.taxRate = taxRate; }
    public String getSalePrice() { return salePrice; }
    public void setSalePrice(String salePrice) { this.salePrice = salePrice; }
    public String getUnitRate() { return unitRate; }
    public void setUnitRate(String unitRate) { this.unitRate = unitRate; }
    public String getEntryTime() { return entryTime; }
    public void setEntryTime(String entryTime) { this.entryTime = entryTime; }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * one field out of step would shift every later value into the wrong field. Adding a field
     * means adding it at the same place in both methods.
     */
    protected CheckSaveGoodsModel(Parcel in) {
        // readValue gives back null when writeValue wrote a null, so a missing id stays null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        amount = in.readString();
        commodityStocks = in.readString();
        barCode = in.readString();
        basicUnit = in.readString();
        brandCode = in.readString();
        brandName = in.readString();
        categoryCode = in.readString();
        categoryName = in.readString();
        goodsCode = in.readString();
        goodsName = in.readString();
        goodsNo = in.readString();
        goodsSpec = in.readString();
        isDecimalControl = in.readString();
        locationCode = in.readString();
        locationName = in.readString();
        purchPrice = in.readString();
        saleMod = in.readString();
        skuId = in.readString();
        taxRate = in.readString();
        salePrice = in.readString();
        unitRate = in.readString();
        entryTime = in.readString();
        // Returns an ArrayList whose elements are deserialized with the class loader of
        // CheckSaveGoodsBatchModel; a null list written by writeToParcel comes back as null.
        batchGoods = in.readArrayList(CheckSaveGoodsBatchModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(amount);
        dest.writeString(commodityStocks);
        dest.writeString(barCode);
        dest.writeString(basicUnit);
        dest.writeString(brandCode);
        dest.writeString(brandName);
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeString(goodsNo);
        dest.writeString(goodsSpec);
        dest.writeString(isDecimalControl);
        dest.writeString(locationCode);
        dest.writeString(locationName);
        dest.writeString(purchPrice);
        dest.writeString(saleMod);
        dest.writeString(skuId);
        dest.writeString(taxRate);
        dest.writeString(salePrice);
        dest.writeString(unitRate);
        dest.writeString(entryTime);
        // Writes a copy of the list. A null batchGoods is written as a null list and read back as
        // null, and an empty list comes back empty.
        dest.writeList(batchGoods == null ? null : new ArrayList<>(batchGoods));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<CheckSaveGoodsModel> CREATOR = new Creator<CheckSaveGoodsModel>() {
        @Override
        public CheckSaveGoodsModel createFromParcel(Parcel in) {
            return new CheckSaveGoodsModel(in);
        }

        @Override
        public CheckSaveGoodsModel[] newArray(int size) {
            // Only allocates the array; the caller fills its slots.
            return new CheckSaveGoodsModel[size];
        }
    };
}
