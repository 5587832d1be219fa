/*
 * Plays one video: the fileUrl of the FilePreviewItemModel stored under "data" in the arguments is
 * handed to the videoView, which is tied to this fragment before it gets the URL. The layout is
 * bound to the page view model under a MediaType key. The companion launcher gets the fragment
 * through the router path and attaches the arguments, using an empty bundle when none is given.
 */
package com.quarinex.universalmedia.video.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppVideoPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel
import databind.DataBindConfig
import app.media.MediaType
import router.Route

/**
 * @Description 视频预览入口
 */
@Route(path = "videopreview")
class VideoPreviewFragment: JPBaseFragment<AppVideoPreviewLayoutBinding>() {

    private lateinit var mPageViewModel: VideoPreviewViewModel

    companion object VideoPreviewLauncher {
        fun launch(context: Context, bundle: Bundle?): VideoPreviewFragment {
            val args: Bundle = bundle ?: Bundle()
            // The cast throws if the route yields anything other than a VideoPreviewFragment.
            val fragment = Router.getInstance()
                .build("videopreview")
                .skip()
                .navigation(context) as VideoPreviewFragment
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_video_preview_layout
    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(layoutId).addBindingParam(
            MediaType.TYPE_FILE, mPageViewModel
        )
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.videoView.bindToFragment(this)
        // A missing bundle entry or URL becomes an empty string.
        binding.videoView.setPlayUrl(
            arguments?.getParcelable<FilePreviewItemModel>("data")?.fileUrl ?: ""
        )
    }

    override fun initViewModel(): JPBaseViewModel {
        return getViewModel(VideoPreviewViewModel::class.java).also {
            mPageViewModel = it
        }
    }
}
