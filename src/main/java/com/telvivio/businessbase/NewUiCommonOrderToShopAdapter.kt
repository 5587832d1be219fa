/*
 * Binds booking orders into store-visit reservation cards, using the newer card layout on top of
 * the shared appoint-to-shop adapter. Each bind fills in the time, store, service, staff and
 * remark, and hides any row whose text is empty. It also rewires the card's buttons to the current
 * order. Those buttons lead to the constructor callback with the scanner route, the view's
 * mark-served callback, a phone dialog and a member web page.
 */
package com.telvivio.businessbase

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.common.net.host.HostConfig
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.internal.KWInternal
import com.quarinex.router.Router
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter

import app.format.DateUtils

class NewUiCommonOrderToShopAdapter(
    context: Context,
    view: LTOrderToStoreView,
    private val callbackItem: ((order: BookingOrder) -> Unit)? = null
) :
    BaseAppointToShopAdapter(
        context,
        view
    ) {

    /**
     * Lets the remark text scroll inside the list. While a finger is down or moving, the parent is
     * told not to take the gesture, and on release it may take gestures again. Returning false
     * leaves the event to the TextView, whose scrolling movement method does the actual scrolling.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            v.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }


    override fun onBindRealViewHolder(viewHolder: RecyclerView.ViewHolder?, dataPosition: Int) {
        // The super call runs first, so anything set below on the same views overrides what the
        // base bind set.
        super.onBindRealViewHolder(viewHolder, dataPosition)
        val data: BookingOrder = getData()[dataPosition] as BookingOrder

        when (viewHolder) {
            is RecyclerViewHolder -> {

                viewHolder.getView<View>(R.id.ll_order_no_serviced).visibility = View.VISIBLE
                viewHolder.getView<TextView>(R.id.tv_time).text = "${DateUtils.formatDate(data.reservationDate)}${data?.reservationPeriod}"
                viewHolder.getView<TextView>(R.id.tv_address).text = if (TextUtils.isEmpty(data?.storeName)) "" else data?.storeName
                viewHolder.getView<TextView>(R.id.tv_content_fwxm).text = if (TextUtils.isEmpty(data?.serviceName)) "" else data?.serviceName
                val tvTitleFwry = viewHolder.getView<TextView>(R.id.tv_title_fwry)
                val tvContentFwry = viewHolder.getView<TextView>(R.id.tv_content_fwry)
                val tvTitleYybz = viewHolder.getView<TextView>(R.id.tv_title_yybz)
                val tvContentYybz = viewHolder.getView<TextView>(R.id.tv_content_yybz)
                // The staff label and value are hidden together when the name is null or empty, so
                // no bare label is left on the card.
                if (TextUtils.isEmpty(data?.employeeName)) {
                    tvContentFwry.visibility = View.GONE
                    tvTitleFwry.visibility = View.GONE
                } else {
                    tvContentFwry.text = data?.employeeName
                    tvContentFwry.visibility = View.VISIBLE
                    tvTitleFwry.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(data?.reservationRemark)) {
                    tvContentYybz.visibility = View.GONE
                    tvTitleYybz.visibility = View.GONE
                } else {
                    tvContentYybz.movementMethod = ScrollingMovementMethod.getInstance()

                    tvContentYybz.setOnTouchListener(touchListener)

                    tvContentYybz.text = data?.reservationRemark
                    tvContentYybz.visibility = View.VISIBLE
                    tvTitleYybz.visibility = View.VISIBLE
                }
                viewHolder.getView<ImageView>(R.id.iv_scan).apply {
                    // Shown only when useItemDisplayEnabled is exactly true; null counts as false.
                    visibility = if (data?.useItemDisplayEnabled == true) View.VISIBLE else View.GONE

                    // Listeners are reassigned on every bind, so a recycled holder acts on the
                    // order it shows now and not on an earlier one.
                    setOnClickListener {
                        // The optional callback receives the order before the scanner route opens.
                        callbackItem?.invoke(data)
                        // Opens the lsscan route with type 3 and asks for the result under the
                        // name scanner_result.
                        Router.getInstance().build("lsscan").withString("type", "3")
                                .withString("callbackName", "scanner_result").navigation(context)
                    }
                }
                // Sends the reservation id to the view's callback, or 0 when the id is null.
                viewHolder.getView<View>(R.id.iv_maintain).setOnClickListener {
                    //用预约id
                    callback.markReservationServed(data?.id ?: 0)
                }
                // The mark-served button appears only when reservationMarkServed is true.
                if (!data.reservationMarkServed) {
                    viewHolder.getView<View>(R.id.iv_maintain).visibility = View.GONE
                } else {
                    viewHolder.getView<View>(R.id.iv_maintain).visibility = View.VISIBLE
                }

                viewHolder.getView<View>(R.id.iv_contact_vip).setOnClickListener {
                    // Without a FragmentActivity context there is no fragment manager to show the
                    // dialog, so the tap does nothing.
                    if (context is FragmentActivity) {
                        SdeerCallPhoneDialog.newInstance(data?.shopKeeperTel).show((context as FragmentActivity).supportFragmentManager, null)
                    }
                }

                viewHolder.getView<View>(R.id.iv_look_vip).setOnClickListener {
                    // Opens the member detail web page for reservationUid only when the internal
                    // instance and its router both exist; otherwise the tap is ignored.
                    if (KWInternal.getInstance() != null && KWInternal.getInstance().router != null) {

                        KWInternal.getInstance().router.kwOpenRouter(context, HostConfig.Web.BASE_URL + "m/module/workwx-member/detail?uid=" + data?.reservationUid)
                    }
                }
            }
        }
    }


    override fun onCreateRealViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        return RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_order_to_shop_item_newui, viewGroup, false))
    }
}
