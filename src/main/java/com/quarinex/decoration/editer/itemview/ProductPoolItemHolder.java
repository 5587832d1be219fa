/*
 * Shows one product of a pool: its picture, its name with a marker appended when the product is
 * not on sale, and a top icon. Tapping the icon asks the presenter to stick this product to the
 * top.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A product of the pool: its picture and name; its top icon moves it to the top. */
public class ProductPoolItemHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;

    public ProductPoolItemHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
    }

    public void bindData(ProductInfo model, int position, int size) {
        image(model.getSkuPicUrl());
        // When isOnSale is false, the fixed marker string is appended to the product name. A
        // product built with the default onSale of true shows its plain name.
        value(model.isOnSale() ? model.getSkuName() : model.getSkuName() + "（未上架）");
        // The listener is set on every bind so that it captures the current product. The layout
        // must contain iv_stick, or this line throws.
        itemView.findViewById(R.id.iv_stick).setOnClickListener(v -> presenter.stickToTop(model));
    }
}
