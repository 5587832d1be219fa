/*
 * Lists search results as two-line text rows and passes a tapped goods model to the listener, if
 * one is set.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;

import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;

/** The goods a search found (name, spec, bar code); a tap picks one. */
public class SearchGoodsAdapter extends TextRowsAdapter<GoodsDetailsModel> {

    public interface OnSelectListener {
        void onSelect(GoodsDetailsModel item);
    }

    private OnSelectListener listener;

    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    public void setSelectBack(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String text(GoodsDetailsModel item) {
        // The second line is spec, "/", base unit, "|", bar code; a null field prints as "null".
        return item.getGoods_name() + "\n" + item.getGoods_spec() + "/" + item.getBase_unit() + "|" + item.getBar_code();
    }

    @Override
    void onPicked(GoodsDetailsModel item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }
}
