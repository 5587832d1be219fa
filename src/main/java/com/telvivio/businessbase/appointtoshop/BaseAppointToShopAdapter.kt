/*
 * Shows booking orders as cards in a paged list. Each card's layout depends on the order's
 * reservationState. Every bind sets the name and a default status icon, then passes the row to one
 * state-specific helper. That helper sets which sections are shown. For pending orders, it also
 * wires buttons that report a write-off through the LTOrderToStoreView callback, open a call
 * dialog, or open a member web page. Because rows are recycled, each helper sets the visibility of
 * every section it controls rather than relying on the inflated defaults.
 */
package com.telvivio.businessbase.appointtoshop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.common.net.host.HostConfig
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.internal.KWInternal
import com.telvivio.businessbase.BookingOrder
import com.telvivio.businessbase.LTOrderToStoreView
import com.telvivio.businessbase.R
import app.format.DateUtils

/**
 * Subclasses can extend this adapter; the fragment's getAdapter supplies an instance. The callback
 * receives write-off requests from pending cards.
 */
open class BaseAppointToShopAdapter(context: Context, var callback: LTOrderToStoreView) :
        KWRecyclerLoadMoreAdapter<BookingOrder>(context) {


    /**
     * Every data row uses the same item layout. State differences come only from visibility and
     * content changes made at bind time.
     */
    override fun onCreateRealViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.base_appoint_to_store_item, viewGroup, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer's end-of-list text is set before the base class binds the footer.
        if (holder is FooterHolder) {
            holder.footerView.setLoadFinishText(R.string.order_to_shop_no_data)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder?, dataPosition: Int) {
        if (holder is RecyclerViewHolder) {
            val orderItem = data[dataPosition]
            holder.getView<TextView>(R.id.tv_name).text = orderItem.reservationName ?: ""
            // This default icon stays on screen for any reservationState outside 1–4. For those
            // states, the other sections keep whatever the recycled row last showed.
            holder.getView<ImageView>(R.id.iv_order_status).apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_order_serviced)
            }
            when (orderItem.reservationState) {
                1 -> {
                    bindUnservicedOrder(holder, orderItem)
                }
                2 -> {
                    bindCancelledOrder(holder, orderItem)
                }
                3 -> {
                    bindServicedOrder(holder, orderItem)
                }
                4 -> {
                    bindExpiredOrder(holder, orderItem)
                }
            }
        }
    }

    /**
     * State 4 hides every detail section and the divider, leaving only the name and the expired
     * icon.
     */
    private fun bindExpiredOrder(holder: RecyclerViewHolder, orderItem: BookingOrder) {
        holder.getView<View>(R.id.tv_order_serviced_time).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_cancel).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_no_serviced).visibility = View.GONE
        holder.getView<View>(R.id.view_line).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_order_status).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_order_expire)
        }
    }

    /**
     * State 3 shows the divider and the service time, formatted from writeoffTime. The cancel and
     * pending sections are hidden.
     */
    private fun bindServicedOrder(holder: RecyclerViewHolder, orderItem: BookingOrder) {
        holder.getView<View>(R.id.ll_order_cancel).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_no_serviced).visibility = View.GONE
        val statusView = holder.getView<ImageView>(R.id.iv_order_status)
        holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
        statusView.visibility = View.VISIBLE
        statusView.setImageResource(R.drawable.icon_order_serviced)
        holder.getView<TextView>(R.id.tv_order_serviced_time).apply {
            visibility = View.VISIBLE
            text = "服务时间：" + DateUtils.formatTime(orderItem.writeoffTime)
        }
    }

    /**
     * State 2 shows the cancel section. Its time line is also formatted from writeoffTime, the
     * same field used for the service time.
     */
    private fun bindCancelledOrder(holder: RecyclerViewHolder, orderItem: BookingOrder) {
        holder.getView<View>(R.id.tv_order_serviced_time).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_cancel).visibility = View.VISIBLE
        holder.getView<View>(R.id.ll_order_no_serviced).visibility = View.GONE
        holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
        holder.getView<ImageView>(R.id.iv_order_status).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_order_cancle)
        }
        holder.getView<TextView>(R.id.tv_order_cancel_reason).apply {
            text = "取消原因：" + orderItem.cancelRemark
        }
        holder.getView<TextView>(R.id.tv_order_cancel_time).apply {
            text = "取消时间：" + DateUtils.formatTime(orderItem.writeoffTime)
        }
    }

    /**
     * State 1 hides the status icon and shows the action section. The listeners are set again on
     * every bind so that each click acts on the order currently in this row, not on one it showed
     * before recycling.
     */
    private fun bindUnservicedOrder(holder: RecyclerViewHolder, orderItem: BookingOrder) {
        holder.getView<View>(R.id.iv_order_status).visibility = View.GONE
        holder.getView<View>(R.id.tv_order_serviced_time).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_cancel).visibility = View.GONE
        holder.getView<View>(R.id.ll_order_no_serviced).visibility = View.VISIBLE
        holder.getView<View>(R.id.view_line).visibility = View.VISIBLE

        holder.getView<View>(R.id.iv_maintain).setOnClickListener {
            // This hands the order id to the callback, which in the fragment starts the
            // presenter's write-off request.
            callback.writeOff(orderItem.id)
        }
        holder.getView<View>(R.id.iv_contact_vip).setOnClickListener {
            // The dialog needs a FragmentManager, so nothing happens when the adapter was built
            // with a non-activity context.
            if (context is FragmentActivity) {
                val callDialog = SdeerCallPhoneDialog.newInstance(orderItem.shopKeeperTel)
                callDialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
        }
        holder.getView<View>(R.id.iv_look_vip).setOnClickListener {
            // The member detail page opens only when the internal singleton and its router both
            // exist. Its URL is the configured web host plus a fixed path, with the reservation's
            // uid as the query value.
            if (KWInternal.getInstance() != null && KWInternal.getInstance().router != null) {
                KWInternal.getInstance().router.kwOpenRouter(context, HostConfig.Urls.webHost + "m/module/workwx-member/detail?uid=" + orderItem.reservationUid)
            }
        }
    }
}
