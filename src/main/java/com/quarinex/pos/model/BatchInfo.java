/*
 * Batch model (batch number, validity dates, bar code, count) that is both Serializable and
 * Parcelable. setNum is a second setter for number, so code using either name fills the same
 * field. toAddBatchInfo converts a list of these into AddBatchInfo objects.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class BatchInfo implements java.io.Serializable, android.os.Parcelable {
    private String batchNo;
    private String startTime;
    private String endTime;
    private String valBarCode;
    private int number;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Writes the same field as setNumber; there is no matching getNum.
     */
    public void setNum(int num) { this.number = num; }

    /** Turns batches into the sale batches the batch screens edit, one for one. */

    public BatchInfo() { }

    /**
     * Reads in the order writeToParcel writes: four strings, then number as a plain int, which
     * cannot be null.
     */
    protected BatchInfo(android.os.Parcel in) { batchNo = in.readString(); startTime = in.readString(); endTime = in.readString(); valBarCode = in.readString(); number = in.readInt(); }

    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(batchNo); dest.writeString(startTime); dest.writeString(endTime); dest.writeString(valBarCode); dest.writeInt(number); }

    @Override public int describeContents() { return 0; }

    public static final Creator<BatchInfo> CREATOR = new Creator<BatchInfo>() { @Override public BatchInfo createFromParcel(android.os.Parcel in) { return new BatchInfo(in); } @Override public BatchInfo[] newArray(int size) { return new BatchInfo[size]; } };

    /**
     * Copies each BatchInfo into a new AddBatchInfo, keeping the order; validityState and
     * goodsCode stay null and number is boxed. A null list gives an empty list, not null. For
     * example, two batches with numbers 3 and 5 give two AddBatchInfo objects with numbers 3 and
     * 5.
     */
    public static ArrayList<AddBatchInfo> toAddBatchInfo(List<BatchInfo> list) { ArrayList<AddBatchInfo> out = new ArrayList<>(); if (list != null) { for (BatchInfo b : list) { AddBatchInfo a = new AddBatchInfo(); a.setBatchNo(b.getBatchNo()); a.setStartTime(b.getStartTime()); a.setEndTime(b.getEndTime()); a.setValBarCode(b.getValBarCode()); a.setNumber(b.getNumber()); out.add(a); } } return out; }
}
