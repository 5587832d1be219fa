/*
 * Shows a fixed list of rule entries and turns the user's picks into a cart request before moving
 * on to the product cashier route. initData stores the rules with the pos, user, company and
 * member values and then refreshes, and onRefresh hands that stored list straight to the base list
 * with paging switched off. submitGifts walks the adapter's current rows and stamps each chosen
 * line with the given trademan id and name. It posts those lines as JSON, and when the post
 * succeeds or nothing was chosen it routes to the cashier with the stored values and finishes this
 * screen.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.api.PosApi;
import callback.DataCallback;
import network.ServiceFactory;
import pos.api.ApiPaths;

/**
 * List rows are RuleListBean entries, and no network call is made to load them.
 */
public class PosGiftDistributionPresenter extends BaseRecyclerRefreshPresenter<PosGiftDistributionContract.View, PosGiftSaleResponse.ResultBean.RuleListBean> implements PosGiftDistributionContract.Presenter {

    private PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * Set by initData and null until it runs.
     */
    private List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleList;
    /**
     * posId and uid go into the cart request; posId, uid, companyId and memberInfo all go into the
     * cashier bundle.
     */
    private String posId;
    private String uid;
    private String companyId;
    private MemberLoginInfo memberInfo;

    /**
     * Every value is stored before onRefresh() is called, so the refresh already sees ruleList.
     */
    @Override
    public void initData(List<PosGiftSaleResponse.ResultBean.RuleListBean> list, String posid, String uid, String companyid, MemberLoginInfo memberLoginInfo) {

        this.ruleList = list;
        this.posId = posid;
        this.uid = uid;
        this.companyId = companyid;
        this.memberInfo = memberLoginInfo;

        onRefresh();
    }

    /**
     * Collects one RuleinfonewBean per chosen SKU line whose requested number is positive. The
     * trademan fields are written onto those beans in place, so the adapter's own objects change
     * even if the request later fails.
     */
    @Override
    public void submitGifts(String trademanname, String trademanid) {

        // Rows are read back from the adapter rather than from ruleList, so selections made in the
        // list are what count; the cast requires the view's adapter to be a
        // PosGiftDistributionAdapter.
        List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleListBeans = ((PosGiftDistributionAdapter) getView().getRecyclerAdapter()).getDataList();

        List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean> list = new ArrayList<>();

        for (PosGiftSaleResponse.ResultBean.RuleListBean ruleListBean : ruleListBeans) {

            // An unselected rule is skipped entirely, including all its stages.
            if (ruleListBean.isSelect()) {

                if (ruleListBean.getStageMode() == 0) {//非阶梯

                    List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> skuListBeans = ruleListBean.getSkuList();

                    for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : skuListBeans) {

                        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = skuListBean.getRuleinfonewBean();

                        // Example: a selected rule with SKU lines of reqNum 2 and 0 contributes
                        // only the first line; lines with no RuleinfonewBean are skipped too.
                        if (ruleinfonewBean != null && ruleinfonewBean.getReqNum() > 0) {

                            ruleinfonewBean.setTrademanId(trademanid);
                            ruleinfonewBean.setTrademanName(trademanname);

                            list.add(ruleinfonewBean);
                        }
                    }
                } else {

                    // Any stageMode other than 0 goes through the stages, and only selected stages
                    // count.
                    List<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> stages = ruleListBean.getStages();

                    for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stagesBean : stages) {

                        if (stagesBean.isSelect()) {

                            List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> skuListBeans = stagesBean.getSkuList();

                            for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : skuListBeans) {

                                PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = skuListBean.getRuleinfonewBean();

                                if (ruleinfonewBean != null && ruleinfonewBean.getReqNum() > 0) {

                                    ruleinfonewBean.setTrademanId(trademanid);
                                    ruleinfonewBean.setTrademanName(trademanname);
                                    ruleinfonewBean.setOrderStageValue(skuListBean.getOrderStageValue());
                                    // The stage string must parse as an int, or parseInt throws
                                    // NumberFormatException and nothing is sent; for example,
                                    // stage "2" becomes 2.
                                    ruleinfonewBean.setStage(Integer.parseInt(stagesBean.getStage()));
                                    // stageMode and orderStageValue come from the SKU line, while
                                    // stage and stage number come from the enclosing stage.
                                    ruleinfonewBean.setStageMode(skuListBean.getStageMode());
                                    ruleinfonewBean.setStageNum(stagesBean.getNum());
                                    list.add(ruleinfonewBean);
                                }
                            }
                        }
                    }
                }
            }
        }

        // With at least one line, the cart call must succeed before navigation; with none,
        // navigation happens at once.
        if (list.size() > 0) {

            JSONObject param = new JSONObject();
            // The collected beans are serialised as a JSON array under RuleInfoList, and the whole
            // object is sent as the ruleinfonew string while ruleinfo is sent empty.
            param.put("RuleInfoList", JSON.toJSON(list));

            Map<String, String> map = new HashMap<>();
            // renterid and entityid come from the global login and POS settings, not from
            // initData.
            map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
            map.put("posid", posId);
            map.put("uid", uid);
            map.put("ruleinfo", "");
            map.put("ruleinfonew", param.toJSONString());

            // The response passes through the base presenter's handleEverythingResult transformer
            // before the success or error consumer runs.
            api.queryShopCartItems(ApiPaths.GIFT_SHOP_CART_URL, map).compose(this.handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
                @Override
                public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {

                    // This uses the same bundle and route as the no-selection branch below, then
                    // closes this screen through finishActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("posid", posId);
                    bundle.putString("companyid", companyId);
                    bundle.putSerializable("memberinfo", memberInfo);
                    Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
                    getView().finishActivity();

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {


                    // On failure there is no navigation, so the user stays here with a toast and
                    // can submit again.
                    getView().showToast(throwable.getMessage());
                }
            });

        } else {

            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("posid", posId);
            bundle.putString("companyid", companyId);
            bundle.putSerializable("memberinfo", memberInfo);
            Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
            getView().finishActivity();

        }
    }

    @Override
    public void onRefresh(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean> callback) {
        // Pull-to-refresh and load-more are both switched off each time, because the data is the
        // fixed list from initData and is delivered synchronously.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(ruleList);
    }

    @Override
    public void onLoadMore(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean> callback) {

    }
}
