/*
 * Declares the decoration product endpoints, a Retrofit interface with one GET and one POST that
 * each take the full URL, and the call helper that the presenters in this package use to run them.
 * call subscribes on the IO scheduler, delivers on the main thread and registers the subscription
 * with the presenter, so it is disposed together with the presenter. It unwraps the envelope into
 * a JSON string of content.result, and each caller parses that string into its own type.
 */
package com.quarinex.decoration.editer.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The product calls of the module editor (answers in the {code, msg, content:{result}} envelope). */
public interface DecorationProductApi {
    String BASE = HostConfig.BASE_URL + "decoration/api/product/";
    /** Product pools by keyword: {list:[{id, poolName}]}. */
    String POOL_LIST = BASE + "pool/list.do";
    /** A pool's products (poolId): [ProductInfo]. */
    String POOL_PRODUCTS = BASE + "pool/products.do";
    /** Saves a pool's products in their order: {poolId, skuIds}. */
    String POOL_SAVE = BASE + "pool/save.do";
    /** The store's products by keyword, one page: [ProductInfo]. */
    String PRODUCT_LIST = BASE + "list.do";
    /** Puts products of a pool on sale in the stores: {poolId, storeIds, skuIds}. */
    String ON_SALE = BASE + "onSale.do";
    /** The platform's products (keyword, categoryId, brandId), one page: {list:[PTProductInfo]}. */
    String PLATFORM_LIST = BASE + "platform/list.do";
    /** The platform's categories under parentId ("" = top level): [{navId, name}]. */
    String CATEGORY_LIST = BASE + "category/list.do";
    /** The platform's brands: {list:[{brandId, brandName}]}. */
    String BRAND_LIST = BASE + "brand/list.do";

    /**
     * result is typed as Object so that each endpoint's shape is left to the caller, which parses
     * it again from the JSON text that call produces.
     */
    class Result<T> {
        public T result;
    }

    @GET
    Observable<BaseAppEntity<Result<Object>>> get(@Url String url, @QueryMap Map<String, Object> query);

    @POST
    Observable<BaseAppEntity<Result<Object>>> post(@Url String url, @Body Map<String, Object> body);

    /** Runs a call of a presenter: the result (as JSON) to onResult; a failure's message to onFailure. */
    static void call(BSBasePresenterImpl<?> presenter, Observable<BaseAppEntity<Result<Object>>> request,
                     Consumer<String> onResult, Consumer<String> onFailure) {
        presenter.addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            // Answers that arrive after the view has detached are dropped, so neither callback
            // runs against a detached presenter.
            if (!presenter.isViewAttached()) {
                return;
            }
            // Code "0" is success: the result is serialized back to JSON text, or passed as null
            // when content is missing. Code "1024" only calls reLogin, with no callback. Any other
            // code, or a null envelope, reaches onFailure with the server's message or a fixed
            // fallback.
            if (e != null && "0".equals(e.getCode())) {
                onResult.accept(e.getContent() == null ? null : JSON.toJSONString(e.getContent().result));
            } else if (e != null && "1024".equals(e.getCode())) {
                presenter.getView().reLogin();
            } else {
                onFailure.accept(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
            }
        }, t -> {
            // Transport errors give onFailure a fixed network message, again only while the view
            // is attached.
            if (presenter.isViewAttached()) {
                onFailure.accept("网络异常，请稍后重试");
            }
        }));
    }
}
