/*
 * Pairs the zone home view, which receives rows, rights and errors, with a presenter that loads
 * the page and stores an action listener.
 */
package com.quarinex.material.presenter;

import android.view.View.OnClickListener;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.material.model.privilege.Privilege;

import java.util.List;

/** The material zone home. */
public interface MaterialMainCMSContract {
    interface View extends BSBaseView {
        /** The rows of the home: the banner node, the entries, the materials. */
        void showMaterialList(List<? extends Object> response);

        void setPrivilegeList(List<Privilege> list);

        /**
         * Receives the raw throwable, leaving the choice of message to the view.
         */
        void error(Throwable throwable);

        /** A new login: the home is loaded again. */
        void onEventMainThread(LoginEvent loginEvent);
    }

    interface Presenter extends ExBasePresenter<View> {
        void loadData(boolean needProgress);

        /**
         * show and clickListener are only stored by the presenter; a later call replaces both.
         */
        void setActionListener(boolean show, OnClickListener clickListener);
    }
}
