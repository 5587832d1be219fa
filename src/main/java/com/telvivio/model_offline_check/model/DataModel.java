/*
 * Carries the plan bill number and two Integer switches with plain accessors and no logic.
 */
package com.telvivio.model_offline_check.model;

import java.io.Serializable;

/** The stock check plan of the loaded document: its bill number and whether stock and the first count are shown (1). */
public class DataModel implements Serializable {
    private String planBillNum;
    /**
     * The switches are boxed Integers and stay null until set. Test them with
     * Integer.valueOf(1).equals(value) or a null check, because unboxing a null to int throws a
     * NullPointerException.
     */
    private Integer showStock;
    private Integer showOriginal;

    public String getPlanBillNum() { return planBillNum; }
    public void setPlanBillNum(String planBillNum) { this.planBillNum = planBillNum; }
    public Integer getShowStock() { return showStock; }
    public void setShowStock(Integer showStock) { this.showStock = showStock; }
    public Integer getShowOriginal() { return showOriginal; }
    public void setShowOriginal(Integer showOriginal) { this.showOriginal = showOriginal; }
}
