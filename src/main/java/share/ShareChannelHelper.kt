/*
 * Each call reads the current share configuration from BSInternal and passes it to
 * ShareChannelChecker, so a changed setting shows at the next call.
 */
package share

import com.quarinex.common.function.BSInternal
import commonapi.ShareChannelChecker

/** Which share buttons the poster page shows: the tenant's share setting (as the share panel's). */
object ShareChannelHelper {

    fun isWxShareEnabled(platformCode: String?): Boolean =
        ShareChannelChecker.isWechatEnabled(BSInternal.getInstance().shareConfig)

    fun isWeworkShareEnabled(platformCode: String?): Boolean =
        ShareChannelChecker.isWeWorkEnabled(BSInternal.getInstance().shareConfig)
}
