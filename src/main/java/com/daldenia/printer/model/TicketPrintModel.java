/*
 * Holds one ticket order for printing: its identifiers, source, state and times, the PrintBean
 * entries to print, and a print state (type) and priority that decide its place in the waiting
 * list. Identity is the order number alone. equals and hashCode compare only cOrderNum, which is
 * how list.remove still finds the same ticket after its other fields have changed. Ordering looks
 * only at priority, so Collections.sort puts larger priority values first and keeps the existing
 * order among equal ones. clone gives a copy that holds its own list of beans.
 */
package com.daldenia.printer.model;

import com.quarinex.printer.base.model.PrintBean;
import com.daldenia.printer.print.TicketPrintState;

import base.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TicketPrintModel implements BaseModel,Comparable<TicketPrintModel>,Cloneable {

    private String appCode;
    private boolean isManual;
    private String cOrderNum;
    private int cOrderSerial;
    private int orderSerial;
    private int orderSource;
    private String orderSourceView;
    private int orderState;
    private String orderTime;
    private String expectTime;
    private int position;
    private int printState;
    private int productTotalNum;
    private int retryPrintCount;
    private ArrayList<PrintBean> printBeans;
    private TicketPrintState type;
    /**
     * Defaults to NORM_PRIORITY, so models that are never promoted compare as equal to each other.
     */
    private TicketPrintPriority priority = TicketPrintPriority.NORM_PRIORITY;


    /**
     * Two models with the same cOrderNum are equal even when priority, type or beans differ, and
     * two models whose cOrderNum is null are equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TicketPrintModel that = (TicketPrintModel) obj;
        return Objects.equals(cOrderNum, that.cOrderNum);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCOrderNum() {
        return cOrderNum;
    }

    public int getCOrderSerial() {
        return cOrderSerial;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public int getOrderSerial() {
        return orderSerial;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOrderSourceView() {
        return orderSourceView;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public int getPrintState() {
        return printState;
    }

    public TicketPrintPriority getPriority() {
        return priority;
    }

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public int getRetryPrintCount() {
        return retryPrintCount;
    }

    public TicketPrintState getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cOrderNum);
    }

    public boolean isManual() {
        return isManual;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCOrderNum(String COrderNum) {
        cOrderNum = COrderNum;
    }

    public void setCOrderSerial(int COrderSerial) {
        cOrderSerial = COrderSerial;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setOrderSerial(int orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceView(String orderSourceView) {
        this.orderSourceView = orderSourceView;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrintBeans(ArrayList<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public void setPriority(TicketPrintPriority priority) {
        this.priority = priority;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }

    public void setRetryPrintCount(int retryPrintCount) {
        this.retryPrintCount = retryPrintCount;
    }

    public void setType(TicketPrintState type) {
        this.type = type;
    }

    /**
     * super.clone copies every field by reference, so the bean list is cloned separately.
     * ArrayList.clone is shallow, so the PrintBean objects are still shared by both models.
     */
    @Override
    public TicketPrintModel clone() throws CloneNotSupportedException {
        TicketPrintModel clone = (TicketPrintModel) super.clone();
        clone.setPrintBeans((ArrayList<PrintBean>)printBeans.clone());
        return clone;
    }

    /**
     * Sorts in descending order of priority value. For example, a value of 10 against 5 returns -1
     * and puts this model first. Equal values return 0, so a stable sort keeps the current order,
     * which is why callers place a model at index 0 before sorting.
     */
    @Override
    public int compareTo(TicketPrintModel o) {
        if (priority.getValue() > o.priority.getValue()) {
            return -1;
        }else if(priority.getValue() == o.priority.getValue()){
            return 0;
        }else{
            return 1;
        }
    }
}
