/*
 * Drives a campaign form whose state lives here rather than in the view: one request that every
 * goods, store, picture, rich text and duration choice writes into, plus the saved campaign loaded
 * when the screen opens. setBundle must run first, because it reads the extras, pushes the type to
 * the view and loads the saved campaign. Goods choices go through the search screen and come back
 * through bindSkuInfo or the salable path, and each path switches serviceType. submit turns the
 * picture list into the request's covers and posts to the kind's create.do or update.do, chosen by
 * whether the request carries a token.
 */
package com.quarinex.decoration.marketing.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.album.Album;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.CampaignFormRequest;
import com.quarinex.decoration.marketing.model.CampaignFormResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The presenter of the campaign forms that hold their request here (group buying, bargain): holds the
 * request (and the saved campaign it starts from, changes or copies), loads the configuration, stores,
 * goods and saved campaign, and saves a new (create.do) or changed (update.do, when opened with a
 * token to modify) campaign of its kind.
 */
public abstract class CampaignFormPresenter<V extends CampaignFormContract.View, Q extends CampaignFormRequest, R extends CampaignFormResponse>
        extends MarketingPresenter<V> implements CampaignFormContract.Presenter<Q, R> {

    /**
     * Built during construction, before subclass fields are set, so a subclass's newRequest must
     * not read its own fields; being final, it is never replaced.
     */
    protected final Q request = newRequest();
    /**
     * The saved campaign, null until loadSaved succeeds; when it is present, setRichText and
     * setDuration update it too, so views that bind from it stay in step with the request.
     */
    protected R response;
    /**
     * Filled only by setBundle on the copy path, where a null answer also becomes an empty list;
     * savedLoaded marks which of these stores are selected.
     */
    private ArrayList<ShopInfo> shops = new ArrayList<>();
    /**
     * Shared with the view's picture adapter: setPicAdapter hands over this same list, uploads
     * append to it, and submit turns it into the cover images in order.
     */
    protected final List<BBSSharePicEntry> pictures = new ArrayList<>();
    private String activityId;
    private String token;
    /**
     * 2 for an own goods, 3 for a service; search and the goods and salable loaders switch it, and
     * addRelatedGoods reuses the last value.
     */
    private int serviceType = 2;

    /** A new, empty request of the kind. */
    protected abstract Q newRequest();

    /** The kind's path under marketing/api/ (groupbuy, bargain). */
    protected abstract String kind();

    /** A saved campaign of the kind by its token. */
    protected abstract Observable<BaseAppEntity<MarketingApi.Result<R>>> detail(String token);

    @Override
    public Q getRequest() {
        return request;
    }

    @Override
    public R getResponse() {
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
        // Modify and create screens open right away; a copy screen first loads the stores so
        // savedLoaded can mark the copied campaign's stores. If that store call fails, the form is
        // never opened.
        if (changesSaved()) {
            open(bundle);
            return;
        }
        // a copy screen does not load the stores itself: they come first, then the saved campaign
        call(api.getShopList(MarketingApi.SHOP_LIST), list -> {
            shops = list == null ? new ArrayList<>() : list;
            open(bundle);
        }, msg -> getView().showErrorDialog());
    }

    private void open(Bundle bundle) {
        // A null bundle leaves both ids null and the request's type unchanged, but the type is
        // still pushed to the view.
        if (bundle != null) {
            activityId = bundle.getString("activity_id");
            token = bundle.getString("token");
            Object type = bundle.get("type");
            // The type extra may be stored as any object; parsing its text through BigDecimal
            // accepts "3" or "3.0" and truncates fractions, so "2.9" gives 2.
            if (type != null && !TextUtils.isEmpty(type.toString())) {
                request.setType(new BigDecimal(type.toString()).intValue());
            }
        }
        getView().updateTypeView(request.getType());
        getView().setTypeVisibility(request.getType());
        getView().showActivityType(request.getType());
        getView().setSendCouponType(String.valueOf(request.getType()));
        getView().showOnlinePayTip(String.valueOf(request.getType()));
        getView().setPicAdapter(pictures);
        // A token wins over activity_id: with both present the token's campaign is loaded, and
        // with neither the form stays new and nothing is fetched.
        String saved = !TextUtils.isEmpty(token) ? token : activityId;
        if (!TextUtils.isEmpty(saved)) {
            loadSaved(saved);
        }
    }

    /** Whether a screen opened with a token changes that campaign (modify) rather than saving a new one from it (copy). */
    protected boolean changesSaved() {
        return true;
    }

    /** A saved campaign has come in (the form shows it next): a copy takes its stores. */
    private void savedLoaded(R data) {
        // Only a copy needs the store marks; modify screens skip the view's store callbacks here
        // entirely.
        if (changesSaved()) {
            return;
        }
        List<String> saved = data.getExtend() == null ? null : data.getExtend().getStore_list();
        if (saved != null) {
            for (ShopInfo shop : shops) {
                // Each store is selected exactly when its storeid appears in the saved list; a
                // missing extend or list leaves the flags as they came but still hands the list to
                // the view.
                shop.setSelect(saved.contains(shop.getStoreid()));
            }
        }
        getView().setChannelShops(shops);
        getView().setShopList(shops);
        getView().onShopListLoaded(shops);
    }

    private void loadSaved(String savedToken) {
        loading();
        call(detail(savedToken), data -> {
            loaded();
            response = data;
            request.setType(data.getType());
            request.setCover_img(data.getCover_img());
            if (data.getExtend() != null) {
                request.getExtend().setSkuId(data.getExtend().getSkuId());
                request.getExtend().setStore_list(data.getExtend().getStore_list());
            }
            // Only a modify screen keeps the token on the request; a copy leaves it empty, so
            // submit posts to create.do and saves a new campaign instead of overwriting the one it
            // came from.
            if (!TextUtils.isEmpty(token) && changesSaved()) {
                request.setToken(token);
            }
            // The saved covers replace any pictures already on the form, in saved order, each
            // holding only its web URL.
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
            getView().bindData();
            getView().onBargainLoaded();
        }, msg -> {
            // A saved campaign that cannot be loaded closes the screen after the message, so a
            // half-filled form is never left open.
            loaded();
            getView().onLoadError();
            getView().showToast(msg);
            getView().finishActivity();
        });
    }

    /**
     * Calls every loading name the screens use, since each screen overrides only its own; loaded
     * is the matching close and is called on both result paths.
     */
    private void loading() {
        getView().showLoadingProgress();
        getView().onLoadStart();
        getView().onLoadingShow();
    }

    private void loaded() {
        getView().hideLoadingProgress();
        getView().onLoadFinish();
        getView().onComplete();
        getView().onLoadingHide();
    }

    public void getConfigInfo() {
        call(api.getConfig(MarketingApi.CONFIG), config -> {
            getView().applyConfigRules(config);
            getView().showConfigRules(config);
            getView().setConfigInfo(config);
            getView().onConfigLoaded(config);
            getView().bindConfigInfo(config);
        }, msg -> {
            getView().showErrorDialog();
            getView().onNetworkError();
        });
    }

    public void getShopList() {
        // This list goes only to the view and is not stored in the shops field; an empty or null
        // list calls onEmptyResult instead of any list callback.
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            if (shops == null || shops.isEmpty()) {
                getView().onEmptyResult();
                return;
            }
            getView().onShopListLoaded(shops);
            getView().setChannelShops(shops);
            getView().setShopList(shops);
        }, msg -> {
            getView().showErrorDialog();
            getView().onNetworkError();
        });
    }

    /** Opens the goods search, for an own goods (service type 2) or a service (3). */
    private void search(int type) {
        // Remembers the chosen type so a later add or change opens the same search; the keyword is
        // empty when the dialog name is null, and services are shown only for type 3.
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
        // serviceType and skuId change before the detail arrives, so a failed fetch still leaves
        // the request on this sku; the failure then reopens the channel dialog for another choice.
        serviceType = 2;
        request.getExtend().setSkuId(info.getSkuId());
        loading();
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
        // The related goods name always follows the chosen goods, but the campaign's own goods
        // name is filled only when empty, so a name the user typed survives a change of goods.
        if (TextUtils.isEmpty(request.getGoods_name())) {
            request.setGoods_name(goods.getSkuName());
        }
        request.getExtend().setSku_name(goods.getSkuName());
        // The refer price text is truncated to whole units, so "199.90" gives 199; an empty price
        // keeps the previous original price.
        if (!TextUtils.isEmpty(goods.getReferPrice())) {
            request.setOriginal_price(new BigDecimal(goods.getReferPrice()).intValue());
        }
        // Goods pictures fill the form only when it has none, so pictures already uploaded or
        // loaded from a saved campaign are kept.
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
        getView().bindData();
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
        // Services set type 3 before the call; on success, the sku id stored on the request
        // becomes the detail's stkId.
        serviceType = 3;
        loading();
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, stkId), detail -> {
            loaded();
            request.getExtend().setSkuId(detail.getStkId());
            getView().loadShopsFromDetail(detail);
            getView().onSalableDetailLoaded(detail);
            getView().setSalableDetail(detail);
            getView().onMarketingDetail(detail);
            getView().bindSections();
            getView().refreshView();
            getView().bindData();
        }, msg -> {
            loaded();
            getView().showToast(msg);
        });
    }

    /** A goods row chosen on the goods list (SkuSelectEvent). */
    public void applySkuData(SalableMarketingListItem item) {
        // The row's skuid is wrapped in a fresh ProductInfo so the row takes the same own-goods
        // path as a search result.
        ProductInfo info = new ProductInfo();
        info.setSkuId(item.getSkuid());
        bindSkuInfo(info);
    }

    public void addPicture() {
        // Limits the album to what is left of five pictures: with 3 on the form it allows 2, and
        // at 5 or more Math.max still allows 1. provideContext must return an Activity, as the
        // cast requires.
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
        // The text goes into the request and, when a loaded saved campaign has an extend, into
        // that as well, so a later bindResponse shows the edited text.
        if (response != null && response.getExtend() != null) {
            response.getExtend().setGroup_buying_detail(richText);
        }
        getView().setGroupBuyingDetail(richText);
        getView().setBargainDetail(richText);
    }

    @Override
    public void setDuration(int duration) {
        // Duration menu callback; like setRichText it updates the request and any response, then
        // rebinds the whole form.
        request.setDuration(duration);
        if (response != null) {
            response.setDuration(duration);
        }
        getView().bindSections();
        getView().bindResponse();
        getView().refreshView();
        getView().bindData();
    }

    /** Saves the form after its own checks: a change of the saved campaign (token) or a new one. */
    public void submit(boolean modify) {
        V v = getView();
        // Saving stops at the first check that returns false; with the defaults all true, a screen
        // that overrides none always proceeds.
        if (!v.validateForm() || !v.validateInput() || !v.checkInput()) {
            return;
        }
        // Covers are rebuilt from the picture list on every submit and replace the request's
        // covers, so removals on the screen are reflected.
        ArrayList<CoverImgBean> covers = new ArrayList<>();
        for (BBSSharePicEntry pic : pictures) {
            CoverImgBean c = new CoverImgBean();
            c.setUrl(pic.picWebUrl);
            covers.add(c);
        }
        request.setCover_img(covers);
        // Create and copy screens carry no token and post to the kind's create.do; modify screens
        // post to update.do, for example BASE plus "bargain/update.do".
        boolean update = !TextUtils.isEmpty(request.getToken());
        loading();
        call(api.save(MarketingApi.BASE + kind() + (update ? "/update.do" : "/create.do"), request), saved -> {
            // Success calls all three success names with one fixed text; failure shows the
            // server's message as a toast, then passes it to each failure name.
            loaded();
            getView().onSubmitSuccess("提交成功");
            getView().onSubmitDone("提交成功");
            getView().onSaveSuccess("提交成功");
        }, msg -> {
            loaded();
            getView().showToast(msg);
            getView().onHintMessage(msg);
            getView().onMessage(msg);
            getView().onFailure(msg);
        });
    }

    /**
     * Same as submit(false); the endpoint is still chosen by the token.
     */
    public void submit() {
        submit(false);
    }
}
