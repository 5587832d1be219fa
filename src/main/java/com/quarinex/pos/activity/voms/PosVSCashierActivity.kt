/*
 * Runs the cashier screen for a virtual-service sale or recharge order: it loads pay types and
 * coupons, shows totals and pay-type rows in a list, drives each payment method, and reports each
 * payment back to the server. Intent extras seed the order model, order id and order type, and the
 * presenter then calls back through PosVSCashierView: onPayTypeListLoaded builds the list, and
 * onCashierLoaded stores the pay number and paid totals before routing the chosen pay type. Most
 * payment paths call tryStartPayment first, so checkout runs before any money moves whenever the
 * order id or pay number is missing. Scanner results arrive as LSScanToH5Event, and card screens
 * return through onActivityResult with request code 202. Every settled payment ends in
 * submitPaidBackRequest, and onPaidBackWriteSuccess then refreshes the amounts.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import callback.CancelCallback
import app.format.AmountFormatter
import app.format.ToastUtils2

import pay.channel.RecallPayChannel
import pay.channel.SimplePayChannel

import com.google.gson.Gson
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.adapter.PosVSCashierAdapter
import com.quarinex.pos.dialog.LoadingDialog
import com.quarinex.pos.dialog.PosMemberLoginDialog
import com.quarinex.pos.dialog.PosPayDialog
import com.quarinex.pos.dialog.PosPayPasswordStateDialog
import com.quarinex.pos.dialog.PosSelectPassDialog
import com.quarinex.pos.event.CancelEvent
import com.quarinex.pos.event.ReInitEvent
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.paychannel.PayChannelFactory
import com.quarinex.pos.paychannel.GatewayPayChannel
import com.quarinex.pos.paychannel.ScanPayChannel
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.presenter.PosVSCashierPresenter
import com.quarinex.pos.presenter.PosVSCashierView
import com.quarinex.pos.util.MacUtils
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PosUtils
import com.quarinex.router.Router

import coupon.CouponSelector

import android.widget.TextView
import com.quarinex.component.view.titlebar.TitleBarLayout

import app.callback.CancelListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import storage.SpHelper

import router.Route

/**
 * Builds on the base refresh list activity, with PosVSCashierPayTypeModel as the row type rendered
 * by PosVSCashierAdapter.
 */
