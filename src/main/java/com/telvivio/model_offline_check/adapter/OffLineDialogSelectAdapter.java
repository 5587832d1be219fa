/*
 * Shows a list of either location models or batch models. type decides both how a row's text is
 * built and which listener method a tap calls. setData changes the type and the rows together.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;

import com.telvivio.model_offline_check.daomodel.StocksBatchModel;
import com.telvivio.model_offline_check.daomodel.StocksLocModel;

import java.util.List;

/** The choice list of the bottom sheet: locations (type 0) or batches (type 1) of the goods. */
public class OffLineDialogSelectAdapter extends TextRowsAdapter<Object> {

    public interface OnSelectListener {
        void onLocationSelected(StocksLocModel stocksLocModel);

        void onBatchSelected(StocksBatchModel stocksBatchModel);
    }

    /**
     * 0 means locations, and any other value is read as batches. The field starts at 0, so rows
     * set through setModelList alone are taken as locations.
     */
    private int type;
    private OnSelectListener listener;

    public OffLineDialogSelectAdapter(Context context) {
        super(context);
    }

    public void setData(List<?> list, int type) {
        this.type = type;
        setModelList(list);
    }

    public void setSelectBack(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String text(Object item) {
        if (type == 0) {
            return ((StocksLocModel) item).getLocation_name();
        }
        StocksBatchModel batch = (StocksBatchModel) item;
        // A batch row shows its number, two spaces, then the production and expiry dates joined by
        // " ~ ". A null part prints as "null".
        return batch.getBatch_num() + "  " + batch.getProduct_date() + " ~ " + batch.getExpirate_date();
    }

    @Override
    void onPicked(Object item) {
        // Taps made before setSelectBack is called are ignored.
        if (listener == null) {
            return;
        }
        if (type == 0) {
            listener.onLocationSelected((StocksLocModel) item);
        } else {
            listener.onBatchSelected((StocksBatchModel) item);
        }
    }
}
