/*
 * Pairs a SKU id with its actual money amount, which defaults to 0.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosBillProductModel(
    var skuid: String? = null,
    var actualMoney: Int? = 0
) : BaseModel
