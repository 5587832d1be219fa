/*
 * Cashier rows are shown in a RecyclerView, with each row's layout and view holder chosen by the
 * numeric type carried on its model item. getItemViewType reads that number, onCreateViewHolder
 * maps it to a layout and holder, and onBindViewHolder casts the item to the model subclass its
 * holder expects. Pay-type and coupon rows receive the constructor callbacks for user actions.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

/**
 * Both callbacks are passed by value into holders as they are created, so reassigning these vars
 * affects only holders created afterwards.
 */
class PosVSCashierAdapter(
        var listener: ((PosVSCashierPayTypeModel.PayTypeMode, listener: ((Boolean) -> Unit)) -> Unit),
        var couponListener: ((PosVSCashierPayTypeModel.CouponInfo, listener: ((Boolean) -> Unit)) -> Unit)) : AbsAdapter<PosVSCashierPayTypeModel>() {

    override fun getItemViewType(position: Int): Int {
        // The model's own type field is the view type, so creation and binding both rely on that
        // number matching the item's subclass.
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types: 0 total, 10 paid, 11 need pay, 12 top line, 13 pay type, 15 coupon info
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item1_total_money, parent, false)
                return CashierTotalMoneyViewHolder(view)
            }

            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item12_top_line, parent, false)
                return CashierPayTypeTopLineViewHolder(view)
            }

            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item2_paid_info, parent, false)
                return CashierPaidInfoViewHolder(view)
            }

            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item3_need_pay_info, parent, false)
                return CashierNeedPayInfoViewHolder(view)
            }

            13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item_pay_type, parent, false)
                return CashierPayTypeViewHolder(view, listener)
            }

            15 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item2_coupon_info, parent, false)
                return CashierCouponInfoViewHolder(view, couponListener)
            }
        }

        // Any unmatched type, such as 14, falls back to a top-line row rather than failing.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_cashier_item12_top_line, parent, false)
        return CashierPayTypeTopLineViewHolder(view)
    }

    /**
     * Dispatch is by holder class, so a top-line holder gets no setData call. An item whose type
     * number disagrees with its subclass would fail its cast here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CashierTotalMoneyViewHolder) {
            holder.setData(getItem(position) as PosVSCashierPayTypeModel.TotalMoney)
        } else if (holder is CashierPaidInfoViewHolder) {
            holder.setData(getItem(position) as PosVSCashierPayTypeModel.PaidInfo)
        } else if (holder is CashierNeedPayInfoViewHolder) {
            holder.setData(getItem(position) as PosVSCashierPayTypeModel.NeedPayInfo)
        } else if (holder is CashierPayTypeViewHolder) {
            holder.setData(getItem(position) as PosVSCashierPayTypeModel.PayTypeMode)
        } else if (holder is CashierCouponInfoViewHolder) {
            holder.setData(getItem(position) as PosVSCashierPayTypeModel.CouponInfo)
        }
    }
}
