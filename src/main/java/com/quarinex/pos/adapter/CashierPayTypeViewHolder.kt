/*
 * Binds one payment-method row: an icon loaded by Glide, the method name, a card count and an
 * optional wallet-coupon line. A tap marks the row chosen at once and passes the mode to the
 * listener with a callback. The listener settles the final choice by calling that callback.
 * setData always clears the choice, so selection does not survive rebinding.
 */
package com.quarinex.pos.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

import transition.FadeTransitions

import app.format.AmountFormatter

class CashierPayTypeViewHolder(itemView: View,
                               var listener: (payTypeMode: PosVSCashierPayTypeModel.PayTypeMode, onChecked: (isSelected: Boolean) -> Unit) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private var payTypeMode: PosVSCashierPayTypeModel.PayTypeMode? = null
    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    private val nameText: TextView = itemView.findViewById(R.id.tv_name)
    private val choiceView: ImageView = itemView.findViewById(R.id.iv_choice)
    private val numberText: TextView = itemView.findViewById(R.id.tv_number)
    private val walletCouponText: TextView = itemView.findViewById(R.id.tv_wallet_coupon)


    init {
        itemView.setOnClickListener {
            // The null check makes taps before the first bind do nothing.
            payTypeMode?.let {
                choiceView.isSelected = true
                // The listener can undo the early selection by calling back with false.
                listener.invoke(it) {
                    choiceView.isSelected = it
                }
            }
        }
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.PayTypeMode) {
        this.payTypeMode = cashierModel
        Glide.with(itemView.context).load(cashierModel.model.icon)
            .placeholder(R.drawable.ls_empty)
            .transition(FadeTransitions.crossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iconView)
        choiceView.isSelected = false
        nameText.text = cashierModel.model.payment_name
        numberText.text = cashierModel.cardNum.toString()
        // A count of 0 or less hides the number; for example, cardNum 3 shows "3".
        numberText.visibility = if (cashierModel.cardNum > 0) View.VISIBLE else View.GONE
        walletCouponText.visibility = if (cashierModel.model.isWalletCoupon) View.VISIBLE else View.GONE
        // The text is filled in even when the line is hidden. The string resource is used as the
        // format pattern for the formatted _walletCouponMoney.
        walletCouponText.text = walletCouponText.context.getString(R.string.pos_wallet_coupon_money)
            .format(AmountFormatter.formatLongMoneyOption(cashierModel.model._walletCouponMoney.toLong(), true))
    }


}
