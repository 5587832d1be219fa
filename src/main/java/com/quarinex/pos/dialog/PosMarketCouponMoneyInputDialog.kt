/*
 * Shows a dialog, built on the same layout as the coupon-number dialog, in which a coupon amount
 * and an optional coupon number are entered or edited and then passed back to the caller.
 * newInstance puts the initial amount and number into the fragment arguments, and onViewCreated
 * reads them back to prefill both fields. A scan started from the dialog returns through the event
 * bus and fills the number field. Confirming requires a non-empty amount and reports both values
 * to the listener, without any duplicate or limit check.
 */
package com.quarinex.pos.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.format.ToastUtils2
import com.quarinex.common.dialog.BaseDialogFragment
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.pos.R
import com.quarinex.router.Router
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PosMarketCouponMoneyInputDialog : BaseDialogFragment() {
    /**
     * Called with the amount first and the coupon number second.
     */
    var overMaxCouponMoneyListener: ((String, String) -> Unit)? = null

    fun withOverMaxCouponMoneyListener(listener: (String, String) -> Unit) = apply { this.overMaxCouponMoneyListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept registered until onDestroy so the scanner's result event can reach this dialog.
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pos_dialog_market_coupon_input, container, false)
                .apply {
                    minimumWidth = activity!!.resources.displayMetrics.widthPixels * 4 / 5
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(lsScanEvent: LSScanToH5Event) {//处理扫码结果
        if (TextUtils.equals(lsScanEvent.h5CallBack, "pos_scan_coupon_money")) {
            var scanResult = lsScanEvent.scanResult
            // The scanned value goes into the coupon-number field, not the amount field.
            requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(scanResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields of the shared layout are made visible here, unlike the number-only dialog,
        // which hides them.
        requireView().findViewById<EditText>(R.id.edt_coupon_money).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_coupon_money_name).visibility = View.VISIBLE
        // Arguments come from newInstance; a missing key leaves the field empty.
        requireView().findViewById<EditText>(R.id.edt_coupon_money).setText(arguments?.getString("coupon_money") ?: "")
        requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(arguments?.getString("coupon_id") ?: "")
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<ImageView>(R.id.iv_coupon_scan).setOnClickListener {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "pos_scan_coupon_money")
                    .navigation(activity)
        }
        requireView().findViewById<TextView>(R.id.tv_input).setOnClickListener {
            val couponPrice = requireView().findViewById<EditText>(R.id.edt_coupon_money).text.toString()
            // Only the amount is required; an empty coupon number is passed on unchanged.
            if (TextUtils.isEmpty(couponPrice)) {
                ToastUtils2.showToast(activity, "请输入券金额")
                return@setOnClickListener
            }
            overMaxCouponMoneyListener?.invoke(couponPrice, requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString())
            dismissAllowingStateLoss()
        }
    }


    companion object Factory {
        /**
         * Both values are stored in the fragment arguments, so onViewCreated can read them back
         * when it builds the view.
         */
        fun newInstance(money: String, couponId: String): PosMarketCouponMoneyInputDialog {
            val bundle = Bundle()
            bundle.putString("coupon_money", money)
            bundle.putString("coupon_id", couponId)
            val dialog = PosMarketCouponMoneyInputDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
