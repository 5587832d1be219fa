/*
 * Declares the poster editor's view callbacks and presenter calls. A screen implements the
 * abstract View methods. Each default show* method forwards to one of them, so a presenter can use
 * either set of names. showMessage ends in showToast from BSBaseView. The presenter side only
 * declares the loading calls; their results come back through the show* methods.
 */
package com.quarinex.decoration.poster.presenter;

import android.graphics.Bitmap;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.ParamsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster editor (route "posteredit"). The presenter tells the view by the show* names, the screen
 * takes them under its own names: the defaults hand each on.
 */
public interface PosterCreatContract {

    interface View extends BSBaseView {
        void onParamsLoaded(ArrayList<ParamsInfo> paramsInfos);

        void onSharePicLoaded(BBSSharePicEntry entry);

        void updateQrBitmap(Bitmap bitmap);

        void updateH5QrBitmap(Bitmap bitmap);

        void getShortNameSuccess();

        void onDefaultTemplate(String posterType);

        default void showComponents(List<ParamsInfo> components) {
            // A new ArrayList is built so onParamsLoaded gets an ArrayList whatever List the
            // presenter passed. The copy shares the same ParamsInfo objects.
            onParamsLoaded(new ArrayList<>(components));
        }

        default void showPicInfo(BBSSharePicEntry entry) {
            onSharePicLoaded(entry);
        }

        default void showQrCode(Bitmap bitmap) {
            updateQrBitmap(bitmap);
        }

        default void showPreviewImage(Bitmap bitmap) {
            // The preview image lands in updateH5QrBitmap, the same handler a web page's code
            // picture uses.
            updateH5QrBitmap(bitmap);
        }

        default void showMessage(String message) {
            showToast(message);
        }
    }

    interface Presenter extends ExBasePresenter<View> {
        void loadPosterComponents(String shortName, String postType);

        void loadPicInfo(String picUrl);

        void loadPreviewImage(String picUrl);

        void getQcode();

        void getShortName();
    }
}
