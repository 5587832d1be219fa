/*
 * Handles a request from an H5 page to share a link through the app's share component and reports
 * the outcome to the page through the callback. The event is parsed into Param and checked in
 * three steps: link share type, non-blank link and title, and a channel from the allowed list.
 * Each failed check sends code "104" and stops. When the component is present, the link data is
 * copied into it, the channel decides the share mode, and shareAsync's result goes to
 * ShareSuccessConsumer or ShareErrorConsumer. handle returns null on every path.
 */
package com.quarinex.common.h5.h5handler

import androidx.appcompat.app.AppCompatActivity
import app.util.ClassNameHelper
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.internal.KWInternal
import base.BaseModel

class AppH5ShareHandler : H52NativeEventHandler {

    data class Param(
            var link: String? = "",
            var title: String? = "",
            var desc: String? = "",
            var image: String? = "",
            var shareChannel: String? = "0",
            var shareType: String? = "",
    ) : BaseModel

    /**
     * Checked only when shareChannel is non-blank, so a blank or null channel passes and is
     * handled like "0" below.
     */
    private val allowedChannels = arrayListOf<String>("14", "0", "2", "3", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17")

    companion object {
        const val SHARE_TYPE_LINK = "1"
        const val SHARE_TYPE_IMAGE = "2"
        const val SHARE_TYPE_MINI_PROGRAM = "3"
    }

    override fun getName() = ClassNameHelper.nameOf(this)

    override fun handle(
            activity: AppCompatActivity,
            jsEvent: H52NativeEvent,
            native2H5Callback: H5ConfigProvider.NativeEventHandler?,
    ): String? {

        val param = jsEvent.parseObject(Param::class.java)

        // A null parse result or any shareType other than "1" is rejected, including the default
        // "" and the image and mini-program values.
        if (param == null || param.shareType != SHARE_TYPE_LINK) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "当前版本只支持链接分享"))
            return null
        }
        if (param.link.isNullOrBlank() || param.title.isNullOrBlank()) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "link或者title是空"))
            return null
        }

        if (!param.shareChannel.isNullOrBlank() && !allowedChannels.contains(param.shareChannel)) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "暂不支持此分享渠道"))
            return null
        }

        val share = KWInternal.getInstance().getShare()
        if (share != null) {
            share.setLinkName(param.link)
                    .setTitle(param.title)
                    .setRkEmpId(param.desc)
                    .setShareImage(param.image)

            // A blank channel or "0" turns on QR code and promotion; any other allowed value, such
            // as "5", goes to setEarnTimeInfo("5") instead.
            if (param.shareChannel.isNullOrBlank() || param.shareChannel == "0") {
                share.showQrCode().showPromotion()
            } else {
                share.setEarnTimeInfo(param.shareChannel)
            }

            // The share runs asynchronously, so handle returns before the result reaches the
            // consumers.
            share.shareAsync(activity)
                    .subscribe(ShareSuccessConsumer(native2H5Callback), ShareErrorConsumer(native2H5Callback))
        } else {
            // Code "106" tells the page that no share component was available.
            native2H5Callback?.onNativeEvent(Native2H5Event("106", "分享组件未初始化"))
        }

        return null
    }
}
