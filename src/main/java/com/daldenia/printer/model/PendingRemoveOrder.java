/*
 * Pairs an order string with the time it was added, so callers can wait a minute before removing
 * it.
 */
package com.daldenia.printer.model;

import base.BaseModel;

import java.util.Date;
import java.util.Objects;

public class PendingRemoveOrder implements BaseModel {

    private String order;
    private Date addTime;

    public PendingRemoveOrder(Date addTime,String order){
        this.addTime = addTime;
        this.order  = order;
    }

    /**
     * True once more than 60,000 ms (1000 * 60) have passed since addTime; at exactly 60,000 ms it
     * is still false.
     */
    public boolean canDeleteNow(){
        return new Date().getTime() - addTime.getTime() > 1000 * 60;
    }

    /**
     * Only order is compared, so two entries for the same order added at different times count as
     * one in a set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PendingRemoveOrder that = (PendingRemoveOrder) obj;
        return Objects.equals(order, that.order);
    }


    public String getOrder() {
        return order;
    }

    @Override
    public int hashCode() {
        return Objects.hash(order);
    }
}
