/*
 * A data class implementing BaseModel with one mutable virtual order number.
 */
package com.quarinex.pos.ui.card.model

import base.BaseModel

data class PosChooseCardModel(var virtualOrderNo: String) : BaseModel
