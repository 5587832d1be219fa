/*
 * Wraps a nullable list whose PosCashierPaymentChangeModel entries may also be null.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentChangeResponse : BaseModel {


    var result: List<PosCashierPaymentChangeModel?>? = null

}
