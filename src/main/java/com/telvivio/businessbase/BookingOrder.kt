/*
 * Plain model of one appointment. Numeric fields default to 0 and text fields to null, so a 0 in
 * reservationState or in a time field may stand for a value that was never set.
 */
package com.telvivio.businessbase

import base.BaseModel

/**
 * One appointment to the store: who booked (name, uid), its state (1 not served, 2 cancelled,
 * 3 served, 4 expired), when it was written off or cancelled, the shop keeper's phone and the
 * booked date, period, store, service, staff and remark.
 */
class BookingOrder : BaseModel {
    var id: Int = 0
    var reservationName: String? = null
    var reservationUid: String? = null
    var reservationState: Int = 0
    var writeoffTime: Long = 0
    var cancelRemark: String? = null
    var shopKeeperTel: String? = null
    var reservationDate: Long = 0
    var reservationPeriod: String? = null
    var storeName: String? = null
    var serviceName: String? = null
    var employeeName: String? = null
    var reservationRemark: String? = null
    var useItemDisplayEnabled: Boolean = false
    var reservationMarkServed: Boolean = false
}
