/*
 * Maps four share-support options to the string codes "0" to "3".
 */
package com.quarinex.common.share

enum class ShareSupportType(val type: String) {
    SUPPORT_TYPE_WECHAT("0"),
    SUPPORT_TYPE_WEWORK("1"),
    SUPPORT_TYPE_WECHAT_AND_WEWORK("2"),
    SUPPORT_TYPE_NONE("3")
}
