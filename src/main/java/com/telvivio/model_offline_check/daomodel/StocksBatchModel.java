/*
 * Describes one batch of a goods' stock: the amount, the batch and validity numbers, the
 * production and expiry dates, and the location the batch sits at. It also carries mtenant_id,
 * plan_billnum and the create and update times. Everything is held as strings behind plain
 * accessors. Nothing is parsed or checked, so dates and amounts keep whatever format they were set
 * in, and callers convert them before comparing or adding.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** Stock of one goods batch (amounts scaled by 10000). */
public class StocksBatchModel implements Serializable {
    private String goods_code;
    /**
     * The amount is a string and must be parsed before any sum; nothing here guards against null
     * or empty text.
     */
    private String amount;
    private String batch_num;
    /**
     * Two batch identifiers sit side by side, and nothing here keeps them in step; callers choose
     * the one they match on.
     */
    private String vali_batch_num;
    private String validity_bar_code;
    /**
     * The dates are plain strings, so sorting them as text follows date order only if every value
     * uses the same zero-padded layout.
     */
    private String product_date;
    private String expirate_date;
    private String location_code;
    private String location_name;
    private String dept_code;
    private String mtenant_id;
    /**
     * The row has no single key field and no equals or hashCode, so this class never merges two
     * rows with the same goods, location and batch.
     */
    private String plan_billnum;
    /**
     * create_time and update_time are kept as given; nothing here updates them when other fields
     * change.
     */
    private String create_time;
    private String update_time;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBatch_num() {
        return batch_num;
    }

    public void setBatch_num(String batch_num) {
        this.batch_num = batch_num;
    }

    public String getVali_batch_num() {
        return vali_batch_num;
    }

    public void setVali_batch_num(String vali_batch_num) {
        this.vali_batch_num = vali_batch_num;
    }

    public String getValidity_bar_code() {
        return validity_bar_code;
    }

    public void setValidity_bar_code(String validity_bar_code) {
        this.validity_bar_code = validity_bar_code;
    }

    public String getProduct_date() {
        return product_date;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public String getExpirate_date() {
        return expirate_date;
    }

    public void setExpirate_date(String expirate_date) {
        this.expirate_date = expirate_date;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getMtenant_id() {
        return mtenant_id;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    public String getPlan_billnum() {
        return plan_billnum;
    }

    public void setPlan_billnum(String plan_billnum) {
        this.plan_billnum = plan_billnum;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
