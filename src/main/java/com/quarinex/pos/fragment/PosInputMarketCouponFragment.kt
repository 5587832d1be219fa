/*
 * Shows the coupons entered so far for the chosen rule and what they deduct, and hands them back
 * to the calling activity on confirm. This page and the rule page share one presenter owned by
 * PosMarketCouponActivity, so the fragment must be attached to that activity or the casts fail.
 * The presenter's onChange hook redraws the page after changes. The add button opens the input
 * dialog, wired to the presenter's checks. Confirm puts the vouchers, the deduction and the raw
 * coupon list into the result Intent.
 */
package com.quarinex.pos.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.format.AmountFormatter
import app.format.ToastUtils2
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosMarketCouponActivity
import com.quarinex.pos.dialog.PosMarketCouponInputDialog

/**
 * Page 1 of the market-coupon screen: the coupons entered for the rule chosen (typed or scanned in
 * PosMarketCouponInputDialog, each checked at the server); confirming hands them and what they pay
 * back to the cashier.
 */
class PosInputMarketCouponFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.pos_fragment_market_coupon_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = activity as PosMarketCouponActivity
        val presenter = screen.presenter
        // onChange is a single slot, so this assignment replaces any listener set before and only
        // this view is redrawn.
        presenter.onChange = { show(view) }
        // Draws the presenter's current state at once instead of waiting for the first onChange.
        show(view)
        view.findViewById<View>(R.id.tv_add).setOnClickListener {
            // The dialog gets the rule's couponQty, or 0 when no rule is chosen, and rejects codes
            // the presenter already holds or any code once it is full. Each accepted code goes to
            // verify. The success callback is empty, so any redraw must come through onChange, and
            // a failure message is shown as a toast.
            PosMarketCouponInputDialog.getInstance()
                    .withCouponCount(presenter.rule?.couponQty ?: 0)
                    .withDuplicateChecker { presenter.isEntered(it) }
                    .withOverLimitChecker { presenter.isFull() }
                    .withInputCallback { code -> presenter.verify(code, {}, { ToastUtils2.showToast(screen, it) }) }
                    .show(childFragmentManager, "market_coupon_input")
        }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // With no coupons the page shows a toast and stays open, so the result is never set
            // with an empty list.
            if (presenter.coupons.isEmpty()) {
                ToastUtils2.showToast(screen, "请输入券号")
                return@setOnClickListener
            }
            // The result carries market_coupon_list from vouchers(), fee from payMoney(), and
            // old_market_coupon_list as a new ArrayList copied from coupons.
            // old_market_coupon_list is the same key the rule page reads from its arguments.
            screen.setResult(Activity.RESULT_OK, Intent()
                    .putParcelableArrayListExtra("market_coupon_list", presenter.vouchers())
                    .putExtra("fee", presenter.payMoney())
                    .putParcelableArrayListExtra("old_market_coupon_list", ArrayList(presenter.coupons)))
            screen.finish()
        }
    }

    /**
     * Rebuilds every text from the presenter on each call: the rule name (empty when none), one
     * line per coupon with code, name and money, and the total from payMoney().
     */
    private fun show(view: View) {
        val presenter = (activity as PosMarketCouponActivity).presenter
        view.findViewById<TextView>(R.id.tv_rule_name).text = presenter.rule?.ruleName ?: ""
        view.findViewById<TextView>(R.id.tv_coupons).text = presenter.coupons.joinToString("\n") {
            "${it.couponCode}  ${it.couponName}  ¥${AmountFormatter.formatHundredth(it.money.toString())}"
        }
        view.findViewById<TextView>(R.id.tv_money).text = "券抵扣：¥" + AmountFormatter.formatHundredth(presenter.payMoney().toString())
    }
}
