/*
 * Two checks read the same share setting string but treat a missing setting differently.
 */
package commonapi

import com.quarinex.common.share.ShareSupportType

/**
 * Which share channels the tenant allows, from its share setting (ShareSupportType codes: "0" WeChat,
 * "1" WeWork, "2" both, "3" none); a setting not loaded yet counts as WeChat, the main screen's default.
 */
object ShareChannelChecker {

    fun isWechatEnabled(config: String?): Boolean {
        val type = if (config.isNullOrEmpty()) ShareSupportType.SUPPORT_TYPE_WECHAT.type else config
        return type == ShareSupportType.SUPPORT_TYPE_WECHAT.type || type == ShareSupportType.SUPPORT_TYPE_WECHAT_AND_WEWORK.type
    }

    fun isWeWorkEnabled(config: String?): Boolean {
        // No default applies here, so a null or empty config compares unequal to both codes and
        // gives false.
        return config == ShareSupportType.SUPPORT_TYPE_WEWORK.type || config == ShareSupportType.SUPPORT_TYPE_WECHAT_AND_WEWORK.type
    }
}
