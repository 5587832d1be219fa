/*
 * Turns pull-to-refresh on or off in the H5 screen's current fragment, at the page's request. The
 * event is parsed into Param, and its enable value picks enableRefresh or disableRefresh on the
 * KidH5Fragment. On any other activity or fragment type, the call has no effect.
 */
package com.quarinex.component.h5.event.impl

import androidx.appcompat.app.AppCompatActivity

import com.quarinex.component.h5.KidH5ActivityV2
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.KidH5Fragment
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler

import app.util.ClassNameHelper
import base.BaseModel

class AppH5EnableRefreshHandler : H52NativeEventHandler {

    override fun handle(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: H5ConfigProvider.NativeEventHandler?,
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        // A null Param or a null enable both become 0 here, so a missing value enables refresh
        // rather than using Param's default of 1.
        var enable = param?.enable ?: 0
        // Does nothing unless the current fragment of the H5 screen (KidH5ActivityV2) is a KidH5Fragment.
        if (activity is KidH5ActivityV2) {
            if (activity.currentFragment is KidH5Fragment) {
                val currentFragment = activity.currentFragment as KidH5Fragment
                // 0 enables pull-to-refresh, any other value disables it
                when (enable) {
                    0 -> {
                        currentFragment.enableRefresh()
                    }
                    else -> {
                        currentFragment.disableRefresh()
                    }
                }
            }
        }
        // Always returns null and sends nothing back through native2H5Callback, so the page gets
        // no confirmation.
        return null
    }


    override fun getName() = ClassNameHelper.nameOf(this)

    /**
     * The default of 1 applies only when Param is built without enable, and it means disable.
     */
    data class Param(
        var enable: Int? = 1
    ) : BaseModel
}
