/*
 * Shows the amount paid and its title, with a breakdown of payments that can be folded away.
 * Tapping the title toggles the breakdown and records the open state as the title's selected flag.
 * Each setData rebuilds the breakdown rows from payList and makes a non-empty list visible again.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.pos.R
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PosVSCashierPayTypeModel

import app.format.AmountFormatter

class CashierPaidInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val inflater = LayoutInflater.from(itemView.context)
    private val paidText: TextView = itemView.findViewById(R.id.tv_paid)
    private val paidTitleText: TextView = itemView.findViewById(R.id.tv_paid_title)
    private val payListLayout: LinearLayout = itemView.findViewById(R.id.ll_pay_list)

    init {
        // Visibility is the only state kept. GONE means folded, and isSelected on the title
        // follows it so the title can be styled for both states.
        paidTitleText.setOnClickListener {
            if (payListLayout.visibility == View.VISIBLE) {
                payListLayout.visibility = View.GONE
                paidTitleText.isSelected = false
            } else {
                payListLayout.visibility = View.VISIBLE
                paidTitleText.isSelected = true
            }
        }
    }


    /**
     * Inflates one pos_paid_item with no parent and fills in the payment name and formatted
     * payMoney. It then appends the row, so rows appear in payList order.
     */
    private fun addPaidItem(paidInfo: PaidListBean) {
        val paidItem = inflater.inflate(R.layout.pos_paid_item, null)
        val paidTypeText: TextView = paidItem.findViewById(R.id.type)
        paidTypeText.setText(paidInfo.getPaymentName())
        val priceText: TextView = paidItem.findViewById(R.id.price)
        priceText.setText(AmountFormatter.formatHundredth(paidInfo.getPayMoney().toString()))
        payListLayout.addView(paidItem)
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.PaidInfo) {
        paidText.setText("\uffe5${AmountFormatter.formatHundredth(cashierModel.paidMoney)}")
        paidTitleText.setText(cashierModel.paidTitle)
        // An empty or null list hides the breakdown and clears old child views from an earlier
        // bind.
        if (cashierModel.payList.isNullOrEmpty()) {
            payListLayout.visibility = View.GONE
            payListLayout.removeAllViews()
        } else {
            payListLayout.visibility = View.VISIBLE
            // Holders are recycled, so without clearing first the rows from an earlier bind would
            // pile up under the new ones.
            payListLayout.removeAllViews()
            cashierModel.payList?.forEach {
                addPaidItem(it)
            }
        }
    }

}
