/*
 * Turns the group buying presenter into the copy flow by answering false to changesSaved. The
 * stores load before the saved campaign, the saved store list marks which are selected, and the
 * token stays off the request, so saving posts to create.do as a new campaign. The remaining
 * methods are the copy screen's names for base actions.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.model.BBSSharePicEntry;

/**
 * The group buying copy screen's presenter: the saved campaign (token) fills the form and is saved as a
 * new one. The copy screen calls the group buying presenter's actions by its own names.
 */
public class CopyBuyingPresenter extends GroupBuyingPresenter {

    @Override
    protected boolean changesSaved() {
        return false;
    }

    public void addGoods() {
        addRelatedGoods();
    }

    public void changeGoods() {
        changeRelatedGoods();
    }

    public void loadGoods() {
        selectGoodsFromChannel();
    }

    public void editGraphicDetail() {
        editGoodsDetail();
    }

    public void relateProduct(ProductInfo info) {
        bindSkuInfo(info);
    }

    /**
     * relateProduct takes the own-goods detail path, while relatePackage takes the service path,
     * which sets serviceType to 3.
     */
    public void relatePackage(ProductInfo info) {
        bindPackageInfo(info);
    }

    public void setSkuData(SalableMarketingListItem item) {
        applySkuData(item);
    }

    public void setShopData(SalableMarketingDetail detail) {
        applyShopData(detail);
    }

    public void uploadPicture(BBSSharePicEntry pic) {
        uploadSharePic(pic);
    }
}
