/*
 * Declares the callbacks VotePresenter drives on the vote forms: the store list first, then a
 * saved or platform vote, then the submit outcome. The two failure hooks default to doing nothing,
 * so each screen overrides only the one it uses.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.VoteRequest;

import java.util.ArrayList;

/**
 * The vote forms (create: VoteActivity, modify: VoteEditActivity) and their presenter (VotePresenter). The two
 * screens name the failed detail differently; the view holds both names (defaults do nothing) and the
 * presenter calls both.
 */
public interface VoteContract {

    interface View extends BSBaseView {
        /** The store's stores; the form asks for the saved vote (if any) after them, to tick its stores. */
        void onShopListLoaded(ArrayList<ShopInfo> shops);

        /** A saved vote (or the platform's vote it starts from) to show on the form. */
        void onVoteDetailLoaded(VoteRequest vote);

        /**
         * Receives the presenter's success text, which differs between a draft save and a commit.
         */
        void onSubmitSuccess(String msg);

        default void onDetailLoadFailed(String msg) {
        }

        default void onGetVoteDetailFail(String msg) {
        }
    }
}
