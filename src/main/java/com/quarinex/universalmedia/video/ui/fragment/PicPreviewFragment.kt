/*
 * Shows one image: the fileUrl of the FilePreviewItemModel stored under "data" in the arguments is
 * loaded with Glide into the zoomable photoView, with a default picture as placeholder while it
 * loads. The layout is bound to the page view model and to a closer that finishes the host
 * activity, each under its own MediaType key. Zoom is reset whenever the page pauses. The
 * companion launcher gets the fragment through the router path and attaches the arguments, using
 * an empty bundle when none is given.
 */
package com.quarinex.universalmedia.video.ui.fragment

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppPicPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel
import databind.DataBindConfig
import app.media.MediaType
import router.Route

/**
 * @Description 图片预览入口
 */
@Route(path = "albumpreview")
class PicPreviewFragment: JPBaseFragment<AppPicPreviewLayoutBinding>() {

    private lateinit var mPageViewModel: PicPreviewViewModel

    // Bound to the layout; closes the hosting activity
    inner class PicPreviewCloser() {
        fun close() {
            activity?.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_pic_preview_layout
    }

    /**
     * Reads mPageViewModel, so initViewModel must have run before this, or the lateinit read
     * throws.
     */
    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(layoutId).addBindingParam(MediaType.TYPE_FILE, mPageViewModel)
            .addBindingParam(MediaType.TYPE_IMAGE, PicPreviewCloser())
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        val photoView = binding.photoView
        val glide = Glide.with(mContext)

        glide.load(arguments?.getParcelable<FilePreviewItemModel>("data")?.fileUrl)
            .placeholder(R.drawable.album_default_pic).into(photoView)
    }

    override fun initViewModel(): JPBaseViewModel {
        return getViewModel(PicPreviewViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops any zoom without animation, so the image is back at its smallest scale when the
        // page returns.
        binding.photoView.setScale(binding.photoView.minimumScale, false)
    }

    companion object PicPreviewLauncher {
        fun launch(context: Context, bundle: Bundle?): PicPreviewFragment {
            val args: Bundle = bundle ?: Bundle()
            val fragment = Router.getInstance()
                .build("albumpreview")
                .skip()
                .navigation(context) as PicPreviewFragment
            fragment.arguments = args
            return fragment
        }
    }
}
