package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * 空白页：没有数据要加载。
 */
public class LSNullPresenter extends BSBasePresenterImpl<LSNullContract.View> implements LSNullContract.Presenter {
}
