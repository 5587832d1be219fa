/*
 * Binds cart lines to pos_item_vs_sale rows and recomputes each line's totalPrice on every bind,
 * so totals follow the isMember flag and the buy count. Every tappable part of the row sends the
 * same click function a ClickModel id, the line and a redraw function. The handler decides what
 * the id means and calls redraw to refresh the whole list.
 */
package com.quarinex.pos.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.pos.R
import com.quarinex.pos.model.ClickModel
import com.quarinex.pos.model.VirtualServiceSalableListModel
import java.math.BigDecimal

/**
 * Lines of the virtual-service sale cart: service, price (member or retail), count, salesman,
 * discount, delete. A tap hands the line to the cart's click handler; the label it answers with is
 * shown on the line (an empty answer only redraws it).
 */
class PosVirtualServiceSaleAdapter(
    context: Context,
    private val click: (ClickModel, VirtualServiceSalableListModel, (String) -> Unit) -> Unit
) : AbsAdapter<VirtualServiceSalableListModel>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Selects member or retail price through getFinalPrice; a change shows only on the next bind,
     * so the caller must redraw after setting it.
     */
    var isMember = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.pos_item_vs_sale, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        val view = holder.itemView
        // Price times count is worked in BigDecimal to avoid binary rounding: a price of 12.5 with
        // 3 bought gives 37.5.
        model.totalPrice = BigDecimal(model.getFinalPrice(isMember)).multiply(BigDecimal(model.buyCount)).toPlainString()
        view.findViewById<TextView>(R.id.tv_title).text = model.stkName
        view.findViewById<TextView>(R.id.tv_price).text = "¥" + model.getFinalPrice(isMember)
        view.findViewById<TextView>(R.id.tv_value).text = model.buyCount.toString()
        view.findViewById<TextView>(R.id.tv_bar_code_sale_man).text =
            "营业员：" + (if (TextUtils.isEmpty(model.saleManName)) "" else model.saleManName)
        val discount = view.findViewById<TextView>(R.id.tv_dpzk)
        // A discount that compares greater than "0" as text is shown after 已折; otherwise the 单品折扣
        // prompt appears. A null discount throws at the !! operator.
        discount.text = if (model.discount!! > "0") "已折" + model.discount else "单品折扣"
        // The string the handler answers with is ignored; any answer, empty or not, redraws the
        // list so the changed line is rebound with fresh values.
        val redraw: (String) -> Unit = { notifyDataSetChanged() }
        bind(view.findViewById(R.id.tv_bar_code_sale_man), ClickModel.CLICK_ON_SALE_MAN, model, redraw)
        bind(view.findViewById(R.id.tv_value), ClickModel.CLICK_ON_BUY_COUNT, model, redraw)
        // Gift lines send CLICK_ON_DPZK_NOT_GIFT instead of CLICK_ON_DPZK, so the handler can
        // treat their discount tap differently.
        bind(discount, if (model.isGift) ClickModel.CLICK_ON_DPZK_NOT_GIFT else ClickModel.CLICK_ON_DPZK, model, redraw)
        bind(view.findViewById(R.id.tv_del), ClickModel.CLICK_ON_DEL, model, redraw)
    }

    private fun bind(view: View, id: ClickModel, model: VirtualServiceSalableListModel, redraw: (String) -> Unit) {
        // A new listener is set on every bind, replacing the one left by the row's previous line.
        view.setOnClickListener { click(id, model, redraw) }
    }
}
