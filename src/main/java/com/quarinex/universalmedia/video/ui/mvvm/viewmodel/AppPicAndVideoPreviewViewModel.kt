/*
 * ViewModel for combined picture and video preview that declares no requests, returning an empty
 * list from getRequests.
 */
package com.quarinex.universalmedia.video.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate

/**
 * @Description 图片视频预览ViewModel
 */
class AppPicAndVideoPreviewViewModel: JPBaseViewModel() {

    override fun getRequests(): List<RequestDelegate> {
        return emptyList()
    }
}
