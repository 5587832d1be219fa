/*
 * Fills the shared presenter from the fragment arguments, then asks it for the coupon rules and
 * lists them as tappable rows. newInstance packs fee, payment code, earlier coupons and product
 * parameters into a Bundle, and onViewCreated reads them back under the same keys, so the two must
 * stay in step. Tapping a rule stores it in the presenter and moves the activity to page 1.
 */
package com.quarinex.pos.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.format.AmountFormatter
import app.format.ToastUtils2
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosMarketCouponActivity
import com.quarinex.pos.model.PosMarketCouponModel

/**
 * Page 0 of the market-coupon screen: the amount to pay and the coupon rules the order may use;
 * choosing a rule opens the coupon input page for it.
 */
class PosMarketCouponRuleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.pos_fragment_market_coupon_rule, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = activity as PosMarketCouponActivity
        val presenter = screen.presenter
        val args = requireArguments()
        // A missing fee reads as 0 and a missing payment_code as null. A missing
        // product_list_params, or one that is not a HashMap, becomes an empty map through the safe
        // cast.
        presenter.fee = args.getInt("fee")
        presenter.paymentCode = args.getString("payment_code")
        presenter.params = args.getSerializable("product_list_params") as? HashMap<String, String> ?: emptyMap()
        // Earlier coupons are copied only while oldCoupons is empty, so recreating the view does
        // not add the same coupons a second time.
        if (presenter.oldCoupons.isEmpty()) {
            args.getParcelableArrayList<PosMarketCouponModel>("old_market_coupon_list")?.let { presenter.oldCoupons.addAll(it) }
        }
        view.findViewById<TextView>(R.id.tv_fee).text = "待付金额：¥" + AmountFormatter.formatHundredth(presenter.fee.toString())
        val rules = view.findViewById<LinearLayout>(R.id.ll_rules)
        // On success the rows are cleared and rebuilt, one TextView per rule showing its name and
        // couponQty. On failure the message is shown as a toast.
        presenter.queryRules({ list ->
            rules.removeAllViews()
            list.forEach { rule ->
                rules.addView(TextView(context).apply {
                    text = "${rule.ruleName}（可用${rule.couponQty}张）"
                    setPadding(30, 30, 30, 30)
                    setOnClickListener {
                        // The rule is stored before the page switch because the input page reads
                        // presenter.rule for its title and its coupon count.
                        presenter.chooseRule(rule)
                        screen.setCurrentPage(1)
                    }
                })
            }
        }, { ToastUtils2.showToast(context, it) })
    }

    companion object {
        /**
         * oldList and productListMap may be null. The Bundle then holds null, and onViewCreated
         * skips the old coupons and uses an empty parameter map.
         */
        fun newInstance(fee: Int, paymentCode: String?, oldList: ArrayList<PosMarketCouponModel>?, productListMap: HashMap<String, String>?) =
                PosMarketCouponRuleFragment().apply {
                    arguments = Bundle().apply {
                        putInt("fee", fee)
                        putString("payment_code", paymentCode)
                        putParcelableArrayList("old_market_coupon_list", oldList)
                        putSerializable("product_list_params", productListMap)
                    }
                }
    }
}