@Route(path = "posvirtualservicecashier")
class PosVSCashierActivity
    : BaseRecyclerRefreshActivity<PosVSCashierView, PosVSCashierPresenter, PosVSCashierPayTypeModel>()
    , PosVSCashierView {

    /**
     * 传入的收银数据
     */
    private var cashierModel: PosVSCashierModel? = null

    /**
     * 订单号
     */
    private var orderId: String? = null

    /**
     * 支付流水号
     */
    private var payNumber: String? = null

    /**
     * 会员信息
     */
    private var memberInfo: MemberLoginInfo? = null

    /**
     * 顾客id
     */
    private var uid: String? = null

    /**
     * 智能扫码
     */
    var intelligentPayEnabled: Boolean = false

    /**
     * 订单待付款
     */
    var orderNeedPay = 0

    /**
     * 当前选中支付类型
     */
    private var selectedPayType: PosCashierPayTypeByInterface? = null

    /**
     * 备注
     */
    var remark: String? = null

    /**
     * 已支付信息
     */
    private var cashierPaidInfo: CashierPaidInfo.ResultBean? = null

    /**
     * 可用的优惠券信息
     */
    private var usableCoupon: UsableCoupon? = null

    /**
     * 支付方式列表
     */
    private var payTypeList: List<PayTypeInfo>? = null

    /**
     * 订单类型
     */
    private var orderType: String? = null

    /**
     * 充值(2)/销售(1)
     */
    private var saleType: String? = null

    /**
     * 是否已发起三方支付
     */
    private var paying: Boolean = false

    // A second presenter, separate from the one built in createPresenter, used only for the
    // product-detail and wallet-discount queries.
    private val commonPresenter = CommonPresenter()

    // Each access to these view properties runs findViewById again; nothing is cached.
    private val tv_pay: TextView get() = findViewById(R.id.tv_pay)
    private val tbl_title: TitleBarLayout get() = findViewById(R.id.tbl_title)
    private val need_pay1: TextView get() = findViewById(R.id.need_pay1)

    // Extras are read before super.onCreate so that orderType is already set when createPresenter
    // reads it, if the base class builds the presenter during super.onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        this.orderId = intent?.extras?.getString("orderid")
        this.cashierModel = intent?.extras?.getParcelable("pos_vs_sale_cashier_model")
        this.orderType = intent?.extras?.getString("order_type")
        // Recharge orders map to "2" and everything else to "1"; saleType is passed on to the
        // product-detail query in requestPayment.
        this.saleType = when (TextUtils.equals(orderType, "posvirtualservicerecharge")) {
            true -> "2"
            else -> "1"
        }
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initTitleBar()
        // Registration is needed for the scanner result event handled in onEventMainThread, and it
        // is removed again in onDestroy.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reports entry to this screen to the monitor and passes along the caller's refer URL
        // extra.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSCashierActivity",
                "com.quarinex.pos.activity.voms.PosVSCashierActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, intent?.getStringExtra("key_refer_url"))
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_cashier_activity
    }

    // Checks that there is something to pay for: either an order id or a cashier model must be
    // present, and both company id and pos id are required. When a check fails the screen is
    // closed, but onCreate still goes on to initView and initTitleBar afterwards.
    private fun initData() {
        when {
            TextUtils.isEmpty(orderId) && cashierModel == null -> {
                showToast("订单数据不能为空")
                finishActivity()
                return
            }
        }
        var companyid = intent?.extras?.getString("companyid")
        var posid = intent?.extras?.getString("posid")
        // Kotlin's infix or evaluates both sides, so both extras are checked before the screen
        // finishes.
        if (TextUtils.isEmpty(companyid) or TextUtils.isEmpty(posid)) {
            finishActivity()
            return
        }
        uid = intent?.extras?.getString("uid")
        memberInfo = intent?.extras?.getSerializable("memberinfo") as? MemberLoginInfo
    }

    // The pay button commits the bill. It is blocked when no pay number exists yet, the deal still
    // has a positive real price and nothing has been paid; for example, a null pay number,
    // dealRealPay "500" and paidMoney 0 show "请先支付".
    private fun initView() {
        tv_pay.setOnClickListener {
            var paymentRequired = TextUtils.isEmpty(payNumber) and ((cashierModel?.dealRealPay?.toLong()
                    ?: 0) > 0)
            if (paymentRequired) {
                val paid = cashierPaidInfo?.paidMoney
                if ((paid ?: 0) <= 0) {
                    showToast("请先支付")
                    return@setOnClickListener
                }
            }
            // If checkout is needed it is started carrying CommitBill, which dispatchPayment maps
            // to finishPayment; when order id and pay number already exist, the presenter's
            // cancelPayRequest is called with the pay number instead.
            if (tryStartPayment(PosCashierPayTypeByInterface.CommitBill(PayTypeInfo())).not()) {
                presenter?.cancelPayRequest(payNumber)
            }
        }
    }

    private fun initTitleBar() {
        // The title bar's back action goes through cancelOrder rather than simply closing the
        // screen.
        TitleBarHelper.configureTitleBarWithListener(tbl_title, this, "收银台", View.OnClickListener { cancelOrder() }, null, true)
        StatusBarUtil.setStatusBarBackground(this, tbl_title, R.drawable.bzui_titlebar_background, 255, true)
    }

    // Member info takes priority over the uid extra, and an empty string is the last fallback, so
    // callers never receive null.
    private fun resolveUid(): String {
        return memberInfo?.uid ?: uid ?: ""
    }

    private fun cancelOrder() {
        // paying is only ever set to true, so once a third-party payment has been submitted the
        // order can no longer be cancelled from this screen.
        if (paying) {
            showToast("存在已三方支付金额请完成后，不能取消")
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                // With an order id present the presenter performs the cancellation, and the screen
                // closes later through onDealCancelled; without one there is nothing on the server
                // to cancel.
                presenter?.cancelPayByErpCode(payNumber, orderId!!)
            } else {
                finishActivity()
            }
        }
    }

    /**
     * 订单号或支付流水号为空时先调用checkout
     * 返回是否已调用checkout
     */
    private fun tryStartPayment(payType: PosCashierPayTypeByInterface?): Boolean {
        // Checkout runs when either id is missing; its result comes back through onCashierLoaded
        // together with the same payType, which then continues the payment.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payNumber)) {
            presenter?.checkout(orderId, cashierModel, payType)
            return true
        }
        return false
    }

    // All presenter inputs come from intent extras, with empty strings standing in for missing
    // ids. The recharge flag is derived from orderType, so orderType must already be set when this
    // runs.
    override fun createPresenter(): PosVSCashierPresenter {
        return PosVSCashierPresenter(
                intent?.extras?.getString("companyid") ?: "",
                intent?.extras?.getString("posid") ?: "",
                intent?.extras?.getString("uid") ?: "",
                TextUtils.equals(orderType, "posvirtualservicerecharge"),
                intent?.extras?.getString("virtual_sku_list"),
                intent?.getParcelableArrayListExtra("pos_vs_sale_cashier_list")
        )
    }

    // The adapter receives two click handlers, one for pay-type rows and one for the coupon row;
    // each handler gets a callback the screen can use to report that the action was refused.
    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return PosVSCashierAdapter(
                { model, callback ->
                    listener(model, callback)
                },
                { model, callback ->
                    couponListener(model, callback)
                })
    }

    // Only pay-type rows are handled here. Recharge-card rows need the paid-list and card-count
    // checks in handleCzkPay, and every other row opens the amount dialog.
    private fun listener(model: PosVSCashierPayTypeModel, callback: (Boolean) -> Unit) {
        if (model is PosVSCashierPayTypeModel.PayTypeMode) {
            refreshOtherPayTypeItems(model)
            if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, model.model.interface_code)) {
                handleCzkPay(model, callback)
            } else {
                payByInterface(PosCashierPayTypeByInterface.create(model.model), callback)
            }
        }
    }

    /**
     * 通知其他支付方式条目刷新
     */
    private fun refreshOtherPayTypeItems(model: PosVSCashierPayTypeModel) {
        (recyclerAdapter as PosVSCashierAdapter).dataList.forEachIndexed { index, item ->
            if (item is PosVSCashierPayTypeModel.PayTypeMode && item != model) {
                // Rebinds every other pay-type row so that it redraws against the newly clicked
                // one; the clicked row itself is left untouched.
                recyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    // Coupons can only be changed before any money is recorded and before checkout has produced a
    // pay number, because the coupon changes dealRealPay, which checkout and every amount dialog
    // rely on.
    private fun couponListener(model: PosVSCashierPayTypeModel, callback: (Boolean) -> Unit) {
        if (model is PosVSCashierPayTypeModel.CouponInfo) {
            if (cashierPaidInfo?.paidList?.isNotEmpty() == true) {
                showToast("存在已支付信息时，不可修改")
                return
            }
            if (!TextUtils.isEmpty(payNumber)) {
                showToast("订单已创建，不可修改")
                return
            }
            // The selector receives the current coupon state and the sale item list from the
            // intent, or an empty list when that extra is missing.
            CouponSelector.show(
                    mContext,
                    usableCoupon,
                    intent.getParcelableArrayListExtra("pos_vs_sale_cashier_list")
                            ?: arrayListOf(),
                    object : CouponSelector.SelectCallback {
                        override fun onSelected(data: UsableCoupon) {
                            usableCoupon = data
                            // Discounts must be reapplied before the rows are refreshed, because
                            // refreshItemAmounts reads dealRealPay, which is recomputed here.
                            applyCouponDiscounts()
                            refreshItemAmounts()
                        }
                    })
        }
    }

    private fun buildPayTypeTopLine() = PosVSCashierPayTypeModel.PayTypeTopLine

    private fun buildCouponInfoModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.CouponInfo(usableCoupon?.totalCouponAmount ?: 0)
    }

    // Spreads the selected coupons over the order lines and recomputes the payable total. Because
    // each run starts again from subAmount2 and dealRealPay2, repeated runs replace the earlier
    // discount instead of stacking on top of it.
    private fun applyCouponDiscounts() {
        // Tracks, per sku, salesPin and coupon code, how many units earlier lines have already
        // consumed, so that a rule spanning several lines of the same sku continues counting where
        // the previous line stopped.
        val skuRefs = HashMap<String, Long>()
        cashierModel?.orderDetailList
                ?.filter {
                    // Only lines with buyType "1" and a positive pre-coupon subtotal receive a
                    // coupon share; all other lines keep their existing coupon and subAmount
                    // values.
                    TextUtils.equals(
                        "1",
                        it.buyType
                    ) && (it.subAmount2?.toLong() ?: 0) > 0
                }
                ?.forEach { orderDetail ->
                    val ruleKey = "${orderDetail.skuId}-${orderDetail.salesPin}"
                    val ruleList = (usableCoupon?.stkList)?.filter { item ->
                        ruleKey == "${item.stkId}-${item.salesPin}"
                    }
                    // Each line's coupon is the sum over its matching rules of
                    // getCoupon4Item(quantity, units already counted). For example, two lines of
                    // the same sku and pin with quantities 2 and 3 under one coupon code are
                    // queried with counts 0 and 2, and the map ends at 5. With no coupon or no
                    // matching rule the coupon becomes "0".
                    orderDetail.coupon = ruleList?.sumOf {
                        val mapKey = "$ruleKey-${it.couponCode}"
                        val num = orderDetail.tradeNum?.toLong() ?: 0
                        val cuNum = skuRefs[mapKey] ?: 0
                        return@sumOf it.getCoupon4Item(num, cuNum).also {
                            skuRefs[mapKey] = cuNum + num
                        }
                    }?.toString() ?: "0"
                    // The line total after coupon is the pre-coupon subtotal minus this line's
                    // coupon share.
                    orderDetail.subAmount =
                        ((orderDetail.subAmount2?.toLong() ?: 0) - (orderDetail.coupon?.toLong()
                            ?: 0)).toString()
                }
        cashierModel?.stkList = usableCoupon?.stkList
        cashierModel?.couponList = usableCoupon?.couponList
        cashierModel?.totalCouponAmount = (usableCoupon?.totalCouponAmount ?: 0).toString()
        // For example, dealRealPay2 10000 with totalCouponAmount 1500 gives dealRealPay "8500";
        // when no coupon is selected dealRealPay equals dealRealPay2.
        cashierModel?.dealRealPay = ((cashierModel?.dealRealPay2?.toLong()
                ?: 0) - (usableCoupon?.totalCouponAmount ?: 0)).toString()
    }

    // On the first call, while the adapter is still empty, the full row list is built and handed
    // to the presenter; later calls only update the amount rows in place. In both cases amounts
    // reported by the server in cashierPaidInfo take priority over the local cashier model.
    private fun refreshItemAmounts() {
        if (recyclerAdapter.itemCount == 0) {
            // Row order: total, coupon, paid, still to pay, a divider row, then one row per pay
            // type with a card count of 0, which onOrderCountLoaded may raise later.
            val totalBillList = arrayListOf<PosVSCashierPayTypeModel>()
            totalBillList.add(buildTotalMoneyModel())
            totalBillList.add(buildCouponInfoModel())
            totalBillList.add(buildPaidInfoModel())
            totalBillList.add(buildNeedPayInfo())
            totalBillList.add(buildPayTypeTopLine())
            payTypeList?.forEach { totalBillList.add(PosVSCashierPayTypeModel.PayTypeMode(0, it)) }
            presenter?.onPayTypesLoaded(totalBillList)
        } else {
            val list = (recyclerAdapter as PosVSCashierAdapter).dataList
            list.forEachIndexed { position, model ->
                when (model) {
                    is PosVSCashierPayTypeModel.TotalMoney -> {
                        // The total prefers the server's sale amount and falls back to the
                        // pre-coupon deal price.
                        val total = cashierPaidInfo?.saleMoney?.toString() ?: cashierModel?.dealRealPay2
                        ?: "0"
                        model.totalMoney = total
                        recyclerAdapter.notifyItemChanged(position)
                    }
                    is PosVSCashierPayTypeModel.CouponInfo -> {
                        model.totalCouponAmount = usableCoupon?.totalCouponAmount ?: 0
                        recyclerAdapter.notifyItemChanged(position)
                    }
                    is PosVSCashierPayTypeModel.PaidInfo -> {
                        model.paidMoney = cashierPaidInfo?.paidMoney?.toString() ?: "0"
                        model.payList = cashierPaidInfo?.paidList
                        recyclerAdapter.notifyItemChanged(position)
                    }
                    is PosVSCashierPayTypeModel.NeedPayInfo -> {
                        // What is still owed prefers the server's unpaid amount and falls back to
                        // the post-coupon dealRealPay.
                        model.needPay = cashierPaidInfo?.unpaidMoney?.toString()
                                ?: cashierModel?.dealRealPay
                                        ?: "0"
                        model.change = cashierPaidInfo?.changMoney?.toString() ?: "0"
                        recyclerAdapter.notifyItemChanged(position)
                    }
                    else -> {
                    }
                }
            }
        }
        // The header amount uses the same fallback chain as the still-to-pay row, formatted by
        // formatHundredth.
        need_pay1.text = AmountFormatter.formatHundredth(
                cashierPaidInfo?.unpaidMoney?.toString() ?: cashierModel?.dealRealPay ?: "0"
        )
    }

    private fun buildTotalMoneyModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.TotalMoney(
                cashierPaidInfo?.saleMoney?.toString() ?: cashierModel?.dealRealPay2 ?: "0"
        )
    }

    private fun buildPaidInfoModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.PaidInfo(
                "已付款",
                cashierPaidInfo?.paidMoney?.toString() ?: "0",
                cashierPaidInfo?.paidList
        )
    }

    private fun buildNeedPayInfo(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.NeedPayInfo(
                needPay = cashierPaidInfo?.unpaidMoney?.toString() ?: cashierModel?.dealRealPay ?: "0",
                change = cashierPaidInfo?.changMoney?.toString() ?: "0"
        )
    }

    /**
     * 电子支付
     */
    private fun payByInterface(payType: PosCashierPayTypeByInterface, callback: (Boolean) -> Unit) {
        // Market coupons are refused outright, and the row callback is told false so the row can
        // undo its state.
        if (TextUtils.equals(PayType.MARKET_COUPON.INTERFACE_TYPE, payType.model?.interface_code)) {
            callback.invoke(false)
            ToastUtils2.show(this, "不支持的支付方式")
            return
        }
        // A missing unpaid amount from both sources counts as 0, which is reported as already paid
        // rather than treated as an error.
        var unpaidMoney = cashierPaidInfo?.unpaidMoney ?: (cashierModel?.dealRealPay)?.toInt()
        if ((unpaidMoney ?: 0) == 0) {
            callback.invoke(false)
            showToast("订单已支付完成")
            return
        }
        // The dialog is prefilled with the full unpaid amount, along with the pay type's change
        // and remark flags and its wallet coupon money; AmountInputListener takes over once an
        // amount has been entered.
        val payDialog = PosPayDialog.newInstance(
                payType.model.payment_name,
                (unpaidMoney!!).toString(),
                payType.model.interface_code,
                unpaidMoney,
                payType.model.is_change,
                payType.model.is_remark, false, payType.model.`get_walletCouponMoney`()
        )
        payDialog.setCallBack(AmountInputListener(this, callback, payType))
        payDialog.show(supportFragmentManager, null)
    }

    /**
     * 充值卡支付
     */
    private fun handleCzkPay(payTypeMode: PosVSCashierPayTypeModel.PayTypeMode, callback: (Boolean) -> Unit) {
        // Recharge card payment follows the same rule as payByInterface: nothing is started when
        // nothing is owed.
        var unpaidMoney = cashierPaidInfo?.unpaidMoney ?: (cashierModel?.dealRealPay)?.toInt()
        if ((unpaidMoney ?: 0) == 0) {
            callback.invoke(false)
            showToast("订单已支付完成")
            return
        }
        // Looks up the first paid-info row in the list, and through it the payments already
        // recorded for this order.
        val paidInfoList = (recyclerAdapter as PosVSCashierAdapter).dataList.filter {
            it is PosVSCashierPayTypeModel.PaidInfo
        }.getOrNull(0) as PosVSCashierPayTypeModel.PaidInfo?
        if (paidInfoList != null && paidInfoList.payList?.filter { paidListBean ->
                    TextUtils.equals(
                PayType.CZK.INTERFACE_TYPE,
                paidListBean.interfaceCode
            )
                }?.toMutableList()?.isNotEmpty() == true
        ) {
            // Refused when any recorded payment already used the recharge card interface, so only
            // one recharge-card payment is allowed per order.
            showToast("单笔只能使用一次充值卡")
            callback.invoke(false)
        } else {
            val payType = PosCashierPayTypeByInterface.create(payTypeMode.model)
            when (payType) {
                is PosCashierPayTypeByInterface.RechargeCardPay -> {
                    payType.cardNum = payTypeMode.cardNum
                }
                else -> {
                }
            }
            // A logged-in member with a nonzero card count goes straight into checkout, or
            // straight into dispatch when checkout is not needed, where the card interface is
            // checked; anyone else gets the ordinary amount dialog.
            if (memberInfo != null && payTypeMode.cardNum != 0) {
                if (tryStartPayment(payType).not()) {
                    onCashierLoaded(cashierPaidInfo!!, payType)
                }
            } else {
                payByInterface(payType, callback)
            }
        }
    }

    // Public entry for outside code to run a pay type: it checks out first if needed, otherwise it
    // dispatches at once using the stored cashier info.
    fun doInvokePayType(payType: PosCashierPayTypeByInterface?) {
        if (tryStartPayment(payType).not()) {
            onCashierLoaded(cashierPaidInfo!!, payType)
        }
    }

    // Central callback after checkout: it stores the paid totals and the pay number, refreshes the
    // amounts, then continues with the pay type that started checkout. A null payType, as sent
    // from onPayTypeListLoaded, only refreshes the screen.
    override fun onCashierLoaded(result: CashierPaidInfo.ResultBean?, payType: PosCashierPayTypeByInterface?) {
        cashierPaidInfo = result
        payNumber = result?.paynumber
        refreshItemAmounts()
        dispatchPayment(payType)
    }

    /**
     * 根据支付类型回调来处理分支
     */
    private fun dispatchPayment(payType: PosCashierPayTypeByInterface?) {
        // Routes each pay type to its next step: cash is recorded at once, scan-based types open
        // the scanner, wallet and card types first ask the presenter to check the pay interface,
        // and CommitBill finishes the order. Credit pay and unknown types do nothing here.
        when (payType) {
            is PosCashierPayTypeByInterface.CashPay -> {
                // Cash has no third-party response, so an empty response model is written back
                // together with the amount held in orderNeedPay and the pay type's name.
                val payrecallRequest = PayrecallRequest()
                val resp = PayResponseModel()
                val model = buildPaidListBean(resp, payType.model.interface_code, orderNeedPay, payType.model.payment_name)
                submitPaidBackRequest(payrecallRequest, model)
            }
            is PosCashierPayTypeByInterface.NetPay -> {
                launchScanner(payType)
            }
            is PosCashierPayTypeByInterface.WalletPay -> {
                presenter?.checkPayInterface(payNumber!!, payType)
            }
            is PosCashierPayTypeByInterface.RechargeCardPay -> {
                // Without a member or without any cards, the cashier goes to the entity-card
                // screen instead of checking the interface.
                if (memberInfo == null || payType.cardNum <= 0) {
                    navigateToEntityCard()
                } else {
                    presenter?.checkPayInterface(payNumber!!, payType)
                }
            }
            is PosCashierPayTypeByInterface.CreditPay -> {
            }
            is PosCashierPayTypeByInterface.CommitBill -> {
                finishPayment()
            }
            is PosCashierPayTypeByInterface.AgriculturalBankPayType -> {
                launchScanner(payType)
            }
            is PosCashierPayTypeByInterface.YinShengPayType -> {
                launchScanner(payType)
            }
            is PosCashierPayTypeByInterface.IntelligentPayType -> {
                when (intelligentPayEnabled) {
                    true -> payIntelligent(payType)
                    else -> launchScanner(payType)
                }
            }
            else -> {
            }
        }
    }

    // Opens the entity-card screen with request code 202. When no member with a uid is known, a
    // placeholder member carrying only the uid extra is sent. The result is recorded in
    // onActivityResult.
    private fun navigateToEntityCard() {
        val paid = cashierPaidInfo?.paidMoney ?: 0
        var member = memberInfo
        if (member == null || TextUtils.isEmpty(member.uid)) {
            member = MemberLoginInfo()
            member.uid = uid
        }
        val postcard = Router.getInstance().build("entitycard")
                .withSerializable("memberinfo", member)
                .withInt("paid", paid)
                .withString("orderid", orderId)
                .withInt("order_need_pay_money", orderNeedPay)
        postcard.withString("virtual_sku_list", presenter?.virtualSkuJSON ?: "").navigation(this, 202)
    }

    // Smart pay through the gateway: the channel reports success through onPaidBackWriteSuccess,
    // and pay() supplies the order's goods, which are sent as goods_detail with service
    // bc_ordercreate and no scanned code.
    private fun payIntelligent(payType: PosCashierPayTypeByInterface.IntelligentPayType) {
        val channel = PayChannelFactory.create(
                payType.model,
                payNumber ?: "",
                orderId ?: ""
        ) { cashierPaidInfo ->
            onPaidBackWriteSuccess(cashierPaidInfo)
        }
        val type = when (TextUtils.equals(orderType, "posvirtualservicerecharge")) {
            true -> "2"
            else -> "1"
        }
        (channel as GatewayPayChannel).pay(
                orderId ?: "", "1", "6", type, this
        ) { _, goodsInfo ->
            val body = hashMapOf<String, String>()
            val gson = Gson()
            body["goods_detail"] = gson.toJson(goodsInfo)
            body["service"] = "bc_ordercreate"
            // Set just before submitting, so that cancelOrder refuses to cancel once the gateway
            // request has gone out.
            paying = true
            channel.submit(
                    getPresenter().buildPayParams(
                            body,
                            orderId ?: "",
                            orderNeedPay,
                            "",
                            payType.model.interface_code ?: ""),
                    getPresenter().getSignKey(),
                    remark, this, { }
            )
        }
    }

    /**
     * 启动扫描仪
     */
    private fun launchScanner(payType: PosCashierPayTypeByInterface?) {
        // The pay type is stored because the scanner answers asynchronously through
        // onEventMainThread, which has no other way to know which pay type started the scan.
        selectedPayType = payType
        Router.getInstance().build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "vs_sale_result")
                .navigation(mContext)
    }

    /**
     * 启动支付
     */
    private fun requestPayment(password: String, payType: PosCashierPayTypeByInterface, hasPassword: Boolean) {
        // Runs a code or password payment through microPay. Wallet payments (QB) first fetch the
        // order's product details to send a goods list; every other type sends an empty list. An
        // empty interface code stops here without any message.
        if (TextUtils.isEmpty(payType.model.interface_code)) {
            return
        }
        val goodsRequestList = arrayListOf<PosGateWayRequestGoodsModel>()
        val type = PayType.MARKET_COUPON
        if (TextUtils.equals(payType.model.interface_code, PayType.QB.INTERFACE_TYPE)) {
            commonPresenter.queryOrderProductDetail(orderId,
                    "1", "6", saleType, "10", object : CommonContract.CommonCallback() {
                override fun onSuccess(data: Any?) {
                    val queryOrderProductDetailModel = data as PosProductDetailResultModel
                    val detailList = queryOrderProductDetailModel.result?.detailList
                    // When the detail query returns no lines, microPay is never called and no
                    // message is shown.
                    if (!detailList.isNullOrEmpty()) {
                        detailList.forEach {
                            val goodsRequestModel = PosGateWayRequestGoodsModel()
                            goodsRequestModel.apply {
                                setGoodsName(it.itemTitle)
                                goodsId = it.itemSkuCode
                                price = it.totalAmount.toString()
                                goodsNum = it.tradeNum
                                skuId = it.itemSkuId
                                goodsExtraId = it.tradeId
                            }
                            goodsRequestList.add(goodsRequestModel)
                        }
                        presenter?.microPay(orderId, orderNeedPay, password, payType, resolveUid(), hasPassword, goodsRequestList)
                    }
                }

                // A failed detail query only shows its message; the payment is not attempted.
                override fun onFail(msg: String?) {
                    ToastUtils2.show(mContext, msg)
                }
            })
        } else {
            presenter?.microPay(orderId, orderNeedPay, password, payType, resolveUid(), hasPassword, goodsRequestList)
        }
    }

    /**
     * 验证钱包支付
     */
    private fun verifyWalletPassword(payType: PosCashierPayTypeByInterface) {
        // The dialog returns "0" to pay by scanning the customer's code, or "1" to pay with a
        // password. Password payment needs a member, so an empty uid, or one starting with "900",
        // goes through member login first.
        PosSelectPassDialog.create("钱包", orderNeedPay.toString(), true, object : CancelListener {
            override fun onSuccess(content: String) {
                if (TextUtils.equals("0", content)) {
                    launchScanner(payType)
                } else if (TextUtils.equals("1", content)) {
                    if (TextUtils.isEmpty(resolveUid()) or resolveUid().startsWith("900")) {
                        showMemberLoginDialog(payType)
                    } else {
                        showPayPasswordDialog(payType)
                    }
                }
            }

            override fun onCancel() {
            }
        }).show(supportFragmentManager, null)
    }

    // First load of pay types and coupons: the coupon is applied and the rows are built before the
    // card count is requested, so onOrderCountLoaded finds the recharge-card row already in the
    // list. An existing order id starts checkout right away, because the pay number is still null
    // at this point.
    override fun onPayTypeListLoaded(list: List<PayTypeInfo>, coupon: UsableCoupon?) {
        payTypeList = list
        usableCoupon = coupon
        applyCouponDiscounts()
        refreshItemAmounts()
        presenter?.loadOrderCount(resolveUid())
        if (!TextUtils.isEmpty(orderId)) {
            tryStartPayment(null)
        }
        requestQbPayment()
    }

    // Only the first wallet (QB) pay type asks for a wallet discount, based on the current
    // dealRealPay; WalletCouponMoneyAction receives the result together with that pay type.
    private fun requestQbPayment() {
        val qbList = payTypeList?.filter {
            TextUtils.equals(it.interface_code, PayType.QB.INTERFACE_TYPE)
        }
        qbList?.getOrNull(0)?.also { it ->
            commonPresenter.queryWalletDiscount(intent?.extras?.getString("companyid"),
                    cashierModel?.dealRealPay
                            ?: "0", presenter.getSignKey(),
                    MacUtils.getMacAddress(this),
                    WalletCouponMoneyAction(it, this))
        }
    }

    // Uses a single tagged loading dialog: the first call creates it, and later calls only change
    // its message, so repeated status updates never stack dialogs.
    override fun showPayQueryProgress(tips: String) {
        val fragment = supportFragmentManager.findFragmentByTag("loading_retry_dialog")
        when {
            fragment == null -> {
                val loadingDialog = LoadingDialog.newInstanceCancelable(tips, false)
                loadingDialog.show(supportFragmentManager, "loading_retry_dialog")
                loadingDialog.setMessage(tips)
            }
            else -> {
                if (fragment is LoadingDialog) {
                    fragment.setMessage(tips)
                }
            }
        }
    }

    override fun hidePayQueryProgress() {
        val fragment = supportFragmentManager.findFragmentByTag("loading_retry_dialog")
        if (fragment is LoadingDialog) {
            fragment.dismissAllowingStateLoss()
        }
    }

    // Without a list of pay types the cashier cannot work, so the screen closes.
    override fun getPayTypeListFailed() {
        finishActivity()
    }

    private fun showPayPasswordDialog(payType: PosCashierPayTypeByInterface) {
        val payDialog = PosPayPasswordStateDialog.getInstance()
        payDialog.setPasswordListener(object : PosPayPasswordStateDialog.PasswordListener {
            override fun onPasswordComplete(s: String) {
                // true tells requestPayment that the string is a password rather than a scanned
                // code.
                requestPayment(s, payType, true)
            }
        })
        payDialog.show(supportFragmentManager, null)
    }

    override fun onOrderCountLoaded(count: Int) {
        // The count is stored on every recharge-card row, where handleCzkPay and dispatchPayment
        // read it as cardNum; a count of 0 leaves the rows unchanged.
        if (count > 0) {
            (recyclerAdapter as PosVSCashierAdapter).dataList.forEachIndexed { index, model ->
                when (model) {
                    is PosVSCashierPayTypeModel.PayTypeMode -> {
                        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, (model.model.interface_code))) {
                            model.cardNum = count
                            recyclerAdapter.notifyItemChanged(index)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onPayInterfaceChecked(payType: PosCashierPayTypeByInterface) {
        when (payType) {
            is PosCashierPayTypeByInterface.WalletPay -> {
                // A wallet payment password is required only when the stored wallPayPass flag
                // equals "1"; otherwise the cashier goes straight to scanning.
                if (TextUtils.equals("1", SpHelper.getString("wallPayPass"))) {
                    verifyWalletPassword(payType)
                } else {
                    launchScanner(payType)
                }
            }
            is PosCashierPayTypeByInterface.RechargeCardPay -> {
                // Loads the member's cards for the card picker, passing the amount already paid,
                // or 0 when nothing is recorded.
                presenter?.loadMemberCards(memberInfo, orderId, cashierPaidInfo?.paidMoney
                        ?: 0, payType)
            }
            else -> {
            }
        }
    }

    override fun onPayQueryFailed(orderCode: String, outTradeNo: String, payType: PosCashierPayTypeByInterface,
                                    service: String) {
        // Asks the cashier to confirm with the customer; "重查" repeats the query with the same
        // order code, trade number, pay type and service, and "取消" does nothing.
        showErrorDialog(BaseConfirmDialog.createMessageFull("请与顾客确认手机是否扣款成功？如果扣款成功请点击“重查”，如果扣款失败请点击“取消”",
                false, true, "取消", "重查",
                object : CancelCallback {
                    override fun onConfirm() {
                        presenter?.queryPayResult(orderCode, outTradeNo, payType, service)
                    }

                    override fun onCancel() {
                    }
                }))
    }

    override fun onOrderCreated(orderCode: String) {
        orderId = orderCode
    }

    // Both reset events are posted before printing. The is_print setting then decides the next
    // step: 0 prints at once, 1 closes without printing, and 2 asks first. Any other value neither
    // prints nor closes.
    fun finishPayment() {
        EventBusHelper.post(ReInitEvent())
        EventBusHelper.post(CancelEvent())
        val type = if (TextUtils.equals(orderType, "posvirtualservicerecharge")) "2" else "1"
        if (PosUtils.getPosSettingModel().is_print == 0) {
            presenter?.printPrepaidCard(orderId ?: "", type)
        } else if (PosUtils.getPosSettingModel().is_print == 1) {
            hideLoadingProgress()
            finishActivity()
        } else if (PosUtils.getPosSettingModel().is_print == 2) {
            hideLoadingProgress()
            // Declining to print saves this order id as the last bill number for its order type
            // before closing.
            BaseConfirmDialog.createMessage("是否打印?", true, object : CancelCallback {
                override fun onConfirm() {
                    presenter?.printPrepaidCard(orderId ?: "",
                            if (TextUtils.equals(orderType, "posvirtualservicerecharge")) "2" else "1")
                }

                override fun onCancel() {
                    if (TextUtils.equals(orderType, "posvirtualservicesale")) {
                        SpHelper.putString("vs_sale_last_billno", orderId)
                    } else if (TextUtils.equals(orderType, "posvirtualservicerecharge")) {
                        SpHelper.putString("vs_recharge_last_billno", orderId)
                    }
                    finishActivity()
                }
            }).show(supportFragmentManager, "")
        }
    }

    override fun onDealCancelled() {
        EventBusHelper.post(ReInitEvent())
        EventBusHelper.post(CancelEvent())
        finishActivity()
    }

    // Records a successful code or password payment. The response's pay_type is mapped to the
    // matching interface code, an unknown value maps to an empty code, and interface "3340" always
    // keeps its own code.
    override fun onPaySuccess(resp: PayResponseModel, fee: Int, payType: PosCashierPayTypeByInterface) {
        val request = PayrecallRequest()
        var interfaceCode = when (resp.pay_type) {
            PayType.ALIPAY.PAYTYPE_IDENTIFY -> PayType.ALIPAY.INTERFACE_TYPE
            PayType.WX.PAYTYPE_IDENTIFY -> PayType.WX.INTERFACE_TYPE
            PayType.JH.PAYTYPE_IDENTIFY -> PayType.JH.INTERFACE_TYPE
            PayType.QB.PAYTYPE_IDENTIFY -> PayType.QB.INTERFACE_TYPE
            else -> ""
        }
        when {
            TextUtils.equals("3340", payType.model.interface_code) -> {
                interfaceCode = payType.model.interface_code
            }
        }
        val model = buildPaidListBean(resp, interfaceCode, fee)
        // The wallet coupon is attached only when the mapped code equals the QB interface type and
        // the coupon money is positive.
        if (TextUtils.equals(interfaceCode, PayType.QB.INTERFACE_TYPE) and
                (payType.model.`get_walletCouponMoney`() > 0)) {
            model.setWalletCoupon(payType.model.`get_walletCouponMoney`().toString())
        }
        submitPaidBackRequest(request, model)
    }

    override fun getPrintFinish() {
        finishActivity()
    }

    // Every write-back carries the current pay number and remark, so it must run after checkout
    // has produced a pay number.
    private fun submitPaidBackRequest(paidBackWriteRequest: PayrecallRequest, model: PaidListBean) {
        paidBackWriteRequest.setPaynumber(payNumber)
        paidBackWriteRequest.setRemark(remark)
        presenter?.paidBackWrite(paidBackWriteRequest, model)
    }

    // Applies the server's new paid totals. All open dialogs are dismissed first, including amount
    // and loading dialogs, then the header and the paid and to-pay rows are updated. Once nothing
    // remains unpaid, the presenter's cancelPayRequest is called with the pay number.
    override fun onPaidBackWriteSuccess(model: CashierPaidInfo) {
        this.cashierPaidInfo = model.result
        supportFragmentManager.fragments.forEach {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        need_pay1.text = AmountFormatter.formatHundredth(model.result?.unpaidMoney?.toString() ?: "0")
        (recyclerAdapter as PosVSCashierAdapter).dataList.forEachIndexed { index, temp ->
            when (temp) {
                is PosVSCashierPayTypeModel.PaidInfo -> {
                    temp.paidMoney = model.result?.paidMoney?.toString() ?: "0"
                    temp.payList = model.result?.paidList
                    recyclerAdapter.notifyItemChanged(index)
                }
                is PosVSCashierPayTypeModel.NeedPayInfo -> {
                    temp.needPay = model.result?.unpaidMoney?.toString() ?: "0"
                    temp.change = model.result?.changMoney?.toString() ?: "0"
                    recyclerAdapter.notifyItemChanged(index)
                }
                else -> {
                }
            }
        }
        // The exact comparison with 0 means an overpaid order, with change due, does not trigger
        // this call.
        if (model.result!!.unpaidMoney == 0) {
            presenter?.cancelPayRequest(payNumber)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 202 is acted on; it is used by both the entity-card and card-list
        // screens. Codes 200 and 201 are accepted but ignored.
        if (null != data && Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                201 -> {
                }
                200 -> {
                }
                202 -> {
                    // The card screen returns the amount charged and a remark. The card count is
                    // reloaded because the cards may have changed, and the order id serves as the
                    // payment's center trade number.
                    val fee = data.getIntExtra("fee", 0)
                    remark = data.getStringExtra("contentDesc")
                    presenter?.loadOrderCount(resolveUid())
                    val resp = PayResponseModel()
                    resp.out_trade_no = orderId
                    val payrecallRequest = PayrecallRequest()
                    payrecallRequest.`setGiveDiscount`(data.getExtras()?.getParcelable<CardListResponse.GiveDiscountModel>("give_discount"))
                    submitPaidBackRequest(payrecallRequest, buildPaidListBean(resp, PayType.CZK.INTERFACE_TYPE, fee))
                }
            }
        }
    }

    // Handles scanner results for this screen only, matched by the vs_sale_result callback name.
    // The pay category of the stored pay type picks the flow: 5 ignores the scan, 6, 7 and 9 go
    // through a pay channel, and every other category pays through microPay with the scanned code.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (event != null && event.scanResult != null && TextUtils.equals("vs_sale_result", event.h5CallBack)) {
            if (TextUtils.isEmpty(event.scanResult)) {
                showToast("扫码结果失败")
                return
            }
            val channelType = OrderUtil.getPayCategory(selectedPayType?.model?.interface_code)
            if (channelType == 5) {
                return
            }
            if (channelType != 6 && channelType != 7 && channelType != 9) {
                selectedPayType?.let { requestPayment(event.scanResult, it, false) }
            } else {
                if (TextUtils.equals(selectedPayType?.model?.interface_code, PayType.NH.INTERFACE_TYPE)) {
                    // The NH interface accepts only codes with these prefixes and rejects anything
                    // else before any channel is built.
                    if (!event.scanResult.startsWith("523561") && !event.scanResult.startsWith("623561")
                            && !event.scanResult.startsWith("625561")) {
                        ToastUtils2.show(this, "请使用农行掌银二维码支付")
                        return
                    }
                }
                val channel = PayChannelFactory.create(
                        selectedPayType?.model!!,
                        payNumber ?: "",
                        orderId ?: ""
                ) { cashierPaidInfo ->
                    onPaidBackWriteSuccess(cashierPaidInfo)
                }
                // Scan channels submit the code directly. Simple and recall channels first fetch
                // the goods from the gateway: simple sends goods_info with service "pay", and
                // recall sends goods_detail with service "mixpay".
                if (channel is ScanPayChannel) {
                    val params = channel.getPayCode("01")
                    channel.submit(params, event.scanResult, orderNeedPay, remark, "支付中...", this)
                } else if (channel is SimplePayChannel || channel is RecallPayChannel) {
                    val type = if (TextUtils.equals(orderType, "posvirtualservicerecharge")) "2" else "1"
                    (channel as GatewayPayChannel).pay(
                            orderId ?: "", "1", "6", type, this
                    ) { goods1, goods2 ->
                        val body = hashMapOf<String, String>()
                        val gson = Gson()
                        if (channel is SimplePayChannel) {
                            body["goods_info"] = gson.toJson(goods1)
                            body["service"] = "pay"
                        } else {
                            body["goods_detail"] = gson.toJson(goods2)
                            body["service"] = "mixpay"
                        }
                        paying = true
                        channel.submit(
                                getPresenter().buildPayParams(
                                        body,
                                        orderId ?: "",
                                        orderNeedPay,
                                        event.scanResult,
                                        selectedPayType?.model?.interface_code ?: ""),
                                getPresenter().getSignKey(),
                                remark, this, { }
                        )
                    }
                }
            }
        }
    }

    // A failed write-back offers a retry with exactly the same request and payment detail, so the
    // payment record is not rebuilt and keeps its original trading number.
    override fun onPaidBackWriteFailed(msg: String?, paidBackWriteRequest: PayrecallRequest, detail: PaidListBean) {
        showErrorDialog(BaseConfirmDialog.ConfirmDialogBuilder()
                .setTitle("上报失败")
                .setMessage(if (msg.isNullOrEmpty()) "是否重试" else msg)
                .setCancelable(false)
                .setCancelText("放弃")
                .setConfirmText("重新上报")
                .setVisibleCancel(true)
                .setListener(object : CancelCallback {
                    override fun onConfirm() {
                        presenter?.paidBackWrite(paidBackWriteRequest, detail)
                    }

                    override fun onCancel() {
                    }
                }).build())
    }

    // Opens the card picker with request code 202. The amount due prefers the server's unpaid
    // amount, then dealRealPay, then 0, and the picked card's result is handled in
    // onActivityResult.
    override fun onCardListLoaded(response: CardListResponse, paid: Int,
                                        payType: PosCashierPayTypeByInterface, virtualSkuList: String) {
        val builder = Router.getInstance().build("card")
                .withParcelable("info", response)
                .withString("orderid", orderId)
                .withSerializable("memberinfo", memberInfo)
                .withInt("paid", paid)
                .withInt("is_remark", payType.model.is_remark)
        builder.withInt("order_need_pay_money", cashierPaidInfo?.unpaidMoney
                ?: cashierModel?.dealRealPay?.toInt() ?: 0)
        builder.withString("virtual_sku_list", virtualSkuList)
        builder.navigation(this, 202)
    }

    // Builds the payment record that is written back. The pay type's code and names are taken from
    // the matching list row; when several rows match, the last one wins.
    private fun buildPaidListBean(model: PayResponseModel, interfaceCode: String, lastNeedPay: Int, paymentName: String = ""): PaidListBean {
        val bean = PaidListBean()
        bean.setPayMoney(lastNeedPay)
        (recyclerAdapter as PosVSCashierAdapter).dataList.forEach {
            if (it is PosVSCashierPayTypeModel.PayTypeMode) {
                var payTypeRow = it
                if (TextUtils.equals(payTypeRow.model.interface_code, interfaceCode) ||
                        (!payTypeRow.model.interface_code.startsWith("3") && TextUtils.equals(payTypeRow.model.payment_name, paymentName))) {
                    bean.setInterfaceCode(payTypeRow.model.interface_code)
                    bean.setPaymentCode(payTypeRow.model.payment_code)
                    bean.setPaymentName(payTypeRow.model.payment_name)
                }
            }
        }
        // The local trading number is the current time in milliseconds followed by a random number
        // from 0 to 1000; for example, 123456 ms and 42 give "12345642".
        bean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
        bean.setCenterWaterNo(model.out_trade_no)
        bean.fund_channel_list = model.fund_channel_list
        bean.wallet_bonus_type = model.wallet_bonus_type
        bean.wallet_bonus_detail = model.wallet_bonus_detail
        bean.total_fee = model.total_fee
        model.fund_channel_list?.forEach {
            // The red-envelope amount comes from the fund channel named "bonus"; when several
            // exist, the last one wins.
            if (TextUtils.equals(it.fund_channel, "bonus")) {
                bean.redMoney = it.amount
            }
        }
        bean.setCardCode("")
        bean.setOldcenterWaterNo("")
        // The sub pay type is used as the pay flag only when both a sub merchant id and a sub pay
        // type are present.
        if (!TextUtils.isEmpty(model.sub_mch_id) && !TextUtils.isEmpty(model.sub_pay_type)) {
            bean.setPayFlag(model.sub_pay_type)
        } else {
            bean.setPayFlag(model.pay_type)
        }
        return bean
    }

    /**
     * 显示会员登录弹出窗
     */
    private fun showMemberLoginDialog(payType: PosCashierPayTypeByInterface) {
        // The hint depends on the membersmustscancode setting: only the value "1" asks for a
        // member code, while empty or any other value allows card, phone, card number, code or
        // name.
        var inputHint = ""
        if (TextUtils.isEmpty(SpHelper.getString("membersmustscancode")) or
                !TextUtils.equals("1", SpHelper.getString("membersmustscancode"))) {
            inputHint = "请刷卡/输入手机号/卡号/会员码/名称"
        } else {
            inputHint = "请会员出示会员码"
        }
        PosMemberLoginDialog.newInstance(
                mContext, "会员登录",
                inputHint, this, this, object : PosMemberLoginDialog.MemberLoginCallback {
            override fun onCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismissAllowingStateLoss()
            }

            override fun onResult(dialogFragment: DialogFragment, resultResponse: MemberLoginInfo?, message: String) {
                if (resultResponse != null) {
                    // The uid field is updated, but resolveUid still prefers memberInfo.uid
                    // whenever a member was passed in through the intent.
                    uid = resultResponse.uid
                    showPayPasswordDialog(payType)
                    dialogFragment.dismissAllowingStateLoss()
                } else {
                    showToast(message)
                }
            }

        }).show(supportFragmentManager, null)
    }

    override fun onPayCancelled() {
        // This callback shows the payment-success toast and then runs the same finishing steps as
        // committing the bill.
        showToast("支付成功")
        finishPayment()
    }

}
