/*
 * Wraps a single nullable PosAgriculturalBankModel in its result field, null until set.
 */
package com.quarinex.common.model

import base.BaseModel

class PosAgriculturalBankResultModel : BaseModel {


    var result: PosAgriculturalBankModel? = null
}
