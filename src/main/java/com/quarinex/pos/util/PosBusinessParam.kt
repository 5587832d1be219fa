/*
 * Pairs each entry with a business code and a parameter code.
 */
package com.quarinex.pos.util

enum class PosBusinessParam(
    val businessCode: String,
    val paramCode: String
) {
    //线下销售
    线下销售("offline_sales", "offs_validity_manage"),
    //线下退货
    线下退货("offline_sales_return", "offsr_validity_manage"),
}
