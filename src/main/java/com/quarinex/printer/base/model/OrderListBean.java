/*
 * Holds one order's display and print data as a plain mutable bean. Every field starts at its Java
 * default (null or 0) and is read and written only through matching getters and setters, with no
 * checks. Ordering comes only from the position field through compareTo, so sorting a list of
 * these beans arranges them by ascending position and leaves the other fields untouched.
 */
package com.quarinex.printer.base.model;

import androidx.annotation.NonNull;

import com.quarinex.component.base.KidProguardBean;

import java.util.List;

/**
 * The natural order uses only position, so two beans with different orders but the same position
 * compare as 0, and a sorted set would keep just one of them.
 */
public class OrderListBean implements KidProguardBean, Comparable<OrderListBean> {

    private String appCode;
    private String cOrderNum;
    private int cOrderSerial;
    private String expectTime;
    private int orderSerial;
    private String orderSourceView;
    private int orderState;
    private int orderSource;
    /**
     * This is the only field compareTo reads; changing it after a list is sorted leaves that list
     * out of order until it is sorted again.
     */
    private int position;
    private List<PrintBean> printBeans;
    private String orderTime;
    private int productTotalNum;
    private int printState;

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
     * Returns the stored list itself, so callers that change it change this bean's lines; it is
     * null until setPrintBeans runs.
     */
    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public int getPrintState() {
        return printState;
    }

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCOrderNum(String cOrderNum) {
        this.cOrderNum = cOrderNum;
    }

    public void setCOrderSerial(int cOrderSerial) {
        this.cOrderSerial = cOrderSerial;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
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

    public void setPrintBeans(List<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }


    /**
     * Sorts by position, ascending. Equal positions give 0, so two entries with the same
     * position compare as equal.
     */
    @Override
    public int compareTo(@NonNull OrderListBean orderListBean) {
        // Example: positions 3 vs 1 give 1; 1 vs 3 give -1; 2 vs 2 give 0.
        return Integer.compare(this.position, orderListBean.getPosition());
    }
}
