/*
 * Supplies one fragment per FilePreviewItemModel to a ViewPager, choosing a picture or video
 * fragment from the MIME type that getMimeType derives. Each fragment receives its model as a
 * Parcelable under "data".
 */
package com.quarinex.universalmedia.video.ui.adapter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment

class PreviewAdapter(
    var activity: Activity,
    var items: MutableList<FilePreviewItemModel>? = null,
    var fragmentManager: FragmentManager,
    var behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int {
        // A null list gives zero pages, so getItem is never called for it.
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        val model = items?.get(position)
        val mime = getMimeType(model?.fileUrl, model?.type)
        var bundle = Bundle()
        bundle.putParcelable("data", model)
        // Only an "image/" type selects the picture fragment. Everything else goes to the video
        // fragment, including an empty type from an unknown extension and code.
        if (mime.startsWith("image/")) { // 判断是否是图片
            fragment = PicPreviewFragment.launch(activity, bundle)
        } else {
            fragment = VideoPreviewFragment.launch(activity, bundle)
        }

        return fragment
    }


}
