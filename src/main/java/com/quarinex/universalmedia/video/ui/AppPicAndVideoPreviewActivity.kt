/*
 * A full-screen activity that receives a JSON array of preview items as a string extra and shows
 * them as pages of a ViewPager. Callers launch it through start, which stores the JSON under
 * "data"; bindData reads that key back, parses it into FilePreviewItemModel objects and hands them
 * to a PreviewAdapter, which picks an image or video fragment per page. initDataBindConfig reads
 * mPageViewModel, so it depends on initViewModel having assigned it first, or the lateinit access
 * throws.
 */
package com.quarinex.universalmedia.video.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import app.media.MediaType
import databind.DataBindConfig
import com.alibaba.fastjson.JSON
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppPicAndVideoPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.adapter.PreviewAdapter
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel

class AppPicAndVideoPreviewActivity : JPBaseActivity<AppPicAndVideoPreviewLayoutBinding>() {
    private lateinit var mPageViewModel: AppPicAndVideoPreviewViewModel

    companion object {
        @JvmStatic
        fun start(context: Context, data: String) {
            context.startActivity(
                Intent(
                    context,
                    AppPicAndVideoPreviewActivity::class.java
                ).putExtra("data", data)
            )
        }
    }

    override fun addWindowFeatures() {
        super.addWindowFeatures()
        // Android only honours requestWindowFeature before the content view is set, so the title
        // bar is removed in this hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        window?.statusBarColor = Color.TRANSPARENT
        val data = intent?.getStringExtra("data")
        // With no "data" extra, no adapter is set and the ViewPager stays empty.
        data?.let {
            // JSON object keys are matched to the type and fileUrl properties, and the parsed list
            // is copied into the mutable list the adapter expects.
            JSON.parseArray(data, FilePreviewItemModel::class.java).apply {
                viewPager.adapter =
                    PreviewAdapter(
                        this@AppPicAndVideoPreviewActivity, this.toMutableList(),
                        supportFragmentManager
                    )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_pic_and_video_preview_layout
    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(getLayoutId()).addBindingParam(MediaType.TYPE_FILE, mPageViewModel)
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel =
            getActivityViewModel(AppPicAndVideoPreviewViewModel::class.java)
        return mPageViewModel
    }

    /**
     * The lookup is deferred to first use, in bindData, by which point the layout holding
     * vp_container has been inflated.
     */
    private val viewPager: ViewPager by lazy { findViewById(R.id.vp_container) }

}
