/*
 * Wraps the preset goods list under result, reusing QueryGoodsResponse's RowsBean so preset and
 * queried goods have one row type; any change to RowsBean changes both replies.
 */
package com.quarinex.pos.model;

import java.util.List;

/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class PresetGoodsListResponse implements java.io.Serializable {
    private List<QueryGoodsResponse.ProductsBean.RowsBean> result;

    public List<QueryGoodsResponse.ProductsBean.RowsBean> getResult() {
        return result;
    }

    public void setResult(List<QueryGoodsResponse.ProductsBean.RowsBean> result) {
        this.result = result;
    }
}
