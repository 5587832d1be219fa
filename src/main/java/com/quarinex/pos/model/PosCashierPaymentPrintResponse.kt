/*
 * Holds a nullable PrintString result that stays null unless assigned.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentPrintResponse : BaseModel {


    var result: PrintString? = null

}
