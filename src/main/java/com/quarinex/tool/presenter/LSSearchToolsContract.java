/*
 * Declares the tool search screen's view and presenter pair. The presenter takes the caller's
 * extras through setBundle, fetches hot keys in loadData and filters on each onKeyWordChanged. The
 * view shows either the default page or the matching results.
 */
package com.quarinex.tool.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSHotDefaultKeyModel;

import java.util.List;

/**
 * 工具搜索：热门搜索词，按名称搜索工具。
 */
public interface LSSearchToolsContract {

    interface View extends BSBaseView {
        /** The page without a key: hot keys with their header and dividers. */
        void showDefaultItems(List list);

        /** The tools whose name holds the key. */
        void showResults(List list);

        void showLoading(String msg);

        void showError(String msg);

        /**
         * Called only when the hot-key answer carries a default key.
         */
        void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean dto);
    }

    interface Presenter extends BSBasePresenter<View> {
        /** The caller's extras: "menuItems" holds every tool to search in. */
        void setBundle(Bundle bundle);

        void loadData();

        void onKeyWordChanged(String keyWord);
    }
}
