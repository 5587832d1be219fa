/*
 * Holds only a goods code, as text, and is Serializable, so it can be written whole through Java
 * serialization.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A goods counted by batch (validity period). */
public class BatchGoodsDetilsModel implements Serializable {
    private String goods_code;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }
}
