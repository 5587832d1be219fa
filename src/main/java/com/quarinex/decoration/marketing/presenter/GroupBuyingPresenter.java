package com.quarinex.decoration.marketing.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.album.Album;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The group buying screens' presenter: holds the request (and the saved campaign it starts from or
 * changes), loads the configuration, stores, goods and saved campaign, and saves a new (create.do)
 * or changed (update.do, when opened with a token) group buying.
 */
public class GroupBuyingPresenter extends MarketingPresenter<GroupBuyingContract.View> implements GroupBuyingContract.Presenter {

    protected GroupBuyingRequest request = new GroupBuyingRequest();
    protected GroupBuyingResponse response;
    protected final List<BBSSharePicEntry> pictures = new ArrayList<>();
    private String activityId;
    private String token;
    private int serviceType = 2;

    @Override
    public GroupBuyingRequest getRequest() {
        return request;
    }

    @Override
    public GroupBuyingResponse getResponse() {
        return response;
    }

    public String getActivity_id() {
        return activityId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /** The screen's extras: the kind (type 1-4), a saved campaign to start from (activity_id) or to change (token). */
    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            activityId = bundle.getString("activity_id");
            token = bundle.getString("token");
            Object type = bundle.get("type");
            if (type != null && !TextUtils.isEmpty(type.toString())) {
                request.setType(new BigDecimal(type.toString()).intValue());
            }
        }
        getView().updateTypeView(request.getType());
        getView().setTypeVisibility(request.getType());
        getView().showActivityType(request.getType());
        getView().setPicAdapter(pictures);
        String saved = !TextUtils.isEmpty(token) ? token : activityId;
        if (!TextUtils.isEmpty(saved)) {
            loadSaved(saved);
        }
    }

    /** Whether a screen opened with a token changes that campaign (modify) rather than saving a new one from it (copy). */
    protected boolean changesSaved() {
        return true;
    }

    /** A saved campaign has come in; the form shows it next. */
    protected void savedLoaded(GroupBuyingResponse data) {
    }

    private void loadSaved(String savedToken) {
        getView().showLoadingProgress();
        getView().onLoadStart();
        call(api.getGroupBuy(MarketingApi.GROUPBUY_DETAIL, savedToken), data -> {
            loaded();
            response = data;
            request.setType(data.getType());
            request.setCover_img(data.getCover_img());
            if (data.getExtend() != null) {
                request.getExtend().setSkuId(data.getExtend().getSkuId());
                request.getExtend().setStore_list(data.getExtend().getStore_list());
            }
            if (!TextUtils.isEmpty(token) && changesSaved()) {
                request.setToken(token);
            }
            pictures.clear();
            if (data.getCover_img() != null) {
                for (CoverImgBean c : data.getCover_img()) {
                    BBSSharePicEntry pic = new BBSSharePicEntry();
                    pic.picWebUrl = c.getUrl();
                    pictures.add(pic);
                }
            }
            savedLoaded(data);
            getView().setPicAdapter(pictures);
            getView().bindSections();
            getView().bindResponse();
            getView().refreshView();
        }, msg -> {
            loaded();
            getView().onLoadError();
            getView().showToast(msg);
            getView().finishActivity();
        });
    }

    private void loaded() {
        getView().hideLoadingProgress();
        getView().onLoadFinish();
        getView().onComplete();
    }

    public void getConfigInfo() {
        call(api.getConfig(MarketingApi.CONFIG), config -> {
            getView().applyConfigRules(config);
            getView().showConfigRules(config);
            getView().setConfigInfo(config);
        }, msg -> getView().showErrorDialog());
    }

    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            if (shops == null || shops.isEmpty()) {
                getView().onEmptyResult();
                return;
            }
            getView().onShopListLoaded(shops);
            getView().setChannelShops(shops);
        }, msg -> getView().showErrorDialog());
    }

    /** Opens the goods search, for an own goods (service type 2) or a service (3). */
    private void search(int type) {
        serviceType = type;
        Router.getInstance().build("decoration_search_product_v2")
                .withString("keyword", request.getDialog_goods_name() == null ? "" : request.getDialog_goods_name())
                .withBoolean("showService", type == 3)
                .navigation(getView().provideContext());
    }

    public void addRelatedGoods() {
        search(serviceType);
    }

    public void changeRelatedGoods() {
        getView().dismissChannelDialog();
        search(serviceType);
    }

    /** The channel dialog's first choice: an own goods. */
    public void selectGoodsFromChannel() {
        getView().dismissChannelDialog();
        search(2);
    }

    /** A goods chosen (ProductListEvent): its details fill the name, price and pictures. */
    public void bindSkuInfo(ProductInfo info) {
        if (info == null) {
            return;
        }
        serviceType = 2;
        request.getExtend().setSkuId(info.getSkuId());
        getView().showLoadingProgress();
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, info.getSkuId()), goods -> {
            loaded();
            applyGoods(goods);
        }, msg -> {
            loaded();
            getView().showChannelDialog();
        });
    }

    public void handleProductInfo(ProductInfo info) {
        bindSkuInfo(info);
    }

    private void applyGoods(GoodsDetails.ResultBean goods) {
        request.setRel_goods_name(goods.getSkuName());
        if (TextUtils.isEmpty(request.getGoods_name())) {
            request.setGoods_name(goods.getSkuName());
        }
        request.getExtend().setSku_name(goods.getSkuName());
        if (!TextUtils.isEmpty(goods.getReferPrice())) {
            request.setOriginal_price(new BigDecimal(goods.getReferPrice()).intValue());
        }
        if (goods.getPicList() != null && pictures.isEmpty()) {
            for (GoodsDetails.ResultBean.PicListBean p : goods.getPicList()) {
                BBSSharePicEntry pic = new BBSSharePicEntry();
                pic.picWebUrl = p.getUrl();
                pictures.add(pic);
            }
        }
        getView().setPicAdapter(pictures);
        getView().bindSections();
        getView().refreshView();
    }

    /** A service chosen by id (GoodsIdEvent): its salable details and the stores that sell it. */
    public void bindPackageInfo(ProductInfo info) {
        if (info != null) {
            salable(info.getSkuId());
        }
    }

    public void applyShopData(SalableMarketingDetail detail) {
        if (detail != null) {
            salable(detail.getStkId());
        }
    }

    private void salable(String stkId) {
        serviceType = 3;
        getView().showLoadingProgress();
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, stkId), detail -> {
            loaded();
            request.getExtend().setSkuId(detail.getStkId());
            getView().loadShopsFromDetail(detail);
            getView().onSalableDetailLoaded(detail);
            getView().setSalableDetail(detail);
            getView().bindSections();
            getView().refreshView();
        }, msg -> {
            loaded();
            getView().showToast(msg);
        });
    }

    /** A goods row chosen on the goods list (SkuSelectEvent). */
    public void applySkuData(SalableMarketingListItem item) {
        ProductInfo info = new ProductInfo();
        info.setSkuId(item.getSkuid());
        bindSkuInfo(info);
    }

    public void addPicture() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().setImageOnly().setMultiple()
                .setShowCamera(true).setMaxCount(Math.max(1, 5 - pictures.size())).build();
        Album.getInstance().setOptions(options).startForResult((Activity) getView().provideContext(), BatchImageUtils.REQUEST_CODE_PIC_SELECTED);
    }

    public void choosePicture() {
        addPicture();
    }

    /** A picture uploaded by the screen's BatchImageUtils. */
    public void uploadSharePic(BBSSharePicEntry pic) {
        if (pic != null) {
            pictures.add(pic);
            getView().setPicAdapter(pictures);
        }
    }

    public void addPic(BBSSharePicEntry pic) {
        uploadSharePic(pic);
    }

    /** Opens the rich text editor on the campaign's detail; its answer comes back as request code 5. */
    public void editGoodsDetail() {
        Router.getInstance().build("decoration_rich_text_editor")
                .withString("data", request.getExtend().getGroup_buying_detail())
                .navigation((Activity) getView().provideContext(), 5);
    }

    public void editGroupBuyingDetail() {
        editGoodsDetail();
    }

    public void setRichText(String richText) {
        request.getExtend().setGroup_buying_detail(richText);
        if (response != null && response.getExtend() != null) {
            response.getExtend().setGroup_buying_detail(richText);
        }
        getView().setGroupBuyingDetail(richText);
    }

    @Override
    public void setDuration(int duration) {
        request.setDuration(duration);
        if (response != null) {
            response.setDuration(duration);
        }
        getView().bindSections();
        getView().bindResponse();
        getView().refreshView();
    }

    /** Saves the form after its own checks: a change of the saved campaign (token) or a new one. */
    public void submit(boolean modify) {
        GroupBuyingContract.View v = getView();
        if (!v.validateForm() || !v.validateInput() || !v.checkInput()) {
            return;
        }
        ArrayList<CoverImgBean> covers = new ArrayList<>();
        for (BBSSharePicEntry pic : pictures) {
            CoverImgBean c = new CoverImgBean();
            c.setUrl(pic.picWebUrl);
            covers.add(c);
        }
        request.setCover_img(covers);
        boolean update = !TextUtils.isEmpty(request.getToken());
        v.showLoadingProgress();
        call(api.save(update ? MarketingApi.GROUPBUY_UPDATE : MarketingApi.GROUPBUY_CREATE, request), saved -> {
            loaded();
            getView().onSubmitSuccess("提交成功");
            getView().onSubmitDone("提交成功");
            getView().onSaveSuccess(saved);
        }, msg -> {
            loaded();
            getView().showToast(msg);
            getView().onHintMessage(msg);
            getView().onMessage(msg);
            getView().onFailure(msg);
        });
    }

    public void submit() {
        submit(false);
    }
}
