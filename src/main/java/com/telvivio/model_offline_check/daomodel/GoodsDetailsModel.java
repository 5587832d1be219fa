/*
 * Holds one goods record as plain text fields behind getters and setters, with no logic of its
 * own, so values reach callers exactly as they were set. The class is Serializable with no
 * declared serialVersionUID. The stream id is therefore computed from the class shape, and adding,
 * removing or renaming a field makes instances serialized earlier unreadable. The bound goods
 * travels beside the record only in memory, because that field is transient.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** One goods of the downloaded goods data. */
public class GoodsDetailsModel implements Serializable {
    private String goods_code;
    private String bar_code;
    private String goods_name;
    private String goods_no;
    private String goods_spec;
    private String base_unit;
    private String category_code;
    private String category_code1;
    private String category_name;
    private String brand_code;
    private String brand_name;
    /**
     * Kept as text rather than a boolean, so callers compare the string itself; nothing here
     * limits which values it may hold.
     */
    private String is_decimal_control;
    /**
     * Prices and the tax rate are text too. Callers parse them before any arithmetic, and nothing
     * here checks for a null or non-numeric value.
     */
    private String purch_price;
    private String purch_tax_rate;
    private String sale_price;
    private String sale_mod;
    private String skuid;
    /**
     * A boxed Integer, so it is null until set; unboxing getIsbind() into an int in that case
     * throws a NullPointerException.
     */
    private Integer isbind;
    /**
     * Transient, so Java serialization leaves it out, and Gson by default skips transient fields
     * too. After either round trip it comes back null and must be set again.
     */
    private transient BindedGoodsModel bindedGoods;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getBase_unit() {
        return base_unit;
    }

    public void setBase_unit(String base_unit) {
        this.base_unit = base_unit;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_code1() {
        return category_code1;
    }

    public void setCategory_code1(String category_code1) {
        this.category_code1 = category_code1;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(String is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    public String getPurch_price() {
        return purch_price;
    }

    public void setPurch_price(String purch_price) {
        this.purch_price = purch_price;
    }

    public String getPurch_tax_rate() {
        return purch_tax_rate;
    }

    public void setPurch_tax_rate(String purch_tax_rate) {
        this.purch_tax_rate = purch_tax_rate;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_mod() {
        return sale_mod;
    }

    public void setSale_mod(String sale_mod) {
        this.sale_mod = sale_mod;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public Integer getIsbind() {
        return isbind;
    }

    public void setIsbind(Integer isbind) {
        this.isbind = isbind;
    }

    /**
     * Returns only what setBindedGoods stored on this same instance; a deserialized copy returns
     * null here.
     */
    public BindedGoodsModel getBindedGoods() {
        return bindedGoods;
    }

    public void setBindedGoods(BindedGoodsModel bindedGoods) {
        this.bindedGoods = bindedGoods;
    }
}
