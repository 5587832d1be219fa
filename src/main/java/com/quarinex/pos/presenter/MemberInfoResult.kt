/*
 * Sealed result of a member lookup, so a when over it needs only these two cases.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.MemberLoginInfo

/**
 * Result of a member lookup: the member found, or the reason none was found.
 */
sealed class MemberInfoResult {
    class MemberInfoSuccess(val model: MemberLoginInfo) : MemberInfoResult()
    class MemberInfoNotFound(val message: String) : MemberInfoResult()
}
