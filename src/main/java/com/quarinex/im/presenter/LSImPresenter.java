/*
 * Empty presenter that binds the base presenter implementation to the im view contract.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

public class LSImPresenter extends BSBasePresenterImpl<ImContract.View> implements ImContract.Presenter {
}
