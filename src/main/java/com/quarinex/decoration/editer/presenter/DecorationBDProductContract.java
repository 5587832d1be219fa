package com.quarinex.decoration.editer.presenter;

/** The picker's tab of the store's own products ("本地商品"). */
public interface DecorationBDProductContract {

    /** The keyword typed in the search field, as on the add screen. */
    interface View extends DecorationProductEditContract.View {
    }
}
