/*
 * Gives the IM tab an empty View and an empty Presenter that only extend BSBaseView and
 * BSBasePresenter. The tab can therefore be wired like the app's other presenter-backed screens.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/** The IM tab: its view only hosts the conversation list, so the presenter adds nothing. */
public interface ImContract {

    interface View extends BSBaseView {
    }

    interface Presenter extends BSBasePresenter<View> {
    }
}
