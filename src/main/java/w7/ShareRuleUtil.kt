/*
 * Both checks read the tenant share setting from BSInternal again on each call and pass it to
 * ShareChannelChecker, so a changed setting applies to the next share board.
 */
package w7

import com.quarinex.common.function.BSInternal
import commonapi.ShareChannelChecker

/**
 * Which share buttons an app's share board shows: the tenant's share setting (the same rule as the
 * share panel's, ShareChannelChecker).
 */
object ShareRuleUtil {

    fun isWeChatShareEnabled(appCode: String?): Boolean =
        ShareChannelChecker.isWechatEnabled(BSInternal.getInstance().shareConfig)

    fun isWeWorkShareEnabled(appCode: String?): Boolean =
        ShareChannelChecker.isWeWorkEnabled(BSInternal.getInstance().shareConfig)
}
