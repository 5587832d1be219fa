/*
 * Reports the current network type to an H5 page as {"text": label}, sent through the callback
 * rather than the return value.
 */
package app.network

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.NetworkUtils
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppLogger
import app.util.ClassNameHelper
import org.json.JSONObject

// 获取网络类型。
class NetworkTypeHandler : H52NativeEventHandler{
    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent,
                        native2H5Callback: H5ConfigProvider.NativeEventHandler?
    ): String? {
        // For example, on Wi-Fi the page receives {"text":"WIFI"}. Any type not listed, such as
        // ethernet or unknown, becomes "other".
        val networkType = when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            // No connection is sent as the string "-1", not as an error.
            NetworkUtils.NetworkType.NETWORK_NO -> "-1"
            else -> "other"
        }
        val jsonObject=JSONObject()
        jsonObject.put("text",networkType)
        AppLogger.log("h5<---out ${getName()} output: $jsonObject")
        // Sent with code "0". A null callback means the result is only logged.
        native2H5Callback?.onNativeEvent(Native2H5Event("0", jsonObject))
        return null
    }

    override fun getName(): String = ClassNameHelper.nameOf(this)
}
