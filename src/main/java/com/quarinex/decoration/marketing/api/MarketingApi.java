/*
 * Retrofit declarations for the marketing calls, plus the full URLs they are sent to. No method
 * carries a path of its own. Each takes its target through @Url, so the caller pairs a constant
 * with a method, for example searchGoods(GOODS_SEARCH, keyword) or getGroupBuy(GROUPBUY_DETAIL,
 * token). Every answer arrives as a BaseAppEntity whose content is a Result, and callers read
 * content.result after checking content for null.
 */
package com.quarinex.decoration.marketing.api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagItem;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.model.VoteRequest;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The marketing campaign calls (answers in the {code, msg, success, content:{result}} envelope). */
public interface MarketingApi {
    /**
     * Every URL below is BASE plus a path, so changing HostConfig.BASE_URL moves every call at
     * once.
     */
    String BASE = HostConfig.BASE_URL + "marketing/api/";
    String CONFIG = BASE + "config/getConfig.do";
    String SHOP_LIST = BASE + "store/authStoreList.do";
    String SALABLE_DETAIL = BASE + "goods/salableDetail.do";
    String GOODS_DETAIL = BASE + "goods/goodsDetail.do";
    String GOODS_CATEGORY = BASE + "goods/categoryTree.do";
    /**
     * The create and update URLs have no method of their own. They are passed to save or saveJson.
     */
    String SECKILL_CREATE = BASE + "seckill/create.do";
    String SECKILL_UPDATE = BASE + "seckill/update.do";
    String SECKILL_DETAIL = BASE + "seckill/detail.do";
    String SECKILL_LIST = BASE + "seckill/list.do";
    String TEMAI_CREATE = BASE + "temai/create.do";
    String TEMAI_UPDATE = BASE + "temai/update.do";
    String TEMAI_DETAIL = BASE + "temai/detail.do";
    String TEMAI_LIST = BASE + "temai/list.do";
    String PRESELL_CREATE = BASE + "presell/create.do";
    String PRESELL_DETAIL = BASE + "presell/detail.do";
    String PRESELL_LIST = BASE + "presell/list.do";
    /**
     * Group buying has only detail and list URLs here. Its campaigns are also saved through save
     * or saveJson with a URL the caller supplies.
     */
    String GROUPBUY_DETAIL = BASE + "groupbuy/detail.do";
    String GROUPBUY_LIST = BASE + "groupbuy/list.do";
    String BARGAIN_DETAIL = BASE + "bargain/detail.do";
    String BARGAIN_LIST = BASE + "bargain/list.do";
    /**
     * MarketingSearchV2Fragment passes GOODS_SEARCH and SERVICE_SEARCH to searchGoods and
     * searchServices.
     */
    String GOODS_SEARCH = BASE + "goods/search.do";
    String SERVICE_SEARCH = BASE + "goods/searchService.do";
    String TAG_LIST = BASE + "tag/list.do";
    /**
     * Deleting a tag is sent as a GET, with the id as a query parameter of deleteTag.
     */
    String TAG_DELETE = BASE + "tag/delete.do";
    String COUPON_CREATE = BASE + "coupon/create.do";
    String COUPON_UPDATE = BASE + "coupon/update.do";
    String COUPON_DETAIL = BASE + "coupon/detail.do";
    String COUPON_LIST = BASE + "coupon/list.do";
    String GOODS_SPECS = BASE + "goods/specs.do";
    String GOODS_QUERY = BASE + "goods/queryGoods.do";
    String GOODS_IMPORT = BASE + "goods/importGoods.do";
    String IMAGE_UPLOAD = BASE + "file/uploadImage.do";
    /**
     * VOTE_DETAIL goes with getVote, which is keyed by uuid. VOTE_PLATFORM_DETAIL goes with
     * getPlatformVote, which is keyed by activity_id.
     */
    String VOTE_SAVE = BASE + "vote/save.do";
    String VOTE_COMMIT = BASE + "vote/commit.do";
    String VOTE_CREATE = BASE + "vote/create.do";
    String VOTE_UPDATE = BASE + "vote/update.do";
    String VOTE_DETAIL = BASE + "vote/detail.do";
    String VOTE_PLATFORM_DETAIL = BASE + "vote/platformDetail.do";

    /** One result in content.result. */
    class Result<T> {
        public T result;
    }

    @GET
    Observable<BaseAppEntity<Result<ConfigInfoResponse>>> getConfig(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<ShopInfo>>>> getShopList(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<SalableMarketingDetail>>> getSalableDetail(@Url String url, @Query("stkId") String stkId);

    @GET
    Observable<BaseAppEntity<Result<GoodsDetails.ResultBean>>> getGoodsDetail(@Url String url, @Query("skuId") String skuId);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<SpecsProductInfo>>>> getSpecs(@Url String url, @Query("skuId") String skuId);

    /**
     * All the ids travel in the single skuIds query parameter.
     */
    @GET
    Observable<BaseAppEntity<Result<QueryGoodsResponse.QueryGoodsResult>>> queryGoods(@Url String url, @Query("skuIds") String skuIds);

    /**
     * The map is sent as the JSON object body of importGoods.
     */
    @POST
    Observable<BaseAppEntity<Result<ArrayList<ImportGoodsResponse.ImportGoodsInfo>>>> importGoods(@Url String url, @Body Map<String, Object> body);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<GoodsCategoryTreeModel.ResultBean>>>> getCategoryTree(@Url String url);

    /** Saves a campaign (the request as JSON); answers the saved campaign's token. */
    @POST
    Observable<BaseAppEntity<Result<String>>> save(@Url String url, @Body Object request);

    /** Saves a campaign sent as a JSON text; answers the saved campaign's token. */
    @POST
    Observable<BaseAppEntity<Result<String>>> saveJson(@Url String url, @Body RequestBody json);

    @GET
    Observable<BaseAppEntity<Result<SecKillResponse>>> getSecKill(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<SecKillResponse>>>> listSecKill(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<TemaiResponse>>> getTemai(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<TemaiResponse>>>> listTemai(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<AdvanceSaleResponse>>> getPresell(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<AdvanceSaleResponse>>>> listPresell(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<GroupBuyingResponse>>> getGroupBuy(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<GroupBuyingResponse>>>> listGroupBuy(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<BargainResponse>>> getBargain(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<BargainResponse>>>> listBargain(@Url String url);

    /** A store's vote campaign by its uuid. */
    @GET
    Observable<BaseAppEntity<Result<VoteRequest>>> getVote(@Url String url, @Query("uuid") String uuid);

    /** A platform's vote campaign by its activity id. */
    @GET
    Observable<BaseAppEntity<Result<VoteRequest>>> getPlatformVote(@Url String url, @Query("activity_id") String activityId);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<ProductInfo>>>> searchGoods(@Url String url, @Query("keyword") String keyword);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<SalableMarketingListItem>>>> searchServices(@Url String url, @Query("keyword") String keyword);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<TagItem>>>> listTags(@Url String url);

    @GET
    Observable<BaseAppEntity<Result<String>>> deleteTag(@Url String url, @Query("id") String id);

    @GET
    Observable<BaseAppEntity<Result<CouponDetailsInfo>>> getCoupon(@Url String url, @Query("token") String token);

    @GET
    Observable<BaseAppEntity<Result<ArrayList<CouponDetailsInfo>>>> listCoupon(@Url String url);

    @Multipart
    @POST
    Observable<BaseAppEntity<Result<Map<String, Object>>>> uploadImage(@Url String url, @Part MultipartBody.Part file);
}
