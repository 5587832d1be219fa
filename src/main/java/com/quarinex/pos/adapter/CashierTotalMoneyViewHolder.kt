/*
 * Shows the order total, formatted to hundredths. The repay button sends a broadcast with the
 * action "action_for_set_pay_cancel", so any receiver registered for that action handles the
 * cancel.
 */
package com.quarinex.pos.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

import app.format.AmountFormatter

class CashierTotalMoneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val totalMoneyText: TextView = itemView.findViewById(R.id.tv_total_money)
    private val repayButton: TextView = itemView.findViewById(R.id.tv_repay_btn)

    init {
        repayButton.setOnClickListener {
            // The intent carries only the action string and no extras, so receivers get no details
            // about this row.
            it.context.sendBroadcast(Intent("action_for_set_pay_cancel"))
        }
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.TotalMoney) {
        totalMoneyText.setText(AmountFormatter.formatHundredth(cashierModel.totalMoney))

    }

}
