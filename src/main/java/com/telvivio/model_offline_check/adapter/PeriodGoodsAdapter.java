/*
 * Lists PeriodBarCodeGoodsDetails as two-line text rows: the goods name on the first line, and the
 * batch with its production and expiry dates on the second. A tapped item is passed to
 * OnSelectListener if one is set.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;

import com.telvivio.model_offline_check.model.PeriodBarCodeGoodsDetails;

/** The goods batches a validity bar code names (name, batch, dates); a tap picks one. */
public class PeriodGoodsAdapter extends TextRowsAdapter<PeriodBarCodeGoodsDetails> {

    public interface OnSelectListener {
        void onSelect(PeriodBarCodeGoodsDetails item);
    }

    private OnSelectListener listener;

    public PeriodGoodsAdapter(Context context) {
        super(context);
    }

    public void setSelectBack(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String text(PeriodBarCodeGoodsDetails item) {
        // Both nested parts must be non-null, since this line reads them without checks.
        return item.getMyGoodsDetails().getGoods_name() + "\n" + item.getGoodsPeriod().getBatch_num() + "  " + item.getGoodsPeriod().getProduct_date() + " ~ " + item.getGoodsPeriod().getExpirate_date();
    }

    @Override
    void onPicked(PeriodBarCodeGoodsDetails item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }
}
