package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

/** The picker screen's presenter: the store's and the platform's tabs have presenters of their own. */
public class DecorationProductAddPresenter extends BSBasePresenterImpl<DecorationProductAddContract.View> {
}
