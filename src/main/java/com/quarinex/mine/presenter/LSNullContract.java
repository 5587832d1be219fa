/*
 * A contract with no methods of its own: View and Presenter only extend the base types.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * 空白页：只有标题栏。
 */
public interface LSNullContract {
    interface View extends BSBaseView {
    }

    interface Presenter extends BSBasePresenter<View> {
    }
}
