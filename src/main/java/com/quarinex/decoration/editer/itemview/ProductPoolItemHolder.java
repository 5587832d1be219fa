package com.quarinex.decoration.editer.itemview;

import android.view.View;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A product of the module's product list: its picture and name. */
public class ProductPoolItemHolder extends EditRowHolder {

    public ProductPoolItemHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
    }

    public void bindData(ProductInfo model, int position, int size) {
        image(model.getSkuPicUrl());
        value(model.getSkuName());
    }
}
