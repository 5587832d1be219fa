/*
 * Declares the callbacks that LiveDecorationPresenter drives: the loaded room, the page kinds to
 * choose from, a resolved item link and closing after a save; the presenter reads getGoodsList
 * from the view when it saves.
 */
package com.quarinex.decoration.live.presenter;

import com.quarinex.common.base.BSBaseView;
import event.BitmapDecoder;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;

import java.util.List;

/** The live room decoration screen and its presenter. */
public interface LiveDecorationContact {

    interface View extends BSBaseView {
        void onRoomDetailLoaded(RoomDetailModel detail);

        /** The goods the room shows now (what save sends). */
        List<RoomDetailModel.GoodsBean> getGoodsList();

        void onGoodsLinkResolved(BitmapDecoder mode, String link);

        void showPageTypeDialog(List<PageItemModel> models);

        void closePage();
    }
}
