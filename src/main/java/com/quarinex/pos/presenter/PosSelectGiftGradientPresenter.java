/*
 * Lets the cashier take one stage of a stepped gift rule and set a count for each of its gifts.
 * initData copies the rule's stages, and each refresh shows them and their worth. updateStage
 * keeps at most one stage selected. updateSku checks a count, stores it as the gift's reqNum and
 * selects the gift's stage if needed. Scan and batch input find the gift by code first.
 * submitSelection writes the stages back into the rule and returns it to the caller with its
 * index.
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
 * The stages of one stepped gift rule: the stage taken (one at a time) and the counts of its gifts
 * (each at most its amount) go back to the gift handout in the gifts' request infos (reqNum).
 */
public class PosSelectGiftGradientPresenter extends BaseRecyclerRefreshPresenter<PosSelectGiftGradientContract.View, PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> {

    /**
     * The rule being edited; it goes back whole, so the stage and gift objects changed here are
     * the caller's.
     */
    private PosGiftSaleResponse.ResultBean.RuleListBean rule;
    private int index;
    /**
     * A new list holding the same stage objects as the rule.
     */
    private final List<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> stages = new ArrayList<>();

    public void initData(PosGiftSaleResponse.ResultBean.RuleListBean rule, int index, String posId, String uid) {
        this.rule = rule;
        this.index = index;
        stages.clear();
        if (rule != null && rule.getStages() != null) {
            stages.addAll(rule.getStages());
        }
        refreshData();
    }

    public void refreshData() {
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> callback) {
        // The worth is recomputed on every refresh, after the rows are handed over.
        callback.onSuccess(new ArrayList<>(stages));
        showPrice();
    }

    @Override
    public void onLoadMore(DataCallback<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    /** A stage is taken (the others are dropped); dayuzeng 2: its count was typed (dialogNumber). */
    public void updateStage(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage, int dayuzeng, int parentindex) {
        // The tapped stage flips and every other stage is cleared. For example, with A selected,
        // tapping B leaves only B selected, and tapping B again leaves none.
        for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean s : stages) {
            s.setSelect(s == stage && !stage.isSelect());
        }
        // Only for dayuzeng 2 with a typed dialogNumber does that number become the stage's num.
        if (dayuzeng == 2 && !TextUtils.isEmpty(stage.getDialogNumber())) {
            stage.setNum(stage.getDialogNumber());
        }
        // reloadData shows the new choice; the worth is shown again when that reload calls
        // onRefresh.
        getView().reloadData();
    }

    /** A gift's count was set (count2) in the stage of parentindex: it becomes the gift's request. */
    public void updateSku(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku, int parentindex) {
        // No count counts as 0. Counts above the gift's amount are refused; for example, with
        // amount 3, a count of 4 toasts and nothing is stored.
        int count = sku.getCount2() == null ? 0 : sku.getCount2();
        if (count < 0 || count > sku.getAmount()) {
            getView().showToast("选择数量大于可赠送数量");
            return;
        }
        // The request info is made once per gift, with the rule id and the gift's goods code;
        // later counts only change reqNum.
        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean info = sku.getRuleinfonewBean();
        if (info == null) {
            info = new PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean();
            info.setRuleId(rule.getRuleId());
            info.setErpCode(sku.getGoodsCode());
            sku.setRuleinfonewBean(info);
        }
        info.setReqNum(count);
        // A count above 0 for a gift of an unselected stage selects that stage and drops the
        // others. A count of 0, or a stage already selected, only reloads. An index out of range
        // also only reloads.
        if (parentindex >= 0 && parentindex < stages.size() && count > 0 && !stages.get(parentindex).isSelect()) {
            updateStage(stages.get(parentindex), 0, parentindex);
        } else {
            getView().reloadData();
        }
    }

    private void showPrice() {
        // Worth counts only gifts of selected stages that have a request: price × reqNum, summed.
        // For example, price 500 with reqNum 2 adds 1000. Counts in unselected stages stay stored
        // but do not count.
        long worth = 0;
        for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage : stages) {
            if (stage.isSelect() && stage.getSkuList() != null) {
                for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku : stage.getSkuList()) {
                    if (sku.getRuleinfonewBean() != null) {
                        worth += sku.getPrice() * sku.getRuleinfonewBean().getReqNum();
                    }
                }
            }
        }
        // The sum goes to the view as a string.
        if (isViewAttached()) {
            getView().setPrice(String.valueOf(worth));
        }
    }

    /** A scanned code: the gift of that code in a stage is asked its count. */
    public void queryGiftByScan(String code) {
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入搜索内容！");
            return;
        }
        // Stages are searched in order, and the first gift whose goods code or barcode equals the
        // trimmed code is used.
        for (int i = 0; i < stages.size(); i++) {
            PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = find(stages.get(i), code.trim());
            if (sku != null) {
                ((PosSelectGiftGradientContract.ActivityCallback) getView()).inputSkuQuantity(sku, i);
                return;
            }
        }
        // Reached only when no stage has a gift with that code.
        getView().showToast("该商品不是本活动赠品");
    }

    /** Goods chosen on a batch screen: their number becomes the count of the matching gift. */
    public void addGoods(QueryGoodsResponse.ProductsBean.RowsBean product, String validType) {
        if (product == null) {
            return;
        }
        // Only the first stage that has the product's erp code gets the count.
        for (int i = 0; i < stages.size(); i++) {
            PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = find(stages.get(i), product.getErpCode());
            if (sku != null) {
                // An empty number counts as 1; any other number is parsed as an integer.
                sku.setCount2(TextUtils.isEmpty(product.getNumber()) ? 1 : Integer.parseInt(product.getNumber()));
                updateSku(sku, i);
                return;
            }
        }
    }

    /**
     * A gift matches by goods code or by barcode; a stage without gifts matches nothing.
     */
    private static PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean find(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage, String code) {
        if (stage.getSkuList() != null) {
            for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku : stage.getSkuList()) {
                if (TextUtils.equals(code, sku.getGoodsCode()) || TextUtils.equals(code, sku.getBarCode())) {
                    return sku;
                }
            }
        }
        return null;
    }

    /** The rule goes back to the gift handout, taken, with its stage and counts. */
    public void submitSelection() {
        // The same stage objects go back, so selections and request infos made here travel with
        // the rule marked selected.
        rule.setStages(stages);
        rule.setSelect(true);
        Intent data = new Intent();
        data.putExtra("ruleListBean", rule);
        data.putExtra("index", index);
        getView().finishActivityForResult(Activity.RESULT_OK, data);
    }
}
