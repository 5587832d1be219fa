/*
 * Runs the sale screen for virtual-service packages. A search goes through the presenter and its
 * hits come back in onSearchResult. A single hit is added to the cart at once; several hits go to
 * a selection activity, and the picks come back through onActivityResult under request code 1001.
 * The cart is the adapter's dataList, and it is always rebuilt through presenter.refreshSaleList
 * with the new lines placed before the existing ones. Row clicks pass through itemClickHandler to
 * dialogs that change the row's model and report the row's new text through a callback. Member
 * state comes from the host activity's presenter, and any change to it clears line discounts.
 */
package com.quarinex.pos.fragment

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import pos.api.ApiPaths
import app.callback.CancelListener
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosProductSaleActivity
import com.quarinex.pos.activity.voms.PosVSSaleActivity
import com.quarinex.pos.activity.voms.PosVSSaleAllActivity
import com.quarinex.pos.activity.voms.PosVSSaleSelectActivity
import com.quarinex.pos.adapter.PosVirtualServiceSaleAdapter
import com.quarinex.pos.dialog.PosDiscountDialog
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosSaleManDialog
import com.quarinex.pos.model.ClickModel
import com.quarinex.pos.model.DiscountResult
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.QueryShopCarResponse
import com.quarinex.pos.model.SalesInfo
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.presenter.PosGoodsSalePresenter
import com.quarinex.pos.presenter.PosVirtualServiceSaleSearchPresenter
import com.quarinex.pos.presenter.PosVirtualServiceSaleSearchView
import com.quarinex.pos.util.PosUtils
import callback.CancelCallback
import storage.SpHelper
import app.format.ToastUtils2
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class PosVSSaleFragment : BasePosSaleFragment<PosVirtualServiceSaleSearchView, PosVirtualServiceSaleSearchPresenter, VirtualServiceSalableListModel>(), PosVirtualServiceSaleSearchView {
    /**
     * The adapter calls this with the click kind, the row's model and a callback that takes the
     * text the row should show. Click kinds not listed here are ignored.
     */
    private val itemClickHandler : (ClickModel, VirtualServiceSalableListModel, (String) -> Unit)-> Unit = { id, model, click ->
        when(id) {
            ClickModel.CLICK_ON_SALE_MAN -> showSaleManDialog(model, click)
            ClickModel.CLICK_ON_BUY_COUNT -> showBuyCountDialog(model, click)
            ClickModel.CLICK_ON_DPZK -> showDiscountDialog(model, click)
            ClickModel.CLICK_ON_DPZK_NOT_GIFT -> showToast("赠品不可以调整折扣")
            ClickModel.CLICK_ON_DEL -> showDeleteConfirm(click, model)
            else ->   {}
        }
    }

    /**
     * A member counts as logged in when the host activity's presenter holds a member response. The
     * host must be a PosVSSaleActivity for this cast to succeed.
     */
    private fun isMemberLogin() : Boolean {
        return (activity as PosVSSaleActivity).presenter?.resultResponse != null
    }

    private fun showBuyCountDialog(model: VirtualServiceSalableListModel, click: (String) -> Unit) {
        PosInputDialog.createWithContent("提示", "请输入数量", "", "number", object : CancelListener {
            override fun onSuccess(content: String) {
                // These are string checks, not numeric ones: "12" passes because it sorts after
                // "0" and starts above '0', while "0" and "07" are rejected. So a quantity set
                // here is never zero.
                if (content.compareTo("0") > 0 && content[0] > '0') {
                    model.buyCount = content.toInt()
                    click(content)
                }
            }

            override fun onCancel() {}
        }).show(childFragmentManager, null)
    }

    private fun showDeleteConfirm(click: (String) -> Unit, model: VirtualServiceSalableListModel) {
        showErrorDialog(BaseConfirmDialog.createTitled("删除商品", "确认删除商品", false, object : CancelCallback{
            override fun onConfirm() {
                (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList.remove(model)
                recyclerAdapter.notifyDataSetChanged()
                if ((recyclerAdapter as PosVirtualServiceSaleAdapter).dataList.isEmpty()) {
                    presenter?.refreshSaleList(null,null)
                }
            }

            override fun onCancel() {
                // Only cancel reports back to the row, with an empty string. On confirm the row no
                // longer exists.
                click("")
            }
        }))
    }

    private fun showDiscountDialog(model: VirtualServiceSalableListModel, click: (String) -> Unit) {
        // finalPrice is the unit price for the current member state, and totalPrice is that price
        // times buyCount. For example, 20 × 3 = 60.
        val action  = model.getFinalPrice(isMemberLogin())
        val finalPrice  = BigDecimal(action)
        val totalPrice = finalPrice.multiply(BigDecimal(model.buyCount.toString()))
        val shouldPayMoneyPre = model.getShouldPayMoneyPre(isMemberLogin())
        // The dialog is prefilled from an existing discount, found by a string check on
        // model.discount. For type 0, shouldPayMoneyPre × 100 / finalPrice gives a percentage: 18
        // at a price of 20 gives 90. For type 1, shouldPayMoneyPre × buyCount gives a total: 18 ×
        // 3 = 54. With no discount the prefill is empty.
        val discountValue = if ((model.discount ?: "0").compareTo("0") > 0 && model.discountType == 0) {
                //单品折扣
                shouldPayMoneyPre.multiply(BigDecimal("100")).divide(finalPrice, MathContext(34, RoundingMode.DOWN)).toString()
            } else if ((model.discount ?: "0").compareTo("0") > 0 && model.discountType == 1) {
                //金额折扣
                shouldPayMoneyPre.multiply(BigDecimal(model.buyCount.toString())).toString()
            } else {
                ""
            }

        PosDiscountDialog.newInstance(mContext,  model.discountType,
                discountValue, 0, totalPrice.toString(), -1, 0,
                DiscountListener(model, finalPrice, click)).show(childFragmentManager, null)
    }
    /**
     * This is a nested class, not an inner one, so it holds only the model, the unit price and the
     * row callback, not the fragment. The unit price is captured when the dialog opens.
     */
    private class DiscountListener(private val model: VirtualServiceSalableListModel, private val finalPrice: BigDecimal, private val click: (String) -> Unit) : PosDiscountDialog.DiscountListener {
        override fun onCancel(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onResult(dialog: Dialog, result: DiscountResult) {
            dialog.dismiss()
            model.discountType = result.discountType
            model.discountValue = result.discount
            model.discountGiftIds = result.discountGiftId
            model.discountReason = result.discountReason
            val discountDesc = when (model.discountType) {
                0 -> {
                    // For type 0 the stored value is 100 × (model.totalPrice − discountResult) /
                    // finalPrice, rounded down to 34 digits. With totalPrice 60, result 6 and
                    // price 20 this gives 270, which is stored and also shown.
                    val disCountValue = BigDecimal("100").multiply(BigDecimal(model.totalPrice).subtract(BigDecimal(result.discountResult))).divide(finalPrice, MathContext(34, RoundingMode.DOWN))
                    model.discount = disCountValue.toString()
                    disCountValue.toString()
                }
                1 -> {
                    // For type 1 the row shows the whole difference but stores it per unit. A
                    // difference of 60 − 6 = 54 over 3 units stores 18. buyCount is at least 1
                    // when it comes from this screen's dialog or search.
                    val disCountValue = BigDecimal(model.totalPrice).subtract(BigDecimal(result.discountResult))
                    model.discount = disCountValue.divide(BigDecimal(model.buyCount.toString()), MathContext(34, RoundingMode.DOWN)).toString()
                    disCountValue.toString()
                }
                // Type 2 shows the old price that the dialog returned and leaves model.discount
                // unchanged.
                2 -> result.discountOldPrice
                else -> ""
            }
            // The row text is the discount description with the "已折" prefix.
            click("已折${discountDesc}")
        }
    }

    private fun showSaleManDialog(model: VirtualServiceSalableListModel, click: (String) -> Unit) {
        PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号", "text", this, this, object : PosSaleManDialog.SalesmanCallback{
            override fun onCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismissAllowingStateLoss()
            }

            // A null SalesInfo keeps the dialog open and shows the message. The model is only
            // changed on success.
            override fun onResult(dialogFragment: DialogFragment, resultResponse: SalesInfo?, message: String) {
                resultResponse?.let {
                    model.saleManId = it.code
                    model.saleManName = it.name
                    dialogFragment.dismissAllowingStateLoss()
                    click(it.name)
                }?:run {
                    showToast(message)
                }
            }
        }).show(childFragmentManager, null)
    }

    override fun showTip(uid: String?) {
        super.showTip(uid)
    }

    override fun showCashier() {
        showEmptyView()
    }

    /**
     * A bill-number scan is handed to the host's goods-sale presenter. The query uses the
     * configured service template code and the virtual-service bill path.
     */
    override fun onProductCodeQuery(billNo: String?) {
        val act: PosProductSaleActivity = activity as PosProductSaleActivity
        val presenter = act.presenter as PosGoodsSalePresenter
        val posSettingModel = PosUtils.getPosSettingModel()
        presenter.queryBill(billNo, null, posSettingModel.serviceTemplateCode, ApiPaths.VS_BILL_QUERY)
    }

    override fun showSkuList(skuListBeans: List<QueryShopCarResponse.SkuListBean>?, xtFlag: String?, isPrePick: Boolean) {
    }

    /**
     * Only the gift case searches, passing flag "1", where an ordinary search passes null.
     */
    override fun showMessage(keyStr: String, isZenPin: Boolean) {
        if (isZenPin) {
            presenter.searchSalableList(keyStr, "1", isMemberLogin())
        }
    }

    override fun getSearchHint(): String {
        return "请输入套餐编码/名称"
    }

    override fun searchGoods(search: String) {
        presenter.searchSalableList(search, null, isMemberLogin())
    }

    /**
     * The scan button is hidden and a "全部" label is added that opens the full package list. That
     * list returns through request 1001, just like the selection activity.
     */
    override fun initExtraViews() {
        scanButton.visibility = View.GONE
        val textView = TextView(context)
        textView.text = "全部"
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        textView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                val intent = Intent(context, PosVSSaleAllActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("is_member", isMemberLogin())
                intent.putExtras(bundle)
                startActivityForResult(intent, 1001)
            }

        })

        // requireView throws if there is no view yet, so this must run after the view has been
        // created.
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_add_click)
        linearLayout.addView(textView)
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return PosVirtualServiceSaleAdapter(mContext, itemClickHandler)
    }

    /**
     * The adapter's member flag is compared before and after the login change. When it flips,
     * every line with a discount loses it, because discounts were worked out against a price that
     * depends on member state.
     */
    override fun setMemberInfo(resultResponse: MemberLoginInfo?, isUpdate: Boolean) {
        super.setMemberInfo(resultResponse, isUpdate)
        val lastMemberState = (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember
        val currentMemberState = isMemberLogin()
        (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = currentMemberState
        if (lastMemberState != (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember) {
            var isExistDiscount = false
            (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList?.forEach {
                if ((it.discount ?: "0").compareTo("0") > 0) {
                    it.discount = null
                    isExistDiscount = true
                }

            }
            if (isExistDiscount) {
                // One toast, with the login or logout wording, is shown if any line lost its
                // discount.
                ToastUtils2.show(context, "会员登${if (currentMemberState) "录" else "出"}后请重新进行单品折扣")
            }
            if (!(recyclerAdapter as PosVirtualServiceSaleAdapter).dataList.isNullOrEmpty()) {
                recyclerAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun getTicketTemplateType(): String {
        return "1"
    }

    /**
     * Returns the adapter's dataList as the current cart.
     */
    fun getSaleList(): MutableList<VirtualServiceSalableListModel> {
        return (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList
    }

    /**
     * No results shows a toast. More than one result opens the selection activity with the list
     * and the member flag. Exactly one result is added here.
     */
    override fun onSearchResult(list: ArrayList<VirtualServiceSalableListModel>?) {
        if (list.isNullOrEmpty()) {
            showToast("查询无结果，请重新输入商品信息")
        } else {
            (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = isMemberLogin()
            if (list.size > 1) {
                val intent = Intent(context, PosVSSaleSelectActivity::class.java)
                intent.putParcelableArrayListExtra("vs_salable_beans", list)
                intent.putExtra("is_member", isMemberLogin())
                startActivityForResult(intent, 1001)
            } else {
                // The single hit defaults to quantity 1 and to the salesman stored by
                // applySaleMan. It is placed ahead of the existing lines.
                val beans: MutableList<VirtualServiceSalableListModel> = ArrayList()
                //默认购买1件
                list.forEach {
                    it.buyCount = 1
                    it.saleManName = SpHelper.getString("sale_man_1", "")
                    it.saleManId = SpHelper.getString("sale_code_1", "")
                    beans.add(it)
                }
                val dataList = (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList
                if (dataList.isNotEmpty()) {
                    beans.addAll(dataList)
                }
                presenter?.refreshSaleList(beans, null)
            }
        }
    }

    override fun createPresenter(): PosVirtualServiceSaleSearchPresenter {
        return PosVirtualServiceSaleSearchPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1001 that carries data is handled. Every other result is
        // ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = isMemberLogin()
            val returnResult: ArrayList<VirtualServiceSalableListModel>? = data.getParcelableArrayListExtra("select_beans")
            if (!returnResult.isNullOrEmpty()) {
                val saleMan = SpHelper.getString("sale_man_1", "")
                val saleId = SpHelper.getString("sale_code_1", "")
                // Null entries in the returned list are skipped by the safe calls.
                returnResult.forEach {
                    it?.saleManName = saleMan
                }
                returnResult.forEach {
                    it?.saleManId = saleId
                }
                // The picked lines come first, followed by the current cart, and the presenter
                // then rebuilds the list from this merged list.
                returnResult.addAll((recyclerAdapter as PosVirtualServiceSaleAdapter).dataList)
                presenter?.refreshSaleList(returnResult, null)
            }
        }
    }

    override fun handleQuery(text: String) {
        searchGoods(text)
    }

    override fun applySaleMan(salesInfo: SalesInfo, startSale: Boolean) {
        // The sale's salesman: the lines added from now on take him (see onActivityResult).
        SpHelper.putString("sale_man_1", salesInfo.name)
        SpHelper.putString("sale_code_1", salesInfo.code)
        saleName.text = "营业员：" + salesInfo.name
    }

    override fun refreshList() {
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Passing null lists empties the sale list.
     */
    override fun cancelTransaction() {
        presenter?.refreshSaleList(null, null)
    }

    override fun queryMember(code: String) {
        getQlMemberInfo(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
