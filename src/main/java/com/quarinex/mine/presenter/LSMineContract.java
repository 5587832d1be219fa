package com.quarinex.mine.presenter;

import android.os.Bundle;

import callback.DataCallback;

import com.quarinex.common.base.refresh.BaseScrollerRefreshContact;
import com.quarinex.mine.model.LSUserInfoModel;

/**
 * Contract for the scroll-based mine page, covering user info, page loading, refresh and the
 * cached page.
 */
public interface LSMineContract {

    interface Presenter {
        void loadUserInfo(DataCallback<LSUserInfoModel> callback);

        void loadPage(String url);

        void refresh();

        void getMineCatch();
    }

    /** The mine page's presenter: the user's profile, its detail page, the pages not there yet, the kept profile. */
    interface MineContract {
        void loadUserInfo(DataCallback<LSUserInfoModel> callback);

        void openUserInfo();

        void openEmptyPage(String name);

        void getMineCatch();
    }

    interface View extends BaseScrollerRefreshContact.View {

        void showUserInfo(LSUserInfoModel userInfo);

        /**
         * eventType tells the view which navigation the bundle is for.
         */
        void navigate(Bundle bundle, String eventType);
    }

}
