/*
 * Shows the amount still due, its title and the change from a NeedPayInfo. There is no click
 * handling, so the row only reflects the model as of the last bind.
 */
package com.quarinex.pos.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

import app.format.AmountFormatter

class CashierNeedPayInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val needPayText: TextView = itemView.findViewById(R.id.tv_need_pay)
    private val needPayTitleText: TextView = itemView.findViewById(R.id.vt_need_pay_title)
    private val changeText: TextView = itemView.findViewById(R.id.tv_change)

    fun setData(cashierModel: PosVSCashierPayTypeModel.NeedPayInfo) {
        // needPay and change both go through formatHundredth with the same prefix, so they display
        // in one format; the title is shown exactly as the model gives it.
        needPayText.setText("\uffe5${AmountFormatter.formatHundredth(cashierModel.needPay)}")
        changeText.setText("\uffe5${AmountFormatter.formatHundredth(cashierModel.change)}")
        needPayTitleText.setText(cashierModel.needPayTitle)
    }

}
