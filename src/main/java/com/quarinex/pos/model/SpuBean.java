/*
 * Describes an SPU by spuId, spuName and erpCode, and can nest further SpuBeans in bind_spulist,
 * forming a tree; the list is returned as stored, so edits through the getter change this bean.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SpuBean implements java.io.Serializable {
    private String spuId;
    private String spuName;
    /** The goods code the SPU is sold under (a suit's, with its bound SPUs). */
    private String erpCode;
    /**
     * bind_spulist holds the same type, so a bound SPU can carry its own bound list; it stays null
     * when unset.
     */
    private List<SpuBean> bind_spulist;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public List<SpuBean> getBind_spulist() {
        return bind_spulist;
    }

    public void setBind_spulist(List<SpuBean> bind_spulist) {
        this.bind_spulist = bind_spulist;
    }
}
