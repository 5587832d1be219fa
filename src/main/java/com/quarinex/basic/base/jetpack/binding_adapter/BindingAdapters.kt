/*
 * Data binding adapters that map custom XML attributes onto views. They turn list results into
 * BBSRecyclerView2 listener calls, booleans into visibility, enabled and selected state, and URLs
 * into ImageLoader calls at a fixed size, and they also set up debounced clicks, text with a
 * fallback and the title bar. Generated binding code calls each static method when its bound
 * expressions change. With requireAll = false, an attribute missing from the layout arrives as the
 * Java default (false, 0 or null), not as the Kotlin parameter default.
 */
package com.quarinex.basic.base.jetpack.binding_adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import response.ListResponse
import com.blankj.utilcode.util.ClickUtils
import com.quarinex.common.utils.CommonUtils
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.R
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.ActionList
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.util.image.AppImageSize
import com.daldenia.component.util.image.ImageLoader

object BindingAdapters {


    /**
     * 根据listData刷新BBSRecyclerView2
     */
    @BindingAdapter(
        "binding_bbsRecyclerViewListData",

        requireAll = false
    )
    @JvmStatic
    fun setBbsRecyclerData(recyclerview: BBSRecyclerView2<Any>, listData: ListResponse<Any>?) {
        // Nothing happens for null or unavailable data. Otherwise an error reports an empty first
        // page with a null argument, and a success hands over it.list. Both paths end in
        // onLoadFinish, so every available response closes the load state.
        listData?.takeIf { it.isAvailable }?.let {
            if (it.isError) {
                recyclerview.bbsExecuteListener.onFirstPageEmpty(null)
            } else {
                recyclerview.bbsExecuteListener.onPageData(it.list)
            }
            recyclerview.bbsExecuteListener.onLoadFinish()
        }

    }
    @BindingAdapter("binding_enable" )
    @JvmStatic
    fun setViewEnabledState(view : View, isEnabled:Boolean ) {
        // Bound through binding_enable; setViewEnabled does the same job for binding_enabled.
        view.isEnabled = isEnabled
    }


    /**
     * 根据listData刷新BBSRecyclerView2
     */
    @BindingAdapter(
        "binding_setBBSRecyclerViewListData",
        requireAll = false
    )
    @JvmStatic
    fun <T> setBbsListData(recyclerview: BBSRecyclerView2<T>, listData: ListResponse<T>?) {
        // Generic twin of setBbsRecyclerData with the same handling, for layouts whose item type
        // is not Any.
        listData?.takeIf { it.isAvailable }?.let {
            if (it.isError) {
                recyclerview.bbsExecuteListener.onFirstPageEmpty(null)
            } else {
                recyclerview.bbsExecuteListener.onPageData(it.list)
            }
            recyclerview.bbsExecuteListener.onLoadFinish()
        }

    }


    /**
     * 设置view的可见性, 不可见时根据notGone选择INVISIBLE或GONE
     */
    @BindingAdapter(
        "binding_visible",
        "binding_notGone",
        requireAll = false
    )
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean, notGone: Boolean = false) {
        // Example: visible = false with binding_notGone unset gives notGone = false and therefore
        // GONE, while notGone = true keeps the layout space with INVISIBLE. notGone is ignored
        // when visible is true.
        view.visibility = if (visible) {
            View.VISIBLE
        } else {
            if (notGone) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 设置view的enable属性
     * [binding_enabled]
     */
    @BindingAdapter("binding_enabled")
    @JvmStatic
    fun setViewEnabled(view: View, isEnabled: Boolean = false) {
        view.isEnabled = isEnabled
    }


    /**
     * 加载MIDDLE尺寸图片
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_image_target", "binding_displayMiddleImage", "binding_placeholder")
    )
    @JvmStatic
    fun loadMiddleImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        // The four image adapters differ only in the AppImageSize they pass. They share the
        // binding_placeholder attribute, and an unset placeholder arrives as 0.
        ImageLoader.display(target, view, url, placeholder, AppImageSize.MIDDLE)
    }

    /**
     * 加载ORIGINAL尺寸图片
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_image_original_target", "binding_displayOriginalImage", "binding_placeholder")
    )
    @JvmStatic
    fun loadOriginalImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, AppImageSize.ORIGINAL)
    }

    /**
     * 加载SCREEN尺寸图片
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_image_screen_size_target", "binding_displayScreenSizeImage", "binding_placeholder")
    )
    @JvmStatic
    fun loadScreenSizeImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, AppImageSize.SCREEN)
    }

    /**
     * 加载SMALL尺寸图片
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_image_small_target", "binding_displaySmallImage", "binding_placeholder")
    )
    @JvmStatic
    fun loadSmallImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, AppImageSize.SMALL)
    }




    /**
     * 防重复点击事件, 间隔500ms
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_onClickWithDebouncing")
    )
    @JvmStatic
    fun setDebouncedClickListener(view: View?, clickListener: View.OnClickListener) {
        // Each rebind applies the listener again through ClickUtils with the fixed window; a null
        // view is passed through unchanged.
        ClickUtils.applySingleDebouncing(view, 500L, clickListener)
    }




    /**
     * notify为true时刷新列表
     */
    @BindingAdapter(
        "binding_notifyBBSRecyclerViewListChanged",
        requireAll = false
    )
    @JvmStatic
    fun notifyRecyclerViewListChanged(recyclerView: BBSRecyclerView2<Any>, notify: Boolean) {
        // A false value does nothing, so this never clears the list; only true triggers a full
        // notifyDataSetChanged.
        if (notify) {
            recyclerView.notifyDataSetChanged()
        }
    }


    /**
     * 设置文本, 可指定默认文本
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_textNull", "binding_defaultText")
    )
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, defaultText: String?) {
        CommonUtils.setTextOrDefault(view, text, defaultText)
    }

    @BindingAdapter(
        "binding_selected"
    )
    @JvmStatic
    fun setViewSelected(view: View, selected: Boolean = false) {
        // The lambda only returns the captured value; CommonUtils.bindSelectedState decides how
        // that value is applied.
        CommonUtils.bindSelectedState(view) { selected }
    }

    /**
     * 设置标题栏
     */
    @BindingAdapter(
        requireAll = false,
        value = arrayOf("binding_title",
            "binding_actions",
            "binding_isShowNav",
            "binding_backgroundRes",
            "binding_onlyTitleBar"
        )
    )
    @JvmStatic
    fun setTitleBar(
        titleBarLayout: TitleBarLayout,
        title: String?,
        actions: ActionList?,
        isShowNav: Boolean?,
        backgroundRes: Int?,
        onlyTitleBar: Boolean?
    ) {
        // The whole setup is skipped when the view's context is not an Activity, because both
        // helpers below take an Activity.
        if (titleBarLayout.context is Activity) {
            // Absent attributes arrive as null, so backgroundRes falls back to
            // titlebar_gradient_bg and onlyTitleBar falls back to true.
            StatusBarUtil.setupStatusBar(
                titleBarLayout.context as Activity,
                titleBarLayout,
                backgroundRes ?: R.drawable.titlebar_gradient_bg,
                onlyTitleBar ?: true
            )
            // isShowNav defaults to true in the same way; the fourth argument is always null here.
            TitleBarHelper.setupTitleBarBackPress(titleBarLayout, titleBarLayout.context as Activity, title, null, isShowNav ?: true)
            // Existing actions are removed first so a rebind replaces them rather than appending.
            // A null or empty list leaves the bar with no actions.
            titleBarLayout.removeAllActions()

            if (actions != null && !actions.isEmpty()) {
                titleBarLayout.addActions(actions)
            }

        }
    }


}
