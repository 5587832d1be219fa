/*
 * Defines the calls between the login screen and LSLoginPresenter: the screen sends the input, and
 * the presenter answers with success or a tenant list.
 */
package com.quarinex.login.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;

/**
 * Contract between the login screen and its presenter.
 */
public interface LSLoginContract {

    /**
     * Implemented by the login activity.
     */
    interface View extends BSBaseView {

        /** Logged in (the login is stored): go on to the main screen. */
        void onLoginSuccess();

        /** The account works in several tenants: let the user pick one, then log in with it. */
        void selectPlatform(ArrayList<LSLoginInfoModel.Platform> platforms);
    }

    /**
     * A null or empty platformNum means no tenant was chosen, and the field is then left out of
     * the request.
     */
    interface Presenter {

        /** An empty user name or password only shows a message; nothing is sent. */
        void login(String username, String password, String platformNum);
    }
}
