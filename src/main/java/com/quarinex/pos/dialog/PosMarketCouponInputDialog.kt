/*
 * Presents a coupon-number entry dialog that takes a number either typed or returned by the
 * scanner screen, checks it, hands accepted numbers to the caller and closes. Callers configure it
 * through the chained with* setters, which store lambdas and a count in plain fields. The confirm
 * button, the text watcher and the scan-result subscriber all run validateCoupon, which asks the
 * duplicate checker first and the over-limit checker second, and writes the outcome into the
 * shared tip view. A scan is started through the router with a callback name, and only bus events
 * carrying that same name are handled here.
 */
package com.quarinex.pos.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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

/**
 * The money field and its label from the shared layout are hidden in onViewCreated, so only the
 * coupon number is entered here.
 */
class PosMarketCouponInputDialog : BaseDialogFragment() {
    private var inputCallback: ((String) -> Unit)? = null
    private var duplicateChecker: ((String) -> Boolean)? = null
    private var overLimitChecker: (() -> Boolean)? = null
    private var couponCount = 0

    /**
     * Returns true only when neither checker reports a problem; on failure it shows the matching
     * tip and returns false, on success it hides the tip with INVISIBLE.
     */
    private fun validateCoupon(): Boolean {
        // Stays null when no duplicate checker is set, so the duplicate branch is skipped.
        val coupId = duplicateChecker?.invoke(requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString())
        when {
            coupId == true -> {
                requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).text = "券号已存在，请重新输入"
                requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.VISIBLE
            }
            // Consulted only when the number is not a duplicate.
            overLimitChecker != null && overLimitChecker?.invoke() == true -> {
                // With couponCount 3 the tip shows 4 against 3.
                requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).text = "用券张数${couponCount + 1}大于可用券张数$couponCount"
                requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.VISIBLE
            }else -> {
                requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.INVISIBLE
                return true
            }
        }
        return false
    }

    fun withOverLimitChecker(listener: () -> Boolean) = apply { this.overLimitChecker = listener }

    fun withDuplicateChecker(callback: (String) -> Boolean) = apply { this.duplicateChecker = callback }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so scan
        // results can arrive while the scanner screen is on top.
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pos_dialog_market_coupon_input, container, false)
                .apply {
                    // Keeps the dialog at least four fifths of the screen width, e.g. 864 px on a
                    // 1080 px wide display.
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
        if (TextUtils.equals(lsScanEvent.h5CallBack, "pos_scan_coupon_id")) {
            val scanResult = lsScanEvent.scanResult
            requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(scanResult)
            // An empty scan still clears the field, but nothing is checked or returned.
            if (TextUtils.isEmpty(scanResult)) {
                return
            }
            //查重
            if (validateCoupon()) {
                // A valid scan is submitted at once, without pressing the confirm button.
                inputCallback?.invoke(scanResult)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.edt_coupon_money).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_coupon_money_name).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<TextView>(R.id.tv_input).setOnClickListener {
            val couponId = requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString()
            if (TextUtils.isEmpty(couponId)) {
                ToastUtils2.showToast(activity, "请输入商品券号")
                return@setOnClickListener
            }
            if (validateCoupon()) {
                inputCallback?.invoke(couponId)
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<EditText>(R.id.edt_coupon_id).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // validateCoupon only ever sets the tip to VISIBLE or INVISIBLE, so once any check
                // has run, every later edit is rechecked live.
                if (requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility == View.GONE) return
                validateCoupon()
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_coupon_scan).setOnClickListener {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "pos_scan_coupon_id")
                    .navigation(activity)
        }
    }

    fun withInputCallback(callback: (String) -> Unit) = apply { inputCallback = callback }


    /**
     * Creates an empty instance; the with* setters must supply the callbacks, which are held in
     * fields rather than in arguments.
     */
    companion object Factory {
        fun getInstance() = PosMarketCouponInputDialog()
    }

    fun withCouponCount(couponQty: Int) = apply { this.couponCount = couponQty }
}
