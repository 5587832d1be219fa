/*
 * Pairs a pack bar code with the goods_code it belongs to and its pack_rate, all stored as text
 * with plain accessors.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A pack bar code of a goods with its pack rate. */
public class PackBarCodeModel implements Serializable {
    private String goods_code;
    private String bar_code;
    /**
     * pack_rate is a string, so any multiplication by it needs parsing first, and null or
     * malformed text is not rejected here.
     */
    private String pack_rate;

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

    public String getPack_rate() {
        return pack_rate;
    }

    public void setPack_rate(String pack_rate) {
        this.pack_rate = pack_rate;
    }
}
