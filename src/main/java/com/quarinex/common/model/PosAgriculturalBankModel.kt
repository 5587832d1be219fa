/*
 * Holds four nullable string fields as a BaseModel; each stays null until set.
 */
package com.quarinex.common.model

import base.BaseModel

class PosAgriculturalBankModel : BaseModel {
    var c_Zxls: String? = null
    var c_Fhm: String? = null
    var c_Fhxx: String? = null
    var sub_pay_type: String? = null

}
