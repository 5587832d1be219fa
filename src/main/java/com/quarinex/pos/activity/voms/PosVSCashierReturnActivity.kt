/*
 * Runs the refund checkout for a virtual-service order, driven by a presenter through the
 * PosVSCashierReturnView callbacks. Intent extras supply the company and POS ids, the return model
 * and the goods being returned. When the presenter delivers the payment types, the activity loads
 * what has been refunded so far. It then builds the list rows: total, refunded, still to refund, a
 * divider line, and one row per payment type the original order allows. Tapping a type works out
 * the returnable integer amount, then either submits at once or opens an amount dialog. Presenter
 * callbacks keep paidResult and the rows current, and once nothing is left unpaid the return is
 * confirmed and the print-or-exit step runs.
 */
package com.quarinex.pos.activity.voms

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultListener
import app.format.AmountFormatter
import app.format.ToastUtils2
import storage.SpHelper
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.adapter.PosVSCashierAdapter
import com.quarinex.pos.dialog.PosPayDialog
import com.quarinex.pos.dialog.PosPaySacanInputDialog
import com.quarinex.pos.event.CancelEvent
import com.quarinex.pos.event.ClearEvent
import com.quarinex.pos.event.ReInitEvent
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.OldPaidListBean
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayReportModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.model.PosVSCashierReturnGoodsDetail
import com.quarinex.pos.model.PosVSCashierReturnModel
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.presenter.PosVSCashierReturnPresenter
import com.quarinex.pos.presenter.PosVSCashierReturnView
import com.quarinex.pos.util.NotNullBigDecimal
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.PosUtils
import callback.CancelCallback
import router.Route
import java.math.BigDecimal

/**
 * Reached through the router under this path. Implements the view contract so the presenter can
 * drive dialogs, list refreshes and exit.
 */
