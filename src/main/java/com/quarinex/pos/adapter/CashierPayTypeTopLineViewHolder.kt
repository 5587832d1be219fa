package com.quarinex.pos.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The heading row over the pay types; it shows no data. */
class CashierPayTypeTopLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
