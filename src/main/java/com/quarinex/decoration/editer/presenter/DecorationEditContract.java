/*
 * Declares the screen side of the module editor. The presenter hands it row lists, drives its
 * empty, content and error states, and registers listeners through it so the album and link
 * pickers can report back into the row that asked.
 */
package com.quarinex.decoration.editer.presenter;


import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.activity.DecorationEditActivity;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.utils.BitmapUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.List;

import app.live.LiveGoodsCallback;
import editview.IColorView;
import editview.IEditView;
import editview.IProductPoolItemView;
import editview.ITimeView;
import event.BitmapDecoder;

/** The module editor (route decoration_edit) and its presenter. */
public interface DecorationEditContract {

    interface View extends BSBaseView {
        void setSaveEnabled(boolean isEnabled);

        EmptyStateLayout getStateLayout();

        CropImage.ActivityBuilder adjustCropOptions(CropImage.ActivityBuilder builder);

        void notifyDataSetChanged();

        void forwardEvent(BitmapDecoder event, String shareemptytxt);

        RecyclerView getRecyclerView();

        android.view.View getDecorView();

        /**
         * Receives the full row list, and again each time the presenter rebuilds rows or switches
         * a pool tab.
         */
        void setAdapter(List<Object> items);

        void onItemMove(int fromPosition, int toPosition);

        void setIEditView(IEditView editView);

        /**
         * Called after a row model changed in place, such as a picked picture or a chosen link, so
         * the list redraws it.
         */
        void onDataRefresh();

        /**
         * Holds the listener pickImage sets just before opening the album, through which the
         * picked picture reaches the row.
         */
        void setOnPicReadyListener(BitmapUtil.OnPicReadyListener listener);

        DecorationEditActivity.EditAdapter getAdapter();

        void setCurrentColroView(IColorView colorView);

        void setCurrentTimeView(ITimeView timeView);

        void notifyPoolItemUpdated(PoolItem31203Model model);

        void setiProductPoolItemView(IProductPoolItemView iProductPoolItemView);

        /**
         * Receives the page kinds that chooseLink fetches.
         */
        void showPageTypeChooseDialog(List<PageItemModel> pages);

        void setTitle(String title);

        void setPaddingTop(int paddingTop);

        /**
         * chooseLink sets this before showing the page-kind dialog, so the chosen item and its
         * link come back to the row that asked.
         */
        void setListener(LiveGoodsCallback listener);
    }
}
