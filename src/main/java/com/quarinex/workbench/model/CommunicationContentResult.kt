/*
 * Holds call counts and member figures as strings, so the values are kept as text rather than
 * parsed into numbers.
 */
package com.quarinex.workbench.model

import base.BaseModel

/**
 * When omitted, the three call counts default to "-", the today and week maximums to "10" and
 * "70", and the other fields to null.
 */
data class CommunicationContentResult(
        var calledToday: String? = "-",
        var calledWeek: String? = "-",
        var calledHistory: String? = "-",
        var calledTodayMax: String? = "10",
        var calledWeekMax: String? = "70",
        var explanationOppo: String? = null,
        var memberRatio: String? = null,
        var weeklyMemberNum: String? = null,
        var memberSpentSum: String? = null
) : BaseModel