@Route(path = "posvirtualservicecashierreturn")
//虚拟项目取消结算
class PosVSCashierReturnActivity :
    BaseRecyclerRefreshActivity<PosVSCashierReturnView, PosVSCashierReturnPresenter, PosVSCashierPayTypeModel>(),
    PosVSCashierReturnView {

    /**
     * Read from the "posid" extra in onCreate. initData ends the screen if it is empty, and
     * createPresenter passes "" when it is null.
     */
    private var posId: String? = null

    /**
     * Read from the "companyid" extra. It gets the same empty-check in initData and the same ""
     * fallback in createPresenter.
     */
    private var companyId: String? = null

    /**
     * Used only for the original-order product lookup on the QB branch of showReturnInputDialog.
     */
    private lateinit var commonPresenter: CommonPresenter
    /**
     * Filled in onCreate from "pos_vs_cashier_list". Its stkCode values are matched against the
     * original order's SKU codes before a QB scan return is submitted.
     */
    private lateinit var returnGoodsList: ArrayList<PosVSCashierReturnGoodsDetail>
    /**
     * Comes from the intent. Its realReturnPay decides which confirm call the pay button makes,
     * and its uid is the first choice in resolveMemberUid.
     */
    private var returnModel: PosVSCashierReturnModel? = null

    /**
     * Runs at construction, before onCreate, so both lateinit fields exist before any extras are
     * copied into them.
     */
    init {
        commonPresenter = CommonPresenter()
        returnGoodsList = ArrayList()
    }

    /**
     * Factory helpers for the fixed adapter rows. The labels passed here are the texts the
     * refunded and still-to-refund rows carry.
     */
    private fun createTotalMoney(totalMoney: String): PosVSCashierPayTypeModel =
        PosVSCashierPayTypeModel.TotalMoney(totalMoney, false)

    private fun createPaidInfo(paidMoney: String, payList: List<PaidListBean>?): PosVSCashierPayTypeModel =
        PosVSCashierPayTypeModel.PaidInfo("已退款", paidMoney, payList)

    private fun createNeedPayInfo(needPayMoney: String, change: String): PosVSCashierPayTypeModel =
        PosVSCashierPayTypeModel.NeedPayInfo("还需退款", needPayMoney, change)

    private fun createPayTypeTopLine(): PosVSCashierPayTypeModel = PosVSCashierPayTypeModel.PayTypeTopLine

    /**
     * Only validates the ids. finishActivity goes through the presenter's exitCashier instead of
     * calling finish directly.
     */
    private fun initData() {
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(posId)) {
            finishActivity()
            return
        }
    }

    private fun initTitleBar() {
        TitleBarHelper.setTitleBar(
            findViewById<TitleBarLayout>(R.id.tbl_title),
            this,
            "收银台",
            View.OnClickListener {
                //提示取消支付
                if (presenter?.isCancel() == true) {
                    // The presenter reports whether cancelling is still allowed. Cancelling goes
                    // through a confirm dialog whose confirm calls cancelOrder.
                    showCancelConfirm()
                } else {
                    // Shown when isCancel is not true, which blocks leaving through the title bar.
                    showToast("存在已退款金额请完成退单后继续退出")
                }
            },
            null,
            true
        )
        // Paints the status bar with the title bar drawable, passing 255 as the alpha argument.
        StatusBarUtil.setStatusBarBackground(
            this,
            findViewById<TitleBarLayout>(R.id.tbl_title),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
    }

    /**
     * The "还需退款" label is set here in code on the layout's need-pay title.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_need_pay_title).setText("还需退款")
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            // An exact string comparison, so only the literal "0" takes the zero-return path;
            // "0.00" or null goes to confirmReturn.
            if (returnModel?.realReturnPay == "0") {
                presenter?.confirmZeroReturn()
            } else {
                presenter?.confirmReturn()
            }
        }
    }

    /**
     * Confirming calls cancelOrder, and the presenter reports success through onCancelSuccess. The
     * cancel button does nothing.
     */
    private fun showCancelConfirm() {
        BaseConfirmDialog.createTitledWithListener(
            "提示", "取消支付等于放弃本单，将清空你购物车的商品确定吗？",
            object : CancelCallback {
                override fun onConfirm() {
                    presenter?.cancelOrder()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, null)
    }

    /**
     * Called by the adapter when a payment row is tapped. The callback tells the adapter whether
     * the pay-type list must be refreshed; each early exit below passes false.
     */
    private fun onPayTypeSelected(
        payType: PosVSCashierPayTypeModel.PayTypeMode,
        callback: (needRefreshPayTypeList: Boolean) -> Unit
    ) {
        // Other rows are rebound first, then the chosen type is processed.
        notifyPayTypeChanged(payType)
        processPayType(payType.model, callback)
    }

    private fun notifyPayTypeChanged(model: PosVSCashierPayTypeModel) {
        // Rebinds every PayTypeMode row except the one just chosen. Non-payment rows are left
        // alone.
        val adapter = recyclerAdapter as PosVSCashierAdapter
        adapter.dataList.forEachIndexed { index, mode ->
            if (mode is PosVSCashierPayTypeModel.PayTypeMode && mode != model) {
                recyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun processPayType(
        payTypeInfo: PayTypeInfo,
        callback: (needRefreshPayTypeList: Boolean) -> Unit
    ) {
        // Coupon-market refunds are refused before any amount is computed.
        if (TextUtils.equals(PayType.MARKET_COUPON.INTERFACE_TYPE, payTypeInfo.interface_code)) {
            callback(false)
            ToastUtils2.show(this, "不支持的退款方式");
            return
        }
        // If nothing is left unpaid, no dialog opens. A null paidResult skips this check but
        // yields a cap of 0 below.
        if (paidResult != null && paidResult!!.unpaidMoney == 0) {
            showToast("支付已完成")
            callback(false)
            return
        }
        //计算当前可退的金额
        var totalMoney = calculateReturnableMoney(payTypeInfo).coerceAtMost(paidResult?.unpaidMoney ?: 0)
        // The cap is the smaller of the returnable amount and the unpaid amount. For example,
        // returnable 5000 with 3000 unpaid gives 3000. Stored-value card refunds (CZK) skip the
        // amount dialog and submit straight away with empty input, so this cap is not used for
        // them.
        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, payTypeInfo.interface_code)) {
            presenter?.submitPay("", "", payTypeInfo, callback)
            return
        }

        // Opens the amount dialog prefilled with the capped amount. The change and remark flags
        // come from the payment type.
        PosPayDialog.newInstance(
            payTypeInfo.payment_name,
            totalMoney.toString(),
            payTypeInfo.interface_code,
            totalMoney,
            payTypeInfo.is_change,
            payTypeInfo.is_remark,
            true,
            0
        ).apply {
            setCallBack(object : ResultListener {
                override fun onResult(content: String, content0: String, canInputZero: Boolean) {
                    // Amounts at or below zero are rejected unless the dialog reports that zero is
                    // allowed.
                    if (NotNullBigDecimal(content) <= BigDecimal(
                            "0"
                        ) && !canInputZero
                    ) {
                        showToast("不可以支付零元")
                        return
                    }
                    // When the original order has payment records, the chosen type must match one
                    // of them by interface code. Only the matching records go to
                    // submitOldPaidReturn, and that path does not receive the callback.
                    if (paidResult != null && paidResult?.oldpaidList != null && paidResult?.oldpaidList!!.isNotEmpty()) {
                        var filter: List<OldPaidListBean>? =
                            paidResult?.oldpaidList?.filter {
                                TextUtils.equals(
                                    it.oldInterfaceCode,
                                    payTypeInfo.interface_code
                                )
                            }
                        if (filter != null && filter.isEmpty()) {
                            showToast("不支持此退款方式")
                            return
                        }
                        presenter?.submitOldPaidReturn(content, content0, filter, payTypeInfo)
                        return
                    }
                    // Orders without original payment records submit directly, and the callback
                    // goes along to the presenter.
                    presenter?.submitPay(content, content0, payTypeInfo, callback)
                }

                // Closing the dialog leaves the pay-type list unchanged.
                override fun onCancel() {
                    callback(false)
                }
            })
        }.show(supportFragmentManager, null)
    }

    private fun onCouponSelected(
        model: PosVSCashierPayTypeModel,
        callback: (needRefreshPayTypeList: Boolean) -> Unit
    ) {
    }

    /**
     * Posts ReInitEvent and CancelEvent before closing, so listeners hear of the cancelled order.
     */
    override fun onCancelSuccess() {
        EventBusHelper.post(ReInitEvent())
        EventBusHelper.post(CancelEvent())
        finish()
    }

    /**
     * First loads the current paid state, then builds the whole list inside that callback, so the
     * rows always reflect freshly loaded amounts.
     */
    override fun getPayTypeListSuccess(
        payTypes: List<PayTypeInfo>,
        coupon: UsableCoupon?
    ) {
        presenter?.loadPaidInfo(returnModel) {
            paidResult = it
            findViewById<TextView>(R.id.need_pay1).text =
                AmountFormatter.formatHundredth(paidResult?.unpaidMoney?.toString() ?: "0")
            val list = mutableListOf<PosVSCashierPayTypeModel>().apply {
                //退款总计
                add(createTotalMoney(it.unpaidMoney.toString()))
                add(createPaidInfo(it.paidMoney.toString(), it.paidList))
                add(
                    createNeedPayInfo(
                        it.unpaidMoney.toString(),
                        it.changMoney.toString()
                    )
                )
                add(createPayTypeTopLine())
                // With no original payment records, every offered type becomes a row. Otherwise
                // only types found in the original order appear.
                if (it.oldpaidList == null || it.oldpaidList!!.isEmpty()) {
                    payTypes.forEach { info ->
                        add(PosVSCashierPayTypeModel.PayTypeMode(0, info))
                    }
                } else {
                    // Records with an empty interface code are skipped. Each remaining record adds
                    // at most one row, because of the break after its first match.
                    handleOldPaidList(it).forEach { bean ->
                        if (TextUtils.isEmpty(bean.oldInterfaceCode)) {
                            return@forEach
                        }
                        for (info in payTypes) {
                            // Codes starting with "3" match on interface code alone. All others
                            // must also match the payment name, so two types sharing a code but
                            // named differently are kept apart.
                            if (bean.oldInterfaceCode.startsWith("3")) {
                                if (TextUtils.equals(info.interface_code, bean.oldInterfaceCode)) {
                                    add(PosVSCashierPayTypeModel.PayTypeMode(0, info))
                                    break
                                }
                                continue
                            }
                            if (TextUtils.equals(
                                    info.interface_code,
                                    bean.oldInterfaceCode
                                ) && TextUtils.equals(info.payment_name, bean.oldPaymentName)
                            ) {
                                add(PosVSCashierPayTypeModel.PayTypeMode(0, info))
                                break
                            }
                        }
                    }
                }
            }
            // The presenter receives the finished list and shows it.
            presenter?.setPayTypeList(list)
        }
    }

    /**
     * Has a side effect: the first CZK record in the original payments starts a card query through
     * the presenter, and the loop breaks after that one. CZK records are then left out of the
     * returned collection, so no CZK row is built from original payments.
     */
    private fun handleOldPaidList(model: CashierPaidInfo.ResultBean):MutableCollection<OldPaidListBean> {
        //find czk
        model.oldpaidList.filter {
            TextUtils.equals(
                PayType.CZK.INTERFACE_TYPE,
                it.oldInterfaceCode
            )
        }.apply {
            for (bean in this) {
                val details = PayReportModel.PayDetails().apply {
                    interface_code = bean.oldInterfaceCode;
                    payment_code = bean.oldpaymentCode
                    payment_name = bean.oldPaymentName
                }
                presenter?.queryCardPayInfo(
                    resolveMemberUid(),
                    details,
                    bean.oldCenterWaterNo
                )
                break
            }
        }
        // Keyed by interface code plus payment name, so duplicate records collapse into one. A
        // later duplicate replaces the value but keeps the first one's position, since a
        // LinkedHashMap keeps insertion order on re-put. For example, records cash/100 then
        // cash/200 leave one entry holding 200.
        val map = LinkedHashMap<String, OldPaidListBean>()
        //filter same bean
        model.oldpaidList.filter {
            !TextUtils.equals(
                PayType.CZK.INTERFACE_TYPE,
                it.oldInterfaceCode
            )
        }.forEach {
            map[it.oldInterfaceCode + it.oldPaymentName] = it
        }
        return map.values
    }

    /**
     * Exits through the presenter, like every other exit path.
     */
    override fun getPayTypeListFailed() {
        finishActivity()
    }

    /**
     * Called after each payment step. paidResult is updated even when result is null, and in that
     * case nothing else runs.
     */
    override fun refreshPaidInfo(model: CashierPaidInfo) {
        paidResult = model.result
        val result = model.result ?: return
        findViewById<TextView>(R.id.need_pay1).text =
            AmountFormatter.formatHundredth(result.unpaidMoney.toString())
        val adapter = recyclerAdapter as PosVSCashierAdapter
        // Updates the paid and still-to-refund rows in place and rebinds only those rows.
        adapter.dataList.forEachIndexed { index, mode ->
            if (mode is PosVSCashierPayTypeModel.PaidInfo) {
                mode.payList = result.paidList
                mode.paidMoney = result.paidMoney.toString()
                recyclerAdapter.notifyItemChanged(index)
            }
            if (mode is PosVSCashierPayTypeModel.NeedPayInfo) {
                mode.change = result.changMoney.toString()
                mode.needPay = result.unpaidMoney.toString()
                recyclerAdapter.notifyItemChanged(index)
            }
        }
        // A null unpaid amount becomes -1, so only a real zero triggers the automatic
        // confirmReturn.
        if ((paidResult?.unpaidMoney ?: -1) == 0) {
            presenter?.confirmReturn()
        }
    }

    /**
     * Null ids become empty strings. The other values are passed straight from the intent extras,
     * null if missing.
     */
    override fun createPresenter(): PosVSCashierReturnPresenter =
        PosVSCashierReturnPresenter(
            companyId ?: "",
            posId ?: "",
            intent?.extras?.getString("orderid"),
            intent?.extras?.getString("virtual_sku_list"),
            intent?.extras?.getString("sub_amount"),
            intent?.extras?.getString("old_bill_number"),
            intent?.extras?.getString("old_bill_number2")
        )

    override fun getLayoutId(): Int = R.layout.pos_vs_cashier_activity

    /**
     * The first callback handles payment-type taps and the second coupon taps.
     */
    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> =
        PosVSCashierAdapter({ model, callback ->
            onPayTypeSelected(model, callback)
        }, { model, callback ->
            onCouponSelected(model, callback)
        })

    /**
     * Routing both exit points through exitCashier means neither the back key nor finishActivity
     * calls finish directly.
     */
    override fun finishActivity() {
        presenter?.exitCashier()
    }

    override fun onBackPressed() {
        finishActivity()
    }

    /**
     * Null until loadPaidInfo or refreshPaidInfo sets it. Code reading it treats null as zero
     * unpaid.
     */
    private var paidResult: CashierPaidInfo.ResultBean? = null

    /**
     * Returns an integer amount for one payment type, which processPayType then caps at the unpaid
     * amount. The result can be negative when more has already gone back than the original allows.
     */
    private fun calculateReturnableMoney(payTypeInfo: PayTypeInfo): Int {
        // A type without an interface code can return nothing.
        if (TextUtils.isEmpty(payTypeInfo.interface_code)) {
            return 0
        }
        if (!payTypeInfo.interface_code.startsWith("3")) {
            // Without original payment records, the whole unpaid amount is returnable.
            if (paidResult != null && paidResult?.oldpaidList != null && paidResult?.oldpaidList!!.isNotEmpty()) {

                //退货里有现金
                val adapter = recyclerAdapter as PosVSCashierAdapter
                // Cash and cash-replacement types currently shown as rows, excluding codes
                // starting with "3".
                val list = adapter.dataList.filter {
                    it is PosVSCashierPayTypeModel.PayTypeMode
                            && it.model.interface_code?.startsWith("3") == false
                            && (it.model.is_cash_replace == 1 || PayType.XJ.INTERFACE_TYPE == it.model.interface_code)
                }
                //需要判断现金与替代现金是否被抵扣
                //已支付现金与替代现金
                var sum = 0
                // sum is what has already been refunded through any of those cash-like rows,
                // matched by interface code and payment name.
                paidResult?.paidList?.forEach { paidListBean ->
                    if (list.filter { item ->
                            item is PosVSCashierPayTypeModel.PayTypeMode
                                    && TextUtils.equals(
                                paidListBean.interfaceCode,
                                item.model.interface_code
                            )
                                    &&
                                    TextUtils.equals(paidListBean.paymentName, item.model.payment_name)
                        }.firstOrNull() != null) {
                        sum += paidListBean.payMoney
                    }
                }

                //用于判断原单被退的金额
                val canReturnMoney = paidResult?.oldpaidList?.filter {
                    TextUtils.equals(
                        it.oldInterfaceCode,
                        payTypeInfo.interface_code
                    ) && TextUtils.equals(it.oldPaymentName, payTypeInfo.payment_name)
                }?.firstOrNull()?.canReturnMoney ?: 0
                //已支付的金额
                val payMoney =
                    paidResult?.paidList?.filter { TextUtils.equals(it.interfaceCode, payTypeInfo.interface_code)
                            && TextUtils.equals(it.paymentName, payTypeInfo.payment_name) }?.firstOrNull()?.payMoney ?: 0

                // A cash-replacement type is limited both by its own remainder and by the cash
                // remainder. For example, cash can return 10000 with sum 5000, and this type can
                // return 4000 with 2000 already paid: min(2000, 5000) gives 2000.
                return if (payTypeInfo.is_cash_replace == 1 && PayType.XJ.INTERFACE_TYPE != payTypeInfo.interface_code
                ) {
                    //替代现金
                    //同时判断现金可退的
                    val xjReturnMoney = paidResult?.oldpaidList?.filter {
                        PayType.XJ.INTERFACE_TYPE == it.oldInterfaceCode
                    }?.firstOrNull()?.canReturnMoney ?: 0
                    minOf(canReturnMoney - payMoney, xjReturnMoney - sum)
                } else if (PayType.XJ.INTERFACE_TYPE == payTypeInfo.interface_code) {
                    // Cash itself is reduced by everything refunded through cash-like types, not
                    // only by cash.
                    return canReturnMoney - sum
                } else {
                    canReturnMoney - payMoney
                }
            } else {
                return paidResult?.unpaidMoney ?: 0
            }
        } else {
            //为3的退款需要单独处理
            //找出原单中退款方式的总金额
            return paidResult?.oldpaidList?.filter {
                TextUtils.equals(
                    it.oldInterfaceCode,
                    payTypeInfo.interface_code
                )
            }?.sumOf { it.canReturnMoney } ?: paidResult?.unpaidMoney ?: 0
        }
    }

    /**
     * Asks for the original transaction number and amount, then sends the refund down the route
     * that OrderUtil's payment category selects. A confirmed input does not call the callback;
     * only cancel does.
     */
    override fun showReturnInputDialog(
        hintSequenceId: String,
        hintMoney: String,
        interfaceCode: String,
        paymentCode: String,
        money: String?,
        callback: (needRefreshPayTypeList: Boolean) -> Unit
    ) {
        PosPaySacanInputDialog.createWithMessage1(
            "请输入退货信息",
            hintSequenceId, hintMoney, true,
            object : ResultListener {
                override fun onResult(centerWater: String, skuMoney: String, reduct: Boolean) {
                    // canReturnMoney is the entered amount times 100. intValueExact throws
                    // ArithmeticException when that product has a fractional part or does not fit
                    // in an Int.
                    val bean = OldPaidListBean().apply {
                        this.canReturnMoney =
                            (NotNullBigDecimal(skuMoney) * BigDecimal("100")).intValueExact();
                        this.oldCenterWaterNo = centerWater;
                        this.oldInterfaceCode = interfaceCode;
                        this.oldpaymentCode = paymentCode
                    }
                    val info = PayTypeInfo().apply {
                        this.payment_code = paymentCode
                        this.payment_name = bean.oldPaymentName
                        this.interface_code = interfaceCode
                    }
                    //按支付类别分别处理退款
                    when (OrderUtil.getPayCategory(interfaceCode)) {
                        // Category 5 queries card payment info with the entered transaction number
                        // and the resolved member uid.
                        5 -> {
                            val details = PayReportModel.PayDetails().apply {
                                interface_code = bean.oldInterfaceCode;
                                payment_code = bean.oldpaymentCode
                                payment_name = bean.oldPaymentName
                            }
                            presenter?.queryCardPayInfo(
                                resolveMemberUid(),
                                details,
                                centerWater
                            )
                        }
                        6,
                        7,
                        9 -> {
                            // Categories 6, 7 and 9 submit a coupon return using the money
                            // parameter times 100, not the entered amount.
                            presenter.submitCouponReturn(
                                info,
                                (NotNullBigDecimal(money) * BigDecimal("100")).intValueExact(),
                                centerWater,
                                skuMoney
                            )
                        }
                        else -> {
                            // QB numbers shorter than 17 characters are rejected. Otherwise the
                            // last 9 characters are dropped and the rest is used to look up the
                            // original order's products.
                            if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, info.interface_code)) {
                                //不足十七位则过滤
                                if (bean.oldCenterWaterNo.length < 17) {
                                    ToastUtils2.show(mContext, "请输入正确的原单流水")
                                    return
                                }
                                val oldCenterWaterNo = bean.oldCenterWaterNo;
                                val substring =
                                    oldCenterWaterNo.substring(0, oldCenterWaterNo.length - 9);
                                commonPresenter.queryOrderProductDetail(
                                    substring,
                                    "1",
                                    "6",
                                    "1",
                                    "20",
                                    object : CommonContract.CommonCallback() {
                                        override fun onSuccess(data: Any?) {
                                            (data as PosProductDetailResultModel).result?.run {
                                                // Submits only when the lookup returns product
                                                // details and returnGoodsList is not empty. If
                                                // either is empty, nothing is submitted and no
                                                // message is shown.
                                                if (detailList != null && detailList?.isNotEmpty() == true
                                                    && returnGoodsList.isNotEmpty()
                                                ) {
                                                    // One goods model is added per matching pair, so a
                                                    // detail whose SKU code matches several return
                                                    // entries is added several times.
                                                    val newList: MutableList<PosGateWayRequestGoodsModel> =
                                                        java.util.ArrayList()
                                                    detailList?.forEach {
                                                        returnGoodsList.forEach { returnGoods ->
                                                            if (TextUtils.equals(
                                                                    it.itemSkuCode,
                                                                    returnGoods.stkCode
                                                                )
                                                            ) {
                                                                val model = PosGateWayRequestGoodsModel();
                                                                model.goodsName = it.itemTitle;
                                                                model.goodsId = it.itemSkuCode;
                                                                model.price = it.totalAmount.toString()
                                                                model.goodsNum = it.tradeNum
                                                                model.skuId = it.itemSkuId
                                                                model.goodsExtraId =
                                                                    it.tradeId
                                                                newList.add(model)
                                                            }
                                                        }
                                                    }
                                                    presenter?.submitScanReturn(
                                                        (NotNullBigDecimal(money) * BigDecimal("100")).intValueExact(),
                                                        skuMoney,
                                                        bean,
                                                        info.interface_code, newList
                                                    )
                                                }
                                            }
                                        }

                                        override fun onFail(msg: String?) {
                                            ToastUtils2.show(mContext, msg)
                                        }
                                    })
                            } else {
                                // Other interface codes submit a scan return with no goods list.
                                presenter?.submitScanReturn(
                                    (NotNullBigDecimal(money) * BigDecimal("100")).intValueExact(),
                                    skuMoney,
                                    bean,
                                    info.interface_code, null
                                )
                            }
                        }
                    }
                }

                // The only path in this dialog that invokes the callback.
                override fun onCancel() {
                    callback(false)
                }
            }).show(supportFragmentManager, null)
    }

    /**
     * Called by the presenter after printing, and closes the screen.
     */
    override fun getPrintFinish() {
        finish()
    }

    /**
     * Posts ClearEvent and CancelEvent before acting on the print setting: 0 prints, 1 closes the
     * screen, and 2 asks first. For any other value the screen stays open.
     */
    private fun handlePrintAndExit() {
        EventBusHelper.post(ClearEvent())
        EventBusHelper.post(CancelEvent())
        if (PosUtils.getPosSettingModel().is_print == 0) {
            presenter?.requestPrint("1");
            return;
        }
        if (PosUtils.getPosSettingModel().is_print == 1) {
            finish();
            return;
        }
        if (PosUtils.getPosSettingModel().is_print == 2) {//询问
            BaseConfirmDialog.createMessage(
                "是否打印?", true, object : CancelCallback {
                    override fun onConfirm() {
                        presenter?.requestPrint("1");
                    }

                    // Declining to print stores the presenter's return order code under
                    // "vs_return_last_billno", posts ReInitEvent, and closes the screen.
                    override fun onCancel() {
                        SpHelper.putString(
                            "vs_return_last_billno",
                            presenter?.returnOrderCode
                        );
                        EventBusHelper.post(ReInitEvent());
                        finish();
                    }
                }).show(supportFragmentManager, "")
        }
    }

    /**
     * Uses the return model's uid first, then the serialized member info extra, and finally an
     * empty string.
     */
    private fun resolveMemberUid(): String {
        return returnModel?.uid
            ?: (intent?.extras?.getSerializable("memberinfo") as? MemberLoginInfo)?.uid
            ?: ""
    }

    override fun onReturnSuccess() {
        showToast("退款成功")
        handlePrintAndExit()
    }

    /**
     * A non-cancelable dialog. Retrying resends the same payment record and note; giving up does
     * nothing.
     */
    override fun showReportFailed(model: PaidListBean, msg: String?, note: String) {
        showErrorDialog(
            BaseConfirmDialog.ConfirmDialogBuilder().setTitle("上报失败").setMessage(
                if (TextUtils.isEmpty(msg)) "是否重试" else msg
            ).setCancelable(false).setCancelText("放弃").setConfirmText("重新上报")
                .setVisibleCancel(true).setListener(object : CancelCallback {
                    override fun onConfirm() {
                        presenter?.retryReport(model, note)
                    }

                    override fun onCancel() {
                    }
                }).build()
        )
    }

    /**
     * Builds a return model with realReturnPay "0" only when none exists, so the pay button takes
     * the zero-return path. An existing model is left unchanged. The list then holds just the
     * total row.
     */
    override fun showZeroReturn() {
        if (returnModel == null) {
            returnModel = PosVSCashierReturnModel().apply {
                realReturnPay = "0"
            }
        }
        findViewById<TextView>(R.id.need_pay1).text =
            AmountFormatter.formatHundredth("0")
        val newList: MutableList<PosVSCashierPayTypeModel> = mutableListOf<PosVSCashierPayTypeModel>().apply {
            //退款总计
            add(createTotalMoney("0.00"))
        }
        presenter?.setPayTypeList(newList)
    }

    /**
     * Extras are copied into fields before super.onCreate. The goods list is cleared before it is
     * refilled, so it reflects only this intent. initData can start an exit, but the title bar and
     * view are still set up afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        companyId = intent?.extras?.getString("companyid")
        posId = intent?.extras?.getString("posid")
        returnModel = intent?.extras?.getParcelable("pos_vs_cashier_return_model")
        returnGoodsList.clear()
        intent?.extras?.getParcelableArrayList<PosVSCashierReturnGoodsDetail>("pos_vs_cashier_list")
            ?.also { list ->
                returnGoodsList.addAll(list)
            }
        super.onCreate(savedInstanceState)
        initData()
        initTitleBar()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reports entry to Monitor on every resume, passing the "key_refer_url" extra when
        // present.
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this,
            "com.quarinex.pos.activity.voms.PosVSCashierReturnActivity",
            "com.quarinex.pos.activity.voms.PosVSCashierReturnActivity",
            "onResume",
            false,
            arrayOf<Any>(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            referUrl
        )
    }
}
