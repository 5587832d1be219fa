/*
 * Pairs the board tab's view and presenter: the presenter takes the page link through showWebPage
 * and gives the view the fragment to display.
 */
package com.quarinex.screen.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.h5.BaseH5Fragment;

/** The board tab: an H5 page (the tab's link) shown inside the tab. */
public interface LSScreenContract {

    interface LSScreenView extends BSBaseView {
        void showH5Fragment(BaseH5Fragment h5Fragment);
    }

    interface LSScreenPresenterApi extends BSBasePresenter<LSScreenView> {
        void showWebPage(String url);
    }
}
