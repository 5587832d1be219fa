/*
 * setData clears the strip on every bind and, for a BannerItem, adds one image per banner. Any
 * other item type, a missing banner list or a missing container leaves the strip empty.
 */
package com.quarinex.workbench.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.item.BannerItem
import workbench.item.WorkbenchItem

/**
 * The banner card: the banner pictures side by side in a horizontal strip, each opening its link.
 * Also stands for card types the adapter does not know (an empty card then).
 */
class WorkBenchBannerViewHolder(itemView: View) : WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val container: LinearLayout? = itemView.findViewById(R.id.ll_banner)

    override fun setData(model: WorkbenchItem?) {
        val container = container ?: return
        container.removeAllViews()
        val banners = (model as? BannerItem)?.banners ?: return
        // Each image is as wide as the display, so three banners on a 1080-pixel screen make a
        // strip 3240 pixels wide.
        val width = itemView.resources.displayMetrics.widthPixels
        banners.forEach { banner ->
            val image = ImageView(itemView.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener {
                // A banner without a link gets a listener that does nothing. A banner without an
                // image stays blank but still takes its full width.
                if (!banner.link.isNullOrEmpty()) Router.getInstance().build(banner.link).navigation(itemView.context)
            }
            if (!banner.image.isNullOrEmpty()) Glide.with(itemView.context).load(banner.image).into(image)
            container.addView(image, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
