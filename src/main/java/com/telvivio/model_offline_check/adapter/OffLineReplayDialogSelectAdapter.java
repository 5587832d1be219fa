/*
 * Follows the same pattern as the first count's choice list, with a third kind. type picks the
 * cast in text and the listener method in onPicked, and setData sets the type and the rows
 * together. Any type other than 0 or 1 is handled as shelves.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;

import com.telvivio.model_offline_check.daomodel.ShelfModel;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;

import java.util.List;

/** The recount's bottom-sheet choice list: locations (type 0), batches (type 1) or shelves (type 2). */
public class OffLineReplayDialogSelectAdapter extends TextRowsAdapter<Object> {

    public interface SelectBackListener {
        void onBatchSelected(BatchGoodsDTO stocksBatchModel);

        void onLocationSelected(LocationArchivesListDTO stocksLocModel);

        void onShelfSelected(ShelfModel shelfModel);
    }

    /**
     * Starts at 0, so rows set without setData are read as locations.
     */
    private int type;
    private SelectBackListener listener;

    public OffLineReplayDialogSelectAdapter(Context context) {
        super(context);
    }

    /**
     * The method is generic only so it can accept any list. The items must match the given type,
     * or the cast in text throws ClassCastException when a row is bound.
     */
    public <T> void setData(List<T> list, int type) {
        this.type = type;
        setModelList(list);
    }

    public void setSelectBack(SelectBackListener listener) {
        this.listener = listener;
    }

    @Override
    String text(Object item) {
        if (type == 0) {
            return ((LocationArchivesListDTO) item).getLocationName();
        } else if (type == 1) {
            BatchGoodsDTO batch = (BatchGoodsDTO) item;
            return batch.getBatchNum() + "  " + batch.getProductDate() + " ~ " + batch.getExpirateDate();
        }
        ShelfModel shelf = (ShelfModel) item;
        // The shelf code and description are joined with no separator.
        return shelf.getShelf_code() + shelf.getShelf_desc();
    }

    @Override
    void onPicked(Object item) {
        // Taps made before setSelectBack is called are dropped.
        if (listener == null) {
            return;
        }
        if (type == 0) {
            listener.onLocationSelected((LocationArchivesListDTO) item);
        } else if (type == 1) {
            listener.onBatchSelected((BatchGoodsDTO) item);
        } else {
            listener.onShelfSelected((ShelfModel) item);
        }
    }
}
