/*
 * Plain holder of three text values: the goods code, the bound goods code and the count. Nothing
 * checks them, and the count stays a string, so callers must parse it themselves.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A combined goods and the goods it binds, with the count. */
public class BindedGoodsModel implements Serializable {
    private String goodscode;
    private String bindedgoodscode;
    private String bindedcounts;

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public String getBindedgoodscode() {
        return bindedgoodscode;
    }

    public void setBindedgoodscode(String bindedgoodscode) {
        this.bindedgoodscode = bindedgoodscode;
    }

    public String getBindedcounts() {
        return bindedcounts;
    }

    public void setBindedcounts(String bindedcounts) {
        this.bindedcounts = bindedcounts;
    }
}
