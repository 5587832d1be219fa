/*
 * Supplies the bargain kind to CampaignFormPresenter: a fresh BargainRequest, the bargain path for
 * saving and the bargain detail call for loading a saved campaign. It also adds the names the
 * bargain screens call, and each one forwards to a single base action. All form state stays in the
 * base class. These methods add no checks of their own, so a null argument gets whatever the base
 * method does with it.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.model.BBSSharePicEntry;

import io.reactivex.Observable;

/**
 * The bargain screens' presenter (create, and modify when opened with a token). The bargain screens
 * call the campaign form presenter's actions by their own names.
 */
public class BargainPresenter extends CampaignFormPresenter<BargainContract.View, BargainRequest, BargainResponse>
        implements BargainContract.Presenter {

    @Override
    protected BargainRequest newRequest() {
        return new BargainRequest();
    }

    @Override
    protected String kind() {
        // Saving joins this to MarketingApi.BASE with /create.do or /update.do.
        return "bargain";
    }

    @Override
    protected Observable<BaseAppEntity<MarketingApi.Result<BargainResponse>>> detail(String token) {
        return api.getBargain(MarketingApi.BARGAIN_DETAIL, token);
    }

    public void addGoods() {
        addRelatedGoods();
    }

    public void changeGoods() {
        changeRelatedGoods();
    }

    /** The channel dialog's first choice: an own goods. */
    public void refresh() {
        selectGoodsFromChannel();
    }

    public void editDetail() {
        editGoodsDetail();
    }

    /**
     * bindProduct and setProductInfo both take the own-goods path that fetches goods details,
     * while bindGoods takes the service path through the salable details and sets service type 3.
     */
    public void bindProduct(ProductInfo info) {
        bindSkuInfo(info);
    }

    public void setProductInfo(ProductInfo info) {
        bindSkuInfo(info);
    }

    public void bindGoods(ProductInfo info) {
        bindPackageInfo(info);
    }

    public void onSkuSelected(SalableMarketingListItem item) {
        applySkuData(item);
    }

    public void onShopSelected(SalableMarketingDetail detail) {
        applyShopData(detail);
    }

    public void choosePic() {
        addPicture();
    }

    public void uploadPicture(BBSSharePicEntry pic) {
        uploadSharePic(pic);
    }

    /** A picture was taken off the form (the screen's list is the presenter's). */
    public void onPictureRemoved() {
        // Only hands the shared picture list to the view again; the removal is already in that
        // list, so nothing else needs updating.
        getView().setPicAdapter(pictures);
    }

    /**
     * The flag is passed on, but submit picks create or update from the request's token.
     */
    public void save(boolean modify) {
        submit(modify);
    }
}
