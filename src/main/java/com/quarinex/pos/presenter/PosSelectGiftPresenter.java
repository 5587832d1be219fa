/*
 * Lets the cashier set a count for each gift of one gift rule that has no stages. initData copies
 * the rule's gifts, and refreshes show them with their worth. selectSku checks a count against the
 * gift's amount, stores it as reqNum and shows the worth again. Code search and batch input route
 * to those same steps. confirm writes the gifts back into the rule and returns it with its index.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The gifts of one (not stepped) gift rule: the count taken of each is at most its amount; the
 * chosen counts go back to the gift handout in the rule's request infos (reqNum).
 */
public class PosSelectGiftPresenter extends BaseRecyclerRefreshPresenter<PosSelectGiftContract.View, PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> {

    /**
     * The rule being edited; its gift objects are changed in place and the rule goes back whole.
     */
    private PosGiftSaleResponse.ResultBean.RuleListBean rule;
    private int index;
    private String posId;
    private String uid;
    /**
     * A new list holding the rule's own gift objects.
     */
    private final List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> skus = new ArrayList<>();

    public void initData(PosGiftSaleResponse.ResultBean.RuleListBean rule, int index, String posId, String uid) {
        this.rule = rule;
        this.index = index;
        this.posId = posId;
        this.uid = uid;
        skus.clear();
        // initData does not refresh; the screen has to ask for the first load.
        if (rule != null && rule.getSkuList() != null) {
            skus.addAll(rule.getSkuList());
        }
    }

    @Override
    public void onRefresh(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> callback) {
        // The worth is recomputed on every refresh.
        callback.onSuccess(new ArrayList<>(skus));
        showPrice();
    }

    @Override
    public void onLoadMore(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    /** A gift's count was set (count2): it becomes the gift's request and the worth is shown again. */
    public void selectSku(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku, int position) {
        // No count counts as 0. Counts above the gift's amount are refused; for example, with
        // amount 2, a count of 3 toasts and the old request stays.
        int count = sku.getCount2() == null ? 0 : sku.getCount2();
        if (count < 0 || count > sku.getAmount()) {
            getView().showToast("选择数量大于可赠送数量");
            return;
        }
        // The request info is made on the first count, with the rule id and goods code; later
        // counts only change reqNum.
        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean info = sku.getRuleinfonewBean();
        if (info == null) {
            info = new PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean();
            info.setRuleId(rule.getRuleId());
            info.setErpCode(sku.getGoodsCode());
            sku.setRuleinfonewBean(info);
        }
        info.setReqNum(count);
        showPrice();
    }

    private void showPrice() {
        // Worth is price × reqNum over every gift with a request. For example, two gifts with
        // price 300 and counts 1 and 2 give 900.
        long worth = 0;
        for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku : skus) {
            if (sku.getRuleinfonewBean() != null) {
                worth += sku.getPrice() * sku.getRuleinfonewBean().getReqNum();
            }
        }
        if (isViewAttached()) {
            getView().setPrice(String.valueOf(worth));
        }
    }

    /** A scanned or typed code: the gift with that code is asked its count. */
    public void searchGift(String code) {
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入搜索内容！");
            return;
        }
        for (int i = 0; i < skus.size(); i++) {
            PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = skus.get(i);
            // The first gift whose goods code or barcode equals the trimmed code is used; the view
            // must implement ActionCallback to ask its count.
            if (TextUtils.equals(code.trim(), sku.getGoodsCode()) || TextUtils.equals(code.trim(), sku.getBarCode())) {
                ((PosSelectGiftContract.ActionCallback) getView()).askSkuCount(sku, i);
                return;
            }
        }
        getView().showToast("该商品不是本活动赠品");
    }

    /** Goods chosen on a batch screen: their number becomes the count of the matching gift. */
    public void onProductSelected(QueryGoodsResponse.ProductsBean.RowsBean product, String validType) {
        if (product == null) {
            return;
        }
        for (int i = 0; i < skus.size(); i++) {
            PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = skus.get(i);
            // Matches on goods code only and does not stop at the first match, so every gift with
            // that code gets the count. An empty number counts as 1.
            if (TextUtils.equals(product.getErpCode(), sku.getGoodsCode())) {
                sku.setCount2(TextUtils.isEmpty(product.getNumber()) ? 1 : Integer.parseInt(product.getNumber()));
                selectSku(sku, i);
            }
        }
    }

    /** The rule goes back to the gift handout, taken, with the counts chosen. */
    public void confirm() {
        // The same gift list goes back, so the rule is marked selected with its request infos.
        rule.setSkuList(skus);
        rule.setSelect(true);
        Intent data = new Intent();
        data.putExtra("ruleListBean", rule);
        data.putExtra("index", index);
        getView().finishActivityForResult(Activity.RESULT_OK, data);
    }
}
