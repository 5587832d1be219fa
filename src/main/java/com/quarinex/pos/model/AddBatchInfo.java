/*
 * Holds one batch of goods (batch number, validity start and end, a bar code, a validity state,
 * goods code and count) and carries it both through Java serialization and as an Android
 * Parcelable. BatchInfo.toAddBatchInfo builds these from BatchInfo, copying every field except
 * validityState and goodsCode.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class AddBatchInfo implements java.io.Serializable, android.os.Parcelable {
    private String batchNo;
    private String startTime;
    private String endTime;
    private String valBarCode;
    private String validityState;
    private String goodsCode;
    /**
     * A boxed Integer, so a count that was never given stays null instead of becoming 0.
     */
    private Integer number;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getValBarCode() {
        return valBarCode;
    }

    public void setValBarCode(String valBarCode) {
        this.valBarCode = valBarCode;
    }

    public String getValidityState() {
        return validityState;
    }

    public void setValidityState(String validityState) {
        this.validityState = validityState;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public AddBatchInfo() { }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: six strings, then number.
     * number goes through readValue so a null count survives the round trip. A new field must be
     * added at the same place in both methods.
     */
    protected AddBatchInfo(android.os.Parcel in) { batchNo = in.readString(); startTime = in.readString(); endTime = in.readString(); valBarCode = in.readString(); validityState = in.readString(); goodsCode = in.readString(); number = (Integer) in.readValue(Integer.class.getClassLoader()); }

    /**
     * writeValue tags number with its type or with null, which readValue needs in order to return
     * an Integer or null.
     */
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(batchNo); dest.writeString(startTime); dest.writeString(endTime); dest.writeString(valBarCode); dest.writeString(validityState); dest.writeString(goodsCode); dest.writeValue(number); }

    @Override public int describeContents() { return 0; }

    public static final Creator<AddBatchInfo> CREATOR = new Creator<AddBatchInfo>() { @Override public AddBatchInfo createFromParcel(android.os.Parcel in) { return new AddBatchInfo(in); } @Override public AddBatchInfo[] newArray(int size) { return new AddBatchInfo[size]; } };
}
