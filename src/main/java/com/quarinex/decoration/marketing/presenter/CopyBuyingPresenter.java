package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The group buying copy screen's presenter: the saved campaign (token) fills the form and is saved as a
 * new one. The copy screen calls the group buying presenter's actions by its own names.
 */
public class CopyBuyingPresenter extends GroupBuyingPresenter {

    private ArrayList<ShopInfo> shops = new ArrayList<>();

    @Override
    protected boolean changesSaved() {
        return false;
    }

    /** The copy screen does not load the stores itself: they come first, then the saved campaign. */
    @Override
    public void setBundle(Bundle bundle) {
        call(api.getShopList(MarketingApi.SHOP_LIST), list -> {
            shops = list == null ? new ArrayList<>() : list;
            super.setBundle(bundle);
        }, msg -> getView().showErrorDialog());
    }

    /** The stores of the saved campaign are the ones chosen for the copy. */
    @Override
    protected void savedLoaded(GroupBuyingResponse data) {
        List<String> saved = data.getExtend() == null ? null : data.getExtend().getStore_list();
        if (saved != null) {
            for (ShopInfo shop : shops) {
                shop.setSelect(saved.contains(shop.getStoreid()));
            }
        }
        getView().setChannelShops(shops);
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
