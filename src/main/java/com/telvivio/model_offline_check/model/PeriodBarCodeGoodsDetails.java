/*
 * Pairs a goods record with an optional batch record. Both references are final and set only by
 * the constructors, though the objects they point to stay mutable.
 */
package com.telvivio.model_offline_check.model;

import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;

/** A goods found by a search, with the batch its validity bar code named (null for a plain bar code). */
public class PeriodBarCodeGoodsDetails {
    private final GoodsDetailsModel myGoodsDetails;
    private final StocksBatchModel goodsPeriod;

    public PeriodBarCodeGoodsDetails(GoodsDetailsModel myGoodsDetails) {
        // Delegates with a null batch, so callers must test getGoodsPeriod() for null before
        // reading any batch field.
        this(myGoodsDetails, null);
    }

    public PeriodBarCodeGoodsDetails(GoodsDetailsModel myGoodsDetails, StocksBatchModel goodsPeriod) {
        this.myGoodsDetails = myGoodsDetails;
        this.goodsPeriod = goodsPeriod;
    }

    public GoodsDetailsModel getMyGoodsDetails() { return myGoodsDetails; }
    public StocksBatchModel getGoodsPeriod() { return goodsPeriod; }
}
