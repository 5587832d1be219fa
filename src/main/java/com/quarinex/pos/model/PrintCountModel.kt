/*
 * Wraps a copy count as a picker item whose text is the plain number, so a count of 3 shows as
 * "3".
 */
package com.quarinex.pos.model

import item.PrintCountItem

/** A print count the wheel offers (1 to 10 copies). */
class PrintCountModel(val count: Int) : PrintCountItem {
    override fun getPickerViewText(): String = count.toString()
}
