/*
 * An overlay panel holds two option groups, multiple sort and picture/video, and shows at most one
 * of them at a time. The toggle methods open or close the panel and re-highlight the option
 * matching the stored tag. Tapping an option only highlights it. tv_sure copies the highlighted
 * option's tag into the stored tag, reports a SortSelection, hides the panel and sends a Monitor
 * tracking event. tv_cancel reports false without touching the stored tags. The setters may preset
 * tags; they take effect on the next toggle.
 */
package com.quarinex.material.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.quarinex.material.R
import com.quarinex.monitor.Monitor
import sort.SortSelection

class MaterialGoodsSortView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Tag of the last confirmed multiple-sort option, compared against child tags; empty means
     * none. Known values are listed in getMultiSort.
     */
    var multipleSelectedTag: String? = ""
    /**
     * Tag of the last confirmed picture/video option; "2" (NONE_VALUE) is treated like no filter
     * by togglePicVideoSort.
     */
    var picVideoSelectedTag: String? = ""
    /**
     * Invoked from onClick on confirm or cancel, and skipped silently when null.
     */
    var callback: ((SortSelection) -> Unit)? = null

    /**
     * Passed to tracking through toString(), so null is sent as the text "null".
     */
    var referUrl: String? = null

    init {
        // attachToRoot is true, so the layout's views become direct children, which the loops
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.material_goods_type_select, this, true)
        // A clickable panel consumes touches on its empty area instead of letting them reach views
        // beneath.
        isFocusable = true
        isClickable = true

        // Only direct TextView children get this listener, so every option and button handled in
        // onClick must be one.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is TextView) {
                child.setOnClickListener(this)
            }
        }

    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * A second tap while the multiple group is showing closes the panel. If the picture/video
     * group is showing instead, it switches groups. The callback receives the new visibility and
     * whether a multiple tag is stored.
     */
    fun toggleMultipleSort(callback: (Int, Boolean) -> Unit) {
        // 已经显示这组控件时再点一次多选则收起
        if (this.visibility == View.VISIBLE && findViewById<Group>(R.id.group_multiple).visibility == View.VISIBLE) {
            this.visibility = View.GONE
            callback.invoke(View.GONE, !TextUtils.isEmpty(multipleSelectedTag))
            return
        }
        this.visibility = View.VISIBLE
        findViewById<Group>(R.id.group_multiple).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_pic_video).visibility = View.GONE
        callback.invoke(View.VISIBLE, !TextUtils.isEmpty(multipleSelectedTag))

        // Restores highlighting from the stored tag, dropping taps that were never confirmed.
        // Children in both groups are checked, and those without a String tag, such as the
        // buttons, are always cleared.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val tagValue = (child as? TextView)?.tag as? String
            (child as? TextView)?.run {
                if (!TextUtils.isEmpty(tagValue)) {
                    if (TextUtils.equals(tagValue, multipleSelectedTag)) {
                        this.setTypeface(Typeface.DEFAULT_BOLD)
                        this.isSelected = true
                    } else {
                        this.typeface = Typeface.DEFAULT
                        this.isSelected = false
                    }
                } else {
                    this.typeface = Typeface.DEFAULT
                    this.isSelected = false
                }
            }
        }
    }

    /**
     * Maps the stored tag to a tracking code, for example "SALE_PRICE-ASC" gives "3"; any other or
     * empty tag gives "".
     */
    private fun getMultiSort(): String {
        return if (TextUtils.equals(multipleSelectedTag, "SHARE_COUNT-DESC")) "0"
        else if (TextUtils.equals(multipleSelectedTag, "SALE_COUNT-DESC")) "1"
        else if (TextUtils.equals(multipleSelectedTag, "SALE_PRICE-DESC")) "2"
        else if (TextUtils.equals(multipleSelectedTag, "SALE_PRICE-ASC")) "3"
        else ""
    }

    /**
     * The inner return leaves the function directly, so the trailing "" applies only to a null
     * tag. Example: "0" becomes "2".
     */
    private fun getPicVideoTrackValue(): String {
        return picVideoSelectedTag?.let {
            return when(picVideoSelectedTag) {
                "2" -> "0"
                "1" -> "1"
                "0" -> "2"
                else -> ""
            }
        }?:""
    }

    /**
     * Sends positionParam and referUrl under a fixed event code; it differs from trackOnPicVideo
     * only in method name and code.
     */
    private fun trackOnMultiSure(positionParam: String) {
        Monitor.onMonitorMethod(this, "com.quarinex.material.view.MaterialGoodsSortView",
                "com.quarinex.material.view.MaterialGoodsSortView", "trackOnMultiSure", false,
                arrayOf<Any?>(positionParam), arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, "20171",
                "02", null, positionParam, null, referUrl.toString())
    }

    private fun trackOnPicVideo(positionParam: String) {
        Monitor.onMonitorMethod(this, "com.quarinex.material.view.MaterialGoodsSortView",
                "com.quarinex.material.view.MaterialGoodsSortView", "trackOnPicVideo", false,
                arrayOf<Any?>(positionParam), arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, "20172",
                "02", null, positionParam, null, referUrl.toString())
    }

    /**
     * The flag is true only for a non-empty tag other than "2": "1" gives true, while "2" or ""
     * gives false.
     */
    fun togglePicVideoSort(callback: (Int, Boolean) -> Unit) {
        if (this.visibility == View.VISIBLE && findViewById<Group>(R.id.group_pic_video).visibility == View.VISIBLE) {
            this.visibility = View.GONE
            callback.invoke(View.GONE, !(TextUtils.isEmpty(picVideoSelectedTag) || TextUtils.equals("2", picVideoSelectedTag)))
            return
        }
        this.visibility = View.VISIBLE
        findViewById<Group>(R.id.group_multiple).visibility = View.GONE
        findViewById<Group>(R.id.group_pic_video).visibility = View.VISIBLE
        callback.invoke(View.VISIBLE, !(TextUtils.isEmpty(picVideoSelectedTag) || TextUtils.equals("2", picVideoSelectedTag)))

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val tagValue = (child as? TextView)?.tag as? String
            (child as? TextView)?.run {
                if (!TextUtils.isEmpty(tagValue)) {
                    if (TextUtils.equals(tagValue, picVideoSelectedTag)) {
                        this.setTypeface(Typeface.DEFAULT_BOLD)
                        this.isSelected = true
                    } else {
                        this.setTypeface(Typeface.DEFAULT)
                        this.isSelected = false
                    }
                } else {
                    this.setTypeface(Typeface.DEFAULT)
                    this.isSelected = false
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // The multiple group is checked first. Stored tags stay unchanged, so the next
                // toggle restores the confirmed highlight.
                if (findViewById<Group>(R.id.group_multiple).visibility == View.VISIBLE) {
                    callback?.invoke(SortSelection.Multiple(false))
                }
                else if (findViewById<Group>(R.id.group_pic_video).visibility == View.VISIBLE) {
                    callback?.invoke(SortSelection.PicVideo(false))
                }
                visibility = View.GONE
            }

            R.id.tv_sure -> {
                // Takes the first selected TextView in the group's referenced-id order. If none is
                // selected, nothing is reported and the panel stays open.
                if (findViewById<Group>(R.id.group_pic_video).visibility == View.VISIBLE) {
                    val group = findViewById<Group>(R.id.group_pic_video)
                    var target: Int? = null
                    for (id in group.referencedIds) {
                        val v = findViewById<View>(id)
                        if ((v as? TextView)?.isSelected == true) {
                            // A non-String tag is stored as "", which makes the reported flag
                            // false. Here the flag checks only for a non-empty tag.
                            picVideoSelectedTag = (v.tag as? String)?:""
                            target = id
                            break
                        }
                    }
                    if (target != null) {
                        callback?.invoke(SortSelection.PicVideo(!TextUtils.isEmpty(picVideoSelectedTag)))
                        visibility = View.GONE
                        // Formats the track_value resource with the key and the mapped code, for
                        // example stored tag "1" gives code "1".
                        val track = String.format(context.getString(R.string.track_value), "sourceScreen", getPicVideoTrackValue())
                        trackOnPicVideo(track)
                    }
                } else if (findViewById<Group>(R.id.group_multiple).visibility == View.VISIBLE) {
                    val group = findViewById<Group>(R.id.group_multiple)
                    var target: Int? = null
                    for (id in group.referencedIds) {
                        val v = findViewById<View>(id)
                        if ((v as? TextView)?.isSelected == true) {
                            multipleSelectedTag = (v.tag as? String)?:""
                            target = id
                            break
                        }
                    }
                    if (target != null) {
                        callback?.invoke(SortSelection.Multiple(!TextUtils.isEmpty(multipleSelectedTag)))
                        visibility = View.GONE
                        val track = String.format(context.getString(R.string.track_value), "sort", getMultiSort())
                        trackOnMultiSure(track)
                    }
                }
            }

            else -> {
                // Highlights only the tapped child and clears all others across both groups.
                // Nothing is stored until tv_sure.
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    child.isSelected = child.id == v?.id
                    (child as? TextView)?.setTypeface(if (child.id == v?.id) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                }
            }
        }

    }

    /**
     * Only stores the tag; highlighting follows on the next togglePicVideoSort.
     */
    fun setPicVideoIndexSelect(tag: String) {
        picVideoSelectedTag = tag
    }

    /**
     * Only stores the tag; highlighting follows on the next toggleMultipleSort.
     */
    fun setMultipleIndexSelect(tag: String) {
        multipleSelectedTag = tag
    }

    companion object {
        /**
         * Same tag that getMultiSort maps to code "0".
         */
        const val DEFAULT_SORT = "SHARE_COUNT-DESC"

        /**
         * The picture/video tag that togglePicVideoSort reports as no active filter.
         */
        const val NONE_VALUE = "2"
    }
}
