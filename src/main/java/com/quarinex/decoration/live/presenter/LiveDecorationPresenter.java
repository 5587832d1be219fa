/*
 * Drives the live room decoration screen through a private call helper that unwraps the envelope
 * like DecorationProductApi.call but shows failures as toasts. setBundle stores the room id and
 * chains two loads, the configuration first and then the room detail, so onRoomDetailLoaded comes
 * only after the configuration answer has been parsed. Choosing goods is a round trip through the
 * event bus. getPages registers this presenter, the chosen product arrives as one of two events,
 * and the handler unregisters before posting the built item as a BitmapDecoder. requestGoodsLink
 * and save post to the live service and hand the results to the view.
 */
package com.quarinex.decoration.live.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.editer.model.ProductInfo;
import event.BitmapDecoder;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import network.ServiceFactory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The live room decoration calls: the room's goods and the live configuration (coupon picture)
 * when the screen opens, the page kinds to choose goods from, a chosen item's link, and saving the
 * room's goods. The room comes as the "room_id" extra.
 */
public class LiveDecorationPresenter extends BSBasePresenterImpl<LiveDecorationContact.View> {

    /** The live service (answers in the {code, msg, content:{result}} envelope). */
    public interface LiveApi {
        String BASE = HostConfig.BASE_URL + "decoration/api/live/";
        String ROOM_DETAIL = BASE + "room/detail.do";
        String ROOM_SAVE = BASE + "room/save.do";
        String CONFIG = BASE + "config.do";
        String PAGES = BASE + "pages.do";
        String GOODS_LINK = BASE + "goods/link.do";

        class Result<T> {
            public T result;
        }

        /**
         * Every GET sends the room as the roomId query, including the config and pages calls.
         */
        @GET
        Observable<BaseAppEntity<Result<Object>>> get(@Url String url, @Query("roomId") String roomId);

        @POST
        Observable<BaseAppEntity<Result<Object>>> post(@Url String url, @Body Map<String, Object> body);
    }

    private final LiveApi api = ServiceFactory.create(LiveApi.class);
    private String roomId;
    /**
     * It is set only when the config answer succeeds, and it stays null before that or after a
     * failure.
     */
    private ZhiBoPeiZhiModel zhiBoPeiZhiModel;

    private void call(Observable<BaseAppEntity<LiveApi.Result<Object>>> request, Consumer<String> onResult) {
        // Answers that arrive after detach are dropped; code "0" passes the result as JSON text,
        // "1024" calls reLogin, and any other code toasts the server's message or a fixed
        // fallback.
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            if (!isViewAttached()) {
                return;
            }
            if (e != null && "0".equals(e.getCode())) {
                onResult.accept(e.getContent() == null ? null : JSON.toJSONString(e.getContent().result));
            } else if (e != null && "1024".equals(e.getCode())) {
                getView().reLogin();
            } else {
                showToast(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
            }
        }, t -> showToast("网络异常，请稍后重试")));
    }

    /** Reads the room from the extras, then loads the live configuration and the room's goods. */
    public void setBundle(Bundle bundle) {
        roomId = bundle == null ? null : bundle.getString("room_id");
        // The room detail is requested only inside the config success, so when config fails the
        // room is never loaded and onRoomDetailLoaded is not called.
        call(api.get(LiveApi.CONFIG, roomId), json -> {
            zhiBoPeiZhiModel = JSON.parseObject(json, ZhiBoPeiZhiModel.class);
            call(api.get(LiveApi.ROOM_DETAIL, roomId), room -> {
                // The view always gets an object, an empty RoomDetailModel when the answer has no
                // content.
                RoomDetailModel detail = room == null ? null : JSON.parseObject(room, RoomDetailModel.class);
                getView().onRoomDetailLoaded(detail == null ? new RoomDetailModel() : detail);
            });
        });
    }

    public ZhiBoPeiZhiModel getZhiBoPeiZhiModel() {
        return zhiBoPeiZhiModel;
    }

    /** The kinds of page to choose a slot's goods from; the goods chosen there comes back to the slot. */
    public void getPages() {
        // Registration happens here, and it ends in onGoodsChosen or detachView, so the presenter
        // listens only between opening the page kinds and the first choice.
        EventBusHelper.register(this);
        call(api.get(LiveApi.PAGES, roomId), json -> getView().showPageTypeDialog(JSON.parseArray(json, PageItemModel.class)));
    }

    /**
     * Both event types carry a ProductInfo and take the same path; ThreadMode.MAIN delivers them
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        onGoodsChosen(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        onGoodsChosen(event.getInfo());
    }

    /** The goods chosen on the goods search goes to the choosing slot as the live room's item. */
    private void onGoodsChosen(ProductInfo info) {
        // Unregistering first means only the first chosen product is taken, and a null product
        // still ends the listening.
        EventBusHelper.unregister(this);
        if (info == null) {
            return;
        }
        LSChooseMarketItemEvent item = new LSChooseMarketItemEvent();
        // The item copies the SKU's name, id and reference price and wraps its picture as the only
        // cover image; for example, a product with skuId "A1" and picture url p becomes obj_id
        // "A1" with cover_img [{url: p}].
        item.setObj_type(1);
        item.setObj_name(info.getSkuName());
        item.setObj_id(info.getSkuId());
        item.setObj_price(info.getSkuReferPrice());
        LSChooseMarketItemEvent.ObjExtendBean extend = new LSChooseMarketItemEvent.ObjExtendBean();
        LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX cover = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
        cover.setUrl(info.getSkuPicUrl());
        // Collections.singletonList cannot be modified, so it is wrapped in an ArrayList that
        // later code may change.
        extend.setCover_img(new ArrayList<>(Collections.singletonList(cover)));
        item.setObj_extend(extend);
        EventBusHelper.post(new BitmapDecoder(item));
    }

    @Override
    public void detachView() {
        // Unregistering before the base detach stops the event handlers from running for a screen
        // that is gone.
        EventBusHelper.unregister(this);
        super.detachView();
    }

    /** The link the live room opens for a chosen item. */
    public void requestGoodsLink(BitmapDecoder mode) {
        Map<String, Object> body = new HashMap<>();
        // Only the item's type and id are sent; the answer is parsed as a JSON string and handed
        // back with the same mode, so the view can match the link to its item.
        body.put("obj_type", mode.getChooseMarketItemEvent().getObj_type());
        body.put("obj_id", mode.getChooseMarketItemEvent().getObj_id());
        call(api.post(LiveApi.GOODS_LINK, body), json -> getView().onGoodsLinkResolved(mode, JSON.parseObject(json, String.class)));
    }

    public void save() {
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        // The view's current goods list is sent as it is and serialized by fastjson; a success
        // toasts and closes the page, and a failure only toasts and keeps the screen open.
        body.put("goods", getView().getGoodsList());
        call(api.post(LiveApi.ROOM_SAVE, body), json -> {
            showToast("保存成功");
            getView().closePage();
        });
    }
}
