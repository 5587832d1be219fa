/*
 * Holds one goods' stock as two text amounts, amount and houcang_amount, with plain accessors and
 * no parsing or checks.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** Stock of one goods (amounts scaled by 10000). */
public class StocksModel implements Serializable {
    private String goods_code;
    private String amount;
    /**
     * The two amounts are independent strings, and nothing here keeps any relation between them;
     * callers combine them after parsing.
     */
    private String houcang_amount;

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

    public String getHoucang_amount() {
        return houcang_amount;
    }

    public void setHoucang_amount(String houcang_amount) {
        this.houcang_amount = houcang_amount;
    }
}
