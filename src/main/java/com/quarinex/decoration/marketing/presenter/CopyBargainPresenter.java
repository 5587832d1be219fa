/*
 * Turns the bargain presenter into the copy flow by answering false to changesSaved. setBundle
 * then loads stores before the saved campaign, savedLoaded marks the saved stores, and the token
 * never reaches the request, so saving creates a new bargain. The other methods are the copy
 * screen's names for base actions.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.model.BBSSharePicEntry;

/**
 * The bargain copy screen's presenter: the saved campaign (token) fills the form and is saved as a new
 * one. The copy screen calls the presenter's actions by its own names.
 */
public class CopyBargainPresenter extends BargainPresenter {

    @Override
    protected boolean changesSaved() {
        return false;
    }

    public void loadGoods() {
        selectGoodsFromChannel();
    }

    public void setGoodsInfo(ProductInfo info) {
        bindPackageInfo(info);
    }

    public void setSkuData(SalableMarketingListItem item) {
        applySkuData(item);
    }

    public void setShopData(SalableMarketingDetail detail) {
        applyShopData(detail);
    }

    public void addPic() {
        addPicture();
    }

    public void uploadPic(BBSSharePicEntry pic) {
        uploadSharePic(pic);
    }

    /**
     * Goes through BargainPresenter's onPictureRemoved, which hands the shared list to the view
     * again.
     */
    public void onPicRemoved() {
        onPictureRemoved();
    }
}
