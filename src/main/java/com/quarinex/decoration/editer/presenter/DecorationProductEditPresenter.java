package com.quarinex.decoration.editer.presenter;

/** Adding the store's products to a pool (route decoration_add_product). */
public class DecorationProductEditPresenter extends StoreProductsPresenter<DecorationProductEditContract.View> {
}
