/*
 * A plain model with two nullable text fields, both null until set.
 */
package com.telvivio.businessbase

import base.BaseModel

/** A member who booked at the store (the list screens are given it; none shows it yet). */
class SdeerOrderUser : BaseModel {
    var uid: String? = null
    var name: String? = null
}
