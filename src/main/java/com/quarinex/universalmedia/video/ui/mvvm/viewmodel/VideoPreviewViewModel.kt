/*
 * ViewModel for the video preview page that declares no requests, returning an empty list from
 * getRequests.
 */
package com.quarinex.universalmedia.video.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate

/**
 * @Description 视频预览ViewModel
 */
class VideoPreviewViewModel: JPBaseViewModel() {

    override fun getRequests(): List<RequestDelegate> {
        return emptyList()
    }
}
