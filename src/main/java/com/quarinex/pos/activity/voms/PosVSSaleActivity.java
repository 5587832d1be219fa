/*
 * Extends the goods sale screen. It swaps in the virtual-service fragment and rebinds the
 * toolbar's fifth button to settle. settle turns the fragment's sale list into cashier order lines
 * in fen while summing their amounts. It then opens the virtual-service cashier route with
 * company, till, uid, member info, the order and the same line list.
 */
package com.quarinex.pos.activity.voms;

import android.os.Bundle;

import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.fragment.BasePosSaleFragment;
import com.quarinex.pos.fragment.PosVSSaleFragment;
import com.quarinex.pos.model.PosVSCashierModel;
import com.quarinex.pos.model.PosVSCashierOrderDetail;
import com.quarinex.pos.model.VirtualServiceSalableListModel;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;

import route.Route;
import session.PosSession;

/**
 * The virtual-service (VOMS) sale: the goods sale screen with the virtual-service cart; 结算 hands
 * the services listed to the virtual-service cashier as its order lines (amounts in fen).
 */
@Route(path = "posvirtualservicesale")
public class PosVSSaleActivity extends PosProductSaleActivity {

    @Override
    public BasePosSaleFragment createSaleFragment() {
        return new PosVSSaleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces whatever handler the parent gave this button.
        toolBarView.setFiveClickListener(v -> settle());
    }

    private void settle() {
        // When isSetting is true the cart is treated as empty: a toast is shown and nothing is
        // sent.
        if (saleFragment.isSetting()) {
            showToast("购物车暂无数据");
            return;
        }
        // Member prices are used when the presenter holds a member lookup result. The same flag
        // picks the price in both the amount and the sale price below.
        boolean member = getPresenter().getResultResponse() != null;
        ArrayList<PosVSCashierOrderDetail> lines = new ArrayList<>();
        long total = 0;
        for (VirtualServiceSalableListModel s : ((PosVSSaleFragment) saleFragment).getSaleList()) {
            // The line amount in fen is the per-unit payable times 100 × count, truncated by
            // longValue. For example, 12.50 for 3 units gives 12.50 × 300 = 3750.
            long amount = s.getShouldPayMoneyPre(member).multiply(BigDecimal.valueOf(100L * s.getBuyCount())).longValue();
            PosVSCashierOrderDetail line = new PosVSCashierOrderDetail();
            line.setBuyType("1");
            line.setSkuId(s.getStkId());
            line.setStkCode(s.getStkCode());
            line.setStkType(s.getStkType());
            line.setTradeNum(s.getBuyCount());
            // movePointRight(2) shifts the final price to fen without rounding, so 12.5 becomes
            // "1250".
            line.setSalePrice(new BigDecimal(s.getFinalPrice(member)).movePointRight(2).toPlainString());
            line.setSubAmount(String.valueOf(amount));
            // Both sub-amounts carry the same fen value. Likewise all three totals below are the
            // plain sum, with no discount applied here.
            line.setSubAmount2(String.valueOf(amount));
            line.setSalesPin(s.getSaleManId());
            line.setSalesPinName(s.getSaleManName());
            lines.add(line);
            total += amount;
        }
        PosVSCashierModel order = new PosVSCashierModel();
        order.setUid(PosSession.INSTANCE.getUid());
        order.setOrderDetailList(lines);
        order.setItemCount(lines.size());
        // total is the sum of the line amounts, so an empty sale list sends 0 with an item count
        // of 0.
        order.setDealTotalFee(String.valueOf(total));
        order.setDealRealPay(String.valueOf(total));
        order.setDealRealPay2(String.valueOf(total));
        Router.getInstance().build("posvirtualservicecashier")
                .withString("companyid", PosSession.INSTANCE.getCompanyId())
                .withString("posid", PosSession.INSTANCE.getPosId())
                .withString("uid", PosSession.INSTANCE.getUid())
                .withSerializable("memberinfo", getPresenter().getResultResponse())
                .withString("order_type", "posvirtualservicesale")
                .withParcelable("pos_vs_sale_cashier_model", order)
                .withParcelableArrayList("pos_vs_sale_cashier_list", lines)
                .navigation(this);
    }
}
