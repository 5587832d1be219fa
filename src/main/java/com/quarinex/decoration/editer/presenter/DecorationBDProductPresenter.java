package com.quarinex.decoration.editer.presenter;

/** The picker's tab of the store's own products. */
public class DecorationBDProductPresenter extends StoreProductsPresenter<DecorationBDProductContract.View> {
}
