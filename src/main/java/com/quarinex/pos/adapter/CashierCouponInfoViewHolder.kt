/*
 * Binds one coupon row. setData stores the coupon info and shows its total coupon amount with a
 * leading minus sign. A tap on the row passes the stored info to the listener, along with a
 * selection callback that does nothing.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

import app.format.AmountFormatter

class CashierCouponInfoViewHolder(
    itemView: View,
    var listener: (info: PosVSCashierPayTypeModel.CouponInfo, onChecked: (isSelected: Boolean) -> Unit) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by setData and read by the click handler, which hands this value to the listener.
     */
    private var couponInfo: PosVSCashierPayTypeModel.CouponInfo? = null
    private val inflater = LayoutInflater.from(itemView.context)
    private val amountText: TextView = itemView.findViewById(R.id.tv_coupon)

    init {
        itemView.setOnClickListener {
            listener.invoke(couponInfo!!) { }
        }
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.CouponInfo) {
        couponInfo = cashierModel
        // formatLongMoney formats totalCouponAmount, and the minus sign makes it read as an amount
        // taken off.
        amountText.setText("-\uffe5${AmountFormatter.formatLongMoney(cashierModel.totalCouponAmount)}")
    }

}
