/*
 * Callbacks through which a presenter hands appointment results to a screen; each has an empty
 * default body, so a screen overrides only those it uses and the rest do nothing.
 */
package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

/**
 * The appointment screens: the list page (setData), the write-off of an appointment and its answer,
 * the served mark; a screen overrides what it shows.
 */
interface LTOrderToStoreView : BSBaseView {

    fun setData(mDatas: List<BookingOrder>?) {}

    fun writeOff(reservationId: Int) {}

    fun onWriteOffSuccess(reservationId: Int) {}

    fun markReservationServed(reservationId: Int) {}

    fun onReservationResult(reservationId: Int) {}

    fun setOrderUserList(orderUserList: List<SdeerOrderUser>) {}
}
