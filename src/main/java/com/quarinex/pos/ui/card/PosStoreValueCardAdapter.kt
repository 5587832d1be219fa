/*
 * Shows a list of stored-value card entries in a RecyclerView, each row giving a selection state,
 * name, card code and two amounts formatted by AmountFormatter.formatHundredth. The adapter copies
 * the given cards into its own mutable list when it is built and binds rows from that list by
 * position. Every view holder gets the same click callback and reports whichever card it holds
 * when the click happens. getList returns the internal list itself, so a caller that changes it
 * must also notify the adapter before the rows refresh.
 */
package com.quarinex.pos.ui.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.format.AmountFormatter

import com.quarinex.pos.R
import com.quarinex.pos.model.CardListResponse

class PosStoreValueCardAdapter(
    cards: List<CardListResponse.CardInfo>,
    private val callback: (CardListResponse.CardInfo?) -> Unit
) : RecyclerView.Adapter<PosStoreValueCardAdapter.PosStoreValueCardViewHolder>() {
    /**
     * A separate list filled in init, so later changes to the caller's list object do not show up
     * here.
     */
    private val cardList = mutableListOf<CardListResponse.CardInfo>()

    init {
        cardList.addAll(cards)
    }

    class PosStoreValueCardViewHolder(
        itemView: View,
        callback: (CardListResponse.CardInfo?) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        // Stays null until the holder is first bound
        private var model: CardListResponse.CardInfo? = null
        private val selectIcon: ImageView = itemView.findViewById(R.id.select)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val cardNoView: TextView = itemView.findViewById(R.id.card_no)
        private val lastView: TextView = itemView.findViewById(R.id.last)
        private val useView: TextView = itemView.findViewById(R.id.use)

        init {
            // The model is read when the click happens, so a recycled holder reports its latest
            // card, and a click before any bind passes null.
            itemView.setOnClickListener { callback.invoke(model) }
        }

        fun setData(model: CardListResponse.CardInfo) {
            this.model = model
            selectIcon.isSelected = model._select
            nameView.text = model.pkgName
            // TextUtils.isEmpty covers both null and "", and either one shows "--".
            cardNoView.text = if (TextUtils.isEmpty(model.outCardCode)) "--" else model.outCardCode
            lastView.text = AmountFormatter.formatHundredth(model.surplusTotalAmount)
            useView.text = AmountFormatter.formatHundredth(model.useTotalAmount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosStoreValueCardViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.pos_choice_card_item, parent, false)
        return PosStoreValueCardViewHolder(v, callback)
    }

    override fun onBindViewHolder(holder: PosStoreValueCardViewHolder, position: Int) {
        holder.setData(cardList[position])
    }

    override fun getItemCount() = cardList.size

    fun getList(): MutableList<CardListResponse.CardInfo> = cardList
}
