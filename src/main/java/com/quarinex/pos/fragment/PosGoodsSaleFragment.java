/*
 * Specialises BasePosSaleFragment for the goods sale. It supplies the PosGoodsSaleListPresenter
 * and the product ticket template type, adds the two total views, and fills the cart adapter and
 * totals whenever the presenter delivers the sku list. A salesman choice is stored in shared
 * preferences and the POS setting model, then either starts the sale tip or reloads the cart.
 * Cancel, reprint and member lookup go to the presenter, the activity's presenter or the base
 * class.
 */
package com.quarinex.pos.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.presenter.PosGoodsSaleListPresenter;
import com.quarinex.pos.util.PosUtils;

import java.util.List;

import app.format.AmountFormatter;
import session.PosSession;
import storage.SpHelper;

/**
 * The goods sale cart of PosProductSaleActivity: the lines of the sale with their totals, the
 * goods input, the sale's salesman, cancel, reprint.
 */
public class PosGoodsSaleFragment extends BasePosSaleFragment<PosGoodsListContract.View, PosGoodsSaleListPresenter, QueryShopCarResponse.SkuListBean> {

    /**
     * Both views are found in initExtraViews; showSkuList skips them while they are null.
     */
    public TextView totalNumView;
    public TextView totalMoneyView;

    @Override
    public PosGoodsSaleListPresenter createPresenter() {
        return new PosGoodsSaleListPresenter();
    }

    @Override
    public String getTicketTemplateType() {
        return PosSettingModel.TEMPLATE_PRODUCT;
    }

    @Override
    public void initExtraViews() {
        totalNumView = (TextView) findViewById(R.id.tv_total_num);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money);
    }

    @Override
    public void handleQuery(String text) {
        showMessage(text, false);
    }

    /** Shows the cart's lines and its totals (pieces and amount to pay). */
    @Override
    public void showSkuList(List<QueryShopCarResponse.SkuListBean> list, String companyId, boolean success) {
        goodsListAdapter.setData(list);
        // Totals are summed over the lines. Lines with saleAmount 2 and 1 and shouldPay 1500 and
        // 800 give "共3件" and formatLongMoney(2300); a null list shows 0 and 0.
        int pieces = 0;
        long money = 0;
        if (list != null) {
            for (QueryShopCarResponse.SkuListBean sku : list) {
                pieces += sku.getSaleAmount();
                money += sku.getShouldPay();
            }
        }
        if (totalNumView != null) {
            totalNumView.setText("共" + pieces + "件");
        }
        if (totalMoneyView != null) {
            totalMoneyView.setText("¥" + AmountFormatter.formatLongMoney(money));
        }
    }

    @Override
    public void refreshList() {
        getPresenter().refreshData(false);
    }

    @Override
    public void applySaleMan(SalesInfo salesInfo, boolean startSale) {
        // The salesman is kept in the POS setting model and under "sale_man_1" and "sale_code_1",
        // which showTip reads back.
        SpHelper.putString("sale_man_1", salesInfo.getName());
        SpHelper.putString("sale_code_1", salesInfo.getCode());
        PosSettingModel model = PosUtils.getPosSettingModel();
        model.setSalesId(salesInfo.getCode());
        model.setSalesName(salesInfo.getName());
        PosUtils.setPosSettingModel(model);
        saleName.setText("营业员：" + salesInfo.getName());
        // Starting a sale shows the tip for the session's uid; otherwise only the cart is
        // reloaded.
        if (startSale) {
            showTip(PosSession.INSTANCE.getUid());
        } else {
            getPresenter().refreshData(false);
        }
    }

    @Override
    public void cancelTransaction() {
        // While isSetting is true the cart counts as empty and nothing is cancelled.
        if (isSetting()) {
            showToast("购物车暂无数据");
            return;
        }
        getPresenter().cancelTransaction();
    }

    @Override
    public void onProductCodeQuery(String billNo) {
        // Reprint looks the bill up through the activity's presenter, with the product template
        // code and the text print path.
        saleActivity.getPresenter().queryBill(billNo, null, PosUtils.getPosSettingModel().getProductTemplateCode(), pos.api.ApiPaths.PRINT_TEXT);
    }

    @Override
    public void queryMember(String code) {
        getQlMemberInfo(code);
    }

    @Override
    public void showTip(String cashId) {
        // Restores the stored salesman name before the base tip; an empty stored name leaves the
        // label as it is.
        if (!TextUtils.isEmpty(SpHelper.getString("sale_man_1", ""))) {
            saleName.setText("营业员：" + SpHelper.getString("sale_man_1", ""));
        }
        super.showTip(cashId);
    }

}
